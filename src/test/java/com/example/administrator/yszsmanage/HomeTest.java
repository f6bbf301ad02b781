/*
 * Drives the app under Robolectric against a local test server, checking what a supervision
 * account and a platform account see and can open after logging in. Most tests start from home(),
 * which logs in through SessionTest, and then poll with waitFor until network answers reach the
 * views. The static helpers are shared steps that other tests reuse: uploading a file through
 * OssServiceUtil, waiting for the update dialog, checking OkHttp's dispatcher for pending calls,
 * reading a pager page's WebView address, and feeding scanned text back to the home screen.
 * Several tests change server records first, such as the version log, so that the app's next
 * request gets a different answer.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.yszsmanage.activity.BusinessShopActivity;
import com.example.administrator.yszsmanage.activity.CommodityActivity;
import com.example.administrator.yszsmanage.activity.EmployeesActivity;
import com.example.administrator.yszsmanage.activity.IntelligentManagementActivity;
import com.example.administrator.yszsmanage.activity.RegulatoryInstrumentsActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallActivity;
import com.example.administrator.yszsmanage.activity.SettlementOverviewActivity;
import com.example.administrator.yszsmanage.activity.ShopInspectionActivity;
import com.example.administrator.yszsmanage.activity.ShopMapActivity;
import com.example.administrator.yszsmanage.activity.StaffManagementActivity;
import com.example.administrator.yszsmanage.activity.StudyActivity;
import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import okhttp3.Dispatcher;

/** Home dashboard, app update, scan, PLATFORM pages, and uploads through OSS. */
public class HomeTest extends AppTestBase {

    static MainActivity home() {
        // The cast holds only because this supervision account's login lands on MainActivity; the
        // platform account in another test lands elsewhere and is not cast.
        return (MainActivity) SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
    }

    static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The class name of the activity that a started last. */
    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call checks a different start, and a second call for the same click finds nothing.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerChartsAndOpensItsScreens() {
        MainActivity main = home();
        TextView shops = (TextView) view(main, R.id.tv_shop_number);
        TextView goods = (TextView) view(main, R.id.tv_goods_number);
        // All three counters are filled by separate requests, so the test waits until each has
        // text before reading any of them.
        waitFor(() -> shops.getText().length() > 0 && goods.getText().length() > 0
                && ((TextView) view(main, R.id.tv_total_number)).getText().length() > 0);
        assertEquals("4", shops.getText().toString());
        assertEquals(2, ((BarChart) view(main, R.id.chart2)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("4", ((TextView) view(main, R.id.tv_total_number)).getText().toString());
        // the 7 days up to today, 6 of them with shop-i-1's flows (252; those of 7 and 30 days ago are older), and
        // today also shop-i-2's 11; shop-i-5 lies outside the area
        assertEquals("263", goods.getText().toString());
        assertEquals(6, ((LineChart) view(main, R.id.chart3)).getData().getDataSetByIndex(0).getEntryCount());
        waitFor(() -> ((Banner) view(main, R.id.banner)).getRealCount() == 3);

        Map<String, Class<?>> screens = Map.of("企业查询", BusinessShopActivity.class, "商品查询", CommodityActivity.class,
                "从业人员", EmployeesActivity.class, "人员管理", StaffManagementActivity.class, "学习记录", StudyActivity.class,
                "监管文书", RegulatoryInstrumentsActivity.class, "服务商城", ServiceMallActivity.class, "智慧管理", IntelligentManagementActivity.class);
        screens.forEach((name, cls) -> {
            // The label is a TextView inside an item; the loop climbs to the RecyclerView's direct
            // child, the view that carries the item's click listener.
            View item = withText(main.getWindow().getDecorView(), name);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            item.performClick();
            // Map.of gives no iteration order, but each click is checked right after it is made,
            // so the order of the screens does not matter.
            assertEquals(name, cls.getName(), started(main));
        });
        view(main, R.id.tv_more_personnel_statistics).performClick();
        assertEquals(EmployeesActivity.class.getName(), started(main));
        view(main, R.id.tv_shop_statistics).performClick();
        assertEquals(BusinessShopActivity.class.getName(), started(main));

        BottomNavigationViewEx nav = (BottomNavigationViewEx) view(main, R.id.bnve);
        ViewPager pager = (ViewPager) view(main, R.id.vp_setup);
        // On this account's bottom bar, i_visibility selects pager page 3 and i_backup page 1.
        nav.setSelectedItemId(R.id.i_visibility);
        assertEquals(3, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.i_backup);
        assertEquals(1, pager.getCurrentItem());

        // With location already granted, the map icon goes straight to its confirmation dialog
        // instead of asking for permissions first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        view(main, R.id.iv_home_map).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler may post the start of the map screen, so the main looper
        // is drained before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ShopMapActivity.class.getName(), started(main));
    }

    /** Uploads a file through OssServiceUtil as the upload screens do, and answers the address it is stored at. */
    static String upload(File file) {
        // The result callback may fire on another thread, so an AtomicReference holds the address
        // and waitFor polls it until it is set.
        AtomicReference<String> url = new AtomicReference<>();
        OssServiceUtil oss = new OssServiceUtil(AppApplication.getContext());
        // The callback is set before asyncPutImage so that a quick answer is not lost.
        oss.setResultCallBack(url::set);
        oss.asyncPutImage(file.getPath());
        waitFor(() -> url.get() != null);
        return url.get();
    }

    @Test
    public void uploadThroughOssAndReadItBack() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(file.toPath(), bytes);
        String url = upload(file);
        // The address must sit under the server's storage prefix and keep the temp file's own name
        // at its end.
        assertTrue(url, url.startsWith(server.url() + "/yszs/yszstest/") && url.endsWith(file.getName()));
        try (InputStream in = new URL(url).openStream()) {
            // Reading the address back through the server proves the upload stored exactly the
            // bytes written.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** The update dialog the app shows, once it is showing. */
    static Dialog updateDialog() {
        // The view check tells the update dialog apart from other dialogs, such as a loading one,
        // that might be the latest shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.verson_name) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionDownloadsAndAnApkNotSignedLikeTheAppIsRefused() {
        // the release is published through OSS and its address entered in the update log; the build's
        // unsigned resource package stands for an APK of this app that its maker did not sign
        String url = upload(new File("target/android/resources.ap_"));
        // Storing the uploaded address on version ver-h-2 makes that record's download point at
        // the package the test just uploaded.
        server.find("versions", "id", "ver-h-2").addProperty("path", url);
        MainActivity main = home();
        Dialog update = updateDialog();
        assertEquals("V1.1", ((TextView) update.findViewById(R.id.verson_name)).getText().toString());
        // A visible refuse button shows this version is offered as optional.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_refuse).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        waitFor(() -> "安装包校验失败".equals(lastToast()));
        // Progress at 100 shows the download finished, so the refusal comes from checking the
        // package, not from a failed download.
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.bar)).getProgress());
        // The downloaded file, named by the address's last 19 characters under download/, must not
        // be kept once the check fails.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/" + url.substring(url.length() - 19)).exists());
        // No installer or other screen is started for the refused package.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutChecksForcedAndSameVersionsListsIntroductionsAndOpensAgreements() {
        MainActivity main = home();
        Dialog update = updateDialog();
        // resumed while the dialog is up (back from the home key), the screen opens no second one over it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Waiting for any requests the resume triggered ensures a second update check, if there is
        // one, has answered before the dialog is looked up again.
        awaitAnswers();
        updateDialog().findViewById(R.id.btn_refuse).performClick();
        // The refuse button was tapped on updateDialog()'s latest dialog; that the first dialog is
        // now hidden proves the latest one was still the same dialog.
        assertFalse(update.isShowing());
        ((BottomNavigationViewEx) view(main, R.id.bnve)).setSelectedItemId(R.id.i_visibility);
        view(main, R.id.set_layout).performClick();
        Activity set = follow(main);
        set.findViewById(R.id.version_layout).performClick();
        Activity about = follow(set);

        // With isCompel set to "0", the same version comes back as forced, which hides both the
        // refuse button and the isCoerce view.
        server.find("versions", "id", "ver-h-2").addProperty("isCompel", "0");
        about.findViewById(R.id.version_updata).performClick();
        Dialog forced = updateDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_refuse).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.isCoerce).getVisibility());
        forced.dismiss();
        // With the only newer version removed, the check finds nothing to offer and shows the
        // latest-version toast.
        server.table("versions").remove(server.find("versions", "id", "ver-h-2"));
        about.findViewById(R.id.version_updata).performClick();
        waitFor(() -> "当前是最新版本".equals(lastToast()));

        about.findViewById(R.id.tv_fwxy).performClick();
        // The two agreement links open the same screen, told apart only by the extra type, 1 or 2.
        assertEquals(1, shadowOf(about).getNextStartedActivity().getIntExtra("type", 0));
        // The looper is drained between the taps so the first start has settled before the second
        // link is tapped.
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.tv_ysxy).performClick();
        assertEquals(2, shadowOf(about).getNextStartedActivity().getIntExtra("type", 0));
        ShadowLooper.idleMainLooper();

        about.findViewById(R.id.function_introduce).performClick();
        Activity intro = follow(about);
        ListView list = intro.findViewById(R.id.function_list);
        // The first page of introductions holds 10 entries; the pull-up later adds 2 more, giving
        // 12.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("V0.12", withText(list.getChildAt(0), "V0.12").getText().toString());
        // Selecting the last row scrolls the list to its end, so the pull-up gesture later loads
        // more rows rather than refreshing.
        list.setSelection(9);
        // page 1 is asked for twice (on opening and by the refresh): pull up once both answers are in
        // and the refresh has closed (2 s), else the late one is appended after the pull's page
        waitFor(() -> answered("/api/system/function-introduction/findQuery"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> !list.canScrollVertically(1));
        drag(intro.findViewById(R.id.refreshLayout), -400);
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    /** Whether no call to this path is queued or running. */
    static boolean answered(String path) {
        // The dispatcher of OkGo's shared client holds every call the app has queued or started,
        // so this check covers all of the app's requests to the path.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                .noneMatch(c -> c.request().url().encodedPath().equals(path));
    }

    /** The view of a page of the pager. */
    static View page(ViewPager pager, int page) {
        // The page's view is read from the adapter's fragment and is null until that fragment has
        // been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** The address the web view under v has loaded. */
    static String loaded(View v) {
        // The WebView is found by searching the views under v, so the same check works for a pager
        // page and for a whole activity window.
        return shadowOf(SessionTest.find(v, WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void platformAccountHasWorkOrdersSettlementAndPersonalPages() {
        // The platform account lands on its own work screen, so the result is used as a plain
        // Activity.
        Activity work = SessionTest.logIn(SessionTest.toLogin(), "pingtai01", "Bb123456");
        ViewPager pager = work.findViewById(R.id.vp_setup);
        // Pager pages 0 and 1 are web pages, work orders and settlement, loaded from the server's
        // hh5 path.
        assertEquals(server.url() + "/hh5/#/workOrder", loaded(page(pager, 0)));
        assertEquals(server.url() + "/hh5/#/settlementScreen", loaded(page(pager, 1)));
        BottomNavigationViewEx nav = work.findViewById(R.id.bnve);
        nav.setSelectedItemId(R.id.i_backup);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("结算概况", ((CommonTitleBar) page(pager, 1).findViewById(R.id.titlebar)).getLeftTextView().getText().toString());
        nav.setSelectedItemId(R.id.i_visibility);
        // This account's bar has three pages, so i_visibility selects page 2 here, not page 3 as
        // on the supervision home.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("李平台", ((TextView) work.findViewById(R.id.user_name)).getText().toString());

        // Opened on its own, the settlement screen loads the same page as the work screen's second
        // tab.
        Activity settlement = launch(SettlementOverviewActivity.class, new Intent(work, SettlementOverviewActivity.class));
        assertEquals(server.url() + "/hh5/#/settlementScreen", loaded(settlement.getWindow().getDecorView()));
    }

    /** Taps the scan button and hands the scanner stand-in this text, as a camera would read it. */
    static void scan(MainActivity main, String text) {
        // Granting camera and storage first lets the scan button start the scanner at once instead
        // of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view(main, R.id.fab).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent camera = shadowOf(main).getNextStartedActivity();
        // The scanner is launched with the app's own intent plus the text under codedContent, and
        // its result code and intent are handed back to the home screen as a camera scan would be.
        Activity capture = launch(CaptureActivity.class, new Intent(camera).putExtra("codedContent", text));
        shadowOf(main).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Scans the text and opens the web page the app goes to; waits until the shop's buttons are decided. */
    static Activity scanToWeb(MainActivity main, String text, boolean check, boolean patrol) {
        scan(main, text);
        Activity web = awaitNext(main);
        // The two expected visibilities are worked out from the flags: index 0 is for the
        // spot-check button and index 1 for the patrol button.
        int[] shown = {check ? View.VISIBLE : View.GONE, patrol ? View.VISIBLE : View.GONE};
        // The buttons are set only after the plan lookups answer, so waiting for both values keeps
        // a test from reading their first state.
        waitFor(() -> view(web, R.id.btn_check).getVisibility() == shown[0] && view(web, R.id.btn_inspection).getVisibility() == shown[1]);
        return web;
    }

    @Test
    public void scannedCodesOpenTheirPagesWithTheInspectionsThePlansAllow() {
        MainActivity main = home();
        String host = "http://api.backend.example";
        // a shop code: shop-i-1 is in a spot-check plan and a patrol plan of the user
        Activity web = scanToWeb(main, host + "/codes/skip?codeId=code-h-1", true, true);
        // A shop code opens the shop page with that shop's id and the logged-in user's id added to
        // it.
        assertEquals(server.url() + "/h5/#/shop?orgId=shop-i-1&userId=u-fsda-1", loaded(web.getWindow().getDecorView()));
        view(web, R.id.btn_check).performClick();
        Intent inspect = shadowOf(web).getNextStartedActivity();
        assertEquals(ShopInspectionActivity.class.getName(), inspect.getComponent().getClassName());
        assertEquals("shop-i-1", inspect.getStringExtra("shopId"));
        // Tapping the spot-check button starts ShopInspectionActivity with inspectedType "0" and
        // randomInspection "1".
        assertEquals("0", inspect.getStringExtra("inspectedType"));
        assertEquals("1", inspect.getStringExtra("randomInspection"));

        web = scanToWeb(main, host + "/codes/skip?codeId=code-h-2", true, true);
        // An equipment code opens the web screen with type "3" and carries the bound equipment's
        // id and name.
        assertEquals("3", web.getIntent().getStringExtra("type"));
        assertEquals("eq-h-1", web.getIntent().getStringExtra("codeId"));
        assertEquals("冷柜温度计", web.getIntent().getStringExtra("bandName"));

        scan(main, host + "/codes/skip?codeId=code-h-3");
        waitFor(() -> "该码未绑定".equals(lastToast()));

        // short links: shop-i-5 is in a patrol plan only; an equipment link is looked up first
        web = scanToWeb(main, host + "/codes/linkQrSkip?linkId=1&&userId=", false, true);
        // Link 1 resolves to shop-i-5; because that shop is only in a patrol plan, the spot-check
        // button stays hidden.
        assertEquals("shop-i-5", web.getIntent().getStringExtra("orgId"));
        web = scanToWeb(main, host + "/codes/linkQrSkip?linkId=2&&userId=", true, true);
        assertEquals("冷柜温度计", web.getIntent().getStringExtra("bandName"));

        web = scanToWeb(main, host + "/h5/#/notice?id=1", false, false);
        assertEquals("2", web.getIntent().getStringExtra("type"));
        // A notice page shows neither button, opens with type "2", and has the user id appended to
        // its address.
        assertEquals(server.url() + "/h5/#/notice?id=1&userId=u-fsda-1", loaded(web.getWindow().getDecorView()));

        // a code with its path but without a usable id
        scan(main, host + "/codes/linkQrSkip?linkId=abc");
        // The toast is read right away here, so this rejection is decided as soon as the text is
        // scanned, without a network answer.
        assertEquals("无法识别的二维码", lastToast());
        scan(main, host + "/codes/skip?id=code-h-1");
        assertEquals("无法识别的二维码", lastToast());
        scan(main, "一段不认识的文字");
        // The looper is drained so that any start the scan posted would have happened before the
        // assertion checks that nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        // another site's page that only names the host in its address is not opened with the user id
        scan(main, "https://other.example/page?from=" + host + "/h5/");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
