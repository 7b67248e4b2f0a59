/*
 * Lets a clinician pick one or more states for telemedicine referrals, using a list of
 * StateSpinnerView rows that grows and shrinks inside mStateSpinnerContainer. On resume, once the
 * model is set up, it fetches the public profile, copies three fields into the shared
 * ReferralsDataModel and rebuilds the rows from the stored states. Done first checks that at least
 * one row has a choice. It then turns publicProfile into a JSON tree, sets requires_telemedicine
 * and telemedicine_states, and posts it; on success it records the chosen states and switches to
 * GET_STARTED. Either request that fails shows a dialog whose retry runs that same request again.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.PublicProfileWrapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class TelemedicineReferralsFragment extends BaseReferralsFragment {

    /**
     * Holds one StateSpinnerView per row and is the only record of the user's choices until save;
     * every helper casts its children to StateSpinnerView, so no other view type may be added
     * here.
     */
    private ViewGroup mStateSpinnerContainer;

    /**
     * Appends a row, preselecting selectedState when it is non-null. The remove listener detaches
     * that same row, and both paths call updateViews so the remove buttons match the new row
     * count.
     */
    private void addStateSpinnerView(final @Nullable String selectedState) {
        final StateSpinnerView stateSpinnerView = new StateSpinnerView(getContext());
        if (selectedState != null) {
            stateSpinnerView.setSelectedState(selectedState);
        }
        stateSpinnerView.setOnClickRemoveListener(new StateSpinnerView.OnClickRemoveButtonListener() {
            @Override
            public void onClick(StateSpinnerView view) {
                mStateSpinnerContainer.removeView(view);
                updateViews();
            }
        });
        mStateSpinnerContainer.addView(stateSpinnerView);
        updateViews();

    }

    private void fetchPublicProfile() {
        // The throbber is hidden again in both callbacks, whichever way the request ends.
        setThrobberVisibility(View.VISIBLE);

        new SAHTTPRequest<>("referrals/get_public_profile",
                null,
                (getApp()).getCredentials(),
                new SAHTTPDelegate<PublicProfileWrapper>() {

            @Override
            public void requestFailed(FailureType failureType, String message, int requestCode,
                                      HashMap<String, Object> userInfo) {
                setThrobberVisibility(View.GONE);
                // Retry calls fetchPublicProfile again, which shows the throbber and issues a
                // fresh request.
                GenericNetworkFailureDialog.createDialog(getContext(),
                        new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchPublicProfile();
                    }
                }
                ).show();
            }

            @Override
            public void requestSuccess(PublicProfileWrapper response,
                                       int requestCode) {
                setThrobberVisibility(View.GONE);
                // Only the three profile fields are overwritten; the rest of the model is kept,
                // and updateView then rebuilds the rows from telemedicineStates.
                ReferralsDataModel model = getReferralsDataModel();
                model.publicProfile = response.publicProfile;
                model.showTelemedicine = response.showTelemedicine;
                model.telemedicineStates = response.telemedicineStates;
                setReferralsDataModel(model);
                updateView();
            }
        }, 0, PublicProfileWrapper.class, getApp());
    }

    /**
     * Reads each row's choice in row order and skips empty strings; duplicates are kept, so rows
     * "CA", "", "CA" give ["CA", "CA"].
     */
    private ArrayList<String> getSelectedStates() {
        ArrayList<String> selectedStates = new ArrayList<>();
        for(int i = 0; i < mStateSpinnerContainer.getChildCount(); ++i) {
            StateSpinnerView child = getStateSpinnerView(i);
            String state = child.getSelectedState();
            if (!state.isEmpty()) {
                selectedStates.add(state);
            }
        }
        return selectedStates;
    }

    private StateSpinnerView getStateSpinnerView(int i) {
        return (StateSpinnerView)mStateSpinnerContainer.getChildAt(i);
    }

    /**
     * Builds the body from the model's publicProfile; the cast to ObjectNode requires
     * publicProfile to serialize as a JSON object, and the two put calls replace any keys of the
     * same name already in it.
     */
    private void save() {
        ReferralsDataModel model = getReferralsDataModel();
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode treeNode = (ObjectNode) objectMapper.valueToTree(model.publicProfile);
        treeNode.put("requires_telemedicine", true);
        ArrayNode arrayNode = objectMapper.createArrayNode();
        for (String selectedState : getSelectedStates()) {
            arrayNode.add(selectedState);
        }
        treeNode.put("telemedicine_states", arrayNode);

        setThrobberVisibility(View.VISIBLE);

        new SAHTTPRequest<>("referrals/save_public_profile",
                treeNode,
                (getApp()).getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String message, int requestCode,
                                      HashMap<String, Object> userInfo) {
                setThrobberVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(),
                        new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Retry calls save again, so the body is rebuilt from the rows as
                                // they are at that moment.
                                save();
                            }
                        }
                ).show();
            }

            @Override
            public void requestSuccess(EmptyResponse response,
                                       int requestCode) {
                setThrobberVisibility(View.GONE);

                ReferralsDataModel model = getReferralsDataModel();
                // The rows are read again at success time, then navigation moves on to
                // GET_STARTED.
                model.telemedicineStates = getSelectedStates();
                switchFragment(FragmentType.GET_STARTED);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    private void showNoSelectedStatesError() {
        // Logs the validation failure, then shows a one-button alert that only dismisses itself.
        RRAnalytics.event("TelemedicineReferralsFragment", "ValidationFailed", "NoStatesSelected", "moNgoo8a");
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.please_select_one_state)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Rows are rebuilt only when the model holds a non-empty telemedicineStates list; otherwise
     * the current rows, at first the single blank row from onCreateView, stay as they are.
     * Example: states ["NY", "NJ"] replace all rows with two preselected rows.
     */
    private void updateView() {
        if (getReferralsDataModel() != null && getReferralsDataModel().telemedicineStates != null &&
                !getReferralsDataModel().telemedicineStates.isEmpty()) {
            mStateSpinnerContainer.removeAllViews();
            for (String selectedState : getReferralsDataModel().telemedicineStates) {
                addStateSpinnerView(selectedState);
            }
        }
    }

    private void updateViews() {
        // The remove button is shown only while more than one row exists, so the last row cannot
        // be removed; INVISIBLE keeps the button's space in the layout.
        int newRemoveButtonVisibility = mStateSpinnerContainer.getChildCount() > 1 ? View.VISIBLE : View.INVISIBLE;
        for (int i = 0; i < mStateSpinnerContainer.getChildCount(); ++i) {
            StateSpinnerView child = getStateSpinnerView(i);
            child.setRemoveButtonVisibility(newRemoveButtonVisibility);
        }
    }

    /**
     * Passes as soon as any row has a non-empty choice; if every row is blank, or there are no
     * rows, it shows the error and returns false so save is not reached.
     */
    private boolean validate() {
        for (int i = 0; i< mStateSpinnerContainer.getChildCount(); ++i) {
            StateSpinnerView child = getStateSpinnerView(i);
            if (!child.getSelectedState().isEmpty()) {
                return true;
            }
        }
        showNoSelectedStatesError();
        return false;
    }

    @Override
    public FragmentType getType() {
        return FragmentType.TELEMEDICINE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setTitle(R.string.telemedicine);
        View v = inflater.inflate(R.layout.fragment_referrals_telemedicine,
                container,
                false);

        // Must be assigned before addStateSpinnerView, which adds to this container.
        mStateSpinnerContainer = v.findViewById(R.id.state_spinner_container);
        // Starts with one blank row so there is always something to choose from.
        addStateSpinnerView(null);

        Button addAnotherButton = v.findViewById(R.id.add_another_button);
        addAnotherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStateSpinnerView(null);
            }
        });

        Button done = v.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    save();
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        setBarMenuVisibility(View.GONE);

        // Refetches on every resume once isModelSetup is true, and the rebuild in updateView can
        // replace rows the user had edited.
        if (isModelSetup()) {
            fetchPublicProfile();
        }
    }
}
