/*
 * Lets a clinician pick a photo, video or any local file, checks its size, uploads it as a
 * multipart request through the upload service, and then shares the resulting document. Choosing
 * goes from the action sheet to a permission check, then a system picker, then onActivityResult,
 * which measures the pick and stores its URI and byte count. The upload button sends that stored
 * URI, and the upload callbacks drive the progress bar. On completion the parsed shareable
 * document is either passed to the recipient screen or, when a patient id was supplied, shared
 * straight with that patient. The broadcast receiver is registered in onResume and unregistered in
 * onPause, so the two must stay paired.
 */
package com.teldatia.clinician.screens.sharedocuments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityShareDocumentsSelectFileToUploadBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.jsonmapped.sharedocuments.UploadDocumentResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceSingleBroadcastReceiver;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the activity lifecycle, this class receives both permission results and upload status
 * events, and routes each one by request code or by callback type.
 */
public class ShareDocumentsSelectFileToUpload extends RRNoDrawActivity implements EasyPermissions.PermissionCallbacks, UploadStatusDelegate {
    /**
     * Each request code below is matched in onActivityResult or onPermissionsGranted, so the codes
     * must stay distinct from one another.
     */
    private static final int REQUEST_CODE_SELECT_RECIPIENTS = 25;
    private static final int PICK_FILE_REQUEST_CODE = 35;
    private static final int PICK_FILE_PERMISSION_REQUEST_CODE = 43;
    private static final int PICK_PHOTO_PERMISSION_REQUEST_CODE = 44;
    private static final int PICK_PHOTO_REQUEST_CODE = 41;
    private static final int PICK_VIDEO_PERMISSION_REQUEST_CODE = 49;
    private static final int PICK_VIDEO_REQUEST_CODE = 45;
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes, and the check is strictly greater-than, so a file of
     * exactly that size is accepted.
     */
    private static final long MAX_FILE_SIZE_BYTES = 15 * 1024 * 1024;

    /**
     * When this extra is present the upload is shared directly with that one patient and the
     * recipient screen is skipped; when it is absent the patient toolbar is hidden.
     */
    @InjectExtra(optional = true, value = "share_patient_id") protected Integer sharePatientId;

    private ActivityShareDocumentsSelectFileToUploadBinding binding;

    /**
     * Returned by startUpload and passed to UploadService.stopUpload when cancelling; it stays
     * null until the first upload starts.
     */
    private String mUploadId;
    /**
     * Filled from the upload response in onCompleted and read afterwards by selectRecipients and
     * shareDocumentWithPatients, so neither of those can run before an upload completes.
     */
    private ShareableDocumentData mShareableDocument;
    /**
     * These two are only assigned together, after a pick has passed the size checks, so a rejected
     * pick leaves the previous selection in place.
     */
    private long mFileSizeBytes;
    private Uri mFileUri;

    /**
     * Built in onCreate with this activity as its delegate; its register and unregister calls
     * follow onResume and onPause.
     */
    private UploadServiceSingleBroadcastReceiver uploadReceiver;

    /**
     * The dialog text hardcodes the 15 MB limit, so it has to be edited alongside
     * MAX_FILE_SIZE_BYTES.
     */
    private void alertFileTooBig() {
        String title = getString(R.string.file_size_limit_exceeded);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        String message = "Upload size limit: 15 MB. The selected file is too big.";
        builder.setMessage(message);
        builder.setNeutralButton(getString(R.string.ok), null);
        safeShowDialog(builder.create());
    }

    /**
     * Returns true, resets the labels to the "no file" state and shows the alert when the size is
     * over the limit; on true the caller drops the pick. For example, 15,728,641 bytes returns
     * true and 15,728,640 returns false.
     */
    private boolean alertIfTooBig(long fileSizeBytes) {
        boolean returnValue = false;

        if (fileSizeBytes > MAX_FILE_SIZE_BYTES) {
            returnValue = true;
            binding.noFileSelectedLabel.setVisibility(View.VISIBLE);
            binding.fileNameLabel.setVisibility(View.GONE);
            binding.fileSizeLabel.setVisibility(View.GONE);
            alertFileTooBig();
        }

        return returnValue;
    }

    /**
     * Hides the progress area at once, before the service reports anything; onCancelled hides it
     * again when the cancellation event arrives.
     */
    private void cancelUpload() {
        Toast.makeText(ShareDocumentsSelectFileToUpload.this, "Cancelled", Toast.LENGTH_SHORT).show();
        binding.uploadProgressContainer.setVisibility(View.GONE);
        UploadService.stopUpload(mUploadId);
    }

    /**
     * choosePhoto and chooseVideo follow the same pattern. If the read permission is missing, the
     * picker opens later from onPermissionsGranted under the matching request code; otherwise it
     * opens right away.
     */
    private void chooseFile() {
        if (!EasyPermissions.hasPermissions(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    this, "Pick file to share",
                    PICK_FILE_PERMISSION_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        else {
            doChooseFile();
        }
    }

    /**
     * Button indexes follow the order of setOtherButtonTitles, so 0 is photo, 1 is video and 2 is
     * file browsing, and reordering the titles requires changing the index checks too.
     */
    private void chooseFileOrMedia() {
        ActionSheet
                .createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles("Photo", "Video", "Browse files")
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {}

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            choosePhoto();
                        }
                        else if (index == 1) {
                            chooseVideo();
                        }
                        else if (index == 2) {
                            chooseFile();
                        }
                    }
                }).show();
    }

    private void choosePhoto() {
        if (!EasyPermissions.hasPermissions(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    this, "Pick a photo to share",
                    PICK_PHOTO_PERMISSION_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        else {
            doChoosePhoto();
        }
    }

    private void chooseVideo() {
        if (!EasyPermissions.hasPermissions(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    this, "Pick a video to share",
                    PICK_VIDEO_PERMISSION_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        else {
            doChooseVideo();
        }
    }

    /**
     * Removes the cache file named "tmp-file-for-upload"; it is called from each of the completed,
     * cancelled and error callbacks.
     */
    private void deleteTempFile() {
        new File(getCacheDir(), "tmp-file-for-upload").delete();
    }

    /**
     * Measures a content URI by reading the whole stream in 8192-byte chunks. For example, a
     * 20,000-byte stream is read as 8192 + 8192 + 3616. The finally block closes the stream even
     * if a read throws.
     */
    private long countBytes(Uri uri) throws IOException {
        InputStream in = getApplicationContext().getContentResolver().openInputStream(uri);
        try {
            long total = 0;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
            }
            return total;
        }
        finally {
            in.close();
        }
    }

    private void doChooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("*/*");

        startActivityForResult(
                Intent.createChooser(intent, "Choose a file"), PICK_FILE_REQUEST_CODE);
    }

    /**
     * Photo and video picks query the shared MediaStore collections, while file picks use the
     * generic document chooser; all three results arrive in onActivityResult.
     */
    private void doChoosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);
    }

    private void doChooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_VIDEO_REQUEST_CODE);
    }

    /**
     * Prefers the provider's "_display_name" column for content URIs. If that yields nothing, it
     * falls back to the last path segment, so "/docs/a/report.pdf" becomes "report.pdf", and a
     * path with no slash is returned whole.
     */
    private String getFileName(Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            String displayNameKey = "_display_name";

            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                // The cursor can be null or empty, and in either case result stays null and the
                // path fallback is used.
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(displayNameKey));
                }
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');

            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    /**
     * Sends the document to the recipient screen as a JSON string extra; a RESULT_OK from that
     * screen finishes this activity through onActivityResult.
     */
    private void selectRecipients() {
        Intent intent = new Intent(this, ShareDocumentsSelectRecipients.class);
        String jsonShareableDoc = (new SAMapper()).toJSON(mShareableDocument);
        intent.putExtra("shareable_document_json", jsonShareableDoc);
        startActivityForResult(intent, REQUEST_CODE_SELECT_RECIPIENTS);
        transitionPushHorizontal();
    }

    /**
     * The name label filled here is later sent as the "file_name" upload parameter, so it has to
     * be set before upload runs.
     */
    private void setNameAndSizeLabels() {
        binding.noFileSelectedLabel.setVisibility(View.GONE);
        binding.fileNameLabel.setVisibility(View.VISIBLE);
        binding.fileSizeLabel.setVisibility(View.VISIBLE);
        binding.fileNameLabel.setText(getFileName(mFileUri));
        binding.fileSizeLabel.setText(FileSizeHelper.fileSizeString(mFileSizeBytes));
    }

    /**
     * Sends {"shareable_document_id", "local_date", "patient_ids": [...]} to the share_document
     * endpoint, using each patient's rrId as the id.
     */
    private void shareDocumentWithPatients(final ArrayList<Patient> patients) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode json = mapper.createObjectNode();
        json.put("shareable_document_id", mShareableDocument.id);
        json.put("local_date", DateHelper.dateString());
        ArrayNode patientIds = mapper.createArrayNode();

        for (Patient p : patients) {
            patientIds.add(p.rrId());
        }

        json.put("patient_ids", patientIds);

        new SAHTTPRequest<>(
                "share_document", json, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(
                            FailureType failureType, String developerMessage,
                            int httpStatus, HashMap<String, Object> extra) {
                        // On failure the retry handler calls this method again with the same
                        // patient list, so each retry rebuilds the request body from the current
                        // mShareableDocument.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                shareDocumentWithPatients(patients);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int httpStatus) {
                        Toast.makeText(ShareDocumentsSelectFileToUpload.this, getString(R.string.shared), Toast.LENGTH_SHORT).show();
                        // Reports RESULT_OK to the caller and closes the screen once sharing
                        // succeeds.
                        setResult(RESULT_OK);
                        finish();
                        transitionPopVertical();
                    }
                },
                0, EmptyResponse.class, app
        );
    }

    /**
     * Content URIs are first copied into the cache file "upload", because the multipart request is
     * given a file path. Other schemes use the URI's own path directly.
     */
    private void upload() {
        String filePath;

        if (mFileUri == null) {
            Toast.makeText(ShareDocumentsSelectFileToUpload.this, "No file selected", Toast.LENGTH_SHORT).show();
            return;
        }

        filePath = mFileUri.getPath();

        if (mFileUri.getScheme().equals("content")) {
            try {
                InputStream in = getApplicationContext().getContentResolver().openInputStream(mFileUri);
                File temp = new File(getCacheDir(), "upload");

                // Any earlier copy is deleted first so the new content replaces it.
                if (temp.exists()) {
                    temp.delete();
                    temp = new File(getCacheDir(), "upload");
                }

                FileUtils.copyInputStreamToFile(in, temp);
                in.close();
                filePath = temp.getPath();
            }
            catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        String uploadURI = app.serverBaseUrl() + "/rr_clinician/upload_shareable_document";

        try {
            MultipartUploadRequest request = new MultipartUploadRequest(this, uploadURI)
                    .addFileToUpload(filePath, "uploaded")
                    .setNotificationConfig(new UploadNotificationConfig())
                    .setMaxRetries(2);
            String sessionKey;

            request.addParameter("audit_device_uuid", app.getDeviceUUID());
            request.addParameter("email", app.getCredentials().getEmail());

            // Credentials are chosen in a fixed order: a session key longer than 10 characters,
            // then a long-lived secret, then a password. For example, a 10-character key falls
            // through to the secret, and if none of the three is available no credential parameter
            // is sent.
            sessionKey = app.sessionKey();

            if (sessionKey != null && sessionKey.length() > 10) {
                request.addParameter("session_key", sessionKey);
            }
            else if (app.getCredentials().hasLongLivedSecret()) {
                request.addParameter("long_lived_secret", app.getCredentials().getLongLivedSecret());
            }
            else if (app.getCredentials().hasPassword()) {
                request.addParameter("password", app.getCredentials().getPassword());
            }

            request.addParameter("locale", Locale.getDefault().getLanguage());
            request.addParameter("platform", "android");
            request.addParameter("tenant_id", AppFlavorHelper.tenantId());
            request.addParameter("tenant_sub_id", AppFlavorHelper.tenantSubId());
            request.addParameter("app_id", "com.moodlinks.clinician");
            // Description and file name are read from the views at the moment of upload, not from
            // stored fields.
            request.addParameter("description", binding.fileDescriptionEdit.getText().toString());
            request.addParameter("file_name", binding.fileNameLabel.getText().toString());
            request.addParameter("local_time", DateHelper.dateTimeString(new Date()));

            // This flag parameter is added only for the flavor that AppFlavorHelper identifies.
            if (AppFlavorHelper.isNourishly()) {
                request.addParameter("is_nourishly", "true");
            }

            String localeCountry = Locale.getDefault().getCountry();

            if (localeCountry != null) {
                request.addParameter("locale_country_code", localeCountry);
            }

            // Status events come back to this activity's onProgress, onCompleted, onError and
            // onCancelled methods.
            request.setDelegate(this);
            mUploadId = request.startUpload();
            // The progress area is shown only after startUpload has returned an id, so
            // onBackPressed and cancelUpload only stop an upload that has an id.
            binding.uploadProgressContainer.setVisibility(View.VISIBLE);
            binding.uploadProgressBar.setProgress(0);
        }
        catch (Exception exc) {
            Log.e("AndroidUploadService", exc.getMessage(), exc);
        }
    }

    /**
     * Handles two kinds of result: picker results, where only the returned data is checked and not
     * the result code, and the recipient screen's result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (
                (requestCode == PICK_FILE_REQUEST_CODE ||
                        requestCode == PICK_PHOTO_REQUEST_CODE ||
                        requestCode == PICK_VIDEO_REQUEST_CODE) &&
                data != null && data.getData() != null) {
            Uri uri = data.getData();
            long size;

            if (uri == null) {
                return;
            }

            // The size comes from the content stream, from File.length for file URIs, or is set to
            // -1 for any other scheme; -1 means the size is unknown.
            if (uri.getScheme().equals("content")) {
                size = -1;

                try {
                    // For content URIs the size is counted by reading a fresh stream to its end,
                    // not from a file length. A failure leaves size at -1.
                    size = countBytes(uri);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (uri.getScheme().equals("file")) {
                String path = uri.getPath();

                try {
                    File file = new File(path);
                    size = file.length();
                }
                catch (Exception e) {
                    size = -1;
                    e.printStackTrace();
                }
            }
            else {
                size = -1;
            }

            // An unknown size rejects the pick before the size limit is checked, and the earlier
            // selection is kept.
            if (size < 0) {
                Toast.makeText(ShareDocumentsSelectFileToUpload.this, "Failed to read file", Toast.LENGTH_SHORT).show();
                return;
            }

            if (alertIfTooBig(size)) {
                return;
            }

            mFileUri = uri;
            mFileSizeBytes = size;
            setNameAndSizeLabels();
        }
        else if (requestCode == REQUEST_CODE_SELECT_RECIPIENTS && resultCode == RESULT_OK) {
            // When recipients were chosen successfully, this activity finishes with RESULT_OK so
            // its caller sees the whole flow succeed.
            setResult(RESULT_OK);
            finish();
            transitionNone();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops any running upload before leaving the screen; whether one is running is judged
        // from the progress area's visibility.
        if (binding.uploadProgressContainer.getVisibility() == View.VISIBLE) {
            cancelUpload();
        }

        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        binding.uploadProgressContainer.setVisibility(View.GONE);
        deleteTempFile();
    }

    @Override
    public void onCompleted(
            Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        binding.uploadProgressContainer.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.uploaded), Toast.LENGTH_SHORT).show();
        deleteTempFile();

        // The response body is parsed into UploadDocumentResponse; its shareableDocument is stored
        // in the field and is also the success test.
        String body = serverResponse.getBodyAsString();
        SAMapper<UploadDocumentResponse> mapper = new SAMapper<>();
        UploadDocumentResponse parsed = mapper.fromJSON(body, UploadDocumentResponse.class);

        if ((mShareableDocument = parsed.shareableDocument) == null) {
            Toast.makeText(this, "Error during upload", Toast.LENGTH_LONG).show();
        }
        else {
            // Without a patient id the user picks recipients on the next screen; with one, the
            // document is shared with that single patient looked up from the app.
            if (sharePatientId == null) {
                selectRecipients();
            }
            else {
                final ShareDocumentsSelectFileToUpload me = this;
                shareDocumentWithPatients(new ArrayList<Patient>() {
                    { add(me.app.getPatientWithId(sharePatientId)); }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareDocumentsSelectFileToUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.select_file_to_upload));

        if (sharePatientId == null) {
            hidePatientToolbar();
        }

        binding.uploadButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                upload();
            }
        });

        if (sharePatientId != null) {
            binding.uploadButton.setText(R.string.upload_and_share);
        }

        binding.chooseFileButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                chooseFileOrMedia();
            }
        });

        binding.cancelUploadButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                cancelUpload();
            }
        });

        binding.fileNameLabel.setVisibility(View.GONE);
        binding.fileSizeLabel.setVisibility(View.GONE);
        // Constructed here but only registered in onResume, which runs after onCreate.
        uploadReceiver = new UploadServiceSingleBroadcastReceiver(this);
    }

    @Override
    public void onError(
            Context context, UploadInfo uploadInfo, ServerResponse serverResponse,
            Exception exception) {
        binding.uploadProgressContainer.setVisibility(View.GONE);
        Toast.makeText(this, "Failed to upload", Toast.LENGTH_LONG).show();
        deleteTempFile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here keeps the receiver from outliving the visible activity, and onResume
        // registers it again.
        uploadReceiver.unregister(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only changes the label text; the picker stays closed until the user chooses
        // again.
        binding.noFileSelectedLabel.setText("Insufficient permissions");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Each permission request code opens its own picker, so the user's original choice is
        // resumed after the grant.
        if (requestCode == PICK_FILE_PERMISSION_REQUEST_CODE) {
            doChooseFile();
        }
        else if (requestCode == PICK_PHOTO_PERMISSION_REQUEST_CODE) {
            doChoosePhoto();
        }
        else if (requestCode == PICK_VIDEO_PERMISSION_REQUEST_CODE) {
            doChooseVideo();
        }
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        // The percentage is capped at 90. For example, 95 percent shows as 90, and the bar stays
        // there until onCompleted, onError or onCancelled hides it.
        int progress = uploadInfo.getProgressPercent();

        if (progress > 90) {
            progress = 90;
        }

        binding.uploadProgressBar.setProgress(progress);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to EasyPermissions is what leads to the onPermissionsGranted or
        // onPermissionsDenied calls above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume so that status events reach the delegate while the screen is
        // visible.
        uploadReceiver.register(this);
    }
}
