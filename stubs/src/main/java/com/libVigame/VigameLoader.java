/*
 * Stand-in for the game SDK's loader: keeps the Application, tracks the current activity and has
 * the pay agents initialised on each activity that is created.
 */
package com.libVigame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.vigame.pay.PayNative;

public class VigameLoader {
    private static Application application;
    private static Activity currentActivity;

    public static void applicationAttachBaseContext(Application app, Context base) {
        application = app;
    }

    public static void applicationOnCreate(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                currentActivity = activity;
                PayNative.initAgents(activity);
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Starts a VIEW intent for url from the current activity; the SDK's pages all open this way. */
    public static void openUrl(String url) {
        Log.i("Vigame", "open " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        currentActivity.startActivity(intent);
    }
}
