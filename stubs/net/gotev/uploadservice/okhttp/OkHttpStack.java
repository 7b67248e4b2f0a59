package net.gotev.uploadservice.okhttp;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the upload service's OkHttp stack (net.gotev.uploadservice.okhttp), which no
 * registry serves: the OkHttp client that uploads are sent with.
 */
public class OkHttpStack {
    private final OkHttpClient mClient = new OkHttpClient();

    public OkHttpClient getClient() {
        return mClient;
    }
}
