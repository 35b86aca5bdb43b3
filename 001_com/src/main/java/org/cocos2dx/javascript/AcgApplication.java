/*
 * Installs MultiDex before handing the base context to VigameLoader, so classes in secondary dex
 * files load before the loader runs; onCreate forwards after the platform setup.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.libVigame.VigameLoader;

public class AcgApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        VigameLoader.applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        VigameLoader.applicationAttachBaseContext(this, base);
    }
}
