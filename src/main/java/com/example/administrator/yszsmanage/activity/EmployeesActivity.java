/*
 * Shows a paged, filterable list of staff that belong to the logged-in organisation, and opens a
 * detail screen for a tapped person. Startup reads the organisation id, level and area code from
 * SPUtils, then loads the region, service type, business classification and business label options
 * over HTTP and fetches page one of staff. Four drop-down popups each keep a single-choice
 * selection in shared fields. Each confirm button resets paging and refetches with every current
 * filter, so the filters combine. Pull-to-refresh replaces the list and load-more appends the next
 * page, both through getEmployeesData and setDate, and isRefresh switches between the two modes.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.administrator.yszsmanage.bean.EmployeesBean;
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
 * @Description:    企业员工
 */
public class EmployeesActivity extends BaseActivity {
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_business_classification)
    TextView tv_business_classification;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_sizi)
    TextView tv_sizi;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Assigned in initView; each fetch method reads TOKEN from it, so it must be set before any
     * request is made.
     */
    private SPUtils spUtils;
    /**
     * Each popup field holds the most recently built window, and the confirm handlers dismiss
     * through these fields; a new window and content view are built every time a popup opens.
     */
    private PopupWindow addressPopupWindow;
    private PopupWindow laberlPopupWindow;
    private PopupWindow mBusinessClassificationPopupWindow,mServiceTypePopupWindow;
    /**
     * commonAdapter feeds the staff ListView from content. The three address adapters are created
     * only when the region popup is built and stay null until then, which is why setData checks
     * them before notifying.
     */
    private CommonAdapter commonAdapter, cityCommonAdapter, areaCommonAdapter, streeCommonAdapter;
    /**
     * Staff rows shown in the list; setDate clears it on refresh and appends to it on load-more.
     */
    private List<EmployeesBean> content = new ArrayList<>();
    /**
     * 1 makes the next setDate clear content before adding rows (refresh or a new filter); 0 makes
     * it append (load-more).
     */
    private int isRefresh = 0;
    /**
     * Page currently shown, starting at 1; load-more pre-increments it and a failed page request
     * steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String org_id;//登录获取的id
    private String level;//等级表示：省、市、区县、街道
    /**
     * Starts as ORG_LEVEL_CODE and follows the last region row tapped, while levelAreaCode keeps
     * the login value that the region clear button restores.
     */
    private String areaCode;//地区编码
    private String levelAreaCode;//创建登录获取的地区编码
    /**
     * Sent as the labelGroup query parameter; null means no service type filter.
     */
    private String labelGroup;//企业标签分组名称---》服务类型

    /**
     * Sent as otName; chosen in the label popup.
     */
    private String labelName;//企业标签名称
    private String labelId;//企业标签id

    /**
     * Holds the chosen option text, 有健康证 or 无健康证, which getEmployeesData turns into isHealth 1 or
     * 0.
     */
    private String healthCertificateName;//健康证
    /**
     * Holds one of the day counts 5, 10, 15 or 30 as text, and is sent unchanged as addTime.
     */
    private String checkInTimeName;//入驻时间
    /**
     * Sent as businessTypeCertTypeId; set from the business classification popup.
     */
    private String businessCategoryId;//经营类型
    private String businessClassificationName;

    /**
     * Option lists for the popups. Each bean carries its own check flag, and the item-click
     * handlers leave only the tapped entry of a list checked.
     */
    List<IsLabelBean> isLabelBeans = new ArrayList<>();
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> healthCertificateAdapter;
    /**
     * Health certificate options; two fixed entries added in initData.
     */
    List<HealthCertificateBean> healthCertificateBeans = new ArrayList<>();
    /**
     * Check-in time options holding day counts, fixed in initData and reused through the
     * HealthCertificateBean type.
     */
    List<HealthCertificateBean> checkInTimeBeans = new ArrayList<>();
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> checkInTimeAdapter;
    List<BusinessClassificationBean> businessClassificationBeans = new ArrayList<>();
    List<ServiceTypeBean> serviceTypeBeans = new ArrayList<>();

    /**
     * Region levels below the login level: setData puts PROVINCE children in cityListAddress, CITY
     * children in areaListAddress and COUNTY children in streeListAddress.
     */
    List<AddressBean> cityListAddress = new ArrayList<>();
    List<AddressBean> areaListAddress = new ArrayList<>();
    List<AddressBean> streeListAddress = new ArrayList<>();
    /**
     * Name of the last region row tapped; written by the three region list handlers.
     */
    private String area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employees;
    }

    @Override
    protected void setTitleBar() {
        // Action 1 closes the screen; action 4 opens SearchEmployeesActivity instead of filtering
        // here.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action==1){
                    finish();
                }
                if(action==4){//搜索
                    goTo(SearchEmployeesActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Reads the login values saved in SPUtils. areaCode and levelAreaCode start equal, and
        // only areaCode changes when a region is picked.
        spUtils = getSPUtils();
        org_id = spUtils.getString("ORG_ID");
        level = spUtils.getString("LEVEL");
        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");
        areaCode=spUtils.getString("ORG_LEVEL_CODE");
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after a fixed 2000 ms delay, so the indicator does
                // not wait for the request to return.
                refreshlayout.finishRefresh(2000);
                // Refresh mode plus page 1 makes setDate replace the whole list with the first
                // page under the current filters.
                isRefresh = 1;
                pageNum=1;
                getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Like refresh, the load-more indicator closes after 2000 ms whatever the request
                // does.
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // pageNum is incremented before the call, e.g. from 1 to 2, so page 2 is requested
                // and appended on success; onError in getEmployeesData steps it back if that page
                // fails.
                getEmployeesData(++pageNum, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
            }
        });
    }

    @Override
    protected void initData() {
        // Children are requested for the login area code and level, so the first region list
        // filled is the one directly below the login level.
        getAddressData(levelAreaCode, level);
        // The three option requests run asynchronously and in no fixed order; their results only
        // fill lists that the popups read when they are opened.
        initServiceType();
        initBusinessClassification();
        initShopLabel();
        // The health and check-in options are built locally rather than fetched; the check-in
        // entries hold plain day counts that are later sent as addTime.
        healthCertificateBeans.add(new HealthCertificateBean("有健康证"));
        healthCertificateBeans.add(new HealthCertificateBean("无健康证"));

        checkInTimeBeans.add(new HealthCertificateBean("5"));
        checkInTimeBeans.add(new HealthCertificateBean("10"));
        checkInTimeBeans.add(new HealthCertificateBean("15"));
        checkInTimeBeans.add(new HealthCertificateBean("30"));

        // First page with every filter field still null and isRefresh at 0; appending is harmless
        // here because content starts empty.
        getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
    }

    /**
     * 根据地区编码获取地址
     */
    public void getAddressData(String areaId, final String level) {
        // Fetches the child areas of areaId with the token as a query parameter and no cache.
        // level is only passed through so that setData knows which list the children belong to. A
        // failure shows a toast and leaves the lists as they were.
        OkGo.<String>get("https://api.service.example/api/basedata/area/findAreaByParentId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("areaId", areaId)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取省级地址" + response.body());
                        setData(response.body(), level);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        Toast.makeText(EmployeesActivity.this, getString(R.string.err_http), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Parses a JSON array of objects with areaName and id into AddressBean entries and routes them
     * by levelType: PROVINCE appends to cityListAddress, CITY replaces areaListAddress, COUNTY
     * replaces streeListAddress, and DISTRICT adds nothing. The PROVINCE list is appended to
     * without being cleared first.
     */
    public void setData(String response, String levelType) {
        JSONArray jsonArray = null;
        String areaName, id;
        try {
            jsonArray = new JSONArray(response);
            // Clearing and notifying before parsing empties the dependent column at once, so
            // children of a previously tapped parent do not stay visible under the new one.
            if ("CITY".equals(levelType)) {
                areaListAddress.clear();
                if (areaCommonAdapter!=null){
                    areaCommonAdapter.notifyDataSetChanged();
                }
            } else if ("COUNTY".equals(levelType)) {
                streeListAddress.clear();
                if (streeCommonAdapter!=null){
                    streeCommonAdapter.notifyDataSetChanged();
                }
            }
            // org.json getString throws when a key is missing, so one incomplete entry stops the
            // loop; entries parsed before it stay in the list.
            for (int i = 0; i < jsonArray.length(); i++) {
                areaName = jsonArray.getJSONObject(i).getString("areaName");
                id = jsonArray.getJSONObject(i).getString("id");
                Log.e("areaName", areaName);
                AddressBean addressBean = new AddressBean();
                addressBean.setAreaName(areaName);
                addressBean.setId(id);
                if ("PROVINCE".equals(levelType)) {
                    cityListAddress.add(addressBean);
                } else if ("CITY".equals(levelType)) {
                    areaListAddress.add(addressBean);
                    // Notified for each entry, but only if getWregionView has already created the
                    // adapter; otherwise the list fills silently and is shown when the popup
                    // builds its adapters.
                    if (areaCommonAdapter!=null){
                        areaCommonAdapter.notifyDataSetChanged();
                    }
                } else if ("COUNTY".equals(levelType)) {
                    streeListAddress.add(addressBean);
                    if (streeCommonAdapter!=null){
                        streeCommonAdapter.notifyDataSetChanged();
                    }
                } else if ("DISTRICT".equals(levelType)) {

                }
            }
        } catch (JSONException e) {
            // A body that is not a JSON array, or an entry without areaName or id, ends here with
            // an error toast.
            ToastUtils.show(EmployeesActivity.this, getString(R.string.tv_err), false);
            e.printStackTrace();
        }
    }

    /**
     * 获取员工数据
     *
     * @param pageNum
     * @param pageSize
     * @param areaCode
     * @param registerIds
     */
    private void getEmployeesData(int pageNum, int pageSize, String areaCode, String registerIds, String labelGroups,String otNames,String isHealths,String addTime) {
        // Callers pass areaCode, labelGroup, businessCategoryId, labelName, healthCertificateName
        // and checkInTimeName in that order, and they go out as the query parameters areaCode,
        // labelGroup, businessTypeCertTypeId, otName, isHealth and addTime; the organisation id,
        // paging and the fixed dn value are added to every request.
        String isHealth=isHealths;
        // Maps the health text to the server flag: 有健康证 gives 1, any other non-null text (here
        // 无健康证) gives 0, and null stays null, meaning no health filter.
        if ("有健康证".equals(isHealths)){
            isHealth="1";
        }else if (isHealths!=null){
            isHealth="0";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgId", org_id);
        map.put("areaCode", areaCode);
        map.put("labelGroup", registerIds);
        map.put("businessTypeCertTypeId", labelGroups);
        map.put("otName", otNames);
        map.put("addTime",addTime);
        map.put("isHealth",isHealth);
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        map.put("dn", "机构人员查询");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The waiting dialog is hidden in both callbacks, so each request closes the dialog it
        // opened.
        showWaitingDialog("请求中...");
        // Authenticates with a Bearer token header, whereas the option and region requests pass
        // the token as an access_token parameter.
        OkGo.<String>get("https://api.service.example/api/datafactory/data-view/fetch-json")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization","Bearer "+spUtils.getString("TOKEN"))
                .params("orgId",org_id)
                .params("areaCode",areaCode)
                .params("labelGroup",registerIds)
                .params("businessTypeCertTypeId", labelGroups)
                .params("otName", otNames)
                .params("addTime",addTime)
                .params("isHealth",isHealth)
                .params("pageNo", pageNum)
                .params("pageSize", pageSize)
                .params("dn", "机构人员查询")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签多条件查询员工：" + response.body());
                        hideWaitingDialog();
                        // setDate reads isRefresh when the response arrives, not when the request
                        // was sent, so the mode set by the latest trigger decides whether rows are
                        // replaced or appended.
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // Inside this callback pageNum is the parameter and
                        // EmployeesActivity.this.pageNum is the field. The field is stepped back
                        // only if it still equals the failed page, so a refresh that has reset it
                        // to 1 in the meantime is kept. Example: load-more raises the field to 3,
                        // page 3 fails, the field returns to 2, and the next load-more asks for 3
                        // again.
                        if (pageNum > 1 && EmployeesActivity.this.pageNum == pageNum) {
                            EmployeesActivity.this.pageNum--;
                        }
                        ToastUtils.show(EmployeesActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Reads totalSize and the data array of staff objects into EmployeesBean rows. The empty
     * layout depends on the merged row count rather than on this page alone, so an empty load-more
     * page keeps the earlier rows visible.
     */
    private void setDate(String json) {
        // Refresh mode drops the old rows before the new page is added.
        if (isRefresh == 1) {
            content.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 when totalSize is missing, so the header then reports 0.
            int totalSize = jsonObject.optInt("totalSize");
            tv_sizi.setText("本区域内"+totalSize+"家企业");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString throws on a missing key, so all nine fields are required for each
                // entry, and a row is added only after every one of them has been read.
                String staffId = jsonArray.getJSONObject(i).getString("staffId");
                String orgId = jsonArray.getJSONObject(i).getString("orgId");
                String realname = jsonArray.getJSONObject(i).getString("realname");
                String tel = jsonArray.getJSONObject(i).getString("tel");
                String logo = jsonArray.getJSONObject(i).getString("logo");
                String createDate = jsonArray.getJSONObject(i).getString("createDate");
                String userId = jsonArray.getJSONObject(i).getString("userId");
                String isCertification = jsonArray.getJSONObject(i).getString("isCertification");
                String orgName = jsonArray.getJSONObject(i).getString("orgName");

                EmployeesBean employeesBean = new EmployeesBean();

                employeesBean.setOrgId(StringUtils.nullString(orgId));
                employeesBean.setOrgName(StringUtils.nullString(orgName));
                employeesBean.setLogo(StringUtils.nullString(logo));
                employeesBean.setStaffId(StringUtils.nullString(staffId));
                employeesBean.setUserId(StringUtils.nullString(userId));
                employeesBean.setRealname(StringUtils.nullString(realname));
                employeesBean.setTel(StringUtils.nullString(tel));
                employeesBean.setCreateDate(StringUtils.nullString(createDate));
                employeesBean.setIsCertification(StringUtils.nullString(isCertification));
                content.add(employeesBean);
            }
            // Shows either the list or the empty layout llLayout, based on the total number of
            // rows held.
            if (content.size() == 0) {
                lvShopCertificate.setVisibility(View.GONE);
                llLayout.setVisibility(View.VISIBLE);
            } else {
                lvShopCertificate.setVisibility(View.VISIBLE);
                llLayout.setVisibility(View.GONE);
            }
            // Relies on commonAdapter, which setListener creates. If it were still null, the
            // exception would fall into the catch below and show the empty layout.
            commonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any parse failure shows a centred error and the empty layout, even when content
            // still holds rows from earlier pages.
            ToastUtils.toastCenter(EmployeesActivity.this, getString(R.string.tv_err));
            llLayout.setVisibility(View.VISIBLE);
            lvShopCertificate.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Loads the business labels for the label popup. Unlike the other option requests, it sets no
     * cache mode, so OkGo's default applies.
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
                        ToastUtils.show(EmployeesActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Dispatches on the response code. 200 appends businessTypeId and nameCn pairs to
     * isLabelBeans, and 400, 500 and 601 show messages. 401 marks the user as logged out and
     * offers a dialog that leads back to login. Any other code is ignored.
     */
    private void setLabelData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String message = object.optString("msg");
            // The cast needs code to be an integer in the JSON. A missing or non-integer code
            // throws, and the catch only logs it, without a message to the user.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONArray jsonArray = object.getJSONArray("data");
                    String businessTypeId, nameCn;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        businessTypeId = jsonArray.getJSONObject(i).getString("businessTypeId");
                        nameCn = jsonArray.getJSONObject(i).getString("nameCn");
                        IsLabelBean isLabelBean = new IsLabelBean();
                        isLabelBean.setBusinessTypeId(businessTypeId);
                        isLabelBean.setNameCn(nameCn);
                        // Appended without clearing, so each successful call adds to the options
                        // already held.
                        isLabelBeans.add(isLabelBean);
                    }
                    break;
                case 400:
                    Toast.makeText(EmployeesActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(EmployeesActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(EmployeesActivity.this, message, false);
                    break;
                case 401:
                    // LOGIN_TYPE false is stored before the dialog appears, so the logged-out
                    // state persists even if the dialog is never confirmed; confirming starts
                    // LoginActivity and calls ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EmployeesActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String data) {
                            startActivity(new Intent(EmployeesActivity.this, LoginActivity.class));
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

    /**
     * 初始化经营分类
     */
    private void initBusinessClassification() {
        // Loads the business classification options with no cache; the body goes to
        // setBusinessClassificationData and failures only toast.
        OkGo.<String>get("https://api.service.example/api/admin/business-category/findAll")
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
                        ToastUtils.show(EmployeesActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles codes the same way as setLabelData; on 200 each nameCn and businessCategoryId pair
     * becomes an unchecked BusinessClassificationBean appended to businessClassificationBeans.
     */
    private void setBusinessClassificationData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String message = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String nameCn = jsonArray.getJSONObject(i).getString("nameCn");
                        String businessCategoryId = jsonArray.getJSONObject(i).getString("businessCategoryId");
                        BusinessClassificationBean bean = new BusinessClassificationBean();
                        bean.setCheck(false);
                        bean.setNameCn(nameCn);
                        bean.setBusinessCategoryId(businessCategoryId);
                        businessClassificationBeans.add(bean);
                    }
                    break;
                case 400:
                    Toast.makeText(EmployeesActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(EmployeesActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(EmployeesActivity.this, message, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EmployeesActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String data) {
                            startActivity(new Intent(EmployeesActivity.this, LoginActivity.class));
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


    /**
     * 初始化服务类型
     */
    private void initServiceType() {
        // Loads the service type groups for the service type popup; the body goes to
        // setServiceTypeData.
        OkGo.<String>get("https://api.service.example/api/admin/business-type/findGroup")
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
                        ToastUtils.show(EmployeesActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles codes the same way as setLabelData; on 200 each labelGroup string becomes an
     * unchecked ServiceTypeBean, so the group name itself is the value later sent as labelGroup.
     */
    private void setServiceTypeData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String message = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String labelGroup = jsonArray.getJSONObject(i).getString("labelGroup");
                        ServiceTypeBean bean = new ServiceTypeBean();
                        bean.setCheck(false);
                        bean.setLabelGroup(labelGroup);
                        serviceTypeBeans.add(bean);
                    }
                    break;
                case 400:
                    Toast.makeText(EmployeesActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(EmployeesActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(EmployeesActivity.this, message, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EmployeesActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String data) {
                            startActivity(new Intent(EmployeesActivity.this, LoginActivity.class));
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

    @Override
    protected void setListener() {
        // Rows read content by position rather than the passed item. The person's name goes to
        // shop_certificate and the organisation name to tv_number, and Glide shows the default
        // picture while loading and on error.
        commonAdapter = new CommonAdapter(this, content, R.layout.item_employees) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.shop_certificate, StringUtils.nullString(content.get(position).getRealname()));
                holder.setText(R.id.tv_number, StringUtils.nullString(content.get(position).getOrgName()));
                Glide.with(mContext).load(content.get(position).getLogo()).centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_shop_certificate));
            }
        };
        lvShopCertificate.setAdapter(commonAdapter);
        // Passes the tapped staff row to PersonnelDetailsActivity as extras; i indexes content
        // directly, the same list the adapter draws from.
        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(EmployeesActivity.this, PersonnelDetailsActivity.class);
                intent.putExtra("phone", content.get(i).getTel());
                intent.putExtra("staffId", content.get(i).getStaffId());
                intent.putExtra("realname", content.get(i).getRealname());
                intent.putExtra("logo", StringUtils.nullString(content.get(i).getLogo()));
                intent.putExtra("createDate", StringUtils.nullString(content.get(i).getCreateDate()));
                intent.putExtra("isCertification", StringUtils.nullString(content.get(i).getIsCertification()));
                intent.putExtra("userId", content.get(i).getUserId());
                intent.putExtra("orgId", content.get(i).getOrgId());
                startActivity(intent);
            }
        });
        tv_address.setOnClickListener(v -> {
            // At DISTRICT level setData fills no region list, and a toast is shown instead of the
            // popup.
            if ("DISTRICT".equals(level)) {
                Toast.makeText(this, "街道监管不能选择区域", Toast.LENGTH_SHORT).show();
            } else {
                showRegionPop();
            }
        });
        tv_service_type.setOnClickListener(v -> showServiceTypePop());
        tv_business_classification.setOnClickListener(v -> showBusinessClassificationPop());
        tv_other.setOnClickListener(v -> showLabelPop());
    }

    /**
     * 标签选择
     */
    private void showLabelPop() {
        // vLine is shown while any of the four popups is open and is hidden again by its dismiss
        // listener.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getLabelView();
        // Focusable window; with a background drawable set, touching outside it dismisses it.
        laberlPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        laberlPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // measure(0, 0) passes unspecified specs, so the content reports its natural width before
        // it is shown.
        contentView.measure(0, 0);
        // Centres the content under ll_content: for example, a 1080 px wide ll_content and a 600
        // px wide content give xoff 1080/2 - 600/2 = 240.
        int xoff = ll_content.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        laberlPopupWindow.showAsDropDown(ll_content, xoff, 0);
        laberlPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        laberlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 经营分类选择
     */
    private void showBusinessClassificationPop() {
        // A fresh content view is built on each open, so the grid shows the check flags left in
        // businessClassificationBeans by earlier choices.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getPopupWindowContentView();
        mBusinessClassificationPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mBusinessClassificationPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int xoff = ll_content.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        mBusinessClassificationPopupWindow.showAsDropDown(ll_content, xoff, 0);
        mBusinessClassificationPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        mBusinessClassificationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 经营分类
     *
     * @return
     */
    private View getPopupWindowContentView() {
        // Builds a three-column, single-choice grid over businessClassificationBeans. Tapping an
        // entry only changes check flags. Clear resets the choice without fetching. Confirm copies
        // the checked entry into the filter fields and refetches from page one.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_personal_business_classification_menu, null);
        RecyclerView rv = contentView.findViewById(R.id.recyc);
        Button bt_clear = contentView.findViewById(R.id.bt_clear);
        Button bt_determine = contentView.findViewById(R.id.bt_determine);

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        com.mcxtzhang.commonadapter.rv.CommonAdapter serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean>(this, businessClassificationBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, BusinessClassificationBean o) {
                TextView telecast_name_tv = holder.getView(R.id.tv_user_name);
                // Checked entries are drawn in colorPrimary with the tick image visible, and the
                // others in the word colour with the tick hidden.
                if (o.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);

                }
                holder.setText(R.id.tv_user_name, o.getNameCn());
            }
        };
        rv.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                // Leaves only the tapped position checked, so at most one classification is
                // selected at a time.
                for (int i = 0; i < businessClassificationBeans.size(); i++) {
                    if (i == position) {
                        businessClassificationBeans.get(i).setCheck(true);
                    } else {
                        businessClassificationBeans.get(i).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                return true;
            }
        });

        bt_clear.setOnClickListener(v -> {
            for (int i = 0; i < businessClassificationBeans.size(); i++) {
                businessClassificationBeans.get(i).setCheck(false);
            }
            // Clearing nulls both fields, so the next confirm sends no classification filter
            // unless an entry is tapped again; no request is sent until confirm.
            businessCategoryId = null;
            businessClassificationName = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_business_classification.setText("经营分类");
        });

        bt_determine.setOnClickListener(v -> {
            for (int i = 0; i < businessClassificationBeans.size(); i++) {
                // At most one entry is checked, so this loop picks that one; if none is checked,
                // the fields keep their previous values, e.g. null after a clear.
                if (businessClassificationBeans.get(i).isCheck) {
                    businessClassificationName = businessClassificationBeans.get(i).getNameCn();
                    businessCategoryId = businessClassificationBeans.get(i).getBusinessCategoryId();
                }
            }
            // The header text changes only when a name exists; after a clear it keeps the reset
            // text set there.
            if (businessClassificationName != null) {
                tv_business_classification.setText(StringUtils.nullString(businessClassificationName));
            }
            mBusinessClassificationPopupWindow.dismiss();
            // A changed filter restarts from page one in refresh mode, so the old rows are
            // replaced rather than appended to.
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
        });
        return contentView;
    }


    /**
     * 服务类型
     */
    private void showServiceTypePop() {
        // Uses the same window setup and centring as the other popups, around the service type
        // grid.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getServiceTypePopupWindowContentView();
        mServiceTypePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mServiceTypePopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int xoff = ll_content.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        mServiceTypePopupWindow.showAsDropDown(ll_content, xoff, 0);

        mServiceTypePopupWindow.setAnimationStyle(R.style.TopPopAnim);
        mServiceTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 服务类型
     *
     * @return
     */
    private View getServiceTypePopupWindowContentView() {
        // Uses the same single-choice grid pattern as the classification popup, over
        // serviceTypeBeans, with the group name serving as both the shown label and the filter
        // value.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_service_type_menu, null);
        RecyclerView rv = contentView.findViewById(R.id.recyc);
        Button bt_clear = contentView.findViewById(R.id.bt_clear);
        Button bt_determine = contentView.findViewById(R.id.bt_determine);

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        com.mcxtzhang.commonadapter.rv.CommonAdapter serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean>(this, serviceTypeBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, ServiceTypeBean o) {
                if (o.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);

                }
                holder.setText(R.id.tv_user_name, o.getLabelGroup());
            }
        };
        rv.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                for (int i = 0; i < serviceTypeBeans.size(); i++) {
                    if (i == position) {
                        serviceTypeBeans.get(i).setCheck(true);
                    } else {
                        serviceTypeBeans.get(i).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                return true;
            }
        });

        bt_clear.setOnClickListener(v -> {
            for (int i = 0; i < serviceTypeBeans.size(); i++) {
                serviceTypeBeans.get(i).setCheck(false);
            }
            // Only labelGroup and the service type header are reset here; the other filters stay
            // as they are.
            labelGroup = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_service_type.setText("服务类型");
        });

        bt_determine.setOnClickListener(v -> {
            for (int i = 0; i < serviceTypeBeans.size(); i++) {
                // Copies the checked group; with nothing checked, labelGroup keeps its current
                // value.
                if (serviceTypeBeans.get(i).isCheck) {
                    labelGroup = serviceTypeBeans.get(i).getLabelGroup();
                }
            }
            if (labelGroup != null) {
                tv_service_type.setText(StringUtils.nullString(labelGroup));
            }

            mServiceTypePopupWindow.dismiss();
            // Restarts from page one in refresh mode with every current filter, including this new
            // group.
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
        });
        return contentView;
    }


    /**
     * 标签选择
     *
     * @return
     */
    private View getLabelView() {
        // Builds three single-choice grids in one popup: business labels, health certificate and
        // check-in time. Each grid keeps its own choice. Clear unchecks all three lists and nulls
        // their fields, and confirm reads the three choices together before sending a single
        // request.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_label_type_menu, null);
        RciewForScrollView rrvType = contentView.findViewById(R.id.recyc);
        RciewForScrollView hrvType = contentView.findViewById(R.id.rv_health_certificate);
        RciewForScrollView crvType = contentView.findViewById(R.id.rv_check_in_time);
        Button bt_clear = contentView.findViewById(R.id.bt_clear);
        Button bt_determine = contentView.findViewById(R.id.bt_determine);

        // Vertical scrolling is turned off in each grid's layout manager, so the grids do not
        // scroll on their own inside the popup.
        GridLayoutManager lrvType = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager hrvTypem = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager crvTypem = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rrvType.setLayoutManager(lrvType);
        com.mcxtzhang.commonadapter.rv.CommonAdapter LaberlCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean>(this, isLabelBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, IsLabelBean o) {
                if (o.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, o.getNameCn());
            }
        };
        rrvType.setAdapter(LaberlCommonAdapter);
        LaberlCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                for (int i = 0; i < isLabelBeans.size(); i++) {
                    if (i == position) {
                        isLabelBeans.get(i).setCheck(true);
                    } else {
                        isLabelBeans.get(i).setCheck(false);
                    }
                }
                LaberlCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                return true;
            }
        });

        hrvType.setLayoutManager(hrvTypem);
        // Kept in a field, but rebuilt on each open over the same bean lists, so earlier check
        // flags are shown again.
        healthCertificateAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, healthCertificateBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean o) {
                if (o.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, o.getNameCn());
            }
        };
        hrvType.setAdapter(healthCertificateAdapter);
        healthCertificateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                for (int i = 0; i < healthCertificateBeans.size(); i++) {
                    if (i == position) {
                        healthCertificateBeans.get(i).setCheck(true);
                    } else {
                        healthCertificateBeans.get(i).setCheck(false);
                    }
                }
                healthCertificateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                return true;
            }
        });

        crvType.setLayoutManager(crvTypem);
        checkInTimeAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, checkInTimeBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean o) {
                if (o.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                // Shows the stored day count inside a 近…天内 phrase, e.g. 5 is shown as 近5天内, while
                // the bare number is what gets sent as addTime.
                holder.setText(R.id.tv_user_name, "近"+o.getNameCn()+"天内");
            }
        };
        crvType.setAdapter(checkInTimeAdapter);
        checkInTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                for (int i = 0; i < checkInTimeBeans.size(); i++) {
                    if (i == position) {
                        checkInTimeBeans.get(i).setCheck(true);
                    } else {
                        checkInTimeBeans.get(i).setCheck(false);
                    }
                }
                checkInTimeAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                return true;
            }
        });

        bt_clear.setOnClickListener(v -> {
            for (int i = 0; i < isLabelBeans.size(); i++) {
                isLabelBeans.get(i).setCheck(false);
            }
            for (int i = 0; i < healthCertificateBeans.size(); i++) {
                healthCertificateBeans.get(i).setCheck(false);
            }
            for (int i = 0; i < checkInTimeBeans.size(); i++) {
                checkInTimeBeans.get(i).setCheck(false);
            }

            // Nulls the label, health and check-in filters but leaves the region, service type and
            // classification filters in place; no request is sent until confirm.
            labelName = null;
            labelId = null;
            healthCertificateName = null;
            checkInTimeName=null;
            LaberlCommonAdapter.notifyDataSetChanged();
            healthCertificateAdapter.notifyDataSetChanged();
            checkInTimeAdapter.notifyDataSetChanged();
        });

        bt_determine.setOnClickListener(v -> {
            for (int i = 0; i < isLabelBeans.size(); i++) {
                // Each of the three loops copies the checked entry of its list; a list with no
                // checked entry leaves its field unchanged.
                if (isLabelBeans.get(i).isCheck) {
                    labelName = isLabelBeans.get(i).getNameCn();
                    labelId = isLabelBeans.get(i).getBusinessTypeId();
                }
            }
            for (int i = 0; i < healthCertificateBeans.size(); i++) {
                if (healthCertificateBeans.get(i).isCheck) {
                    healthCertificateName = healthCertificateBeans.get(i).getNameCn();
                }
            }
            for (int i = 0; i < checkInTimeBeans.size(); i++) {
                if (checkInTimeBeans.get(i).isCheck) {
                    checkInTimeName = checkInTimeBeans.get(i).getNameCn();
                }
            }
            // Dismisses first, then refetches from page one in refresh mode with all current
            // filters.
            laberlPopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData(pageNum, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
        });
        return contentView;
    }


    /**
     * 地区选择
     */
    private void showRegionPop() {
        // Uses the same window setup and centring as the other popups, around the region columns.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getWregionView();
        addressPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addressPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int xoff = ll_content.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        addressPopupWindow.showAsDropDown(ll_content, xoff, 0);
        addressPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        addressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     *地区
     * @return
     */
    private View getWregionView() {
        // Builds cascading columns for the levels below the login level. Tapping a row makes it
        // the area filter at once, and in the first two columns it also requests that row's
        // children for the next column. Clear restores the login area code. Confirm fetches page
        // one with the chosen code.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_address_pop, null);
        ListView cityLv = contentView.findViewById(R.id.lv_city);
        ListView areaLv = contentView.findViewById(R.id.lv_area);
        ListView streeLv = contentView.findViewById(R.id.lv_stree);

        // Adapters are stored in fields so that setData can notify them when child areas arrive.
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
        // Hides the columns above the login level: CITY hides the first column and COUNTY the
        // first two, matching the list that the initial getAddressData call filled; PROVINCE and
        // DISTRICT hide none.
        if ("PROVINCE".equals(level)){
        }else if ("CITY".equals(level)){
            cityLv.setVisibility(View.GONE);
        }else if ("COUNTY".equals(level)){
            cityLv.setVisibility(View.GONE);
            areaLv.setVisibility(View.GONE);
        }else if ("DISTRICT".equals(level)){

        }
        cityLv.setAdapter(cityCommonAdapter);
        areaLv.setAdapter(areaCommonAdapter);
        streeLv.setAdapter(streeCommonAdapter);
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lower columns are emptied right away, so children of a previously tapped
                // city do not show while the new request runs; the CITY response then fills
                // areaListAddress.
                areaListAddress.clear();
                streeListAddress.clear();
                // The tapped city becomes the filter immediately, so confirming without picking a
                // lower level filters by that city.
                areaCode = cityListAddress.get(position).getId();
                area=cityListAddress.get(position).getAreaName();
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

        areaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the street column is emptied here, and the COUNTY response refills it.
                streeListAddress.clear();
                areaCode = areaListAddress.get(position).getId();
                area=areaListAddress.get(position).getAreaName();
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
        streeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Street rows load no children, so a tap only sets the filter, the name and the
                // check flag.
                areaCode = streeListAddress.get(position).getId();
                area=streeListAddress.get(position).getAreaName();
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
        Button bt_clear = contentView.findViewById(R.id.bt_clear);
        Button bt_determine = contentView.findViewById(R.id.bt_determine);
        bt_clear.setOnClickListener(v -> {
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
            // Clear restores the login area code without refetching, and the columns keep the
            // children already loaded.
            areaCode = levelAreaCode;
        });
        bt_determine.setOnClickListener(v -> {
            // Resets paging and refresh mode, then sends the request before dismissing; the
            // literal 1 passed below equals the reset pageNum.
            pageNum=1;
            isRefresh=1;
            getEmployeesData(1, pageSize, areaCode, labelGroup, businessCategoryId, labelName,healthCertificateName,checkInTimeName);
            addressPopupWindow.dismiss();
        });
        return contentView;
    }

}
