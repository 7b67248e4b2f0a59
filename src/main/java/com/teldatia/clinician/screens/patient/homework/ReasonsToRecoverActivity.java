/*
 * Shows a patient's reasons to recover in a fragment loaded from the server. onCreate puts an
 * empty fragment in place at once, then fetchReasonsToRecover requests the list, and on success
 * showFragment replaces the fragment with one built from the reply's reasons and share flag. If
 * the reply arrives after the activity has saved its state, the data is kept in mReasons and
 * mShareWithTeam, and mFragmentPending makes onResumeFragments show it later. Back navigation pops
 * the screen with a vertical transition.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.reasonsToRecover.ReasonToRecover;
import com.teldatia.clinician.jsonmapped.reasonsToRecover.ReasonsToRecoverResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ReasonsToRecoverActivity  extends RRNoDrawActivity
{
    private ActivityFragmentWithNavAndToolbarBinding binding; // generated from XML
    private ArrayList<ReasonToRecover> mReasons;
    /**
     * Kept alongside mReasons so that a deferred showFragment in onResumeFragments has the reply's
     * data.
     */
    private boolean mShareWithTeam;
    /**
     * True only while a reply is waiting to be shown; it is cleared before each show.
     */
    private boolean mFragmentPending;

    private void fetchReasonsToRecover()
    {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "recovery_path/get_reasons_to_stay_in_recovery", params, app.getCredentials(),
                new SAHTTPDelegate<ReasonsToRecoverResponse>() {
                    @Override
                    public void requestFailed(FailureType type,
                                              String reply,
                                              int responseCode,
                                              HashMap<String, Object> errorMessage) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // A retry calls fetchReasonsToRecover again, which shows the throbber
                        // again.
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchReasonsToRecover();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(ReasonsToRecoverResponse responseObject, int fpReply) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        mReasons = responseObject.reasonsToRecover;
                        mShareWithTeam = responseObject.shareReasonsToRecoverWithTeam;
                        // Stops the fragment commit after state has been saved, where commit()
                        // would throw. The reply is kept and shown when the screen resumes.
                        if (isBadStateForFragmentTransaction()) {
                            mFragmentPending = true;
                            return;
                        }
                        mFragmentPending = false;
                        showFragment(mReasons, responseObject.shareReasonsToRecoverWithTeam);
                    }
                },
                0,
                ReasonsToRecoverResponse.class,
                app
        );
    }

    /**
     * Each call builds a new fragment and replaces whatever is in fragment_container, passing the
     * list and flag as arguments under the keys "reasons" and "share_with_team".
     */
    private void showFragment(ArrayList<ReasonToRecover> reasons, boolean share_with_team)
    {
        Fragment fragment = new ReasonsToRecoveryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("reasons", reasons);
        args.putBoolean("share_with_team", share_with_team);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save an empty bundle instead of the real state
        Bundle tempBundle = new Bundle();
        // super writes into the temporary bundle, which is then discarded, so fragment state is
        // not restored on recreation; onCreate's placeholder fragment and fetch rebuild the screen
        // instead.
        super.onSaveInstanceState(tempBundle);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // onResumeFragments runs once fragment transactions are allowed again, so the deferred
        // commit can go through here.
        if (mFragmentPending) {
            mFragmentPending = false;
            showFragment(mReasons, mShareWithTeam);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("Reasons to Recover");

        // An empty list with sharing set to true shows a placeholder fragment until the reply
        // replaces it.
        showFragment(new ArrayList<>(), true);
        fetchReasonsToRecover();
        binding.navBar.setVisibility(View.GONE);    // Not for this screen
    }
}
