/*
 * Hosts the risky event planner for the active patient. Each onResume requests "get_risky_events"
 * and fills the fragment container with the list fragment when events come back, or with the start
 * fragment when there are none; a failure offers a retry that refetches. As RiskyEventListener,
 * the activity opens AddRiskyEventDialogFragment in add mode with the situation flag or in edit
 * mode with the event. After the dialog succeeds, updateRiskyEvents shows the list it returned
 * without another fetch.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class RiskyEventPlannerActivity extends RRNoDrawActivity implements RiskyEventListener {

    private ActivityFragmentWithNavAndToolbarBinding binding;

    /**
     * The most recent list, from either a fetch or the dialog; it is passed to the list fragment
     * through its arguments and may be null.
     */
    private ArrayList<RiskyEventsResponse.RiskyEvent> mRiskyEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.risky_event_planner));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching on every resume means that coming back to this screen always reloads the list
        // from the server.
        fetchRiskyEvents();
    }

    private void fetchRiskyEvents() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<>("get_risky_events", params, app.getCredentials(),
                new SAHTTPDelegate<RiskyEventsResponse>() {
                    @Override
                    public void requestSuccess(RiskyEventsResponse response, int apiVersion) {
                        // When fragment transactions are not allowed, the success path returns
                        // before doing any UI work, including hiding the throbber. The failure
                        // path hides the throbber first and then makes the same check.
                        if (isBadStateForFragmentTransaction()) {
                            return;
                        }

                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        mRiskyEvents = response.riskyEvents;
                        // Both a null list and an empty list lead to the start fragment.
                        if (mRiskyEvents != null && !mRiskyEvents.isEmpty()) {
                            // User has an event, show list
                            showListFragment(false);
                        } else {
                            // User has no events, show intro
                            showStartFragment();
                        }
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String reason, int httpStatusCode, HashMap<String, Object> data) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        if (isBadStateForFragmentTransaction()) {
                            return;
                        }

                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchRiskyEvents();
                            }
                        });
                    }
                }, 0, RiskyEventsResponse.class,
                app
        );
    }

    /**
     * The arguments carry only the situation flag, so the dialog opens in add mode. The tag,
     * "add_situation" or "add_activity", names it in the fragment manager.
     */
    private void addUpcomingEvent(boolean isSituation) {
        Bundle args = new Bundle();
        args.putBoolean(AddRiskyEventDialogFragment.IS_SITUATION_ARG, isSituation);
        addOrEditEvent(args, isSituation ? "add_situation" : "add_activity");
    }

    @Override
    public void addUpcomingRiskyActivity() {
        addUpcomingEvent(false);
    }

    @Override
    public void addUpcomingRiskySituation() {
        addUpcomingEvent(true);
    }

    @Override
    public void editEvent(RiskyEventsResponse.RiskyEvent riskyEvent) {
        // Only the event is passed, because the dialog reads the type from the event itself.
        Bundle args = new Bundle();
        args.putParcelable(AddRiskyEventDialogFragment.EDIT_RISKY_EVENT_ARG, riskyEvent);
        addOrEditEvent(args, "edit_event");
    }

    private void addOrEditEvent(Bundle args, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Create and show the dialog.
        AddRiskyEventDialogFragment fragment = new AddRiskyEventDialogFragment();
        fragment.setArguments(args);
        // show adds the dialog to this transaction and commits it.
        fragment.show(ft, tag);
    }

    private void showListFragment(boolean showReviewedList) {
        Fragment listFragment = new RiskyEventsListFragment();
        Bundle args = new Bundle();
        // The list is passed under "risky_events" and the flag under "show_reviewed_list".
        args.putParcelableArrayList("risky_events", mRiskyEvents);
        args.putBoolean("show_reviewed_list", showReviewedList);
        listFragment.setArguments(args);
        // replace drops whatever fragment is showing, including the start screen shown below.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, listFragment).commit();
    }

    private void showStartFragment() {
        Fragment startFragment = new RiskyEventsStartFragment();
        // Uses replace, so a fragment already in the container is dropped rather than stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, startFragment).commit();
    }

    @Override
    public void updateRiskyEvents(ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents, boolean showCompletedList) {
        mRiskyEvents = riskyEvents;
        showListFragment(showCompletedList);
    }
}
