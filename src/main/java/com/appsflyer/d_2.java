package com.appsflyer;

import android.content.Context;

/**
 * Holds the application context, and whether the game activity has started.
 */
public class d_2 {
    private static Context a;
    public static boolean s = false;

    public static Context hc() {
        return a;
    }

    public static void a(Context context) {
        a = context;
    }
}
