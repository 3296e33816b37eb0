/*
 * Static slot for the bridge; getBridge returns null until setBridge is called.
 */
package com.appsflyer.plugin;

/**
 * The engine bridge in use.
 */
public class BridgeHolder {
    private static EngineBridge bridge;

    public static EngineBridge getBridge() {
        return bridge;
    }

    public static void setBridge(EngineBridge bridge) {
        BridgeHolder.bridge = bridge;
    }
}
