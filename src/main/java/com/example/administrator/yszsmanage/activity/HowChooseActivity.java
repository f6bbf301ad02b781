/*
 * Lets the user choose how to cancel their account: one row opens a password-based flow, the other
 * a verification flow that needs a bound phone number from stored preferences. Its view fields and
 * click wiring come from HowChooseActivity_ViewBinding, which sends both rows to onViewClicked.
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

/**
 * HowChooseActivity
 *
 * 选择注销方式
 */
public class HowChooseActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.password_logout_layout)
    RelativeLayout passwordLogoutLayout;
    @BindView(R.id.validation_logout_layout)
    RelativeLayout validationLogoutLayout;

    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_how_choose;
    }

    @Override
    protected void initView() {
        // Only the left-text action is handled, and it closes the screen.
        super.initView();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        finish();
                        break;
                }
            }
        });
        // Must be set before any click, because onViewClicked reads PHONE through it.
        spUtils = getSPUtils();
    }

    @OnClick({R.id.password_logout_layout, R.id.validation_logout_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_logout_layout:
                startActivity(new Intent(this,PasswordLogoutActivity.class));
                break;
            case R.id.validation_logout_layout:
                // An empty stored phone number blocks the verification path with a centered toast.
                if ("".equals(spUtils.getString("PHONE")))
                {
                    ToastUtils.toastCenter(this,"请先绑定手机号！");
                    return;
                }
                startActivity(new Intent(this,CancellationAccountActivity.class));
                break;
        }
    }
}
