/*
 * Lazily creates one shared holder that keeps the last Activity passed to setActivity, replacing
 * any Activity set earlier.
 */
package core;

import android.app.Activity;

public class ActivityHolder {
    private static ActivityHolder instance;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
