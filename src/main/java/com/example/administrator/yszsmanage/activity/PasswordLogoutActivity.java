/*
 * Lets the signed-in user delete their own account by entering their password. The confirm click
 * rejects an empty field; otherwise it sends a DELETE request carrying the stored token, the user
 * id, the typed password and a reason stored under REASON. setDate then acts on the server's code:
 * success closes the task's activities, clears the login flag and opens login. A 601 shows the
 * server message under the field, and a 401 clears the login flag and offers a re-login dialog.
 * The checkbox switches the password between plain and masked text.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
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
import com.lzy.okgo.request.DeleteRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

/**
 * 通过密码注销用户
 */
public class PasswordLogoutActivity extends BaseActivity {
    @BindView(R.id.cb_pwd_display)
    CheckBox cbPwdDisplay;
    @BindView(R.id.text_user)
    TextView textUser;
    @BindView(R.id.password_tips)
    TextView passwordTips;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    /**
     * Preference store from the base class. It supplies the user name, token, id, reason and
     * phone, and receives the LOGIN_TYPE flag.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_logout;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // Builds the prompt from the user name stored under USER_NAME_CN.
        textUser.setText("请输入您账号" + spUtils.getString("USER_NAME_CN") + "的密码");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Action 1 closes the page; other title bar actions do nothing.
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        cbPwdDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After each switch the cursor is placed at the end of the text, so typing
                    // continues after the existing characters.
                    editPassword.setSelection(editPassword.getText().length());
                } else {
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPassword.setSelection(editPassword.getText().length());
                }
            }
        });
    }

    private void cancelAccountByPassword(String password) {
        // Caching is off, so every attempt reaches the server.
        DeleteRequest deleteRequest = OkGo.<String>delete("https://api.example/api/admin/user/deleteUserByPwd")//
                .cacheMode(CacheMode.NO_CACHE)

                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", spUtils.getString("USER_ID"))
                .params("pwd", password)
                .params("description", spUtils.getString("REASON"));

        deleteRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                // Success here means only that a response arrived; the result code inside the body
                // decides what happens next.
                setDate(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // A failed request leaves the page open so the user can try again.
                ToastUtils.show(PasswordLogoutActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // A code that is not a JSON int fails the cast. The catch only prints the stack trace,
            // so the user sees no message.
            Integer code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(PasswordLogoutActivity.this, "注销成功", true);
                    //退出当前activity
                    finishAffinity();
                    spUtils.put("LOGIN_TYPE", false);
                    Intent intent = new Intent(PasswordLogoutActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                case 500:
                    ToastUtils.show(PasswordLogoutActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // The server's message is shown both under the password field and as a toast.
                    // Nothing hides the tip again, so it stays visible on later attempts.
                    passwordTips.setVisibility(View.VISIBLE);
                    passwordTips.setText(msg);
                    ToastUtils.show(PasswordLogoutActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(PasswordLogoutActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // The login flag is cleared before the dialog appears, so it is false whether
                    // or not the dialog button is pressed.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(PasswordLogoutActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            Intent intent = new Intent(PasswordLogoutActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                String password = editPassword.getText().toString();
                // Only an exactly empty field is rejected; whitespace-only input is sent to the
                // server as typed.
                if ("".equals(password)) {
                    ToastUtils.show(PasswordLogoutActivity.this, "密码为空", false);
                    break;
                }
                cancelAccountByPassword(password);
                break;
            default:
        }
    }
}
