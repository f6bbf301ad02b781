/*
 * Static helpers that parse, format and compare dates as strings, Date objects and epoch
 * milliseconds, mostly with the yyyy-MM-dd and yyyy-MM-dd HH:mm:ss patterns. Most methods build a
 * new SimpleDateFormat on each call, while string2Millis(String,int) reuses the two static formats
 * declared further down. Parse failures are mostly caught and printed, so callers get a fallback
 * such as null, 0, -1, false, "0" or an empty string instead of an exception. The day-difference
 * helpers work through Calendar in the default time zone.
 */
package com.example.administrator.yszsmanage.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 *
 */
@SuppressLint("all")
public class DateUtil {
    /**
     * Compact pattern of eight digits, year then month then day, with no separators.
     */
    public static final String DATE_PATTERN_SHORT = "yyyyMMdd";

    /**
     * 判断一年中的第几天的方法
     * @param date1
     * @param date2
     * @return
     */
    public static int differentDays(Date date1, Date date2)
    {
        // The result is date2 minus date1 in calendar days; only YEAR and DAY_OF_YEAR are read, so
        // the time of day has no effect.
        Calendar calendar_1 = Calendar.getInstance();
        calendar_1.setTime(date1);
        Calendar calendar_2 = Calendar.getInstance();
        calendar_2.setTime(date2);
        int day1 = calendar_1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar_2.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar_1.get(Calendar.YEAR);
        int year2 = calendar_2.get(Calendar.YEAR);

        // For different years, it sums the length of every whole year from the earlier year up to
        // but not including the later one, then adds the day-of-year offset. Example: date1 is day
        // 360 of a common year Y and date2 is day 5 of Y+1, so timeDistance is 365 and the result
        // is 365 + (5 - 360) = 10.
        if(year1 != year2)  //不是同一年
        {
            int timeDistance = 0 ;
            for(int i = Math.min(year1, year2) ; i < Math.max(year1, year2) ; i ++)
            {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. &&
                // binds tighter than ||, so no extra brackets are needed.
                if(i%4==0 && i%100!=0 || i%400==0)    //闰年
                {
                    timeDistance += 366;
                }
                else	//不是闰年
                {
                    timeDistance += 365;
                }
            }
            // Negating when date1 is the later year keeps the sign as date2 minus date1.
            if(year1 > year2)
            {
                timeDistance = -timeDistance;
            }
            return timeDistance + (day2-day1) ;
        }
        else    //同一年
        {
            // Within one year a plain subtraction is enough; the value is also printed to standard
            // output.
            System.out.println("判断day2 - day1 : " + (day2-day1));
            return day2-day1;
        }
    }
    /**
     * 将字符串转為时间戳
     *
     * @param user_time
     * @return
     */
    public static Date strToDate(String user_time) {
        // A null input yields the current moment rather than null.
        if (user_time==null){
            return new Date(System.currentTimeMillis());
        }
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The ParsePosition overload returns null instead of throwing when the text does not
        // match, so callers can receive null. Parsing is lenient and ignores trailing text.
        d = format.parse(user_time, new ParsePosition(0));
        return d;
    }
    /**
     * 将时间戳转为字符串  1990-01-12
     *
     * @param dateDate
     * @return
     */
    public static String dateToStrLong(java.util.Date dateDate) {
        // Only the date part is written; the time of day is dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(dateDate);
        return dateString;
    }

    /**
     * 日期转换 时间格式
     * (yyyy-MM-dd)-(yyyy-MM-dd)
     *
     * @param sourceDate
     * @return
     */
    public static String StirngTime1(String sourceDate) {
        // 时间格式化格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 时间原值
        Date date = null;
        // A lenient parse followed by a format normalises the text, so one-digit month or day
        // fields come back zero-padded. On a parse failure date stays null, and format then
        // returns null.
        try {
            date = sdf.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 结果集
        return DateUtil.format(date, "yyyy-MM-dd");
    }
    /**
     * 判断字符串是否是日期格式
     * @param str
     * @return
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // 指定日期格式为四位年/两位月份/两位日期，注意yyyy-MM-dd区分大小写；
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 设置lenient为false. 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.setLenient(false);
            format.parse(str);
        } catch (ParseException e) {
            // 如果throw java.text.ParseException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * string转long 毫秒
     *
     * @param string
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static long string2Millis2(final String string) {
        // A null input gives 0. Other input goes to the DateFormat overload, which gives -1 for
        // text it cannot parse.
        if (string == null)
            return 0;
        return string2Millis(string, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }


    /**
     * 日期转换 时间格式
     *    yyyy-MM-dd HH:mm:ss ---yyyy-MM-dd
     * @param sourceDate
     * @return
     */
    public static String StirngTime(String sourceDate) {
        // 时间格式化格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 时间原值
        Date date = null;
        // The time part is parsed and then discarded. Text without a time part fails to parse, and
        // null is returned.
        try {
            date = sdf.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 结果集
        return DateUtil.format(date, "yyyy-MM-dd");
    }


    /**
     * 比较输入的年月日格式是否早于当前时间
     *
     * @param date 日期 格式：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean isPastDate(String date) {
        //当前时间
        Date dt = new Date();
        // Compares the full timestamp with the current moment. It returns false for null, empty or
        // unparseable input and for times equal to or later than now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        boolean flag = false;
        if (date != null && !"".equals(date)) {
            try {
                Date time = sdf.parse(date);

                flag = time.before(dt); //输入的时间较小，返回true
                if (flag) {
                    System.out.println("该日期早于今日");
                } else {
                    System.out.println("该日期晚于今日");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("日期参数不可为空");
        }
        return flag;
    }
    /**
     * 比较输入的年月日格式是否早于当前时间
     *
     * @param date 日期 格式：yyyy-MM-dd
     * @return
     */
    public static boolean isPastDateSfm(String date) {
        //当前时间
        Date dt = new Date();
        // The date parses to midnight at the start of that day, so today's date returns true at
        // any moment after midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        boolean flag = false;
        if (date != null && !"".equals(date)) {
            try {
                Date time = sdf.parse(date);

                flag = time.before(dt); //输入的时间较小，返回true
                if (flag) {
                    System.out.println("该日期早于今日");
                } else {
                    System.out.println("该日期晚于今日");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("日期参数不可为空");
        }
        return flag;
    }

    /**
     * 处理时间相差几天
     *
     * @param oneTime
     * @param twoTime
     * @return
     */
    public static String getTimeDifference(String oneTime, String twoTime) {
        // The result is "" if either string fails to parse, since time stays empty and hour stays
        // 0.
        long hour = 0;
        long mins = 0;
        long secs = 0;
        String time = "";
        int date2 = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = format.parse(oneTime);
            Date date2Fmt = format.parse(twoTime);
            // Calendar-day gap, used only when the span is over 24 hours.
            date2 = getGapCount(date1, date2Fmt);


            // hour is the total number of whole hours, and mins is the minutes left after those
            // hours. Example: 90 minutes apart gives hour 1 and mins 30, so the text is 1小时30分.
            long diff = date2Fmt.getTime() - date1.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            hour = diff / (1000 * 60 * 60);
            long minutes = (diff / (1000 * 60));
            secs = (diff / (1000));
            long hours = (diff / (1000 * 60 * 60));
            mins = (diff / (1000 * 60) - (60 * hours));

            time = hour + "小时" + mins + "分";

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Over 24 hours it switches to the calendar-day count. Example: from 23:00 on one day to
        // 01:00 two days later is 26 hours, shown as 2天.
        if (hour > 24) {
            time = date2 + "天";
        }

        return time;
    }
    /**
     * 处理时间相差几天
     *
     * @param oneTime
     * @param twoTime
     * @return
     */
    public static String getTimeH(String oneTime, String twoTime) {
        // The result is whole days of oneTime minus twoTime, truncated toward zero. Example:
        // oneTime 36 hours after twoTime gives "1". A parse failure gives "0".
        int date2 = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = format.parse(oneTime);
            Date date2Fmt = format.parse(twoTime);
            date2 = (int) ((date1.getTime() - date2Fmt.getTime()) / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date2);
    }

    /**
     * 获取当前时间
     * yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentTime() {
        // Today's date in the default time zone, with no time part.
        SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date(System.currentTimeMillis());
        return dateFormat.format(nowDate);
    }

    /**
     * Current date and time to the second.
     */
    public static String getLocalTime() {
        SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        return dateFormat.format(nowDate);
    }
    /**
     * Produces the same text as getLocalTime.
     */
    public static String getLocalTime1() {
        SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        return dateFormat.format(nowDate);
    }
    /**
     * 判断两个日期相差多少天
     *
     * @param day1
     * @param day2
     * @return
     */
    public static int getGapCount(Date day1, Date day2) {
        // Both dates are cut back to midnight, so the result counts day boundaries crossed.
        // Example: 23:59 to 00:01 the next day gives 1, and any two times on the same day give 0.
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(day1);
        cd1.set(Calendar.HOUR_OF_DAY, 0); //时
        cd1.set(Calendar.MINUTE, 0); //分
        cd1.set(Calendar.SECOND, 0); //秒
        cd1.set(Calendar.MILLISECOND, 0); //毫秒
        Calendar cd2 = Calendar.getInstance();
        cd2.setTime(day2);
        cd2.set(Calendar.HOUR_OF_DAY, 0); //时
        cd2.set(Calendar.MINUTE, 0); //分
        cd2.set(Calendar.SECOND, 0); //秒
        cd2.set(Calendar.MILLISECOND, 0); //毫秒
        long n = cd2.getTime().getTime() - cd1.getTime().getTime();
        return (int) (n / (1000 * 60 * 60 * 24));
    }

    /**
     * 获得与现在时间相差的时间
     *
     * @param millis
     * @return
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        // Picks a label by age. A future time gets the full %tc form; under 1 s gives 刚刚; under a
        // minute gives seconds; under an hour gives minutes. Example: a span of 150000 ms gives
        // 150000 / 60000 = 2, shown as 2分钟前.
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0)
            return String.format("%tc", millis);
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60 * 1000) {
            return String.format(Locale.getDefault(), "%d秒前", span / 1000);
        } else if (span < 60 * 60 * 1000) {
            return String.format(Locale.getDefault(), "%d分钟前", span / (60 * 1000));
        } else {
            long wee = getWeeOfToday();
            // Reached only for spans of an hour or more. Times since midnight show as 今天HH:mm, the
            // previous 24 hours as 昨天HH:mm, and anything older as yyyy-MM-dd.
            if (millis >= wee) {
                return String.format("今天%tR", millis);
            } else if (millis >= wee - 24 * 60 * 60 * 1000) {
                return String.format("昨天%tR", millis);
            } else {
                return String.format("%tF", millis);
            }
        }
    }

    /**
     * Start of the current day in the default time zone, used as the today and yesterday boundary.
     */
    private static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * string转long
     *
     * @param time
     * @param type
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static long string2Millis(final String time, int type) {
        // A null input gives 0. Type 1 selects the date-time pattern; any other value selects the
        // date-only pattern.
        if (time == null)
            return 0;
        if (1 == type) {
            return string2Millis(time, DEFAULT_TIME);
        }
        return string2Millis(time, DEFAULT_FORMAT);
    }

    /**
     * 计算时间戳
     *
     * @param time
     * @param format
     * @return
     */
    public static long string2Millis(final String time, final DateFormat format) {
        // Returns -1 when the text cannot be parsed.
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Shared date-only and date-time formats, read only by string2Millis(String,int).
     */
    private static final DateFormat DEFAULT_FORMAT
            = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final DateFormat DEFAULT_TIME
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 比较两个日期的大小
     *
     * @param ss1 第一个日期 yyyy-MM-dd
     * @param ss2 第二个日期 yyyy-MM-dd
     * @return 第一个日期大于第二个日期返回true，否者false
     */
    public static boolean isDateOneBigger(String ss1, String ss2) {
        // true only when the first date is strictly later; equal dates, an earlier first date or a
        // parse failure of either string all give false.
        boolean isBigger = false;
        boolean isEqual = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(ss1);
            dt2 = sdf.parse(ss2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        } else if (dt1.getTime() == dt2.getTime()) {
            isEqual = true;
        }
        return isBigger;
    }

    /**
     * 设置指定格式的时间字符串
     *
     * @param date    需要设置的时间
     * @param pattern 设置格式
     * @return
     */
    public static String format(Date date, String pattern) {
        // A null date yields null instead of a formatted string.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        }
        return null;
    }

    /**
     * 时间戳转日期
     *
     * @param timestamp  时间戳
     * @param dateFormat 时间格式(传null或空则默认为yyyy-MM-dd HH:mm:ss)
     * @return
     */
    public static String timeStamp2Date(String timestamp, String dateFormat) {
        // Null, empty and the literal text "null" all give an empty string.
        if (timestamp == null || timestamp.isEmpty()||timestamp.equals("null")) {
            return "";
        }

        // A null or empty dateFormat falls back to the date-time pattern.
        String format1 = "yyyy-MM-dd HH:mm:ss";
        String format2 = dateFormat == null || dateFormat.isEmpty() ? format1 : dateFormat;
        SimpleDateFormat sdf = new SimpleDateFormat(format2);
        // The timestamp is taken as seconds, and appending "000" turns it into milliseconds (for
        // example "1" becomes 1000 ms). Text that is not a number makes Long.valueOf throw
        // NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timestamp + "000")));
    }
}
