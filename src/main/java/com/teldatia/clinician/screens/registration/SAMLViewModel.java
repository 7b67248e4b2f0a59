/*
 * Backs the single sign-on registration screens by sending three server requests and publishing
 * their results and request states through LiveData. The organisation list is loaded lazily:
 * getOrgList creates its LiveData and starts the request on its first call, and findMatchingOrg
 * can only match once that list has arrived. The account-setup check and the sign-in each return a
 * new LiveData per call for their payload. Their success or failure goes to a shared state
 * LiveData exposed by a separate getter, so callers observe both. All callbacks write with
 * setValue, which LiveData only allows on the main thread.
 */
package com.teldatia.clinician.screens.registration;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.registration.SAMLOrgListResponse;
import com.teldatia.clinician.jsonmapped.registration.SAMLOrganization;
import com.teldatia.clinician.jsonmapped.registration.SSOAccountInfo;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;
import com.teldatia.clinician.viewmodel.RequestState;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class SAMLViewModel extends BaseViewModel {

    /**
     * Stays null until getOrgList first runs. That null tells getOrgList the request has not been
     * started, and tells findMatchingOrg that no list exists yet.
     */
    private MutableLiveData<ArrayList<SAMLOrganization>> samlOrgListLiveData;
    /**
     * The state holders are created eagerly, unlike the list, so callers can observe them before
     * any request starts.
     */
    private final MutableLiveData<RequestState> orgListRequestStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<RequestState> accountSetupRequestStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<RequestState> ssoSignInRequestStateLiveData = new MutableLiveData<>();

    public SAMLViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts only the platform marker to the email-domain endpoint. It must be called after
     * samlOrgListLiveData is created, because the success callback writes to that field directly.
     */
    private void loadOrgList() {
        ObjectNode requestNode = SAMapper.objectMapperInstance().createObjectNode();
        requestNode.put("platform", "android");
        new SAHTTPRequest<>(
                "saml_sso_email_domains",
                requestNode,
                getApp().getCredentials(),
                new SAHTTPDelegate<SAMLOrgListResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> payload) {
                orgListRequestStateLiveData.setValue(RequestState.failure(failureType, message));
            }

            @Override
            public void requestSuccess(SAMLOrgListResponse objectFromData, int httpStatusCode) {
                // A missing response or a missing list is published as an empty list. Observers
                // therefore get a non-null list, and the state is set to success in both cases.
                if (objectFromData != null && objectFromData.ssOrgList != null) {
                    samlOrgListLiveData.setValue(objectFromData.ssOrgList);
                } else {
                    samlOrgListLiveData.setValue(new ArrayList<>());
                }
                orgListRequestStateLiveData.setValue(RequestState.success());
            }
        }, 0, SAMLOrgListResponse.class, getApp());
    }
    public LiveData<RequestState> accountSetupRequestState() {
        return accountSetupRequestStateLiveData;
    }

    public SAMLOrganization findMatchingOrg(String email) {
        if (samlOrgListLiveData == null || samlOrgListLiveData.getValue() == null) {
            return null;
        }

        if (samlOrgListLiveData.getValue() != null) {
            String domain = email.substring(email.indexOf("@") + 1);
            for (SAMLOrganization ss : samlOrgListLiveData.getValue()) {
                if (ss.emailDomains.contains(domain)) {
                    return ss;
                }
            }
        }

        return null;
    }


    /**
     * Only the first call starts a network request. Later calls return the same LiveData, so the
     * list is fetched once per view model.
     */
    public LiveData<ArrayList<SAMLOrganization>> getOrgList() {
        if (samlOrgListLiveData == null) {
            samlOrgListLiveData = new MutableLiveData<>();
            loadOrgList();
        }
        return samlOrgListLiveData;
    }

    public LiveData<RequestState> getOrgListRequestState() {
        return orgListRequestStateLiveData;
    }

    public LiveData<RequestState> getSSOSignInRequestState() {
        return ssoSignInRequestStateLiveData;
    }

    /**
     * Each call sends a new request and returns its own LiveData, which receives a value only on
     * success. Failures reach callers only through accountSetupRequestState.
     */
    public LiveData<SSOAccountInfo> isAccountSetupForSSO(String email) {
        MutableLiveData<SSOAccountInfo> accountInfoLiveData = new MutableLiveData<>();

        ObjectNode requestNode = SAMapper.objectMapperInstance().createObjectNode();
        requestNode.put("email_address", email);
        requestNode.put("platform", "android");

        new SAHTTPRequest<SSOAccountInfo>(
             "is_account_with_email_setup_for_sso",
             requestNode,
             getApp().getCredentials(),
             new SAHTTPDelegate<SSOAccountInfo>() {
                @Override
                public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> payload) {
                    accountSetupRequestStateLiveData.setValue(RequestState.failure(failureType, message));
                }

                @Override
                public void requestSuccess(SSOAccountInfo objectFromData, int httpStatusCode) {
                    // The payload is set before the state changes to success, so an observer
                    // reacting to success can already read the value.
                    accountInfoLiveData.setValue(objectFromData);
                    accountSetupRequestStateLiveData.setValue(RequestState.success());
                }
            }, 0, SSOAccountInfo.class, getApp());

        return accountInfoLiveData;
    }

    /**
     * Exchanges the SSO identifier and the authenticated secret token for a clinician profile. It
     * sends the stored device_uuid, or an empty string when none is stored, and adds session_key
     * only when the app holds one.
     */
    public LiveData<ClinicianProfile> signInWithSSOSecret(String idToken, String samlAuthedSecretToken) {
        MutableLiveData<ClinicianProfile> profileLiveData = new MutableLiveData<>();

        ObjectNode requestNode = SAMapper.objectMapperInstance().createObjectNode();
        requestNode.put("physician_sso_identifier", idToken);
        requestNode.put("sso_saml_authed_secret_token", samlAuthedSecretToken);
        requestNode.put("want_profile", "y");
        requestNode.put("device_uuid", getApp().conf().getString("device_uuid", ""));
        requestNode.put("wants_long_lived_secret", true);
        requestNode.put("supports_two_factor_auth", true);
        if (getApp().hasSessionKey()) {
            requestNode.put("session_key", getApp().sessionKey());
        }

        new SAHTTPRequest<ClinicianProfile>(
             "sign_in_with_sso_secret",
             requestNode,
             getApp().getCredentials(),
             new SAHTTPDelegate<ClinicianProfile>() {
                @Override
                public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> payload) {
                    // Unlike the two other failure paths, this one also passes the response
                    // payload into the request state.
                    ssoSignInRequestStateLiveData.setValue(RequestState.failure(failureType, message, payload));
                }

                @Override
                public void requestSuccess(ClinicianProfile objectFromData, int httpStatusCode) {
                    profileLiveData.setValue(objectFromData);
                    ssoSignInRequestStateLiveData.setValue(RequestState.success());
                }
            }, 0, ClinicianProfile.class, getApp());

        return profileLiveData;
    }

}
