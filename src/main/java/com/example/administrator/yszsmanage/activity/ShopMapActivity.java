/*
 * Shows a map of shops around the camera centre and lets the user narrow them with region, service
 * type, classification and label filters. onCreate loads the region tree and the option lists from
 * the backend; after that, every finished camera move sends the camera target and the committed
 * filter fields to the shop query, redraws the markers from the reply and reverse-geocodes the
 * target into addressName. Choosing a region does not query shops directly. Its names become a
 * keyword POI search, the first hit moves the camera, and that move triggers the shop query.
 * Tapping a marker fetches that shop's counts and shows them in a card, while one shared waiting
 * dialog covers the requests.
 */
package com.example.administrator.yszsmanage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.bean.AddressBean;
import com.example.administrator.yszsmanage.bean.BusinessClassificationBean;
import com.example.administrator.yszsmanage.bean.HealthCertificateBean;
import com.example.administrator.yszsmanage.bean.IsLabelBean;
import com.example.administrator.yszsmanage.bean.MapShopBean;
import com.example.administrator.yszsmanage.bean.ServiceTypeBean;
import com.example.administrator.yszsmanage.dialog.CustomDialog;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtil;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for device location fixes, POI search results and geocode results. The
 * location listener is registered in init, the geocode listener on geocoderSearch in init, and the
 * POI listener on each new PoiSearch in doSearchQuery.
 */
public class ShopMapActivity extends AppCompatActivity implements AMap.OnMyLocationChangeListener,
        PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * The BindView fields are filled by ButterKnife.bind in onCreate. They are null until then, so
     * setListener and the popups must run after the bind.
     */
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
    /**
     * Shown while any filter popup is open and hidden again by each popup's dismiss listener.
     */
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Anchor for every filter popup; its width is used to centre each popup horizontally.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_map_list)
    LinearLayout llMapList;
    @BindView(R.id.ll_map_location)
    LinearLayout llMapLocation;
    /**
     * Found by id rather than bound, and fed the activity lifecycle calls; aMap is taken from it
     * once in init.
     */
    private MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Both colours have alpha 0, so the circle around the location dot is drawn fully transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);
    private GeocodeSearch geocoderSearch;
    /**
     * False until the first non-null location fix. Only that first fix recentres the camera; later
     * fixes only update latitude and longitude.
     */
    boolean isFirstPositioning;
    /**
     * Last device position reported by onMyLocationChange. The my-location button animates here,
     * and before any fix both values are 0.0.
     */
    private double latitude;
    private double longitude;
    private PopupWindow mBusinessClassificationPopupWindow;
    private PopupWindow mServiceTypePopupWindow;
    private PopupWindow laberlPopupWindow;
    /**
     * Three columns of region choices. cityListAddress is filled only by a PROVINCE-level reply.
     * areaListAddress and streeListAddress are emptied and refilled when a parent row is tapped.
     * The adapters below are recreated with each region popup but wrap these same lists, so check
     * flags survive between openings.
     */
    List<AddressBean> cityListAddress = new ArrayList<>();
    List<AddressBean> areaListAddress = new ArrayList<>();
    List<AddressBean> streeListAddress = new ArrayList<>();
    /**
     * Null until the region popup is built for the first time, which is why setData checks them
     * before notifying.
     */
    private CommonAdapter areaCommonAdapter;
    private CommonAdapter cityCommonAdapter;
    private CommonAdapter streeCommonAdapter;
    /**
     * Id of the deepest region row picked. The empty string means nothing is picked, and the
     * confirm button then refuses to search.
     */
    private String areaCode = "";
    /**
     * Reverse-geocoded address of the camera centre with a suffix appended, handed to the list
     * screen; null until the first successful lookup.
     */
    private String addressName;
    /**
     * Camera target after the last finished move, sent with every shop query and passed to the
     * list screen; 0.0 until the camera first stops.
     */
    private double moveLongitude;
    private double moveLatitude;

    /**
     * Source of the token, the phone, and the ORG_LEVEL_CODE and LEVEL values read in onCreate;
     * LOGIN_TYPE is written back on a 401 reply.
     */
    private SPUtils instance;
    /**
     * levelAreaCode is the area id whose children form the top region column. level decides which
     * column that is, and DISTRICT disables region picking altogether.
     */
    private String levelAreaCode;
    private String level;
    private PopupWindow addressPopupWindow;
    private String areaName;
    private String streeName;
    private String cityName;
    /**
     * Filled from element 0 of a shop-detail reply just before the marker card is built.
     */
    private String org_name;
    private String parent_name;
    private int stock_num;
    private int goods_num;
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    /**
     * The one waiting dialog shared by every request; null when none is showing.
     */
    private CustomDialog mDialogWaiting;
    /**
     * Scratch slot: customizeMarkerIcon writes it and its listener reads it straight away, so each
     * marker takes the icon built for its own shop.
     */
    private BitmapDescriptor bitmapDescriptor;
    /**
     * Appended to when the service type reply arrives. The check flags hold the popup's single
     * choice until Determine copies it into labelGroup.
     */
    List<ServiceTypeBean> serviceTypeBeans = new ArrayList<>();
    private String businessClassificationName;
    private String businessCategoryId;
    List<BusinessClassificationBean> businessClassificationBeans = new ArrayList<>();
    /**
     * Committed filter values. Each stays null until its popup's Determine finds a checked item,
     * and only the matching Clear button sets it back to null; every shop query sends the current
     * set.
     */
    private String labelGroup;
    private String labelName;
    private String labelId;

    /**
     * Display names of the chosen options in the four fixed groups; setPersonnelStatistics turns
     * them into query values by exact string match.
     */
    private String healthCertificateName;
    private String checkInTimeName;
    private String coldName;
    private String relationName;
    List<IsLabelBean> isLabelBeans = new ArrayList<>();
    /**
     * Fixed option lists built in initData. The label text doubles as the key matched in
     * setPersonnelStatistics, so a change to a label here needs the same change there.
     */
    List<HealthCertificateBean> stateBean = new ArrayList<>();
    List<HealthCertificateBean> earlyWarningBean = new ArrayList<>();
    List<HealthCertificateBean> coldChainBean = new ArrayList<>();
    List<HealthCertificateBean> relationBean = new ArrayList<>();
    /**
     * Kept in fields so that the label popup's Clear button can refresh all of them.
     */
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> stateAdapter;
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> earlyWarningAdapter;
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> coldChainAdapter;
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean> relationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and the bind come first so the views exist. The map view gets the saved
        // state before init asks it for the map. levelAreaCode and level are read before initData
        // passes them to the first region request. setListener runs last because its handlers use
        // the map and the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        instance = SPUtils.getInstance();
        levelAreaCode = instance.getString("ORG_LEVEL_CODE");
        level = instance.getString("LEVEL");
        init();
        initData();
        setListener();
    }

    /**
     * Starts four independent requests whose replies fill the region column and the three server
     * option lists, then builds the four fixed option groups locally. The fixed groups are ready
     * at once; the others are filled only when their replies arrive.
     */
    private void initData() {

        // The stored org code is the parent id, so the first reply fills the column that matches
        // the stored level; for example, level PROVINCE fills cityListAddress.
        getAddressData(levelAreaCode, level);
        initServiceType();
        initBusinessClassification();
        initShopLabel();

        stateBean.add(new HealthCertificateBean("正常营业"));
        stateBean.add(new HealthCertificateBean("停顿整改"));
        stateBean.add(new HealthCertificateBean("已注销"));
        earlyWarningBean.add(new HealthCertificateBean("有企业预警"));
        earlyWarningBean.add(new HealthCertificateBean("无企业预警"));
        coldChainBean.add(new HealthCertificateBean("是冷链企业"));
        coldChainBean.add(new HealthCertificateBean("不是冷链企业"));
        relationBean.add(new HealthCertificateBean("有关联经营场所"));
        relationBean.add(new HealthCertificateBean("无关联经营场所"));
    }

    /**
     * setServiceTypeData parses a successful reply. On a transport error only a toast is shown and
     * the list stays empty, so the service type popup opens with no rows.
     */
    private void initServiceType() {
        OkGo.<String>get("https://api.backend.example/api/admin/business-type/findGroup")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("企业标签管理："+response.body());
                setServiceTypeData(response.body());

            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(ShopMapActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * The reply's numeric code picks the branch. 200 appends one unchecked bean per data element,
     * keeping only labelGroup. 401 stores LOGIN_TYPE as false and shows a dialog whose click opens
     * LoginActivity and finishes all collected activities. 500, 400 and 601 only show a toast, 601
     * with the server's msg. A missing or non-integer code, or an element without labelGroup,
     * throws; the catch only prints the trace, and any beans added before the throw stay.
     */
    private void setServiceTypeData(String data) {

        try {
            JSONObject json = new JSONObject(data);
            String msg = json.optString("msg");
            switch ((Integer) json.get("code")) {
                case 200:
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        String labelGroup = array.getJSONObject(i).getString("labelGroup");
                        ServiceTypeBean bean = new ServiceTypeBean();
                        bean.setCheck(false);
                        bean.setLabelGroup(labelGroup);
                        serviceTypeBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // LOGIN_TYPE is stored as false before the dialog appears, so it stays false
                    // whether or not the dialog is tapped.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(ShopMapActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as initServiceType, filling businessClassificationBeans through
     * setBusinessClassificationData.
     */
    private void initBusinessClassification() {
        OkGo.<String>get("https://api.backend.example/api/admin/business-category/findAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        KLog.e("经营分类：" + response.body());
                        setBusinessClassificationData(response.body());
                    }


                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ShopMapActivity.this, getString(R.string.err_http), false);
                    }
                });
    }


    /**
     * Handles the codes as setServiceTypeData does. For 200, each bean keeps both the display name
     * nameCn and the businessCategoryId: the name goes on the filter bar and the id is sent as
     * categoryId.
     */
    private void setBusinessClassificationData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String msg = json.optString("msg");
            switch ((Integer) json.get("code")) {
                case 200:
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        String nameCn = array.getJSONObject(i).getString("nameCn");
                        String businessCategoryId = array.getJSONObject(i).getString("businessCategoryId");
                        BusinessClassificationBean bean = new BusinessClassificationBean();
                        bean.setCheck(false);
                        bean.setNameCn(nameCn);
                        bean.setBusinessCategoryId(businessCategoryId);
                        businessClassificationBeans.add(bean);
                    }

                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(ShopMapActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the other two option requests, this one sets no cache mode, so OkGo's default
     * applies. The reply fills isLabelBeans through setLabelData.
     */
    private void initShopLabel() {
        OkGo.<String>get("https://api.backend.example/api/admin/business-type/findAll")
                .params("access_token", instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        KLog.e("获取企业标签=" + response.body());
                        setLabelData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(ShopMapActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Same code handling as the other option parsers. For 200, each bean keeps businessTypeId and
     * nameCn; setCheck is not called here, so the starting check state is whatever IsLabelBean
     * holds by default.
     */
    private void setLabelData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String msg = json.optString("msg");
            switch ((Integer) json.get("code")) {
                case 200:
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        String businessTypeId = array.getJSONObject(i).getString("businessTypeId");
                        String nameCn = array.getJSONObject(i).getString("nameCn");
                        IsLabelBean bean = new IsLabelBean();
                        bean.setBusinessTypeId(businessTypeId);
                        bean.setNameCn(nameCn);
                        isLabelBeans.add(bean);
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(ShopMapActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取基础地址
    public void getAddressData(String areaId, final String level) {
        // The waiting dialog is shown before the request and hidden in both callbacks. level
        // travels with the request so setData knows which column the children belong to; for
        // example, a tap on a city row passes CITY and the children land in areaListAddress.
        showWaitingDialog("加载中...");
        OkGo.<String>get("https://api.backend.example/api/basedata/area/findAreaByParentId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("areaId", areaId)
                .params("access_token", instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("获取省级地址" + response.body());
                        setData(response.body(), level);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                        Toast.makeText(ShopMapActivity.this, getString(R.string.err_http), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Expects a bare JSON array of objects with areaName and id. For CITY or COUNTY the target
     * list is emptied first, so a reply replaces that column. PROVINCE replies are appended to
     * cityListAddress without clearing, and DISTRICT replies are parsed but stored nowhere. A
     * malformed element throws and ends the loop, keeping the rows already added.
     */
    public void setData(String str, String level) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(str);
            if ("CITY".equals(level)) {
                areaListAddress.clear();
                // The lists are filled even while the popup has never been opened, and they are
                // shown when it opens.
                if (areaCommonAdapter != null)
                    areaCommonAdapter.notifyDataSetChanged();
            } else if ("COUNTY".equals(level)) {
                streeListAddress.clear();
                if (streeCommonAdapter != null)
                    streeCommonAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                String areaName = jsonArray.getJSONObject(i).getString("areaName");
                String id = jsonArray.getJSONObject(i).getString("id");
                Log.e("areaName", areaName);
                AddressBean addressBean = new AddressBean();
                addressBean.setAreaName(areaName);
                addressBean.setId(id);
                // level names the parent's level, so the rows are its children: a PROVINCE reply
                // fills cities, CITY fills areas, and COUNTY fills streets.
                if ("PROVINCE".equals(level)) {//省级
                    cityListAddress.add(addressBean);
                } else if ("CITY".equals(level)) {//市级
                    areaListAddress.add(addressBean);
                    if (areaCommonAdapter != null)
                        areaCommonAdapter.notifyDataSetChanged();//通知刷新
                } else if ("COUNTY".equals(level)) {//区级
                    streeListAddress.add(addressBean);
                    if (streeCommonAdapter != null)
                        streeCommonAdapter.notifyDataSetChanged();//通知刷新
                } else if ("DISTRICT".equals(level)) {//街道
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //人员统计
    private void setPersonnelStatistics(double lat, double lng, String labelGroup, String categoryId, String id, String healthStatus, String warnStatus, String coldStatus, String relationStatus) {
        String status = null;

        String delFlag = null;
        String warnNum = null;
        String totalShop = null;
        String isCold = null;
        if ("正常营业".equals(healthStatus)) {
            status = "NORMAL";
            delFlag = "0";
        } else if ("停顿整改".equals(healthStatus)) {
            status = "FREEZE";
            delFlag = "0";
        } else if ("已注销".equals(healthStatus)) {
            delFlag = "1";
        }

        if ("是冷链企业".equals(coldStatus)) {
            isCold = "0";
        } else if ("不是冷链企业".equals(coldStatus)) {
            isCold = "1";
        }


        if ("有企业预警".equals(warnStatus)) {
            warnNum = "1";
        } else if ("无企业预警".equals(warnStatus)) {
            warnNum = "0";
        }
        if ("有关联经营场所".equals(relationStatus)) {
            totalShop = "1";
        } else if ("无关联经营场所".equals(relationStatus)) {
            totalShop = "0";
        }

        // If another request already showed a dialog, it is replaced, not stacked.
        // setPersonnelStatisticsData draws the reply.
        showWaitingDialog("请稍后.....");
        OkGo.<String>get("https://api.backend.example/api/datafactory/data-view/fetch-json")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("dn", "经纬度范围查询")
                .params("lat", lat)
                .params("lng", lng)
                .params("labelGroup", labelGroup)
                .params("categoryId", categoryId)
                .params("id", id)
                .params("status", status)
                .params("delFlag", delFlag)
                .params("warnNum", warnNum)
                .params("isCold", isCold)
                .params("totalShop", totalShop)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("食安助手地图区域店铺总数：" + response.body());
                        hideWaitingDialog();
                        setPersonnelStatisticsData(response.body());
                    }


                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(ShopMapActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Clears every overlay on the map before adding one marker per element, so each reply fully
     * replaces the previous shops. A missing key throws JSONException and ends the loop, keeping
     * the markers already added; for example, if the second of three elements lacks logo, only the
     * first marker is shown.
     */
    private void setPersonnelStatisticsData(String data) {
        aMap.clear();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                String org_id = array.getJSONObject(i).getString("org_id");
                String org_name = array.getJSONObject(i).getString("org_name");
                double lng = array.getJSONObject(i).getDouble("lng");
                double lat = array.getJSONObject(i).getDouble("lat");
                String logo = array.getJSONObject(i).getString("logo");
                int stock_num = array.getJSONObject(i).getInt("stock_num");
                int goods_num = array.getJSONObject(i).getInt("goods_num");
                String parent_name = array.getJSONObject(i).getString("parent_name");
                // MapShopBean takes lng before lat, the reverse of LatLng, which addCustomMarker
                // builds as lat, lng.
                addCustomMarker(new MapShopBean(org_id, org_name, lng, lat, logo, stock_num, goods_num, parent_name));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only registers handlers for the title bar, the list and my-location buttons, and the four
     * filter bars; nothing runs until the user taps.
     */
    private void setListener() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 finishes the activity; every other title bar action is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        // The list screen receives the current camera centre and its reverse-geocoded address, not
        // the device position.
        llMapList.setOnClickListener(v -> {
            //跳转地图列表
            Intent intent = new Intent(ShopMapActivity.this, MapShopListActivity.class);
            intent.putExtra("addressName", addressName);
            intent.putExtra("moveLatitude", moveLatitude);
            intent.putExtra("moveLongitude", moveLongitude);
            startActivity(intent);
        });
        // Uses the last device fix, so before the first fix this targets latitude 0.0, longitude
        // 0.0.
        llMapLocation.setOnClickListener(v -> {
            //移动到我的位置
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15, 90, 0)), null);
        });

        tv_address.setOnClickListener(v -> {
            // DISTRICT users get only a toast. Every other level opens the region popup, whose
            // visible columns depend on the same level.
            if ("DISTRICT".equals(level)) {
                Toast.makeText(ShopMapActivity.this, "街道监管不能选择区域", Toast.LENGTH_SHORT).show();
            } else {
                showRegionPop();
            }

        });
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
     * The null check limits getting the map and setting it up to one pass. geocoderSearch is built
     * here because every finished camera move calls getAddress with it.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnMyLocationChangeListener(this);
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(this);// 设置搜索地址的监听回调
    }

    /**
     * Called once from init. The location layer enabled here produces the onMyLocationChange
     * callbacks, and the camera listener installed here drives every shop query.
     */
    private void setUpMap() {
        setupLocationStyle();
        UiSettings uiSettings = aMap.getUiSettings();
        // 设置logo位置
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setZoomControlsEnabled(false);
        //初始化放大比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        //设置地图缩小比例，限制缩小到8级
        aMap.setMinZoomLevel(8);
        //显示定位蓝点
        aMap.setMyLocationEnabled(true);
        // Every marker on the map comes from addCustomMarker, which attaches a MapShopBean with
        // setObject, so the cast holds. Returning false leaves the map's default marker-click
        // handling in place.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MapShopBean data = (MapShopBean) marker.getObject();
                showNumberDialog(data);
                return false;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Fires once the camera settles after any move: a drag, the my-location button,
                // the first location fix or a region search. The new centre is saved, the shops
                // around it are queried with the current filters, and its address is
                // reverse-geocoded.
                Log.e("onCameraChangeFinish", cameraPosition.toString());

                LatLng target = cameraPosition.target;
                moveLatitude = target.latitude;
                moveLongitude = target.longitude;
                setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
                LatLonPoint latLonPoint = new LatLonPoint(moveLatitude, moveLongitude);
                getAddress(latLonPoint);
            }
        });
    }


    /**
     * 响应逆地理编码
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // 第二个参数表示范围多少米,GeocodeSearch.AMAP表示是国测局坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // The result comes back through onRegeocodeSearched on this activity.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Looks up one shop by its org id. On success the card is built from the reply; on error only
     * the waiting dialog is hidden, so the tap shows nothing.
     */
    private void showNumberDialog(MapShopBean data) {
        showWaitingDialog("请稍后.....");
        OkGo.<String>get("https://api.backend.example/api/datafactory/data-view/fetch-json")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("dn", "app地图查询店铺相关信息")
                .params("orgId", data.getOrg_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("app地图查询店铺相关信息：" + response.body());
                        // The org id is taken from the marker's bean, not from the reply, and it
                        // is what the details screen receives.
                        setPersonnelStatisticsDialogData(response.body(), data.getOrg_id());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                    }
                });


    }

    /**
     * Builds the card shown when a marker is tapped: name, parent name and the two counts from the
     * reply, a close icon, and a name tap that opens ShopDetailsActivity with orgId and closes the
     * card.
     */
    private void setPersonnelStatisticsDialogData(String data, String orgId) {

        try {
            JSONArray array = new JSONArray(data);
            // Only element 0 is read. The values are stored in fields, so if the array is empty or
            // malformed the catch is taken and no dialog is shown.
            org_name = array.getJSONObject(0).getString("org_name");
            parent_name = array.getJSONObject(0).getString("parent_name");
            stock_num = array.getJSONObject(0).getInt("stock_num");
            goods_num = array.getJSONObject(0).getInt("goods_num");


        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // 实例化布局对象
        View layout = View.inflate(this, R.layout.dialog_map_shop, null);
        ImageView ivDismiss = layout.findViewById(R.id.iv_dismiss);
        TextView tvShopName = layout.findViewById(R.id.tv_shop_name);
        TextView tvParentName = layout.findViewById(R.id.tv_parent_name);
        TextView tvGoodsNum = layout.findViewById(R.id.tv_goods_num);
        TextView tvStockNum = layout.findViewById(R.id.tv_stock_num);
        //填充值
        tvShopName.setText(StringUtils.nullString(org_name));
        tvParentName.setText(StringUtils.nullString(parent_name));
        // The counts are ints, so String.valueOf is needed; an int passed to setText would be read
        // as a string resource id.
        tvGoodsNum.setText(String.valueOf(goods_num));
        tvStockNum.setText(String.valueOf(stock_num));
        // PopupLayout.init wraps the inflated view, and both the close icon and the name tap
        // dismiss through this instance.
        PopupLayout popupLayout = PopupLayout.init(this, layout);

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });
        tvShopName.setOnClickListener(v -> {
            Intent intent = new Intent(ShopMapActivity.this, ShopDetailsActivity.class);
            intent.putExtra("orgId", orgId);
            startActivity(intent);
            popupLayout.dismiss();
        });
        popupLayout.show();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The waiting dialog is dismissed first so that its window does not outlive the activity;
        // the map view is destroyed after super.onDestroy.
        hideWaitingDialog();
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Each fix updates latitude and longitude. Only the first fix animates the camera there, and
     * the end of that animation triggers the first shop query through onCameraChangeFinish. The
     * fix's extras carry the SDK error code, info and location type; an error code of 6 shows a
     * toast and closes the activity.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            if (!isFirstPositioning) {
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 15, 90, 0)), null);
                isFirstPositioning = true;
            }
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE);
                String errorInfo = bundle.getString(MyLocationStyle.ERROR_INFO);
                // 定位类型，可能为GPS WIFI等，具体可以参考官网的定位SDK介绍
                int locationType = bundle.getInt(MyLocationStyle.LOCATION_TYPE);
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
                if (errorCode == 6) {
                    Toast.makeText(ShopMapActivity.this, "请在状态栏打开定位", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Log.e("amap", "定位信息， bundle is null ");

            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * Every programmatic move animates over 1000 ms, and when it ends onCameraChangeFinish
     * refreshes the shops and the address.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.animateCamera(update, 1000, callback);
    }

    /**
     * Callback passed in by addCustomMarker; customizeMarkerIcon calls it synchronously once the
     * icon descriptor is ready.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View customMarkerView);
    }

    /**
     * Anchor 0.5, 0.5 centres the icon on the shop's coordinates, and the bean is attached to the
     * marker so the click listener can find the shop.
     */
    private void addCustomMarker(final MapShopBean data) {
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(false);
        markerOptions.anchor(0.5f, 0.5f);//MarkerOptions如果设置了自定义的覆盖物，锚点的设置也会应用到这个覆盖物上。
        markerOptions.position(new LatLng(data.lat, data.lng));

        customizeMarkerIcon(data.org_name, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View customMarkerView) {
                // 设置自定义Marker覆盖物。

                markerOptions.icon(bitmapDescriptor);
                // 添加Marker覆盖物到Map中。
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(data);

            }
        });
    }

    /**
     * Inflates a fresh label view per shop, renders it to a bitmap and stores the descriptor in
     * the field before calling the listener. The order matters because the listener reads that
     * field.
     */
    private void customizeMarkerIcon(String orgName, OnMarkerIconLoadListener listener) {
        // 将准备好的自定义覆盖物的布局transform到View对象.
        View customMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_bg, null);

        ((TextView) customMarkerView.findViewById(R.id.tv_org_name)).setText(orgName);

        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(customMarkerView));

        listener.markerIconLoadingFinished(customMarkerView);
    }

    /**
     * A view that is not attached has no size yet. It is measured with UNSPECIFIED specs so it
     * takes its wrapped size, then laid out at the origin with that size, and only then is its
     * drawing cache built and returned.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a successful lookup with a formatted address changes addressName. Otherwise
        // addressName keeps its previous value and a toast is shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this, rCode);
        }
    }


    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Replies whose query is not the latest one built in doSearchQuery are dropped silently,
        // so a slow older search cannot move the camera. With hits, the camera animates to the
        // first POI, which starts the shop query for that place. With no hits but suggested
        // cities, the first city is searched again; otherwise a toast is shown.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;

                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);

                        LatLonPoint point = poiItem.getLatLonPoint();
                        double latitude = point.getLatitude();
                        double longitude = point.getLongitude();
                        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15, 90, 0)), null);
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtil.show(this, "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtil.showerror(this, i);
        }

    }

    /**
     * Required by the POI listener interface; only keyword searches are started here, and their
     * results arrive in onPoiSearched.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Required by the geocode listener interface; only reverse geocoding is requested, and its
     * results arrive in onRegeocodeSearched.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Gives the location dot a custom icon and draws its circle with the transparent colours. The
     * style is kept in myLocationStyle and applied to the map in the same call that sets its
     * location type.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.iv_map));// 设置小蓝点的图标

        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
    }

    /**
     * Builds a new content view and PopupWindow on each opening. The window is focusable and has a
     * background, so back or a tap outside dismisses it.
     */
    private void showRegionPop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getWregionView();
        addressPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addressPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //获取contentView测量结果
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        //计算x轴偏移量,使popupWindow位于View的中间部分
        int xoff = (ll_content.getWidth() / 2) - (width / 2);

        // showAsDropDown places the popup just under ll_content, shifted right by xoff.
        addressPopupWindow.showAsDropDown(ll_content, xoff, 0);
        addressPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        // Hides the divider again however the popup closes, including through the confirm button's
        // dismiss.
        addressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates three ListViews over the shared region lists, hides the columns above the user's
     * level, and wires row taps so that picking a city loads its areas and picking an area loads
     * its streets. areaCode tracks the deepest picked id. Determine builds a keyword from the
     * picked names and starts a POI search.
     */
    private View getWregionView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_address_pop, null);
        ListView lvCity = view.findViewById(R.id.lv_city);
        ListView lvArea = view.findViewById(R.id.lv_area);
        ListView lvStree = view.findViewById(R.id.lv_stree);

        // Each adapter reads its list directly by position and colours checked rows with
        // colorPrimary.
        cityCommonAdapter = new CommonAdapter(this, cityListAddress, R.layout.item_address_layout) {

            @Override
            public void convert(ViewHolder holder, Object o, int postion) {
                holder.setText(R.id.tv_address, cityListAddress.get(postion).getAreaName());
                if (cityListAddress.get(postion).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }

            }
        };
        areaCommonAdapter = new CommonAdapter(this, areaListAddress, R.layout.item_address_layout) {

            @Override
            public void convert(ViewHolder holder, Object o, int postion) {
                holder.setText(R.id.tv_address, areaListAddress.get(postion).getAreaName());
                if (areaListAddress.get(postion).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }

            }
        };
        streeCommonAdapter = new CommonAdapter(this, streeListAddress, R.layout.item_address_layout) {

            @Override
            public void convert(ViewHolder holder, Object o, int postion) {
                holder.setText(R.id.tv_address, streeListAddress.get(postion).getAreaName());
                if (streeListAddress.get(postion).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }

            }
        };


        // PROVINCE shows all three columns. CITY hides the city column, whose list only a PROVINCE
        // reply fills, and COUNTY hides city and area. DISTRICT does not reach here, because the
        // address bar only shows a toast for it.
        if ("PROVINCE".equals(level)) {
        } else if ("CITY".equals(level)) {
            lvCity.setVisibility(View.GONE);
        } else if ("COUNTY".equals(level)) {
            lvCity.setVisibility(View.GONE);
            lvArea.setVisibility(View.GONE);
        } else if ("DISTRICT".equals(level)) {

        }


        // The adapters are attached to hidden columns too, so setData can refresh them either way.
        lvCity.setAdapter(cityCommonAdapter);
        lvArea.setAdapter(areaCommonAdapter);
        lvStree.setAdapter(streeCommonAdapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The lower levels are emptied before their children are fetched; setData empties
                // the list again when the children arrive, so two quick taps never mix cities.
                areaListAddress.clear();
                streeListAddress.clear();
                areaCode = cityListAddress.get(i).getId();
                cityName = cityListAddress.get(i).getAreaName();
                // Lower-level names are reset so the keyword built on confirm holds only this
                // city.
                areaName = null;
                streeName = null;
                // The city's id is passed with CITY, so setData replaces areaListAddress with that
                // city's children.
                getAddressData(cityListAddress.get(i).getId(), "CITY");
                // Single choice: only the tapped row ends up checked, then the adapter redraws the
                // colours.
                for (int y = 0; y < cityListAddress.size(); y++) {
                    if (i == y) {
                        cityListAddress.get(y).setCheck(true);
                    } else {
                        cityListAddress.get(y).setCheck(false);
                    }
                }

                cityCommonAdapter.notifyDataSetChanged();


            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same as a city tap, one level down: streets are emptied and reloaded for this
                // area, and the street name is dropped.
                streeListAddress.clear();
                areaCode = areaListAddress.get(i).getId();
                areaName = areaListAddress.get(i).getAreaName();
                streeName = null;
                getAddressData(areaListAddress.get(i).getId(), "COUNTY");
                for (int y = 0; y < areaListAddress.size(); y++) {
                    if (i == y) {
                        areaListAddress.get(y).setCheck(true);
                    } else {
                        areaListAddress.get(y).setCheck(false);
                    }
                }

                areaCommonAdapter.notifyDataSetChanged();


            }
        });
        lvStree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Street rows have no children, so a tap only records the id and the name and
                // moves the check.
                areaCode = streeListAddress.get(i).getId();
                streeName = streeListAddress.get(i).getAreaName();
                for (int y = 0; y < streeListAddress.size(); y++) {
                    if (i == y) {
                        streeListAddress.get(y).setCheck(true);
                    } else {
                        streeListAddress.get(y).setCheck(false);
                    }
                }

                streeCommonAdapter.notifyDataSetChanged();

            }
        });

        Button btClear = view.findViewById(R.id.bt_clear);
        Button btDetermine = view.findViewById(R.id.bt_determine);
        // Unchecks every row and empties areaCode, so Determine refuses until a row is picked
        // again. The picked names and the loaded lists are left as they are.
        btClear.setOnClickListener(v -> {
            for (int y = 0; y < cityListAddress.size(); y++) {
                cityListAddress.get(y).setCheck(false);
            }
            for (int y = 0; y < areaListAddress.size(); y++) {
                areaListAddress.get(y).setCheck(false);
            }
            for (int y = 0; y < streeListAddress.size(); y++) {
                streeListAddress.get(y).setCheck(false);
            }
            cityCommonAdapter.notifyDataSetChanged();
            areaCommonAdapter.notifyDataSetChanged();
            streeCommonAdapter.notifyDataSetChanged();
            areaCode = "";


        });
        btDetermine.setOnClickListener(v -> {
            // The empty string is the only value treated as nothing picked.
            if ("".equals(areaCode)) {
                Toast.makeText(ShopMapActivity.this, "请选择要查询的区域", Toast.LENGTH_SHORT).show();
            } else {
                // The popup closes before the search starts; the map moves only when the POI reply
                // arrives.
                addressPopupWindow.dismiss();
                Log.e("areaAddress", StringUtils.nullString(cityName) + StringUtils.nullString(areaName) + StringUtils.nullString(streeName));
                searchButton();

            }


        });
        return view;
    }


    /**
     * 点击搜索按钮
     */
    public void searchButton() {

        //关键字
        String keyWord = StringUtils.nullString(cityName) + StringUtils.nullString(areaName) + StringUtils.nullString(streeName);
        // The keyword is the picked names joined from top to bottom, each passed through
        // StringUtils.nullString; the POI search turns the keyword into a map position.
        doSearchQuery(keyWord);
    }

    protected void doSearchQuery(String keyWord) {
        // Each search restarts at page 0 and replaces query, which onPoiSearched compares against
        // to drop older replies; only the first returned POI is used.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Called only when a search found no POIs; only the first suggested city is tried.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        //用第一个建议城市重新搜索
        doSearchQuery(cities.get(0).getCityName());
    }

    /**
     * Same popup pattern as showRegionPop, with a fresh content view each time. The check state
     * lives in serviceTypeBeans, so it survives reopening.
     */
    private void showServiceTypePop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getServiceTypePopupWindowContentView();
        mServiceTypePopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mServiceTypePopupWindow.setBackgroundDrawable(new ColorDrawable());
        //获取contentView测量结果
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        //计算x轴偏移量,使popupWindow位于View的中间部分
        int xoff = (ll_content.getWidth() / 2) - (width / 2);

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
     * Three-column grid of service types. A tap moves the single check mark, and nothing is
     * committed until Determine copies the checked label into labelGroup, updates the bar text and
     * re-queries shops at the saved camera centre.
     */
    private View getServiceTypePopupWindowContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_service_type_menu, null);
        RecyclerView recyc = view.findViewById(R.id.recyc);
        Button btClear = view.findViewById(R.id.bt_clear);
        Button btDetermine = view.findViewById(R.id.bt_determine);
        recyc.setLayoutManager(new GridLayoutManager(this, 3));

        //这里只是单选
        com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean> serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<ServiceTypeBean>(this, serviceTypeBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, ServiceTypeBean item) {
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getLabelGroup());
            }
        };
        recyc.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < serviceTypeBeans.size(); y++) {
                    if (y == position) {
                        serviceTypeBeans.get(y).setCheck(true);
                    } else {
                        serviceTypeBeans.get(y).setCheck(false);
                    }
                }

                serviceTypeCommonAdapter.notifyDataSetChanged();


            }

            // Returning true consumes long presses, so they do nothing.
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });

        // Clear takes effect at once: labelGroup becomes null and the bar text resets, but no shop
        // query is sent until a Determine or a camera move.
        btClear.setOnClickListener(v -> {
            for (int y = 0; y < serviceTypeBeans.size(); y++) {
                serviceTypeBeans.get(y).setCheck(false);
            }
            labelGroup = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_service_type.setText("服务类型");
        });
        btDetermine.setOnClickListener(v -> {
            // With no row checked the loop assigns nothing, and labelGroup keeps its current
            // value.
            for (int y = 0; y < serviceTypeBeans.size(); y++) {
                if (serviceTypeBeans.get(y).isCheck) {
                    labelGroup = serviceTypeBeans.get(y).getLabelGroup();
                }
            }
            // The bar text changes only for a non-null choice.
            if (labelGroup != null) {
                tv_service_type.setText(StringUtils.nullString(labelGroup));
            }


            mServiceTypePopupWindow.dismiss();
            setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return view;
    }

    /**
     * Same popup pattern, for business classifications.
     */
    private void showBusinessClassificationPop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getPopupWindowContentView();
        mBusinessClassificationPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mBusinessClassificationPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //获取contentView测量结果
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        //计算x轴偏移量,使popupWindow位于View的中间部分
        int xoff = (ll_content.getWidth() / 2) - (width / 2);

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
     * Mirrors the service type grid over businessClassificationBeans. Determine commits both the
     * name, shown on the bar, and the businessCategoryId, sent as categoryId.
     */
    private View getPopupWindowContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_personal_business_classification_menu, null);
        RecyclerView recyc = view.findViewById(R.id.recyc);
        Button btClear = view.findViewById(R.id.bt_clear);
        Button btDetermine = view.findViewById(R.id.bt_determine);
        recyc.setLayoutManager(new GridLayoutManager(this, 3));

        //这里只是单选
        com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean> serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<BusinessClassificationBean>(this, businessClassificationBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, BusinessClassificationBean item) {
                TextView view = holder.getView(R.id.tv_user_name);
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        recyc.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < businessClassificationBeans.size(); y++) {
                    if (y == position) {
                        businessClassificationBeans.get(y).setCheck(true);
                    } else {
                        businessClassificationBeans.get(y).setCheck(false);
                    }
                }

                serviceTypeCommonAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });

        // Clear nulls both the id and the name and resets the bar text; like the other Clear
        // buttons it sends no query.
        btClear.setOnClickListener(v -> {
            for (int y = 0; y < businessClassificationBeans.size(); y++) {
                businessClassificationBeans.get(y).setCheck(false);
            }
            businessCategoryId = null;
            businessClassificationName = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_business_classification.setText("经营分类");
        });
        btDetermine.setOnClickListener(v -> {
            for (int y = 0; y < businessClassificationBeans.size(); y++) {
                // As with service types, a classification with nothing checked leaves both fields
                // at their current values.
                if (businessClassificationBeans.get(y).isCheck) {
                    businessClassificationName = businessClassificationBeans.get(y).getNameCn();
                    businessCategoryId = businessClassificationBeans.get(y).getBusinessCategoryId();
                }
            }
            if (businessClassificationName != null) {
                tv_business_classification.setText(StringUtils.nullString(businessClassificationName));
            }
            mBusinessClassificationPopupWindow.dismiss();
            setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return view;
    }


    /**
     * Same pattern, for the label popup that combines the business type grid with the four fixed
     * groups.
     */
    private void showLabelPop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getLabelView();
        laberlPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        laberlPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //获取contentView测量结果
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        //计算x轴偏移量,使popupWindow位于View的中间部分
        int xoff = (ll_content.getWidth() / 2) - (width / 2);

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
     * Five single-choice grids in one popup: business types from the server and the four fixed
     * groups. Determine copies each group's checked value into its field and re-queries once with
     * all filters. Clear unchecks every group and nulls the fields without re-querying.
     */
    private View getLabelView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_label_type_menu_shop, null);
        RciewForScrollView recyc = view.findViewById(R.id.recyc);
        RciewForScrollView rvHealthCertificate = view.findViewById(R.id.rv_health_certificate);
        RciewForScrollView rvCheckInTime = view.findViewById(R.id.rv_check_in_time);
        RciewForScrollView rvCheckInCold = view.findViewById(R.id.rv_check_in_cold);
        RciewForScrollView rvCheckInRelation = view.findViewById(R.id.rv_check_in_relation);

        Button btClear = view.findViewById(R.id.bt_clear);
        Button btDetermine = view.findViewById(R.id.bt_determine);
        // Each grid gets its own layout manager, since a LayoutManager can be attached to only one
        // RecyclerView; vertical scrolling is turned off on all of them.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //如果你不希望它滑动，那么直接return false
                return false;
            }
        };

        GridLayoutManager mLayoutManagerState = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //如果你不希望它滑动，那么直接return false
                return false;
            }
        };

        GridLayoutManager mLayoutManagerEarlyWarning = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //如果你不希望它滑动，那么直接return false
                return false;
            }
        };


        GridLayoutManager mLayoutManagerColdChain = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //如果你不希望它滑动，那么直接return false
                return false;
            }
        };
        GridLayoutManager mLayoutManagerRelation = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //如果你不希望它滑动，那么直接return false
                return false;
            }
        };

        recyc.setLayoutManager(mLayoutManager);

        //这里只是单选
        com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean> LaberlCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<IsLabelBean>(this, isLabelBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, IsLabelBean item) {
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        recyc.setAdapter(LaberlCommonAdapter);
        LaberlCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < isLabelBeans.size(); y++) {
                    if (y == position) {
                        isLabelBeans.get(y).setCheck(true);
                    } else {
                        isLabelBeans.get(y).setCheck(false);
                    }
                }

                LaberlCommonAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        //经营状态
        rvHealthCertificate.setLayoutManager(mLayoutManagerState);
        // The fixed groups use HealthCertificateBean only for its name and check flag; this
        // adapter and the next three are kept in fields for Clear.
        stateAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, stateBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean item) {
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        rvHealthCertificate.setAdapter(stateAdapter);
        stateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < stateBean.size(); y++) {
                    if (y == position) {
                        stateBean.get(y).setCheck(true);
                    } else {
                        stateBean.get(y).setCheck(false);
                    }
                }

                stateAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        //是否有企业预警
        rvCheckInTime.setLayoutManager(mLayoutManagerEarlyWarning);
        earlyWarningAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, earlyWarningBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean item) {
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        rvCheckInTime.setAdapter(earlyWarningAdapter);
        earlyWarningAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < earlyWarningBean.size(); y++) {
                    if (y == position) {
                        earlyWarningBean.get(y).setCheck(true);
                    } else {
                        earlyWarningBean.get(y).setCheck(false);
                    }
                }

                earlyWarningAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        //冷链企业
        rvCheckInCold.setLayoutManager(mLayoutManagerColdChain);
        coldChainAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, coldChainBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean item) {
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        rvCheckInCold.setAdapter(coldChainAdapter);
        coldChainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < coldChainBean.size(); y++) {
                    if (y == position) {
                        coldChainBean.get(y).setCheck(true);
                    } else {
                        coldChainBean.get(y).setCheck(false);
                    }
                }
                coldChainAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });

        //关联经营场所
        rvCheckInRelation.setLayoutManager(mLayoutManagerRelation);
        relationAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<HealthCertificateBean>(this, relationBean, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, HealthCertificateBean item) {
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        rvCheckInRelation.setAdapter(relationAdapter);
        relationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int y = 0; y < relationBean.size(); y++) {
                    if (y == position) {
                        relationBean.get(y).setCheck(true);
                    } else {
                        relationBean.get(y).setCheck(false);
                    }
                }

                relationAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        // Resets all five groups and their six fields, then refreshes the five adapters so the
        // check marks disappear at once.
        btClear.setOnClickListener(v -> {
            for (int y = 0; y < isLabelBeans.size(); y++) {
                isLabelBeans.get(y).setCheck(false);
            }
            for (int y = 0; y < stateBean.size(); y++) {
                stateBean.get(y).setCheck(false);
            }
            for (int y = 0; y < earlyWarningBean.size(); y++) {
                earlyWarningBean.get(y).setCheck(false);
            }
            for (int y = 0; y < coldChainBean.size(); y++) {
                coldChainBean.get(y).setCheck(false);
            }
            for (int y = 0; y < relationBean.size(); y++) {
                relationBean.get(y).setCheck(false);
            }
            labelName = null;
            labelId = null;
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
        // Each loop keeps the checked item's value, and a group with nothing checked keeps its
        // earlier value. labelId, not labelName, is what the shop query receives.
        btDetermine.setOnClickListener(v -> {
            for (int y = 0; y < isLabelBeans.size(); y++) {
                if (isLabelBeans.get(y).isCheck) {
                    labelName = isLabelBeans.get(y).getNameCn();
                    labelId = isLabelBeans.get(y).getBusinessTypeId();
                }
            }

            for (int y = 0; y < stateBean.size(); y++) {
                if (stateBean.get(y).isCheck) {
                    healthCertificateName = stateBean.get(y).getNameCn();
                }
            }
            for (int y = 0; y < earlyWarningBean.size(); y++) {
                if (earlyWarningBean.get(y).isCheck) {
                    checkInTimeName = earlyWarningBean.get(y).getNameCn();
                }
            }
            for (int y = 0; y < coldChainBean.size(); y++) {
                if (coldChainBean.get(y).isCheck) {
                    coldName = coldChainBean.get(y).getNameCn();
                }
            }
            for (int y = 0; y < relationBean.size(); y++) {
                if (relationBean.get(y).isCheck) {
                    relationName = relationBean.get(y).getNameCn();
                }
            }
            laberlPopupWindow.dismiss();
            // Sends the full filter set, including the service type and the classification
            // committed from the other popups.
            setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return view;
    }

    /**
     * 显示等待框
     */
    public Dialog showWaitingDialog(String str) {
        // Any dialog already showing is dismissed first, so mDialogWaiting refers only to the
        // newest one. Requests share it, so the first response to arrive hides it even while
        // another request is still pending.
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        // An empty or null text keeps the layout's own tip text.
        if (!TextUtils.isEmpty(str)) {
            TextView tvTip = view.findViewById(R.id.tvTip);
            tvTip.setText(str);
        }
        // CustomDialog wraps the inflated view with the MyDialog style; setCancelable(false) keeps
        // back presses from closing it.
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitingDialog() {
        // Nulling the field turns later calls into no-ops; both callbacks of each request and
        // onDestroy call this.
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
}
