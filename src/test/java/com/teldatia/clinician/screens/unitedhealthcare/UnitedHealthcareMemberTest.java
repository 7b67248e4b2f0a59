/*
 * Opens the United Healthcare member-details screen as the app would when the server asks about a
 * linked patient, types a first and last name that match no member, and checks that a rejection
 * dialog appears while the screen stays open. The helper memberAsk signs in and fetches the screen
 * copy from the backend's profile endpoint. It builds the patient's member state as JSON and
 * passes both, parsed by SAMapper, to the activity as intent extras.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.PatientMemberState;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AccountPeek;

/** Job 32: the server asks whether a patient is a United Healthcare member and the clinician enters their details. */
@RunWith(RobolectricTestRunner.class)
public class UnitedHealthcareMemberTest {

    @Test
    public void memberDetailsThatMatchNoMemberAreTurnedDown() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Kim Lowe");
        Activity details = memberAsk(patient);
        // The member ID field is hidden on this path, so only the two name fields are filled in.
        assertEquals(View.GONE, details.findViewById(R.id.memberIDEdit).getVisibility());

        Finger.type(details, R.id.firstNameEdit, "Kim");
        Finger.type(details, R.id.lastNameEdit, "Lowe");
        click(details, R.id.doneButton);

        // idleUntil keeps running pending work until the dialog text holds the rejection message.
        idleUntil(() -> dialogText().contains("No United Healthcare member matches those details"));
        // Turned-down details must leave the clinician on the screen to correct them, so the
        // activity is not finishing.
        assertFalse(details.isFinishing());
    }

    /** The member-details screen as the app opens it when the server asks about the patient. */
    private static Activity memberAsk(Patient patient) throws Exception {
        Application app = SignedInClinician.signIn();
        // The profile request is authenticated with the signed-in email and the session key the
        // application holds after signIn.
        ObjectNode credentials = new ObjectMapper().createObjectNode();
        credentials.put("email", SignedInClinician.EMAIL);
        credentials.put("session_key", app.sessionKey());
        // The screen copy is taken as raw JSON text from the response's "copy" node so that
        // SAMapper can parse it into UnitedHeathcareScreenCopy.
        String copy = AccountPeek.post("profile", credentials).path("copy").toString();
        // patient_id is the patient's rrId written as a bare JSON number.
        String state = "{\"patient_id\":" + patient.rrId() + ",\"patient_name\":\"Kim\",\"patient_email\":\"kim@example.org\"}";
        Intent ask = new Intent(app, UnitedHealthcareMemberDetails.class)
                .putExtra("patient_member_state", new SAMapper<PatientMemberState>().fromJSON(state, PatientMemberState.class))
                .putExtra("screen_copy", new SAMapper<UnitedHeathcareScreenCopy>().fromJSON(copy, UnitedHeathcareScreenCopy.class))
                .putExtra("is_from_member_list", false);
        // setup() takes the activity through create, start and resume, and the idle call lets its
        // startup work finish before the test types.
        Activity details = Robolectric.buildActivity(UnitedHealthcareMemberDetails.class, ask).setup().get();
        SignedInClinician.idle();
        return details;
    }
}
