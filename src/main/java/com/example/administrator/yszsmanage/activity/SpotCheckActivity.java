/*
 * Shows a paged list of inspection plans for the stored organisation and routes scanned QR codes
 * to a web page. The week and month tabs, pull-to-refresh and load-more all change the shared
 * `pageNum`, `isRefresh` and `cycle` fields and then call `initDate`. `initDate` posts the query,
 * and its callback hands the JSON to `setDate`, which fills `list` and notifies the adapter that
 * `setListener` built over that same list. A scan goes through `scanCode`, then the capture
 * screen, then `onActivityResult`. Depending on the text, it then takes a bind lookup
 * (`getIsBind`/`setBind`), a short-code lookup (`getCodeMessage`/`setMessage`, maybe followed by
 * `getCamera`/`setCamera`), or opens `WebActivity` directly.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.BindBean;
import com.example.administrator.yszsmanage.bean.SpotCheckBean;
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
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every server reply in this screen is dispatched on its integer `code` field with the same cases:
 * 200, 500, 401, 400 and 601. Any other code does nothing.
 */
public class SpotCheckActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_check)
    ListView lvCheck;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.scan_layout)
    LinearLayout scan_layout;
    /**
     * One-based page index sent to the server. Refresh resets it to 1 and load-more adds one. A
     * failed load-more takes the step back off.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SPUtils spUtils;

    /**
     * Tag for the capture screen launched in `scanCode`. `onActivityResult` only handles results
     * that carry this same value.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * 1 makes the next successful `setDate` replace the list, and 0 makes it append. It is set
     * before each `initDate` call.
     */
    private int isRefresh;
    private String type;//0是巡查，其他是抽查
    private String randomInspection;//与type相同，传给web
    private int isDisplay;//巡查为1，抽查为0，传给web
    /**
     * Holds either "weeks" or "month" and is sent as the `cycle` filter. Only the two tab handlers
     * change it.
     */
    private String cycle = "weeks";//查询类型查询按周/月
    /**
     * Backing list shared with the adapter. It is changed in place so the adapter sees new rows
     * after `notifyDataSetChanged`. `setDate` adds only entries whose status is not "0".
     */
    private List<SpotCheckBean.DataBean.ContentBean> list = new ArrayList<>();
    /**
     * Built in `setListener`, so `setDate` relies on it already being set when the first response
     * arrives.
     */
    private CommonAdapter commonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check;
    }

    @Override
    protected void initView() {
        super.initView();
        // If the extra is absent, `type` is null and the checks below take the spot-check branch.
        type = getIntent().getStringExtra("type");
        randomInspection = type;
        if ("0".equals(type)) {
            titlebar.getLeftTextView().setText("巡查");
            isDisplay = 1;
        } else {
            titlebar.getLeftTextView().setText("抽查");
            isDisplay = 0;
        }
        //设置导航栏的点击事件，点击左侧文字关闭页面
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The title bar reports left-text clicks as action 1. Any other action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        // `spUtils` must be assigned before any load, because `initDate` reads ORG_ID and TOKEN
        // from it.
        spUtils = getSPUtils();
        // Starts the first load through the refresh listener registered in
        // `initSwipeRefreshLayout`, which asks for page 1 in replace mode.
        refreshLayout.autoRefresh();
        initSwipeRefreshLayout();
    }

    /**
     * The two tabs swap styles and reload from page 1. The scan area starts the permission request
     * and then the camera.
     */
    @OnClick({R.id.week, R.id.month, R.id.scan_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.week:
                cycle = "weeks";
                // The chosen tab gets white text on the blue background, and the other gets dark
                // text on the outlined background.
                week.setTextColor(Color.WHITE);
                week.setBackgroundResource(R.drawable.bg_nayblue_3);
                month.setTextColor(0xff3e505e);
                month.setBackgroundResource(R.drawable.bg_lines_3);
                // Page 1 in replace mode ensures the old period's rows are cleared when the new
                // period's page arrives, not mixed with it.
                isRefresh = 1;
                pageNum = 1;
                refreshLayout.autoRefresh();
                break;
            case R.id.month:
                cycle = "month";
                week.setTextColor(0xff3e505e);
                week.setBackgroundResource(R.drawable.bg_lines_3);
                month.setTextColor(Color.WHITE);
                month.setBackgroundResource(R.drawable.bg_nayblue_3);
                isRefresh = 1;
                pageNum = 1;
                refreshLayout.autoRefresh();
                break;
            case R.id.scan_layout:
                //调用相机二维码
                scanCode();
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each row shows a status badge, the plan name and a start–end time range. Rows read from
        // `list.get(position)`, which is the same element as `item` because the adapter wraps
        // `list`.
        commonAdapter = new CommonAdapter<SpotCheckBean.DataBean.ContentBean>(SpotCheckActivity.this, list, R.layout.check_item_layout) {
            @Override
            public void convert(ViewHolder helper, SpotCheckBean.DataBean.ContentBean item, int position) {
                // Status "3" shows terminated, "2" in progress and "1" not started. Anything else,
                // including null, falls to not published.
                if ("3".equals(list.get(position).getStatus())) {
                    helper.setText(R.id.plan_statue, "已终止");
                    helper.setTextColorRes(R.id.plan_statue, R.color.white);
                    helper.setBackgroundRes(R.id.plan_statue, R.drawable.tv_document_bg_two);
                } else if ("2".equals(list.get(position).getStatus())) {
                    helper.setText(R.id.plan_statue, "进行中");
                    helper.setTextColorRes(R.id.plan_statue, R.color.white);
                    helper.setBackgroundRes(R.id.plan_statue, R.drawable.bg_nayblue_3);
                } else if ("1".equals(list.get(position).getStatus())) {
                    helper.setText(R.id.plan_statue, "未开始");
                    helper.setTextColorRes(R.id.plan_statue, R.color.lightblack);
                    helper.setBackgroundRes(R.id.plan_statue, R.drawable.bg_lines_3);
                } else {
                    helper.setText(R.id.plan_statue, "未发布");
                    helper.setTextColorRes(R.id.plan_statue, R.color.lightblack);
                    helper.setBackgroundRes(R.id.plan_statue, R.drawable.bg_lines_3);
                }
                // `nullString` guards null names and times before display, and `ConvertTime`
                // combines start and end into one string.
                helper.setText(R.id.plan_name, StringUtils.nullString(list.get(position).getPlanName()));
                helper.setText(R.id.plan_time, StringUtils.ConvertTime(StringUtils.nullString(list.get(position).getStartTime())
                        , StringUtils.nullString(list.get(position).getEndTime())));
            }
        };
        lvCheck.setAdapter(commonAdapter);
        lvCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Otherwise the details screen gets the row's `sendId` as `planId`, along with the
                // screen's type and the row's status.
                if ("0".equals(list.get(position).getStatus())) {//状态是0未发布，点击不让跳转详情
                    ToastUtils.toastCenter(SpotCheckActivity.this, "无法查看未发布的计划");
                } else {
                    startActivity(new Intent(SpotCheckActivity.this, SpotCheckDetailsActivity.class)
                            .putExtra("planId", list.get(position).getSendId())
                            .putExtra("type", type)
                            .putExtra("statue", list.get(position).getStatus()));
                }
            }
        });
    }

    /**
     * Builds the list query from the shared paging and filter fields. Patrol type "0" filters by
     * `acceptOrgId`, and any other type filters by `orgId`. Both take the stored ORG_ID.
     */
    private void initDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("planType", type);
        if ("0".equals(type)) {
            map.put("acceptOrgId", spUtils.getString("ORG_ID"));
        } else {
            map.put("orgId", spUtils.getString("ORG_ID"));
        }
        map.put("cycle", cycle);
        map.put("isSystem", "0");
        // Gson turns the map into the JSON body. For example, page 2 of weekly patrols gives
        // pageNum 2, pageSize 10, planType "0", acceptOrgId, cycle "weeks" and isSystem "0", with
        // key order left to the HashMap.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The waiting dialog opened here is closed in both callbacks before any further handling.
        showWaitingDialog(getString(R.string.tv_please_wait));
        // No cache is used, so every refresh or page request reaches the server. The stored token
        // goes in as a Bearer Authorization header.
        OkGo.<String>post("https://api.inspection.example/api/inspect/inspect-plan/findList")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // A failed load-more rolls the page back. For example, pageNum goes from 3
                        // to 2, so the next load-more asks for page 3 again. A failed refresh
                        // keeps page 1.
                        if (isRefresh == 0) pageNum--;
                        ToastUtils.show(SpotCheckActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Parses the list response. The `(int)` cast needs `code` to be a JSON integer, and anything
     * else throws into the catch block below.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Only refresh mode clears the list. Load-more keeps the earlier pages and
                    // appends.
                    if (isRefresh == 1) {
                        list.clear();
                    }
                    SpotCheckBean spotCheckBean = new Gson().fromJson(body, SpotCheckBean.class);
                    // If `data` or `content` is missing, the resulting exception is caught below
                    // and shown as the generic error toast.
                    for (int i = 0; i < spotCheckBean.getData().getContent().size(); i++) {
                        // Unpublished plans (status "0") are dropped, so the screen can show fewer
                        // than `pageSize` rows per page.
                        if (!"0".equals(spotCheckBean.getData().getContent().get(i).getStatus())) {
                            list.add(spotCheckBean.getData().getContent().get(i));
                        }
                    }
                    // The `ll_layout` view is visible only while `list` is empty.
                    if (list.size() != 0) {
                        llLayout.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(SpotCheckActivity.this
                            , getString(R.string.tv_err), false);
                    break;
                case 401:
                    // On 401 a dialog shows the stored PHONE. Confirming it opens the login screen
                    // and finishes every activity tracked by `ActivityCollector`.
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String id) {
                            startActivity(new Intent(SpotCheckActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    ToastUtils.show(SpotCheckActivity.this, "密码有误", false);
                    break;
                case 601:
                    // 601 shows the server's own `msg` text. 400 shows a fixed wrong-password
                    // toast.
                    ToastUtils.show(SpotCheckActivity.this
                            , msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body or an unexpected field type ends here with the generic error toast.
            ToastUtils.show(SpotCheckActivity.this, getString(R.string.tv_err), false);
        }
    }

    /**
     * 上拉加载，下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Both spinner colours are set to the accent colour.
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header animation after 2000 ms, whether or not the request has
                // finished by then.
                refreshLayout.finishRefresh(2000);
                // Refresh always starts again at page 1 and replaces the list.
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Load-more appends the next page. With `pageSize` 10, going from page 1 to page 2
                // asks for entries 11 to 20.
                isRefresh = 0;
                pageNum++;
                initDate();
            }
        });
    }

    public void scanCode() {
        // Asks at runtime for camera and storage access. Only when all are granted does it open
        // the capture screen with a default `ZxingConfig` under `REQUEST_CODE_SCAN`.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(SpotCheckActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial it opens this app's system settings page, where the user can
                        // grant the permissions, and shows a long toast.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(SpotCheckActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    //扫描结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only an OK result from the scan request. The decoded text picks one of three
        // routes by substring, and text matching none of them is ignored silently.
        super.onActivityResult(requestCode, resultCode, data);
        String codeId;
        int linkId;
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data == null)
                return;
            String result = data.getStringExtra("codedContent");
            // Long codes take `codeId` as the text between "codeId=" and the next "&&". For
            // example, "…/codes/skip?codeId=abc&&x=1" gives "abc". A missing "codeId=" throws an
            // index exception, which is caught and reported as an unrecognised code.
            if (result.contains("/codes/skip")) {
                try {
                    codeId = result.split("codeId=")[1].split("&&")[0];
                } catch (RuntimeException e) {
                    ToastUtils.toastCenter(SpotCheckActivity.this, "无法识别的二维码");
                    return;
                }
                getIsBind(codeId);//查询是否绑定过
            } else if (result.contains("/codes/linkQrSkip")) {//短码
                try {
                    // Short codes need a numeric `linkId`. For example, "linkId=42&&…" gives 42.
                    // Text that is not a number throws `NumberFormatException`, which is a
                    // `RuntimeException` and is caught above.
                    linkId = Integer.parseInt(result.split("linkId=")[1].split("&&")[0]);
                } catch (RuntimeException e) {
                    ToastUtils.toastCenter(SpotCheckActivity.this, "无法识别的二维码");
                    return;
                }
                getCodeMessage(linkId, result);//根据短码获取对应的信息，再根据返回的类型跳转
            } else if (isInspectionUrl(result)) {
                // The stored USER_ID is appended directly to the end of the scanned text to form
                // the page address.
                String url = result + spUtils.getString("USER_ID");
                if (result.contains("/qrcode/queryShop")) {//查询企业
                    // The org id is the text after the first "=" and before any second one. For
                    // example, "…/qrcode/queryShop?id=7" gives "7".
                    String id = result.split("=")[1];
                    startActivity(new Intent(this, WebActivity.class)
                            .putExtra("url", url)
                            .putExtra("type", "1")
                            .putExtra("orgId", id)//查询企业
                            .putExtra("isDisplay", isDisplay));
                } else {
                    startActivity(new Intent(this, WebActivity.class)
                            .putExtra("url", url)
                            .putExtra("type", "2"));
                }
            }
        }
    }

    /**
     * The scheme must be exactly http and the host must match, both compared without regard to
     * case. An https link or any other host returns false.
     */
    private boolean isInspectionUrl(String url) {
        Uri uri = Uri.parse(url);
        return "http".equalsIgnoreCase(uri.getScheme())
                && "api.inspection.example".equalsIgnoreCase(uri.getHost());
    }

    //查询是否绑定过二维码
    private void getIsBind(String codeId) {
        // Looks up the long code by `codeId` with the Bearer token, and passes the reply to
        // `setBind`.
        OkGo.<String>get("https://api.inspection.example/api/codes/codes/findById")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("codeId", codeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("是否绑定：" + response.body());
                        setBind(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SpotCheckActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Status "NEW" means the code is not bound and only a toast is shown. Otherwise the `codeType`
     * picks the web page mode: ORGCODE gives "1", EQUIPMENTCODE gives "3", and anything else gives
     * "2". Every mode uses `controllerUrl` plus USER_ID as the address.
     */
    private void setBind(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    BindBean bindBean = new Gson().fromJson(body, BindBean.class);
                    if ("NEW".equals(bindBean.getData().getStatus())) {//未绑定
                        ToastUtils.toastCenter(SpotCheckActivity.this, "该码未绑定");
                    } else {//按码的类型跳转
                        if ("ORGCODE".equals(bindBean.getData().getCodeType())) {
                            String id = bindBean.getData().getOrgId();
                            startActivity(new Intent(this, WebActivity.class)
                                    .putExtra("url", bindBean.getData().getControllerUrl() + spUtils.getString("USER_ID"))
                                    .putExtra("type", "1")
                                    .putExtra("orgId", id)//查询企业
                                    .putExtra("randomInspection", randomInspection)
                                    .putExtra("isDisplay", isDisplay));
                        } else if ("EQUIPMENTCODE".equals(bindBean.getData().getCodeType())) {
                            String id = bindBean.getData().getOrgId();
                            // The equipment id is taken from the bound url, as the text after its
                            // first "=".
                            String equipmentId = bindBean.getData().getUrl().split("=")[1];
                            String nameCn = bindBean.getData().getBandName();
                            startActivity(new Intent(this, WebActivity.class)
                                    .putExtra("url", bindBean.getData().getControllerUrl() + spUtils.getString("USER_ID"))
                                    .putExtra("type", "3")
                                    .putExtra("orgId", id)
                                    .putExtra("codeId", equipmentId)
                                    .putExtra("bandName", nameCn)
                                    .putExtra("randomInspection", randomInspection)
                                    .putExtra("isDisplay", isDisplay));
                        } else {
                            startActivity(new Intent(this, WebActivity.class)
                                    .putExtra("url", bindBean.getData().getControllerUrl() + spUtils.getString("USER_ID"))
                                    .putExtra("type", "2"));
                        }
                    }
                    break;
                case 500:
                    ToastUtils.show(SpotCheckActivity.this
                            , getString(R.string.tv_err), false);
                    break;
                case 401:
                    // A 401 here also stores `LOGIN_TYPE` as false before the login dialog is
                    // shown.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String id) {
                            startActivity(new Intent(SpotCheckActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SpotCheckActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(SpotCheckActivity.this
                            , msg, false);
                    break;
            }
        } catch (Exception e) {
            // Parse errors in this handler are only printed. No toast is shown and nothing is
            // opened.
            e.printStackTrace();
        }
    }

    //查询设备信息
    private void getCamera(String id, String url) {
        // Fetches an equipment record by id. The token goes as an `access_token` query parameter,
        // not as a header. The scanned url is passed through so `setCamera` can build the page
        // address.
        OkGo.<String>get("https://api.inspection.example/api/admin/equipment/findEquipmentById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据设备Id查店铺id和店铺名子：" + response.body());
                        setCamera(response.body(), url);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SpotCheckActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * On 200, `nameCn`, `orgId` and `equipmentId` are required. `getString` throws if any is
     * missing, which lands in the catch and opens nothing.
     */
    private void setCamera(String body, String url) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONObject data = jsonObject.getJSONObject("data");
                    String nameCn = data.getString("nameCn");
                    String id = data.getString("orgId");
                    String equipmentId = data.getString("equipmentId");
                    // Opens the same mode "3" page as the EQUIPMENTCODE branch of `setBind`, with
                    // the address built from the scanned url plus USER_ID.
                    startActivity(new Intent(this, WebActivity.class)
                            .putExtra("url", url + spUtils.getString("USER_ID"))
                            .putExtra("type", "3")
                            .putExtra("orgId", id)
                            .putExtra("codeId", equipmentId)
                            .putExtra("bandName", nameCn)
                            .putExtra("randomInspection", randomInspection)
                            .putExtra("isDisplay", isDisplay));
                    break;
                case 500:
                    ToastUtils.show(SpotCheckActivity.this
                            , getString(R.string.tv_err), false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String id) {
                            startActivity(new Intent(SpotCheckActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SpotCheckActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(SpotCheckActivity.this
                            , msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //短码查询
    private void getCodeMessage(int linkId, String url) {
        // Resolves a short code's `linkId` with the Bearer token. The scanned url is carried along
        // for the page address.
        OkGo.<String>get("https://api.inspection.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("linkId", linkId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body(), url);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SpotCheckActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * `orgQr` opens the org page at once, using the returned id as `orgId`. `equipmentQr` needs a
     * second request, `getCamera`, to find the owning org. Any other type opens mode "2".
     */
    private void setMessage(String body, String url) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // `optJSONObject` returns null when `data` is absent. The next call then
                    // throws and is caught below, so nothing is opened.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String type = data.optString("type");//返回的是设备类型时再查询设备所在的企业
                    // The local `type` here hides the field of the same name, while
                    // `randomInspection` still comes from the field set in `initView`.
                    String id = data.optString("id");
                    if ("orgQr".equals(type)) {
                        startActivity(new Intent(this, WebActivity.class)
                                .putExtra("url", url + spUtils.getString("USER_ID"))
                                .putExtra("type", "1")
                                .putExtra("orgId", id)//查询企业
                                .putExtra("randomInspection", randomInspection)
                                .putExtra("isDisplay", isDisplay));
                    } else if ("equipmentQr".equals(type)) {
                        getCamera(id, url);
                    } else {
                        startActivity(new Intent(this, WebActivity.class)
                                .putExtra("url", url + spUtils.getString("USER_ID"))
                                .putExtra("type", "2"));
                    }
                    break;
                case 500:
                    ToastUtils.show(SpotCheckActivity.this
                            , getString(R.string.tv_err), false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String id) {
                            startActivity(new Intent(SpotCheckActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SpotCheckActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(SpotCheckActivity.this
                            , msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
