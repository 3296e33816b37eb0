/*
 * Posts a Frameworks.Initialized event with an empty parameter map to the framework's dispatcher,
 * running it on the activity's UI thread.
 */
package com.evdetia.gameshell.jsb;

import android.app.Activity;

import framework.Event;
import framework.EventDispatcher;

import java.util.HashMap;

public class AndroidBridge {

    public static void initialize(Activity activity) {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise queues
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.dispatch(new Event("Frameworks.Initialized", new HashMap<String, Object>()));
            }
        });
    }
}
