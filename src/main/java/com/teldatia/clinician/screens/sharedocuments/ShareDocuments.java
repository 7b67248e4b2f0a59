/*
 * Lists documents exchanged between the clinician and patients in two segments, the clinician's
 * own uploads and documents patients shared, and lets the user upload, open, remove or re-share
 * them. Loading is a chain: a server sync, then local shared-document logs are read and sorted
 * newest first, then the shareable-document list is fetched from the server, and only then is the
 * list view rebuilt. The displayed list is one list of log groups that the row adapter holds by
 * reference, so it is refilled in place and the adapter notified. Child screens report back
 * through onActivityResult, which either reloads everything or opens a downloaded file in an
 * outside viewer. The forAllPatients extra switches between all patients and the active patient,
 * changing which rows, actions and labels appear.
 */
package com.teldatia.clinician.screens.sharedocuments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityShareDocumentsBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.SharedDocument;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.Link;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentsResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.viewlog.SharedDocumentView;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Relies on the inherited app object and on the base class helpers for network failure retries,
 * screen transitions and toolbar setup.
 */
public class ShareDocuments extends RRNoDrawActivity {

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which child
     * screen is returning; the file selection and download results are the ones it handles.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 24;
    private static final int REQUEST_CODE_SHARED_DOCUMENT_VIEW = 89;
    private static final int REQUEST_CODE_SELECT_RECIPIENTS = 25;
    private static final int REQUEST_CODE_DOWNLOAD = 345;

    /**
     * Optional extra, false when absent; when true the screen covers every patient, otherwise it
     * is scoped to the app's active patient.
     */
    @InjectExtra(optional = true, value = "forAllPatients") protected Boolean forAllPatients = false;

    private ActivityShareDocumentsBinding binding;
    /**
     * Logs of documents shared by patients, newest first, filtered to the active patient unless
     * forAllPatients is set.
     */
    private ArrayList<SharedDocument> mDocumentsSharedWithYou;
    /**
     * The clinician's own share logs grouped by shareable document id; each group keeps the
     * newest-first order of the sorted logs, one entry per share.
     */
    private HashMap<Integer, ArrayList<SharedDocument>> mYourDocumentsById;
    /**
     * Same list object the Adapter was built with, so it must only be cleared and refilled, never
     * reassigned; each entry is one row and its first element supplies the row's file details.
     */
    ArrayList<ArrayList<SharedDocument>> mDisplayedDocuments = new ArrayList<ArrayList<SharedDocument>>();
    /**
     * Server-side shareable documents from the last successful fetch; null until that fetch
     * succeeds.
     */
    private ArrayList<ShareableDocumentData> mShareableDocumentData;
    /**
     * Links returned with the shareable documents, replaced by an empty list when the response has
     * none.
     */
    private ArrayList<Link> mClinicians;

    /**
     * Confirmation before removal; the neutral button has no listener, so cancelling or tapping
     * outside just dismisses without any request.
     */
    private void askAreYouSureDelete(final ShareableDocumentData shareableDocument) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setTitle(R.string.are_you_sure);
        alert.setPositiveButton(R.string.remove_document, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteShareableDocument(shareableDocument);
            }
        });
        alert.setNeutralButton(getString(R.string.cancel), null);
        alert.create().show();
    }

    /**
     * Asks the server to delete one shareable document, sending only its id; on success the screen
     * reloads, on failure the user is offered a retry that resends the same request.
     */
    private void deleteShareableDocument(final ShareableDocumentData shareableDocument) {
        ObjectMapper jnm = new ObjectMapper();
        ObjectNode jsonParam = jnm.createObjectNode();
        jsonParam.put("shareable_document_id", shareableDocument.id);

        SAHTTPDelegate<EmptyResponse> del = new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode,
                                      HashMap<String, Object> responseMetadata) {
                // Hides the spinner before showing the retry prompt so the prompt is not shown
                // over a loading state.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        deleteShareableDocument(shareableDocument);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse  response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(ShareDocuments.this, getString(R.string.removed), Toast.LENGTH_SHORT).show();
                // Drops the entry locally at once; reloadData then rereads local logs and
                // refetches the server list, which replaces this list anyway.
                mShareableDocumentData.remove(shareableDocument);
                reloadData();
            }
        };

        new SAHTTPRequest<EmptyResponse>("delete_shareable_document", jsonParam,
                app.getCredentials(), del, 0, EmptyResponse.class, app);
    }

    /**
     * Hands the whole document to the download screen as JSON; when it finishes with a file URI,
     * onActivityResult opens that file.
     */
    private void downloadAndView(ShareableDocumentData shareableDocument) {
        Intent myIntent = new Intent(this, SharedDocumentDownload.class);
        SAMapper mapper = new SAMapper();

        myIntent.putExtra("shareable_document_data_json", mapper.toJSON(shareableDocument));
        startActivityForResult(myIntent, REQUEST_CODE_DOWNLOAD);
        transitionPushVertical();
    }

    /**
     * Rebuilds both collections from scratch each call, so repeated reloads never accumulate
     * duplicates.
     */
    private void getDocumentsSharedWithYou() {
        mDocumentsSharedWithYou = new ArrayList<SharedDocument>();
        mYourDocumentsById = new HashMap<Integer, ArrayList<SharedDocument>>();

        // US locale keeps the fixed timestamp pattern independent of the device language when
        // eventAtBestGuess reads stored times.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ArrayList<SharedDocument> logs = SharedDocument.latestLogs(app.db(), app.cryptoKey(),100);
        Collections.sort(logs, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel o1, BaseModel o2) {
                Date date1 = o1.eventAtBestGuess(formatter);
                Date date2 = o2.eventAtBestGuess(formatter);
                // Comparing the second date to the first sorts newest first: an event on the 5th
                // goes ahead of one on the 1st.
                return date2.compareTo(date1);
            }
        });

        for (final SharedDocument sdoc : logs) {
            // Patient-shared logs form the shared-with-you segment; every other log is treated as
            // the clinician's own share and grouped by document.
            if (sdoc.sharedByPatient()) {
                if (forAllPatients || sdoc.uploadPatientId() == app.getActivePatientId()) {
                    mDocumentsSharedWithYou.add(sdoc);
                }
            } else {
                // Several shares of one document land in one group; with logs sorted, sharing a
                // file with three patients yields a three-element group whose newest share comes
                // first.
                if (mYourDocumentsById.containsKey(sdoc.shareableDocumentId())) {
                    mYourDocumentsById.get(sdoc.shareableDocumentId()).add(sdoc);
                } else {
                    mYourDocumentsById.put(sdoc.shareableDocumentId(), new ArrayList<SharedDocument>(){{ add(sdoc); }});
                }
            }
        }
    }

    /**
     * Shows the spinner and fetches the clinician's shareable documents; the response, not this
     * call, triggers the list rebuild.
     */
    private void getShareableDocumentsData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        SAHTTPDelegate<ShareableDocumentsResponse> del = new SAHTTPDelegate<ShareableDocumentsResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode,
                                      HashMap<String, Object> responseMetadata) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getShareableDocumentsData();
                    }
                });
            }

            @Override
            public void requestSuccess(ShareableDocumentsResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The response replaces the whole list, so deletions made elsewhere disappear on
                // the next fetch.
                mShareableDocumentData = response.shareableDocuments;
                mClinicians = response.links;
                if (mClinicians == null) mClinicians = new ArrayList<Link>();
                // Rebuild rows before deciding visibility; showHideListView reads both source
                // lists and assumes neither is null by this point.
                reloadListView();
                showHideListView();
            }
        };

        new SAHTTPRequest<ShareableDocumentsResponse>("get_shareable_documents_data", null,
                app.getCredentials(), del, 0, ShareableDocumentsResponse.class, app);
    }

    /**
     * Opens the detail screen for one log, identified by its rrId and the shared-document model
     * type.
     */
    private void navigateShareableDocumentWithId(int rrId) {
        Intent myIntent = new Intent(this, SharedDocumentView.class);
        myIntent.putExtra("baseModelIdentifier", new BaseModelIdentifier(rrId,
                BaseModel.ModelType.SHARED_DOCUMENT));
        startActivityForResult(myIntent, REQUEST_CODE_SHARED_DOCUMENT_VIEW);
        transitionPushHorizontal();
    }

    /**
     * Local logs are read first so the grouping map is ready when the asynchronous server response
     * calls reloadListView.
     */
    private void reloadData() {
        getDocumentsSharedWithYou();
        getShareableDocumentsData();
    }

    private void reloadListView() {
        // Cleared in place because the adapter keeps a reference to this exact list.
        mDisplayedDocuments.clear();
        if (binding.segmented.getCheckedRadioButtonId() == R.id.segmentedYours) {
            if (mShareableDocumentData != null) {
                for (final ShareableDocumentData sdDoc : mShareableDocumentData) {
                    // Only server documents that also have local logs become rows, in server
                    // order; a document with no matching logs is skipped.
                    ArrayList<SharedDocument> logs = mYourDocumentsById.get(sdDoc.id);
                    if (logs != null) mDisplayedDocuments.add(logs);
                }
            }
        } else {
            if (mDocumentsSharedWithYou != null) {
                for (final SharedDocument docSharedWithYou : mDocumentsSharedWithYou) {
                    // Each patient-shared log is its own single-element row, so no grouping
                    // happens in this segment.
                    mDisplayedDocuments.add(new ArrayList<SharedDocument>() {{ add(docSharedWithYou); }});
                }
            }
        }
        // The no-documents text refers to the selected segment only; the whole-screen explainer is
        // handled separately.
        binding.noDocumentsTextView.setVisibility(mDisplayedDocuments.isEmpty() ? View.VISIBLE : View.GONE);
        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Builds the action sheet so the button index matches the list order: 0 remove, 1 open, 2
     * share, with share offered only in all-patients mode.
     */
    private void selectActionForShareableDocument(final ShareableDocumentData shareableDocument) {
        ArrayList<String> actions = new ArrayList<String>();
        actions.add(getString(R.string.remove));
        actions.add(getString(R.string.open));
        if (forAllPatients) {
            actions.add(getString(R.string.share));
        }
        String[] actionsA = new String[actions.size()];
        actionsA = actions.toArray(actionsA);

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(actionsA)
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override public void onDismiss(ActionSheet actionSheet, boolean isCancel) {}

                    @Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Any index beyond open can only be the share action, since no other
                        // button is added.
                        if (index == 0) {
                            askAreYouSureDelete(shareableDocument);
                        } else if (index == 1) {
                            downloadAndView(shareableDocument);
                        } else {
                            selectPatientsToShareDocumentWith(shareableDocument);
                        }
                    }
                }).show();
    }

    /**
     * In patient scope the upload screen receives the active patient's id; in all-patients mode no
     * patient is passed.
     */
    private void selectFileToUpload() {
        Intent myIntent = new Intent(this, ShareDocumentsSelectFileToUpload.class);
        if (!forAllPatients) myIntent.putExtra("share_patient_id", app.getActivePatientId());
        startActivityForResult(myIntent, REQUEST_CODE_SELECT_FILE);
        transitionPushVertical();
    }

    private void selectPatientsToShareDocumentWith(ShareableDocumentData shareableDocument) {
        Intent myIntent = new Intent(this, ShareDocumentsSelectRecipients.class);
        SAMapper mapper = new SAMapper();
        myIntent.putExtra("shareable_document_json", mapper.toJSON(shareableDocument));
        startActivityForResult(myIntent, REQUEST_CODE_SELECT_RECIPIENTS);
        transitionPushVertical();
    }

    /**
     * Chooses between the list and the explainer: when neither the server nor the local logs have
     * any documents, the segment control and list are hidden and the explainer text is shown.
     */
    private void showHideListView() {
        if (mShareableDocumentData.isEmpty() && mDocumentsSharedWithYou.isEmpty()) {
            binding.listView.setVisibility(View.GONE);
            binding.noDocumentsTextView.setVisibility(View.GONE);
            binding.segmented.setVisibility(View.GONE);
            binding.explainerTextView.setVisibility(View.VISIBLE);

            StringHelper stringHelper = new StringHelper(this);
            binding.explainerTextView.setText(getString(R.string.share_documents_explainer_para,
                    stringHelper.getPatientsClientsStrLC()));

        } else {
            binding.listView.setVisibility(View.VISIBLE);
            binding.segmented.setVisibility(View.VISIBLE);
            binding.explainerTextView.setVisibility(View.GONE);
        }
        // The upload button starts hidden in onCreate and is revealed on the first successful
        // load, whichever branch ran.
        binding.selectFileToUploadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shared entry point for the first load and for returns from the upload screen.
     */
    private void syncThenReloadData() {
        // Sync with the server first so the document logs are current, then reload
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncedStepCount(int progress) {}

            @Override
            public void syncFinished(boolean success, int restartUISectionRequest) {
                // Reloads whether or not the sync succeeded, so the screen still shows cached logs
                // and fetches the server list after a failed sync.
                reloadData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed upload shows the spinner and resyncs so the new document appears in both
        // local logs and server data.
        if (requestCode == REQUEST_CODE_SELECT_FILE && resultCode == Activity.RESULT_OK) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

            syncThenReloadData();
        }

        // Requires a data intent with a file URI extra; the file name extra is used only to pick
        // the MIME type when opening.
        if (requestCode == REQUEST_CODE_DOWNLOAD && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("downloaded_file_uri")) {
                Uri fileURI = Uri.parse(data.getStringExtra("downloaded_file_uri"));
                String fileName = data.getStringExtra("upload_file_name");
                // Turns the URI's path back into a File because openFile builds its own
                // FileProvider content URI.
                File fileCreated = new File(fileURI.getPath());
                openFile(fileCreated, fileName);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareDocumentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.share_documents));

        // The shared-with-you segment is labelled with the active patient's first name only in
        // patient scope; otherwise the patient toolbar is hidden.
        if (!forAllPatients && app.getActivePatient() != null) {
            binding.segmentedSharedWithYou.setText(getString(R.string.shared_by_s, app.getActivePatient().displayFirstName(this)));
        } else {
            hidePatientToolbar();
        }

        // Everything but the spinner stays hidden until the first server response;
        // showHideListView then reveals the right views.
        binding.listView.setVisibility(View.GONE);
        binding.segmented.setVisibility(View.GONE);
        binding.explainerTextView.setVisibility(View.GONE);
        binding.selectFileToUploadButton.setVisibility(View.GONE);
        binding.noDocumentsTextView.setVisibility(View.GONE);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        syncThenReloadData();
        // Switching segments only re-filters data already loaded, with no new network request.
        binding.segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                reloadListView();
            }
        });

        binding.selectFileToUploadButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectFileToUpload();
            }
        });

        // The adapter receives the mDisplayedDocuments reference, which later reloads mutate in
        // place.
        Adapter adapter = new Adapter(this, R.layout.shared_document_list_view_item, mDisplayedDocuments);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on a row's share button arrive here with the share button's view id as the
                // item id, separating them from ordinary row taps.
                if (id == R.id.shareButton) {
                    for (final ShareableDocumentData data : mShareableDocumentData) {
                        // Finds the server document matching the row's first log and opens its
                        // action sheet; the loop checks every entry.
                        if (data.id == mDisplayedDocuments.get(position).get(0).shareableDocumentId()) selectActionForShareableDocument(data);
                    }
                } else {
                    // Ordinary row taps open the newest log of the row's group.
                    navigateShareableDocumentWithId(mDisplayedDocuments.get(position).get(0).rrId());
                }
            }
        });

    }

    /**
     * Opens a local file in another app through a content URI, choosing the MIME type from the
     * given file name rather than from the file itself.
     */
    public void openFile(File url, String filename) {
        // Create URI
        File file = url;
        // The authority is the package name plus ".provider", which must match the FileProvider
        // declared for this app or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        // Extensions are tested in order with contains, not a suffix check, and the first match
        // wins: "notes.pdf.txt" is typed as PDF because the PDF test comes before the text test.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pick the intent (mime) type from the extension in the file name,
        // so Android knows what application to use to open the file
        if (filename.contains(".doc") || filename.contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
        } else if(filename.contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
        } else if(filename.contains(".ppt") || filename.contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if(filename.contains(".xls") || filename.contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if(filename.contains(".zip") || filename.contains(".rar")) {
            // ZIP or RAR archive
            intent.setDataAndType(uri, filename.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
        } else if(filename.contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if(filename.contains(".wav") || filename.contains(".mp3")) {
            // WAV audio file
            intent.setDataAndType(uri, "audio/x-wav");
        } else if(filename.contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if(filename.contains(".jpg") || filename.contains(".jpeg") || filename.contains(".png")) {
            // JPG or PNG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if(filename.contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if(filename.contains(".3gp") || filename.contains(".mpg") ||
                filename.contains(".mpeg") || filename.contains(".mpe") || filename.contains(".mp4") || filename.contains(".avi")) {
            // Video files
            intent.setDataAndType(uri, "video/*");
        } else {
            // Unrecognised names fall back to a wildcard type so the system can still offer a
            // chooser.
            intent.setDataAndType(uri, "*/*");
        }
        // The receiving app needs this grant to read the content URI, because the file itself
        // belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starts the viewer in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Renders one row per document group; it reads the activity's forAllPatients, app and binding
     * state directly, so rows change with the selected segment.
     */
    private class Adapter extends ArrayAdapter<ArrayList<SharedDocument>> {
        private ArrayList<ArrayList<SharedDocument>> entries;

        public Adapter(Context context, int resourceId, ArrayList<ArrayList<SharedDocument>> entries) {
            super(context,resourceId, entries);
            this.entries = entries;
        }

        /**
         * Builds a multi-line label: a heading line, then one line per share with the patient's
         * name, each added with a two-space string.
         */
        private CharSequence getMultiPatientSharedWith(ArrayList<SharedDocument> docs) {
            MultilineFormatHelper formatHelper = new MultilineFormatHelper();
            formatHelper.addLine(getString(R.string.shared_with_colon));
            for (final SharedDocument doc : docs) {
                formatHelper.addLine(doc.patientName(getContext()), "  ");
            }
            return formatHelper.build();
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View v = convertView;

            // first check to see if the view is null. if so, we have to inflate it.
            // to inflate it basically means to render, or show, the view.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.shared_document_list_view_item, parent, false);
            }
            // Re-bound on every call because recycled views keep the previous row's listener and
            // position; the click is forwarded as an item click tagged with the share button id.
            v.findViewById(R.id.shareButton).setOnClickListener(button -> ((AdapterView<?>) parent).performItemClick(button, position, R.id.shareButton));
            // The share button only makes sense for the clinician's own documents, so it is hidden
            // in the shared-with-you segment.
            v.findViewById(R.id.shareButton).setVisibility(binding.segmented.getCheckedRadioButtonId() == R.id.segmentedYours ? View.VISIBLE : View.GONE);
            final ArrayList<SharedDocument> docs = entries.get(position);
            final SharedDocument firstDoc = docs.get(0);
            final TextView fileNameLabel = (TextView) v.findViewById(R.id.fileNameLabel);
            final TextView dateLabel = (TextView) v.findViewById(R.id.dateLabel);
            final TextView fileSizeLabel = (TextView) v.findViewById(R.id.fileSizeLabel);
            final TextView descriptionLabel = (TextView) v.findViewById(R.id.descriptionLabel);
            final TextView sharedWithLabel = (TextView) v.findViewById(R.id.sharedWithLabel);

            // Plain file name in all-patients mode, for patient-shared files or for files
            // belonging to another patient; the clinician's own share with the active patient is
            // highlighted with a formatted name.
            if (forAllPatients || firstDoc.sharedByPatient() || firstDoc.patientId() != app.getActivePatientId()) {
                fileNameLabel.setTextColor(getContext().getResources().getColor(R.color.black_87));
                fileNameLabel.setText(firstDoc.uploadFileName());
            } else {
                fileNameLabel.setTextColor(getContext().getResources().getColor(R.color.theme_color_primary));
                fileNameLabel.setText(getString(R.string.file_name_shared, firstDoc.uploadFileName()));
            }

            // Shows only the date, in the device's medium date style, of the row's newest log.
            dateLabel.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(firstDoc.localtime()));
            fileSizeLabel.setText(firstDoc.fileSizeString());
            if (firstDoc.hasFileDescription()) {
                descriptionLabel.setVisibility(View.VISIBLE);
                descriptionLabel.setText(firstDoc.fileDescription());
            } else {
                descriptionLabel.setVisibility(View.GONE);
            }
            // In all-patients mode the label grows with the group: 1 share gives a single line, 2
            // or 3 list each patient, and 5 shares give a count message with 5.
            if (forAllPatients) {
                sharedWithLabel.setVisibility(View.VISIBLE);
                if (docs.size() == 1) {
                    sharedWithLabel.setText(firstDoc.sharedByPatientLine(getContext()));
                } else if (docs.size() <= 3) {
                    sharedWithLabel.setText(getMultiPatientSharedWith(docs));
                } else{
                    StringHelper strHelper = new StringHelper(getContext());
                    sharedWithLabel.setText(getString(R.string.shared_with_n_clients, docs.size(), strHelper.getPatientsClientsStrLC()));
                }
                // Patient-shared rows use the theme colour; the clinician's own shares use the
                // standard dark text.
                sharedWithLabel.setTextColor(getContext().getResources().getColor(firstDoc.sharedByPatient() ?
                        R.color.theme_color_primary : R.color.black_87));
            } else {
                sharedWithLabel.setVisibility(View.GONE);
            }
            return v;
        }
    }

}
