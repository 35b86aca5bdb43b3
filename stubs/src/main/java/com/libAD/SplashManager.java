/*
 * Stand-in for the game SDK's splash manager: keeps the callback that its splash screen would call
 * on entering the game; there is no splash screen here.
 */
package com.libAD;

import android.app.Activity;

public class SplashManager {
    private static final SplashManager instance = new SplashManager();
    private SplashCallback callback;

    public interface SplashCallback {
        void onEnterMainActivity(Activity activity);
    }

    public static SplashManager getInstance() {
        return instance;
    }

    public void setSplashCallback(SplashCallback callback) {
        this.callback = callback;
    }
}
