/*
 * Shows the profile values passed in through the launching intent and lets the user change name,
 * email, head image and bound phone number, then posts the edits as one JSON request. Changing the
 * phone field to a different 11-character value sets isEdit, shows the code row and lets the code
 * button send a verification code. A successful send starts a 60-second countdown on that button.
 * A picked head image is uploaded through OssServiceUtil, whose callback stores the returned
 * address in logo, and the save request sends that address. Replies to the save and code requests
 * are read by the same code switch, where 401 leads back to LoginActivity.
 */
package com.example.administrator.yszsmanage.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 编辑 / 个人信息
 */
public class EditPersonalInformationActivity extends BaseActivity implements OssServiceUtil.picResultCallback {
    /**
     * These fields are filled by EditPersonalInformationActivity_ViewBinding, which looks each one
     * up by its R.id, and are set to null again by its unbind.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;        //标题栏
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_updator_name)
    TextView tv_updator_name;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;//获取验证码
    @BindView(R.id.iv_heard)
    ZQImageViewRoundOval ivHeard;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    /**
     * Bound as a TextView; addInfo sends its trimmed text as the email field.
     */
    @BindView(R.id.ed_email)
    TextView ed_email;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rl_verification_code;//验证码
    @BindView(R.id.rl_heard)
    RelativeLayout rl_heard;//头像

    /**
     * Phone number the screen was opened with. The phone watcher compares against it to decide
     * whether a change needs a code. addInfo declares a local of the same name, so this original
     * value is not what gets sent.
     */
    private String bindMobileNo;//原手机号

    /**
     * True only while the phone field holds 11 characters that differ from the original number. It
     * gates the code button and decides whether addInfo sends a new number and code.
     */
    boolean isEdit;
    /**
     * Head image address: starts as the intent extra, is replaced by each successful upload
     * address in getPicData, and is sent unchanged in the save request.
     */
    private String logo;//图片
    /**
     * Assigned in initView. It supplies the stored USER_ID, ORG_ID, TOKEN and PHONE values to the
     * requests and the 401 dialog.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_information;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update a finished screen. The timer exists
        // from construction, so cancel is also reached when it was never started.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void setTitleBar() {
        //标题栏监听
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Left text closes without saving. Right text runs addInfo, and the screen only
                // closes later on a 200 reply.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    addInfo();
                }
            }
        });
    }

    /**
     * 保存编辑
     */
    private void addInfo() {
        // Phone is checked before name, so when both are empty only the phone message shows.
        // Values are trimmed, so whitespace-only input counts as empty.
        if ("".equals(edPhone.getText().toString().trim())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(edName.getText().toString().trim())) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        //定义手机号和验证码
        String bindMobileNo = null;
        String code = null;

        // Only a changed 11-character number (isEdit) is sent together with its code. Otherwise
        // both keys are still put, with null values.
        if (isEdit) {
            bindMobileNo = edPhone.getText().toString().trim();
            code = edVerificationCode.getText().toString().trim();
        }

        Map<String, Object> paramsInfo = new HashMap<>();
        // info repeats the name, number and user ID and is nested under userInfo. The outer map
        // also carries email, logo, orgId and code.
        Map<String, Object> info = new HashMap<>();
        info.put("nameCn", edName.getText().toString().trim());
        info.put("bindMobileNo", bindMobileNo);
        info.put("userId", spUtils.getString("USER_ID"));

        paramsInfo.put("nameCn", edName.getText().toString().trim());
        paramsInfo.put("email", ed_email.getText().toString().trim());
        paramsInfo.put("logo", logo);
        paramsInfo.put("userId", spUtils.getString("USER_ID"));
        paramsInfo.put("orgId", spUtils.getString("ORG_ID"));
        paramsInfo.put("bindMobileNo", bindMobileNo);
        paramsInfo.put("code", code);
        paramsInfo.put("userInfo", info);
        // The body is paramsInfo serialized by Gson and sent as JSON. The Authorization header is
        // the stored TOKEN with a Bearer prefix, and caching is off so every save reaches the
        // server.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(paramsInfo));
        OkGo.<String>post("https://api.manage.example/api/admin/user/userUpdate")
                .cacheMode(CacheMode.NO_CACHE).headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询商品规格：" + response.body());
                        setRestrictedUnitsSpecificationsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // On a network or HTTP failure only a generic error toast shows, and the
                        // screen stays open with its edits.
                        ToastUtils.show(EditPersonalInformationActivity.this, getString(R.string.err_http), false);

                    }
                });
    }

    /**
     * 提交编辑请求状态
     */
    private void setRestrictedUnitsSpecificationsData(String data) {
        try {
            // Reads msg and code from the reply. get followed by an int cast throws when code is
            // missing or not an integer; that exception, like malformed JSON, is caught below and
            // only printed. Codes other than the five listed do nothing.
            JSONObject json = new JSONObject(data);
            String msg = json.optString("msg");
            int code = (int) json.get("code");
            switch (code) {
                case 200:
                    // Success closes the screen and shows the server's msg.
                    finish();
                    ToastUtils.show(EditPersonalInformationActivity.this, msg, true);
                    break;

                case 500://失败
                    ToastUtils.show(EditPersonalInformationActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601://msg
                    ToastUtils.show(EditPersonalInformationActivity.this, msg, false);
                    break;
                case 400://密码有误
                    ToastUtils.show(EditPersonalInformationActivity.this, "密码有误", false);
                    break;
                case 401://token过期
                    // Expired token: shows a dialog preloaded with the stored PHONE value. Its
                    // confirm callback ignores the entered text, opens LoginActivity and finishes
                    // every activity in ActivityCollector.
                    DialogUtils.showDialog(EditPersonalInformationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String pwd) {
                            startActivity(new Intent(EditPersonalInformationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Must run before any click, since addInfo and the code request read from spUtils.
        spUtils = getSPUtils();
        bindMobileNo = getIntent().getStringExtra("bindMobileNo");
        String nameCn = getIntent().getStringExtra("nameCn");
        String userName = getIntent().getStringExtra("realname");
        logo = getIntent().getStringExtra("logo");
        String sex = getIntent().getStringExtra("sex");
        String idCard = getIntent().getStringExtra("idCard");
        String email = getIntent().getStringExtra("email");

        //设置text
        tv_sex.setText(StringUtils.nullString(sex));
        // The ID card is shown masked by cardNoHide. Sex and email pass through nullString, so a
        // missing extra does not reach setText as null.
        tv_id_card.setText(StringUtils.cardNoHide(idCard));
        ed_email.setText(StringUtils.nullString(email));
        //设置图片
        Glide.with(this).load(logo)
                .placeholder(R.drawable.iv_picture_default)
                .error(R.drawable.iv_picture_default)
                .into(ivHeard);
        edName.setText(nameCn);
        tv_updator_name.setText(StringUtils.nullString(userName));
        // The number is filled in before the watcher is attached, so loading the original number
        // does not take the changed-number branch.
        edPhone.setText(bindMobileNo);
        //设置输入框改变的监听
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String trim = edPhone.getText().toString().trim();
                // Example: the screen opens with an 11-character number and one digit is edited.
                // The length is still 11 but the text differs, so the code row shows and isEdit
                // becomes true. Typing the original back, or any length other than 11, hides the
                // row and clears isEdit.
                if (trim.length() == 11 && !trim.equals(StringUtils.nullString(bindMobileNo))) {
                    rl_verification_code.setVisibility(View.VISIBLE);
                    tv_get_verification_code.setTextColor(getColor(R.color.colorPrimary));//设置颜色
                    isEdit = true;
                } else {
                    tv_get_verification_code.setTextColor(getColor(R.color.word_shallow));//设置颜色
                    isEdit = false;
                    rl_verification_code.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        //获取验证码tv
        tv_get_verification_code.setOnClickListener(v -> {
            // Clicks do nothing unless isEdit. During a countdown the view is disabled, so no new
            // send is possible until onFinish.
            if (isEdit) {
                //发送验证码
                OkGo.<String>post("https://api.manage.example/api/admin/user/sendUpdateMobileNoVerifyCode")
                        .cacheMode(CacheMode.NO_CACHE).headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                        .params("bindMobileNo", edPhone.getText().toString().trim())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                KLog.e("onSuccess：" + response.body());
                                handleVerifyCodeResponse(response.body());
                            }

                            @Override
                            public void onError(Response<String> response) {
                                KLog.e("onError：" + response.body());
                                ToastUtils.show(EditPersonalInformationActivity.this, "获取验证码失败", false);
                            }
                        });
            }
        });
        //选择头像rl
        rl_heard.setOnClickListener(view -> {
            // Opens a single-image gallery with cropping on and compression off. The result
            // returns to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(EditPersonalInformationActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_QQ_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCompress(false)
                    .maxSelectNum(1)
                    .isEnableCrop(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

    }

    /**
     * 获取验证码请求
     *
     * @param data
     */
    final void handleVerifyCodeResponse(String data) {
        try {
            // Same reply handling as the save path. Only the 200 branch differs: it locks the code
            // button and starts the countdown instead of closing.
            JSONObject json = new JSONObject(data);
            String msg = json.optString("msg");
            int code = (int) json.get("code");
            switch (code) {
                case 200:
                    // The button is disabled before the timer starts, so it cannot resend until
                    // onFinish re-enables it 60 seconds later.
                    tv_get_verification_code.setEnabled(false);
                    timer.start();
                    ToastUtils.show(EditPersonalInformationActivity.this, "获取成功,请查收", true);
                    break;

                case 500://失败
                    ToastUtils.show(EditPersonalInformationActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601://msg
                    ToastUtils.show(EditPersonalInformationActivity.this, msg, false);
                    break;
                case 400://密码有误
                    ToastUtils.show(EditPersonalInformationActivity.this, "密码有误", false);
                    break;
                case 401://token过期
                    DialogUtils.showDialog(EditPersonalInformationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String pwd) {
                            startActivity(new Intent(EditPersonalInformationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }


    /**
     * 60000 ms in total with a 1000 ms interval. Each tick shows the remaining whole seconds; for
     * example, 59000 ms left shows 59S. onFinish re-enables the button and shows the resend label.
     * One instance is created with the activity and reused by every start.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_verification_code.setTextColor(0xFF9BAFBE);
            tv_get_verification_code.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            //设置可以点击
            tv_get_verification_code.setEnabled(true);
            tv_get_verification_code.setTextColor(0xFF1B80ED);
            tv_get_verification_code.setText("重新发送");
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A new uploader is made per result, with this activity as its callback, so getPicData
            // receives the uploaded address.
            OssServiceUtil _ossServiceUtil = new OssServiceUtil(this);
            _ossServiceUtil.setResultCallBack(this);
            for (int i = 0; i < selectList.size(); i++) {
                String data1;
                // Prefers the compressed path. Otherwise the picked path is resolved through
                // getFilePathByUri_BELOWAPI11; if that yields null, the raw path is uploaded and
                // the method returns, ending the loop. The picker is limited to one image.
                if (selectList.get(i).getCompressPath() != null) {
                    data1 = selectList.get(i).getCompressPath();
                    _ossServiceUtil.asyncPutImage(data1);/*上传图片*/
                } else {
                    String path = selectList.get(i).getPath();
                    data1 = StringUtils.getFilePathByUri_BELOWAPI11(EditPersonalInformationActivity.this, path);
                    if (data1 == null) {
                        _ossServiceUtil.asyncPutImage(path);/*上传图片*/
                        return;
                    }
                    _ossServiceUtil.asyncPutImage(data1);/*上传图片*/

                }
            }

        }
    }

    /**
     * 图片上传的回调
     *
     * @param data 返回的图片地址
     */
    @Override
    public void getPicData(String data) {
        Log.e("SFTP地址", String.valueOf(data));
        // Posts to the main looper so the toast, the logo update and the Glide load run on the UI
        // thread, whichever thread the upload reports from.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                // A null address means the upload failed, and logo keeps its previous value.
                if (data == null) {
                    ToastUtils.show(EditPersonalInformationActivity.this, getString(R.string.err_http), false);
                    return;
                }
                logo = data;
                // logo is updated even after the screen is destroyed, but the Glide load is
                // skipped because Glide.with rejects a destroyed activity.
                if (isDestroyed()) return;
                Glide.with(EditPersonalInformationActivity.this).load(logo)
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into(ivHeard);
            }
        });
    }

}
