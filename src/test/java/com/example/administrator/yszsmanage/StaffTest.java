/*
 * Exercises staff management for the user's organisation against one test server shared by the
 * class: openStaff loads the list, and the open helpers walk from it to the add, edit, details and
 * photo screens, each waiting for what that screen loads. Taps go through tap, which lets 100 ms
 * of main-looper time pass after each click, and the popup pickers are driven by tick and pick.
 * When a screen finishes, back resumes the list by hand so it reloads. Assertions read both the
 * screens and the server's tables, so data changed by one test stays for the ones after it.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.yszsmanage.activity.AddStaffActivity;
import com.example.administrator.yszsmanage.activity.EditStaffActivity;
import com.example.administrator.yszsmanage.activity.SearchStaffActivity;
import com.example.administrator.yszsmanage.activity.SeeStaffActivity;
import com.example.administrator.yszsmanage.activity.StaffManagementActivity;
import com.example.administrator.yszsmanage.activity.UploadDocumentsActivity;
import com.example.administrator.yszsmanage.bean.StaffListBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Staff of the user's organisation, from the home menu's 人员管理. */
public class StaffTest extends AppTestBase {

    /** The staff list, with its rows loaded. */
    private static StaffManagementActivity openStaff() {
        // The list opens from the home menu through the base class's openMenu.
        StaffManagementActivity staff = (StaffManagementActivity) openMenu("人员管理");
        ListView rows = staff.findViewById(R.id.staff_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        // settle lets answers still on their way land before the test acts on the list.
        settle();
        return staff;
    }

    /** Lets a second passing: answers still on their way arrive, and the refresh header closes (after 2 s). */
    private static void settle() {
        // Waits one second of real time, polled through waitFor, then moves the main looper on by
        // 2 s of virtual time.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** In the latest popup picker, taps the named items, then 确定. */
    private static void pick(String... names) {
        // tick returns the picker, so 确定 is pressed in the same dialog; with no names it confirms
        // with nothing ticked.
        tap(tick(names).findViewById(R.id.bt_determine));
    }

    /** In the latest popup picker, taps the named items; gives the picker. */
    private static Dialog tick(String... names) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        for (String name : names) {
            // Each item is awaited, since the picker's rows may fill after it opens.
            waitFor(() -> withText(root, name) != null);
            View item = withText(root, name);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            tap(item);
        }
        return picker;
    }

    /**
     * Waits until the add or edit screen holds the department and post lists it asked for on opening: its pickers
     * show the list as it is when they open and are not told when it fills later.
     */
    private static void awaitPickerLists(Activity a) {
        // Reads the two lists from the activity's private fields, as nothing else exposes them.
        waitFor(() -> !list(a, "childrenBeans").isEmpty() && !list(a, "positionList").isEmpty());
    }

    private static List<?> list(Activity a, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses; any
            // reflection failure becomes an AssertionError.
            Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (List<?>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks as a finger would: the next frame runs before the next tap (ButterKnife drops a second click in one frame). */
    private static void tap(View v) {
        v.performClick();
        // The 100 ms step lets the next frame run, so a second tap is not dropped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The add screen from the list's add button, with the login account typed in and its picker lists loaded. */
    private static AddStaffActivity openAdd(StaffManagementActivity staff, String account) {
        // iv_supplier is the list's add button.
        tap(staff.findViewById(R.id.iv_supplier));
        AddStaffActivity add = (AddStaffActivity) follow(staff);
        type(add, R.id.edit_login_account, account);
        awaitPickerLists(add);
        return add;
    }

    /** The edit screen from this staff member's details, with the stored name shown and its picker lists loaded. */
    private static EditStaffActivity openEdit(StaffManagementActivity staff, String realname) {
        SeeStaffActivity see = openRow(staff, realname);
        tap(see.findViewById(R.id.edit));
        EditStaffActivity edit = (EditStaffActivity) follow(see);
        // The name field is compared to the stored name, which shows that the record has been
        // loaded into the form.
        waitFor(() -> text(edit, R.id.edit_name).equals(realname));
        awaitPickerLists(edit);
        return edit;
    }

    /** Taps the row of this staff member on the list's first page, and opens its details. */
    private static SeeStaffActivity openRow(StaffManagementActivity staff, String realname) {
        waitFor(() -> row(staff, realname) >= 0);
        // The index is looked up again after the wait, since the wait only reports that the row
        // exists.
        int i = row(staff, realname);
        ((ListView) staff.findViewById(R.id.staff_list)).performItemClick(null, i, i);
        SeeStaffActivity see = (SeeStaffActivity) follow(staff);
        // The name appears in one of two text views, so either one matching is enough.
        waitFor(() -> text(see, R.id.text_name).equals(realname) || text(see, R.id.text_no_name).equals(realname));
        return see;
    }

    private static int row(StaffManagementActivity staff, String realname) {
        ListView rows = staff.findViewById(R.id.staff_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Compares the realname of each loaded row and gives -1 when none matches.
            if (realname.equals(item(staff, i).getRealname())) return i;
        }
        return -1;
    }

    private static StaffListBean.DataBean.DataBeans item(StaffManagementActivity staff, int row) {
        return (StaffListBean.DataBean.DataBeans) ((ListView) staff.findViewById(R.id.staff_list)).getAdapter().getItem(row);
    }

    /** Taps the photo label (上传证件照 / 查看证件照) on this staff member's row, and opens the photo screen. */
    private static UploadDocumentsActivity openPhoto(StaffManagementActivity staff, String realname) {
        ListView rows = staff.findViewById(R.id.staff_list);
        waitFor(() -> row(staff, realname) >= 0);
        // Scrolling to the row and idling lets the list lay it out as a child view.
        rows.setSelection(row(staff, realname));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // getChildAt counts only visible children, so the first visible position is subtracted:
        // row 12 with row 9 first visible is child 3.
        tap(rows.getChildAt(row(staff, realname) - rows.getFirstVisiblePosition()).findViewById(R.id.photo_type));
        return (UploadDocumentsActivity) follow(staff);
    }

    /** Taps a details button, confirms or cancels in the StaffUtils dialog, and waits for the answer when confirmed. */
    private static void confirm(SeeStaffActivity see, View button, boolean yes) {
        tap(button);
        // bt_two confirms and bt_one cancels; only a confirmation closes the details screen.
        tap(ShadowDialog.getLatestDialog().findViewById(yes ? R.id.bt_two : R.id.bt_one));
        if (yes) waitFor(see::isFinishing);
    }

    private static String field(String id, String table, String idKey, String key) {
        // The row is found by idKey in the named server table, and one of its fields is returned
        // as a string.
        return server.find(table, idKey, id).get(key).getAsString();
    }

    /** Comes back to an activity as Android does when the one above it finishes. */
    private static void back(Activity to) {
        // Calls onResume on the list activity directly, so whatever it does on resume runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** How many staff org-1 has now (tests of this class share one server). */
    private static int inOrg1() {
        int n = 0;
        // Counts the staff rows whose orgId is org-1 at the time of the call.
        for (JsonElement e : server.table("staff")) n += "org-1".equals(e.getAsJsonObject().get("orgId").getAsString()) ? 1 : 0;
        return n;
    }

    private static JsonObject staffNamed(String realname) {
        return server.find("staff", "realname", realname);
    }

    @Test
    public void staffListPagesAndSearchesByName() {
        StaffManagementActivity staff = openStaff();
        ListView rows = staff.findViewById(R.id.staff_list);
        // The first page shows 10 rows.
        assertEquals(10, rows.getAdapter().getCount());
        // Scrolling to the last row, then dragging the refresh layout up, asks for the next page.
        rows.setSelection(9);
        settle();
        drag(staff.findViewById(R.id.refreshLayout), -400);
        // The total is read from the server, since earlier tests may have added or removed staff.
        int all = inOrg1();
        assertTrue(all > 10);
        waitFor(() -> rows.getAdapter().getCount() == all);
        // The title shows that same total in brackets.
        assertEquals("员工管理(" + all + ")", ((CommonTitleBar) staff.findViewById(R.id.titlebar)).getLeftTextView().getText().toString());

        tap(staff.findViewById(R.id.iv_communication_search));
        SearchStaffActivity search = (SearchStaffActivity) follow(staff);
        ListView found = search.findViewById(R.id.staff_list);
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("李");
        // "李" matches exactly two staff, and both names must be among the rows.
        waitFor(() -> found.getAdapter().getCount() == 2);
        assertTrue(texts(found).containsAll(List.of("李阳", "李洁")));
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("无此人");
        waitFor(() -> found.getAdapter().getCount() == 0);
    }

    @Test
    public void addedStaffWithAnAccountLists() {
        StaffManagementActivity staff = openStaff();
        AddStaffActivity add = openAdd(staff, "xinyuan01");
        type(add, R.id.edit_create_staff_name, "新员工");
        tap(add.findViewById(R.id.rl_create_right_select_department));
        // Two departments are ticked in one picker; the server later stores both.
        pick("综合科", "稽查一中队");
        tap(add.findViewById(R.id.rl_create_right_select_post));
        pick("食品安全监督员");
        // pickers reopened and closed with the X change nothing that is sent
        tap(add.findViewById(R.id.rl_create_right_select_department));
        // The reopened pickers are ticked and closed with the X, so these ticks must not reach the
        // request.
        tap(tick("稽查一中队").findViewById(R.id.iv_dialog_close));
        tap(add.findViewById(R.id.rl_create_right_select_post));
        tap(tick("科长").findViewById(R.id.iv_dialog_close));
        type(add, R.id.create_office_phone, "13912345678");
        tap(add.findViewById(R.id.create_complete));
        // A successful add closes the screen.
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());

        JsonObject added = staffNamed("新员工");
        // depIds holds both departments, each followed by a comma, and roleId holds the post
        // picked before the X.
        assertEquals("dep-j-2,dep-j-4,", added.get("depIds").getAsString());
        assertEquals("role-j-1", added.get("roleId").getAsString());
        // The new row's userId links it to a login account under the typed name.
        JsonObject account = server.find("users", "user_id", added.get("userId").getAsString());
        assertEquals("xinyuan01", account.get("username").getAsString());
        // The add screen shows the stored password as the initial one; it differs from "111111",
        // the value a reset sets.
        assertEquals("初始密码：" + account.get("password").getAsString(), ((TextView) add.findViewById(R.id.create_pwd)).getText().toString());
        assertNotEquals("111111", account.get("password").getAsString());
        ListView rows = staff.findViewById(R.id.staff_list);
        // After back the list reloads, and the new member must come first.
        back(staff);
        waitFor(() -> "新员工".equals(texts(rows).get(0)));
        // The row shows name, post and the upload label for a member who has no photo.
        assertEquals(List.of("新员工", "食品安全监督员", "上传证件照"), texts(rows.getChildAt(0)));
    }

    @Test
    public void addRefusesAMissingNameOrPostAndATakenAccount() {
        StaffManagementActivity staff = openStaff();
        // liyang01 is an account the server already has.
        AddStaffActivity add = openAdd(staff, "liyang01");
        // The checks run in order: name first, then post, then the server's account check.
        tap(add.findViewById(R.id.create_complete));
        assertEquals("请输入姓名", lastToast());
        type(add, R.id.edit_create_staff_name, "重名");
        tap(add.findViewById(R.id.create_complete));
        assertEquals("请选择职务", lastToast());
        tap(add.findViewById(R.id.rl_create_right_select_post));
        pick("办事员");
        tap(add.findViewById(R.id.create_complete));
        waitFor(() -> "登录账号已存在".equals(lastToast()));
        // The refused add keeps the screen open and stores no staff member.
        assertFalse(add.isFinishing());
        assertNull(staffNamed("重名"));
    }

    @Test
    public void addRefusesAPostPickerConfirmedWithNothingTicked() {
        StaffManagementActivity staff = openStaff();
        AddStaffActivity add = openAdd(staff, "kongzhiwu01");
        type(add, R.id.edit_create_staff_name, "空职务");
        tap(add.findViewById(R.id.rl_create_right_select_post));
        // Confirms the post picker with nothing ticked; the add must still be refused for a
        // missing post.
        pick();
        tap(add.findViewById(R.id.create_complete));
        assertEquals("请选择职务", lastToast());
        assertFalse(add.isFinishing());
        assertNull(staffNamed("空职务"));
    }

    @Test
    public void detailsLockUnlockResetAndDelete() {
        StaffManagementActivity staff = openStaff();
        SeeStaffActivity see = openRow(staff, "王芳");
        assertEquals(List.of("wangfang01", "稽查大队", "食品安全监督员"),
                List.of(text(see, R.id.text_account), text(see, R.id.text_department), text(see, R.id.text_post)));
        // Confirming the reset sets the account's password to "111111".
        confirm(see, see.findViewById(R.id.reset_password), true);
        assertEquals("重置密码成功", lastToast());
        assertEquals("111111", field("u-j-3", "users", "user_id", "password"));

        // Confirming closed the details, so the row is opened again.
        see = openRow(staff, "王芳");
        // The button reads 解冻员工 because 王芳 is frozen; cancelling keeps FREEZE and confirming sets
        // NORMAL.
        assertEquals("解冻员工", text(see, R.id.bt_freezing_employees));
        confirm(see, see.findViewById(R.id.bt_freezing_employees), false);
        assertEquals("FREEZE", field("staff-j-3", "staff", "staffId", "status"));
        confirm(see, see.findViewById(R.id.bt_freezing_employees), true);
        assertEquals("NORMAL", field("staff-j-3", "staff", "staffId", "status"));

        see = openRow(staff, "王小明");
        // The ID card number is shown masked in the middle.
        assertEquals("3301**********1234", text(see, R.id.text_id_card));
        confirm(see, see.findViewById(R.id.bt_freezing_employees), true);
        assertEquals("FREEZE", field("staff-j-4", "staff", "staffId", "status"));
        // After freezing, the list is resumed and reopened before the delete.
        back(staff);
        see = openRow(staff, "王小明");
        confirm(see, see.findViewById(R.id.bt_delete_employee), true);
        assertEquals("删除成功", lastToast());
        // Deleting removes the staff row from the server.
        assertNull(server.find("staff", "staffId", "staff-j-4"));
    }

    @Test
    public void editChangesWhatDetailsShow() {
        StaffManagementActivity staff = openStaff();
        EditStaffActivity edit = openEdit(staff, "周强");
        type(edit, R.id.edit_name, "周强强");
        tap(edit.findViewById(R.id.rl_create_right_select_department));
        pick("综合科");
        // the department picker reopened, ticked and closed with the X changes nothing that is sent
        tap(edit.findViewById(R.id.rl_create_right_select_department));
        tap(tick("稽查一中队").findViewById(R.id.iv_dialog_close));
        tap(edit.findViewById(R.id.rl_create_right_select_post));
        // Picking 科长 gives roleId role-j-2, and only the department confirmed earlier is sent.
        pick("科长");
        tap(edit.findViewById(R.id.preservation));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("role-j-2", field("staff-j-8", "staff", "staffId", "roleId"));
        assertEquals("dep-j-2,", field("staff-j-8", "staff", "staffId", "depIds"));
        // The list reloads under the new name, and the details show the new department.
        back(staff);
        SeeStaffActivity see = openRow(staff, "周强强");
        assertEquals("综合科", text(see, R.id.text_no_department));
    }

    @Test
    public void editKeepsThePostWhenThePostPickerIsClosedUnconfirmed() {
        StaffManagementActivity staff = openStaff();
        EditStaffActivity edit = openEdit(staff, "吴刚");
        tap(edit.findViewById(R.id.rl_create_right_select_post));
        // 科长 is ticked but the picker is closed with the X, so the earlier roleId role-j-3 is
        // kept.
        tap(tick("科长").findViewById(R.id.iv_dialog_close));
        tap(edit.findViewById(R.id.preservation));
        waitFor(edit::isFinishing);
        assertEquals("role-j-3", field("staff-j-9", "staff", "staffId", "roleId"));
    }

    @Test
    public void idPhotoGoesUpThroughOssAndShows() throws Exception {
        StaffManagementActivity staff = openStaff();
        UploadDocumentsActivity upload = openPhoto(staff, "冯涛");
        tap(upload.findViewById(R.id.submit));
        // Submitting with no photo is refused with a toast.
        assertEquals("请上传证件照", lastToast());
        tap(upload.findViewById(R.id.photo_layout));
        // A cancelled picture picker must leave the photo area enabled for another try.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(upload.findViewById(R.id.photo_layout).isEnabled());
        Thread.sleep(800); // the gallery opens once in 800 ms
        tap(upload.findViewById(R.id.photo_layout));
        // The picker is opened again, and its intent is kept to answer with a picked file.
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("idphoto", ".jpg");
        // These bytes are written to a temporary file and later compared with what the stored URL
        // serves.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 7, (byte) 0xFF, (byte) 0xD9};
        Files.write(file.toPath(), bytes);
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getPath());
        picked.setMimeType("image/jpeg");
        // The picked file is handed back through PictureSelector's own result intent format.
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // upload_again becomes visible once the photo has been uploaded.
        waitFor(() -> upload.findViewById(R.id.upload_again).getVisibility() == View.VISIBLE);
        tap(upload.findViewById(R.id.submit));
        waitFor(upload::isFinishing);
        assertEquals("添加成功", lastToast());

        // The photo URL stored for this staff member must serve exactly the bytes that were
        // written.
        String url = field("staff-j-11", "staff", "staffId", "staffPhoto");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        back(staff);
        // After back the list row carries the same photo URL.
        waitFor(() -> url.equals(item(staff, row(staff, "冯涛")).getStaffPhoto()));
        UploadDocumentsActivity view = openPhoto(staff, "冯涛");
        // With a photo stored, the photo screen opens as 查看证件照 and receives the URL in its intent.
        assertEquals("查看证件照", ((CommonTitleBar) view.findViewById(R.id.titlebar)).getLeftTextView().getText().toString());
        assertEquals(url, view.getIntent().getStringExtra("url"));
    }
}
