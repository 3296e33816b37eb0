/*
 * Hosts the Cocos game view, covers it with a loading layout until a "Frameworks.Initialized"
 * event arrives, and forwards native events to JavaScript. At creation the loading view and its
 * removal listener come first, then the activity registers with EventDispatcher, stores itself in
 * ActivityHolder and initializes AndroidBridge. A "JsbEvents.SendJavascriptEvent" event is checked
 * on the calling thread, then built into a script and evaluated on the GL thread.
 */
package com.evdetia.gameshell.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import framework.Event;
import framework.EventDispatcher;
import framework.EventHandler;
import framework.NamedEventListener;

import input.InputDispatcher;
import input.KeyAction;

import core.ActivityHolder;

import com.appsflyer.plugin.cocos.v242.AppActivity;
import com.evdetia.gameshell.R;
import com.evdetia.gameshell.jsb.AndroidBridge;
import com.evdetia.gameshell.jsb.JsbScriptBuilder;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MainActivity extends AppActivity implements EventHandler {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The removal listener is registered before initFrameworks runs, so it is already
        // listening while the frameworks start.
        showLoadingView();
        initFrameworks();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, which would finish the activity, with a GoBack
        // action sent to the input layer.
        InputDispatcher.dispatch(KeyAction.GoBack);
    }

    private void initFrameworks() {
        EventDispatcher.register(this);
        ActivityHolder.getInstance().setActivity(this);
        AndroidBridge.initialize(this);
    }

    private void showLoadingView() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this.mFrameLayout);
            EventDispatcher.register(new NamedEventListener("Frameworks.Initialized", new EventHandler() {
                @Override
                public boolean onEvent(Event event) {
                    // The event may arrive off the UI thread, and Android views may only be
                    // changed on the UI thread, so removal is posted there.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.removeLoadingView();
                        }
                    });
                    return true;
                }
            }));
        } catch (Exception e) {
            Log.e(TAG, "setBackgroundView: ", e);
        }
    }

    private void removeLoadingView() {
        try {
            Log.d(TAG, "removeLoadingView: start");
            View view = this.mFrameLayout.findViewById(R.id.loading_view_layout);
            // The null check turns a repeated removal into a no-op once the layout is gone.
            if (view != null) {
                this.mFrameLayout.removeView(view);
            }
        } catch (Exception e) {
            Log.e(TAG, "onHandleEvent: ", e);
        }
    }

    @Override
    public boolean onEvent(Event event) {
        String name = event.getName();
        // Other event names are ignored, yet they return true just as the handled case does.
        if (!name.equals("JsbEvents.SendJavascriptEvent")) {
            return true;
        }
        handleJsEvent(event);
        return true;
    }

    private void handleJsEvent(Event event) {
        try {
            HashMap<String, Object> args = event.getArgs();
            final String target = (String) args.get("target");
            // A missing "target" key yields null and throws here; the catch below logs that, as it
            // does a failed cast.
            if (target.isEmpty()) {
                Log.e(TAG, String.format("sendJavascriptEvent: [Target] is EMPTY, Invalid Event! args=>[%s]", args));
                return;
            }
            final String action = (String) args.get("action");
            if (action.isEmpty()) {
                Log.e(TAG, String.format("sendJavascriptEvent: [Action] is EMPTY, Invalid Event! args=>[%s]", args));
                return;
            }
            // data is null when args has no "args" entry and is handed to the builder as is.
            final HashMap<String, Object> data = (HashMap) args.get("args");
            // The script runs on the GL thread, where the Cocos JavaScript engine runs; the final
            // locals are captured by the Runnable.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.evalJavascript(target, action, data);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, String.format("sendJavascriptEvent: event=>[%s]", event), e);
        }
    }

    private void evalJavascript(String target, String action, HashMap<String, Object> data) {
        try {
            JsbScriptBuilder builder = new JsbScriptBuilder();
            builder.setTarget(target).setAction(action, data);
            // Failures while building or evaluating the script are logged with all three inputs
            // instead of propagating.
            Cocos2dxJavascriptJavaBridge.evalString(builder.build());
        } catch (Exception e) {
            Log.e(TAG, String.format("doEvalJavascriptString: target=>[%s], action=>[%s], args=>[%s]", target, action, data), e);
        }
    }
}
