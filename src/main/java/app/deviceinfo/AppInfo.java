/*
 * Tells whether the running app was built with the debuggable flag set.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfo {

    public static boolean isDebug(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
