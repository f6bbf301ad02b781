/*
 * Shows the signed-in user's identity details. initView takes the shared preferences and wires the
 * title bar. initData requests the user record with the stored token and user id, and setData
 * fills in the name, the id number, the avatar and the validity range. initData reads spUtils,
 * which only initView assigns, so initView must run first. The two rows open separate detail
 * screens, and one title-bar action goes back to IdentityProveActivity in type "1".
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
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
import com.example.administrator.yszsmanage.bean.User;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

/**
 * 实名认证信息
 */
public class IdentityProveTwoActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.real_head)
    ZQImageViewRoundOval realHead;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.real_number)
    TextView realNumber;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.real_term_validity)
    TextView realTermValidity;
    @BindView(R.id.certificate_information)
    TextView certificateInformation;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv_certificate_information)
    RelativeLayout rvCertificateInformation;
    @BindView(R.id.id_photo)
    TextView idPhoto;
    @BindView(R.id.img_id_right)
    ImageView imgIdRight;
    @BindView(R.id.rv_id_photo)
    RelativeLayout rvIdPhoto;
    /**
     * Null until initView assigns it; initData and the 401 branch of setData both read it.
     */
    private SPUtils spUtils;

    @Override
    protected void initData() {
        // NO_CACHE makes every visit fetch fresh data. The token and user id come from the "TOKEN"
        // and "USER_ID" preference keys.
        OkGo.<String>get("https://api.example/api/admin/user/findUserAndInfoById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP error the body is only logged and a toast is shown;
                        // the views keep their layout defaults.
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(IdentityProveTwoActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Parses the body and acts on its "code". Any parse failure or missing field ends in the catch
     * below, where it is printed and an error toast is shown.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // The cast needs "code" to be an integer in the JSON. A code sent as a string or a
            // decimal throws ClassCastException and ends in the catch.
            int intValue = (Integer) jsonObject.get("code");
            switch (intValue) {
                case 200:
                    Gson gson = new Gson();
                    // The same body is parsed again with Gson. A missing data or userInfo object
                    // causes a NullPointerException, which is caught below.
                    User user = gson.fromJson(body, User.class);
                    User.DataBean.UserInfoBean userInfo = user.getData().getUserInfo();
                    String idCard = userInfo.getIdCard();
                    realName.setText(StringUtils.nullString(userInfo.getRealname()));
                    realNumber.setText(StringUtils.cardNoHide(idCard));
                    // The default picture is shown while the logo loads and also when the load
                    // fails.
                    Glide.with(this).load(user.getData().getLogo())
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into(realHead);

                    // Only the part before "T" is kept and dashes become dots, e.g.
                    // "YYYY-MM-DDThh:mm:ss" becomes "YYYY.MM.DD". A value with no "T" is kept
                    // whole. A null date throws after the name and number are already set.
                    String date = userInfo.getIdCardExpireDate().split("T")[0].replaceAll("-", ".");
                    String issue_date = userInfo.getIdCardIssueDate().split("T")[0].replaceAll("-", ".");
                    realTermValidity.setText(issue_date + " - " + date);
                    break;
                // Codes other than 200, 400, 401, 500 and 601 fall through silently and change
                // nothing on screen.
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601://失败
                    ToastUtils.show(IdentityProveTwoActivity.this, msg, false);
                    break;
                case 401://过期
                    // Login is marked as ended before the dialog appears. The dialog's listener
                    // ignores the phone it receives, opens LoginActivity, and finishes every
                    // activity tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(IdentityProveTwoActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(IdentityProveTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(IdentityProveTwoActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(IdentityProveTwoActivity.this, getString(R.string.tv_err), false);
        }
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 only closes this screen. Action 3 opens IdentityProveActivity with type
                // "1" and finishes this one. Other actions are ignored.
                if (action == 1) {
                    finish();
                } else if (action == 3) {
                    Intent intent = new Intent(IdentityProveTwoActivity.this, IdentityProveActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_prove_two;
    }

    /**
     * Both rows share this handler, which picks the target screen by view id.
     */
    @OnClick({R.id.rv_certificate_information, R.id.rv_id_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_certificate_information: //证件信息
                startActivity(new Intent(this,CertificateInformationActivity.class));
                break;
            case R.id.rv_id_photo: //身份证照片
                startActivity(new Intent(this,CertificatePhotoActivity.class));
                break;
        }
    }
}
