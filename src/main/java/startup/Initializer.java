package startup;

import com.evdetia.gameshell.R;

public class Initializer {

    /** Takes the game servers' URLs from the settings. */
    public static void initialize() {
        com.appsflyer.b_2.j = com.appsflyer.d_2.hc().getResources().getStringArray(R.array.server_urls);
    }
}
