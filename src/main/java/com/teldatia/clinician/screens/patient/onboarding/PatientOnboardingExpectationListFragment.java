/*
 * Lets a clinician assign an expectation template to the onboarding patient from the inherited
 * expectation list. A click checks the template's assignedToPatientIds against mPatient. An
 * already assigned template only shows the confirmation toast; otherwise a yes/no dialog decides
 * whether the patient is informed, then assignTemplate runs. assignTemplate posts the assignment
 * and shows a throbber while the request is open. On success it hands the returned template list
 * to mListener and redraws. setPatient must be called before any click, since the click handler
 * and the request both read mPatient.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.expectation.ExpectationAdapter;
import com.teldatia.clinician.screens.expectation.ExpectationListFragment;
import com.teldatia.clinician.util.ContextUtil;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingExpectationListFragment extends ExpectationListFragment {
	private Patient mPatient;
	private PatientOnboardingExpectationEventListener mEventListener;
	private Application mApp;

	/**
	 * Resolves the Application from the fragment's context on first use and reuses the cached
	 * value afterwards.
	 */
	private Application getApp() {
		if (mApp == null) {
			mApp = ContextUtil.getApp(getContext());
		}

		return mApp;
	}

	@Override
	protected ExpectationAdapter.OnClickExpectationListener getExpectationAdapterClickListener() {
		return new ExpectationAdapter.OnClickExpectationListener() {
			@Override
			public void onClicked(Integer ref) {
				// If the patient's rrId is already in the template's assignedToPatientIds, the
				// same "set" toast as a successful assignment appears, and no dialog or request
				// follows.
				if (mListener.getTemplate(ref).assignedToPatientIds.contains(mPatient.rrId())) {
					showSetToast();

					return;
				}

				// Both buttons assign the template and the answer only sets inform_patient, so
				// closing the dialog any other way assigns nothing.
				final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

				builder.setMessage(R.string.would_you_like_to_inform_the_patient)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								assignTemplate(ref, true);
								dialog.dismiss();
							}
						})
						.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								assignTemplate(ref, false);
								dialog.dismiss();
							}
						});

				builder.create().show();
			}
		};
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host context has to implement PatientOnboardingExpectationEventListener; otherwise
		// attaching fails with a ClassCastException naming the context.
		try {
			mEventListener = (PatientOnboardingExpectationEventListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement PatientOnboardingExpectationEventListener");
		}
	}

	private void assignTemplate(final Integer templateRef, final boolean informPatient) {
		// The throbber shown here is hidden in both delegate callbacks, so it goes away however
		// the request ends.
		mListener.setThrobberVisiblity(View.VISIBLE);

		final ObjectMapper om = new ObjectMapper();
		final ObjectNode params = om.createObjectNode();

		params.put("patient_id", mPatient.rrId());
		params.put("ref", templateRef);
		params.put("inform_patient", informPatient);

		new SAHTTPRequest<>(
				"assign_expectation_management_for_patient",
				params,
				getApp().getCredentials(),
				new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {

					@Override
					public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> respHeaders) {
						mListener.setThrobberVisiblity(View.GONE);

						// Retry reruns assignTemplate with the same template and inform flag,
						// which shows the throbber again and sends a fresh request.
						GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
							@Override
							public void retry() {
								assignTemplate(templateRef, informPatient);
							}
						}).show();
					}

					@Override
					public void requestSuccess(ExpectationMgmtTemplatesResponse responseData, int statusCode) {
						mListener.setThrobberVisiblity(View.GONE);

						// The response carries a template list, which goes to mListener before
						// updateUI redraws, so the list shows the server's state after the
						// assignment.
						mListener.updateTemplates(responseData.templates);
						showSetToast();
						updateUI();
					}
				},
				1,
				ExpectationMgmtTemplatesResponse.class,
				getApp());
	}

	public void setPatient(Patient patient) {
		mPatient = patient;
	}

	/**
	 * Short centered toast shared by the already-assigned case and a successful assignment.
	 */
	private void showSetToast() {
		final Toast toast = Toast.makeText(getContext(), R.string.set_exclamation, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
