/*
 * Stand-in for the Alipay loader's result callback.
 */
package com.lanreLio.PayAgents.AliPay;

public interface AliPayCallback {
    void onPaySuccess(String reason);

    void onPayFail(String reason);

    void onPayCancel(String reason);
}
