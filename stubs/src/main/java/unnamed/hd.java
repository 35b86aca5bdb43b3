/*
 * Stand-in for the game SDK's analytics: logs each event with its values under the tag "hd".
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;

public class hd {
    private static final String TAG = "hd";

    public static void event(String eventName, HashMap<String, String> values) {
        Log.i(TAG, "event " + eventName + " " + values);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level, String score) {
        Log.i(TAG, "finishLevel " + level + " " + score);
    }

    public static void failLevel(String level, String reason) {
        Log.i(TAG, "failLevel " + level + " " + reason);
    }

    public static void pay(double amount, double unit, int coin) {
        Log.i(TAG, "pay " + amount + " " + unit + " " + coin);
    }

    public static void pay(double total, String item, int count, double price, int method) {
        Log.i(TAG, "pay " + total + " " + item + " x" + count + " at " + price + " by " + method);
    }

    public static void buy(String item, int amount, double price) {
        Log.i(TAG, "buy " + item + " x" + amount + " at " + price);
    }

    public static void profileSignIn(String userId, String provider) {
        Log.i(TAG, "profileSignIn " + userId + " " + provider);
    }

    public static void profileSignOff() {
        Log.i(TAG, "profileSignOff");
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel " + level);
    }
}
