package com.teldatia.clinician.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHealthcareMemberAsk;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.linking.LinkInviteAcceptOrReject;
import com.teldatia.clinician.screens.lock.LockScreen;
import com.teldatia.clinician.screens.main.UpgradeInfoAfterLockout;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingActivity;
import com.teldatia.clinician.screens.unitedhealthcare.UnitedHealthcareMemberDetails;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

/**
 * Base of every signed-in clinician screen: the app's lock screen, screen-visit analytics, sync
 * and modal-action broadcasts, the patient bar, transitions and the shared failure dialogs.
 */
public abstract class RRBaseActivity extends AppCompatActivity {
    /**
     * Only the member ask flow is started with this code. onActivityResult reports back to the app
     * for this code only.
     */
    private static final int REQUEST_CODE_MODAL_ACTION = 9601;

    protected Application app;

    private boolean mIgnoreLockScreen = false;
    private boolean mPopupsOff = false;
    /**
     * True only between an onStart that registered mPopupReceiver and the next onStop. onStop uses
     * it so it never unregisters a receiver that was not registered, which would throw.
     */
    private boolean mPopupsRegistered = false;

    /**
     * Reports finished syncs to the screen, and runs the sync that a silent push asks for.
     */
    private final BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // doSync shares this receiver with the sync success broadcast. Returning here keeps a
            // sync request from being reported as a finished sync.
            if ("com.teldatia.clinician.doSync".equals(intent.getAction())) {
                app.syncWithServerBackground();
                return;
            }
            // Only the success action reaches this line, so success is always true. Missing counts
            // arrive as 0.
            syncCompleted(true, intent.getIntExtra("patientCount", 0), intent.getIntExtra("syncCount", 0));
        }
    };

    /**
     * Shows the modal actions that the Application broadcasts after asking the server for the next
     * one. Only the screen in front listens, and screens that are themselves modal turn it off.
     */
    private final BroadcastReceiver mPopupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldatia.clinician.onboardPatient".equals(action)) {
                // A missing patientId gives -1. showPatientOnboarding returns without doing
                // anything when no patient has the id.
                showPatientOnboarding(intent.getIntExtra("patientId", -1), intent.getBooleanExtra("locked", false));
            } else if ("com.teldatia.clinician.inviteFromPatient".equals(action)) {
                // Each branch tells the app a modal action has started before showing its screen.
                app.setStartedModalAction();
                Intent invite = new Intent(RRBaseActivity.this, LinkInviteAcceptOrReject.class);
                invite.putExtra("inviteJSON", intent.getStringExtra("inviteJSON"));
                startActivity(invite);
                transitionPushVertical();
            } else if ("com.teldatia.clinician.unitedHealthcareMemberAsk".equals(action)) {
                showUnitedHealthcareMemberAsk(intent.getParcelableExtra("askTask"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so code that super.onCreate runs, such as restoring
        // fragments, can already use app.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter syncFilter = new IntentFilter("com.teldatia.clinician.sync.success");
        syncFilter.addAction("com.teldatia.clinician.doSync");
        // Registered in every onStart and unregistered in every onStop, so only started screens
        // hear about syncs.
        registerAppReceiver(mSyncReceiver, syncFilter);

        // mPopupsOff is read here, so turnOffPopups has to be called before super.onStart to have
        // any effect.
        if (!mPopupsOff) {
            IntentFilter popupFilter = new IntentFilter("com.teldatia.clinician.onboardPatient");
            popupFilter.addAction("com.teldatia.clinician.inviteFromPatient");
            popupFilter.addAction("com.teldatia.clinician.unitedHealthcareMemberAsk");
            registerAppReceiver(mPopupReceiver, popupFilter);
            mPopupsRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart. It must stay unconditional to match.
        unregisterReceiver(mSyncReceiver);
        if (mPopupsRegistered) {
            unregisterReceiver(mPopupReceiver);
            mPopupsRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read before stopActivityTransitionTimer, which clears the "was in background" state.
        boolean lock = !mIgnoreLockScreen && isDeviceRegistered() && app.showLockScreen();
        // Measures the time away from the last pause, so it runs before that pause is forgotten.
        app.incrementAppRater(this);
        app.stopActivityTransitionTimer();
        if (lock) {
            // The lock screen records its own visit, and the patients can't be read until it has
            // the key again.
            startActivity(new Intent(this, LockScreen.class));
            // Returns without starting a screen visit for this screen.
            transitionNone();
            return;
        }
        // Only screens about a patient look the patient up; the others may run before any key
        // exists to open the patients with.
        if (includeActivePatientIdInSessionVisitEvent()) {
            RRAnalytics.startScreenVisit(screenName(), "Oor4jaeb", true);
        } else {
            RRAnalytics.startScreenVisit(screenName(), "Oor4jaeb");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While ignoring, the keys survive a trip to the camera, a picker or the 2FA screen.
        if (!mIgnoreLockScreen) {
            app.startActivityTransitionTimer();
        }
        RRAnalytics.endScreenVisit();
    }

    /**
     * A finished modal flow started by this screen hands back the server's next modal action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MODAL_ACTION) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK can still come back without data. In that case the app is given a null
                // next action.
                NextModalActionResponse next = data == null ? null : data.getParcelableExtra("next_modal_action");
                app.setFinishedModalActionWithNext(next);
            } else {
                // Backing out leaves the question open on the server, so it is asked again later
                // rather than at once.
                app.setFinishedModalActionDelayRecheck(120);
            }
        }
    }

    /**
     * Before the first registration there are no keys to protect, so the lock screen stays away.
     */
    private boolean isDeviceRegistered() {
        // Both the stored device id and the registered flag are needed. An id saved before
        // registration finished does not count.
        return app.conf().getString("device_uuid", null) != null && app.conf().getBoolean("device_registered", false);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 a receiver of the app's own broadcasts has to say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag keeps other apps from sending the app's own broadcasts to this receiver.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Name of the screen in analytics events.
     */
    public String screenName() {
        // Renaming a subclass changes the name its analytics events are recorded under.
        return getClass().getSimpleName();
    }

    /**
     * Screens about one patient return true, so their visits are recorded with that patient.
     */
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return false;
    }

    /**
     * A screen that steps through screens of its own returns false. On a navigation screen this
     * gives the toolbar a back arrow to step back with; pushed screens always have one.
     */
    protected boolean isSingleScreenActivity() {
        return true;
    }

    /**
     * Keeps the lock screen away until clearIgnoreLockScreen, for trips to another app or screen
     * that are part of this screen's work.
     */
    protected void setIgnoreLockScreen() {
        mIgnoreLockScreen = true;
    }

    protected void clearIgnoreLockScreen() {
        mIgnoreLockScreen = false;
    }

    /**
     * Modal screens call this before super.onStart, so no other modal action opens over them.
     */
    protected void turnOffPopups() {
        mPopupsOff = true;
    }

    /**
     * Called on the main thread after each successful sync while this screen is started.
     */
    protected void syncCompleted(boolean success, int patientCount, int syncedCount) {
    }

    /**
     * True once fragment transactions would throw or be lost, e.g. when a reply arrives after the
     * state was saved.
     */
    public boolean isBadStateForFragmentTransaction() {
        // isStateSaved covers the gap after onSaveInstanceState but before onStop, when the
        // activity is neither finishing nor destroyed.
        return isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved();
    }

    /**
     * Shows the dialog unless the window has gone; a failure is recorded instead of crashing.
     */
    protected void safeShowDialog(AlertDialog dialog) {
        // Showing a dialog for a window that has gone throws, for example
        // WindowManager.BadTokenException. The catch turns that into an analytics event.
        try {
            dialog.show();
        } catch (Exception e) {
            RRAnalytics.event(screenName(), "Error", "DialogShowException", "Ahgh3iev", includeActivePatientIdInSessionVisitEvent());
        }
    }

    protected void centerDialogMessage(AlertDialog dialog) {
        // Without a message view, for example before the dialog has been created, this does
        // nothing.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setGravity(Gravity.CENTER);
        }
    }

    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, FailureRetryHandler retryHandler) {
        GenericNetworkFailureDialog.createDialog(this, retryHandler).show();
    }

    /**
     * The server's message is shown when it says more than the generic text would.
     */
    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, String message, FailureRetryHandler retryHandler) {
        GenericNetworkFailureDialog.createDialog(this, message, retryHandler).show();
    }

    protected void genericNetworkFailureWithRetry(FailureRetryHandler retryHandler) {
        // Passes no failure type to the two-argument form.
        genericNetworkFailureWithRetry(null, retryHandler);
    }

    protected void resetTitle(String newTitle) {
        setTitle(newTitle);
        // The action bar is null until setSupportActionBar has run.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(newTitle);
        }
    }

    public void transitionPushHorizontal() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void transitionPopHorizontal() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void transitionPushVertical() {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    public void transitionPopVertical() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    public void transitionNone() {
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    /**
     * Shows the active patient in this screen's patient bar.
     */
    protected void setupPatientToolbar() {
        // The decor view is searched, so the patient bar is found anywhere in the window's layout.
        setupPatientToolbar(this, getWindow().getDecorView());
    }

    protected void refreshPatientBar() {
        setupPatientToolbar();
    }

    protected void hidePatientToolbar() {
        View patientBar = findViewById(R.id.patient_bar_layout);
        if (patientBar != null) {
            patientBar.setVisibility(View.GONE);
        }
    }

    public static void setupPatientToolbar(Context context, View view) {
        Application app = ContextUtil.getApp(context);
        // With no app or no active patient, the bar is left as it is.
        setupPatientToolbar(context, view, app == null ? null : app.getActivePatient());
    }

    /**
     * Fills the patient bar inside view, if it has one: name and app on the patient's colour, in
     * black or white, whichever reads better.
     */
    public static void setupPatientToolbar(Context context, View view, Patient patient) {
        if (view == null || patient == null) {
            return;
        }
        TextView nameText = view.findViewById(R.id.patient_bar_patient_name);
        if (nameText == null) {
            return;
        }
        int colorInt;
        // A null or unparsable colour gives a blue bar. The text then comes out black, because
        // foregroundColorForBackground also fails to parse the colour.
        try {
            colorInt = Color.parseColor(patient.color());
        } catch (Exception e) {
            colorInt = Color.BLUE;
        }
        int foreground = foregroundColorForBackground(patient.color());

        nameText.setText(patient.displayName(context));
        nameText.setTextColor(foreground);
        View colorBar = view.findViewById(R.id.patient_bar_color_bar);
        if (colorBar != null) {
            colorBar.setBackgroundColor(colorInt);
        }
        TextView appText = view.findViewById(R.id.patient_bar_patient_app);
        if (appText != null) {
            appText.setText(patient.getBestAppName(context));
            appText.setTextColor(foreground);
        }
    }

    /**
     * White on dark colours and black on light ones, by weighted luminance (299, 587, 114 per
     * thousand, 128 or less is dark). An unparsable colour gives black.
     */
    public static int foregroundColorForBackground(String backgroundColor) {
        int color;
        try {
            color = Color.parseColor(backgroundColor);
        } catch (Exception e) {
            return Color.BLACK;
        }
        // Integer division truncates. For example, #336699 gives (51*299 + 102*587 + 153*114)/1000
        // = 92565/1000 = 92, so the text is white. For #FFFFFF the result is 255, so the text is
        // black.
        int bright = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return bright <= 128 ? Color.WHITE : Color.BLACK;
    }

    /**
     * Opens the editor for a new message to the patient, about the given log when assocId is one.
     */
    protected void quickWriteMessagePatient(Patient patient, BaseModel.ModelType modelType, int assocId, String quickAbout) {
        new MessageSender(this).quickWriteMessagePatient(patient, modelType, assocId, quickAbout, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(RRBaseActivity.this, R.string.sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> headers) {
                // The typed text lives only in the closed editor, so there is nothing to retry.
                genericNetworkFailureWithRetry(failureType, null);
            }
        });
    }

    /**
     * Explains once that comments reach the patient, then lets the clinician write one.
     */
    protected void infoCommentThenAuthorComment() {
        if (app.conf().getBoolean("shown_comment_info", false)) {
            authorComment();
            return;
        }
        // The flag is saved before the dialog is shown, so the explanation is offered once even if
        // the dialog never appears.
        app.conf().edit().putBoolean("shown_comment_info", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.comment_info_title);
        builder.setMessage(R.string.comment_info_message);
        // Both OK and cancelling go on to authorComment, so the clinician can always write the
        // comment.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> authorComment());
        builder.setOnCancelListener(dialog -> authorComment());
        safeShowDialog(builder.create());
    }

    /**
     * Screens with a comment bar open it here.
     */
    protected void authorComment() {
    }

    /**
     * Lets the throbber take the taps while it shows, so the screen under it can't be used during
     * a request.
     */
    protected void registerThrobber(View throbber) {
        // A clickable view takes the touches, so taps on the throbber don't reach the views under
        // it.
        throbber.setClickable(true);
    }

    private void showPatientOnboarding(int patientId, boolean locked) {
        // An unknown patient starts no modal action.
        if (app.getPatientWithId(patientId) == null) {
            return;
        }
        app.setStartedModalAction();
        Intent intent;
        if (locked) {
            // A patient over the plan's limit gets the upgrade explanation instead.
            intent = new Intent(this, UpgradeInfoAfterLockout.class);
            intent.putExtra("patientId", patientId);
        } else {
            intent = PatientOnboardingActivity.startOnboardingIntent(this, app, patientId);
        }
        startActivity(intent);
        transitionPushVertical();
    }

    private void showUnitedHealthcareMemberAsk(UnitedHealthcareMemberAsk ask) {
        if (ask == null || ask.askTask == null) {
            return;
        }
        app.setStartedModalAction();
        Intent intent = new Intent(this, UnitedHealthcareMemberDetails.class);
        intent.putExtra("patient_member_state", ask.askTask);
        intent.putExtra("screen_copy", ask.screenCopy);
        intent.putExtra("is_from_member_list", false);
        // Started for a result so onActivityResult can tell the app the flow has finished. The
        // invite and onboarding screens use plain startActivity and never report back here.
        startActivityForResult(intent, REQUEST_CODE_MODAL_ACTION);
        transitionPushVertical();
    }
}
