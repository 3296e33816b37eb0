// Stand-in for the Conch (LayaAir) runtime: there is no script engine; it logs the script it is
// given, which is how a run sees what reached the game.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
    }
}
