package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.yszsmanage.activity.*;
import com.example.administrator.yszsmanage.bean.RegulatoryBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J18-J29: each document type filled as a user would, saved as a draft, reopened and submitted. */
public class DocumentTest extends AppTestBase {

    /** From the instruments list through the add button and the type picker to a document screen. */
    static Activity newDocument(Activity list, int entry) {
        CommonTitleBar bar = InstrumentTest.fragmentView(list, com.example.administrator.yszsmanage.fragment.RegulatoryInstrumentsFragment.class)
                .findViewById(R.id.titlebar);
        bar.getRightTextView().performClick();
        Activity picker = follow(list);
        picker.findViewById(entry).performClick();
        return follow(picker);
    }

    /** Refreshes the list (the date filter confirmed as it is) and opens the row of this instrument. */
    static Activity reopen(Activity list, String id) {
        list.findViewById(R.id.rl_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_determine).performClick();
        ListView rows = list.findViewById(R.id.lv_document);
        waitFor(() -> row(rows, id) >= 0);
        InstrumentTest.tapRow(rows, row(rows, id));
        return follow(list);
    }

    private static int row(ListView rows, String id) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (id.equals(((RegulatoryBean.DataBean.DataBeans) rows.getAdapter().getItem(i)).getId())) return i;
        }
        return -1;
    }

    /** Hands the result of a finished screen back to the one that started it, as Android would. */
    static void deliver(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the add tile of a picture grid. */
    static void tapAddTile(Activity a, int gridId) {
        RecyclerView grid = a.findViewById(gridId);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_pic).performClick();
    }

    /** Picks the organisation's first seal in SealActivity. */
    static void pickSeal(Activity doc, int gridId) {
        tapAddTile(doc, gridId);
        Activity seals = follow(doc);
        RecyclerView grid = seals.findViewById(R.id.rv_seal);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.bg).performClick();
        ((CommonTitleBar) seals.findViewById(R.id.titlebar)).getRightTextView().performClick();
        deliver(doc, seals);
    }

    /** Finds a shop of the area by name in AddDocumentShopActivity and picks it. */
    static void pickShop(Activity doc, int layoutId, String name) {
        doc.findViewById(layoutId).performClick();
        Activity shops = follow(doc);
        ListView list = shops.findViewById(R.id.lv_shop);
        waitFor(() -> list.getAdapter().getCount() == 2);
        type(shops, R.id.edit_search, name);
        waitFor(() -> list.getAdapter().getCount() == 1);
        InstrumentTest.tapRow(list, 0);
        ((CommonTitleBar) shops.findViewById(R.id.titlebar)).getRightTextView().performClick();
        deliver(doc, shops);
    }

    /** Opens a date picker and confirms today's date. */
    static void pickDate(View opener) {
        opener.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void addMaterial(View opener, String material) {
        opener.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_cause_event)).setText(material);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** Clicks a button and waits until the screen has finished (the save was answered). */
    static JsonObject save(Activity doc, int button) {
        ShadowLooper.idleMainLooper();
        doc.findViewById(button).performClick();
        waitFor(doc::isFinishing);
        JsonArray all = server.table("instruments");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static JsonObject stored(String id) {
        return server.find("instruments", "id", id);
    }

    @Test
    public void noticeToProvideMaterials() {
        Activity list = InstrumentTest.openInstruments(4);
        Activity one = newDocument(list, R.id.rv_one);
        type(one, R.id.ed_document_number, "东市监材〔2026〕9号");
        type(one, R.id.ed_cause_event, "进货查验记录核查");
        type(one, R.id.ed_term_days, "7");
        addMaterial(one.findViewById(R.id.ll_add_materials), "营业执照复印件");
        one.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择印章", lastToast());
        pickSeal(one, R.id.rc_seal);
        pickDate(one.findViewById(R.id.rl_seal_time));
        pickShop(one, R.id.rl_book_or, "小吃");
        JsonObject draft = save(one, R.id.bt_ontemporary_storage);
        assertEquals(0, draft.get("status").getAsInt());
        assertEquals("shop-k-2", draft.get("receiverOrgId").getAsString());
        assertTrue(draft.get("jsonString").getAsString().contains("provideMaterials=营业执照复印件"));

        Activity again = reopen(list, draft.get("id").getAsString());
        waitFor(() -> text(again, R.id.ed_cause_event).equals("进货查验记录核查"));
        assertEquals("城东小吃店", text(again, R.id.tv_login_account));
        save(again, R.id.btn_commit);
        assertEquals(1, stored(draft.get("id").getAsString()).get("status").getAsInt());
    }
}
