/*
 * Robolectric tests of the Cocos shell's AcgNativeBridge and the pay agents behind it. Each test
 * builds an AppActivity, whose onCreate hands itself to AcgNativeBridge.init. The test then calls
 * the bridge's static methods as the game's JS would. It checks the JS calls captured by TestHost,
 * the activities started, log lines under tag "hd", or system services through Robolectric
 * shadows. Each test makes payment apps present with TestHost.installApp and feeds their answers
 * back as broadcasts or by building entry activities.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.lanreLio.PayAgents.AliPayAgent;
import com.lanreLio.PayAgents.WeChatAgent;
import com.vigame.ad.ADNative;
import com.vigame.pay.PayNative;

import host.TestHost;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.PayParams;

/** What the Cocos shell does when the game's JS calls AcgNativeBridge, with the JS side on stdout. */
@RunWith(RobolectricTestRunner.class)
public class AcgNativeBridgeTest {
    private AppActivity activity;

    @Before
    public void start() {
        // Capture starts before the activity is built, so calls made while it starts up are
        // captured too.
        TestHost.captureJs();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restore() {
        TestHost.release();
        // Resetting the locale here means a failure inside appInfoAndLanguage cannot leave
        // Locale.TAIWAN in place for the next test.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void adsGoToThePositionOfTheGameKey() {
        // Readiness depends on the key: next_enable is ready, while restart_enable and an unknown
        // key are not.
        assertTrue(AcgNativeBridge.isInterstitialReady("next_enable"));
        assertFalse(AcgNativeBridge.isInterstitialReady("restart_enable"));
        assertFalse(AcgNativeBridge.isInterstitialReady("no_such_key"));
        AcgNativeBridge.showAds("next_enable");
        AcgNativeBridge.showAds("no_such_key");
        // Showing an interstitial sends nothing to JS, whether the key is known or not.
        assertEquals("", TestHost.js());
    }

    @Test
    public void bannerShowsUntilHidden() {
        assertTrue(AcgNativeBridge.isBannerReady());
        AcgNativeBridge.showAdsBanner("bottom");
        // ADNative keeps the banner's open state, so it shows whether show and hide took effect.
        assertTrue(ADNative.isAdOpen("banner"));
        AcgNativeBridge.hideAdsBanner();
        assertFalse(ADNative.isAdOpen("banner"));
    }

    @Test
    public void rewardedVideoAnswersTheGame() {
        assertTrue(AcgNativeBridge.isRewardVideoReady("sign"));
        AcgNativeBridge.showRewardVideo("sign");
        // The JS name is spelled rewaredVideoCompleted, exactly as the bridge sends it; the
        // position fail_re answers with rewardVideoFailed instead.
        assertEquals("[js] cc.acg.AcgSdkMgr.rewaredVideoCompleted()\n", TestHost.js());
        AcgNativeBridge.showRewardVideo("fail_re");
        assertEquals("[js] cc.acg.AcgSdkMgr.rewardVideoFailed()\n", TestHost.js());
    }

    @Test
    public void purchaseFailsWithNoPayApp() {
        // With no payment app installed, the purchase fails at once and JS is sent
        // googlePayOnFail.
        AcgNativeBridge.googlePayForProduct(1);
        assertEquals("[js] cc.acg.AcgSdkMgr.googlePayOnFail()\n", TestHost.js());
    }

    @Test
    public void alipayAnswerReachesTheGame() {
        // Once an app for the alipays scheme is present, the purchase starts an activity with that
        // scheme.
        TestHost.installApp(activity, "alipays");
        AcgNativeBridge.googlePayForProduct(2);
        assertEquals("alipays", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        // The result arrives as a broadcast on the package name plus .ALIPAY_RESULT; resultStatus
        // 9000 is reported as success, with the product id, 2 here.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".ALIPAY_RESULT").putExtra("resultStatus", "9000"));
        assertEquals("[js] cc.acg.AcgSdkMgr.googlePayOnSuccess(2)\n", TestHost.js());
        AcgNativeBridge.googlePayForProduct(1);
        // resultStatus 6001 is reported to JS as a cancel.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".ALIPAY_RESULT").putExtra("resultStatus", "6001"));
        assertEquals("[js] cc.acg.AcgSdkMgr.googlePayOnCancel()\n", TestHost.js());
    }

    /** WeChat's answer comes back through the WX pay entry activities: 0 paid, -2 cancelled, else failed. */
    @Test
    public void wechatAnswerComesThroughTheEntryActivities() {
        TestHost.installApp(activity, "weixin");
        // orderPay with product 1 and price 600 starts a WeChatAgent payment; the entry activity
        // built next carries its answer in _wxapi_baseresp_errcode.
        PayNative.orderPay(1, 600, WeChatAgent.PAYTYPE, "");
        // WXPayEntryActivity classes from different packages each deliver the answer to the
        // pending order.
        Robolectric.buildActivity(com.dn.cpyr.mbdzz.wxapi.WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup();
        assertEquals("[js] cc.acg.AcgSdkMgr.googlePayOnSuccess(1)\n", TestHost.js());
        PayNative.orderPay(2, 1200, WeChatAgent.PAYTYPE, "");
        Robolectric.buildActivity(com.dn.tgxm.gg.wxapi.WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", -2)).setup();
        assertEquals("[js] cc.acg.AcgSdkMgr.googlePayOnCancel()\n", TestHost.js());
        PayNative.orderPay(1, 600, WeChatAgent.PAYTYPE, "");
        Robolectric.buildActivity(com.dn.cpyr.tqgs.wxapi.WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", -1)).setup();
        assertEquals("[js] cc.acg.AcgSdkMgr.googlePayOnFail()\n", TestHost.js());
        // WXEntryActivity sends nothing to JS, even with errcode 0.
        Robolectric.buildActivity(com.dn.cpyr.tqgs.wxapi.WXEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup();
        assertEquals("", TestHost.js());
    }

    /** -2: the agent was not ready; -3: no fee item of that id and price, or no description. */
    @Test
    public void agentsRefuseWhatTheyCannotPay() {
        // An agent that has not been through init refuses with -2.
        PayParams early = new PayParams(1, 600, AliPayAgent.PAYTYPE, "", "t1");
        new AliPayAgent().pay(activity, early);
        assertEquals(-2, early.getPayResult());
        PayParams wxEarly = new PayParams(1, 600, WeChatAgent.PAYTYPE, "", "t2");
        new WeChatAgent().pay(activity, wxEarly);
        assertEquals(-2, wxEarly.getPayResult());

        AliPayAgent ali = new AliPayAgent();
        ali.init(activity);
        // After init, a price that does not match fee item 1 (999 instead of 600) gives -3.
        PayParams wrongPrice = new PayParams(1, 999, AliPayAgent.PAYTYPE, "", "t3");
        ali.pay(activity, wrongPrice);
        assertEquals(-3, wrongPrice.getPayResult());
        WeChatAgent wx = new WeChatAgent();
        wx.init(activity);
        // Item 3 at 3000 is refused by WeChatAgent with -3, which the comment above names as the
        // no-description case.
        PayParams noDesc = new PayParams(3, 3000, WeChatAgent.PAYTYPE, "", "t4");
        wx.pay(activity, noDesc);
        assertEquals(-3, noDesc.getPayResult());
        // None of the refused payments sends anything to JS.
        assertEquals("", TestHost.js());
    }

    @Test
    public void eventsDropEmptyKeysAndBadJson() {
        ShadowLog.clear();
        // The empty key is dropped from the logged map, and the next call's invalid JSON is logged
        // as an empty map.
        AcgNativeBridge.sendPointEvent("win", "{\"lv\":\"3\",\"\":\"x\"}");
        AcgNativeBridge.sendFBStanderEvent("lose", "not json");
        AcgNativeBridge.startLevel("4");
        assertEquals("event win {lv=3}", ShadowLog.getLogsForTag("hd").get(0).msg);
        assertEquals("event lose {}", ShadowLog.getLogsForTag("hd").get(1).msg);
        assertEquals("startLevel 4", ShadowLog.getLogsForTag("hd").get(2).msg);
    }

    @Test
    public void appInfoAndLanguage() {
        assertEquals("Game Shell", AcgNativeBridge.getAppName());
        assertEquals("org.cocos2dx.javascript", AcgNativeBridge.getPackageName());
        assertEquals("official", AcgNativeBridge.getChannel());
        assertEquals("1001", AcgNativeBridge.getProjectId());
        assertEquals("1.0.0", AcgNativeBridge.getAppVersion());
        Locale.setDefault(Locale.TAIWAN);
        // For Locale.TAIWAN the country is kept, giving zh_TW; for Locale.US only the language,
        // en, is returned.
        assertEquals("zh_TW", AcgNativeBridge.getSystemLanguage());
        Locale.setDefault(Locale.US);
        assertEquals("en", AcgNativeBridge.getSystemLanguage());
    }

    @Test
    public void pagesShareMailAndShake() {
        AcgNativeBridge.openUrl("https://x.example/");
        assertEquals("https://x.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        AcgNativeBridge.openPrivacyPolicy();
        assertEquals("https://privacy.example/policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        AcgNativeBridge.openUserAgreement();
        assertEquals("https://privacy.example/agreement.html", shadowOf(activity).getNextStartedActivity().getDataString());
        AcgNativeBridge.openMoreGame();
        assertEquals("https://moregame.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        // The rating page is opened through AcgPayBridge's instance, as a market URI on the
        // package name.
        AcgPayBridge.getInstance().openAppraise();
        assertEquals("market://details?id=org.cocos2dx.javascript", shadowOf(activity).getNextStartedActivity().getDataString());
        AcgNativeBridge.sendMail();
        // Without an app for mailto, sendMail starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestHost.installApp(activity, "mailto");
        AcgNativeBridge.sendMail();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Player Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body carries a PackageName line ended by CRLF.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("PackageName: org.cocos2dx.javascript\r\n"));
        AcgNativeBridge.share();
        // share starts its chooser for a result, with AppActivity.REQUEST_SHARE as the request
        // code.
        assertEquals(AppActivity.REQUEST_SHARE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        AcgNativeBridge.mobileShake("200");
        // The duration text "200" becomes a vibration of 200 ms.
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertFalse(AcgNativeBridge.isMusicActive());
    }

    @Test
    public void exitClosesTheGame() {
        assertTrue(AcgNativeBridge.haveNativeQuit());
        // nativeQuit is run through TestHost.exitStatus, which must yield status 0, and the
        // activity must be finishing afterwards.
        assertEquals(0, TestHost.exitStatus(AcgNativeBridge::nativeQuit));
        assertTrue(activity.isFinishing());
    }
}
