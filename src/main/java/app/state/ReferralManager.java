/*
 * Holds the order state reported by the game server. After init registers it, every received frame
 * is parsed as an order reply. One that carries a state is merged into the held state, and then
 * REPORT_SUBSCRIPTIONS is dispatched with no parameter.
 */
package app.state;

import app.billing.config.OrderResponse;
import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import com.appsflyer.GameSdk;

import com.google.gson.JsonParseException;

import protocol.Envelope;

/**
 * The order state that the game server last reported.
 */
public class ReferralManager implements EventListener {

    private static ReferralManager instance;

    public static ReferralManager getInstance() {
        if (instance == null) {
            instance = new ReferralManager();
        }
        return instance;
    }

    /**
     * Starts as an empty state, so it is never null. OrderState is an inner class and needs an
     * OrderResponse instance to be built from.
     */
    public OrderResponse.OrderState state = new OrderResponse().new OrderState();

    public void init() {
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
    }

    @Override
    public void onEvent(EventType type, Object param) {
        try {
            OrderResponse response = GameSdk.getGson().fromJson(((Envelope) param).raw, OrderResponse.class);
            if (response != null && response.data != null && response.data.state != null) {
                // The same held object is kept and the new state is passed to its merge method;
                // the dispatch follows only after that.
                state.merge(response.data.state);
                EventBus.getInstance().dispatch(EventType.REPORT_SUBSCRIPTIONS, null);
            }
        } catch (JsonParseException ex) {
            // not an order frame
        }
    }
}
