package com.renratra.pnlclass.pnlclass_student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renratra.pnlclass.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as Android would: starts the stand-in server and points the
 * app at it, launches activities from intents (the launcher's first), follows the activities
 * that a screen starts, waits for answers on the main looper, and reads what a screen shows.
 */
public final class AppDriver {
    /**
     * Every launched activity in launch order, finished ones included, since nothing is removed.
     */
    public final List<Activity> screens = new ArrayList<>();
    private final boolean print;

    public AppDriver(boolean print) {
        this.print = print;
    }

    /**
     * Both are 0 until the first start; after that they hold the ports that start returned, so
     * later starts ask for the same ports.
     */
    private static int port, chatPort;

    /**
     * Starts the stand-in server with a fresh store and sets the app's server and chat settings.
     * The app reads the settings once, so later calls restart the server on the same ports. It
     * also creates utilcode's provider, as a device does at process start (Robolectric creates
     * manifest providers only when they are asked for); the provider hands the library the
     * application.
     */
    public static String server() {
        // This must run before the new server starts, so that no late reply from the last test
        // reaches this one.
        dropRepliesOfTheTestBefore();
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        try {
            String base = StubServer.start(port, chatPort);
            port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
            chatPort = Integer.parseInt(StubServer.chatUrl().replaceAll(".*:(\\d+)/chat$", "$1"));
            System.setProperty("pnlclass.server", base);
            System.setProperty("pnlclass.chat", StubServer.chatUrl());
            return base;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's HTTP client and its main-looper delivery outlive a test in the same JVM: a reply
     * still on its way when a test ended would reach that test's screens in the next one. Waits
     * (up to 10 s) for the calls in flight to end, then drops their deliveries.
     */
    private static void dropRepliesOfTheTestBefore() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // After 10 s the wait stops even with calls still running; those calls can still deliver
        // later.
        long end = System.currentTimeMillis() + 10_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Clears everything queued on the delivery handler, not only the replies.
        com.lzy.okgo.OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        Application app = app();
        // null when the manifest has no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public Activity launch(Intent intent) {
        try {
            // The intent must name a component; an implicit intent fails here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume; idle then runs what those posted.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            idle();
            screens.add(c.get());
            show(c.get());
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that any launched screen started, or null. */
    public Intent nextStarted() {
        // Newest screen first, then starts made through the application context.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Intent next = shadowOf(screens.get(i)).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return shadowOf(app()).getNextStartedActivity();
    }

    private Intent pending;

    /** Whether a screen has started an activity that is not launched yet. */
    public boolean pending() {
        // Robolectric's getNextStartedActivity takes the intent out of its queue, so it is kept
        // here until follow launches it.
        if (pending == null) {
            pending = nextStarted();
        }
        return pending != null;
    }

    /** Waits (up to 10 s, running the main looper) until an activity is started, and launches it. */
    public Activity follow() {
        waitFor(this::pending);
        Intent next = pending;
        // Cleared so the next follow waits for a new start.
        pending = null;
        return launch(next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the server arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            // The condition is checked before the time limit, so one that holds on the last round
            // still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advancing the looper clock 100 ms runs delayed posts; the short sleep lets server
            // and client threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about a second, so that answers in flight arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // Each round sleeps at least 20 ms, so there are at most about 50 rounds, moving the
        // looper clock at most about 5 s.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog shown last, if it is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked; an older one still showing under it gives null here.
        return d != null && d.isShowing() ? d : null;
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = v instanceof EditText ? ((EditText) v).getText() : ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                // Texts are trimmed, blank ones skipped, and line breaks turned into spaces:
                // "A\nB" becomes "A B".
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first visible view whose text is the given one. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match after trimming; depth-first, so the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the app tells the user this text: in a toast, a dialog, or the toast-like view that
     * the app's ToastUtils lays over a screen.
     */
    public boolean told(String text) {
        Dialog d = dialog();
        // && binds tighter than ||, so the toast is checked even when no dialog is showing.
        if (d != null && d.getWindow() != null && texts(d.getWindow().getDecorView()).contains(text)
                || text.equals(toast())) {
            return true;
        }
        // Screens that have already finished are searched too.
        for (Activity a : screens) {
            if (texts(a.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Signs in as a user does: launches the app from the launcher intent, agrees to the privacy
     * terms (once), types the phone and password on the sign-in screen, picks the first business
     * when several come back, and answers the screen that comes after (HomeActivity).
     */
    public Activity signIn(String phone, String password) {
        launch(launcherIntent());
        Dialog consent = dialog();
        // Without a consent dialog (terms already agreed to) the launcher screen goes straight on.
        if (consent != null && consent.findViewById(R.id.sureBtn) != null) {
            consent.findViewById(R.id.sureBtn).performClick();
        }
        Activity login = follow();
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // One business signs in at once; several are listed to pick from.
        androidx.recyclerview.widget.RecyclerView businesses = login.findViewById(R.id.businessRv);
        // Done when either the next screen was started or the business list has rows.
        waitFor(() -> pending() || businesses.isShown() && businesses.getChildCount() > 0);
        show(login);
        // Nothing started means the list is showing; its first row is picked.
        if (!pending()) {
            businesses.getChildAt(0).performClick();
        }
        return follow();
    }

    /**
     * Ends a test's screens for the next test of the same JVM: EventBus is one object there, so
     * the screens and their fragments leave it (as onDestroy would have them do).
     */
    public void close() {
        for (Activity a : screens) {
            // Fragments are registered on their own, so each one leaves EventBus too.
            org.simple.eventbus.EventBus.getDefault().unregister(a);
            if (a instanceof androidx.fragment.app.FragmentActivity) {
                for (androidx.fragment.app.Fragment f
                        : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    org.simple.eventbus.EventBus.getDefault().unregister(f);
                }
            }
        }
    }

    /** Prints a screen: its activity and visible texts, and a dialog over it. */
    public void show(Activity a) {
        // Without print nothing is written.
        if (!print) {
            return;
        }
        System.out.println("SCREEN " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            System.out.println("  DIALOG: " + texts(d.getWindow().getDecorView()));
        }
    }
}
