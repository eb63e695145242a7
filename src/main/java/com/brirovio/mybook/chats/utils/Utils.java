package com.brirovio.mybook.chats.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Chat helpers. Dates travel as UTC text in the form "yyyy-MM-dd HH:mm:ss" (the chat server's
 * form too), for example "2024-03-04 18:30:00".
 */
public class Utils {

    private static final String UTC_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The UTC text of a date, for example "2024-03-04 18:30:00".
     */
    public static String formatToUTC(Date date) {
        // SimpleDateFormat is not thread-safe, so each call makes its own instead of sharing a
        // static one.
        SimpleDateFormat utcFormat = new SimpleDateFormat(UTC_PATTERN);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat.format(date);
    }

    /**
     * A UTC date text as made by formatToUTC, shown in the phone's time zone with the given
     * pattern: "2024-03-04 18:30:00" with "MMM d" gives "Mar 5" in India (UTC+5:30). Text that
     * does not parse gives "".
     */
    public static String getLocalDate(String utcDate, String pattern) {
        SimpleDateFormat utcFormat = new SimpleDateFormat(UTC_PATTERN);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utcFormat.parse(utcDate);
            // This format has no zone set, so it uses the phone's default time zone. That is where
            // the UTC time turns local.
            return new SimpleDateFormat(pattern).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Whether a service of this app with the given class is running.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so none is cut off by a limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * dp in pixels for a display density factor (DisplayMetrics.density), rounded: 200 dp at 2.0
     * is 400 px.
     */
    public static int convertDpToPixel(float density, float dp) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, which gives 23 px.
        return Math.round(dp * density);
    }
}
