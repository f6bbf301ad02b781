/*
 * Shows a searchable, paged list of shelf goods for one organisation, fetched by JSON POST, and
 * lets the user pick exactly one row to send back to the caller with result code 200. Typing, pull
 * to refresh and load more each set pageNum and isRefresh and then call getShopList. getShopList
 * snapshots those values for its callback. The success path drops replies for an outdated search
 * text, restores the snapshot, and has setShopList replace or append rows. On failure, restorePage
 * undoes a load-more page step so the same page is asked for again.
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
import com.example.administrator.yszsmanage.bean.DocumentCommodityBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddDocumentCommodityActivity extends BaseActivity {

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
    @BindView(R.id.lv_commodity)
    ListView lvCommodity;

    /**
     * A value of 1 means the next parsed reply replaces the list (first page); 0 means it is
     * appended (load more). restorePage also reads it.
     */
    private int isRefresh = 0;

    private int pageNum = 1;                  //页码
    private int pageSize = 10;                //条数
    private String searName = "";             //搜索关键字
    /**
     * Page number of the reply being parsed; setShopList passes it to restorePage so the rollback
     * matches the request that failed.
     */
    private int requestPage = 1;              //当前响应对应的页码

    private SPUtils spUtils;

    /**
     * Backs the adapter. A getIsSelect() value of 1 marks the chosen row, and the tap handler
     * keeps at most one row marked.
     */
    private List<DocumentCommodityBean.DataBean.DataBeans> list = new ArrayList<>();

    private CommonAdapter commonAdapter;

    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_commodity;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();

        //接收上个页面参数
        orgId = getIntent().getStringExtra("orgId");

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String title) {
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
                // Returns the first row marked as selected and closes the screen. If no row is
                // marked, the loop finds nothing and the screen stays open.
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    for (int i = 0; i < list.size(); i++) {
                        if (1 == list.get(i).getIsSelect()) {
                            Intent intent = new Intent();
                            intent.putExtra("bean", list.get(i));
                            setResult(200, intent);
                            finish();
                            return;
                        }
                    }
                }
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke starts a fresh page-1 request. For example, typing "ab" sends
                // one request for "a" and one for "ab", and a reply for "a" that arrives late is
                // dropped in onSuccess.
                searName = charSequence.toString();
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        spUtils = getSPUtils();

        // Makes the first reply, started by autoRefresh below, replace the list rather than append
        // to it.
        isRefresh = 1;
        //初始化刷新组件
        initSwipeRefreshLayout();
        //开始刷新
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        /**
         * ListView适配器
         */
        commonAdapter = new CommonAdapter<DocumentCommodityBean.DataBean.DataBeans>(this, list, R.layout.document_commodity_layout) {

            @Override
            public void convert(final ViewHolder holder, DocumentCommodityBean.DataBean.DataBeans o, final int position) {

                // Both branches are needed because the adapter reuses row views, so a hidden mark
                // must be reset explicitly.
                if (1 == list.get(position).getIsSelect()) {
                    holder.setVisible(R.id.is_select, true);
                } else {
                    holder.setVisible(R.id.is_select, false);
                }

                holder.setText(R.id.title, StringUtils.nullString(list.get(position).getGoodsName()));

                // Only the first parsed image URL is loaded. When none is parsed, the image view
                // is left untouched.
                List<String> strings = StringUtils.StringListArray(list.get(position).getGoodsImgUrl());
                if (strings.size() >= 1) {
                    Glide.with(mContext).load(strings.get(0))
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.iv_goods_img_url));
                }

            }
        };
        lvCommodity.setAdapter(commonAdapter);

        lvCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int no, long l) {

                // Clears every mark and then sets only the tapped row's mark, which keeps the
                // selection single.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelect(0);
                }

                list.get(no).setIsSelect(1);

                commonAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 刷新组件初始化
     */
    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed 2-second delay, whatever happens to the
                // request.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // The page is advanced before the request. If the request fails, restorePage steps
                // it back.
                pageNum = pageNum + 1;
                getShopList();
            }
        });
    }

    /**
     * 服务器请求
     */
    private void getShopList() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pageSize", pageSize);
        param.put("pageNum", pageNum);
        param.put("isShelfGoods", 1);
        param.put("goodsName", searName);
        param.put("orgId", orgId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        // These copies freeze the request's own settings, because the fields can change from more
        // typing or scrolling before the callback runs.
        final int refresh = isRefresh;
        final int page = pageNum;
        final String name = searName;
        showWaitingDialog("请求中。。。");
        OkGo.<String>post("https://api.example/api/kst/goods/findList")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("搜索商品：" + response.body());
                        hideWaitingDialog();
                        // A reply whose search text no longer matches the box is ignored, so stale
                        // results never overwrite newer ones.
                        if (!name.equals(searName)) {
                            return;
                        }
                        // Puts the fields back to this request's values so that setShopList
                        // replaces or appends, and rolls back, for the right page.
                        isRefresh = refresh;
                        requestPage = page;
                        setShopList(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        restorePage(refresh, page);
                        ToastUtils.show(AddDocumentCommodityActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析数据
     */
    private void setShopList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            // Any code other than 200 undoes a load-more step. For example, pageNum 3 with code
            // 500 becomes 2, so the next load more asks for page 3 again.
            if (jsonObject.optInt("code") != 200) {
                restorePage(isRefresh, requestPage);
            }
            // If code is missing or not an integer, get or the cast throws, and the catch below
            // performs the same page rollback.
            switch ((int) jsonObject.get("code")) {
                case 200:
                    // A refresh clears the old rows first; a load more keeps them and appends the
                    // new page.
                    if (isRefresh == 1) {
                        list.clear();
                    }

                    //Gson解析
                    Gson gson = new Gson();
                    DocumentCommodityBean requestBean = gson.fromJson(result, DocumentCommodityBean.class);
                    list.addAll(requestBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();

                    // Swaps in the empty-state layout when no rows remain after parsing.
                    if (list.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvCommodity.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvCommodity.setVisibility(View.VISIBLE);
                    }

                    break;
                case 500:
                    ToastUtils.show(AddDocumentCommodityActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentCommodityActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentCommodityActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:        /* token不正确 */
                    // Marks the session as logged out. Confirming the dialog opens the login
                    // screen and finishes all tracked activities.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentCommodityActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String getValue) {
                            startActivity(new Intent(AddDocumentCommodityActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // A parse failure is treated like a failed request, so a load-more page is rolled
            // back.
            restorePage(isRefresh, requestPage);
            e.printStackTrace();
        }
    }

    /**
     * Rolls back only a load-more request, and only while pageNum still equals that request's
     * page, so a later refresh or load is not undone. Example: a failed page 3 with pageNum still
     * 3 sets it to 2, but if a refresh has already reset pageNum to 1, nothing changes.
     */
    private void restorePage(int refresh, int page) {
        if (refresh == 0 && pageNum == page) {
            pageNum = page - 1;
        }
    }
}
