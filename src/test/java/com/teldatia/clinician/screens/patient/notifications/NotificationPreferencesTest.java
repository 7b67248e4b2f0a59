/*
 * Checks that ticking a notification preference shows the tick, and that a second, freshly built
 * MLNotificationPreferences screen loads that same row as checked. loadedList waits for the list's
 * adapter, and position finds rows by their label, so nothing depends on row order.
 */
package com.teldatia.clinician.screens.patient.notifications;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;
import android.widget.ListView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification preferences: the clinician chooses which of the patient's events notify them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest {

    @Before
    public void linkPatient() throws Exception {
        // The returned patient is not kept; the screen works with the linked patient.
        SignedInClinician.linkedPatient("Cole Pryor");
    }

    @Test
    public void chosenNotificationStaysOn() throws Exception {
        MLNotificationPreferences screen = Robolectric.buildActivity(MLNotificationPreferences.class).setup().get();
        ListView list = loadedList(screen);
        int newMessages = position(list, screen.getString(R.string.new_messages));
        // The row starts off, so the checks below show a change rather than a default.
        assertFalse(list.isItemChecked(newMessages));
        CheckedTextView row = (CheckedTextView) Finger.row(list, newMessages);
        Finger.tap(row);
        // The row shows its tick.
        assertTrue(row.isChecked());
        assertNotNull(row.getCheckMarkDrawable());

        // The choice is on the server: a fresh screen shows it on.
        MLNotificationPreferences again = Robolectric.buildActivity(MLNotificationPreferences.class).setup().get();
        ListView reloaded = loadedList(again);
        // Polled, not asserted, because the new screen gets its checked state only after it has
        // loaded.
        idleUntil(() -> reloaded.isItemChecked(newMessages));
        // A different preference stays off, so the tap turned on only the row it hit.
        assertFalse(reloaded.isItemChecked(position(reloaded, again.getString(R.string.each_log))));
    }

    private static ListView loadedList(MLNotificationPreferences screen) throws Exception {
        ListView list = screen.findViewById(R.id.listView);
        // The adapter is null until the preferences have loaded.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static int position(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is a NotificationPreferences.Entry, matched by its label text.
            if (label.equals(((NotificationPreferences.Entry) list.getAdapter().getItem(i)).label)) {
                return i;
            }
        }
        // Fails with the missing label in the message, instead of returning an index that would
        // tap the wrong row.
        throw new AssertionError("No preference " + label);
    }
}
