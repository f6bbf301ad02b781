/*
 * Static helpers for display formatting, masking, validation and platform lookups. Many text
 * helpers return an empty string for null instead of throwing. The list helpers split on commas
 * and use the private join to go the other way. The masking helpers keep a few leading or trailing
 * characters and replace the rest with asterisks. A few methods read device or app state: the
 * clipboard, the build model, the version code and media file paths.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class StringUtils {

    /**
     * null 转为 ""
     */
    public static String nullString(Object str) {
        return str == null ? "" : String.valueOf(str);
    }

    /**
     * 空值显示 "无"
     */
    public static String nullStringNothing(Object str) {
        // Any value whose string form is empty also shows the placeholder, such as an empty
        // StringBuilder.
        return str == null || "".equals(String.valueOf(str)) ? "无" : String.valueOf(str);
    }

    /**
     * 空日期 ("", "null") 转为 ""
     */
    public static String nullDateString(String str) {
        // Only the literal text null is replaced; an empty input already comes back unchanged.
        return str == null || "null".equals(str) ? "" : str;
    }

    /**
     * 逗号分隔的字符串转为列表
     */
    public static List<String> StringListArray(String str) {
        List<String> list = new ArrayList<>();
        if (str == null || "".equals(str)) {
            return list;
        }
        // split drops trailing empty pieces but keeps inner ones, e.g. "a,,b," gives [a, "", b].
        list.addAll(Arrays.asList(str.split(",")));
        return list;
    }

    /**
     * 逗号分隔的图片地址取第一张
     */
    public static String StringList(String str) {
        List<String> list = StringListArray(str);
        // Returns the first piece, e.g. "x.jpg,y.jpg" gives x.jpg.
        return list.isEmpty() ? "" : list.get(0);
    }

    /**
     * 列表用逗号拼接
     */
    public static String listString(List<String> list) {
        return join(list, ",");
    }

    /**
     * 列表用 $ 拼接
     */
    public static String listStringZf(List<String> list) {
        return join(list, "$");
    }

    /**
     * 列表用逗号拼接
     */
    public static String Sorts(List<String> list) {
        return join(list, ",");
    }

    private static String join(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes before every element except the first, so [a, b, c] gives a,b,c and
        // an empty list gives an empty string.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * 取第一个分隔符之后的内容, 没有分隔符时原样返回
     */
    public static String getAfter(String separator, String str) {
        if (str == null) {
            return "";
        }
        int index = str.indexOf(separator);
        // Skips the whole separator, e.g. getAfter("-", "a-b-c") gives b-c.
        return index < 0 ? str : str.substring(index + separator.length());
    }

    /**
     * 取第一个分隔符之前的内容, 没有分隔符时原样返回
     */
    public static String getBeforeInterception(String separator, String str) {
        if (str == null) {
            return "";
        }
        int index = str.indexOf(separator);
        // E.g. getBeforeInterception("-", "a-b-c") gives a.
        return index < 0 ? str : str.substring(0, index);
    }

    /**
     * 起止时间: yyyy-MM-dd 至 yyyy-MM-dd
     */
    public static String ConvertTime(String startTime, String endTime) {
        return day(startTime) + " 至 " + day(endTime);
    }

    private static String day(String time) {
        // Keeps the first 10 characters, the date part of a date-time string; shorter input is
        // returned as it is.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    public static String getCurrentTime() {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 序号
     */
    public static String textNumber(int number) {
        return number + "、";
    }

    /**
     * 超出长度省略
     */
    public static String excessOmit(String str, int length) {
        if (str == null) {
            return "";
        }
        // Cuts to length characters, then appends three dots, e.g. abcdef with length 4 gives
        // abcd...
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }

    /**
     * 姓名只显示第一个字
     */
    public static String addstar(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        // Keeps the first character and replaces each remaining one with a star, so a
        // three-character name becomes its first character plus **.
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }

    /**
     * 证件号只显示前四位和后四位
     */
    public static String cardNoHide(String card) {
        if (card == null) {
            return "";
        }
        // Input of up to eight characters is returned whole; an 18-character number keeps 4 + 4
        // characters with 10 stars between.
        if (card.length() <= 8) {
            return card;
        }
        StringBuilder builder = new StringBuilder(card.substring(0, 4));
        for (int i = 4; i < card.length() - 4; i++) {
            builder.append("*");
        }
        return builder.append(card.substring(card.length() - 4)).toString();
    }

    /**
     * 身份证第17位: 奇数男, 偶数女
     */
    public static String cardSex(String number) {
        // Takes any integer string, e.g. 7 gives the first label and 4 the second.
        return Integer.parseInt(number) % 2 == 1 ? "男" : "女";
    }

    /**
     * 手机号中间四位隐藏
     */
    public static String phoneNoHide(String phone) {
        // Input shorter than 11 characters comes back unmasked; otherwise characters 3 to 6 become
        // ****, e.g. 12345678901 gives 123****8901.
        if (phone == null || phone.length() < 11) {
            return nullString(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 手机号
     */
    public static boolean isPhone(String phone) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 手机号或座机号
     */
    public static boolean isMobile(String number) {
        // Landline form: 0, then two or three digits, an optional hyphen, then 7 or 8 digits.
        return number != null && (isPhone(number) || number.matches("^0\\d{2,3}-?\\d{7,8}$"));
    }

    /**
     * 18位身份证号
     */
    public static boolean isIDNumber(String idNumber) {
        // Matches the layout only: six region digits not starting with 0, a year from 18xx to
        // 20xx, month 01 to 12, day 01 to 31, three digits, then a digit or X.
        return idNumber != null && idNumber.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    }

    /**
     * 字母加数字 6 到 20 位
     */
    public static boolean verifyPassword(String password) {
        // The lookaheads require at least one letter and one digit; only ASCII letters and digits
        // are allowed.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; the text replaces whatever the clipboard held.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Reads this app's int versionCode; a failed package lookup gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 图片地址 (content://, file:// 或文件路径) 转为文件路径, 查不到返回 null
     */
    public static String getFilePathByUri_BELOWAPI11(Context context, String path) {
        Uri uri = Uri.parse(path);
        // A bare path with no scheme, or a file scheme, returns the path directly with no query.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String result = null;
        // Other schemes are resolved through the content resolver's DATA column; a null or empty
        // cursor gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 比较两个点分版本号, 逐段按数字比较, 缺的段记为 0; a 较新时为正
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing segments count as 0, so 1.2 equals 1.2.0; a non-numeric segment makes
            // parseInt throw.
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                // E.g. 1.10 against 1.9 compares 10 with 9 and returns 1, unlike a plain string
                // comparison.
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
