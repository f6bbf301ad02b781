/*
 * Shows one contact's details and lets the user dial or copy their number. The intent's type extra
 * picks the mode. The exact value "官方客服" shows the official layout with a fixed number. Any other
 * value shows a staff profile filled from the name, logo, sex and phone extras. Taps arrive
 * through onViewClicked, which either opens StaffMessageActivity or calls initTips to pop up a
 * call, copy and cancel sheet for a number.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.AndPermission;

public class StaffDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.staff_layout)
    LinearLayout staffLayout;
    @BindView(R.id.official_layout)
    LinearLayout officialLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.official_phone)
    RelativeLayout officialPhone;
    @BindView(R.id.heard)
    ZQImageViewRoundOval heard;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.section)
    TextView section;
    @BindView(R.id.right_back)
    ImageView rightBack;
    @BindView(R.id.phone)
    TextView phone;
    private SPUtils spUtils;
    /**
     * Serves as the screen title, the mode switch, and the suffix of the department line in staff
     * mode.
     */
    private String type;
    private String logo;
    private String username;
    private String staffId;
    private String sex;
    private String depId;
    /**
     * Filled only in staff mode; in official mode it stays null.
     */
    private String phoneNumber;

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        type = getIntent().getStringExtra("type");
        staffId = getIntent().getStringExtra("staffId");
        titleBar.getLeftTextView().setText(type);
        // Official mode hides the staff block and the arrow and shows the type text as the name;
        // no other extras are read in this branch.
        if ("官方客服".equals(type)) {
            staffLayout.setVisibility(View.GONE);
            rightBack.setVisibility(View.GONE);
            officialLayout.setVisibility(View.VISIBLE);
            name.setText(type);
        } else {
            username = getIntent().getStringExtra("name");
            logo = getIntent().getStringExtra("logo");
            sex = getIntent().getStringExtra("sex");
            phoneNumber = getIntent().getStringExtra("phone");
            officialLayout.setVisibility(View.GONE);
            name.setText(username);
            phone.setText(phoneNumber);
            // The department line is ORG_NAME from SPUtils followed by type, each passed through
            // StringUtils.nullString before joining.
            section.setText(StringUtils.nullString(spUtils.getString("ORG_NAME")) + StringUtils.nullString(type));
            // The same default drawable shows while loading and when the logo fails to load.
            Glide.with(this).load(logo).error(R.drawable.iv_picture_default)
                    .placeholder(R.drawable.iv_picture_default).into(heard);
        }
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }


    @OnClick({R.id.layout, R.id.official_phone, R.id.phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                // Opening the profile page is skipped in official mode. It forwards logo, name,
                // sex and type, but not staffId or phone.
                if (!"官方客服".equals(type)) {
                    startActivity(new Intent(StaffDetailsActivity.this, StaffMessageActivity.class)
                            .putExtra("logo", logo)
                            .putExtra("name", username)
                            .putExtra("sex", sex)
                            .putExtra("type", type)
                    );
                }
                break;
            case R.id.official_phone:
                initTips("呼叫   ", "000-0000-0000","复制号码");
                break;
            case R.id.phone_layout:
                // A number that is empty after StringUtils.nullString gets a centered toast
                // instead of the popup.
                if (!"".equals(StringUtils.nullString(phoneNumber))) {
                    initTips("呼叫    ", phoneNumber,"复制号码");
                } else {
                    ToastUtils.toastCenter(this, "电话号码为空");
                }
                break;
        }
    }

    /**
     * The type parameter shadows the field of the same name and only labels the copy button.
     * number feeds both the call text and the tel: URI. The three views come from
     * device_add_layout under the ids used here.
     */
    private void initTips(String str, String number, String type) {
        View view = View.inflate(this, R.layout.device_add_layout, null);
        TextView call = view.findViewById(R.id.add_camera);
        TextView copy = view.findViewById(R.id.add_wisdom_scale);
        TextView cancel = view.findViewById(R.id.text_cancel);
        call.setText(str + StringUtils.nullString(number));
        copy.setText(type);
        PopupLayout popupLayout = PopupLayout.init(this, view);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the dial attempt, so it closes even if starting
                // the dialer fails.
                popupLayout.dismiss();
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + number));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.toastCenter(StaffDetailsActivity.this, "没有电话,请安装");
                }

            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying waits on a runtime grant of both storage permissions. The popup is
                // dismissed only in the granted path, so after a denial it stays open behind the
                // settings page.
                AndPermission.with(StaffDetailsActivity.this).runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(data -> {
                            StringUtils.copy(StaffDetailsActivity.this, number);
                            ToastUtils.toastCenter(StaffDetailsActivity.this, "复制成功");
                            popupLayout.dismiss();
                        })
                        .onDenied(data -> {
                            // Without the permission, send the user to the app's settings page
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Toast.makeText(StaffDetailsActivity.this, "请授权,否则无法复制", Toast.LENGTH_LONG).show();
                        }).start();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });

        // All three listeners are attached before show, so every button works as soon as the sheet
        // appears.
        popupLayout.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_details;
    }
}
