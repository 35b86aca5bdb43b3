/*
 * Gives each launch to a WXPayEntryHandler built in onCreate, then finishes the activity; intents
 * delivered afterward go to that same handler.
 */
package com.dn.cpyr.mbdzz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.WXPayEntryHandler;

public class WXPayEntryActivity extends Activity {
    private WXPayEntryHandler payHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payHandler = new WXPayEntryHandler();
        payHandler.onCreate(this);

        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The guard skips forwarding if onCreate has not yet set the handler.
        if (payHandler != null) {
            payHandler.onNewIntent(intent);
        }
    }
}
