package net.gotev.uploadservice;

/**
 * Stand-in for the upload service library's UploadInfo, which no registry serves: how far an
 * upload has got.
 */
public class UploadInfo {
    private final long mUploadedBytes;
    private final long mTotalBytes;

    UploadInfo(long uploadedBytes, long totalBytes) {
        mUploadedBytes = uploadedBytes;
        mTotalBytes = totalBytes;
    }

    public int getProgressPercent() {
        if (mTotalBytes <= 0) {
            return 0;
        }
        return (int) (mUploadedBytes * 100 / mTotalBytes);
    }
}
