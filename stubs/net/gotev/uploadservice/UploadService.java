package net.gotev.uploadservice;

import net.gotev.uploadservice.okhttp.OkHttpStack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the upload service library's UploadService (net.gotev.uploadservice), which no
 * registry serves: its settings and the uploads that are running, which can be stopped by id.
 */
public class UploadService {
    /** The app's namespace; the real service names its broadcasts after it. */
    public static String NAMESPACE = "net.gotev";

    /** The HTTP client uploads are sent with. */
    public static OkHttpStack HTTP_STACK = new OkHttpStack();

    private static final Map<String, MultipartUploadRequest> sRunningUploads =
            Collections.synchronizedMap(new HashMap<String, MultipartUploadRequest>());

    static void uploadStarted(String uploadId, MultipartUploadRequest request) {
        sRunningUploads.put(uploadId, request);
    }

    static void uploadEnded(String uploadId) {
        sRunningUploads.remove(uploadId);
    }

    /** Stops the upload with this id, which then reports onCancelled to its delegate. */
    public static void stopUpload(String uploadId) {
        MultipartUploadRequest request = sRunningUploads.get(uploadId);
        if (request != null) {
            request.cancel();
        }
    }
}
