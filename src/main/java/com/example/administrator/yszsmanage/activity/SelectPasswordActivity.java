/*
 * A screen that offers two ways to change the password. One opens PasswordModificationActivity
 * directly. The other opens ValidationModificationActivity only when the stored "PHONE" value is
 * not an empty string, and otherwise shows a toast. Either way, starting the next screen also
 * finishes this one.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SelectPasswordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.password_modification_layout)
    RelativeLayout passwordModificationLayout;
    @BindView(R.id.validation_modification_layout)
    RelativeLayout validationModificationLayout;
    /**
     * Assigned in initView; onViewClicked reads the stored phone through it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_password;
    }

    @Override
    protected void initView() {
        super.initView();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 1: left side of the title bar, closes the screen
                if (action == 1) {
                    finish();
                }
            }
        });
        // Fetched after the title bar is wired, before any click can arrive.
        spUtils = getSPUtils();
    }

    @OnClick({R.id.password_modification_layout, R.id.validation_modification_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_modification_layout:
                startActivity(new Intent(SelectPasswordActivity.this, PasswordModificationActivity.class));
                // Finishing here means pressing back on the next screen skips this chooser.
                finish();
                break;
            case R.id.validation_modification_layout:
                // Only an exact empty string blocks. A null result is not equal to "" and lets
                // navigation go ahead.
                if ("".equals(spUtils.getString("PHONE"))) {
                    ToastUtils.toastCenter(SelectPasswordActivity.this, "请先绑定手机号！");
                    // Returning early leaves this screen open so the user can act on the toast.
                    return;
                }
                startActivity(new Intent(SelectPasswordActivity.this, ValidationModificationActivity.class));
                finish();
                break;
        }
    }
}
