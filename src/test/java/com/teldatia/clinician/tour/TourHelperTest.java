/*
 * Drives a TourHelper built on the Robolectric application through its steps. At each point it
 * checks which of the run, stop and rerun options the More menu would offer. A fresh helper offers
 * only run. After reset it sits at the click-demo-log step and offers only stop. Cancelling, or
 * stepping past the final step, leaves only rerun.
 */
package com.teldatia.clinician.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldatia.clinician.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Product tour: which tour option the More menu offers as a tour is run, ended and run again. */
@RunWith(RobolectricTestRunner.class)
public class TourHelperTest {

    /**
     * JUnit creates this field anew for each test method, so every test starts from a fresh
     * helper.
     */
    private final TourHelper tour = new TourHelper((Application) RuntimeEnvironment.getApplication());

    private void assertOffers(boolean run, boolean stop, boolean rerun) {
        assertEquals(run, tour.showRunOption());
        assertEquals(stop, tour.showStopOption());
        assertEquals(rerun, tour.showRerunOption());
    }

    @Test
    public void runThenStopThenRerun() {
        assertOffers(true, false, false);

        tour.reset(false);
        assertTrue(tour.isClickDemoLogStep());
        assertOffers(false, true, false);

        tour.updateOnboardingStep();
        assertTrue(tour.isThumbsUpStep());
        tour.cancelOnboarding();
        assertFalse(tour.isThumbsUpStep());
        assertOffers(false, false, true);
    }

    @Test
    public void tourEndsAfterItsLastStep() {
        tour.reset(false);
        // Fifteen calls take the tour from the click-demo-log step to the tap-patients-icon step,
        // and one more call reaches the final step.
        for (int step = 1; step < 16; step++) {
            tour.updateOnboardingStep();
        }
        assertTrue(tour.isTapPatientsIconStep());
        tour.updateOnboardingStep();
        assertTrue(tour.isFinalStep());

        // A step past the final step ends the tour, so onboarding is no longer offered.
        tour.updateOnboardingStep();

        assertFalse(tour.offerOnboarding());
        assertOffers(false, false, true);
    }

    @Test
    public void moodLinksNeverShowsTheBeginSlide() {
        // setupTour leaves the step at 0 with onboarding offered but without the begin slide.
        tour.setupTour();

        assertEquals(0, tour.getOnboardingStep());
        assertTrue(tour.offerOnboarding());
        assertFalse(tour.showBeginProductTour());
    }
}
