/*
 * Screen that shows the stored phone number in masked form and offers a button to replace it. The
 * number is read from shared preferences each time the screen resumes. Pressing replace opens
 * ReplacePhoneActivity and closes this screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PhoneActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.replace_phone)
    Button replacePhone;

    private SPUtils spUtils;


    @Override
    protected void initView() {
        super.initView();
        // Kept in a field because onResume reads the phone number from it on every resume.
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Title-bar action 1 closes the screen; other actions are ignored.
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done in onResume rather than initView so the masked number is read again from the
        // "PHONE" preference whenever this screen comes back to the front.
        phone.setText(StringUtils.phoneNoHide(spUtils.getString("PHONE")));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @OnClick(R.id.replace_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replace_phone:
                startActivity(new Intent(this, ReplacePhoneActivity.class));
                // Closing this screen means returning from the replace screen does not land back
                // on it.
                finish();
                break;
        }
    }
}
