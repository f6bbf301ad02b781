/*
 * Shows a paged, two-column grid of knowledge-base entries fetched from a remote list endpoint,
 * filtered by a name typed into the title bar's search box and by a document format picked in a
 * radio group. Every trigger (search actions, pull-to-refresh, load-more, a radio change) sets
 * pageNum and isRefresh and then calls getAllSupplyDemandManage. Its callback hands the response
 * body to setLibraryListData, which either replaces or extends libraryData and refreshes the
 * adapter built in setListener. Tapping an entry opens its detail screen, and a "跳转" message
 * posted on EventBus closes this screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.LibraryListBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.utils.Arith;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 商品知识库界面
 */
public class GoodsKnowledgeBaseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rg_customer_is_business_license)
    RadioGroup rg_customer_is_business_license;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Page to request next: reset to 1 by every replace-mode trigger, raised by one on load-more,
     * and stepped back in onError when a load-more fails.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Built in setListener around libraryData itself, so setLibraryListData only has to change the
     * list and call notifyDataSetChanged; setListener must therefore have run before any response
     * is handled.
     */
    private CommonAdapter<LibraryListBean.DataBeanX.DataBean> commodityAdapter;
    private SPUtils instance;
    private int isRefresh;//0-上拉，1-下拉
    private EditText centerSearchEditText;
    private String goodsName;
    /**
     * Sent with every request and changed only in onCheckedChanged, so the chosen format stays in
     * force across searches and paging until another radio button is picked.
     */
    private String documentFormat = "";//文档格式

    /**
     * 知识库列表数据
     */
    private List<LibraryListBean.DataBeanX.DataBean> libraryData = new ArrayList<LibraryListBean.DataBeanX.DataBean>();


    @Override
    protected void setTitleBar() {
        // Kept in a field because initView and every later request read the search text from it,
        // so setTitleBar has to run before initView.
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("知识库名称");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左边返回
                if (action == 2) {
                    finish();
                }

                // Actions 3 and 6 both restart from page 1 in replace mode with the trimmed box
                // text. Action 6 also requires ButtonUtlis.isFastClick to return true, and it
                // shows a toast and stops when the search key is empty.
                if (action == 3) {
                    isRefresh = 1;
                    pageNum = 1;
                    getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                }
                if (action == 6) {
                    if (ButtonUtlis.isFastClick()) {
                        if ("".equals(titlebar.getSearchKey())) {
                            Toast.makeText(GoodsKnowledgeBaseActivity.this, "请输入名称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        isRefresh = 1;
                        pageNum = 1;
                        getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load passes the untrimmed intent extra, which is null when the intent carries
        // none; every later request reads the search box instead.
        getAllSupplyDemandManage(goodsName);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so onMessageEvent only receives events between the
        // two.
        EventBus.getDefault().register(this);
        instance = SPUtils.getInstance();

        // The extra only pre-fills the search box, with StringUtils.nullString applied for
        // display; goodsName itself is used for nothing but the first request.
        goodsName = getIntent().getStringExtra("goodsName");
        centerSearchEditText.setText(StringUtils.nullString(goodsName));


        initSwipeRefreshLayout();
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the header animation after a fixed two-second delay,
                // whenever the request actually returns; finishLoadMore(2000) below does the same
                // for the footer.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // Load-more appends: with pageSize 10, going from pageNum 1 to 2 asks for the
                // second page of ten, and setLibraryListData adds it after the entries already
                // shown.
                pageNum++;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
            }
        });
    }

    /**
     * 根据知识库名称获取知识库信息
     *
     * @param libraryName
     */
    private void getAllSupplyDemandManage(String libraryName) {
        // Page and mode are captured when the request starts, because later triggers can change
        // pageNum and isRefresh before this response arrives.
        final int requestPage = pageNum;
        final int requestMode = isRefresh;
        // Each call sends the stored TOKEN, the page, pageSize, the name filter, documentFormat
        // and a fixed libraryState of 0; NO_CACHE sends every call to the network.
        OkGo.<String>get("https://api.shop.example/api/kst/library/getLibraryList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("libraryName", libraryName)
                .params("documentFormat", documentFormat)
                .params("libraryState", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取知识库列表：" + response.body());
                        // setLibraryListData reads isRefresh, so the mode captured at request time
                        // is swapped in for that call and the field's current value put back
                        // afterwards. A replace response arriving after a load-more has started
                        // still clears the list, and the pending load-more keeps its own mode.
                        int currentMode = isRefresh;
                        isRefresh = requestMode;
                        setLibraryListData(response.body());
                        isRefresh = currentMode;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves libraryData as it is; a failed load-more steps
                        // pageNum back so the same page is requested again.
                        if (requestPage > 1 && pageNum == requestPage) {
                            // Example: a load-more for page 3 fails, pageNum drops back to 2, and
                            // the next pull-up asks for page 3 again; if a refresh has meanwhile
                            // set pageNum to 1, the check fails and it stays 1.
                            pageNum--;
                        }
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(GoodsKnowledgeBaseActivity.this, getString(R.string.error), false);
                    }
                });
    }

    /**
     * 获取知识库列表
     *
     * @param toJson
     */
    private void setLibraryListData(String toJson) {
        try {
            JSONObject jsonObject = new JSONObject(toJson);
            String msg = jsonObject.optString("msg");
            // The cast needs code to be a JSON integer; anything else throws, the catch below
            // prints the trace, and the list and screen stay as they were. Codes other than the
            // four handled do nothing.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Only replace mode empties the list first, so load-more pages pile up after
                    // earlier ones in the order they arrive.
                    if (isRefresh == 1) {
                        libraryData.clear();
                    }

                    LibraryListBean libraryListBean = new Gson().fromJson(toJson, LibraryListBean.class);
                    libraryData.addAll(libraryListBean.getData().getData());
                    commodityAdapter.notifyDataSetChanged();
                    // The empty view depends on the whole accumulated list, so an empty later page
                    // keeps the existing entries and leaves the view hidden.
                    if(libraryData.size()==0){
                        ll_null.setVisibility(View.VISIBLE);
                    }else {
                        ll_null.setVisibility(View.GONE);
                    }

                    break;
                case 500:
                    ToastUtils.show(GoodsKnowledgeBaseActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(GoodsKnowledgeBaseActivity.this, msg, false);
                    break;
                //跳转登录页
                case 401:
                    // The dialog is shown with the stored PHONE; its callback opens LoginActivity
                    // and then calls ActivityCollector.finishAll.
                    DialogUtils.showDialog(GoodsKnowledgeBaseActivity.this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phoneNum) {
                            startActivity(new Intent(GoodsKnowledgeBaseActivity.this, LoginActivity.class));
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
    protected void setListener() {
        rvServiceMall.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter wraps the libraryData field directly; inside convert, the parameter with the
        // same name is the single row being bound, not the list.
        commodityAdapter = new CommonAdapter<LibraryListBean.DataBeanX.DataBean>(this, libraryData, R.layout.item_service_mall) {
            @Override
            public void convert(ViewHolder holder, LibraryListBean.DataBeanX.DataBean libraryData) {
                // The cover goes through StringUtils.StringList before Glide loads it; the default
                // picture is shown while loading and when loading fails.
                Glide.with(mContext).load(StringUtils.StringList(libraryData.getLibraryCover())).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into((ImageView) holder.getView(R.id.commodity_img));

                holder.setText(R.id.commodity_name, StringUtils.nullString(libraryData.getLibraryName()));
                holder.setText(R.id.tv_sell_price, Arith.doubletToString(libraryData.getLibraryPrice()));
                holder.setText(R.id.tv_brand, "文件类型：");
                holder.setText(R.id.tv_goods_classification, StringUtils.nullString(libraryData.getDocumentFormat()));
            }
        };
        rvServiceMall.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(GoodsKnowledgeBaseActivity.this, LibraryDetailsActivity.class);
                // Here libraryData is the field, so position indexes the same list the adapter
                // displays.
                intent.putExtra("libraryId", libraryData.get(position).getLibraryId());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });






        // The activity itself receives format changes through onCheckedChanged.
        rg_customer_is_business_license.setOnCheckedChangeListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_knowledge_base;
    }

    //解绑eventbus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //收到跳转消息时关闭界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only a message equal to "跳转" closes the screen; any other message is ignored.
        // ThreadMode.MAIN delivers it on the UI thread, where finish is called.
        if ("跳转".equals(messageEvent.getMessage())) {
            finish();
        }
    }

    /**
     * 文件类型radioButton点击事件
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each listed button sets documentFormat and then restarts from page 1 in replace mode
        // with the current search text; rb_all puts documentFormat back to its initial value. An
        // unlisted id changes nothing and sends no request.
        switch (checkedId) {
            case R.id.rb_all:
                //  所有文件类型
                documentFormat = "";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_doc:
                // doc
                documentFormat = "doc";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_docm:
                // docm
                documentFormat = "docm";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_docx:
                // docx
                documentFormat = "docx";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_pdf:
                // pdf
                documentFormat = "pdf";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_ppt:
                // ppt
                documentFormat = "ppt";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_rar:
                // rar
                documentFormat = "rar";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_xls:
                // xls
                documentFormat = "xls";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            case R.id.rb_xlsx:
                // xlsx
                documentFormat = "xlsx";//文档格式
                isRefresh = 1;
                pageNum = 1;
                getAllSupplyDemandManage(centerSearchEditText.getText().toString().trim());
                break;
            default:
                break;
        }

    }
}
