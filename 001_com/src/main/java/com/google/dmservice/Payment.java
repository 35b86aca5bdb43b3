/*
 * Keeps a payment record in the PayUtilsPrefsFile preferences: last payment time, payment count,
 * and day and month totals. onPaySuccess adds a payment, checkReset zeroes the day and month
 * totals when the calendar day or month differs from the last payment, and isAmountLimitReached
 * compares those totals with fixed caps, so totals only fall back to zero through checkReset.
 * Every method casts the Context to Activity, so any other context throws ClassCastException.
 */
package com.google.dmservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class Payment {
    public static void onPaySuccess(Context context, int price) {
        long now = System.currentTimeMillis();

        SharedPreferences prefs =  ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0);
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putLong("RecentPayMillis", now);
        localEditor.commit();

        int payTimes = getPayTimes(context);
        payTimes += 1;
        setPayTimes(context, payTimes);

        addPayAmount(context, price);
    }

    public static int getPayTimes(Context context)  {

    	return ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0).getInt("PayTimes", 0);
    }

    public static boolean isAmountLimitReached(Context context) {
    	String ca = MMPayUtils.getMMChannelID(context);
        if (ca == null) {
            ca = "0";
        }

        // A non-numeric channel id makes parseLong throw NumberFormatException; null becomes "0",
        // which turns the caps off.
        long l = Long.parseLong(ca);

        if (l > 0L) {
            SharedPreferences msp =  ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0);

            int amountDay = msp.getInt("PayAmountOfDay", 0);
            int amountMonth= msp.getInt("PayAmountOfMonth", 0);

            // The caps are strict: a day total of exactly 60 or a month total of 150 still passes,
            // while 61 or 151 does not.
            if (amountDay > 60) {
                return true;
            }

            if (amountMonth > 150) {
                return true;
            }
        }

        return false;
    }

    public static void checkReset(Context context) {
        long recentMillis = getRecentPayMillis(context);

        if (recentMillis <= 0L) {
            return;
        }

        long now = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        // Field 6 is DAY_OF_YEAR and 2 is MONTH; these alone leave out the year, so a payment on
        // the same date a year earlier counts as the same day and month.
        int nowDay = cal.get(6);
        int nowMonth = cal.get(2);

        cal.setTimeInMillis(recentMillis);
        int recentDay = cal.get(6);
        int recentMonth = cal.get(2);

        // For example, day 40 after day 20 gives 20, over 16, so the pay count returns to 0; a
        // span over New Year gives a negative delta and leaves the count.
        int delta = nowDay - recentDay;
        if (delta > 16) {
            setPayTimes(context, 0);
        }

        // Both totals share one editor and one commit; the payment time is not touched here, only
        // by onPaySuccess.
        SharedPreferences prefs =  ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0);
        SharedPreferences.Editor localEditor = prefs.edit();

        if (nowDay != recentDay) {
            localEditor.putInt("PayAmountOfDay", 0);
        }

        if (nowMonth != recentMonth) {
            localEditor.putInt("PayAmountOfMonth", 0);
        }

        localEditor.commit();
    }

    private static long getRecentPayMillis(Context context) {
        return ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0).getLong("RecentPayMillis", 0L);
    }

    private static void setPayTimes(Context context, int times) {
        SharedPreferences prefs =  ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0);

        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putInt("PayTimes", times);
        localEditor.commit();
    }

    private static void addPayAmount(Context context, int price) {
        SharedPreferences prefs =  ((Activity) context).getSharedPreferences("PayUtilsPrefsFile", 0);
        SharedPreferences.Editor localEditor = prefs.edit();
        int amountDay = prefs.getInt("PayAmountOfDay", 0);
        int amountMonth = prefs.getInt("PayAmountOfMonth", 0);

        // Both totals grow by the same price, e.g. 20 and 100 with price 6 become 26 and 106.
        localEditor.putInt("PayAmountOfDay", amountDay + price);
        localEditor.putInt("PayAmountOfMonth", amountMonth + price);
        localEditor.commit();
    }
}
