/*
 * Keeps the most recent configuration from the game server. After init registers it, each received
 * frame is parsed as a configuration reply, and one with a body replaces the stored config whole.
 * Before any such frame, getConfig returns a default with an empty body.
 */
package app.state;

import app.billing.config.BillingConfig;
import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import com.appsflyer.GameSdk;

import com.google.gson.JsonParseException;

import protocol.Envelope;

/**
 * The configuration that the game server last sent.
 */
public class RemoteConfigStore implements EventListener {

    private static RemoteConfigStore instance;

    public static RemoteConfigStore getInstance() {
        if (instance == null) {
            instance = new RemoteConfigStore();
        }
        return instance;
    }

    /**
     * Never has a null body: the constructor gives it one, and only replies with a body replace
     * it.
     */
    private BillingConfig.ResponseBase config = new BillingConfig.ResponseBase();

    private RemoteConfigStore() {
        // ConfigBody is an inner class of BillingConfig, so it is built from a BillingConfig
        // instance.
        config.body = new BillingConfig().new ConfigBody();
    }

    public void init() {
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
    }

    public BillingConfig.ResponseBase getConfig() {
        return config;
    }

    @Override
    public void onEvent(EventType type, Object param) {
        try {
            BillingConfig.ResponseBase response = GameSdk.getGson().fromJson(((Envelope) param).raw, BillingConfig.ResponseBase.class);
            if (response != null && response.body != null) {
                // Replaced rather than merged, so fields missing from the new reply are lost, and
                // an object got earlier from getConfig keeps the old values.
                config = response;
            }
        } catch (JsonParseException ex) {
            // not a configuration frame
        }
    }
}
