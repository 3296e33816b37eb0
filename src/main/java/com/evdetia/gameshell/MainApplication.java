/*
 * Application subclass that stores itself in a static field during construction, before
 * Bootstrap.prepare runs, so getInstance works from then on; Initializer.initialize runs after the
 * base onCreate.
 */
package com.evdetia.gameshell;

import android.app.Application;

import startup.Initializer;

import core.Bootstrap;

import com.appsflyer.GameApp;

public class MainApplication extends GameApp {

    private static Application Instance;

    public static Application getInstance() {
        return Instance;
    }

    public MainApplication() {
        Instance = this;
        Bootstrap.prepare();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Initializer.initialize();
    }
}
