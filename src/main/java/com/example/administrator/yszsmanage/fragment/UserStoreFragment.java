/*
 * Shows one organization's profile: name, contact, address, open or closed status and logo. The id
 * given to the constructor is stored in the arguments bundle, and initView reads it back. initData
 * then fetches the record with a GET that carries the stored bearer token. setCheckTheStore
 * branches on the reply's code field and either fills the bound views or shows a toast or the
 * re-login dialog.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.CheckedInFriendBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的商户详细资料
 */
public class UserStoreFragment extends BaseFragment {


    /**
     * Set by the id constructor, then overwritten from the arguments in initView; that second copy
     * is the one the request uses.
     */
    private String orgId;

    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;//商户头像
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//商户名
    @BindView(R.id.tv_name_cn)
    TextView tvNameCn;//联系人
    @BindView(R.id.tv_address)
    TextView tvAddress;//地址
    @BindView(R.id.rl_shop_name)
    RelativeLayout rlShopName;
    @BindView(R.id.tv_business_not)
    TextView tv_business_not;//营业标志
    private SPUtils instance;
    private String user_id;

    private List<CheckedInFriendBean.DataBean.ContentBean> content = new ArrayList<>();
    private CommonAdapter<CheckedInFriendBean.DataBean.ContentBean> commonAdapter;

    public UserStoreFragment() {
    }

    /**
     * Also stores the id in the arguments bundle, because Android recreates fragments through the
     * no-argument constructor and restores only their arguments.
     */
    public UserStoreFragment(String orgId) {
        this.orgId = orgId;
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_store;
    }

    @Override
    protected void initView() {
        // Reading from the arguments rather than relying on the field keeps the id after the
        // system recreates the fragment.
        orgId = getArguments().getString("orgId");
        instance = SPUtils.getInstance();
        user_id = instance.getString("USER_ID");
    }

    @Override
    protected void initData() {
        //查看该商户详细资料
        OkGo.<String>get("https://api.example/api/admin/organization/findById")
                .params("orgId", orgId)
                .headers("Authorization", "Bearer "+instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询企业信息："+response.body());
                        setCheckTheStore(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // Skips the toast once the fragment is detached, since getString needs an
                        // attached host.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(),getString(R.string.err_http),false);
                    }
                });
    }

    private void setCheckTheStore(String body) {
        try {
            JSONObject jsonObject=new JSONObject(body);
            String msg = jsonObject.optString("msg");
            Object code = jsonObject.get("code");
            // The code field must be an integer; anything else makes the cast throw, and the reply
            // is then only printed in the catch block. Codes not listed leave the views unchanged.
            switch ((Integer) code){
                case 200:
                    JSONObject data=jsonObject.optJSONObject("data");
                    JSONObject organization=data.optJSONObject("organization");
                    // optString gives an empty string for a missing key, so an absent field shows
                    // as blank rather than failing.
                    String org_Area = organization.optString("area");
                    String address = organization.optString("address");
                    String contact = organization.optString("contact");
                    String orgName = organization.optString("nameCn");
                    String org_logo = organization.optString("logo");
                    String orgStatus = organization.optString("status");
                    // Only the status NORMAL counts as open; any other value, including a missing
                    // one, shows the closed label.
                    if ("NORMAL".equals(orgStatus)){
                        tv_business_not.setText("营业中");
                    }else {
                        tv_business_not.setText("未营业");
                    }
                    tvShopName.setText(StringUtils.nullString(orgName));
                    tvNameCn.setText(StringUtils.nullString(contact));

                    // Area and street address are joined with no separator, e.g. area "Central"
                    // and address "No. 5" give "CentralNo. 5".
                    tvAddress.setText(StringUtils.nullString(org_Area) + StringUtils.nullString(address));
                    // The default picture shows while the logo loads and also if loading fails.
                    Glide.with(this).load(org_logo)
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into(ivShopLogo);
                    break;
                case 500://网络问题
                    ToastUtils.show(getActivity(),getString(R.string.tv_err),false);
                    break;
                case 400://错误请求
                    ToastUtils.show(getActivity(),"密码有误",false);
                    break;
                case 401://未授权
                    DialogUtils.showDialog(getActivity(),instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(getContext(),LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    // 601 shows the msg text sent by the server.
                    ToastUtils.show(getActivity(),msg,false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
    }

}
