/*
 * Builds and posts a system notification whose tap opens mNotifyUrl with a VIEW intent, using
 * whichever notification API the running Android version offers. Callers construct it with a
 * Context, which also records it as the shared instance, then fill the public fields and call
 * Notify. Each call posts under an id taken from the clock, so notifications posted at different
 * milliseconds do not replace each other.
 */
package com.google.dmservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class AdNotify {
    /**
     * Holds the most recently constructed AdNotify; null until the constructor first runs.
     */
    private static AdNotify instance = null;

    public int mNotifyIconId;

    public String mNotifyTip;
    public String mNotifyTitle;
    public String mNotifyMessage;
    public String mNotifyUrl;

    private Context context = null;

    private Notification notification;
    private NotificationManager notificationManager;

    public AdNotify(Context ctx) {
        context = ctx;
        instance = this;
    }

    public static AdNotify getInstance() {
        return instance;
    }

    public void Notify() {
        String url = mNotifyUrl;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(19);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // Below API 11 the old constructor is used and setLatestEventInfo is found by reflection;
        // if that lookup or call fails, nothing is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            notification = new Notification(mNotifyIconId, mNotifyTip, System.currentTimeMillis());

            try {
                Method method = notification.getClass().getMethod("setLatestEventInfo",
                        new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class });
                method.invoke(notification, new Object[] { this.context, mNotifyTitle, mNotifyMessage, pendingIntent });
            } catch (Exception e) {
                Log.w("AdNotify", "Method not found", e);
                return;
            }
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)) {
            Notification.Builder builder = new Notification.Builder(this.context)
                    .setSmallIcon(mNotifyIconId)
                    .setContentTitle(mNotifyTitle)
                    .setContentText(mNotifyMessage)
                    .setContentIntent(pendingIntent);
            // getNotification is the pre-API-16 name for build.
            notification = builder.getNotification();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(this.context)
                    .setSmallIcon(mNotifyIconId)
                    .setContentTitle(mNotifyTitle)
                    .setContentText(mNotifyMessage)
                    .setContentIntent(pendingIntent).build();
        }

        // Replaces any defaults with sound only; auto-cancel removes the notification once it is
        // tapped.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Casting the clock to int keeps only its low 32 bits as the id.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
