/*
 * Robolectric tests of the dmservice code: an AdNotify posts a notification whose tap opens its
 * URL, and Payment keeps daily and monthly pay totals in the shared preferences file
 * PayUtilsPrefsFile. The tests read and rewrite that file directly to force the cap and reset
 * cases. Each test builds a fresh activity, which serves as the Context for every call.
 */
package com.google.dmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DmServiceTest {
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This file holds the keys PayAmountOfDay, PayAmountOfMonth and RecentPayMillis that the
        // tests below read and edit, so an edit here steers Payment's next check.
        prefs = activity.getSharedPreferences("PayUtilsPrefsFile", 0);
    }

    @Test
    public void notificationOpensItsUrl() {
        AdNotify notify = new AdNotify(activity);
        notify.mNotifyIconId = android.R.drawable.star_on;
        notify.mNotifyTitle = "New level";
        notify.mNotifyMessage = "Come back";
        notify.mNotifyUrl = "https://x.example/level";
        notify.Notify();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(android.R.drawable.star_on, posted.getSmallIcon().getResId());
        // Masking the flags keeps only the auto-cancel bit, so other flags on the notification do
        // not affect the check.
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals("https://x.example/level", shadowOf(posted.contentIntent).getSavedIntent().getDataString());
        // After Notify, getInstance returns this same AdNotify.
        assertEquals(notify, AdNotify.getInstance());
    }

    /** The manifest's MM channel (3003) turns the caps on: over 60 a day or 150 a month. */
    @Test
    public void paymentsCountTowardTheCaps() {
        assertEquals("3003", MMPayUtils.getMMChannelID(activity));
        // 30 plus 30 makes 60, which is not over the daily cap; the payment of 1 below makes 61
        // and passes it.
        Payment.onPaySuccess(activity, 30);
        Payment.onPaySuccess(activity, 30);
        assertEquals(2, Payment.getPayTimes(activity));
        assertFalse(Payment.isAmountLimitReached(activity));
        Payment.onPaySuccess(activity, 1);
        assertTrue(Payment.isAmountLimitReached(activity));
        // With today's total set back to 0, a month total of 151 alone is over the 150 cap.
        prefs.edit().putInt("PayAmountOfDay", 0).putInt("PayAmountOfMonth", 151).commit();
        assertTrue(Payment.isAmountLimitReached(activity));
    }

    @Test
    public void aNewDayAndMonthResetTheTotals() {
        Payment.onPaySuccess(activity, 20);
        // A check on the same day as the payment leaves both totals at 20.
        Payment.checkReset(activity);
        assertEquals(20, prefs.getInt("PayAmountOfDay", -1));
        assertEquals(20, prefs.getInt("PayAmountOfMonth", -1));
        // Moving the last payment 40 days back puts it in an earlier day and month, so the next
        // check clears both totals.
        prefs.edit().putLong("RecentPayMillis", System.currentTimeMillis() - 40L * 24 * 3600 * 1000).commit();
        Payment.checkReset(activity);
        assertEquals(0, prefs.getInt("PayAmountOfDay", -1));
        assertEquals(0, prefs.getInt("PayAmountOfMonth", -1));
    }
}
