/*
 * Message naming an item, its type and the package; data is created on construction.
 */
package requests;

import protocol.Message;

public class PackageRequest extends Message<PackageRequest.PackageData> {

    public static class PackageData {
        public String itemId;
        public String itemType;
        public String packageName;
    }

    public PackageRequest() {
        data = new PackageData();
    }
}
