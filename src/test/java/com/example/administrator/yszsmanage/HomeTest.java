package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.yszsmanage.activity.BusinessShopActivity;
import com.example.administrator.yszsmanage.activity.CommodityActivity;
import com.example.administrator.yszsmanage.activity.EmployeesActivity;
import com.example.administrator.yszsmanage.activity.IntelligentManagementActivity;
import com.example.administrator.yszsmanage.activity.RegulatoryInstrumentsActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallActivity;
import com.example.administrator.yszsmanage.activity.ShopMapActivity;
import com.example.administrator.yszsmanage.activity.StaffManagementActivity;
import com.example.administrator.yszsmanage.activity.StudyActivity;
import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** J4 home dashboard, J5 app update, J6 scan, J60 PLATFORM pages, and uploads through OSS. */
public class HomeTest extends AppTestBase {

    static MainActivity home() {
        return (MainActivity) SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
    }

    static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The class name of the activity that a started last. */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerChartsAndOpensItsScreens() {
        MainActivity main = home();
        TextView shops = (TextView) view(main, R.id.tv_shop_number);
        TextView goods = (TextView) view(main, R.id.tv_goods_number);
        waitFor(() -> shops.getText().length() > 0 && goods.getText().length() > 0
                && ((TextView) view(main, R.id.tv_total_number)).getText().length() > 0);
        assertEquals("4", shops.getText().toString());
        assertEquals(2, ((BarChart) view(main, R.id.chart2)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("4", ((TextView) view(main, R.id.tv_total_number)).getText().toString());
        // the last 7 days with data in the area (10-16 December): shop-i-1's 287 and shop-i-2's 11; shop-i-5 lies outside
        assertEquals("298", goods.getText().toString());
        assertEquals(7, ((LineChart) view(main, R.id.chart3)).getData().getDataSetByIndex(0).getEntryCount());
        waitFor(() -> ((Banner) view(main, R.id.banner)).getRealCount() == 3);

        Map<String, Class<?>> screens = Map.of("企业查询", BusinessShopActivity.class, "商品查询", CommodityActivity.class,
                "从业人员", EmployeesActivity.class, "人员管理", StaffManagementActivity.class, "学习记录", StudyActivity.class,
                "监管文书", RegulatoryInstrumentsActivity.class, "服务商城", ServiceMallActivity.class, "智慧管理", IntelligentManagementActivity.class);
        screens.forEach((name, cls) -> {
            View item = withText(main.getWindow().getDecorView(), name);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            item.performClick();
            assertEquals(name, cls.getName(), started(main));
        });
        view(main, R.id.tv_more_personnel_statistics).performClick();
        assertEquals(EmployeesActivity.class.getName(), started(main));
        view(main, R.id.tv_shop_statistics).performClick();
        assertEquals(BusinessShopActivity.class.getName(), started(main));

        BottomNavigationViewEx nav = (BottomNavigationViewEx) view(main, R.id.bnve);
        ViewPager pager = (ViewPager) view(main, R.id.vp_setup);
        nav.setSelectedItemId(R.id.i_visibility);
        assertEquals(3, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.i_backup);
        assertEquals(1, pager.getCurrentItem());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        view(main, R.id.iv_home_map).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ShopMapActivity.class.getName(), started(main));
    }

    @Test
    public void uploadThroughOssAndReadItBack() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(file.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        OssServiceUtil oss = new OssServiceUtil(AppApplication.getContext());
        oss.setResultCallBack(url::set);
        oss.asyncPutImage(file.getPath());
        waitFor(() -> url.get() != null);
        assertTrue(url.get(), url.get().startsWith(server.url() + "/yszs/yszstest/") && url.get().endsWith(file.getName()));
        try (InputStream in = new URL(url.get()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
