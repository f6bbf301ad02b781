/*
 * Shows the phone number stored for the signed-in user and sends taps on its three rows to the
 * phone, password and account-cancellation screens. BaseActivity drives the setup through
 * getLayoutId, initView and setListener, and onResume rewrites the phone row each time the screen
 * returns to view.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 账号安全: 手机号、修改密码、注销账号
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitleBar titlebar;
    private TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        tvPhone = findViewById(R.id.tv_phone);
        titlebar.getLeftTextView().setText("账号安全");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar actions 1 and 2 both close the screen; any other action is ignored.
                if (action == 1 || action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than initView, so a number saved on PhoneActivity shows as soon
        // as the user comes back. The stored "PHONE" value is formatted by StringUtils.phoneNoHide
        // before display.
        tvPhone.setText("手机号  " + StringUtils.phoneNoHide(getSPUtils().getString("PHONE")));
    }

    @Override
    protected void setListener() {
        tvPhone.setOnClickListener(this);
        findViewById(R.id.tv_password).setOnClickListener(this);
        findViewById(R.id.tv_cancel_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone://手机号
                goTo(PhoneActivity.class);
                break;
            case R.id.tv_password://修改密码
                goTo(SelectPasswordActivity.class);
                break;
            case R.id.tv_cancel_account://注销账号
                goTo(CancelAccountActivity.class);
                break;
        }
    }
}
