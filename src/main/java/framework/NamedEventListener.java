/*
 * Filters events by exact name before a wrapped handler, so the pair can be registered with
 * EventDispatcher.
 */
package framework;

/**
 * Passes only the events of one name to its handler.
 */
public class NamedEventListener implements EventHandler {
    private final String name;
    private final EventHandler handler;

    public NamedEventListener(String name, EventHandler handler) {
        this.name = name;
        this.handler = handler;
    }

    @Override
    public boolean onEvent(Event event) {
        // A null event name gives false, and the wrapped handler never runs for another name.
        return name.equals(event.getName()) && handler.onEvent(event);
    }
}
