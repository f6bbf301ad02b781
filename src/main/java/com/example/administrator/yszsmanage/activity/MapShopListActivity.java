/*
 * Lists the shops around a map point the caller passes in, and lets the user narrow them with
 * three dropdown filter panels. On start it fetches service-type groups, business categories and
 * shop labels into the lists behind the panels, builds four fixed option lists, and loads the
 * shops once with no filters. Each panel keeps single-choice check flags on its bean lists, and
 * its confirm button copies the checked item into a filter field. It then calls
 * setPersonnelStatistics with every current filter, so filters picked in different panels combine.
 * The response replaces mapShopBeans and refreshes the list and the shop count in the title bar;
 * tapping a row opens that shop's details.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.administrator.yszsmanage.bean.BusinessClassificationBean;
import com.example.administrator.yszsmanage.bean.HealthCertificateBean;
import com.example.administrator.yszsmanage.bean.IsLabelBean;
import com.example.administrator.yszsmanage.bean.MapShopBean;
import com.example.administrator.yszsmanage.bean.ServiceTypeBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapShopListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_business_classification)
    TextView tv_business_classification;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.lv_shop_list)
    ListView lv_shop_list;
    /**
     * Count label inside the title bar's custom centre view. It is looked up in setTitleBar and
     * rewritten after every shop list response, so setTitleBar must run before the first response
     * arrives.
     */
    private TextView tv_shop_number;

    private SPUtils spUtils; //轻量级存储util
    /**
     * Each show method builds a new popup and stores it in one of these fields so that the confirm
     * button in its content can dismiss that same window.
     */
    private PopupWindow mServiceTypePopupWindow;
    private PopupWindow mBusinessClassificationPopupWindow;
    private PopupWindow laberlPopupWindow;
    /**
     * Filled from the shop label response. The check flags live on the beans, not the adapters, so
     * a popup rebuilt on the next open still shows the previous pick.
     */
    List<IsLabelBean> isLabelBeans = new ArrayList<>();
    /**
     * Operating-state options built in initData. setPersonnelStatistics matches each option's text
     * to map it onto the status and delFlag request parameters.
     */
    List<HealthCertificateBean> stateBean = new ArrayList<>();
    private CommonAdapter<HealthCertificateBean> stateAdapter;
    /**
     * The early-warning, cold-chain and related-premises option lists each hold two options.
     * setPersonnelStatistics turns the chosen text into the "0" or "1" request values.
     */
    List<HealthCertificateBean> earlyWarningBean = new ArrayList<>();
    List<HealthCertificateBean> coldChainBean = new ArrayList<>();
    List<HealthCertificateBean> relationBean = new ArrayList<>();
    private CommonAdapter<HealthCertificateBean> earlyWarningAdapter;
    private CommonAdapter<HealthCertificateBean> coldChainAdapter;
    private CommonAdapter<HealthCertificateBean> relationAdapter;
    /**
     * Filled once by setServiceTypeData. Entries are appended, not replaced, so it relies on
     * initServiceType running once per activity.
     */
    List<ServiceTypeBean> serviceTypeBeans = new ArrayList<>();
    List<BusinessClassificationBean> businessClassificationBeans = new ArrayList<>();
    /**
     * Shared by the list adapter and setPersonnelStatisticsData. It is cleared and refilled on
     * every response, and the adapter reads rows from it by position.
     */
    List<MapShopBean> mapShopBeans = new ArrayList<>();
    private com.mcxtzhang.commonadapter.lvgv.CommonAdapter commonAdapter;
    /**
     * A null filter field means that filter is not applied. All filter fields are always passed
     * together, so one panel's confirm keeps the choices made in the others.
     */
    private String labelId; //门店类型ID
    private String healthCertificateName; //营业状态
    private String checkInTimeName; //企业预警
    private String coldName; //是否是冷链企业
    private String relationName; //是否有关联经营场所
    private String labelGroup; //服务类型
    private String businessCategoryId; //经营分类ID
    /**
     * Map centre from the launching intent. It defaults to 0.0 when the extra is absent and is
     * sent as lat/lng on every shop query.
     */
    private double moveLatitude;
    private double moveLongitude;
    private String businessClassificationName;

    @Override
    protected void setTitleBar() {
        // The count label lives in the title bar's custom centre layout, not in the activity
        // layout, so it is found here instead of through view binding.
        tv_shop_number = (TextView) titlebar.getCenterCustomView().findViewById(R.id.tv_shop_number);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 1 is the only one handled and closes the screen; all other title bar
                // actions are ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_shop_list;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // Only the address text is shown. The coordinates are stored for the later queries rather
        // than displayed.
        Intent intent = getIntent();
        String addressName = intent.getStringExtra("addressName");
        moveLatitude = intent.getDoubleExtra("moveLatitude", 0.0);
        moveLongitude = intent.getDoubleExtra("moveLongitude", 0.0);
        tvAddress.setText(addressName);
    }

    @Override
    protected void initData() {
        // These three requests are asynchronous and fill the panel lists when they answer. A panel
        // opened before its response arrives shows an empty grid.
        initServiceType();   //服务类型
        initBusinessClassification(); //经营分类
        initShopLabel();   //工商标签

        // Option texts here must match exactly the strings compared in setPersonnelStatistics.
        // Renaming one on only one side silently drops that filter, because no branch there would
        // match.
        stateBean.add(new HealthCertificateBean("正常营业"));
        stateBean.add(new HealthCertificateBean("停顿整改"));
        stateBean.add(new HealthCertificateBean("已注销"));

        earlyWarningBean.add(new HealthCertificateBean("有企业预警"));
        earlyWarningBean.add(new HealthCertificateBean("无企业预警"));

        coldChainBean.add(new HealthCertificateBean("是冷链企业"));
        coldChainBean.add(new HealthCertificateBean("不是冷链企业"));

        relationBean.add(new HealthCertificateBean("有关联经营场所"));
        relationBean.add(new HealthCertificateBean("无关联经营场所"));

        // First load runs with every filter field still null, so only the coordinates narrow the
        // result.
        setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
    }

    @Override
    protected void setListener() {
        // This adapter is assigned here but notified from setPersonnelStatisticsData. It must
        // therefore exist before the first shop response comes back.
        commonAdapter = new com.mcxtzhang.commonadapter.lvgv.CommonAdapter<MapShopBean>(this, mapShopBeans, R.layout.item_shop_list_layout) {
            @Override
            public void convert(ViewHolder holder, MapShopBean mapShopBean, int position) {
                // Row title is the org name followed by the parent name in parentheses. Because
                // parent_name is read with optString, a shop without a parent shows as "Name()".
                holder.setText(R.id.tv_shop_name, mapShopBeans.get(position).getOrg_name() + "(" + mapShopBeans.get(position).getParent_name() + ")");
                holder.setText(R.id.tv_goods_num, String.valueOf(mapShopBeans.get(position).getGoods_num()));
                holder.setText(R.id.tv_stock_num, String.valueOf(mapShopBeans.get(position).getStock_num()));
                // StringUtils.nullString is applied to the logo before loading. Glide shows the
                // default picture both while loading and when the load fails.
                Glide.with(mContext)
                        .load(StringUtils.nullString(mapShopBeans.get(position).getLogo()))
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into(((ImageView) holder.getView(R.id.iv_shop_logo)));
            }
        };

        lv_shop_list.setAdapter(commonAdapter);

        // The row position indexes mapShopBeans directly; this works because the list adapter is
        // backed by that same list. The shop's org_id goes to the details screen as the "orgId"
        // extra.
        lv_shop_list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(MapShopListActivity.this,ShopDetailsActivity.class);
            intent.putExtra("orgId", mapShopBeans.get(position).getOrg_id());
            startActivity(intent);
        });

        tv_service_type.setOnClickListener(v -> {
            //服务类型
            showServiceTypePop();
        });

        tv_business_classification.setOnClickListener(v -> {
            //经营分类
            showBusinessClassificationPop();
        });

        tv_other.setOnClickListener(v -> {
            //其他
            showLabelPop();
        });
    }

    /**
     * 工商标签  服务类型
     */
    private void initServiceType() {
        // The token saved under "TOKEN" is sent as the access_token query parameter. That token
        // scheme is shared by every request on this screen.
        OkGo.<String>get("https://backend.example/api/admin/business-type/findGroup")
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
                        // On a transport error only a toast is shown, so serviceTypeBeans stays
                        // empty and the service-type panel shows no options.
                        ToastUtils.show(MapShopListActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析服务类型
     *
     * @param body
     */
    private void setServiceTypeData(String body) {
        // The same response handling appears in the other two lookup parsers. Code 200 fills the
        // list; 400, 500 and 601 show a toast, 601 using the server's own msg text. Codes not
        // listed are ignored without feedback.
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // A missing code key or any JSON error lands in the catch below. In that case the
            // stack trace is printed and the list is left as it was.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // Only labelGroup is read from each entry. Every bean starts unchecked, so
                        // no service-type filter is preselected.
                        String labelGroup = data.getJSONObject(i).getString("labelGroup");
                        ServiceTypeBean serviceTypeBean = new ServiceTypeBean();
                        serviceTypeBean.setCheck(false);
                        serviceTypeBean.setLabelGroup(labelGroup);
                        serviceTypeBeans.add(serviceTypeBean);
                    }
                    break;
                case 400:
                    Toast.makeText(MapShopListActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // On 401 the stored login flag is cleared and a dialog is shown with the saved
                // phone. Its callback opens LoginActivity and finishes every activity tracked by
                // ActivityCollector.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(MapShopListActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(phone -> {
                        Intent intent = new Intent(MapShopListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ActivityCollector.finishAll();
                    });
                    break;
                case 500:
                    ToastUtils.show(MapShopListActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(MapShopListActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBusinessClassification() {
        OkGo.<String>get("https://backend.example/api/admin/business-category/findAll")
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
                        ToastUtils.show(MapShopListActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析经营分类
     *
     * @param body
     */
    private void setBusinessClassificationData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // Each category keeps both its display name and its id. The panel shows
                        // nameCn, while the query sends businessCategoryId as categoryId.
                        String nameCn = data.getJSONObject(i).getString("nameCn");
                        String businessCategoryId = data.getJSONObject(i).getString("businessCategoryId");
                        BusinessClassificationBean businessClassificationBean = new BusinessClassificationBean();
                        businessClassificationBean.setCheck(false);
                        businessClassificationBean.setNameCn(nameCn);
                        businessClassificationBean.setBusinessCategoryId(businessCategoryId);
                        businessClassificationBeans.add(businessClassificationBean);
                    }
                    break;
                case 400:
                    Toast.makeText(MapShopListActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(MapShopListActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(phone -> {
                        Intent intent = new Intent(MapShopListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ActivityCollector.finishAll();
                    });
                    break;
                case 500:
                    ToastUtils.show(MapShopListActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(MapShopListActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取门店的标签类型
     */
    private void initShopLabel() {
        // Fetches the shop labels that fill the first grid of the "other" panel. The chosen
        // label's businessTypeId is later sent as the id parameter.
        OkGo.<String>get("https://backend.example/api/admin/business-type/findAll")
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
                        ToastUtils.show(MapShopListActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析门店的标签类型
     *
     * @param body
     */
    private void setLabelData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // getString throws if an entry lacks businessTypeId or nameCn. Entries
                        // before the failing one stay in isLabelBeans, and the remaining ones are
                        // skipped.
                        String businessTypeId = data.getJSONObject(i).getString("businessTypeId");
                        String nameCn = data.getJSONObject(i).getString("nameCn");
                        IsLabelBean isLabelBean = new IsLabelBean();
                        isLabelBean.setBusinessTypeId(businessTypeId);
                        isLabelBean.setNameCn(nameCn);
                        isLabelBeans.add(isLabelBean);
                    }
                    break;
                case 400:
                    Toast.makeText(MapShopListActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(MapShopListActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(phone -> {
                        Intent intent = new Intent(MapShopListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ActivityCollector.finishAll();
                    });
                    break;
                case 500:
                    ToastUtils.show(MapShopListActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(MapShopListActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showServiceTypePop() {
        // The divider line is shown only while a panel is open; the dismiss listener below hides
        // it again.
        vLine.setVisibility(View.VISIBLE);
        View contentView = getServiceTypePopupWindowContentView();
        // The last argument makes the popup focusable. Together with the background drawable, this
        // lets a touch outside or the back key dismiss it, which fires the dismiss listener.
        mServiceTypePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mServiceTypePopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring with 0,0 asks for the content's natural size before it is attached. The popup
        // is then centred under ll_content: for example, a 1080 px bar and 600 px content give an
        // offset of 1080/2 - 600/2 = 240.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int xOffset = (ll_content.getWidth() / 2 - width / 2);
        mServiceTypePopupWindow.showAsDropDown(ll_content, xOffset, 0);

        mServiceTypePopupWindow.setAnimationStyle(R.style.TopPopAnim);

        mServiceTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    private View getServiceTypePopupWindowContentView() {
        // The content view is built fresh on every open. Its adapter wraps the shared
        // serviceTypeBeans, so previous check flags carry over.
        View view = LayoutInflater.from(this).inflate(R.layout.view_service_type_menu, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyc);
        Button bt_clear = view.findViewById(R.id.bt_clear);
        Button bt_determine = view.findViewById(R.id.bt_determine);
        // Three options per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        CommonAdapter serviceTypeCommonAdapter = new CommonAdapter<ServiceTypeBean>(this, serviceTypeBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, ServiceTypeBean bean) {
                // The checked option is drawn in the primary colour with its tick icon shown;
                // every other option uses the normal word colour with the tick hidden.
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
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Tapping an item checks it and unchecks all others, so at most one service type
                // is checked at a time. Tapping the checked item again keeps it checked.
                for (int i = 0; i < serviceTypeBeans.size(); i++) {
                    if (i == position) {
                        serviceTypeBeans.get(i).setCheck(true);
                    } else {
                        serviceTypeBeans.get(i).setCheck(false);
                    }
                }
                //更新状态
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            // Returning true consumes long presses, so they do not change the selection.
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });

        // Clear resets the flags, the filter field and the header text, but it does not dismiss
        // the popup or reload the list. Those happen only when confirm is pressed.
        bt_clear.setOnClickListener(v -> {
            //清空按钮
            for (int i = 0; i < serviceTypeBeans.size(); i++) {
                serviceTypeBeans.get(i).setCheck(false);
            }
            labelGroup = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_service_type.setText("服务类型");
        });

        // Confirm copies the checked option's labelGroup into the filter. With nothing checked,
        // labelGroup keeps its current value, which is null after a clear.
        bt_determine.setOnClickListener(v -> {
            //确定按钮
            for (int i = 0; i < serviceTypeBeans.size(); i++) {
                if (serviceTypeBeans.get(i).isCheck) {
                    labelGroup = serviceTypeBeans.get(i).getLabelGroup();
                }
            }
            // The header text is changed only when a group is set. After a clear, it keeps the
            // placeholder that the clear handler wrote.
            if (labelGroup != null) {
                tv_service_type.setText(StringUtils.nullString(labelGroup));
            }
            mServiceTypePopupWindow.dismiss();

            // The query reruns with every filter from all panels, not only this one, so earlier
            // choices from the other panels still apply.
            setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return view;
    }

    /**
     * Works the same way as showServiceTypePop, but with the business category content and its own
     * popup field.
     */
    private void showBusinessClassificationPop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getPopupWindowContentView();
        mBusinessClassificationPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mBusinessClassificationPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int xOffset = (ll_content.getWidth() / 2 - width / 2);
        mBusinessClassificationPopupWindow.showAsDropDown(ll_content, xOffset, 0);

        mBusinessClassificationPopupWindow.setAnimationStyle(R.style.TopPopAnim);

        mBusinessClassificationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same single-choice grid as the service-type panel, backed by businessClassificationBeans.
     * The name drives the header text and the id drives the query.
     */
    private View getPopupWindowContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_personal_business_classification_menu, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyc);
        Button bt_clear = view.findViewById(R.id.bt_clear);
        Button bt_determine = view.findViewById(R.id.bt_determine);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        CommonAdapter serviceTypeCommonAdapter = new CommonAdapter<BusinessClassificationBean>(this, businessClassificationBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, BusinessClassificationBean bean) {
                TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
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
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < businessClassificationBeans.size(); i++) {
                    if (i == position) {
                        businessClassificationBeans.get(i).setCheck(true);
                    } else {
                        businessClassificationBeans.get(i).setCheck(false);
                    }
                }
                //更新状态
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });

        bt_clear.setOnClickListener(v -> {
            //清空按钮
            for (int i = 0; i < businessClassificationBeans.size(); i++) {
                businessClassificationBeans.get(i).setCheck(false);
            }
            // Both the id and the name are reset. The name is what confirm checks before changing
            // the header text.
            businessCategoryId = null;
            businessClassificationName = null;
            serviceTypeCommonAdapter.notifyDataSetChanged();
            tv_business_classification.setText("经营分类");
        });

        // Confirm takes both the name and the id from the single checked category. With nothing
        // checked, both keep their current values.
        bt_determine.setOnClickListener(v -> {
            //确定按钮
            for (int i = 0; i < businessClassificationBeans.size(); i++) {
                if (businessClassificationBeans.get(i).isCheck) {
                    businessClassificationName = businessClassificationBeans.get(i).getNameCn();
                    businessCategoryId = businessClassificationBeans.get(i).getBusinessCategoryId();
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
     * Works the same way as the other two panels, using the combined label and status content
     * view.
     */
    private void showLabelPop() {
        vLine.setVisibility(View.VISIBLE);
        View contentView = getLabelView();
        laberlPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        laberlPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int xOffset = (ll_content.getWidth() / 2 - width / 2);
        laberlPopupWindow.showAsDropDown(ll_content, xOffset, 0);

        laberlPopupWindow.setAnimationStyle(R.style.TopPopAnim);

        laberlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    private View getLabelView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_label_type_menu_shop, null);
        // Five grids sit inside one scrolling layout. RciewForScrollView is used for each of them,
        // and each layout manager below turns off its own vertical scrolling.
        RciewForScrollView recyclerView = view.findViewById(R.id.recyc);
        RciewForScrollView rv_health_certificate = view.findViewById(R.id.rv_health_certificate);
        RciewForScrollView rv_check_in_time = view.findViewById(R.id.rv_check_in_time);
        RciewForScrollView rv_check_in_cold = view.findViewById(R.id.rv_check_in_cold);
        RciewForScrollView rv_check_in_relation = view.findViewById(R.id.rv_check_in_relation);
        Button bt_clear = view.findViewById(R.id.bt_clear);
        Button bt_determine = view.findViewById(R.id.bt_determine);
        // A separate layout manager is needed for each grid, because a RecyclerView cannot share
        // its layout manager with another one. Each override returns false so the grid does not
        // scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // This local adapter shadows the commonAdapter field of the shop list. Inside
        // getLabelView, commonAdapter refers to the label grid.
        CommonAdapter commonAdapter = new CommonAdapter<IsLabelBean>(this, isLabelBeans, R.layout.item_label_type) {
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
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < isLabelBeans.size(); i++) {
                    if (i == position) {
                        isLabelBeans.get(i).setCheck(true);
                    } else {
                        isLabelBeans.get(i).setCheck(false);
                    }
                }
                //更新状态
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        rv_health_certificate.setLayoutManager(layoutManager1);
        // The four fixed option grids are stored in fields but rebuilt on every open. Their bean
        // lists keep the check flags, so the last choice reappears.
        stateAdapter = new CommonAdapter<HealthCertificateBean>(this, stateBean, R.layout.item_label_type) {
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
        rv_health_certificate.setAdapter(stateAdapter);
        stateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Each grid selects on its own: checking a state option does not affect the other
                // grids.
                for (int i = 0; i < stateBean.size(); i++) {
                    if (i == position) {
                        stateBean.get(i).setCheck(true);
                    } else {
                        stateBean.get(i).setCheck(false);
                    }
                }
                //更新状态
                stateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        rv_check_in_time.setLayoutManager(layoutManager2);
        earlyWarningAdapter = new CommonAdapter<HealthCertificateBean>(this, earlyWarningBean, R.layout.item_label_type) {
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
        rv_check_in_time.setAdapter(earlyWarningAdapter);
        earlyWarningAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < earlyWarningBean.size(); i++) {
                    if (i == position) {
                        earlyWarningBean.get(i).setCheck(true);
                    } else {
                        earlyWarningBean.get(i).setCheck(false);
                    }
                }
                //更新状态
                earlyWarningAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        rv_check_in_cold.setLayoutManager(layoutManager3);
        coldChainAdapter = new CommonAdapter<HealthCertificateBean>(this, coldChainBean, R.layout.item_label_type) {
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
        rv_check_in_cold.setAdapter(coldChainAdapter);
        coldChainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < coldChainBean.size(); i++) {
                    if (i == position) {
                        coldChainBean.get(i).setCheck(true);
                    } else {
                        coldChainBean.get(i).setCheck(false);
                    }
                }
                //更新状态
                coldChainAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        rv_check_in_relation.setLayoutManager(layoutManager4);
        relationAdapter = new CommonAdapter<HealthCertificateBean>(this, relationBean, R.layout.item_label_type) {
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
        rv_check_in_relation.setAdapter(relationAdapter);
        relationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                for (int i = 0; i < relationBean.size(); i++) {
                    if (i == position) {
                        relationBean.get(i).setCheck(true);
                    } else {
                        relationBean.get(i).setCheck(false);
                    }
                }
                //更新状态
                relationAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });


        // Clear unchecks all five grids and nulls all five filter fields owned by this panel. The
        // service-type and category filters stay as they are, and no reload happens until confirm.
        bt_clear.setOnClickListener(v -> {
            //清空按钮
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
            labelId = null;
            healthCertificateName = null;
            checkInTimeName = null;
            coldName = null;
            relationName = null;

            coldChainAdapter.notifyDataSetChanged();
            commonAdapter.notifyDataSetChanged();
            stateAdapter.notifyDataSetChanged();
            earlyWarningAdapter.notifyDataSetChanged();
            relationAdapter.notifyDataSetChanged();
        });

        // Each loop copies the checked option of one grid into its filter field. A grid with no
        // checked option leaves its field unchanged.
        bt_determine.setOnClickListener(v -> {
            //确定按钮
            for (int i = 0; i < isLabelBeans.size(); i++) {
                if (isLabelBeans.get(i).isCheck) {
                    labelId = isLabelBeans.get(i).getBusinessTypeId();
                }
            }

            for (int i = 0; i < stateBean.size(); i++) {
                if (stateBean.get(i).isCheck) {
                    healthCertificateName = stateBean.get(i).getNameCn();
                }
            }
            for (int i = 0; i < earlyWarningBean.size(); i++) {
                if (earlyWarningBean.get(i).isCheck) {
                    checkInTimeName = earlyWarningBean.get(i).getNameCn();
                }
            }
            for (int i = 0; i < coldChainBean.size(); i++) {
                if (coldChainBean.get(i).isCheck) {
                    coldName = coldChainBean.get(i).getNameCn();
                }
            }

            for (int i = 0; i < relationBean.size(); i++) {
                if (relationBean.get(i).isCheck) {
                    relationName = relationBean.get(i).getNameCn();
                }
            }


            // The popup is dismissed before the reload, so its dismiss listener hides the divider
            // while the waiting dialog shows.
            laberlPopupWindow.dismiss();
            setPersonnelStatistics(moveLatitude, moveLongitude, labelGroup, businessCategoryId, labelId, healthCertificateName, checkInTimeName, coldName, relationName);
        });
        return view;
    }

    /**
     * 获取经纬度范围内的门店
     *
     * @param moveLatitude
     * @param moveLongitude
     * @param labelGroup
     * @param businessCategoryId
     * @param labelId
     * @param healthCertificateName
     * @param checkInTimeName
     * @param coldName
     * @param relationName
     */

    private void setPersonnelStatistics(double moveLatitude, double moveLongitude, String labelGroup,
                                        String businessCategoryId, String labelId, String healthCertificateName,
                                        String checkInTimeName, String coldName, String relationName) {
        // Each option text chosen in the "other" panel is turned into the API's coded parameters.
        // Any text that matches no branch, including null, leaves the parameter null.
        String status = null;
        String delFlag = null;
        String isCold = null;
        String warnNum = null;
        String totalShop = null;
        // The first two state options send a status with delFlag "0". The third sends only delFlag
        // "1" and leaves status null.
        if ("正常营业".equals(healthCertificateName)) {
            status = "NORMAL";
            delFlag = "0";
        } else if ("停顿整改".equals(healthCertificateName)) {
            status = "FREEZE";
            delFlag = "0";
        } else if ("已注销".equals(healthCertificateName)) {
            delFlag = "1";
        }

        // Here the first cold-chain option sends isCold "0" and the second sends "1". This is the
        // reverse of the warning and related-premises mappings below, where the first option sends
        // "1".
        if ("是冷链企业".equals(coldName)) {
            isCold = "0";
        } else if ("不是冷链企业".equals(coldName)) {
            isCold = "1";
        }

        if ("有企业预警".equals(checkInTimeName)) {
            warnNum = "1";
        } else if ("无企业预警".equals(checkInTimeName)) {
            warnNum = "0";
        }

        if ("有关联经营场所".equals(relationName)) {
            totalShop = "1";
        } else if ("无关联经营场所".equals(relationName)) {
            totalShop = "0";
        }

        showWaitingDialog("请稍后.....");
        // One data-view endpoint serves this query, selected by the dn parameter. lat/lng come
        // from the map point, and the remaining parameters are the current filters.
        OkGo.<String>get("https://backend.example/api/datafactory/data-view/fetch-json")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("dn", "经纬度范围查询")
                .params("lat", moveLatitude)
                .params("lng", moveLongitude)
                .params("labelGroup", labelGroup)
                .params("categoryId", businessCategoryId)
                .params("id", labelId)
                .params("status", status)
                .params("delFlag", delFlag)
                .params("warnNum", warnNum)
                .params("isCold", isCold)
                .params("totalShop", totalShop)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("食安助手地图区域店铺总数：" + response.body());
                        setPersonnelStatisticsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The waiting dialog is closed on both paths: here on error and in
                        // setPersonnelStatisticsData on success. On error the previous shop list
                        // stays on screen.
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(MapShopListActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析门店数据并刷新列表
     *
     * @param body
     */
    private void setPersonnelStatisticsData(String body) {
        // The dialog is hidden before parsing, and the list is cleared, so a response that fails
        // to parse still ends with an emptied or partial list rather than stale rows.
        hideWaitingDialog();
        mapShopBeans.clear();
        try {
            // The success body is expected to be a bare JSON array of shops, unlike the lookup
            // endpoints, which wrap data with a code and msg.
            JSONArray jsonArray = new JSONArray(body);
            for (int i = 0; i < jsonArray.length(); i++) {
                String org_id = jsonArray.getJSONObject(i).getString("org_id");
                String org_name = jsonArray.getJSONObject(i).getString("org_name");
                double lng = jsonArray.getJSONObject(i).getDouble("lng");
                double lat = jsonArray.getJSONObject(i).getDouble("lat");
                // logo and parent_name are optional and become empty strings when missing. A
                // missing org_id, org_name, lat, lng, stock_num or goods_num throws and ends the
                // loop.
                String logo = jsonArray.getJSONObject(i).optString("logo");
                int stock_num = jsonArray.getJSONObject(i).getInt("stock_num");
                int goods_num = jsonArray.getJSONObject(i).getInt("goods_num");
                String parent_name = jsonArray.getJSONObject(i).optString("parent_name");

                MapShopBean mapShopBean = new MapShopBean(org_id, org_name, lng, lat, logo, stock_num, goods_num, parent_name);
                mapShopBeans.add(mapShopBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The count shown is the number of shops parsed. For example, if the third element fails
        // to parse, the title shows 2 and the list holds those two rows.
        tv_shop_number.setText(String.valueOf(mapShopBeans.size()));
        commonAdapter.notifyDataSetChanged();
    }
}
