/*
 * Lazily created singleton holding the game activity and a flag, both set by AppActivity once it
 * is created.
 */
package com.appsflyer.plugin;

import android.app.Activity;

public class AppsFlyerPluginCore {
    private static AppsFlyerPluginCore instance;

    public static AppsFlyerPluginCore getInstance() {
        if (instance == null) {
            instance = new AppsFlyerPluginCore();
        }
        return instance;
    }

    public Activity activity;
    public boolean gameInitSuccess;
}
