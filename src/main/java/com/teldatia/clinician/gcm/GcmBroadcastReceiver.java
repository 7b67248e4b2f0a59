package com.teldatia.clinician.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service, keeping the device awake while doing so.
        GcmIntentService.enqueueWork(context, intent);
        // Marks the broadcast handled after the work is queued; the wake lock is released later by
        // completeWakefulIntent in the service.
        setResultCode(Activity.RESULT_OK);
    }
}
