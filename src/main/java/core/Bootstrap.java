/*
 * Points the shared bridge holder at a Cocos bridge, replacing any bridge set earlier.
 */
package core;

import app.bridge.cocos.CocosEventBridge;

public class Bootstrap {

    /** Installs the shell's engine bridge. */
    public static void prepare() {
        com.appsflyer.plugin.BridgeHolder.setBridge(new CocosEventBridge());
    }
}
