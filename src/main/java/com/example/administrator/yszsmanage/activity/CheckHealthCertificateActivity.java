/*
 * Shows the holder name, sex, expiry date and photo of one health certificate, all taken from
 * string extras of the Intent that opened this screen. getLayoutId supplies the layout, initView
 * fills the bound views from the extras, and setTitleBar makes the title bar close the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CheckHealthCertificateActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.iv_logo)
    ZQImageViewRoundOval ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_valid_until)
    TextView tvValidUntil;
    @BindView(R.id.rl_valid_until)
    RelativeLayout rlValidUntil;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_health_certificate;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        String name =intent.getStringExtra("realname");
        String sex =intent.getStringExtra("sex");
        String certPhoto =intent.getStringExtra("certPhoto1");
        String endDate =intent.getStringExtra("expireDate");

        // getStringExtra returns null for a missing extra, so each text is passed through
        // StringUtils.nullString before reaching setText.
        tvSex.setText(StringUtils.nullString(sex));
        tvName.setText(StringUtils.nullString(name));
        tvValidUntil.setText(StringUtils.nullString(endDate));

        // The photo extra "certPhoto1" is the load source for Glide, cropped to fill the rounded
        // image view, with the same default drawable used while loading and on failure.
        Glide.with(this)
                .load(certPhoto)
                .centerCrop()
                .placeholder(R.drawable.iv_picture_default)//等待时的图片
                .error(R.drawable.iv_picture_default)//加载失败时的图片
                .into(ivLogo);
    }

    @Override
    protected void setTitleBar() {

        //点击事件监听器
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                // Only action 1 is handled; every other title bar action is ignored.
                switch(action){
                    //左标题栏点击事件
                    case 1:
                        finish();
                        break;
                }
            }

        });
    }


}
