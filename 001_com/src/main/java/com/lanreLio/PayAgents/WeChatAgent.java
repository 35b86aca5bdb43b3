/*
 * Pays through WeChat, taking the description from PayParams or, if that is empty, from the fee
 * item for the id and price in feedata_wx.xml. The outcome arrives through WeChatPay's callback
 * and is mapped onto PayParams before onPayFinish.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;

import com.lanreLio.BasePayAgent;

import unnamed.FeeInfo;
import unnamed.PayParams;
import unnamed.WeChatPay;
import unnamed.WeChatPayResult;

public class WeChatAgent extends BasePayAgent {
	public static final int PAYTYPE = 11;
	
	public static final int PAYATTR = 2;
	
	public static final String PAYFILE = "feedata_wx.xml";
	
	/**
	 * init sets this whether or not the fee file loads, so a second init returns at once; pay
	 * checks the base class's isInited() instead.
	 */
	boolean isInited = false;
	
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
		if (isInited) return true;
		
		if (initFeeInfo(activity)) {
			// Readiness reaches the base class through this callback, not through init's return
			// value.
			WeChatPay.getInstance().init(activity, new WeChatPay.InitCallback() {
				@Override
				public void onInitFinish() {
					WeChatAgent.this.onInitFinish();
				}
			});
		}
		
		return isInited = true;
	}
	
	@Override
	public void pay(Activity activity, final PayParams payParams) {
		if (!isInited()) {
			payParams.setPayResult(-2);
			onPayFinish(payParams);
			return;
		}
		
		int id = payParams.getPayId();
		int price = payParams.getPayPrice();
		String name = payParams.getPayDesc();
		
		String extraData = payParams.getUserdata();
		
		if (name == null || name.length() <= 0) {
			FeeInfo.FeeItem feeItem;
			if ((feeItem = mFeeInfo.getFeeItem(id, price)) == null) {
				payParams.setPayResult(-3);
				onPayFinish(payParams);
				return;
			}
			
			name = feeItem.getDesc();
			payParams.setPayDesc(name);
		}
		
		// The fee item's own description may also be empty, which fails with -3 as well.
		if (name == null || name.length() <= 0) {
			payParams.setPayResult(-3);
			onPayFinish(payParams);
			return;
		}
		
		//开始支付
		WeChatPay.getInstance().pay(price, name, extraData, payParams.getTradeId(), new WeChatPay.ResultCallback() {
			@Override
			public void onResult(WeChatPayResult result) {
				
				payParams.setReason(result.getReason());
				payParams.setReasonCode(result.getReasonCode());
				
				// WeChat codes are remapped: 1 becomes success 0, 0 becomes failure 1, and 2 stays
				// cancel; any other code leaves the result unset but still finishes.
				int retCode = result.getRetCode();
				if (retCode == 1) {
					payParams.setPayResult(0);
				} else if (retCode == 0) {
					payParams.setPayResult(1);
				} else if (retCode == 2) {
					payParams.setPayResult(2);
				}
				
				WeChatAgent.this.onPayFinish(payParams);
			}
		});
	}

}
