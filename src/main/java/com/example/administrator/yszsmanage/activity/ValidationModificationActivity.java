/*
 * Resets the account password through an SMS verification code sent to the phone number stored in
 * shared preferences under "PHONE". initData asks the server to send a code and starts a 60-second
 * countdown that keeps the resend button disabled. onViewClicked checks the code, password and
 * repeated password, then calls changePasswordByCode. The server replies to both requests as JSON
 * with a numeric "code"; setData and setDate turn that code into a toast, a return to login, or a
 * re-login dialog. setListener adds the show/hide password toggles and the live format and match
 * hints.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.CountDownTimer;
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

public class ValidationModificationActivity extends BaseActivity {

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
	private SPUtils spUtils;

	
	/**
	 * Counts down 60 seconds in 1-second ticks on the resend label, which initData disables before
	 * starting it. The label is enabled again only in onFinish, so a new code cannot be requested
	 * while the countdown runs, even if the request failed.
	 */
	CountDownTimer timer = new CountDownTimer(60*1000,1000) {
		@Override
		public void onTick(long l) {
			//倒计时执行方法,l为剩余时长毫秒数
			getVerification.setTextColor(-6574146);
			// Integer division drops the milliseconds, so 59,999 ms left shows "59S".
			getVerification.setText(l/1000+"S");
		}

		@Override
		public void onFinish() {
			//倒计时结束后执行
			getVerification.setEnabled(true);
			getVerification.setTextColor(-14974739);
			getVerification.setText("重新发送");
		}
	};

	@Override
	protected void initView() {
		super.initView();
		// Cached here because initData, the response handlers and the click handler all read PHONE
		// and TOKEN through this field.
		spUtils = getSPUtils();
		// StringUtils.phoneNoHide formats the stored number before it is placed in the prompt.
		textPhone.setText("已向您手机"+StringUtils.phoneNoHide(spUtils.getString("PHONE"))+"发送验证码");
		titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				// Action 1 from the title bar closes the screen.
				if (action == 1)
					finish();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		String phone = spUtils.getString("PHONE");
		// "".endsWith(x) is true only when x is empty, so this stops on an empty stored phone
		// number before the timer starts or any request is sent.
		if ("".endsWith(phone)){
			ToastUtils.show(this, "手机号为空", false);
			return;
		}
		getVerification.setEnabled(false);
		//开始倒计时
		timer.start();

		// The token goes in a Bearer Authorization header here, while changePasswordByCode sends
		// it as an access_token parameter.
		OkGo.<String>post("https://backend.example/api/admin/user/sendChPwdValidateCode")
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
						// On a network error the countdown keeps running, so the user must wait
						// for it to finish before retrying.
						ToastUtils.show(ValidationModificationActivity.this, getString(R.string.err_http), false);
					}
				});
	}
	
	/**
	 * Handles the send-code reply; only the listed codes produce feedback, and any other code is
	 * ignored without a message.
	 */
	private void setData(String body) {
		try {
			JSONObject jsonObject = new JSONObject(body);
			String msg = jsonObject.optString("msg");
			// The cast needs "code" to be a JSON integer; if it is missing or of another type, the
			// exception is caught below and no toast is shown.
			int code = (Integer) jsonObject.get("code");

			switch (code) {
				case 200:
					ToastUtils.show(this, "获取成功，请查收", true);
					break;
				case 500:
					ToastUtils.show(this, getString(R.string.tv_err), false);
					break;
				case 601:
					ToastUtils.show(this, msg, false);
					break;
				case 400:
					Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
					break;
				// 401 clears LOGIN_TYPE and shows a dialog; its click opens LoginActivity and
				// closes every activity tracked by ActivityCollector.
				case 401:
					spUtils.put("LOGIN_TYPE", false);
					DialogUtils.showDialog(ValidationModificationActivity.this, spUtils.getString("PHONE"));
					DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
						@Override
						public void onClick(String text) {
							startActivity(new Intent(ValidationModificationActivity.this, LoginActivity.class));
							ActivityCollector.finishAll();
						}
					});
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//修改密码
	private void changePasswordByCode(String password, String verifyCode) {
		OkGo.<String>put("https://backend.example/api/admin/user/changePasswordByMobileNo")
				.cacheMode(CacheMode.NO_CACHE)
				.params("access_token", spUtils.getString("TOKEN"))
				.params("bindMobileNo",spUtils.getString("PHONE"))
				.params("password", password)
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
						ToastUtils.show(ValidationModificationActivity.this, getString(R.string.err_http), false);
					}
				});
	}

	/**
	 * Same code mapping as setData, except that 200 here means the password was changed.
	 */
	private void setDate(String body) {
		try {
			JSONObject jsonObject = new JSONObject(body);
			String msg = jsonObject.optString("msg");
			int code = (Integer) jsonObject.get("code");

			switch (code) {
				case 200:
					ToastUtils.show(this, "修改成功", true);
					// Closes this task's activities, clears LOGIN_TYPE and then opens
					// LoginActivity, so the user must sign in again with the new password.
					finishAffinity();
					spUtils.put("LOGIN_TYPE", false);
					startActivity(new Intent(this, LoginActivity.class));
					break;
				case 500:
					ToastUtils.show(this, getString(R.string.tv_err), false);
					break;
				case 601:
					ToastUtils.show(this, msg, false);
					break;
				case 400:
					Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
					break;
				case 401:
					spUtils.put("LOGIN_TYPE", false);
					DialogUtils.showDialog(ValidationModificationActivity.this, spUtils.getString("PHONE"));
					DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
						@Override
						public void onClick(String text) {
							startActivity(new Intent(ValidationModificationActivity.this, LoginActivity.class));
							ActivityCollector.finishAll();
						}
					});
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
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					//设置EditText文本为可见的
					editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Moves the cursor to the end after the transformation method changes.
					editPassword.setSelection(editPassword.getText().length());
				} else {
					//设置EditText文本为隐藏的
					editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					editPassword.setSelection(editPassword.getText().length());
				}
			}
		});

		cbPwdRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					//设置EditText文本为可见的
					editRepeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					editRepeat.setSelection(editRepeat.getText().length());
				} else {
					//设置EditText文本为隐藏的
					editRepeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
					editRepeat.setSelection(editRepeat.getText().length());
				}
			}
		});

		//密码格式不对时提示
		editPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Shows the format hint on every edit while the text fails
				// StringUtils.verifyPassword, and hides it once the text passes.
				if (!StringUtils.verifyPassword(charSequence.toString())) {
					passwordTips.setVisibility(View.VISIBLE);
				} else {
					passwordTips.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void afterTextChanged(Editable editable) {}
		});

		//与首次输入一致
		editRepeat.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Runs only when the repeat field changes, so later edits to the first password do
				// not update this hint; onViewClicked compares both fields again.
				if (!editPassword.getText().toString().equals(charSequence.toString())) {
					repeatTips.setVisibility(View.VISIBLE);
				} else {
					repeatTips.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void afterTextChanged(Editable editable) {}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_validation_modification;
	}

	@Override
	protected void onDestroy() {
		// Cancelled here so that no tick or finish callback updates the label after the activity
		// is destroyed.
		timer.cancel();
		super.onDestroy();
	}
	
	@OnClick({R.id.get_verification, R.id.confirm})
	public void onViewClicked(View view) {
		// Both ids are wired by the binding class through debouncing listeners.
		switch (view.getId()) {
			case R.id.get_verification:
				initData();
				break;
			case R.id.confirm:
				String verification = editVerification.getText().toString();
				String password = editPassword.getText().toString();
				String repeat = editRepeat.getText().toString();
				// Checks run in order and stop at the first failure: empty code, empty password,
				// empty repeat, bad format, then mismatch. For example, a valid password with a
				// different repeat reaches the mismatch toast, and no request is sent.
				if ("".endsWith(verification)){
					ToastUtils.show(this, "验证码为空!", false);
					return;
				}
				if ("".endsWith(password)){
					ToastUtils.show(this, "请输入密码", false);
					return;
				}
				if ("".endsWith(repeat)){
					ToastUtils.show(this, "请在次输入密码!", false);
					return;
				}
				if (!StringUtils.verifyPassword(password)){
					ToastUtils.show(this, "密码格式不对", false);
					return;
				}
				if (!password.equals(repeat)){
					ToastUtils.show(this, "密码不一致", false);
					return;
				}
				changePasswordByCode(password, verification);
				break;
		}
	}
}
