/*
 * Shows the signed-in user's collected goods as a paged, pull-to-refresh list and lets the user
 * select entries and remove them from the collection. Every load goes through
 * getAllUserCollectionGoods, whose reply setShoppingGoodsData parses into the data list that backs
 * commonAdapter; isRefresh decides whether that reply replaces the list or extends it. The title
 * bar's right text switches a manage mode that shows per-row check marks and the select-all bar,
 * and onSubmit sends the checked ids for deletion, after which setDeleteUserCollectionGoodsData
 * reloads page one. Both reply handlers branch on the reply's code in the same way, including the
 * 401 path back to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.CollectionBean;
import com.example.administrator.yszsmanage.utils.Arith;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.titlebar)            CommonTitleBar titlebar;
    @BindView(R.id.lv_goods)            ListView lv_goods;
    @BindView(R.id.material_header)     MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)       SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)            ImageView ivEmpty;
    @BindView(R.id.iv_cb_store)         CheckBox iv_cb_store;
    @BindView(R.id.rl_cb_store)         RelativeLayout rl_cb_store;
    @BindView(R.id.ll_null)             LinearLayout ll_null;
    @BindView(R.id.tv_empty)            TextView tvEmpty;

    private CommonAdapter commonAdapter;
    /**
     * Page to request next, starting at 1. onRefresh, onResume and a successful delete reset it to
     * 1, load-more increments it, and a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Sent as pageSize with every list request and never changed.
     */
    private int pageSize = 10;
    /**
     * When 1, the response to the next request replaces the list. When 0, that response is
     * appended as a further page.
     */
    private int isRefresh;
    /**
     * Rows shown by commonAdapter; only cleared and refilled in place, never reassigned. Each item
     * also carries a display flag (check mark shown) and a check flag (selected) used by manage
     * mode.
     */
    private List<CollectionBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * Read for TOKEN, USER_ID, ORG_ID and PHONE; assigned in initView, so no request can be built
     * before initView has run.
     */
    private SPUtils spUtils;

    /**
     * Right-hand title text; its current label, 管理 or 完成, is the only record of whether manage
     * mode is on.
     */
    private TextView rightTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setTitleBar() {
        rightTextView = titlebar.getRightTextView();
        tvEmpty.setText("空空如也");
        ivEmpty.setImageResource(R.mipmap.icon_absolutely_empty);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左侧点击
                if (action == 1) {
                    finish();
                }
                //右侧文字点击
                if (action == 3) {
                    // The mode is toggled by reading the label itself: 管理 means manage mode is
                    // off, so this branch marks every row displayed and shows the select-all bar;
                    // any other label switches it back off.
                    if ("管理".equals(rightTextView.getText().toString().trim())) {
                        rightTextView.setText("完成");
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setDisplay(true);
                        }
                        rl_cb_store.setVisibility(View.VISIBLE);
                    } else {
                        rightTextView.setText("管理");
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setDisplay(false);
                        }
                        rl_cb_store.setVisibility(View.GONE);
                    }
                    // One redraw after the loop so every visible row picks up its new display
                    // flag.
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        initSwipeRefreshLayout();
    }

    //初始化下拉刷新
    private void initSwipeRefreshLayout() {
        //设置 Header 为 Material样式
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh animation after 2000 ms, whether or not the request has
                // answered by then.
                refreshLayout.finishRefresh(2000);
                // Replace mode from page 1, so the reply clears the list before adding rows.
                isRefresh = 1;
                pageNum = 1;
                getAllUserCollectionGoods();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Append mode for the next page, e.g. page 2 becomes 3; onError steps it back if
                // that request fails.
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                pageNum += 1;
                getAllUserCollectionGoods();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the foreground, e.g. after returning
        // from a detail screen opened from a row.
        isRefresh = 1;
        pageNum = 1;
        getAllUserCollectionGoods();
    }

    //获取用户已收藏列表
    private void getAllUserCollectionGoods() {
        // Captures the replace or append mode at send time, because a later refresh or load-more
        // can overwrite isRefresh before this reply arrives.
        final int mode = isRefresh;
        // Token, user id and org id travel as query parameters here, unlike the delete call, which
        // sends the token in a header.
        OkGo.<String>get("https://api.example/api/kst/user-collection-goods/getAllUserCollectionGoods")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", spUtils.getString("USER_ID"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取已收藏列表：" + response.body());
                        // Restores the captured mode, because setShoppingGoodsData reads the field
                        // and must handle this reply the way it was requested.
                        isRefresh = mode;
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only a failed load-more rolls the page back, so the next load-more asks
                        // for the same page again: pageNum 3 failing returns to 2 and the retry
                        // requests 3. A failed refresh stays on page 1.
                        if (mode == 0 && pageNum > 1) {
                            pageNum -= 1;
                        }
                        ToastUtils.show(CollectionActivity.this, getString(R.string.error), false);
                    }
                });
    }

    //解析数据
    private void setShoppingGoodsData(String data) {
        // Bad JSON or a missing or non-integer code ends in the catch, which only prints the stack
        // trace and leaves the list and views unchanged.
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = (Integer) object.get("code");
            switch (code) {
                case 200:
                    // In replace mode the old rows go first; in append mode the new page is added
                    // after the rows already shown.
                    if (isRefresh == 1) {
                        this.data.clear();
                    }
                    Gson gson = new Gson();
                    // The whole reply is parsed again with Gson; the rows sit under data.data.
                    CollectionBean bean = gson.fromJson(data, CollectionBean.class);
                    this.data.addAll(bean.getData().getData());
                    //重置管理状态并刷新adapter
                    rightTextView.setText("管理");
                    rl_cb_store.setVisibility(View.GONE);
                    // Check marks are hidden on every row, old and new alike, to match the label
                    // just reset to 管理.
                    for (int i = 0; i < this.data.size(); i++) {
                        this.data.get(i).setDisplay(false);
                    }
                    commonAdapter.notifyDataSetChanged();
                    //如果集合为空，展示无记录的界面，否则隐藏
                    if (this.data.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                    }
                    break;
                // 601 shows the server's own msg; 400 and 500 show fixed texts instead.
                case 601:
                    ToastUtils.show(CollectionActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // Unauthorised: sets LOGIN_TYPE to false and shows a dialog built with the stored
                // phone, whose button opens LoginActivity and calls ActivityCollector.finishAll.
                // Codes not listed in this switch do nothing.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CollectionActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(CollectionActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any list reply arrives, because setShoppingGoodsData calls
     * commonAdapter.notifyDataSetChanged.
     */
    @Override
    protected void setListener() {
        // Each row shows the image chosen by StringUtils.StringList, the name and the sell price,
        // plus a check mark whose icon follows the check flag and whose visibility follows the
        // display flag.
        commonAdapter = new CommonAdapter<CollectionBean.DataBeanX.DataBean>(this, data, R.layout.item_goods_collection_layout) {
            @Override
            public void convert(ViewHolder holder, CollectionBean.DataBeanX.DataBean o, final int i) {
                Glide.with((Context) mContext)
                        .load(StringUtils.StringList(data.get(i).getGoodsImgUrl()))
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_goods_img));
                holder.setText(R.id.commodity_name, StringUtils.nullString(data.get(i).getGoodsName()));
                holder.setText(R.id.tv_sell_price, Arith.doubletToString(data.get(i).getSellPrice()));

                if (data.get(i).isCheck()) {
                    holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_y);
                } else {
                    holder.setImageResource(R.id.iv_check, R.mipmap.iv_cb_store_n);
                }

                if (data.get(i).isDisplay()) {
                    holder.setVisible(R.id.iv_check, true);
                } else {
                    holder.setVisible(R.id.iv_check, false);
                }

                // Tapping the mark flips only this row's check flag and redraws. The listener is
                // set again on every bind, so the final i always names the row currently shown in
                // this view.
                holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.get(i).isCheck()) {
                            data.get(i).setCheck(false);
                        } else {
                            data.get(i).setCheck(true);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        lv_goods.setAdapter(commonAdapter);
        // Row taps open details whether or not manage mode is on.
        lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only goodsState "0" may be opened; any other value, null included, shows the
                    // withdrawn toast and stops.
                    if (!"0".equals(data.get(position).getGoodsState())) {
                        Toast.makeText(CollectionActivity.this, "该文库已下架！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A missing goods type, null or the literal text "null", opens the shopping
                    // item screen with goodsId; any other type opens the library screen and passes
                    // the same goods id under libraryId.
                    if (data.get(position).getGoodsType() == null || "null".equals(data.get(position).getGoodsType())) {
                        Intent intent = new Intent(CollectionActivity.this, ShoppingCartItemDetailsActivity.class);
                        intent.putExtra("goodsId", data.get(position).getGoodsId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CollectionActivity.this, LibraryDetailsActivity.class);
                        intent.putExtra("libraryId", data.get(position).getGoodsId());
                        startActivity(intent);
                    }
            }
        });

        //全选
        iv_cb_store.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every row's check flag to the box's state and redraws, overwriting rows
                // ticked one by one; ticking single rows does not change this box.
                if (isChecked) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCheck(false);
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Collects the userCollectionGoodsId of each checked row, asks for confirmation, and posts
     * them for deletion on a yes. The list is built once, before the dialog, so the ids sent are
     * those checked when this method ran.
     */
    public void onSubmit(View view) {
        final List<Object> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                list.add(data.get(i).getUserCollectionGoodsId());
            }
        }
        // With nothing checked, only a prompt is shown and no request is sent.
        if (list.size() == 0) {
            Toast.makeText(this, "请选择要取消的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        TipsUtils.showDialog(this, "提示", "删除提示确认", "否", "是");
        TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
            @Override
            public void onClick(String result) {
                // Only the 是 button sends; any other result closes the dialog without a request.
                if ("是".equals(result)) {
                    MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

                    // The ids go as a bare JSON array, e.g. two checked rows give a two-element
                    // array.
                    String json = new Gson().toJson(list);

                    RequestBody requestBody = RequestBody.create(MediaType_JSON, json);

                    OkGo.<String>post("https://api.example/api/kst/user-collection-goods/deleteUserCollectionGoods")
                            .cacheMode(CacheMode.NO_CACHE)
                            .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                            .upRequestBody(requestBody)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    KLog.e("批量删除收藏：" + response.body());
                                    setDeleteUserCollectionGoodsData(response.body());
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    KLog.e("onError：" + response.body());
                                    ToastUtils.show(CollectionActivity.this, getString(R.string.err_http), false);
                                }
                            });
                }
            }
        });
    }

    //解析数据
    private void setDeleteUserCollectionGoodsData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = (Integer) object.get("code");
            switch (code) {
                // After a successful delete, reloads from page 1 in replace mode and leaves manage
                // mode; when the reload's reply arrives, it resets the label and check marks
                // again.
                case 200:
                    isRefresh = 1;
                    pageNum = 1;
                    getAllUserCollectionGoods();
                    rightTextView.setText("管理");
                    rl_cb_store.setVisibility(View.GONE);
                    break;
                // The remaining codes are handled as in setShoppingGoodsData.
                case 601:
                    ToastUtils.show(CollectionActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CollectionActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(CollectionActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
