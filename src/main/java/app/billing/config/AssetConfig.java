/*
 * Declares the message shape for an asset descriptor. AssetConfig binds the generic Message type
 * to AssetPayload, which nests AssetMeta and DownloadInfo objects, a ConfigBody from BillingConfig
 * and an OrderState from OrderResponse. Every field carries a serialized-name annotation, so the
 * JSON mapper that fills these objects matches keys by those annotated names rather than by the
 * Java field names. The classes only hold data and run no logic.
 */
package app.billing.config;

import protocol.Message;

public class AssetConfig extends Message<AssetConfig.AssetPayload> {

    /**
     * Root payload of the message. Primitive fields keep zero or false and object fields keep null
     * when the mapper leaves them unset, so readers must treat those defaults as possibly absent
     * values.
     */
    public static class AssetPayload {
        @gp.SerializedName("")
        public int endOffset;
        @gp.SerializedName("")
        public int width;
        @gp.SerializedName("")
        public int priority;
        @gp.SerializedName("")
        public int retryCount;
        @gp.SerializedName("")
        public boolean enabled;
        @gp.SerializedName("")
        public int height;
        @gp.SerializedName("")
        public int startOffset;

        @gp.SerializedName("")
        public BillingConfig.ConfigBody extras;

        @gp.SerializedName("")
        public String tag;
        @gp.SerializedName("")
        public String label;
        @gp.SerializedName("")
        public String region;
        @gp.SerializedName("")
        public String category;
        @gp.SerializedName("")
        public String channel;

        @gp.SerializedName("")
        public String prefix;
        @gp.SerializedName("")
        public String suffix;

        @gp.SerializedName("")
        public String checksum;
        @gp.SerializedName("")
        public String sign;

        @gp.SerializedName("")
        public int bitrate;
        @gp.SerializedName("")
        public DownloadInfo downloadInfo;
        @gp.SerializedName("")
        public String sourceUrl;

        @gp.SerializedName("")
        public AssetMeta meta;

        /**
         * Declared as Object, so the mapper picks the runtime type of these values, and readers
         * need a type check before casting.
         */
        @gp.SerializedName("")
        public Object payloadA;
        @gp.SerializedName("")
        public Object payloadB;
        @gp.SerializedName("")
        public Object payloadC;
        @gp.SerializedName("")
        public OrderResponse.OrderState state = null;

    }

    public static class AssetMeta {
        @gp.SerializedName("")
        public int minVersion;
        @gp.SerializedName("")
        public int maxVersion;
        @gp.SerializedName("")
        public String key;
        @gp.SerializedName("")
        public String value;
    }

    public static class DownloadInfo {
        @gp.SerializedName("")
        public String url;
        @gp.SerializedName("")
        public boolean cached;
        @gp.SerializedName("")
        public boolean required;
        @gp.SerializedName("")
        public String checksumAlgo;
        @gp.SerializedName("")
        public String md5;
        @gp.SerializedName("")
        public String remotePath;
        @gp.SerializedName("")
        public String localPath;
        @gp.SerializedName("")
        public boolean compressed;
    }

}
