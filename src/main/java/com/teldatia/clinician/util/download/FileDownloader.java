/*
 * Downloads a URL into a local file on a background AsyncTask and reports progress, completion or
 * failure to a DownloadListener. The five-argument constructor builds a JSON request body from the
 * caller's data plus credential, device, flavor, tenant and locale fields, and downloadPost sends
 * that body. downloadGet issues a plain GET. HttpDownload does the transfer, and its byte count
 * decides between the completion callback and the error callback.
 */
package com.teldatia.clinician.util.download;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.util.ContextUtil;

import java.io.File;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class FileDownloader {
    private ObjectNode mRequestData;
    private Context mContext;
    private Application mApp;
    private String mDownloadUrl;
    private File mDownloadFile;
    private DownloadListener mListener;

    public interface DownloadListener {
        void onDownloadProgress(int totalBytesRead);
        void onDownloadComplete(File downloadFile);
        void onDownloadError();
    }

    /**
     * Leaves mRequestData null, so calling downloadPost after this constructor also sends a GET,
     * because the task checks whether request data is present.
     */
    public FileDownloader(Context context, String downloadUrl, File downloadFile, DownloadListener listener) {
        mContext = context;
        mDownloadUrl = downloadUrl;
        mDownloadFile = downloadFile;
        mListener = listener;
    }

    /**
     * requestData may be null, in which case a new node is created. The data is filled in
     * immediately, so the credential and locale values are those current at construction, not at
     * download time.
     */
    public FileDownloader(Context context, String downloadUrl, ObjectNode requestData, File downloadFile, DownloadListener listener) {
        mContext = context;
        mRequestData = requestData;
        mDownloadUrl = downloadUrl;
        mDownloadFile = downloadFile;
        mListener = listener;

        addStandardRequestData();
    }

    /**
     * Static nested class, so it holds no reference to the FileDownloader; it keeps its own copies
     * of the URL, file, body and listener.
     */
    static class FileDownloadAsyncTask extends AsyncTask<Void, Void, Integer> {
        private String mDownloadUrl;
        private File mDownloadFile;
        private ObjectNode mRequestData;
        private FileDownloader.DownloadListener mListener;

        public FileDownloadAsyncTask(String downloadUrl, File downloadFile, FileDownloader.DownloadListener listener) {
            mDownloadUrl = downloadUrl;
            mDownloadFile = downloadFile;
            mListener = listener;
        }

        public FileDownloadAsyncTask(String downloadUrl, File downloadFile, ObjectNode requestData, FileDownloader.DownloadListener listener) {
            mDownloadUrl = downloadUrl;
            mDownloadFile = downloadFile;
            mRequestData = requestData;
            mListener = listener;
        }

        public File getDownloadFile() {
            return mDownloadFile;
        }

        /**
         * Runs on a background thread. The progress lambda calls the listener directly from that
         * thread rather than through publishProgress, so onDownloadProgress does not run on the
         * main thread.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            if (mRequestData == null) {
                return HttpDownload.getInstance().get(mDownloadUrl, mDownloadFile, (bytesRead) -> {
                    mListener.onDownloadProgress(bytesRead);
                });
            }
            return HttpDownload.getInstance().postJSON(mRequestData.toString(), mDownloadUrl, mDownloadFile, (bytesRead) -> {
                mListener.onDownloadProgress(bytesRead);
            });
        }

        /**
         * Runs on the main thread. Zero bytes counts as an error just like -1 from HttpDownload,
         * so an empty response body never reaches onDownloadComplete.
         */
        @Override
        protected void onPostExecute(Integer bytesReceived) {
            if (bytesReceived > 0) {
                mListener.onDownloadComplete(mDownloadFile);
            } else {
                mListener.onDownloadError();
            }
        }
    }

    /**
     * Looked up once from the context and cached for later calls.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * put replaces existing keys, so these standard fields override any caller value with the same
     * name. Only one credential is added: a session key longer than 10 characters if there is one,
     * otherwise the long-lived secret, otherwise the password. Without credentials the email is
     * left out as well.
     */
    private void addStandardRequestData() {
        if (mRequestData == null) {
            mRequestData = SAMapper.objectMapperInstance().createObjectNode();
        }

        Credentials credentials = getApp().getCredentials();
        if (credentials != null) {
            mRequestData.put("email", credentials.getEmail());
            String sessionKey = getApp().sessionKey();
            if (sessionKey != null && sessionKey.length() > 10) {
                mRequestData.put("session_key", sessionKey);
            } else if (credentials.hasLongLivedSecret()) {
                mRequestData.put("long_lived_secret", credentials.getLongLivedSecret());
            } else if (credentials.hasPassword()) {
                mRequestData.put("password", credentials.getPassword());
            }
        }
        if (!TextUtils.isEmpty(getApp().getDeviceUUID())) {
            mRequestData.put("audit_device_uuid", getApp().getDeviceUUID());
        }
        if (AppFlavorHelper.isNourishly()) {
            mRequestData.put("is_smart_dietitian", true);
        }

        String countryCode = Locale.getDefault().getCountry();
        if (countryCode != null) {
            mRequestData.put("locale_country_code", countryCode);
        }

        mRequestData.put("tenant_id", AppFlavorHelper.tenantId());
        mRequestData.put("tenant_sub_id", AppFlavorHelper.tenantSubId());
        mRequestData.put("locale", Locale.getDefault().getLanguage());
    }

    public void downloadGet() {
        FileDownloadAsyncTask task = new FileDownloadAsyncTask(mDownloadUrl, mDownloadFile, mListener);
        task.execute();
    }

    public void downloadPost() {
        FileDownloadAsyncTask task = new FileDownloadAsyncTask(mDownloadUrl, mDownloadFile, mRequestData, mListener);
        task.execute();
    }
}
