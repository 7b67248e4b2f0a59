/*
 * Collects a clinic's public referral profile (website, logo, one or more clinic locations and a
 * description) and saves it to the server. The screen starts in a website-only mode driven by
 * mOnlyShowWebsite. A website lookup, its failure, the no-website button or loading a saved
 * profile switches to the full form, and back press can collapse it again while setup is
 * unfinished. Each resume runs setup(), which either loads the saved profile or tries to prefill
 * the website from the admissions contact email. Clinic locations exist only as ClinicDetailsView
 * children of a container, read back in order when saving. Done validates, posts the profile plus
 * telemedicine fields, stores it in the shared referrals model and moves to the telemedicine or
 * get-started screen.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.ClearBitResponse;
import com.teldatia.clinician.jsonmapped.referrals.ClinicLocation;
import com.teldatia.clinician.jsonmapped.referrals.PublicProfileWrapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsAdmissionsContact;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsPublicProfile;
import com.teldatia.clinician.jsonmapped.referrals.WebsiteWrapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.patient.program.HandlesBackPress;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PublicProfileReferralsFragment extends BaseReferralsFragment implements HandlesBackPress {

    private ScrollView mScrollView;
    private ImageView mLogo;
    private ViewGroup mClinicDetailsContainer;
    private Button mAddClinicButton;
    private EditText mEditWebsite;
    private ImageButton mWebsiteButton;
    private Button mNoWebsiteButton;
    private EditText mDescription;
    /**
     * True shows only the website entry row with its lookup and no-website buttons; false shows
     * the full form. Back press is the only place that sets it back to true.
     */
    private boolean mOnlyShowWebsite = true;
    /**
     * Logo URL from the last lookup or loaded profile; it is sent on save and decides whether the
     * logo is shown in the full form, and stays null until one of those supplies it.
     */
    private String mLogoUrl;
    private Button mDoneButton;

    /**
     * Clinic rows are added to the container through addClinicDetailsView, so each child is
     * expected to be a ClinicDetailsView.
     */
    private ClinicDetailsView getClinicDetailsView(int index) {
        return (ClinicDetailsView) mClinicDetailsContainer.getChildAt(index);
    }

    /**
     * One entry per row in on-screen order; with no rows the result is an empty list.
     */
    private ArrayList<ClinicLocation> getClinicLocations() {
        ArrayList<ClinicLocation> locations = new ArrayList<>();
        for (int i = 0; i < mClinicDetailsContainer.getChildCount(); ++i) {
            locations.add(getClinicDetailsView(i).getClinicLocation());
        }
        return locations;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields such as mOnlyShowWebsite and mLogoUrl survive activity
        // recreation, while the views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setTitle(R.string.public_profile);

        View view = inflater.inflate(R.layout.fragment_referrals_public_profile, container, false);
        mScrollView = view.findViewById(R.id.scrollView);

        mLogo = view.findViewById(R.id.logo);

        mClinicDetailsContainer = view.findViewById(R.id.clinic_details_container);
        mAddClinicButton = view.findViewById(R.id.add_clinic_button);
        mAddClinicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClinicDetailsView(null);
            }
        });

        mEditWebsite = view.findViewById(R.id.editWebsite);
        mWebsiteButton = view.findViewById(R.id.websiteButton);
        mWebsiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text is sent as the domain, without trimming or checks.
                fetchClearbitInfo(mEditWebsite.getText().toString());
            }
        });

        mNoWebsiteButton = view.findViewById(R.id.noWebsiteButton);
        mNoWebsiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the n_slash_a string in the website field in place of a lookup and opens
                // the full form.
                mEditWebsite.setText(R.string.n_slash_a);
                mOnlyShowWebsite = false;
                updateView();
            }
        });

        mDescription = view.findViewById(R.id.editDescription);

        mDoneButton = view.findViewById(R.id.done);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    save();
                }
            }
        });

        // Applies the current mode to the fresh views; after recreation mOnlyShowWebsite may
        // already be false, and updateView then adds a blank clinic row to the empty container.
        updateView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBarMenuVisibility(View.GONE);
        // Runs on every resume, so the profile or email lookup is requested again each time the
        // screen returns.
        setup();
    }

    @Override
    public FragmentType getType() {
        return FragmentType.PUBLIC_PROFILE;
    }

    /**
     * Checks stop at the first failure, in the order clinic rows top to bottom, then website, then
     * description, so at most one error dialog appears; e.g. if row 2 is incomplete and the
     * description is empty, only row 2's message is shown.
     */
    private boolean validate() {
        for (int index = 0; index < mClinicDetailsContainer.getChildCount(); index++) {
            String errorMessage = getClinicDetailsView(index).validate();
            if (errorMessage != null) {
                showError("ClinicLocationDataMissing", errorMessage);
                return false;
            }
        }

        if (mEditWebsite.getText().toString().isEmpty()) {
            showError("NoWebsite", getString(R.string.please_enter_a_website));
            return false;
        }

        if (mDescription.getText().toString().isEmpty()) {
            showError("NoDescription", getString(R.string.please_enter_a_description_for_the_clinic));
            return false;
        }

        return true;
    }

    @Override
    public boolean handleBackPress() {
        ReferralsDataModel data = getReferralsDataModel();
        // Once the referrals model is set up, back navigates normally instead of toggling modes.
        if (data != null && data.isSetup) {
            return false;
        }

        // Collapses the full form to website-only; updateView only changes visibility, so typed
        // values and clinic rows stay in place.
        if (!mOnlyShowWebsite) {
            mOnlyShowWebsite = true;
            updateView();
            return true;
        }

        return false;
    }

    /**
     * Shows the throbber and asks the server for the saved profile; success copies the profile and
     * telemedicine fields into the shared model before filling the views.
     */
    private void fetchPublicProfile() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>("referrals/get_public_profile", null, getApp().getCredentials(),
                new SAHTTPDelegate<PublicProfileWrapper>() {
                    @Override
                    public void requestSuccess(PublicProfileWrapper response, int requestContext) {
                        setThrobberVisibility(View.GONE);
                        // The model is read, changed and written back through
                        // setReferralsDataModel, so other screens sharing it see the loaded
                        // profile.
                        ReferralsDataModel model = getReferralsDataModel();
                        model.publicProfile = response.publicProfile;
                        model.showTelemedicine = response.showTelemedicine;
                        model.telemedicineStates = response.telemedicineStates;
                        setReferralsDataModel(model);
                        mOnlyShowWebsite = false;
                        // Must run before updateViewForProfile: updateView adds one blank row to
                        // an empty container, and updateViewForProfile then fills row 0 instead of
                        // appending. With two saved locations, row 0 is overwritten and one row is
                        // appended, giving two rows and no blank one.
                        updateView();
                        updateViewForProfile();
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> optContext) {
                        setThrobberVisibility(View.GONE);
                        // The retry handler simply repeats the same request.
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchPublicProfile();
                            }
                        }).show();
                    }
                }, 0, PublicProfileWrapper.class, getApp()
        );
    }

    /**
     * Tries to prefill the website from an email address. It uses the signed-in user's email when
     * the admissions contact is marked contactMe, otherwise the contact's own email, and sends
     * nothing when there is no contact or no email.
     */
    private void fetchWebsiteFromEmail() {
        ReferralsDataModel model = getReferralsDataModel();
        ReferralsAdmissionsContact admissionsContact = model.admissionsContact;
        if (admissionsContact == null) {
            return;
        }
        String email;
        if (admissionsContact.contactMe) {
            email = getApp().getCredentials().getEmail();
        } else {
            email = model.admissionsContact.email;
        }
        if (email == null) {
            return;
        }
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("lookup_email", email);
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>("referrals/check_email_for_website", params, getApp().getCredentials(),
                new SAHTTPDelegate<WebsiteWrapper>() {
                    @Override
                    public void requestSuccess(WebsiteWrapper response, int requestContext) {
                        String website = response.website;
                        // A server value of "n/a" counts as no website and leaves the field
                        // untouched. The mode is not changed here, so the user stays in
                        // website-only mode either way.
                        if (website != null && !website.equals("n/a")) {
                            mEditWebsite.setText(response.website);
                        }
                        setThrobberVisibility(View.GONE);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> optContext) {
                        // Failure is silent; the user can still type a website.
                        setThrobberVisibility(View.GONE);
                    }
                }, 0, WebsiteWrapper.class, getApp()
        );
    }

    /**
     * Looks up company data for the typed domain. Success and failure both open the full form, so
     * the user can fill it in by hand when the lookup returns nothing.
     */
    private void fetchClearbitInfo(String website) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("domain", website);
        new SAHTTPRequest<>("referrals/clearbit_info", params, getApp().getCredentials(),
                new SAHTTPDelegate<ClearBitResponse>() {
                    @Override
                    public void requestSuccess(ClearBitResponse response, int requestContext) {
                        setThrobberVisibility(View.GONE);

                        ClinicLocation clinicLocation = response.location;
                        // Avoids a duplicate row when the same location comes back again, relying
                        // on ClinicLocation's equals. With a location returned, the container is
                        // non-empty before updateView runs, so no extra blank row is added.
                        if (clinicLocation != null && !hasDetailsViewForClinicLocation(clinicLocation)) {
                            addClinicDetailsView(response.location);
                        }

                        ClearBitResponse.CompanyData companyData = response.companyData;
                        if (companyData != null) {
                            // Description and logo are replaced only when the response supplies
                            // them; otherwise the user's current values stay.
                            if (companyData.clinicDescription != null) {
                                mDescription.setText(response.companyData.clinicDescription);
                            }
                            String logoUrl = companyData.logoUrl;
                            if (logoUrl != null) {
                                mLogoUrl = logoUrl;
                                ImageLoader.getInstance().displayImage(response.companyData.logoUrl, mLogo);
                            }
                        }
                        mOnlyShowWebsite = false;
                        updateView();
                        hideKeyboard();
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> optContext) {
                        setThrobberVisibility(View.GONE);
                        mOnlyShowWebsite = false;
                        updateView();
                    }
                }, 0, ClearBitResponse.class, getApp()
        );
    }

    /**
     * Serializes the current form with the shared mapper and adds requires_telemedicine from the
     * model. telemedicine_states is added only when showTelemedicine is true, and a null states
     * list is sent as an empty array.
     */
    private void save() {
        ReferralsDataModel model = getReferralsDataModel();
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        // Kept final so the success callback stores exactly the profile that was sent, not a
        // re-read of views the user may have edited since.
        final ReferralsPublicProfile newPublicProfile = createProfile();
        ObjectNode params = mapper.valueToTree(newPublicProfile);
        params.put("requires_telemedicine", model.showTelemedicine);
        if (model.showTelemedicine != null && model.showTelemedicine) {
            ArrayList<String> states = model.telemedicineStates;
            if (states == null) {
                states = new ArrayList<>();
            }
            ArrayNode statesNode = mapper.createArrayNode();
            for (String state : states) {
                statesNode.add(state);
            }
            params.put("telemedicine_states", statesNode);
        }
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>("referrals/save_public_profile", params, getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int requestContext) {
                        setThrobberVisibility(View.GONE);
                        ReferralsDataModel model = getReferralsDataModel();
                        model.publicProfile = newPublicProfile;
                        setReferralsDataModel(model);
                        boolean needsTelemedicine = model.showTelemedicine != null && model.showTelemedicine;
                        // Telemedicine clinics go on to the telemedicine screen; all others,
                        // including a null flag, go to get-started.
                        switchFragment(needsTelemedicine ? FragmentType.TELEMEDICINE : FragmentType.GET_STARTED);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode,
                                              HashMap<String, Object> optContext) {
                        setThrobberVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Retry calls save() again, which rebuilds the request from the
                                // views as they are at that moment.
                                save();
                            }
                        }).show();
                    }
                }, 0, EmptyResponse.class, getApp()
        );
    }

    /**
     * Snapshot of what the views hold now; logoUrl is null when no lookup or saved profile
     * supplied one.
     */
    private ReferralsPublicProfile createProfile() {
        ReferralsPublicProfile profile = new ReferralsPublicProfile();
        profile.website = mEditWebsite.getText().toString();
        profile.logoUrl = mLogoUrl;
        profile.clinicDescription = mDescription.getText().toString();
        profile.locations = getClinicLocations();
        return profile;
    }

    private void setup() {
        // A model that is already set up loads the stored profile; otherwise the website is
        // prefilled from the admissions email.
        if (isModelSetup()) {
            fetchPublicProfile();
        } else {
            fetchWebsiteFromEmail();
        }
    }

    private void showError(String analyticsError, String message) {
        // Records which validation check failed under the given key before showing the message.
        RRAnalytics.event("PublicProfileReferralsFragment", "ValidationFailed",
                analyticsError, "Laifohh1");
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
        hideKeyboard();
    }

    /**
     * A null location gives a blank row. Each row gets its own remove listener, and labels are
     * renumbered after every add.
     */
    private void addClinicDetailsView(@Nullable ClinicLocation location) {
        ClinicDetailsView clinicDetailsView = new ClinicDetailsView(getContext());
        clinicDetailsView.setClinicLocation(location);
        clinicDetailsView.setOnClickRemoveButtonListener(new ClinicDetailsView.OnClickRemoveButtonListener() {
            @Override
            public void onClick(ClinicDetailsView detailsView) {
                removeClinicDetailsView(detailsView);
            }
        });
        mClinicDetailsContainer.addView(clinicDetailsView);
        updateClinicLabels();
    }

    private void removeClinicDetailsView(ClinicDetailsView detailsView) {
        mClinicDetailsContainer.removeView(detailsView);
        updateClinicLabels();
    }

    /**
     * One row gets the unnumbered label and no remove button, so the last remaining row can't be
     * removed with its button. Two or more rows are numbered from 1 with remove shown; e.g. three
     * rows read 1, 2 and 3. With no rows nothing changes.
     */
    private void updateClinicLabels() {
        if (mClinicDetailsContainer.getChildCount() == 1) {
            getClinicDetailsView(0).setClinicLabel(getString(R.string.clinic_details));
            getClinicDetailsView(0).setRemoveButtonVisibility(View.GONE);
        } else if (mClinicDetailsContainer.getChildCount() > 1) {
            for (int index = 0; index < mClinicDetailsContainer.getChildCount(); ++index) {
                getClinicDetailsView(index).setClinicLabel(getString(R.string.clinic_num_details, index + 1));
                getClinicDetailsView(index).setRemoveButtonVisibility(View.VISIBLE);
            }
        }
    }

    private boolean hasDetailsViewForClinicLocation(ClinicLocation location) {
        for (int i = 0; i < mClinicDetailsContainer.getChildCount(); ++i) {
            if (getClinicDetailsView(i).getClinicLocation().equals(location)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the website buttons toggle; the website field itself stays visible in both modes. In
     * full mode the logo is shown when a URL is known but never hidden here, and at least one
     * clinic row is ensured.
     */
    private void updateView() {
        if (mOnlyShowWebsite) {
            mWebsiteButton.setVisibility(View.VISIBLE);
            mNoWebsiteButton.setVisibility(View.VISIBLE);
            mLogo.setVisibility(View.GONE);
            mClinicDetailsContainer.setVisibility(View.GONE);
            mAddClinicButton.setVisibility(View.GONE);
            mDescription.setVisibility(View.GONE);
            mDoneButton.setVisibility(View.GONE);
        } else {
            mWebsiteButton.setVisibility(View.GONE);
            mNoWebsiteButton.setVisibility(View.GONE);
            if (mLogoUrl != null) {
                mLogo.setVisibility(View.VISIBLE);
            }
            mClinicDetailsContainer.setVisibility(View.VISIBLE);
            if (mClinicDetailsContainer.getChildCount() == 0) {
                addClinicDetailsView(null);
            }
            mAddClinicButton.setVisibility(View.VISIBLE);
            mDescription.setVisibility(View.VISIBLE);
            mDoneButton.setVisibility(View.VISIBLE);
        }

        // Drops focus and returns to the top so a mode switch always starts at the first field.
        mScrollView.clearFocus();
        mScrollView.scrollTo(0,0);
    }

    /**
     * Does nothing when there is no model or no saved profile. Saved locations overwrite existing
     * rows by index and extra ones are appended; rows beyond the saved count are kept.
     */
    private void updateViewForProfile() {
        if (getReferralsDataModel() != null && getReferralsDataModel().publicProfile != null) {
            ReferralsPublicProfile profile = getReferralsDataModel().publicProfile;
            String logoUrl = profile.logoUrl;
            if (logoUrl != null) {
                // mLogoUrl is only replaced, never cleared, so a profile without a logo keeps any
                // earlier URL for the next save.
                mLogoUrl = logoUrl;
                ImageLoader.getInstance().displayImage(mLogoUrl, mLogo);
                mLogo.setVisibility(View.VISIBLE);
            } else {
                mLogo.setVisibility(View.GONE);
            }

            ArrayList<ClinicLocation> clinicLocations = profile.locations;
            if (clinicLocations != null && !clinicLocations.isEmpty()) {
                for (int index = 0; index < profile.locations.size(); ++index) {
                    if (mClinicDetailsContainer.getChildCount() > index) {
                        getClinicDetailsView(index).setClinicLocation(profile.locations.get(index));
                    } else {
                        addClinicDetailsView(profile.locations.get(index));
                    }
                }
            }

            mEditWebsite.setText(profile.website);
            mDescription.setText(profile.clinicDescription);
        }
    }

    /**
     * Hides the soft keyboard for both text fields and each clinic row, so none of them is left
     * with it open.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditWebsite.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(mDescription.getApplicationWindowToken(), 0);
        for (int index = 0; index < mClinicDetailsContainer.getChildCount(); ++index) {
            getClinicDetailsView(index).hideKeyboard();
        }
    }
}
