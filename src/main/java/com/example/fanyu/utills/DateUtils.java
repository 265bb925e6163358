package com.example.fanyu.utills;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates in the device's time zone.
 */
public class DateUtils {

    /**
     * The date in format; "" for a null date.
     */
    public static String dateToString(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Parses text in format; null when it doesn't match.
     */
    public static Date stringtoDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrDate(String format) {
        return dateToString(new Date(), format);
    }

    /**
     * A Unix time in seconds, in format.
     */
    public static String timestampToDateStr(long seconds, String format) {
        return dateToString(new Date(seconds * 1000), format);
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /**
     * The month, 1 for January.
     */
    public static int getMonth(Date date) {
        return get(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * A duration in milliseconds as HH:mm:ss (hours may pass 24); negative counts as 0.
     */
    public static String generateTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
