/*
 * Profile tab that shows the stored user name and avatar and routes row taps to other screens.
 * onViewClicked maps each of five row ids to an activity, two of them through goTo to
 * NotYetOpenActivity. onResume rereads the name and avatar from SPUtils each time, so changes
 * saved on other screens appear when the user comes back.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.AccountSecurityActivity;
import com.example.administrator.yszsmanage.activity.NotYetOpenActivity;
import com.example.administrator.yszsmanage.activity.PersonalCenterActivity;
import com.example.administrator.yszsmanage.activity.SetActivity;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.user_heard)
    ZQImageViewRoundOval userHeard;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.center_layout)
    RelativeLayout centerLayout;
    @BindView(R.id.security_layout)
    RelativeLayout securityLayout;
    @BindView(R.id.set_layout)
    RelativeLayout setLayout;
    @BindView(R.id.rl_membership_rights)
    RelativeLayout rl_membership_rights;
    private SPUtils instance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        super.initView();
        instance = SPUtils.getInstance("");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * rl_payment_center has no field here; it is wired only to this method by the binder.
     */
    @OnClick({R.id.center_layout, R.id.rl_payment_center,R.id.rl_membership_rights,R.id.security_layout, R.id.set_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_layout://个人中心
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.rl_membership_rights://成员权益
                goTo(NotYetOpenActivity.class);
                break;
            case R.id.rl_payment_center://供应商产品付款
                goTo(NotYetOpenActivity.class);
                break;
            case R.id.security_layout://账号安全
                startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                break;
            case R.id.set_layout:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        // Read on every resume rather than once in initView, so the text follows the latest stored
        // value.
        userName.setText(StringUtils.nullString(instance.getString("NAME_CN")));
        // Both a pending and a failed image load fall back to the default profile icon.
        Glide.with(getContext()).load(instance.getString("USER_HEARD"))
                .placeholder(R.mipmap.icon_default_user_profile)
                .error(R.mipmap.icon_default_user_profile).into(userHeard);
        // The root view has to be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new  View.OnKeyListener()  {
            @Override
            public boolean onKey(View v,  int  keyCode, KeyEvent event)  {
                // Every path returns false, including Back, so no key is consumed and Back keeps
                // its normal behavior.
                if  (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return false ;
                    }
                }
                return false;
            }
        });
        super.onResume();
    }
}
