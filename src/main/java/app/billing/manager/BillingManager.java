/*
 * Connects the platform billing helper to the server and the native bridge. bindActivity registers
 * this object with BillingHelper for purchase callbacks and with EventBus for three event types.
 * When the connection state becomes NW, it loads product IDs from remote config and refreshes the
 * helper. Purchases and signed orders are sent to the server over the socket client, while
 * subscription and unconsumed item lists from ReferralManager state go to the bridge. A
 * file-backed set of order IDs stops a consume request from being sent twice, and a list of
 * unexpired subscription items is pruned when a matching server message arrives.
 */
package app.billing.manager;

import billing.BillingCallbacks;
import billing.BillingHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.billing.config.BillingConfig;
import app.billing.config.BillingConfig.ConfigBody;
import app.billing.config.BillingConfig.ProductInfo;
import app.billing.config.OrderResponse.OrderItem;
import app.billing.events.EventBus;
import app.billing.events.EventListener;
import app.billing.events.EventType;
import app.deviceinfo.AppUtils;
import app.state.ReferralManager;
import app.state.RemoteConfigStore;
import app.state.UserSession;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.google.gson.reflect.TypeToken;

import app.strings.StringDecoder;
import protocol.Envelope;
import requests.ConsumeRequest;
import requests.OrderRequest;
import requests.PackageRequest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费管理
 */
public class BillingManager implements BillingCallbacks, EventListener {

    private static BillingManager instance;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    private static String TAG = "";

    static {
        // TAG is set once at class load and is used only for debug log lines.
        TAG = StringDecoder.decode(new byte[]{
        }, "");
    }

    public BillingManager() {

    }

    public void init() {

    }

    public boolean isBillingInitSuccess() {
        return BillingHelper.isBillingInitSuccess();
    }

    /**
     * Must run before callbacks or events are handled. It makes this object BillingHelper's
     * callback target and subscribes to message, connection and subscription-report events. Repeat
     * calls add no duplicate subscriptions, because EventBus skips listeners it already has.
     */
    public void bindActivity(Activity ac) {
        BillingHelper.bind(ac, this);

        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
        EventBus.getInstance().register(this, EventType.CONNECTION_STATE_CHANGED);
        EventBus.getInstance().register(this, EventType.REPORT_SUBSCRIPTIONS);
    }

    /**
     * Subscription items that had not expired when last refreshed; pruneExpired removes those
     * whose expiry has since passed.
     */
    private final List<OrderItem> expiringItems = new LinkedList<>();

    /**
     * Skips items that have already expired; otherwise it removes and then re-adds the item, so it
     * appears once, at the end. Because OrderItem equality is by id, a newer instance with the
     * same id replaces the older one.
     */
    private void refreshItem(OrderItem item) {
        // An expireSeconds of 0 gives 0 ms, which is earlier than the current time, so items with
        // no expiry are never tracked here, unlike in OrderItem.isValid.
        long expireTime = item.expireSeconds * 1000L;
        if (expireTime < ServerClock.getInstance().currentTimeMillis()) {
            LogTools.d(TAG, StringDecoder.decode(new byte[]{
            }, "") + item.id);
            return;
        }

        expiringItems.remove(item);
        expiringItems.add(item);

        LogTools.d(TAG, StringDecoder.decode(new byte[]{
        }, "") + item.id);
    }

    /**
     * Reports the signed order to the server when state has no items, when no item has its id, or
     * when the matching item has expired. An unexpired match is only refreshed in the expiring
     * list. A JSON parse failure is printed and the order is dropped.
     */
    @Override
    public void onOrder(String signedInfoStr) {
        try {
            JSONObject signedInfo = new JSONObject(signedInfoStr);
            String id = signedInfo.getString(StringDecoder.decode(new byte[]{
            }, ""));

            List<OrderItem> orders = ReferralManager.getInstance().state.items;

            if (orders != null && orders.size() != 0) {
                OrderItem item = findItemById(id);

                if (item == null) {
                    reportOrder(signedInfo);
                } else {
                    long expireTime = item.expireSeconds * 1000L;

                    if (expireTime < ServerClock.getInstance().currentTimeMillis()) {
                        reportOrder(signedInfo);
                    } else {
                        refreshItem(item);
                    }
                }
            } else {
                reportOrder(signedInfo);
            }

            LogTools.d(TAG, StringDecoder.decode(new byte[]{
            }, "") + (orders == null || orders.size() == 0));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends at most one consume request per order ID across runs. IDs already in the saved file
     * are skipped, and an ID is recorded only after send reports success, so a failed send can be
     * retried later.
     */
    public void consumeBillingIapPurchase(String orderId) {
        HashSet<String> savedIds = loadSavedIds();
        if (savedIds.contains(orderId)) {
            return;
        }

        ConsumeRequest request = new ConsumeRequest();
        request.data.orderId = orderId;

        if (com.appsflyer.socket.SocketClient.getInstance().send(request)) {
            savedIds.add(orderId);
            saveSavedIds(savedIds);
        }
    }

    /**
     * Returns an empty set when the file content maps to null or any exception is thrown, so
     * callers never receive null.
     */
    private HashSet<String> loadSavedIds() {
        try {
            Context ctx = com.appsflyer.SdkContext.getContext();
            String data = AppUtils.readFromFile(ctx, StringDecoder.decode(new byte[]{
            }, ""), true);
            HashSet<String> ids = GameSdk.getGson().fromJson(data, new TypeToken<Set<String>>(){}.getType());
            if (ids == null) {
                return new HashSet<>();
            }

            return ids;
        } catch (Exception ex) {

        }

        return new HashSet<>();
    }

    /**
     * Overwrites the file with the JSON form of the whole set and returns false on any exception;
     * the callers shown ignore this result.
     */
    private boolean saveSavedIds(HashSet<String> ids) {
        try {
            Context ctx = com.appsflyer.SdkContext.getContext();
            AppUtils.writeToFile(ctx, StringDecoder.decode(new byte[]{
            }, ""), GameSdk.getGson().toJson(ids), true);

            return true;
        } catch (Exception ex) {

        }

        return false;
    }

    /**
     * Forwards a completed purchase to the server as a PackageRequest. The purchase token goes
     * into the itemType field, and the app's package name is attached.
     */
    @Override
    public void onPurchase(String productId, String purchaseToken) {
        PackageRequest request = new PackageRequest();
        request.data.itemId = productId;
        request.data.itemType = purchaseToken;
        request.data.packageName = com.appsflyer.SdkContext.getContext().getPackageName();

        com.appsflyer.socket.SocketClient.getInstance().send(request);
    }

    /**
     * Product lists from the latest fetchBillingConfig, read by reportItemDetails. It stays null
     * until a fetch runs or when the config has no product lists.
     */
    public BillingConfig.ProductLists pendingConfig;

    /**
     * Builds one detail list per product category, taking each ID's price and original price from
     * BillingHelper. Each non-null category is sent to the bridge separately. Nothing is sent
     * before pendingConfig is set, and an empty category still sends an empty list.
     */
    @Override
    public void reportItemDetails() {
        if (pendingConfig != null) {
            if (pendingConfig.iapItems != null) {
                List<BillingItemDetails> subList = new LinkedList<>();

                for (ProductInfo item : pendingConfig.iapItems) {
                    BillingItemDetails details = new BillingItemDetails();
                    details.id = item.productId;
                    details.price = BillingHelper.getPrice(item.productId);
                    details.originalPrice = BillingHelper.getOriginalPrice(item.productId);
                    details.type = StringDecoder.decode(new byte[]{
                    }, "");

                    subList.add(details);
                }

                com.appsflyer.plugin.BridgeHolder.getBridge().onBillingIapItemDetails(subList);
            }

            if (pendingConfig.subscriptionItems != null) {
                List<BillingItemDetails> subList = new LinkedList<>();

                for (ProductInfo item : pendingConfig.subscriptionItems) {
                    BillingItemDetails details = new BillingItemDetails();
                    details.id = item.productId;
                    details.price = BillingHelper.getPrice(item.productId);
                    details.originalPrice = BillingHelper.getOriginalPrice(item.productId);
                    details.type = StringDecoder.decode(new byte[]{
                    }, "");

                    subList.add(details);
                }

                com.appsflyer.plugin.BridgeHolder.getBridge().onBillingSubscribeItemDetails(subList);
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
    }

    /**
     * Only the NW state triggers a config fetch; every other state is ignored.
     */
    private void handleSocketEvent(com.appsflyer.socket.ConnectionState.State state) {
        switch (state) {
            case NW:
                fetchBillingConfig();
                break;
            default:
                break;
        }
    }

    /**
     * Copies product IDs from remote config into arrays in list order, e.g. two subscription
     * entries give a two-element array. It passes them with the session label to BillingHelper. A
     * null category is passed as a null array, and refresh runs even when there are no product
     * lists.
     */
    private void fetchBillingConfig() {
        ConfigBody config = RemoteConfigStore.getInstance().getConfig().body;

        pendingConfig = config.productLists;

        if (pendingConfig != null) {
            String[] subscriptionItems = null, iapItems = null;

            if (config.productLists.subscriptionItems != null) {
                subscriptionItems = new String[config.productLists.subscriptionItems.size()];

                for (int i = 0; i < config.productLists.subscriptionItems.size(); i++) {
                    subscriptionItems[i] = config.productLists.subscriptionItems.get(i).productId;
                }
            }

            if (config.productLists.iapItems != null) {
                iapItems = new String[config.productLists.iapItems.size()];

                for (int i = 0; i < config.productLists.iapItems.size(); i++) {
                    iapItems[i] = config.productLists.iapItems.get(i).productId;
                }
            }

            BillingHelper.setLabel(UserSession.getInstance().getSession().label);
            BillingHelper.setProductIds(iapItems, subscriptionItems);
        }

        BillingHelper.refresh();
    }

    /**
     * Copies four fields from the signed JSON into an OrderRequest. optString turns a missing key
     * into an empty string rather than an exception.
     */
    private void reportOrder(JSONObject signedInfo) {
        OrderRequest request = new OrderRequest();
        request.data.orderId = signedInfo.optString(StringDecoder.decode(new byte[]{
        }, ""), "");
        request.data.packageName = signedInfo.optString(StringDecoder.decode(new byte[]{
        }, ""), "");
        request.data.purchaseToken = signedInfo.optString(StringDecoder.decode(new byte[]{
        }, ""), "");
        request.data.signature = signedInfo.optString(StringDecoder.decode(new byte[]{
        }, ""), "");

        com.appsflyer.socket.SocketClient.getInstance().send(request);
    }

    /**
     * Linear search by id using TextUtils.equals, which treats two nulls as equal. Returns null
     * for a missing or empty list or when nothing matches.
     */
    OrderItem findItemById(String id) {
        List<OrderItem> items = ReferralManager.getInstance().state.items;

        if (items == null || items.size() == 0) {
            return null;
        }

        for (OrderItem item : items) {
            if (TextUtils.equals(item.id, id)) {
                return item;
            }
        }

        return null;
    }

    /**
     * What param holds depends on the type: an Envelope for received messages and a connection
     * State for state changes. The subscription report ignores param.
     */
    @Override
    public void onEvent(EventType type, Object param) {
        if (type == EventType.MESSAGE_RECEIVED) {
            handleEvent((Envelope) param);
        } else if (type == EventType.CONNECTION_STATE_CHANGED) {
            handleSocketEvent((com.appsflyer.socket.ConnectionState.State) param);
        } else if (type == EventType.REPORT_SUBSCRIPTIONS) {
            reportSubscriptions();
        }
    }

    /**
     * Splits current items by isSubscription, refreshing each subscription into the expiring list
     * and collecting the order IDs of unconsumed items. It then trims the saved consumed-ID file
     * to IDs still listed and pushes both lists to the bridge. A null items list does nothing.
     */
    private void reportSubscriptions() {
        List<OrderItem> items = ReferralManager.getInstance().state.items;

        if (items != null) {
            List<BillingSubscriptionItem> subList = new LinkedList<>();
            List<BillingIapUnconsumedItem> iapList = new LinkedList<>();

            Set<String> ids = new HashSet<>();

            for (OrderItem item : items) {
                if (item.isSubscription()) {
                    BillingSubscriptionItem aItem = new BillingSubscriptionItem();
                    aItem.id = item.id;
                    aItem.expireTime = item.expireSeconds * 1000L;
                    subList.add(aItem);

                    refreshItem(item);
                } else {
                    BillingIapUnconsumedItem aItem = new BillingIapUnconsumedItem();
                    aItem.id = item.id;
                    aItem.orderId = item.orderId;
                    iapList.add(aItem);

                    ids.add(item.orderId);
                }
            }

            // Example: saved IDs {A, B} with unconsumed order IDs {B, C} leaves {B}; C is added
            // only by consumeBillingIapPurchase.
            HashSet<String> savedIds = loadSavedIds();
            Iterator<String> iterator = savedIds.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (!ids.contains(id)) {
                    iterator.remove();
                }
            }

            saveSavedIds(savedIds);

            com.appsflyer.plugin.BridgeHolder.getBridge().onBillingIapUnconsumedItemUpdated(iapList);
            com.appsflyer.plugin.BridgeHolder.getBridge().onBillingSubscribeUpdated(subList);
        }
    }

    /**
     * Routes a server envelope by comparing its type string with three constant strings; other
     * types are ignored.
     */
    private void handleEvent(Envelope env) {
        String type = env.type;
        if (type.equals(StringDecoder.decode(new byte[]{
        }, ""))) {
            validateOrderPayload(env);
        } else if (type.equals(StringDecoder.decode(new byte[]{
        }, ""))) {
            pruneExpired(env.payload);
        } else if (type.equals(StringDecoder.decode(new byte[]{
        }, ""))) {
            validateSubscriptionPayload(env);
        }
    }

    private void validateOrderPayload(Envelope env) {
        try {
            JSONObject object = new JSONObject(env.payload);
            if (object.has(StringDecoder.decode(new byte[]{
            }, ""))) {
                return;
            }
        } catch (JSONException ex) {
            return;
        }
    }

    private void validateSubscriptionPayload(Envelope env) {
        try {
            JSONObject object = new JSONObject(env.payload);
            if (object.has(StringDecoder.decode(new byte[]{
            }, ""))) {
                return;
            }
        } catch (JSONException ex) {
            return;
        }
    }

    /**
     * Returns without pruning when the payload parses and has the checked key; a payload that
     * fails to parse still goes on to pruning. Tracked items whose expiry has passed are dropped,
     * and BillingHelper is refreshed only if at least one was removed.
     */
    private void pruneExpired(String info) {
        try {
            JSONObject object = new JSONObject(info);
            if (object.has(StringDecoder.decode(new byte[]{
            }, ""))) {
                return;
            }
        } catch (JSONException ex) {

        }

        boolean modified = false;

        Iterator<OrderItem> iterator = expiringItems.iterator();
        while (iterator.hasNext()) {
            OrderItem item = iterator.next();

            // Example: expireSeconds 100 gives 100000 ms, so the item is removed once ServerClock
            // time passes that value.
            long expireTime = item.expireSeconds * 1000L;

            if (expireTime < ServerClock.getInstance().currentTimeMillis()) {
                modified = true;
                iterator.remove();
            }
        }

        if (modified) {
            BillingHelper.refresh();
        }
    }

}
