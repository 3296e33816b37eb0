/*
 * Implementations receive signed order data, purchase tokens by product, item-detail requests and
 * integer status changes.
 */
package billing;

/**
 * What the store's billing reports back.
 */
public interface BillingCallbacks {
    void onOrder(String signedInfoStr);

    void onPurchase(String productId, String purchaseToken);

    void reportItemDetails();

    void onStatusChanged(int status);
}
