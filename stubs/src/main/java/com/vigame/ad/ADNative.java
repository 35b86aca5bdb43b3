/*
 * Stand-in for the game SDK's ad service: ad positions come from vigame.properties
 * (ad.<position>=<type>,<ready|notready>,<first level>). Opening a ready position reports success,
 * and a video or plaque then closes; a banner stays open until closeAd. A position that is not
 * ready reports failure; an unknown or null one only logs.
 */
package com.vigame.ad;

import android.util.Log;

import com.libAD.ADManager;
import com.libAD.ADParam;
import com.libVigame.StubConfig;

import java.util.HashSet;
import java.util.Set;

public class ADNative {
    private static final String TAG = "ADNative";
    private static ADManager.AdParamCallback callback;
    private static final Set<String> opened = new HashSet<>();

    public static void setAdResultCallback(ADManager.AdParamCallback cb) {
        callback = cb;
    }

    /** The position's config fields: type, readiness, first level; null when it is unknown. */
    private static String[] position(String name) {
        String value = name == null ? null : StubConfig.get().getProperty("ad." + name);
        return value == null ? null : value.split(",");
    }

    public static void setBannerAlignment(int horizontal, int vertical) {
        Log.d(TAG, "setBannerAlignment " + horizontal + "," + vertical);
    }

    public static void openAd(String name) {
        String[] pos = position(name);
        if (pos == null) {
            Log.w(TAG, "openAd: no ad position " + name);
            return;
        }
        ADParam param = new ADParam(name, pos[0]);
        if (!"ready".equals(pos[1])) {
            callback.onOpenResult(param, ADParam.ADOpenResult_Fail);
            return;
        }
        opened.add(name);
        callback.onOpenResult(param, ADParam.ADOpenResult_Success);
        if (!"banner".equals(pos[0])) {
            closeAd(name);
        }
    }

    public static void closeAd(String name) {
        if (opened.remove(name)) {
            callback.onStatusChanged(new ADParam(name, position(name)[0]), ADParam.ADItemStaus_Closed);
        }
    }

    public static boolean isAdReady(String name) {
        String[] pos = position(name);
        return pos != null && "ready".equals(pos[1]);
    }

    public static boolean isAdReady2(String type, String name) {
        String[] pos = position(name);
        return pos != null && pos[0].equals(type) && "ready".equals(pos[1]);
    }

    public static boolean isAdOpen(String name) {
        return opened.contains(name);
    }

    public static int getVideoLimitOpenNum() {
        return StubConfig.number("ad.videoLimitOpenNum");
    }

    public static boolean isAdBeOpenInLevel(String name, int level) {
        String[] pos = position(name);
        return pos != null && level >= Integer.parseInt(pos[2]);
    }

    public static boolean isAdTypeExist(String type) {
        for (String key : StubConfig.get().stringPropertyNames()) {
            if (key.startsWith("ad.") && StubConfig.get().getProperty(key).startsWith(type + ",")) {
                return true;
            }
        }
        return false;
    }

    public static String getAdPositionParam(String name, String key) {
        return StubConfig.value("adparam." + name + "." + key, "");
    }
}
