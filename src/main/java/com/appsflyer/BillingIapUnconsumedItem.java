/*
 * Product id and order id of an unconsumed purchase, sent to the engine as JSON.
 */
package com.appsflyer;

public class BillingIapUnconsumedItem {
    public String id;
    public String orderId;
}
