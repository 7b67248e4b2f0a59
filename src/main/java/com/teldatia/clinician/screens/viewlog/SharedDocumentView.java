/*
 * Shows a shared document record on a details screen built from the base activity's entries, and
 * can open the document itself. The Open button is added only when the record has a shareable
 * document id. Tapping it starts the download screen with the document data as JSON. When that
 * screen returns OK with a file uri, the file is handed to a viewing app through a FileProvider
 * content uri.
 */
package com.teldatia.clinician.screens.viewlog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.SharedDocument;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.sharedocuments.SharedDocumentDownload;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.io.File;

/**
 * Shows a shared document's details and opens the document itself after downloading it.
 */
public class SharedDocumentView extends BaseModelViewActivity<SharedDocument> {
    /**
     * onActivityResult acts only on results that carry this request code, so the download screen's
     * answer is told apart from any other result.
     */
    private static final int REQUEST_CODE_DOWNLOAD = 346;

    @Override
    protected String getActivityTitle() {
        return getBaseModel().title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        // The header reads as "date - time", with the time taken from the record's local time
        // through the base activity's formatter.
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void addModelSections() {
        addEntry(new DefaultEntry(getBaseModel().sharedByPatientLine(this)));
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
        if (getBaseModel().hasShareableDocumentId()) {
            addEntry(new CenteredButtonEntry(getString(R.string.open), new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    downloadAndView();
                }
            }));
        }
    }

    private void downloadAndView() {
        Intent intent = new Intent(this, SharedDocumentDownload.class);
        // The download screen reads the record's shareable document data from this extra as a JSON
        // string produced by SAMapper.
        intent.putExtra("shareable_document_data_json", new SAMapper().toJSON(getBaseModel().toShareableDocumentData()));
        startActivityForResult(intent, REQUEST_CODE_DOWNLOAD);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download screen hands back where it saved the file; it is opened by its own type.
        if (requestCode == REQUEST_CODE_DOWNLOAD && resultCode == Activity.RESULT_OK
                && data != null && data.hasExtra("downloaded_file_uri")) {
            // The extra holds a uri string and only its path part is kept, so a file uri becomes a
            // plain File for FileProvider.
            File file = new File(Uri.parse(data.getStringExtra("downloaded_file_uri")).getPath());
            // Another app is given a content uri rather than the raw file path. The authority, the
            // package name plus ".provider", must match the provider declared for the app, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(uri, getBaseModel().hasMimeType() ? getBaseModel().mimeType() : "*/*");
            // This flag grants the receiving app read access to this one content uri only.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                // When no installed app handles the type, a toast is shown instead of letting the
                // exception end the screen.
                Toast.makeText(this, R.string.no_app_to_open_document, Toast.LENGTH_LONG).show();
            }
        }
    }
}
