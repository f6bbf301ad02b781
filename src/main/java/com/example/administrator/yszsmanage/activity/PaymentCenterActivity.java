/*
 * Shows the payment center screen. The title bar can close it, and tapping the money-symbol row
 * opens a modal dialog that explains the payment order. That dialog closes only through its own
 * image button.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 缴费中心界面
 */
public class PaymentCenterActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rl_money_symbol)
    RelativeLayout rl_money_symbol;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_center;
    }

    @Override
    protected void setTitleBar() {
        // Overrides the base title-bar hook; only position 1 finishes the activity.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String title) {
                if (position == 1){
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        rl_money_symbol.setOnClickListener(view -> {
            showDialog();
        });
    }

    /**
     * 缴费顺序介绍
     */
    public void showDialog(){
            // Each tap builds a new dialog from introduction_payment_layout with the BaseDialog
            // style.
            BaseDialog dialog = new BaseDialog(this, R.style.BaseDialog, R.layout.introduction_payment_layout);
        ImageView is_coerce_yes =  dialog.findViewById(R.id.is_coerce);

        is_coerce_yes.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
        // With both cancel paths turned off, neither Back nor an outside tap closes the dialog, so
        // the is_coerce image's dismiss call is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

}
