/*
 * Static entry points that the JavaScript layer calls for platform work: ads, payments, event
 * logging, device info, mail, sharing, vibration and exit. init must run first, because it stores
 * the activity that the intent, audio and vibration helpers use, registers the exit callback, and
 * initializes the ad and pay singletons. Ad calls go through AcgAdBridge, where game keys become
 * ad positions. Purchase calls go through AcgPayBridge, whose callback later answers the
 * JavaScript side. Logging methods pass their arguments to hd, and app and device info come from
 * Utils.
 */
package org.cocos2dx.javascript;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.google.extra.platform.Utils;
import com.libVigame.CoreManagerNative;
import com.vigame.CoreNative;
import com.vigame.pay.PayNative;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.hd;

public class AcgNativeBridge {
    /**
     * Null until init runs; every helper that starts an activity or reads a system service
     * dereferences it.
     */
    static private AppActivity app;

    /**
     * The key in the AcgAdBridge map used for every banner show and banner readiness check.
     */
    static private String banner = "banner";
    static private String ins = "pause";
    static private String rv = "home_mfzs";

    static public void init(AppActivity app_) {
        app = app_;

        // The exit path runs the native game exit, closes the activity, then ends the process with
        // System.exit(0).
        PayNative.setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                CoreNative.gameExit();
                // 根据需求添加自己游戏的退出逻辑

                app.finish();
                System.exit(0);
            }
        });

        // The ad bridge is set up first, then the pay bridge; each stores the activity and
        // registers its own SDK result callback.
        AcgAdBridge.getInstance().init(app);
        AcgPayBridge.getInstance().init(app);
    }

    static public void exitGame() {
        PayNative.openExitGame();
    }

    static public String getAppName() {
        return Utils.getAppName();
    }

    static public String getPackageName() {
        return Utils.get_package_name();
    }

    static public String getChannel() {
        return Utils.getChannel();
    }

    static public String getProjectId() {
        return Utils.get_prjid();
    }

    static public String getAppVersion() {
        return Utils.get_app_ver();
    }

    static public String getIMEI() {
        return Utils.get_imei();
    }

    /**
     * Flattens a JSON object string into a string map. For example, {"lv":"3","":"x"} gives
     * {lv=3}, because empty keys are dropped.
     */
    static public void sendPointEvent(String eventName, String jsonArgs) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            JSONObject args = new JSONObject(jsonArgs);
            Iterator iterator = args.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if (key != null && !"".equals(key)) {
                    hashMap.put(key, args.getString(key));
                }
            }
        } catch (Exception e) {

        }
        // Runs even after a parse error: the exception is swallowed and the event goes out with
        // whatever entries were read, possibly none.
        hd.event(eventName, hashMap);
    }

    /**
     * Takes the same path as sendPointEvent, with no extra handling.
     */
    static public void sendFBStanderEvent(String eventName, String jsonArgs) {
        //在此添加标准事件打点
        sendPointEvent(eventName, jsonArgs);
    }

    static public void startLevel(String level) {
        hd.startLevel(level);
    }

    static public void finishLevel(String level, String subTag) {
        hd.finishLevel(level, subTag);

    }

    static public void failLevel(String level, String subTag) {
        hd.failLevel(level, subTag);
    }

    static public void logPaySuccess(double price, double incomePrice, int paytype) {
        hd.pay(price, incomePrice, paytype);
    }

    static public void logPaySuccessByItem(double price, String productID, int number, double incomePrice, int paytype) {
        hd.pay(price, productID, number, incomePrice, paytype);
    }

    /**
     * productId is a pay index passed on to PayNative.orderPay. The outcome returns asynchronously
     * through the callback set in AcgPayBridge.init.
     */
    static public void googlePayForProduct(int productId) {
        AcgPayBridge.getInstance().payProduct(productId);
    }

    // 不用修改
    static public void showAds(String key) {
        AcgAdBridge.getInstance().showAds(key);
    }

    // 不用修改
    static public void showRewardVideo(String key) {
        // Same path as showAds; the reward outcome reaches JavaScript through the video callback
        // in AcgAdBridge.
        AcgAdBridge.getInstance().showAds(key);
    }

    // 不用修改
    static public void showAdsBanner(String pos) {
        // pos is not used. The banner is aligned with fixed values, then opened through the banner
        // key.
        AcgAdBridge.getInstance().setBannerPos();
        AcgAdBridge.getInstance().showAds(banner);
    }

    // 不用修改
    static public void hideAdsBanner() {
        AcgAdBridge.getInstance().closeAds(banner);
    }

    // 不用修改
    static public boolean isInterstitialReady(String enable) {
        // enable is a game key looked up in the AcgAdBridge map, e.g. "next_enable" checks the
        // "level_win" position.
        return AcgAdBridge.getInstance().isAdsReady(enable);
    }

    static public boolean isBannerReady() {
        return AcgAdBridge.getInstance().isAdsReady(banner);
    }

    // 不用修改
    static public boolean isRewardVideoReady(String enable) {
        return AcgAdBridge.getInstance().isAdsReady(enable);
    }

    static public String getSystemLanguage() {
        // Only Chinese keeps the country: zh/CN returns "zh_CN" and zh/TW returns "zh_TW", while
        // en/US returns just "en".
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if ("zh".equals(lang)) {
            return lang + "_" + country;
        } else {
            return lang;
        }
    }

    static public void sendMail() {
        try {
            String str = new String();

            // The body carries the package, version, device model and OS version, then an empty
            // feedback line for the player to fill in.
            str += "***请不要删除以下信息.*** \r\n";
            str += "#########################\r\n";

            str += "PackageName: " + getPackageName() + "\r\n";
            str += "AppVersion: " + getAppVersion() + "\r\n";
            str += "Device Model: " + Build.MODEL + "\r\n";
            str += "OS Version: " + Build.VERSION.RELEASE + "\r\n";
            str += "Platform: Android\r\n";

            str += "#########################\r\n";
            str += "***请不要删除以上信息.***\r\n";
            str += "我的建议/反馈 : " + "\r\n"; // 玩家自输入的

            // ACTION_SENDTO with a mailto: URI limits the choice of apps to mail clients.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));  //email
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});//检测用email
            intent.putExtra(Intent.EXTRA_SUBJECT, "Player Feedback"); // 标题
            intent.putExtra(Intent.EXTRA_TEXT, str);// 传递消息内容
            // The activity starts only when some app can handle the intent; any exception while
            // building or sending is ignored.
            if (intent.resolveActivity(app.getPackageManager()) != null) {
                app.startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }

    static public boolean isMusicActive() {
        AudioManager mAudioManager = (AudioManager) app.getApplicationContext().getSystemService(app.getApplicationContext().AUDIO_SERVICE);
        // Reports whether any music stream is playing on the device, not just this game's.
        return mAudioManager.isMusicActive();
    }

    static public void openUrl(String url) {
        Intent intent = new Intent(); //创建Intent对象
        intent.setAction(Intent.ACTION_VIEW);//添加动作，这里直接使用系统常量了
        intent.setData(Uri.parse(url)); //添加数据
        // The url is parsed as given; startActivity throws ActivityNotFoundException when nothing
        // can view it.
        app.startActivity(intent);
    }

    static public void mobileShake(String strmillsecond) {
        // The duration arrives as a string of milliseconds, e.g. "200" vibrates for 200 ms. Text
        // that is not a whole number makes parseLong throw NumberFormatException.
        long millsecond = Long.parseLong(strmillsecond);

        Vibrator va = (Vibrator) app.getSystemService(app.VIBRATOR_SERVICE);
        va.vibrate(millsecond);
    }

    static public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 纯文本
        String shareText = "各大应用商店均可下载";
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        Intent chooser = Intent.createChooser(intent, "分享");
        if (chooser == null) {
            return;
        }
        try {
            // Started for a result, so the return comes back to AppActivity tagged with
            // REQUEST_SHARE.
            app.startActivityForResult(chooser, AppActivity.REQUEST_SHARE);
        } catch (ActivityNotFoundException ex) {
            // 没有可处理分享的应用时忽略
        }

    }

    // 隐私和协议
    static public void openPrivacyPolicy() {
        CoreManagerNative.openProtocolByWeb();
    }

    static public void openUserAgreement() {
        CoreManagerNative.openUserAgreementByWeb();
    }

    static public boolean haveNativeQuit() {
        // The answer comes from PayNative.isExitGame; nativeQuit makes the same openExitGame call
        // as exitGame.
        return PayNative.isExitGame();
    }

    static public void nativeQuit() {
        PayNative.openExitGame();
    }

    static public boolean needMoreGameBtn() {
        // 用于判断自己游戏内是否需要加载更多游戏按钮（具体根据自己游戏内设计）
        return false;
    }

    static public void openMoreGame() {
        PayNative.openMoreGame();
    }

    static public void requestProducts(String productIds, String type) {
    }


    static public void setUserProperty(String key, String value) {
        // 发送自定义用户角色（如果项目有这个统计再使用，游戏中不一定需要用）
    }

    static public void startSdk() {
    }
}
