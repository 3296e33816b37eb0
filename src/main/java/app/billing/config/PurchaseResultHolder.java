/*
 * Message whose payload pairs an integer status with the OrderItem it concerns.
 */
package app.billing.config;

import protocol.Message;

public class PurchaseResultHolder extends Message<PurchaseResultHolder.PurchaseResult> {

    public static class PurchaseResult {
        @gp.SerializedName("")
        public int status;
        @gp.SerializedName("")
        public OrderResponse.OrderItem item;
    }

}
