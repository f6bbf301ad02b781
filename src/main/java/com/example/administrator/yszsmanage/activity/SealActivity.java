/*
 * Shows a two-column grid of seals loaded page by page from a server, lets the user mark one, and
 * hands the marked seal's URL back to the calling screen. onResume installs the pull-to-refresh
 * and load-more listeners and starts an automatic refresh; a refresh resets pageNum to 1 and a
 * load-more increments it, and both then call initDate, which posts a JSON page request with the
 * stored org id and bearer token. setDate parses the reply and, on code 200, either replaces or
 * extends the list that backs the adapter. Tapping a grid item clears every selection and marks
 * that item, and title-bar action 3 returns the marked URL with result code 200.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SealBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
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

public class SealActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_seal)
    RecyclerView rvSeal;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared by the adapter, the selection click handler, the title-bar handler and
     * setDate; the adapter reads it directly, so each change is followed by notifyDataSetChanged.
     */
    private List<SealBean.DataBean.DataBeans> list = new ArrayList<>();
    private CommonAdapter<SealBean.DataBean.DataBeans> commonAdapter;
    /**
     * Page to request next, starting at 1. A load-more increments it before sending, and onError
     * undoes that increment, so a failed page 2 drops it back to 1 and the next load-more asks for
     * page 2 again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Also decides whether setDate clears the list and whether onError rolls back pageNum; it
     * holds whichever gesture was made last.
     */
    private int isRefresh = 0;//0加载更多，1刷新
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = SPUtils.getInstance();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen without setting a result.
                if (action == 1) {
                    finish();
                    return;
                }
                if (action == 3) {
                    // An empty string means nothing is marked; the item click handler leaves at
                    // most one entry with select 1, so the scan finds that one.
                    String url = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getSelect() == 1) {
                            url = list.get(i).getUrl();
                        }
                    }
                    if ("".equals(url)) {
                        ToastUtils.toastCenter(SealActivity.this, "请选择印章");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("sealUrl", url);
                    // The caller receives result code 200 with the chosen URL under the extra
                    // "sealUrl".
                    setResult(200, intent);
                    finish();
                }
            }
        });
        rvSeal.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are installed again on every resume, replacing the earlier ones, and
        // autoRefresh triggers onRefresh, so the grid reloads from page 1 each time the screen
        // returns.
        initSwipeRefreshLayout();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter wraps the same list instance, so the clear and addAll calls in setDate show
        // up after a notify.
        commonAdapter = new CommonAdapter<SealBean.DataBean.DataBeans>(this, list, R.layout.seal_item_layout) {
            @Override
            public void convert(ViewHolder holder, final SealBean.DataBean.DataBeans dataBeans) {
                // Each row is redrawn entirely from its select flag, because recycled rows keep
                // whatever look they had before: 0 gives the unselected background and icon, and
                // any other value gives the selected ones.
                holder.setVisible(R.id.check, true);
                if (dataBeans.getSelect() == 0) {
                    holder.setBackgroundRes(R.id.bg, R.drawable.bg_seal_n);
                    holder.setImageResource(R.id.check, R.mipmap.ic_seal_n);
                } else {
                    holder.setBackgroundRes(R.id.bg, R.drawable.bg_seal_y);
                    holder.setImageResource(R.id.check, R.mipmap.ic_seal_y);
                }
                holder.setVisible(R.id.seal_img, true);
                holder.setVisible(R.id.seal_add, false);
                Glide.with(SealActivity.this).load(dataBeans.getUrl()).error(R.drawable.iv_picture_default).placeholder(R.drawable.iv_picture_default).into((ZQImageViewRoundOval) holder.getView(R.id.seal_img));
                // The click clears every entry and then marks the bound one, so exactly one item
                // is selected after any tap.
                holder.setOnClickListener(R.id.bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(0);
                        }
                        dataBeans.setSelect(1);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvSeal.setAdapter(commonAdapter);

    }


    private void initSwipeRefreshLayout() {
        //设置刷新圆圈颜色
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is stopped after a fixed 2000 ms delay, whether or not the request
                // has finished by then.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                pageNum += 1;
                initDate();
            }
        });
    }

    private void initDate() {
        // The request body carries pageNum, pageSize and the org id stored in preferences,
        // serialized as JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("orgId", spUtils.getString("ORG_ID"));
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        //获取电子印章列表
        OkGo.<String>post("https://seal-service.example/api/system/seal/findQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only a load-more is rolled back, because a refresh always restarts at
                        // page 1.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        ToastUtils.show(SealActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setDate(String date) {
        try {
            // The reply must hold an integer "code". If it is missing or of another type, the cast
            // throws, the catch below only prints the stack trace, and the list stays as it was.
            JSONObject json = new JSONObject(date);
            String msg = json.optString("msg");
            int code = (Integer) json.get("code");
            switch (code) {
                case 200:
                    SealBean sealBean;
                    // The list is cleared only once a 200 reply has arrived, so a failed refresh
                    // keeps the old items on screen.
                    if (isRefresh == 1) {
                        list.clear();
                    }
                    sealBean = new Gson().fromJson(date, SealBean.class);
                    // New items are appended after the existing ones. For example, a refresh that
                    // returns 10 items followed by a page-2 load-more that returns 4 leaves 14
                    // items.
                    list.addAll(sealBean.getData().getData());
                    // When nothing is loaded, the empty-state layout is shown in place of the
                    // grid.
                    if (list.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        rvSeal.setVisibility(View.GONE);
                    } else {
                        rvSeal.setVisibility(View.VISIBLE);
                        llLayout.setVisibility(View.GONE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // A 401 reply marks the user as logged out and shows a dialog; its click opens
                    // the login screen and then finishes every collected activity.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String onclick) {
                            startActivity(new Intent(SealActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
