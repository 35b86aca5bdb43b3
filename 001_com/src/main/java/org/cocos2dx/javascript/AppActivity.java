/*
 * The Cocos game's activity: starts the engine, then the native bridge that the game's JS calls.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /** Request code of the share chooser that AcgNativeBridge starts. */
    public static final int REQUEST_SHARE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcgNativeBridge.init(this);
    }
}
