/*
 * Robolectric tests of the FAQ and support screen under a German locale, where the support tab is
 * an in-screen form. The form sends its message to the backend outbox, which the tests poll.
 * Success clears the field and shows a thank-you toast. A blank message is flagged on the field
 * and never sent, and a reopened screen does not bring back the sent text.
 */
package com.teldatia.clinician.screens.misc;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.AccountPeek;

/** FAQ and support: outside English the support tab is a form on the screen itself. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class FAQAndSupportTest {

    @Test
    public void supportFormSendsTheMessage() throws Exception {
        SignedInClinician.signIn();
        FAQAndSupport faq = (FAQAndSupport) SignedInClinician.fromMoreMenu(MoreMenuEntry.FAQ);

        click(faq, R.id.selector_support);
        // No activity is started: support opens in place, with the web view hidden.
        assertNull(shadowOf(faq).getNextStartedActivity());
        assertEquals(View.VISIBLE, faq.findViewById(R.id.supportContainer).getVisibility());
        assertEquals(View.GONE, faq.findViewById(R.id.faqWebview).getVisibility());
        Finger.type(faq, R.id.messageEdit, "Der Kalender öffnet nicht.");
        click(faq, R.id.submitButton);

        // The message is sent in the background, so this waits for it to reach the backend outbox.
        idleUntil(() -> !AccountPeek.outbox("support_ticket").isEmpty());
        assertEquals("Der Kalender öffnet nicht.", AccountPeek.outbox("support_ticket").get(0).path("message").asText());
        // The cleared field shows the send has finished, and the thank-you toast is checked after
        // that.
        idleUntil(() -> ((EditText) faq.findViewById(R.id.messageEdit)).getText().length() == 0);
        assertEquals(faq.getString(R.string.thank_you_we_will_get_back_to_you_shortly), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentMessageIsNotWrittenAgainOnReturn() throws Exception {
        SignedInClinician.signIn();
        FAQAndSupport faq = (FAQAndSupport) SignedInClinician.fromMoreMenu(MoreMenuEntry.FAQ);
        click(faq, R.id.selector_support);
        Finger.type(faq, R.id.messageEdit, "Der Kalender öffnet nicht.");
        click(faq, R.id.submitButton);
        idleUntil(() -> ((EditText) faq.findViewById(R.id.messageEdit)).getText().length() == 0);

        // A fresh screen from the More menu starts with an empty field, not with the text just
        // sent.
        FAQAndSupport again = (FAQAndSupport) SignedInClinician.fromMoreMenu(MoreMenuEntry.FAQ);

        assertEquals("", ((EditText) again.findViewById(R.id.messageEdit)).getText().toString());
    }

    @Test
    public void blankMessageIsMarkedAndNotSent() throws Exception {
        SignedInClinician.signIn();
        FAQAndSupport faq = (FAQAndSupport) SignedInClinician.fromMoreMenu(MoreMenuEntry.FAQ);
        click(faq, R.id.selector_support);
        EditText message = faq.findViewById(R.id.messageEdit);
        // Spaces only count as blank.
        Finger.type(message, "   ");

        click(faq, R.id.submitButton);

        // The error is set as soon as submit is tapped, with no wait needed, and nothing reaches
        // the outbox.
        assertEquals(faq.getString(R.string.please_write_a_message), message.getError().toString());
        assertTrue(AccountPeek.outbox("support_ticket").isEmpty());
    }
}
