/*
 * Stand-in for the WeChat pay SDK: hands the order to the WeChat app by a VIEW intent and keeps the
 * callback until WXPayEntryHandler brings the app's answer. With no WeChat app on the device the
 * order fails at once, so the billing answers unpaid.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.libVigame.VigameLoader;

public class WeChatPay {
    private static final String TAG = "WeChatPay";
    private static final WeChatPay instance = new WeChatPay();
    private ResultCallback pending;

    public interface InitCallback {
        void onInitFinish();
    }

    public interface ResultCallback {
        void onResult(WeChatPayResult result);
    }

    public static WeChatPay getInstance() {
        return instance;
    }

    public void init(Activity activity, InitCallback callback) {
        callback.onInitFinish();
    }

    public void pay(int price, String name, String extra, String tradeId, ResultCallback callback) {
        Log.i(TAG, "pay " + price + " for " + name + " (" + extra + "), trade " + tradeId);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://wap/pay?prepayid=" + tradeId));
        Activity activity = VigameLoader.getCurrentActivity();
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onResult(new WeChatPayResult(0, "WeChat is not installed", -1));
            return;
        }
        pending = callback;
        activity.startActivity(intent);
    }

    /** The app's answer: errCode 0 paid, -2 cancelled, anything else failed. */
    public void onResp(int errCode, String errStr) {
        ResultCallback callback = pending;
        pending = null;
        if (callback == null) {
            Log.w(TAG, "pay response " + errCode + " with no order waiting");
            return;
        }
        int retCode = errCode == 0 ? 1 : errCode == -2 ? 2 : 0;
        callback.onResult(new WeChatPayResult(retCode, errStr, errCode));
    }
}
