/*
 * Lets the user pick one business from a paged, searchable list loaded from a server, and returns
 * the pick to the calling activity. Pull-to-refresh, load-more and every edit in the search box
 * all call getShopList, and they share the state in pageNum, isRefresh and searName. setShopList
 * then either replaces or appends to list, depending on isRefresh. Selection is a flag on each
 * entry: an item click clears it everywhere and sets it on the tapped row, and the title bar's
 * confirm action sends back the first flagged entry.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @fileName：AddDocumentShopActivity
 * @Description：选择商家
 */
public class AddDocumentShopActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_shop)
    ListView lvShop;
    /**
     * Read by setShopList when a successful reply arrives, not when the request is sent, so it
     * holds whatever the latest trigger set.
     */
    private int isRefresh = 0;  //是否刷新数据，0表示不刷新，1表示刷新数据
    private SPUtils spUtils;
    /**
     * Page index sent to the server. Load-more increments it before fetching, and onError steps it
     * back, for example from 3 to 2, when that page failed.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Latest search text. It is updated on each edit and compared in onSuccess so that replies for
     * older text are dropped.
     */
    private String searName = "";
    private CommonAdapter commonAdapter;
    /**
     * Entries shown in lvShop; confirming scans them for the selected flag.
     */
    private List<DocumentShopBean.DataBean.DataBeans> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_shop;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 1 closes the screen without setting a result.
                if (action == 1) {
                    finish();
                }
                // Action code 3 returns the first entry whose flag is 1 as the extra "bean" with
                // result code 200; if no entry is flagged, nothing happens and the screen stays
                // open.
                if (action == 3) {
                    for (int i = 0; i < list.size(); i++) {
                        if (1 == list.get(i).getIsSelect()) {
                            Intent intent = new Intent();
                            // The cast needs DataBeans to implement Serializable; if it does not,
                            // a ClassCastException is thrown here.
                            intent.putExtra("bean", (Serializable) list.get(i));
                            setResult(200, intent);
                            AddDocumentShopActivity.this.finish();
                            return;
                        }
                    }
                }
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke resets to page 1 in replace mode and fires its own request;
                // replies for text that has since changed are filtered out in onSuccess.
                searName = s.toString();
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        isRefresh = 1;
        initSwipeRefreshLayout();
        // Fires the refresh listener, which makes the first fetch. setShopList calls
        // commonAdapter, so the adapter must exist by the time that reply arrives.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Draws each row: the mark shows only when the entry's flag is 1, the texts pass through
        // StringUtils.nullString, and Glide loads the logo centre-cropped, with the default
        // picture as placeholder and on error.
        commonAdapter = new CommonAdapter<DocumentShopBean.DataBean.DataBeans>(AddDocumentShopActivity.this, list, R.layout.document_shop_layout) {
            @Override
            public void convert(ViewHolder holder, DocumentShopBean.DataBean.DataBeans item, int position) {
                // Both branches are needed because list rows are recycled; without the else, a
                // reused row could keep another entry's mark.
                if (1 == list.get(position).getIsSelect()) {
                    holder.setVisible(R.id.is_select, true);
                } else {
                    holder.setVisible(R.id.is_select, false);
                }
                holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getOrgName()));
                holder.setText(R.id.shop_address, StringUtils.nullString(list.get(position).getAddress()));
                holder.setText(R.id.shop_label, StringUtils.nullString(list.get(position).getTypeName()));
                Glide.with(mContext)
                        .load(list.get(position).getLogo())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.shop_logo));
            }
        };
        lvShop.setAdapter(commonAdapter);
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clearing every flag first leaves the tapped entry as the only flagged one; the
                // whole list is then redrawn.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelect(0);
                }
                list.get(position).setIsSelect(1);
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initSwipeRefreshLayout() {
        //刷新
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the indicator after a fixed delay, whether or not the
                // request has finished by then.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Append mode; pageNum moves, for example, from 1 to 2 before the request.
                isRefresh = 0;
                pageNum++;
                getShopList();
            }
        });
    }


    /**
     * @Description 获取商家列表
     */
    private void getShopList() {
        showWaitingDialog("请求中。。。");
        // Snapshots of the trigger state. onSuccess drops the reply if the search text has changed
        // since, and onError rolls back only a load-more whose page is still current.
        final int requestPage = pageNum;
        final boolean loadMore = isRefresh == 0;
        final String name = searName;
        OkGo.<String>get("https://manage.example/api/admin/organization/findOrgBusinessByAreaCode")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("orgName", searName)
                .params("areaCode", spUtils.getString("ORG_LEVEL_CODE"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("搜索店铺：" + response.body());
                        hideWaitingDialog();
                        // The dialog is hidden first, even when the reply is then discarded as
                        // stale.
                        if (!name.equals(searName)) {
                            return;
                        }
                        setShopList(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // For example, load-more moved pageNum from 2 to 3 and that request
                        // failed, so pageNum returns to 2 and the next load-more asks for 3 again;
                        // if a refresh has reset it to 1 meanwhile, it is left unchanged.
                        if (loadMore && pageNum == requestPage) {
                            pageNum--;
                        }
                        ToastUtils.show(AddDocumentShopActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setShopList(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The code field is cast to int. A missing or non-integer code throws, and the catch
            // below prints the stack trace and leaves the list unchanged.
            switch ((int) object.get("code")) {
                case 200:
                    // Replace mode clears the list before adding; append mode puts the new page
                    // after the entries already shown.
                    if (isRefresh == 1) {
                        list.clear();
                    }
                    DocumentShopBean bean = new Gson().fromJson(body, DocumentShopBean.class);
                    list.addAll(bean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    // An empty result shows llLayout in place of the list.
                    if (list.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvShop.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvShop.setVisibility(View.VISIBLE);
                    }
                    break;
                case 400:
                    Toast.makeText(AddDocumentShopActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Stores the login flag as false and shows a dialog with the stored phone; its
                    // click opens LoginActivity and finishes the activities tracked by
                    // ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentShopActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(AddDocumentShopActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                // Codes 500 and 601 show a toast, the latter with the server's msg text; any other
                // code is ignored.
                case 500:
                    ToastUtils.show(AddDocumentShopActivity.this, AddDocumentShopActivity.this.getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentShopActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
