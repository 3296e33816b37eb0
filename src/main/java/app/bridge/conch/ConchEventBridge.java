/*
 * Forwards engine events to the Conch runtime by joining the event name and data into a script
 * string and running it through ConchJNI. Until the plugin core sets gameInitSuccess, each event
 * is logged as an error and discarded.
 */
package app.bridge.conch;

import android.util.Log;

import app.strings.StringDecoder;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EngineBridge;

import layaair.game.browser.ConchJNI;

/**
 * Forwards events to the Conch JavaScript bridge using {@link ConchJNI#RunJS(String)}.
 */
public class ConchEventBridge extends EngineBridge {
    private final String bridgeTarget = StringDecoder.decode(new byte[]{},"");

    @Override
    protected void sendEvent(String eventName, String data) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{},""),
                    StringDecoder.decode(new byte[]{},""));
            return;
        }
        // Unlike the Cocos bridge, the script runs on the calling thread and is not posted to
        // another thread.
        ConchJNI.RunJS(
                StringDecoder.decode(new byte[]{},"") + eventName + StringDecoder.decode(new byte[]{},"") + data + StringDecoder.decode(new byte[]{},""));
    }
}
