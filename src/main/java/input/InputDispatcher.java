/*
 * Turns a key action into a script call by packing target, action and args into a named event for
 * EventDispatcher.
 */
package input;

import framework.Event;
import framework.EventDispatcher;

import java.util.HashMap;

/**
 * Sends key actions to the game's script.
 */
public class InputDispatcher {

    public static void dispatch(KeyAction action) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("action", action.name());
        HashMap<String, Object> args = new HashMap<>();
        args.put("target", "InputDispatcher");
        args.put("action", "dispatch");
        args.put("args", data);
        // The handlers for this name build InputDispatcher.dispatch({"action":"GoBack"}); from
        // these keys, as StartTest checks.
        EventDispatcher.dispatch(new Event("JsbEvents.SendJavascriptEvent", args));
    }
}
