/*
 * Drives a fresh install through its first-launch screens to a signed-in clinician on the activity
 * feed, and links patients to that clinician through the app's own request and sync paths.
 * firstLaunchToRegisterAccount resets the server state and starts the backend; signIn carries on
 * from the screen it returns; linkedPatient builds on signIn. Every screen comes from next(),
 * which waits on the main looper for the previous screen to start it, builds it from that intent
 * and records it in screens. fromBar and fromMoreMenu search that list, so they rely on the walk
 * having run first. forgetStartedScreens consumes leftover start intents so a test's own next()
 * calls see only what that test starts.
 */
package com.teldatia.clinician;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.LinkData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;

import org.codehaus.jackson.node.ObjectNode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.State;

/**
 * Test fixture: walks a new clinician through the first launch on the app's own screens (passcode,
 * registration, terms, profile, welcome) against the stand-in backend, leaving the app signed in
 * on the activity feed; and links patients to that clinician. The stand-in server is emptied
 * first.
 */
public final class SignedInClinician {

    /**
     * The walk types these values into the screens and tests compare against them; each PASSCODE
     * character must be a digit 0-9, because it becomes an index into KEYS.
     */
    public static final String PASSCODE = "1357";
    public static final String EMAIL = "clinician@example.org";
    public static final String PASSWORD = "Blue-Kettle-Orbit-42";
    public static final String FIRST_NAME = "Robin";
    public static final String LAST_NAME = "Hale";
    public static final String CLINIC = "Harbour Clinic";
    public static final String PHONE = "555 010 2030";

    /** The screens the walk opened, in order: the last is the activity feed. */
    public static final List<Activity> screens = new ArrayList<>();

    /**
     * Ordered so that the index equals the digit: for '3', digit - '0' is 51 - 48 = 3, which picks
     * R.id.key_3.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    /**
     * The Application that the last full walk ended on, compared by identity, so a walk is reused
     * only within the same Application instance.
     */
    private static Application sSignedIn;

    private SignedInClinician() {
    }

    /** Registers and signs in once per test (Robolectric makes a new Application per test). */
    public static Application signIn() throws Exception {
        // A second call in the same test returns at once; a new test has a new Application, which
        // fails the identity check and walks again.
        Application app = (Application) RuntimeEnvironment.getApplication();
        if (sSignedIn == app) {
            return app;
        }
        Activity register = firstLaunchToRegisterAccount();
        // Answers that the clinician has no account yet, which shows the email and password fields
        // that are filled next.
        click(register, R.id.registeredOpts_no);
        Finger.type(register, R.id.registerEmailAddr, EMAIL);
        Finger.type(register, R.id.registerPassword, PASSWORD);
        click(register, R.id.registerButton);
        // Pressing Register raises a dialog, and the walk goes on only after its positive button
        // is pressed.
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        Activity terms = next(register);
        WebView webView = (WebView) view(terms, R.id.webView);
        // The WebView stand-in loads nothing; report the terms page as loaded, as WebView would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        click(terms, R.id.agreeButton);

        Activity profile1 = next(terms);
        Finger.type(profile1, R.id.firstNameEdit, FIRST_NAME);
        Finger.type(profile1, R.id.lastNameEdit, LAST_NAME);
        Finger.type(profile1, R.id.phoneEdit, PHONE);
        click(profile1, R.id.nextButton);

        Activity profile2 = next(profile1);
        Finger.type(profile2, R.id.clinicNameEdit, CLINIC);
        // Finger.reach runs before setSelection(0), and idle() then lets the main looper run
        // whatever work the selection posted before the next tap.
        Spinner profession = (Spinner) view(profile2, R.id.professionSpinner);
        Finger.reach(profession);
        profession.setSelection(0);
        idle();
        click(profile2, R.id.word2);
        click(profile2, R.id.nextButton);

        Activity done = next(profile2);
        // The last screen may start the feed by itself before its button shows, so the wait ends
        // on either event, and the button is tapped only when nothing has been started yet.
        idleUntil(() -> view(done, R.id.letsGoButton).isShown() || shadowOf(done).peekNextStartedActivity() != null);
        if (shadowOf(done).peekNextStartedActivity() == null) {
            click(done, R.id.letsGoButton);
        }
        Activity feed = next(done);
        // next() accepts any screen, so this check is what makes the walk fail when it ends
        // anywhere other than the feed.
        if (!(feed instanceof ActivityFeed)) {
            throw new AssertionError("Sign-in ended on " + feed.getClass().getName());
        }
        // The walk is recorded as done before leftover start intents, such as a second feed after
        // a sync, are consumed.
        sSignedIn = app;
        forgetStartedScreens(app);
        return app;
    }

    /**
     * A new install on an empty server: launches the app and sets the passcode, returning the
     * RegisterAccount screen it leads to.
     */
    public static Activity firstLaunchToRegisterAccount() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The order matters: the screen list is cleared, the server state is reset, and only then
        // is the backend started for this app, so each first launch begins with no account.
        screens.clear();
        State.reset();
        StandInBackend.start(app);

        // setup() creates, starts and resumes the entry screen; start() records it and runs
        // pending main-looper work.
        Activity entry = start(Robolectric.buildActivity(EntryActivity.class).setup().get());
        Activity passcode = next(entry);
        // The whole passcode is keyed in twice, four taps per round with this PASSCODE, before the
        // next screen is taken.
        for (int round = 0; round < 2; round++) {
            for (char digit : PASSCODE.toCharArray()) {
                click(passcode, KEYS[digit - '0']);
            }
        }

        return next(passcode);
    }

    /**
     * A patient linked to the signed-in clinician: the app sends the invite as InvitePatient does,
     * the patient accepts it on the server, and the app's sync brings the patient into the db. The
     * patient is made the active one.
     */
    public static Patient linkedPatient(String name) throws Exception {
        Application app = signIn();
        String email = name.toLowerCase().replaceAll("[^a-z0-9]+", ".") + "@patients.example.org";

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_name", name);
        params.put("patient_email", email);
        params.put("custom_message", "");
        params.put("send_email", true);
        // Slot 0 marks success and slot 1 marks failure; an array is used because the anonymous
        // delegate can only capture effectively final locals.
        boolean[] sent = new boolean[2];
        new SAHTTPRequest<LinkData>("invite_a_patient", params, app.getCredentials(), new SAHTTPDelegate<LinkData>() {
            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> data) {
                sent[1] = true;
            }

            @Override
            public void requestSuccess(LinkData result, int tag) {
                sent[0] = true;
            }
        }, 0, LinkData.class, app);
        // The wait ends on either callback, so a refusal shows up as the AssertionError below and
        // not as a timeout.
        idleUntil(() -> sent[0] || sent[1]);
        if (!sent[0]) {
            throw new AssertionError("The invite to " + email + " was refused");
        }
        // The patient id that the server returns is what the synced rows are matched against by
        // rrId.
        int patientId = BackendServer.state().patientAcceptsInvite(email, "");

        // A sync that another screen starts meanwhile ends this one early, so it is run again.
        for (int attempt = 0; attempt < 3; attempt++) {
            // A new flag for each attempt, so a callback from an earlier sync cannot end this
            // attempt's wait.
            boolean[] synced = new boolean[1];
            // Any sync already running is stopped before this one starts.
            app.stopSyncWithServer();
            app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                @Override
                public void syncFinished(boolean success, int steps) {
                    synced[0] = true;
                }

                @Override
                public void syncedStepCount(int steps) {
                }
            });
            // The success flag is ignored here; only the scan of the db below decides whether this
            // attempt worked.
            idleUntil(() -> synced[0]);
            // Every patient row is read with the app's crypto key, and the first row whose rrId
            // matches ends the search.
            for (Patient patient : Patient.allPatients(app.db(), app.cryptoKey())) {
                if (patient.rrId() == patientId) {
                    // The patient is made active before leftover start intents are consumed, so
                    // screens that the change starts are dropped as well.
                    app.setActivePatientId(patientId);
                    forgetStartedScreens(app);
                    return patient;
                }
            }
        }
        // Reached only after three syncs in a row have finished without the patient showing up in
        // the db.
        throw new AssertionError("The sync did not bring patient " + patientId + " into the db");
    }

    /**
     * Idles the main looper until the condition holds once the app's background work has ended,
     * for at most 15 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 750 rounds with a 20 ms sleep each give at least 15 s of sleeping before the timeout,
        // plus the time spent idling.
        for (int i = 0; i < 750; i++) {
            idle();
            if (condition.getAsBoolean()) {
                // A condition that holds is checked again after the app's background work has
                // finished, because that work can change the state; the wait ends only if the
                // condition still holds.
                TestApplication.awaitBackgroundWork();
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Timed out waiting");
    }

    /** Drops screens started along the way (e.g. a second feed after a sync), so next() sees a test's own. */
    private static void forgetStartedScreens(Application app) {
        // getNextStartedActivity consumes one start intent per call, and the idle between calls
        // runs posted work that may start more screens, so the loop ends only when nothing is
        // left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
    }

    public static void idle() {
        // Runs every task queued on the main looper at this moment, which includes clicks, posts
        // and callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, then creates, starts and resumes that one. */
    public static Activity next(Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent in place; the getNextStartedActivity call on
        // the next line consumes it.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class name in the intent's component is loaded, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed to the builder so the new screen gets the extras that the previous
        // screen put in it.
        return start(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static Activity start(Activity activity) {
        // Recorded before idling, so fromBar can find this screen even if the work run by idle()
        // starts another one.
        screens.add(activity);
        idle();
        return activity;
    }

    public static View view(Activity activity, int id) {
        // Fails with the resource entry name of the id and the screen's class, not with a null
        // that would surface later.
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id)
                    + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /**
     * Opens an entry of the More menu as a finger does from the last opened screen with a bottom
     * bar (after sign-in, the activity feed): More on the bar, then the entry's row. Returns the
     * screen it opens.
     */
    public static Activity fromMoreMenu(MoreMenuEntry entry) throws Exception {
        // fromBar taps More on the newest recorded screen that has the bar item and returns the
        // MoreMenuActivity it opens.
        Activity more = fromBar(R.id.bar_menu_settings, MoreMenuActivity.class);
        ListView list = (ListView) view(more, R.id.listView);
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Items are compared by identity, so the adapter must hold the same MoreMenuEntry
            // object that is passed in.
            if (list.getAdapter().getItem(position) == entry) {
                Finger.tap(Finger.row(list, position));
                Activity opened = next(more);
                // The onboarding of a newly linked patient may start meanwhile; it is passed over.
                while (opened.getClass().getName().contains(".onboarding.")) {
                    opened = next(more);
                }
                return opened;
            }
        }
        throw new AssertionError(entry + " is not in the More menu");
    }

    /**
     * Taps the item of the bottom bar on the last opened screen that has one, returning the screen
     * of the given class that it opens. A screen that the app starts on its own meanwhile (the
     * onboarding of a newly linked patient) is passed over.
     */
    public static <T extends Activity> T fromBar(int item, Class<T> screen) throws Exception {
        Activity shown = null;
        // Searches from newest to oldest and stops at the first screen whose view tree contains
        // the bar item.
        for (int i = screens.size() - 1; i >= 0 && shown == null; i--) {
            if (screens.get(i).findViewById(item) != null) {
                shown = screens.get(i);
            }
        }
        if (shown == null) {
            throw new AssertionError("No screen with a bottom bar is open");
        }
        // Start intents already queued are consumed first, so the loop below sees only what this
        // tap starts.
        forgetStartedScreens((Application) shown.getApplication());
        click(shown, item);
        Activity opened = null;
        // opened starts out null, so the first isInstance check fails; each next() call consumes
        // and records one started screen until one of the wanted class turns up, and when none
        // does, idleUntil times out.
        while (!screen.isInstance(opened)) {
            opened = next(shown);
        }
        return screen.cast(opened);
    }

    /** Taps the view with the id as a finger does (Finger.tap). */
    public static void click(Activity activity, int id) {
        Finger.tap(view(activity, id));
    }

    /** The title and message of the dialog shown last, one per line. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        // With no dialog shown the result is empty.
        if (dialog == null) {
            return "";
        }
        // The appcompat title, the platform title and the message are looked up in that order, and
        // each one found is added with a newline: a title "Error" and a message "Try again" give
        // "Error\nTry again\n".
        for (int id : new int[] {androidx.appcompat.R.id.alertTitle, android.R.id.title, android.R.id.message}) {
            View v = dialog.findViewById(id);
            if (v instanceof TextView) {
                text.append(((TextView) v).getText()).append('\n');
            }
        }
        return text.toString();
    }

    /** Presses a button of the dialog shown last. */
    public static void answerDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An appcompat AlertDialog is tried first, and any other dialog is cast to the platform
        // AlertDialog; a dialog must be showing, and which is a DialogInterface.BUTTON_* constant.
        if (dialog instanceof AlertDialog) {
            Finger.tap(((AlertDialog) dialog).getButton(which));
        } else {
            Finger.tap(((android.app.AlertDialog) dialog).getButton(which));
        }
        // Runs the work posted by the button's click, such as dismissing the dialog or starting a
        // screen, before the caller goes on.
        idle();
    }
}
