/*
 * Fills in each kind of regulatory document the way a user would, saves it as a draft, reopens it
 * from the instruments list and submits it, then checks the server's stored record and the sent
 * preview. The helpers drive the shared sub-screens: seal picker, shop and staff pickers,
 * signature pad, date dialog and material dialog. Their results come back through deliver, which
 * requires the sub-screen to have finished first. save taps a button, waits for the screen to
 * finish and returns the server's last stored instrument. Drafts are found again by filtering the
 * list by their stored type through TYPE_ENTRY and matching row ids.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapsInitializer;
import com.example.administrator.yszsmanage.activity.*;
import com.example.administrator.yszsmanage.bean.DocumentGoodsName;
import com.example.administrator.yszsmanage.bean.RegulatoryBean;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureFileProvider;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.google.gson.JsonObject;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Each document type filled as a user would, saved as a draft, reopened and submitted. */
public class DocumentTest extends AppTestBase {

    /** From the instruments list through the add button and the type picker to a document screen. */
    static Activity newDocument(Activity list, int entry) {
        // The add button is the right-hand text of the instruments fragment's title bar; it opens
        // a type picker whose entry ids choose the document screen.
        CommonTitleBar bar = InstrumentTest.fragmentView(list, com.example.administrator.yszsmanage.fragment.RegulatoryInstrumentsFragment.class)
                .findViewById(R.id.titlebar);
        bar.getRightTextView().performClick();
        Activity picker = follow(list);
        picker.findViewById(entry).performClick();
        return follow(picker);
    }

    /** The device has its storage, and the user has allowed the camera, storage and location, as the screens ask. */
    @Before
    public void grantPermissions() {
        // Mounting external storage and creating its directory lets the screens that check or
        // write to it carry on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The app's file provider, through which a file manager's pick is read here. */
    private static final String FILES = "com.example.administrator.yszsmanage.luckProvider";

    /** The type filter's entry for each instrument type. */
    private static final int[] TYPE_ENTRY = {-1, 0, 9, 2, 1, 3, 4, 5, 6, 7, 8, 10, 11};

    /** Filters the list by the instrument's type and taps its row. */
    static void tapInstrument(Activity list, String id) {
        // The stored type indexes TYPE_ENTRY: for example, type 3 gives TYPE_ENTRY[3] = 2, the
        // filter entry passed on, while index 0 holds -1.
        InstrumentTest.filterByType(list, TYPE_ENTRY[stored(id).get("type").getAsInt()]);
        ListView rows = list.findViewById(R.id.lv_document);
        // The row must show the status the server holds, so a row loaded before a save, with a
        // stale status, is not tapped.
        int status = stored(id).get("status").getAsInt();
        waitFor(() -> row(rows, id) >= 0 && item(rows, row(rows, id)).getStatus() == status);
        InstrumentTest.tapRow(rows, row(rows, id));
    }

    private static RegulatoryBean.DataBean.DataBeans item(ListView rows, int i) {
        // The list adapter's items are RegulatoryBean.DataBean.DataBeans, whose id and status are
        // compared.
        return (RegulatoryBean.DataBean.DataBeans) rows.getAdapter().getItem(i);
    }

    /** Opens a draft again from the list. */
    static Activity reopen(Activity list, String id) {
        tapInstrument(list, id);
        return follow(list);
    }

    /** Opens a sent instrument from the list and returns the page its preview shows. */
    static String previewSent(Activity list, String id) throws Exception {
        // Tapping a sent instrument shows its preview rather than opening an editor, and
        // InstrumentTest.preview reads the page from there.
        tapInstrument(list, id);
        return InstrumentTest.preview(list);
    }

    /**
     * Position of the row with this id, or -1 while the list does not hold it; tapInstrument waits
     * on that.
     */
    private static int row(ListView rows, String id) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (id.equals(item(rows, i).getId())) return i;
        }
        return -1;
    }

    /** Hands the result of a finished screen back to the one that started it, as Android would. */
    static void deliver(Activity parent, Activity child) {
        // Asserted first, so a result is never delivered from a screen that has not finished.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view once the main thread is idle (ButterKnife lets one click through per frame). */
    static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    /** The add tile of a picture grid. */
    static View addTile(Activity a, int gridId) {
        // The add tile is the grid's last child, so the grid must have laid out at least one child
        // first; its iv_pic is the tappable image.
        RecyclerView grid = a.findViewById(gridId);
        waitFor(() -> grid.getChildCount() > 0);
        return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_pic);
    }

    /** Picks the organisation's first seal in SealActivity. */
    static void pickSeal(Activity doc, View opener) {
        tap(opener);
        Activity seals = follow(doc);
        RecyclerView grid = seals.findViewById(R.id.rv_seal);
        waitFor(() -> grid.getChildCount() > 0);
        // Selects the first seal through its bg view, then confirms with the title bar's
        // right-hand text.
        grid.getChildAt(0).findViewById(R.id.bg).performClick();
        ((CommonTitleBar) seals.findViewById(R.id.titlebar)).getRightTextView().performClick();
        deliver(doc, seals);
    }

    /** Picks a seal and the date it was set. */
    static void seal(Activity doc, View opener, View date) {
        pickSeal(doc, opener);
        pickDate(date);
    }

    /** In a picker (the area's shops, the organisation's staff) finds one by name and picks it. */
    static void pick(Activity doc, View opener, int listId, String name) {
        tap(opener);
        Activity picker = follow(doc);
        ListView list = picker.findViewById(listId);
        // More than one row shows the list has loaded, so the search that follows narrows a full
        // list.
        waitFor(() -> list.getAdapter().getCount() > 1);
        type(picker, R.id.edit_search, name);
        // Exactly one match is left; it is tapped at position 0 and confirmed with the title bar.
        waitFor(() -> list.getAdapter().getCount() == 1);
        InstrumentTest.tapRow(list, 0);
        ((CommonTitleBar) picker.findViewById(R.id.titlebar)).getRightTextView().performClick();
        deliver(doc, picker);
    }

    /** Signs with a stroke on SignViewActivity's pad; the signature goes up through OSS and its address comes back. */
    static void sign(Activity doc, View opener) {
        tap(opener);
        Activity pad = follow(doc);
        View signView = pad.findViewById(R.id.signView);
        // One stroke from (10,10) to (80,40) over 60 ms of event time (down, move, up), so the pad
        // has a drawing to save.
        signView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        signView.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 80, 40, 0));
        pad.findViewById(R.id.determine).performClick();
        // Waits for the pad to finish, which happens after the determine tap's work is done, and
        // only then delivers its result.
        waitFor(pad::isFinishing);
        deliver(doc, pad);
    }

    /** Taps the first link in a text under v. */
    static boolean tapLink(View v) {
        // Depth-first: a TextView whose text is Spanned and holds at least one ClickableSpan gets
        // its first span clicked.
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            ClickableSpan[] links = ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(v);
                return true;
            }
        }
        // Otherwise each child of a ViewGroup is searched in order; false means there is no link
        // anywhere under v.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapLink(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** The user agreed to the map privacy notice earlier (on the home screen's map). */
    static void agreedToMapPrivacy() {
        // The AMap SDK must be told that its privacy notice was shown and agreed to before its map
        // and location classes work.
        MapsInitializer.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    /** Signs and picks the date of the signature. */
    static void sign(Activity doc, View opener, View date) {
        sign(doc, opener);
        pickDate(date);
    }

    /** A location fix as the device's location service would hand it to the screen's listener. */
    static AMapLocation fix(String address) {
        // Error code 0 marks a successful fix, and the screens' listeners read the address from
        // it.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAddress(address);
        return fix;
    }

    /** Taps the scan button and hands back the shop's QR code, as the camera would. */
    static void scanShop(Activity doc, View scanButton, String linkId) {
        tap(scanButton);
        // Waits until the scan button has started a screen, then checks that it is the zxing
        // CaptureActivity.
        waitFor(() -> shadowOf(doc).peekNextStartedActivity() != null);
        Intent camera = shadowOf(doc).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // The scanned content is a link whose linkId parameter names the shop; for example, linkId
        // 1 fills the company name 北山茶点铺 in resultOfDailyInspection.
        shadowOf(doc).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "http://api.backend.example/codes/linkQrSkip?linkId=" + linkId + "&&from=app"));
    }

    /** Opens a date picker and confirms today's date. */
    static void pickDate(View opener) {
        tap(opener);
        // The latest dialog is the date picker; its positive button keeps the date it opened with.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Types into the dialog's ed_cause_event and confirms; the same dialog adds an inspector's
     * name in noticeOfDailyInspection.
     */
    static void addMaterial(View opener, String material) {
        tap(opener);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_cause_event)).setText(material);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** Clicks a button and waits until the screen has finished (the save was answered). */
    static JsonObject save(Activity doc, int button) {
        // The screen finishing is the sign that the save was answered; the server's instruments
        // table is a JSON array.
        tap(doc.findViewById(button));
        waitFor(doc::isFinishing);
        JsonArray all = server.table("instruments");
        // The last element is taken as the saved record, which is the draft when the save appended
        // a new one.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static JsonObject stored(String id) {
        return server.find("instruments", "id", id);
    }

    /** Reopens a draft from the list, waits for a field to come back, submits it and returns its preview. */
    static String reopenAndSubmit(Activity list, JsonObject draft, int field, String value, int submit) throws Exception {
        String id = draft.get("id").getAsString();
        Activity again = reopen(list, id);
        // Waits until the reopened screen shows the saved value of the field, so the draft has
        // loaded before it is submitted.
        waitFor(() -> text(again, field).equals(value));
        save(again, submit);
        // A submit stores status 1, whereas the draft saves above store 0.
        assertEquals(1, stored(id).get("status").getAsInt());
        return previewSent(list, id);
    }

    @Test
    public void noticeToProvideMaterials() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity one = newDocument(list, R.id.rv_one);
        type(one, R.id.ed_document_number, "东市监材〔2026〕9号");
        type(one, R.id.ed_cause_event, "进货查验记录核查");
        type(one, R.id.ed_term_days, "7");
        addMaterial(one.findViewById(R.id.ll_add_materials), "营业执照复印件");
        // Submitting without a seal is refused with a toast before anything is saved.
        one.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择印章", lastToast());
        // The seal grid's add tile opens the seal picker, and rl_seal_time sets the seal's date.
        seal(one, addTile(one, R.id.rc_seal), one.findViewById(R.id.rl_seal_time));
        pick(one, one.findViewById(R.id.rl_book_or), R.id.lv_shop, "小吃");
        JsonObject draft = save(one, R.id.bt_ontemporary_storage);
        assertEquals(0, draft.get("status").getAsInt());
        // Picking the shop matched by 小吃 sets the receiving organisation to shop-i-2.
        assertEquals("shop-i-2", draft.get("receiverOrgId").getAsString());
        // The form's fields travel in jsonString as key=value pairs, such as provideMaterials.
        assertTrue(draft.get("jsonString").getAsString().contains("provideMaterials=营业执照复印件"));
        assertTrue(reopenAndSubmit(list, draft, R.id.ed_cause_event, "进货查验记录核查", R.id.btn_commit).contains("进货查验记录核查"));
    }

    static void preview(Activity doc) {
        ((CommonTitleBar) doc.findViewById(R.id.titlebar)).getRightTextView().performClick();
    }

    @Test
    public void noticeOfTestingPeriod() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity two = newDocument(list, R.id.rv_two);
        // btn_testing picks the testing variant, which is stored in jsonString as documentType=检测.
        two.findViewById(R.id.btn_testing).performClick();
        type(two, R.id.ed_document_number, "东市监检〔2026〕5号");
        pickDate(two.findViewById(R.id.rl_decision_time));
        two.findViewById(R.id.rb_seizure).performClick();
        two.findViewById(R.id.rb_place).performClick();
        pickDate(two.findViewById(R.id.rl_start_time));
        pickDate(two.findViewById(R.id.rl_end_time));
        seal(two, addTile(two, R.id.rc_seal), two.findViewById(R.id.rl_seal_time));
        pick(two, two.findViewById(R.id.rl_book_or), R.id.lv_shop, "鲜果");
        JsonObject draft = save(two, R.id.bt_ontemporary_storage);
        assertEquals(4, draft.get("type").getAsInt());
        assertTrue(draft.get("jsonString").getAsString().contains("documentType=检测"));

        Activity again = reopen(list, draft.get("id").getAsString());
        // Reopened, the draft brings back its radio choice, and the preview shows the seizure
        // wording 扣押.
        waitFor(() -> ((RadioButton) again.findViewById(R.id.rb_seizure)).isChecked());
        preview(again);
        assertTrue(InstrumentTest.preview(again).contains("扣押"));
        save(again, R.id.btn_commit);
        assertEquals(1, stored(draft.get("id").getAsString()).get("status").getAsInt());
    }

    @Test
    public void orderToCorrect() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity four = newDocument(list, R.id.rv_four);
        type(four, R.id.edit_number, "东市监改〔2026〕8号");
        pick(four, four.findViewById(R.id.shop_layout), R.id.lv_shop, "小吃");
        type(four, R.id.edit_illegal_activities, "超范围经营");
        // After ll_deadline is tapped, sending without a deadline date is refused with a toast.
        tap(four.findViewById(R.id.ll_deadline));
        tap(four.findViewById(R.id.btn_send));
        assertEquals("限期整改时间为空", lastToast());
        pickDate(four.findViewById(R.id.deadline_time_img));
        pick(four, four.findViewById(R.id.img_contacts_layout), R.id.lv_staff, "李阳");
        // Picking the staff member 李阳 also fills that person's number, 13800000012.
        assertEquals("13800000012", text(four, R.id.edit_contact_number));
        seal(four, four.findViewById(R.id.iv_pic), four.findViewById(R.id.seal_time_img));
        JsonObject draft = save(four, R.id.btn_temporary_storage);
        assertEquals(0, draft.get("status").getAsInt());
        assertTrue(draft.get("jsonString").getAsString().contains("contact=李阳"));
        assertTrue(reopenAndSubmit(list, draft, R.id.edit_illegal_activities, "超范围经营", R.id.btn_send).contains("超范围经营"));
    }

    @Test
    public void noticeOfAdministrativePenalty() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity five = newDocument(list, R.id.rv_five);
        type(five, R.id.edit_number, "东市监罚告〔2026〕2号");
        pick(five, five.findViewById(R.id.shop_layout), R.id.lv_shop, "鲜果");
        type(five, R.id.edit_suspected_illegal_content, "销售过期食品");
        type(five, R.id.edit_penalty_notification, "《食品安全法》第三十四条");
        // ll_second selects choice 2; together with edit_fifth it is stored as
        // basisForPunishment=2_罚款五千元.
        tap(five.findViewById(R.id.ll_second));
        type(five, R.id.edit_fifth, "罚款五千元");
        pick(five, five.findViewById(R.id.img_contacts_layout), R.id.lv_staff, "李阳");
        seal(five, five.findViewById(R.id.iv_pic), five.findViewById(R.id.seal_time_img));
        JsonObject draft = save(five, R.id.btn_temporary_storage);
        assertEquals(6, draft.get("type").getAsInt());
        assertTrue(draft.get("jsonString").getAsString().contains("basisForPunishment=2_罚款五千元"));
        assertTrue(reopenAndSubmit(list, draft, R.id.edit_fifth, "罚款五千元", R.id.btn_send).contains("罚款五千元"));
    }

    @Test
    public void decisionOfAdministrativePenalty() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity seven = newDocument(list, R.id.rv_seven);
        type(seven, R.id.ed_document_number, "东市监罚决〔2026〕4号");
        type(seven, R.id.ed_event_facts, "销售不合格食品");
        type(seven, R.id.ed_punishment_content, "没收违法所得并罚款");
        seal(seven, addTile(seven, R.id.rc_seal), seven.findViewById(R.id.rl_seal_time));
        pick(seven, seven.findViewById(R.id.rl_book_or), R.id.lv_shop, "小吃");
        JsonObject draft = save(seven, R.id.bt_ontemporary_storage);
        // Each document kind has its own stored type: 8 here, against 4, 6, 9 and others in the
        // tests around it.
        assertEquals(8, draft.get("type").getAsInt());
        assertTrue(reopenAndSubmit(list, draft, R.id.ed_event_facts, "销售不合格食品", R.id.btn_commit).contains("没收违法所得并罚款"));
    }

    @Test
    public void reminderToPerformPenalty() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity eight = newDocument(list, R.id.rv_eight);
        pickDate(eight.findViewById(R.id.rl_penalty_time));
        type(eight, R.id.ed_non_performance_obligation, "逾期未缴纳罚款&滞纳金");
        seal(eight, addTile(eight, R.id.rc_seal), eight.findViewById(R.id.rl_seal_time));
        pick(eight, eight.findViewById(R.id.rl_book_or), R.id.lv_shop, "鲜果");
        JsonObject draft = save(eight, R.id.bt_ontemporary_storage);
        assertEquals(9, draft.get("type").getAsInt());
        // The & typed into the field comes back escaped as &amp; on the preview page.
        assertTrue(reopenAndSubmit(list, draft, R.id.ed_non_performance_obligation, "逾期未缴纳罚款&滞纳金", R.id.btn_commit).contains("逾期未缴纳罚款&amp;滞纳金"));
    }

    @Test
    public void publicNoticeOfServingPenaltyDocuments() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity nine = newDocument(list, R.id.rv_nine);
        type(nine, R.id.edit_file_number, "东市监公告〔2026〕1号");
        pick(nine, nine.findViewById(R.id.shop_layout), R.id.lv_shop, "小吃");
        pickDate(nine.findViewById(R.id.penalty_time_img));
        type(nine, R.id.edit_punishment_content, "罚款两千元");
        // ll_unknown picks the serving case whose details go into edit_service_content.
        tap(nine.findViewById(R.id.ll_unknown));
        type(nine, R.id.edit_service_content, "下落不明无法直接送达");
        seal(nine, nine.findViewById(R.id.iv_pic), nine.findViewById(R.id.seal_time_img));
        JsonObject draft = save(nine, R.id.btn_temporary_storage);
        assertEquals(10, draft.get("type").getAsInt());
        assertTrue(reopenAndSubmit(list, draft, R.id.edit_service_content, "下落不明无法直接送达", R.id.btn_send).contains("罚款两千元"));
    }

    @Test
    public void noticeOfTestingResults() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity three = newDocument(list, R.id.rv_three);
        three.findViewById(R.id.btn_quarantine).performClick();
        type(three, R.id.ed_document_number, "东市监检果〔2026〕3号");
        pick(three, three.findViewById(R.id.rl_book_or), R.id.lv_shop, "鲜果");
        three.findViewById(R.id.rl_goods).performClick();
        Activity goods = follow(three);
        ListView rows = goods.findViewById(R.id.lv_commodity);
        waitFor(() -> rows.getAdapter().getCount() > 1);
        // a tick stays when a later search reloads the list
        type(goods, R.id.edit_search, "奇异果");
        waitFor(() -> rows.getAdapter().getCount() == 1);
        InstrumentTest.tapRow(rows, 0);
        type(goods, R.id.edit_search, "苹果");
        // The second search waits for a row whose name contains 苹果, not just for any single row
        // left from the first search.
        waitFor(() -> rows.getAdapter().getCount() == 1 && ((DocumentGoodsName) rows.getAdapter().getItem(0)).getGoodsName().contains("苹果"));
        InstrumentTest.tapRow(rows, 0);
        ((CommonTitleBar) goods.findViewById(R.id.titlebar)).getRightTextView().performClick();
        deliver(three, goods);
        // Both ticked goods survive the reload; their names are joined with two spaces and end
        // with a trailing space.
        assertEquals("新西兰奇异果  红富士苹果 ", text(three, R.id.tv_trade_name));
        type(three, R.id.ed_result, "检出农药残留超标");
        addMaterial(three.findViewById(R.id.ll_add_materials), "复检申请书");
        ProviderInfo files = new ProviderInfo(); // the manifest's provider, installed as Android does
        // Installed under FILES with grantUriPermissions, the authority that getUriForFile needs
        // to turn the cache file into a content Uri.
        files.authority = FILES;
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(PictureFileProvider.class).create(files);
        File report = new File(RuntimeEnvironment.getApplication().getCacheDir(), "检验报告.pdf");
        Files.write(report.toPath(), "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8));
        Uri picked = FileProvider.getUriForFile(three, FILES, report);
        // The shadow resolver serves the file's stream for that Uri, the way a file manager's pick
        // would be read.
        shadowOf(three.getContentResolver()).registerInputStream(picked, new FileInputStream(report));
        tap(addTile(three, R.id.rc_enclosure));
        // The enclosure add tile starts a picker; answering it with the Uri adds one attachment,
        // so the grid holds two items counting the add tile.
        shadowOf(three).receiveResult(shadowOf(three).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        RecyclerView attachments = three.findViewById(R.id.rc_enclosure);
        waitFor(() -> attachments.getAdapter().getItemCount() == 2);
        seal(three, addTile(three, R.id.rc_seal), three.findViewById(R.id.rl_seal_time));
        JsonObject draft = save(three, R.id.bt_ontemporary_storage);
        assertEquals(3, draft.get("type").getAsInt());
        // The submitted preview names the attached report file.
        assertTrue(reopenAndSubmit(list, draft, R.id.ed_result, "检出农药残留超标", R.id.btn_commit).contains("检验报告.pdf"));
    }

    @Test
    public void onTheSpotPenaltyDecision() throws Exception {
        agreedToMapPrivacy();
        Activity list = InstrumentTest.openInstruments();
        AddDocumentSixActivity six = (AddDocumentSixActivity) newDocument(list, R.id.rv_six);
        type(six, R.id.edit_file_number, "东市监当罚〔2026〕6号");
        pick(six, six.findViewById(R.id.shop_layout), R.id.lv_shop, "小吃");
        pick(six, six.findViewById(R.id.staff_layout), R.id.lv_staff, "李阳");
        type(six, R.id.edit_illegal_activities, "未公示许可证");
        tap(six.findViewById(R.id.ll_warning));
        seal(six, six.findViewById(R.id.iv_pic), six.findViewById(R.id.seal_time_img));
        // mLocationListener is called directly with the fix; tapping the place field then fills it
        // from that fix's address.
        six.mLocationListener.onLocationChanged(fix("上城区湖滨路8号"));
        tap(six.findViewById(R.id.place_punishment_img));
        waitFor(() -> text(six, R.id.place_punishment).equals("上城区湖滨路8号"));
        sign(six, six.findViewById(R.id.tv_party_autograph), six.findViewById(R.id.party_time_img));
        JsonObject draft = save(six, R.id.btn_temporary_storage);
        assertEquals(7, draft.get("type").getAsInt());
        // An uploaded signature is stored as 2_ followed by its http address.
        assertTrue(draft.get("jsonString").getAsString().contains("partySignature=2_http"));
        String signed = text(six, R.id.party_time);
        assertTrue(reopenAndSubmit(list, draft, R.id.party_time, signed, R.id.btn_send).contains("李阳"));
        // The pattern matches partySignature=2_<address>_<date> followed by & or the end of the
        // string; the address captured must open as a URL.
        Matcher signature = Pattern.compile("partySignature=2_([^_&]+)_" + signed + "(&|$)")
                .matcher(stored(draft.get("id").getAsString()).get("jsonString").getAsString());
        assertTrue(signature.find());
        new URL(signature.group(1)).openStream().close();
    }

    @Test
    public void onTheSpotPenaltyOpensBeforeMapConsent() {
        MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false); // not agreed, as in a fresh process
        Activity list = InstrumentTest.openInstruments();
        Activity six = newDocument(list, R.id.rv_six);
        // The screen opens and stays open even though map consent has not been given.
        assertTrue(six instanceof AddDocumentSixActivity && !six.isFinishing());
    }

    @Test
    public void samplingRecord() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity ten = newDocument(list, R.id.ten);
        pick(ten, ten.findViewById(R.id.shop_layout), R.id.lv_shop, "鲜果");
        pick(ten, ten.findViewById(R.id.staff_layout), R.id.lv_staff, "李阳");
        pick(ten, ten.findViewById(R.id.commodity_layout), R.id.lv_commodity, "苹果");
        // Picking the goods 苹果 also fills their unit, 千克, into the specification field.
        assertEquals("千克", text(ten, R.id.edit_specification));
        tap(ten.findViewById(R.id.ll_regulations));
        type(ten, R.id.edit_regulations, "按规定随机抽样");
        // Three separate signatures, each with its own date: the party, the sampling staff and the
        // witness.
        sign(ten, ten.findViewById(R.id.tv_party_autograph), ten.findViewById(R.id.party_time_img));
        sign(ten, ten.findViewById(R.id.tv_sampling_personnel), ten.findViewById(R.id.sampling_personnel_time_img));
        sign(ten, ten.findViewById(R.id.tv_witness_autograph), ten.findViewById(R.id.witness_time_img));
        JsonObject draft = save(ten, R.id.btn_temporary_storage);
        assertEquals(2, draft.get("type").getAsInt());
        assertTrue(reopenAndSubmit(list, draft, R.id.edit_product_name, "红富士苹果", R.id.btn_send).contains("按规定随机抽样"));
    }

    @Test
    public void noticeOfDailyInspection() throws Exception {
        agreedToMapPrivacy();
        Activity list = InstrumentTest.openInstruments();
        AddDocumentElevenActivity eleven = (AddDocumentElevenActivity) newDocument(list, R.id.rv_eleven);
        pick(eleven, eleven.findViewById(R.id.rl_inspected_shop), R.id.lv_shop, "小吃");
        pickDate(eleven.findViewById(R.id.rl_inspection_time));
        eleven.mLocationListener.onLocationChanged(fix("上城区湖滨路8号"));
        tap(eleven.findViewById(R.id.rl_inspection_address));
        // Tapping the address first shows an AlertDialog whose text holds a link; the link opens
        // AgreementActivity, and the positive button then accepts and fills the address from the
        // fix.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tapLink(notice.getWindow().getDecorView()));
        assertTrue(follow(eleven) instanceof AgreementActivity);
        tap(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> text(eleven, R.id.t_decision_address).equals("上城区湖滨路8号"));
        addMaterial(eleven.findViewById(R.id.ll_add_inspector), "张监管");
        tap(eleven.findViewById(R.id.rb_no));
        sign(eleven, eleven.findViewById(R.id.rl_signature_inspected_unit), eleven.findViewById(R.id.rl_inspected_signature_date));
        sign(eleven, eleven.findViewById(R.id.rl_signature_inspector), eleven.findViewById(R.id.rl_signature_inspector_time));
        JsonObject draft = save(eleven, R.id.bt_ontemporary_storage);
        assertEquals(11, draft.get("type").getAsInt());
        assertTrue(reopenAndSubmit(list, draft, R.id.t_decision_address, "上城区湖滨路8号", R.id.btn_commit).contains("湖滨小吃店"));
    }

    @Test
    public void dailyInspectionDraftKeepsItsTextSignatureWhenSavedAgain() {
        agreedToMapPrivacy();
        String signed = "湖滨小吃店负责人王某已阅知本告知书全部内容并同意配合开展日常监督检查";
        JsonObject draft = stored("writ-k-1").deepCopy(); // a draft signed in text on the web console
        draft.addProperty("id", "writ-k-11");
        draft.addProperty("type", 11);
        draft.addProperty("writName", "食品生产经营日常监督检查告知书");
        // checkedAndSigned uses the form kind_content_date; here the kind is 1 and the content is
        // text, unlike the 2_ plus address used for uploaded signatures.
        draft.addProperty("jsonString", "checkTime=2026-06-01&checkAddress=上城区湖滨路8号&avoid=否&checkedAndSigned=1_" + signed + "_2026-06-01");
        // Added straight to the server's table before the list loads, so the draft appears in it.
        server.table("instruments").add(draft);
        Activity list = InstrumentTest.openInstruments();
        Activity again = reopen(list, "writ-k-11");
        // The text signature is shown as text in tv_inspected_unit.
        waitFor(() -> text(again, R.id.tv_inspected_unit).equals(signed));
        save(again, R.id.bt_ontemporary_storage);
        // Saving again must keep the 1_ text entry unchanged in jsonString.
        assertTrue(stored("writ-k-11").get("jsonString").getAsString().contains("checkedAndSigned=1_" + signed + "_2026-06-01"));
    }

    @Test
    public void resultOfDailyInspection() throws Exception {
        Activity list = InstrumentTest.openInstruments();
        Activity twelve = newDocument(list, R.id.rv_twelve);
        scanShop(twelve, twelve.findViewById(R.id.iv_scan), "1");
        waitFor(() -> text(twelve, R.id.edit_company_name).equals("北山茶点铺"));
        // The row count before sending; a refused send must not store anything.
        int stored = server.table("instruments").size();
        tap(twelve.findViewById(R.id.btn_send));
        // Sending without an inspection time is refused with a toast, and the server's table keeps
        // its size.
        assertEquals("检查时间为空", lastToast());
        assertEquals(stored, server.table("instruments").size());
        type(twelve, R.id.edit_inspection_organization, "城东市场监督管理所");
        pickDate(twelve.findViewById(R.id.inspection_time_img));
        tap(twelve.findViewById(R.id.ll_accord_with));
        tap(twelve.findViewById(R.id.ll_adopt));
        sign(twelve, twelve.findViewById(R.id.tv_unit_signature), twelve.findViewById(R.id.unit_signature_img));
        JsonObject draft = save(twelve, R.id.btn_temporary_storage);
        assertEquals(12, draft.get("type").getAsInt());
        // The shop from the scanned link 1 becomes the receiver, shop-i-5.
        assertEquals("shop-i-5", draft.get("receiverOrgId").getAsString());
        assertTrue(reopenAndSubmit(list, draft, R.id.edit_inspection_organization, "城东市场监督管理所", R.id.btn_send).contains("北山茶点铺"));
    }
}
