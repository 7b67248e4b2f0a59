/*
 * Holds the set of enabled question keys for the active patient. The set starts with every key, is
 * replaced by the server's list on fetch, and is sent whole on save. KEYS and LABELS are parallel,
 * so a label is found by the index of its key. Callers fetch first and redraw in the listener,
 * while isEnabled reads whatever set is current. When either request fails, a dialog offers to
 * repeat the call.
 */
package com.teldatia.clinician.helpers;

import android.app.Activity;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.dysfunctionalthought.DysfunctionalThoughtQuestionConfigResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Which questions of the dysfunctional thought log the active patient is asked, loaded from and
 * saved to the server. The keys are the answer keys a dysfunctional thought log is stored with.
 */
public class DysfunctionalThoughtConfigHelper {

    /**
     * Called once a fetch succeeds, whether or not the server sent any keys.
     */
    public interface OnEnabledQuestionsChanged {
        void onEnabledQuestionsChanged();
    }

    // In the order the log view shows the answers.
    private static final ArrayList<String> KEYS = new ArrayList<>(Arrays.asList(
            "situation",
            "automatic_thought",
            "belief_in_automatic_thought_0_to_10",
            "feelings",
            "distortions",
            "other_ways_to_view_situation",
            "what_would_you_say_to_a_friend",
            "what_evidence_for_thought",
            "what_evidence_against_thought",
            "what_is_most_likely_to_happen",
            "helping_or_hurting_recovery_goal",
            "alternate_thoughts",
            "belief_in_rational_thoughts_0_to_10",
            "skills_they_will_try"));

    /**
     * Must keep the same order and length as KEYS: entry i is the label for KEYS.get(i).
     */
    private static final int[] LABELS = {
            R.string.situation_,
            R.string.automatic_thought,
            R.string.belief_in_automatic_thought_0_10,
            R.string.contributing_feelings,
            R.string.distortions_identified,
            R.string.other_ways_to_view_the_situation,
            R.string.what_would_you_say_to_a_friend_in_this_situation,
            R.string.evidence_for_this_thought,
            R.string.evidence_against_this_thought,
            R.string.most_likely_to_happen,
            R.string.how_is_this_helping_or_hurting,
            R.string.alternate_thoughts,
            R.string.belief_in_rational_thoughts_0_10,
            R.string.skills_to_try};

    /**
     * Used to resolve labels and as the host for failure dialogs.
     */
    private final Activity mActivity;
    private final Application mApp;
    // Until the server answers, every question counts as asked.
    private Set<String> mEnabledKeys = new HashSet<>(KEYS);

    public DysfunctionalThoughtConfigHelper(Activity activity) {
        mActivity = activity;
        mApp = (Application) activity.getApplication();
    }

    public ArrayList<String> getKeys() {
        // Returns the shared static list itself, so callers must not change it.
        return KEYS;
    }

    public String getKeyLabel(String key) {
        // The key must be one of KEYS; an unknown key gives index -1, and the array access then
        // throws.
        return mActivity.getString(LABELS[KEYS.indexOf(key)]);
    }

    public boolean isEnabled(String key) {
        return mEnabledKeys.contains(key);
    }

    public void fetchEnabledQuestions(final OnEnabledQuestionsChanged listener) {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", mApp.getActivePatientId());
        new SAHTTPRequest<>("dysfunctional_thought_question_config", params, mApp.getCredentials(),
                new SAHTTPDelegate<DysfunctionalThoughtQuestionConfigResponse>() {
                    @Override
                    public void requestSuccess(DysfunctionalThoughtQuestionConfigResponse response, int requestId) {
                        // A null list keeps the previous set, so all questions stay enabled until
                        // a list arrives.
                        if (response.enabledQuestionKeys != null) {
                            mEnabledKeys = new HashSet<>(response.enabledQuestionKeys);
                        }
                        listener.onEnabledQuestionsChanged();
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String reason, int requestId, HashMap<String, Object> reasonMap) {
                        // The retry reuses the same listener, so the listener is still told when a
                        // later attempt succeeds.
                        GenericNetworkFailureDialog.createDialog(mActivity, () -> fetchEnabledQuestions(listener)).show();
                    }
                },
                0, DysfunctionalThoughtQuestionConfigResponse.class, mApp);
    }

    /**
     * Saves the whole set of enabled keys, so the last save always wins.
     */
    public void setEnabledQuestions(Set<String> enabledKeys) {
        // The set is copied so that later changes to the caller's set don't alter it. It is
        // replaced before the request, so isEnabled shows the new choice even if the save fails.
        mEnabledKeys = new HashSet<>(enabledKeys);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", mApp.getActivePatientId());
        ArrayNode keys = params.putArray("enabled_question_keys");
        // Walking KEYS rather than the set sends keys in display order and leaves out any key that
        // is not in KEYS.
        for (String key : KEYS) {
            if (mEnabledKeys.contains(key)) {
                keys.add(key);
            }
        }
        new SAHTTPRequest<>("save_dysfunctional_thought_question_config", params, mApp.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int requestId) {
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String reason, int requestId, HashMap<String, Object> reasonMap) {
                        // The retry sends whatever set is current when the retry is tapped.
                        GenericNetworkFailureDialog.createDialog(mActivity, () -> setEnabledQuestions(mEnabledKeys)).show();
                    }
                },
                1, EmptyResponse.class, mApp);
    }
}
