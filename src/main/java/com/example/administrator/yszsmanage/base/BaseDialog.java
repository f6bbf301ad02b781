/*
 * Dialog whose theme and content layout are both fixed by the constructor.
 */
package com.example.administrator.yszsmanage.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
