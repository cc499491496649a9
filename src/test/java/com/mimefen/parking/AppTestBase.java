/*
 * Shared Robolectric harness. Before each test it starts and resets the local backend server and
 * re-initialises the app utilities. It also clears singleton state that would otherwise carry over
 * between tests in one JVM. After each test it drains the main looper and forgets the home screen.
 * Tests drive screens through launch, follow and backToMain, which take the intents an activity
 * started and run the target's lifecycle. idle and waitUntil advance the main looper alongside
 * real time, so asynchronous network callbacks get delivered.
 */
package com.mimefen.parking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.pay.Pay;
import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.utilscode.util.AppInitializer;
import com.mimefen.parking.ui.MainActivity;
import android.widget.EditText;

import static org.junit.Assert.fail;

/** Runs the app's screens in Robolectric against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    @Before
    public void startBackend() {
        // The server is reset before every test, so tests do not depend on the order in which they
        // run.
        server = BackendServer.start(AppConfig.PORT);
        server.reset();
        // each test has a new Application: point the utils at it, as the app's start does
        AppInitializer.getInstance().init();
        // the user lets the map locate them (else the permission screen comes up first)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // a new process: no trip yet, unpaid billing, no lock in reach, and the file provider's
        // roots read anew (the singletons and caches outlive a test in this JVM)
        TripManager.getInstance().setTrip(null);
        TripManager.getInstance().setListener(null);
        Pay.setTestPaid(false);
        BleConnector.setLockAnswers(false);
        try {
            // sCache is a private static map in FileProvider, so it can only be emptied through
            // reflection. If the field is missing, setup fails with an AssertionError instead of
            // running against stale roots.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void settle() {
        // Lets work still queued by the test run for 100 ms. mainController is then cleared, so
        // the next test's startMain or login builds a new home screen.
        idle(100);
        mainController = null;
    }

    /** Runs the main looper (and its clock) for at least ms milliseconds of real and of looper time. */
    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Both limits must be passed: run counts looper time in 10 ms steps, and end bounds wall
        // time. Example: idle(50) makes at least five steps and lasts at least 50 ms of real time,
        // which gives background threads time to post their results.
        long run = 0;
        do {
            step();
            run += 10;
        } while (run < ms || System.currentTimeMillis() < end);
    }

    private static void step() {
        // Each step advances the main looper's clock by 10 ms, which runs due messages and delayed
        // runnables. It then sleeps 10 ms so that work on other threads can progress.
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        // The 10 s limit is wall time. Each check follows one step, so the condition is tested
        // roughly every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step();
            try {
                // Only Boolean.TRUE ends the wait. A false, a null or an exception, such as a view
                // that is not there yet, all count as not ready.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not yet
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        // setup() runs create, start, postCreate and resume, and makes the window visible. The
        // short idle then lets posted startup work run.
        T activity = controller.setup().get();
        idle(50);
        return activity;
    }

    /** The activity the given one started last, launched for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started intent can be
        // followed only once. A null or mismatched intent fails with that intent in the message.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return launch(type, next);
    }

    /** The running home screen (singleTask: later intents for it arrive through onNewIntent). */
    protected static ActivityController<MainActivity> mainController;

    /** Starts MainActivity as the launcher does on a second start, and lets the map settle. */
    protected static MainActivity startMain() {
        // Builds a new controller on each call. The static field lets backToMain drive this same
        // instance later.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        return mainController.get();
    }

    /** Hands the intent that {@code from} started for MainActivity to the running one, as singleTask does. */
    protected static MainActivity backToMain(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            fail("expected MainActivity to start, got " + next);
        }
        // the home screen went to the background when the other screen came up, and comes back now
        mainController.pause().stop();
        mainController.newIntent(next);
        mainController.restart().resume();
        idle(300);
        return mainController.get();
    }

    /** Logs in through the drawer header and LoginActivity; returns the home screen. */
    protected static MainActivity login(String phone, String password) {
        // Reuses the running home screen if the test has already started one; otherwise it starts
        // one.
        MainActivity main = mainController == null ? startMain() : mainController.get();
        main.findViewById(R.id.im_user_status).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Uses peek, not get, so that backToMain can still take the intent LoginActivity started.
        waitUntil("login", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return backToMain(login);
    }

    /** Turns the guide to its last page and taps the button that shows there. */
    protected static void leaveGuide(ViewPager pages) {
        // Jumps straight to the last page. The idle lets the pager lay out that page and show its
        // button.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        idle(50);
        View goToMain = null;
        // The pager's children are all the laid-out pages, not only the current one, so the
        // visible goToMain is searched for among all of them. Every page must contain that id, and
        // if none shows it, the click throws.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.goToMain);
            if (button.getVisibility() == View.VISIBLE) {
                goToMain = button;
            }
        }
        goToMain.performClick();
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Returns null when no toast has been shown yet.
        return text == null ? null : text.toString();
    }

    /** Every shown text of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is invisible or gone skips its whole subtree, so the text of its children is
        // never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView, so typed input appears in the list too. Empty texts are dropped.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
