/*
 * Shows the device's own phone number and offers two entry points, one to SearchPhoneActivity and
 * one to LocalContactActivity. initView asks at runtime for the READ_PHONE_NUMBERS permission.
 * When it is granted, getNumber reads the line number from TelephonyManager and shows it in
 * tvMyPhone. When it is denied, the app's settings page opens and this screen closes. Clicks on
 * the two entry views reach onViewClicked through the binding class.
 */
package com.example.administrator.yszsmanage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SearchForSuppliersActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.tv_phone)
    TextView tvPhone;//搜索用户
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;//本机号
    @BindView(R.id.tv_The_official_service)
    TextView tvTheOfficialService;//通讯录好友

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left text action closes the screen.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }

            }
        });
    }

    @Override
    protected void initView() {
        //动态获取手机号码权限
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_PHONE_NUMBERS")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getNumber();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The package URI opens this app's own details page in system settings,
                        // where the permission can be granted by hand.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // The screen closes right after settings is launched, so the permission is
                        // asked again only when the screen is opened anew.
                        finish();
                        Toast.makeText(SearchForSuppliersActivity.this, "没有权限，无法获取本机号", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    /*获取本机号码*/
    @SuppressLint("SetTextI18n")
    private void getNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = "";
            // A null line number, which the platform returns when the number is unavailable,
            // becomes an empty string before it is passed to StringUtils.phoneNoHide.
            if (tm.getLine1Number() != null) {
                phoneNumber = tm.getLine1Number();
            } else {
                phoneNumber = "";
            }
            Log.e("测试", "getNumber: " + phoneNumber);
            phoneNumber = StringUtils.phoneNoHide(phoneNumber);
            tvMyPhone.setText("本机号：" + phoneNumber);
        } catch (Exception e) {
            // Any exception while reading, such as a security exception when the permission is
            // missing, shows a not-found text instead of the number.
            tvMyPhone.setText("未获取到手机号");
        }
    }

    @OnClick({R.id.tv_phone, R.id.tv_The_official_service})
    public void onViewClicked(View view) {
        // tvMyPhone has no click binding, so only these two ids arrive here.
        switch (view.getId()) {
            case R.id.tv_phone:
                goTo(SearchPhoneActivity.class);
                break;
            case R.id.tv_The_official_service:
                goTo(LocalContactActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_for_suppliers;
    }
}
