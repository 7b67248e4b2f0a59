package com.teldatia.clinician.screens.main;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.sahttp.SyncWithServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 4: the activity feed shows the logs a linked patient sent. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    @Test
    public void feedShowsPatientsLogs() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("lodged_at", "2024-03-05 09:30:00");
        log.put("thoughts", "Calm morning by the sea");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", log);

        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The clinician pulls the feed down to fetch what the patient sent.
        feed.onRefresh();
        SignedInClinician.idleUntil(() -> hasText(list, "Calm morning by the sea"));
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
