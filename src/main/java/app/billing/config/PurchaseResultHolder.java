package app.billing.config;

import protocol.Message;

public class PurchaseResultHolder extends Message<PurchaseResultHolder.PurchaseResult> {

    public static class PurchaseResult {
        @gp.c_2("")
        public int status;
        @gp.c_2("")
        public OrderResponse.OrderItem item;
    }

}
