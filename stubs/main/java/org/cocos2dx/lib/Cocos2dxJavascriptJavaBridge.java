// Stand-in for the Cocos2d-x script bridge: there is no script engine; it logs the script it is
// given, which is how a run sees what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
