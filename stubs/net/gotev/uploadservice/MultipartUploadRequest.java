/*
 * Runs each upload on a thread of its own in the app's process, where the library starts its
 * UploadService to carry it out.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for the upload service library's MultipartUploadRequest, which no registry serves:
 * posts a file and form parameters as a multipart/form-data body to a URL with OkHttp, on a
 * background thread, retrying failed connections, and tells the delegate on the main thread of
 * its progress and how it ended.
 */
public class MultipartUploadRequest {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final String mServerUrl;
    private final List<String[]> mParameters = new ArrayList<>();
    private String mFilePath;
    private String mFileParameterName;
    private int mMaxRetries;
    private UploadStatusDelegate mDelegate;

    private volatile boolean mCancelled;
    private volatile Call mCall;

    public MultipartUploadRequest(Context context, String serverUrl) {
        mContext = context;
        mServerUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        mFilePath = path;
        mFileParameterName = parameterName;
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        mParameters.add(new String[] {name, value});
        return this;
    }

    /** The stand-in shows no notification, so the configuration is not kept. */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    /** How many more times a failed connection is tried. */
    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        mMaxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        mDelegate = delegate;
        return this;
    }

    /** Starts the upload and returns its id, for UploadService.stopUpload. */
    public String startUpload() {
        final String uploadId = UUID.randomUUID().toString();
        UploadService.uploadStarted(uploadId, this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload();
                } finally {
                    UploadService.uploadEnded(uploadId);
                }
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    void cancel() {
        mCancelled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void upload() {
        File file = new File(mFilePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] parameter : mParameters) {
            builder.addFormDataPart(parameter[0], parameter[1]);
        }
        builder.addFormDataPart(mFileParameterName, file.getName(),
                RequestBody.create(MediaType.parse(contentType(file)), file));
        final MultipartBody body = builder.build();
        final long totalBytes;
        try {
            totalBytes = body.contentLength();
        } catch (IOException e) {
            reportError(new UploadInfo(0, 0), null, e);
            return;
        }

        IOException lastError = null;
        // Tries again at once after a failed connection, without the growing waits between
        // attempts that the library's retries have.
        for (int attempt = 0; attempt <= mMaxRetries && !mCancelled; attempt++) {
            Request request = new Request.Builder()
                    .url(mServerUrl)
                    .post(new ProgressRequestBody(body, totalBytes))
                    .build();
            mCall = UploadService.HTTP_STACK.getClient().newCall(request);
            try (Response response = mCall.execute()) {
                final UploadInfo info = new UploadInfo(totalBytes, totalBytes);
                final ServerResponse serverResponse = new ServerResponse(response.body().bytes());
                if (response.isSuccessful()) {
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDelegate.onCompleted(mContext, info, serverResponse);
                        }
                    });
                } else {
                    reportError(info, serverResponse, null);
                }
                return;
            } catch (IOException e) {
                lastError = e;
            }
        }
        final UploadInfo info = new UploadInfo(0, totalBytes);
        if (mCancelled) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDelegate.onCancelled(mContext, info);
                }
            });
        } else {
            reportError(info, null, lastError);
        }
    }

    private void reportError(final UploadInfo info, final ServerResponse serverResponse,
            final Exception exception) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mDelegate.onError(mContext, info, serverResponse, exception);
            }
        });
    }

    private static String contentType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    /** Writes the multipart body and reports each whole percent sent to the delegate. */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody mBody;
        private final long mTotalBytes;

        ProgressRequestBody(RequestBody body, long totalBytes) {
            mBody = body;
            mTotalBytes = totalBytes;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mTotalBytes;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mLastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final UploadInfo info = new UploadInfo(mWritten, mTotalBytes);
                    if (info.getProgressPercent() != mLastPercent) {
                        mLastPercent = info.getProgressPercent();
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDelegate.onProgress(mContext, info);
                            }
                        });
                    }
                }
            });
            mBody.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
