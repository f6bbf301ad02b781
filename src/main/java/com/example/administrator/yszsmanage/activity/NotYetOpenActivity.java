/*
 * Shows a fixed placeholder layout whose only behavior is closing when the title bar reports
 * action 2. The listener is attached in the setTitleBar hook rather than in initView, and it uses
 * a different action number than MoreActivity, which closes on action 1.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NotYetOpenActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_yet_open;
    }

    @Override
    protected void setTitleBar() {
        //设置标题栏点击监听器
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //点击动作 2 时关闭页面
                if (action == 2) {
                    finish();
                }
            }
        });
    }
}
