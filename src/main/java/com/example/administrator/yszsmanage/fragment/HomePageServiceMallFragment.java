/*
 * Builds the service-mall home tab: a banner plus three horizontal strips of goods,
 * supply-and-demand posts and knowledge-base entries, each filled by its own request for page 1
 * with 10 items. initData starts the four requests. Each success handler reads the JSON envelope's
 * code, then appends the parsed items to the list that its CommonAdapter was built over and
 * notifies that adapter; setListener builds those adapters and wires every click. The search row
 * sends the typed text to the list screen picked by the label that the drop-down menu sets. A 401
 * code from any request shows a dialog whose click opens login and finishes all collected
 * activities.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.GoodsKnowledgeBaseActivity;
import com.example.administrator.yszsmanage.activity.LibraryDetailsActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallProductsActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallSupplyActivity;
import com.example.administrator.yszsmanage.activity.ShoppingCartItemDetailsActivity;
import com.example.administrator.yszsmanage.activity.SupplyAndDemandDetailsActivity;
import com.example.administrator.yszsmanage.adapter.BannerAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.AdvertisementBean;
import com.example.administrator.yszsmanage.bean.LibraryListBean;
import com.example.administrator.yszsmanage.bean.MallHomePageBean;
import com.example.administrator.yszsmanage.bean.SupplyAndDemandBean;
import com.example.administrator.yszsmanage.utils.Arith;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.toprightmenu.MenuItem;
import com.example.administrator.yszsmanage.utilsview.toprightmenu.TopRightMenu;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页->服务商城
 */
public class HomePageServiceMallFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_select_search_type)
    TextView tv_select_search_type;
    /**
     * Rebuilt and shown again on every tap of the search-type label, in setTopRightMenu.
     */
    private TopRightMenu mTopRightMenu;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.tv_goods_see_more)
    TextView tv_goods_see_more;
    @BindView(R.id.rv_service_mall)
    RecyclerView rvServiceMall;
    @BindView(R.id.ll_service_mall_supply)
    LinearLayout ll_service_mall_supply; // 供需
    @BindView(R.id.ll_service_mall_knowledge)
    LinearLayout ll_service_mall_knowledge; // 知识库
    @BindView(R.id.tv_goods_supply)
    TextView tv_goods_supply; // 供需查看更多
    @BindView(R.id.tv_goods_knowledge_base)
    TextView tv_goods_knowledge_base; // 知识库查看更多
    @BindView(R.id.rv_service_supply)
    RecyclerView rv_service_supply; // 供需
    @BindView(R.id.rv_service_knowledge_base)
    RecyclerView rv_service_knowledge_base; //知识库
    @BindView(R.id.ed_goods_name)
    EditText ed_goods_name; // 搜索内容
    @BindView(R.id.tv_search)
    TextView tv_search; // 搜索
    /**
     * Preference store read for TOKEN and PHONE and written for LOGIN_TYPE. It is assigned in
     * initView, and every request and response handler dereferences it, so none of them may run
     * before initView.
     */
    private SPUtils instance;
    private CommonAdapter<MallHomePageBean.DataBeanX.DataBean> commodityAdapter;
    private CommonAdapter<SupplyAndDemandBean.DataBeanX.DataBean> supplyCommodityAdapter;
    private CommonAdapter<LibraryListBean.DataBeanX.DataBean> knowledgeCommodityAdapter;
    /**
     * Backing list shared with commodityAdapter. Item clicks index into it by adapter position, so
     * its order must match the rows shown.
     */
    private List<MallHomePageBean.DataBeanX.DataBean> data = new ArrayList<MallHomePageBean.DataBeanX.DataBean>();
    /**
     * Backing list shared with supplyCommodityAdapter; supply item clicks read
     * supplyDemandManageId from it by position.
     */
    private List<SupplyAndDemandBean.DataBeanX.DataBean> supplyData = new ArrayList<SupplyAndDemandBean.DataBeanX.DataBean>();
    /**
     * Backing list shared with knowledgeCommodityAdapter; knowledge item clicks read libraryId
     * from it by position.
     */
    private List<LibraryListBean.DataBeanX.DataBean> libraryData = new ArrayList<LibraryListBean.DataBeanX.DataBean>();
    /**
     * Banner adapter created in setListener over adverts; both setNewsBanner and getDrawable call
     * notifyDataSetChanged on it after changing adverts.
     */
    private BannerAdapter adapter;
    /**
     * Filled from the advert response, or replaced by three local images in getDrawable;
     * BannerAdapter reads this same list instance.
     */
    private List<AdvertisementBean> adverts = new ArrayList<>();

    /**
     * PopupWindow 右上角弹出菜单
     */
    private void setTopRightMenu() {
        mTopRightMenu = new TopRightMenu(getActivity(), 0);
        mTopRightMenu
                .setHeight(430)
                .setWidth(350)
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(false)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuItem(new MenuItem("商品"))
                .addMenuItem(new MenuItem("供需"))
                .addMenuItem(new MenuItem("知识库"))
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Positions follow the addMenuItem order above. Each label written here is
                        // the exact string the search handler compares against, so renaming a menu
                        // entry means changing both places.
                        switch (position) {
                            case 0:
                                tv_select_search_type.setText("商品");
                                break;
                            case 1:
                                tv_select_search_type.setText("供需");
                                break;
                            case 2:
                                tv_select_search_type.setText("知识库");
                                break;
                        }
                    }
                })
                .showAsDropDown(tv_select_search_type, 15, 15);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_service_mall;
    }

    @Override
    protected void initView() {
        instance = SPUtils.getInstance();

    }

    @Override
    protected void initData() {
        // Both list requests get null as their name filter here. The four requests run
        // independently, so their handlers may complete in any order.
        getShoppingGoods(null);
        getAllSupplyDemandManage(null);
        getLibraryList();
        initBanner();
    }

    @Override
    protected void setListener() {
        // requireNonNull throws if the fragment is no longer attached to an activity when the back
        // icon is tapped.
        ivBack.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());
        tv_select_search_type.setOnClickListener(v -> setTopRightMenu());
        // 跳转到全部商品
        ll_goods.setOnClickListener(v -> goTo(ServiceMallProductsActivity.class));
        tv_goods_see_more.setOnClickListener(v -> goTo(ServiceMallProductsActivity.class));
        // 跳转到全部供需
        ll_service_mall_supply.setOnClickListener(v -> goTo(ServiceMallSupplyActivity.class));
        tv_goods_supply.setOnClickListener(v -> goTo(ServiceMallSupplyActivity.class));
        // 跳转到全部知识库
        ll_service_mall_knowledge.setOnClickListener(v -> goTo(GoodsKnowledgeBaseActivity.class));
        tv_goods_knowledge_base.setOnClickListener(v -> goTo(GoodsKnowledgeBaseActivity.class));
        // 搜索
        tv_search.setOnClickListener(v -> {
            String goodsName = ed_goods_name.getText().toString().trim();
            // Whitespace-only input trims to empty, so it gets the same toast and no screen is
            // opened.
            if ("".equals(goodsName)) {
                Toast.makeText(getActivity(), "请输入要搜索的名称", Toast.LENGTH_SHORT).show();
                return;
            }
            // The current label text picks the target screen; if it matches none of the three
            // labels, the tap does nothing. Every target receives the query under the same extra
            // key, goodsName.
            String select_type = tv_select_search_type.getText().toString().trim();
            if ("商品".equals(select_type)) {
                Intent intent = new Intent(getActivity(), ServiceMallProductsActivity.class);
                intent.putExtra("goodsName", goodsName);
                startActivity(intent);
            } else if ("供需".equals(select_type)) {
                Intent intent = new Intent(getActivity(), ServiceMallSupplyActivity.class);
                intent.putExtra("goodsName", goodsName);
                startActivity(intent);
            } else if ("知识库".equals(select_type)) {
                Intent intent = new Intent(getActivity(), GoodsKnowledgeBaseActivity.class);
                intent.putExtra("goodsName", goodsName);
                startActivity(intent);
            }
        });

        //轮播图
        adapter = new BannerAdapter(adverts, getActivity());
        // The lifecycle observer ties the banner to this fragment's lifecycle; the adapter starts
        // over the still-empty adverts list and shows content once it is notified.
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> {
                });

        // 商品
        LinearLayoutManager manager_commodity = new LinearLayoutManager(getActivity());
        // All three strips use horizontal linear layouts and share the item_service_mall_goods row
        // layout.
        manager_commodity.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvServiceMall.setLayoutManager(manager_commodity);
        commodityAdapter = new CommonAdapter<MallHomePageBean.DataBeanX.DataBean>(getContext(), data, R.layout.item_service_mall_goods) {
            @Override
            public void convert(ViewHolder holder, MallHomePageBean.DataBeanX.DataBean dataBean) {
                // The same default drawable serves as the placeholder while loading and as the
                // image when loading fails.
                Glide.with(mContext).load(StringUtils.StringList(dataBean.getGoodsImgUrl())).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into((ImageView) holder.getView(R.id.commodity_img));
                holder.setText(R.id.commodity_name, StringUtils.nullString(dataBean.getGoodsName()));
                // The price text comes from Arith.doubletToString applied to sellPrice.
                holder.setText(R.id.tv_sell_price, Arith.doubletToString(dataBean.getSellPrice()));
            }
        };
        rvServiceMall.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), ShoppingCartItemDetailsActivity.class);
                // The goodsId is read from data at the clicked position and passed to the cart
                // item detail screen.
                intent.putExtra("goodsId", data.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // 供需
        LinearLayoutManager manager_supply = new LinearLayoutManager(getActivity());
        manager_supply.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_service_supply.setLayoutManager(manager_supply);
        supplyCommodityAdapter = new CommonAdapter<SupplyAndDemandBean.DataBeanX.DataBean>(getContext(), supplyData, R.layout.item_service_mall_goods) {
            @Override
            public void convert(ViewHolder holder, SupplyAndDemandBean.DataBeanX.DataBean dataBean) {
                Glide.with(mContext).load(StringUtils.StringList(dataBean.getSupplyDemandImgUrl())).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into((ImageView) holder.getView(R.id.commodity_img));
                holder.setText(R.id.commodity_name, StringUtils.nullString(dataBean.getSupplyDemandName()));
                // Takes characters 5 through 9 of effectimeEnd. A null value, or one shorter than
                // 10 characters, throws, and the catch shows 无 instead.
                try {
                    holder.setText(R.id.tv_effectime_end, "有效期至：" + StringUtils.nullString(dataBean.getEffectimeEnd().substring(5, 10)));
                } catch (Exception e) {
                    holder.setText(R.id.tv_effectime_end, "有效期至：无");
                }
                // The shared row layout is adapted here: supply rows show the end-date line and
                // hide the price block.
                holder.setVisible(R.id.tv_effectime_end, true);
                holder.setVisible(R.id.ll_price, false);

            }
        };
        rv_service_supply.setAdapter(supplyCommodityAdapter);
        supplyCommodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getContext(), SupplyAndDemandDetailsActivity.class);
                intent.putExtra("supplyDemandManageId", supplyData.get(position).getSupplyDemandManageId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // 知识库
        LinearLayoutManager manager_library = new LinearLayoutManager(getActivity());
        manager_library.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_service_knowledge_base.setLayoutManager(manager_library);
        knowledgeCommodityAdapter = new CommonAdapter<LibraryListBean.DataBeanX.DataBean>(getContext(), libraryData, R.layout.item_service_mall_goods) {
            @Override
            public void convert(ViewHolder holder, LibraryListBean.DataBeanX.DataBean dataBean) {
                // Knowledge rows load libraryCover and show libraryName and libraryPrice,
                // formatted the same way as goods prices.
                Glide.with(mContext).load(StringUtils.StringList(dataBean.getLibraryCover())).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into((ImageView) holder.getView(R.id.commodity_img));
                holder.setText(R.id.commodity_name, StringUtils.nullString(dataBean.getLibraryName()));
                holder.setText(R.id.tv_sell_price, Arith.doubletToString(dataBean.getLibraryPrice()));
            }
        };
        rv_service_knowledge_base.setAdapter(knowledgeCommodityAdapter);
        knowledgeCommodityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), LibraryDetailsActivity.class);
                // libraryId taken from libraryData by position is the only extra sent to the
                // detail screen.
                intent.putExtra("libraryId", libraryData.get(position).getLibraryId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    /**
     * 获取服务商城列表
     */
    private void getShoppingGoods(String goodsName) {
        // NO_CACHE means each call goes to the network. Only the first page of 10 is requested,
        // with the stored TOKEN as access_token.
        OkGo.<String>get("https://api.mall.example/api/kst/goods/getShoppingGoods")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", 1)
                .params("pageSize", 10)
                .params("name", goodsName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取服务商城列表：" + response.body());
                        setShoppingGoodsData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Without this check, getString would throw IllegalStateException when the
                        // response arrives after the fragment has been detached.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    /**
     * Parses the goods response envelope. It acts on codes 200, 500, 601 and 401, and any other
     * code does nothing.
     */
    private void setShoppingGoodsData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // A code that is missing or not an Integer throws here. The catch below swallows it,
            // so the strip simply stays as it was.
            int i = (int) jsonObject.get("code");
            switch (i) {
                case 200:
                    MallHomePageBean serviceBean = new Gson().fromJson(response, MallHomePageBean.class);
                    // Results are appended, not replaced, so the adapter shows whatever the list
                    // already held plus this page.
                    data.addAll(serviceBean.getData().getData());
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 401:
                    // The dialog receives the stored PHONE value. Whichever choice is clicked,
                    // login is opened and every collected activity is finished.
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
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
     * 获取供需的列表
     */
    private void getAllSupplyDemandManage(String supplyDemandName) {
        // Restricted to supplyDemandState 0 and type user; the name filter is whatever the caller
        // passes, null from initData.
        OkGo.<String>get("https://api.mall.example/api/kst/supply-demand-manage/getAllSupplyDemandManage")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", 1)
                .params("pageSize", 10)
                .params("supplyDemandName", supplyDemandName)
                .params("supplyDemandState", "0")
                .params("type", "user")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取供需列表：" + response.body());
                        setAllSupplyDemandManageData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    /**
     * Same envelope handling as setShoppingGoodsData, applied to supplyData and its adapter.
     */
    private void setAllSupplyDemandManageData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int i = (int) jsonObject.get("code");
            switch (i) {
                case 200:
                    SupplyAndDemandBean serviceBean = new Gson().fromJson(response, SupplyAndDemandBean.class);
                    // Appended to supplyData, which supplyCommodityAdapter renders after the
                    // notify call.
                    supplyData.addAll(serviceBean.getData().getData());
                    supplyCommodityAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 401:
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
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
     * 获取知识库列表
     */
    private void getLibraryList() {
        // The knowledge list takes no name filter; it always asks for libraryState 0, page 1, size
        // 10.
        OkGo.<String>get("https://api.mall.example/api/kst/library/getLibraryList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("pageNum", 1)
                .params("pageSize", 10)
                .params("libraryState", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取知识库列表：" + response.body());
                        setLibraryListData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.error), false);
                    }
                });
    }

    /**
     * Same envelope handling as the other two list handlers, feeding libraryData and
     * knowledgeCommodityAdapter.
     */
    private void setLibraryListData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int i = (int) jsonObject.get("code");
            switch (i) {
                case 200:
                    LibraryListBean serviceBean = new Gson().fromJson(response, LibraryListBean.class);
                    // Appended to libraryData, which the knowledge adapter renders after the
                    // notify call.
                    libraryData.addAll(serviceBean.getData().getData());
                    knowledgeCommodityAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 401:
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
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
     * 获取广告的方法
     */
    private void initBanner() {
        // The request body is these three ids, serialized by Gson into a JSON array of strings and
        // sent as application/json in UTF-8.
        List<String> list = new ArrayList<>();
        list.add("05adaa24-ab20-437b-9aee-cad20687d656");
        list.add("76b84254-ee2d-4ce6-9d22-f68cf16a79ed");
        list.add("0ab8f9b5-5cc0-404e-bc7e-7c5121114a10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(list));
        // Posted with this fragment as the OkGo tag, so the request can be cancelled by tag.
        // Unlike the list requests, it sends no access_token.
        OkGo.<String>post("https://api.mall.example/api/system/advert_plan/findAdvertPlanByAdvertId")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取广告", "response" + response.body());
                        setNewsBanner(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure falls back to the local banner images.
                        getDrawable();
                    }
                });
    }

    /**
     * Turns the advert response into banner entries, falling back to local images when the code is
     * not 200 or the data yields no entries.
     */
    public void setNewsBanner(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // get throws if msg or code is missing, and the casts throw if the types differ; the
            // catch below absorbs either, leaving adverts unchanged.
            String msg = (String) jsonObject.get("msg");
            Integer code = (Integer) jsonObject.get("code");
            // The fallback runs before the switch, so for codes 500, 601, 400 and 401 the local
            // images appear as well as each case's message or dialog.
            if (code != 200) {
                getDrawable();
            }
            switch (code) {
                case 200:
                    JSONArray data = jsonObject.optJSONArray("data");
                    // Each entry contributes tbAdvertContent.content as a remote path with flag 0.
                    // If an entry lacks tbAdvertContent, optJSONObject returns null, the next call
                    // throws, and the loop stops with only the earlier entries added.
                    for (int i = 0; i < data.length(); i++) {
                        String path = data.getJSONObject(i).optJSONObject("tbAdvertContent").optString("content");
                        adverts.add(new AdvertisementBean(0, path, 0));
                    }
                    adapter.notifyDataSetChanged();
                    // A 200 response with an empty data array still ends with the three local
                    // images.
                    if (adverts.size() == 0) {
                        getDrawable();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    // Code 400 only shows a toast; the banner keeps the fallback images set above.
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Unlike the list handlers, an advert 401 also stores LOGIN_TYPE as false
                    // before showing the login dialog.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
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
     * Clears adverts and fills it with three copies of one bundled image: flag 1, an empty path
     * and a resource id. The banner therefore always has entries after a failure; callers rely on
     * adapter already existing.
     */
    private void getDrawable() {
        adverts.clear();
        adverts.add(new AdvertisementBean(1, "", R.mipmap.iv_home_bg3));
        adverts.add(new AdvertisementBean(1, "", R.mipmap.iv_home_bg3));
        adverts.add(new AdvertisementBean(1, "", R.mipmap.iv_home_bg3));
        adapter.notifyDataSetChanged();
    }
}
