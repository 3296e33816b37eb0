package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

/**
 * Passes the SDK's billing events to the game engine's script.
 */
public abstract class c_2 {

    protected abstract void b(String eventName, String data);

    public void onBillingIapItemDetails(List<BillingItemDetails> details) {
        b("onBillingIapItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> items) {
        b("onBillingIapUnconsumedItemUpdated", GameSdk.getGson().toJson(items));
    }

    public void onBillingSubscribeItemDetails(List<BillingItemDetails> details) {
        b("onBillingSubscribeItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> items) {
        b("onBillingSubscribeUpdated", GameSdk.getGson().toJson(items));
    }
}
