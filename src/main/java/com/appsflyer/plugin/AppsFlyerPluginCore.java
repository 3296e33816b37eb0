package com.appsflyer.plugin;

import android.app.Activity;

public class AppsFlyerPluginCore {
    private static AppsFlyerPluginCore a;

    public static AppsFlyerPluginCore getInstance() {
        if (a == null) {
            a = new AppsFlyerPluginCore();
        }
        return a;
    }

    public Activity activity;
    public boolean gameInitSuccess;
}
