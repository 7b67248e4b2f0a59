package net.gotev.uploadservice;

import android.content.Context;

/**
 * Stand-in for the upload service library's UploadStatusDelegate, which no registry serves: told
 * on the main thread how an upload goes.
 */
public interface UploadStatusDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse,
            Exception exception);

    void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onCancelled(Context context, UploadInfo uploadInfo);
}
