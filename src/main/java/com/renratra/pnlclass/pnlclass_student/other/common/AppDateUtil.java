package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具类
 * Server times are Unix seconds; the methods say where they take milliseconds instead. All
 * formatting uses the device's default time zone.
 */
public class AppDateUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatY_M_D_H_M_Ss = "yyyy-MM-dd HH:mm:ss";
    /** Used inside upload keys and file names, so it holds no spaces or colons. */
    public static final String dateFormatY_M_D_H_M_S = "yyyy_MM_dd_HH_mm_ss";
    /** Name of an uploaded score; getSQDate turns it back into a readable date. */
    public static final String dateFormatYMDHM_upLoad = "yyyy:MM:dd:HH:mm:ss";
    public static final String dateFormatCamera = "yyyyMMdd_HHmmss";
    public static final String chatDateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String chatDateFormatYMDHMS2 = "yyyy.MM.dd HH:mm";
    public static final String dateFormatYMD = "yyyy年MM月dd日";
    public static final String dateFormatYMD2 = "yyyy年M月d日";
    public static final String dateFormatYMD22 = "yyyy.MM.dd";
    /** English counterpart of dateFormatYMD. */
    public static final String dateFormatYMD33 = "MM/dd/yyyy";
    public static final String deteFormstY_M2 = "yyyy年MM月";
    public static final String dateFormatMD = "MM-dd";
    public static final String dateFormatMD1 = "MM月dd日";
    public static final String dateFormatMD2 = "M月d日";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatHM2 = "HH:mm";
    public static final String dateFormatH = "HH";
    public static final String dateFormatD = "d";
    /** English formats, used with getEnglishTime. */
    public static final String enFormat = "EEE, MMM d HH:mm";
    public static final String enMMMMyyyyFormat = "MMMM yyyy";

    private static final String[] WEEK_CN = {"日", "一", "二", "三", "四", "五", "六"};

    /** Formats a time given in seconds. */
    public static String getStringByFormat(long seconds, String format) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe; seconds *
        // 1000L is long arithmetic, so large second values do not overflow.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /** As getStringByFormat, but an unset time (0 or -1, e.g. a padding day) gives "". */
    public static String getStringByFormat1(long seconds, String format) {
        return seconds <= 0 ? "" : getStringByFormat(seconds, format);
    }

    /** Formats a time given in milliseconds with English month and weekday names. */
    public static String getEnglishTime(long millis, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(millis));
    }

    /** Formats a timestamp given as text (seconds or milliseconds); not a number gives "". */
    public static String TimeStamp2Date(String time, String format) {
        long millis = toMillis(time);
        // A text of "0" and a text that is not a number both give 0 here, so both show as "".
        return millis == 0 ? "" : new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /** Parses a date text; returns milliseconds, or 0 when it does not match the format. */
    public static long getFormatTime(String date, String format) {
        try {
            // RuntimeException is caught too, so a null text or an invalid pattern gives 0 instead
            // of throwing.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    public static String getSecondTimestamp(Date date) {
        // Integer division drops the milliseconds: 1700000000999 gives "1700000000".
        return String.valueOf(date.getTime() / 1000);
    }

    public static long getSystemDateLong() {
        return System.currentTimeMillis();
    }

    /** Midnight of today, in seconds. */
    public static long getCurrentTimeLong() {
        return getTimeZeroTimeStamp(System.currentTimeMillis());
    }

    /** Midnight of today plus the given days and hours, in seconds: (1, 20) is tomorrow 20:00. */
    public static long getCurrentTimeLong1(int days, int hours) {
        // Each day counts as a fixed 86400 seconds, not as a calendar day.
        return getCurrentTimeLong() + days * 86400L + hours * 3600L;
    }

    /** Midnight of the day holding the given milliseconds, in seconds. */
    public static long getTimeZeroTimeStamp(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        clearTime(c);
        return c.getTimeInMillis() / 1000;
    }

    /** The first moment of this year, in seconds. */
    public static long getCurrYearFirst() {
        Calendar c = Calendar.getInstance();
        // Setting DAY_OF_YEAR to 1 keeps the current year; clearTime then moves the time to
        // 00:00:00.000.
        c.set(Calendar.DAY_OF_YEAR, 1);
        clearTime(c);
        return c.getTimeInMillis() / 1000;
    }

    /** The raw offset of the device's time zone in milliseconds, e.g. "28800000" for GMT+8. */
    public static String getDefaultTimeZoneRawOffset() {
        // The raw offset leaves out daylight saving, so it stays the same all year.
        return String.valueOf(TimeZone.getDefault().getRawOffset());
    }

    /** Weekday of a time in seconds: 1 for Monday through 7 for Sunday. */
    public static int dayFor(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        // Calendar numbers Sunday 1 through Saturday 7; subtracting one makes Sunday 0, which
        // becomes 7.
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    public static int dayForWeekInt(long seconds) {
        return dayFor(seconds);
    }

    /** Weekday of a time in seconds as its Chinese numeral: "一" … "六", "日". */
    public static String dayForWeek(long seconds) {
        // % 7 turns Sunday's 7 into index 0 ("日"); Monday's 1 stays 1 ("一").
        return WEEK_CN[dayFor(seconds) % 7];
    }

    /** Weekday of a time in milliseconds, e.g. "周三". */
    public static String getWeekNumberStr(long millis) {
        return "周" + dayForWeek(millis / 1000);
    }

    /** Month (1–12) of a time in seconds. */
    public static int getMMStr(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        // Calendar.MONTH is zero-based, so January is 0.
        return c.get(Calendar.MONTH) + 1;
    }

    /** Months from the first to the second time (both in milliseconds). */
    public static int getMonthDifference(long fromMillis, long toMillis) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(fromMillis);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(toMillis);
        // Only the year and month fields count: 31 Jan to 1 Feb gives 1, 1 Feb to 28 Feb gives 0.
        // The result is negative when the second time is earlier.
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    /** First moment (milliseconds) of the month lying `offset` months from the given one. */
    public static long getLastMonthStartTime(long millis, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // First the start of the given month (the 1st at 00:00:00.000), then the shift; an offset
        // of -1 gives last month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(c);
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }

    /** Last millisecond of the month lying `offset` months from the given one. */
    public static long getLastMonthEndTime(long millis, int offset) {
        // One millisecond before the next month begins, e.g. 31 Jan 23:59:59.999 for January.
        return getLastMonthStartTime(millis, offset + 1) - 1;
    }

    /** First second of the month named by a text such as "2018年01月", in seconds. */
    public static String getMonthBegin(String format, String month) {
        long millis = getFormatTime(month, format);
        return String.valueOf(getLastMonthStartTime(millis, 0) / 1000);
    }

    /** Last second of the month named by a text such as "2018年01月", in seconds. */
    public static String getMonthEnd(String format, String month) {
        long millis = getFormatTime(month, format);
        return String.valueOf(getLastMonthEndTime(millis, 0) / 1000);
    }

    /**
     * Upload names are dateFormatYMDHM_upLoad times; callers pass one without its seconds
     * ("2023:05:01:10:30") and get "2023-05-01 10:30". Other text comes back unchanged.
     */
    public static String getSQDate(String name) {
        try {
            // The pattern has no seconds. parse ignores trailing text, so a full name ending in
            // ":ss" parses too.
            Date date = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.getDefault()).parse(name);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return name;
        }
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String secToTime(int seconds) {
        // Negative input shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        // Locale.US keeps ASCII digits whatever the device language is.
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Seconds left before a class: "mm:ss" under an hour, else hours and minutes in words. */
    public static String secToTime1(int seconds, Context context) {
        if (seconds < 3600) {
            return secToTime(seconds);
        }
        boolean chinese = "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        // Minutes are not zero-padded: 3725 seconds gives h = 1, m = 2.
        return h + (chinese ? "小时" : "h ") + m + context.getString(R.string.minutes).trim();
    }

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String showFormatTime(long millis) {
        // The part under a second is dropped: 59999 ms shows "00:59".
        return secToTime((int) (millis / 1000));
    }

    /** Chat label: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date. */
    public static String getChatTime(String time) {
        long millis = toMillis(time);
        if (millis <= 0) {
            return "";
        }
        // Local midnight in milliseconds; any time from then on, including times still to come,
        // counts as today.
        long today = getTimeZeroTimeStamp(System.currentTimeMillis()) * 1000L;
        String format;
        // Each branch is checked only after the later ones have failed, so "yesterday" means the
        // 24 hours before today's midnight.
        if (millis >= today) {
            format = "HH:mm";
        } else if (millis >= today - 86400000L) {
            format = "昨天 HH:mm";
        } else if (millis >= getCurrYearFirst() * 1000L) {
            format = "MM-dd HH:mm";
        } else {
            format = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Whether the first time lies more than `minutes` minutes after the second. Both are
     * timestamps as text, in seconds or in milliseconds.
     */
    public static boolean timeCompare(String later, String earlier, int minutes) {
        // Both sides are converted to milliseconds first, so a seconds value can be compared with
        // a milliseconds one. A non-number counts as 0. The test is strict: exactly `minutes`
        // apart gives false.
        return toMillis(later) - toMillis(earlier) > minutes * 60000L;
    }

    /** Whether `now` (seconds) is within `minutes` minutes of `target`, or past it. */
    public static boolean timeCompareStart(long now, long target, int minutes) {
        // Equality counts: with minutes = 10, a target exactly 600 seconds ahead gives true.
        return now + minutes * 60L >= target;
    }

    /** A timestamp text in seconds or milliseconds as milliseconds; not a number gives 0. */
    private static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            long value = Long.parseLong(time.trim());
            // Ten digits or fewer are seconds (until the year 2286).
            return value < 10000000000L ? value * 1000L : value;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void clearTime(Calendar c) {
        // HOUR_OF_DAY rather than HOUR, so afternoon times also go to 00:00.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
