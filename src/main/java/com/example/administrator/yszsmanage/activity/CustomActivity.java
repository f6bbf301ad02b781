/*
 * A GPreviewActivity preview screen with its own layout and light status-bar text.
 */
package com.example.administrator.yszsmanage.activity;

import android.os.Bundle;

import com.example.administrator.yszsmanage.R;
import com.gyf.immersionbar.ImmersionBar;
import com.previewlibrary.GPreviewActivity;

/**
 * @描述: 自定义
 */
public class CustomActivity extends GPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyboard adjustment is off and the status-bar font is light, the opposite of the chat
        // screen's setup.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_custom;
    }
}
