package app.billing.config;

import protocol.Message;

public class AssetConfig extends Message<AssetConfig.AssetPayload> {

    public static class AssetPayload {
        @gp.c_2("")
        public int endOffset;
        @gp.c_2("")
        public int width;
        @gp.c_2("")
        public int priority;
        @gp.c_2("")
        public int retryCount;
        @gp.c_2("")
        public boolean enabled;
        @gp.c_2("")
        public int height;
        @gp.c_2("")
        public int startOffset;

        @gp.c_2("")
        public BillingConfig.ConfigBody extras;

        @gp.c_2("")
        public String tag;
        @gp.c_2("")
        public String label;
        @gp.c_2("")
        public String region;
        @gp.c_2("")
        public String category;
        @gp.c_2("")
        public String channel;

        @gp.c_2("")
        public String prefix;
        @gp.c_2("")
        public String suffix;

        @gp.c_2("")
        public String checksum;
        @gp.c_2("")
        public String sign;

        @gp.c_2("")
        public int bitrate;
        @gp.c_2("")
        public DownloadInfo downloadInfo;
        @gp.c_2("")
        public String sourceUrl;

        @gp.c_2("")
        public AssetMeta meta;

        @gp.c_2("")
        public Object payloadA;
        @gp.c_2("")
        public Object payloadB;
        @gp.c_2("")
        public Object payloadC;
        @gp.c_2("")
        public OrderResponse.OrderState state = null;

    }

    public static class AssetMeta {
        @gp.c_2("")
        public int minVersion;
        @gp.c_2("")
        public int maxVersion;
        @gp.c_2("")
        public String key;
        @gp.c_2("")
        public String value;
    }

    public static class DownloadInfo {
        @gp.c_2("")
        public String url;
        @gp.c_2("")
        public boolean cached;
        @gp.c_2("")
        public boolean required;
        @gp.c_2("")
        public String checksumAlgo;
        @gp.c_2("")
        public String md5;
        @gp.c_2("")
        public String remotePath;
        @gp.c_2("")
        public String localPath;
        @gp.c_2("")
        public boolean compressed;
    }

}
