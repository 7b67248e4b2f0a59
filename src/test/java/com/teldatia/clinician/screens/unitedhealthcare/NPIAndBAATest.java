/*
 * Runs the profile's NPI and BAA flows under Robolectric against the test backend, reading the
 * saved account through AccountPeek. Screens are not started by the framework: started waits for
 * the next start for a result of a given class and builds that screen from its intent, and
 * returnResult hands a finished screen's result to its caller. Each test therefore chains started,
 * clicks and returnResult in the order the screens would stack. The BAA tests first put an NPI on
 * the stored profile, then either sign the agreement or send it on.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountPeek;

/** Job 32: the clinician's NPI is looked up, confirmed and saved; the BAA is signed or sent on. */
@RunWith(RobolectricTestRunner.class)
public class NPIAndBAATest {

    /**
     * Typed in by hand, seeded on the stored profile, and expected back from the registry in the
     * search test.
     */
    private static final String NPI = "1043213242";

    @Test
    public void npiIsLookedUpConfirmedAndShownOnTheProfile() throws Exception {
        SignedInClinician.signIn();
        Activity profile = profile();

        click(profile, R.id.npiButton);
        // The profile's first start for a result is the setup screen, so it is taken directly.
        ShadowActivity.IntentForResult setupStart = shadowOf(profile).getNextStartedActivityForResult();
        Activity setup = Robolectric.buildActivity(NPISetup.class, setupStart.intent).setup().get();
        Finger.type(setup, R.id.npiEdit, NPI);
        click(setup, R.id.doneButton);

        // Pressing done on setup starts the confirm screen.
        Activity confirm = started(setup, NPIConfirm.class);
        assertTrue(((TextView) view(confirm, R.id.detailsTextView)).getText().toString().contains(NPI));
        click(confirm, R.id.nextButton);
        // Confirm must have finished before its result is handed back.
        idleUntil(confirm::isFinishing);
        // Results go back innermost first: confirm to setup, which then finishes, then setup to
        // profile.
        returnResult(setup, confirm);
        assertTrue(setup.isFinishing());
        returnResult(profile, setup);

        // The number is both stored on the account and shown on the profile.
        assertEquals(NPI, AccountPeek.profile(SignedInClinician.EMAIL).path("npi_number").asText());
        assertEquals(NPI, ((TextView) view(profile, R.id.npiIndicator)).getText().toString());
    }

    @Test
    public void malformedNpiIsRefusedOnTheDeviceAndAFalseOneByTheServer() throws Exception {
        SignedInClinician.signIn();
        // clickNpi returns the profile after the tap, so its next start is the setup screen.
        Activity setup = Robolectric.buildActivity(NPISetup.class,
                shadowOf(clickNpi()).getNextStartedActivityForResult().intent).setup().get();

        Finger.type(setup, R.id.npiEdit, "12345");
        click(setup, R.id.doneButton);
        // Five digits are refused on the device with a toast, before any request.
        assertEquals("Too Short. NPI must be 10 digits", ShadowToast.getTextOfLatestToast());

        // Ten digits pass the device check, so the refusal comes from the server as a dialog.
        Finger.type(setup, R.id.npiEdit, "1234567890");
        click(setup, R.id.doneButton);
        idleUntil(() -> dialogText().contains("That is not a valid NPI number"));
        // A missing node means nothing was saved for the refused number.
        assertTrue(AccountPeek.profile(SignedInClinician.EMAIL).path("npi_number").isMissingNode());
    }

    @Test
    public void baaSentToSomeoneElseWaitsOnTheirSignature() throws Exception {
        SignedInClinician.signIn();
        // Seeds the stored profile with an NPI before the profile screen loads, so it starts where
        // the NPI test ends.
        AccountPeek.profile(SignedInClinician.EMAIL).put("npi_number", NPI);
        Activity profile = profile();
        Activity baa = openBaa(profile);

        click(baa, R.id.whoSignOptions_someone_else);
        Finger.type(baa, R.id.someoneElseNameEdit, "Dana Supervisor");
        Finger.type(baa, R.id.someoneElseEmailEdit, "dana@example.org");
        click(baa, R.id.sendButton);
        // The confirmation dialog names the recipient that was typed in.
        idleUntil(() -> dialogText().contains("Dana Supervisor"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        returnResult(profile, baa);

        // The first queued signature request carries the recipient's email.
        assertEquals("dana@example.org", AccountPeek.outbox("baa_signature_request").get(0).path("someone_else_email").asText());
        assertEquals(profile.getString(R.string.waiting_on_signature), ((TextView) view(profile, R.id.baaIndicator)).getText().toString());
    }

    @Test
    public void baaSignedByTheClinicianIsInPlace() throws Exception {
        SignedInClinician.signIn();
        AccountPeek.profile(SignedInClinician.EMAIL).put("npi_number", NPI);
        Activity profile = profile();
        Activity baa = openBaa(profile);

        click(baa, R.id.whoSignOptions_myself);
        Finger.type(baa, R.id.orgEdit, SignedInClinician.CLINIC);
        click(baa, R.id.signButton);
        // Done before any stroke on the pad gives the Please sign toast.
        click(baa, R.id.signatureDoneButton);
        assertEquals("Please sign", ShadowToast.getTextOfLatestToast());
        // With a stroke drawn, done goes ahead to the signed dialog.
        sign(view(baa, R.id.signaturePad));
        click(baa, R.id.signatureDoneButton);
        idleUntil(() -> dialogText().contains("Agreement signed"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        returnResult(profile, baa);

        // The typed organisation is stored in the agreement setting.
        assertEquals(SignedInClinician.CLINIC, AccountPeek.setting(SignedInClinician.EMAIL, "united_healthcare_baa").path("execute_org_name").asText());
        assertEquals(profile.getString(R.string.agreement_in_place), ((TextView) view(profile, R.id.baaIndicator)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void npiIsFoundByNameAndState() throws Exception {
        SignedInClinician.signIn();
        Activity profile = clickNpi();
        // clickNpi has already tapped the NPI button, so the profile's next start is the setup
        // screen.
        Activity setup = started(profile, NPISetup.class);
        click(setup, R.id.searchButton);
        Activity search = started(setup, NPISearch.class);

        Finger.type(search, R.id.firstNameEdit, "Robin");
        Finger.type(search, R.id.lastNameEdit, "Hale");
        pickState(search, "OR");
        click(search, R.id.searchButton);

        // The registry holds another Robin Hale, in Texas, and a Rowan Hale in Oregon.
        ListView list = search.findViewById(R.id.listView);
        // Waits for any rows, then expects exactly one, so the name and state together filter out
        // the other registry entries.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = Finger.row(list, 0);
        assertEquals("Portland, OR", ((TextView) row.findViewById(R.id.cityAndStateLabel)).getText().toString());
        Finger.tap(row);
        // Tapping the row ends the search; its result goes to setup, which then starts confirm.
        returnResult(setup, search);

        Activity confirm = started(setup, NPIConfirm.class);
        String details = ((TextView) view(confirm, R.id.detailsTextView)).getText().toString();
        // The details show the number, the name and the taxonomy together.
        assertTrue(details, details.contains(NPI) && details.contains("Robin Hale") && details.contains("Psychologist, Clinical"));
    }

    @Test
    public void organisationFoundWithoutACityShowsItsStateAlone() throws Exception {
        SignedInClinician.signIn();
        Activity setup = started(clickNpi(), NPISetup.class);
        click(setup, R.id.searchButton);
        Activity search = started(setup, NPISearch.class);

        // Switches the search to organisations, which uses the organisation name field.
        click(search, R.id.segmentedOrganization);
        Finger.type(search, R.id.organizationNameEdit, "cascade");
        click(search, R.id.searchButton);

        ListView list = search.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        View row = Finger.row(list, 0);
        assertEquals("Cascade Eating Disorder Center", ((TextView) row.findViewById(R.id.nameLabel)).getText().toString());
        // An organisation with no city shows only its state code, with no comma.
        assertEquals("OR", ((TextView) row.findViewById(R.id.cityAndStateLabel)).getText().toString());
    }

    /** Taps the state button and the state's row in the list it offers. */
    private static void pickState(Activity search, String state) {
        click(search, R.id.stateCodeSelectButton);
        // The state list is the latest dialog's list view.
        ListView states = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row is the state code's index in R.array.states, so the list order is taken from the
        // same resource.
        int position = java.util.Arrays.asList(search.getResources().getStringArray(R.array.states)).indexOf(state);
        Finger.tap(Finger.row(states, position));
        // The chosen code is written into the state field.
        assertEquals(state, ((EditText) view(search, R.id.stateCodeEdit)).getText().toString());
    }

    private static Activity profile() throws Exception {
        Activity profile = SignedInClinician.fromMoreMenu(MoreMenuEntry.PROFILE);
        // The scroll view showing is taken as the sign the profile has loaded.
        idleUntil(() -> view(profile, R.id.scrollView).isShown());
        return profile;
    }

    private static Activity clickNpi() throws Exception {
        Activity profile = profile();
        click(profile, R.id.npiButton);
        return profile;
    }

    private static Activity openBaa(Activity profile) throws Exception {
        click(profile, R.id.baaButton);
        return started(profile, SignBAA.class);
    }

    /** The screen the activity started for a result (other screens started meanwhile are passed over). */
    private static Activity started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> {
            // Each poll consumes one started intent, so starts of other screens are dropped, and
            // polling stops at the first match.
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && screen.getName().equals(next.intent.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        // The matching screen is built from the intent that started it.
        return Robolectric.buildActivity(screen, found[0].intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen's own starting intent lets the caller match the result to its
        // request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // Idles so the caller's result handling runs before the test goes on.
        SignedInClinician.idle();
    }

    /** A stroke across the signature pad. */
    private static void sign(View pad) {
        // The pad is reached before any touch events are sent to it.
        Finger.reach(pad);
        // A down at (10,10), ten moves 20 ms apart, each 15 px right and 5 px down, reaching
        // (160,60) at 200 ms, then an up there at 240 ms.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 5, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, 160, 60, 0));
    }
}
