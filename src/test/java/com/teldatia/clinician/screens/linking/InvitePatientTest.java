package com.teldatia.clinician.screens.linking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.TestApplication;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.screens.StartedScreen;

import com.teldatia.clinician.screens.patient.Screen;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.PatientPeek;

/** Job 6: inviting patients from the patient list, and answering the invites patients send. */
@RunWith(RobolectricTestRunner.class)
public class InvitePatientTest {

    /**
     * Address of the invited patient; the form, the confirm dialog and the backend record must all
     * carry it unchanged.
     */
    private static final String BEA = "bea.cole@patients.example.org";

    /** The app choice that the invite form was opened from. */
    private Activity mChoose;

    @Test
    public void invitedPatientWhoAcceptsJoinsThePatientList() throws Exception {
        Application app = SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        InvitePatient invite = openInvite(patients);

        Finger.type(invite, R.id.firstNameEdit, "Bea");
        Finger.type(invite, R.id.emailEdit, BEA);
        Finger.type(invite, R.id.customMessageEdit, "See you on Monday");
        Finger.tap(invite, R.id.inviteRREmailButton);
        // The confirm dialog must show the address typed into the form before the invite is sent.
        assertEquals(BEA, Screen.withText(Screen.dialog(), BEA).getText().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The form closes itself once the send succeeds; the test waits for that before reading
        // the backend.
        SignedInClinician.idleUntil(invite::isFinishing);

        List<ObjectNode> invites = PatientPeek.invites(SignedInClinician.EMAIL);
        assertEquals(1, invites.size());
        // An invite the backend emails starts in the open state with email_sent true; the
        // own-email test below expects false instead.
        assertEquals("open", invites.get(0).get("state").asText());
        assertTrue(invites.get(0).get("email_sent").asBoolean());

        // Hands the form's result back through the app choice before the list is checked for the
        // invite row.
        returnInvite(patients, invite);
        ListView list = patients.findViewById(R.id.listView);
        Screen.waitFor(list, app.getString(R.string.outstanding_invite));
        Screen.waitFor(list, "Bea");

        // The backend plays the patient accepting and returns the new patient's id, which is then
        // used to wait for the local record.
        int patientId = BackendServer.state().patientAcceptsInvite(BEA, "Thanks");
        // Reloads the list so it reads the accepted state from the backend.
        patients.onRefresh();
        Screen.waitFor(list, app.getString(R.string.invite_accepted));
        SignedInClinician.idleUntil(() -> app.getPatientWithId(patientId) != null);
        assertTrue(PatientPeek.linked(patientId, SignedInClinician.EMAIL));
    }

    @Test
    public void inviteSentFromTheCliniciansOwnEmailIsRecorded() throws Exception {
        Application app = SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        InvitePatient invite = openInvite(patients);
        Finger.type(invite, R.id.firstNameEdit, "Bea");
        Finger.type(invite, R.id.emailEdit, BEA);
        Finger.tap(invite, R.id.inviteLocalEmailButton);
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        // The mail app is reached through a chooser, and the actual email intent travels inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivityForResult().intent;
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(BEA, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The email body must contain the clinician's link code from the app config.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(app.conf().getString("link_code", null)));
        // Nothing is recorded on the backend until the clinician confirms that the email went out.
        assertTrue(PatientPeek.invites(SignedInClinician.EMAIL).isEmpty());

        // Back from the mail app, the clinician says the email went out.
        shadowOf(invite).receiveResult(chooser, Activity.RESULT_OK, null);
        Screen.withText(Screen.dialog(), app.getString(R.string.did_you_send_the_email));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        SignedInClinician.idleUntil(invite::isFinishing);
        List<ObjectNode> invites = PatientPeek.invites(SignedInClinician.EMAIL);
        assertEquals(1, invites.size());
        // The clinician sent this one from their own mail, not the backend, so email_sent is
        // false.
        assertFalse(invites.get(0).get("email_sent").asBoolean());
    }

    @Test
    public void inviteNeedsANameAndAValidEmail() throws Exception {
        SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        InvitePatient invite = openInvite(patients);

        // No first name and an address with no domain, so both fields must get errors.
        Finger.type(invite, R.id.emailEdit, "bea.cole@");
        Finger.tap(invite, R.id.inviteRREmailButton);

        assertNotNull(((EditText) invite.findViewById(R.id.emailEdit)).getError());
        assertNotNull(((EditText) invite.findViewById(R.id.firstNameEdit)).getError());
        // No confirm dialog may be showing, and no invite reaches the backend.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PatientPeek.invites(SignedInClinician.EMAIL).isEmpty());
    }

    @Test
    public void inviteToAnAlreadyLinkedPatientIsRefused() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        // Waits until the linked patient is on the list before the form is opened.
        Screen.waitFor(patients, "Ada Lowe");
        InvitePatient invite = openInvite(patients);

        Finger.type(invite, R.id.firstNameEdit, "Ada");
        // The address is upper-cased, so the match against the linked patient must ignore case.
        Finger.type(invite, R.id.emailEdit, patient.email().toUpperCase());
        Finger.tap(invite, R.id.inviteRREmailButton);

        Screen.withText(Screen.dialog(), app.getString(R.string.already_linked));
        // The test expects exactly one invite record on the backend after the refusal.
        assertEquals(1, PatientPeek.invites(SignedInClinician.EMAIL).size());
    }

    @Test
    public void clinicianAcceptsAPatientsInvite() throws Exception {
        Application app = SignedInClinician.signIn();
        // The backend plays a patient sending an invite addressed with the clinician's link code.
        BackendServer.state().patientInvitesClinician(app.conf().getString("link_code", null),
                "Cal Moss", "cal.moss@patients.example.org", "Please link with me");
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        ListView list = patients.findViewById(R.id.listView);
        // The list marks the incoming invite as one to accept or decline.
        Screen.waitFor(list, app.getString(R.string.accept_or_decline_invite));

        ManagePatientsTest.clickRow(list, R.id.primaryTextLabel, "Cal Moss");
        // Tapping the row starts the answer screen for a result, and that intent is used to build
        // it.
        Intent answerIntent = StartedScreen.forResult(patients, LinkInviteAcceptOrReject.class);
        LinkInviteAcceptOrReject answer = Robolectric.buildActivity(LinkInviteAcceptOrReject.class, answerIntent).setup().get();
        Screen.waitFor(answer, "Please link with me");
        Finger.type(answer, R.id.messageToTextView, "Welcome");
        Finger.tap(answer, R.id.acceptButton);

        SignedInClinician.idleUntil(answer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        assertEquals("accepted", PatientPeek.invites(SignedInClinician.EMAIL).get(0).get("state").asText());
        Patient cal = null;
        // The new local patient's id is not known, so it is found by display name; with several
        // matches the last one wins.
        for (Patient p : Patient.allPatients(app.db(), app.cryptoKey())) {
            if ("Cal Moss".equals(p.displayFullName(app))) {
                cal = p;
            }
        }
        assertNotNull(cal);
        assertTrue(PatientPeek.linked(cal.rrId(), SignedInClinician.EMAIL));
    }

    @Test
    public void clinicianDeclinesAPatientsInvite() throws Exception {
        // calsInviteTapped has already signed in, seeded the patient's invite and tapped its row.
        ManagePatients patients = calsInviteTapped();
        ListView list = patients.findViewById(R.id.listView);
        Intent answerIntent = StartedScreen.forResult(patients, LinkInviteAcceptOrReject.class);
        LinkInviteAcceptOrReject answer = Robolectric.buildActivity(LinkInviteAcceptOrReject.class, answerIntent).setup().get();
        // Waits for the screen to load the invite and show the reject button.
        SignedInClinician.idleUntil(() -> answer.findViewById(R.id.rejectButton).isShown());

        Finger.tap(answer, R.id.rejectButton);
        SignedInClinician.idleUntil(answer::isFinishing);
        assertEquals("rejected", PatientPeek.invites(SignedInClinician.EMAIL).get(0).get("state").asText());

        returnResult(patients, answer);
        // Once the result comes back, the declined patient must drop off the list.
        SignedInClinician.idleUntil(() -> Screen.withText(list, "Cal Moss") == null);
    }

    @Test
    public void outstandingInviteCanBeCancelled() throws Exception {
        Application app = SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        InvitePatient invite = openInvite(patients);
        Finger.type(invite, R.id.firstNameEdit, "Bea");
        Finger.type(invite, R.id.emailEdit, BEA);
        Finger.tap(invite, R.id.inviteRREmailButton);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        SignedInClinician.idleUntil(invite::isFinishing);
        returnInvite(patients, invite);

        ListView list = patients.findViewById(R.id.listView);
        // The outstanding invite row opens the review screen, which shows the invited address.
        ManagePatientsTest.clickRow(list, R.id.primaryTextLabel, "Bea");
        Intent reviewIntent = StartedScreen.forResult(patients, ReviewInvitePatient.class);
        ReviewInvitePatient review = Robolectric.buildActivity(ReviewInvitePatient.class, reviewIntent).setup().get();
        assertEquals(BEA, ((EditText) review.findViewById(R.id.emailEdit)).getText().toString());
        Finger.tap(review, R.id.cancelInviteButton);

        SignedInClinician.idleUntil(review::isFinishing);
        // Cancelling leaves the backend record in place with the state deleted, since get(0) still
        // finds it.
        assertEquals("deleted", PatientPeek.invites(SignedInClinician.EMAIL).get(0).get("state").asText());
        returnResult(patients, review);
        SignedInClinician.idleUntil(() -> Screen.withText(list, app.getString(R.string.outstanding_invite)) == null);
    }

    @Test
    public void unverifiedClinicianIsAskedToVerifyBeforeInviting() throws Exception {
        SignedInClinician.signIn();
        // Marks the clinician unverified on the backend, so the verify panel shows in place of the
        // form.
        PatientPeek.setVerified(SignedInClinician.EMAIL, false);
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        InvitePatient invite = inviteScreen(patients);
        View verify = invite.findViewById(R.id.verifyEmailContent);
        View form = invite.findViewById(R.id.scrollView);
        SignedInClinician.idleUntil(verify::isShown);
        assertFalse(invite.findViewById(R.id.inviteRREmailButton).isShown());

        // The clinician follows the emailed link; the screen polls and shows the form. The clock
        // moves on a second at a time, each poll's answer let in before the next.
        PatientPeek.setVerified(SignedInClinician.EMAIL, true);
        // At most fifty one-second steps; the loop stops as soon as the form shows, so a slow poll
        // still passes within that bound.
        for (int i = 0; i < 50 && !form.isShown(); i++) {
            Finger.settle(Duration.ofSeconds(1));
            TestApplication.awaitBackgroundWork();
        }
        assertTrue(form.isShown());
    }

    @Test
    public void verifyScreenClosedOtherThanByBackStopsPolling() throws Exception {
        SignedInClinician.signIn();
        PatientPeek.setVerified(SignedInClinician.EMAIL, false);
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        // The controller is kept so the screen can be destroyed without a back press.
        ActivityController<InvitePatient> screen = inviteController(patients);
        InvitePatient invite = screen.get();
        SignedInClinician.idleUntil(invite.findViewById(R.id.verifyEmailContent)::isShown);

        // The system closes the screen; a later verification no longer reaches it.
        screen.pause().stop().destroy();
        PatientPeek.setVerified(SignedInClinician.EMAIL, true);
        letTimePass(10);
        // The form stays gone: after destroy, no poll brings the verified state back to the
        // screen.
        assertEquals(View.GONE, invite.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void answerScreenLeftWhileAPollIsOutStopsPolling() throws Exception {
        // calsInviteTapped signs in and taps the invite; unverified is set afterwards, so the
        // answer screen opens on its verify panel.
        Intent answerIntent = StartedScreen.forResult(calsInviteTapped(), LinkInviteAcceptOrReject.class);
        PatientPeek.setVerified(SignedInClinician.EMAIL, false);
        ActivityController<LinkInviteAcceptOrReject> screen = Robolectric.buildActivity(LinkInviteAcceptOrReject.class, answerIntent).setup();
        LinkInviteAcceptOrReject answer = screen.get();
        SignedInClinician.idleUntil(answer.findViewById(R.id.verifyEmailContent)::isShown);

        // The clinician goes back while a poll waits for the server's answer.
        synchronized (BackendServer.state()) {
            Finger.settle(Duration.ofSeconds(3));
            answer.onBackPressed();
            screen.pause().stop().destroy();
        }
        // Lets the held poll finish after the screen is gone.
        TestApplication.awaitBackgroundWork();
        PatientPeek.setVerified(SignedInClinician.EMAIL, true);
        letTimePass(10);
        assertEquals(View.GONE, answer.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void verifyEmailScreenDestroyedWhileAPollIsOutStopsPolling() throws Exception {
        SignedInClinician.signIn();
        PatientPeek.setVerified(SignedInClinician.EMAIL, false);
        ActivityController<VerifyEmailNeeded> screen = Robolectric.buildActivity(VerifyEmailNeeded.class).setup();
        VerifyEmailNeeded verify = screen.get();
        SignedInClinician.idleUntil(verify.findViewById(R.id.verifyEmailContent)::isShown);

        // The system closes the screen, not by back, while a poll waits for the server's answer.
        synchronized (BackendServer.state()) {
            Finger.settle(Duration.ofSeconds(3));
            screen.pause().stop().destroy();
        }
        TestApplication.awaitBackgroundWork();
        PatientPeek.setVerified(SignedInClinician.EMAIL, true);
        letTimePass(10);
        // A verification after destroy must not reach the screen, so it is never set to finish.
        assertFalse(verify.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void inviteAsksWhichOfThePatientAppsToSend() throws Exception {
        SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        LinkingViewModel linking = new ViewModelProvider(patients).get(LinkingViewModel.class);
        // Waits for the app choices so the invite button opens the choice screen, as the next
        // assertions expect.
        SignedInClinician.idleUntil(() -> linking.getAppSelectionConfig().getValue() != null);

        SignedInClinician.click(patients, R.id.invitePatientButton);
        Intent chooseIntent = shadowOf(patients).getNextStartedActivityForResult().intent;
        assertEquals(InvitePatientSelectAppType.class.getName(), chooseIntent.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(InvitePatientSelectAppType.class, chooseIntent).setup().get();

        RecyclerView apps = choose.findViewById(R.id.recycler_view);
        SignedInClinician.idle();
        // Four app rows are expected, and the third one, at index 2, is the one picked.
        assertEquals(4, apps.getAdapter().getItemCount());
        View nourishly = Finger.row(apps, 2);
        assertEquals("Nourishly", ((TextView) nourishly.findViewById(R.id.app_name)).getText().toString());
        Finger.tap(nourishly.findViewById(R.id.radio_button));
        SignedInClinician.click(choose, R.id.next_button);

        Intent inviteIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(InvitePatient.class.getName(), inviteIntent.getComponent().getClassName());
        AppSelectionConfigOption picked = inviteIntent.getParcelableExtra("appConfigOption");
        // The picked app reaches the invite form as a parcelable extra and is identified by its
        // tenantId.
        assertEquals("nourishly", picked.tenantId);
    }

    /**
     * Taps "Invite" on the patient list once it holds the server's patient apps (before that, the
     * tap skips the app choice), goes on from the choice with none picked, and opens the invite form.
     */
    private InvitePatient inviteScreen(ManagePatients patients) throws Exception {
        return inviteController(patients).get();
    }

    /** As inviteScreen, keeping the screen's controller to take it through its lifecycle. */
    private ActivityController<InvitePatient> inviteController(ManagePatients patients) throws Exception {
        // Asking for the view model with the same owner returns the instance the screen holds, so
        // this reads the screen's own loaded apps.
        LinkingViewModel linking = new ViewModelProvider(patients).get(LinkingViewModel.class);
        SignedInClinician.idleUntil(() -> linking.getAppSelectionConfig().getValue() != null);
        Finger.tap(patients, R.id.invitePatientButton);
        // Kept in mChoose so returnInvite can later pass the form's result back through it.
        mChoose = Robolectric.buildActivity(InvitePatientSelectAppType.class,
                StartedScreen.forResult(patients, InvitePatientSelectAppType.class)).setup().get();
        // Next is tapped with no app picked.
        Finger.tap(mChoose, R.id.next_button);
        return Robolectric.buildActivity(InvitePatient.class, StartedScreen.forResult(mChoose, InvitePatient.class)).setup();
    }

    /** Cal Moss, a patient, invites the signed-in clinician, who taps the invite on the patient list. */
    private static ManagePatients calsInviteTapped() throws Exception {
        Application app = SignedInClinician.signIn();
        BackendServer.state().patientInvitesClinician(app.conf().getString("link_code", null),
                "Cal Moss", "cal.moss@patients.example.org", "");
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        ManagePatientsTest.clickRow(patients.findViewById(R.id.listView), R.id.primaryTextLabel, "Cal Moss");
        return patients;
    }

    /** Lets the clock run on a second at a time, each poll's answer let in before the next. */
    private static void letTimePass(int seconds) {
        for (int i = 0; i < seconds; i++) {
            Finger.settle(Duration.ofSeconds(1));
            TestApplication.awaitBackgroundWork();
        }
    }

    /** The invite form, once the account is checked. */
    private InvitePatient openInvite(ManagePatients patients) throws Exception {
        InvitePatient invite = inviteScreen(patients);
        // The form shows only once the account check has passed, and callers type into it right
        // after this returns.
        SignedInClinician.idleUntil(() -> invite.findViewById(R.id.scrollView).isShown());
        return invite;
    }

    /** Hands the invite form's answer back to the patient list through the app choice. */
    private void returnInvite(Activity patients, Activity invite) {
        // Order matters: the app choice must receive the form's result before it can pass its own
        // result on to the list.
        returnResult(mChoose, invite);
        returnResult(patients, mChoose);
    }

    private static void returnResult(Activity to, Activity from) {
        // Delivers the sender's result code and data to the receiver, keyed by the intent that
        // started the sender; idle then lets the receiver react.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        SignedInClinician.idle();
    }

    private static void answerDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the latest dialog as an androidx AlertDialog; getButton picks the positive or
        // negative button by its DialogInterface constant.
        Finger.tap(((AlertDialog) dialog).getButton(which));
        SignedInClinician.idle();
    }
}
