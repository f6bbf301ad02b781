/*
 * Runs the final verification step of closing an account. initData requests a verification code
 * for the stored phone number and starts a 60-second countdown that keeps the resend control
 * disabled; once re-enabled, that control calls initData again. Confirming with a non-empty code
 * calls cancelAccount, which sends a DELETE request with the token, phone, code and the "REASON"
 * value stored earlier. Both responses go to near-identical handlers, setData and setDate, which
 * switch on the JSON "code" field; a 401 in either sends the user back to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class CancellationAccountActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.edit_verification)
    EditText editVerification;
    @BindView(R.id.get_verification)
    TextView getVerification;
    @BindView(R.id.validation_tips)
    TextView validationTips;
    @BindView(R.id.confirm)
    Button confirm;
    private SPUtils spUtils;

    @Override
    protected void initView() {
        super.initView();
        // initData and cancelAccount both read through spUtils, so this assignment has to happen
        // before they run.
        spUtils = getSPUtils();
        textPhone.setText("已向您手机"+ StringUtils.phoneNoHide(spUtils.getString("PHONE")) +"发送验证码");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_account;
    }


    @Override
    protected void initData() {
        super.initData();
        String phone = spUtils.getString("PHONE");
        if ("".endsWith(phone)) {
            ToastUtils.show(this, "手机号为空", false);
        } else {
            // Disabled before the request goes out and re-enabled only by the timer's onFinish, so
            // a new code cannot be requested for 60 seconds even if this request fails.
            getVerification.setEnabled(false);
            timer.start();
            // Here the token travels as a Bearer header, whereas cancelAccount sends it as an
            // access_token parameter.
            OkGo.<String>post("https://service.example/api/admin/user/sendLogOutMobileNoVerifyCode")
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                    .params("bindMobileNo", phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("onSuccess：" + response.body());
                            setData(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            KLog.e("onError：" + response.body());
                            // Network or HTTP failures show a generic message, and the countdown
                            // keeps running regardless.
                            ToastUtils.show(CancellationAccountActivity.this, getString(R.string.err_http), false);
                        }
                    });
        }
    }

    private void setData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            // A missing "code", or a value that is not an Integer, throws and lands in the catch
            // below, so the user sees no message; codes without a case are likewise ignored.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(this, "获取成功,请查收", true);
                    break;
                case 400:
                    Toast.makeText(CancellationAccountActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 401:
                    // Marks the session as logged out before showing the dialog; tapping the
                    // dialog opens login and finishes every activity that ActivityCollector
                    // tracks.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CancellationAccountActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(CancellationAccountActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The description is whatever CancelAccountActivity last stored under "REASON", either a
     * preset text or the typed reason.
     */
    private void cancelAccount(String verifyCode) {
        OkGo.<String>delete("https://service.example/api/admin/user/deleteUser")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("bindMobileNo", spUtils.getString("PHONE"))
                .params("verifyCode", verifyCode)
                .params("description", spUtils.getString("REASON"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(CancellationAccountActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setDate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(this, "注销成功", true);
                    // Finishes this activity and the ones below it in the same task, then clears
                    // the login flag and opens LoginActivity.
                    finishAffinity();
                    spUtils.put("LOGIN_TYPE", false);
                    startActivity(new Intent(CancellationAccountActivity.this, LoginActivity.class));
                    break;
                case 400:
                    Toast.makeText(CancellationAccountActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // Code 601 carries the server's message, which is shown both inline under the
                    // code field and as a toast.
                    validationTips.setText(msg);
                    validationTips.setVisibility(View.VISIBLE);
                    ToastUtils.show(this, msg, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CancellationAccountActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(CancellationAccountActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down 60 seconds in 1-second steps; onTick shows whole seconds left, so 59500 ms
     * remaining gives 59500 / 1000 = 59 and the text "59S".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getVerification.setTextColor(0xFF9BAFBE);
            getVerification.setText((millisUntilFinished / 1000) + "S");
        }

        @Override
        public void onFinish() {
            // Re-enabling here is the only way the resend control becomes clickable again after a
            // request.
            getVerification.setEnabled(true);
            getVerification.setTextColor(0xFF1B80ED);
            getVerification.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        // Stops further ticks and onFinish so they do not update views of a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.get_verification, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification:
                initData();
                break;
            case R.id.confirm:
                String verifyCode = editVerification.getText().toString();
                // Only the exact empty string is rejected; the code's length and format are left
                // for the server to judge.
                if ("".equals(verifyCode)) {
                    ToastUtils.show(this, "验证码为空!", false);
                } else {
                    cancelAccount(verifyCode);
                }
                break;
        }
    }
}
