/*
 * Stand-in for the game SDK's order: what is paid, by which agent, and how it ended.
 */
package unnamed;

public class PayParams {
    private final int payId;
    private final int payPrice;
    private final int payType;
    private final String userdata;
    private final String tradeId;
    private int payResult = -1;
    private String payCode;
    private String payDesc;
    private String reason;
    private int reasonCode;

    public PayParams(int payId, int payPrice, int payType, String userdata, String tradeId) {
        this.payId = payId;
        this.payPrice = payPrice;
        this.payType = payType;
        this.userdata = userdata;
        this.tradeId = tradeId;
    }

    public int getPayId() { return payId; }

    public int getPayPrice() { return payPrice; }

    public int getPayType() { return payType; }

    public String getUserdata() { return userdata; }

    public String getTradeId() { return tradeId; }

    public int getPayResult() { return payResult; }

    public void setPayResult(int payResult) { this.payResult = payResult; }

    public void setPayCode(String payCode) { this.payCode = payCode; }

    public String getPayDesc() { return payDesc; }

    public void setPayDesc(String payDesc) { this.payDesc = payDesc; }

    public String getReason() { return reason; }

    public void setReason(String reason) { this.reason = reason; }

    public void setReasonCode(int reasonCode) { this.reasonCode = reasonCode; }
}
