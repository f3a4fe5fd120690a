/*
 * Parses date strings of one fixed pattern and renders elapsed time as Chinese relative text,
 * using fixed unit lengths in milliseconds.
 */
package com.app.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class JDateKit {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * A month is taken as 30 days and a year as 365 days, regardless of the calendar.
     */
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * 解析"yyyy-MM-dd HH:mm:ss"格式；无法解析时返回null
     */
    public static Date getDateByDateStr(String str) {
        try {
            // A new SimpleDateFormat per call avoids sharing one, since the class is not
            // thread-safe; str must not be null, as only ParseException is caught.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 距现在的时间：刚刚、n分钟前、n小时前、n天前、n个月前、n年前；date为null时返回空串
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, which lands in the first branch.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Integer division truncates; e.g. a diff of 7,140,000 ms divided by 3,600,000 gives
            // 1.
            return diff / HOUR + "小时前";
        } else if (diff < MONTH) {
            return diff / DAY + "天前";
        } else if (diff < YEAR) {
            return diff / MONTH + "个月前";
        }
        return diff / YEAR + "年前";
    }
}
