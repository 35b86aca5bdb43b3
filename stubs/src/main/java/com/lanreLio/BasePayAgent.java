/*
 * Stand-in for the game SDK's pay agent base: loads the agent's fee table from assets into
 * mFeeInfo and hands init and pay results on to PayNative.
 */
package com.lanreLio;

import android.app.Activity;
import android.util.Log;

import com.vigame.pay.PayNative;

import java.io.InputStream;

import unnamed.FeeInfo;
import unnamed.PayParams;

public abstract class BasePayAgent {
    protected FeeInfo mFeeInfo;
    private boolean inited = false;

    public abstract int getPayType();

    public abstract String getFeeInfoFileName();

    public abstract int getPayAttribute();

    public abstract boolean init(Activity activity);

    public abstract void pay(Activity activity, PayParams payParams);

    public boolean isInited() {
        return inited;
    }

    public FeeInfo getFeeInfo() {
        return mFeeInfo;
    }

    protected boolean initFeeInfo(Activity activity) {
        try (InputStream in = activity.getAssets().open(getFeeInfoFileName())) {
            mFeeInfo = FeeInfo.parse(in);
            return true;
        } catch (Exception e) {
            Log.e("BasePayAgent", "fee table " + getFeeInfoFileName() + " not loaded", e);
            return false;
        }
    }

    protected void onInitFinish() {
        inited = true;
        PayNative.onInitPayAgentFinish(this);
    }

    protected void onPayFinish(PayParams payParams) {
        PayNative.onPayFinish(payParams);
    }
}
