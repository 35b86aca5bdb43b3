/*
 * Hands each launch to a WXEntryHandler built in onCreate, then closes the activity at once.
 */
package com.dn.cpyr.mbdzz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.WXEntryHandler;

public class WXEntryActivity extends Activity {
	private WXEntryHandler wxHandler = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxHandler = new WXEntryHandler();
		wxHandler.onCreate(this);

		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Skips forwarding if onCreate has not set the handler yet.
		if (wxHandler != null) {
			wxHandler.onNewIntent(intent);
		}
	}

}
