/*
 * Fills the relationship add dialog under Robolectric at a fixed small screen size, then checks
 * the result in the list, in the stored relationships setting or in a toast. addForm opens the
 * dialog from the add button and picks the significant-other type; each test then types a name and
 * answers the form with the Screen helpers tap and waitFor. A fresh screen that shows the new name
 * proves the list came back from the server, not from the first screen.
 */
package com.teldatia.clinician.screens.patient.relationships;

import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Relationships: the clinician adds a person in the patient's life. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RelationshipsTest {

    /**
     * Kept for its rrId, so the beacon test can read the stored relationships.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Sam Reyes");
    }

    @Test
    public void addedRelationshipIsListed() throws Exception {
        RelationshipsActivity screen = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        View form = addForm(screen);
        Finger.type(form.findViewById(R.id.name), "Jordan");
        // Answers the question that influenceMustBeAnswered leaves unanswered; without it,
        // pressing done shows the required toast instead of saving.
        tap(form, R.id.yes_button);
        tap(form, R.id.done_button);
        // Waits for the name to appear on the screen, which happens only after the save.
        waitFor(screen, "Jordan");

        // The list is on the server: a fresh screen shows it.
        RelationshipsActivity again = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        waitFor(again, "Jordan");
    }

    @Test
    public void beaconRecipientKeepsTheirPhone() throws Exception {
        RelationshipsActivity screen = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        View form = addForm(screen);
        Finger.type(form.findViewById(R.id.name), "Jordan");
        tap(form, R.id.yes_button);
        // The beacon selector has its own yesButton, a different id from the form's yes_button, so
        // it is tapped inside that selector.
        tap(form.findViewById(R.id.beacon_alert_selector), R.id.yesButton);
        // The phone number is typed only after the beacon answer is yes.
        Finger.type(form.findViewById(R.id.mobile_phone_number), "5550142");
        tap(form, R.id.done_button);
        waitFor(screen, "Jordan");

        // The first stored relationship is the one just added by this test.
        JsonNode person = BackendServer.state().patientSetting(mPatient.rrId(), "relationships").get(0);
        assertTrue(person.get("is_beacon_recipient").asBoolean());
        assertEquals("5550142", person.get("mobile_phone_number").asText());
    }


    @Test
    public void influenceMustBeAnswered() throws Exception {
        RelationshipsActivity screen = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        View form = addForm(screen);
        Finger.type(form.findViewById(R.id.name), "Jordan");
        tap(form, R.id.done_button);
        // Done is pressed with the influence question unanswered, and the toast is checked at once
        // with no wait.
        assertEquals(screen.getString(R.string.positive_influence_answer_required), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the add dialog and picks the significant other type; returns the dialog's form. */
    private static View addForm(RelationshipsActivity screen) throws Exception {
        // The add button is on the activity, so it is searched for from the decor view.
        tap(screen.getWindow().getDecorView(), R.id.add_button);
        // dialog() returns the form of the dialog the add button opened.
        View form = dialog();
        // The type is picked by its label text, not by id.
        tap(form, screen.getString(R.string.significant_other));
        return form;
    }
}
