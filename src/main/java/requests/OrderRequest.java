/*
 * Order report message; data is created in the constructor, so its four fields can be filled
 * directly.
 */
package requests;

import protocol.Message;

public class OrderRequest extends Message<OrderRequest.OrderData> {

    public static class OrderData {
        public String orderId;
        public String packageName;
        public String purchaseToken;
        public String signature;
    }

    public OrderRequest() {
        data = new OrderData();
    }
}
