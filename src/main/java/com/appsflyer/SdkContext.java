/*
 * Static holder that GameApp fills at start-up. gameStarted stops connection attempts until the
 * game activity sets it.
 */
package com.appsflyer;

import android.content.Context;

/**
 * Holds the application context, and whether the game activity has started.
 */
public class SdkContext {
    private static Context context;
    public static boolean gameStarted = false;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SdkContext.context = context;
    }
}
