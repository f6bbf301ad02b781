/*
 * Exercises the service mall end to end under Robolectric. Each test opens the mall from the home
 * menu, moves through its product, document, cart, order, address, profile and chat screens, and
 * checks both what the views show and what the test server's tables hold. Small helpers lay out
 * recycler lists, tap rows or title bar texts, and find rows by their bean ids, polling with
 * waitFor because loads arrive asynchronously. Payment outcome is set through PaidPayment.paid on
 * the shared server, and the @After method sets it back to unpaid. A ContentProvider nested in the
 * class answers contact queries for the address test.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.yszsmanage.activity.CustomerServiceChatActivity;
import com.example.administrator.yszsmanage.activity.EditAddressActivity;
import com.example.administrator.yszsmanage.activity.EditPersonalInformationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.example.administrator.yszsmanage.ssearchlist.DialogAddressBean;
import com.example.administrator.yszsmanage.bean.ReceivingAddressBean;
import com.example.administrator.yszsmanage.dialog.AddressDialogUtil;
import com.example.administrator.yszsmanage.activity.LibraryDetailsActivity;
import com.example.administrator.yszsmanage.activity.LibrarySettlementActivity;
import com.example.administrator.yszsmanage.activity.OrderGoodsDetailsActivity;
import com.example.administrator.yszsmanage.bean.CollectionBean;
import com.example.administrator.yszsmanage.bean.OrderBean;
import com.example.administrator.yszsmanage.bean.ShoppingCartBean;
import com.example.administrator.yszsmanage.fragment.ShoppingCartFragment;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.example.administrator.yszsmanage.activity.SupplyAndDemandDetailsActivity;
import com.example.administrator.yszsmanage.activity.PaymentCompletedActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallProductsActivity;
import com.example.administrator.yszsmanage.activity.SettlementActivity;
import com.example.administrator.yszsmanage.activity.SettlementGoodsActivity;
import com.example.administrator.yszsmanage.activity.ShoppingCartItemDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.PaidPayment;

/** The service mall, from the home menu's 服务商城 entry. */
public class MallTest extends AppTestBase {

    static ServiceMallActivity openMall() {
        // The cast requires the 服务商城 entry to open ServiceMallActivity; any other screen throws
        // ClassCastException here.
        return (ServiceMallActivity) openMenu("服务商城");
    }

    /** Waits until the list shows n rows, lays them out and taps row i. */
    static void tapRow(Activity a, int listId, int n, int i) {
        RecyclerView rv = a.findViewById(listId);
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        // Measuring and laying out the RecyclerView at a fixed 1080 by 1920 makes it bind view
        // holders for the rows that fit. findViewHolderForAdapterPosition needs those bound
        // holders, so i must be a row inside that area. A negative i only waits for the count and
        // lays out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        if (i >= 0) rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void mallHomeListsGoodsSupplyAndDocumentsAndSearchesGoods() {
        ServiceMallActivity mall = openMall();
        // Each of the home's three lists must reach three items. The -1 argument only waits and
        // lays out, without tapping.
        tapRow(mall, R.id.rv_service_mall, 3, -1);
        tapRow(mall, R.id.rv_service_supply, 3, -1);
        tapRow(mall, R.id.rv_service_knowledge_base, 3, -1);

        ((EditText) mall.findViewById(R.id.ed_goods_name)).setText("试剂");
        // Searching for the keyword opens the products screen, which must list exactly one match.
        mall.findViewById(R.id.tv_search).performClick();
        Activity products = follow(mall);
        assertTrue(products instanceof ServiceMallProductsActivity);
        tapRow(products, R.id.rv_service_mall, 1, -1);
    }


    @After
    public void unpaid() throws Exception {
        // Runs after every test because several tests switch the server's payment answer to paid;
        // this stops one test's answer from reaching the next.
        PaidPayment.paid(server, false);
    }

    /** The row view of a list, as the list would build it. */
    static View row(ListView lv, int i) {
        // Passes no recycled view, so each call builds a new row, and clicks reach the listeners
        // the adapter bound to that new view.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Opens a tab of the mall's bottom navigation. */
    static void tab(ServiceMallActivity mall, int item) {
        ((BottomNavigationView) mall.findViewById(R.id.bnve)).setSelectedItemId(item);
    }

    /** Opens an entry of the mall's 我的 tab. */
    static Activity mine(int entry) {
        ServiceMallActivity mall = openMall();
        // i_visibility is the tab holding the personal entries. entry is a view id on that tab,
        // and the screen it starts is returned.
        tab(mall, R.id.i_visibility);
        mall.findViewById(entry).performClick();
        return follow(mall);
    }

    static void tapTitleText(Activity a) {
        ((CommonTitleBar) a.findViewById(R.id.titlebar)).getRightTextView().performClick();
    }

    static void tapText(Activity a, String text) {
        withText(a.getWindow().getDecorView(), text).performClick();
    }

    static JsonObject cart(String goodsId) {
        // Returns the first shoppingCars entry with this goodsId, or null when the goods are not
        // in the cart. Tests wait on null to see a removal.
        for (var e : server.table("shoppingCars")) {
            JsonObject c = e.getAsJsonObject();
            if (goodsId.equals(c.get("goodsId").getAsString())) return c;
        }
        return null;
    }

    @Test
    public void productIsFavouritedAddedToCartBoughtAndItsMerchantContacted() {
        ServiceMallActivity mall = openMall();
        tapRow(mall, R.id.rv_service_mall, 3, 0);
        Activity product = follow(mall);
        TextView name = product.findViewById(R.id.tv_goods_name);
        // The product details load asynchronously, so the name is polled rather than read once.
        waitFor(() -> "食品快速检测试剂盒".equals(name.getText().toString()));

        product.findViewById(R.id.iv_collection_goods).performClick();
        waitFor(() -> "收藏成功".equals(lastToast()));
        // The collect icon must both show the success toast and add a collections record for
        // goods-o-1.
        assertNotNull(server.find("collections", "goodsId", "goods-o-1"));

        // This requires goods-o-1 to be in the seeded cart already; otherwise cart returns null
        // and the call throws. One add must raise its goodsNum by exactly one.
        int before = cart("goods-o-1").get("goodsNum").getAsInt();
        product.findViewById(R.id.tv_add_to_cart).performClick();
        waitFor(() -> cart("goods-o-1").get("goodsNum").getAsInt() == before + 1);

        product.findViewById(R.id.ll_customer_service).performClick();
        // The chat start is polled before it is taken. Its intent must name
        // CustomerServiceChatActivity and carry the merchant's service user id.
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent chat = shadowOf(product).getNextStartedActivity();
        assertEquals(CustomerServiceChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u-o-service-1", chat.getStringExtra("userId"));

        product.findViewById(R.id.tv_buy_now).performClick();
        // One tap of plus_img in the buy popup changes the quantity before commit, and the
        // settlement screen that follows must show 240.00.
        ShadowDialog.getLatestDialog().findViewById(R.id.plus_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        Activity settle = follow(product);
        assertTrue(settle instanceof SettlementActivity);
        assertEquals("240.00", ((TextView) settle.findViewById(R.id.tv_number_goods)).getText().toString());
    }

    @Test
    public void productAddedAgainAfterItsRemovalFromTheCartIsStoredValid() {
        ServiceMallActivity mall = openMall();
        ((EditText) mall.findViewById(R.id.ed_goods_name)).setText("检测仪");
        mall.findViewById(R.id.tv_search).performClick();
        Activity found = follow(mall);
        tapRow(found, R.id.rv_service_mall, 1, 0);
        Activity product = follow(found);
        waitFor(() -> "便携式ATP荧光检测仪".equals(text(product, R.id.tv_goods_name)));
        product.findViewById(R.id.tv_add_to_cart).performClick();
        waitFor(() -> cart("goods-o-3") != null);

        tab(mall, R.id.i_favor); // the cart: 管理, tick the shop's valid goods, 删除
        View cartView = InstrumentTest.fragmentView(mall, ShoppingCartFragment.class);
        ((CommonTitleBar) cartView.findViewById(R.id.titlebar)).getRightTextView().performClick();
        ListView shops = mall.findViewById(R.id.lv_supplier);
        // at is a one-element array so the lambda can record an index. The scan keeps the last
        // shop row whose goodsOrgId is org-o-2.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < shops.getAdapter().getCount(); i++) {
                if ("org-o-2".equals(((ShoppingCartBean.DataBeanX.DataBean) shops.getAdapter().getItem(i)).getGoodsOrgId())) at[0] = i;
            }
            return at[0] >= 0;
        });
        // Ticking that shop and confirming the delete dialog with bt_two must remove goods-o-3
        // from the server's cart.
        row(shops, at[0]).findViewById(R.id.iv_check).performClick();
        cartView.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> cart("goods-o-3") == null);

        // The product screen is still open, so the same button adds the goods again, and the new
        // record must have goodsState 0.
        product.findViewById(R.id.tv_add_to_cart).performClick();
        waitFor(() -> cart("goods-o-3") != null);
        assertEquals("0", cart("goods-o-3").get("goodsState").getAsString());
    }

    @Test
    public void cartChecksOutAndPaysOnlyWithAPaymentMethodAndWhenBillingSaysPaid() throws Exception {
        ServiceMallActivity mall = openMall();
        tab(mall, R.id.i_favor);
        ListView shops = mall.findViewById(R.id.lv_supplier);
        // The cart shows two shop rows. Ticking row 0 and pressing bt_delete_number starts the
        // settlement screen.
        waitFor(() -> shops.getAdapter().getCount() == 2);
        row(shops, 0).findViewById(R.id.iv_check).performClick();
        mall.findViewById(R.id.bt_delete_number).performClick();
        Activity settle = follow(mall);
        TextView address = settle.findViewById(R.id.tv_address);
        // Waiting for the address text keeps the order from being submitted before the settlement
        // has loaded its address.
        waitFor(() -> address.getText().toString().endsWith("城东路1号"));
        tapText(settle, "提交订单");
        Activity pay = awaitNext(settle);
        assertTrue(pay instanceof SettlementGoodsActivity);
        // The newest mallOrders entry is the submitted order. It must hold two goods lines, and
        // goods-o-1 must have left the cart.
        JsonObject order = server.table("mallOrders").get(server.table("mallOrders").size() - 1).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("tbOrderGoodsList").size());
        assertEquals(null, cart("goods-o-1"));

        tapText(pay, "立即付款");
        // With no payment method ticked, the tap is refused with a toast. With iv_cb_store ticked,
        // billing still answers unpaid, so orderState stays 0.
        assertEquals("请选择支付方式", lastToast());
        ((CheckBox) pay.findViewById(R.id.iv_cb_store)).setChecked(true);
        tapText(pay, "立即付款");
        waitFor(() -> "暂未开通在线支付，订单未付款".equals(lastToast()));
        assertEquals("0", order.get("orderState").getAsString());

        // Once the server answers paid, the same tap moves on to PaymentCompletedActivity. order
        // is the object fetched before payment, so the check for state 1 relies on the server
        // updating it in place.
        PaidPayment.paid(server, true);
        tapText(pay, "立即付款");
        assertTrue(awaitNext(pay) instanceof PaymentCompletedActivity);
        assertEquals("1", order.get("orderState").getAsString());
    }

    @Test
    public void cartTotalDropsTheTicksARefreshClears() {
        ServiceMallActivity mall = openMall();
        tab(mall, R.id.i_favor);
        View cartView = InstrumentTest.fragmentView(mall, ShoppingCartFragment.class);
        ListView shops = cartView.findViewById(R.id.lv_supplier);
        waitFor(() -> shops.getAdapter().getCount() == 2);
        // Ticking shop row 0 gives a non-zero total. An automatic refresh must bring the total
        // back to 0.00, meaning ticks do not survive the reload.
        row(shops, 0).findViewById(R.id.iv_check).performClick();
        TextView total = cartView.findViewById(R.id.tv_number_goods);
        assertNotEquals("0.00", total.getText().toString());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) cartView.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> "0.00".equals(total.getText().toString()));
    }

    /** Pays the order the settlement screen hands on, with the test's billing answering paid. */
    static Activity payPaid(Activity settle) throws Exception {
        // settle must already have started the payment screen. The store method is ticked and the
        // server is set to answer paid before the tap, and the screen that follows is returned for
        // the caller to check.
        Activity pay = awaitNext(settle);
        ((CheckBox) pay.findViewById(R.id.iv_cb_store)).setChecked(true);
        PaidPayment.paid(server, true);
        tapText(pay, "立即付款");
        return awaitNext(pay);
    }

    /** Opens a mall list from its home entry, filters it and opens the first of the two rows left. */
    static Activity openFiltered(int entry, int filter, String name) {
        ServiceMallActivity mall = openMall();
        mall.findViewById(entry).performClick();
        Activity list = follow(mall);
        // The list must first show three rows. The filter view narrows it to two, and row 0 is
        // opened. The details title is then polled until it equals name.
        tapRow(list, R.id.rv_service_mall, 3, -1);
        list.findViewById(filter).performClick();
        tapRow(list, R.id.rv_service_mall, 2, 0);
        Activity details = follow(list);
        TextView title = details.findViewById(R.id.tv_goods_name);
        waitFor(() -> name.equals(title.getText().toString()));
        return details;
    }

    @Test
    public void documentIsBoughtThroughTheBuyPopupAndOnlyThenDownloads() throws Exception {
        Activity details = openFiltered(R.id.ll_service_mall_knowledge, R.id.rb_pdf, "食品经营许可审查细则");
        assertTrue(details instanceof LibraryDetailsActivity);

        details.findViewById(R.id.tv_buy_now).performClick();
        // The buy popup commits straight to LibrarySettlementActivity. Submitting the order and
        // paying through payPaid completes the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        Activity settle = follow(details);
        assertTrue(settle instanceof LibrarySettlementActivity);
        TextView address = settle.findViewById(R.id.tv_address);
        waitFor(() -> address.getText().length() > 0);
        tapText(settle, "提交订单");
        assertTrue(payPaid(settle) instanceof PaymentCompletedActivity);

        // A new details screen launched with the same intent loads the bought state, after which
        // the button text must become 立即下载.
        Activity bought = launch(LibraryDetailsActivity.class, details.getIntent());
        TextView buy = bought.findViewById(R.id.tv_buy_now);
        waitFor(() -> "立即下载".equals(buy.getText().toString()));
        buy.performClick();
        waitFor(() -> "下载完成".equals(lastToast()));
        // The download is written to the download folder of external storage under
        // shenchaxize.pdf, and the file must hold exactly the document text.
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "download/shenchaxize.pdf");
        assertEquals("食品经营许可审查细则全文", Files.readString(file.toPath()));
    }

    @Test
    public void supplyAndDemandFiltersByTypeAndDialsTheContact() {
        Activity details = openFiltered(R.id.ll_service_mall_supply, R.id.rb_sell, "供应有机蔬菜");
        assertTrue(details instanceof SupplyAndDemandDetailsActivity);
        // The phone row opens a dialog. Tapping its number starts ACTION_DIAL with the contact's
        // tel URI.
        details.findViewById(R.id.ll_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000022", dial.getDataString());
    }

    static String state(String orderId) {
        // Reads the current orderState from the server; an unknown orderId makes find return null
        // and this throws.
        return server.find("mallOrders", "orderId", orderId).get("orderState").getAsString();
    }

    /** The row of an order in the list, once the list shows it in that state. */
    static View orderRow(ListView list, String orderId, String state) {
        // Matching on both id and state means that waiting for a row also waits for the list to
        // show a state change. If several rows match, the last one wins.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                OrderBean.DataBeanX.DataBean o = (OrderBean.DataBeanX.DataBean) list.getAdapter().getItem(i);
                if (orderId.equals(o.getOrderId()) && state.equals(o.getOrderState())) at[0] = i;
            }
            return at[0] >= 0;
        });
        return row(list, at[0]);
    }

    @Test
    public void ordersArePaidCancelledBoughtAgainConfirmedAndDownloaded() {
        Activity orders = mine(R.id.rl_all_or);
        ListView list = orders.findViewById(R.id.lv_supplier);
        // ord-o-2 in state 0 offers payment through tv_confirm, which starts
        // SettlementGoodsActivity with that orderId.
        orderRow(list, "ord-o-2", "0").findViewById(R.id.tv_confirm).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(SettlementGoodsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ord-o-2", pay.getStringExtra("orderId"));

        // Cancelling moves the order to state 3, after which the same button buys again through
        // SettlementActivity.
        orderRow(list, "ord-o-2", "0").findViewById(R.id.tv_cancellation_order).performClick();
        waitFor(() -> "3".equals(state("ord-o-2")));
        orderRow(list, "ord-o-2", "3").findViewById(R.id.tv_confirm).performClick();
        assertTrue(follow(orders) instanceof SettlementActivity);

        // ord-o-1 in state 2 asks to confirm receipt in a dialog, and confirming moves it to state
        // 4.
        orderRow(list, "ord-o-1", "2").findViewById(R.id.tv_confirm).performClick();
        assertEquals("确认收货", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> "4".equals(state("ord-o-1")));

        // ord-o-3 in state 4 opens its details, where tv_confirm offers the file download.
        orderRow(list, "ord-o-3", "4").findViewById(R.id.rl).performClick();
        Activity details = follow(orders);
        assertTrue(details instanceof OrderGoodsDetailsActivity);
        TextView confirm = details.findViewById(R.id.tv_confirm);
        waitFor(() -> "下载文件".equals(confirm.getText().toString()));
        confirm.performClick();
        waitFor(() -> "下载完成".equals(lastToast()));
        // The orders list reached through restore must still show ord-o-1 in state 4.
        orderRow(restore(orders).findViewById(R.id.lv_supplier), "ord-o-1", "4");
    }

    @Test
    public void favouritesOpenTheirProductOrDocumentAndAreDeleted() {
        Activity favourites = mine(R.id.ll_collection);
        ListView list = favourites.findViewById(R.id.lv_goods);
        // The list must show one row per collections record. goods-o-3 and lib-o-2 are then
        // located by their ids.
        int n = server.table("collections").size();
        waitFor(() -> list.getAdapter().getCount() == n);
        int goods = -1, document = -1;
        for (int i = 0; i < n; i++) {
            String id = ((CollectionBean.DataBeanX.DataBean) list.getAdapter().getItem(i)).getGoodsId();
            if ("goods-o-3".equals(id)) goods = i;
            if ("lib-o-2".equals(id)) document = i;
        }
        // A product favourite starts its screen with a goodsId extra, and a document favourite
        // with a libraryId extra.
        list.performItemClick(row(list, goods), goods, goods);
        assertEquals("goods-o-3", shadowOf(favourites).getNextStartedActivity().getStringExtra("goodsId"));
        list.performItemClick(row(list, document), document, document);
        assertEquals("lib-o-2", shadowOf(favourites).getNextStartedActivity().getStringExtra("libraryId"));

        tapTitleText(favourites); // 管理 shows the rows' checks and the select-all bar with 删除
        // Only the product row is ticked, so confirming removes just its record and the list
        // shrinks by one.
        row(list, goods).findViewById(R.id.iv_check).performClick();
        tapText(favourites, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> server.find("collections", "goodsId", "goods-o-3") == null);
        waitFor(() -> list.getAdapter().getCount() == n - 1);
    }

    /** The phone's contacts as the test fills them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Echoes the caller's projection, or uses display name and number when none is given.
            // A row is added only for a two-column projection, so any other query gets an empty
            // cursor. The number contains spaces, and the phone field is expected to show it
            // without them.
            MatrixCursor c = new MatrixCursor(projection == null ? new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER} : projection);
            if (projection != null && projection.length == 2) c.addRow(new Object[]{"王收货", "139 0000 0044"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks an entry of the area popup by its name, once the popup lists it. */
    static void pickArea(String name) {
        // The popup list is read through AddressDialogUtil's static lv_address field. Its adapter
        // may still be null before the popup fills it, and the scan treats that as not yet found.
        ListView areas = AddressDialogUtil.lv_address;
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; areas.getAdapter() != null && i < areas.getAdapter().getCount(); i++) {
                if (name.equals(((DialogAddressBean) areas.getAdapter().getItem(i)).getNames())) at[0] = i;
            }
            return at[0] >= 0;
        });
        areas.performItemClick(row(areas, at[0]), at[0], at[0]);
    }

    @Test
    public void addressIsAddedFromAContactAndTheAreaPickerThenEditedAndDeleted() {
        // Registering Contacts under the contacts authority and granting both permissions lets the
        // contact dialog read the one contact.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Activity addresses = mine(R.id.ll_receiving_address);
        ListView list = addresses.findViewById(R.id.lv_goods);
        waitFor(() -> list.getAdapter().getCount() >= 2);
        tapText(addresses, "新增收货地址");
        Activity add = follow(addresses);
        add.findViewById(R.id.tv_mail_list).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_phone) != null);
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_phone);
        // Picking row 0 must fill the phone field with the contact's number, spaces removed.
        phones.performItemClick(row(phones, 0), 0, 0);
        assertEquals("13900000044", ((EditText) add.findViewById(R.id.ed_phone)).getText().toString());
        add.findViewById(R.id.rl_address).performClick();
        // The four area levels are picked in order, each once the popup lists it.
        for (String area : new String[]{"浙江省", "杭州市", "上城区", "湖滨街道"}) pickArea(area);
        ((EditText) add.findViewById(R.id.ed_address_detail)).setText("湖滨路5号");
        tapText(add, "保存");
        waitFor(() -> server.find("receiveAddresses", "receiveGoodsMan", "王收货") != null);
        JsonObject saved = server.find("receiveAddresses", "receiveGoodsMan", "王收货");
        // The street is stored as its name and its code joined by &.
        assertEquals("湖滨街道&330102002", saved.get("receiveGoodsAddressStreet").getAsString());

        // Resuming the list screen directly makes it show the saved address. The row is then found
        // by the receiver's name.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(addresses);
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if ("王收货".equals(((ReceivingAddressBean.DataBean) list.getAdapter().getItem(i)).getReceiveGoodsMan())) at[0] = i;
            }
            return at[0] >= 0;
        });
        row(list, at[0]).findViewById(R.id.ll_edit_adress).performClick();
        Activity edit = follow(addresses);
        assertTrue(edit instanceof EditAddressActivity);
        EditText name = edit.findViewById(R.id.ed_name);
        waitFor(() -> "王收货".equals(name.getText().toString()));
        // the address has no country to send, so the region picker offers none abroad
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        edit.findViewById(R.id.rl_address).performClick();
        assertEquals(View.GONE, AddressDialogUtil.lv_address.getRootView().findViewById(R.id.rb_abroad).getVisibility());
        name.setText("王收货人");
        tapText(edit, "保存");
        // Renaming and saving must change the same server record that saved refers to.
        waitFor(() -> "王收货人".equals(saved.get("receiveGoodsMan").getAsString()));

        tapTitleText(edit);
        // The title bar's right text on the edit screen deletes the address once bt_two confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> server.find("receiveAddresses", "receiveGoodsMan", "王收货人") == null);
    }

    @Test
    public void profileShowsOrderCountsAndSavesANewAvatarNameAndEmail() throws Exception {
        ServiceMallActivity mall = openMall();
        tab(mall, R.id.i_visibility);
        TextView unpaid = mall.findViewById(R.id.tv_num1);
        // The expected badge is the number of mallOrders entries whose orderState is 0, turned
        // into text.
        String count = String.valueOf(server.table("mallOrders").asList().stream().filter(o -> "0".equals(o.getAsJsonObject().get("orderState").getAsString())).count());
        waitFor(() -> count.equals(unpaid.getText().toString()));
        mall.findViewById(R.id.rl_essential_information).performClick();
        Activity info = follow(mall);
        TextView name = info.findViewById(R.id.tv_name);
        waitFor(() -> "张监管".equals(name.getText().toString()));
        tapTitleText(info);
        Activity edit = follow(info);
        assertTrue(edit instanceof EditPersonalInformationActivity);

        edit.findViewById(R.id.rl_heard).performClick();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        // The avatar row starts a picker for result. Answering it with one LocalMedia sets the
        // private logo field, read by reflection, to a path ending in the temp file's name.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.List.of(picked))));
        Field logo = EditPersonalInformationActivity.class.getDeclaredField("logo");
        logo.setAccessible(true);
        waitFor(() -> String.valueOf(get(logo, edit)).endsWith(photo.getName()));

        ((EditText) edit.findViewById(R.id.ed_name)).setText("张小监");
        ((EditText) edit.findViewById(R.id.ed_email)).setText("zhang@example.com");
        tapTitleText(edit);
        JsonObject user = server.find("users", "user_id", "u-fsda-1");
        // Saving must write the new name, the email and an uploaded logo url under the server's
        // /yszs/ path into the user record.
        waitFor(() -> "张小监".equals(user.get("name_cn").getAsString())
                && "zhang@example.com".equals(user.get("email").getAsString())
                && user.get("logo").getAsString().startsWith(server.url() + "/yszs/"));

        // an avatar that is up only after its screen was closed is let go quietly
        tapTitleText(info);
        Activity closed = follow(info);
        // PersonalTest.pick supplies the picked file for the second edit screen. That screen is
        // destroyed before its logo field is checked, and the field must still end in that file's
        // name.
        File later = PersonalTest.pick(closed, closed.findViewById(R.id.rl_heard));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(closed);
        waitFor(() -> String.valueOf(get(logo, closed)).endsWith(later.getName()));
    }

    static Object get(Field f, Object o) {
        // Turns the checked IllegalAccessException into an AssertionError so the waitFor lambdas
        // can read the field without handling it.
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void customerServiceChatGoesOverTheSocketAndListsInMallNews() throws Exception {
        String avatar = server.url() + "/yszs/avatar-u-fsda-1.png";
        // The user's logo is set on the server first, so the stored message can be checked to
        // carry that avatar.
        server.find("users", "user_id", "u-fsda-1").addProperty("logo", avatar);
        ServiceMallActivity mall = openMall();
        tapRow(mall, R.id.rv_service_mall, 3, 0);
        Activity product = follow(mall);
        waitFor(() -> ((TextView) product.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        product.findViewById(R.id.ll_customer_service).performClick();
        Activity chat = awaitNext(product);
        assertTrue(chat instanceof CustomerServiceChatActivity);
        ((EditText) chat.findViewById(R.id.et_content)).setText("请问试剂盒有货吗");
        chat.findViewById(R.id.bt).performClick();
        ListView messages = chat.findViewById(R.id.chatmsg_listView);
        // Sending must show one message in the chat and store a friendsChats record with the
        // avatar url.
        waitFor(() -> messages.getAdapter().getCount() == 1);
        assertEquals(avatar, server.find("friendsChats", "chatContont", "请问试剂盒有货吗").get("logo").getAsString());

        tab(mall, R.id.i_backup);
        ListView news = mall.findViewById(R.id.lv_mall_news);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) news.getParent()).autoRefresh();
        // Refreshing the news list of the i_backup tab must list the conversation with the sent
        // text in its row.
        waitFor(() -> news.getAdapter().getCount() == 1);
        assertTrue(texts(row(news, 0)).contains("请问试剂盒有货吗"));
        // the service's answer lists under the service's name, not the user's own
        ChatTest.OtherSide service = new ChatTest.OtherSide("u-o-service-1_org-o-1");
        service.send("{\"fromUserId\":\"u-o-service-1\",\"fromUserName\":\"鲜丰客服\",\"orgId\":\"org-o-1\",\"toUserId\":\"u-fsda-1\",\"toUserOrgId\":\"org-1\","
                + "\"toUserName\":\"张监管\",\"chatType\":\"4\",\"messageType\":\"1\",\"chatContont\":\"有货\",\"chatSource\":\"app\",\"logo\":\"\"}");
        // Waiting for LitePal to hold the reply ensures the app stored it locally before the news
        // list is refreshed.
        waitFor(() -> LitePal.where("chatContont = ?", "有货").find(MSgBean.class).size() == 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) news.getParent()).autoRefresh();
        waitFor(() -> texts(row(news, 0)).contains("有货"));
        assertTrue(texts(row(news, 0)).contains("鲜丰客服"));
        service.closeBlocking();
        // After the other side is closed, tapping the news row must start the chat with the
        // service's user id.
        news.performItemClick(row(news, 0), 0, 0);
        assertEquals("u-o-service-1", shadowOf(mall).getNextStartedActivity().getStringExtra("userId"));
    }
}
