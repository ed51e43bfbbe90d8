package com.zenlevio.common.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats "yyyy-MM-dd" dates for display.
 */
public class DateUtils {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * "2016-03-08" gives "03月08日".
     */
    public static String formatDateString(String date) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(parse(date));
    }

    /**
     * The weekday character that follows "星期", e.g. "一" for a Monday and "日" for a Sunday.
     */
    public static String formatWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
