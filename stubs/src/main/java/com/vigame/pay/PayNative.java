/*
 * Stand-in for the game SDK's pay service: registers the project's own agents (AliPayAgent 10,
 * WeChatAgent 11), inits them on each new activity and routes each order to one of them; the
 * agents' results go to the game's pay callback. Exit, more-games, market and appraise calls run
 * the exit callback or open their pages; the switches come from vigame.properties.
 */
package com.vigame.pay;

import android.app.Activity;
import android.util.Log;

import com.lanreLio.BasePayAgent;
import com.lanreLio.PayAgents.AliPayAgent;
import com.lanreLio.PayAgents.WeChatAgent;
import com.libVigame.StubConfig;
import com.libVigame.VigameLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.FeeInfo;
import unnamed.PayParams;
import unnamed.by;

public class PayNative {
    private static final String TAG = "PayNative";
    private static final Map<Integer, BasePayAgent> agents = new LinkedHashMap<>();
    private static by.b payCallback;
    private static Runnable exitCallback;

    static {
        agents.put(AliPayAgent.PAYTYPE, new AliPayAgent());
        agents.put(WeChatAgent.PAYTYPE, new WeChatAgent());
    }

    public static void initAgents(Activity activity) {
        for (BasePayAgent agent : agents.values()) {
            agent.init(activity);
        }
    }

    public static void setPayResultCallback(by.b callback) {
        payCallback = callback;
    }

    public static void setGameExitCallback(Runnable callback) {
        exitCallback = callback;
    }

    public static void onInitPayAgentFinish(BasePayAgent agent) {
        if (payCallback != null) {
            payCallback.onInitPayAgentFinish(agent);
        }
    }

    public static void onPayFinish(PayParams params) {
        Log.i(TAG, "pay " + params.getPayId() + " finished: " + params.getPayResult() + " " + params.getReason());
        if (payCallback != null) {
            payCallback.onPayFinish(params);
        }
    }

    private static BasePayAgent defaultAgent() {
        return agents.get(StubConfig.number("pay.defaultType"));
    }

    public static FeeInfo getDefaultFeeInfo() {
        return defaultAgent().getFeeInfo();
    }

    /** Orders the default agent's fee item of that id; an id it lacks goes with price 0. */
    public static void orderPay(int payId) {
        FeeInfo.FeeItem item = getDefaultFeeInfo() == null ? null : getDefaultFeeInfo().getFeeItem(payId);
        orderPay(payId, item == null ? 0 : item.getPrice(), defaultAgent().getPayType(), "");
    }

    public static void orderPay(int payId, int price, int payType, String userData) {
        BasePayAgent agent = agents.get(payType);
        if (agent == null) {
            Log.w(TAG, "orderPay: no pay agent of type " + payType);
            return;
        }
        PayParams params = new PayParams(payId, price, payType, userData, UUID.randomUUID().toString().replace("-", ""));
        agent.pay(VigameLoader.getCurrentActivity(), params);
    }

    public static int getButtonType(int payId) {
        return StubConfig.number("pay.buttonType." + payId);
    }

    public static int getMarketType() {
        return StubConfig.number("pay.marketType");
    }

    public static int getGiftCtrlFlagUse(int payId) {
        return StubConfig.number("pay.giftCtrlFlagUse." + payId);
    }

    public static boolean isExitGame() {
        return StubConfig.flag("pay.exitGame");
    }

    public static void openExitGame() {
        exitCallback.run();
    }

    public static boolean isMoreGame() {
        return StubConfig.flag("pay.moreGame");
    }

    public static void openMoreGame() {
        VigameLoader.openUrl(StubConfig.value("url.moreGame", ""));
    }

    public static void openMarket(String marketId) {
        String id = marketId == null || marketId.isEmpty() ? VigameLoader.getApplication().getPackageName() : marketId;
        VigameLoader.openUrl("market://details?id=" + id);
    }

    public static void openAppraise() {
        openMarket(null);
    }
}
