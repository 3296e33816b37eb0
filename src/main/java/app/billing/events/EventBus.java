/*
 * Singleton publish-subscribe hub keyed by EventType. register adds a listener to a per-type list
 * under a lock, and dispatch copies that list under the same lock before calling each listener
 * outside it.
 */
package app.billing.events;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 事件总线
 */
public class EventBus {

    static private EventBus instance;
    static public EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    final Map<EventType, List<EventListener>> listeners;

    public void init() {

    }

    protected EventBus() {
        listeners = new ArrayMap<>();
    }

    public void register(EventListener listener, EventType event) {
        synchronized (listeners) {
            List<EventListener> list;
            if (!listeners.containsKey(event)) {
                list = new LinkedList<>();
                listeners.put(event, list);
            } else {
                list = listeners.get(event);
            }
            // The check relies on the listener's equals, so registering the same listener twice
            // for one type still yields one call per dispatch.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void dispatch(EventType event, Object param) {
        List<EventListener> listenerList = null;
        synchronized (listeners) {
            List<EventListener> temp = listeners.get(event);
            if (temp != null) {
                // The copy lets listeners register during dispatch without a
                // ConcurrentModificationException and keeps the lock released while callbacks run.
                listenerList = new LinkedList<>(temp);
            }
        }

        if (listenerList == null) {
            return;
        }

        for (EventListener listener : listenerList) {
            listener.onEvent(event, param);
        }
    }

}
