/*
 * Each method turns a list of billing records into a JSON array with the shared Gson. It hands
 * that array, under a fixed event name, to sendEvent, which each engine-specific subclass
 * implements. A null list becomes the JSON text null.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

/**
 * Passes the SDK's billing events to the game engine's script.
 */
public abstract class EngineBridge {

    /**
     * The event names passed here are fixed strings that the engine's script has to match.
     */
    protected abstract void sendEvent(String eventName, String data);

    public void onBillingIapItemDetails(List<BillingItemDetails> details) {
        sendEvent("onBillingIapItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> items) {
        sendEvent("onBillingIapUnconsumedItemUpdated", GameSdk.getGson().toJson(items));
    }

    public void onBillingSubscribeItemDetails(List<BillingItemDetails> details) {
        sendEvent("onBillingSubscribeItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> items) {
        sendEvent("onBillingSubscribeUpdated", GameSdk.getGson().toJson(items));
    }
}
