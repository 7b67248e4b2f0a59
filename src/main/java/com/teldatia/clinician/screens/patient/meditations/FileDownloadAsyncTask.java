package com.teldatia.clinician.screens.patient.meditations;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL to a file off the main thread; the result is 0 on success and -1 on failure.
 */
public class FileDownloadAsyncTask extends AsyncTask<Void, Void, Integer> {

    private static final int BUFFER_SIZE = 8096;

    private String mDownloadUrl;
    private File mDownloadFile;

    public FileDownloadAsyncTask(String downloadUrl, File downloadFile) {
        mDownloadUrl = downloadUrl;
        mDownloadFile = downloadFile;
    }

    public File getDownloadFile() {
        return mDownloadFile;
    }

    // Returns 0 when the file is available locally, -1 on failure
    @Override
    protected Integer doInBackground(Void... voids) {

        // An existing file counts as done, so a file already present is never fetched again.
        if (mDownloadFile.exists()) {
            return 0;
        }

        HttpURLConnection connection = null;

        try {
            URL url = new URL(mDownloadUrl);
            connection = (HttpURLConnection)url.openConnection();
            int code = connection.getResponseCode();
            // Any status other than 200, including redirects, counts as failure.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                FileOutputStream output = new FileOutputStream(mDownloadFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                while (true) {
                    int count = input.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    output.write(buffer, 0, count);
                }
                output.close();
                input.close();
                return 0;
            } else {
                return -1;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return -1;
    }
}
