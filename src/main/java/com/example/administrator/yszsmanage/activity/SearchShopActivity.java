/*
 * Searches shops by name as the user types and keeps a history of search terms in preferences. The
 * history is shown as a three-column grid while the field is empty. Non-empty text updates the
 * history, switches to the result list and sends a GET request, and a reply whose keyword no
 * longer matches the field is dropped. setDate rebuilds the content list from the reply's "data"
 * array. Tapping a history entry refills the field, a long press deletes the entry, and tapping a
 * shop opens ShopDetailsActivity. supplierImglists is created in initData and read by setListener
 * and the watcher, so initData must run before them.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.BusinessShopListBean;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchShopActivity extends BaseActivity {


    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_search_records)
    LinearLayout ll_search_records;

    /**
     * Result adapter over content. setDate clears and refills content in place, so this adapter
     * keeps working on the same list.
     */
    private CommonAdapter commonAdapter;
    private List<BusinessShopListBean> content = new ArrayList<>();
    private EditText centerSearchEditText;
    private SPUtils spUtils;
    private String org_id;
    private Gson gson;
    /**
     * Search history, stored as a JSON array under the preference key "supplierImglists". The grid
     * adapter is built over this instance, so it is only changed in place.
     */
    private ArrayList<String> supplierImglists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        org_id = spUtils.getString("ORG_ID");
        gson = new Gson();
    }


    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入搜索内容");
        centerSearchEditText.setTextSize(13);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen.
                if (action == 1) {
                    // 关闭页面
                    finish();
                }
            }
        });

        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(s.toString())){
                    // Text typed on from the newest entry takes its place, and text that entry
                    // starts with, or that is already stored, adds nothing. For example, typing
                    // "abc" stores "abc" once.
                    int last = supplierImglists.size() - 1;
                    if (last < 0 || !supplierImglists.get(last).startsWith(s.toString())) {
                        // Deleting back stores nothing new. If the newest entry is "abc" and the
                        // text becomes "ab", the check above is false, so both lines are skipped.
                        if (last >= 0 && s.toString().startsWith(supplierImglists.get(last))) supplierImglists.remove(last);
                        if (!supplierImglists.contains(s.toString())) supplierImglists.add(s.toString());
                    }
                    // The whole history is written back to preferences on every keystroke.
                    spUtils.put("supplierImglists", gson.toJson(supplierImglists));
                    ll_search_records.setVisibility(View.GONE);
                    lvShopCertificate.setVisibility(View.VISIBLE);
                    // Each non-empty change sends its own request, and stale replies are filtered
                    // in the callback.
                    getEmployeesData(s.toString());
                }else {
                    // An empty field shows the history grid and hides the results, while the
                    // results themselves are kept.
                    ll_search_records.setVisibility(View.VISIBLE);
                    lvShopCertificate.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        String supplierImglistss = spUtils.getString("supplierImglists");
        // No stored value starts an empty history. Otherwise the stored JSON is parsed back into a
        // list of strings.
        if ("".equals(supplierImglistss)){
            supplierImglists = new ArrayList<>();
        }else {
            supplierImglists = gson.fromJson(supplierImglistss, new TypeToken<List<String>>() {}.getType());
        }
        KLog.e("supplierImglists = "+supplierImglists);
    }

    private void getEmployeesData(String keyword) {
        Map<String, String> maps = new HashMap<>();
        maps.put("nameCn",keyword);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "999");
        params.put("params",maps);
        String yourJson = "application/json; charset=utf-8";
        RequestBody body = RequestBody.create(MediaType.parse(yourJson), new Gson().toJson(params));

        // The search is sent as query parameters: a fixed data-view name in dn, the ORG_LEVEL_CODE
        // preference as areaCode, and the keyword as orgName. It also asks for up to 999 rows and
        // bypasses the cache.
        GetRequest<String> request = OkGo.<String>get("https://api.example/api/datafactory/data-view/fetch-json")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("pageNo", "1")
                .params("pageSize", "999")
                .params("dn", "食安学堂-店铺查询")
                .params("areaCode",spUtils.getString("ORG_LEVEL_CODE"))
                .params("orgName",keyword)
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("userId", spUtils.getString("USER_ID"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("企业标签多条件查询员工："+response.body());
                // Ignores a reply for a keyword the user has already typed past. Only the reply
                // matching the current field text reaches setDate.
                if (!keyword.equals(centerSearchEditText.getText().toString())) {
                    return;
                }
                setDate(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError："+response.body());
                // On failure the previous results remain on screen, and only a toast is shown.
                ToastUtils.show(SearchShopActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    @Override
    protected void setListener() {
        // History entries are laid out three per row.
        recyc.setLayoutManager(new GridLayoutManager(this, 3));
        com.mcxtzhang.commonadapter.rv.CommonAdapter<String> rcAommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<String>(this, supplierImglists, R.layout.item_search_employees) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_user_name,s);
            }
        };
        recyc.setAdapter(rcAommonAdapter);
        rcAommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Setting the text fires the watcher, which shows the results and searches for
                // this term.
                centerSearchEditText.setText(supplierImglists.get(i));
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // A long press deletes the entry, refreshes the grid and saves the shortened
                // history. Returning true keeps a normal click from following.
                supplierImglists.remove(i);
                rcAommonAdapter.notifyDataSetChanged();
                spUtils.put("supplierImglists", gson.toJson(supplierImglists));
                return true;
            }
        });

        // Each row shows name, address and label from content by position, and the logo falls back
        // to the default picture.
        commonAdapter = new CommonAdapter<BusinessShopListBean>(this, content, R.layout.item_search_shop) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.lvgv.ViewHolder holder, BusinessShopListBean item, int position) {
                holder.setText(R.id.shop_name,StringUtils.nullString(content.get(position).getOrgName()));
                holder.setText(R.id.shop_address, StringUtils.nullString(content.get(position).getOrgAddress()));
                holder.setText(R.id.shop_label, StringUtils.nullString(content.get(position).getOrgLabel()));
                Glide.with(mContext)
                        .load(content.get(position).getOrgLogo())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.shop_logo));
            }
        };

        lvShopCertificate.setAdapter(commonAdapter);

        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchShopActivity.this, ShopDetailsActivity.class);
                // Only the organization id is passed, so the details screen loads the shop's data
                // itself.
                intent.putExtra("orgId",content.get(position).getOrgId());
                startActivity(intent);
            }
        });
    }

    private void setDate(String msg){
        try {
            // The old results are cleared before parsing. An empty "data" array therefore leaves
            // the list empty and only shows the not-found toast.
            content.clear();
            commonAdapter.notifyDataSetChanged();
            JSONObject jsonObject = new JSONObject(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
             if (jsonArray.length()==0) {
                 ToastUtils.toastCenter(this,"未查询到内容");
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                // getString throws when any key is absent. Rows added before the failing one stay
                // in content and are shown by the catch's notify.
                String org_id = jsonArray.getJSONObject(i).getString("org_id");
                String org_name = jsonArray.getJSONObject(i).getString("org_name");
                String area_name = jsonArray.getJSONObject(i).getString("area_name");
                String address = jsonArray.getJSONObject(i).getString("address");
                String logo = jsonArray.getJSONObject(i).getString("logo");
                String name_cn = jsonArray.getJSONObject(i).getString("name_cn");
                BusinessShopListBean businessShopListBean = new BusinessShopListBean();
                businessShopListBean.setOrgId(StringUtils.nullString(org_id));
                businessShopListBean.setOrgName(StringUtils.nullString(org_name));
                // Area and street are joined with no separator. For example, "Area" and "Street 1"
                // become "AreaStreet 1".
                businessShopListBean.setOrgAddress(StringUtils.nullString(area_name) + StringUtils.nullString(address));
                businessShopListBean.setOrgLogo(StringUtils.nullString(logo));
                businessShopListBean.setOrgLabel(StringUtils.nullString(name_cn));
                content.add(businessShopListBean);
            }
            commonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Refreshes the list so any rows parsed before the error appear, then shows the
            // generic error string.
            commonAdapter.notifyDataSetChanged();
            ToastUtils.toastCenter(this,getString(R.string.tv_err));
            e.printStackTrace();
        }
    }
}
