/*
 * A subscription's product id and expiry time, sent to the engine as JSON.
 */
package com.appsflyer;

public class BillingSubscriptionItem {
    public String id;
    public long expireTime;
}
