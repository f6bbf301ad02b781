/*
 * Drives the inspection screens end to end under Robolectric: each test opens a menu or launches
 * an activity, taps through the screens it starts, answers the scanner, picture-selector, dialog
 * and signature steps by hand, and then checks either the text shown or the row the fake backend
 * holds afterwards. The private helpers chain these steps: openStage walks menu, plan list and
 * stage list; started and scan feed a scanner answer back; pickPicture returns a real PNG;
 * submitted taps a submit button and reads the newest inspectRecords row. Waits are keyed to the
 * row counts the backend answers with, such as one plan and two stages.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yszsmanage.activity.InspectionRecordActivity;
import com.example.administrator.yszsmanage.activity.PlanDetailsActivity;
import com.example.administrator.yszsmanage.activity.RecordDetailsSubmitActivity;
import com.example.administrator.yszsmanage.activity.SearchSituationActivity;
import com.example.administrator.yszsmanage.activity.SelectTemplateActivity;
import com.example.administrator.yszsmanage.activity.ShopPatrolSituationActivity;
import com.example.administrator.yszsmanage.activity.SpotCheckRecordActivity;
import com.example.administrator.yszsmanage.activity.StageSpotCheckDetailsActivity;
import com.example.administrator.yszsmanage.activity.StageSpotCheckDetailsTwoActivity;
import com.example.administrator.yszsmanage.activity.StayAcceptedActivity;
import com.example.administrator.yszsmanage.activity.StayRectifiedActivity;
import com.google.gson.JsonObject;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Spot checks, patrols, weekly reports, reports, shop inspections and rectification. */
public class InspectionTest extends AppTestBase {

    /** From the 智慧管理 menu screen to a plan row (抽查 or 巡查), its stage list and the stage's screen. */
    private static Activity openStage(Activity menu, int row, int stage) {
        // The row tap must come first, because follow takes the screen that tap started.
        menu.findViewById(row).performClick();
        Activity plans = follow(menu);
        ListView list = plans.findViewById(R.id.lv_check);
        // The list fills from a backend answer, so clicking before its single plan row arrives
        // would hit an empty adapter.
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Activity plan = follow(plans);
        ListView stages = plan.findViewById(R.id.lv_plan);
        // Each plan shows two stages here. Callers pass 0 for the stage the checks and scans use,
        // and 1 for the stage whose screen offers the weekly-report or report button.
        waitFor(() -> stages.getAdapter().getCount() == 2);
        shadowOf(stages).performItemClick(stage);
        return follow(plan);
    }

    /** The next activity the screen started whose class name starts with {@code name}, passing over others. */
    private static Intent started(Activity screen, String name) {
        // Loops because the screen may start other activities before the wanted one. Each
        // getNextStartedActivity call removes one intent from the queue, so intents passed over
        // here cannot be checked later. A prefix match lets a package name stand for any activity
        // in it.
        Intent next;
        do {
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            next = shadowOf(screen).getNextStartedActivity();
        } while (!next.getComponent().getClassName().startsWith(name));
        return next;
    }

    private static void grantCameraAndStorage() {
        // Grants the three runtime permissions on the application shadow, so the screens'
        // permission checks see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the screen's scan button and hands the camera's answer back, as the scanner would. */
    private static void scan(Activity screen, String content) {
        grantCameraAndStorage();
        screen.findViewById(R.id.btn_scan).performClick();
        Intent camera = started(screen, CaptureActivity.class.getName());
        // The answer goes back to the screen that started the capture, with the scanned text under
        // codedContent. For example, a queryShop address with orgId shop-i-1 makes the spot-check
        // stage open its submit screen with orgId shop-i-1.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
    }

    /** Picks a small real picture in the picture selector the screen opened. */
    static void pickPicture(Activity screen) throws IOException {
        // A package prefix rather than a class, so any activity of the picture selector library
        // counts.
        Intent picker = started(screen, "com.luck.picture.lib.");
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 PNG is written so the returned path names a real, decodable image rather than
            // an empty file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Path and compressed path name the same file, so the screen finds the picture whichever
        // of the two it reads.
        media.setCompressPath(file.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** The view of row {@code inner} in the list {@code listId} inside row {@code row} of the list. */
    private static View nested(ListView list, int row, int listId, int inner) {
        // A null convertView makes the adapter build a fresh row wired with its own listeners, so
        // clicks on the inner view reach the screen without the list being laid out.
        ListView in = list.getAdapter().getView(row, null, list).findViewById(listId);
        return in.getAdapter().getView(inner, null, in);
    }

    /** Waits until the screen has loaded, taps its button (shown then) and opens the screen it starts. */
    private static Activity tapWhenLoaded(Activity screen, int button) {
        // Lets pending backend answers arrive first. The visibility check matters because
        // performClick fires even on a hidden view.
        awaitAnswers();
        View v = screen.findViewById(button);
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        return follow(screen);
    }

    /** Waits until the list holds this many rows, and gives the texts of the one at {@code row}. */
    private static List<String> row(Activity a, int id, int rows, int row) {
        ListView list = a.findViewById(id);
        // The adapter may still be null before the first answer sets it. For example, row(a, id,
        // 3, 2) waits for three rows and returns the texts of the third.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return texts(list.getAdapter().getView(row, null, list));
    }

    @Test
    public void spotCheckStageShowsItsPlanRecordsAndLetsOnlyItsShopsBeChecked() {
        // Stage 0 of the single spot-check plan. The completion text 1/1 only appears after the
        // stage's load answers, so the wait also covers that load.
        Activity stage = openStage(openMenu("智慧管理"), R.id.check_layout, 0);
        assertTrue(stage instanceof StageSpotCheckDetailsActivity);
        TextView done = stage.findViewById(R.id.completion_status);
        waitFor(() -> "1/1".equals(done.getText().toString()));
        assertEquals("城东日常巡查", ((TextView) stage.findViewById(R.id.plan_name)).getText().toString());

        // The plan header opens the plan details, which load and show the same plan name.
        stage.findViewById(R.id.plan_layout).performClick();
        Activity plan = follow(stage);
        assertTrue(plan instanceof PlanDetailsActivity);
        waitFor(() -> "城东日常巡查".equals(((TextView) plan.findViewById(R.id.plan_name)).getText().toString()));

        // The completion area opens the per-shop situation list, whose one row names the checked
        // shop.
        stage.findViewById(R.id.complete_layout).performClick();
        Activity situation = follow(stage);
        assertTrue(situation instanceof ShopPatrolSituationActivity);
        assertTrue(row(situation, R.id.lv_situation, 1, 0).contains("湖滨小吃店"));

        ((CommonTitleBar) stage.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // The title bar's right text opens the spot-check records. The same shop must show again
        // after restore gives a recreated screen.
        Activity records = follow(stage);
        assertTrue(records instanceof SpotCheckRecordActivity);
        waitFor(() -> withText(records.getWindow().getDecorView(), "湖滨小吃店") != null);
        Activity restored = restore(records);
        waitFor(() -> withText(restored.getWindow().getDecorView(), "湖滨小吃店") != null);

        // A shop outside this plan only yields the refusal toast checked next. A shop in the plan
        // opens the submit screen, with its orgId passed through.
        scan(stage, "http://service.example/qrcode/queryShop?orgId=shop-i-5");
        waitFor(() -> "该计划不能抽查该机构".equals(lastToast()));
        scan(stage, "http://service.example/qrcode/queryShop?orgId=shop-i-1");
        Activity submit = awaitNext(stage);
        assertTrue(submit instanceof RecordDetailsSubmitActivity);
        assertEquals("shop-i-1", submit.getIntent().getStringExtra("orgId"));
    }

    @Test
    public void spotChecksListByWeekOrMonth() {
        // Passes through the plan list itself rather than openStage, to check the week and month
        // filters.
        Activity menu = openMenu("智慧管理");
        menu.findViewById(R.id.check_layout).performClick();
        Activity plans = follow(menu);
        // The week view shows first, with one plan.
        assertTrue(row(plans, R.id.lv_check, 1, 0).contains("冬季食品安全抽查"));
        plans.findViewById(R.id.month).performClick();
        ListView list = plans.findViewById(R.id.lv_check);
        // Both views hold one plan, so a wait on the count could not see the switch. The wait is
        // on the first row's text instead.
        waitFor(() -> texts(list.getAdapter().getView(0, null, list)).contains("元旦节前抽查"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void patrolStageShowsEachShopsSituationAndSearches() {
        // The inspection_layout row leads to patrol plans, whose stage 0 opens the second kind of
        // stage screen.
        Activity stage = openStage(openMenu("智慧管理"), R.id.inspection_layout, 0);
        assertTrue(stage instanceof StageSpotCheckDetailsTwoActivity);
        TextView done = stage.findViewById(R.id.completion_status);
        // Only the total of three shops is fixed. The done count before the slash is not checked.
        waitFor(() -> done.getText().toString().endsWith("/3"));
        stage.findViewById(R.id.complete_text_layout).performClick();
        Activity situation = follow(stage);
        // The third row is the shop not yet checked.
        assertEquals(List.of("北山茶点铺", "未检查"), row(situation, R.id.lv_situation, 3, 2));

        // The title bar's image button opens the search. SessionTest.find locates it by its type.
        SessionTest.find(situation.findViewById(R.id.titlebar), ImageButton.class).performClick();
        Activity search = follow(situation);
        assertTrue(search instanceof SearchSituationActivity);
        row(search, R.id.lv_situation, 3, 0); // the first load's answer, before the user types
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("小吃");
        // The typed text filters the list to the one shop whose name contains it. The wait for a
        // count of 1 sees that second answer rather than the first.
        assertTrue(row(search, R.id.lv_situation, 1, 0).contains("湖滨小吃店"));

        // On a patrol stage the shop refused by the spot-check plan is accepted, and the submit
        // screen gets randomInspection "0".
        scan(stage, "http://patrol.example/qrcode/queryShop?orgId=shop-i-5");
        Activity submit = awaitNext(stage);
        assertEquals("0", submit.getIntent().getStringExtra("randomInspection"));
    }

    @Test
    public void endedSpotCheckStageTakesItsWeeklyReport() {
        // Stage 1 has ended, so once its screen has loaded it shows the weekly-report button.
        Activity report = tapWhenLoaded(openStage(openMenu("智慧管理"), R.id.check_layout, 1), R.id.btn_weekly);
        waitFor(() -> "张监管".equals(((TextView) report.findViewById(R.id.personnel)).getText().toString()));
        report.findViewById(R.id.btn_submit).performClick();
        // An empty result is refused with a toast.
        assertEquals("请输入结果", lastToast());
        // Runs the main-thread work left from the refused tap before the fields are typed.
        ShadowLooper.idleMainLooper();
        ((EditText) report.findViewById(R.id.edit_results)).setText("抽查2家，1家需整改");
        ((EditText) report.findViewById(R.id.edit_feedback)).setText("已督促整改");
        report.findViewById(R.id.btn_submit).performClick();
        // The screen finishes once the report is saved. Stage 1 of plan-l-1 in the backend then
        // holds reportStatus 1 and the typed result.
        waitFor(report::isFinishing);
        JsonObject saved = server.find("inspectPlans", "sendId", "plan-l-1").getAsJsonArray("stages").get(1).getAsJsonObject();
        assertEquals("1", saved.get("reportStatus").getAsString());
        assertEquals("抽查2家，1家需整改", saved.get("checkResult").getAsString());
    }

    @Test
    public void endedPatrolStageIsReportedToAChosenSuperior() {
        // The ended patrol stage shows the report button, which opens the list of two superiors.
        Activity superiors = tapWhenLoaded(openStage(openMenu("智慧管理"), R.id.inspection_layout, 1), R.id.btn_report);
        row(superiors, R.id.lv_shop, 2, 0);
        ((EditText) superiors.findViewById(R.id.edit_search)).setText("省");
        ListView list = superiors.findViewById(R.id.lv_shop);
        // Typing the filter narrows the same ListView to one row. It is fetched beforehand so
        // later lookups use that view.
        row(superiors, R.id.lv_shop, 1, 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.is_select).performClick();
        assertEquals("以选择1个", ((TextView) superiors.findViewById(R.id.number)).getText().toString());
        superiors.findViewById(R.id.complete).performClick();
        // Completing stores one report for done-l-4, with the picked org's id as a one-element
        // JSON array.
        waitFor(superiors::isFinishing);
        JsonObject saved = server.table("planReports").get(0).getAsJsonObject();
        assertEquals("done-l-4", saved.get("doneId").getAsString());
        assertEquals("[\"org-l-prov\"]", saved.get("reportedOrgIds").toString());
    }

    @Test
    public void superiorPickedBeforeFilteringStaysPickedOnceAfterIt() {
        // Row 1 is picked before filtering. After filtering, the same superior is the only row and
        // shows as picked.
        Activity superiors = tapWhenLoaded(openStage(openMenu("智慧管理"), R.id.inspection_layout, 1), R.id.btn_report);
        ListView list = superiors.findViewById(R.id.lv_shop);
        assertTrue(row(superiors, R.id.lv_shop, 2, 1).contains("省市场监督管理局"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.is_select).performClick();
        ((EditText) superiors.findViewById(R.id.edit_search)).setText("省");
        row(superiors, R.id.lv_shop, 1, 0);
        // Two taps after the filter end with one pick. The report must then list the id once, not
        // twice.
        list.getAdapter().getView(0, null, list).findViewById(R.id.is_select).performClick(); // shown picked: unpicks it
        assertEquals("以选择0个", text(superiors, R.id.number));
        list.getAdapter().getView(0, null, list).findViewById(R.id.is_select).performClick();
        assertEquals("以选择1个", text(superiors, R.id.number));
        superiors.findViewById(R.id.complete).performClick();
        waitFor(superiors::isFinishing);
        JsonArray reports = server.table("planReports");
        // The newest report row is read, so rows stored earlier do not affect the check.
        assertEquals("[\"org-l-prov\"]", reports.get(reports.size() - 1).getAsJsonObject().get("reportedOrgIds").toString());
    }

    @Test
    public void shopPatrolIsSubmittedWithItemsPhotosAndSignature() throws Exception {
        Activity shops = openMenu("企业查询");
        ListView found = shops.findViewById(R.id.lv_shop_certificate);
        // The shop search lists four shops. The first opens its details, whose inspection button
        // shows after loading.
        waitFor(() -> found.getAdapter().getCount() == 4);
        shadowOf(found).performItemClick(0);
        Activity pick = tapWhenLoaded(follow(shops), R.id.btn_inspection);
        row(pick, R.id.lv_unselected, 1, 0);
        // Checking the first inner item of the one unselected group brings the selected list to
        // two rows.
        nested(pick.findViewById(R.id.lv_unselected), 0, R.id.lv_item, 0).findViewById(R.id.check).performClick();
        row(pick, R.id.lv_selected, 2, 0);
        pick.findViewById(R.id.scan_layout).performClick();
        Activity submit = follow(pick);
        ListView items = submit.findViewById(R.id.lv_patrol);
        // Row 0 of the submit list is a group heading alone. The items with their two choices sit
        // in each row's inner list.
        assertEquals(List.of("人员"), row(submit, R.id.lv_patrol, 2, 0));
        assertTrue(texts(nested(items, 0, R.id.lv_inspect, 0)).containsAll(List.of("从业人员健康证", "齐全", "缺失")));
        // The row 0 item is marked passed and the row 1 item failed. The failed one is later read
        // back as items[1].
        nested(items, 0, R.id.lv_inspect, 0).findViewById(R.id.text_yes).performClick();
        nested(items, 1, R.id.lv_inspect, 0).findViewById(R.id.text_no).performClick();

        // Photographing the failed item opens a photo screen. Its add tile starts the picker, and
        // the grid holds two cells once one picture is picked.
        nested(items, 1, R.id.lv_inspect, 0).findViewById(R.id.photograph).performClick();
        Activity photos = follow(submit);
        DocumentTest.addTile(photos, R.id.rv_img).performClick();
        pickPicture(photos);
        waitFor(() -> ((RecyclerView) photos.findViewById(R.id.rv_img)).getAdapter().getItemCount() == 2);
        photos.findViewById(R.id.upload).performClick();
        // deliver hands the photo screen's result back to the submit screen.
        DocumentTest.deliver(submit, photos);

        ((EditText) submit.findViewById(R.id.edit_opinion)).setText("餐具消毒柜需修复");
        // The date pick is followed by a time dialog, whose positive button confirms the time.
        DocumentTest.pickDate(submit.findViewById(R.id.time));
        ShadowLooper.idleMainLooper();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        submit.findViewById(R.id.text_sign).performClick();
        Activity sign = follow(submit);
        // The sign screen's confirm needs camera and storage granted first. Its result then goes
        // back to the submit screen.
        grantCameraAndStorage();
        ShadowLooper.idleMainLooper();
        sign.findViewById(R.id.determine).performClick();
        waitFor(sign::isFinishing);
        DocumentTest.deliver(submit, sign);
        ShadowLooper.idleMainLooper();
        submit.findViewById(R.id.btn_submit).performClick();
        // Submitting without the check-in photo is refused with this toast.
        assertEquals("请签到拍照", lastToast());
        ShadowLooper.idleMainLooper();
        Thread.sleep(800); // the picture selector ignores a second opening within 0.8 s, quicker than a user
        ImageView photo = submit.findViewById(R.id.sign_photograph);
        // The placeholder is kept, so the wait can tell when the picked picture replaces it.
        Object placeholder = photo.getDrawable();
        photo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_camera).performClick();
        pickPicture(submit);
        waitFor(() -> photo.getDrawable() != placeholder);
        // The signature and the failed item's photo come back as stored paths containing /yszs/.
        // With one failed item the record is stored with changeStatus 10.
        JsonObject record = submitted(submit, R.id.btn_submit);
        assertEquals("城东鲜果店", record.get("shopName").getAsString());
        assertEquals("10", record.get("changeStatus").getAsString());
        assertTrue(record.get("signImage").getAsString().contains("/yszs/"));
        assertTrue(record.get("signUrl").getAsString().contains("/yszs/"));
        JsonObject failed = record.getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("异常", failed.get("resultDesc").getAsString());
        assertTrue(failed.get("img").getAsString().contains("/yszs/"));
    }

    /** Opens the first record of the list and follows its details' button, once it reads {@code label}. */
    private static Activity fromRecord(Activity records, int listId, String label) {
        // Waits for at least one record, then opens the first. The label wait checks that the
        // details loaded and that the record is in the state the caller expects.
        ListView list = records.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        Activity details = follow(records);
        Button button = details.findViewById(R.id.btn_submit);
        waitFor(() -> label.equals(button.getText().toString()));
        button.performClick();
        return follow(details);
    }

    /** From a spot-check stage's records to the one awaiting acceptance, its first item marked. */
    private static Activity acceptFirstItem(Activity menu, int stage, int mark) {
        // The title bar's right text opens the stage's records. Only a record awaiting acceptance
        // shows the label passed to fromRecord.
        Activity details = openStage(menu, R.id.check_layout, stage);
        ((CommonTitleBar) details.findViewById(R.id.titlebar)).getRightTextView().performClick();
        Activity accept = fromRecord(follow(details), R.id.lv_record, "去验收");
        // mark is text_yes or text_no on the first item of the first group.
        nested(accept.findViewById(R.id.lv_patrol), 0, R.id.lv_inspect, 0).findViewById(mark).performClick();
        return accept;
    }

    @Test
    public void rectificationIsSubmittedByTheInspectedOrgAndAcceptedByTheInspector() {
        Activity menu = openMenu("智慧管理");
        // The first rectification record offers rectifying. Submitting it moves rec-l-2 to status
        // 20 and stores the note on its first rectify entry.
        menu.findViewById(R.id.rectification_layout).performClick();
        Activity rectify = fromRecord(follow(menu), R.id.lv_rectification_record, "去整改");
        assertTrue(texts(nested(rectify.findViewById(R.id.lv_item), 0, R.id.lv_inspect, 0)).contains("从业人员健康证"));
        ((EditText) rectify.findViewById(R.id.edit_description)).setText("已补办健康证");
        rectify.findViewById(R.id.btn_submit).performClick();
        waitFor(rectify::isFinishing);
        JsonObject rectified = server.find("inspectRecords", "id", "rec-l-2");
        assertEquals("20", rectified.get("changeStatus").getAsString());
        assertEquals("已补办健康证", rectified.getAsJsonArray("rectifyList").get(0).getAsJsonObject().get("changedNote").getAsString());

        // The same menu then accepts stage 0's record with its item passed, moving rec-l-1 to 30
        // and its confirmStatus to 10.
        Activity accept = acceptFirstItem(menu, 0, R.id.text_yes);
        accept.findViewById(R.id.btn_submit).performClick();
        waitFor(accept::isFinishing);
        JsonObject accepted = server.find("inspectRecords", "id", "rec-l-1");
        assertEquals("30", accepted.get("changeStatus").getAsString());
        assertEquals("10", accepted.getAsJsonArray("rectifyList").get(0).getAsJsonObject().get("confirmStatus").getAsString());
    }

    @Test
    public void acceptanceWithAFailedItemNeedsADescriptionAndSendsTheRectificationBack() {
        // Stage 1's record has its first item failed, so a description is required before
        // submitting.
        Activity accept = acceptFirstItem(openMenu("智慧管理"), 1, R.id.text_no);
        accept.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入检查描述", lastToast());
        ((EditText) accept.findViewById(R.id.edit_opinion)).setText("执照仍未张贴");
        // Runs the work left from the refused tap before submitting again.
        ShadowLooper.idleMainLooper();
        accept.findViewById(R.id.btn_submit).performClick();
        waitFor(accept::isFinishing);
        // A failed acceptance sends the record back with status 40 and the typed description as
        // confirmDesc.
        JsonObject sentBack = server.find("inspectRecords", "id", "rec-l-4");
        assertEquals("40", sentBack.get("changeStatus").getAsString());
        assertEquals("执照仍未张贴", sentBack.getAsJsonArray("rectifyList").get(0).getAsJsonObject().get("confirmDesc").getAsString());
    }

    @Test
    public void documentIssuedDuringASpotCheckIsTiedToItsPlan() {
        Activity stage = openStage(openMenu("智慧管理"), R.id.check_layout, 0);
        // shop-i-2 belongs to the plan, so the scan opens the submit screen.
        scan(stage, "http://service.example/qrcode/queryShop?orgId=shop-i-2");
        Activity submit = awaitNext(stage);
        submit.findViewById(R.id.add_materials).performClick();
        ListView docs = submit.findViewById(R.id.lv_document);
        // Picking a plan before a document kind is refused with a toast.
        docs.getAdapter().getView(0, null, docs).findViewById(R.id.plan_name).performClick();
        assertEquals("请先选择监管文书，再选计划", lastToast());
        docs.getAdapter().getView(0, null, docs).findViewById(R.id.document_name).performClick();
        Activity kinds = follow(submit);
        kinds.findViewById(R.id.rv_one).performClick();
        Activity one = follow(kinds);
        // The document form fills the shop name after its load. Typing before that could be
        // overwritten.
        waitFor(() -> "湖滨小吃店".equals(DocumentTest.text(one, R.id.tv_login_account)));
        DocumentTest.type(one, R.id.ed_document_number, "东市监材〔2026〕12号");
        DocumentTest.type(one, R.id.ed_cause_event, "抽查中发现冷藏温度超标");
        DocumentTest.type(one, R.id.ed_term_days, "5");
        DocumentTest.addMaterial(one.findViewById(R.id.ll_add_materials), "冷藏柜维修记录");
        DocumentTest.pickSeal(one, DocumentTest.addTile(one, R.id.rc_seal));
        DocumentTest.pickDate(one.findViewById(R.id.rl_seal_time));
        ShadowLooper.idleMainLooper();
        one.findViewById(R.id.btn_commit).performClick();
        waitFor(one::isFinishing);
        // Results go back one screen at a time, form to kinds and then kinds to submit, each to
        // the screen that started it.
        DocumentTest.deliver(kinds, one);
        DocumentTest.deliver(submit, kinds);
        assertTrue(texts(docs.getAdapter().getView(0, null, docs)).contains("限期提供材料通知书"));

        // With a document chosen, the plan field opens a dialog. Its first plan, once confirmed,
        // shows the stage name on the document row.
        docs.getAdapter().getView(0, null, docs).findViewById(R.id.plan_name).performClick();
        Dialog plans = ShadowDialog.getLatestDialog();
        shadowOf((ListView) plans.findViewById(R.id.lv_currency)).performItemClick(0);
        plans.findViewById(R.id.tv_confirm).performClick();
        assertTrue(texts(docs.getAdapter().getView(0, null, docs)).contains("冬季抽查第一周"));
    }

    /** Taps the screen's submit button, waits until the screen closes and gives the record the backend then holds last. */
    private static JsonObject submitted(Activity screen, int button) {
        // Runs pending main-thread work first, so results delivered just before reach the screen
        // before the tap.
        ShadowLooper.idleMainLooper();
        screen.findViewById(button).performClick();
        waitFor(screen::isFinishing);
        // The newest inspectRecords row is the last one, the record this submit stored.
        JsonArray all = server.table("inspectRecords");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void shopIsPatrolledWithATemplateFromItsIntent() throws Exception {
        // The template screen is launched directly, so a login is done first. Its extras name the
        // shop and inspectedType "0".
        SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        Activity choose = launch(SelectTemplateActivity.class, new Intent().putExtra("shopId", "shop-i-5").putExtra("inspectedType", "0"));
        RecyclerView moulds = choose.findViewById(R.id.rv_template);
        waitFor(() -> moulds.getChildCount() == 2);
        // Waits for the remaining answers after the two templates appear, before a template is
        // picked.
        awaitAnswers();
        moulds.getChildAt(0).findViewById(R.id.bg).performClick();
        ShadowLooper.idleMainLooper();
        choose.findViewById(R.id.determine).performClick();
        Activity check = follow(choose);
        ListView items = check.findViewById(R.id.lv_inspection_items);
        assertTrue(row(check, R.id.lv_inspection_items, 2, 1).contains("餐具消毒"));
        // Both items are marked qualified. With no failed item the stored status is 30, where the
        // patrol with one failed item stored 10.
        items.getAdapter().getView(0, null, items).findViewById(R.id.qualified_layout).performClick();
        items.getAdapter().getView(1, null, items).findViewById(R.id.qualified_layout).performClick();
        // go_right starts the picture selector. The hint view hides once the picked photo is set.
        check.findViewById(R.id.go_right).performClick();
        pickPicture(check);
        waitFor(() -> check.findViewById(R.id.tv_go_photo).getVisibility() == View.GONE);
        JsonObject record = submitted(check, R.id.submit);
        assertEquals("餐饮门店通用模板", record.get("mouldName").getAsString());
        assertEquals("30", record.get("changeStatus").getAsString());
        assertEquals("合格", record.getAsJsonArray("items").get(1).getAsJsonObject().get("resultDesc").getAsString());
    }

    @Test
    public void checkItemsArePickedByTypeForAPatrolWithoutTemplate() {
        SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        Activity choose = launch(SelectTemplateActivity.class, new Intent().putExtra("shopId", "shop-i-2").putExtra("inspectedType", "0"));
        awaitAnswers();
        // Skipping the template leaves the check screen without items, so they are picked from the
        // item screen.
        choose.findViewById(R.id.text_skip).performClick();
        Activity check = follow(choose);
        check.findViewById(R.id.select).performClick();
        Activity pick = follow(check);
        ListView items = pick.findViewById(R.id.lv_type);
        awaitAnswers();
        assertEquals(3, items.getAdapter().getCount());
        // The type dialog's second type narrows the three items to one.
        pick.findViewById(R.id.to_choose).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_inspection);
        shadowOf(types).performItemClick(1);
        assertTrue(row(pick, R.id.lv_type, 1, 0).contains("餐具消毒"));
        // items is the same ListView, now holding the one filtered item.
        shadowOf(items).performItemClick(0);
        pick.findViewById(R.id.preservation).performClick();
        // Saving returns the chosen item, and deliver hands it to the check screen's list.
        DocumentTest.deliver(check, pick);
        assertTrue(row(check, R.id.lv_inspection_items, 1, 0).contains("餐具消毒"));
    }

    @Test
    public void inspectedShopsOpenTheirRecordsAndARecord() {
        SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        Activity shops = launch(InspectionRecordActivity.class, new Intent());
        ListView list = shops.findViewById(R.id.lv_inspection);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Steps through the shops until the row naming the wanted shop.
        int at = 0;
        while (!texts(list.getAdapter().getView(at, null, list)).contains("湖滨小吃店")) at++;
        shadowOf(list).performItemClick(at);
        Activity records = follow(shops);
        assertTrue(row(records, R.id.lv_record, 1, 0).contains("城东市场监督管理所"));
        // After restore the recreated screen must list the same record. Clicks still go to the
        // first screen.
        assertTrue(row(restore(records), R.id.lv_record, 1, 0).contains("城东市场监督管理所"));
        shadowOf((ListView) records.findViewById(R.id.lv_record)).performItemClick(0);
        Activity record = follow(records);
        // The first record opens the awaiting-acceptance screen with id rec-l-1.
        assertTrue(record instanceof StayAcceptedActivity);
        assertEquals("rec-l-1", record.getIntent().getStringExtra("id"));
        awaitAnswers();
        record.findViewById(R.id.document_right).performClick();
        // The document link starts a screen whose documentId is shop-i-2.
        assertEquals("shop-i-2", shadowOf(record).getNextStartedActivity().getStringExtra("documentId"));
    }

    @Test
    public void stayRectifiedMockUpOpensWithItsRowsAndItsEmptyAddressFails() {
        SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        // Clears earlier toasts so lastToast can only be this screen's.
        ShadowToast.reset();
        Activity mock = launch(StayRectifiedActivity.class, new Intent());
        // The five rows are already there at launch, with no wait, while its request then fails
        // with the network-error toast.
        assertEquals(5, ((ListView) mock.findViewById(R.id.lv_record)).getAdapter().getCount());
        waitFor(() -> "网络请求失败".equals(lastToast()));
    }
}
