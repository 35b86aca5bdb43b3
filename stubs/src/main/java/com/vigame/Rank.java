/*
 * Stand-in for the game SDK's rank service (a server of the maker's): logs what is submitted and
 * opened.
 */
package com.vigame;

import android.util.Log;

public class Rank {
    public static void submit(int rankType, int score, int globalOption, int listOption) {
        Log.i("Rank", "submit type " + rankType + " score " + score + " options " + globalOption + "/" + listOption);
    }

    public static void open() {
        Log.i("Rank", "open");
    }
}
