package net.gotev.uploadservice;

import android.content.Context;

/**
 * Stand-in for the upload service library's UploadServiceSingleBroadcastReceiver, which no
 * registry serves. The library's receiver passes on only the events of the one upload whose id it
 * is given, and the app gives it none, so it passes on nothing: the app gets its upload's events
 * through the delegate set on the request. Registering therefore has nothing to listen for.
 */
public class UploadServiceSingleBroadcastReceiver {
    public UploadServiceSingleBroadcastReceiver(UploadStatusDelegate delegate) {
    }

    public void register(Context context) {
    }

    public void unregister(Context context) {
    }
}
