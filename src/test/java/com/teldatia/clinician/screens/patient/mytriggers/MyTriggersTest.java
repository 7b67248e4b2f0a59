/*
 * Drives the trigger screens under Robolectric and checks the patient's my_triggers setting on the
 * test backend. Each test starts MyTriggerList through loaded, then walks forward with open: it
 * waits for the screen the current one started for a result, checks that screen's class, builds it
 * from that intent and pushes it onto mOpened. finishAll then unwinds that stack newest first,
 * handing each result to the screen that opened it, so every open must come before finishAll. The
 * backend is read through triggers, and each check first waits until the list has the expected
 * size.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;

/** My triggers: add one for the patient through the category and option pickers, and delete one. */
@RunWith(RobolectricTestRunner.class)
public class MyTriggersTest {

    /**
     * Set in linkPatient; its rrId addresses the patient's settings on the backend.
     */
    private Patient mPatient;
    /** The screens opened for a result, with the intents that opened them, newest first. */
    private final Deque<Object[]> mOpened = new ArrayDeque<>();

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Eli Brandt");
    }

    @Test
    public void addedTriggerReachesThePatient() throws Exception {
        MyTriggerList list = loaded();
        AddMyTriggerPickCategory category = open(list, () -> click(list, R.id.addButton), AddMyTriggerPickCategory.class);
        // The row to tap is looked up by id, so the test does not depend on the order the
        // categories are listed in.
        int places = MyTriggers.categoryIds(category).indexOf("places");
        AddMyTriggerPickOption option = open(category, () -> tap(category, places), AddMyTriggerPickOption.class);
        // The first option's text is kept before it is tapped, to compare with what the backend
        // stores.
        String place = option.mOptions.get(0).primaryText;
        AddMyTriggerNotes notes = open(option, () -> tap(option, 0), AddMyTriggerNotes.class);
        Finger.type(notes, R.id.notesEdit, "Mostly after work");
        click(notes, R.id.doneButton);
        // Three screens were pushed, so results go back notes to option, option to category, then
        // category to list.
        finishAll();

        // Waits because the list's save reaches the backend only after the results have been
        // handed back.
        idleUntil(() -> triggers().size() == 1);
        assertEquals("places", triggers().get(0).get("category_id").asText());
        assertEquals(place, triggers().get(0).get("primary_text").asText());
        assertEquals("Mostly after work", triggers().get(0).get("notes").asText());
        // The list is still up after the results, so no returned result closed it.
        assertTrue(list.findViewById(R.id.listView).isShown());
    }

    @Test
    public void deletedTriggerLeavesThePatient() throws Exception {
        // Seeds two triggers straight on the backend as completed homework, so the list loads them
        // from the server.
        BackendServer.state().patientCompletesHomework(mPatient.rrId(), "my_triggers", new ObjectMapper().readTree(
                "[{\"category_id\":\"places\",\"primary_text\":\"Bars\",\"secondary_text\":\"\",\"notes\":\"\"},"
                        + "{\"category_id\":\"things\",\"primary_text\":\"Cash\",\"secondary_text\":\"\",\"notes\":\"\"}]"));
        MyTriggerList list = loaded();
        ListView rows = list.findViewById(R.id.listView);
        // Two triggers give four rows; the loop below shows some rows are entries with no
        // myTrigger, and these make up the other two.
        idleUntil(() -> rows.getAdapter().getCount() == 4);

        int cash = 0;
        // Rows without a trigger compare as null and are passed over; the scan stops at the first
        // row whose trigger text is the seeded one.
        while (!"Cash".equals(((MyTriggerList.Entry) rows.getAdapter().getItem(cash)).myTrigger == null ? null
                : ((MyTriggerList.Entry) rows.getAdapter().getItem(cash)).myTrigger.primaryText)) {
            cash++;
        }
        // Copied into an effectively final local so the lambda below can use it.
        int row = cash;
        EditMyTrigger edit = open(list, () -> Finger.tap(Finger.row(rows, row)), EditMyTrigger.class);
        click(edit, R.id.action_delete);
        finishAll();

        // One trigger is left, and the assertion below checks it is the one that was not deleted.
        idleUntil(() -> triggers().size() == 1);
        assertEquals("Bars", triggers().get(0).get("primary_text").asText());
    }

    private JsonNode triggers() {
        JsonNode triggers = BackendServer.state().patientSetting(mPatient.rrId(), "my_triggers");
        // Before any save the setting is null; an empty array lets triggers().size() be polled as
        // 0 instead of failing.
        return triggers == null ? new ObjectMapper().createArrayNode() : triggers;
    }

    private static MyTriggerList loaded() throws Exception {
        MyTriggerList list = Robolectric.buildActivity(MyTriggerList.class).setup().get();
        // The add button showing is taken as the sign the list has loaded.
        idleUntil(() -> list.findViewById(R.id.addButton).isShown());
        return list;
    }

    /** Does what opens the screen, and starts the screen that was asked for. */
    private <T extends Activity> T open(Activity from, Runnable action, Class<T> screen) throws Exception {
        action.run();
        // peek does not consume the started intent, so the poll can repeat; the get below consumes
        // it, so the next open sees the next start.
        idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // Fails at once if the action started a different screen than the one asked for.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // finishAll relies on this order: index 0 is the opener, 1 the intent, 2 the opened
        // screen.
        mOpened.push(new Object[]{from, intent, opened});
        return opened;
    }

    /** Hands each finished screen's result to the screen that opened it, as Android would. */
    private void finishAll() {
        while (!mOpened.isEmpty()) {
            Object[] opened = mOpened.pop();
            Activity finished = (Activity) opened[2];
            idle();
            // The message is the screen's class name, so a failure names the screen that did not
            // finish.
            assertTrue(finished.getClass().getSimpleName(), finished.isFinishing());
            // The original intent is passed so Robolectric can match the result to the request
            // that started the screen.
            shadowOf((Activity) opened[0]).receiveResult((Intent) opened[1],
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            // Idles so the opener's result handling runs before the next, older entry is popped.
            idle();
        }
    }

    private static void tap(Activity screen, int position) {
        // Every screen in this flow holds its rows under the same listView id.
        ListView rows = screen.findViewById(R.id.listView);
        Finger.tap(Finger.row(rows, position));
    }
}
