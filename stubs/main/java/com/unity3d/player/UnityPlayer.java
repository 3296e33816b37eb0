// Stand-in for the Unity player: there is no Unity engine; it logs each message it is given,
// which is how a run sees what reached the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage: " + gameObject + " " + method + " " + message);
    }
}
