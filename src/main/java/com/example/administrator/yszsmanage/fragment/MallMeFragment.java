/*
 * Shows the mall "me" page: the user's logo and bound phone number, badge counts on three order
 * entries, and links to the profile, address, collection and order-list screens. initView fills
 * the name line from the stored PHONE. Every onResume then fires two independent requests. One
 * reply goes to setUserData, which replaces the logo and name. The other goes to setData, which
 * updates the tv_num badges. Both requests read TOKEN and ids from the SPUtils instance cached in
 * initView. setListener routes the entry views to onClick, which dispatches on view id.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.AllGoodsOrdersActivity;
import com.example.administrator.yszsmanage.activity.CollectionActivity;
import com.example.administrator.yszsmanage.activity.EssentialInformationActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.ReceivingAddressActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.User;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 商城-我的页面
 */

public class MallMeFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_receiving_address)
    LinearLayout ll_receiving_address;
    @BindView(R.id.rl_essential_information)
    RelativeLayout rl_essential_information;
    @BindView(R.id.me)
    RelativeLayout me;
    @BindView(R.id.rl_all_or)
    RelativeLayout rlAllOr;
    @BindView(R.id.ll_supply_and_demand)
    RelativeLayout ll_supply_and_demand;
    @BindView(R.id.ll_to_be_delivered)
    RelativeLayout ll_to_be_delivered;
    @BindView(R.id.ll_be_received)
    RelativeLayout ll_be_received;
    @BindView(R.id.ll_cancelled)
    LinearLayout ll_cancelled;
    @BindView(R.id.ll_completed)
    LinearLayout ll_completed;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.iv_shop_logo)
    ZQImageViewRoundOval ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * Badge views for num1, num2 and num3 from the order-count reply. setData hides each one when
     * its count is 0.
     */
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    /**
     * onResume and the 401 branch read TOKEN, USER_ID, ORG_ID and PHONE from this, so it must be
     * set before the fragment resumes.
     */
    private SPUtils instance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_me;
    }

    @Override
    protected void initView() {
        instance = SPUtils.getInstance();
        // Shows the stored phone right away, formatted by StringUtils.phoneNoHide. A successful
        // user-info reply later overwrites it with bindMobileNo.
        String phone = instance.getString("PHONE");
        tvShopName.setText(StringUtils.phoneNoHide(phone));
    }


    /**
     * 用户详情及订单提醒数量
     */
    @Override
    public void onResume() {
        // Runs on every resume, so returning from another screen fetches both the user data and
        // the badge counts again.
        super.onResume();
        // 获取用户信息
        OkGo.<String>get("https://api.mall.example/api/admin/user/findUserById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("userId", instance.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取用户信息："+response.body());
                        // The two requests complete independently and in either order, and each
                        // callback updates only its own views.
                        setUserData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // Skips the toast once the fragment is detached.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(),"获取用户信息失败", false);
                    }
                });

        //查询订单数据
        OkGo.<String>get("https://api.mall.example/api/kst/order/selectAppOrderStateNum")
                .tag(getActivity())
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("clientOrgId", instance.getString("ORG_ID"))
                .params("clientUserId", instance.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询订单提醒数量："+response.body());
                        // This request is tagged with the host activity, so OkGo can cancel it by
                        // that tag. The user-info request above has no tag.
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }


    /**
     * 获取用户信息
     */
    private void setUserData(String body) {
        // A malformed body, or a code that is not an integer, ends in the catch, which only prints
        // the stack trace.
        try {
            //实例化JSONObject对象
            JSONObject jsonObject = new JSONObject(body);
            //获取msg字符串
            String msg = jsonObject.optString("msg");
            //获取code
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Gson gives the typed user. Glide loads the logo URL, showing the default
                    // picture while loading and on error.
                    User user = new Gson().fromJson(body, User.class);
                    User.DataBean data = user.getData();
                    String logo = data.getLogo();
                    String bindMobileNo = data.getBindMobileNo();
                    Glide.with(getActivity()).load(logo)
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into(ivShopLogo);
                    // Replaces the phone shown by initView with the server's bindMobileNo, passed
                    // through StringUtils.nullString.
                    tvShopName.setText(StringUtils.nullString(bindMobileNo));
                    break;
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 400:
                    // Code 400 shows a fixed password message instead of the server msg.
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // LOGIN_TYPE is stored as false before the dialog appears, so the flag is
                    // cleared whether or not the dialog's button is pressed.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String revisedPrice) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityCollector.finishAll();


                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单提醒数量
     */
    private void setData(String body) {
        // Only codes 200, 500 and 601 are handled, so any other code, 401 included, changes
        // nothing on screen.
        try {
            //实例化JSONObject对象
            JSONObject jsonObject = new JSONObject(body);
            //获取msg字符串
            String msg = jsonObject.optString("msg");
            //获取code
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // All three counts are read before any badge is touched. If any of num1, num2
                    // or num3 is missing, getInt throws and none of the badges are updated.
                    JSONObject data = jsonObject.getJSONObject("data");
                    int num1 = data.getInt("num1");
                    int num2 = data.getInt("num2");
                    int num3 = data.getInt("num3");

                    // Badge rule applied to each count: 0 hides the badge, values up to 99 show
                    // the number, and anything above 99 shows "99+". For example, 5 gives "5" and
                    // 150 gives "99+".
                    if (num1 != 0) {
                        int number = 99;
                        if (num1 > number) {
                            tv_num1.setText(number + "+");
                        } else {
                            tv_num1.setText(String.valueOf(num1));
                        }
                        tv_num1.setVisibility(View.VISIBLE);
                    } else {
                        tv_num1.setVisibility(View.GONE);
                    }
                    // Same rule as num1, applied to tv_num2.
                    if (num2 != 0) {
                        int number = 99;
                        if (num2 > number) {
                            tv_num2.setText(number + "+");
                        } else {
                            tv_num2.setText(String.valueOf(num2));
                        }
                        tv_num2.setVisibility(View.VISIBLE);
                    } else {
                        tv_num2.setVisibility(View.GONE);
                    }
                    // Same rule again, applied to tv_num3.
                    if (num3 != 0) {
                        int number = 99;
                        if (num3 > number) {
                            tv_num3.setText(number + "+");
                        } else {
                            tv_num3.setText(String.valueOf(num3));
                        }
                        tv_num3.setVisibility(View.VISIBLE);
                    } else {
                        tv_num3.setVisibility(View.GONE);
                    }
                    break;
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        // Every click target shares this fragment's onClick, which tells them apart by view id.
        back.setOnClickListener(this);
        ll_receiving_address.setOnClickListener(this);
        rlAllOr.setOnClickListener(this);
        //供求方
        ll_supply_and_demand.setOnClickListener(this);
        //待配送
        ll_to_be_delivered.setOnClickListener(this);
        //待收货
        ll_be_received.setOnClickListener(this);
        //已取消
        ll_cancelled.setOnClickListener(this);
        //已完成
        ll_completed.setOnClickListener(this);
        //基本资料
        rl_essential_information.setOnClickListener(this);
        //收藏
        ll_collection.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.back:
                // requireNonNull throws at once if the fragment is no longer attached, instead of
                // failing inside finish.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.rl_essential_information://基本资料
                goTo(EssentialInformationActivity.class);
                break;
            case R.id.ll_receiving_address://收货地址
                intent = new Intent(getContext(), ReceivingAddressActivity.class);
                // Passes type "1" as a String extra to ReceivingAddressActivity.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_all_or://全部订单
                intent = new Intent(getContext(), AllGoodsOrdersActivity.class);
                // The six order entries all open AllGoodsOrdersActivity and differ only in the int
                // coordinate extra. The values run from 0 for all orders to 5 for completed, in
                // the order of the labels below.
                intent.putExtra("coordinate", 0);
                startActivity(intent);
                break;
            case R.id.ll_supply_and_demand://供求方
                intent = new Intent(getContext(), AllGoodsOrdersActivity.class);
                intent.putExtra("coordinate", 1);
                startActivity(intent);
                break;
            case R.id.ll_to_be_delivered://待配送
                intent = new Intent(getContext(), AllGoodsOrdersActivity.class);
                intent.putExtra("coordinate", 2);
                startActivity(intent);
                break;
            case R.id.ll_be_received://待收货
                intent = new Intent(getContext(), AllGoodsOrdersActivity.class);
                intent.putExtra("coordinate", 3);
                startActivity(intent);
                break;
            case R.id.ll_cancelled://已取消
                intent = new Intent(getContext(), AllGoodsOrdersActivity.class);
                intent.putExtra("coordinate", 4);
                startActivity(intent);
                break;
            case R.id.ll_completed://已完成
                intent = new Intent(getContext(), AllGoodsOrdersActivity.class);
                intent.putExtra("coordinate", 5);
                startActivity(intent);
                break;
            case R.id.ll_collection://收藏
                goTo(CollectionActivity.class);
                break;
        }
    }
}
