/*
 * Shows an organisation's purchase records in a short list and links to the full commodity list.
 * initView reads orgId and wires the more button. setListener builds the adapter over the shared
 * list field, and initData posts a paged query whose successful reply setData appends to that list
 * before refreshing the adapter. setData needs the adapter from setListener and initData needs the
 * SPUtils instance from initView, so both must exist before the request is sent and before its
 * reply arrives.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.AllCommodityActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.PurchaseSaleBean;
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
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PurchaseSaleFragment extends BaseFragment {
    @BindView(R.id.lv_comd)
    ListView lvComd;
    @BindView(R.id.tv_more_comd)
    TextView tvMoreComd;
    private SPUtils instance;
    private CommonAdapter commonAdapter;
    /**
     * Shared backing data: setData appends to it, and the adapter reads each row from it by
     * position, ignoring the item object that convert is handed.
     */
    private List<PurchaseSaleBean.DataBean.ContentBean> list = new ArrayList<>();
    private String orgId;

    public PurchaseSaleFragment() {
    }

    /**
     * orgId goes into the arguments bundle because initView reads it from there, and a recreated
     * fragment keeps only that bundle.
     */
    public PurchaseSaleFragment(String orgId) {
        this.orgId=orgId;
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        orgId = getArguments().getString("orgId");
        instance = SPUtils.getInstance();
        tvMoreComd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type "1" is passed along with orgId; what it selects is decided by the opened
                // activity.
                startActivity(new Intent(getActivity(), AllCommodityActivity.class).putExtra("orgId",orgId).putExtra("type","1"));
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter keeps a reference to the same list object, so rows added by setData become
        // visible after notifyDataSetChanged.
        commonAdapter = new CommonAdapter(getContext(), list, R.layout.purchase_sale_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.title, "商品名称：" + StringUtils.nullString(list.get(position).getGoodsName()));
                holder.setText(R.id.goods_num, "数量：" + StringUtils.nullString("" + list.get(position).getGoodsNum()));
                try {
                    // For a value shaped yyyy-MM-dd HH:mm:ss this keeps the date part and shows it
                    // as yyyy/MM/dd; a null value throws, and the catch shows the value
                    // unformatted.
                    holder.setText(R.id.purchase_time, "进货日期：" + StringUtils.nullString(list.get(position).getOrderStartTime().split(" ")[0].replaceAll("-", "/")));
                } catch (Exception e) {
                    holder.setText(R.id.purchase_time, "进货日期：" + StringUtils.nullString(list.get(position).getOrderStartTime()));
                }
                try {
                    // Shows the part after the first semicolon, so box;500g becomes 500g. Without
                    // a semicolon the split has one element, index 1 throws, and the whole string
                    // is shown.
                    holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(list.get(position).getSpecificationsUnit().split(";")[1]));
                } catch (Exception e) {
                    holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(list.get(position).getSpecificationsUnit()));
                }
                // When a province name is present, the address is built from province, city, area
                // and detail; otherwise only the nation name is shown.
                if (!"".equals(StringUtils.nullString(list.get(position).getOriginProvinceName()))) {
                    String address = StringUtils.nullString(list.get(position).getOriginProvinceName()) +
                            StringUtils.nullString(list.get(position).getOriginCityName()) +
                            StringUtils.nullString(list.get(position).getOriginAreaName()) +
                            StringUtils.nullString(list.get(position).getDetailAddress());
                    holder.setText(R.id.tv_address, "地址：" + address);
                } else {
                    holder.setText(R.id.tv_address, "地址：" + StringUtils.nullString(list.get(position).getOriginNationName()));
                }

                // This local list shadows the field, so the field is reached here as
                // PurchaseSaleFragment.this.list; the lines above the declaration still read the
                // field.
                List<String> list = StringUtils.StringListArray(PurchaseSaleFragment.this.list.get(position).getGoodsImgUrl());
                // Only the first image URL is loaded; when there is none, Glide is not called for
                // this row.
                if (list.size() >= 1) {
                    Glide.with(mContext)
                            .load(list.get(0))
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.iv_goods_img_url));
                }
            }
        };
        lvComd.setAdapter(commonAdapter);
        lvComd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        // The JSON body becomes {"pageNum":0,"pageSize":4,"params":{"clientOrgId":orgId}}, asking
        // for the first page of four rows filtered by the organisation from the arguments.
        map.put("pageNum", 0);
        map.put("pageSize", 4);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("clientOrgId", orgId);
        map.put("params", map1);
        // Gson serialises the nested maps into that body, which is sent as UTF-8 JSON along with
        // the Bearer token stored under TOKEN.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkGo.<String>post("https://api.example/api/document/purchase-account-goods/findPurchaseGoodsForQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("进销记录：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Skips the toast once the fragment is detached, since getString needs an
                        // attached context.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }

    private void setData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast succeeds only for a JSON integer code; any other type, or malformed JSON,
            // goes to the catch at the end, which only prints the trace.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    PurchaseSaleBean purchaseSaleBean = new Gson().fromJson(body, PurchaseSaleBean.class);
                    // Rows are appended, not replaced, so each successful response adds to what is
                    // already listed; a missing data or content object throws and is caught below
                    // before the adapter is notified.
                    list.addAll(purchaseSaleBean.getData().getContent());
                    commonAdapter.notifyDataSetChanged();
                    break;
                // Codes 500, 601 and 400 only show a message, the 601 case using the server's msg;
                // unlisted codes match no case and change nothing.
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Marks the user as logged out, shows a dialog with the stored phone, and on
                // confirmation opens the login screen and then calls ActivityCollector.finishAll.
                case 401:
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String pwd) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_sale;
    }
}
