/*
 * Delivers engine events to Cocos JavaScript by joining the event name and data into a script
 * string and evaluating it on the GL thread. Until the plugin core sets gameInitSuccess, each
 * event is logged as an error and dropped. Events are also dropped, with no log, when the core's
 * activity is not a Cocos2dxActivity.
 */
package app.bridge.cocos;

import android.util.Log;

import app.strings.StringDecoder;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EngineBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Dispatches events to the Cocos JavaScript bridge through {@link Cocos2dxActivity#runOnGLThread}.
 */
public class CocosEventBridge extends EngineBridge {
    private final String bridgeTarget = StringDecoder.decode(new byte[]{},"");

    @Override
    protected void sendEvent(String eventName, String data) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{},""),
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // The script is built on the calling thread and kept in a final local, so the Runnable can
        // still read it when it runs later on the GL thread.
        final String payload = StringDecoder.decode(new byte[]{},"") + eventName + StringDecoder.decode(new byte[]{},"") + data + StringDecoder.decode(new byte[]{},"");
        if (AppsFlyerPluginCore.getInstance().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) AppsFlyerPluginCore.getInstance().activity)
                    .runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(payload);
                        }
                    });
        }
    }
}
