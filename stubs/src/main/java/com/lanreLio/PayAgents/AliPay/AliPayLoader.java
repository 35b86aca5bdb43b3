/*
 * Stand-in for the Alipay SDK loader: hands the order to the Alipay app by a VIEW intent and waits
 * for its answer, a broadcast "<package>.ALIPAY_RESULT" with extra resultStatus (9000 paid, 6001
 * cancelled, else failed). With no Alipay app on the device the order fails at once, so the
 * billing answers unpaid.
 */
package com.lanreLio.PayAgents.AliPay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

public class AliPayLoader {

    public static boolean init(Activity activity) {
        return activity != null;
    }

    public static void pay(Activity activity, int id, int price, String name, String desc, String tradeId, final AliPayCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&out_trade_no="
                + Uri.encode(tradeId) + "&total_amount=" + price / 100.0 + "&subject=" + Uri.encode(name) + "&body=" + Uri.encode(desc)));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onPayFail("Alipay is not installed");
            return;
        }
        final Context app = activity.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                app.unregisterReceiver(this);
                String status = String.valueOf(result.getStringExtra("resultStatus"));
                if (status.equals("9000")) {
                    callback.onPaySuccess(status);
                } else if (status.equals("6001")) {
                    callback.onPayCancel(status);
                } else {
                    callback.onPayFail(status);
                }
            }
        };
        IntentFilter filter = new IntentFilter(app.getPackageName() + ".ALIPAY_RESULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        activity.startActivity(intent);
    }
}
