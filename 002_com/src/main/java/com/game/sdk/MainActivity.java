package com.game.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Laya game's activity: the engine runs in it, and the SDK side is started here.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkMgr.getInstance().init(this);
    }
}
