// Stands in for SmartRefreshLayout 1.x's MaterialHeader: a spinner shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeader extends FrameLayout {
    private final ProgressBar progressBar;

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first color tints here; the library's header cycles through every given color.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }
}
