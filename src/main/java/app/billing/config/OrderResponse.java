package app.billing.config;

import android.text.TextUtils;

import app.billing.manager.ServerClock;

import java.util.List;

import protocol.Message;
import app.strings.StringDecoder;

/**
 * 订单实体
 */
public class OrderResponse extends Message<OrderResponse.OrderWrapper> {

    public class OrderState {
        @gp.c_2("")
        public int revision = Integer.MIN_VALUE;
        @gp.c_2("")
        public String orderId;
        @gp.c_2("")
        public float progress = 0f;
        @gp.c_2("")
        public List<OrderItem> items;
        @gp.c_2("")
        public boolean finished;
        @gp.c_2("")
        public float threshold = -1.f;

        public void merge(OrderState state) {
            if (state.items != null) {
                this.items = state.items;
            }
            if (state.revision != Integer.MIN_VALUE) {
                this.revision = state.revision;
            }
            if (state.progress != 0f) {
                this.progress = state.progress;
            }
            if (state.finished != this.finished) {
                this.finished = state.finished;
            }
            if (state.threshold >= 0f) {
                this.threshold = state.threshold;
            }
        }
    }

    public class OrderItem {
        @gp.c_2("")
        public String id;
        @gp.c_2("")
        public String name;
        @gp.c_2("")
        public int count;
        @gp.c_2("")
        public int expireSeconds;
        @gp.c_2("")
        public String orderId;

        public boolean isValid() {
            if (expireSeconds == 0) {
                return true;
            }

            return (expireSeconds * 1000L) > ServerClock.getInstance().currentTimeMillis();

        }

        public boolean isSubscription() {
            return id.startsWith(StringDecoder.decode(new byte[]{
            }, ""));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OrderItem orderItem = (OrderItem) o;

            return TextUtils.equals(orderItem.id, id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

    }

    public class OrderWrapper {
        @gp.c_2("")
        public OrderState state = null;
    }

}
