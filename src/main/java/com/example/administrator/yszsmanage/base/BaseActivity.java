/*
 * Base for the app's screens. It scales fonts from a saved preference before the context attaches,
 * then onCreate runs a fixed order: layout, view binding, status bar, registration with
 * ActivityCollector, and the subclass hooks for title bar, views, data and listeners. It keeps the
 * ButterKnife unbinder and at most one waiting dialog, and onDestroy releases both and unregisters
 * the screen.
 */
package com.example.administrator.yszsmanage.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.dialog.CustomDialog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate right after the layout is inflated and released in onDestroy, so it is only
     * valid between the two.
     */
    private Unbinder unbinder;
    /**
     * The waiting dialog now shown, or null when none is shown.
     */
    private CustomDialog mDialogWaiting;

    /**
     * 字体大小: SizeActivity 存的 themeType, 0 标准 15sp, 1 大 20sp, 2 小 10sp
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The scale must be set here, before the activity's resources are built from this context.
        // Worked: themeType 1 gives 20/15 ≈ 1.33 and 2 gives 10/15 ≈ 0.67. Any other non-zero
        // value also falls to 0.67. 0 passes newBase unchanged, so the device's own font scale
        // stays.
        int themeType = SPUtils.getInstance().getInt("themeType", 0);
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.fontScale = themeType == 1 ? 20f / 15 : 10f / 15;
        super.attachBaseContext(themeType == 0 ? newBase : newBase.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks its views up in the inflated
        // layout, and binding comes before the hooks so they can use bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        ActivityCollector.addActivity(this);
        setTitleBar();
        initView();
        initData();
        setListener();
    }

    /**
     * 状态栏
     */
    protected void initStatusBar() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
    }

    protected abstract int getLayoutId();

    protected void setTitleBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    protected SPUtils getSPUtils() {
        return SPUtils.getInstance();
    }

    protected void goTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 显示等待框
     */
    protected void showWaitingDialog(String msg) {
        // Closing any earlier dialog first means a second call replaces it, instead of leaving one
        // open with no reference to close it by.
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) view.findViewById(R.id.tvTip)).setText(msg);
        }
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(false);
    }

    /**
     * 隐藏等待框
     */
    protected void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a waiting dialog that is still showing, so it does not outlive the activity.
        hideWaitingDialog();
        ActivityCollector.removeActivity(this);
        // Drops the bound view references; onCreate must have run, since unbinder is only set
        // there.
        unbinder.unbind();
    }
}
