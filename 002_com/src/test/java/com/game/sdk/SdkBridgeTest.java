/*
 * Robolectric tests of the Laya shell's SdkBridge and of VigameMgr under it. Each test builds a
 * MainActivity, so SdkMgr.init has run, and then clears the log. The tests check the JS calls
 * captured by TestHost, and the log lines under tag "hd", which analytics() returns in order. They
 * also check the activities started and CrashReport's state.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.Vigame.VigameMgr;
import com.tencent.bugly.crashreport.CrashReport;

import host.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** What the Laya shell's SdkBridge and VigameMgr do, with what JS is handed on stdout. */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {
    private MainActivity activity;

    @Before
    public void start() {
        TestHost.captureJs();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing after the activity is built drops startup log lines, so analytics() lists only
        // what the test itself causes.
        ShadowLog.clear();
    }

    @After
    public void restore() {
        TestHost.release();
    }

    private static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hd")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void rewardVideo() {
        SdkBridge.jsb_isRewardVideoReady(7, "video");
        // A callId of -1 gets no reply, so only the call with callId 7 appears.
        SdkBridge.jsb_isRewardVideoReady(-1, "video");
        assertEquals("[js] SdkBridge.jsb_isRewardVideoReady <- {\"callId\":7,\"ready\":true}\n", TestHost.js());
        SdkBridge.jsb_showRewardVideo("video");
        // A completed reward video sends the reward callback before the close callback.
        assertEquals("[js] js_on_reward_video_reward()\n[js] js_on_reward_video_close()\n", TestHost.js());
        SdkBridge.jsb_showRewardVideo("level_fail_mfzs");
        // The position level_fail_mfzs answers with the fail callback only.
        assertEquals("[js] js_on_reward_video_fail()\n", TestHost.js());
    }

    @Test
    public void purchaseAnswersJs() {
        // The purchase tests call jsb_initIAP first, here with an empty JSON object.
        SdkBridge.jsb_initIAP("{}");
        SdkBridge.jsb_recharge(1);
        // Without an app for alipays, the failure message is passed to JS as a quoted string.
        assertEquals("[js] js_on_purchased_fail_vigame(\"Alipay is not installed\")\n", TestHost.js());
        TestHost.installApp(activity, "alipays");
        // Recharging 3.9 ends in success for product 3, with " 0" as the callback's second
        // argument.
        SdkBridge.jsb_recharge(3.9);
        TestHost.js();
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".ALIPAY_RESULT").putExtra("resultStatus", "9000"));
        assertEquals("[js] js_on_purchased_success_vigame(3 , \" 0\")\n", TestHost.js());
        // The pay record for this purchase is logged with total 3000.0, item 3, count 1, price
        // 3000.0 and method 10.
        assertEquals("pay 3000.0 3 x1 at 3000.0 by 10", analytics().get(0));
    }

    @Test
    public void wechatAnswerComesThroughTheEntryActivities() {
        SdkBridge.jsb_initIAP("{}");
        TestHost.installApp(activity, "weixin");
        // Product 2 at price 1200 with pay type 11; the entry activity's errcode and errstr carry
        // the answer.
        VigameMgr.getInstance().orderPay(2, 1200, 11, "");
        Robolectric.buildActivity(com.dn.cpyr.mxlx.WXPayEntryActivity.class, new Intent()
                .putExtra("_wxapi_baseresp_errcode", -2).putExtra("_wxapi_baseresp_errstr", "user cancelled")).setup();
        // On errcode -2, the errstr text goes to JS as the failure message.
        assertEquals("[js] js_on_purchased_fail_vigame(\"user cancelled\")\n", TestHost.js());
        VigameMgr.getInstance().orderPay(2, 1200, 11, "");
        Robolectric.buildActivity(com.dn.tgxm.fkzy.wxapi.WXPayEntryActivity.class, new Intent()
                .putExtra("_wxapi_baseresp_errcode", 0)).setup();
        assertEquals("[js] js_on_purchased_success_vigame(2 , \" 0\")\n", TestHost.js());
    }

    /** Each statistics kind reaches the analytics with its values; an unknown kind or bad JSON is dropped. */
    @Test
    public void umengStatisticsAndEvents() {
        SdkBridge.jsb_umengStatistics("{\"type\":\"startLevel\",\"level\":\"2\"}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"finishLevel\",\"level\":\"2\",\"score\":\"90\"}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"pay\",\"amount\":6,\"unit\":1,\"coin\":60}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"pay\",\"item\":\"gem\",\"total\":12,\"count\":2,\"price\":6,\"method\":10}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"buy\",\"item\":\"skin\",\"amount\":1,\"price\":50}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"signIn\",\"userId\":\"u1\"}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"playerLevel\",\"level\":7}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"event\",\"id\":\"box\",\"params\":\"{\\\"n\\\":\\\"1\\\"}\"}");
        // An unknown type, and a failLevel with no level, make UmengMgr.handle throw and leave no
        // analytics line.
        SdkBridge.jsb_umengStatistics("{\"type\":\"teleport\"}");
        SdkBridge.jsb_umengStatistics("{\"type\":\"failLevel\"}");
        // jsb_umengEvent parses its JSON, and text that is not JSON becomes an empty map, as the
        // last expected line shows.
        SdkBridge.jsb_umengEvent("shop", "{\"n\":2}");
        SdkBridge.jsb_umengEvent("shop", "not json");
        TestHost.js();
        // finishLevel carries its optional score, and the sign-in line shows null for the provider
        // that the message left out.
        List<String> expected = List.of("startLevel 2", "finishLevel 2 90", "pay 6.0 1.0 60", "pay 12.0 gem x2 at 6.0 by 10",
                "buy skin x1 at 50.0", "profileSignIn u1 null", "setPlayerLevel 7", "event box {n=1}",
                "event shop {n=2}", "event shop {}");
        assertEquals(expected, analytics());
    }

    @Test
    public void privacyAgreementAndRestart() {
        SdkBridge.jsb_openPrivacyPolicy(1);
        SdkBridge.jsb_openUserAgreement(2);
        // getNextStartedActivity hands intents back newest first, so the restart is read before
        // the agreement and the policy.
        SdkBridge.jsb_restartApp(3);
        TestHost.js();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags are exactly NEW_TASK and CLEAR_TASK, and the old activity is finishing
        // afterwards.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals("https://privacy.example/agreement.html", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://privacy.example/policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buglyCallsReachBugly() {
        BuglyProxy.SetUserId("player-1");
        BuglyProxy.SetTag(12);
        BuglyProxy.PostException("boom");
        TestHost.js();
        // PostException logs its message under tag BuglyProxy.
        assertEquals("PostException : boom", ShadowLog.getLogsForTag("BuglyProxy").get(0).msg);
        assertEquals("player-1", CrashReport.getUserId());
        // The tag given to BuglyProxy.SetTag is read back from CrashReport as the user scene tag.
        assertEquals(12, CrashReport.getUserSceneTagId(activity));
    }

    @Test
    public void vigameServices() {
        VigameMgr mgr = VigameMgr.getInstance();
        assertEquals("official", mgr.getChannel());
        // getValueForKey returns text, "5" for level_gift here.
        assertEquals("5", mgr.getValueForKey("level_gift"));
        assertTrue(mgr.isAdBeOpenInLevel("level_win", 3));
        boolean[] used = {true};
        mgr.useCDKey("FREE-GEMS", (ok, message) -> used[0] = ok);
        // used starts as true, so false shows the callback ran and did not accept FREE-GEMS.
        assertEquals(false, used[0]);
        mgr.reporPushData();
        mgr.respondPushClick();
        // respondPushClick starts a view of the push's page.
        assertEquals("https://moregame.example/new", shadowOf(activity).getNextStartedActivity().getDataString());
        // quitApp must yield exit status 0 and leave the activity finishing.
        assertEquals(0, TestHost.exitStatus(mgr::quitApp));
        assertTrue(activity.isFinishing());
    }
}
