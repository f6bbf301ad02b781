/*
 * Drives the chat and Merchants screens of a logged-in supervisor and checks the address book, the
 * merchants and groups list, linking a supplier found through contacts or a phone number,
 * one-to-one chat, group notices, group settings and invitation records. Most tests start from
 * merchants(), which logs in and taps the Merchants tab, or from openFriend(), which opens a chat
 * from the friends list. Rows are read by drawing each adapter view fresh and joining its texts,
 * so assertions compare what the user would see. The Contacts provider answers the app's contacts
 * query. OtherSide joins the test server's chat socket as another user and collects every frame it
 * receives, so tests can check what the app sent and push replies back. Results are checked on
 * screen and, in most tests, in the server's stored tables or the app's LitePal store.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.yszsmanage.activity.CommunicationDetailsActivity;
import com.example.administrator.yszsmanage.activity.InvitationRecordActivity;
import com.example.administrator.yszsmanage.activity.StaffDetailsActivity;
import com.example.administrator.yszsmanage.activity.StaffMessageActivity;
import com.example.administrator.yszsmanage.fragment.MerchantsLinkFragment;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.sound.AudioRecordButton;
import com.example.administrator.yszsmanage.sound.MediaManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Address book, merchants and groups, linking, one-to-one chat, group notices, invitations. */
public class ChatTest extends AppTestBase {

    /** The user grants what the chat screens ask for (microphone, storage, contacts, own number). */
    @Before
    public void grantPermissions() {
        // Granted before every test because the contacts read, the own-number read, voice
        // recording and the gallery pick below depend on these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in as the seeded supervisor and taps the Merchants tab. */
    static Activity merchants() {
        // Logs in with the supervisor account the test server is filled with; the screen returned
        // is the main one that holds the bottom tabs.
        Activity main = SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        // i_backup is the Merchants tab button; the tab is a fragment inside the same Activity, so
        // that Activity is returned.
        main.findViewById(R.id.i_backup).performClick();
        return main;
    }

    /** The Merchants tab's own view. */
    static View tab(Activity main) {
        // Scans the fragments the support manager currently holds, so call this after merchants()
        // has tapped the tab; if no MerchantsLinkFragment is attached, the loop ends and an
        // AssertionError names the missing tab.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MerchantsLinkFragment) return f.getView();
        }
        throw new AssertionError("no Merchants tab");
    }

    /** Taps the Merchants tab's search button: the screen that finds suppliers and merchants. */
    static Activity searchForSuppliers(Activity main) {
        // SessionTest.find picks an ImageButton inside the tab's own title bar; tapping it starts
        // the supplier search screen, which follow returns.
        SessionTest.find(tab(main).findViewById(R.id.titlebar), ImageButton.class).performClick();
        return follow(main);
    }

    /**
     * The search screens keep their query field in the centre of a CommonTitleBar; the tests type
     * phone numbers into it.
     */
    static EditText searchKey(Activity a) {
        return ((CommonTitleBar) a.findViewById(R.id.titlebar)).getCenterSearchEditText();
    }

    /** The device's contacts, as the test fills them (names and numbers). */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The query ignores the uri, projection, selection and order it is given and returns
            // the same three rows, each with a number column and a display-name column.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            // From these three rows the contacts screen is expected to list two people (see
            // supplierFromContactsIsLinkedThenUnlinked).
            c.addRow(new Object[]{"139 0000 0016", "孙水产"});
            c.addRow(new Object[]{"13900000012", "钱粮油"});
            c.addRow(new Object[]{"95546", "快递"});
            return c;
        }

        // The device's provider does nothing else the app asks for.
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The texts of a list's rows, as the adapter draws them. */
    static List<String> rows(ListView list) {
        // Each row is drawn fresh through getView with no recycled view, and its texts are joined
        // by single spaces; for example, an index letter and a name give "W 王小明".
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        return out;
    }

    /** Taps the row of a list that shows this text. */
    static void tap(ListView list, String text) {
        // Matches by substring, so the first row that contains the text wins; a text found in no
        // row fails with the full row list in the message.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                // The row's own view, its position, and the position again as the id are what
                // performItemClick passes to the list's listener.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    @Test
    public void addressBookLeadsToDepartmentStaffCardDialAndProfile() {
        Activity main = merchants();
        ListView book = main.findViewById(R.id.lv_mechanism);
        // Once loaded, the address book lists four departments, and their order is compared
        // exactly.
        waitFor(() -> book.getCount() == 4);
        assertEquals(List.of("食品安全科", "综合科", "稽查大队", "稽查一中队"), rows(book));
        tap(book, "稽查一中队");
        ListView team = follow(main).findViewById(R.id.lv_staff);
        waitFor(() -> team.getAdapter() != null);
        assertEquals(List.of("W 王小明", "Z 周强"), rows(team));
        tap(book, "综合科"); // a sibling of 稽查大队: its sub-department is not listed here
        ListView office = follow(main).findViewById(R.id.lv_staff);
        waitFor(() -> office.getAdapter() != null);
        assertFalse(rows(office).contains("J 稽查一中队"));

        tap(book, "稽查大队");
        Activity dep = follow(main);
        ListView staff = dep.findViewById(R.id.lv_staff);
        waitFor(() -> staff.getAdapter() != null);
        // The header counts 3 people although the list has four rows: the sub-department 稽查一中队
        // appears among the staff rows but is not counted.
        assertEquals("3位联系人", ((TextView) dep.findViewById(R.id.number)).getText().toString());
        assertEquals(List.of("F 冯涛", "J 稽查一中队", "S 孙莉", "W 王芳"), rows(staff));
        View side = dep.findViewById(R.id.sideBar);
        // A touch-down on the index side bar at x=1 and at 22.5/27 of its height; the assertion
        // expects the list to select position 3, which is W 王芳.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, side.getHeight() * 22.5f / 27, 0));
        assertEquals(3, staff.getSelectedItemPosition());
        ((EditText) dep.findViewById(R.id.edit_search)).setText("sun");
        assertEquals(List.of("S 孙莉"), rows(staff));

        tap(staff, "孙莉");
        StaffDetailsActivity card = (StaffDetailsActivity) follow(dep);
        card.findViewById(R.id.phone_layout).performClick();
        // The phone row opens a dialog; its add_camera button is the one that starts ACTION_DIAL
        // with the staff member's number, with no spaces.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_camera).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000007", dial.getDataString());
        // Runs the main-thread work posted by the dialog before the card's next tap.
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.layout).performClick();
        StaffMessageActivity profile = (StaffMessageActivity) follow(card);
        assertEquals("孙莉", ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void merchantsTabListsLinksAndGroupsAndSearchesThem() {
        Activity main = merchants();
        main.findViewById(R.id.tv_friends).performClick();
        ListView friends = main.findViewById(R.id.lv_friends);
        waitFor(() -> friends.getCount() > 0);
        // Linked merchants are listed before groups; only the first three rows are compared,
        // because the list goes on after them.
        assertEquals(List.of("鲜果超市", "粮油批发部", "城东供货群"), rows(friends).subList(0, 3));
        assertFalse(rows(friends).contains("粮油商户群"));

        ((EditText) main.findViewById(R.id.edit_search)).setText("粮油");
        ListView found = main.findViewById(R.id.lv_query);
        waitFor(() -> found.getCount() == 1);
        assertEquals(List.of("粮油批发部"), rows(found));
        ((EditText) main.findViewById(R.id.edit_search)).setText("");
        tap(friends, "鲜果超市");
        CommunicationDetailsActivity chat = (CommunicationDetailsActivity) follow(main);
        // The chat title shows the contact's name with the shop name in brackets.
        assertEquals("赵鲜果(鲜果超市)", ((TextView) chat.findViewById(R.id.tv_groupOrContactName)).getText().toString());
    }

    @Test
    public void supplierFromContactsIsLinkedThenUnlinked() {
        // Registers Contacts under the contacts authority, so the app's query through the resolver
        // reaches the three rows above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The device's own number; the supplier screen shows it masked, keeping the first three
        // and last four digits, so 13800000001 becomes 138****0001.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("13800000001");
        Activity main = merchants();
        Activity suppliers = searchForSuppliers(main);
        assertEquals("本机号：138****0001", ((TextView) suppliers.findViewById(R.id.tv_my_phone)).getText().toString());
        // This entry opens the screen that lists the device's contacts.
        suppliers.findViewById(R.id.tv_The_official_service).performClick();
        Activity contacts = follow(suppliers);
        ListView people = contacts.findViewById(R.id.lv_supplier);
        waitFor(() -> people.getCount() == 2);
        ((EditText) contacts.findViewById(R.id.filter_edit)).setText("sun");
        assertEquals(1, people.getCount());
        tap(people, "孙水产");
        Activity search = follow(contacts);
        ListView orgs = search.findViewById(R.id.lv_search_merchants);
        waitFor(() -> orgs.getCount() == 1);
        tap(orgs, "水产门市");
        Activity apply = follow(search);
        ((EditText) apply.findViewById(R.id.ed_send_apply_message)).setText("想建立供货关系");
        // The send button is found by its label, not by an id.
        withText(apply.getWindow().getDecorView(), "发送").performClick();
        waitFor(apply::isFinishing);
        assertEquals("添加成功", lastToast());
        // The server stores the new link under the merchant's organisation, together with the
        // application message that was typed.
        assertEquals("想建立供货关系", server.find("merchantsLinks", "frendOrgId", "org-m-3").get("applicationInformation").getAsString());

        // Second half: the same merchant, now found by phone number, opens a screen that offers to
        // unlink it.
        suppliers.findViewById(R.id.tv_phone).performClick();
        Activity again = follow(suppliers);
        searchKey(again).setText("13900000016");
        ListView found = again.findViewById(R.id.lv_search_merchants);
        waitFor(() -> found.getCount() == 1);
        tap(found, "水产门市");
        Activity linked = awaitNext(follow(again));
        withText(linked.getWindow().getDecorView(), "解除关联").performClick();
        // dialog_delete is the confirm button of the unlink dialog; after it, the screen closes
        // and the server's link record is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete).performClick();
        waitFor(linked::isFinishing);
        assertNull(server.find("merchantsLinks", "frendOrgId", "org-m-3"));
    }

    @Test
    public void phoneSearchTellsNumberNobodyHasAndUserWithoutOrganisation() {
        Activity suppliers = searchForSuppliers(merchants());
        suppliers.findViewById(R.id.tv_phone).performClick();
        Activity search = follow(suppliers);
        // 13911112222 belongs to no user, and 13900000013 belongs to a user with no organisation;
        // each case shows its own message on the same screen.
        searchKey(search).setText("13911112222");
        View screen = search.getWindow().getDecorView();
        waitFor(() -> withText(screen, "该用户不存在") != null);
        searchKey(search).setText("13900000013");
        waitFor(() -> withText(screen, "该用户还未创建企业，无法添加") != null);
    }

    /** A second chat client: the other user, connected as userId_orgId; it keeps what it receives. */
    static class OtherSide extends WebSocketClient {
        /**
         * A CopyOnWriteArrayList because onMessage runs on the client's socket thread while the
         * test thread reads the list through got.
         */
        final List<String> received = new CopyOnWriteArrayList<>();

        OtherSide(String account) throws Exception {
            // Connects to the chat server at the path /account, where account is userId_orgId, as
            // in u-m-1_org-m-1; connectBlocking waits for the handshake, so frames sent afterwards
            // can reach this client.
            super(URI.create(server.chat.url() + "/" + account));
            connectBlocking();
        }

        @Override public void onOpen(ServerHandshake handshake) { }
        /**
         * Keeps every incoming text frame in the order it arrived; open, close and error events
         * are ignored.
         */
        @Override public void onMessage(String message) { received.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    @Test
    public void chatShowsHistorySendsOverTheSocketAndKeepsWhatTheOtherSideAnswers() throws Exception {
        // each test is a fresh device: the seeded message may have been handed to an earlier test's
        server.find("friendsChats", "friendsChatId", "fc-m-1").remove("handedOn");
        // Zhao connects before the chat opens, so the frames the app sends to u-m-1 reach this
        // client.
        OtherSide zhao = new OtherSide("u-m-1_org-m-1");
        Activity opened = openFriend("鲜果超市");
        ListView messages = opened.findViewById(R.id.chatmsg_listView);
        View chat = messages.getRootView();
        // The pair's history holds one seeded message, which is drawn as the first row.
        waitFor(() -> messages.getCount() == 1);
        assertTrue(rows(messages).get(0).contains("您好，本周的进货单已上传"));

        ((EditText) chat.findViewById(R.id.et_content)).setText("下午去店里抽检");
        chat.findViewById(R.id.bt).performClick();
        waitFor(() -> messages.getCount() == 2);
        assertTrue(rows(messages).get(1).contains("下午去店里抽检"));
        waitFor(() -> got(zhao, "下午去店里抽检"));
        // Besides forwarding the frame, the server stores the sent message addressed to u-m-1.
        assertEquals("u-m-1", server.find("friendsChats", "chatContont", "下午去店里抽检").get("toUserId").getAsString());

        // A text frame from zhao to the app's user u-fsda-1; the app must show it as a third row
        // and keep it in LitePal.
        zhao.send("{\"fromUserId\":\"u-m-1\",\"orgId\":\"org-m-1\",\"toUserId\":\"u-fsda-1\",\"toUserOrgId\":\"org-1\",\"toUserName\":\"张监管\","
                + "\"chatType\":\"1\",\"messageType\":\"1\",\"chatContont\":\"好的，恭候\",\"chatSource\":\"app\",\"merchantsLinkId\":\"ml-m-3\",\"logo\":\"\"}");
        waitFor(() -> messages.getCount() == 3);
        // Exactly one local copy of the reply: saving the same frame twice would make this count
        // 2.
        assertEquals(1, LitePal.where("chatContont = ? and toUserId = ?", "好的，恭候", "u-m-1").find(MSgBean.class).size());

        // opened again, the chat shows each message once: the history path hands on none already handed on
        ListView again = launch(CommunicationDetailsActivity.class, opened.getIntent()).findViewById(R.id.chatmsg_listView);
        // Waits until the server has answered the history request, then idles the looper so the
        // list is filled from that answer.
        waitFor(() -> HomeTest.answered("/api/kst/friends-chat/findFriendsChatByCon"));
        ShadowLooper.idleMainLooper();
        // Three rows, not six: the history message plus the one sent and the one received, each
        // shown once.
        assertEquals(3, again.getCount());
        zhao.closeBlocking();
    }

    /** From the Merchants tab's friends list into the chat with a linked merchant or a group, once the app's chat socket is open. */
    static Activity openFriend(String name) {
        Activity main = merchants();
        main.findViewById(R.id.tv_friends).performClick();
        ListView friends = main.findViewById(R.id.lv_friends);
        // Waits for the row and also for the app's own socket, which the server registers as
        // u-fsda-1_org-1, so a chat opened now has a live connection.
        waitFor(() -> rows(friends).contains(name) && server.chat.accounts.containsKey("u-fsda-1_org-1"));
        tap(friends, name);
        return follow(main);
    }

    /** Taps the group chat's add button, then an entry of the popup it opens (a second tap a second later). */
    static Activity groupMenu(Activity group, int entry) {
        // Advances the main looper clock by one second before the add button is tapped; the popup
        // it opens is the latest dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        group.findViewById(R.id.iv_im_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return follow(group);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void giveResult(Activity to, Activity finished) {
        // The request intent of a screen started for a result is its own getIntent; the code and
        // data are the ones the finished screen set.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static boolean got(OtherSide side, String text) {
        // A plain substring match over raw frames, so both message text and JSON fragments such as
        // "messageType":"4" can be looked for.
        return side.received.stream().anyMatch(m -> m.contains(text));
    }

    /** The app's connections to its services that are still bound. */
    private static List<ServiceConnection> bound() {
        // Counted before a screen opens and after it is destroyed, to check that the screen's
        // service binding was released.
        return shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
    }

    @Test
    public void ownerSendsANoticeToPickedMembersAndAnAnnouncement() throws Exception {
        OtherSide zhao = new OtherSide("u-m-1_org-m-1");
        Activity group = openFriend("城东供货群");
        ListView items = group.findViewById(R.id.chatmsg_listView);
        waitFor(() -> items.getCount() == 2);
        // Two earlier items, each drawn as its kind, the group name, "发送了" and a timestamp.
        assertEquals(List.of("群通知 城东供货群  发送了 2026-12-13 08:00:00", "群公告 城东供货群  发送了 2026-12-15 08:00:00"), rows(items));

        // The binding count before the notify screen opens; once that screen is destroyed, the
        // count must be back to this number.
        int binds = bound().size();
        Activity notify = groupMenu(group, R.id.ll_notify);
        RecyclerView members = notify.findViewById(R.id.rv_group_members);
        // Tapping the picture of position 0 in the member grid opens the member picker.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic).performClick();
        Activity pick = follow(notify);
        waitFor(() -> ((ListView) pick.findViewById(R.id.lv_supplier)).getCount() == 2);
        ((CheckBox) pick.findViewById(R.id.iv_cb_store)).setChecked(true);
        pick.findViewById(R.id.bt_delete_number).performClick();
        giveResult(notify, pick);
        assertEquals(3, members.getAdapter().getItemCount());
        EditText title = notify.findViewById(R.id.ed_title);
        title.setText("例会通知");
        // A title that already exists is refused: the field is emptied and a toast explains why.
        waitFor(() -> title.getText().length() == 0);
        assertEquals("该通知标题已存在", lastToast());
        title.setText("周五送检");
        ((EditText) notify.findViewById(R.id.ed_content)).setText("请周五上午带样品到所里");
        notify.findViewById(R.id.bt).performClick();
        // Sending finishes the screen at once, before the notice has reached zhao.
        assertTrue(notify.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(notify); // Android ends the finished screen
        assertEquals(binds, bound().size());
        // The notice reaches zhao over the socket and appears in the group chat as the third item.
        waitFor(() -> got(zhao, "请周五上午带样品到所里") && items.getCount() == 3);

        Activity notice = groupMenu(group, R.id.ll_notice);
        EditText text = notice.findViewById(R.id.ed_content);
        // The announcement screen first loads the group's current announcement into the field
        // before it is replaced.
        waitFor(() -> "本周五统一送检".equals(text.getText().toString()));
        text.setText("下周一起停止散装销售");
        notice.findViewById(R.id.bt).performClick();
        assertTrue(notice.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(notice);
        assertEquals(binds, bound().size());
        waitFor(() -> got(zhao, "下周一起停止散装销售") && items.getCount() == 4);
        zhao.closeBlocking();
    }

    @Test
    public void noticeListShowsWhoReadANoticeAndDeletesOne() {
        Activity notify = groupMenu(openFriend("熟食商户群"), R.id.ll_notify);
        ((CommonTitleBar) notify.findViewById(R.id.titlebar)).getRightTextView().performClick();
        Activity list = follow(notify);
        ListView notices = list.findViewById(R.id.selected_list);
        waitFor(() -> notices.getCount() == 2);
        // Each row ends with its delete label, which is stripped before comparing; the newest
        // notice comes first.
        assertEquals(List.of("熟食抽检 下周抽检熟食 2026-12-15 08:00:00", "证照更新 请于月底前更新营业执照 2026-12-14 08:00:00"),
                rows(notices).stream().map(r -> r.replace(" 删除", "")).collect(Collectors.toList()));

        tap(notices, "证照更新");
        Activity details = follow(list);
        // The details screen splits the group: 钱粮油 has not viewed this notice and 赵鲜果 is listed in
        // the member grid.
        waitFor(() -> texts(details.findViewById(R.id.rv_people_not_viewed)).equals(List.of("钱粮油")));
        assertEquals(List.of("赵鲜果"), texts(details.findViewById(R.id.rv_group_members)));

        // The delete button of the first row, 熟食抽检, is tapped in a freshly drawn row view; bt_two
        // in the confirm dialog confirms the delete.
        notices.getAdapter().getView(0, null, notices).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(() -> notices.getCount() == 1);
        assertNull(server.find("friendsChats", "noticeTitle", "熟食抽检"));
    }

    @Test
    public void memberReadsTheLatestNoticeFromTheBannerThenQuitsTheGroup() {
        Activity group = openFriend("市场联络群");
        View banner = group.findViewById(R.id.ll_notice);
        waitFor(banner::isShown);
        assertEquals("群通知", ((TextView) group.findViewById(R.id.tv_notice)).getText().toString());
        banner.performClick();
        Activity details = follow(group);
        assertEquals("节前自查", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        // Opening the details marks the notice read: the server's readBy array for fc-m-4 gains
        // u-fsda-1.
        waitFor(() -> server.find("friendsChats", "friendsChatId", "fc-m-4").getAsJsonArray("readBy").toString().contains("u-fsda-1"));

        group.findViewById(R.id.tv_set_up).performClick();
        Activity setUp = follow(group);
        waitFor(() -> ((RecyclerView) setUp.findViewById(R.id.rv_group_members)).getAdapter().getItemCount() == 3);
        setUp.findViewById(R.id.rl_quit_group_chat).performClick();
        waitFor(setUp::isFinishing);
        // After quitting, the group's member string keeps only zhao, in the form userId&orgId
        // followed by a comma.
        assertEquals("u-m-1&org-m-1,", server.find("friendsGroups", "friendsGroupId", "fg-m-2").get("groupsUserIds").getAsString());
    }

    @Test
    public void ownerRenamesTheGroupAddsAFriendAndDissolvesIt() {
        Activity group = openFriend("蔬菜商户群");
        group.findViewById(R.id.tv_set_up).performClick();
        Activity setUp = follow(group);
        RecyclerView members = setUp.findViewById(R.id.rv_group_members);
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        // Position 2, the last of the three grid items, opens the friend picker.
        members.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_pic).performClick();
        Activity pick = follow(setUp);
        ListView friends = pick.findViewById(R.id.lv_supplier);
        waitFor(() -> friends.getCount() == 2);
        // Only the row that shows 钱粮油 gets its checkbox tapped; both rows are drawn to find it.
        for (int i = 0; i < 2; i++) {
            View row = friends.getAdapter().getView(i, null, friends);
            if (texts(row).contains("钱粮油")) row.findViewById(R.id.cb_check).performClick();
        }
        pick.findViewById(R.id.bt_delete_number).performClick();
        giveResult(setUp, pick);
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        // The picked friend is stored in the group as u-m-2&org-m-2.
        assertTrue(server.find("friendsGroups", "friendsGroupId", "fg-m-5").get("groupsUserIds").getAsString().contains("u-m-2&org-m-2"));
        ((EditText) setUp.findViewById(R.id.ed_group_name)).setText("蔬菜水果群");
        // The rename is saved without any button: setting the text is enough for the server's
        // group name to change.
        waitFor(() -> server.find("friendsGroups", "groupName", "蔬菜水果群") != null);

        setUp.findViewById(R.id.rl_dissolution).performClick();
        // bt_two confirms the dissolve; the screen closes and the group record is removed from the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        waitFor(setUp::isFinishing);
        assertNull(server.find("friendsGroups", "friendsGroupId", "fg-m-5"));
    }

    @Test
    public void invitationRecordsListTheUsersInvitationsAndWhetherEachRegistered() {
        Activity main = SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        // Launched directly with an intent after login, not through a menu.
        Activity records = launch(InvitationRecordActivity.class, new Intent(main, InvitationRecordActivity.class));
        ListView list = records.findViewById(R.id.lv_supplier);
        waitFor(() -> list.getCount() == 2);
        // Each row shows the shop, whether it registered, the person, the phone number and the
        // invitation time.
        assertEquals(List.of("鲜果超市 已注册 赵鲜果  13900000011 邀请时间：2026-11-20 10:00:00",
                "张记面馆 未注册 张面  13900000099 邀请时间：2026-11-25 10:00:00"), rows(list));
    }

    @Test
    public void chatSendsAPictureFromTheGalleryAndAVoiceMessageThatPlaysOnTap() throws Exception {
        OtherSide zhao = new OtherSide("u-m-1_org-m-1");
        Activity chat = openFriend("鲜果超市");
        Thread.sleep(800);
        // The add button starts the picture picker for a result; the test answers that request
        // with one LocalMedia.
        chat.findViewById(R.id.iv_im_add).performClick();
        LocalMedia picture = new LocalMedia();
        File file = File.createTempFile("goods", ".jpg");
        // A few bytes are written so the picked file exists and is not empty.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        picture.setPath(file.getPath());
        picture.setMimeType("image/jpeg");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(picture))));
        // A messageType 2 frame carries the picture, and the frame names the temporary file.
        waitFor(() -> got(zhao, "\"messageType\":\"2\""));
        assertTrue(got(zhao, file.getName()));

        chat.findViewById(R.id.iv_voice).performClick();
        AudioRecordButton record = chat.findViewById(R.id.em_tv_btn);
        // Pressing the record button fixes its output path in the private mFilePath field; the
        // test reads it by reflection and writes that file itself, so there is content to send.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Field output = AudioRecordButton.class.getDeclaredField("mFilePath");
        output.setAccessible(true);
        Files.write(Path.of((String) output.get(record)), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        // Held for more than a second before release; the assertion then expects a messageType 4
        // frame.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> got(zhao, "\"messageType\":\"4\""));

        ListView messages = chat.findViewById(R.id.chatmsg_listView);
        // Waits until the list's last item is the voice message; its chatContont names the source
        // the player will open.
        waitFor(() -> "4".equals(((MSgBean) messages.getAdapter().getItem(messages.getCount() - 1)).getMessageType()));
        MSgBean voice = (MSgBean) messages.getAdapter().getItem(messages.getCount() - 1);
        // ShadowMediaPlayer needs media info registered for that source, here 2000 ms long with no
        // preparation delay, before it can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getChatContont()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        messages.getAdapter().getView(messages.getCount() - 1, null, messages).findViewById(R.id.tv_content).performClick();
        // MediaManager keeps its player in a static field, read with a null target, and that
        // player must be playing after the tap.
        Field player = MediaManager.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(null)).isPlaying());
        zhao.closeBlocking();
    }
}
