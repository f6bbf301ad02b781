package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yszsmanage.activity.PlanDetailsActivity;
import com.example.administrator.yszsmanage.activity.RecordDetailsSubmitActivity;
import com.example.administrator.yszsmanage.activity.SearchSituationActivity;
import com.example.administrator.yszsmanage.activity.ShopPatrolSituationActivity;
import com.example.administrator.yszsmanage.activity.SpotCheckRecordActivity;
import com.example.administrator.yszsmanage.activity.StageSpotCheckDetailsActivity;
import com.example.administrator.yszsmanage.activity.StageSpotCheckDetailsTwoActivity;
import com.google.gson.JsonObject;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J30-J36: spot checks, patrols, weekly reports, reports, shop inspections and rectification. */
public class InspectionTest extends AppTestBase {

    /** From the home menu's 智慧管理 to a plan row (抽查 or 巡查), its stage list and the stage's screen. */
    private static Activity openStage(int row, int stage) {
        Activity menu = openMenu("智慧管理");
        menu.findViewById(row).performClick();
        Activity plans = follow(menu);
        ListView list = plans.findViewById(R.id.lv_check);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Activity plan = follow(plans);
        ListView stages = plan.findViewById(R.id.lv_plan);
        waitFor(() -> stages.getAdapter().getCount() == 2);
        shadowOf(stages).performItemClick(stage);
        return follow(plan);
    }

    /** Taps the screen's scan button and hands the camera's answer back, as the scanner would. */
    private static void scan(Activity screen, String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.btn_scan).performClick();
        Intent camera;
        do {
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            camera = shadowOf(screen).getNextStartedActivity();
        } while (!camera.getComponent().getClassName().equals(CaptureActivity.class.getName()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
    }

    /** Waits until the list holds this many rows, and gives the texts of the one at {@code row}. */
    private static List<String> row(Activity a, int id, int rows, int row) {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return texts(list.getAdapter().getView(row, null, list));
    }

    @Test
    public void spotCheckStageShowsItsPlanRecordsAndLetsOnlyItsShopsBeChecked() {
        Activity stage = openStage(R.id.check_layout, 0);
        assertTrue(stage instanceof StageSpotCheckDetailsActivity);
        TextView done = stage.findViewById(R.id.completion_status);
        waitFor(() -> "1/1".equals(done.getText().toString()));
        assertEquals("城东日常巡查", ((TextView) stage.findViewById(R.id.plan_name)).getText().toString());

        stage.findViewById(R.id.plan_layout).performClick();
        Activity plan = follow(stage);
        assertTrue(plan instanceof PlanDetailsActivity);
        waitFor(() -> "城东日常巡查".equals(((TextView) plan.findViewById(R.id.plan_name)).getText().toString()));

        stage.findViewById(R.id.complete_layout).performClick();
        Activity situation = follow(stage);
        assertTrue(situation instanceof ShopPatrolSituationActivity);
        assertTrue(row(situation, R.id.lv_situation, 1, 0).contains("湖滨小吃店"));

        ((CommonTitleBar) stage.findViewById(R.id.titlebar)).getRightTextView().performClick();
        Activity records = follow(stage);
        assertTrue(records instanceof SpotCheckRecordActivity);
        waitFor(() -> withText(records.getWindow().getDecorView(), "湖滨小吃店") != null);

        scan(stage, "http://service.example/qrcode/queryShop?orgId=shop-i-5");
        waitFor(() -> "该计划不能抽查该机构".equals(lastToast()));
        scan(stage, "http://service.example/qrcode/queryShop?orgId=shop-i-1");
        Activity submit = awaitNext(stage);
        assertTrue(submit instanceof RecordDetailsSubmitActivity);
        assertEquals("shop-i-1", submit.getIntent().getStringExtra("orgId"));
    }

    @Test
    public void patrolStageShowsEachShopsSituationAndSearches() {
        Activity stage = openStage(R.id.inspection_layout, 0);
        assertTrue(stage instanceof StageSpotCheckDetailsTwoActivity);
        TextView done = stage.findViewById(R.id.completion_status);
        waitFor(() -> "0/3".equals(done.getText().toString()));
        stage.findViewById(R.id.complete_text_layout).performClick();
        Activity situation = follow(stage);
        assertEquals(List.of("北山茶点铺", "未检查"), row(situation, R.id.lv_situation, 3, 2));

        SessionTest.find(situation.findViewById(R.id.titlebar), ImageButton.class).performClick();
        Activity search = follow(situation);
        assertTrue(search instanceof SearchSituationActivity);
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("小吃");
        assertTrue(row(search, R.id.lv_situation, 1, 0).contains("湖滨小吃店"));

        scan(stage, "http://patrol.example/qrcode/queryShop?orgId=shop-i-5");
        Activity submit = awaitNext(stage);
        assertEquals("0", submit.getIntent().getStringExtra("randomInspection"));
    }

    @Test
    public void endedSpotCheckStageTakesItsWeeklyReport() {
        Activity stage = openStage(R.id.check_layout, 1);
        View weekly = stage.findViewById(R.id.btn_weekly);
        waitFor(() -> weekly.getVisibility() == View.VISIBLE);
        weekly.performClick();
        Activity report = follow(stage);
        waitFor(() -> "张监管".equals(((TextView) report.findViewById(R.id.personnel)).getText().toString()));
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入结果", lastToast());
        ShadowLooper.idleMainLooper();
        ((EditText) report.findViewById(R.id.edit_results)).setText("抽查2家，1家需整改");
        ((EditText) report.findViewById(R.id.edit_feedback)).setText("已督促整改");
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(report::isFinishing);
        JsonObject saved = server.find("inspectPlans", "sendId", "plan-l-1").getAsJsonArray("stages").get(1).getAsJsonObject();
        assertEquals("1", saved.get("reportStatus").getAsString());
        assertEquals("抽查2家，1家需整改", saved.get("checkResult").getAsString());
    }

    @Test
    public void endedPatrolStageIsReportedToAChosenSuperior() {
        Activity stage = openStage(R.id.inspection_layout, 1);
        View report = stage.findViewById(R.id.btn_report);
        waitFor(() -> report.getVisibility() == View.VISIBLE);
        report.performClick();
        Activity superiors = follow(stage);
        row(superiors, R.id.lv_shop, 2, 0);
        ((EditText) superiors.findViewById(R.id.edit_search)).setText("省");
        ListView list = superiors.findViewById(R.id.lv_shop);
        row(superiors, R.id.lv_shop, 1, 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.is_select).performClick();
        assertEquals("以选择1个", ((TextView) superiors.findViewById(R.id.number)).getText().toString());
        superiors.findViewById(R.id.complete).performClick();
        waitFor(superiors::isFinishing);
        JsonObject saved = server.table("planReports").get(0).getAsJsonObject();
        assertEquals("done-l-4", saved.get("doneId").getAsString());
        assertEquals("[\"org-l-prov\"]", saved.get("reportedOrgIds").toString());
    }
}
