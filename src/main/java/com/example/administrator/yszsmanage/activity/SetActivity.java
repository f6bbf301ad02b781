/*
 * Settings screen that shows the cache size, a font-size label and the app version, and handles
 * taps on its rows. The rows clear the cache, delete chat records stored with LitePal, log out
 * after a confirmation, or open the size, about and feedback screens. Dialog choices come back
 * from TipsUtils as the text of the tapped button, which each listener compares with the labels it
 * passed to showDialog.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.utils.DataCleanManager;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.litepal.LitePal;

public class SetActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.font_size_layout)
    RelativeLayout fontSizeLayout;
    @BindView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.version_number)
    TextView versionNumber;
    @BindView(R.id.version_layout)
    RelativeLayout versionLayout;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.clear_chat)
    RelativeLayout clear_chat;
    @BindView(R.id.exit_login)
    TextView exitLogin;

    private int versioncode;
    private String versionname;
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // If the cache size cannot be computed, the trace is printed and the label keeps its
        // layout text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unset themeType reads as 0 (standard); 1 means large, and any other value shows
        // small.
        int themeType = spUtils.getInt("themeType", 0);
        if (themeType == 0) {
            size.setText("标椎");
        } else if (themeType == 1) {
            size.setText("大");
        } else {
            size.setText("小");
        }

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Only the left-text action is handled; it closes the screen.
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        finish();
                        break;
                }
            }
        });
        //版本
        PackageManager packageManager = getPackageManager();
        try {
            // Flag 0 asks for no extra package data; the version name is shown after a "版本号"
            // prefix.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versioncode = packageInfo.versionCode;
            versionname = packageInfo.versionName;
            versionNumber.setText("版本号" + versionname);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.font_size_layout, R.id.clear_cache_layout, R.id.clear_chat, R.id.version_layout, R.id.feedback_layout, R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_layout:

                // After clearing, the size is computed again and shown; the success toast appears
                // only if that second computation does not throw.
                DataCleanManager.clearAllCache(this);
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
                    cache.setText(totalCacheSize);
                    ToastUtils.toastCenter(this, "清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.clear_chat:
                // The listener gets the tapped button's text, so the "是" check must match the
                // fourth showDialog argument; "否" does nothing.
                TipsUtils.showDialog(this, "提示", "清除聊天记录", "否", "是");
                TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                    @Override
                    public void onClick(String string) {
                        if ("是".equals(string)) {
                            // Deletes every stored MSgBean row, which is the whole chat history
                            // table.
                            LitePal.deleteAll(MSgBean.class);
                            Toast.makeText(SetActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.exit_login:
                TipsUtils.showDialog(this, "重要提示", "确定要退出当前账号吗？", "取消", "确定");
                TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                    @Override
                    public void onClick(String string) {
                        if ("确定".equals(string)) {
                            // Confirming closes all activities in this task, sets LOGIN_TYPE to
                            // false and then opens LoginActivity.
                            finishAffinity();
                            spUtils.put("LOGIN_TYPE", false);
                            startActivity(new Intent(SetActivity.this, LoginActivity.class));
                        }
                    }
                });
                break;
            case R.id.font_size_layout:
                // This screen is closed rather than kept behind SizeActivity, and its size label
                // is read only in initView.
                goTo(SizeActivity.class);
                finish();
                break;
            case R.id.version_layout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
