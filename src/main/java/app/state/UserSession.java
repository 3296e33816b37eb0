/*
 * Keeps the latest session payload from the game server. After init registers it, each received
 * frame is parsed as an asset reply, and one whose data has a label replaces the stored session.
 * getSession never returns null, since the session starts as an empty payload.
 */
package app.state;

import app.billing.config.AssetConfig;
import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import com.appsflyer.GameSdk;

import com.google.gson.JsonParseException;

import protocol.Envelope;

/**
 * The session that the game server last sent.
 */
public class UserSession implements EventListener {

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private AssetConfig.AssetPayload session = new AssetConfig.AssetPayload();

    public void init() {
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
    }

    public AssetConfig.AssetPayload getSession() {
        return session;
    }

    @Override
    public void onEvent(EventType type, Object param) {
        try {
            AssetConfig response = GameSdk.getGson().fromJson(((Envelope) param).raw, AssetConfig.class);
            // Only data with a label is taken; other frames that parse leave the session
            // unchanged.
            if (response != null && response.data != null && response.data.label != null) {
                session = response.data;
            }
        } catch (JsonParseException ex) {
            // not a session frame
        }
    }
}
