/*
 * Builds a home screen with an advert banner, a paged grid of shortcut entries, and three charts:
 * staff by age group (pie), shops per area (bar) and goods flow per day (line). initView reads the
 * entry list from the fragment arguments, fills the shortcut grid, posts the advert request and
 * styles the three charts. initData then fires three GET requests to one shared endpoint, and each
 * callback parses its JSON, writes a total into a TextView and sets that chart's data. The token,
 * user, organisation and area values all come from SPUtils. The title bar's map icon asks for
 * location permission and shows a privacy dialog before it opens the shop map.
 */
package com.example.administrator.yszsmanage.fragment;

import static com.github.mikephil.charting.utils.ColorTemplate.rgb;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.example.administrator.yszsmanage.MainActivity;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.AgreementActivity;
import com.example.administrator.yszsmanage.activity.BusinessShopActivity;
import com.example.administrator.yszsmanage.activity.CommodityActivity;
import com.example.administrator.yszsmanage.activity.EmployeesActivity;
import com.example.administrator.yszsmanage.activity.IntelligentManagementActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.RegulatoryInstrumentsActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallActivity;
import com.example.administrator.yszsmanage.activity.ShopMapActivity;
import com.example.administrator.yszsmanage.activity.StaffManagementActivity;
import com.example.administrator.yszsmanage.activity.StudyActivity;
import com.example.administrator.yszsmanage.adapter.BannerAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.AdvertisementBean;
import com.example.administrator.yszsmanage.bean.ShopStatisticsBean;
import com.example.administrator.yszsmanage.gallery.ScreenUtil;
import com.example.administrator.yszsmanage.homeutils.IndicatorView;
import com.example.administrator.yszsmanage.model.ModelHomeEntrance;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the selection listener for the pie and line charts. The BindView fields must already be
 * bound when initView, setListener and setTitleBar run, because every one of them touches those
 * views directly.
 */
public class HomeFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * Preference store that the request methods read for the token, user, organisation and area
     * values. It is assigned in initView, so no request may be built before initView has run.
     */
    private SPUtils instance;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    RectangleIndicator indicator;
    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView mainHomeEntranceIndicator;
    @BindView(R.id.pagemenu)
    PageMenuLayout pagemenu;
    @BindView(R.id.chart1)
    PieChart chart;
    @BindView(R.id.chart2)
    BarChart chart2;
    @BindView(R.id.chart3)
    LineChart chart3;
    @BindView(R.id.tv_more_personnel_statistics)
    TextView tv_more_personnel_statistics;
    @BindView(R.id.tv_shop_statistics)
    TextView tv_shop_statistics;
    @BindView(R.id.tv_total_number)
    TextView tv_total_number;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_shop_number)
    TextView tv_shop_number;
    /**
     * Backing list handed to the banner adapter as the same instance. It is changed in place and
     * then followed by notifyDataSetChanged, so replacing the list object would leave the adapter
     * showing stale items.
     */
    private List<AdvertisementBean> adverts = new ArrayList<>();
    private BannerAdapter adapter;
    /**
     * Results of the staff request. num also feeds the pie centre text. If parsing fails, these
     * fields keep their earlier values, which start at 0.
     */
    private int age1, age2, age3, age4, num;
    /**
     * Kept as a field so setShopData can install the area-name labels after initShopData has
     * styled the bar chart.
     */
    private XAxis xAxis;
    /**
     * Kept as a field so setPurchaseStatisticsData can install the day labels on the line chart
     * styled in initGoodsata.
     */
    private XAxis xAxis3;
    /**
     * Four line colours, taken in order by the colors array for the stock, sell, out and in
     * series.
     */
    public static final int[] COLORS = {
            rgb("#40b0ff"), rgb("#0d59a5"),
            rgb("#FF5700"), rgb("#F99600")
    };
    /**
     * Palette for the pie slices. Slices take colours by index, so the four age groups use these
     * four colours.
     */
    public static final int[] JOYFUL_COLORS = {
            rgb("#0d59a5"),
            rgb("#26AC1C"),
            rgb("#05b8c9"),
            rgb("#c0c0c0"),
    };
    /**
     * Bar colours for the shop chart. All three entries are equal, so every bar gets the same
     * colour whatever the number of areas.
     */
    public static final int[] JOYFUL = {rgb("#0d59a5"), rgb("#0d59a5"),
            rgb("#0d59a5")};

    /**
     * Instance copy of COLORS that setPurchaseStatisticsData reads by index 0 to 3, one index per
     * line series.
     */
    private final int[] colors = new int[]{
            COLORS[0],
            COLORS[1],
            COLORS[2],
            COLORS[3]
    };

    /**
     * Area code read from ORG_LEVEL_CODE and sent as areaCode with all three statistics requests.
     */
    private String levelAreaCode;
    /**
     * Shortcut entries shown in the page menu. Each entry supplies a name, an icon resource and a
     * url path.
     */
    private ArrayList<ModelHomeEntrance> listObj;

    /**
     * No-argument form used when the fragment is recreated. In that case the entry list comes only
     * from the saved arguments bundle.
     */
    public HomeFragment() {
    }

    /**
     * Stores the list both in the field and in the arguments bundle, because initView reads it
     * back from the arguments. The ModelHomeEntrance items must therefore be serializable.
     */
    public HomeFragment(ArrayList<ModelHomeEntrance> listObjs) {
        listObj = listObjs;
        Bundle bundle = new Bundle();
        bundle.putSerializable("listObj", listObjs);
        setArguments(bundle);
    }

    @Override
    protected void setTitleBar() {
        // Shows the stored organisation name shortened by StringUtils.excessOmit with limit 12,
        // then wires the two custom icons on the right of the bar.
        SPUtils instance = SPUtils.getInstance();
        View rightCustomView = titlebar.getRightCustomView();
        TextView left = titlebar.getLeftTextView();
        left.setText(StringUtils.excessOmit(instance.getString("ORG_NAME"), 12));
        ImageView home_map = rightCustomView.findViewById(R.id.iv_home_map);
        ImageView home_news = rightCustomView.findViewById(R.id.iv_home_news);
        // Location permissions are requested again on each tap. A grant leads to
        // privacyCompliance. A denial opens this app's system details screen and shows a toast.
        home_map.setOnClickListener(view -> {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            privacyCompliance();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Toast.makeText(getContext(), "没有授权", Toast.LENGTH_LONG).show();
                        }
                    }).start();

        });
        // The news icon calls setVp on the host, so this fragment must sit inside MainActivity or
        // the cast throws ClassCastException.
        home_news.setOnClickListener(view -> {
            ((MainActivity) getActivity()).setVp();
        });
    }

    /**
     * First marks the privacy notice as shown for both map library components, then builds the
     * notice dialog. The button the user picks sets the agree flag, and only the agree button
     * opens ShopMapActivity.
     */
    final void privacyCompliance() {//隐私合规形示例
        // 设置合规已显示隐私协议
        MapsInitializer.updatePrivacyShow(getContext(), true, true);
        ServiceSettings.updatePrivacyShow(getContext(), true, true);
        SpannableStringBuilder ssb = new SpannableStringBuilder("        \"亲，感谢您对食安助手一直以来的信任！我们依据最新的监管要求更新了食安助手《隐私权政策》，特向您说明如下\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n");

        // Characters from offset 45 up to, but not including, 52 become a link that opens
        // AgreementActivity with type 2. The colour span over the same range draws them blue, so
        // both ranges must move together if the text changes.
        ssb.setSpan(new ClickableSpan() {//不同位置部分文字不同事件的写法,可自行替换所需需要的文字
            @Override
            public void onClick(@NonNull View view) {//设置点击事件
                startActivity(new Intent(getActivity(), AgreementActivity.class).putExtra("type", 2));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {// 设置文字的颜色和样式
                super.updateDrawState(ds);
                // Only the underline is removed; the colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);// 去掉下划线
            }
        }, 45, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(Color.BLUE), 45, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = new TextView(getContext());
        textView.setText(ssb);// 需要给TextView 设置 MovementMethod 否则点击事件不会有响应
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog hosts a plain TextView instead of a message, so that the clickable span can
        // work inside it.
        textView.setPadding(20, 0, 20, 0);
        textView.setTextSize(15);
        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示(隐私合规示例)")
                .setView(textView)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing starts the map screen first, then records consent for both map
                        // components.
                        goTo(ShopMapActivity.class);
                        // 调用隐私合规的方法
                        MapsInitializer.updatePrivacyAgree(getContext(), true);
                        ServiceSettings.updatePrivacyAgree(getContext(), true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //拒绝同意隐私
                        MapsInitializer.updatePrivacyAgree(getContext(), false);
                        ServiceSettings.updatePrivacyAgree(getContext(), false);
                    }
                })
                .show();
    }

    @Override
    protected void setListener() {
        // The adapter receives the adverts field itself, so later additions appear once
        // notifyDataSetChanged is called.
        adapter = new BannerAdapter(adverts, getActivity());
        // A new RectangleIndicator is attached in this chain, and the banner click listener is
        // left empty.
        banner.setAdapter(adapter).addBannerLifecycleObserver(this).setIndicator(new RectangleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> {

                });
        // Replaces the chained indicator with the one bound from the layout. Passing false keeps
        // the banner from adding it as its own child view.
        banner.setIndicator(indicator, false);
        // Selected indicator width is 15 dp and height is 5 dp, converted to pixels. At density 3
        // that gives 45 by 15 px.
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
        banner.setIndicatorHeight((int) BannerUtils.dp2px(5)); //设置指示器的尺寸
        tv_more_personnel_statistics.setOnClickListener(view -> goTo(EmployeesActivity.class));
        tv_shop_statistics.setOnClickListener(view -> goTo(BusinessShopActivity.class));
    }

    /**
     * Fallback banner content. It clears any adverts and adds three local images of type 1 with
     * empty content. It relies on the adapter created in setListener already existing.
     */
    private void getDrawable() {
        adverts.clear();
        adverts.add(new AdvertisementBean(1, "", R.mipmap.banner_one));
        adverts.add(new AdvertisementBean(1, "", R.mipmap.banner_two));
        adverts.add(new AdvertisementBean(1, "", R.mipmap.banner_three));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // Reads the entries back from the arguments so that a recreated fragment gets the same
        // list. The calls that follow only build the menu and style the charts, and chart data
        // arrives later through initData's requests.
        listObj = (ArrayList<ModelHomeEntrance>) getArguments().getSerializable("listObj");
        instance = SPUtils.getInstance();
        levelAreaCode = instance.getString("ORG_LEVEL_CODE");
        // Must run after listObj is read, since getHome passes that list to the page menu and
        // sizes the indicator from it.
        getHome();
        initBanner();
        initPersonnelStatistics();
        initShopData();
        initGoodsata();
    }

    /**
     * Styles the line chart. Only the left axis is shown, x labels sit at the bottom without grid
     * lines, drag and scale are on, and the legend is centred horizontally above the plot.
     */
    private void initGoodsata() {
        // This fragment's selection callbacks are empty, so tapping a point only highlights it.
        chart3.setOnChartValueSelectedListener(this);
        chart3.setDrawGridBackground(false);
        Description description = chart3.getDescription();//隐藏右下角文字
        description.setEnabled(false);
        chart3.setDrawBorders(false);
        chart3.getAxisLeft().setEnabled(true);
        chart3.getAxisRight().setEnabled(false);
        xAxis3 = chart3.getXAxis();
        xAxis3.setDrawGridLines(false);
        Legend l = chart3.getLegend();//图表的注解
        chart3.getAxisRight().setDrawGridLines(false);
        chart3.getXAxis().setDrawAxisLine(true);
        chart3.getXAxis().setDrawGridLines(false);
        chart3.setTouchEnabled(true);//设置是否可以触摸
        xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
        chart3.setDragEnabled(true);//是否可以拖拽
        chart3.setScaleEnabled(true);//是否可以缩放
        chart3.setPinchZoom(false);//设置x轴和y轴能否同时缩放。默认是否
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置显示位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置显示方式
        l.setDrawInside(false);
    }

    /**
     * Styles the bar chart with its legend, right axis and grid lines hidden. Value labels are
     * drawn only while fewer than 60 entries are visible.
     */
    private void initShopData() {
        chart2.getDescription().setEnabled(false);//隐藏右下角文字
        chart2.setMaxVisibleValueCount(60);
        chart2.setPinchZoom(false);//设置x轴和y轴能否同时缩放。默认是否
        chart2.setDrawBarShadow(false);
        chart2.setDrawGridBackground(false);

        xAxis = chart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示位置
        xAxis.setDrawGridLines(false);//隐藏网格线

        YAxis leftAxis = chart2.getAxisLeft();
        leftAxis.setDrawGridLines(false);//隐藏网格线
        //隐藏图例
        Legend l = chart2.getLegend();
        l.setEnabled(false);
        //隐藏右边的坐标
        YAxis rightAxis = chart2.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Percent mode shows each slice as its share of the sum. For example, counts 10, 20, 5 and 5
     * become 25, 50, 12.5 and 12.5 percent.
     */
    private void initPersonnelStatistics() {
        chart.setUsePercentValues(true);  //设置百分比位true
        chart.getDescription().setEnabled(false);  //描述
        chart.setExtraOffsets(5, 10, 5, 5);  //偏移

        chart.setDragDecelerationFrictionCoef(0.95f);  //阻力或摩擦系数，用于旋转

        chart.setDrawHoleEnabled(true);   //中心有个空洞
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        // A hole at 58 percent of the radius and a translucent ring at 61 percent leave a thin
        // band around the centre text.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.setOnChartValueSelectedListener(this);//设置点击监听

        // The animation is started here, before any data is set. setPersonnelStatisticsData later
        // draws with invalidate only.
        chart.animateY(1400, Easing.EaseInOutQuad);//绘画效果
        //图例
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
    }

    @Override
    protected void initData() {
        setPersonnelStatistics();//人员统计
        getFetchJson();//商店
        getAllInflow();//商品
    }

    /**
     * Requests goods-flow rows for the area and hands the reply body to setPurchaseStatisticsData.
     * The three GET requests share one endpoint and differ by their dn value and extra parameters.
     */
    private void getAllInflow() {
        String url = "https://api.dataview.example/api/datafactory/data-view/fetch-json";
        GetRequest<String> request = OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("dn", "近7天区域进销货折线图app")
                .params("areaCode", levelAreaCode);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("近7天区域进销货折线图app：" + response.body());
                setPurchaseStatisticsData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // getString needs an attached fragment, so the toast is skipped once the fragment
                // has left its activity.
                if (!isAdded()) return;
                ToastUtils.show(getActivity(), getString(R.string.err_http), false);
            }
        });
    }


    /**
     * Row i becomes point x = i in four series: stock, sell, out and in. All four counts of every
     * row add into goodsNumber, so one row with 5, 3, 1 and 2 adds 11.
     */
    private void setPurchaseStatisticsData(String body) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Entry> values3 = new ArrayList<>();
        ArrayList<Entry> values4 = new ArrayList<>();
        // Rows parsed before a JSONException are kept and still drawn, because the catch falls
        // through to the chart code below.
        try {
            JSONArray jsonArray = new JSONArray(body);
            for (int i = 0; i < jsonArray.length(); i++) {
                String date = jsonArray.getJSONObject(i).getString("sell_time");
                int stock_count = jsonArray.getJSONObject(i).getInt("stock_count");
                int sell_count = jsonArray.getJSONObject(i).getInt("sell_count");
                int out_count = jsonArray.getJSONObject(i).getInt("out_count");
                int in_count = jsonArray.getJSONObject(i).getInt("in_count");
                goodsNumber = goodsNumber + stock_count + sell_count + out_count + in_count;//商品总数
                // The label is the last two characters of sell_time followed by 日, so a value
                // ending in 07 gives 07日.
                stringList.add(date.substring(date.length() - 2, date.length()) + "日");
                values.add(new Entry(i, stock_count));
                values2.add(new Entry(i, sell_count));
                values3.add(new Entry(i, out_count));
                values4.add(new Entry(i, in_count));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // IndexAxisValueFormatter maps an x value to the label at that index. stringList must
        // therefore hold one label per row, in the same order as the entries.
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(stringList);
        xAxis3.setValueFormatter(formatter);

        tv_goods_number.setText(String.valueOf(goodsNumber));

        // Series labels appear in the legend in the same order as the sets are added to dataSets.
        LineDataSet set1 = new LineDataSet(values, "进货商品");
        LineDataSet set2 = new LineDataSet(values2, "出货商品");
        LineDataSet set3 = new LineDataSet(values3, "本区外流商品");
        LineDataSet set4 = new LineDataSet(values4, "外区流入商品");

        set1.setLineWidth(2.5f);
        set1.setCircleRadius(4f);

        set2.setLineWidth(2.5f);
        set2.setCircleRadius(4f);

        set3.setLineWidth(2.5f);
        set3.setCircleRadius(4f);

        set4.setLineWidth(2.5f);
        set4.setCircleRadius(4f);

        int startColor1 = colors[0];
        set1.setColor(startColor1);//线的颜色
        set1.setCircleColor(startColor1);//点的颜色
        dataSets.add(set1);

        int startColor2 = colors[1];
        set2.setColor(startColor2);//线的颜色
        set2.setCircleColor(startColor2);//点的颜色
        dataSets.add(set2);

        int startColor3 = colors[2];
        set3.setColor(startColor3);//线的颜色
        set3.setCircleColor(startColor3);//点的颜色
        dataSets.add(set3);

        int startColor4 = colors[3];
        set4.setColor(startColor4);//线的颜色
        set4.setCircleColor(startColor4);//点的颜色
        dataSets.add(set4);

        // The chart draws whatever dataSets holds at this point.
        LineData data = new LineData(dataSets);
        chart3.setData(data);

        // Curve mode is applied to each set after setData, by walking the chart's own data sets.
        for (ILineDataSet set : ((LineData) chart3.getData()).getDataSets()) {
            ((LineDataSet) set).setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        // The animation replays from the axis up whenever new data is set.
        chart3.animateY(2000);
        chart3.invalidate();
    }

    /**
     * Line series, x labels and the goods total live in fields and are filled by
     * setPurchaseStatisticsData.
     */
    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    List<String> stringList = new ArrayList<>();
    int goodsNumber = 0;

    /**
     * Requests shop counts per area for the area code. This request also sends the stored user and
     * organisation ids, and the reply goes to setShopData.
     */
    private void getFetchJson() {
        String url = "https://api.dataview.example/api/datafactory/data-view/fetch-json";
        GetRequest<String> request = OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("dn", "食安助手区域机构查询")
                .params("areaCode", levelAreaCode)
                .params("userId", instance.getString("USER_ID"))
                .params("orgId", instance.getString("ORG_ID"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("统计店铺：" + response.body());
                setShopData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                if (!isAdded()) return;
                ToastUtils.show(getActivity(), getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Gson turns the body into ShopStatisticsBean items. Each item gives a bar at x = i with
     * height num, labelled with its area name, and the nums add up to the shop total, so 4 and 6
     * show 10. Any exception is caught and printed, and that includes a null list from Gson.
     */
    private void setShopData(String body) {
        try {
            List<String> areaNameList = new ArrayList<>();
            ArrayList<BarEntry> values = new ArrayList<>();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ShopStatisticsBean>>() {
            }.getType();
            List<ShopStatisticsBean> shopStatisticsBeans = gson.fromJson(body, listType);
            int mShopCount = 0;
            for (int i = 0; i < shopStatisticsBeans.size(); i++) {
                mShopCount = mShopCount + shopStatisticsBeans.get(i).getNum();
                values.add(new BarEntry(i, shopStatisticsBeans.get(i).getNum()));
                areaNameList.add(shopStatisticsBeans.get(i).getArea_name());
            }
            tv_shop_number.setText(String.valueOf(mShopCount));

            IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(areaNameList);
            xAxis.setValueFormatter(formatter);

            BarDataSet set1;
            // If the chart already holds a data set, its values are swapped in place and both the
            // data and the chart are told to recompute. Otherwise one new data set is built.
            if (chart2.getData() != null &&
                    chart2.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) chart2.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart2.getData().notifyDataChanged();
                chart2.notifyDataSetChanged();
            } else {
                set1 = new BarDataSet(values, "Data Set");
                set1.setColors(JOYFUL);
                set1.setDrawValues(false);//是否显示柱状体上面的数字
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                chart2.setData(data);
                // setFitBars pads the x range by half a bar width so the first and last bars are
                // not cut off.
                chart2.setFitBars(true);//设置柱状图的位置
            }
            // Runs after either branch and turns value labels on for every set.
            for (IDataSet set : chart2.getData().getDataSets()) {
                set.setDrawValues(true);
            }
            chart2.animateY(2000);
            chart2.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a JSON array of three advert ids as the body. The reply goes to setNewsBanner, and a
     * network error falls back to the local images.
     */
    private void initBanner() {
        List<String> list = new ArrayList<>();
        list.add("87ab4417-2949-4e84-8873-c1a8d0404e20");
        list.add("fd65bbba-5ee5-4652-978f-ec64595bd00c");
        list.add("5c6db65e-8cd7-4dec-be00-efdc8e1853c1");
        String jsonStr = new Gson().toJson(list);
        String url = "https://api.dataview.example/api/system/advert_plan/findAdvertPlanByAdvertId";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)//设置监听对象，若监听是局部变量定义的，请传this,this 为宿主，如Activity、Fragment,宿主销毁会取消所有请求，
                // 传 ApplicationConfig.getApplication 的情况,会导致宿主无法销毁
                .cacheMode(CacheMode.NO_CACHE)
                //不使用任何缓存
                .upRequestBody(body);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取广告", "response" + response.body());
                setNewsBanner(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getDrawable();
            }
        });
    }

    /**
     * Reads msg and code from the reply. A code other than 200 first loads the local images, and
     * then the switch can add a message or a re-login dialog on top. Parse and cast errors are
     * caught and printed.
     */
    public void setNewsBanner(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String msg = (String) json.get("msg");
            Integer code = (Integer) json.get("code");
            if (code != 200) {
                getDrawable();
            }
            switch (code) {
                case 200:
                    // For code 200, each data item adds one advert of type 0, taken from the
                    // content of its tbAdvertContent object. If the list is still empty after
                    // this, the local images are used instead.
                    JSONArray array = json.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i).optJSONObject("tbAdvertContent");
                        String content = object.optString("content");
                        adverts.add(new AdvertisementBean(0, content, 0));
                    }
                    if (adverts.size() == 0) {
                        getDrawable();
                        return;
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // A 401 clears the login flag and shows a dialog with the stored phone number.
                    // Its click opens the login screen and finishes every activity tracked by
                    // ActivityCollector.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String number) {
                            //重新登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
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
     * Requests staff statistics for the area, user and organisation, and passes the reply body to
     * setPersonnelStatisticsData.
     */
    private void setPersonnelStatistics() {
        String url = "https://api.dataview.example/api/datafactory/data-view/fetch-json";
        GetRequest<String> request = OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("dn", "食安助手-人员统计")
                .params("areaCode", levelAreaCode)
                .params("userId", instance.getString("USER_ID"))
                .params("orgId", instance.getString("ORG_ID"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("人员统计：" + response.body());
                setPersonnelStatisticsData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                if (!isAdded()) return;
                ToastUtils.show(getActivity(), getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Only the first array element is read: the total num and four age counts keyed by their range
     * names. An empty array or a missing key raises JSONException, which is printed, and the chart
     * is still drawn with the old values.
     */
    private void setPersonnelStatisticsData(String body) {
        try {
            JSONArray jsonArray = new JSONArray(body);
            num = jsonArray.getJSONObject(0).getInt("num");
            age1 = jsonArray.getJSONObject(0).getInt("18-30岁");
            age2 = jsonArray.getJSONObject(0).getInt("31-50岁");
            age3 = jsonArray.getJSONObject(0).getInt("50岁以上");
            age4 = jsonArray.getJSONObject(0).getInt("其他");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tv_total_number.setText(String.valueOf(num));

        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each entry's label carries its count, and the legend shows that label because entry
        // labels on the slices are turned off below.
        PieEntry pieEntry1 = new PieEntry(age1, "18-30岁：" + age1);
        PieEntry pieEntry2 = new PieEntry(age2, "31-50岁：" + age2);
        PieEntry pieEntry3 = new PieEntry(age3, "50以上：" + age3);
        PieEntry pieEntry4 = new PieEntry(age4, "其他：" + age4);
        entries.add(pieEntry1);
        entries.add(pieEntry2);
        entries.add(pieEntry3);
        entries.add(pieEntry4);

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : JOYFUL_COLORS)
            colors.add(c);

        // A fifth colour is added to the list. With four entries only the first four colours are
        // used.
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // The formatter appends a percent sign to the percent values produced by
        // setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        chart.setCenterText(generateCenterSpannableText());
        // Value text is switched off after setData, so the slices show no numbers. Counts appear
        // only in the legend and the centre text.
        for (IDataSet set : chart.getData().getDataSets()) {
            set.setDrawValues(false);
        }
        chart.setDrawEntryLabels(false);
        chart.invalidate();
    }

    /**
     * Fills the paged shortcut menu from listObj. Each item binds the entry's name and icon, and
     * its url path chooses the screen that a tap opens.
     */
    private void getHome() {
        pagemenu.setPageDatas(listObj, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ModelHomeEntrance>(itemView) {

                    private TextView entranceNameTextView;
                    private ImageView entranceIconImageView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        // Each item is as tall as a quarter of the screen width, so a 1080 px wide
                        // screen gives 270 px items.
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) (ScreenUtil.getScreenWidth(getContext()) / 4f)));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ModelHomeEntrance data, int position) {
                        entranceNameTextView.setText(data.getName());
                        entranceIconImageView.setImageResource(data.getImg());

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switching on a String throws NullPointerException when the value
                                // is null, so every entry needs a url. Paths that match no case
                                // show a toast.
                                switch (data.getUrl()) {
                                    case "/sp-plan/institutionalLearnRecords":
                                        goTo(StudyActivity.class);
                                        break;
                                    case "/sp-practitionerManagement/practitionerManagement":
                                        goTo(EmployeesActivity.class);
                                        break;
                                    case "/sp-staffManagement":
                                        goTo(StaffManagementActivity.class);
                                        break;
                                    case "/sp-shopQuery":
                                        goTo(BusinessShopActivity.class);
                                        break;
                                    case "/sp-goodsQuery":
                                        goTo(CommodityActivity.class);
                                        break;
                                    case "/sp-instrument/instrumentList":
                                        goTo(RegulatoryInstrumentsActivity.class);
                                        break;
                                    case "/sp-serviceMall":
                                        goTo(ServiceMallActivity.class);
                                        break;
                                    case "/IntelligentManagement":
                                        goTo(IntelligentManagementActivity.class);
                                        break;
                                    default:
                                        Toast.makeText(getActivity(), "未配置跳转页面", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                    }

                };
            }

            @Override
            public int getLayoutId() {//设置条目的布局
                return R.layout.item_home_entrance;
            }
        });
        // The indicator count is read after setPageDatas so that it reflects the data just set.
        // Page changes then move the current dot.
        mainHomeEntranceIndicator.setIndicatorCount(pagemenu.getPageCount());
        pagemenu.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mainHomeEntranceIndicator.setCurrentIndicator(position);
            }
        });
    }

    /**
     * For num 128 the text is "128\n人员总数". The size span covers offsets 0 to 3, doubling "128".
     * The grey span covers the next five characters, which are the newline and the four label
     * characters.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(num + "\n人员总数");
        s.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(num).length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), String.valueOf(num).length(), String.valueOf(num).length() + 5, 0);
        return s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
