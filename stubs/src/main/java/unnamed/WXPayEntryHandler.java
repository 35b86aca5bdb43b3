/*
 * Stand-in for the WeChat SDK's pay entry handler: logs the response and hands a pay response to
 * WeChatPay's waiting order.
 */
package unnamed;

public class WXPayEntryHandler extends WXEntryHandler {
    @Override
    protected void onResp(int errCode, String errStr) {
        super.onResp(errCode, errStr);
        WeChatPay.getInstance().onResp(errCode, errStr);
    }
}
