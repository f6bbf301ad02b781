/*
 * Signs a user in through a chain of HTTP calls, each started from the previous call's success
 * handler: the token request, then the user record, then the user's organisations, then the menu,
 * after which MainActivity opens with the collected menu entries. Each step writes its results to
 * the SPUtils preferences under fixed keys, and later requests read the token and organisation id
 * back from there, so the steps must run in this order. Platform accounts leave the chain after
 * the token step and open WorkOrderSummaryActivity instead. A failed step shows a toast and ends
 * the chain.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.MainActivity;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.LoginBaseActivity;
import com.example.administrator.yszsmanage.bean.LoginBean;
import com.example.administrator.yszsmanage.bean.ShopBean;
import com.example.administrator.yszsmanage.bean.UserInfo;
import com.example.administrator.yszsmanage.homeutils.HomeMenuUtils;
import com.example.administrator.yszsmanage.model.ModelHomeEntrance;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends LoginBaseActivity{
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;

    @BindView(R.id.cb_pwd_display)
    CheckBox cb_pwd_display;
    @BindView(R.id.ed_register_pwd)
    EditText ed_register_pwd;

    //注册
    @BindView(R.id.tv_register)
    TextView tv_register;

    //登录
    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.ed_register_phone)
    EditText ed_register_phone;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.cb_agreement)
    CheckBox cb_areement;
    @BindView(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    /**
     * Taken from the base class in initView; every step below reads or writes login state through
     * it, so it must be set before login runs.
     */
    private SPUtils spUtils;
    /**
     * True only while the token request is pending; login refuses a new request until onSuccess or
     * onError resets it. The later requests in the chain are not covered by this flag.
     */
    private Boolean btLoginEnabled = false;
    /**
     * Filled by setUserMenuData and addMenuChildren, then passed to MainActivity as the "listobj" extra.
     */
    private List<ModelHomeEntrance> homeEntrances = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The base initView runs first, then the preferences helper is fetched.
        super.initView();
        spUtils = getSPUtils();
    }


    @Override
    protected void setListener() {
        super.setListener();

        cb_pwd_display.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text through
                // HideReturnsTransformationMethod; unchecked masks it again with
                // PasswordTransformationMethod.
                if (b) {
                    //选择状态 显示明文--设置为可见的密码
                    ed_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //默认状态显示密码
                    ed_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login starts only when the agreement box is ticked; otherwise a centred toast
                // asks the user to accept the service agreement and privacy policy.
                if(!cb_areement.isChecked()){
                    ToastUtils.toastCenter(LoginActivity.this,"请勾选同意食安助手《服务协议》和《隐藏政策》");
                    return;
                }
                login();
            }
        });

        //忘记密码
        tv_forgot_password.setOnClickListener(view -> {
            // There is no reset flow here; the toast only tells the user to contact their superior
            // organisation.
            ToastUtils.toastCenter(LoginActivity.this, "请联系您的上级机构");
        });

        //服务协议
        tv_service_agreement.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, AgreementActivity.class);
            // AgreementActivity gets type 1 for the service agreement here and type 2 for the
            // privacy policy below.
            intent.putExtra("type",1);
            startActivity(intent);
        });

        //隐私政策
        tv_privacy_policy.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, AgreementActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        });
    }

    /**
     * Reads the account and password and posts them with the OAuth2 password-grant fields. The
     * checks run in order (empty account, empty password, request already pending), and the first
     * one that fails shows a toast and returns. Only an exactly empty string is rejected, so a
     * value of spaces passes through.
     */
    private void login() {
        String phone = ed_register_phone.getText().toString();
        String password = ed_register_pwd.getText().toString();


        if ("".equals(phone)) {
            ToastUtils.show(LoginActivity.this, "账号不能为空！", false);
            return;
        } else if ("".equals(password)) {
            ToastUtils.show(LoginActivity.this, "密码不能为空！", false);
            return;
        } else if (btLoginEnabled) {
            ToastUtils.show(LoginActivity.this, "点击太快了！", false);
            return;
        }
        StringUtils.getUUID();
        StringUtils.getSystemModel();
        StringUtils.getAppVersionCode(this);


        // Set before the dialog and the request, so a second tap during the request stops at the
        // pending check above.
        btLoginEnabled = true;
        showWaitingDialog("登录中...");
        // NO_CACHE forces a network call; the body is form parameters with the account, the
        // password, the client credentials and grant_type "password".
        PostRequest<String> request = OkGo.<String>post("https://backend.example/api/oauth2/oauth/token")
                .cacheMode(CacheMode.NO_CACHE)//强制请求网络
                .params("username", phone)
                .params("password", password)
                .params("client_id", "YOUR_CLIENT_ID")
                .params("client_secret", "YOUR_CLIENT_SECRET")
                .params("grant_type", "password")
                ;
        // Both callbacks hide the waiting dialog and clear the pending flag; only onSuccess moves
        // on to setData.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // the response carries the access token, so its body is not logged
                KLog.e("onSuccess");
                hideWaitingDialog();
                btLoginEnabled = false;
                setData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                btLoginEnabled = false;
                ToastUtils.show(LoginActivity.this,  getString(R.string.err_http), false);
            }
        });
    }



    /**
     * Parses the token response by its integer "code". Any parse failure, including a missing or
     * non-integer code, lands in the catch block, which only prints the stack trace, so the user
     * sees nothing. Codes not listed in the switch are ignored.
     */
    private void setData(String datas) {
        try {
            JSONObject data = new JSONObject(datas);
            String msg = data.optString("msg");
            Integer code = (Integer) data.get("code");
            switch (code) {
                case 200:
                    Gson gson3 = new Gson();
                    LoginBean bean = gson3.fromJson(datas, LoginBean.class);


                    // The token is saved first because getShop and getHome read TOKEN back from
                    // preferences rather than taking it as a parameter.
                    spUtils.put("TOKEN", bean.getData().getAccess_token());
                    spUtils.put("USER_ID", bean.getData().getUser_id());
                    spUtils.put("NAME_CN", bean.getData().getName_cn());
                    spUtils.put("USER_NAME_CN", bean.getData().getUsername());
                    spUtils.put("LOGIN_ACCOUNT",bean.getData().getUsername());


                    // ACCOUNT_TYPE is stored before the check below, so it is saved even for types
                    // that are then refused.
                    spUtils.put("ACCOUNT_TYPE",bean.getData().getAccount_type());
                    KLog.e("FSDA".equals(bean.getData().getAccount_type()));
                    // The account type picks the path: "FSDA" continues with the user record,
                    // "PLATFORM" marks the user as logged in and opens the work order summary, and
                    // any other value shows a no-permission toast.
                    if("FSDA".equals(bean.getData().getAccount_type())){
                        //机构查看我的企业
                        getUserMessage(bean.getData().getAccess_token(), bean.getData().getUser_id());
                    }else if("PLATFORM".equals(bean.getData().getAccount_type())){
                        spUtils.put("LOGIN_TYPE", true);

                        startActivity(new Intent(LoginActivity.this, WorkOrderSummaryActivity.class));
                        // Finishing removes the login screen, so Back does not return to it.
                        finish();
                    }else {
                        ToastUtils.show(LoginActivity.this, "没有权限", false);
                        return;
                    }

                    break;
                // Code 500 shows a fixed error string, while 601, 400 and 401 show the server's
                // own msg.
                case 500:
                    ToastUtils.show(LoginActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(LoginActivity.this, msg, false);
                    break;
                case 400:
                    ToastUtils.show(LoginActivity.this, msg, false);
                    break;
                case 401:
                    ToastUtils.show(LoginActivity.this, msg, false);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the user record. The token comes in as a parameter here, not from preferences. The
     * waiting dialog is hidden again in both callbacks.
     */
    private void getUserMessage(String access_token, String userid) {
        //  获取用户信息
        GetRequest<String> request = OkGo.<String>get("https://backend.example/api/admin/user/findUserById")
                .cacheMode(CacheMode.NO_CACHE)//强制请求网络
                .params("access_token", access_token)
                .params("userId", userid)
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                hideWaitingDialog();
                setUserMessage(response.body(), userid);
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                ToastUtils.show(LoginActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * On code 200 this saves the user's logo, phone and department, marks the login as done and
     * continues with getShop. The user id is passed through for that next request.
     */
    private void setUserMessage(String datas, String userid) {

        try {
            JSONObject data = new JSONObject(datas);
            String msg = data.optString("msg");
            Integer code = (Integer) data.get("code");

            switch (code) {
                case 200:

                    UserInfo bean = new Gson().fromJson(datas, UserInfo.class);

                    //保存用户信息
                    spUtils.put("USER_HEARD", StringUtils.nullString(bean.getData().getLogo()));
                    spUtils.put("USER_LOGO", StringUtils.nullString(bean.getData().getLogo()));
                    spUtils.put("PHONE", bean.getData().getBindMobileNo());
                    // LOGIN_TYPE becomes true here, before the organisation and menu load; a later
                    // 401 in setDate sets it back to false.
                    spUtils.put("LOGIN_TYPE", true);
                    spUtils.put("DEP_ID", StringUtils.nullString(bean.getData().getDepId()));
                    spUtils.put("IS_FORCE", "1");
                    ToastUtils.show(LoginActivity.this, "登录成功", true);

                    /**     获取机构        */
                    getShop(userid);
                    break;
                case 400:
                    ToastUtils.show(LoginActivity.this, "密码错误", false);
                    break;
                case 404:
                    // Code 404 shows a dialog with the stored PHONE. That key is written only in
                    // the 200 branch above, so here it holds whatever an earlier login saved.
                    // Clicking restarts LoginActivity and finishes every activity tracked by
                    // ActivityCollector.
                    DialogUtils.showDialog(LoginActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String num) {
                            startActivity(new Intent(LoginActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(LoginActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(LoginActivity.this, msg, false);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**         获取我的企业       */


    private void getShop(String userid) {
        // Uses the TOKEN that setData saved.
        GetRequest<String> request = OkGo.<String>get("https://backend.example/api/admin/organization/findMyOrg")
                .cacheMode(CacheMode.NO_CACHE)//强制请求网络
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", userid)
                ;

        // Errors only show a toast; this step opened no waiting dialog, so there is none to hide.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("企业信息：" + response.body());
                setDate(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(LoginActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Parses the organisation list by its integer code; as in setData, a parse failure only prints
     * the stack trace.
     */
    private void setDate(String datas) {
        try {
            JSONObject data = new JSONObject(datas);
            String msg = (String) data.optString("msg");
            Integer code = (Integer) data.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    ShopBean bean = gson.fromJson(datas, ShopBean.class);

                    // An empty list stops the chain: the menu is never loaded and MainActivity
                    // does not open.
                    if (bean.getData().size() == 0) {
                        ToastUtils.show(LoginActivity.this, "没有机构", false);
                        return;
                    }

                    // Only the first organisation is used; if the list has two entries, only index
                    // 0 is stored. ORG_ID must be saved here before getHome sends it as orgId.
                    spUtils.put("ORG_NAME", bean.getData().get(0).getNameCn());
                    spUtils.put("LEVEL", bean.getData().get(0).getLevel());
                    spUtils.put("ORG_ID", bean.getData().get(0).getOrgId());
                    spUtils.put("ORG_LOGO", bean.getData().get(0).getLogo());
                    spUtils.put("ORG_TYPE_ATTR", bean.getData().get(0).getOrgTypeAttr());
                    spUtils.put("ORG_LEVEL_CODE", bean.getData().get(0).getLevelAreaCode());
                    spUtils.put("ADDRESS", bean.getData().get(0).getAddress());

                    /**         获取首页功能显示        */
                    getHome();


                    break;
                case 500:
                    ToastUtils.show(LoginActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    ToastUtils.show(LoginActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(LoginActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Code 401 clears the logged-in flag set in setUserMessage, then offers the
                    // same re-login dialog as the 404 case there.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(LoginActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String num) {
                            startActivity(new Intent(LoginActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**       获取首页列表      */
    private void getHome() {
        // Requests the user's menu for the stored organisation, with the token sent as a bearer
        // Authorization header and client set to APP.
        GetRequest<String> request = OkGo.<String>get("https://backend.example/api/admin/permission/findMenuByUser")
                .cacheMode(CacheMode.NO_CACHE)//强制请求网络
                .params("orgId", spUtils.getString("ORG_ID"))
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("client", "APP")
                ;

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("获取用户菜单" + response.body());
                setUserMenuData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(LoginActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**       获取用户菜单列表      */
    private void setUserMenuData(String datas) {
        try {
            JSONArray jsonArray = new JSONArray(datas);

            for (int i = 0; i < jsonArray.length(); i++) {
                String name = jsonArray.getJSONObject(i).optString("nameCn");
                String urlUser = jsonArray.getJSONObject(i).optString("url");

                ModelHomeEntrance modelHomeEntrance = HomeMenuUtils.addHomeMenu(name, urlUser);
                if (modelHomeEntrance != null) {
                    homeEntrances.add(modelHomeEntrance);
                }
                // Top-level items are added before their children, while addMenuChildren adds children before
                // their parent. Example: A with child B gives [A, B]; A with child B with child C
                // gives [A, C, B].
                JSONArray levelAry2 = jsonArray.getJSONObject(i).optJSONArray("children");
                if (levelAry2 != null && levelAry2.length() != 0) {
                    addMenuChildren(levelAry2);
                }
                Log.e("nameCn", name);
            }
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            // The cast holds because homeEntrances is an ArrayList.
            intent.putExtra("listobj", (Serializable) homeEntrances);
            startActivity(intent);
            finish();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /** Recursively adds the entries of nested child menus. */
    public void addMenuChildren(JSONArray jsonArray) {
        try {

            for (int i = 0; i < jsonArray.length(); i++) {

                String name = jsonArray.getJSONObject(i).optString("nameCn");
                String urlUser = jsonArray.getJSONObject(i).optString("url");
                JSONArray levelAry3 = jsonArray.getJSONObject(i).optJSONArray("children");

                if (levelAry3 != null && levelAry3.length() != 0) {

                    addMenuChildren(levelAry3);
                }

                Log.e("nameCn", name);

                ModelHomeEntrance modelHomeEntrance = HomeMenuUtils.addHomeMenu(name, urlUser);
                if (modelHomeEntrance != null) {
                    homeEntrances.add(modelHomeEntrance);
                }
            }
        } catch (Exception e) {

        }

    }
}
