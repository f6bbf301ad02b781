/*
 * Lists the user's receiving addresses fetched from the server, and either lets the user manage
 * them or returns a chosen one to the caller. initView reads spUtils and the "type" extra. Every
 * onResume requests the list, and setData parses the reply into the shared data list, which the
 * adapter built in setListener renders. Coming back from the edit or add screens therefore reloads
 * the list. When type is not "1", tapping a row copies its fields into the launch intent and
 * finishes with result code 203.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ReceivingAddressBean;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceivingAddressActivity extends BaseActivity {
    @BindView(R.id.lv_goods)
    ListView lv_goods;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Shared with the adapter. setData clears and refills it in place, so the adapter keeps
     * pointing at the same list.
     */
    private List<ReceivingAddressBean.DataBean> data = new ArrayList<>();
    private SPUtils spUtils;
    private CommonAdapter commonAdapter;
    /**
     * Launch mode from the "type" extra. "1" disables returning a row; any other value, including
     * null, enables it.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleBar() {
        // Sets up the empty-state placeholder that setData shows when the server returns no
        // addresses.
        tvEmpty.setText("暂无收货地址");
        ivEmpty.setImageResource(R.mipmap.icon_no_data);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // onResume uses spUtils, so this hook has to run before the first onResume, or building
        // the request throws a NullPointerException.
        spUtils = getSPUtils();
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NO_CACHE forces a fresh request on each resume, so changes made on other screens appear
        // on return. The token and user id are read from spUtils under the keys "TOKEN" and
        // "USER_ID".
        OkGo.<String>get("https://server.example/api/kst/receive-goods-address/getAllReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询收货地址：" + response.body());
                        // setData relies on commonAdapter already having been built by
                        // setListener.
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A failed request only shows a toast; the list keeps whatever it showed
                        // before.
                        ToastUtils.show(ReceivingAddressActivity.this, getString(R.string.error), false);
                    }
                });
    }

    @Override
    protected void setListener() {
        commonAdapter = new CommonAdapter(ReceivingAddressActivity.this, data,
                R.layout.item_address_managementlayout) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, final int position) {
                viewHolder.setText(R.id.tv_name, data.get(position).getReceiveGoodsMan());
                viewHolder.setText(R.id.tv_phone, data.get(position).getReceiveGoodsManPhone());
                // Builds the address line from five parts. Each of the four region fields goes
                // through StringUtils.getBeforeInterception with "&", the detail goes through
                // StringUtils.nullString, and the results are joined with no separator.
                String area = StringUtils.getBeforeInterception("&", data.get(position).getReceiveGoodsAddressProvince())
                        + StringUtils.getBeforeInterception("&", data.get(position).getReceiveGoodsAddressCity())
                        + StringUtils.getBeforeInterception("&", data.get(position).getReceiveGoodsAddressArea())
                        + StringUtils.getBeforeInterception("&", data.get(position).getReceiveGoodsAddressStreet())
                        + StringUtils.nullString(data.get(position).getReceiveGoodsAddressDetail());
                viewHolder.setText(R.id.tv_address, area);
                // Both branches set visibility because ListView reuses row views; handling only
                // one case would leave a stale default tag on a recycled row. "1".equals also
                // treats a null flag as not default.
                if ("1".equals(data.get(position).getIsDefaultAddress())) {
                    viewHolder.setVisible(R.id.tv_default, true);
                } else {
                    viewHolder.setVisible(R.id.tv_default, false);
                }

                viewHolder.setOnClickListener(R.id.ll_edit_adress, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReceivingAddressActivity.this, EditAddressActivity.class);
                        // The edit screen gets the address id and the current list size as a
                        // string under "dataSizi"; with three addresses it receives "3".
                        intent.putExtra("receiveGoodsAddressId", data.get(position).getReceiveGoodsAddressId());
                        intent.putExtra("dataSizi", String.valueOf(data.size()));
                        startActivity(intent);
                    }
                });
            }
        };
        lv_goods.setAdapter(commonAdapter);
        lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(type)) {
                    // Management mode: tapping an entry does nothing
                } else {
                    String prov = data.get(position).getReceiveGoodsAddressProvince();
                    String city = data.get(position).getReceiveGoodsAddressCity();
                    String county = data.get(position).getReceiveGoodsAddressArea();
                    String town = data.get(position).getReceiveGoodsAddressStreet();
                    String address = data.get(position).getReceiveGoodsAddressDetail();
                    String name = data.get(position).getReceiveGoodsMan();
                    String phone = data.get(position).getReceiveGoodsManPhone();
                    String userId = data.get(position).getUserId();
                    // The activity's own launch intent is reused as the result, so any extras the
                    // caller supplied, such as "type", go back alongside the eight address fields.
                    Intent intent = ReceivingAddressActivity.this.getIntent();
                    intent.putExtra("receiveGoodsAddressProvince", prov);
                    intent.putExtra("receiveGoodsAddressCity", city);
                    intent.putExtra("receiveGoodsAddressArea", county);
                    intent.putExtra("receiveGoodsAddressStreet", town);
                    intent.putExtra("receiveGoodsAddressDetail", address);
                    intent.putExtra("receiveGoodsMan", name);
                    intent.putExtra("receiveGoodsManPhone", phone);
                    intent.putExtra("userId", userId);
                    // The chosen address goes back under result code 203, and the screen closes at
                    // once.
                    ReceivingAddressActivity.this.setResult(203, intent);
                    ReceivingAddressActivity.this.finish();
                }

            }
        });
    }

    public void onSubmit(View view) {
        // Opens the add-address screen. The new entry shows up because onResume reloads the list
        // on return.
        goTo(AddShippingAddressActivity.class);
    }

    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // The cast unboxes an Integer. A missing code, or a code of another type, throws and
            // lands in the catch block, which shows the generic error.
            int code = (int) jsonObject.get("code");
            // Codes other than 200, 401, 500 and 601 match no case, leaving the list and views
            // unchanged.
            switch (code) {
                case 200:
                    // Clearing happens before parsing. If parsing or addAll fails, for example on
                    // a null data array, the list is already empty when the catch block refreshes
                    // the adapter.
                    data.clear();
                    ReceivingAddressBean popularKnowledgeBean = new Gson().fromJson(body, ReceivingAddressBean.class);
                    data.addAll(popularKnowledgeBean.getData());
                    // An empty result swaps the list for the ll_null placeholder. Otherwise the
                    // placeholder is hidden again, so the view recovers once addresses exist.
                    if (data.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                        lv_goods.setVisibility(View.GONE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                        lv_goods.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 401:
                    // The dialog is built with the value stored under "PHONE". The callback's
                    // password argument is not used here.
                    DialogUtils.showDialog(ReceivingAddressActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String password) {
                            // Confirming starts LoginActivity and then calls
                            // ActivityCollector.finishAll().
                            startActivity(new Intent(ReceivingAddressActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(ReceivingAddressActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // For 601, the server's msg text is shown as is.
                    ToastUtils.show(ReceivingAddressActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Redraws whatever data now holds, which may be the list just cleared in the 200
            // branch.
            commonAdapter.notifyDataSetChanged();
            ToastUtils.show(ReceivingAddressActivity.this, getString(R.string.error), false);
        }
    }
}
