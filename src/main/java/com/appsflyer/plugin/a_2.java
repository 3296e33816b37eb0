package com.appsflyer.plugin;

/**
 * The engine bridge in use.
 */
public class a_2 {
    private static c_2 b;

    public static c_2 jM() {
        return b;
    }

    public static void a(c_2 bridge) {
        b = bridge;
    }
}
