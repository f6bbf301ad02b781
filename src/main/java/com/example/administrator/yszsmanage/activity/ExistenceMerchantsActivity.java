/*
 * Shows a merchant that the logged-in user wants to link with as a friend, asks the server whether
 * that link already exists, and sends a friend application. initView reads the logged-in user's
 * id, name and phone from SPUtils and the merchant's details from Intent extras. initData uses
 * both sets of values for a status query, and setUserInfo opens CheckedInFriendActivity when the
 * server reports an existing link. onSubmit posts the application as JSON built from the same
 * values plus the two text fields, and setData handles the reply. Both reply handlers read an
 * integer "code" and treat 200, 601, 400 and 401 alike; an unparsable body is only printed.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ExistenceMerchantsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_new_friend)
    LinearLayout llNewFriend;
    @BindView(R.id.ed_send_apply_message)
    EditText ed_send_apply_message;
    @BindView(R.id.ed_remark)
    EditText ed_remark;
    @BindView(R.id.iv_user_logo)
    ZQImageViewRoundOval ivUserLogo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private SPUtils spUtils;
    /**
     * Id of the logged-in user, read from SPUtils; not to be confused with userId, which is the
     * merchant's user passed in the Intent.
     */
    private String user_id;
    private String name_cn;
    private String phone;
    private String bindMobileNo;
    /**
     * Merchant-side values from the Intent; any missing extra stays null and is still placed in
     * the submit map.
     */
    private String userId;
    private String nameCn;
    private String logo;
    private String userLogo;
    /**
     * No code here changes this, so every application is sent with synchronization "0".
     */
    private String synchronization="0";
    private String frendOrgId;
    private String pastDueMerchantsLinkFrendApplyId;
    private String addPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_existence_merchants;
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the screen; every other action is ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        user_id = spUtils.getString("USER_ID");
        name_cn = spUtils.getString("NAME_CN");
        phone = spUtils.getString("PHONE");
        Intent intent = getIntent();
        userId=intent.getStringExtra("userId");
        nameCn=intent.getStringExtra("nameCn");
        logo=intent.getStringExtra("logo");
        userLogo=intent.getStringExtra("userLogo");
        // frendOrgId decides whether initData queries at all, and bindMobileNo is the phone sent
        // in that query.
        addPath=intent.getStringExtra("addPath");
        frendOrgId=intent.getStringExtra("frendOrgId");
        pastDueMerchantsLinkFrendApplyId=intent.getStringExtra("pastDueMerchantsLinkFrendApplyId");
        bindMobileNo=intent.getStringExtra("bindMobileNo");
        // The name shown comes from the Intent, not from the server reply.
        tvUserName.setText(StringUtils.addstar(nameCn));
        Glide.with(this).load(userLogo).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into(ivUserLogo);

    }

    @Override
    protected void initData() {
        // Without a merchant org id there is nothing to look up, so no request is made and the
        // screen simply waits for a submit.
        if (frendOrgId!=null){
            // NO_CACHE makes every opening ask the server afresh; the token goes as a query
            // parameter here, unlike the Bearer header used in onSubmit.
            OkGo.<String>get("https://api.merchants.example/api/kst/merchants-link/selectUserIDAndPhoneRegister")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token",spUtils.getString("TOKEN"))
                    .params("userId",user_id)
                    .params("phone",bindMobileNo)
                    .params("frendOrgId",frendOrgId)
                    .params("orgId",spUtils.getString("ORG_ID"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("查询好友状态："+response.body());
                            setUserInfo(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            KLog.e("onError："+response.body());
                            ToastUtils.show(ExistenceMerchantsActivity.this,"获取用户信息失败",false);
                        }
                    });
        }
    }

    /**
     * 处理请求到的用户信息
     */
    private void setUserInfo(String body) {
        try {
            JSONObject object=new JSONObject(body);
            String msg = object.optString("msg");
            // The cast needs "code" to be a JSON integer; anything else throws, and the catch
            // below leaves the screen as it is with no message.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONObject jsonObject=object.optJSONObject("data");
                    // A 200 reply with no "data" object throws here and is swallowed by the catch.
                    boolean whether=jsonObject.getBoolean("whether");
                    // When whether is false nothing happens, so the user stays here to fill in and
                    // send the application.
                    if (whether){
                        String merchantsLinkId=object.optJSONObject("data").getString("merchantsLinkId");
                        Intent intent=new Intent(this,CheckedInFriendActivity.class);
                        intent.putExtra("merchantsLinkId",merchantsLinkId);
                        startActivity(intent);
                        // Finishing this screen means Back from the friend screen does not return
                        // to the application form.
                        finish();
                    }
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;

                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    // A 401 marks the user as logged out before the dialog; confirming it opens
                    // LoginActivity and ActivityCollector closes every tracked activity.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(ExistenceMerchantsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onSubmit(View view) {
        // Own fields (orgId, userId, applyUserName, applyPhotoUrl, myPhone) come from SPUtils; the
        // friend fields come from the Intent; the remark and the message are trimmed input.
        Map<String, String> params = new HashMap<>();
        params.put("orgId", spUtils.getString("ORG_ID"));
        params.put("userId", user_id);
        params.put("applyUserName",name_cn);
        params.put("applyPhotoUrl",spUtils.getString("USER_LOGO"));
        params.put("merchantsType","4");
        // The department is always sent as an empty string.
        params.put("departmentId","");//所属部门
        params.put("remark",ed_remark.getText().toString().trim());
        params.put("myPhone",phone);//手机号
        // The merchant's nameCn is sent as both the client name and the supplier name.
        params.put("clientName",nameCn);
        params.put("supplierName",nameCn);
        params.put("frendImgUrl",userLogo);
        params.put("frendUserId",userId);
        params.put("frendOrgId",frendOrgId);//商家的orgId
        params.put("applicationInformation",ed_send_apply_message.getText().toString().trim());
        params.put("source","0");
        params.put("addPath",addPath);
        params.put("synchronization",synchronization);
        params.put("pastDueMerchantsLinkFrendApplyId",pastDueMerchantsLinkFrendApplyId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        // The waiting dialog is hidden in both callbacks before the reply is handled, so it never
        // stays open after a response or an error.
        showWaitingDialog("请求中。。。");
        OkGo.<String>post("https://api.merchants.example/api/kst/merchants-link/saveRegistered")
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("添加已入驻好友："+response.body());
                        hideWaitingDialog();
                        setData(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        hideWaitingDialog();
                        ToastUtils.show(ExistenceMerchantsActivity.this,"添加商户失败，请检查网络是否正常",false);
                    }
                });
    }

    /**
     * A 200 reply toasts the server's msg and closes the form; 500 shows the tv_err string; other
     * codes keep the form open so the user can resend.
     */
    private void setData(String body) {
        try {
            JSONObject object=new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                    finish();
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
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(ExistenceMerchantsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
