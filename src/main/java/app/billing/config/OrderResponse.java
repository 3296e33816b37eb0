/*
 * Models the server's order state and how it is merged and queried. OrderWrapper holds an
 * OrderState, which lists OrderItem entries. merge applies a partial update onto an existing
 * state, and each OrderItem checks its own expiry against ServerClock and compares to others by id
 * alone.
 */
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
        @gp.SerializedName("")
        public int revision = Integer.MIN_VALUE;
        @gp.SerializedName("")
        public String orderId;
        @gp.SerializedName("")
        public float progress = 0f;
        @gp.SerializedName("")
        public List<OrderItem> items;
        @gp.SerializedName("")
        public boolean finished;
        @gp.SerializedName("")
        public float threshold = -1.f;

        /**
         * Copies only fields the incoming state set: MIN_VALUE for revision, 0 for progress and a
         * negative threshold count as unset. For example, merging threshold -1 with progress 0.5
         * updates progress and keeps the old threshold. finished is copied whenever it differs, so
         * an incoming false overwrites true.
         */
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
        @gp.SerializedName("")
        public String id;
        @gp.SerializedName("")
        public String name;
        @gp.SerializedName("")
        public int count;
        @gp.SerializedName("")
        public int expireSeconds;
        @gp.SerializedName("")
        public String orderId;

        /**
         * An expireSeconds of 0 means no expiry. Otherwise seconds are widened to long before
         * multiplying, which avoids int overflow, e.g. 100 becomes 100000 ms, and the result is
         * compared with ServerClock time.
         */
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

        /**
         * Equality and hashCode use only id, so list remove and contains calls in BillingManager
         * match items by id even across different instances.
         */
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
        @gp.SerializedName("")
        public OrderState state = null;
    }

}
