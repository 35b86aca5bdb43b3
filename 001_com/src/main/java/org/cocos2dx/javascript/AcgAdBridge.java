/*
 * Maps game-side ad keys to ad position names and forwards ad requests and readiness checks to
 * ADNative, through one lazily created shared instance. init must run first: it stores the
 * activity, registers the result callback and fills the key map that showAds and isAdsReady read.
 * When a video ad reports its open result, the callback posts a call into the JavaScript layer on
 * the GL thread: completed on success, failed otherwise. The remaining methods pass their
 * arguments to ADNative unchanged.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.libAD.ADManager;
import com.libAD.ADParam;
import com.vigame.ad.ADNative;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AcgAdBridge {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static AcgAdBridge mInstance;
    private String TAG = "AcgSdk";
    private AppActivity app;
    /**
     * Maps a game key to an ad position name. For example, "next_enable" becomes "level_win", and
     * several keys share one position, such as "level_out". It is null until initAdsFrom runs.
     */
    private HashMap<String, String> adsFromMap;

    public static AcgAdBridge getInstance() {
        if (null == mInstance) {
            mInstance = new AcgAdBridge();
        }
        return mInstance;
    }

    private void initAdsFrom(){
        // banner
        adsFromMap = new HashMap<>();
        adsFromMap.put("banner", "banner");
        // interstitial
        adsFromMap.put("back_enable", "level_out");
        adsFromMap.put("next_enable", "level_win");
        adsFromMap.put("restart_enable", "level_restart");
        adsFromMap.put("pause_restart", "choose_level");
        adsFromMap.put("pause_home", "level_out");
        adsFromMap.put("home_enable", "level_out");
        adsFromMap.put("endless_level", "game_win");
        // reward
        adsFromMap.put("rv_add_ball_game", "buff_mfzs");
        adsFromMap.put("end_re", "add_ball_mfzs");
        adsFromMap.put("fail_re", "level_fail_mfzs");
        adsFromMap.put("endless_double", "level_win_mfzs");
        adsFromMap.put("shop", "shop_mfzs");
        adsFromMap.put("sign", "home_mfzs");
        adsFromMap.put("rv_double_signIn", "sign_mfzs");
        adsFromMap.put("rv_double_progress", "double_mfzs");
        adsFromMap.put("rv_slots", "rotary_mfzs");
        adsFromMap.put("rv_free_power", "add_energy_mfzs");
        adsFromMap.put("rv_crazy", "js_new");
        adsFromMap.put("rv_gift_box", "skin_mfzs");
        adsFromMap.put("rv_gift_brick", "gift_mfzs");
        adsFromMap.put("event_35", "mission_mfzs");
        adsFromMap.put("enter_level", "dj_mfzs");
    }

    public void init(AppActivity app_) {
        app = app_;
        // Only video results reach the JavaScript layer; status and coin callbacks are just
        // logged.
        ADNative.setAdResultCallback(new ADManager.AdParamCallback() {
            @Override
            public void onStatusChanged(ADParam adParam, int i) {
                Log.d(TAG, "onStatusChanged:" + i);
            }

            @Override
            public void onRequestAddGameCoin(ADParam adParam, int i, int i1, String s) {
                Log.d(TAG, "onRequestAddGameCoin");
            }

            @Override
            public void onOpenResult(ADParam adParam, int i) {
                // 广告加载/播放情况回调
                Log.d(TAG, "onOpenResult:" + i);
                if (adParam.getType().equals("video")) {
                    // Any result other than ADOpenResult_Success, including a failed load, is
                    // reported to JavaScript as rewardVideoFailed.
                    if (i == ADParam.ADOpenResult_Success) {
                        // The evalString call is posted with runOnGLThread because the Cocos
                        // JavaScript engine runs on the GL thread, not on the thread delivering
                        // this callback.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // 重要步骤,Cocos层回掉在这里
                                Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.rewaredVideoCompleted()");
                            }
                        });
                    } else {
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.rewardVideoFailed()");
                            }
                        });
                    }
                }
            }
        });

        // The map is filled after the callback is registered. Calling showAds or isAdsReady before
        // this point would dereference a null map.
        initAdsFrom();
    }

    public void setBannerPos() {
        ADNative.setBannerAlignment(2, 1);
    }

    public void showAds(String key) {
        // A key missing from the map gives null, which is passed to openAd unchanged.
        String adFrom = adsFromMap.get(key);
        ADNative.openAd(adFrom);
    }

    public boolean isAdsReady(String key) {
        String adFrom = adsFromMap.get(key);
        return ADNative.isAdReady(adFrom);
    }

    public boolean isAdsReadyByType(String adType, String adName) {
        // Skips the key map and queries by raw ad type and name.
        return ADNative.isAdReady2(adType, adName);
    }

    public void closeAds(String key) {
        // Passes the key straight through, without the map lookup that showAds uses.
        ADNative.closeAd(key);
    }

    public int getVideoLimitOpenNum() {
        return ADNative.getVideoLimitOpenNum();
    }

    public boolean isAdBeOpenInLevel(String key, int level) {
        return ADNative.isAdBeOpenInLevel(key, level);
    }

    public boolean isAdTypeExist(String key) {
        return ADNative.isAdTypeExist(key);
    }

    public String getAdPositionParam(String key1, String key2) {
        return ADNative.getAdPositionParam(key1, key2);
    }
}
