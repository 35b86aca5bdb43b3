/*
 * Creates a WXPayEntryHandler, hands this activity to its onCreate and then finishes at once;
 * intents that arrive later go to the same handler.
 */
package com.dn.cpyr.mxlx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.WXPayEntryHandler;

public class WXPayEntryActivity extends Activity {

	private WXPayEntryHandler delegate = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new WXPayEntryHandler();
        delegate.onCreate(this);
        finish();
    }
    
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // delegate stays null until onCreate has run, so an earlier intent is dropped.
        if (delegate != null) {
        	delegate.onNewIntent(intent);
        }
    }
}
