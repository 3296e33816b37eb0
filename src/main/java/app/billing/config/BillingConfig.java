package app.billing.config;

import protocol.Message;

import java.util.List;

/**
 * 服务端配置实体
 */
public class BillingConfig extends Message<OrderResponse.OrderWrapper> {

    public static class ResponseBase {
        @gp.c_2("")
        public ConfigBody body = null;
        @gp.c_2("")
        public String code = null;
    }

    public class ConfigBody {
        @gp.c_2("")
        public Timing timing;
        @gp.c_2("")
        public ProductLists productLists;
    }

    public class Timing {
        @gp.c_2("")
        public float multiplier;
    }

    public static class ProductLists {
        @gp.c_2("")
        public List<ProductInfo> iapItems;
        @gp.c_2("")
        public List<ProductInfo> subscriptionItems;
    }

    public static class ProductInfo {
        @gp.c_2("")
        public String productId;
        @gp.c_2("")
        public String name;
    }

}
