/*
 * Shows toasts with custom layouts and reuses static Toast instances across calls. show inflates
 * R.layout.toast_view with a message and a success or failure icon into toasts. toastCenter and
 * toastBottom share toast and its text view txtToast, and differ only in gravity. The first call
 * of each kind creates its Toast from the application context, and later calls update the reused
 * instance before show().
 */
package com.example.administrator.yszsmanage.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.yszsmanage.R;

public class ToastUtils {

    /**
     * Shared by toastCenter and toastBottom; each of them sets its own gravity on every call.
     */
    private static Toast toast;
    /**
     * Used only by show, so its centered offset and its layout do not affect toast.
     */
    private static Toast toasts;
    private static TextView txtToast;
    private static TextView tvMessage;
    /**
     * The icon view keeps the layout's default image for success and gets the failure image only
     * when success is false.
     */
    private static ImageView is_the_success;


    public static void show(Context context, String message,boolean success) {
        context = context.getApplicationContext();
        // Only the first call creates the toast, with the application context. Later calls reuse it
        // and keep that position and duration.
        if (toasts == null) {
            toasts = new Toast(context);
            toasts.setGravity(Gravity.CENTER, 0, -300);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            tvMessage = view.findViewById(R.id.tv_message_toast);
            is_the_success = view.findViewById(R.id.is_the_success);
            if (!success) {
                is_the_success.setImageResource(R.mipmap.iv_toast_failure);
            }
            tvMessage.setText(message);
            toasts.setView(view);
            toasts.setDuration(Toast.LENGTH_SHORT);
        } else {
            // A fresh view is inflated on every later call, so a failure icon from an earlier call
            // does not carry over into a success call.
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            tvMessage = view.findViewById(R.id.tv_message_toast);
            is_the_success = view.findViewById(R.id.is_the_success);
            if (!success) {
                is_the_success.setImageResource(R.mipmap.iv_toast_failure);
            }
            tvMessage.setText(message);
            toasts.setView(view);
        }
        toasts.show();
    }


    /**
     * Toast显示居中
     */
    public static void toastCenter(Context context, String message) {
        context = context.getApplicationContext();
        // toast may already exist from toastBottom; either way, this call sets center gravity
        // before showing.
        if (toast == null) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);

            @SuppressLint("InflateParams") LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.toast, null);
            // Kept in a static field so that later calls from either method can change the text
            // without inflating the layout again.
            txtToast = linearLayout.findViewById(R.id.txt_toast);
            txtToast.setText(message);
            toast.setView(linearLayout);
        } else {
            // Later calls change the text and gravity; the view stays as first created.
            toast.setGravity(Gravity.CENTER, 0, 0);
            txtToast.setText(message);
        }

        toast.show();
    }

    /**
     * Toast显示在底部
     */
    public static void toastBottom(Context context, String message) {
        context = context.getApplicationContext();
        if (toast == null) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);

            @SuppressLint("InflateParams") LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.toast, null);
            txtToast = linearLayout.findViewById(R.id.txt_toast);
            txtToast.setText(message);
            toast.setView(linearLayout);
        } else {
            // Resets the gravity because toastCenter may have last set the shared toast to center.
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            txtToast.setText(message);
        }

        toast.show();
    }
}
