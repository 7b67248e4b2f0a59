package com.teldatia.clinician.screens.patient;

import static com.teldatia.clinician.SignedInClinician.idleUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.sahttp.SyncWithServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Finds what a screen or dialog shows by its text, as a user reads it, for the patient care screen
 * tests.
 */
public final class Screen {
    private Screen() {
    }

    public static View root(Activity activity) {
        // The decor view spans the whole window, action bar included, so text anywhere on screen
        // is found.
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last, once one is showing. */
    public static View dialog() throws InterruptedException {
        // The latest dialog may already be dismissed, so the wait also needs it to be showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The shown text view under the view whose text contains the text, or null. Text fields are
     * passed over: they hold what is being typed, not what the screen shows.
     */
    public static TextView withText(View view, String text) {
        // EditText is a TextView, so it has to be ruled out before the TextView check.
        if (view instanceof EditText) {
            return null;
        }
        if (view instanceof TextView) {
            // Hidden views never match. The search is depth-first and returns the first match in
            // child order.
            return view.isShown() && ((TextView) view).getText().toString().contains(text) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return withText(root(activity), text) != null;
    }

    /** Waits until the view shows the text, then returns the text view. */
    public static TextView waitFor(View root, String text) throws InterruptedException {
        idleUntil(() -> withText(root, text) != null);
        // Searched again after the wait, and the view found then is returned.
        return withText(root, text);
    }

    public static TextView waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(root(activity), text);
    }

    /** Touches the first shown view with the text, as a finger does (Finger.tap). */
    public static void tap(View root, String text) throws InterruptedException {
        Finger.tap(waitFor(root, text));
    }

    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(root(activity), text);
    }

    /** Taps the view with the id under the root, once it is there. */
    public static void tap(View root, int id) throws InterruptedException {
        // The view must be both present and shown before the tap.
        idleUntil(() -> root.findViewById(id) != null && root.findViewById(id).isShown());
        Finger.tap(root.findViewById(id));
    }

    /** The text of the dialog shown last, title, message and views, once one is showing. */
    public static String dialogText() throws InterruptedException {
        StringBuilder text = new StringBuilder();
        // Depth-first, one line per shown text view. Unlike withText, text fields are included
        // here.
        collect(dialog(), text);
        return text.toString();
    }

    /** Runs the app's background sync, which brings the patients' logs into the db, to its end. */
    public static void syncWithServer() throws InterruptedException {
        // Unlike the change-summary test's sync, this one does not stop a running sync first.
        Application app = (Application) RuntimeEnvironment.getApplication();
        boolean[] synced = new boolean[1];
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int steps) {
                synced[0] = true;
            }

            @Override
            public void syncedStepCount(int steps) {
            }
        });
        idleUntil(() -> synced[0]);
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
