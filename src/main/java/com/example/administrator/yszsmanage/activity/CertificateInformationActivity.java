/*
 * Fetches the current user's record from the server and fills a read-only screen with their
 * ID-card details. initView takes the shared preference helper and wires the title bar's back
 * action. initData then reads the saved token and user id through that helper, so it depends on
 * initView having run first. The success body goes to setData, which reads the JSON code field and
 * either fills the text views from the Gson-parsed User or reacts to an error code. The 401 branch
 * clears the login flag and offers a way back to the login screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.User;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class CertificateInformationActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.real_sex)
    TextView realSex;
    @BindView(R.id.certificates_type)
    TextView certificatesType;
    @BindView(R.id.certificate_number)
    TextView certificateNumber;
    @BindView(R.id.validity_certificate)
    TextView validityCertificate;
    @BindView(R.id.lssue_office)
    TextView lssueOffice;

    /**
     * Assigned in initView and read in initData and in the 401 branch; it is null until initView
     * runs.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_information;
    }

    /**
     * 在此写用户的业务逻辑
     */
    @Override
    protected void initData() {
        // Caching is turned off below, so every opening of the screen makes a fresh request
        // instead of showing a stored answer.
        String url = "https://api.certificates.example/api/admin/user/findUserAndInfoById";
        OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))//查询对象ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        // Called only with a success body; a failed request goes to onError and
                        // leaves every view at its layout default.
                        setData(response.body());//解析数据
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(CertificateInformationActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Any parse or lookup failure in this method goes to the catch below, which prints the
     * stack and shows an error message. Views not yet set keep their layout defaults.
     */
    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // The cast succeeds only when code was parsed as a whole number; a string or decimal
            // code throws and ends in the catch. A code that matches no case below changes nothing
            // on screen.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://成功
                    User user = new Gson().fromJson(response, User.class);
                    User.DataBean.UserInfoBean userInfoBean = user.getData().getUserInfo();
                    String idCard = userInfoBean.getIdCard();//证件号码
                    String date = userInfoBean.getIdCardExpireDate();//有效期，到期时间
                    // Keeps the part before "T" and turns dashes into dots, so a value shaped like
                    // YYYY-MM-DDThh:mm:ss is shown as YYYY.MM.DD. A null date throws here, before
                    // any view is set.
                    String[] dateArgs = date.split("T");
                    String endTime = dateArgs[0].replaceAll("-", ".");

                    realName.setText(StringUtils.nullString(userInfoBean.getRealname()));//真实姓名
                    // Index 16 is the 17th character of the ID number, and it alone is passed to
                    // cardSex. A shorter number throws here and lands in the catch after realName
                    // has already been filled.
                    realSex.setText(StringUtils.cardSex(idCard.charAt(16) + ""));//性别
                    certificatesType.setText("身份证");//证件类型
                    certificateNumber.setText(StringUtils.cardNoHide(userInfoBean.getIdCard()));//证件号码
                    validityCertificate.setText(endTime);//证件有效期
                    lssueOffice.setText(StringUtils.nullString(userInfoBean.getAuthority()));//签发机关
                    break;

                case 500://服务器异常
                    ToastUtils.show(CertificateInformationActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601://返回msg给客户端
                    ToastUtils.show(CertificateInformationActivity.this, msg, false);
                    break;

                case 400://密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401://重置登录状态，跳转登录页
                    // The flag is cleared before the dialog appears, so it is already false
                    // whether or not the user clicks through.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CertificateInformationActivity.this, spUtils.getString("PHONE"));
                    // The listener is set after the dialog is shown; its click opens LoginActivity
                    // and then calls ActivityCollector.finishAll.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(CertificateInformationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(CertificateInformationActivity.this, getString(R.string.tv_err), false);
        }
    }

    /**
     * 在此初始化控件的状态
     */
    @Override
    protected void initView() {
        // initData reads the token and user id through this helper, so this assignment must happen
        // before it.
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {//返回键
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 is handled, and it closes the screen; every other title-bar action
                // is ignored.
                switch (action) {
                    case 1: //返回
                        finish();
                        break;
                }
            }
        });

    }
}
