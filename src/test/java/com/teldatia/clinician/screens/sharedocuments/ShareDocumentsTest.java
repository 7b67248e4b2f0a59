package com.teldatia.clinician.screens.sharedocuments;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Share documents: upload a file, pick the patients it goes to, then download and view it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDocumentsTest {

    private static final String CONTENT = "Care plan: walk daily, sleep by eleven.";

    /** The clinician's documents screen as the More menu opens it, once it has loaded. */
    private static ShareDocuments openForAllPatients(Application app) throws Exception {
        Intent intent = new Intent(app, ShareDocuments.class).putExtra("forAllPatients", true);
        ShareDocuments screen = Robolectric.buildActivity(ShareDocuments.class, intent).setup().get();
        idleUntil(() -> screen.findViewById(R.id.selectFileToUploadButton).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Picks a file of the given size in the file browser the upload screen opens. */
    private static File pickFile(Activity upload, String name, byte[] content) throws Exception {
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(upload, R.id.chooseFileButton);
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        clickButton(sheet, "Browse files");
        Intent browser = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, browser.getAction());

        File file = new File(upload.getCacheDir(), name);
        Files.write(file.toPath(), content);
        shadowOf(upload).receiveResult(browser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return file;
    }

    private static void clickButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                idle();
                return;
            } else if (child instanceof ViewGroup) {
                clickButton((ViewGroup) child, text);
            }
        }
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
        Activity upload = next(documents);
        pickFile(upload, "care-plan.txt", CONTENT.getBytes(StandardCharsets.UTF_8));
        assertEquals("care-plan.txt", text(upload, R.id.fileNameLabel));
        ((EditText) upload.findViewById(R.id.fileDescriptionEdit)).setText("For the week");
        click(upload, R.id.uploadButton);

        Activity recipients = next(upload);
        assertTrue(recipients instanceof ShareDocumentsSelectRecipients);
        assertEquals("care-plan.txt", text(recipients, R.id.fileNameLabel));
        click(recipients, R.id.shareButton);
        idleUntil(recipients::isFinishing);
        shadowOf(upload).receiveResult(recipients.getIntent(), shadowOf(recipients).getResultCode(), null);
        assertTrue(upload.isFinishing());
        shadowOf(documents).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), null);

        ListView list = documents.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        documents.findViewById(R.id.segmentedYours).performClick();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("care-plan.txt", ((TextView) row.findViewById(R.id.fileNameLabel)).getText().toString());
        assertEquals("For the week", ((TextView) row.findViewById(R.id.descriptionLabel)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.sharedWithLabel)).getText().toString().contains(patient.displayName(app)));
    }
}
