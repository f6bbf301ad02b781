package com.example.administrator.yszsmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.im.JWebSocketClientService;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.OssServiceUtils;
import com.example.administrator.yszsmanage.utils.SPUtils;

import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/**
 * Starts the backend replacement for each test class and points the app at it (yszs.server), and
 * moves through the app as Android would: the next started activity is created and shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    private static ServiceController<JWebSocketClientService> socketService;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("yszs.server", server.url());
        System.setProperty("yszs.socket", server.chat.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Plays the parts of the host that Robolectric leaves to the test: a fresh process (the app's
     * static preferences cache, OSS client, re-login dialog flag and the click guards are reset) and the chat
     * service, bound and started as Android would.
     */
    @Before
    public void freshProcess() throws Exception {
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field oss = OssServiceUtils.class.getDeclaredField("oss");
        oss.setAccessible(true);
        oss.set(null, null);
        AppApplication.IS_DIALOG = 0;
        for (Class<?> guard : new Class<?>[]{ButtonUtlis.class, DoubleUtils.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        socketService = Robolectric.buildService(JWebSocketClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), socketService.get().onBind(null));
    }

    /**
     * Ends the process: replies still under way land first (else they run in the next test's set-up, before its
     * Application exists), then the chat service stops, and the in-app broadcasts go with the screens that took them.
     */
    @After
    public void endProcess() throws Exception {
        awaitAnswers();
        socketService.destroy();
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /** Creates, starts and resumes an activity from its intent, then runs the services it started. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            if (s.getComponent() != null && s.getComponent().getClassName().equals(JWebSocketClientService.class.getName())) {
                socketService.withIntent(s).startCommand(0, 0);
            }
        }
        return activity;
    }

    /** Builds the screen again from its saved state, as Android does when it ended the process while the screen was left open. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T restore(T old) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(old, state);
        return (T) Robolectric.buildActivity(old.getClass(), old.getIntent()).setup(state).get();
    }

    /** Opens the activity that {@code from} started last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, with time passing, until the condition holds (answers come from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits, as a user waits for a screen to fill, until every answer asked for so far has come and
     * been handled: screens read what their taps need (a stage, a shop's type) from answers that show
     * nothing, or that come after their buttons show.
     */
    protected static void awaitAnswers() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Waits until {@code from} starts another activity, and opens it. */
    protected static Activity awaitNext(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Logs in as the seeded supervisor and taps a home-menu entry by its name, as a user would. */
    protected static Activity openMenu(String name) {
        Activity main = SessionTest.logIn(SessionTest.toLogin(), "jianguan01", "Aa123456");
        ShadowLooper.idleMainLooper();
        View item = withText(main.getWindow().getDecorView(), name);
        if (item == null) throw new AssertionError("no menu entry " + name);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        return follow(main);
    }

    /** Drags a finger up over the view by dy pixels (negative) or down (positive). */
    protected static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    /** The text that the activity's text view shows. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first visible text view under v that shows exactly this text, or null. */
    protected static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts of the last toast shown (the app's toasts carry their own views). */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return String.join(" ", texts(t.getView()));
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
