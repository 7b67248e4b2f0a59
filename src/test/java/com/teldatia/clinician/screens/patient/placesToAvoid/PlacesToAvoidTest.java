/*
 * Tests the places-to-avoid screen with a faked device position. Before each test a patient is
 * linked, fine location is granted, and the GPS provider is enabled with a last known fix, so the
 * form's current-location choice has a position to use. addPlace drives the whole add form. The
 * tests then check that the place reaches the backend and reappears on a fresh screen, that a
 * second place with the same name is refused with a toast, and that reopening a saved place keeps
 * the edit title after its location is set again.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Places to avoid: the clinician marks a place the patient should keep away from. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlacesToAvoidTest {

    /**
     * Kept so the backend lookup can be keyed by the patient's rrId.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Dana Frost");
        // The device knows where it is, and the app may ask.
        Application app = RuntimeEnvironment.getApplication();
        // Both the permission and an enabled provider are set, so location reads are allowed and
        // the provider counts as on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        // Stamped with the current time; a new Location otherwise carries a time of zero.
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void markedPlaceIsListed() throws Exception {
        PlacesToAvoidActivity screen = Robolectric.buildActivity(PlacesToAvoidActivity.class).setup().get();
        addPlace(screen, "Anchor bar");
        waitFor(screen, "Anchor bar");

        // The place is on the server: a fresh screen lists it.
        PlacesToAvoidActivity again = Robolectric.buildActivity(PlacesToAvoidActivity.class).setup().get();
        waitFor(again, "Anchor bar");
        JsonNode place = BackendServer.state().patientSetting(mPatient.rrId(), "places_to_avoid").get(0);
        assertEquals("Keep walking", place.get("tell_yourself_message").asText());
        // One tap on the minus button from the starting 150 yards.
        assertTrue(place.get("distance_in_meters").asDouble() < 137);
    }

    @Test
    public void twoPlacesCannotShareAName() throws Exception {
        PlacesToAvoidActivity screen = Robolectric.buildActivity(PlacesToAvoidActivity.class).setup().get();
        addPlace(screen, "Anchor bar");
        waitFor(screen, "Anchor bar");
        // Only the name is typed before done, so the duplicate-name check runs before any location
        // is set.
        tap(screen.getWindow().getDecorView(), R.id.add_button);
        View form = dialog();
        Finger.type(form.findViewById(R.id.edit_name), "Anchor bar");
        tap(form, R.id.done_button);
        assertEquals(screen.getString(R.string.location_with_this_name_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editFormStaysAnEditFormAfterSettingTheLocation() throws Exception {
        PlacesToAvoidActivity screen = Robolectric.buildActivity(PlacesToAvoidActivity.class).setup().get();
        addPlace(screen, "Anchor bar");
        // Tapping the listed name reopens the saved place in the form, which the title check below
        // confirms is in edit mode.
        tap(screen, "Anchor bar");
        View form = dialog();
        waitFor(form, "Edit place");
        tap(form, R.id.set_location_button);
        tap(form, screen.getString(R.string.current_location));
        tap(form, R.id.done_button);
        waitFor(form, screen.getString(R.string.current_location));
        Toolbar toolbar = form.findViewById(R.id.toolbar_layout);
        // After a location is chosen again, the toolbar must still carry the edit title rather
        // than switch to an add title.
        assertEquals(screen.getString(R.string.edit_place), toolbar.getTitle().toString());
    }


    /** Names the place, sets it where the device is, and saves it. */
    private static void addPlace(PlacesToAvoidActivity screen, String name) throws Exception {
        tap(screen.getWindow().getDecorView(), R.id.add_button);
        View form = dialog();
        Finger.type(form.findViewById(R.id.edit_name), name);
        // The first done confirms the chosen location, and the form is awaited until it shows the
        // current-location label before the distance and message are changed.
        tap(form, R.id.set_location_button);
        tap(form, screen.getString(R.string.current_location));
        tap(form, R.id.done_button);
        waitFor(form, screen.getString(R.string.current_location));
        tap(form, R.id.sub_distance_button);
        Finger.type(form.findViewById(R.id.edit_message), "Keep walking");
        // The second done saves the place with the reduced distance and the message.
        tap(form, R.id.done_button);
    }
}
