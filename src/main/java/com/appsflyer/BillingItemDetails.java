/*
 * Product id, prices as text and type of a store item, sent to the engine as JSON.
 */
package com.appsflyer;

public class BillingItemDetails {
    public String id;
    public String price;
    public String originalPrice;
    public String type;
}
