/*
 * Streams the body of an HTTP GET or POST response straight into a file through one shared OkHttp
 * client, reporting the running byte total as it goes. Each request method ends in
 * downloadFromRequest, which returns the number of bytes written, or -1 when the call, opening the
 * file or reading fails. getInstance creates the client on first use and returns the same one
 * afterwards.
 */
package com.teldatia.clinician.util.download;

import com.teldatia.util.LogWrapper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpDownload {
    private static final String TAG = HttpDownload.class.getName();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Size of each read chunk; the listener is called once per chunk read.
     */
    private static final int BUFFER_SIZE = 8096;

    private static HttpDownload sInstance;

    private OkHttpClient client;

    private HttpDownload() {
        // Keeps up to 10 idle connections, each for up to 5 minutes.
        ConnectionPool pool = new ConnectionPool(10, 5, TimeUnit.MINUTES);

        // Connect, write and read each have a 30-second timeout, and only HTTP/1.1 is negotiated.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(pool)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .build();
    }

    /**
     * synchronized so that concurrent first calls from download threads create only one instance.
     */
    public static synchronized HttpDownload getInstance() {
        if (sInstance == null) {
            sInstance = new HttpDownload();
        }
        return sInstance;
    }

    public OkHttpClient client() {
        return client;
    }

    public int get(String getUrl, File downloadFile, BytesReadListener listener) {
        Request request = new Request.Builder()
                .url(getUrl)
                .get()
                .build();

        return downloadFromRequest(request, downloadFile, listener);
    }

    public int postJSON(String json, String postUrl, File downloadFile) {
        return postJSON(json, postUrl, downloadFile, null);
    }

    public int postRequestBody(String postUrl, RequestBody requestBody, File downloadFile, BytesReadListener listener) {
        Request request = new Request.Builder()
                .url(postUrl)
                .post(requestBody)
                .build();

        return downloadFromRequest(request, downloadFile, listener);
    }

    public int postJSON(String json, String postUrl, File downloadFile, BytesReadListener listener) {
        RequestBody requestBody = RequestBody.create(JSON, json);
        return postRequestBody(postUrl, requestBody, downloadFile, listener);
    }

    /**
     * Any response that arrives is written to the file, whatever its status code, and
     * FileOutputStream truncates an existing file. For example, reads of 8096 and then 4000 bytes
     * report 8096 and then 12096 and return 12096; an empty body returns 0.
     */
    private int downloadFromRequest(Request request, File downloadFile, BytesReadListener listener) {
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (Exception e) {
            LogWrapper.e(TAG, "Unable to post request body", e);
            return -1;
        }

        InputStream inputStream = response.body().byteStream();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        OutputStream outputStream;
        try {
            outputStream = new FileOutputStream(downloadFile);
        } catch (FileNotFoundException e) {
            LogWrapper.e(TAG, "Download file not found: " + downloadFile, e);
            return -1;
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        int totalBytesRead = 0;
        int bytesRead;

        try {
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
                if (listener != null) {
                    listener.onBytesRead(totalBytesRead);
                }
            }

            outputStream.flush();
            outputStream.close();
            bufferedInputStream.close();

            return totalBytesRead;
        } catch (IOException e) {
            LogWrapper.e(TAG, "Error reading input", e);
            // Each close has its own try, so a failure closing the first stream doesn't skip
            // closing the second.
            try { outputStream.close(); } catch (IOException ignored) { }
            try { bufferedInputStream.close(); } catch (IOException ignored) { }
            return -1;
        }
    }

    /**
     * Receives the running total so far, not the size of the latest chunk.
     */
    interface BytesReadListener {
        void onBytesRead(int totalBytesRead);
    }
}
