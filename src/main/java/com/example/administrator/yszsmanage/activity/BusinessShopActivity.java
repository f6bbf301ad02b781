/*
 * Shows a paged, pull-to-refresh list of shops that can be filtered by region, service type,
 * business classification and a group of label filters. initData loads the option lists for each
 * filter from the server, fills the fixed option lists, and requests the first page. Each filter
 * opens a PopupWindow over shared bean lists whose check flags hold the current selection. Its
 * confirm button copies the checked entries into filter fields, resets pageNum to 1 and isRefresh
 * to 1, then calls getEmployeesData. That response reaches setDate, which replaces or extends
 * content and notifies the list adapter. Pull-to-refresh, load-more and every popup read the same
 * pageNum, isRefresh, areaCode and filter fields, so a change made in one popup carries into later
 * queries from the others.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddressBean;
import com.example.administrator.yszsmanage.bean.BusinessClassificationBean;
import com.example.administrator.yszsmanage.bean.BusinessShopListBean;
import com.example.administrator.yszsmanage.bean.HealthCertificateBean;
import com.example.administrator.yszsmanage.bean.IsLabelBean;
import com.example.administrator.yszsmanage.bean.ServiceTypeBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for querying shops. The filter selections live in fields so that refresh and load-more
 * repeat the last confirmed query.
 */
public class BusinessShopActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_business_classification)
    TextView tv_business_classification;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_sizi)
    TextView tv_sizi;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Preferences wrapper from BaseActivity. It supplies the token, org ids and org level for
     * every request built here.
     */
    private SPUtils spUtils;
    /**
     * levelAreaCode is the organisation's own area code. It is the parent of the first address
     * fetch, and the region popup's clear button restores areaCode to it.
     */
    private String org_id, levelAreaCode;
    /**
     * Organisation level from preferences. "DISTRICT" blocks the region popup, "CITY" and "COUNTY"
     * hide address columns, and the value also picks which address list the first fetch fills.
     */
    public String level;
    /**
     * Adapter for the shop ListView. setListener creates it, and setDate calls
     * notifyDataSetChanged on it after every successful page.
     */
    private CommonAdapter commonAdapter;
    /**
     * Rows shown in the shop list. A refresh empties it before parsing, and a load-more appends
     * the new page after the existing rows.
     */
    private List<BusinessShopListBean> content = new ArrayList<>();
    /**
     * Flag read by setDate: 1 clears content before adding rows (first page of a new query), 0
     * appends (next page).
     */
    private int isRefresh = 0;
    /**
     * One-based page index. Load-more increments it, every new query resets it to 1, and a failed
     * load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every shop request.
     */
    private int pageSize = 10;
    /**
     * Region filter sent as areaCode. It starts at the org's level code. Any tap in the region
     * popup's lists changes it at once, so a pull-to-refresh uses the tapped region even if that
     * popup was dismissed without confirming.
     */
    private String areaCode = "";

    /**
     * The three popup fields are reassigned each time their popup is shown, because each show
     * builds a new PopupWindow with a freshly inflated content view.
     */
    private PopupWindow mServiceTypePopupWindow;
    private PopupWindow laberlPopupWindow;
    private PopupWindow addressPopupWindow;
    /**
     * Shop label options, appended by setLabelData. Their check flags survive between popup
     * openings because the list is a field, not rebuilt per popup.
     */
    List<IsLabelBean> isLabelBeans = new ArrayList<>();
    /**
     * Adapters for the fixed option grids in the label popup. getLabelView recreates them each
     * time the popup opens.
     */
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> stateAdapter, earlyWarningAdapter, coldChainAdapter, relationAdapter;
    /**
     * Fixed option lists filled in initData. Their display text is compared literally in
     * getEmployeesData, so these strings and those comparisons must change together.
     */
    List<HealthCertificateBean> stateBean = new ArrayList<>();
    List<HealthCertificateBean> earlyWarningBean = new ArrayList<>();
    List<HealthCertificateBean> coldChainBean = new ArrayList<>();

    List<HealthCertificateBean> relationBean = new ArrayList<>();

    private PopupWindow mBusinessClassificationPopupWindow;
    /**
     * Classification options, appended by setBusinessClassificationData with every check flag
     * starting false.
     */
    List<BusinessClassificationBean> businessClassificationBeans = new ArrayList<>();
    /**
     * Service type options, appended by setServiceTypeData. The labelGroup text is both the label
     * shown and the value sent as the filter.
     */
    List<ServiceTypeBean> serviceTypeBeans = new ArrayList<>();
    /**
     * Three columns of the region picker: city, district-level area and street. A tap in one
     * column clears the columns below it and fetches that item's children into the next one.
     */
    List<AddressBean> cityListAddress = new ArrayList<>();
    List<AddressBean> areaListAddress = new ArrayList<>();
    List<AddressBean> streeListAddress = new ArrayList<>();
    /**
     * Address adapters stay null until the region popup is first opened. setData therefore
     * null-checks them before notifying.
     */
    private CommonAdapter cityCommonAdapter;
    private CommonAdapter areaCommonAdapter;
    private CommonAdapter streeCommonAdapter;

    /**
     * Selected filter values. Null means no filter. Only the confirm and clear buttons of the
     * popups change them.
     */
    private String businessClassificationName, labelGroup;
    /**
     * Display name of the last tapped region item. It is recorded alongside areaCode.
     */
    private String area;
    /**
     * checkInTimeName holds the chosen early-warning option and healthCertificateName the chosen
     * operating-state option, despite what the names suggest.
     */
    private String checkInTimeName, healthCertificateName;
    /**
     * labelId and businessCategoryId are the ids sent to the server. labelName, coldName and
     * relationName are display texts that getEmployeesData maps to codes or passes on.
     */
    private String businessCategoryId, labelId, coldName, relationName, labelName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_shop;
    }

    @Override
    protected void setTitleBar() {
        // Left text closes the screen. The right button opens the shop search screen. Other title
        // bar actions are ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    goTo(SearchShopActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // All org values come from preferences written elsewhere. A missing key yields whatever
        // SPUtils returns for absent strings.
        spUtils = getSPUtils();
        org_id = spUtils.getString("ORG_ID");
        level = spUtils.getString("LEVEL");
        // levelAreaCode and areaCode start equal. areaCode then follows region taps, while
        // levelAreaCode stays fixed as the value to reset to.
        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");
        areaCode = spUtils.getString("ORG_LEVEL_CODE");
        // Only the refresh listeners are wired here. Click handlers and the list adapter are set
        // up in setListener.
        initSwipeRefreshLayout();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefreshLayout() {
        //设置刷新进度条的颜色
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        //设置上拉加载、下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed after two seconds whatever happens to the
                // request. The waiting dialog in getEmployeesData is what tracks the request
                // itself.
                refreshLayout.finishRefresh(2000);
                // Pull-down restarts at page 1 with a clearing flag, reusing every current filter
                // field.
                isRefresh = 1;
                pageNum = 1;
                getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more also closes its indicator on a fixed delay, not when the response
                // arrives.
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // Example: after the first page and two load-mores pageNum is 3. If that request
                // fails, onError in getEmployeesData sets it back to 2.
                pageNum = pageNum + 1;
                getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches the children of the org's own area. setData uses level to choose the column they
        // land in: PROVINCE fills cities, CITY fills areas, COUNTY fills streets.
        getAddressData(levelAreaCode, level);
        //服务类型
        initServiceType();
        //经营分类
        initBusinessClassification();
        //店铺标签
        initShopLabel();
        //经营状态
        stateBean.add(new HealthCertificateBean("正常营业"));
        stateBean.add(new HealthCertificateBean("停顿整改"));
        stateBean.add(new HealthCertificateBean("已注销"));
        //企业预警
        earlyWarningBean.add(new HealthCertificateBean("有企业预警"));
        earlyWarningBean.add(new HealthCertificateBean("无企业预警"));

        //是否是冷链
        coldChainBean.add(new HealthCertificateBean("是冷链企业"));
        coldChainBean.add(new HealthCertificateBean("不是冷链企业"));

        //关联经营场所
        relationBean.add(new HealthCertificateBean("有关联经营场所"));
        relationBean.add(new HealthCertificateBean("无关联经营场所"));
        // First page, with every filter field still null and areaCode equal to the org's level
        // code.
        getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
    }

    /**
     * Requests one page of shops. The parameters shadow the fields of the same names, while
     * labelId and businessCategoryId are read straight from the fields. The text filters are first
     * translated into the codes sent as query parameters. On success the body goes to setDate; on
     * failure the page counter may be rolled back.
     */
    private void getEmployeesData(int pageNum, int pageSize, String areaCode, String labelGroup, String businessClassificationName, String labelName, String healthCertificateName, String checkInTimeName, String coldName, String relationName) {
        final HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> map1 = new HashMap<>();
        String returnId, cold, main;
        // Example: coldName "不是冷链企业" gives cold "1", and "是冷链企业" gives "0". Any other value,
        // including null after a clear, gives null.
        if ("是冷链企业".equals(coldName)) {
            cold = "0";
        } else if ("不是冷链企业".equals(coldName)) {
            cold = "1";
        } else {
            cold = null;
        }
        //经营状态
        if ("已注销".equals(healthCertificateName)) {
            map.put("delFlag", "1");
        }
        //企业预警
        if ("有企业预警".equals(checkInTimeName)) {
            returnId = "1";
        } else if ("无企业预警".equals(checkInTimeName)) {
            returnId = "0";
        } else {
            returnId = null;
        }
        //关联经营场所
        if ("有关联经营场所".equals(relationName)) {
            main = "1";
        } else if ("无关联经营场所".equals(relationName)) {
            main = "0";
        } else {
            main = null;
        }

        map.put("areaCode", areaCode);//地址
        map.put("businessTypeId",labelId);
        map.put("businessCategoryId", businessCategoryId);
        map.put("labelGroup", labelGroup);//服务类型
        map.put("warnNum", returnId);//企业预警
        map.put("isCold", cold);//冷链企业
        map.put("totalShop", main);//关联经营场所
        map.put("dn", "食安学堂-店铺查询");

        map1.put("pageNum", pageNum);
        map1.put("pageSize", pageSize);
        map1.put("params", map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map1));
        // The dialog is hidden in both onSuccess and onError, so each request that completes
        // closes the dialog it opened.
        showWaitingDialog("请求中。。。");
        // A GET with no caching, so each refresh hits the server. The token goes in a Bearer
        // Authorization header here, while the option lists send it as an access_token query
        // parameter.
        OkGo.<String>get("https://service.example/api/datafactory/data-view/fetch-json")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("pageNo", pageNum)
                .params("pageSize", pageSize)
                .params("dn", "食安学堂-店铺查询")
                .params("areaCode", areaCode)
                .params("businessTypeId",labelId)
                .params("businessCategoryId",businessCategoryId)
                .params("labelGroup", labelGroup)//服务类型
                .params("warnNum", returnId)//企业预警
                .params("isCold", cold)//冷链企业
                .params("totalShop", main)//关联经营场所

                .params("orgId", spUtils.getString("ORG_ID"))
                .params("userId", spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签多条件查询企业：" + response.body());
                        hideWaitingDialog();
                        // Parsing and list updates happen in setDate, which reads isRefresh to
                        // decide between replacing and appending.
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // The parameter pageNum is the page this request asked for, and
                        // BusinessShopActivity.this.pageNum is the live counter. The counter is
                        // decremented only when it still equals the failed page and that page is
                        // above 1. Example: a failed load-more of page 3 sets the counter to 2,
                        // and the next load-more asks for 3 again. If a refresh has meanwhile
                        // reset the counter to 1, it is left alone.
                        if (pageNum > 1 && BusinessShopActivity.this.pageNum == pageNum) {
                            BusinessShopActivity.this.pageNum = pageNum - 1;
                        }
                        ToastUtils.show(BusinessShopActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Expects an object with totalSize and a data array of rows, each carrying org_id, org_name,
     * area_name, address, logo and name_cn. Missing totalSize shows 0, but a missing data array or
     * row key throws and ends in the catch block.
     */
    private void setDate(String body) {
        try {
            // Clearing comes before parsing, so a refresh whose body then fails to parse leaves
            // the list empty.
            if (isRefresh == 1) {
                content.clear();
            }
            JSONObject jsonObject = new JSONObject(body);
            // optInt yields 0 when totalSize is absent or not numeric, so the header then reads
            // zero shops.
            int totalSize = jsonObject.optInt("totalSize");
            tv_sizi.setText("本区域内" + totalSize + "家企业");
            // getJSONArray and getString throw JSONException when a key is absent. Rows already
            // added stay in content and the rest of the page is skipped.
            JSONArray data_json = jsonObject.getJSONArray("data");
            for (int i = 0; i < data_json.length(); i++) {
                String org_id = data_json.getJSONObject(i).getString("org_id");
                String orgName = data_json.getJSONObject(i).getString("org_name");
                String area_name = data_json.getJSONObject(i).getString("area_name");
                String address = data_json.getJSONObject(i).getString("address");
                String logo = data_json.getJSONObject(i).getString("logo");
                String labelName = data_json.getJSONObject(i).getString("name_cn");

                BusinessShopListBean bean = new BusinessShopListBean();
                bean.setOrgId(StringUtils.nullString(org_id));
                bean.setOrgName(StringUtils.nullString(orgName));
                // The shown address is area name plus street address, joined with no separator,
                // each passed through nullString first.
                bean.setOrgAddress(StringUtils.nullString(area_name) + StringUtils.nullString(address));
                bean.setOrgLogo(StringUtils.nullString(logo));
                bean.setOrgLabel(StringUtils.nullString(labelName));
                content.add(bean);
            }
            // Empty-state layout and list swap visibility based on the whole accumulated content,
            // not just this page.
            if (content.size() == 0) {
                llLayout.setVisibility(View.VISIBLE);
                lvShopCertificate.setVisibility(View.GONE);
            } else {
                llLayout.setVisibility(View.GONE);
                lvShopCertificate.setVisibility(View.VISIBLE);
            }
            commonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Reached by any parse failure. It shows a toast and the empty-state layout, and does
            // not notify the adapter.
            ToastUtils.toastCenter(this, getString(R.string.tv_err));
            llLayout.setVisibility(View.VISIBLE);
            lvShopCertificate.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    //店铺标签
    private void initShopLabel() {
        // Loads the shop label options used by the first grid of the label popup. The token
        // travels as an access_token query parameter.
        OkGo.<String>get("https://service.example/api/admin/business-type/findAll")
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取企业标签=" + response.body());
                        // Parsing and error-code handling are in setLabelData.
                        setLabelData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(BusinessShopActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Parses the wrapper {code, msg, data}. The code is cast to int, so a non-integer code throws
     * and is swallowed by the catch with only a stack trace.
     */
    private void setLabelData(String body) {

        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // Code 200 fills isLabelBeans. 500 shows a generic error, 601 shows the server's msg,
            // 400 shows a fixed password message, and 401 forces a re-login. Any other code does
            // nothing.
            switch ((int) jsonObject.get("code")) {
                // Entries are appended without clearing isLabelBeans, so every successful call
                // adds its rows to whatever is already there.
                case 200:
                    JSONArray data_json = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data_json.length(); i++) {
                        String businessTypeId = data_json.getJSONObject(i).getString("businessTypeId");
                        String nameCn = data_json.getJSONObject(i).getString("nameCn");
                        IsLabelBean isLabelBean = new IsLabelBean();
                        isLabelBean.setBusinessTypeId(businessTypeId);
                        isLabelBean.setNameCn(nameCn);
                        isLabelBeans.add(isLabelBean);
                    }
                    break;
                case 500:
                    ToastUtils.show(BusinessShopActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(BusinessShopActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(BusinessShopActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // On 401 the login flag is stored as false and a dialog is shown with the stored
                // phone.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(BusinessShopActivity.this, spUtils.getString("PHONE"));
                    // Tapping the dialog opens the login screen, then finishes every activity
                    // tracked by ActivityCollector.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(BusinessShopActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //经营分类
    private void initBusinessClassification() {
        // Loads the business classification options shown in the classification popup. Results are
        // handled by setBusinessClassificationData.
        OkGo.<String>get("https://service.example/api/admin/business-category/findAll")
                .cacheMode(CacheMode.NO_CACHE)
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
                        ToastUtils.show(BusinessShopActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Same wrapper and code handling as setLabelData. On 200 each row's nameCn and
     * businessCategoryId become one BusinessClassificationBean.
     */
    private void setBusinessClassificationData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            switch ((int) jsonObject.get("code")) {
                case 200:
                    JSONArray data_json = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data_json.length(); i++) {
                        String nameCn = data_json.getJSONObject(i).getString("nameCn");
                        String id = data_json.getJSONObject(i).getString("businessCategoryId");
                        BusinessClassificationBean bean = new BusinessClassificationBean();
                        // Every option starts unchecked. The popup's single-select handler is what
                        // sets a check later.
                        bean.setCheck(false);
                        bean.setNameCn(nameCn);
                        bean.setBusinessCategoryId(id);
                        businessClassificationBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(BusinessShopActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(BusinessShopActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(BusinessShopActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(BusinessShopActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(BusinessShopActivity.this, LoginActivity.class));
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
     * Loads the service type groups shown in the service type popup. Results are handled by
     * setServiceTypeData.
     */
    private void initServiceType() {
        OkGo.<String>get("https://service.example/api/admin/business-type/findGroup")
                .cacheMode(CacheMode.NO_CACHE)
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
                        ToastUtils.show(BusinessShopActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Same wrapper and code handling as setLabelData. On 200 only the labelGroup string of each
     * row is kept.
     */
    private void setServiceTypeData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            switch ((int) jsonObject.get("code")) {
                case 200:
                    JSONArray data_json = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data_json.length(); i++) {
                        // The labelGroup string is stored as is and later sent unchanged as the
                        // labelGroup filter.
                        String nameCn = data_json.getJSONObject(i).getString("labelGroup");
                        ServiceTypeBean bean = new ServiceTypeBean();
                        bean.setCheck(false);
                        bean.setLabelGroup(nameCn);
                        serviceTypeBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(BusinessShopActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(BusinessShopActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(BusinessShopActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(BusinessShopActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(BusinessShopActivity.this, LoginActivity.class));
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
        // The convert body reads rows from content by position instead of using the passed object,
        // so content must stay the adapter's backing list.
        commonAdapter = new CommonAdapter(this, content, R.layout.item_search_shop) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.shop_name, StringUtils.nullString(content.get(position).getOrgName()));
                holder.setText(R.id.shop_address, StringUtils.nullString(content.get(position).getOrgAddress()));
                holder.setText(R.id.shop_label, StringUtils.nullString(content.get(position).getOrgLabel()));
                // While loading, and when the logo URL fails or is empty, the default picture is
                // shown.
                Glide.with(mContext).load(content.get(position).getOrgLogo()).centerCrop()
                        .placeholder(R.drawable.iv_picture_default) //占位符
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.shop_logo));
            }
        };
        lvShopCertificate.setAdapter(commonAdapter);
        // The row position indexes content directly. The ListView shows no header views here, so
        // positions line up with rows.
        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BusinessShopActivity.this, ShopDetailsActivity.class);
                intent.putExtra("orgId", content.get(position).getOrgId());
                startActivity(intent);
            }
        });
        // Region selection is refused for "DISTRICT" level users; every other level opens the
        // three-column picker.
        tv_address.setOnClickListener(v -> {
            if ("DISTRICT".equals(level)) {
                Toast.makeText(this, "街道监管不能选择区域", Toast.LENGTH_SHORT).show();
            } else {
                showRegionPop();
            }
        });
        // Service type, business classification and the other labels each open their own popup,
        // built fresh on every tap.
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

    /**
     * Opens the combined label popup below ll_content and shows vLine until the popup is
     * dismissed.
     */
    private void showLabelPop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getLabelView();
        // Focusable popup that matches the parent width and wraps its content height.
        laberlPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup dismiss it.
        laberlPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measures with unspecified specs so the popup's natural width is known before it is
        // shown.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int h = ll_content.getWidth();
        // The result is used as the x offset that centres the popup under ll_content. Example:
        // ll_content 1080 px wide and popup measured at 600 px gives 540 - 300 = 240.
        int offy = h / 2 - popupWidth / 2;
        laberlPopupWindow.showAsDropDown(ll_content, offy, 0);
        laberlPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        // Hiding the divider on dismiss covers every way the popup closes: the confirm button, an
        // outside touch or the back key.
        laberlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    //经营分类
    private void showBusinessClassificationPop() {
        // Same layout and dismiss handling as showLabelPop, with the classification grid as
        // content.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getPopupWindowContentView();
        mBusinessClassificationPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mBusinessClassificationPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int h = ll_content.getWidth();
        int offy = h / 2 - popupWidth / 2;
        mBusinessClassificationPopupWindow.showAsDropDown(ll_content, offy, 0);
        mBusinessClassificationPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        mBusinessClassificationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the classification grid with three columns. A tap checks one option. Clear resets the
     * selection and its fields without querying. Confirm stores the checked option and reloads
     * page 1.
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_personal_business_classification_menu, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyc);
        Button btClear = contentView.findViewById(R.id.bt_clear);
        Button btDetermine = contentView.findViewById(R.id.bt_determine);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);


        // The adapter wraps the shared businessClassificationBeans list, so check flags set in an
        // earlier popup show up again when it reopens.
        com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean> serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean>(this, businessClassificationBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, BusinessClassificationBean bean) {
                TextView textView = (TextView) holder.getView(R.id.tv_user_name);
                // Checked options are drawn in the primary colour with the tick icon visible.
                // Unchecked ones use the normal word colour with the tick hidden.
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getNameCn());
            }
        };
        recyclerView.setAdapter(serviceTypeCommonAdapter);
        // A long press is consumed and does nothing.
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Single selection: tapping position 2 of 5 leaves only index 2 checked and
                // unchecks the other four.
                for (int i = 0; i < businessClassificationBeans.size(); i++) {
                    if (i == position) {
                        businessClassificationBeans.get(i).setCheck(true);
                    } else {
                        businessClassificationBeans.get(i).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }
        });

        // Clear also nulls the filter fields and resets the heading text. It neither dismisses the
        // popup nor queries, so the list updates only after confirm or a refresh.
        btClear.setOnClickListener(v -> {
            for (int i = 0; i < businessClassificationBeans.size(); i++) {
                businessClassificationBeans.get(i).setCheck(false);
            }
            businessCategoryId = null;
            businessClassificationName = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_business_classification.setText("经营分类");
        });
        btDetermine.setOnClickListener(v -> {
            // At most one option is checked because of the single-select handler. If none is, the
            // fields keep their previous values.
            for (int i = 0; i < businessClassificationBeans.size(); i++) {
                if (businessClassificationBeans.get(i).isCheck()) {
                    businessClassificationName = businessClassificationBeans.get(i).getNameCn();
                    businessCategoryId = businessClassificationBeans.get(i).getBusinessCategoryId();
                }
            }
            // The heading text changes only when a name is set. After a clear it already shows the
            // default heading.
            if (businessClassificationName != null) {
                tv_business_classification.setText(StringUtils.nullString(businessClassificationName));
            }
            // The popup is dismissed before the query, and the query restarts at page 1 with
            // clearing on.
            mBusinessClassificationPopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return contentView;
    }


    /**
     * 显示pop窗
     */
    private void showRegionPop() {
        // Same layout and dismiss handling as showLabelPop, with the three-column region picker as
        // content.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getWregionView();
        addressPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        addressPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int h = ll_content.getWidth();
        int offy = h / 2 - popupWidth / 2;
        addressPopupWindow.showAsDropDown(ll_content, offy, 0);


        addressPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        //添加pop窗口关闭事件
        addressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    //服务类型
    private void showServiceTypePop() {
        // Same layout and dismiss handling as showLabelPop, with the service type grid as content.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getServiceTypePopupWindowContentView();
        mServiceTypePopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mServiceTypePopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int h = ll_content.getWidth();
        int offy = h / 2 - popupWidth / 2;
        mServiceTypePopupWindow.showAsDropDown(ll_content, offy, 0);
        mServiceTypePopupWindow.setAnimationStyle(R.style.TopPopAnim);
        mServiceTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Service type popup with the same single-select, clear and confirm behaviour as the
     * classification popup, acting on serviceTypeBeans and labelGroup.
     */
    private View getServiceTypePopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_service_type_menu, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyc);
        Button btClear = contentView.findViewById(R.id.bt_clear);
        Button btDetermine = contentView.findViewById(R.id.bt_determine);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);


        com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean> serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean>(this, serviceTypeBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, ServiceTypeBean bean) {
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getLabelGroup());
            }
        };
        recyclerView.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Single selection over serviceTypeBeans. Only the tapped index stays checked.
                for (int i = 0; i < serviceTypeBeans.size(); i++) {
                    if (i == position) {
                        serviceTypeBeans.get(i).setCheck(true);
                    } else {
                        serviceTypeBeans.get(i).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }
        });

        // Clear nulls labelGroup and restores the heading, but does not query.
        btClear.setOnClickListener(v -> {
            for (int i = 0; i < serviceTypeBeans.size(); i++) {
                serviceTypeBeans.get(i).setCheck(false);
            }
            labelGroup = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_service_type.setText("服务类型");
        });
        // labelGroup takes the checked group's text. If nothing is checked it keeps its earlier
        // value.
        btDetermine.setOnClickListener(v -> {
            for (int i = 0; i < serviceTypeBeans.size(); i++) {
                if (serviceTypeBeans.get(i).isCheck()) {
                    labelGroup = serviceTypeBeans.get(i).getLabelGroup();
                }
            }
            // The heading text is updated only when a group is selected.
            if (labelGroup != null) {
                tv_service_type.setText(StringUtils.nullString(labelGroup));
            }
            mServiceTypePopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return contentView;
    }

    /**
     * Builds the combined label popup: shop labels, the hidden operating-state grid, early
     * warning, cold chain and related premises. Each grid is single-select on its own list, and
     * one confirm applies all five choices together.
     */
    private View getLabelView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_label_type_menu_shop, null);
        RciewForScrollView recyclerView = contentView.findViewById(R.id.recyc);
        RciewForScrollView rvHealthCertificate = contentView.findViewById(R.id.rv_health_certificate);
        TextView tvHealthCertificate = contentView.findViewById(R.id.tv_health_certificate);
        RciewForScrollView recyclerViewRegisterAddress = contentView.findViewById(R.id.rv_check_in_time);
        RciewForScrollView recyclerViewIsColdChain = contentView.findViewById(R.id.rv_check_in_cold);
        RciewForScrollView recyclerViewIsUseAutonomous = contentView.findViewById(R.id.rv_check_in_relation);
        Button btClear = contentView.findViewById(R.id.bt_clear);
        Button btDetermine = contentView.findViewById(R.id.bt_determine);

        // The operating-state grid and its title are hidden, but stateBean is still read on
        // confirm.
        rvHealthCertificate.setVisibility(View.GONE);
        tvHealthCertificate.setVisibility(View.GONE);

        // Each grid disables vertical scrolling so it lays out its full height and scrolling is
        // left to the containing view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager gridLayoutManagerHealthCertificate = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager gridLayoutManagerRegisterAddress = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager gridLayoutManagerIsColdChain = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager gridLayoutManagerIsUseAutonomous = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        // Label grid adapter over the shared isLabelBeans list. It is local, so only the listeners
        // created in this call can notify it.
        com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean> LaberlCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean>(this, isLabelBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, IsLabelBean bean) {
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getNameCn());
            }
        };
        recyclerView.setAdapter(LaberlCommonAdapter);
        // Single selection within the label list. Picking a label unchecks the other labels but
        // leaves the other grids alone.
        LaberlCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < isLabelBeans.size(); i++) {
                    if (i == position) {
                        isLabelBeans.get(i).setCheck(true);
                    } else {
                        isLabelBeans.get(i).setCheck(false);
                    }
                }
                LaberlCommonAdapter.notifyDataSetChanged();
            }
        });

        //经营状态（列表已隐藏）
        rvHealthCertificate.setLayoutManager(gridLayoutManagerHealthCertificate);
        // Operating-state adapter. Its grid is hidden, so its click handler runs only if the grid
        // is shown.
        stateAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, stateBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean bean) {
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getNameCn());
            }
        };
        rvHealthCertificate.setAdapter(stateAdapter);

        // Single selection within stateBean, same rule as the other grids.
        stateAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < stateBean.size(); i++) {
                    if (i == position) {
                        stateBean.get(i).setCheck(true);
                    } else {
                        stateBean.get(i).setCheck(false);
                    }
                }
                stateAdapter.notifyDataSetChanged();
            }
        });
        //企业预警
        recyclerViewRegisterAddress.setLayoutManager(gridLayoutManagerRegisterAddress);
        // Early-warning grid. The chosen text goes into checkInTimeName on confirm.
        earlyWarningAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, earlyWarningBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean bean) {
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getNameCn());
            }
        };
        recyclerViewRegisterAddress.setAdapter(earlyWarningAdapter);
        earlyWarningAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < earlyWarningBean.size(); i++) {
                    if (i == position) {
                        earlyWarningBean.get(i).setCheck(true);
                    } else {
                        earlyWarningBean.get(i).setCheck(false);
                    }
                }
                earlyWarningAdapter.notifyDataSetChanged();
            }
        });
        //是否冷链
        recyclerViewIsColdChain.setLayoutManager(gridLayoutManagerIsColdChain);
        // Cold-chain grid. The chosen text goes into coldName on confirm.
        coldChainAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, coldChainBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean bean) {
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getNameCn());
            }
        };
        recyclerViewIsColdChain.setAdapter(coldChainAdapter);
        coldChainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < coldChainBean.size(); i++) {
                    if (i == position) {
                        coldChainBean.get(i).setCheck(true);
                    } else {
                        coldChainBean.get(i).setCheck(false);
                    }
                }
                coldChainAdapter.notifyDataSetChanged();
            }
        });
        //关联经营场所
        recyclerViewIsUseAutonomous.setLayoutManager(gridLayoutManagerIsUseAutonomous);
        // Related-premises grid. The chosen text goes into relationName on confirm.
        relationAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, relationBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean bean) {
                if (bean.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, bean.getNameCn());
            }
        };
        recyclerViewIsUseAutonomous.setAdapter(relationAdapter);
        relationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < relationBean.size(); i++) {
                    if (i == position) {
                        relationBean.get(i).setCheck(true);
                    } else {
                        relationBean.get(i).setCheck(false);
                    }
                }
                relationAdapter.notifyDataSetChanged();
            }
        });
        // Clear unchecks all five lists and nulls their filter fields. It does not dismiss the
        // popup or query, so results change only on confirm or a refresh.
        btClear.setOnClickListener(v -> {
            for (int i = 0; i < isLabelBeans.size(); i++) {
                isLabelBeans.get(i).setCheck(false);
            }
            for (int i = 0; i < stateBean.size(); i++) {
                stateBean.get(i).setCheck(false);
            }
            for (int i = 0; i < earlyWarningBean.size(); i++) {
                earlyWarningBean.get(i).setCheck(false);
            }
            for (int i = 0; i < coldChainBean.size(); i++) {
                coldChainBean.get(i).setCheck(false);
            }
            for (int i = 0; i < relationBean.size(); i++) {
                relationBean.get(i).setCheck(false);
            }


            // Both the label display name and its id are cleared. The query sends labelId as
            // businessTypeId.
            labelName = null;
            labelId = null;//标签id
            healthCertificateName = null;
            checkInTimeName = null;
            coldName = null;
            relationName = null;
            coldChainAdapter.notifyDataSetChanged();
            LaberlCommonAdapter.notifyDataSetChanged();
            stateAdapter.notifyDataSetChanged();
            earlyWarningAdapter.notifyDataSetChanged();
            relationAdapter.notifyDataSetChanged();
        });
        // Confirm copies each grid's checked option into its field. A grid with nothing checked
        // keeps its previous value unless clear ran first.
        btDetermine.setOnClickListener(v -> {
            for (int i = 0; i < isLabelBeans.size(); i++) {
                if (isLabelBeans.get(i).isCheck()) {
                    labelName = isLabelBeans.get(i).getNameCn();
                    labelId = isLabelBeans.get(i).getBusinessTypeId();
                }
            }
            // The checked state option feeds healthCertificateName, which getEmployeesData
            // compares against "已注销".
            for (int i = 0; i < stateBean.size(); i++) {
                if (stateBean.get(i).isCheck()) {
                    healthCertificateName = stateBean.get(i).getNameCn();
                }
            }
            for (int i = 0; i < earlyWarningBean.size(); i++) {
                if (earlyWarningBean.get(i).isCheck()) {
                    checkInTimeName = earlyWarningBean.get(i).getNameCn();
                }
            }

            for (int i = 0; i < coldChainBean.size(); i++) {
                if (coldChainBean.get(i).isCheck()) {
                    coldName = coldChainBean.get(i).getNameCn();
                }
            }
            for (int i = 0; i < relationBean.size(); i++) {
                if (relationBean.get(i).isCheck()) {
                    relationName = relationBean.get(i).getNameCn();
                }
            }
            // The popup is dismissed, then page 1 is requested with clearing on, using every
            // filter field including those set by the other popups.
            laberlPopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return contentView;
    }

    /**
     * Fetches the child areas of areaId. areaLevel names the level of areaId itself, and setData
     * uses it to decide which column receives the children. The response is a bare JSON array, not
     * the code/msg wrapper.
     */
    public void getAddressData(String areaId, String areaLevel) {
        OkGo.<String>get("https://service.example/api/basedata/area/findAreaByParentId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("areaId", areaId)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取省级地址" + response.body());
                        // areaLevel is captured by the callback, so parallel fetches for different
                        // levels each fill their own column.
                        setData(response.body(), areaLevel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        Toast.makeText(BusinessShopActivity.this, getString(R.string.err_http), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the three-column region picker. Its adapters are reassigned on each open but wrap the
     * same field lists, so earlier loaded items and check marks persist.
     */
    private View getWregionView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_address_pop, null);
        ListView lvCity = contentView.findViewById(R.id.lv_city);
        ListView lvArea = contentView.findViewById(R.id.lv_area);
        ListView lvStree = contentView.findViewById(R.id.lv_stree);
        // Each column draws its checked item in the primary colour, using the check flag stored on
        // the AddressBean.
        cityCommonAdapter = new CommonAdapter(this, cityListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_address, cityListAddress.get(position).getAreaName());
                if (cityListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };
        areaCommonAdapter = new CommonAdapter(this, areaListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_address, areaListAddress.get(position).getAreaName());
                if (areaListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };
        streeCommonAdapter = new CommonAdapter(this, streeListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_address, streeListAddress.get(position).getAreaName());
                if (streeListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };

        // CITY users start at the area column and COUNTY users at the street column, because the
        // first fetch filled that column from their own area.
        if ("CITY".equals(level)) {
            //城市
            lvCity.setVisibility(View.GONE);
        } else if ("COUNTY".equals(level)) {
            //区县
            lvCity.setVisibility(View.GONE);
            lvArea.setVisibility(View.GONE);
        }
        // Adapters are attached after the visibility changes. Hidden columns still get adapters
        // but cannot be tapped.
        lvCity.setAdapter(cityCommonAdapter);
        lvArea.setAdapter(areaCommonAdapter);
        lvStree.setAdapter(streeCommonAdapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a city empties the area and street columns before the new areas arrive,
                // so no stale children stay on screen.
                areaListAddress.clear();
                streeListAddress.clear();
                // areaCode changes at tap time, before confirm. Dismissing the popup without
                // confirming still leaves the new region in place for later queries.
                areaCode = cityListAddress.get(position).getId();
                area = cityListAddress.get(position).getAreaName();
                // Passing "CITY" makes setData clear and refill areaListAddress with this city's
                // children.
                getAddressData(cityListAddress.get(position).getId(), "CITY");
                for (int i = 0; i < cityListAddress.size(); i++) {
                    if (position == i) {
                        cityListAddress.get(i).setCheck(true);
                    } else {
                        cityListAddress.get(i).setCheck(false);
                    }
                }
                cityCommonAdapter.notifyDataSetChanged();
            }
        });
        // Picking an area empties the street column and fetches its streets with level "COUNTY".
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                streeListAddress.clear();
                areaCode = areaListAddress.get(position).getId();
                area = areaListAddress.get(position).getAreaName();
                getAddressData(areaListAddress.get(position).getId(), "COUNTY");
                for (int i = 0; i < areaListAddress.size(); i++) {
                    if (position == i) {
                        areaListAddress.get(i).setCheck(true);
                    } else {
                        areaListAddress.get(i).setCheck(false);
                    }
                }
                areaCommonAdapter.notifyDataSetChanged();
            }
        });
        // Streets are the last level, so a tap only records the region and moves the check mark,
        // with no fetch.
        lvStree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaCode = streeListAddress.get(position).getId();
                area = streeListAddress.get(position).getAreaName();
                for (int i = 0; i < streeListAddress.size(); i++) {
                    if (position == i) {
                        streeListAddress.get(i).setCheck(true);
                    } else {
                        streeListAddress.get(i).setCheck(false);
                    }
                }
                streeCommonAdapter.notifyDataSetChanged();
            }
        });


        Button btClear = contentView.findViewById(R.id.bt_clear);
        Button btDetermine = contentView.findViewById(R.id.bt_determine);
        // Clear unchecks every column and resets areaCode to the org's own area, but keeps the
        // loaded lists and does not query.
        btClear.setOnClickListener(v -> {
            for (int i = 0; i < cityListAddress.size(); i++) {
                cityListAddress.get(i).setCheck(false);
            }
            for (int i = 0; i < areaListAddress.size(); i++) {
                areaListAddress.get(i).setCheck(false);
            }
            for (int i = 0; i < streeListAddress.size(); i++) {
                streeListAddress.get(i).setCheck(false);
            }
            cityCommonAdapter.notifyDataSetChanged();
            areaCommonAdapter.notifyDataSetChanged();
            streeCommonAdapter.notifyDataSetChanged();
            // Resetting to levelAreaCode, rather than null, keeps the query limited to the org's
            // own area.
            areaCode = levelAreaCode;
        });
        // Confirm uses whichever region was tapped last, at any depth, with all other filters
        // unchanged.
        btDetermine.setOnClickListener(v -> {
            pageNum = 1;
            isRefresh = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessClassificationName, labelName, healthCertificateName, checkInTimeName, coldName, relationName);
            // Dismissing after the request starts is enough, because the popup does not affect the
            // request.
            addressPopupWindow.dismiss();
        });


        return contentView;
    }

    /**
     * Adds the fetched child areas to one column picked by level. PROVINCE appends to cities
     * without clearing; CITY and COUNTY clear their column first.
     */
    public void setData(String body, String level) {
        try {
            // A body that is not a JSON array throws JSONException, which the catch only prints.
            JSONArray jsonArray = new JSONArray(body);
            // The clear and notify run before the loop, so an empty response still visibly empties
            // the column.
            if ("CITY".equals(level)) {
                areaListAddress.clear();
                if (areaCommonAdapter != null) {
                    areaCommonAdapter.notifyDataSetChanged();
                }
            } else if ("COUNTY".equals(level)) {
                streeListAddress.clear();
                if (streeCommonAdapter != null) {
                    streeCommonAdapter.notifyDataSetChanged();
                }
            }
            // Each element needs areaName and id. A missing key stops the loop, and the items
            // added so far stay in the column.
            for (int i = 0; i < jsonArray.length(); i++) {
                String areaName = jsonArray.getJSONObject(i).getString("areaName");
                String id = jsonArray.getJSONObject(i).getString("id");
                Log.e("areaName", areaName);
                AddressBean bean = new AddressBean();
                bean.setAreaName(areaName);
                bean.setId(id);
                // Only PROVINCE, CITY and COUNTY are handled. For any other level, such as
                // DISTRICT, the parsed items are dropped.
                if ("PROVINCE".equals(level)) {
                    cityListAddress.add(bean);
                } else if ("CITY".equals(level)) {
                    areaListAddress.add(bean);
                    // The adapter is notified for each added item, and only if the region popup
                    // has been opened at least once.
                    if (areaCommonAdapter != null) {
                        areaCommonAdapter.notifyDataSetChanged();
                    }
                } else if ("COUNTY".equals(level)) {
                    streeListAddress.add(bean);
                    if (streeCommonAdapter != null) {
                        streeCommonAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Other runtime exceptions from parsing propagate
            // to the network callback.
            e.printStackTrace();
        }
    }
}
