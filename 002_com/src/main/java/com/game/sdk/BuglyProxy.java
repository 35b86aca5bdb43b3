/*
 * Thin static wrapper over Bugly's CrashReport that sets a user id and a scene tag and reports
 * handled exceptions.
 */
package com.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyProxy {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    private static Context m_context;

    public static void InitContext(Context context){
        m_context = context;
    }

    public static void SetUserId(String value){
        CrashReport.setUserId(value);
    }

    /**
     * Passes the context stored by InitContext, so InitContext must run first, or a null context
     * is handed to CrashReport.
     */
    public static void SetTag(int value){
        CrashReport.setUserSceneTag(m_context, value);
    }

    public static void PostException(final String content){
        m_Handler.post(new Runnable(){
            public void run() {
                String TAG = "BuglyProxy";
                Log.d(TAG, "PostException : "+content);
                CrashReport.postCatchedException(new Throwable(content)); // bugly会将这个throwable上报
            }
        });
    }
}
