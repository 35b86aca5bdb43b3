/*
 * Reads the MM channel id that Payment's caps depend on from the manifest's meta-data
 * MM_CHANNEL_ID; null when the manifest has none.
 */
package com.google.dmservice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MMPayUtils {
    public static String getMMChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("MM_CHANNEL_ID");
            return id == null ? null : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
