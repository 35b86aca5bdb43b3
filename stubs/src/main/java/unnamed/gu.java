/*
 * Stand-in for the game SDK's notice view: opening it is only logged.
 */
package unnamed;

import android.util.Log;

public class gu {
    public static void open() {
        Log.i("Notice", "open");
    }
}
