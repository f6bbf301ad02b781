/*
 * Changes the user's bound phone number in three server steps. When the phone field holds exactly
 * 11 characters, checkPhoneRegistered asks whether the number can be used, and setPhone shows
 * phoneTips if not. Tapping get_verification sends requestVerifyCode and starts a 60-second
 * countdown that keeps the button disabled. Tapping submit sends changeMobileNo with the number
 * and code, and on success setDate saves the new number under PHONE and closes the screen. Each
 * request uses the TOKEN from spUtils, and each response handler reads a {code, msg} body.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 更换绑定的手机号
 */
public class ReplacePhoneActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verification)
    EditText editVerification;
    @BindView(R.id.phone_tips)
    TextView phoneTips;
    @BindView(R.id.get_verification)
    TextView getVerification;
    @BindView(R.id.verification_tips)
    TextView verificationTips;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Set in initView. The requests read TOKEN and USER_ID from it, and setDate writes the new
     * PHONE back to it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 finishes the screen; every other title-bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * A PUT request that sends the token as an access_token parameter, along with the user id, the
     * new tel and the verifyCode.
     */
    private void changeMobileNo(String tel, String verifyCode) {
        OkGo.<String>put("https://api.example/api/admin/user/changeMobileNoByMobileNo").cacheMode(CacheMode.NO_CACHE)
                //拼接的接口后的参数
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", spUtils.getString("USER_ID"))
                .params("tel", tel)
                .params("verifyCode", verifyCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ReplacePhoneActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 获取验证码来修改手机号
     */
    private void requestVerifyCode(String phone) {
        // Unlike the other two requests, this one sends the token in a Bearer Authorization header
        // and sends the number as bindMobileNo.
        OkGo.<String>post("https://api.example/api/admin/user/sendUpdateMobileNoVerifyCode").cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                //拼接的接口后的参数
                .params("bindMobileNo", phone)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        handleVerifyCodeResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ReplacePhoneActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 查询手机号是否存在
     */
    private void checkPhoneRegistered(String tel) {
        // A GET request whose result only controls the phoneTips hint. Submit does not wait for it
        // or check it.
        OkGo.<String>get("https://api.example/api/admin/user/checkTelForRegister").cacheMode(CacheMode.NO_CACHE)
                //拼接的接口后的参数
                .params("access_token", spUtils.getString("TOKEN"))
                .params("tel", tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setPhone(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ReplacePhoneActivity.this, getString(R.string.err_http), false);
                    }
                });
    }


    /**
     * With code 200, the outcome depends on the msg text. Each of the two listed messages shows a
     * toast and makes phoneTips visible. Any other msg hides the hint with INVISIBLE, so its
     * layout space is kept. Code 401 also clears LOGIN_TYPE before the re-login dialog.
     */
    private void setPhone(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    //返回正常数据
                    if ("手机号已经存在".equals(msg)) {
                        ToastUtils.show(this, msg, false);
                        phoneTips.setVisibility(View.VISIBLE);
                    } else if ("手机号格式不正确".equals(msg)) {
                        ToastUtils.show(this, msg, false);
                        phoneTips.setVisibility(View.VISIBLE);
                    } else {
                        phoneTips.setVisibility(View.INVISIBLE);
                    }

                    break;

                case 400:
                    //密码有误
                    ToastUtils.show(this, "密码有误", false);
                    break;
                case 401:
                    //登录过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ReplacePhoneActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 404:
                    ToastUtils.show(this, "地址找不到", false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:

                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On code 200, the PHONE saved is the editPhone text at the moment the response arrives, and
     * the activity then finishes. Code 401 shows the re-login dialog, whose click opens
     * LoginActivity and finishes every collected activity.
     */
    private void setDate(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    //返回正常数据
                    spUtils.put("PHONE", editPhone.getText().toString());
                    ToastUtils.show(this, "修改成功", true);
                    finish();
                    break;

                case 400:
                    //密码有误
                    ToastUtils.show(this, "密码有误", false);
                    break;
                case 401:
                    //登录过期
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ReplacePhoneActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 200 only confirms that a code was sent. The countdown has already started when the
     * button was tapped, whatever this response says.
     */
    private void handleVerifyCodeResponse(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");

            switch (code) {
                case 200:
                    //返回正常数据
                    ToastUtils.show(this, "获取成功,请查收", true);
                    break;
                case 400:
                    //密码有误
                    ToastUtils.show(this, "密码有误", false);
                    break;
                case 401:
                    //登录过期
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(ReplacePhoneActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks only when the length is exactly 11, so 10 or 12 characters send nothing.
                // Each edit that leaves the text at 11 characters, such as replacing one digit,
                // sends a new check.
                if (charSequence.toString().length() == 11) {
                    checkPhoneRegistered(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    // 验证码按钮倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // The timer runs 60 000 ms in 1000 ms steps. Integer division truncates, so 45 300 ms left
        // shows "45S".
        @Override
        public void onTick(long l) {

            getVerification.setTextColor(0xff9BAFBE);
            getVerification.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Runs only when the full 60 seconds pass. It is the only place the button is enabled
            // again, so it stays disabled for that time even if the request failed.
            getVerification.setEnabled(true);
            getVerification.setTextColor(0xff1B80ED);
            getVerification.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the button after the activity is gone.
        timer.cancel();
    }

    /**
     * Both buttons come here. get_verification checks only that the field is not empty, not its
     * length. submit needs both fields to be non-empty before it calls changeMobileNo.
     */
    @OnClick({R.id.get_verification, R.id.submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.get_verification:
                String phone = editPhone.getText().toString();
                if ("".equals(phone)) {
                    ToastUtils.show(this, "手机号为空！", false);
                    return;
                }

                // The button is disabled and the countdown started before the request is sent, so
                // repeat taps cannot send more codes during the 60 seconds.
                getVerification.setEnabled(false);
                timer.start();
                requestVerifyCode(phone);
                break;
            case R.id.submit:

                String prPhone = editPhone.getText().toString();
                String verCode = editVerification.getText().toString();
                if ("".equals(prPhone)) {
                    ToastUtils.show(this, "手机号为空！", false);
                    return;
                }
                if ("".equals(verCode)) {
                    ToastUtils.show(this, "验证码为空！", false);
                    return;
                }

                changeMobileNo(prPhone, verCode);
                break;
        }
    }
}
