/*
 * Drives the app end to end inside one Robolectric test. It starts StandInServer on a data folder,
 * grants every permission the manifest requests, and launches the launcher activity. It then
 * follows the chain of activities each one starts, for up to ten hops. follow builds and shows one
 * activity, advances real and looper time together, taps through any dialog, and stops once a new
 * start is queued or the activity finishes. printTree dumps the visible view tree with ids, bounds
 * and text, the last screen can also be drawn to a PNG, and the server's request log is printed at
 * the end.
 */
package com.norvetra.lanviria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The run behind {@link Start}; its name keeps Surefire from taking it for a test. It runs on a phone of 360x640 dp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void run() throws Exception {
        // Falls back to a folder named data in the working directory when neither the property nor
        // Start's argument gives one.
        String data = System.getProperty("lanviria.data", "data");
        // try-with-resources closes the server when the walk ends, even when an activity throws.
        try (StandInServer server = StandInServer.start(new File(data))) {
            System.out.println("server stand-in at " + server.url() + " answering from " + new File(data).getAbsolutePath());
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // A person starting the app allows the permissions it asks for.
            String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Granting before the launch means permission checks in the first activity already
            // pass, so no permission prompt stops the walk.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            // The launch intent names the manifest's launcher activity with an explicit component,
            // which follow needs in order to load the class.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = follow(launch);
            // Ten hops at most, so two activities that keep starting each other still end the
            // loop.
            for (int step = 0; step < 10 && activity != null; step++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Intents without a component name no class of the app, so follow could not build
                // them; they are logged and taken off the queue until an explicit one comes up.
                while (next != null && next.getComponent() == null) {
                    System.out.println("-- the app hands Android an intent that no screen of its own takes: " + next);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // Nothing further was started, so the current activity is the last screen.
                if (next == null) {
                    break;
                }
                Activity started = follow(next);
                // A class that cannot be loaded ends the walk, and the activity before it stays
                // the one printed.
                if (started == null) {
                    break;
                }
                activity = started;
            }
            // This is null only when the launcher activity itself could not be loaded.
            if (activity != null) {
                print(activity);
                String png = System.getProperty("lanviria.png");
                if (png != null) {
                    View decor = activity.getWindow().getDecorView();
                    // The decor view has a size because follow made the activity visible and ran
                    // the looper; createBitmap rejects a zero width or height.
                    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                    decor.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(png)) {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("screen written to " + png);
                }
            }
            // Printed after the walk, so the log covers every screen that was passed through.
            System.out.println("requests the app sent: " + server.requests());
        }
    }

    /** Starts the activity an intent names and lets it run; answers a dialog it shows as a user would. */
    private Activity follow(Intent intent) throws Exception {
        // Callers pass only intents that have a component; run filters the others out before
        // calling.
        String name = intent.getComponent().getClassName();
        Class<?> type;
        try {
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("cannot start " + name + ": the class is not built");
            return null;
        }
        System.out.println("== " + name);
        // setup takes the activity through create, start, post-create and resume and attaches it
        // to a window, as a real launch would, so layout and clicks work.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().visible();
        Activity activity = controller.get();
        // The app's requests and timers run on real threads: let real and looper time pass together.
        for (int i = 0; i < 200; i++) {
            // Each of the 200 rounds takes 50 ms, which gives a screen up to 10 s. The sleep lets
            // background threads deliver their results, and idleFor then runs whatever they posted
            // plus any delayed runnables that fall due within those 50 ms of looper time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getLatestDialog returns the last dialog created even after it is dismissed, so the
            // isShowing check keeps a closed dialog from being pressed again in every round.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                printTree(dialog.getWindow().getDecorView(), "  ");
                press(dialog);
            }
            // peek leaves the intent in the queue, so run can still take it with
            // getNextStartedActivity.
            if (shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing()) {
                break;
            }
        }
        // Prints the screen an activity showed as it handed over to the next one; run prints the
        // final screen itself.
        if (shadowOf(activity).peekNextStartedActivity() != null) {
            print(activity);
        }
        return activity;
    }

    /** Taps the dialog's confirming button, as a person would to go on. */
    private void press(Dialog dialog) {
        System.out.println("-- tap the dialog's button");
        View button = null;
        // Both the support AlertDialog and the framework AlertDialog are checked, because either
        // class may be the one shown.
        if (dialog instanceof AlertDialog) {
            button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (dialog instanceof android.app.AlertDialog) {
            button = ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        // When there is no positive button, or it is hidden (for example in a custom layout), the
        // first visible clickable text view in layout order is tapped instead.
        if (button == null || !button.isShown()) {
            button = firstClickable(dialog.getWindow().getDecorView());
        }
        if (button != null) {
            button.performClick();
        }
        // Runs the work the click posted, such as a dismissal, before follow looks at the dialog
        // again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, in child order, for the first shown TextView that has a click
     * listener; Button extends TextView, so buttons count too. Returns null when there is none.
     */
    private View firstClickable(View view) {
        if (view instanceof TextView && view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(Activity activity) {
        System.out.println("-- screen of " + activity.getClass().getName());
        printTree(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints one line for each visible view, indented by depth: the simple class name, the id's
     * resource entry name (or the raw number when it has none), the position relative to the
     * parent, the size in pixels, and any text. At this xhdpi configuration a view 360 dp wide
     * reads 720 px. A view that is invisible or gone is skipped together with its whole subtree.
     */
    static void printTree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
