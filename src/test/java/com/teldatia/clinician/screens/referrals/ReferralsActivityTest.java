/*
 * Tests the clinician's referrals setup, which runs in three stages: lead preferences, admissions
 * contact, and a public profile with clinic details. Each test signs in and opens a fresh screen
 * through open. tickFirstAnswers answers the preference questions, and the stored settings are
 * read back under the clinician's email. The tests cover a full setup that saves all three
 * settings, a missing answer that blocks saving the preferences, and a contact email without a
 * domain that blocks saving the contact.
 */
package com.teldatia.clinician.screens.referrals;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountPeek;

/** Referrals: the clinician sets up lead preferences, admissions contact and public profile. */
@RunWith(RobolectricTestRunner.class)
public class ReferralsActivityTest {

    /**
     * Signs in on every call, since there is no per-test setup here, and waits until loading has
     * finished and the get-started button exists.
     */
    private static ReferralsActivity open() throws Exception {
        SignedInClinician.signIn();
        ReferralsActivity referrals = Robolectric.buildActivity(ReferralsActivity.class).setup().get();
        idleUntil(() -> referrals.findViewById(R.id.throbber_layout).getVisibility() != View.VISIBLE
                && referrals.findViewById(R.id.get_started) != null);
        return referrals;
    }

    /** Taps the first answer under each question (all but the last question when skipLast). */
    private static void tickFirstAnswers(ReferralsActivity referrals, boolean skipLast) {
        // Rows of view type 0 are question headers. The first pass counts them, and the second
        // taps the row just after each header, taken to be its first answer. Each such row must
        // already be laid out.
        RecyclerView list = referrals.findViewById(R.id.listView);
        RecyclerView.Adapter adapter = list.getAdapter();
        int headers = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == 0) {
                headers++;
            }
        }
        int seen = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The ++seen runs only when skipLast is true, because && stops early otherwise. With 3
            // headers, seen reaches 1 and 2 for answered questions and 3 for the skipped last one.
            if (adapter.getItemViewType(position) == 0 && !(skipLast && ++seen == headers)) {
                Finger.tap(Finger.row(list, position + 1));
            }
        }
    }

    private static void type(View root, int id, String text) {
        Finger.type(root.findViewById(id), text);
    }

    /**
     * Reads the message text of the most recent dialog; it throws if no dialog has been shown.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void setupSavesPreferencesContactAndProfile() throws Exception {
        ReferralsActivity referrals = open();
        // On a first visit, with nothing set up yet, the get-started button is visible.
        assertEquals(View.VISIBLE, referrals.findViewById(R.id.get_started).getVisibility());

        click(referrals, R.id.get_started);
        tickFirstAnswers(referrals, false);
        click(referrals, R.id.next);

        idleUntil(() -> referrals.findViewById(R.id.contact_selector) != null);
        click(referrals, R.id.contact_you);
        click(referrals, R.id.next);

        // Waits until the website field shows the expected address before using the website
        // button.
        idleUntil(() -> referrals.findViewById(R.id.editWebsite) != null
                && "https://example.org".equals(((TextView) referrals.findViewById(R.id.editWebsite)).getText().toString()));
        click(referrals, R.id.websiteButton);
        idleUntil(() -> referrals.findViewById(R.id.done).getVisibility() == View.VISIBLE);
        View clinic = referrals.findViewById(R.id.clinic_details_container);
        type(clinic, R.id.editName, "Harbour Clinic");
        type(clinic, R.id.editAddress1, "1 Quay Street");
        type(clinic, R.id.editCity, "Portsmouth");
        type(clinic, R.id.editState, "NH");
        type(clinic, R.id.editZip, "03801");
        // The description is looked up from the decor view, not within the clinic details
        // container.
        type(referrals.getWindow().getDecorView(), R.id.editDescription, "Eating disorder outpatient care.");
        click(referrals, R.id.done);

        // The lead selector showing again marks the end of setup; only then are the three saved
        // settings read.
        idleUntil(() -> referrals.findViewById(R.id.lead_selector) != null
                && referrals.findViewById(R.id.lead_selector).getVisibility() == View.VISIBLE);
        JsonNode profile = AccountPeek.setting(SignedInClinician.EMAIL, "referrals_public_profile");
        assertEquals("https://example.org", profile.path("website").asText());
        assertEquals("Harbour Clinic", profile.path("locations").get(0).path("name").asText());
        assertTrue(AccountPeek.setting(SignedInClinician.EMAIL, "referrals_admissions_contact").path("contact_me").asBoolean());
        // The first condition is true because the first answer of every question was ticked.
        assertTrue(AccountPeek.setting(SignedInClinician.EMAIL, "referrals_lead_preferences").path("conditions").get(0).asBoolean());
    }

    @Test
    public void leadPreferencesNeedAnAnswerToEveryQuestion() throws Exception {
        ReferralsActivity referrals = open();
        click(referrals, R.id.get_started);
        tickFirstAnswers(referrals, true);

        click(referrals, R.id.next);

        // Leaving the last question unanswered raises the accepted-payment message, and nothing is
        // stored for the preferences.
        assertEquals(referrals.getString(R.string.select_an_accepted_payment), dialogMessage());
        assertNull(AccountPeek.setting(SignedInClinician.EMAIL, "referrals_lead_preferences"));
    }

    @Test
    public void someoneElseAsContactNeedsAValidEmail() throws Exception {
        ReferralsActivity referrals = open();
        click(referrals, R.id.get_started);
        tickFirstAnswers(referrals, false);
        click(referrals, R.id.next);
        idleUntil(() -> referrals.findViewById(R.id.contact_selector) != null);

        click(referrals, R.id.contact_someone_else);
        View root = referrals.getWindow().getDecorView();
        type(root, R.id.firstNameEdit, "Alex");
        type(root, R.id.lastNameEdit, "Moore");
        // An email with no domain part, which the contact step must reject.
        type(root, R.id.emailEdit, "alex.moore");
        type(root, R.id.phoneEdit, "555 0100");
        click(referrals, R.id.next);

        assertEquals(referrals.getString(R.string.please_enter_a_valid_email), dialogMessage());
        // The contact setting stays absent because the email was rejected.
        assertNull(AccountPeek.setting(SignedInClinician.EMAIL, "referrals_admissions_contact"));
        idle();
    }
}
