/*
 * Tests the share documents flow under Robolectric at a fixed screen size: the documents list, the
 * upload screen with its file browser, the recipients screen, and download and viewing. Each test
 * links a patient and, where it needs one, signs in through SignedInClinician, then drives the
 * screens with Finger and click. Robolectric records started activities without launching them, so
 * StartedScreen.of builds each next screen by hand. Results are passed back with receiveResult in
 * the order the real stack would, child first, then its parent. Server state is seeded or changed
 * through BackendServer and AccountPeek, and every asynchronous load is awaited with idleUntil.
 */
package com.teldatia.clinician.screens.sharedocuments;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.SharedDocument;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.StartedScreen;
import com.teldatia.clinician.screens.patient.Screen;
import com.teldatia.clinician.screens.viewlog.SharedDocumentView;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.AccountPeek;
import backend.BackendServer;

/** Share documents: upload a file, pick the patients it goes to, then download and view it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareDocumentsTest {

    /**
     * Written into every picked file and compared after download, so the upload and download round
     * trip is checked as UTF-8 text.
     */
    private static final String CONTENT = "Care plan: walk daily, sleep by eleven.";

    /** The clinician's documents screen as the More menu opens it, once it has loaded. */
    private static ShareDocuments openForAllPatients(Application app) throws Exception {
        // The forAllPatients extra opens the list for every patient; without it, as in
        // documentSharedWithThePatientDownloadsAndOpensInAViewer, uploads go to the linked patient
        // directly.
        Intent intent = new Intent(app, ShareDocuments.class).putExtra("forAllPatients", true);
        ShareDocuments screen = Robolectric.buildActivity(ShareDocuments.class, intent).setup().get();
        // The upload button becoming visible is taken as the sign that loading has finished.
        idleUntil(() -> screen.findViewById(R.id.selectFileToUploadButton).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Picks a file of the given size in the file browser the upload screen opens. */
    private static File pickFile(Activity upload, String name, byte[] content) throws Exception {
        // The permission is granted first so that the choose button goes on to its picker.
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(upload, R.id.chooseFileButton);
        // The choose button opens a dialog whose content holds a "Browse files" button, which is
        // found by its text.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        clickButton(sheet, "Browse files");
        // The chooser intent is only recorded; the test plays the file browser by writing the file
        // into the cache directory and returning its file Uri with RESULT_OK.
        Intent browser = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, browser.getAction());

        File file = new File(upload.getCacheDir(), name);
        Files.write(file.toPath(), content);
        shadowOf(upload).receiveResult(browser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the screen read the returned file and update its labels before the caller checks
        // them.
        idle();
        return file;
    }

    /** Picks the file again, as a user choosing another file in the browser would. */
    private static void pickFileAgain(Activity upload, File file) {
        click(upload, R.id.chooseFileButton);
        clickButton((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "Browse files");
        Intent browser = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(browser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /**
     * A depth-first search in child order that taps a Button whose text equals the given text;
     * with no match it taps nothing and raises no error.
     */
    private static void clickButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares against the CharSequence from getText without building a
            // String.
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                Finger.tap(child);
                return;
            } else if (child instanceof ViewGroup) {
                clickButton((ViewGroup) child, text);
            }
        }
    }

    /** Taps the Yours tab once the reloaded documents show it. */
    private static void showYours(ShareDocuments documents) throws Exception {
        // After a result comes back the documents reload, and the Yours tab can only be tapped
        // once it is shown again.
        idleUntil(() -> documents.findViewById(R.id.segmentedYours).isShown());
        Finger.tap(documents, R.id.segmentedYours);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void uploadedFileIsSharedWithThePickedPatient() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        ShareDocuments documents = openForAllPatients(app);

        click(documents, R.id.selectFileToUploadButton);
        Activity upload = StartedScreen.of(documents, ShareDocumentsSelectFileToUpload.class);
        pickFile(upload, "care-plan.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        assertEquals("care-plan.txt", text(upload, R.id.fileNameLabel));
        Finger.type(upload, R.id.fileDescriptionEdit, "For the week");
        click(upload, R.id.uploadButton);

        Activity recipients = StartedScreen.of(upload, ShareDocumentsSelectRecipients.class);
        assertEquals("care-plan.txt", text(recipients, R.id.fileNameLabel));
        // Sharing finishes the recipients screen; its result code is passed to the upload screen,
        // which then finishes itself, and the upload's result is passed on to the documents list.
        click(recipients, R.id.shareButton);
        idleUntil(recipients::isFinishing);
        shadowOf(upload).receiveResult(recipients.getIntent(), shadowOf(recipients).getResultCode(), null);
        assertTrue(upload.isFinishing());
        shadowOf(documents).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), null);

        ListView list = documents.findViewById(R.id.listView);
        showYours(documents);
        // The list reloads asynchronously, so the wait is for exactly one row and a visible list.
        idleUntil(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        View row = Finger.row(list, 0);
        assertEquals("care-plan.txt", ((TextView) row.findViewById(R.id.fileNameLabel)).getText().toString());
        assertEquals("For the week", ((TextView) row.findViewById(R.id.descriptionLabel)).getText().toString());
        // The label is the shared_with_s format filled with the patient's display first name, so
        // it must match what the app itself formats.
        assertEquals(app.getString(R.string.shared_with_s, patient.displayFirstName(app)),
                ((TextView) row.findViewById(R.id.sharedWithLabel)).getText().toString());
    }

    @Test
    public void documentIsRemovedThroughItsRowsShareButton() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        // Two documents are logged as coming from the patient, so they appear on the default tab
        // rather than under Yours.
        for (String name : new String[]{"worry-diary.txt", "mood-chart.txt"}) {
            ObjectNode shared = new ObjectMapper().createObjectNode();
            shared.put("upload_patient_id", patient.rrId());
            shared.put("upload_file_name", name);
            shared.put("local_date", "2024-03-05");
            BackendServer.state().patientSendsLog(patient.rrId(), "new_shared_documents", shared);
        }
        Application app = SignedInClinician.signIn();
        // An upload left at the recipients screen: on the server, shared with nobody.
        Activity draft = Robolectric.buildActivity(ShareDocumentsSelectFileToUpload.class).setup().get();
        pickFile(draft, "draft-notes.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        click(draft, R.id.uploadButton);
        StartedScreen.of(draft, ShareDocumentsSelectRecipients.class).onBackPressed();

        ShareDocuments documents = openForAllPatients(app);
        ListView list = documents.findViewById(R.id.listView);
        // Only the patient's two documents are listed, not the draft.
        idleUntil(() -> list.getAdapter().getCount() == 2 && list.isShown());
        // The patients' documents are theirs to share: their rows have no Share button.
        assertFalse(Finger.row(list, 0).findViewById(R.id.shareButton).isShown());
        assertFalse(Finger.row(list, 1).findViewById(R.id.shareButton).isShown());
        click(documents, R.id.selectFileToUploadButton);
        Activity upload = StartedScreen.of(documents, ShareDocumentsSelectFileToUpload.class);
        pickFile(upload, "care-plan.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        click(upload, R.id.uploadButton);
        Activity recipients = StartedScreen.of(upload, ShareDocumentsSelectRecipients.class);
        click(recipients, R.id.shareButton);
        idleUntil(recipients::isFinishing);
        shadowOf(upload).receiveResult(recipients.getIntent(), shadowOf(recipients).getResultCode(), null);
        shadowOf(documents).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), null);

        showYours(documents);
        // One row under Yours after the draft and care-plan.txt were both uploaded shows that the
        // draft shared with nobody is not listed.
        idleUntil(() -> list.getAdapter().getCount() == 1 && list.isShown());
        // The row's share button opens a dialog offering Remove, which then asks for confirmation.
        Finger.tap(Finger.row(list, 0).findViewById(R.id.shareButton));
        clickButton((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content), app.getString(R.string.remove));
        SignedInClinician.answerDialog(DialogInterface.BUTTON_POSITIVE);

        idleUntil(() -> app.getString(R.string.removed).equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes before the reload, so the empty list is awaited separately.
        idleUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void documentSharedWithThePatientDownloadsAndOpensInAViewer() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        ShareDocuments documents = Robolectric.buildActivity(ShareDocuments.class).setup().get();
        idleUntil(() -> documents.findViewById(R.id.selectFileToUploadButton).getVisibility() == View.VISIBLE);
        click(documents, R.id.selectFileToUploadButton);
        Activity upload = StartedScreen.of(documents, ShareDocumentsSelectFileToUpload.class);
        // Opened without forAllPatients, the upload screen is handed the linked patient's id.
        assertEquals(patient.rrId(), upload.getIntent().getIntExtra("share_patient_id", -1));
        pickFile(upload, "care-plan.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        click(upload, R.id.uploadButton);
        // With a patient id the upload finishes without a recipients screen.
        idleUntil(upload::isFinishing);
        shadowOf(documents).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), null);

        ListView list = documents.findViewById(R.id.listView);
        showYours(documents);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        Finger.tap(Finger.row(list, 0));
        Activity view = StartedScreen.of(documents, SharedDocumentView.class);
        // The Open button is the document view's last row, below the document's details.
        ListView rows = view.findViewById(R.id.listView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        Finger.row(rows, rows.getAdapter().getCount() - 1);
        Screen.tap(view, app.getString(R.string.open));

        // Granted before the download screen is built, so the download can save the file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity download = StartedScreen.of(view, SharedDocumentDownload.class);
        idleUntil(download::isFinishing);
        // The download returns the saved file's Uri as the downloaded_file_uri string extra; its
        // path is read back to check the bytes.
        Intent downloaded = shadowOf(download).getResultIntent();
        File file = new File(Uri.parse(downloaded.getStringExtra("downloaded_file_uri")).getPath());
        assertEquals(CONTENT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // Passing the download result back makes the document view start a VIEW intent with the
        // text/plain type, whose data is readable through the content resolver.
        shadowOf(view).receiveResult(download.getIntent(), shadowOf(download).getResultCode(), downloaded);
        Intent viewer = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("text/plain", viewer.getType());
        assertEquals(CONTENT, new String(app.getContentResolver().openInputStream(viewer.getData()).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void fileOverFifteenMegabytesIsRefusedBeforeUpload() throws Exception {
        SignedInClinician.linkedPatient("Sam Rivers");
        Activity upload = Robolectric.buildActivity(ShareDocumentsSelectFileToUpload.class).setup().get();

        File big = pickFile(upload, "scan.pdf", new byte[0]);
        try (RandomAccessFile grow = new RandomAccessFile(big, "rw")) {
            // 15 * 1024 * 1024 + 1 = 15,728,641 bytes, one byte over the limit; the file was
            // picked empty, so it must be grown after the first pick.
            grow.setLength(15 * 1024 * 1024 + 1);
        }
        // Picking the grown file again makes the screen see its new size.
        pickFileAgain(upload, big);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Upload size limit: 15 MB. The selected file is too big.", message.getText().toString());
        // After the refusal the screen shows no file chosen.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.noFileSelectedLabel).getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.fileNameLabel).getVisibility());
    }

    @Test
    public void uploadTheServerRefusesGoesNoFurther() throws Exception {
        SignedInClinician.linkedPatient("Sam Rivers");
        Activity upload = Robolectric.buildActivity(ShareDocumentsSelectFileToUpload.class).setup().get();
        pickFile(upload, "care-plan.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        // The password changes after the file is picked, and the test then expects the server to
        // refuse the upload.
        AccountPeek.changePassword(SignedInClinician.EMAIL, "Another-Password-77");

        click(upload, R.id.uploadButton);

        // The progress container hiding marks the end of the upload attempt.
        idleUntil(() -> upload.findViewById(R.id.uploadProgressContainer).getVisibility() == View.GONE);
        assertEquals("Error during upload", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Drains every recorded start; none of them may be the recipients screen.
        while ((next = shadowOf(upload).getNextStartedActivity()) != null) {
            assertNotEquals(ShareDocumentsSelectRecipients.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void sharingWithNobodyPickedSendsNothing() throws Exception {
        SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        Activity upload = Robolectric.buildActivity(ShareDocumentsSelectFileToUpload.class).setup().get();
        pickFile(upload, "care-plan.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        click(upload, R.id.uploadButton);
        Activity recipients = StartedScreen.of(upload, ShareDocumentsSelectRecipients.class);

        ListView list = recipients.findViewById(R.id.listView);
        // A touch on the lone patient's tick box unticks them.
        Finger.tap(Finger.row(list, 0).findViewWithTag("cb"));
        // The patient starts ticked; untapping leaves nobody chosen.
        click(recipients, R.id.shareButton);

        assertEquals("None selected", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the clinician can still pick someone.
        assertFalse(recipients.isFinishing());
        // A one-element array lets the anonymous delegate set a flag that the lambda below reads.
        boolean[] synced = new boolean[1];
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean ok, int numModels) {
                synced[0] = true;
            }

            @Override
            public void syncedStepCount(int numModels) {
            }
        });
        idleUntil(() -> synced[0]);
        // After a full sync no shared-document logs exist among the latest ten, so nothing was
        // sent.
        assertTrue(SharedDocument.latestLogs(app.db(), app.cryptoKey(), 10).isEmpty());
    }
}
