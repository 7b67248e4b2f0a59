/*
 * Robolectric tests that drive the exchange targets screen on a phone-sized configuration and then
 * read what the backend stored under the patient's "exchange_configuration" setting through
 * config(). Each test links a fresh patient, builds and resumes the activity, and waits for the
 * loading overlay to hide before acting. Pausing the activity is what starts a save, so the tests
 * poll after pause() instead of checking right after a tap. One test blocks the serial AsyncTask
 * executor to leave the screen before loading ends. One test checks the target text formatter on
 * its own.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.ModelSimpleExchangeTarget;

import java.util.concurrent.CountDownLatch;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Exchange targets: turn them on and set a daily target for the patient, on a 360x640 dp phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExchangeTargetsTest {

    /**
     * Set before each test. Its rrId keys every backend setting lookup in config().
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Noor Haddad");
    }

    @Test
    public void dailyTargetReachesThePatient() throws Exception {
        // setup() runs create, start and resume, so loading the targets begins before the next
        // line.
        ActivityController<ExchangeTargetsActivity> controller = Robolectric.buildActivity(ExchangeTargetsActivity.class).setup();
        ExchangeTargetsActivity screen = controller.get();
        // idleUntil keeps running pending work until the condition holds; a hidden throbber means
        // the first load has finished.
        idleUntil(() -> !screen.findViewById(R.id.throbber_layout).isShown());
        RecyclerView targets = screen.findViewById(R.id.recycler_view);
        // Before targets are switched on, the list must not be both visible and populated; it
        // passes if either one is false.
        assertFalse(targets.isShown() && targets.getAdapter() != null);

        click(screen, R.id.enable_exchange_targets_yes);
        // Waits until tapping yes has bound at least one row, so Finger.row(targets, 0) has a row
        // to return.
        idleUntil(() -> targets.getAdapter() != null && targets.getChildCount() > 0);
        // Row 0 must be the Starch target, as the name check below requires.
        View starch = Finger.row(targets, 0);
        // Ticking the row's checkbox is what gives "is_enabled" true in the saved target.
        Finger.tap(first(starch, CheckBox.class));
        // first() finds the increase arrow because it is the first ImageView in layout order; the
        // 2.0 asserted below is what these two taps must produce.
        Finger.tap(first(starch, ImageView.class));
        Finger.tap(first(starch, ImageView.class));

        // Leaving the screen saves the targets.
        controller.pause();
        // The save runs asynchronously, so this polls; a missing setting and a saved but disabled
        // one both keep it waiting.
        idleUntil(() -> config() != null && config().path("is_enabled").asBoolean());
        // path() returns a missing node instead of null, so this chain cannot throw even if the
        // list is empty.
        JsonNode starchTarget = config().path("daily_exchange_targets").path(0);
        assertEquals("Starch", starchTarget.path("name").asText());
        assertTrue(starchTarget.path("is_enabled").asBoolean());
        // The 0.001 delta allows for float rounding in the stored target.
        assertEquals(2.0, starchTarget.path("target").asDouble(), 0.001);
    }

    @Test
    public void leavingBeforeTheTargetsLoadSavesNothing() throws Exception {
        // The server is slow: the targets have not come back when the screen is left.
        CountDownLatch slowServer = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time, in order, so this blocking task holds back
        // any task queued after it on the same executor until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                slowServer.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await() cleared when it threw.
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<ExchangeTargetsActivity> controller;
        // The finally opens the latch even if setup or pause throws, so queued work is never left
        // blocked for later steps.
        try {
            controller = Robolectric.buildActivity(ExchangeTargetsActivity.class).setup();
            // The screen is paused while its load is still held back.
            controller.pause();
        } finally {
            slowServer.countDown();
        }
        ExchangeTargetsActivity screen = controller.get();
        // After the latch opens, the delayed load can finish; the wait then lets any save it might
        // start run as well.
        idleUntil(() -> !screen.findViewById(R.id.throbber_layout).isShown());
        // Null means the backend holds no exchange_configuration setting for this patient.
        assertNull(config());
    }

    @Test
    public void aFailedSaveIsShown() throws Exception {
        ActivityController<ExchangeTargetsActivity> controller = Robolectric.buildActivity(ExchangeTargetsActivity.class).setup();
        ExchangeTargetsActivity screen = controller.get();
        idleUntil(() -> !screen.findViewById(R.id.throbber_layout).isShown());

        // The server can no longer be reached when the screen is left.
        StandInBackend.cutOff(screen);
        // Clearing earlier toasts means the wait below can only end on a toast from this save.
        ShadowToast.reset();
        controller.pause();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.trouble_connecting), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMealPhotoTargetKeepsItsHalfExchange() throws Exception {
        // The formatter is built on the test application's context.
        ExchangeStringUtil strings = new ExchangeStringUtil(RuntimeEnvironment.getApplication(), true);
        ModelSimpleExchangeTarget target = new ModelSimpleExchangeTarget();
        // With min equal to max, a single value is expected, and "1.5" keeps the half exchange
        // instead of rounding it.
        target.targetMin = 1.5f;
        target.targetMax = 1.5f;
        assertEquals("1.5", strings.getSimpleTarget(target).trim());
        target.targetMax = 2.5f;
        // Different bounds give a range joined by an en dash; trim() drops any padding around the
        // text.
        assertEquals("1.5–2.5", strings.getSimpleTarget(target).trim());
    }

    /**
     * Reads backend state directly and returns null while no such setting exists, which the tests
     * above use as "nothing saved".
     */
    private JsonNode config() {
        return BackendServer.state().patientSetting(mPatient.rrId(), "exchange_configuration");
    }

    /** The first view of the class under the row, in layout order (the increase arrow comes first). */
    private static <T extends View> T first(View view, Class<T> type) {
        // The view itself is checked before its children, so the search is depth-first in child
        // order, and the first match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither the view nor anything under it is of the type.
        return null;
    }
}
