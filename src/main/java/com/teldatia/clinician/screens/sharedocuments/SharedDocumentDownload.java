/*
 * Downloads a shared document from the server into the app cache while showing progress, then
 * returns its file URI and upload name to the caller. onCreate parses the document JSON extra and
 * either starts the download at once or first asks for storage read and write permissions through
 * EasyPermissions. The platform's permission result is forwarded to EasyPermissions, which calls
 * the granted or denied handler. A grant starts the same download, and a denial closes the screen.
 * The screen finishes with RESULT_OK and the extras only when the download completes.
 */
package com.teldatia.clinician.screens.sharedocuments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivitySharedDocumentDownloadAndViewBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.download.FileDownloader;

import java.io.File;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

import pub.devrel.easypermissions.EasyPermissions;

public class SharedDocumentDownload extends RRNoDrawActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Links the permission request made in onCreate to the check in onPermissionsGranted.
     */
    private static int DOWNLOAD_PERMISSION_REQUEST_CODE = 33;

    private ActivitySharedDocumentDownloadAndViewBinding binding;

    @InjectExtra("shareable_document_data_json")
    protected  String shareableDocumentDataJSON;

    private ShareableDocumentData mDocument;

    /**
     * Posts the document id to the serve endpoint and writes the response to a single fixed cache
     * file named "download".
     */
    private void doDownload () {
        ObjectNode on = SAMapper.objectMapperInstance().createObjectNode();
        on.put("shareable_document_id", mDocument.id);

        String url = app.serverBaseUrl()+"/rr_clinician/serve_shareable_document";

        // Deleting first means that, when the new download begins, the fixed path does not still
        // hold a file from an earlier download.
        File downloadFile = new File(getCacheDir(), "download");
        if (downloadFile.exists())
            downloadFile.delete();

        FileDownloader fileDownloader = new FileDownloader(this, url, on, downloadFile, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadComplete(File f) {
                Intent data = new Intent();
                data.putExtra("downloaded_file_uri", Uri.fromFile(downloadFile).toString());
                data.putExtra("upload_file_name", mDocument.uploadFileName);
                setResult(Activity.RESULT_OK, data);
                transitionNone();
                finish();
            }

            @Override
            public void onDownloadProgress(int progress) {
                // Treats progress as bytes received, so 512 of 1024 bytes gives 50.0, which is
                // shown as 50.
                float percent = 100.0f * ((float) progress) / ((float)mDocument.fileSizeBytes);
                binding.progressBar.setProgress(((int) percent));
            }

            @Override
            public void onDownloadError() {
                // On error only a toast is shown, and the screen stays open with the progress bar
                // where it was.
                Toast.makeText(SharedDocumentDownload.this, "Failed to download document", Toast.LENGTH_SHORT).show();
            }
        });

        fileDownloader.downloadPost();
    }

    /**
     * Adds the vertical pop transition after the normal back handling.
     */
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySharedDocumentDownloadAndViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("Downloading...");

        SAMapper<ShareableDocumentData> mapper = new SAMapper<>();
        mDocument = mapper.fromJSON(shareableDocumentDataJSON, ShareableDocumentData.class);

        binding.progressBar.setProgress(0);

        // Both permissions must already be held for the download to start at once. If either one
        // is missing, both are requested together.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    this,
                    "Download document",
                    DOWNLOAD_PERMISSION_REQUEST_CODE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            doDownload();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial shows a toast and closes the screen without setting a result.
        Toast.makeText(this, "Insufficient permissions", Toast.LENGTH_SHORT).show();
        finish();
        transitionPopVertical();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The granted list may cover only some of the permissions, so both are checked again
        // before the download starts.
        if (requestCode == DOWNLOAD_PERMISSION_REQUEST_CODE
                && EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions route it to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
