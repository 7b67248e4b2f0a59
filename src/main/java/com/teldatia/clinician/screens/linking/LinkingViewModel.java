package com.teldatia.clinician.screens.linking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.LinkData;
import com.teldatia.clinician.jsonmapped.linking.PatientIndicators;
import com.teldatia.clinician.jsonmapped.linking.PatientInviteAppSelectionConfig;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;
import com.teldatia.clinician.viewmodel.RequestState;

import java.util.HashMap;

/**
 * Holds what the patient list needs from the server: outstanding link invites, the indicator tags
 * shown on each patient and the app choices offered when inviting a patient.
 */
public class LinkingViewModel extends BaseViewModel {
    /**
     * Each LiveData is set only from its own request's callbacks, apart from setLinkData, and
     * always on the main thread through setValue.
     */
    private final MutableLiveData<LinkData> mLinkData = new MutableLiveData<>();
    private final MutableLiveData<PatientIndicators> mPatientIndicators = new MutableLiveData<>();
    private final MutableLiveData<PatientInviteAppSelectionConfig> mAppSelectionConfig = new MutableLiveData<>();
    /**
     * Tracks the invites request alone; failures of the indicators or app options request never
     * reach it.
     */
    private final MutableLiveData<RequestState> mLinkDataState = new MutableLiveData<>();

    public LinkingViewModel(Application app) {
        super(app);
    }

    public LiveData<LinkData> getLinkData() {
        return mLinkData;
    }

    public LiveData<PatientIndicators> getPatientIndicators() {
        return mPatientIndicators;
    }

    public LiveData<PatientInviteAppSelectionConfig> getAppSelectionConfig() {
        return mAppSelectionConfig;
    }

    /**
     * Outcome of the last invites request, so the screen can offer a retry.
     */
    public LiveData<RequestState> getLinkDataState() {
        return mLinkDataState;
    }

    /**
     * Screens that change an invite hand back the server's new link data; it replaces the held
     * copy without another request.
     */
    public void setLinkData(LinkData linkData) {
        // setValue must run on the main thread; the invite screens' results arrive there.
        mLinkData.setValue(linkData);
    }

    /**
     * Refetches invites, indicators and invite options together.
     */
    public void refresh() {
        // The three requests are independent and may finish in any order; observers must not
        // expect the invites before the indicators or the reverse.
        loadLinkData();
        loadPatientIndicators();
        loadAppSelectionConfig();
    }

    private void loadLinkData() {
        new SAHTTPRequest<>("link_invites", null, getApp().getCredentials(), new SAHTTPDelegate<LinkData>() {
            @Override
            public void requestSuccess(LinkData response, int statusCode) {
                // The free links decide which patients count toward the plan limit.
                if (response.freeLinkDefs != null) {
                    // Stored before the link data is published, so rows rebuilt by the observers
                    // already see the new free links.
                    getApp().setFreeLinkDefs(response.freeLinkDefs);
                }
                // A response without free links keeps the previously stored ones, but still
                // replaces the invites.
                mLinkData.setValue(response);
                // Set after the data, so an observer that hides the throbber runs with the new
                // invites already in place.
                mLinkDataState.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                // The held invites are left as they were, so the list keeps its last good copy
                // while the retry is offered.
                mLinkDataState.setValue(RequestState.failure(failureType, message, info));
            }
        }, 0, LinkData.class, getApp());
    }

    private void loadPatientIndicators() {
        new SAHTTPRequest<>("patient_indicators", null, getApp().getCredentials(), new SAHTTPDelegate<PatientIndicators>() {
            @Override
            public void requestSuccess(PatientIndicators response, int statusCode) {
                // A failed request leaves the previous indicators in place rather than clearing
                // them.
                mPatientIndicators.setValue(response);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                // Indicators are decoration; the list is still usable without them.
            }
        }, 0, PatientIndicators.class, getApp());
    }

    private void loadAppSelectionConfig() {
        new SAHTTPRequest<>("patient_invite_app_selection_config", null, getApp().getCredentials(), new SAHTTPDelegate<PatientInviteAppSelectionConfig>() {
            @Override
            public void requestSuccess(PatientInviteAppSelectionConfig response, int statusCode) {
                mAppSelectionConfig.setValue(response);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                // Without options the invite goes straight to the invite form.
            }
        }, 0, PatientInviteAppSelectionConfig.class, getApp());
    }
}
