// Stand-in for the store's billing library: no store is reached, nothing is paid and no price is
// known. It keeps what it is bound to and given; a purchase reaches the app only through the
// BillingCallbacks methods, called as the store would call them.
package billing;

import android.app.Activity;

public class BillingHelper {
    private static BillingCallbacks callbacks;
    private static String label;
    private static String[] iapIds;
    private static String[] subscriptionIds;

    public static void bind(Activity activity, BillingCallbacks billingCallbacks) {
        callbacks = billingCallbacks;
    }

    public static boolean isBillingInitSuccess() {
        return callbacks != null;
    }

    public static String getPrice(String productId) {
        return null;
    }

    public static String getOriginalPrice(String productId) {
        return null;
    }

    public static void setLabel(String sessionLabel) {
        label = sessionLabel;
    }

    public static void setProductIds(String[] iap, String[] subscriptions) {
        iapIds = iap;
        subscriptionIds = subscriptions;
    }

    /** Asks the app to report the item details, as the store does once it knows them. */
    public static void refresh() {
        if (callbacks != null) {
            callbacks.reportItemDetails();
        }
    }
}
