/*
 * Wraps one shared OkHttp client used for all server calls, obtained through getInstance. get,
 * postFormBody and postJSON each run their call synchronously on the calling thread. They return
 * the response body as a string whatever the HTTP status, or null when the call throws.
 * postFormBody and postJSON both build a body and pass it to postRequestBody, so posting behaviour
 * lives in one place.
 */
package com.teldatia.clinician.sahttp;

import com.teldatia.util.LogWrapper;
import com.teldatia.util.NameValuePair;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Http {
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static final String RESPONSE_SUCCESS = "success";

    private static final String TAG = Http.class.getName();

    private OkHttpClient client;

    private static Http sInstance;

    private Http() {
        // Keeps at most 10 idle connections, each evicted after 5 minutes unused.
        ConnectionPool pool = new ConnectionPool(10,
                5, TimeUnit.MINUTES);

        // Each phase gets its own 30-second limit, and the client negotiates only HTTP/1.1.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(pool)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .build();
    }

    /**
     * Synchronized so that two threads making the first call together still create only one client
     * and connection pool.
     */
    public static synchronized Http getInstance() {
        if (sInstance == null) {
            sInstance = new Http();
        }
        return sInstance;
    }

    /**
     * Fields are added in list order; a repeated name adds a second field rather than replacing
     * the first.
     */
    public static FormBody valuePairsToFormBody(List<NameValuePair> vps) {
        FormBody.Builder fb = new FormBody.Builder();
        for (NameValuePair vp: vps) {
            fb.add(vp.getName(), vp.getValue());
        }
        return fb.build();
    }

    public OkHttpClient client() {
        return client;
    }

    public String get(String url) {
        String rval = null;

        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            // execute() blocks until the reply arrives or a timeout fires, so callers must already
            // be off the main thread, as SAHTTPRequest's background task is.
            Response response = client.newCall(request).execute();
            rval = response.body().string();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        return rval;
    }

    public String postFormBody(String url, List<NameValuePair> vps) {
        FormBody fb = valuePairsToFormBody(vps);

        return postRequestBody(url, fb);
    }

    /**
     * The JSON text comes first and the URL second, the reverse of the other post methods.
     */
    public String postJSON(String json, String url) {
        RequestBody body = RequestBody.create(JSON, json);
        return postRequestBody(url, body);
    }

    public String postRequestBody(String url, RequestBody body) {
        String rval = null;
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            rval = response.body().string();
        } catch( Exception e) {
            LogWrapper.e(TAG, "Unable to post request body", e);
        }

        return rval;
    }

}
