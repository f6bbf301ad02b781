/*
 * Shows one person's details from intent extras. The type extra becomes the title text, name and
 * sex fill the two text views, logo is loaded into the round image, and tapping the title's left
 * text closes the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 人员信息
 */
public class StaffMessageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.heard)
    ZQImageViewRoundOval heard;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    TextView gender;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_message;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView leftTextView = titleBar.getLeftTextView();
        // All four values come only from the starting intent, and the activity makes no request.
        // Only sex goes through StringUtils.nullString before it is shown.
        String type = getIntent().getStringExtra( "type" );
        String tigName = getIntent().getStringExtra( "name" );
        String logo = getIntent().getStringExtra( "logo" );
        String sex = getIntent().getStringExtra( "sex" );

        leftTextView.setText( type );
        name.setText( tigName );
        gender.setText(StringUtils.nullString( sex ));
        // The default picture shows while loading and again if the logo cannot be loaded.
        Glide.with(this)
                .load(logo)
                .error(R.drawable.iv_picture_default)
                .placeholder(R.drawable.iv_picture_default)
                .into(heard);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1：左侧文字被点击
                if (action == 1) {
                    finish();
                }
            }
        });
    }
}
