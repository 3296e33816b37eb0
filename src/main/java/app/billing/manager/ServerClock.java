/*
 * Keeps an offset so that currentTimeMillis gives the game server's time. After init registers it,
 * every received frame is parsed as a time reply. A frame that carries a nonzero time replaces the
 * offset. Until one arrives, the offset is 0 and device time is returned unchanged.
 */
package app.billing.manager;

import app.billing.config.TimeResponse;
import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;

import com.appsflyer.GameSdk;

import com.google.gson.JsonParseException;

import protocol.Envelope;

/**
 * The game server's time: the device time plus the offset learnt from the last time frame.
 */
public class ServerClock implements EventListener {

    private static ServerClock instance;

    public static ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }
        return instance;
    }

    /**
     * Milliseconds to add to device time; volatile so readers on other threads see the latest
     * value.
     */
    private volatile long offset = 0;

    public void init() {
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    @Override
    public void onEvent(EventType type, Object param) {
        try {
            TimeResponse response = GameSdk.getGson().fromJson(((Envelope) param).raw, TimeResponse.class);
            if (response != null && response.data != null && response.data.time != 0) {
                // The server sends seconds. With time 1000 and device time 999500 ms, the offset
                // is 1000000 - 999500 = 500.
                offset = response.data.time * 1000L - System.currentTimeMillis();
            }
        } catch (JsonParseException ex) {
            // not a time frame
        }
    }
}
