/*
 * Message carrying an error payload that holds a single message string.
 */
package app.billing.config;

import protocol.Message;

public class ErrorResponse extends Message<ErrorResponse.ErrorData> {

    public static class ErrorData {
        @gp.SerializedName("")
        public String message;
    }

}
