/*
 * Variant of BaseActivity that only swaps the status bar setup for a transparent bar with light
 * icons.
 */
package com.example.administrator.yszsmanage.base;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 全屏页面: 状态栏透明, 内容铺到状态栏下
 */
public abstract class BaseTheSilentTypeActivity extends BaseActivity {

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }
}
