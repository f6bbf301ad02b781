/*
 * Shows the products that are on shelf for one organization. initView reads the orgId extra and
 * builds a list adapter over the shared list field. initData then posts a JSON query with that
 * orgId and the stored token, and the response handler appends the results to the list and
 * refreshes the adapter. The code needs initView to run before initData, or orgId is null in the
 * request and the adapter does not exist when results arrive. Error codes are reported with
 * toasts, or with a re-login dialog for 401.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ShopMerchandiseBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 上架商品页面
 */
public class OnSaleCommodityActivity extends BaseActivity {
    @BindView(R.id.rv_comd)
    ListView rvComd;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    /**
     * Backing data for the adapter, which was built over this same list. It is only ever appended
     * to, and notifyDataSetChanged is called after each append, so a second load adds its rows
     * after the first.
     */
    private List<ShopMerchandiseBean.DataBean.DataBeans> list = new ArrayList<>();
    private CommonAdapter commodityAdapter;
    private SPUtils spUtils;
    /**
     * Organization id from the launching intent's orgId extra. It is null if the extra is missing
     * and is sent as-is in the query.
     */
    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_sale_commodity;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        orgId = getIntent().getStringExtra("orgId");

        commodityAdapter = new CommonAdapter<ShopMerchandiseBean.DataBean.DataBeans>(this,list, R.layout.item_on_sale_layout) {
            @Override
            public void convert(ViewHolder holder, ShopMerchandiseBean.DataBean.DataBeans item, int position) {
                // Reads the row from list by position rather than from item. This gives the same
                // data because the adapter was given this list.
                ShopMerchandiseBean.DataBean.DataBeans dataBeans = list.get(position);
                holder.setText(R.id.title, StringUtils.nullString(dataBeans.getGoodsName()));
                //规格
                try {
                    // Shows the specification value followed by the second ';'-separated part of
                    // the unit. For example, value 500 with unit "g;kg" shows 规格：500kg. A unit
                    // with no ';' has no index 1 and throws, so the catch shows the whole unit
                    // string instead.
                    holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(dataBeans.getSpecifications())
                            + StringUtils.nullString(dataBeans.getSpecificationsUnit()).split(";")[1]);
                } catch (Exception e) {
                    holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(dataBeans.getSpecifications())+
                            StringUtils.nullString(dataBeans.getSpecificationsUnit()));
                }
                //地址
                if ("".equals(StringUtils.nullString(dataBeans.getOriginNationName())) ||
                        "中国".equals(StringUtils.nullString(dataBeans.getOriginNationName()))){
                    //地址
                    String address = StringUtils.nullString(dataBeans.getOriginProvinceName()) +
                            StringUtils.nullString(dataBeans.getOriginCityName()) +
                            StringUtils.nullString(dataBeans.getOriginAreaName()) +
                            StringUtils.nullString(dataBeans.getDetailAddress());
                    // When no nation name is present or it is 中国, province, city, area and detail
                    // address are joined with no separator.
                    holder.setText(R.id.tv_address, "地址：" + address);
                }else {
                    // For other nations only the nation name is shown.
                    holder.setText(R.id.tv_address, "地址：" + StringUtils.nullString(dataBeans.getOriginNationName()));
                }

                //商品图片
                List<String> urls = StringUtils.StringListArray(dataBeans.getGoodsImgUrl());
                // Only the first parsed URL is loaded, and the same default drawable covers both
                // loading and failure.
                if (urls.size() >= 1){
                    Glide.with(mContext)
                            .load(urls.get(0))
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.iv_goods_img_url));
                }
            }
        };
        rvComd.setAdapter(commodityAdapter);

        // Row clicks are received but do nothing.
        rvComd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * 标题栏
     */
    @Override
    protected void setTitleBar() {
        ((CommonTitleBar) findViewById(R.id.titlebar)).setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the page; every other title bar action is ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCommodity();
    }

    private void getCommodity() {
        // The waiting dialog opened here is closed in both the success and error callbacks.
        showWaitingDialog("请稍后...");
        Map<String, Object> orgMap = new HashMap<>();
        // Gson turns the map into a JSON object such as
        // {"pageSize":0,"pageNum":0,"isShelfGoods":1,"goodsName":"","orgId":"12"}. HashMap gives
        // no fixed key order.
        orgMap.put("pageSize", 0);
        orgMap.put("pageNum", 0);
        orgMap.put("isShelfGoods", 1);
        orgMap.put("goodsName", "");
        orgMap.put("orgId", orgId);
        Gson gson = new Gson();
        String strEntity = gson.toJson(orgMap);


        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        // The body is sent as raw JSON with a Bearer token read from preferences under TOKEN.
        // Caching is off, so each call reaches the server.
        PostRequest postRequest = OkGo.<String>post("https://api.example/api/kst/goods/findList")//
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("上架商品列表：" + response.body());
                // The dialog is hidden before parsing, so an exception inside setCommodity cannot
                // leave it open.
                hideWaitingDialog();
                setCommodity(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                // A network failure shows only a toast and leaves the list as it was.
                ToastUtils.show(OnSaleCommodityActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    private void setCommodity(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // code must parse as a JSON int. A larger or fractional number, or a string, fails the
            // cast and lands in the catch below.
            Integer code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    ShopMerchandiseBean shop = gson.fromJson(body, ShopMerchandiseBean.class);
                    // New rows are appended after existing ones. A null data object or list throws
                    // here, and the catch below reports it as a general error.
                    list.addAll(shop.getData().getData());
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(OnSaleCommodityActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(OnSaleCommodityActivity.this, msg, false);
                    break;
                case 400:
                    ToastUtils.show(OnSaleCommodityActivity.this, "密码有误", false);
                    break;
                case 401:
                    // On 401 a dialog is shown with the stored phone. Its button sends the user to
                    // login.
                    DialogUtils.showDialog(OnSaleCommodityActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(OnSaleCommodityActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Parse errors are printed and shown as a general error. Codes not listed in the
            // switch are ignored without any message.
            e.printStackTrace();
            ToastUtils.show(OnSaleCommodityActivity.this, getString(R.string.tv_err), false);
        }
    }
}
