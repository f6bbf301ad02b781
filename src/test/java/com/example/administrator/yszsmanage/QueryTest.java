/*
 * Drives the supervision query screens end to end: each test opens a home-menu entry, waits for
 * its list to fill from the test server, narrows it with a popup filter or a title-bar search,
 * then taps a row and follows each started activity down to the details. The private helpers at
 * the bottom turn repeated steps into single calls: pick chains openFilter, tapItem and a
 * row-count wait, while listed and openMore wait on adapter counts and tab finds a fragment's view
 * by class. Several tests rebuild a details screen with restore and repeat the same checks, so the
 * tabs must load again for the same shop or person. Every check on loaded data goes through
 * waitFor because the rows arrive only after the requests return.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.yszsmanage.activity.CustomActivity;
import com.example.administrator.yszsmanage.activity.MapShopListActivity;
import com.example.administrator.yszsmanage.activity.PreviewPicturesActivity;
import com.example.administrator.yszsmanage.activity.ShopDetailsActivity;
import com.example.administrator.yszsmanage.fragment.GoodsInfoFragment;
import com.example.administrator.yszsmanage.fragment.InspectFragment;
import com.example.administrator.yszsmanage.fragment.LearningSituationFragment;
import com.example.administrator.yszsmanage.fragment.PersonnelHealthCertificateFragment;
import com.example.administrator.yszsmanage.fragment.PurchaseSaleFragment;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Supervision queries: shops, the shop map, goods, practitioners, learning records. */
public class QueryTest extends AppTestBase {

    @Test
    public void shopQueryFiltersByStreetAndOpensAShopWithItsTabs() {
        // The shop list must reach four rows before anything else, and the count label is then
        // checked against those same four shops.
        Activity shops = openMenu("企业查询");
        ListView list = listed(shops, R.id.lv_shop_certificate, 4);
        assertEquals("本区域内4家企业", text(shops, R.id.tv_sizi));
        // The address filter opens a popup whose street list loads on its own, so its two rows are
        // awaited before tapping.
        View pop = openFilter(shops, R.id.tv_address);
        ListView streets = pop.findViewById(R.id.lv_stree);
        waitFor(() -> streets.getAdapter().getCount() == 2);
        // Picking the first street and confirming must cut the list from 4 rows to 2.
        shadowOf(streets).performItemClick(0);
        pop.findViewById(R.id.bt_determine).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(0);
        // follow gives the activity started by the row tap; it is cast so that restore can later
        // rebuild the same class.
        ShopDetailsActivity shop = (ShopDetailsActivity) follow(shops);
        waitFor(() -> text(shop, R.id.related_institutions).equals("关联机构：城东农贸市场"));
        waitFor(() -> text(shop, R.id.shop_name).equals("城东鲜果店"));
        Banner photos = shop.findViewById(R.id.banner);
        // getRealCount counts the shop's photos rather than the banner's looped pages, so two
        // photos give 2.
        waitFor(() -> photos.getRealCount() == 2);
        shop.findViewById(R.id.tel_layout).performClick();
        // The phone row must start a dial intent carrying the shop's number, not place a call.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getData().toString());
        // the four tabs, each leading to its full list
        View goods = shop.findViewById(R.id.rv_comd);
        // The goods tab is checked by content before its full list is opened.
        waitFor(() -> withText(goods, "新西兰奇异果") != null);
        // openMore returns the row count of each tab's full-list screen: 3 goods, 2 purchase and
        // sale records, and 2 inspections.
        assertEquals(3, openMore(shop, GoodsInfoFragment.class, R.id.rv_comd));
        assertEquals(2, openMore(shop, PurchaseSaleFragment.class, R.id.lv_licence));
        assertEquals(2, openMore(shop, InspectFragment.class, R.id.lv_licence));
        shop.findViewById(R.id.see_more).performClick();
        // The licence list opens from see_more with two rows, and tapping the second one starts
        // CustomActivity.
        Activity licences = follow(shop);
        ListView certs = listed(licences, R.id.lv_licence, 2);
        shadowOf(certs).performItemClick(1);
        assertEquals(CustomActivity.class.getName(), shadowOf(licences).getNextStartedActivity().getComponent().getClassName());
        // Android builds the tabs again for the same shop
        ShopDetailsActivity again = restore(shop);
        assertEquals(3, openMore(again, GoodsInfoFragment.class, R.id.rv_comd));
        assertEquals(2, openMore(again, PurchaseSaleFragment.class, R.id.lv_licence));
        assertEquals(2, openMore(again, InspectFragment.class, R.id.lv_licence));
        again.findViewById(R.id.see_more).performClick();
        listed(follow(again), R.id.lv_licence, 2);
    }

    @Test
    public void shopLeftBeforeItsTabsAnswerTakesTheFailedRequestsQuietly() throws Exception {
        Activity shops = openMenu("企业查询");
        shadowOf(listed(shops, R.id.lv_shop_certificate, 4)).performItemClick(0);
        // The intent that would open the first shop is kept so the details screen can be built by
        // hand against another server.
        Intent open = shadowOf(shops).getNextStartedActivity();
        // a server that takes the requests and answers none, until it goes away
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // A copy-on-write list is used because the accept thread adds sockets while the test
        // thread polls the size.
        List<Socket> taken = new CopyOnWriteArrayList<>();
        // Accepts connections and holds them unanswered; once silent.close() makes accept throw,
        // it closes every held socket so the app's pending requests fail.
        new Thread(() -> {
            try {
                while (true) taken.add(silent.accept());
            } catch (IOException gone) {
                for (Socket s : taken) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).start();
        // Points the app at the silent server; the finally block puts back the shared server's URL
        // even when a wait fails, so later tests are unaffected.
        System.setProperty("yszs.server", "http://127.0.0.1:" + silent.getLocalPort());
        try {
            ActivityController<ShopDetailsActivity> shop = Robolectric.buildActivity(ShopDetailsActivity.class, open).setup();
            // Four held connections show that the shop's requests are in flight before the screen
            // is torn down.
            waitFor(() -> taken.size() >= 4);
            // The activity goes through pause, stop and destroy while no request has been
            // answered.
            shop.pause().stop().destroy();
            // Closing the server ends the accept loop, which closes the sockets, so the failures
            // reach a destroyed screen.
            silent.close();
            // awaitAnswers lets those failed calls come back before the test ends; the test passes
            // only if nothing throws while they are handled.
            awaitAnswers();
        } finally {
            System.setProperty("yszs.server", server.url());
        }
    }

    @Test
    public void shopSearchFindsByNameAndSaysWhenNothingMatches() {
        Activity shops = openMenu("企业查询");
        Activity search = openSearch(shops);
        EditText box = ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText();
        ListView list = search.findViewById(R.id.lv_shop_certificate);
        // Typing into the title bar's search box filters by name, and one matching row is awaited.
        box.setText("小吃");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("湖滨小吃店", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.shop_name)).getText().toString());
        box.setText("烤鸭");
        // A name with no match must bring the toast and leave the list empty, not keep the earlier
        // result.
        waitFor(() -> "未查询到内容".equals(lastToast()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void goodsQueryFiltersByCountrySearchesAndLeadsToTheShop() {
        Activity goods = openMenu("商品查询");
        ListView list = listed(goods, R.id.lv_shop_certificate, 5);
        // On the goods list the address filter offers countries instead of streets.
        View pop = openFilter(goods, R.id.tv_address);
        ListView countries = pop.findViewById(R.id.lv_country);
        waitFor(() -> countries.getAdapter().getCount() == 3);
        // Picking the second of three countries and confirming must cut the list from 5 rows to 1.
        shadowOf(countries).performItemClick(1);
        pop.findViewById(R.id.bt_determine).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Activity details = follow(goods);
        waitFor(() -> text(details, R.id.goods_name).equals("新西兰奇异果"));
        assertEquals("冷藏", text(details, R.id.tv_preservation_conditions));
        // Tapping the shop name on the goods details leads to that shop's details screen.
        details.findViewById(R.id.tv_shop_name).performClick();
        Activity shop = follow(details);
        waitFor(() -> text(shop, R.id.shop_name).equals("城东鲜果店"));

        // The search opens from the goods list itself, which is still the activity underneath.
        Activity search = openSearch(goods);
        ListView found = search.findViewById(R.id.lv_shop_certificate);
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("车厘子");
        waitFor(() -> found.getAdapter().getCount() == 1);
    }

    @Test
    public void practitionersFilterByHealthCertificateSearchAndShowTheirTabs() {
        Activity staff = openMenu("从业人员");
        ListView list = listed(staff, R.id.lv_shop_certificate, 4);
        // Picking the first health-certificate choice must cut the staff list from 4 rows to 3.
        pick(staff, R.id.tv_other, R.id.rv_health_certificate, 0, list, 3);
        shadowOf(list).performItemClick(0);
        Activity person = follow(staff);
        assertEquals("陈果", text(person, R.id.tv_shop_certificate));
        waitFor(() -> text(person, R.id.tv_shop_name).equals("城东鲜果店"));
        // tab looks the fragment up by class, since the person screen holds several tab fragments.
        View health = tab(person, PersonnelHealthCertificateFragment.class);
        TextView expiry = health.findViewById(R.id.tv_number);
        waitFor(() -> expiry.getText().toString().equals("2027-03-01到期"));
        // rl_back opens a screen showing the certificate's valid-until date, without the suffix
        // shown on the tab.
        health.findViewById(R.id.rl_back).performClick();
        assertEquals("2027-03-01", text(follow(person), R.id.tv_valid_until));
        health.findViewById(R.id.tv_check_id).performClick();
        // Tapping the certificate number opens the picture preview screen.
        assertEquals(PreviewPicturesActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        View learning = tab(person, LearningSituationFragment.class);
        waitFor(() -> withText(learning, "冷链食品防疫知识") != null);
        // After restore both tabs must load again: the shop name, the expiry date and the learning
        // course.
        Activity again = restore(person);
        waitFor(() -> text(again, R.id.tv_shop_name).equals("城东鲜果店"));
        TextView expires = tab(again, PersonnelHealthCertificateFragment.class).findViewById(R.id.tv_number);
        waitFor(() -> expires.getText().toString().equals("2027-03-01到期"));
        waitFor(() -> withText(tab(again, LearningSituationFragment.class), "冷链食品防疫知识") != null);

        Activity search = openSearch(staff);
        ListView found = search.findViewById(R.id.lv_shop_certificate);
        EditText box = ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText();
        // A one-letter search is typed first; it becomes the first entry of the history.
        box.setText("林");
        waitFor(() -> found.getAdapter().getCount() == 1);
        // a name typed letter by letter, deleted back and typed again is kept once in the history
        for (String typed : new String[]{"陈", "陈果", "陈", "陈果", ""}) box.setText(typed);
        // The history is stored as a JSON array under supplierImglists, oldest entry first.
        assertEquals("[\"林\",\"陈果\"]", SPUtils.getInstance().getString("supplierImglists"));
    }

    @Test
    public void learningRecordsFilterByLabelSearchAndShowAShopsLearners() {
        Activity plans = openMenu("学习记录");
        ListView list = listed(plans, R.id.lv_shop_certificate, 3);
        // The plan count label must agree with the three loaded rows.
        assertEquals("本区域内共有3条计划", text(plans, R.id.tv_sizi));
        // Picking the third label choice must cut the plans from 3 rows to 1.
        pick(plans, R.id.tv_other, R.id.recyc, 2, list, 1);
        shadowOf(list).performItemClick(0);
        Activity shops = follow(plans);
        ListView learning = listed(shops, R.id.lv_shop_certificate, 1);
        // getView builds the row with a null convertView, so its text can be read without the list
        // being laid out.
        assertEquals("机构名称：城东鲜果店", ((TextView) learning.getAdapter().getView(0, null, learning)
                .findViewById(R.id.plan_name)).getText().toString());
        shadowOf(learning).performItemClick(0);
        Activity details = follow(shops);
        assertEquals("冷链食品防疫知识", text(details, R.id.plan_name));
        ListView learners = listed(details, R.id.lv_study, 1);
        // The learner row is inflated directly so its result text and its achievement image can be
        // reached.
        View row = learners.getAdapter().getView(0, null, learners);
        assertEquals("合格", ((TextView) row.findViewById(R.id.is_qualified)).getText().toString());
        row.findViewById(R.id.achievement_img).performClick();
        // Tapping the achievement image opens CustomActivity.
        assertEquals(CustomActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.tel_layout).performClick();
        assertEquals("tel:13900000011", shadowOf(details).getNextStartedActivity().getData().toString());

        Activity search = openSearch(plans);
        // This search screen shows its results in lv_study, unlike the shop and staff searches.
        ListView found = search.findViewById(R.id.lv_study);
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("小吃");
        waitFor(() -> found.getAdapter().getCount() == 1);
    }

    @Test
    public void shopMapOpensWithItsFiltersAndItsListShowsTheShopsAroundThePoint() {
        // Logs in through SessionTest's helpers, because the map opens from the home screen.
        Activity main = SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        // Both location permissions are granted on the application before the map is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.iv_home_map).performClick();
        // Tapping the map button shows an AlertDialog, and its positive button must be pressed to
        // go on.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the dialog button, so follow then finds
        // the map activity.
        ShadowLooper.idleMainLooper();
        Activity map = follow(main);
        // The service-type filter of the map loads three groups.
        View pop = openFilter(map, R.id.tv_service_type);
        RecyclerView groups = pop.findViewById(R.id.recyc);
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        // the blank map never moves its camera here, so the list opens at the centre a moved map would pass on
        map.findViewById(R.id.ll_map_list).performClick();
        // The centre coordinates are added to the captured intent by hand before the list is
        // launched from it.
        Intent around = shadowOf(map).getNextStartedActivity().putExtra("moveLatitude", 30.2431).putExtra("moveLongitude", 120.165);
        Activity list = launch(MapShopListActivity.class, around);
        ListView shops = listed(list, R.id.lv_shop_list, 5);
        // Picking the second service group must cut the shops around the point from 5 rows to 2.
        pick(list, R.id.tv_service_type, R.id.recyc, 1, shops, 2);
        shadowOf(shops).performItemClick(0);
        Activity shop = follow(list);
        waitFor(() -> text(shop, R.id.shop_name).equals("湖滨小吃店"));
    }

    /** Opens a filter, picks one of its choices and confirms, then waits for the list to show this many rows. */
    private static void pick(Activity activity, int filter, int choices, int choice, ListView list, int rows) {
        // The choices are looked up inside the popup's own content view, not the activity's.
        View pop = openFilter(activity, filter);
        tapItem(pop.findViewById(choices), choice);
        pop.findViewById(R.id.bt_determine).performClick();
        // rows is the count the list must show after the filter is confirmed.
        waitFor(() -> list.getAdapter().getCount() == rows);
    }

    /** Waits until a list of the activity shows this many rows, and gives it. */
    private static ListView listed(Activity activity, int id, int rows) {
        ListView list = activity.findViewById(id);
        // The adapter must already be set, since waitFor reads its count straight away.
        waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    /** Taps a filter of the activity and gives the content of the popup it opens. */
    private static View openFilter(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The popup is found as the latest popup window of the application, so it must be the one
        // this tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view of an activity's tab (a fragment of the given class). */
    private static View tab(Activity activity, Class<? extends Fragment> page) {
        // Returns the view of the first fragment of that class; an AssertionError names the class
        // when none is attached.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    /** Waits for a popup's list to hold the item, lays it out and taps the item. */
    private static void tapItem(RecyclerView list, int position) {
        // Waits until the adapter exists and holds more items than position.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measuring and laying out at 1000 by 1000 gives the list bound view holders for its first
        // positions; findViewHolderForAdapterPosition gives null for a position with no bound
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the title bar's search button and opens the search screen. */
    private static Activity openSearch(Activity from) {
        ViewGroup bar = from.findViewById(R.id.titlebar);
        // Every ImageButton among the title bar's touchable views is clicked, and follow gives the
        // screen started.
        for (View v : bar.getTouchables()) {
            if (v instanceof ImageButton) v.performClick();
        }
        return follow(from);
    }

    /** Taps "more" on a shop tab and counts the rows the screen it opens loads. */
    private static int openMore(Activity shop, Class<? extends Fragment> page, int listId) {
        tab(shop, page).findViewById(R.id.tv_more_comd).performClick();
        ListView list = follow(shop).findViewById(listId);
        // Waits for the first row, so the count returned is whatever the list holds once it first
        // fills.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter().getCount();
    }
}
