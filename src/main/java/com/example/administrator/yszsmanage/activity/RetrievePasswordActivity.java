/*
 * Password-reset screen where the user enters a phone number, a verification code and a new
 * password twice. ButterKnife binds the views in initView and routes four view ids to
 * onViewClicked. Depending on the id, onViewClicked starts a 60-second countdown on the code
 * button, switches either password field between plain and hidden text, or runs determine's
 * checks. setPhoneData and setData each read a JSON reply with msg and code fields and react to
 * codes 200, 500 and 601. The countdown timer is shared state that onDestroy cancels.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ed_register_phone)
    EditText edRegisterPhone;
    @BindView(R.id.phone_tips)
    TextView phoneTips;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.code_tips)
    TextView codeTips;
    @BindView(R.id.ed_register_pwd)
    EditText edRegisterPwd;
    @BindView(R.id.cb_pwd_retrieve)
    CheckBox cbPwdRetrieve;
    @BindView(R.id.register_tips)
    TextView registerTips;
    @BindView(R.id.ed_confirm_pwd)
    EditText edConfirmPwd;
    @BindView(R.id.cb_pwd_confirm)
    CheckBox cbPwdConfirm;
    @BindView(R.id.confirm_tips)
    TextView confirmTips;
    @BindView(R.id.bt_determine)
    Button btDetermine;

    @Override
    protected void initView() {
        super.initView();
        // Must run before the title-bar listener below, because it fills titlebar and the other
        // @BindView fields and wires the @OnClick method.
        ButterKnife.bind(this);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_get_verification_code, R.id.cb_pwd_retrieve, R.id.cb_pwd_confirm, R.id.bt_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                // A blank or all-space phone stops here, before the button is disabled.
                if ("".equals(edRegisterPhone.getText().toString().trim())) {
                    ToastUtils.show(RetrievePasswordActivity.this, "手机号为空！", false);
                    return;
                }
                // The button stays disabled until the countdown's onFinish, so it cannot be
                // pressed again within the 60 seconds.
                tvGetVerificationCode.setEnabled(false);
                timer.start();
                break;

            case R.id.cb_pwd_retrieve:
                // The checkbox has already toggled when this click arrives, so the line below
                // applies its current state at once. The listener set here also reacts to later
                // changes, and each click replaces it.
                cbPwdRetrieve.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            edRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                        } else {
                            edRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                        }
                    }
                });
                edRegisterPwd.setTransformationMethod(cbPwdRetrieve.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.cb_pwd_confirm:
                // Same pattern as the first checkbox, applied to the confirmation field.
                cbPwdConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            edConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                        } else {
                            edConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                        }
                    }
                });
                edConfirmPwd.setTransformationMethod(cbPwdConfirm.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.bt_determine:
                determine();
                break;
        }
    }

    /**
     * Counts 60 seconds in 1-second ticks, and the label shows whole seconds left; for example,
     * 42500 ms remaining shows as 42S. onFinish re-enables the button and restores its text.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerificationCode.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setText("获取验证码");
        }
    };


    //    发送验证码
    private void setPhoneData(String data) {
        // Handles a send-code reply. Code 200 shows msg as a success, 500 shows a generic error,
        // and 601 shows msg as a failure. Other codes show nothing, and unparseable JSON is only
        // printed.
        try {
            JSONObject object = new JSONObject(data);
            String code = object.optString("msg");
            // Here code holds the msg text and message holds the numeric code. A non-integer code
            // throws into the catch.
            int message = (int) object.get("code");
            switch (message) {
                case 200:
                    ToastUtils.show(RetrievePasswordActivity.this, code, true);
                    break;
                case 500:
                    ToastUtils.show(RetrievePasswordActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(RetrievePasswordActivity.this, code, false);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order: phone, code, password, password rule, then match. The first
     * failure shows its toast and returns. All four inputs are trimmed, so a field of only spaces
     * counts as empty and " abc123 " matches "abc123".
     */
    private void determine() {
        String phone = edRegisterPhone.getText().toString().trim();
        String pwd = edRegisterPwd.getText().toString().trim();
        String code = edVerificationCode.getText().toString().trim();
        String confirm = edConfirmPwd.getText().toString().trim();

        if ("".equals(phone)) {
            Toast.makeText(RetrievePasswordActivity.this, "账号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(code)) {
            Toast.makeText(RetrievePasswordActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(pwd)) {
            Toast.makeText(RetrievePasswordActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.verifyPassword(pwd)) {
            ToastUtils.show(RetrievePasswordActivity.this, "密码为字母加数字6到20位的组合！", false);
            return;
        }
        if (!pwd.equals(confirm)) {
            ToastUtils.show(RetrievePasswordActivity.this, "两次密码不一致", false);
            return;
        }
    }

    /**
     * Handles a reset reply. On 200 it shows msg, opens LoginActivity and closes this screen; 500
     * and 601 behave as in setPhoneData, with the same swapped names.
     */
    private void setData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String code = object.optString("msg");
            int message = (int) object.get("code");
            switch (message) {
                case 200:
                    ToastUtils.show(RetrievePasswordActivity.this, code, true);
                    startActivity(new Intent(RetrievePasswordActivity.this, LoginActivity.class));
                    finish();
                    break;
                case 500:
                    ToastUtils.show(RetrievePasswordActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(RetrievePasswordActivity.this, code, false);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the code button after the
        // screen is gone.
        timer.cancel();
    }
}
