/*
 * Variant of BaseActivity for login screens that sets the keyboard behaviour of the window before
 * the usual status bar setup.
 */
package com.example.administrator.yszsmanage.base;

import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 登录页: 键盘弹出时页面上移
 */
public abstract class LoginBaseActivity extends BaseActivity {

    @Override
    protected void initStatusBar() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields stay visible.
        // STATE_HIDDEN keeps the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
    }
}
