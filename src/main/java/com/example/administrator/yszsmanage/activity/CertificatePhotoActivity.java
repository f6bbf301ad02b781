/*
 * Fetches the current user's record and shows the front and back photos of their ID card from it.
 * initView takes the shared preference helper and sets the back action. initData then sends the
 * saved token and user id through that helper, so it relies on initView running first. A
 * successful body goes to setData, which checks the JSON code. Code 200 loads the two photo
 * addresses with Glide, the other listed codes show a message, and 401 clears the login flag and
 * offers a route back to the login screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class CertificatePhotoActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.photo_just)
    ImageView photoJust;

    @BindView(R.id.photo_back)
    ImageView photoBack;

    /**
     * Null until initView assigns it; used for the request parameters and in the 401 branch.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_photo;
    }

    /**
     * 在此写用户的业务逻辑
     */
    @Override
    protected void initData() {
        // Uses the same endpoint as the information screen, with caching off, so each opening
        // fetches the record again.
        String url = "https://api.certificates.example/api/admin/user/findUserAndInfoById";
        OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))//查询对象ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A failed request shows the same fixed message as a failure inside
                        // setData.
                        ToastUtils.show(CertificatePhotoActivity.this, "获取认证照片失败", false);
                    }
                });
    }

    /**
     * Any parse or lookup failure here goes to the catch below, which prints the stack and shows
     * an error. The image views then keep their default picture.
     */
    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // The code must parse as a whole number for this cast; otherwise the catch shows the
            // failure message. A code with no case below leaves both images as they are.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://成功
                    User user = new Gson().fromJson(response, User.class);
                    // If getData returns null, this line throws and neither image is requested.
                    // Both loads below use the default picture as the placeholder while loading
                    // and as the error image if loading fails.
                    User.DataBean.UserInfoBean userInfoBean = user.getData().getUserInfo();

                    //正面
                    Glide.with(CertificatePhotoActivity.this).load(userInfoBean.getIdCardPhoto1())
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into(photoJust);

                    //反面
                    Glide.with(CertificatePhotoActivity.this).load(userInfoBean.getIdCardPhoto2())
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into(photoBack);
                    break;

                case 500://服务器异常
                    ToastUtils.show(CertificatePhotoActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601://返回msg给客户端
                    ToastUtils.show(CertificatePhotoActivity.this, msg, false);
                    break;

                case 400://密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401://重置登录状态，跳转登录页
                    // The flag is cleared before the dialog appears, so it is false whether or not
                    // the user clicks through.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CertificatePhotoActivity.this, spUtils.getString("PHONE"));
                    // The click opens LoginActivity and then calls ActivityCollector.finishAll.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(CertificatePhotoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(CertificatePhotoActivity.this, "获取认证照片失败", false);
        }
    }

    /**
     * 在此初始化控件的状态
     */
    @Override
    protected void initView() {
        // initData reads the token and user id through this helper, so this must run before it.
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {//返回键
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 closes the screen; any other title-bar action does nothing.
                switch (action) {
                    case 1: //返回
                        finish();
                        break;
                }
            }
        });

    }
}
