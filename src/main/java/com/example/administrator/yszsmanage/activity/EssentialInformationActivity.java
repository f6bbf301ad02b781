/*
 * Shows the signed-in user's profile: avatar, nickname, email, phone and, when present, sex,
 * masked ID number and real name. It also opens an edit screen carrying those values. Each
 * onResume requests the user with the stored token and user id, without cache, and passes the
 * response body to setData, which branches on the JSON "code". The string fields below are state
 * shared between setData, which writes them, and the title bar's edit action, which reads them.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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

public class EssentialInformationActivity extends BaseActivity {

    @BindView(R.id.iv_heard)
    ZQImageViewRoundOval ivHeard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_updator_name)
    TextView tv_updator_name;//真实姓名
    @BindView(R.id.tv_sex)
    TextView tv_sex;//性别
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;//身份证号码
    @BindView(R.id.tv_email)
    TextView tv_email;//邮箱
    @BindView(R.id.tv_phone)
    TextView tv_phone;//电话
    /**
     * Assigned in initView; onResume and setData both read it for the token, user id and phone.
     */
    private SPUtils spUtils;
    /**
     * Written only by a successful load. If a later response has no user info, sex, idCard and
     * realname keep their earlier values, and all of them stay null until the first load succeeds.
     */
    private String logo,nameCn,realname,sex,idCard,email,bindMobileNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_essential_information;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();//获取保存对象
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {//返回
                    finish();
                }
                if (action == 3) {//编辑
                    // Passes the current profile values as extras; a tap on edit before any load
                    // succeeds sends nulls.
                    Intent intent = new Intent(EssentialInformationActivity.this, EditPersonalInformationActivity.class);
                    intent.putExtra("logo", logo);
                    intent.putExtra("nameCn", nameCn);
                    intent.putExtra("realname", realname);
                    intent.putExtra("sex", sex);
                    intent.putExtra("idCard", idCard);
                    intent.putExtra("email", email);
                    intent.putExtra("bindMobileNo", bindMobileNo);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The request runs on every return to the foreground, so the screen reloads after coming
        // back from the edit screen.
        super.onResume();
        //获取用户信息
        OkGo.<String>get("https://api.example/api/admin/user/findUserById").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw response body is logged before parsing.
                        KLog.e("获取用户信息：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // On a request error the views keep whatever the last successful load put
                        // in them.
                        ToastUtils.show(EssentialInformationActivity.this, "获取用户信息失败", false);
                    }
                });
    }

    /**
     * Any parse error or missing field ends in the catch below, which shows an error toast.
     * Codes not listed in the switch are ignored.
     */
    private void setData(String body) {
                try {
                JSONObject json = new JSONObject(body);
                // optString gives an empty string when "msg" is absent; the value is shown only
                // for code 601.
                String msg = json.optString("msg");
                // A missing code throws a JSONException, and a code that is not an integer fails
                // the cast; the catch below handles both.
                int code = (int) json.get("code");
                switch (code) {
                    case 200:
                        Gson gson = new Gson();
                        // The same body is parsed a second time, now by Gson into User, to read
                        // the nested data fields.
                        User mData = gson.fromJson(body, User.class);
                        User.DataBean dataBean=mData.getData();
                        logo = dataBean.getLogo();// 用户头像地址
                        nameCn = dataBean.getNameCn();// 用户昵称 字符串
                        bindMobileNo = dataBean.getBindMobileNo();// 绑定的手机号码 字符串
                        email = dataBean.getEmail();// 邮箱
                        //设置头像
                        Glide.with(this).load(logo).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into(ivHeard);
                        tvName.setText(StringUtils.nullString(nameCn));
                        tv_email.setText(StringUtils.nullString(email));
                        tv_phone.setText(StringUtils.nullString(bindMobileNo));

                        // getUserInfo() is null for a user without real-name info; then only the
                        // fields set above are filled.
                        if (dataBean.getUserInfo() != null) {
                        sex = dataBean.getUserInfo().getSex();// 性别 字符串
                        idCard = dataBean.getUserInfo().getIdCard();// 身份证号码 字符串
                        // The ID number goes through cardNoHide instead of nullString, so it is
                        // shown masked.
                        tv_id_card.setText(StringUtils.cardNoHide(idCard));
                        tv_sex.setText(StringUtils.nullString(sex));
                        realname = dataBean.getUserInfo().getRealname();// 真实姓名 字符串
                        tv_updator_name.setText(StringUtils.nullString(realname));
                        }


                        break;
                    case 401:
                        // Code 401 stores a logged-out flag and shows a dialog with the saved
                        // phone number.
                        spUtils.put("LOGIN_TYPE", false);
                        DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                        DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                            @Override
                            public void onClick(String number) {
                                startActivity(new Intent(EssentialInformationActivity.this, LoginActivity.class));
                                // Login is started first, and then every activity tracked by
                                // ActivityCollector is finished.
                                ActivityCollector.finishAll();
                            }
                        });
                        break;
                    case 500:
                        // Code 500 shows the app's generic error string.
                        ToastUtils.show(EssentialInformationActivity.this, getString(R.string.tv_err), false);
                        break;
                    case 400:
                        Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                        break;
                    case 601:
                        // Code 601 shows the server's own message text.
                        ToastUtils.show(EssentialInformationActivity.this, msg, false);
                        break;
                }

            } catch(Exception e){
                    e.printStackTrace();
                    ToastUtils.show(EssentialInformationActivity.this, "获取用户信息失败", false);
            }
    }


}
