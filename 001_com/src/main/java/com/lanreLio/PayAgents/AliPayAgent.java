/*
 * Pays through Alipay for items listed in feedata_ali.xml and reports every outcome by setting a
 * result code on PayParams and calling onPayFinish. init loads the fee table and the Alipay loader
 * before marking the agent ready; pay finds the item by id and price, fills in code and
 * description, and maps the loader's callbacks to 0 success, 1 failure and 2 cancel.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;

import com.google.extra.platform.Utils;
import com.lanreLio.BasePayAgent;
import com.lanreLio.PayAgents.AliPay.AliPayCallback;
import com.lanreLio.PayAgents.AliPay.AliPayLoader;

import unnamed.FeeInfo;
import unnamed.PayParams;

public class AliPayAgent extends BasePayAgent {
	private static final String TAG = "AliPayAgent";

	public static final int PAYTYPE = 10;

	public static final int PAYATTR = 2;

	public static final String PAYFILE = "feedata_ali.xml";

	@Override
	public int getPayType() {
		return PAYTYPE;
	}

	@Override
	public String getFeeInfoFileName() {
		return PAYFILE;
	}

	@Override
	public int getPayAttribute() {
		return PAYATTR;
	}

	@Override
	public boolean init(Activity activity) {

		if (isInited()) {
			return true;
		}

		if (initFeeInfo(activity) == false) {
			return false;
		}

		if (AliPayLoader.init(activity) == false) {
			return false;
		}

		onInitFinish();

		return true;
	}

	@Override
	public void pay(Activity activity, final PayParams payParams) {

		// A call before init finishes starts init but still fails this attempt with -2, so the
		// caller must pay again.
		if (isInited() == false) {
			init(activity);
			payParams.setPayResult(-2);
			onPayFinish(payParams);
			return;
		}

		int id = payParams.getPayId();
		int price = payParams.getPayPrice();

		FeeInfo.FeeItem feeItem = mFeeInfo.getFeeItem(id, price);

		// -3 means no fee item matches both the id and the price.
		if (feeItem == null) {
			payParams.setPayResult(-3);
			onPayFinish(payParams);
			return;
		}

		String code = feeItem.getCode();
		// The name sent to Alipay is the app name, a dash, then the item description.
		String name = Utils.getAppName() + "-" + feeItem.getDesc();

		payParams.setPayCode(code);
		payParams.setPayDesc(name);

		AliPayLoader.pay(activity, id, price, name, name, payParams
				.getTradeId(), new AliPayCallback() {

			@Override
			public void onPaySuccess(String reason) {
				payParams.setReason(reason);
				payParams.setPayResult(0);
				AliPayAgent.this.onPayFinish(payParams);
			}

			@Override
			public void onPayFail(String reason) {
				payParams.setReason(reason);
				payParams.setPayResult(1);
				AliPayAgent.this.onPayFinish(payParams);
			}

			@Override
			public void onPayCancel(String reason) {
				payParams.setReason(reason);
				payParams.setPayResult(2);
				AliPayAgent.this.onPayFinish(payParams);
			}
		});
	}

}
