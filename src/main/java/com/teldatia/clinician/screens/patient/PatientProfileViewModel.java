/*
 * Makes the profile's best-app network calls; each call returns its own new LiveData, which the
 * request callback fills. getPatientAppSelectionOptions fetches the choices for the view model's
 * patient. overridePatientTenantIds posts the chosen tenant and sub-tenant and, only after the
 * server accepts, writes them to the stored patient. No state is shared between calls, so each
 * call sends a fresh request and callers must observe the LiveData that call returned.
 */
package com.teldatia.clinician.screens.patient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.jsonmapped.patient.PatientAppSelectionOptions;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BasePatientViewModel;
import com.teldatia.clinician.viewmodel.RequestState;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class PatientProfileViewModel extends BasePatientViewModel {
	public PatientProfileViewModel(Application application, int patientId) {
		super(application, patientId);
	}

	public LiveData<PatientAppSelectionOptions> getPatientAppSelectionOptions() {
		// On failure this LiveData never gets a value, so observers receive nothing rather than an
		// error state.
		final MutableLiveData<PatientAppSelectionOptions> appSelectionOptionsLiveData = new MutableLiveData<>();
		ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
		node.put("patient_id", getPatientId());
		new SAHTTPRequest<>("patient_app_selection_options", node, getApp().getCredentials(), new SAHTTPDelegate<PatientAppSelectionOptions>() {
			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int httpCode, HashMap<String, Object> headers) {
			}

			@Override
			public void requestSuccess(PatientAppSelectionOptions patientAppSelectionOptions, int responseCode) {
				appSelectionOptionsLiveData.setValue(patientAppSelectionOptions);
			}
		}, 1, PatientAppSelectionOptions.class, getApp());
		return appSelectionOptionsLiveData;
	}

	/**
	 * When alreadyInstalled is false, the request also sets email_patient_to_ask_install; when it
	 * is true, the key is left out entirely.
	 */
	public LiveData<RequestState> overridePatientTenantIds(final String tenantId, final String subTenantId, boolean alreadyInstalled) {
		final MutableLiveData<RequestState> overrideResult = new MutableLiveData<>();
		ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
		node.put("patient_id", getPatientId());
		node.put("override_best_tenant_id", tenantId);
		node.put("override_best_tenant_sub_id", subTenantId);
		if (!alreadyInstalled) {
			node.put("email_patient_to_ask_install", true);
		}

		new SAHTTPRequest<>("patient_override_best_tenant_id_and_tenant_sub_id", node, getApp().getCredentials(), new SAHTTPDelegate<SimpleResponse>() {
			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int httpCode, HashMap<String, Object> headers) {
				overrideResult.setValue(RequestState.failure(failureType, message));
			}

			@Override
			public void requestSuccess(SimpleResponse simpleResponse, int responseCode) {
				// The local patient changes only on success, so a failed request leaves the stored
				// tenant ids as they were. Observers get RequestState.success only after the save
				// to the database.
				Patient patient = getApp().getPatientWithId(getPatientId());
				patient.setBestTenantId(tenantId);
				patient.setBestTenantSubId(subTenantId);
				patient.saveToDB();
				overrideResult.setValue(RequestState.success());
			}
		}, 0, SimpleResponse.class, getApp());
		return overrideResult;
	}
}
