/*
 * Shows a paged two-column grid of supply and demand entries from a remote list endpoint, with
 * pull-to-refresh, load more and a search box in the title bar. Every fetch goes through
 * getAllSupplyDemandManage, and setAllSupplyDemandManageData parses the result into the shared
 * data list that the adapter displays. Each caller sets pageNum and isRefresh just before a
 * request. The response handlers read them again when the reply arrives, to decide whether the
 * list is replaced or appended and whether a failed page is rolled back.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.SupplyAndDemandDetailsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.SupplyAndDemandBean;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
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
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *供需Fragment
 */
public class SupplyAndDemandFragment extends BaseFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;

    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Search field inside the title bar; its trimmed text is the name filter for refresh, load
     * more and search requests.
     */
    private EditText centerSearchEditText;
    private SPUtils instance;
    private CommonAdapter<SupplyAndDemandBean.DataBeanX.DataBean> commodityAdapter;

    /**
     * Page number of the current request; it starts at 1, is reset to 1 on refresh or search and
     * is incremented on load more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The adapter is built on this same list object, so it is cleared and filled in place rather
     * than replaced, and item clicks index into it by position.
     */
    private List<SupplyAndDemandBean.DataBeanX.DataBean> data = new ArrayList<>();

    /**
     * A value of 1 means the next successful page replaces the list and 0 means it is appended; it
     * starts at 0, so the first load from initData appends to the empty list.
     */
    private int isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supply_and_demand;
    }

    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("供需名称");

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {

                // 2: left button, 3: right text, 6: search submit
                if (action == 2) {
                    getActivity().finish();
                }
                // The right-text action reloads page 1 with the current search text, without the
                // empty-text check that search submit uses.
                if (action == 3) {
                    isRefresh = 1;
                    pageNum = 1;
                    getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                }
                if (action == 6) {
                    // Search proceeds only when ButtonUtlis.isFastClick() returns true; an empty
                    // search key shows a prompt and sends no request.
                    if (ButtonUtlis.isFastClick()) {
                        if ("".equals(titlebar.getSearchKey())) {
                            Toast.makeText(getActivity(), "请输入商品名称", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            isRefresh = 1;
                            pageNum = 1;
                            getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Passes null as the name filter, unlike the other callers, which pass the trimmed search
        // text.
        getAllSupplyDemandManage(null);
    }

    @Override
    protected void initView() {
        instance = SPUtils.getInstance();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is closed after 2000 ms whether or not the request has
                // returned.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // Incremented before the request; onError and the parse catch block step it back.
                // For example, if page 3 fails, pageNum returns to 2, so the next load more asks
                // for page 3 again.
                pageNum++;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
            }
        });
    }

    /**
     * Sends the token stored under TOKEN plus pageNum and pageSize; the handlers read pageNum and
     * isRefresh as they are when the reply arrives, not as they were when it was sent.
     */
    private void getAllSupplyDemandManage(String supplyDemandName) {
        OkGo.<String>get("https://supply.example/api/kst/supply-demand-manage/getAllSupplyDemandManage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("supplyDemandName", supplyDemandName)
                .params("type", "user")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取供需列表：" + response.body());
                        setAllSupplyDemandManageData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Undoes the load-more increment so the failed page can be requested
                        // again; pageNum is never stepped below 1 here.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        // Skips the toast when the fragment is no longer attached, since getString
                        // needs an attached context.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    private void setAllSupplyDemandManageData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // A code that is not an Integer makes this cast throw, and the catch block handles it
            // like any parse failure; codes other than the four cases below are ignored.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    SupplyAndDemandBean bean = new Gson().fromJson(body, SupplyAndDemandBean.class);
                    // Needs commodityAdapter to have been created in setListener; a body whose
                    // data object is null throws here and falls to the catch block.
                    data.addAll(bean.getData().getData());
                    commodityAdapter.notifyDataSetChanged();


                    break;
                case 401:
                    // Shows a dialog with the stored PHONE value; confirming opens the login
                    // screen and then finishes every activity tracked by ActivityCollector.
                    DialogUtils.showDialog(getActivity(),instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Same rollback as onError, so a load-more page that could not be parsed is retried on
            // the next load more.
            if (isRefresh == 0 && pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    protected void setListener() {
        rvServiceMall.setLayoutManager(new GridLayoutManager(getContext(), 2));
        commodityAdapter = new CommonAdapter<SupplyAndDemandBean.DataBeanX.DataBean>(getContext(), data, R.layout.item_supply_and_demand) {
            @Override
            public void convert(ViewHolder holder, SupplyAndDemandBean.DataBeanX.DataBean mData) {
                // The default picture shows while loading and when Glide fails to load the address
                // built by StringUtils.StringList.
                Glide.with(mContext)

                        .load(StringUtils.StringList(mData.getSupplyDemandImgUrl()))
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.commodity_img));


                holder.setText(R.id.commodity_name, StringUtils.nullString(mData.getSupplyDemandName()));
            }
        };
        rvServiceMall.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getContext(), SupplyAndDemandDetailsActivity.class);
                // position indexes the same list the adapter displays, so the id passed to the
                // details screen matches the clicked cell.
                intent.putExtra("supplyDemandManageId", data.get(position).getSupplyDemandManageId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
}
