/*
 * Stand-in for the game SDK's CDKey service: support comes from vigame.properties, and every key
 * is refused, since the server that would redeem it is not here.
 */
package unnamed;

import android.util.Log;

import com.libVigame.StubConfig;

public class gr {
    public interface a {
        void onResult(boolean success, String message);
    }

    public static boolean isSupport() {
        return StubConfig.flag("cdkey.support");
    }

    public static void use(String cdkey) {
        use(cdkey, null);
    }

    public static void use(String cdkey, a callback) {
        Log.i("CDKey", "refused " + cdkey);
        if (callback != null) {
            callback.onResult(false, "CDKey " + cdkey + " is not valid");
        }
    }
}
