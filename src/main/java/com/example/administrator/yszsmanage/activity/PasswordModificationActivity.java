/*
 * Lets a signed-in user change their password. The old, new and repeated entries are checked on
 * the device, then a PUT request carrying the stored token and user id is sent, and the integer
 * code in the JSON reply decides what happens next. setListener wires show/hide toggles plus live
 * hints for the new password's format and for whether the repeat matches. onViewClicked validates
 * the input and calls changePassword, whose callback passes the body to setDate. On success or an
 * expired token, the stored LOGIN_TYPE flag is set to false and the user is sent to LoginActivity.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

/**
 * 修改密码界面
 */
public class PasswordModificationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_verification)
    EditText editVerification;
    @BindView(R.id.pwd_tips)
    TextView pwdTips;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.cb_pwd_display)
    CheckBox cbPwdDisplay;
    @BindView(R.id.password_tips)
    TextView passwordTips;
    @BindView(R.id.edit_repeat)
    EditText editRepeat;
    @BindView(R.id.cb_pwd_repeat)
    CheckBox cbPwdRepeat;
    @BindView(R.id.repeat_tips)
    TextView repeatTips;
    @BindView(R.id.confirm)
    Button confirm;
    /**
     * Preferences helper from BaseActivity that supplies TOKEN, USER_ID and PHONE and records
     * LOGIN_TYPE. It is assigned in initView, so it is null before that runs.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_modification;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String title) {
                // Only a title bar click reported at position 1 closes the screen; clicks at any
                // other position are ignored.
                if (position == 1){
                    finish();
                }

            }
        });

    }

    /**
     * Sends the request with caching turned off, with both passwords as parameters. A reply
     * delivered to onSuccess goes to setDate, while onError only shows the generic network-error
     * string.
     */
    private void changePassword(String old, String newPass) {
        OkGo.<String>put("https://api.campus-admin.example/api/admin/user/changePassword")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .params("oldPassword", old)
                .params("newPassword", newPass)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(PasswordModificationActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Maps the reply code to an action. 200 logs out and restarts at login, 400 reports a wrong
     * password, 401 handles an expired token, 500 shows a server error, and 601 shows pwdTips
     * along with the server's msg. Any other code does nothing. A body that isn't JSON, a missing
     * code or a non-integer code throws, and the exception is only printed.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                default:
                    break;
                case 200:
                    ToastUtils.show(this, "修改成功", true);
                    // finishAffinity closes this task's activities before LoginActivity starts, so
                    // Back from the login screen cannot return here. The flag is cleared in
                    // between, so the stored state already reads as logged out.
                    finishAffinity();
                    spUtils.put("LOGIN_TYPE", false);
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                case 400:
                    Toast.makeText(PasswordModificationActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    //token过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    // The login redirect happens only when the dialog reports a click. It then
                    // opens LoginActivity and finishes every activity tracked by
                    // ActivityCollector; until then the user stays on this screen.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(PasswordModificationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    pwdTips.setVisibility(View.VISIBLE);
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
        cbPwdDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches move the cursor to the end, because swapping the transformation
                // method resets the selection.
                if (isChecked) {
                    /* 设置EditText文本为可见的 */
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.setSelection(editPassword.getText().length());
                } else {
                    /* 设置EditText文本为隐藏的 */
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPassword.setSelection(editPassword.getText().length());
                }
            }
        });
        cbPwdRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    /* 设置EditText文本为可见的 */
                    editRepeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editRepeat.setSelection(editRepeat.getText().length());
                } else {
                    /* 设置EditText文本为隐藏的 */
                    editRepeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editRepeat.setSelection(editRepeat.getText().length());
                }
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, and the format hint shows whenever
                // StringUtils.verifyPassword rejects the current text.
                if (!StringUtils.verifyPassword(s.toString())) {
                    passwordTips.setVisibility(View.VISIBLE);
                } else {
                    passwordTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares with the new-password field as it is at this moment. Editing the new
                // password later does not refresh this hint, because only changes to the repeat
                // field trigger it.
                if (!editPassword.getText().toString().equals(s.toString())) {
                    repeatTips.setVisibility(View.VISIBLE);
                } else {
                    repeatTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The checks below run in order and stop at the first failure: empty old password,
                // empty new password, empty repeat, bad format, then mismatch. For example, a
                // well-formed new password with a different repeat shows only the mismatch toast,
                // and no request is sent.
                String old = editVerification.getText().toString();
                String newPass = editPassword.getText().toString();
                String next = editRepeat.getText().toString();
                // "".endsWith(x) is true only when x is empty, so only a blank field is rejected
                // here; input made only of spaces still passes.
                if ("".endsWith(old)) {
                    ToastUtils.show(this, "老密码为空!", false);
                    return;
                }
                if ("".endsWith(newPass)) {
                    ToastUtils.show(this, "请输入密码", false);
                    return;
                }
                if ("".endsWith(next)) {
                    ToastUtils.show(this, "请在次输入密码!", false);
                    return;
                }
                if (!StringUtils.verifyPassword(newPass)) {
                    ToastUtils.show(this, "密码格式不对", false);
                    return;
                }
                if (!newPass.equals(next)) {
                    ToastUtils.show(this, "密码不一致", false);
                    return;
                }
                // Reached only when all five checks pass. The request runs asynchronously, so the
                // button stays active while it is in flight.
                changePassword(old, newPass);
                break;
        }
    }
}
