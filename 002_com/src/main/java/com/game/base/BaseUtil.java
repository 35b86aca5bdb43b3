package com.game.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.io.File;

/**
 * Device and system helpers for the JS bridge. init stores the activity they all use.
 */
public class BaseUtil {
    private static Activity activity;

    public static void init(Activity act) {
        activity = act;
    }

    /** The app's files directory, with a trailing separator so relative paths can be appended. */
    public static String getWritablePath() {
        return activity.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    private static DisplayCutout cutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /** Height of the display cutout at the top in pixels, 0 when there is none. */
    public static int getDeviceSafeTop() {
        DisplayCutout cutout = cutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public static int getDeviceSafeBottom() {
        DisplayCutout cutout = cutout();
        return cutout == null ? 0 : cutout.getSafeInsetBottom();
    }

    /** Opens url in a browser that the user picks; tip is the picker's title. */
    public static void openBrowser(String url, String tip) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(Intent.createChooser(intent, tip));
    }

    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
