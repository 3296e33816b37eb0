/*
 * Pairs an event name with its argument map; the map is stored as given, not copied, so later
 * changes to it show through getArgs.
 */
package framework;

import java.util.HashMap;

public class Event {
    private final String name;
    private final HashMap<String, Object> args;

    public Event(String name, HashMap<String, Object> args) {
        this.name = name;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, Object> getArgs() {
        return args;
    }
}
