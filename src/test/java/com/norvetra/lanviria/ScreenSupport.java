package com.norvetra.lanviria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.SplashActivity;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.server.StandInServer;
import com.norvetra.ui.customview.ArticleWebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests of shares, learning and video do on a screen: wait for the app, find rows, read what it sent. */
final class ScreenSupport {
    /**
     * Size of the server's request log at the last mark; static, so it carries over between tests
     * in the same JVM and is 0 before any mark.
     */
    private static int marked;

    private ScreenSupport() {
    }

    /** Requests sent before this call don't count for {@link #sent} and {@link #waitFor}. */
    static void mark() throws IOException {
        // TestServer.start() gives the shared server whose request log is counted.
        marked = TestServer.start().requests().size();
    }

    /** Marks the requests so far and logs angler 7 in, in Guangzhou: where the job tests of shares, learning and video start. */
    static void logIn() throws IOException {
        mark();
        User user = new User();
        user.userId = "7";
        user.authkey = "key7";
        user.userName = "angler";
        DataModel.getInstance().setUser(user);
        DataModel.getInstance().setCity(CityDao.getInstance().getCity("广州市"));
    }

    /**
     * A later start of the app: as in a new process, the app, the IM and the customer-service clients hold no user in memory;
     * the application and the splash start again, so they have only what an earlier start left in the app's storage.
     */
    static void startAgain() throws ReflectiveOperationException, InterruptedException {
        // Clears the private currentUser field on both client singletons by reflection; a client
        // without that field throws NoSuchFieldException.
        for (Object client : new Object[]{EMClient.getInstance(), ChatClient.getInstance()}) {
            Field session = client.getClass().getDeclaredField("currentUser");
            session.setAccessible(true);
            session.set(client, null);
        }
        DataModel.getInstance().setUser(null);
        // Runs the application's onCreate again after the user was dropped, so it starts from what
        // is kept in storage.
        RuntimeEnvironment.getApplication().onCreate();
        // Mode 0 is private; commit writes synchronously, so the flag is stored before the splash
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("hdy_config_sp", 0).edit()
                .putBoolean("HAS_SHOW_PERMISSION_TIPS_KEY", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Passes only once the restart has restored a user from storage, and fails after the
        // ten-second limit otherwise.
        waitUntil(() -> DataModel.getInstance().getUser() != null);
    }

    /** A person allows the camera, microphone and storage when the recorder and pickers ask. */
    static void allowCameraAndStorage() {
        // Grants on the shadow application, so the app's permission checks see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The requests to the route (path ending) sent since the last {@link #mark()}. */
    static List<StandInServer.Request> sent(String route) {
        try {
            List<StandInServer.Request> all = TestServer.start().requests();
            List<StandInServer.Request> found = new ArrayList<>();
            // Math.min keeps the window valid when the log holds fewer requests than were marked,
            // giving an empty list instead of an exception.
            for (StandInServer.Request request : all.subList(Math.min(marked, all.size()), all.size())) {
                // A suffix match: a route "add" also matches every path ending in "add".
                if (request.path.endsWith(route)) {
                    found.add(request);
                }
            }
            return found;
        } catch (IOException e) {
            // Wrapped unchecked so sent can be called inside waitUntil's BooleanSupplier lambda.
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to send a request to the route; returns the requests to it since the last mark. */
    static List<StandInServer.Request> waitFor(String route) throws InterruptedException {
        waitUntil(() -> !sent(route).isEmpty());
        // Calls sent again, so requests that arrived after the check are included too.
        return sent(route);
    }

    /** Lets real time (the app's request threads) and the main looper run together until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms of real time for background threads, then runs 20 ms of
        // main-looper time for posted work; after ten seconds the condition is checked once more
        // and the assertion fails if it still does not hold.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets the app run a little (for checks that something did not happen). */
    static void idle() throws InterruptedException {
        // Ten rounds give about 200 ms of real and looper time, with no condition to stop early.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Whether the screen shows a view with this text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether a shown TextView under the view holds the text. */
    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Taps the row that shows this text: the nearest view, from the text up, that takes clicks. */
    static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row that shows this text in a window of its own (a dialog's or pop-up's view). */
    static void tapRow(View window, String text) {
        View view = find(window, text);
        // Climbs from the text to the nearest ancestor with a click listener; at the top the
        // parent is not a View, so the view becomes null and the assertion fails.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("no tappable row shows " + text, view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        // isShown is false if the view or any ancestor is not visible, so hidden subtrees are
        // never searched.
        if (!view.isShown()) {
            return null;
        }
        // Matches the whole text exactly, depth first; the first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The page of an ArticleWebView has been laid out: on a device the web engine reports a content height and the
     * view tells its listener; Robolectric's WebView has no engine, so the test tells the listener.
     */
    static void pageLoaded(WebView web) throws Exception {
        // Reads the private listener and calls it directly; the screen must have set it already,
        // or the call throws NullPointerException.
        Field field = ArticleWebView.class.getDeclaredField("loadFinishListener");
        field.setAccessible(true);
        ((ArticleWebView.OnLoadFinishListener) field.get(web)).onLoadFinish();
    }

    /** Presses the confirming button of the dialog on screen. */
    static void confirmDialog() throws InterruptedException {
        // Takes the dialog Robolectric last saw shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        // Handles framework and support AlertDialogs; any other kind of dialog throws
        // ClassCastException.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Lets the button's handlers and any requests they start run before the test goes on.
        idle();
    }
}
