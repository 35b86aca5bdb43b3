/*
 * Thin wrappers over android.util.Log: the one-argument forms log under a fixed tag, and isDebug
 * returns the constant ENABLE.
 */
package com.google.extra;

import android.util.Log;

public class Debug {
	
	public static final boolean ENABLE = true;
	
	public static void Log(String info) {
		Log.d("weibianGame", info);	
	}

	public static void Error(String info){
		Log.e("weibianGame", info);	
	}
	
	public static void Log(String tag, String info){
		Log.d(tag, info);	
	}

	public static boolean isDebug() {
		return ENABLE;
	}
	
}
