/*
 * Single shared facade between the game and the native SDK layers for ads, payment, statistics,
 * ranking, push items and app info. init stores the activity and registers the ad-result,
 * game-exit and splash callbacks, which turn SDK events into SdkBridge calls, finish activities or
 * end the process. The payment-result callback is registered only through its own public method.
 * Most other methods pass their arguments unchanged to one static SDK call, so the class keeps no
 * state beyond the singleton and the activity from init.
 */
package com.game.Vigame;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;

import com.game.sdk.SdkBridge;
import com.game.util.JsonUtility;
import com.google.extra.platform.Utils;
import com.libAD.ADManager;
import com.libAD.ADParam;
import com.libAD.SplashManager;
import com.libExtention.ProtocolUtil;
import com.lanreLio.BasePayAgent;
import com.vigame.CoreNative;
import com.vigame.Feedback;
import com.vigame.Rank;
import com.vigame.UserAgreement;
import com.vigame.ad.ADNative;
import com.vigame.pay.PayNative;
import com.vigame.xyx.XYXNative;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FeeInfo;
import unnamed.by;
import unnamed.PayParams;
import unnamed.gq;
import unnamed.gr;
import unnamed.gt;
import unnamed.gu;
import unnamed.hd;
import unnamed.he;
import unnamed.hf;

public class VigameMgr {

    private static final String TAG = "VigameMgr";
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static VigameMgr instance = null;

    /**
     * The second null check, made while holding the class lock, keeps two threads that both saw
     * null outside the lock from each creating an instance.
     */
    public static VigameMgr getInstance() {
        if (instance == null) {
            synchronized (VigameMgr.class) {
                if (instance == null) {
                    instance = new VigameMgr();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init runs; the game-exit callback calls finish on it, so that callback relies on
     * init having been called first.
     */
    Activity mActivity = null;

    /**
     * Registers three of the SDK callbacks; the payment-result callback is not among them and
     * needs a separate call to setPayResultCallback.
     */
    public void init(Activity activity) {
        mActivity = activity;
        setAdResultCallback();
        setGameExitCallback();
        setSplashCallback();
    }

    /**
     * Only events whose ad type is exactly "video" reach SdkBridge; every other type is just
     * logged.
     */
    private void setAdResultCallback() {
        ADNative.setAdResultCallback(new ADManager.AdParamCallback() {
            @Override
            public void onStatusChanged(ADParam param, int status) {
                String type = param.getType();
                Log.d(TAG, "onStatusChanged:adType=" + type + ",status=" + status);
                // Closed is the only status acted on; other status values are only logged.
                if (status == ADParam.ADItemStaus_Closed) {
                    if (type.equals("video")) {
                        // 激励视频广告已经关闭
                        Log.i(TAG, "广告已经关闭");
                        SdkBridge.onRewardedVideoAdClosed();
                    }
                }
            }

            // 视频奖励加币回调，仅记录日志
            @Override
            public void onRequestAddGameCoin(ADParam param, int addNum, int addType,
                                             String extra) {
                Log.d(TAG, "onRequestAddGameCoin");
            }

            //广告打开，返回结果回调
            @Override
            public void onOpenResult(ADParam param, int openResult) {
                Log.d(TAG, "onOpenResult:" + openResult + ",type=" + param.getType() + ",agent=" + param.getAgentName());
                // SdkBridge gets onRewardedVideoCompleted as soon as the open result is success;
                // any other open result value is reported as a failed load.
                if (param.getType().equals("video")) {
                    if (openResult == ADParam.ADOpenResult_Success) {
                        Log.d(TAG, "视频广告打开成功");
                        SdkBridge.onRewardedVideoCompleted();
                    } else {
                        Log.d(TAG, "视频广告打开失败");
                        SdkBridge.onRewardedVideoAdFailedToLoad();
                    }
                }
            }
        });
    }

    /**
     * Tells the native side first, then finishes the stored activity, then ends the process with
     * status 0.
     */
    private void setGameExitCallback() {
        PayNative.setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                CoreNative.gameExit();
                mActivity.finish();
                System.exit(0);
            }
        });
    }

    /**
     * Maps the payment result code: 0 is success, 1 failure, 2 cancellation, and any other code is
     * ignored. Failure and cancellation make the same SdkBridge call with the reason, so only the
     * reason text tells them apart.
     */
    public void setPayResultCallback() {
        PayNative.setPayResultCallback(new by.b() {

            @Override
            public void onPayFinish(PayParams info) {
                switch (info.getPayResult()) {
                    case 0:
                        //购买成功
                        SdkBridge.onPurchasedSuccess(info.getPayId(), "0");
                        Log.e(TAG, "支付成功:PayId:" + info.getPayId());
                        // Arguments follow the total, name, count, price, method order of
                        // payStatistics: the price fills both total and price, with the pay id as
                        // text and a count of 1.
                        hd.pay(info.getPayPrice(), String.valueOf(info.getPayId()), 1, info.getPayPrice(), info.getPayType());
                        break;

                    case 1:
                        SdkBridge.onPurchasedFail(info.getReason());
                        Log.e(TAG, "支付失败:" + info.getReason());
                        //购买失败，按照失败逻辑执行对应的操作
                        break;

                    case 2:
                        SdkBridge.onPurchasedFail(info.getReason());
                        Log.e(TAG, "取消支付:" + info.getReason());
                        //购买取消，按照取消逻辑执行对应的操作
                        break;

                    default:
                        break;
                }
            }

            // Only logs the pay type of the agent reported as initialised.
            @Override
            public void onInitPayAgentFinish(BasePayAgent agent) {
                //代理初始化完成
                Log.e(TAG, "支付方式初始化成功:" + agent.getPayType());
            }
        });
    }

    /**
     * When the splash flow hands over to the main activity, the splash activity passed in is
     * finished so it does not stay behind.
     */
    private void setSplashCallback() {
        SplashManager.getInstance().setSplashCallback(new SplashManager.SplashCallback() {

            //进入正式游戏主Activity
            @Override
            public void onEnterMainActivity(Activity activity) {
                activity.finish();
            }
        });
    }

    /**
     * Opens the exit screen only when the SDK reports exiting as enabled; otherwise it returns
     * without doing anything.
     */
    public void quitApp() {
        if (PayNative.isExitGame()) {
            //弹出退出界面
            PayNative.openExitGame();
        }
    }

    public String getAppName() {
        return Utils.getAppName();
    }

    public String getPackName() {
        return Utils.get_package_name();
    }

    public String getChannel() {
        return Utils.getChannel();
    }

    public String getProjectId() {
        return Utils.get_prjid();
    }

    public String getAppVer() {
        return Utils.get_app_ver();
    }

    public String getImei() {
        return Utils.get_imei();
    }

    public String getValueForKey(String key) {
        return gt.getValueForKey(key);
    }

    public boolean isExitGame() {
        return PayNative.isExitGame();
    }

    public int getButtonType(int type) {
        return PayNative.getButtonType(type);
    }

    public int getMarketType() {
        return PayNative.getMarketType();
    }

    public int getGiftCtrlFlagUse(int type) {
        return PayNative.getGiftCtrlFlagUse(type);
    }

    /**
     * Truncates the id toward zero, e.g. 3.0 and 3.9 both order item 3, then reads that item's
     * price and description from the default fee table and orders it with the pay type fixed at
     * 10.
     */
    public void orderPay(double payId) {
        int iPayId = (int) payId;
        FeeInfo dict = PayNative.getDefaultFeeInfo();
        int price = dict.getFeeItem(iPayId).getPrice();
        String userData = dict.getFeeItem(iPayId).getDesc();
        Log.e(TAG, "payId:" + iPayId + ", price:" + price + ", userData:" + userData);

        PayNative.orderPay(iPayId, price, 10, userData);
    }

    /**
     * Unlike the double overload, price, pay type and user data come from the caller instead of
     * the fee table.
     */
    public void orderPay(int payId, int price, int payType, String userData) {
        PayNative.orderPay(payId, price, payType, userData);
    }


    public boolean isMoreGame() {
        return PayNative.isMoreGame();
    }

    public void openMoreGame() {
        PayNative.openMoreGame();
    }

    public void openMarket(String userData) {
        PayNative.openMarket(userData);
    }

    public void openAppraise() {
        PayNative.openAppraise();
    }

    public boolean isAdReady(String adType) {
        return ADNative.isAdReady(adType);
    }

    public boolean isAdReady2(String adType, String adPlace) {
        return ADNative.isAdReady2(adType, adPlace);
    }

    public void openAd(String adType) {
        ADNative.openAd(adType);
    }

    public void closeAd(String adType) {
        ADNative.closeAd(adType);
    }

    public int getVideoLimitOpenNum() {
        return ADNative.getVideoLimitOpenNum();
    }

    public boolean isAdOpen(String adType) {
        return ADNative.isAdOpen(adType);
    }

    public boolean isAdBeOpenInLevel(String adType, int level) {
        return ADNative.isAdBeOpenInLevel(adType, level);
    }

    public boolean isAdTypeExist(String adType) {
        return ADNative.isAdTypeExist(adType);
    }

    public String getAdPositionParam(String adType, String key) {
        return ADNative.getAdPositionParam(adType, key);
    }

    /**
     * param must be JSON text; it is turned into a string-to-string map before being passed on
     * with the event name, and the cast requires that map to be a HashMap.
     */
    public void customStatistics(String eventName, String param) {

        HashMap<String, String> map = (HashMap<String, String>) JsonUtility.jsonToStringMap(param);
        hd.event(eventName, map);
    }

    public void startLevelStatistics(String level) {
        hd.startLevel(level);
    }

    /**
     * score here and reason in failLevelStatistics may be null; both are passed on unchanged.
     */
    public void finishLevelStatistics(String level, @Nullable String score) {
        hd.finishLevel(level, score);
    }

    public void failLevelStatistics(String level, @Nullable String reason) {
        hd.failLevel(level, reason);
    }

    /**
     * This overload takes amount, currency unit and virtual amount; the next takes total, item
     * name, count, unit price and method, the form the success branch of setPayResultCallback
     * uses.
     */
    public void payStatistics(double orderCurrencyAmount,
                              double orderCurrencyUnit, int virtualCurrencyAmount) {
        hd.pay(orderCurrencyAmount,
                orderCurrencyUnit,
                virtualCurrencyAmount);
    }

    public void payStatistics(double total, String name, int count, double price, int method) {
        hd.pay(total,
                name,
                count,
                price,
                method);
    }

    public void buyStatitics(String item, int amount, double price) {
        hd.buy(item, amount, price);
    }

    public void profileSignIn(String userId, String provider) {
        hd.profileSignIn(userId, provider);
    }

    public void profileSignOff() {
        hd.profileSignOff();
    }

    public void setPlayerLevel(int level) {
        hd.setPlayerLevel(level);
    }

    public void openActivityView() {
        gq.open();
    }

    public void openNotice() {
        gu.open();
    }

    public void submitRank(int rankType, int score, int globleOption, int listOption) {
        Rank.submit(rankType, score, globleOption, listOption);
    }

    public void openRank() {
        Rank.open();
    }

    public void openUserFeedback() {

        Feedback.open();
    }

    public void openPrivacyPolicy() {

        ProtocolUtil.openPrivacyPolicy();
    }

    public void openUserAgreement() {

        UserAgreement.open();
    }

    /**
     * 是否支持cdk
     */
    public boolean isSupportCDKey() {
        return gr.isSupport();
    }

    /**
     * 使用cdk
     */
    public void useCDKey(String cdkey) {
        gr.use(cdkey);
    }

    public void useCDKey(String cdkey, gr.a cb) {
        gr.use(cdkey, cb);
    }

    /**
     * 获取推送数据
     */
    public he getPushData() {
        // Reads the config from XYXNative on every call; nothing is cached here.
        return XYXNative.getConfig();
    }

    /**
     * 上报推送数据展现
     */
    public void reporPushData() {
        // Only the first push item is reported, e.g. with three items only index 0 counts; a null
        // or empty item list means nothing is reported.
        he config = getPushData();
        ArrayList<hf> itemList = config.getItemList();
        if (null != itemList && itemList.size() > 0) {
            hf item = itemList.get(0);
            config.exposureShow(item);
        }
    }

    /**
     * 响应用户对推送的点击
     */
    public void respondPushClick() {
        // Like reporPushData, this acts on the first item only and does nothing when the list is
        // null or empty.
        he config = getPushData();
        ArrayList<hf> itemList = config.getItemList();
        if (null != itemList && itemList.size() > 0) {
            hf item = itemList.get(0);
            config.handleClick(item);
        }
    }
}
