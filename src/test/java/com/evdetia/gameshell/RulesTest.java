/*
 * Unit checks of two billing rules: how an order state merges an update, and how item expiry
 * follows the server clock taken from a time frame.
 */
package com.evdetia.gameshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.billing.config.OrderResponse;
import app.billing.events.EventBus;
import app.billing.events.EventType;
import app.billing.manager.ServerClock;

import com.appsflyer.GameSdk;

import java.util.Collections;

import org.junit.Test;

import protocol.Envelope;

public class RulesTest extends AppTestBase {

    @Test
    public void mergeKeepsWhatTheUpdateLeavesUnsetAndTakesTheRest() {
        OrderResponse response = new OrderResponse();
        // OrderState and OrderItem are inner classes, so each one is created through an
        // OrderResponse instance.
        OrderResponse.OrderState state = response.new OrderState();
        state.revision = 3;
        state.progress = 0.5f;
        state.threshold = 2f;
        state.items = Collections.singletonList(response.new OrderItem());

        // An all-default update changes nothing: revision, progress, threshold, items and finished
        // keep their values.
        state.merge(response.new OrderState());
        assertEquals(3, state.revision);
        assertEquals(0.5f, state.progress, 0f);
        assertEquals(2f, state.threshold, 0f);
        assertEquals(1, state.items.size());
        assertFalse(state.finished);

        OrderResponse.OrderState update = response.new OrderState();
        update.revision = 4;
        update.progress = 0.75f;
        update.threshold = 0f;
        update.finished = true;
        update.items = Collections.emptyList();
        // Unlike the first update, zero and empty values here replace the old ones, and every
        // field ends up as given.
        state.merge(update);
        assertEquals(4, state.revision);
        assertEquals(0.75f, state.progress, 0f);
        assertEquals(0f, state.threshold, 0f);
        assertTrue(state.items.isEmpty());
        assertTrue(state.finished);
    }

    @Test
    public void serverClockTakesTimeFrameAndItemsExpireByIt() {
        // An hour ahead of the device clock, so a passing check shows the server's time was taken
        // rather than the local one.
        int serverSeconds = (int) (System.currentTimeMillis() / 1000) + 3600;
        String text = "{\"type\":\"time\",\"payload\":\"{}\",\"data\":{\"time\":" + serverSeconds + "}}";
        Envelope frame = GameSdk.getGson().fromJson(text, Envelope.class);
        // Parsing leaves raw empty, so it is set by hand.
        frame.raw = text;
        EventBus.getInstance().dispatch(EventType.MESSAGE_RECEIVED, frame);
        // 1000 ms of slack covers the scaling from seconds to milliseconds and the running clock.
        assertEquals(serverSeconds * 1000L, ServerClock.getInstance().currentTimeMillis(), 1000);

        OrderResponse.OrderItem item = new OrderResponse().new OrderItem();
        // A new item with no expiry set counts as valid.
        assertTrue(item.isValid());
        item.expireSeconds = serverSeconds + 60;
        assertTrue(item.isValid());
        // An expiry equal to server time is already invalid, so an item is valid only while
        // expireSeconds lies after the current time.
        item.expireSeconds = serverSeconds;
        assertFalse(item.isValid());
        item.expireSeconds = serverSeconds - 60;
        assertFalse(item.isValid());
    }
}
