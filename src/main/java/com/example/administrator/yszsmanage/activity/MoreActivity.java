/*
 * Shows a list of certificate photos for one organization. When the intent extra type is "1" it
 * loads one unpaged set with a GET request; for any other value it loads a paged set with a POST
 * request that supports pull-to-refresh and load more. initView reads orgId and type, configures
 * the refresh layout and sends the first request. setListener builds the adapter over list or
 * list1 and a click handler that opens a photo preview. Both requests end in setPrincipalLicence,
 * which branches on the JSON code, appends rows to the matching list and refreshes the adapter;
 * pageNum and isRefresh carry paging state between the gesture callbacks, the request and its
 * response.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ShopLicenceListBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.previewlibrary.GPreviewBuilder;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description :查看更多营业执照和健康证
 */
public class MoreActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.lv_licence)
    ListView lvLicence;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    /**
     * Organization id sent with every request; read from the intent extra of the same name and not
     * checked for null.
     */
    private String orgId;
    /**
     * Selects the mode: "1" uses the GET list kept in list, and any other value, including null,
     * uses the paged POST list kept in list1.
     */
    private String type;
    private CommonAdapter commonAdapter;

    private SPUtils spUtils;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1 when the latest request came from pull-to-refresh, 0 for the first load or load more;
     * decides whether list1 is cleared on success and whether a failure rolls pageNum back.
     */
    private int isRefresh = 0;
    /**
     * Page requested next in paged mode, starting at 1; refresh resets it to 1 and load more
     * increments it before sending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Rows of the GET mode; each successful GET response appends its rows here.
     */
    private List<ShopLicenceListBean> list = new ArrayList<>();
    /**
     * Rows of the paged mode, accumulated across pages and replaced when a refresh response
     * succeeds.
     */
    private List<ShopLicenceListBean> list1 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        orgId = getIntent().getStringExtra("orgId");
        spUtils = getSPUtils();

        initSwipeRefreshLayout();
        // Only type "2" enables the refresh and load-more gestures, so another non-"1" type still
        // loads page 1 by POST but cannot page further.
        if ("2".equals(type)) {
            refreshLayout.autoRefresh();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        // Sends the first request for either mode; in paged mode pageNum is still 1 and isRefresh
        // is 0, so rows are appended to the empty list1.
        initDate();

        //设置标题栏点击监听器
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            // Title bar actions other than 1 are ignored.
            @Override
            public void onClicked(View v, int action, String extra) {
                //点击动作 1 时关闭页面
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Sends the request for the current mode and passes the response body to setPrincipalLicence
     * when it arrives; both modes send the stored TOKEN value as a Bearer Authorization header.
     */
    private void initDate() {
        //网络请求数据
        if ("1".equals(type)) {
            ((GetRequest) OkGo.get("https://api.example/api/admin/organization/findCertByOrgId")
                    .params("orgId", orgId)
                    .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
            ).execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    KLog.e("根据企业id查询营业执照：" + response.body());
                    // 0 tells setPrincipalLicence to read data as a plain array and fill list.
                    setPrincipalLicence(response.body(), 0);
                }

                @Override
                public void onError(Response<String> response) {
                    KLog.e("onError：" + response.body());
                    // On a network error the list is left as it was and only a toast is shown.
                    ToastUtils.show(MoreActivity.this, getString(R.string.err_http), false);

                }
            });
        } else {
            // Builds a JSON body such as {"pageNum":2,"pageSize":10,"params":{"orgId":"<orgId>"}}
            // when asking for the second page.
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("orgId", orgId);
            map.put("params", map1);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(map));

            ((PostRequest) OkGo.post("https://api.example/api/admin/staff/findStaffCertByOrgId")
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                    .upRequestBody(body)
            ).execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    KLog.e("健康证详情：" + response.body());
                    // 1 tells setPrincipalLicence to read data.content and fill list1.
                    setPrincipalLicence(response.body(), 1);
                }

                @Override
                public void onError(Response<String> response) {
                    KLog.e("onError：" + response.body());
                    // A failed load more undoes its pageNum increment so the next attempt asks for
                    // the same page; for example, if loading page 3 fails, pageNum goes back to 2.
                    // A failed refresh leaves pageNum at 1.
                    if (isRefresh == 0 && pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.show(MoreActivity.this, getString(R.string.err_http), false);

                }
            });
        }


    }

    //下拉刷新和上拉加载初始化
    private void initSwipeRefreshLayout() {
        //设置下拉进度的主题颜色
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes after a fixed 2000 ms delay, regardless of when or whether
                // the request returns.
                refreshLayout.finishRefresh(2000);
                // Marks the request as a refresh, so a successful response replaces list1 instead
                // of appending to it.
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Keeps the rows already shown so the next page is appended after them.
                isRefresh = 0;
                pageNum++;
                initDate();
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        RequestOptions requestOptions1 = new RequestOptions()
                .error(R.drawable.iv_picture_default)
                .placeholder(R.drawable.iv_picture_default);
        // List images are drawn with 15 px rounded corners.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
        if ("1".equals(type)) {
            // The adapter holds the same list object that setPrincipalLicence fills, so its
            // notifyDataSetChanged call shows the new rows.
            commonAdapter = new CommonAdapter(this, list, R.layout.more_item_layout) {
                @Override
                public void convert(ViewHolder holder, Object o, int position) {
                    // Reads the row by position from list rather than from the item argument.
                    holder.setText(R.id.certificate_name, StringUtils.nullString(list.get(position).getName()));
                    Glide.with(MoreActivity.this).load(list.get(position).getUrl()).apply(requestOptions).into((ImageView) holder.getView(R.id.certificate_img));

                }
            };
        } else {
            commonAdapter = new CommonAdapter(this, list1, R.layout.more_item_layout) {
                @Override
                public void convert(ViewHolder holder, Object o, int position) {
                    holder.setText(R.id.certificate_name, StringUtils.nullString(list1.get(position).getName()));
                    Glide.with(MoreActivity.this).load(list1.get(position).getUrl()).apply(requestOptions).into((ImageView) holder.getView(R.id.certificate_img));
                }
            };
        }

        lvLicence.setAdapter(commonAdapter);
        lvLicence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(type)) {
                    // The preview opens only when the clicked row has a photo URL. The preview
                    // list still holds the URL of every row, so the index passed to
                    // setCurrentIndex matches the clicked row.
                    if (!"".equals(StringUtils.nullString(list.get(position).getUrl()))) {
                        List<UserViewInfo> beanList = new ArrayList<UserViewInfo>();
                        for (int i = 0; i < list.size(); i++) {
                            beanList.add(new UserViewInfo(list.get(i).getUrl()));
                        }
                        GPreviewBuilder.from(MoreActivity.this)
                                .to(CustomActivity.class)
                                .setData(beanList)
                                .setCurrentIndex(position)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();//启动
                    } else {
                        ToastUtils.toastCenter(MoreActivity.this, "证件照片为空");
                    }
                } else {
                    // Same check and preview as above, over the paged rows in list1.
                    if (!"".equals(StringUtils.nullString(list1.get(position).getUrl()))) {
                        List<UserViewInfo> beanList = new ArrayList<UserViewInfo>();
                        for (int i = 0; i < list1.size(); i++) {
                            beanList.add(new UserViewInfo(list1.get(i).getUrl()));
                        }
                        GPreviewBuilder.from(MoreActivity.this)
                                .to(CustomActivity.class)
                                .setData(beanList)
                                .setCurrentIndex(position)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();//启动
                    } else {
                        ToastUtils.toastCenter(MoreActivity.this, "证件照片为空");
                    }

                }
            }
        });

    }

    /**
     * Parses a body of the form {code, msg, data} and acts on code. isRoot 0 reads data as an
     * array of certName/certPhoto1 objects into list; isRoot 1 reads data.content as
     * certTypeName/certPhoto1 objects into list1. Codes other than 601, 200, 500, 400 and 401 do
     * nothing, and a missing or non-integer code or malformed JSON is caught here and only
     * printed.
     */
    private void setPrincipalLicence(String data, int isRoot) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            switch ((Integer) jsonObject.get("code")) {
                // 601 shows the server's own msg text.
                case 601:
                    ToastUtils.show(MoreActivity.this, msg, false);
                    break;
                case 200:
                    if (isRoot == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optString turns a missing name or photo field into an empty string
                            // instead of throwing.
                            String name = jsonArray.getJSONObject(i).optString("certName");
                            String url = jsonArray.getJSONObject(i).optString("certPhoto1");
                            ShopLicenceListBean shopLicenceListBean = new ShopLicenceListBean();
                            shopLicenceListBean.setName(name);
                            shopLicenceListBean.setUrl(url);
                            list.add(shopLicenceListBean);
                        }
                    } else {
                        // Clearing happens only after a successful refresh response, so a failed
                        // refresh keeps the old rows on screen.
                        if (isRefresh == 1) {
                            list1.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("content");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String name = jsonArray.getJSONObject(i).optString("certTypeName");
                            String url = jsonArray.getJSONObject(i).optString("certPhoto1");
                            ShopLicenceListBean shopLicenceListBean = new ShopLicenceListBean();
                            shopLicenceListBean.setName(name);
                            shopLicenceListBean.setUrl(url);
                            list1.add(shopLicenceListBean);
                        }
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(MoreActivity.this, getString(R.string.tv_err), false);

                    break;
                case 400:
                    // 400 shows a fixed password error message instead of the server msg.
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // 401 clears the stored login flag and shows a dialog with the saved PHONE;
                    // its click opens LoginActivity and then calls ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            MoreActivity.this.startActivity(new Intent(MoreActivity.this, LoginActivity.class));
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
