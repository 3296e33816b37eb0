/*
 * Message whose payload carries one integer server time value.
 */
package app.billing.config;

import protocol.Message;

/**
 * 服务端时间实体
 */
public class TimeResponse extends Message<TimeResponse.TimeData> {

    public static class TimeData {
        @gp.SerializedName("")
        public int time;
    }

}
