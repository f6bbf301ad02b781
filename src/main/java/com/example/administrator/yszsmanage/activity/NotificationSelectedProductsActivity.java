/*
 * Lets the user pick on-shelf goods from a paged, searchable list and returns the picks to the
 * caller. Earlier picks arrive as goodsStringList, whose entries take the form name_id. Each page
 * fetched by getShopList marks a row ticked when its goodsId appears there, and each tap updates
 * both the row's flag and goodsStringList. Refresh, search text changes and load-more all go
 * through getShopList, sharing pageNum, isRefresh and searName. The right title button returns the
 * picks as one string through setResult with code 200.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.example.administrator.yszsmanage.bean.DocumentGoodsName;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationSelectedProductsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_commodity)
    ListView lvCommodity;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * isRefresh is 1 when the next reply should replace list and 0 when it should be appended;
     * pageNum starts at 1 and pageSize stays at 10.
     */
    private int isRefresh = 0;
    private int pageNum = 1;
    private int pageSize = 10;
    private List<DocumentGoodsName> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Current search text; while empty, goodsName is sent as an empty string.
     */
    private String searName = "";
    private String orgId;
    private List<String> goodsStringList;//已选商品集合，格式为 名称_id
    private SPUtils spUtils;

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        // Intent extras are read here rather than in initView; goodsStringList falls back to an
        // empty list so the later loops never meet null.
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        goodsStringList = intent.getStringArrayListExtra("goodsStringList");
        if (goodsStringList == null) {
            goodsStringList = new ArrayList<>();
        }
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    NotificationSelectedProductsActivity.this.finish();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    // Saved picks whose goods are not among the loaded rows are kept unchanged,
                    // because their ticks cannot be seen or changed here. Loaded picks come from
                    // the row flags in the second loop, so a pick is neither doubled nor kept
                    // after being unticked.
                    List<String> listID = new ArrayList<>();
                    for (String goods : goodsStringList) {
                        // Brackets are stripped so that entries carrying '[' or ']' still yield
                        // the bare id after '_'.
                        String item = goods.replace("[", "").replace("]", "").trim();
                        String goodsId = StringUtils.getAfter("_", item);
                        // An entry that is blank after stripping counts as shown, so it is
                        // dropped.
                        boolean shown = "".equals(item);
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getGoodsId().equals(goodsId)) {
                                shown = true;
                            }
                        }
                        if (!shown) {
                            listID.add(item);
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            listID.add(list.get(i).getGoodsName() + "_" + list.get(i).getGoodsId());
                        }
                    }
                    Intent intent1 = new Intent();
                    // listID.toString() gives text such as [Apple_42, Pear_7], the same bracketed
                    // form that the stripping above takes apart.
                    intent1.putExtra("bean", listID.toString());
                    // Result code 200 is used instead of RESULT_OK, so the caller must check for
                    // 200.
                    setResult(200, intent1);
                    finish();
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts at page 1 with a replacing load; replies for text
                // typed earlier are dropped in getShopList's onSuccess.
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
        initSwipeRefreshLayout();
        // autoRefresh sets off onRefresh, which performs the first page load; spUtils must be set
        // beforehand because getShopList reads the token.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // setShopList fills list and notifies commonAdapter, so the adapter must exist before any
        // reply arrives.
        commonAdapter = new CommonAdapter<DocumentGoodsName>(this, list,
                R.layout.document_commodity_layout) {
            @Override
            public void convert(ViewHolder holder, DocumentGoodsName o, final int position) {
                if (list.get(position).isCheck()) {
                    holder.setVisible(R.id.is_select, true);
                } else {
                    holder.setVisible(R.id.is_select, false);
                }
                holder.setText(R.id.title, StringUtils.nullString(list.get(position).getGoodsName()));
                // Only the first image from goodsUrl is shown; with none, the null load leaves
                // Glide showing the default picture.
                List<String> listUri = StringUtils.StringListArray(list.get(position).getGoodsUrl());
                if (listUri.size() >= 1) {
                    Glide.with(mContext).load(listUri.get(0))
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.iv_goods_img_url));

                } else {
                    Glide.with(mContext).load((String) null)
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.iv_goods_img_url));
                }
            }
        };
        lvCommodity.setAdapter(commonAdapter);
        lvCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                } else {
                    list.get(position).setCheck(true);
                }
                // goodsStringList follows the tick, so a search or refresh that reloads the list keeps it
                for (Iterator<String> it = goodsStringList.iterator(); it.hasNext(); ) {
                    // Every saved entry with the same id is removed first, so a re-tick adds
                    // exactly one name_id entry and an untick leaves none.
                    if (list.get(position).getGoodsId().equals(StringUtils.getAfter("_", it.next().replace("[", "").replace("]", "").trim()))) {
                        it.remove();
                    }
                }
                if (list.get(position).isCheck()) {
                    goodsStringList.add(list.get(position).getGoodsName() + "_" + list.get(position).getGoodsId());
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化刷新控件的一些参数
     */
    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) only ends the pull animation after two seconds; it does not
                // wait for the request.
                refreshLayout.finishRefresh(2000);
                //在这一步处理刷新的数据动作。
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }
        });
        //上拉加载后的处理函数
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                //在这一步处理加载的数据动作。
                isRefresh = 0;
                // pageNum advances before the request is sent; onError rolls it back if this load
                // fails.
                pageNum++;
                getShopList();
            }
        });
    }

    /**
     * 查询商品信息
     */
    private void getShopList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("isShelfGoods", 1);//是否在架
        map.put("goodsName", searName);
        map.put("orgId", orgId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonstr = new Gson().toJson(map);
        RequestBody posbody = RequestBody.create(JSON, jsonstr);
        // The page, mode and search text are captured when the request is sent, so the callbacks
        // can compare the reply with the state at that moment.
        final int requestPage = pageNum;
        final boolean loadMore = isRefresh == 0;
        final String name = searName;
        showWaitingDialog("请求中。。。");
        OkGo.<String>post("https://api.backend.example/api/kst/goods/findList")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(posbody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("搜索商品：" + response.body());
                        hideWaitingDialog();
                        // A reply for text that has since changed is dropped. For example, typing
                        // "ap" then "app" sends two requests, and only the one for "app" is
                        // applied. The dialog is hidden first in either case.
                        if (!name.equals(searName)) {
                            return;
                        }
                        setShopList(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // Only a failed load-more is rolled back, and only if no other load has
                        // moved pageNum since. For example, if page 3 is sent and fails, pageNum
                        // returns to 2, so the next load-more asks for 3 again.
                        if (loadMore && pageNum == requestPage) {
                            pageNum--;
                        }
                        ToastUtils.show(NotificationSelectedProductsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setShopList(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // 错误码
            int code = (int) jsonObject.get("code");
            //提示错误信息
            switch (code) {
                case 200:
                    break;
                case 400:
                    Toast.makeText(NotificationSelectedProductsActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(NotificationSelectedProductsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(NotificationSelectedProductsActivity.this, msg, false);
                    break;
                case 401:
                    // 401 clears the stored login flag and shows a dialog with the saved phone
                    // number. Its click opens LoginActivity and finishes the activities held by
                    // ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String value) {
                            NotificationSelectedProductsActivity.this.startActivity(new Intent(NotificationSelectedProductsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
            // Only a 200 reply changes the list; every other code leaves it as it was after its
            // toast or dialog.
            if (code == 200) {
                // A replacing load clears list first, while a load-more appends the page after the
                // rows already shown.
                if (isRefresh == 1) {//判断是否刷新
                    list.clear();
                }
                // Rows sit in the data array nested inside the reply's data object.
                JSONObject dataObject = jsonObject.getJSONObject("data");//获取data对象
                JSONArray jsonArray = dataObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    boolean isCheck = false;
                    // A row starts ticked when its goodsId matches the part after '_' in any saved
                    // entry, which keeps ticks across searches and pages.
                    for (int j = 0; j < goodsStringList.size(); j++) {
                        String goodsId = StringUtils.getAfter("_", goodsStringList.get(j).replace("]", ""));
                        if (jsonArray.getJSONObject(i).getString("goodsId").equals(goodsId)) {
                            isCheck = true;
                        }
                        Log.e("goodsId=", goodsId);
                    }
                    DocumentGoodsName bean = new DocumentGoodsName();
                    bean.setCheck(isCheck);
                    bean.setGoodsName(jsonArray.getJSONObject(i).getString("goodsName"));
                    bean.setGoodsId(jsonArray.getJSONObject(i).getString("goodsId"));
                    bean.setGoodsUrl(jsonArray.getJSONObject(i).getString("goodsImgUrl"));
                    list.add(bean);
                }
                commonAdapter.notifyDataSetChanged();
                // An empty result shows llLayout in place of the list.
                if (list.size() == 0) {
                    llLayout.setVisibility(View.VISIBLE);
                    lvCommodity.setVisibility(View.GONE);
                } else {
                    llLayout.setVisibility(View.GONE);
                    lvCommodity.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any parse failure, including a missing field in a row, shows the generic error
            // toast; rows added before the failure stay in list.
            e.printStackTrace();
            ToastUtils.show(NotificationSelectedProductsActivity.this, getString(R.string.tv_err), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_selected_products;
    }

}
