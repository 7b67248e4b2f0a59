/*
 * Hosts the enjoyable-activity planner for the active patient. On creation it requests
 * "get_enjoyable_activities", stores the returned list in mEnjoyableActivities and swaps the
 * fragment container. An empty or null list shows EnjoyableStartFragment; otherwise it shows
 * PlannedEnjoyableListFragment. Adding, suggesting and editing open
 * EnjoyableActivityDialogFragment with a dialog_type argument. mListPending holds back a list that
 * arrived while fragment transactions were not allowed, and onResumeFragments replays it.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class EnjoyablePlannerActivity extends RRNoDrawActivity implements EnjoyableEventListener{

    private ActivityFragmentWithNavAndToolbarBinding binding;

    private ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mEnjoyableActivities;
    /**
     * Set by requestSuccess when the reply came in a bad state for transactions, and cleared when
     * the list is replayed on resume.
     */
    private boolean mListPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.enjoyable_activity_planner));

        // The throbber stays visible until either callback hides it.
        fetchEnjoyableActivities();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Clearing the flag before the update stops the same list from being shown again on a
        // later resume. The replay uses the non-review list.
        if (mListPending) {
            mListPending = false;
            updateEnjoyableActivities(mEnjoyableActivities);
        }
    }

    private void fetchEnjoyableActivities() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode jnode = SAMapper.objectMapperInstance().createObjectNode();
        // The request body carries only the active patient's id.
        jnode.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<>("get_enjoyable_activities", jnode, app.getCredentials(), new SAHTTPDelegate<EnjoyableActivitiesResponse>(){
            @Override
            public void requestFailed(FailureType failureType, String message, int code, HashMap<String, Object> codeToExceptionMap) {
                // Returns early so no views are touched after the state is saved. In that case the
                // throbber is left as it is and no retry is offered.
                if (isBadStateForFragmentTransaction()){
                    return;
                }
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry repeats the whole fetch, including showing the throbber again.
                        fetchEnjoyableActivities();
                    }
                });
            }

            @Override
            public void requestSuccess(EnjoyableActivitiesResponse model, int code) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // A reply that arrives after the state was saved is shown when the screen resumes.
                mListPending = isBadStateForFragmentTransaction();
                // Runs even in a bad state. The list is still stored in mEnjoyableActivities,
                // while the show methods return early without a transaction.
                updateEnjoyableActivities(model.enjoyableActivities);
            }
        }, 0, EnjoyableActivitiesResponse.class, app);
    }

    private void showActivityListFragment(boolean showReviewedList) {
        // Guards against committing after the state is saved, which FragmentManager rejects.
        if (isBadStateForFragmentTransaction()) {
            return;
        }
        Bundle b = new Bundle();
        Fragment f = new PlannedEnjoyableListFragment();
        // Hands the full, unsplit list to the fragment. The fragment sorts it into upcoming,
        // reviewable and reviewed itself.
        b.putParcelableArrayList(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG, mEnjoyableActivities);
        b.putBoolean(PlannedEnjoyableListFragment.SHOW_REVIEWED_LIST_ARG, showReviewedList);
        f.setArguments(b);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, f)
                .commit();
    }

    @Override
    public void planNewActivity() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment eadt = new EnjoyableActivityDialogFragment();

        Bundle b = new Bundle();
        // Edit reuses the ADD_ACTIVITY type and differs only by the extra activity argument.
        b.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
        eadt.setArguments(b);

        eadt.show(ft, "add_activity");
    }

    @Override
    public void suggestActivities() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment eadt = new EnjoyableActivityDialogFragment();

        Bundle b = new Bundle();
        b.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY.getInt());
        eadt.setArguments(b);

        eadt.show(ft, "suggest_activities");
    }

    /**
     * Default used by the fetch and the resume replay. It shows the list on its normal, non-review
     * view.
     */
    public void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities) {
        updateEnjoyableActivities(enjoyableActivities, false);
    }

    @Override
    public void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities, boolean useReviewList) {
        mEnjoyableActivities = enjoyableActivities;

        // The stored list is replaced even when it is empty, so a later replay shows the start
        // screen.
        if (enjoyableActivities == null || enjoyableActivities.isEmpty()) {
            showStartFragment();
        } else {
            showActivityListFragment(useReviewList);
        }
    }

    private void showStartFragment() {
        if (isBadStateForFragmentTransaction()) {
            return;
        }

        Fragment f = new EnjoyableStartFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, f)
                .commit();
    }

    @Override
    public void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        EnjoyableActivityDialogFragment eadt = new EnjoyableActivityDialogFragment();

        Bundle b = new Bundle();
        b.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
        // Passes the activity as a Parcelable, so the dialog works on an unparceled object rather
        // than the list's instance.
        b.putParcelable("enjoyable_activity_to_edit", enjoyableActivity);
        eadt.setArguments(b);

        eadt.show(ft, "edit_activity");
    }
}
