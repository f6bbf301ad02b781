/*
 * Drives the instruments screen under Robolectric through the shared base class. Each test opens
 * the screen from the home menu with openInstruments, then taps rows, popups and dialogs, and
 * checks both the visible lists and the test server's tables. The static helpers tapRow,
 * filterByType, preview, pickDay and fragmentView are package-visible, and MallTest reuses
 * fragmentView. preview expects an earlier tap to have started a DocumentSeeActivity, and it reads
 * back the page that activity's WebView last loaded. The seal test depends on the order of its
 * edit taps, because each tap of the title bar's right text moves the grid between three and two
 * visible children.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.example.administrator.yszsmanage.activity.*;
import com.example.administrator.yszsmanage.bean.RegulatoryBean;
import com.example.administrator.yszsmanage.fragment.RegulatoryInstrumentsFragment;
import com.example.administrator.yszsmanage.fragment.SealFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Instruments: list, filters, reopening a draft, preview, and the type picker. */
public class InstrumentTest extends AppTestBase {

    /** The instruments screen from the home menu, its list loaded. */
    static Activity openInstruments() {
        // Returns only after the list adapter has at least one row, so callers can count rows
        // without racing the first load.
        Activity a = openMenu("监管文书");
        ListView list = a.findViewById(R.id.lv_document);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return a;
    }

    /**
     * Returns the root view of the first attached support fragment that is an instance of cls. A
     * plain Activity fails the FragmentActivity cast, and when no fragment matches, an
     * AssertionError names the class.
     */
    static View fragmentView(Activity a, Class<?> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static void tapRow(ListView list, int i) {
        // The row is built through the adapter, as the list itself would build it, and i is passed
        // both as position and as id, so listeners keyed on either see the same index.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Picks a document type in the type filter popup and confirms it. */
    static void filterByType(Activity a, int entry) {
        // The popup is read back as the application's latest popup window, so each click here must
        // open a fresh popup. entry is a row position in that popup's list, and bt_determine
        // applies it.
        a.findViewById(R.id.rl_type).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapRow(pop.findViewById(R.id.list), entry);
        pop.findViewById(R.id.bt_determine).performClick();
    }

    /** Opens the preview an activity started and returns the page it shows. */
    static String preview(Activity from) throws Exception {
        // The assertion message carries the started activity's class name, so a wrong screen is
        // named in the failure.
        Activity see = awaitNext(from);
        assertTrue(see.getClass().getName(), see instanceof DocumentSeeActivity);
        WebView web = SessionTest.find(see.getWindow().getDecorView(), WebView.class);
        // The page loads asynchronously, so this polls until the shadow records a non-empty URL.
        // That URL is then opened directly and its body is decoded as UTF-8 to get the page text.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().isEmpty());
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void listFiltersReopensDraftsAndPreviewsSent() throws Exception {
        Activity a = openInstruments();
        ListView list = a.findViewById(R.id.lv_document);
        // The seeded data holds four instruments. Type entry 0 narrows them to two and entry 1 to
        // one, and that one row is opened for preview.
        assertEquals(4, list.getAdapter().getCount());
        filterByType(a, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);
        filterByType(a, 1);
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        assertTrue(preview(a).contains("检测/检验/检疫/鉴定期间告知书"));
        // Entry 9 matches nothing, so the ll_layout view becomes visible and the count drops to 0.
        // Reapplying entry 0 restores the two rows that the next steps tap.
        filterByType(a, 9);
        waitFor(() -> a.findViewById(R.id.ll_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        filterByType(a, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Row 1 does not open a preview: it starts AddDocumentOneActivity with the id extra
        // writ-k-1.
        tapRow(list, 1);
        Intent draft = shadowOf(a).getNextStartedActivity();
        assertEquals(AddDocumentOneActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals("writ-k-1", draft.getStringExtra("id"));
        // Row 0 opens the preview instead, and the page must contain all three fixed strings from
        // that instrument's record.
        tapRow(list, 0);
        String page = preview(a);
        assertTrue(page, page.contains("限期提供材料通知书") && page.contains("湖滨小吃店") && page.contains("许可证复核"));

        // The time popup takes a start and an end day, with months counted from 0, so 2 and 3 are
        // the third and fourth months. After confirming, only writ-k-1 falls inside the range.
        a.findViewById(R.id.rl_time).performClick();
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pickDay(dates.findViewById(R.id.start_layout), 2026, 2, 1);
        pickDay(dates.findViewById(R.id.end_layout), 2026, 3, 30);
        dates.findViewById(R.id.bt_determine).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("writ-k-1", ((RegulatoryBean.DataBean.DataBeans) list.getAdapter().getItem(0)).getId());
    }

    /** Opens a date picker and confirms the given day (month from 0). */
    static void pickDay(View opener, int year, int month, int day) {
        opener.performClick();
        // The dialog is taken as the latest one shown, so opener must show a DatePickerDialog when
        // clicked. Idling the main looper after the positive button lets the selection's callbacks
        // run before the caller's next step.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typePickerOpensEachDocumentScreen() {
        Activity a = openInstruments();
        // The new-document entry is the right text of the fragment's title bar, and follow returns
        // the picker screen that the tap starts.
        CommonTitleBar bar = fragmentView(a, RegulatoryInstrumentsFragment.class).findViewById(R.id.titlebar);
        bar.getRightTextView().performClick();
        Activity picker = follow(a);
        // entries and screens are parallel arrays: the i-th picker view must start the i-th
        // screen, so both arrays must keep the same order and length.
        int[] entries = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five, R.id.rv_six, R.id.rv_seven,
                R.id.rv_eight, R.id.rv_nine, R.id.ten, R.id.rv_eleven, R.id.rv_twelve};
        Class<?>[] screens = {AddDocumentOneActivity.class, AddDocumentTwoActivity.class, AddDocumentThreeActivity.class,
                AddDocumentFourActivity.class, AddDocumentFiveActivity.class, AddDocumentSixActivity.class,
                AddDocumentSevenActivity.class, AddDocumentEightActivity.class, AddDocumentNineActivity.class,
                AddDocumentTenActivity.class, AddDocumentElevenActivity.class, AddDocumentTwelveActivity.class};
        for (int i = 0; i < entries.length; i++) {
            picker.findViewById(entries[i]).performClick();
            // Idling lets the click record its start. getNextStartedActivity consumes that start,
            // so each iteration checks only its own intent.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sealsOfTheOrganisationListDeleteAndAdd() throws Exception {
        // Selecting i_backup switches to the seal fragment, which must load three seals and show
        // three children.
        Activity a = openInstruments();
        ((BottomNavigationView) a.findViewById(R.id.bnve)).setSelectedItemId(R.id.i_backup);
        View seals = fragmentView(a, SealFragment.class);
        RecyclerView grid = seals.findViewById(R.id.rv_seal);
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        TextView edit = ((CommonTitleBar) seals.findViewById(R.id.titlebar)).getRightTextView();
        // The visible child count is the signal for the mode: entering edit mode shows two
        // children, and leaving it shows three again.
        edit.performClick();
        waitFor(() -> grid.getChildCount() == 2);
        // all ticked, 完成, then 编辑 again: none stays ticked
        seals.findViewById(R.id.select_layout).performClick();
        edit.performClick();
        waitFor(() -> grid.getChildCount() == 3);
        edit.performClick();
        waitFor(() -> grid.getChildCount() == 2);
        // one ticked, all ticked, that one unticked: only the other is deleted
        grid.getChildAt(1).findViewById(R.id.bg).performClick();
        seals.findViewById(R.id.select_layout).performClick();
        grid.getChildAt(1).findViewById(R.id.bg).performClick();
        // bt_two confirms the delete dialog. Afterwards seal-k-1 must be gone from the server,
        // seal-k-3 must remain, and the title text must return to 编辑 with two items left.
        seals.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> server.find("seals", "sealId", "seal-k-1") == null);
        waitFor(() -> "编辑".equals(((CommonTitleBar) seals.findViewById(R.id.titlebar)).getRightTextView().getText().toString())
                && grid.getAdapter().getItemCount() == 2);
        assertNotNull(server.find("seals", "sealId", "seal-k-3"));

        // With two children, the first one must show its seal_add view. Tapping that child's
        // background starts the gallery request.
        waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.seal_add).getVisibility() == View.VISIBLE);
        File image = pickedImage();
        Thread.sleep(800);
        grid.getChildAt(0).findViewById(R.id.bg).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setCompressPath(image.getPath());
        ShadowActivity.IntentForResult gallery;
        // Earlier starts for result may still be queued, so the loop discards them until it
        // reaches the one with PictureConfig.CHOOSE_REQUEST.
        do {
            gallery = shadowOf(a).getNextStartedActivityForResult();
        } while (gallery.requestCode != PictureConfig.CHOOSE_REQUEST);
        // The result carries one LocalMedia whose path and compressed path both point at the temp
        // file. The grid must then hold three items again.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        JsonArray all = server.table("seals");
        // The new seal is taken to be the last row of the seals table. It must belong to org-1,
        // and its url must serve exactly the picked file's bytes.
        JsonObject added = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("org-1", added.get("orgId").getAsString());
        try (InputStream in = new URL(added.get("url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    /** A small real picture file, as the gallery would hand one over. */
    static File pickedImage() throws IOException {
        // Writes six fixed bytes to a temp file with a .jpg suffix. The file is not deleted here.
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        return file;
    }
}
