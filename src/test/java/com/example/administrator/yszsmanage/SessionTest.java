/*
 * Covers entry into and exit from the app: startApp launches the launcher and follows it to the
 * screen it opens next, toLogin stores both first-run flags so the launcher goes straight to
 * login, and logIn fills the form and waits for the next screen. QueryTest reuses these static
 * helpers for its own logins. Each test checks the values the app keeps in SPUtils after a step,
 * and some edit the server's data before logging in. find searches a view tree depth-first for the
 * first view of a class.
 */
package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.example.administrator.yszsmanage.activity.BootPageActivity;
import com.example.administrator.yszsmanage.activity.JurisdictionActivity;
import com.example.administrator.yszsmanage.activity.LaunchPageHomeActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.SetActivity;
import com.example.administrator.yszsmanage.activity.WorkOrderSummaryActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** First run, log in, log out and forced re-login. */
public class SessionTest extends AppTestBase {

    /** From the launcher through the splash timer to the screen the app opens next. */
    static Activity startApp() {
        // follow gives the activity the launcher starts, and awaitNext gives the one that activity
        // starts in its turn.
        Activity home = launch(LaunchPageHomeActivity.class, new Intent());
        return awaitNext(follow(home));
    }

    /** The launcher after a first run: consent given, so the login screen. */
    static LoginActivity toLogin() {
        // Both flags are set to "1", the values the first-run test shows the app storing after the
        // guide and the consent, so both screens are skipped.
        SPUtils.getInstance().put("Bootpage", "1");
        SPUtils.getInstance().put("AGREEMENT", "1");
        return (LoginActivity) startApp();
    }

    /**
     * Fills in account and password, ticks the agreement (without which login only shows a toast)
     * and taps login, returning the screen the app opens next.
     */
    static Activity logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.ed_register_phone)).setText(user);
        ((EditText) login.findViewById(R.id.ed_register_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        return awaitNext(login);
    }

    @Test
    public void firstRunShowsGuideThenConsentThenLogin() {
        // With no flags stored, the first start must land on the guide pages.
        Activity boot = startApp();
        assertTrue(boot instanceof BootPageActivity);
        ViewPager pager = find(boot.getWindow().getDecorView(), ViewPager.class);
        waitFor(() -> pager.getAdapter() != null); // the guide pages come with the advert answer
        assertEquals(3, pager.getAdapter().getCount());
        View ok = boot.findViewById(R.id.id_ok);
        // Only the third and last guide page shows the button that ends the guide.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals("1", SPUtils.getInstance().getString("Bootpage"));

        Activity consent = follow(boot);
        assertTrue(consent instanceof JurisdictionActivity);
        // The consent screen shows a dialog, and confirming it stores AGREEMENT before the login
        // screen opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_comfirm).performClick();
        assertEquals("1", SPUtils.getInstance().getString("AGREEMENT"));
        assertTrue(follow(consent) instanceof LoginActivity);

        // Once both flags are stored, a fresh start goes straight to login.
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void supervisorLogsInToTheHomeMenu() {
        // a menu entry may come without a children array
        server.db.getAsJsonObject("menus").getAsJsonArray("fsda").get(1).getAsJsonObject().remove("children");
        Activity main = logIn(toLogin(), "jianguan01", "Aa123456");
        assertTrue(main instanceof MainActivity);
        SPUtils sp = SPUtils.getInstance();
        // A supervisor login stores the user, account type, organisation and department, and marks
        // the session logged in.
        assertEquals("u-fsda-1", sp.getString("USER_ID"));
        assertEquals("FSDA", sp.getString("ACCOUNT_TYPE"));
        assertEquals("org-1", sp.getString("ORG_ID"));
        assertEquals("dep-1", sp.getString("DEP_ID"));
        assertTrue(sp.getBoolean("LOGIN_TYPE"));
        // The menu reaches MainActivity as a serializable list extra on its intent.
        List<?> menu = (List<?>) main.getIntent().getSerializableExtra("listobj");
        assertEquals(8, menu.size());
        // After restore the menu must show again, and the department name is stored later, so it
        // is awaited.
        Activity restored = restore(main);
        waitFor(() -> withText(restored.getWindow().getDecorView(), "企业查询") != null);
        waitFor(() -> "食品安全科".equals(sp.getString("DEP_NAME")));
        // started again while logged in, the launch page builds the same menu
        Activity again = startApp();
        assertEquals(8, ((List<?>) again.getIntent().getSerializableExtra("listobj")).size());
    }

    @Test
    public void platformAccountGoesToWorkOrders() {
        // an advert may come without its content
        server.table("adverts").get(0).getAsJsonObject().remove("tbAdvertContent");
        assertTrue(logIn(toLogin(), "pingtai01", "Bb123456") instanceof WorkOrderSummaryActivity);
        assertTrue(SPUtils.getInstance().getBoolean("LOGIN_TYPE"));
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = toLogin();
        ((EditText) login.findViewById(R.id.ed_register_phone)).setText("jianguan01");
        ((EditText) login.findViewById(R.id.ed_register_pwd)).setText("wrong");
        login.findViewById(R.id.bt_login).performClick();
        // The agreement check comes first: the toast appears even though the password is wrong.
        assertTrue(lastToast().contains("请勾选同意"));

        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.ed_register_phone)).setText("");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(lastToast().contains("账号不能为空"));

        ((EditText) login.findViewById(R.id.ed_register_phone)).setText("jianguan01");
        login.findViewById(R.id.bt_login).performClick();
        // The wrong password is refused by the server, so its toast is awaited rather than read at
        // once.
        waitFor(() -> lastToast().contains("用户名或密码错误"));
        ((EditText) login.findViewById(R.id.ed_register_phone)).setText("wangfang01");
        ((EditText) login.findViewById(R.id.ed_register_pwd)).setText("Ee123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> lastToast().contains("账号已冻结"));
        // After every refusal no screen was started and the token stays empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
    }

    @Test
    public void logOutFromSettings() {
        Activity main = logIn(toLogin(), "jianguan01", "Aa123456");
        main.findViewById(R.id.set_layout).performClick();
        Activity set = follow(main);
        assertTrue(set instanceof SetActivity);
        set.findViewById(R.id.exit_login).performClick();
        // bt_two confirms the logout dialog, which clears LOGIN_TYPE and returns to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_two).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("LOGIN_TYPE"));
        assertTrue(follow(set) instanceof LoginActivity);
    }

    @Test
    public void expiredTokenAsksToLogInAgain() {
        // Stores a logged-in supervisor session whose token is "expired", with both first-run
        // flags set.
        SPUtils sp = SPUtils.getInstance();
        sp.put("Bootpage", "1");
        sp.put("AGREEMENT", "1");
        sp.put("LOGIN_TYPE", true);
        sp.put("ACCOUNT_TYPE", "FSDA");
        sp.put("TOKEN", "expired");
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        // The home screen opens first; LOGIN_TYPE is cleared only once a request is refused.
        waitFor(() -> !sp.getBoolean("LOGIN_TYPE"));
        // Every shown dialog is scanned and bt_login is clicked in each one that has it.
        for (Object d : ShadowDialog.getShownDialogs()) {
            View relogin = ((Dialog) d).findViewById(R.id.bt_login);
            if (relogin != null) relogin.performClick();
        }
        assertTrue(follow(main) instanceof LoginActivity);
    }

    /**
     * Returns v itself when it matches, otherwise the first match among its children in order, or
     * null when the tree holds none.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
