/*
 * Stand-in for the game SDK's activity view: opening it is only logged.
 */
package unnamed;

import android.util.Log;

public class gq {
    public static void open() {
        Log.i("ActivityView", "open");
    }
}
