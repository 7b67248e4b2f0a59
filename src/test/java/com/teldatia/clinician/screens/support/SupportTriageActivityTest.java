/*
 * Tests how a signed-in clinician writes to support. Each test opens FAQ and support from the More
 * menu, switches to its support tab, and works with the SupportTriageActivity that tab starts. One
 * test sends a message and checks that the server outbox gets a trimmed ticket with the
 * clinician's email, that a thank-you toast shows, and that both screens finish in turn. The
 * others check that an empty message is never sent, that a refused submission keeps the typed
 * text, and that rebuilding the screen leaves a single form in its fragment container.
 */
package com.teldatia.clinician.screens.support;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.next;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.misc.FAQAndSupport;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.AccountPeek;

/** Support: the clinician writes to support from the FAQ and support screen. */
@RunWith(RobolectricTestRunner.class)
public class SupportTriageActivityTest {

    /** Opens FAQ and support from the More menu, then its support tab, as the clinician would. */
    private static SupportTriageActivity openSupport(FAQAndSupport[] faq) throws Exception {
        // The caller's one-element array receives the FAQ screen, so a test can later hand that
        // screen the support screen's result. Signing in comes before the More menu is used.
        SignedInClinician.signIn();
        faq[0] = (FAQAndSupport) SignedInClinician.fromMoreMenu(MoreMenuEntry.FAQ);
        click(faq[0], R.id.selector_support);
        // Whatever screen the support tab started is cast to SupportTriageActivity, so any other
        // started screen makes this cast throw.
        return (SupportTriageActivity) next(faq[0]);
    }

    @Test
    public void messageGoesToSupportAndBothScreensClose() throws Exception {
        FAQAndSupport[] faq = new FAQAndSupport[1];
        SupportTriageActivity support = openSupport(faq);
        // The email field starts out filled with the signed-in clinician's address, and the ticket
        // is expected to carry that address as supplied_email.
        assertEquals(SignedInClinician.EMAIL, ((TextView) support.findViewById(R.id.email_edit)).getText().toString());

        // The spaces around the text check that the ticket holds the message trimmed.
        Finger.type(support, R.id.message_edit, "  The calendar will not open.  ");
        click(support, R.id.submit_button);

        // The ticket is sent without blocking the test, so the test waits until the outbox holds
        // one before reading its first entry; reading at once could find the list empty and make
        // get(0) throw.
        idleUntil(() -> !AccountPeek.outbox("support_ticket").isEmpty());
        ObjectNode ticket = AccountPeek.outbox("support_ticket").get(0);
        assertEquals("The calendar will not open.", ticket.path("message").asText());
        assertEquals(SignedInClinician.EMAIL, ticket.path("supplied_email").asText());
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(support.getString(R.string.thank_you_we_will_get_back_to_you_shortly), ShadowToast.getTextOfLatestToast());

        // Advancing the main looper's clock by two seconds lets delayed work posted by the
        // submission run; only then is the screen expected to be finishing with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(support.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(support).getResultCode());
        // Robolectric does not pass the result back on its own, so the test hands the OK result to
        // the FAQ screen, which is then expected to finish as well.
        shadowOf(faq[0]).receiveResult(support.getIntent(), Activity.RESULT_OK, null);
        assertTrue(faq[0].isFinishing());
    }

    @Test
    public void turningTheScreenKeepsOneTicketForm() throws Exception {
        SignedInClinician.signIn();
        FAQAndSupport faq = (FAQAndSupport) SignedInClinician.fromMoreMenu(MoreMenuEntry.FAQ);
        click(faq, R.id.selector_support);
        // This test builds the support screen from the started intent itself, so it holds an
        // ActivityController whose activity it can recreate.
        idleUntil(() -> shadowOf(faq).peekNextStartedActivity() != null);
        Intent intent = shadowOf(faq).getNextStartedActivity();
        ActivityController<SupportTriageActivity> controller =
                Robolectric.buildActivity(SupportTriageActivity.class, intent).setup();

        // The screen is rebuilt, as it is when the phone is turned.
        controller.recreate();
        // Idling commits the fragment work posted during the rebuild; a count of one shows the
        // restored form was not joined by a second one.
        shadowOf(Looper.getMainLooper()).idle();

        SupportTriageActivity support = controller.get();
        assertEquals(1, ((ViewGroup) support.findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        SupportTriageActivity support = openSupport(new FAQAndSupport[1]);

        click(support, R.id.submit_button);

        // The title is found through AppCompat's alertTitle id, so this lookup expects an
        // AppCompat alert dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(support.getString(R.string.no_message_to_send), title.getText().toString());
        assertTrue(AccountPeek.outbox("support_ticket").isEmpty());
    }

    @Test
    public void refusedMessageStaysForAnotherTry() throws Exception {
        SupportTriageActivity support = openSupport(new FAQAndSupport[1]);
        // Changing the password on the server makes the app's request fail, so the submission is
        // expected to be refused.
        AccountPeek.changePassword(SignedInClinician.EMAIL, "Another-Password-77");
        Finger.type(support, R.id.message_edit, "The calendar will not open.");

        click(support, R.id.submit_button);

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(support.getString(R.string.failed_to_submit_support_ticket), ShadowToast.getTextOfLatestToast());
        // After the refusal, the typed text is still in the field and the screen stays open for
        // another try.
        assertEquals("The calendar will not open.", ((TextView) support.findViewById(R.id.message_edit)).getText().toString());
        assertFalse(support.isFinishing());
        List<ObjectNode> tickets = AccountPeek.outbox("support_ticket");
        assertTrue(tickets.isEmpty());
    }
}
