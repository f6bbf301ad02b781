/*
 * Shows the details of one supply-or-demand entry. The id from the launching intent is sent with
 * the stored token in a GET request, and the JSON reply fills the banner images, name, HTML
 * introduction, contact, address and validity period. setListener builds the banner adapter over
 * the shared list that setDate later fills, so the adapter must exist before a successful reply is
 * handled. The contact phone saved by setDate is reused by the phone row, which opens a bottom
 * popup to dial, copy or cancel. Other reply codes become toasts or, for 401, a re-login dialog.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageTitleNumAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;
import com.example.administrator.yszsmanage.bean.GoodsBannerDataBean;
import com.example.administrator.yszsmanage.bean.SupplyAndDemandDetailsBean;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.HtmlImageGetter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 *供需详情
 */
public class SupplyAndDemandDetailsActivity extends BaseTheSilentTypeActivity {

    /**
     * Preferences store: read for the access token and the stored phone, and written when a reply
     * has code 401.
     */
    private SPUtils spUtils;
    /**
     * Read once in initView and sent as a request parameter in initData.
     */
    private String supplyDemandManageId;
    /**
     * Banner data shared with the adapter. setDate appends one entry per image string and then
     * notifies the adapter.
     */
    List<GoodsBannerDataBean> list = new ArrayList<>();
    private ImageTitleNumAdapter adapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_supply_demand_introduction)
    TextView tv_supply_demand_introduction;
    @BindView(R.id.tv_clinent_link_man)
    TextView tvClinentLinkMan;
    @BindView(R.id.tv_clinent_link_phone)
    TextView tvClinentLinkPhone;
    @BindView(R.id.tv_clinent_address)
    TextView tvClinentAddress;
    @BindView(R.id.tv_term_validity)
    TextView tvTermValidity;
    /**
     * Raw contact phone from the last successful reply, null until then. It is used unformatted
     * for the dial URI and the clipboard.
     */
    String clinentLinkPhone;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_and_demand_details;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        supplyDemandManageId = getIntent().getStringExtra("supplyDemandManageId");

    }

    @Override
    protected void initData() {
        /**
         * 供需详情
         */
        OkGo.<String>get("https://service.example/api/kst/supply-demand-manage/getOneSupplyDemandManage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("supplyDemandManageId", supplyDemandManageId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("供需详情：" + response.body());
                        // The body goes straight to setDate, which branches on the reply's own
                        // code field.
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only failures reported by OkGo reach here. A reply whose JSON code is
                        // not 200 still arrives in onSuccess and is handled by setDate.
                        ToastUtils.show(SupplyAndDemandDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1: left text of the title bar
                if (action == 1) {
                    SupplyAndDemandDetailsActivity.this.finish();

                }

            }
        });
    }

    @Override
    protected void setListener() {
        // The adapter wraps the same list instance that setDate fills, so notifyDataSetChanged
        // alone is enough to show new images.
        adapter = new ImageTitleNumAdapter(list, this);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this))
                .setOnBannerListener((data, position) -> {

                });
        // The indicator set in the chain above is removed again, so the banner ends up with no
        // indicator.
        banner.removeIndicator();

        /**
         * 联系人的电话号码
         */
        ll_phone.setOnClickListener(view -> {
            // The popup is built only when ButtonUtlis.isFastClick returns true.
            if(ButtonUtlis.isFastClick()){
                View inflate = View.inflate(this, R.layout.layout_make_phone, null);
                TextView dialog_tv_phone = inflate.findViewById(R.id.dialog_tv_phone);
                TextView dialog_copy_tv_phone = inflate.findViewById(R.id.dialog_tv_copy);
                TextView dialog_cancel = inflate.findViewById(R.id.dialog_cancel);
                // Only an 11-character number is split 3-4-4, e.g. 12345678901 shows as 呼叫 123
                // 4567 8901. Any other length, or null, is shown unsplit through nullString.
                if (clinentLinkPhone != null && clinentLinkPhone.length() == 11) {
                    dialog_tv_phone.setText("呼叫 " + StringUtils.nullString(clinentLinkPhone.substring(0, 3)) + " " + StringUtils.nullString(clinentLinkPhone.substring(3, 7)) + " " + StringUtils.nullString(clinentLinkPhone.substring(7, 11)));
                } else {
                    dialog_tv_phone.setText("呼叫 " + StringUtils.nullString(clinentLinkPhone));
                }
                final PopupLayout popupLayout = PopupLayout.init(this, inflate);
                popupLayout.show(PopupLayout.POSITION_BOTTOM);
                dialog_tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + clinentLinkPhone));
                        // 系统会根据Intent的内容直接启动拨号界面
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        popupLayout.dismiss();
                    }
                });

                dialog_copy_tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", StringUtils.nullString(clinentLinkPhone));
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(SupplyAndDemandDetailsActivity.this, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                        popupLayout.dismiss();

                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupLayout.dismiss();
                    }
                });
                popupLayout.show();

            }


        });

    }

    /**
     * Parses one reply body. msg and code are read with org.json first, and only code 200 goes on
     * to full Gson parsing into SupplyAndDemandDetailsBean. Any exception, such as a missing or
     * non-Integer code (the cast throws) or missing data, is caught and only printed, and
     * processing stops at that point. Codes with no matching case are ignored.
     */
    private void setDate(String s) {

        try {
            JSONObject jsonObject = new JSONObject(s);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://成功
                    SupplyAndDemandDetailsBean supplyAndDemandDetailsBean = new Gson().fromJson(s, SupplyAndDemandDetailsBean.class);
                    SupplyAndDemandDetailsBean.DataBean data = supplyAndDemandDetailsBean.getData();
                    // Each image string becomes one banner entry with an empty title. Entries are
                    // appended to the existing list without clearing it first.
                    List<String> strings = StringUtils.StringListArray(data.getSupplyDemandImgUrl());
                    for (int i = 0; i < strings.size(); i++) {
                        list.add(new GoodsBannerDataBean(strings.get(i), "", 1));
                    }
                    String clinentAddressProvince = data.getClinentAddressProvince();
                    String clinentAddressCity = data.getClinentAddressCity();
                    String clinentAddressArea = data.getClinentAddressArea();
                    String clinentAddressStreet = data.getClinentAddressStreet();
                    String clinentAddressDetail = data.getClinentAddressDetail();

                    // Refreshes the banner after the appends above. This relies on setListener
                    // having already created the adapter.
                    adapter.notifyDataSetChanged();
                    tvGoodsName.setText(StringUtils.nullString(data.getSupplyDemandName()));

                    // The introduction is rendered as HTML, with image tags resolved through
                    // HtmlImageGetter for this same TextView.
                    tv_supply_demand_introduction.setText(Html.fromHtml(StringUtils.nullString(data.getSupplyDemandIntroduction()), new HtmlImageGetter(this, tv_supply_demand_introduction), null));//显示文字

                    // Kept in the field so the phone row's popup can dial or copy it later.
                    clinentLinkPhone = data.getClinentLinkPhone();
                    tvClinentLinkMan.setText(StringUtils.nullString(data.getClinentLinkMan()));
                    tvClinentLinkPhone.setText(StringUtils.nullString(clinentLinkPhone));

                    // The four region parts each go through getBeforeInterception with "&" and are
                    // joined with no separator, followed by the detail line.
                    tvClinentAddress.setText(StringUtils.getBeforeInterception("&", clinentAddressProvince) +
                            StringUtils.getBeforeInterception("&", clinentAddressCity) +
                            StringUtils.getBeforeInterception("&", clinentAddressArea) +
                            StringUtils.getBeforeInterception("&", clinentAddressStreet) +
                            StringUtils.nullString(clinentAddressDetail));
                    // Shown as start, then ---, then end, each passed through nullString.
                    tvTermValidity.setText(StringUtils.nullString(data.getEffectimeStart()) + "---" + StringUtils.nullString(data.getEffectimeEnd()));


                    break;
                case 500://服务器问题
                    ToastUtils.show(SupplyAndDemandDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400://密码问题
                    Toast.makeText(SupplyAndDemandDetailsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Marks the user as logged out in preferences, then shows a dialog with the
                    // stored phone. Clicking it opens LoginActivity and calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    String phone1 = spUtils.getString("PHONE");
                    DialogUtils.showDialog(this, phone1);
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String view) {
                            startActivity(new Intent(SupplyAndDemandDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601://错误
                    // Shows the server's own msg text.
                    ToastUtils.show(SupplyAndDemandDetailsActivity.this, msg, false);
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
