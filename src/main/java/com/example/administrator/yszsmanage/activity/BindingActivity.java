/*
 * Binds a phone number to the signed-in account in two network steps. Tapping the code button
 * checks the phone field, disables the button, starts a 60-second countdown that re-enables it,
 * and POSTs the number; setPhoneData turns the JSON reply into a toast. Tapping submit runs
 * verification, which PUTs the saved token, phone and typed code; setData on code 200 saves PHONE
 * and LOGIN_TYPE, opens MainActivity and closes this screen, while 401 shows a dialog that leads
 * back to LoginActivity. The countdown timer is a field shared by the click handler and onDestroy,
 * which cancels it.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.MainActivity;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class BindingActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.ed_register_phone)
    EditText edRegisterPhone;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Preferences helper taken from getSPUtils in initView; it stays null until then, and
     * verification and setData both read the TOKEN and PHONE keys from it.
     */
    private SPUtils spUtils;
    /**
     * Holds the raw phone text last sent for a code; verification reads its own trimmed copy and
     * never uses this field.
     */
    private String phone;

    @Override
    protected void initView() {
        super.initView();
        // Only the left text action closes the screen; every other title bar action is ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
        spUtils = getSPUtils();
    }

    @OnClick({R.id.submit, R.id.tv_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                verification();
                break;
            case R.id.tv_get_verification_code:
                // The text is not trimmed here, so a field holding only spaces passes the empty
                // check and is sent as typed.
                phone = edRegisterPhone.getText().toString();
                if ("".equals(phone)) {
                    ToastUtils.show(this, "手机号为空！", false);
                    return;
                }
                // The button stays disabled until the timer's onFinish even if the request fails,
                // so a new code cannot be requested for the full 60 seconds.
                tvGetVerificationCode.setEnabled(false);
                //开始倒计时
                timer.start();
                // Success bodies go to setPhoneData; transport errors only show the generic HTTP
                // error string and leave the countdown running.
                OkGo.<String>post("https://api.backend.example/api/admin/user/sendBindVerifyCode")
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("mobileNo", phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                KLog.e("onSuccess：" + response.body());
                                setPhoneData(response.body());
                            }

                            @Override
                            public void onError(Response<String> response) {
                                KLog.e("onError：" + response.body());
                                ToastUtils.show(BindingActivity.this, getString(R.string.err_http), false);

                            }
                        });
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }
    /**
     * Parses the send-code reply: 200 shows msg as a success toast, 601 shows msg as an error
     * toast, 500 shows the generic error string, and any other code shows nothing. A body that is
     * not JSON, or a missing or non-integer "code", throws and is caught, so the user sees no
     * message.
     */
    private void setPhoneData(String responseText) {
        try {
            JSONObject object = new JSONObject(responseText);
            String msg = object.optString("msg");
            //状态码
            Object code = object.get("code");
            int cd = (int) code;
            switch (cd) {
                case 200:
                    ToastUtils.show(BindingActivity.this, msg, true);
                    break;
                case 601:
                    ToastUtils.show(BindingActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(BindingActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
  获取验证码的定时器
  * */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // Integer division drops the fraction, so 59,400 ms left is shown as "59S".
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerificationCode.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // After 60 seconds the button is enabled and its label restored; the next tap restarts
            // this same timer instance.
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the screen is destroyed.
        timer.cancel();
    }
    /**
     * Both fields are trimmed and must be non-empty before the PUT is sent with the token read
     * from the TOKEN preference.
     */
    private void verification() {
        String phone = edRegisterPhone.getText().toString().trim();
        String code = edVerificationCode.getText().toString().trim();
        if ("".equals(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(code)) {
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        OkGo.<String>put("https://api.backend.example/api/admin/user/checkBindVerifyCode")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("mobileNo", phone)
                .params("verifyCode", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setData(response);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(BindingActivity.this, getString(R.string.err_http), false);

                    }
                });

    }


    /**
     * Handles the check-code reply. On 200 the phone is read again from the field rather than
     * taken from the request, so whatever the field holds when the reply arrives is what gets
     * saved. On 401 a dialog shows the saved PHONE and its click opens LoginActivity and calls
     * ActivityCollector.finishAll. Codes other than 200, 401, 601 and 500 do nothing, and parse
     * errors are only printed.
     */
    private void setData(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body());
            String msg = object.optString("msg");
            //状态码
            Object code = object.get("code");
            int cd = (int) code;
            switch (cd) {
                case 200:
                    spUtils.put("PHONE",edRegisterPhone.getText().toString().trim());
                    spUtils.put("LOGIN_TYPE",true);
                    ToastUtils.show(BindingActivity.this, msg, true);
                    // Calling finish() after starting MainActivity removes this screen, so going
                    // back from MainActivity does not return here.
                    startActivity(new Intent(BindingActivity.this, MainActivity.class));
                    finish();
                    break;

                case 401:
                    DialogUtils.showDialog(BindingActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(BindingActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(BindingActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(BindingActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
