/*
 * Connects the game script to the ad, payment, statistics and app-restart services. The
 * script-called jsb_ methods post their work to the main-looper Handler and call VigameMgr,
 * UmengMgr or SdkMgr. Results return in two ways: back_to_js serializes a map and replies through
 * ExportJavaFunction.CallBackToJS under the request's name, while the public on* methods build a
 * JavaScript call expression and evaluate it through ConchJNI.RunJS.
 */
package com.game.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.Vigame.VigameMgr;
import com.game.umeng.UmengMgr;
import com.game.util.JsonUtility;

import java.util.HashMap;

import org.json.JSONObject;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

public class SdkBridge {
    /**
     * Class.toString yields "class com.game.sdk.SdkMgr", so log lines carry that text as their tag
     * rather than this class's name.
     */
    static final String TAG = SdkMgr.class.toString();

    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Does not post to the Handler, so RunJS is called on whatever thread invoked the on* method.
     */
    private static void call_js(String js) {
        Log.d(TAG, "call_js js="+js);
        ConchJNI.RunJS(js);
    }

    /**
     * Turns any string into a double-quoted JS string literal: JSONObject.quote escapes quotes,
     * backslashes and control characters, and U+2028 and U+2029 are escaped as well because older
     * JavaScript treats them as line terminators that would break the literal inside the evaluated
     * source.
     */
    private static String jsString(String value) {
        return JSONObject.quote(value)
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    /**
     * If mapToJson or the callback throws, the exception is caught and logged here, so it never
     * reaches the posting Runnable.
     */
    static void back_to_js(String function, HashMap<String, Object> msg) {
        try {
            String jsonMsg = JsonUtility.mapToJson(msg);
            Log.d(TAG, "back_to_js json="+jsonMsg);
            ExportJavaFunction.CallBackToJS(SdkBridge.class, function, jsonMsg);
        } catch (Exception e) {
            Log.e(TAG, "back_to_js callback error : " + e.toString());
        }
    }

    public static void jsb_startAd(double callId) {
    }

    public static void jsb_isRewardVideoReady(final double callId, final String adPositionName) {
        m_Handler.post(new Runnable() {
            public void run() {
                Log.e(TAG, "jsb_isRewardVideoReady : " + adPositionName);
                boolean isReady = VigameMgr.getInstance().isAdReady(adPositionName);
                // A callId of -1 suppresses the reply, but the readiness query still runs.
                if (callId != -1) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("callId", callId);
                    data.put("ready", isReady);
                    back_to_js("jsb_isRewardVideoReady", data);
                }
            }
        });
    }

    public static void jsb_showRewardVideo(final String adPositionName) {
        m_Handler.post(new Runnable() {
            public void run() {
                Log.e(TAG, "jsb_showRewardVideo : " + adPositionName);
                VigameMgr.getInstance().openAd(adPositionName);
            }
        });
    }

    private static final String js_on_reward_video_fail = "js_on_reward_video_fail()";
    /**
     * Each of these three callbacks evaluates the fixed, argument-less JS call held in the
     * constant just above it.
     */
    public static void onRewardedVideoAdFailedToLoad() {
        call_js(js_on_reward_video_fail);
    }

    private static final String js_on_reward_video_reward = "js_on_reward_video_reward()";
    public static void onRewardedVideoCompleted() {
        call_js(js_on_reward_video_reward);
    }

    private static final String js_on_reward_video_close = "js_on_reward_video_close()";
    public static void onRewardedVideoAdClosed() {
        call_js(js_on_reward_video_close);
    }

    // 支付
    public static void onPurchasedSuccess(int pointId, String data) {
        // The data gets a leading space before quoting, so pointId 3 with data abc gives
        // js_on_purchased_success_vigame(3 , " abc"), and null data becomes " null".
        call_js(String.format("js_on_purchased_success_vigame(%d , %s)", pointId, jsString(" " + data)));
    }

    public static void onPurchasedFail(String data) {
        // String.valueOf turns null data into the text null, so the script receives the string
        // "null" rather than a JS null.
        call_js(String.format("js_on_purchased_fail_vigame(%s)", jsString(String.valueOf(data))));
    }

    /**
     * point_id arrives as a JS number, held as a double, and is passed to orderPay unchanged.
     */
    public static void jsb_recharge(final double point_id) {
        m_Handler.post(new Runnable() {
            public void run() {
                Log.e(TAG, "jsb_recharge : " + point_id);
                VigameMgr.getInstance().orderPay(point_id);
            }
        });
    }

    public static void jsb_umengStatistics(final String info) {
        m_Handler.post(new Runnable() {
            public void run() {
                // Any Exception thrown by the statistics handler is printed and stops here, so it
                // does not propagate out of the Runnable on the main thread.
                try {
                    UmengMgr.handle(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void jsb_umengEvent(final String id,final  String info) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    VigameMgr.getInstance().customStatistics(id, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void jsb_openPrivacyPolicy(double callId) {
        m_Handler.post(new Runnable() {
            public void run() {
                VigameMgr.getInstance().openPrivacyPolicy();
            }
        });
    }

    public static void jsb_openUserAgreement(double callId) {
        m_Handler.post(new Runnable() {
            public void run() {
                VigameMgr.getInstance().openUserAgreement();
            }
        });
    }

    public static void jsb_restartApp(double callId) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    SdkMgr.getInstance().restartApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void jsb_initIAP(String jsonStr) {
        m_Handler.post(new Runnable() {
            public void run() {
                    Log.e(TAG, "jsb_initIAP");
                VigameMgr.getInstance().setPayResultCallback();
            }
        });
    }
}
