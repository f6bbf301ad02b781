/*
 * Shows platform date and time pickers preset to the current moment and reports the choice as text
 * to one static listener. setOnclickListener must be called before time or choiceTime, because
 * both dialogs call the listener directly. It is shared globally, so the listener set last
 * receives every pick.
 */
package com.example.administrator.yszsmanage.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public class TimeChoiceUtils {
    public static OnclickListener onclickListener;

    public static void setOnclickListener(OnclickListener onclickListener) {
        TimeChoiceUtils.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onClick(String time);
    }

    /**
     * 选择日期, 返回 yyyy-MM-dd
     */
    public static void time(Context context) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) ->
                onclickListener.onClick(date(year, month, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 先选日期再选时间, 返回 yyyy-MM-dd HH:mm:ss
     */
    public static void choiceTime(Context context) {
        Calendar c = Calendar.getInstance();
        // The time dialog opens only after a date is chosen and keeps that date; it uses a 24-hour
        // clock, and seconds are always 00.
        new DatePickerDialog(context, (view, year, month, day) ->
                new TimePickerDialog(context, (timeView, hour, minute) ->
                        onclickListener.onClick(date(year, month, day) + String.format(Locale.getDefault(), " %02d:%02d:00", hour, minute)),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String date(int year, int month, int day) {
        // DatePicker months are zero-based, so month 0 prints as 01, and month and day are padded
        // to two digits.
        return String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day);
    }
}
