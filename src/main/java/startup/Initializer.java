/*
 * Loads the server_urls array resource into GameServers.urls; the SDK context must already be set.
 */
package startup;

import com.evdetia.gameshell.R;

public class Initializer {

    /** Takes the game servers' URLs from the settings. */
    public static void initialize() {
        com.appsflyer.GameServers.urls = com.appsflyer.SdkContext.getContext().getResources().getStringArray(R.array.server_urls);
    }
}
