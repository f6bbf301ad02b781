/*
 * Shows a paged list of learning-record plans for the signed-in user's area, with three filters:
 * service type, business classification and label. initData starts the requests for the filter
 * option lists and the first page at the same time. Every response goes through a parser with the
 * same switch on the "code" field: 200 fills a list, 500, 601 and 400 show a toast, and 401 clears
 * the login flag and offers a way back to login. Confirming a filter popup clears the other two
 * selections and reloads page 1, and getEmployeesData turns whichever selection remains into a
 * single label code. The isRefresh and pageNum fields are shared by the refresh listeners, the
 * popups and setDate, and they decide whether setDate replaces the list behind the ListView
 * adapter or appends to it.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.BusinessClassificationBean;
import com.example.administrator.yszsmanage.bean.HealthCertificateBean;
import com.example.administrator.yszsmanage.bean.IsLabelBean;
import com.example.administrator.yszsmanage.bean.Label;
import com.example.administrator.yszsmanage.bean.ServiceTypeBean;
import com.example.administrator.yszsmanage.bean.StudyBean;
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
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学习记录计划列表
 */
public class StudyActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_other)
    TextView tv_other;
    /**
     * Shows the total plan count reported by the last successful list response, not the number of
     * rows loaded so far.
     */
    @BindView(R.id.tv_sizi)
    TextView tv_sizi;
    /**
     * Empty-state layout. setDate shows it in place of the list whenever the accumulated content
     * is empty.
     */
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.tv_business_classification)
    TextView tv_business_classification;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Made visible when any filter popup opens and hidden again by that popup's dismiss listener.
     */
    @BindView(R.id.v_line)
    View vLine;
    private SPUtils spUtils;
    /**
     * Built in setListener. setDate calls notifyDataSetChanged on it, so it must exist before any
     * list response is handled.
     */
    private CommonAdapter commonAdapter;
    private String org_id;
    /**
     * Label-group name chosen in the service-type popup. getEmployeesData looks this name up in
     * serviceList to find the business id to send.
     */
    private String serviceName;
    /**
     * Display name of the chosen business classification; it is only used to test whether a
     * classification is selected and to set the filter button text.
     */
    private String managementName;
    /**
     * Category id of the chosen classification, matched against the label ids stored in
     * managementList.
     */
    private String managementId;
    /**
     * Filled by setLabel in mode 1. Each entry holds a group name, an empty label id and a
     * business type id, so lookups into it go by name.
     */
    private List<Label> serviceList = new ArrayList<>();
    /**
     * Filled by setLabel in mode 2. Each entry holds a name, a business category id as its label
     * id, and a business type id.
     */
    private List<Label> managementList = new ArrayList<>();
    /**
     * Each of the three popup fields is replaced every time its popup opens, and the confirm
     * buttons dismiss the popup through these fields.
     */
    private PopupWindow laberlPopupWindow;
    private PopupWindow mServiceTypePopupWindow;
    private PopupWindow mBusinessClassificationPopupWindow;
    private String labelName;
    /**
     * Business type id chosen in the label popup; getEmployeesData sends it as is when no other
     * selection is set.
     */
    private String labelId;
    /**
     * 1 means the next successful list response replaces content; 0 means it is appended. Refresh
     * and every filter confirm set 1, and load-more sets 0.
     */
    private int isRefresh = 0;
    /**
     * 1-based page index of the last page requested. Load-more increments it before the request,
     * and a failed load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * Read only by the first load in initData. Refresh, load-more and the filter confirms pass the
     * literal 10.
     */
    private int pageSize = 10;
    /**
     * Accumulated plan rows. The ListView adapter and the item click handler both read it by
     * position, so it must stay in step with what the adapter shows.
     */
    private List<StudyBean.Data.Datas> content = new ArrayList<>();
    /**
     * Options for the label popup, appended by setLabelData; each bean's check flag drives its
     * highlight.
     */
    List<IsLabelBean> isLabelBeans = new ArrayList<>();
    /**
     * This list and checkInTimeBeans are touched here only by the label popup's clear button,
     * which unchecks every entry.
     */
    List<HealthCertificateBean> healthCertificateBeans = new ArrayList<>();
    List<HealthCertificateBean> checkInTimeBeans = new ArrayList<>();
    /**
     * Options for the business classification popup, built by setBusinessClassificationData with
     * every entry unchecked.
     */
    List<BusinessClassificationBean> businessClassificationBeans = new ArrayList<>();
    /**
     * Options for the service-type popup, built by setServiceTypeData with every entry unchecked.
     */
    List<ServiceTypeBean> serviceTypeBeans = new ArrayList<>();
    /**
     * Area code read from preferences in initView and sent with every list request as
     * planAreaCode, so results are limited to that area.
     */
    private String levelAreaCode;

    @Override
    protected void setTitleBar() {
        //标题栏按钮点击
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen and action 4 opens the plan search screen; any other
                // action code is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                    case 4:
                        goTo(SearchStudyActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Preference values are read here because levelAreaCode must be set before
        // getEmployeesData builds its first request.
        spUtils = getSPUtils();
        org_id = spUtils.getString("ORG_ID");
        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");
        //初始化刷新
        initSwipeRefreshLayout();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    private void initSwipeRefreshLayout() {
        // Both colour slots get the same accent colour, so the refresh spinner does not change
        // colour.
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 2000 ms whatever happens to the request, so the
                // header does not wait for the response.
                refreshlayout.finishRefresh(2000);
                // Setting isRefresh to 1 and resetting the page makes setDate clear the old rows
                // before adding page 1, instead of appending a duplicate first page.
                isRefresh = 1;
                pageNum = 1;
                getEmployeesData(pageNum, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more footer is likewise closed after 2000 ms, independent of the
                // request.
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // Increments before the request. For example, going from page 2 to page 3 requests
                // page 3, and if that request fails the onError callback puts the field back to 2.
                pageNum++;
                getEmployeesData(pageNum, 10);
            }
        });
    }

    /**
     * 加载筛选项和学习记录
     */
    @Override
    protected void initData() {
        // These three option requests and the two label requests below run asynchronously and are
        // not awaited. Their results only matter once the user opens a popup or confirms a filter.
        initServiceType();
        initBusinessClassification();
        initShopLabel();
        // The first page goes out with no filter, because every selection field is still null and
        // the label code is sent as an empty string.
        getEmployeesData(pageNum, pageSize);
        // The two label-group lookups must have arrived before a service-type or classification
        // filter can be turned into an id; until then getEmployeesData finds no match and sends an
        // empty code.
        getEnterpriseLabel();
        getEnterpriseLabelTwo();
    }

    /**
     * 获取企业标签管理标签
     */
    private void getEnterpriseLabel() {
        // Authenticates with the token as an access_token query parameter, unlike the plan list
        // request, which uses a Bearer header.
        OkGo.<String>get("https://api.service.example/api/admin/business-type/findLabelGroup").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签管理标签：" + response.body());
                        // Mode 1 tells setLabel to read label_group entries into serviceList.
                        setLabel(response.body(), 1);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 获取企业标签管理标签TWO
     */
    private void getEnterpriseLabelTwo() {
        // Same request shape as getEnterpriseLabel, but the response carries category ids and is
        // parsed in mode 2 into managementList.
        OkGo.<String>get("https://api.service.example/api/admin/business-type/findBusinessCategoryId").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签管理标签TWO：" + response.body());
                        setLabel(response.body(), 2);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //企业标签
    private void setLabel(String body, int i) {
        try {
            JSONObject object = new JSONObject(body);

            String msg = object.optString("msg");
            // If "code" is missing or is not an Integer, the cast or get throws. The catch below
            // then swallows it, and nothing is added or shown.
            int anInt = (int) object.get("code");
            // Codes other than 200, 500, 601, 400 and 401 fall through with no effect.
            switch (anInt) {
                case 200:
                    // getJSONArray and getString throw if a key is absent. Any item before the
                    // failing one has already been added, and the rest are skipped by the catch.
                    JSONArray data = object.getJSONArray("data");
                    for (int j = 0; j < data.length(); j++) {
                        if (1 == i) {
                            String groupName = data.getJSONObject(j).getString("label_group");
                            String businessTypeId = data.getJSONObject(j).getString("business_type_id");
                            // Uses an empty label id because mode-1 entries are later matched by
                            // group name, not by id.
                            serviceList.add(new Label(groupName, "", businessTypeId));
                        } else {
                            String groupName = data.getJSONObject(j).getString("nameCn");
                            String businessTypeId = data.getJSONObject(j).getString("business_type_id");
                            String labelId = data.getJSONObject(j).getString("business_category_id");
                            // The category id becomes the label id, so getEmployeesData can map a
                            // selected classification's category id to its business type id.
                            managementList.add(new Label(groupName, labelId, businessTypeId));
                        }
                    }
                    break;
                case 500:
                    ToastUtils.show(StudyActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Session expiry: the stored login flag is cleared first, so the app no longer
                // treats the user as logged in even if the dialog is dismissed.
                case 401://登录失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    // Confirming the dialog opens the login screen and then finishes every
                    // activity tracked by ActivityCollector, which leaves login as the only
                    // screen.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(StudyActivity.this, LoginActivity.class);
                            startActivity(intent);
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
     * 多条件查询学习记录信息
     *
     * @param pageNum 页码
     * @param i       每页条数
     */
    private void getEmployeesData(int pageNum, int i) {
        String nullString = StringUtils.nullString(serviceName);
        String serviceId = "";
        // Only when no service type is chosen does the code fall back to the classification, and
        // only when neither is chosen does it fall back to the label id.
        if (!"".equals(nullString)) {
            for (int j = 0; j < serviceList.size(); j++) {
                // The loop does not break, so if several groups share a name the last match wins.
                // With no match, serviceId stays empty and the list comes back unfiltered by
                // label.
                if (serviceName.equals(serviceList.get(j).getLabelName())) {
                    serviceId = serviceList.get(j).getBusinessId();
                }
            }
        } else if (!"".equals(StringUtils.nullString(managementName))) {
            for (int j = 0; j < managementList.size(); j++) {
                // Matches by category id rather than by name, using the id that setLabel stored as
                // the label id in mode 2.
                if (managementId.equals(managementList.get(j).getLabelId())) {
                    serviceId = managementList.get(j).getBusinessId();
                }
            }
        } else if (!"".equals(StringUtils.nullString(labelId))) {
            // The label popup already holds a business type id, so no lookup is needed.
            serviceId = labelId;
        }
        KLog.e("标签内容：" + serviceId);
        // The dialog is hidden in both the success and error callbacks, so every request that
        // starts it also ends it.
        showWaitingDialog("请求中...");
        // Uses a Bearer Authorization header built from the same stored token that the option
        // requests send as a query parameter.
        OkGo.<String>get("https://api.service.example/api/saxt/userTbExaminationPlan/getLearningRecordPlanList").cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", i)
                .params("businessShopLabelCode", serviceId)
                .params("planAreaCode", levelAreaCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签多条件查询学习记录：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // The pageNum parameter shadows the field. The rollback only happens for a
                        // failed load-more beyond page 1 while the field still equals the failed
                        // page, so a refresh that reset the field to 1 in the meantime is not
                        // undone. For example, a failed request for page 3 with the field at 3
                        // sets it back to 2.
                        if (isRefresh == 0 && pageNum > 1 && StudyActivity.this.pageNum == pageNum) {
                            StudyActivity.this.pageNum--;
                        }
                        ToastUtils.show(StudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理信息
     *
     * @param body
     */
    private void setDate(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int anInt = (int) object.get("code");
            switch (anInt) {
                case 200:
                    // Rows are cleared only for refresh-type loads. A load-more response is
                    // appended after the existing rows.
                    if (isRefresh == 1) {
                        content.clear();
                    }
                    StudyBean bean = new Gson().fromJson(body, StudyBean.class);
                    // Gson maps the nested data.data array to plan rows. An empty page adds
                    // nothing and leaves earlier pages in place.
                    content.addAll(bean.getData().getData());
                    // Checked on the accumulated list, so an empty load-more page after earlier
                    // pages still shows the list, not the empty view.
                    if (content.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvShopCertificate.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvShopCertificate.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    // The text uses the server's total count, which can be larger than the number
                    // of rows loaded so far.
                    tv_sizi.setText("本区域内共有" + bean.getData().getTotalSize() + "条计划");
                    break;
                case 500:
                    ToastUtils.show(StudyActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(StudyActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Unlike the option parsers, a failure here also shows the generic error toast, so the
            // user learns that the list did not load.
            e.printStackTrace();
            ToastUtils.show(StudyActivity.this, getString(R.string.tv_err), false);
        }
    }

    /**
     * 获取标签
     */
    private void initShopLabel() {
        OkGo.<String>get("https://api.service.example/api/admin/business-type/findAll")
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取企业标签=" + response.body());
                        setLabelData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(StudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }


    /**
     * 处理标签信息
     *
     * @param body
     */
    private void setLabelData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int anInt = (int) object.get("code");
            switch (anInt) {
                case 200:
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        String businessTypeId = data.getJSONObject(i).getString("businessTypeId");
                        String nameCn = data.getJSONObject(i).getString("nameCn");
                        IsLabelBean bean = new IsLabelBean();
                        bean.setBusinessTypeId(businessTypeId);
                        bean.setNameCn(nameCn);
                        // Beans are appended without clearing the list, so the popup shows them in
                        // server order.
                        isLabelBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(StudyActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(StudyActivity.this, LoginActivity.class);
                            startActivity(intent);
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
     * 获取经营分类
     */
    private void initBusinessClassification() {
        OkGo.<String>get("https://api.service.example/api/admin/business-category/findAll").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("经营分类：" + response.body());
                        setBusinessClassificationData(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 经营分类
     *
     * @param body
     */
    private void setBusinessClassificationData(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int anInt = (int) object.get("code");
            switch (anInt) {
                case 200:
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        String groupName = data.getJSONObject(i).getString("nameCn");
                        String businessTypeId = data.getJSONObject(i).getString("businessCategoryId");
                        BusinessClassificationBean bean = new BusinessClassificationBean();
                        // Starting every bean unchecked means the popup opens with nothing
                        // highlighted until the user picks one.
                        bean.setCheck(false);
                        bean.setNameCn(groupName);
                        bean.setBusinessCategoryId(businessTypeId);
                        businessClassificationBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(StudyActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(StudyActivity.this, LoginActivity.class);
                            startActivity(intent);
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
     * 获取服务类型
     */
    private void initServiceType() {
        OkGo.<String>get("https://api.service.example/api/admin/business-type/findGroup").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签管理：" + response.body());
                        setServiceTypeData(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 服务类型
     *
     * @param body
     */
    private void setServiceTypeData(String body) {
        // Reads only labelGroup from each item, because the service-type filter is identified by
        // group name alone.
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int anInt = (int) object.get("code");
            switch (anInt) {
                case 200:
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        String groupName = data.getJSONObject(i).getString("labelGroup");
                        ServiceTypeBean bean = new ServiceTypeBean();
                        bean.setCheck(false);
                        bean.setLabelGroup(groupName);
                        serviceTypeBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(StudyActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(StudyActivity.this, LoginActivity.class);
                            startActivity(intent);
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
        // Rounded-corner options with a 15-pixel radius are built here, but the list rows below
        // set only text.
        RequestOptions options = new RequestOptions();
        RoundedCorners roundedCorners = new RoundedCorners(15);      //设置图片圆角的半径
        options.bitmapTransform(roundedCorners);
        // Row binder for the plan list. It reads content by position i, not through the passed
        // item object.
        commonAdapter = new CommonAdapter(this, content, R.layout.item_study) {
            @Override
            public void convert(ViewHolder holder, Object o, int i) {
                holder.setText(R.id.plan_name, "计划名称：" + StringUtils.nullString(content.get(i).getExaminationName()));
                holder.setText(R.id.shop_name, "发布机构：" + StringUtils.nullString(content.get(i).getExaminationApplicationName()));
                // Status 1 shows not started, 2 in progress and 3 ended normally. Any other value,
                // including 0, shows the immediately-terminated label.
                int paymentStatus = content.get(i).getExaminationStatus();
                if (paymentStatus == 1) {
                    holder.setText(R.id.tv_payment_status, "计划状态：未开始");
                } else if (paymentStatus == 2) {
                    holder.setText(R.id.tv_payment_status, "计划状态：进行中");
                } else if (paymentStatus == 3) {
                    holder.setText(R.id.tv_payment_status, "计划状态：正常结束");
                } else {
                    holder.setText(R.id.tv_payment_status, "计划状态：立即终止计划");
                }

            }
        };
        lvShopCertificate.setAdapter(commonAdapter);
        // Opens the institution screen for the tapped plan, passing its examinationPlanId as the
        // extra "examinationPlanId".
        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StudyActivity.this, LearningInstitutionsActivity.class);
                intent.putExtra("examinationPlanId",content.get(position).getExaminationPlanId());
                startActivity(intent);
            }
        });
        // Each filter button opens its own popup; nothing is reloaded until that popup's confirm
        // button is pressed.
        tv_service_type.setOnClickListener(v -> {
            showServiceTypePop();
        });
        tv_business_classification.setOnClickListener(v -> {
            showBusinessClassificationPop();
        });
        tv_other.setOnClickListener(v -> {
            showLabelPop();
        });
    }

    //标签弹窗
    private void showLabelPop() {
        vLine.setVisibility(View.VISIBLE);
        View Popview = getLabelView();
        // Passing true makes the popup focusable, so it takes touches and key events while shown.
        laberlPopupWindow = new PopupWindow(Popview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白处时，隐藏掉pop窗口
        laberlPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // A 0,0 measure uses the UNSPECIFIED mode, which gives the content's natural width for the
        // offset calculation below.
        Popview.measure(0, 0);
        //计算偏移量
        int xoffInPixels = ll_content.getWidth() / 2 - Popview.getMeasuredWidth() / 2;
        laberlPopupWindow.showAsDropDown(ll_content, xoffInPixels, 0);
        laberlPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        // Hides the divider however the popup closes: an outside touch, the back key or the
        // confirm button.
        laberlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    //经营分类弹窗
    private void showBusinessClassificationPop() {
        vLine.setVisibility(View.VISIBLE);
        View Popview = getPopupWindowContentView();
        mBusinessClassificationPopupWindow = new PopupWindow(Popview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白处时，隐藏掉pop窗口
        mBusinessClassificationPopupWindow.setBackgroundDrawable(new ColorDrawable());
        Popview.measure(0, 0);
        //计算偏移量
        int xoffInPixels = ll_content.getWidth() / 2 - Popview.getMeasuredWidth() / 2;
        mBusinessClassificationPopupWindow.showAsDropDown(ll_content, xoffInPixels, 0);
        mBusinessClassificationPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        mBusinessClassificationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 返回经营分类弹窗的内容
     *
     * @return
     */
    private View getPopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_personal_business_classification_menu, null);
        RecyclerView recycler = contentView.findViewById(R.id.recyc);
        Button clearBtn = contentView.findViewById(R.id.bt_clear);
        Button determineBtn = contentView.findViewById(R.id.bt_determine);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean> serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean>(this, businessClassificationBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, BusinessClassificationBean industryCategory) {
                // This lookup result is not used; the holder setters below address the same view
                // by id.
                TextView view = (TextView) holder.getView(R.id.tv_user_name);
                if (industryCategory.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, industryCategory.getNameCn());
            }
        };
        recycler.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Keeps exactly one bean checked. For example, tapping position 2 checks bean 2,
                // unchecks all the others, and copies bean 2's name and category id into the
                // selection fields.
                for (int a = 0; a < businessClassificationBeans.size(); a++) {
                    if (a == i) {
                        businessClassificationBeans.get(a).setCheck(true);
                        managementName = businessClassificationBeans.get(a).getNameCn();
                        managementId = businessClassificationBeans.get(a).getBusinessCategoryId();
                    } else {
                        businessClassificationBeans.get(a).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning true consumes long presses, so they do nothing.
                return true;
            }
        });
        // Clears the selection and resets the button text but leaves the popup open and does not
        // reload. The list changes only on confirm.
        clearBtn.setOnClickListener(v -> {
            for (int a = 0; a < businessClassificationBeans.size(); a++) {
                businessClassificationBeans.get(a).setCheck(false);
            }
            managementName = null;
            managementId = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_business_classification.setText("经营分类");
        });
        determineBtn.setOnClickListener(v -> {
            // If nothing is selected, the button keeps its current text.
            if (managementName != null) {
                tv_business_classification.setText(StringUtils.nullString(managementName));
            }
            mBusinessClassificationPopupWindow.dismiss();
            // Clearing the label and service selections makes getEmployeesData's precedence fall
            // through to the classification. Page 1 with isRefresh 1 replaces the current rows.
            labelName = null;
            labelId = null;
            serviceName = null;
            isRefresh = 1;
            pageNum = 1;
            tv_service_type.setText("服务类型");
            getEmployeesData(pageNum, 10);
        });
        return contentView;
    }

    //服务类型弹窗
    private void showServiceTypePop() {
        vLine.setVisibility(View.VISIBLE);
        View Popview = getServiceTypePopupWindowContentView();
        mServiceTypePopupWindow = new PopupWindow(Popview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白处时，隐藏掉pop窗口
        mServiceTypePopupWindow.setBackgroundDrawable(new ColorDrawable());
        Popview.measure(0, 0);
        //计算偏移量
        int xoffInPixels = ll_content.getWidth() / 2 - Popview.getMeasuredWidth() / 2;
        mServiceTypePopupWindow.showAsDropDown(ll_content, xoffInPixels, 0);
        mServiceTypePopupWindow.setAnimationStyle(R.style.TopPopAnim);
        mServiceTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 返回服务类型弹窗的内容
     *
     * @return
     */
    private View getServiceTypePopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_service_type_menu, null);
        RecyclerView recycler = contentView.findViewById(R.id.recyc);
        Button clearBtn = contentView.findViewById(R.id.bt_clear);
        Button determineBtn = contentView.findViewById(R.id.bt_determine);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean> serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean>(this, serviceTypeBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, ServiceTypeBean industryCategory) {
                if (industryCategory.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, industryCategory.getLabelGroup());
            }
        };
        recycler.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Single-select: only the tapped index stays checked, and serviceName takes its
                // labelGroup.
                for (int a = 0; a < serviceTypeBeans.size(); a++) {
                    if (a == i) {
                        serviceTypeBeans.get(a).setCheck(true);
                        serviceName = serviceTypeBeans.get(a).getLabelGroup();
                    } else {
                        serviceTypeBeans.get(a).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return true;
            }
        });
        // Resets the selection and button text only; the list is reloaded by confirm, not here.
        clearBtn.setOnClickListener(v -> {
            for (int a = 0; a < serviceTypeBeans.size(); a++) {
                serviceTypeBeans.get(a).setCheck(false);
            }
            serviceName = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_service_type.setText("服务类型");
        });
        determineBtn.setOnClickListener(v -> {
            if (serviceName != null) {
                tv_service_type.setText(StringUtils.nullString(serviceName));
            }
            mServiceTypePopupWindow.dismiss();
            // Clears the label and classification selections and resets the classification text,
            // so only the service type filters the reloaded page 1.
            labelName = null;
            labelId = null;
            managementName = null;
            managementId = null;
            isRefresh = 1;
            pageNum = 1;
            tv_business_classification.setText("经营分类");
            getEmployeesData(pageNum, 10);
        });
        return contentView;
    }

    /**
     * 返回标签弹窗的内容
     *
     * @return
     */
    private View getLabelView() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_label_type_menu_plan, null);
        RecyclerView recycler = contentView.findViewById(R.id.recyc);
        Button clearBtn = contentView.findViewById(R.id.bt_clear);
        Button determineBtn = contentView.findViewById(R.id.bt_determine);
        recycler.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean> LaberlCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean>(this, isLabelBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, IsLabelBean industryCategory) {
                if (industryCategory.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, industryCategory.getNameCn());
            }
        };

        recycler.setAdapter(LaberlCommonAdapter);
        LaberlCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Single-select: the tapped label's name and business type id become the selection
                // and every other bean is unchecked.
                for (int a = 0; a < isLabelBeans.size(); a++) {
                    if (a == i) {
                        isLabelBeans.get(a).setCheck(true);
                        labelName = isLabelBeans.get(a).getNameCn();
                        labelId = isLabelBeans.get(a).getBusinessTypeId();
                    } else {
                        isLabelBeans.get(a).setCheck(false);
                    }
                }
                LaberlCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return true;
            }
        });
        // Unchecks the label beans and also every entry in healthCertificateBeans and
        // checkInTimeBeans, then clears the label selection without reloading.
        clearBtn.setOnClickListener(v -> {
            for (int a = 0; a < isLabelBeans.size(); a++) {
                isLabelBeans.get(a).setCheck(false);
            }
            for (int a = 0; a < healthCertificateBeans.size(); a++) {
                healthCertificateBeans.get(a).setCheck(false);
            }
            for (int a = 0; a < checkInTimeBeans.size(); a++) {
                checkInTimeBeans.get(a).setCheck(false);
            }
            labelName = null;
            labelId = null;
            LaberlCommonAdapter.notifyDataSetChanged();
        });
        determineBtn.setOnClickListener(v
                -> {
            // Keeps the label selection but clears the service and classification selections and
            // resets both button texts. getEmployeesData then sends labelId directly, or an empty
            // code if the selection was cleared.
            laberlPopupWindow.dismiss();
            serviceName = null;
            managementName = null;
            managementId = null;
            isRefresh = 1;
            pageNum = 1;
            tv_business_classification.setText("经营分类");
            tv_service_type.setText("服务类型");
            getEmployeesData(pageNum, 10);
        });

        return contentView;
    }
}
