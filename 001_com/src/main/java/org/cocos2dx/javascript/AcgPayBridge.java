/*
 * Registers a payment result callback with PayNative and turns each result into a call on the
 * JavaScript AcgSdkMgr, posted to the GL thread. A shared instance is created on first use. init
 * must run before any purchase so that the callback and the activity are in place. payProduct
 * starts a purchase by pay index, and the result arrives later in onPayFinish; the other methods
 * forward to PayNative.
 */
package org.cocos2dx.javascript;

import com.lanreLio.BasePayAgent;
import com.vigame.pay.PayNative;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import unnamed.by;
import unnamed.PayParams;
import unnamed.hd;

public class AcgPayBridge {
    private static AcgPayBridge mInstance;

    private String TAG = "AcgSdk";
    /**
     * Set by init and used only to post JavaScript calls to the GL thread.
     */
    private AppActivity app;

    public static AcgPayBridge getInstance() {
        if (null == mInstance) {
            mInstance = new AcgPayBridge();
        }
        return mInstance;
    }

    public void init(AppActivity app_) {
        app = app_;

        PayNative.setPayResultCallback(new by.b() {
            @Override
            public void onInitPayAgentFinish(BasePayAgent arg1) {
            }

            @Override
            public void onPayFinish(PayParams payResultInfo) {
                // Result codes 0, 1 and 2 each post one JavaScript call; any other code does
                // nothing.
                switch (payResultInfo.getPayResult()) {
                    case 0: { // 支付成功
                        // The price is given as both the price and the income, with the pay id as
                        // the product and a count of 1.
                        hd.pay(payResultInfo.getPayPrice(), String.valueOf(payResultInfo.getPayId()), 1, payResultInfo.getPayPrice(), payResultInfo.getPayType());

                            // Copied to a final local so the Runnable can capture it; for example,
                            // id 3 produces googlePayOnSuccess(3).
                            final int payId = payResultInfo.getPayId();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 重要步骤,Cocos层回调在这里
                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.acg.AcgSdkMgr.googlePayOnSuccess(%d)", payId));
                                }
                            });

                            // Also reaches hd.pay through the shorter overload with income 0, so
                            // each success produces two hd.pay calls.
                            AcgNativeBridge.logPaySuccess(payResultInfo.getPayPrice(), 0, payResultInfo.getPayType());
                        break;
                    }
                    case 1: {// 支付失败
                        // The failure callback carries no pay id to JavaScript.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.googlePayOnFail()");
                            }
                        });

                        break;
                    }
                    case 2: {  // 支付取消
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.acg.AcgSdkMgr.googlePayOnCancel()");
                            }
                        });

                        break;
                    }
                }
            }
        });
    }

    public int getPayType(int payIndex) {
        return PayNative.getButtonType(payIndex);
    }

    public int getMarketType() {
        return PayNative.getMarketType();
    }

    public int getGiftCtrlFlagUse(int payIndex) {
        return PayNative.getGiftCtrlFlagUse(payIndex);
    }

    public void payProduct(int payIndex) {
        // Nothing is returned here; the outcome comes back through onPayFinish.
        PayNative.orderPay(payIndex);
    }

    public boolean isMoreGame() {
        return PayNative.isMoreGame();
    }

    public void openMoreGame() {
        PayNative.openMoreGame();
    }

    // 打开应用商店评分
    public void openMarket(String marketId) {
        PayNative.openMarket(marketId);
    }

    public void openAppraise() {
        PayNative.openAppraise();
    }
}
