/*
 * Creates a clinical goal for the active patient, or edits or deletes an existing one; which mode
 * applies depends on whether a goal JSON extra is supplied. The add button checks that both fields
 * are non-empty, then builds a JSON body and posts it as assign_clinical_goal for a new goal or
 * save_clinical_goal for an edit. Delete is offered only from the options menu in edit mode and
 * posts delete_clinical_goal. Each successful request sets RESULT_OK with one extra for the caller
 * and finishes. A failed request shows a retry dialog that reruns the same method.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SimpleAddGoalsBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SimpleAddGoals extends RRNoDrawActivity {
	private SimpleAddGoalsBinding b;
	/**
	 * Template extras only prefill the fields, and an edited goal loaded later in onCreate
	 * overwrites them.
	 */
	@InjectExtra(value = "goalName", optional = true) protected String templateGoalName;
	@InjectExtra(value = "goalDesc", optional = true) protected String templateGoalDesc;
	@InjectExtra(value = "goalToEditJSON", optional = true) protected String goalToEditJSON;

	/**
	 * Set only when goalToEditJSON was supplied. It decides save versus assign in addGoal, picks
	 * the finish animation and supplies the ref for deletion.
	 */
	ClinicalGoal goalToEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b = SimpleAddGoalsBinding.inflate(getLayoutInflater());
		setContentView(b.getRoot());

		// The title and the button label both depend on goalToEditJSON, so the two always agree on
		// add versus edit mode.
		setupClinicianNoDrawerActivity(goalToEditJSON == null ? getString(R.string.add_goal)
				: getString(R.string.edit));

		if (templateGoalName!=null) {
			b.goalName.setText(templateGoalName);
		}
		if (templateGoalDesc!=null) {
			b.goalDesc.setText(templateGoalDesc);
		}
		// This runs after the template prefill, so an edited goal's own name and description take
		// precedence.
		if (goalToEditJSON!=null) {
			goalToEdit =  new SAMapper<ClinicalGoal>().fromJSON(goalToEditJSON, ClinicalGoal.class);

			b.goalName.setText(goalToEdit.name);
			b.goalDesc.setText(goalToEdit.description);
		}

		b.addButton.setOnClickListener(v -> {
			if (validate()) {
				addGoal();
			}
		});
		b.addButton.setText(goalToEditJSON == null ? R.string.add : R.string.save);
	}

	@Override
	public void finish() {
		super.finish();
		// The transition is set right after finish so it replaces the default exit animation. Add
		// mode slides down, and edit mode slides sideways.
		if (goalToEdit==null) overridePendingTransition(R.anim.nothing,R.anim.slide_out_bottom);
		else overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Delete appears only in edit mode, so deleteEditGoal runs only when goalToEdit is set.
		if (goalToEditJSON!=null) getMenuInflater().inflate(R.menu.delete_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_delete:
				deleteEditGoal();
				return true;
		}
		// Returning false for other items lets normal menu handling continue.
		return false;
	}

	private void addGoal() {
		b.throbberLayout.throbber.setVisibility(View.VISIBLE);
		DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode on = mapper.createObjectNode();
		on.put("name", b.goalName.getText().toString().trim());
		on.put("description", b.goalDesc.getText().toString().trim());
		on.put("patient_id", app.getActivePatientId());
		ArrayNode dates = mapper.createArrayNode();
		// The goal is sent with a single date: DateHelper's distant-future date, formatted as
		// yyyy-MM-dd.
		dates.add(fmt.print(new DateTime(DateHelper.distantFuture())));
		on.put("dates", dates);
		on.put("split_out_past_goals", true);
		on.put("local_today", app.localDate());

		// In edit mode the existing ref is added, and the body is parsed back into goalToEdit
		// before sending. The success result therefore carries exactly the fields that were sent.
		if (goalToEdit!=null) {
			on.put("ref", goalToEdit.ref);
			goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(on.toString(), ClinicalGoal.class);
			new SAHTTPRequest<>("save_clinical_goal", on, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
				// Retrying calls addGoal again, which rebuilds the body from the current field
				// contents.
				@Override
				public void requestFailed(SAHTTPDelegate.FailureType type, String s, int i, HashMap<String, Object> hashMap) {
					(GenericNetworkFailureDialog.createDialog(SimpleAddGoals.this, () -> {
						SimpleAddGoals.this.addGoal();
					})).show();
				}

				@Override
				public void requestSuccess(EmptyResponse emptyResponse, int i) {
					b.throbberLayout.throbber.setVisibility(View.GONE);
					Intent intent = new Intent();
					// The caller receives the edited goal as JSON under editedGoalJSON.
					intent.putExtra("editedGoalJSON", new SAMapper().toJSON(goalToEdit));
					SimpleAddGoals.this.setResult(RESULT_OK, intent);
					SimpleAddGoals.this.finish();
				}
			}, 1, EmptyResponse.class, app);
	} else {
		// The server's ClinicalGoalsResponse is passed back whole as JSON under clinicalGoalsJSON.
		new SAHTTPRequest<>("assign_clinical_goal", on, app.getCredentials(),
			new SAHTTPDelegate<ClinicalGoalsResponse>() {
				@Override
				public void requestFailed(SAHTTPDelegate.FailureType type, String s, int i, HashMap<String, Object> hashMap) {
					GenericNetworkFailureDialog.createDialog(SimpleAddGoals.this, () -> {
						SimpleAddGoals.this.addGoal();
					}).show();
				}

				@Override
				public void requestSuccess(ClinicalGoalsResponse clinicalGoalsResponse, int i) {
				b.throbberLayout.throbber.setVisibility(View.GONE);
				Intent intent = new Intent();
				intent.putExtra("clinicalGoalsJSON", new SAMapper().toJSON(clinicalGoalsResponse));
				SimpleAddGoals.this.setResult(RESULT_OK, intent);
				SimpleAddGoals.this.finish();
			}
		}, 1, ClinicalGoalsResponse.class, app);
	}
}

	private void deleteEditGoal() {
		b.throbberLayout.throbber.setVisibility(View.VISIBLE);
		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode on = mapper.createObjectNode();
		// Only the ref and the patient id identify the goal to delete.
		on.put("ref", goalToEdit.ref);
		on.put("patient_id", app.getActivePatientId());
		new SAHTTPRequest<>("delete_clinical_goal", on, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(SAHTTPDelegate.FailureType type, String s, int i, HashMap<String, Object> hashMap) {
				(GenericNetworkFailureDialog.createDialog(SimpleAddGoals.this, () -> {
					SimpleAddGoals.this.deleteEditGoal();
				})).show();
			}

			@Override
			public void requestSuccess(EmptyResponse emptyResponse, int i) {
				b.throbberLayout.throbber.setVisibility(View.GONE);
				Intent intent = new Intent();
				// The caller receives only the deleted goal's ref, not the goal itself.
				intent.putExtra("deletedRef", goalToEdit.ref);
				SimpleAddGoals.this.setResult(RESULT_OK, intent);
				SimpleAddGoals.this.finish();
			}
		}, 1, EmptyResponse.class, app);
	}

	private boolean validate() {
		// The name is checked before the description, so at most one dialog shows per tap, and the
		// method returns false as soon as a check fails.
		if (TextUtils.isEmpty(b.goalName.getText())) {
			(new AlertDialog.Builder(this))
					.setMessage(R.string.please_choose_a_goal_name)
					.setPositiveButton(R.string.ok, (dialog, which) -> {
						dialog.dismiss();
					}).create().show();

			return false;
		}
		if (TextUtils.isEmpty(b.goalDesc.getText())) {
			(new AlertDialog.Builder(this))
					.setMessage(R.string.please_write_a_description)
					.setPositiveButton(R.string.ok, (dialog, which) -> {
						dialog.dismiss();
					}).create().show();
			return false;
		}
		return true;
	}
}
