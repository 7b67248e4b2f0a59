/*
 * Exercises the print-to-PDF screens against the backend. Each test builds RPPrintPDF, or PrintPDF
 * for EPCOT-only printing, then ticks sections or changes the address or range and presses
 * generate. It then inspects what the backend recorded in the print_request outbox. Successful
 * paths call answered before reading the outbox, since only the confirmation toast shows the
 * request has landed; refused paths check that the outbox stays empty. One test follows the mailed
 * link and extracts the PDF's text with PDFBox, and the day helpers compute the expected dates
 * relative to the device clock.
 */
package com.teldatia.clinician.screens.patient.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.Screen;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.AccountPeek;
import backend.BackendServer;

/** Job 8: printing a patient's logs to a PDF that the server mails to the clinician as a link. */
@RunWith(RobolectricTestRunner.class)
public class PrintPDFTest {

    /**
     * Gives the yyyy-MM-dd form that from_date and to_date are compared in; the fixed US locale
     * keeps digits and the calendar the same on any test machine.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Test
    public void printRequestsTheChosenSectionsOfTheLastTwoWeeks() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        RPPrintPDF print = Robolectric.buildActivity(RPPrintPDF.class).setup().get();
        // Each click flips a box. The assertions below show that exercise starts unticked and
        // triggers ticked, while thoughts_notes keeps its ticked default without a click.
        SignedInClinician.click(print, R.id.tickExercise);
        SignedInClinician.click(print, R.id.tickTriggers);

        SignedInClinician.click(print, R.id.generatePDFButton);
        answered(print);

        // The server took the request for a patient linked to the clinician.
        JsonNode sent = AccountPeek.outbox("print_request").get(0);
        assertEquals(SignedInClinician.EMAIL, sent.get("send_to_email").asText());
        JsonNode config = sent.get("print_configuration");
        assertEquals("Ada Lowe", config.get("patient_display_name").asText());
        // With no date picked, the range runs from 14 days before today to today; Calendar.add
        // rolls back across month ends, so a run on the 3rd of a month expects a from_date in the
        // previous month.
        assertEquals(day(-14), config.get("from_date").asText());
        assertEquals(day(0), config.get("to_date").asText());
        assertTrue(config.get("include_logs").asBoolean());
        JsonNode sections = config.get("included_log_sections");
        assertTrue(sections.get("exercise").asBoolean());
        assertFalse(sections.get("triggers").asBoolean());
        assertTrue(sections.get("thoughts_notes").asBoolean());
    }

    @Test
    public void mailedLinkServesAPdfOfThePickedLogsInTheRange() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        // The two check-ins straddle the default 14-day window: the one 2 days back must appear in
        // the PDF and the one 30 days back must not.
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", checkIn(-2, "Walked by the river"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", checkIn(-30, "Stayed in all week"));
        // This triggered log falls inside the range; with the triggers section off, the assertions
        // expect its notes in the PDF but not its trigger name.
        ObjectNode triggered = new ObjectMapper().createObjectNode();
        triggered.put("local_time", day(-1) + " 18:00:00");
        triggered.put("trigger_name", "Crowded bus");
        triggered.put("notes_and_thoughts", "Got off a stop early");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_triggered_logs", triggered);

        RPPrintPDF print = Robolectric.buildActivity(RPPrintPDF.class).setup().get();
        // Leaves the triggers out of the default sections.
        Finger.tap(print, R.id.tickTriggers);
        Finger.tap(print, R.id.generatePDFButton);
        answered(print);

        JsonNode mail = AccountPeek.outbox("print_request").get(0);
        assertEquals(SignedInClinician.EMAIL, mail.get("send_to_email").asText());
        // The link recorded beside the mail must also appear in the body, and that same link is
        // fetched directly over HTTP.
        assertTrue(mail.get("body").asText().contains(mail.get("link").asText()));
        HttpURLConnection download = (HttpURLConnection) new URL(mail.get("link").asText()).openConnection();
        assertEquals("application/pdf", download.getContentType());
        String text;
        // The whole stream is read into memory before PDFBox parses it; the try block closes both
        // the stream and the document.
        try (InputStream in = download.getInputStream(); PDDocument pdf = Loader.loadPDF(in.readAllBytes())) {
            text = new PDFTextStripper().getText(pdf);
        }
        // Passing the text as the message makes a failed assertion print the whole extracted PDF.
        assertTrue(text, text.contains("Ada Lowe"));
        assertTrue(text, text.contains("Walked by the river"));
        assertTrue(text, text.contains("Got off a stop early"));
        assertFalse(text, text.contains("Crowded bus"));
        assertFalse(text, text.contains("Stayed in all week"));
    }

    @Test
    public void printToAnotherAddressIsConfirmedFirst() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        RPPrintPDF print = Robolectric.buildActivity(RPPrintPDF.class).setup().get();
        // An address other than the signed-in clinician's makes the screen ask for confirmation
        // before anything is sent.
        Finger.type(print, R.id.emailEdit, "records@harbour.example.org");

        SignedInClinician.click(print, R.id.generatePDFButton);
        Screen.withText(Screen.dialog(), print.getString(R.string.does_this_email_look_right));
        // While the dialog is open the outbox is still empty, so the request exists only after the
        // positive answer.
        assertTrue(AccountPeek.outbox("print_request").isEmpty());
        SignedInClinician.answerDialog(DialogInterface.BUTTON_POSITIVE);

        answered(print);
        assertEquals("records@harbour.example.org", AccountPeek.outbox("print_request").get(0).get("send_to_email").asText());
    }

    @Test
    public void printIsRefusedWithoutASectionOrAValidAddress() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        RPPrintPDF print = Robolectric.buildActivity(RPPrintPDF.class).setup().get();
        // An address with nothing after the @ is rejected with a toast, not a dialog, and the
        // address is then reset to a valid one.
        Finger.type(print, R.id.emailEdit, "records@");
        SignedInClinician.click(print, R.id.generatePDFButton);
        assertEquals(print.getString(R.string.please_enter_a_valid_email_address), ShadowToast.getTextOfLatestToast());

        Finger.type(print, R.id.emailEdit, SignedInClinician.EMAIL);
        // Exercise stays at its unticked default, and these five clicks turn off the remaining
        // ticked sections, so no log section is left, which the dialog below reports.
        for (int id : new int[]{R.id.tickEnvironment, R.id.tickThoughtsAndNotes, R.id.tickHighRiskDetails,
                R.id.tickTriggers, R.id.tickFeelings}) {
            SignedInClinician.click(print, id);
        }
        SignedInClinician.click(print, R.id.generatePDFButton);
        Screen.withText(Screen.dialog(), print.getString(R.string.please_include_at_least_one_log_category));
        // Idling after the dialog lets queued work run, so an empty outbox shows the request was
        // withheld, not merely still pending.
        SignedInClinician.idle();
        assertTrue(AccountPeek.outbox("print_request").isEmpty());
    }

    @Test
    public void printIsRefusedWhenTheRangeEndsBeforeItStarts() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        RPPrintPDF print = Robolectric.buildActivity(RPPrintPDF.class).setup().get();
        // The range starts 14 days back; the clinician ends it 20 days back.
        pickDay(print, R.id.toDateButton, -20);

        SignedInClinician.click(print, R.id.generatePDFButton);
        Screen.withText(Screen.dialog(), print.getString(R.string.from_date_is_after_to_date));
        SignedInClinician.idle();
        assertTrue(AccountPeek.outbox("print_request").isEmpty());
    }

    @Test
    public void epcotPrintSendsTheEpcotPartsChosen() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        // The just_epcots extra switches the screen to EPCOT printing; the assertions expect logs
        // left out and EPCOT parts included.
        Intent intent = new Intent(app, PrintPDF.class).putExtra("just_epcots", true);
        PrintPDF print = Robolectric.buildActivity(PrintPDF.class, intent).setup().get();
        // This click turns the answers part off, while scores keep their ticked default.
        SignedInClinician.click(print, R.id.tickEPCOTAnswers);

        SignedInClinician.click(print, R.id.generatePDFButton);
        answered(print);

        JsonNode config = AccountPeek.outbox("print_request").get(0).get("print_configuration");
        assertTrue(config.get("epsi_sections").get("scores").asBoolean());
        assertFalse(config.get("epsi_sections").get("answers").asBoolean());
        assertTrue(config.get("include_epsis").asBoolean());
        assertFalse(config.get("include_logs").asBoolean());
    }

    /**
     * Waits for the app's word that the server took the request. A test that ended before it came
     * would leave it to show in the next test.
     */
    private static void answered(Activity print) throws InterruptedException {
        // The wait compares against the latest toast only, so an earlier toast, such as a
        // validation message, cannot satisfy it.
        SignedInClinician.idleUntil(() -> print.getString(R.string.please_check_your_email_for_the_pdf_link)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a date button and picks the day so many days from today in its date picker. */
    private static void pickDay(Activity print, int button, int days) {
        // The click opens a DatePickerDialog; idling lets it show before it is fetched as the
        // latest dialog.
        SignedInClinician.click(print, button);
        SignedInClinician.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based and DatePickerDialog.updateDate takes them the same way,
        // so the fields pass through unchanged.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Finger.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling after OK lets the screen apply the chosen date before the caller presses
        // generate.
        SignedInClinician.idle();
    }

    /**
     * Builds a mood check-in dated the given number of days from today, with a fixed 08:30 time
     * and a single Calm mood; the note is the text the PDF test searches for.
     */
    private static ObjectNode checkIn(int days, String note) {
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("local_date", day(days));
        log.put("local_time", day(days) + " 08:30:00");
        log.putArray("moods").addObject().put("name", "Calm");
        log.put("note", note);
        return log;
    }

    /**
     * Returns today shifted by days in yyyy-MM-dd form; negative values go back, so -14 gives two
     * weeks ago, across month and year ends as Calendar.add allows.
     */
    private static String day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return DAY.format(day.getTime());
    }
}
