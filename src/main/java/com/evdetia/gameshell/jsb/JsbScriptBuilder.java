/*
 * Collects a target, an action and an argument map through chained setters, in any order, and
 * joins them into one script statement.
 */
package com.evdetia.gameshell.jsb;

import com.appsflyer.GameSdk;

import java.util.HashMap;

/**
 * Builds a call of the game's script: {@code target.action(args);}.
 */
public class JsbScriptBuilder {
    private String target;
    private String action;
    private HashMap<String, Object> args;

    public JsbScriptBuilder setTarget(String target) {
        this.target = target;
        return this;
    }

    public JsbScriptBuilder setAction(String action, HashMap<String, Object> args) {
        this.action = action;
        this.args = args;
        return this;
    }

    public String build() {
        // Arguments become JSON through the SDK's shared Gson, so target InputDispatcher, action
        // dispatch and {action=GoBack} give InputDispatcher.dispatch({"action":"GoBack"});.
        return target + "." + action + "(" + GameSdk.getGson().toJson(args) + ");";
    }
}
