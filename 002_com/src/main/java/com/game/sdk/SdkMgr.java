package com.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.game.Vigame.VigameMgr;
import com.game.base.BaseUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts the SDK side of the Laya game on its activity and restarts the game on request.
 */
public class SdkMgr {
    private static final SdkMgr instance = new SdkMgr();
    private Activity activity;

    public static SdkMgr getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        BaseUtil.init(activity);
        VigameMgr.getInstance().init(activity);
        BuglyProxy.InitContext(activity);
        CrashReport.initCrashReport(activity.getApplicationContext());
    }

    /** Starts the game's activity in a new task in place of the old one. */
    public void restartApp() {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
