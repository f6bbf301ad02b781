package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.yszsmanage.activity.MessageDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J43 to-dos and messages, J44-J49 personal tab, VideoActivity. */
public class PersonalTest extends AppTestBase {

    private static Activity main(String user, String password) {
        return SessionTest.logIn(SessionTest.toLogin(), user, password);
    }

    private static JsonObject row(String table, String key, String value) {
        return server.find(table, key, value);
    }

    /** Taps a view as a user would: the nearest clickable view at or above it. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the list row showing this text. */
    private static void tapRow(ListView list, String text) {
        waitFor(() -> rowOf(list, text) >= 0);
        int i = rowOf(list, text);
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
    }

    private static int rowOf(ListView list, String text) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return i;
        }
        return -1;
    }

    @Test
    public void toDosAreApprovedOrRejectedAndMessagesRead() {
        Activity main = main("jianguan01", "Aa123456");
        main.findViewById(R.id.i_favor).performClick();
        ListView todos = main.findViewById(R.id.lv_to_do);
        tapRow(todos, "李四申请加入食品安全科");
        Activity details = follow(main);
        assertTrue(details instanceof MessageDetailsActivity);
        waitFor(() -> withText(details.getWindow().getDecorView(), "人员入职申请") != null);
        tap(withText(details.getWindow().getDecorView(), "同意"));
        waitFor(details::isFinishing);
        assertEquals("DONE", row("messages", "messageReciveId", "n-msg-1").get("actionStatus").getAsString());
        assertEquals("Y", row("messages", "messageReciveId", "n-msg-1").get("actionResult").getAsString());

        View second = todos.getChildAt(rowOf(todos, "王五申请绑定执法记录仪"));
        tap(withText(second, "驳回"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        assertEquals("请输入驳回理由", lastToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_correction)).setText("材料不全");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> rowOf(todos, "已驳回") >= 0);
        assertEquals("材料不全", row("messages", "messageReciveId", "n-msg-2").get("reasonsRefusal").getAsString());

        tap(withText(main.findViewById(R.id.magic_indicator), "消息"));
        ListView news = ((ViewGroup) main.findViewById(R.id.vp_viewpager)).getChildAt(1).findViewById(R.id.lv_to_do);
        tapRow(news, "本周五进行系统维护");
        Activity message = follow(main);
        waitFor(() -> withText(message.getWindow().getDecorView(), "消息详情") != null);
        waitFor(() -> "READ".equals(row("messages", "messageReciveId", "n-msg-3").get("status").getAsString()));
        assertEquals("NEW", row("messages", "messageReciveId", "n-msg-4").get("status").getAsString());
        main.findViewById(R.id.tv_all_read).performClick();
        waitFor(() -> "READ".equals(row("messages", "messageReciveId", "n-msg-4").get("status").getAsString()));
        assertEquals("NEW", row("messages", "messageReciveId", "n-msg-5").get("status").getAsString());
    }
}
