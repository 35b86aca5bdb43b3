/*
 * Stand-in for the game SDK's platform utilities: answers from the application's context and the
 * manifest's meta-data (CHANNEL, PRJID).
 */
package com.google.extra.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.libVigame.VigameLoader;

public class Utils {
    private static Context context() {
        return VigameLoader.getApplication();
    }

    private static String metaData(String key) {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public static String get_package_name() {
        return context().getPackageName();
    }

    public static String getChannel() {
        return metaData("CHANNEL");
    }

    public static String get_prjid() {
        return metaData("PRJID");
    }

    public static String get_app_ver() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String get_imei() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
