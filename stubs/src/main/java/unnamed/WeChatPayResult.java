/*
 * Stand-in for the WeChat pay SDK's result: retCode 1 paid, 0 failed, 2 cancelled.
 */
package unnamed;

public class WeChatPayResult {
    private final int retCode;
    private final String reason;
    private final int reasonCode;

    public WeChatPayResult(int retCode, String reason, int reasonCode) {
        this.retCode = retCode;
        this.reason = reason;
        this.reasonCode = reasonCode;
    }

    public int getRetCode() { return retCode; }

    public String getReason() { return reason; }

    public int getReasonCode() { return reasonCode; }
}
