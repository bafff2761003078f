package com.drataren.xunhao.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getTodayStr() {
        return longToStr(System.currentTimeMillis());
    }

    /**
     * Formats as yyyy-MM-dd.
     */
    public static String longToStr(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 0 (not set) gives today.
     */
    public static Calendar longToCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        if (time != 0) {
            calendar.setTimeInMillis(time);
        }
        return calendar;
    }

    /**
     * A picked date is valid when it is not in the future.
     */
    public static boolean isValid(Calendar calendar) {
        return !calendar.after(Calendar.getInstance());
    }

    /**
     * The given day (month from 0) at 00:00.
     */
    public static long datePickerTolong(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static boolean isOneSecondLater(long time) {
        return System.currentTimeMillis() - time >= 1000;
    }
}
