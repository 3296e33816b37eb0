/*
 * Consume message; data is created up front, so orderId can be set straight away.
 */
package requests;

import protocol.Message;

public class ConsumeRequest extends Message<ConsumeRequest.ConsumeData> {

    public static class ConsumeData {
        public String orderId;
    }

    public ConsumeRequest() {
        data = new ConsumeData();
    }
}
