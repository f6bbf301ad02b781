/*
 * Shows up to three on-shelf goods for one organization and links to the full on-sale list. The
 * organization id goes from the constructor through the fragment arguments into initView, which
 * also wires the "more" link. setListener builds the adapter over the shared list field. initData
 * posts a JSON query, and setData parses the reply into that list and refreshes the adapter.
 * setData needs the adapter from setListener to exist before a reply arrives, and each request
 * reads the bearer token from the preference store.
 */
package com.example.administrator.yszsmanage.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.OnSaleCommodityActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.ShopMerchandiseBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GoodsInfoFragment extends BaseFragment {
    @BindView(R.id.rv_comd)
    ListViewForScrollView rvComd;

    @BindView(R.id.tv_more_comd)
    TextView tvMoreComd;

    /**
     * Backing data for commodityAdapter, which reads rows from it by position; setData appends the
     * first three goods of each successful reply here.
     */
    private List<ShopMerchandiseBean.DataBean.DataBeans> list = new ArrayList<>();

    /**
     * Created in setListener; setData calls notifyDataSetChanged on it, so it must exist before
     * any reply is handled.
     */
    private CommonAdapter commodityAdapter;

    /**
     * Preference store: read for TOKEN and PHONE, and written for LOGIN_TYPE when the server
     * answers 401.
     */
    private SPUtils instance;
    private String orgId;

    public GoodsInfoFragment() {
    }

    /**
     * orgId is also put into the arguments Bundle because Android recreates fragments through the
     * no-argument constructor and restores only the arguments; initView reads it back from there.
     */
    public GoodsInfoFragment(String orgId) {
        this.orgId=orgId;
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reading from the arguments keeps the id after recreation; this requires arguments to be
        // set, since getArguments() returning null would throw here.
        orgId = getArguments().getString("orgId");
        instance = SPUtils.getInstance();
        tvMoreComd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OnSaleCommodityActivity.class).putExtra("orgId", orgId));
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        //创建一个集合来存放Map，或者List
        Map<String, Object> map = new HashMap<>();
        //在map中放入参数，一对一对的放入
        map.put("pageSize", 0);
        // The body is one flat JSON object with keys pageSize 0, pageNum 0, isShelfGoods 1, an
        // empty goodsName and orgId; Gson writes them in the HashMap's iteration order, not
        // insertion order.
        map.put("pageNum", 0);
        map.put("isShelfGoods", 1);
        map.put("goodsName", "");
        map.put("orgId", orgId);

        //然后用gson将这个集合和记录装换成json字符串
        Gson gson = new Gson();
        String json = gson.toJson(map);

        //然后将这个json字符串以流的形式上传到服务器端
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // NO_CACHE sends every initData call to the network instead of serving a stored reply.
        PostRequest request = OkGo.<String>post("https://api.example/api/kst/goods/findList")
                .cacheMode(CacheMode.NO_CACHE);

        request.headers("Authorization", "Bearer " + instance.getString("TOKEN"));
        request.upRequestBody(requestBody).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                KLog.e("商品信息：" + response.body());
                setData(response.body());
            }

            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // getString needs an attached fragment, so errors that arrive after the fragment
                // is detached are dropped without a message.
                if (!isAdded()) return;
                ToastUtils.show(getActivity(), getString(R.string.err_http), false);

            }
        });

    }

    private void setData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            // A code that is missing or not an int makes get or the cast throw, and the catch only
            // prints the stack trace; codes with no matching case below also give no feedback.
            int code = (int) object.get("code");

            switch (code) {
                case 200:
                    ShopMerchandiseBean bean = new Gson().fromJson(json, ShopMerchandiseBean.class);
                    // Copies at most the first three goods: with five returned, indices 0, 1 and 2
                    // are added and 3 and 4 are skipped.
                    for (int i = 0; i < bean.getData().getData().size(); i++) {
                        if (i < 3) {
                            list.add(bean.getData().getData().get(i));
                        }
                    }
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 401://身份认证过期
                    // Marks the user as logged out, then shows a dialog with the stored phone;
                    // confirming opens LoginActivity and calls ActivityCollector.finishAll().
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String id) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 is the only case that shows the server's own msg text.
                    ToastUtils.show(getContext(), msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        commodityAdapter = new CommonAdapter<ShopMerchandiseBean.DataBean.DataBeans>(getContext(), list, R.layout.item_on_sale_layout) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, ShopMerchandiseBean.DataBean.DataBeans bean, int position) {
                //商品名称
                holder.setText(R.id.title, StringUtils.nullString(list.get(position).getGoodsName()));
                // Shows specifications plus the part of specificationsUnit after the first
                // semicolon, so "1;kg" gives "kg". A unit with no second part, such as "kg",
                // throws on index 1, and the catch then shows the whole unit, "kg".
                try {
                    holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(list.get(position).getSpecifications()) + StringUtils.nullString(list.get(position).getSpecificationsUnit().split(";")[1]));
                } catch (Exception e) {
                    holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(list.get(position).getSpecifications()) + StringUtils.nullString(list.get(position).getSpecificationsUnit()));
                }
                //产地
                if (!"".equals(StringUtils.nullString(list.get(position).getOriginProvinceName()))) {
                    // When a province name is present, the address is province, city, area and
                    // detail address joined without separators; otherwise only the nation name is
                    // shown.
                    String address = StringUtils.nullString(list.get(position).getOriginProvinceName())
                            + StringUtils.nullString(list.get(position).getOriginCityName())
                            + StringUtils.nullString(list.get(position).getOriginAreaName())
                            + StringUtils.nullString(list.get(position).getDetailAddress());
                    holder.setText(R.id.tv_address, "地址：" + address);
                } else {
                    holder.setText(R.id.tv_address, "地址：" + StringUtils.nullString(list.get(position).getOriginNationName()));

                }
                //图片
                List<String> imgList = StringUtils.StringListArray(list.get(position).getGoodsImgUrl());
                // Only the first URL of the converted image list is loaded, with the default
                // picture shown while loading and on failure.
                if (imgList.size() >= 1) {//加载第一张图片
                    Glide.with(mContext)
                            .load(imgList.get(0))//加载图片地址
                            .placeholder(R.drawable.iv_picture_default)//设置默认图片
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.iv_goods_img_url));//设置图片显示在那个控件上

                }
            }
        };
        rvComd.setAdapter(commodityAdapter);
        rvComd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }
}
