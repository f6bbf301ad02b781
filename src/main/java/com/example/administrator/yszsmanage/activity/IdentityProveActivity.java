/*
 * Fills the real-name form from photos of both sides of an ID card, then submits it. Each pick
 * goes through onActivityResult, which records the side in idCardSide, shows a preview and starts
 * an upload through OssServiceUtil. getPicData then receives the uploaded URL, stores it as
 * positiveUrl or otherSideUrl and sends it to the recognition endpoint. setData writes the
 * recognised words into the fields for that side. submit needs both URLs plus a name and an ID
 * number before it posts everything to the authentication endpoint, and its reply also goes
 * through setData with a null side.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.BaiduIdentityCardBean;
import com.example.administrator.yszsmanage.config.HttpConfig;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 实名认证: 上传身份证正反面照片, 识别出的信息填入表单, 核对后提交
 */
public class IdentityProveActivity extends BaseActivity implements OssServiceUtil.picResultCallback {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.positive)
    ImageView positive;
    @BindView(R.id.text_pne)
    TextView textPne;
    @BindView(R.id.rv_positive)
    RelativeLayout rvPositive;
    @BindView(R.id.other_side)
    ImageView otherSide;
    @BindView(R.id.text_pno)
    TextView textPno;
    @BindView(R.id.rv_other_side)
    RelativeLayout rvOtherSide;
    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.nation)
    EditText nation;
    @BindView(R.id.real_number)
    EditText realNumber;
    @BindView(R.id.lssue_office)
    EditText lssueOffice;
    @BindView(R.id.term_of_validity)
    TextView termOfValidity;
    @BindView(R.id.term_of_validity_start)
    TextView termOfValidityStart;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Supplies USER_ID and TOKEN to both requests, and receives LOGIN_TYPE false when the server
     * answers 401.
     */
    private SPUtils spUtils;
    /**
     * "front" while the photo of the face side is uploading, "back" for the emblem side.
     */
    private String idCardSide;
    /**
     * Each stays "" until its side's upload returns a URL; submit refuses while either one is
     * still "".
     */
    private String positiveUrl = "";
    private String otherSideUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_prove;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // type "1": 从认证信息页面重新认证
        if ("1".equals(getIntent().getStringExtra("type"))) {
            titlebar.getLeftTextView().setText("重新认证");
        } else {
            titlebar.getLeftTextView().setText("实名认证");
        }
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1 || action == 2) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.rv_positive, R.id.rv_other_side, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_positive://身份证人像面
                // Request codes 101 and 102 tell onActivityResult which side the picked photo
                // belongs to.
                choosePhoto(101);
                break;
            case R.id.rv_other_side://身份证国徽面
                choosePhoto(102);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void choosePhoto(int requestCode) {
        // Single selection with direct return, so the result holds one image, which
        // onActivityResult reads at index 0.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCompress(true)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, leaving the earlier preview and
        // URL in place.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            // The compressed file is preferred; the original path is used when no compressed path
            // was produced.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            if (requestCode == 101) {
                // Set here, before the upload starts, because getPicData receives only the URL and
                // learns the side from this field.
                idCardSide = "front";
                Glide.with(this).load(path).into(positive);
                textPne.setVisibility(View.GONE);
            } else {
                idCardSide = "back";
                Glide.with(this).load(path).into(otherSide);
                textPno.setVisibility(View.GONE);
            }
            // The dialog stays up through both the upload and the recognition request; it is
            // hidden in getPicData or in the recognition callbacks.
            showWaitingDialog("识别中...");
            // A new uploader is made for each photo, and this activity is registered as its
            // callback, so getPicData receives the URL or null.
            OssServiceUtil ossServiceUtil = new OssServiceUtil(this);
            ossServiceUtil.setResultCallBack(this);
            ossServiceUtil.asyncPutImage(path);
        }
    }

    //照片上传完成, 识别身份证
    @Override
    public void getPicData(final String data) {
        // Posted to the main looper so the dialog, the toasts and the field writes run on the UI
        // thread, whatever thread the upload callback arrives on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // null is treated as a failed upload: the dialog closes, a toast is shown, and
                // that side's stored URL keeps its earlier value.
                if (data == null) {
                    hideWaitingDialog();
                    ToastUtils.show(IdentityProveActivity.this, getString(R.string.err_http), false);
                    return;
                }
                // Copied to a final local so the recognition reply is applied to the side that was
                // actually uploaded.
                final String side = idCardSide;
                if ("front".equals(side)) {
                    // Stored before recognition runs, so for submit this side counts as uploaded
                    // even if recognition later fails.
                    positiveUrl = data;
                } else {
                    otherSideUrl = data;
                }
                Map<String, String> params = new HashMap<>();
                params.put("userId", spUtils.getString("USER_ID"));
                params.put("url", data);
                params.put("idCardSide", side);
                // The body is a JSON object of the three entries, for example
                // {"userId":…,"url":…,"idCardSide":"back"}.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
                OkGo.<String>post(HttpConfig.IDENTIFICATION_OF_ID_CARD)
                        .cacheMode(CacheMode.NO_CACHE)
                        .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                        .upRequestBody(body)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                KLog.e("身份证识别：" + response.body());
                                hideWaitingDialog();
                                // The side passed along makes setData fill the front fields or the
                                // back fields.
                                setData(response.body(), side);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                KLog.e("onError：" + response.body());
                                hideWaitingDialog();
                                ToastUtils.show(IdentityProveActivity.this, getString(R.string.err_http), false);
                            }
                        });
            }
        });
    }

    //提交认证
    private void submit() {
        // Both photos must have a URL; successful recognition of them is not checked.
        if ("".equals(positiveUrl) || "".equals(otherSideUrl)) {
            ToastUtils.toastCenter(this, "请上传身份证正反面照片");
            return;
        }
        // Only name and ID number are required; nation, issuing office and the two dates are sent
        // as they stand, possibly empty.
        String name = realName.getText().toString().trim();
        String idCard = realNumber.getText().toString().trim();
        if ("".equals(name) || "".equals(idCard)) {
            ToastUtils.toastCenter(this, "请填写姓名和身份证号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", spUtils.getString("USER_ID"));
        params.put("realname", name);
        params.put("idCard", idCard);
        params.put("nation", nation.getText().toString().trim());
        params.put("authority", lssueOffice.getText().toString().trim());
        // Dates are sent exactly as displayed, which is the output of date() from back-side
        // recognition, or empty if that never succeeded.
        params.put("idCardIssueDate", termOfValidityStart.getText().toString());
        params.put("idCardExpireDate", termOfValidity.getText().toString());
        params.put("idCardPhoto1", positiveUrl);
        params.put("idCardPhoto2", otherSideUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        showWaitingDialog("提交中...");
        OkGo.<String>post(HttpConfig.REAL_NAME_AUTHENTICATION)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("实名认证：" + response.body());
                        hideWaitingDialog();
                        // A null side tells setData that a 200 code means authentication
                        // succeeded, not that recognition data arrived.
                        setData(response.body(), null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(IdentityProveActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * side "front"/"back": 识别结果填入表单; side null: 认证提交成功, 打开认证信息页面
     */
    private void setData(String body, String side) {
        // A body that is not JSON, a missing "code", or a recognition payload lacking an expected
        // word entry all end in the catch with a generic error toast.
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // "code" is cast straight to int, so a non-integer value throws into the catch; codes
            // other than the five listed are ignored.
            switch ((int) object.get("code")) {
                case 200:
                    // On the submit path, success opens the authentication info page and closes
                    // this one. The break inside the if skips the recognition branch.
                    if (side == null) {
                        ToastUtils.show(this, "认证成功", true);
                        startActivity(new Intent(this, IdentityProveTwoActivity.class));
                        finish();
                        break;
                    }
                    // "data" is parsed as BaiduIdentityCardBean and only its words_result is used;
                    // each field's text sits in its words member.
                    BaiduIdentityCardBean.WordResult words = new Gson().fromJson(object.getJSONObject("data").toString(),
                            BaiduIdentityCardBean.class).words_result;
                    // Each side writes only its own fields, so the front and back can be
                    // recognised in either order without overwriting each other.
                    if ("front".equals(side)) {
                        realName.setText(words.姓名.words);
                        nation.setText(words.民族.words);
                        realNumber.setText(words.公民身份号码.words);
                    } else {
                        lssueOffice.setText(words.签发机关.words);
                        termOfValidityStart.setText(date(words.签发日期.words));
                        termOfValidity.setText(date(words.失效日期.words));
                    }
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // The stored login flag is cleared first. Confirming the dialog then opens
                    // LoginActivity and finishes every activity held by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(IdentityProveActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }

    //20200101 -> 2020-01-01 ("长期" 原样)
    private String date(String words) {
        // Only exactly eight digits are reformatted; a different length or any non-digit text is
        // returned unchanged. A null words value would throw and be caught in setData.
        if (words.matches("\\d{8}")) {
            return words.substring(0, 4) + "-" + words.substring(4, 6) + "-" + words.substring(6);
        }
        return words;
    }
}
