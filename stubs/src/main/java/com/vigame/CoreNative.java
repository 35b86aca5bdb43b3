/*
 * Stand-in for the game SDK's native core: the game's exit is only logged.
 */
package com.vigame;

import android.util.Log;

public class CoreNative {
    public static void gameExit() {
        Log.i("CoreNative", "gameExit");
    }
}
