package com.teldatia.clinician.screens.main;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.subscription.Pricing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: on the unpaid plan a second real patient is locked out, and the lock-out screen says why. */
@RunWith(RobolectricTestRunner.class)
public class PatientLockedOutTest {

    @Test
    public void patientsBeyondTheFreePlanAreLockedOut() throws Exception {
        Application app = SignedInClinician.signIn();
        Patient first = SignedInClinician.linkedPatient("Avery Stone");
        Patient second = SignedInClinician.linkedPatient("Blake Moss");

        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());
        assertFalse(app.getPatientWithId(first.rrId()).isLockedOut());
        assertTrue(app.getPatientWithId(second.rrId()).isLockedOut());
    }

    @Test
    public void lockOutScreenTellsTheLimitAndLeadsToPricing() throws Exception {
        SignedInClinician.signIn();
        Activity lockedOut = Robolectric.buildActivity(PatientLockedOut.class).setup().get();

        String label = ((TextView) view(lockedOut, R.id.label)).getText().toString();
        assertTrue(label, label.contains(" 1 "));
        click(lockedOut, R.id.pricingButton);

        assertEquals(Pricing.class.getName(), shadowOf(lockedOut).getNextStartedActivity().getComponent().getClassName());
    }
}
