/*
 * Sends a linked patient's day logs of abstinence to the test backend, syncs them in, and checks
 * the streak the abstinence calendar screen shows. Three abstinent days in a row, ending today,
 * show "3 days". A slip yesterday leaves only today, which shows "1 day".
 */
package com.teldatia.clinician.screens.patient.abstinenceCalendar;

import static com.teldatia.clinician.screens.patient.Screen.syncWithServer;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;

import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;

/** Abstinence calendar: the clinician sees the patient's days and current abstinent streak. */
@RunWith(RobolectricTestRunner.class)
public class AbstinenceCalendarTest {

    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Max Bell");
    }

    @Test
    public void showsTheStreakOfAbstinentDays() throws Exception {
        // The days are logged oldest first: two days ago, yesterday, then today.
        logsDay(2, true);
        logsDay(1, true);
        logsDay(0, true);
        syncWithServer();

        AbstinenceCalendar screen = Robolectric.buildActivity(AbstinenceCalendar.class).setup().get();
        waitFor(screen, "3 days");
    }

    @Test
    public void aSlipEndsTheStreak() throws Exception {
        logsDay(2, true);
        // Yesterday is not abstinent, so the streak restarts and counts today alone.
        logsDay(1, false);
        logsDay(0, true);
        syncWithServer();

        AbstinenceCalendar screen = Robolectric.buildActivity(AbstinenceCalendar.class).setup().get();
        waitFor(screen, "1 day");
    }

    /** The patient logs whether they were abstinent on the day so many days ago. */
    private void logsDay(int daysAgo, boolean abstinent) {
        Calendar day = Calendar.getInstance();
        // Counts back whole calendar days from now on the device's calendar; a daysAgo of 0 is
        // today.
        day.add(Calendar.DATE, -daysAgo);
        ObjectNode log = new ObjectMapper().createObjectNode();
        // Locale.US keeps the date in ASCII digits in the "yyyy-MM-dd" form.
        log.put("local_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        log.put("was_abstinent", abstinent);
        BackendServer.state().patientSendsLog(mPatient.rrId(), "new_abstinent_or_not_day_logs", log);
    }
}
