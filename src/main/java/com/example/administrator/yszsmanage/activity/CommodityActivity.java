/*
 * Shows a paged, pull-to-refresh list of goods fetched with the stored token, org id and area
 * code, filtered by a producing-area code and a saved condition. Startup reads the ids from
 * SPUtils, loads the country list and the saved conditions, and starts a refresh. Every reload
 * goes through getEmployeesData, whose response setDate either replaces or appends to list,
 * depending on isRefresh. Two drop-down popups edit shared filter fields. The region popup walks
 * country, province, city and area lists and writes areaCode; the label popup writes
 * conditionCode. Only their confirm buttons reset pageNum to 1 and reload, so a filter change
 * takes effect on confirm.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddressBean;
import com.example.administrator.yszsmanage.bean.CommodityBean;
import com.example.administrator.yszsmanage.bean.ConditionBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品信息库
 */
public class CommodityActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_condition)
    TextView tv_condition;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * 保存条件弹窗
     */
    private PopupWindow laberlPopupWindow;
    /**
     * Kept as a field so the confirm button inside its content view can dismiss it. showRegionPop
     * replaces it with a new window on every tap.
     */
    private PopupWindow addressPopupWindow;
    /**
     * Sent as producingAreaCode. Holds the id of the last clicked region row at whatever level, so
     * clicking a city after its province narrows the filter to that city. Empty means no area
     * filter, and the region popup's clear button sets it back to empty.
     */
    private String areaCode = "";
    private String org_id;
    /**
     * Read from preferences in initView. getEmployeesData sends it as areaCode and getAddress
     * sends it as areaId, so it must be set before either of them runs.
     */
    private String levelAreaCode;
    /**
     * 判断是否下拉刷新，0代表加载更多；1代表下拉刷新
     */
    private int isRefresh = 0;
    /**
     * One-based page index. Pull-to-refresh and both confirm buttons reset it to 1, and load-more
     * raises it before the request is sent.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 保存条件列表
     */
    private List<ConditionBean.DataBean.DataBeans> isLabelBeans = new ArrayList<>();
    /**
     * Backing list of commonAdapter. It is changed in place, never replaced, so the adapter that
     * holds the same reference sees each change after notifyDataSetChanged.
     */
    private List<CommodityBean> list = new ArrayList<>();
    private SPUtils spUtils;
    public String level;
    /**
     * Written by the label popup's buttons but never sent; the request only uses conditionCode.
     */
    private String conditionName = "";
    /**
     * Sent as saveCondition, where empty means no condition. The label confirm builds it as code,
     * then "&", then name: a code of 12 and a name of N give "12&N".
     */
    private String conditionCode = "";
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity;
    }

    @Override
    protected void setTitleBar() {
        // Action 1 closes the screen and action 4 opens SearchCommodityActivity. Any other action
        // is ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
                if (action == 4) {
                    goTo(SearchCommodityActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // org_id is kept here, but getEmployeesData reads ORG_ID from preferences again for each
        // request.
        org_id = spUtils.getString("ORG_ID");
        level = spUtils.getString("LEVEL");
        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        // Both scheme colours are the same, so the spinner keeps one colour throughout.
        materialHeader.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent)
        );
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the header after two seconds, whatever the request
                // does. The waiting dialog is what tracks the real request.
                refreshLayout.finishRefresh(2000);
                // A value of 1 makes setDate clear list before adding rows, and stops onError from
                // stepping pageNum back.
                isRefresh = 1;
                pageNum = 1;
                getEmployeesData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;//不刷新
                // Incremented before the request. For example, with page 3 shown, load-more asks
                // for page 4.
                pageNum += 1;
                getEmployeesData();
            }
        });
    }

    @Override
    protected void initData() {
        getAddress();
        getLicenseType();
    }

    /**
     * 获取商品信息
     */
    private void getEmployeesData() {
        // Reads pageNum, isRefresh, areaCode and conditionCode from fields, so callers set those
        // first. isRefresh is read again when the response arrives, not when the request is sent.
        showWaitingDialog("请求中。。。");
        OkGo.<String>get("https://api.shop.example/api/datafactory/data-view/fetch-json")//
                .cacheMode(CacheMode.NO_CACHE)//
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("areaCode", levelAreaCode)
                .params("producingAreaCode", areaCode)
                .params("saveCondition", conditionCode)
                .params("dn", "查询辖区店铺的商品")
                .params("pageNo", pageNum)
                .params("pageSize", pageSize)
                .params("userId", spUtils.getString("USER_ID"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("地址和保存条件查询商品：" + response.body());
                        hideWaitingDialog();
                        // The body goes straight to setDate, which handles both the replace and
                        // the append cases.
                        setDate(response.body());
                    }

                    // On failure the list keeps its values. A failed load-more steps pageNum back
                    // to the last page shown.
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        if (isRefresh == 0) {
                            pageNum -= 1;
                        }
                        ToastUtils.show(CommodityActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Expects a JSON object with a "data" array of goods rows. Each row becomes a CommodityBean
     * appended to list, after list is cleared on a refresh. The empty layout is chosen by the size
     * of list after the append, so an empty later page keeps the earlier rows visible. Any parse
     * exception lands in the catch, which shows a toast and the empty layout even if list still
     * has rows.
     */
    private void setDate(String body) {
        try {
            if (isRefresh == 1) {
                list.clear();
            }
            JSONObject object = new JSONObject(body);
            JSONArray jsonArray = object.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString throws when a key is absent, so one incomplete row stops the parse of
                // the rest of the page and sends control to the catch.
                String goodsId = jsonArray.getJSONObject(i).getString("goods_id");
                String orgName = jsonArray.getJSONObject(i).getString("org_name");
                String goodsName = jsonArray.getJSONObject(i).getString("goods_name");
                String producingArea = jsonArray.getJSONObject(i).getString("producing_area");
                String goodsImgUrl = jsonArray.getJSONObject(i).getString("goods_img_url");
                CommodityBean commodityBean = new CommodityBean();
                commodityBean.setGoodsId(StringUtils.nullString(goodsId));
                commodityBean.setGoodsName(StringUtils.nullString(goodsName));
                commodityBean.setOrgName(StringUtils.nullString(orgName));
                commodityBean.setDetailAddress(StringUtils.nullString(producingArea));
                commodityBean.setGoodsImgUrl(StringUtils.nullString(goodsImgUrl));
                list.add(commodityBean);
            }
            // Swaps the list for the empty-state layout when there is nothing to show. The two
            // views are always set to opposite visibilities.
            if (list.size() == 0) {
                llLayout.setVisibility(View.VISIBLE);
                lvShopCertificate.setVisibility(View.GONE);
            } else {
                llLayout.setVisibility(View.GONE);
                lvShopCertificate.setVisibility(View.VISIBLE);
            }
            commonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.toastCenter(this, getString(R.string.tv_err));
            llLayout.setVisibility(View.VISIBLE);
            lvShopCertificate.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 商品列表适配器
     */
    private CommonAdapter commonAdapter;

    @Override
    protected void setListener() {
        RequestOptions mRequestOptions = new RequestOptions();
        // Thumbnails are clipped with a 15 px corner radius by Glide's RoundedCorners transform.
        RequestOptions mRequestOptions2 = RequestOptions.bitmapTransform(new RoundedCorners(15));
        // Binds each row from list at the given position: goods name, producing area, shop name
        // and the first image.
        commonAdapter = new CommonAdapter<CommodityBean>(this, list, R.layout.item_commodity_layout) {
            @Override
            public void convert(ViewHolder holder, CommodityBean item, int position) {
                //设置商品名称
                holder.setText(R.id.commodity_name, StringUtils.nullString(list.get(position).getGoodsName()));
                //设置产地地址
                holder.setText(R.id.price, "产地：" + StringUtils.nullString(list.get(position).getDetailAddress()));
                //设置所属店铺
                holder.setText(R.id.shop_name, "所属店铺：" + StringUtils.nullString(list.get(position).getOrgName()));
                //设置商品图片
                List<String> stringList = StringUtils.StringListArray(list.get(position).getGoodsImgUrl());
                // Only the first URL from the parsed image string is loaded. With no URL, the
                // default drawable is set directly, which also replaces any image a recycled row
                // view still held from another item.
                if (stringList.size() != 0) {
                    Glide.with(mContext).load(stringList.get(0)).apply(mRequestOptions2)
                            .error(R.drawable.iv_picture_default)
                            .placeholder(R.drawable.iv_picture_default)//站位图
                            .into((ImageView) holder.getView(R.id.commodity_img));
                } else {
                    holder.setImageResource(R.id.commodity_img, R.drawable.iv_picture_default);
                }
            }
        };
        lvShopCertificate.setAdapter(commonAdapter);
        // The clicked position is used as an index into list, and the row's goodsId is passed to
        // GoodsInfoDetailsActivity under the key "goodsId".
        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommodityActivity.this, GoodsInfoDetailsActivity.class);
                intent.putExtra("goodsId", list.get(position).getGoodsId());
                startActivity(intent);
            }
        });
        // Each tap builds a new popup and content view. Selections survive between openings
        // because the check flags live in the AddressBean lists, not in the views.
        tv_address.setOnClickListener(v -> {
            showRegionPop();
        });
        tv_condition.setOnClickListener(v -> {
            showLabelPop();
        });
    }

    /**
     * 标签的弹出框
     */
    private void showLabelPop() {
        // vLine stays visible while a popup is open. The dismiss listener set below hides it
        // again.
        vLine.setVisibility(View.VISIBLE);
        final View contentView = getLabelView();
        // The true flag makes the window focusable. Together with the background drawable, this
        // lets a touch outside the popup dismiss it.
        laberlPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        laberlPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // measure(0, 0) passes unspecified width and height, which gives the content's own width
        // before it is attached to a window.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();//  获取测量后的宽度
        //相对 ll_content 水平居中
        int x = ll_content.getWidth() / 2 - popupWidth / 2;
        laberlPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        laberlPopupWindow.showAsDropDown(ll_content, x, 0);
        //设置下拉框隐藏事件
        laberlPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 标签弹出框所需数据
     */
    private View getLabelView() {
        // Builds the saved-condition grid over isLabelBeans. Because the list is a field, check
        // flags from an earlier opening are shown again.
        View view = LayoutInflater.from(this).inflate(R.layout.view_preservation_conditions, null, false);
        RecyclerView recyc = view.findViewById(R.id.recyc);
        Button bt_clear = view.findViewById(R.id.bt_clear);
        Button bt_determine = view.findViewById(R.id.bt_determine);
        // The grid has three columns per row, and vertical scrolling is switched off by the
        // override below.
        recyc.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview滚动
                return false;
            }
        });
        com.mcxtzhang.commonadapter.rv.CommonAdapter LaberlCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<ConditionBean.DataBean.DataBeans>(
                this, isLabelBeans, R.layout.item_label_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, ConditionBean.DataBean.DataBeans item) {
                // A checked item gets the primary colour and its tick icon; an unchecked one gets
                // the word colour with the icon hidden.
                if (item.isCheck()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, item.getConditionName());
            }
        };
        recyc.setAdapter(LaberlCommonAdapter);
        LaberlCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Single selection: the tapped item becomes the only checked one. The query itself
                // does not change until confirm.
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
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returns true so a long press counts as handled and changes nothing.
                return true;
            }
        });
        // Clears the flags and the condition in memory only. The list is not reloaded until
        // confirm is pressed.
        bt_clear.setOnClickListener(v -> {
            for (int i = 0; i < isLabelBeans.size(); i++) {
                isLabelBeans.get(i).setCheck(false);
            }
            conditionName = null;
            conditionCode = "";
            LaberlCommonAdapter.notifyDataSetChanged();
        });
        bt_determine.setOnClickListener(v -> {
            // Copies the checked item into the condition fields. Since item clicks leave at most
            // one item checked, that item's code decides the filter. With nothing checked, the
            // fields keep whatever value they held before.
            for (int i = 0; i < isLabelBeans.size(); i++) {
                if (isLabelBeans.get(i).isCheck()) {
                    conditionName = isLabelBeans.get(i).getConditionName();
                    conditionCode = isLabelBeans.get(i).getConditionCode() + "&" + isLabelBeans.get(i).getConditionName();
                }
            }
            // Dismisses first, then restarts from page 1 with a refresh so the old rows are
            // replaced.
            laberlPopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getEmployeesData();
        });
        return view;
    }

    /**
     * 添加地址的弹出框
     */
    private void showRegionPop() {
        // Same layout and dismissal rules as showLabelPop, but with the region content view.
        vLine.setVisibility(View.VISIBLE);
        final View contentView = getWregionView();
        addressPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addressPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();//  获取测量后的宽度
        //相对 ll_content 水平居中
        int x = ll_content.getWidth() / 2 - popupWidth / 2;
        addressPopupWindow.setAnimationStyle(R.style.TopPopAnim);
        addressPopupWindow.showAsDropDown(ll_content, x, 0);
        //设置下拉框隐藏事件
        addressPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 按上级地区id获取下级地区
     */
    public void getAddressData(String id, String areaLevel) {
        // Sends id as areaId. areaLevel is never sent; it is only handed to setData to choose
        // which list receives the children. The country click calls this with an empty id and
        // level to load the provinces.
        showWaitingDialog("加载中...");
        OkGo.<String>get("https://api.shop.example/api/basedata/area/findAreaByParentId")//
                .cacheMode(CacheMode.NO_CACHE)//
                .params("areaId", id)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("获取省级地址" + response.body());
                        setData(response.body(), areaLevel);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                        Toast.makeText(CommodityActivity.this, getString(R.string.err_http), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the country list once during initData, using levelAreaCode as areaId. The rows only
     * appear once the region popup builds its adapters or notifies an existing one.
     */
    public void getAddress() {
        showWaitingDialog("加载中...");
        OkGo.<String>get("https://api.shop.example/api/basedata/country/findAll")//
                .cacheMode(CacheMode.NO_CACHE)//
                .params("areaId", levelAreaCode)
                .params("access_token", spUtils.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("获取省级地址" + response.body());
                        setDataCountry(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                        Toast.makeText(CommodityActivity.this, getString(R.string.err_http), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 地区弹出框所需数据
     */
    List<AddressBean> countryListAddress = new ArrayList<>();
    List<AddressBean> provinceListAddress = new ArrayList<>();
    List<AddressBean> cityListAddress = new ArrayList<>();
    List<AddressBean> areaListAddress = new ArrayList<>();

    /**
     * Creates fresh adapters over the shared lists on each opening. Until the first opening the
     * adapter fields are null, which is why setData and setDataCountry check them before
     * notifying.
     */
    private View getWregionView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_address_all_pop, null, false);
        ListView lv_country = view.findViewById(R.id.lv_country);
        ListView lvProvince = view.findViewById(R.id.lv_province);
        ListView lvCity = view.findViewById(R.id.lv_city);
        ListView lvArea = view.findViewById(R.id.lv_area);
        countryCommonAdapter = new CommonAdapter<AddressBean>(this, countryListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, AddressBean item, int position) {
                holder.setText(R.id.tv_address, countryListAddress.get(position).getAreaName());
                if (countryListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                    // While binding, a checked country row also scrolls the country list to
                    // itself.
                    lv_country.setSelection(position);
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };
        provinceCommonAdapter = new CommonAdapter<AddressBean>(this, provinceListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, AddressBean item, int position) {
                holder.setText(R.id.tv_address, provinceListAddress.get(position).getAreaName());
                if (provinceListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };
        cityCommonAdapter = new CommonAdapter<AddressBean>(this, cityListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, AddressBean item, int position) {
                holder.setText(R.id.tv_address, cityListAddress.get(position).getAreaName());
                if (cityListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };
        areaCommonAdapter = new CommonAdapter<AddressBean>(this, areaListAddress, R.layout.item_address_layout) {
            @Override
            public void convert(ViewHolder holder, AddressBean item, int position) {
                holder.setText(R.id.tv_address, areaListAddress.get(position).getAreaName());
                if (areaListAddress.get(position).isCheck()) {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_address, getResources().getColor(R.color.word));
                }
            }
        };
        lv_country.setAdapter(countryCommonAdapter);
        lvProvince.setAdapter(provinceCommonAdapter);
        lvCity.setAdapter(cityCommonAdapter);
        lvArea.setAdapter(areaCommonAdapter);
        // These loops scroll each reopened list to its checked row. The item clicks keep at most
        // one row checked per level.
        for (int i = 0; i < countryListAddress.size(); i++) {
            if (countryListAddress.get(i).isCheck) {
                lv_country.setSelection(i);
            }
        }
        for (int i = 0; i < provinceListAddress.size(); i++) {
            if (provinceListAddress.get(i).isCheck) {
                lvProvince.setSelection(i);
            }
        }
        for (int i = 0; i < cityListAddress.size(); i++) {
            if (cityListAddress.get(i).isCheck) {
                lvCity.setSelection(i);
            }
        }
        for (int i = 0; i < areaListAddress.size(); i++) {
            if (areaListAddress.get(i).isCheck) {
                lvArea.setSelection(i);
            }
        }
        lv_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new country clears the province, city and area levels, so no lower selection
                // from another country remains.
                provinceListAddress.clear();
                cityListAddress.clear();
                areaListAddress.clear();
                provinceCommonAdapter.notifyDataSetChanged();
                cityCommonAdapter.notifyDataSetChanged();
                areaCommonAdapter.notifyDataSetChanged();
                areaCode = countryListAddress.get(position).getId();
                area = countryListAddress.get(position).getAreaName();
                // Only the row named 中国 loads provinces. For any other country the lower lists
                // stay empty, and areaCode holds the country id.
                if ("中国".equals(area)) {
                    KLog.e(areaCode);
                    getAddressData("", "");
                }
                for (int i = 0; i < countryListAddress.size(); i++) {
                    if (position == i) {
                        countryListAddress.get(i).setCheck(true);
                    } else {
                        countryListAddress.get(i).setCheck(false);
                    }
                }
                countryCommonAdapter.notifyDataSetChanged();
            }
        });
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityListAddress.clear();
                areaListAddress.clear();
                cityCommonAdapter.notifyDataSetChanged();
                areaCommonAdapter.notifyDataSetChanged();
                areaCode = provinceListAddress.get(position).getId();
                area = provinceListAddress.get(position).getAreaName();
                // Passes PROVINCE so setData fills the city list with this province's children.
                getAddressData(provinceListAddress.get(position).getId(), "PROVINCE");
                for (int i = 0; i < provinceListAddress.size(); i++) {
                    if (position == i) {
                        provinceListAddress.get(i).setCheck(true);
                    } else {
                        provinceListAddress.get(i).setCheck(false);
                    }
                }
                provinceCommonAdapter.notifyDataSetChanged();
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaListAddress.clear();
                areaCommonAdapter.notifyDataSetChanged();
                areaCode = cityListAddress.get(position).getId();
                area = cityListAddress.get(position).getAreaName();
                // Passes CITY so setData fills the area list.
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
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaCode = areaListAddress.get(position).getId();
                area = areaListAddress.get(position).getAreaName();
                // setData stores nothing for COUNTY, so in effect this click only sets areaCode
                // and the check mark.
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
        Button bt_clear = view.findViewById(R.id.bt_clear);
        Button bt_determine = view.findViewById(R.id.bt_determine);
        // Unchecks every level and empties areaCode, but the loaded rows stay in place and nothing
        // is reloaded until confirm.
        bt_clear.setOnClickListener(v -> {
            for (int i = 0; i < countryListAddress.size(); i++) {
                countryListAddress.get(i).setCheck(false);
            }
            for (int i = 0; i < provinceListAddress.size(); i++) {
                provinceListAddress.get(i).setCheck(false);
            }
            for (int i = 0; i < cityListAddress.size(); i++) {
                cityListAddress.get(i).setCheck(false);
            }
            for (int i = 0; i < areaListAddress.size(); i++) {
                areaListAddress.get(i).setCheck(false);
            }
            countryCommonAdapter.notifyDataSetChanged();
            provinceCommonAdapter.notifyDataSetChanged();
            cityCommonAdapter.notifyDataSetChanged();
            areaCommonAdapter.notifyDataSetChanged();
            areaCode = "";
        });
        // Uses whatever areaCode the clicks left, restarts from page 1 with a refresh, and then
        // closes the popup.
        bt_determine.setOnClickListener(v -> {
            pageNum = 1;
            isRefresh = 1;
            getEmployeesData();
            addressPopupWindow.dismiss();
        });
        return view;
    }

    /**
     * Routes child areas into the list one level below the caller: an empty areaLevel fills
     * provinces, PROVINCE fills cities and CITY fills areas. COUNTY and DISTRICT results are
     * parsed but stored nowhere. The target list is cleared first, so two quick taps never mix
     * their rows.
     */
    public void setData(String body, String areaLevel) {
        try {
            // The body must be a bare JSON array. Anything else throws before any list is cleared,
            // so the lists keep their rows and the error is only printed.
            JSONArray jsonArray = new JSONArray(body);
            if ("".equals(areaLevel)) {
                provinceListAddress.clear();
                if (provinceCommonAdapter != null) {
                    provinceCommonAdapter.notifyDataSetChanged();
                }
            } else if ("PROVINCE".equals(areaLevel)) {
                cityListAddress.clear();
                if (cityCommonAdapter != null) {
                    cityCommonAdapter.notifyDataSetChanged();
                }
            } else if ("CITY".equals(areaLevel)) {
                areaListAddress.clear();
                if (areaCommonAdapter != null) {
                    areaCommonAdapter.notifyDataSetChanged();
                }
            }
            // Each row is read from the areaName and id keys. A missing key throws and stops the
            // loop, leaving the rows already added in place.
            for (int i = 0; i < jsonArray.length(); i++) {
                String areaName = jsonArray.getJSONObject(i).getString("areaName");
                String id = jsonArray.getJSONObject(i).getString("id");
                Log.e("areaName", areaName);
                AddressBean addressBean = new AddressBean();
                addressBean.setAreaName(areaName);
                addressBean.setId(id);
                if ("".equals(areaLevel)) {
                    provinceListAddress.add(addressBean);
                    if (provinceCommonAdapter != null) {
                        provinceCommonAdapter.notifyDataSetChanged();
                    }
                } else if ("PROVINCE".equals(areaLevel)) {
                    cityListAddress.add(addressBean);
                    if (cityCommonAdapter != null) {
                        cityCommonAdapter.notifyDataSetChanged();
                    }
                } else if ("CITY".equals(areaLevel)) {
                    areaListAddress.add(addressBean);
                    if (areaCommonAdapter != null) {
                        areaCommonAdapter.notifyDataSetChanged();
                    }
                } else if ("COUNTY".equals(areaLevel)) {

                } else if ("DISTRICT".equals(areaLevel)) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to countryListAddress without clearing it. Any 中国 row from the response is skipped,
     * and a fixed one with id CN is inserted at index 0, so it always comes first. A parse error
     * leaves the list untouched.
     */
    public void setDataCountry(String body) {
        try {
            JSONArray jsonArray = new JSONArray(body);
            for (int i = 0; i < jsonArray.length(); i++) {
                String areaName = jsonArray.getJSONObject(i).getString("nameCn");
                String id = jsonArray.getJSONObject(i).getString("countryId");
                Log.e("areaName", areaName);
                if (!"中国".equals(areaName)) {
                    AddressBean addressBean = new AddressBean();
                    addressBean.setAreaName(areaName);
                    addressBean.setId(id);
                    countryListAddress.add(addressBean);
                }
            }
            AddressBean addressBean = new AddressBean();
            addressBean.setAreaName("中国");
            addressBean.setId("CN");
            countryListAddress.add(0, addressBean);
            if (countryCommonAdapter != null) {
                countryCommonAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four stay null until getWregionView first runs and are replaced on each later opening.
     */
    private CommonAdapter areaCommonAdapter;
    private CommonAdapter cityCommonAdapter;
    private CommonAdapter provinceCommonAdapter;
    private CommonAdapter countryCommonAdapter;
    /**
     * Written by every region click, but read only by the country click's 中国 check.
     */
    private String area;

    /**
     * 保存条件查询
     */
    private void getLicenseType() {
        // Both values are strings because the map is typed String, so the body sent is
        // {"pageSize":"0","pageNum":"0"}, with key order left to HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "0");
        map.put("pageNum", "0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        OkGo.<String>post("https://api.shop.example/api/kst/save-condition/findList")//
                .cacheMode(CacheMode.NO_CACHE)//
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setType(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors are only logged, so isLabelBeans stays empty and the label popup
                        // shows no items.
                        KLog.e("onError：" + response.body());
                    }
                });
    }

    /**
     * Reads msg and code from the response and acts on the code. Only code 200 fills isLabelBeans;
     * codes other than 200, 400, 401 and 601 are silently ignored.
     */
    private void setType(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // get returns the raw value. A code that is not an Integer throws ClassCastException,
            // which the catch below handles like a parse error.
            int code = (Integer) object.get("code");
            switch (code) {
                case 200:
                    //请求成功
                    ConditionBean typeBean = new Gson().fromJson(body, ConditionBean.class);
                    // addAll appends to the list that getLabelView binds, so a later opening of
                    // the label popup shows these items.
                    isLabelBeans.addAll(typeBean.getData().getData());
                    break;
                case 400:
                    //密码有误
                    Toast.makeText(CommodityActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    //登录失效，重新登录
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CommodityActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(CommodityActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    // For 601 the server's msg text is shown as a toast as it stands.
                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
