/*
 * Callback for one event; NamedEventListener returns false for the events it skips.
 */
package framework;

public interface EventHandler {
    boolean onEvent(Event event);
}
