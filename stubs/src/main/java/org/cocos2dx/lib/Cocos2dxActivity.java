/*
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity whose GL thread is the main
 * looper, so runOnGLThread posts the task there.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable task) {
        glHandler.post(task);
    }
}
