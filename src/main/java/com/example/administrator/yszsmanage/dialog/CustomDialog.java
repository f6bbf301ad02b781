/*
 * Dialog with the given theme style whose whole content is the supplied view, set once at
 * construction.
 */
package com.example.administrator.yszsmanage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);
    }
}
