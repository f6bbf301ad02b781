/*
 * Drives the app end to end under Robolectric against the fake server inherited from AppTestBase.
 * Each test logs in through SessionTest, taps through real screens and then checks the outcome in
 * both places it lands: the server's stored rows, read through row, and local state such as
 * SPUtils keys or LitePal tables. Screen hand-offs are followed with follow or awaitNext, and
 * every asynchronous step is awaited with waitFor. The helpers click, tap, tapRow and pick idle
 * the main looper or wait before acting, so queued UI work has run and each tap is seen as a
 * separate user action.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.yszsmanage.activity.AccountSecurityActivity;
import com.example.administrator.yszsmanage.activity.AboutActivity;
import com.example.administrator.yszsmanage.activity.BindingActivity;
import com.example.administrator.yszsmanage.activity.MembershipRightsActivity;
import com.example.administrator.yszsmanage.activity.NotYetOpenActivity;
import com.example.administrator.yszsmanage.activity.PaymentCenterActivity;
import com.example.administrator.yszsmanage.activity.PurchaseMemberRecordActivity;
import com.example.administrator.yszsmanage.activity.RetrievePasswordActivity;
import com.example.administrator.yszsmanage.activity.VideoActivity;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.activity.CertificatePhotoActivity;
import com.example.administrator.yszsmanage.activity.IdentityProveActivity;
import com.example.administrator.yszsmanage.activity.IdentityProveTwoActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.MessageDetailsActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/** To-dos and messages, personal tab, VideoActivity. */
public class PersonalTest extends AppTestBase {

    /**
     * Starts at the login screen from SessionTest.toLogin and returns whatever activity
     * SessionTest.logIn ends on for these credentials.
     */
    private static Activity main(String user, String password) {
        return SessionTest.logIn(SessionTest.toLogin(), user, password);
    }

    /**
     * Looks up one stored row on the fake server by a key column; tests also compare the result
     * with null to prove a row was deleted.
     */
    private static JsonObject row(String table, String key, String value) {
        return server.find(table, key, value);
    }

    /** Taps a view as a user would: the nearest clickable view at or above it. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop climbs parents until it reaches a view with a click listener, so a TextView
        // inside a clickable row or button fires that container's handler.
        v.performClick();
    }

    /** Taps the list row showing this text. */
    private static void tapRow(ListView list, String text) {
        // Waits first because the list fills asynchronously, then looks the row up again, since
        // the index is only known once the row exists.
        waitFor(() -> rowOf(list, text) >= 0);
        int i = rowOf(list, text);
        // getChildAt counts only the laid-out children, so the adapter position is the first
        // visible position plus that index; for example, child 2 with position 5 first on screen
        // is item 7.
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
    }

    private static int rowOf(ListView list, String text) {
        // Running pending main-looper work first lets a fresh adapter update lay out its children
        // before they are counted; -1 means no visible row holds the text.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return i;
        }
        return -1;
    }

    @Test
    public void toDosAreApprovedOrRejectedAndMessagesRead() {
        Activity main = main("jianguan01", "Aa123456");
        click(main, R.id.i_favor);
        ListView todos = main.findViewById(R.id.lv_to_do);
        // The supervisor's to-do tab lists pending requests; opening one leads to the details
        // screen, where approval is given.
        tapRow(todos, "李四申请加入食品安全科");
        Activity details = follow(main);
        assertTrue(details instanceof MessageDetailsActivity);
        waitFor(() -> withText(details.getWindow().getDecorView(), "人员入职申请") != null);
        tap(withText(details.getWindow().getDecorView(), "同意"));
        waitFor(details::isFinishing);
        // Approving must close the details screen and leave the server's message both marked done
        // and with a positive result.
        assertEquals("DONE", row("messages", "messageReciveId", "n-msg-1").get("actionStatus").getAsString());
        assertEquals("Y", row("messages", "messageReciveId", "n-msg-1").get("actionResult").getAsString());

        View second = todos.getChildAt(rowOf(todos, "王五申请绑定执法记录仪"));
        tap(withText(second, "驳回"));
        // Submitting the reject dialog with an empty reason must be refused with a toast before
        // the reason is typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        assertEquals("请输入驳回理由", lastToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_correction)).setText("材料不全");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        // Once rejected, the row stays in the list but is relabelled, which is what this wait
        // detects.
        waitFor(() -> rowOf(todos, "已驳回") >= 0);
        assertEquals("材料不全", row("messages", "messageReciveId", "n-msg-2").get("reasonsRefusal").getAsString());

        tap(withText(main.findViewById(R.id.magic_indicator), "消息"));
        // The messages page is the second child of the view pager and reuses the lv_to_do id, so
        // it is found inside that page rather than on the whole activity.
        ListView news = ((ViewGroup) main.findViewById(R.id.vp_viewpager)).getChildAt(1).findViewById(R.id.lv_to_do);
        tapRow(news, "本周五进行系统维护");
        Activity message = follow(main);
        waitFor(() -> withText(message.getWindow().getDecorView(), "消息详情") != null);
        // Opening a message marks only that one read on the server; the next assertion shows the
        // others stay new until the read-all action.
        waitFor(() -> "READ".equals(row("messages", "messageReciveId", "n-msg-3").get("status").getAsString()));
        assertEquals("NEW", row("messages", "messageReciveId", "n-msg-4").get("status").getAsString());
        click(main, R.id.tv_all_read);
        waitFor(() -> "READ".equals(row("messages", "messageReciveId", "n-msg-4").get("status").getAsString()));
        // The test expects this message to remain NEW even after read-all.
        assertEquals("NEW", row("messages", "messageReciveId", "n-msg-5").get("status").getAsString());
    }

    private static String code(String phone) {
        // The code request reaches the server asynchronously, so this waits for the server to
        // store a code for the number before reading it.
        waitFor(() -> row("verifyCodes", "bindMobileNo", phone) != null);
        return row("verifyCodes", "bindMobileNo", phone).get("code").getAsString();
    }

    /** Clicks as a user would, one tap after another (ButterKnife drops a click in the same frame). */
    private static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens a row of the account-security screen, reached from the personal tab. */
    private static Activity security(Activity main, int row) {
        // Opens account security from the personal tab, taps the given row there and returns the
        // screen that row starts.
        click(main, R.id.security_layout);
        Activity security = follow(main);
        assertTrue(security instanceof AccountSecurityActivity);
        security.findViewById(row).performClick();
        return follow(security);
    }

    @Test
    public void phoneAndPasswordChangeWithCodeOrOldPassword() {
        Activity main = main("jianguan02", "Dd123456");
        Activity phone = security(main, R.id.tv_phone);
        assertEquals("138****0011", ((TextView) phone.findViewById(R.id.phone)).getText().toString());
        click(phone, R.id.replace_phone);
        Activity replace = follow(phone);
        type(replace, R.id.edit_phone, "13711110011");
        click(replace, R.id.get_verification);
        waitFor(() -> "获取成功,请查收".equals(lastToast()));
        String code = code("13711110011");
        // Enters a code that surely differs from the real one: if the server's code is 000000,
        // 111111 is typed, otherwise 000000, so the submit must fail.
        type(replace, R.id.edit_verification, "000000".equals(code) ? "111111" : "000000");
        click(replace, R.id.submit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        type(replace, R.id.edit_verification, code);
        click(replace, R.id.submit);
        waitFor(replace::isFinishing);
        assertEquals("13711110011", row("users", "user_id", "u-n-1").get("bindMobileNo").getAsString());
        // A successful change must update both the server's user row and the cached phone held in
        // SPUtils.
        assertEquals("13711110011", SPUtils.getInstance().getString("PHONE"));

        Activity select = security(main, R.id.tv_password);
        click(select, R.id.password_modification_layout);
        Activity byOld = follow(select);
        type(byOld, R.id.edit_verification, "Xx999999");
        type(byOld, R.id.edit_password, "Gg123456");
        // A repeat that differs from the new password is rejected locally, before the old password
        // is sent, so this toast is synchronous.
        type(byOld, R.id.edit_repeat, "Gg1234567");
        click(byOld, R.id.confirm);
        assertEquals("密码不一致", lastToast());
        type(byOld, R.id.edit_repeat, "Gg123456");
        click(byOld, R.id.confirm);
        waitFor(() -> "原密码错误".equals(lastToast()));
        type(byOld, R.id.edit_verification, "Dd123456");
        click(byOld, R.id.confirm);
        // Changing the password starts another activity, expected to be the login screen; logging
        // in again with the new password proves the change took effect.
        waitFor(() -> shadowOf(byOld).peekNextStartedActivity() != null);
        main = SessionTest.logIn((LoginActivity) follow(byOld), "jianguan02", "Gg123456");

        select = security(main, R.id.tv_password);
        click(select, R.id.validation_modification_layout);
        Activity byCode = follow(select);
        // The code-based change reuses the code stored for the phone bound earlier in this test.
        type(byCode, R.id.edit_verification, code("13711110011"));
        type(byCode, R.id.edit_password, "Hh123456");
        type(byCode, R.id.edit_repeat, "Hh123456");
        click(byCode, R.id.confirm);
        waitFor(() -> shadowOf(byCode).peekNextStartedActivity() != null);
        // The fake server keeps passwords as given, so the new one can be compared directly.
        assertEquals("Hh123456", row("users", "user_id", "u-n-1").get("password").getAsString());
        assertTrue(SessionTest.logIn((LoginActivity) follow(byCode), "jianguan02", "Hh123456") instanceof MainActivity);
    }

    @Test
    public void accountIsCancelledByPasswordOrCode() {
        Activity cancel = security(main("jianguan03", "Ee123456"), R.id.tv_cancel_account);
        // Going on without a chosen cancellation reason must only raise a toast.
        click(cancel, R.id.understand);
        assertEquals("请选择注销原因", lastToast());
        // The second reason option is the one later stored as the cancellation description checked
        // below.
        click(cancel, R.id.select_two);
        click(cancel, R.id.understand);
        Activity how = follow(cancel);
        click(how, R.id.password_logout_layout);
        Activity byPassword = follow(how);
        type(byPassword, R.id.edit_password, "wrong1");
        click(byPassword, R.id.confirm);
        waitFor(() -> "密码错误".equals(lastToast()));
        type(byPassword, R.id.edit_password, "Ee123456");
        click(byPassword, R.id.confirm);
        // Cancelling deletes the user's row on the server, so this waits for the lookup to come
        // back null.
        waitFor(() -> row("users", "user_id", "u-n-2") == null);
        assertEquals("工作调动", row("cancellations", "userId", "u-n-2").get("description").getAsString());

        Activity main = SessionTest.logIn((LoginActivity) awaitNext(byPassword), "jianguan04", "Ff123456");
        cancel = security(main, R.id.tv_cancel_account);
        // Choosing the fifth option together with typed text stores the typed text as the
        // description instead.
        click(cancel, R.id.select_five);
        type(cancel, R.id.edit_reason, "不再从事监管工作");
        click(cancel, R.id.understand);
        how = follow(cancel);
        click(how, R.id.validation_logout_layout);
        Activity byCode = follow(how);
        type(byCode, R.id.edit_verification, code("13800000013"));
        click(byCode, R.id.confirm);
        waitFor(() -> row("users", "user_id", "u-n-3") == null);
        assertEquals("不再从事监管工作", row("cancellations", "userId", "u-n-3").get("description").getAsString());
        LoginActivity login = (LoginActivity) awaitNext(byCode);
        type(login, R.id.ed_register_phone, "jianguan04");
        type(login, R.id.ed_register_pwd, "Ff123456");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.bt_login);
        // A cancelled account can no longer log in, so the login screen reports a wrong username
        // or password.
        waitFor(() -> lastToast().contains("用户名或密码错误"));
    }

    /**
     * Taps a button that opens the picture picker and hands its result back, as the gallery would. The
     * picker ignores a tap within 0.8 s of the last, quicker than a user picks. Returns the picked file.
     */
    static File pick(Activity a, View button) {
        try {
            // The sleep keeps this tap more than 0.8 s after any earlier one, so the picker does
            // not drop it.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        button.performClick();
        // The button opens the picker with a request for a result; that intent is kept so the
        // reply can be delivered to the request that asked for it.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Also takes the same intent off the queue of plainly started activities, so that queue no
        // longer holds the picker.
        shadowOf(a).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        File file;
        try {
            // A small temporary file stands in for the picked image; its path is all the
            // LocalMedia entry carries.
            file = File.createTempFile("picked", ".jpg");
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
            media.setPath(file.getPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Delivers RESULT_OK with the picked media list packed the way PictureSelector packs its
        // own results, as the gallery's reply would.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        return file;
    }

    @Test
    public void certifiedUserChangesAvatarAndSeesCertificate() {
        Activity main = main("jianguan01", "Aa123456");
        click(main, R.id.center_layout);
        Activity center = follow(main);
        // The certification label arrives after a server request, so the test waits for it before
        // reading the name beside it.
        waitFor(() -> "已认证".equals(text(center, R.id.name_registration)));
        assertEquals("张监管", text(center, R.id.name));
        click(center, R.id.heard_layout);
        // Tapping the avatar row opens a dialog; its camera button is the one that starts the
        // picker.
        pick(center, ShadowDialog.getLatestDialog().findViewById(R.id.add_camera));
        waitFor(() -> !SPUtils.getInstance().getString("USER_HEARD").isEmpty());
        assertTrue(SPUtils.getInstance().getString("USER_HEARD").startsWith(server.url() + "/yszs/"));
        // After upload, the avatar URL points under the server's /yszs/ path and is saved both in
        // SPUtils and in the user's logo column.
        assertEquals(SPUtils.getInstance().getString("USER_HEARD"), row("users", "user_id", "u-fsda-1").get("logo").getAsString());

        click(center, R.id.registration_layout);
        Activity proved = follow(center);
        assertTrue(proved instanceof IdentityProveTwoActivity);
        // The certified-user screen fills its fields from the server, so the validity period is
        // awaited before the name is read.
        waitFor(() -> "2015.03.01 - 2035.03.01".equals(text(proved, R.id.real_term_validity)));
        assertEquals("张监管", text(proved, R.id.real_name));
        click(proved, R.id.rv_certificate_information);
        Activity info = follow(proved);
        waitFor(() -> "身份证".equals(text(info, R.id.certificates_type)));
        assertEquals("北京市公安局东城分局", text(info, R.id.lssue_office));
        click(proved, R.id.rv_id_photo);
        assertTrue(follow(proved) instanceof CertificatePhotoActivity);
    }

    @Test
    public void uncertifiedUserProvesIdentityFromIdCardPhotos() {
        Activity main = main("jianguan05", "Gg123456");
        click(main, R.id.center_layout);
        Activity center = follow(main);
        // The screen stores the certification flag in SPUtils after loading; 0 here is what shows
        // the unregistered label.
        waitFor(() -> "0".equals(SPUtils.getInstance().getString("ISCERTIFICATION")));
        assertEquals("未登记", text(center, R.id.name_registration));
        click(center, R.id.registration_layout);
        Activity prove = follow(center);
        assertTrue(prove instanceof IdentityProveActivity);
        click(prove, R.id.submit);
        // Submitting before both ID card photos are picked is refused at once with a toast.
        assertEquals("请上传身份证正反面照片", lastToast());
        pick(prove, prove.findViewById(R.id.rv_positive));
        // After each photo upload, fields are filled in from the card: the front gives the ID
        // number and the back gives the expiry date.
        waitFor(() -> "110101199002020021".equals(text(prove, R.id.real_number)));
        pick(prove, prove.findViewById(R.id.rv_other_side));
        waitFor(() -> "2038-05-05".equals(text(prove, R.id.term_of_validity)));
        type(prove, R.id.real_name, "周建管");
        click(prove, R.id.submit);
        // The typed name is checked on the server against the card's ID number, so a mismatch
        // comes back as an asynchronous toast.
        waitFor(() -> "姓名与身份证号不一致".equals(lastToast()));
        type(prove, R.id.real_name, "周监管");
        click(prove, R.id.submit);
        assertTrue(awaitNext(prove) instanceof IdentityProveTwoActivity);
        JsonObject info = row("userInfos", "userId", "u-n-4");
        assertEquals("北京市公安局西城分局", info.get("authority").getAsString());
        // A successful proof stores the issuing authority read from the card and the uploaded
        // back-side photo URL in the user's info row.
        assertTrue(info.get("idCardPhoto2").getAsString().startsWith(server.url() + "/yszs/"));
    }

    @Test
    public void phoneIsBoundFromBindingScreen() {
        Activity main = main("jianguan01", "Aa123456");
        // The binding screen is launched directly with the logged-in session in place rather than
        // reached through the UI.
        Activity binding = launch(BindingActivity.class, new Intent(main, BindingActivity.class));
        type(binding, R.id.ed_register_phone, "13800000002");
        click(binding, R.id.tv_get_verification_code);
        // Requesting a code for a number already bound to another user is refused by the server.
        waitFor(() -> "手机号已经存在".equals(lastToast()));
        // Moves the main looper clock on by 60 seconds so the countdown started by the first
        // request has run out and the code button responds again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        type(binding, R.id.ed_register_phone, "13722220001");
        click(binding, R.id.tv_get_verification_code);
        type(binding, R.id.ed_verification_code, code("13722220001"));
        click(binding, R.id.submit);
        // A successful bind goes on to the main screen and updates both the server row and the
        // cached phone.
        assertTrue(awaitNext(binding) instanceof MainActivity);
        assertEquals("13722220001", row("users", "user_id", "u-fsda-1").get("bindMobileNo").getAsString());
        assertEquals("13722220001", SPUtils.getInstance().getString("PHONE"));
    }

    @Test
    public void retrievePasswordChecksItsForm() {
        Activity retrieve = launch(RetrievePasswordActivity.class, new Intent());
        click(retrieve, R.id.tv_get_verification_code);
        assertEquals("手机号为空！", lastToast());
        type(retrieve, R.id.ed_register_phone, "13800000001");
        click(retrieve, R.id.tv_get_verification_code);
        ShadowLooper.idleMainLooper();
        // A code request on this screen turns the button into a countdown that starts at 60S.
        assertEquals("60S", text(retrieve, R.id.tv_get_verification_code));
        type(retrieve, R.id.ed_verification_code, "123456");
        type(retrieve, R.id.ed_register_pwd, "Kk123456");
        type(retrieve, R.id.ed_confirm_pwd, "Kk654321");
        click(retrieve, R.id.bt_determine);
        // The mismatch between the two passwords is caught locally, before anything is sent.
        assertEquals("两次密码不一致", lastToast());
    }

    @Test
    public void settingsClearCacheAndChatsSetFontSizeAndSendFeedback() throws IOException {
        Activity main = main("jianguan01", "Aa123456");
        // A 4096-byte file in the cache directory makes the shown cache size non-zero, so clearing
        // it must bring it to 0 B.
        Files.write(new File(main.getCacheDir(), "n-cache.tmp").toPath(), new byte[4096]);
        // Saves one chat message through LitePal so clearing chats has a row to remove.
        new MSgBean("mc-n-1", "org-1", "u-m-1", "赵鲜果", "u-fsda-1", "张监管", "TEXT", "SINGLE", "你好", "", "", "", "", "", "").save();
        click(main, R.id.set_layout);
        Activity set = follow(main);
        assertEquals("标椎", text(set, R.id.size));
        float normal = ((TextView) set.findViewById(R.id.size)).getTextSize();
        assertNotEquals("0 B", text(set, R.id.cache));
        click(set, R.id.clear_cache_layout);
        assertEquals("0 B", text(set, R.id.cache));
        click(set, R.id.clear_chat);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        // where() with no conditions selects every row, so zero proves the whole message table was
        // emptied.
        assertEquals(0, LitePal.where().find(MSgBean.class).size());
        click(set, R.id.version_layout);
        assertTrue(follow(set) instanceof AboutActivity);

        click(set, R.id.feedback_layout);
        Activity feedback = follow(set);
        click(feedback, R.id.feedback_submit);
        assertEquals("反馈内容为空！", lastToast());
        RecyclerView pictures = feedback.findViewById(R.id.feedback_rcview);
        pick(feedback, pictures.getChildAt(0).findViewById(R.id.iv_pic));
        // The page counter shows 1 once the picked image has been added to the feedback list.
        waitFor(() -> "1".equals(text(feedback, R.id.text_page)));
        type(feedback, R.id.ed_correction, "巡查记录导出很方便");
        click(feedback, R.id.feedback_submit);
        waitFor(feedback::isFinishing);
        JsonObject stored = row("feedback", "content", "巡查记录导出很方便");
        // The stored feedback carries the user's bound phone and name taken from the session, not
        // typed on the form.
        assertEquals(row("users", "user_id", "u-fsda-1").get("bindMobileNo"), stored.get("tel"));
        assertEquals("张监管", stored.get("nameCn").getAsString());
        assertTrue(stored.getAsJsonArray("photoList").get(0).getAsJsonObject().get("url").getAsString().startsWith(server.url() + "/yszs/"));
        // Runs feedbacks 2 to 4 after the first; with the daily limit of three the fourth is
        // refused, and the test expects the screen to close even then.
        for (int i = 2; i <= 4; i++) {
            click(set, R.id.feedback_layout);
            Activity again = follow(set);
            type(again, R.id.ed_correction, "第" + i + "次反馈");
            click(again, R.id.feedback_submit);
            waitFor(again::isFinishing);
        }
        assertEquals("今日已反馈三次,请明日再试", lastToast());
        // The refused feedback must not reach the server.
        assertNull(row("feedback", "content", "第4次反馈"));

        click(set, R.id.font_size_layout);
        Activity size = follow(set);
        SeekBar bar = size.findViewById(R.id.seekBar);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself, as
        // a finished drag would.
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ((CommonTitleBar) size.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // The title bar's right text applies the size, and confirming the dialog stores themeType
        // 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        assertEquals(1, SPUtils.getInstance().getInt("themeType", 0));
        click(main, R.id.set_layout);
        Activity large = follow(main);
        assertEquals("大", text(large, R.id.size));
        // Large text is expected to be 20/15 of the standard size, within half a pixel; a 30 px
        // standard label would become 40 px.
        assertEquals(normal * 20 / 15, ((TextView) large.findViewById(R.id.size)).getTextSize(), 0.5f);
    }

    @Test
    public void membershipAndPaymentScreensShowWhatTheyHold() {
        Activity main = main("jianguan01", "Aa123456");
        click(main, R.id.rl_membership_rights);
        // On this build both membership and payment entries on the personal tab lead to the
        // not-yet-open screen, so the real screens are launched directly below.
        assertTrue(follow(main) instanceof NotYetOpenActivity);
        click(main, R.id.rl_payment_center);
        assertTrue(follow(main) instanceof NotYetOpenActivity);

        Activity rights = launch(MembershipRightsActivity.class, new Intent());
        assertEquals(7, ((RecyclerView) rights.findViewById(R.id.rv_member_level)).getAdapter().getItemCount());
        click(rights, R.id.tv_equity_details);
        Activity equity = follow(rights);
        assertEquals("溯小源", text(equity, R.id.tv_equity_law_name));
        Activity records = launch(PurchaseMemberRecordActivity.class, new Intent());
        // The purchase record list's third item is the annual VIP opening entry.
        assertEquals("VIP会员年卡开通", ((ListView) records.findViewById(R.id.related_list)).getAdapter().getItem(2));
        Activity payment = launch(PaymentCenterActivity.class, new Intent());
        click(payment, R.id.rl_money_symbol);
        Dialog intro = ShadowDialog.getLatestDialog();
        // The intro dialog's close button must dismiss it.
        intro.findViewById(R.id.is_coerce).performClick();
        assertFalse(intro.isShowing());
    }

    @Test
    public void videoPlaysALocalFile() throws IOException {
        File clip = File.createTempFile("clip", ".mp4");
        Activity video = launch(VideoActivity.class, new Intent().putExtra("video", Uri.fromFile(clip).toString()));
        VideoView view = video.findViewById(R.id.videoView);
        // The video URI comes from the video extra, and the view is expected to be already
        // started.
        assertEquals(Uri.fromFile(clip).toString(), shadowOf(view).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }
}
