/*
 * Models the server configuration response. ResponseBase wraps a ConfigBody with a status code,
 * and ConfigBody carries a Timing multiplier and the product lists whose IDs BillingManager passes
 * to the billing helper.
 */
package app.billing.config;

import protocol.Message;

import java.util.List;

/**
 * 服务端配置实体
 */
public class BillingConfig extends Message<OrderResponse.OrderWrapper> {

    public static class ResponseBase {
        @gp.SerializedName("")
        public ConfigBody body = null;
        @gp.SerializedName("")
        public String code = null;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing BillingConfig instance.
     */
    public class ConfigBody {
        @gp.SerializedName("")
        public Timing timing;
        @gp.SerializedName("")
        public ProductLists productLists;
    }

    public class Timing {
        @gp.SerializedName("")
        public float multiplier;
    }

    public static class ProductLists {
        @gp.SerializedName("")
        public List<ProductInfo> iapItems;
        @gp.SerializedName("")
        public List<ProductInfo> subscriptionItems;
    }

    public static class ProductInfo {
        @gp.SerializedName("")
        public String productId;
        @gp.SerializedName("")
        public String name;
    }

}
