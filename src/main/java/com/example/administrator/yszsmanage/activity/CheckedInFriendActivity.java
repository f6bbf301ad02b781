/*
 * Screen for an invited person's certificate status, where the user can delete the link to that
 * person. initView reads stored values and the merchantsLinkId extra. onSubmit opens a bottom
 * popup, and its delete button sends a GET request with the stored token and that id. The response
 * body then goes to setDeleteData, which shows a message or takes an action according to the
 * returned code.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import org.json.JSONObject;

/**
 * 被邀请人的执证状态
 */
public class CheckedInFriendActivity extends BaseActivity {


    /**
     * Read from the stored key "ORG_ID" in initView.
     */
    private String org_id;
    /**
     * Read from the stored key "USER_ID" in initView.
     */
    private String user_id;
    /**
     * Kept as a field because the delete request and setDeleteData read "TOKEN" and "PHONE" from
     * it after initView has run.
     */
    private SPUtils spUtils;
    /**
     * Taken from the "merchantsLinkId" extra and sent as the MerchantsLinkId parameter; it stays
     * null if the extra is missing.
     */
    private String merchantsLinkId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_checked_in_friend;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        //机构中心id
        org_id = spUtils.getString("ORG_ID");

        //用户中心id
        user_id = spUtils.getString("USER_ID");

        Intent intent = getIntent();
        merchantsLinkId = intent.getStringExtra("merchantsLinkId");


    }


    public void onSubmit(View view) {
        /**
         * 防连点
         */
        if (ButtonUtlis.isFastClick()) {
            // layout_bottom supplies the confirm and cancel texts, and the popup is shown anchored
            // to the bottom.
            View view1 = View.inflate(this, R.layout.layout_bottom, null);
            TextView delete = view1.findViewById(R.id.dialog_delete);
            TextView cancel = view1.findViewById(R.id.dialog_cancel);
            final PopupLayout popupLayout = PopupLayout.init(this, view1);
            popupLayout.show(PopupLayout.POSITION_BOTTOM);


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "https://service.example/api/kst/merchants-link/deleteByMerchantsLinkId";
                    // The popup is dismissed only when the request succeeds; on failure a toast is
                    // shown and the popup stays open.
                    OkGo.<String>get(url)
                            .params("access_token", spUtils.getString("TOKEN"))
                            .params("MerchantsLinkId", merchantsLinkId)

                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    KLog.e("onSuccess：" + response.body());
                                    popupLayout.dismiss();
                                    setDeleteData(response.body());
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    KLog.e("onError：" + response.body());
                                    ToastUtils.show(CheckedInFriendActivity.this, "获取企业失败", false);

                                }
                            });
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupLayout.dismiss();
                }
            });
            popupLayout.show();
        }

    }

    private void setDeleteData(String result) {


        try {
            // A missing "msg" gives an empty string, but a missing or non-integer "code" throws,
            // and the catch below reports the general error text.
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            // For example, {"code":200,"msg":"ok"} shows "ok" and closes this screen; a code
            // matching no case, such as 404, does nothing.
            switch (code) {
                case 200:
                    ToastUtils.show(this, msg, true);
                    finish();


                    break;
                case 400:
                    ToastUtils.show(this, "密码有误", false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;

                case 401:
                    // For code 401, a dialog is shown with the stored phone number, and when its
                    // listener fires, LoginActivity is started and ActivityCollector.finishAll is
                    // called.
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String data) {
                            startActivity(new Intent(CheckedInFriendActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Any parse or cast failure ends here and shows the general error toast, so a
            // malformed body never closes the screen.
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }
}
