/*
 * Robolectric tests of the patient profile and its related screens: display name, bar colour,
 * gender, best app choice and case number. Each test links a patient, opens the screen, performs
 * the edit and waits until the server's per-clinician view of the patient holds the new value,
 * read through shownAs. For the name and the colour, the app's patient list cache is then cleared,
 * so the local patient object is read again and must match. Screens started for a result are built
 * by hand from the recorded intent, and their result is handed back to the profile.
 */
package com.teldatia.clinician.screens.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.NeedsCaseNumber;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.node.BooleanNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.AccountPeek;
import backend.BackendServer;
import backend.PatientPeek;

/** Job 5: the patient's profile, bar colour and best app. */
@RunWith(RobolectricTestRunner.class)
public class PatientProfileTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void renamingThePatientSavesTheNameLocallyAndOnTheServer() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        PatientProfile profile = Robolectric.buildActivity(PatientProfile.class).setup().get();

        EditText name = profile.findViewById(R.id.displayNameEdit);
        assertEquals("Ada Lowe", name.getText().toString());
        // The name is typed with surrounding spaces, and the Done editor action saves it. Both the
        // server and the local copy must hold the trimmed "Ada L.".
        Finger.type(name, "  Ada L. ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        SignedInClinician.idleUntil(() -> shownAs(patient, "name").equals("Ada L."));
        // Clearing the cache makes getPatientWithId read the patient again, so the assertion
        // checks the stored name, not a cached object.
        app.clearActivePatientListCache();
        assertEquals("Ada L.", app.getPatientWithId(patient.rrId()).displayName(app));
    }

    @Test
    public void pickedBarColourIsSaved() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        PatientProfile profile = Robolectric.buildActivity(PatientProfile.class).setup().get();

        Finger.tap(profile, R.id.colorButton);
        // Returns the intent the profile used to start the colour picker for a result; it is
        // reused to build the picker and to deliver its result.
        Intent pickIntent = StartedScreen.forResult(profile, PickPatientColor.class);
        PickPatientColor picker = Robolectric.buildActivity(PickPatientColor.class, pickIntent).setup().get();
        ListView colours = picker.findViewById(R.id.listView);
        // Picks the third row. The expected colour is entry 2 of the patient_colors array, so the
        // rows must follow that array's order.
        Finger.tap(Finger.row(colours, 2));
        assertTrue(picker.isFinishing());

        shadowOf(profile).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String colour = app.getResources().getStringArray(R.array.patient_colors)[2];
        SignedInClinician.idleUntil(() -> shownAs(patient, "bar_color").equals(colour));
        app.clearActivePatientListCache();
        assertEquals(colour, app.getPatientWithId(patient.rrId()).color());
    }

    @Test
    public void tappedGenderIsSaved() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        PatientProfile profile = Robolectric.buildActivity(PatientProfile.class).setup().get();

        // The non-binary option must be saved as "nb" in the "gender_m_f_nb_dash" field.
        Finger.tap(profile, R.id.genderMaleFemale_NonBinary);
        SignedInClinician.idleUntil(() -> shownAs(patient, "gender_m_f_nb_dash").equals("nb"));
    }

    @Test
    public void bestAppListsThePatientsAppAndKeepsIt() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        ChooseBestApp choose = Robolectric.buildActivity(ChooseBestApp.class).setup().get();
        // Waits until the list shows the name returned by the patient's getBestAppName.
        Screen.waitFor(choose.findViewById(R.id.recycler_view), patient.getBestAppName(choose));

        // Tapping Done without changing the choice must still finish the screen with RESULT_OK.
        Finger.tap(choose, R.id.done_button);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bestAppOffersThePatientAppsAndAsksThePatientToInstallAnother() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        // The profile offers this screen in the TeldaTia flavour only, so it is opened directly.
        ChooseBestApp choose = Robolectric.buildActivity(ChooseBestApp.class).setup().get();
        RecyclerView apps = choose.findViewById(R.id.recycler_view);
        SignedInClinician.idleUntil(() -> apps.getAdapter() != null);

        // The patient linked from the moodLinks app, so that one is on their phone.
        assertEquals(4, apps.getAdapter().getItemCount());
        assertTrue(Finger.row(apps, 0).findViewById(R.id.installed_text).isShown());
        // The second row holds another app, which is not marked installed. Choosing it and
        // confirming must set the patient's best tenant id to the value asserted below and queue
        // one "install_app_email".
        View other = Finger.row(apps, 1);
        assertEquals("Recovery Record", ((TextView) other.findViewById(R.id.app_name)).getText().toString());
        assertFalse(other.findViewById(R.id.installed_text).isShown());
        Finger.tap(other.findViewById(R.id.radio_button));
        SignedInClinician.click(choose, R.id.done_button);

        SignedInClinician.idleUntil(choose::isFinishing);
        assertEquals("teldatia", app.getPatientWithId(patient.rrId()).bestTenantId());
        assertEquals(1, AccountPeek.outbox("install_app_email").size());
    }

    @Test
    public void caseNumberIsSavedWithTheEnrollmentAnswer() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        PatientProfile profile = Robolectric.buildActivity(PatientProfile.class).setup().get();
        // A single entry for this patient needing a case number, passed with index 0 to the app's
        // case-number method.
        NeedsCaseNumber needs = new NeedsCaseNumber();
        needs.patientId = patient.rrId();
        needs.patientName = "Ada Lowe";
        ArrayList<NeedsCaseNumber> list = new ArrayList<>();
        list.add(needs);

        app.setSchoenKlinicCaseNumber(profile, "12345678", null, list, 0);
        // "Ja": the patient is in the integrated care model.
        Finger.tap(Finger.row(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0));
        // Waits for the case number to reach the server. The enrolment answer chosen in the dialog
        // must then be stored as true.
        SignedInClinician.idleUntil(() -> BackendServer.state().patientSetting(patient.rrId(), "schoen_klinik_case_number") != null);
        assertEquals("12345678", BackendServer.state().patientSetting(patient.rrId(), "schoen_klinik_case_number").asText());
        assertEquals(BooleanNode.TRUE, BackendServer.state().patientSetting(patient.rrId(), "is_enrolled"));
    }

    /** A field of what the server holds as this clinician's view of the patient, or "". */
    private static String shownAs(Patient patient, String field) {
        // Returns "" when the server holds no view for this clinician. path() on a missing field
        // gives a node whose text is "", so the polling lambdas never hit a null.
        ObjectNode shown = PatientPeek.shownAs(patient.rrId(), SignedInClinician.EMAIL);
        return shown == null ? "" : shown.path(field).asText();
    }
}
