/*
 * Callback EventBus invokes with an event type and untyped parameter.
 */
package app.billing.events;

public interface EventListener {

    void onEvent(EventType type, Object param);

}
