/*
 * Calls every handler in one static list, in registration order; the results are ignored, so no
 * handler can stop the ones after it.
 */
package framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each event to every registered handler.
 */
public class EventDispatcher {
    /**
     * Copy-on-write, so a handler may register another during a dispatch; the new one misses the
     * current event.
     */
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void register(EventHandler handler) {
        handlers.add(handler);
    }

    public static void dispatch(Event event) {
        for (EventHandler handler : handlers) {
            handler.onEvent(event);
        }
    }
}
