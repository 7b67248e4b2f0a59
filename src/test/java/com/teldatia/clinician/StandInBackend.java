package com.teldatia.clinician;

import android.content.Context;

import com.teldatia.clinician.helpers.ServerSetting;

import backend.BackendServer;

import java.io.IOException;

/** Starts the stand-in backend on this machine and points the app's server setting at it. */
public final class StandInBackend {
    private StandInBackend() {
    }

    public static String start(Context context) throws IOException {
        String base = BackendServer.start();
        context.getSharedPreferences(Application.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt("server_setting", ServerSetting.SERVER_LOCALHOST)
                .putString("local_server_url", base)
                .commit();
        return base;
    }

    /** Points the app's server setting at a port where nothing answers, so each request fails. */
    public static void cutOff(Context context) {
        context.getSharedPreferences(Application.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("local_server_url", "http://127.0.0.1:9")
                .commit();
    }
}
