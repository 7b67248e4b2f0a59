/*
 * First referrals screen. On every resume it fetches the referral setup state from the server,
 * merges it into the host's shared model, and switches between two layouts. The not-set-up layout
 * shows a header and Get Started; the set-up layout shows the lead selector and buttons for
 * profile, contact and lead preferences. Changing the lead selector posts the new active flag, and
 * the shared model records it once the server accepts it. Network failures show a dialog whose
 * retry runs the same request again.
 */
package com.teldatia.clinician.screens.referrals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class StartReferralsFragment extends BaseReferralsFragment {

    private Button mContactButton;
    private SegmentedGroup mLeadSelector;
    private Button mLeadPrefButton;
    private Button mProfileButton;
    private TextView mHeader;
    private TextView mBody;
    private Button mGetStarted;

    /**
     * Hides the intro views and shows the throbber until the request ends. Only updateView, on
     * success, shows those views again, so after a failure they stay hidden until a retry
     * succeeds.
     */
    private void fetchModel() {
        mHeader.setVisibility(View.GONE);
        mGetStarted.setVisibility(View.GONE);
        mBody.setVisibility(View.GONE);
        setThrobberVisibility(View.VISIBLE);
        // The request sends no parameters, uses the app credentials and decodes the response as a
        // ReferralsDataModel.
        new SAHTTPRequest<ReferralsDataModel>(
                "referrals/check_referral_target_entity",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<ReferralsDataModel>() {
                    @Override public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> headers) {
                        StartReferralsFragment.this.setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override public void retry() {
                                fetchModel();
                            }
                        }).show();
                    }

                    @Override public void requestSuccess(final ReferralsDataModel model, int statusCode) {
                        StartReferralsFragment.this.setThrobberVisibility(View.GONE);
                        // When a model already exists, only isSetup and active are copied into it,
                        // so fields that other screens put in the shared model survive the
                        // refresh. With no model yet, the fetched one is stored whole.
                        ReferralsDataModel existingModel = StartReferralsFragment.this.getReferralsDataModel();
                        if (existingModel == null) {
                            StartReferralsFragment.this.setReferralsDataModel(model);
                        } else {
                            existingModel.isSetup = model.isSetup;
                            existingModel.active = model.active;
                            StartReferralsFragment.this.setReferralsDataModel(existingModel);
                        }

                        StartReferralsFragment.this.updateView();
                    }
                }, 0, ReferralsDataModel.class, getApp());
    }

    /**
     * Reads the selector's current choice and posts it as an "active" boolean to
     * save_active_config. The shared model is updated only after the server answers, and no
     * throbber is shown.
     */
    private void saveActiveState() {
        boolean active = mLeadSelector.getCheckedRadioButtonId() == R.id.send_leads;
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("active", active);

        // The value sent is captured here, so a success records what this request saved even if
        // the selector has changed again since.
        final boolean isActive = active;
        new SAHTTPRequest<EmptyResponse>(
                "referrals/save_active_config",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> headers) {
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override public void retry() {
                                saveActiveState();
                            }
                        }).show();
                    }

                    @Override public void requestSuccess(EmptyResponse response, int statusCode) {
                        ReferralsDataModel model = StartReferralsFragment.this.getReferralsDataModel();
                        model.active = isActive;
                        StartReferralsFragment.this.setReferralsDataModel(model);
                    }
                }, 0, EmptyResponse.class, getApp());
    }

    /**
     * Runs from onCreateView with whatever model the host already holds, and again after each
     * successful fetch.
     */
    private void updateView() {
        if (isModelSetup()) {
            mHeader.setVisibility(View.GONE);
            mGetStarted.setVisibility(View.GONE);
            mBody.setVisibility(View.VISIBLE);
            mLeadSelector.setVisibility(View.VISIBLE);

            // In RadioGroup, check() with a different id fires the change listener attached in
            // onCreateView, so this can post the fetched value back through saveActiveState. Only
            // true maps to send_leads.
            mLeadSelector.check(this.getReferralsDataModel().active == Boolean.TRUE ? R.id.send_leads : R.id.no_leads);

            mProfileButton.setVisibility(View.VISIBLE);
            mContactButton.setVisibility(View.VISIBLE);
            mLeadPrefButton.setVisibility(View.VISIBLE);
            // The body text changes only in this branch. The other branch keeps the body's last
            // text, which starts as the program description set in onCreateView.
            mBody.setText(getString(R.string.referrals_setup_text));
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mGetStarted.setVisibility(View.VISIBLE);
            mBody.setVisibility(View.VISIBLE);

            mLeadSelector.setVisibility(View.GONE);

            mProfileButton.setVisibility(View.GONE);
            mContactButton.setVisibility(View.GONE);
            mLeadPrefButton.setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentType getType() {
        return FragmentType.GET_STARTED;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.app_name_referrals, getString(R.string.short_app_name)));

        View view = inflater.inflate(R.layout.fragment_referrals_start, container, false);

        mHeader = view.findViewById(R.id.header);
        mHeader.setText(getString(R.string.interested_growing_referrals, getString(R.string.app_name)));

        mBody = view.findViewById(R.id.body);
        mBody.setText(getString(R.string.referrals_program_description, getString(R.string.app_name)));

        mLeadSelector = view.findViewById(R.id.lead_selector);
        // With no model, or with active not true, the first choice is no_leads.
        if (getReferralsDataModel() != null && getReferralsDataModel().active == Boolean.TRUE) {
            mLeadSelector.check(R.id.send_leads);
        } else {
            mLeadSelector.check(R.id.no_leads);
        }
        // This listener is attached after the first check, so setting the starting selection does
        // not trigger a save.
        mLeadSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                StartReferralsFragment.this.saveActiveState();
            }
        });

        mProfileButton = view.findViewById(R.id.profile_button);
        mProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartReferralsFragment.this.switchFragment(FragmentType.PUBLIC_PROFILE);
            }
        });

        mContactButton = view.findViewById(R.id.contact_button);
        mContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartReferralsFragment.this.switchFragment(FragmentType.ADMISSIONS_CONTACT);
            }
        });

        mLeadPrefButton = view.findViewById(R.id.preferences_button);
        mLeadPrefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartReferralsFragment.this.switchFragment(FragmentType.LEAD_PREFERENCES);
            }
        });

        mGetStarted = view.findViewById(R.id.get_started);
        // Get Started leads to the same LEAD_PREFERENCES screen as the preferences button.
        mGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartReferralsFragment.this.switchFragment(FragmentType.LEAD_PREFERENCES);
            }
        });
        // Draws from the model the host already holds, before onResume fetches a fresh one.
        updateView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBarMenuVisibility(View.VISIBLE);
        // Fetching on every resume refreshes the state when the user comes back from another
        // referrals screen.
        fetchModel();
    }
}
