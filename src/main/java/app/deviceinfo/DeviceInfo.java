/*
 * Reports whether a network is connected and which type it is, both read from the connectivity
 * service's active network at the time of the call.
 */
package app.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceInfo {

    private static NetworkInfo activeNetwork(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service or an active network this gives null, which both callers treat as no
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        // A network can be active yet still connecting, so it counts only once it is connected.
        return info != null && info.isConnected();
    }

    /** The type of the active network, or -1 with none. */
    public static int getActiveNetworkType(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info == null ? -1 : info.getType();
    }
}
