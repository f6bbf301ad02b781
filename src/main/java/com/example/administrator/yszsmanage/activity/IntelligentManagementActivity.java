/*
 * Shows a menu screen of three rows: two open the spot check screen with a type extra, and the
 * third opens the rectification list. The matching binding class wires the rows to onViewClicked,
 * and the title bar's left action closes the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.MyRectificationActivity;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IntelligentManagementActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.check_layout)
    RelativeLayout checklayout;
    @BindView(R.id.inspection_layout)
    RelativeLayout inspectionLayout;
    @BindView(R.id.rectification_layout)
    RelativeLayout rectificationLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_management;
    }
    @Override
    protected void initView() {
        super.initView();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1: left title bar action
                if (action == 1) {
                    IntelligentManagementActivity.this.finish();
                }
            }
        });
    }
    @OnClick({R.id.check_layout, R.id.inspection_layout, R.id.rectification_layout})
    public void onViewClicked(View view) {
        // Both spot check rows open the same activity and differ only in the string extra "type":
        // "1" for the check row and "0" for the inspection row. The receiving screen must
        // therefore read it as a string, not an int.
        switch (view.getId()) {
            case R.id.check_layout:
                startActivity(new Intent(this, SpotCheckActivity.class).putExtra("type","1"));
                break;
            case R.id.inspection_layout:
                startActivity(new Intent(this, SpotCheckActivity.class).putExtra("type","0"));
                break;
            case R.id.rectification_layout:
                // This row passes only the class to the base class's goTo helper, and no type
                // extra is set here.
                goTo(MyRectificationActivity.class);
                break;
        }
    }
}
