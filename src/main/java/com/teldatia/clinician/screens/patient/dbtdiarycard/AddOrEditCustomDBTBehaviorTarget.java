/*
 * Lets the clinician create, rename or delete a custom DBT diary card urge or behavior for the
 * active patient. onCreate picks edit mode when a behavior JSON extra is present, and add mode
 * otherwise. The done button runs addCustomTarget or saveCustomTarget, and the delete button runs
 * delete. Each of these posts to the server with the throbber shown. On success, allDone returns
 * the refreshed config and definitions JSON to the calling screen.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityAddOrEditCustomDbtbehaviorTargetBinding;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class AddOrEditCustomDBTBehaviorTarget extends RRNoDrawActivity {
	/**
	 * JSON of the behavior being edited. When it is absent, the screen runs in add mode, so
	 * mBehaviorToEdit stays null and the delete button is hidden.
	 */
	@InjectExtra(value = "behavior_to_edit_json", optional = true)
	protected String behaviorToEditJSON;

	private ActivityAddOrEditCustomDbtbehaviorTargetBinding binding;
	private DBTDiaryCardData.DBTDiaryCardBehavior        mBehaviorToEdit;
	/**
	 * Chooses which request the done button sends: save for an existing behavior, add for a new
	 * one.
	 */
	private boolean                                      mIsEdit = false;

	/**
	 * The blank-name check comes before the throbber and request, so an empty or whitespace-only
	 * name shows a toast and sends nothing.
	 */
	private void addCustomTarget() {
		var name = binding.targetNameEdit.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
			return;
		}

		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
		params.put("patient_id", app.getActivePatientId());
		params.put("name", name);
		// The checkbox means "include action", so the flag is its inverse: a checked box sends
		// is_urge_only false.
		params.put("is_urge_only", !binding.includeActionCheckbox.isChecked());

		new SAHTTPRequest<>("add_custom_dbt_behavior", params, app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> moreDetailedFailureInfo) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// Retry reruns the whole method, which re-reads the name field and checkbox as
				// they are at retry time.
				genericNetworkFailureWithRetry(type, AddOrEditCustomDBTBehaviorTarget.this::addCustomTarget);
			}

			@Override
			public void requestSuccess(DBTDiaryCardData data, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone(data);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	/**
	 * All three requests end here with the server's full diary card data. setup() runs before the
	 * config and definitions are serialized. They go back under the same extra keys the caller
	 * reads in onActivityResult.
	 */
	private void allDone(DBTDiaryCardData data) {
		var updatedBehaviorData = new Intent();
		data.setup();
		updatedBehaviorData.putExtra("dbt_diary_card_config_json", new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().toJSON(data.config));
		updatedBehaviorData.putExtra("dbt_diary_card_definitions_json", new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().toJSON(data.definitions));
		setResult(RESULT_OK, updatedBehaviorData);
		finish();
		transitionPopVertical();
	}

	/**
	 * Only reachable in edit mode because the delete button is hidden otherwise. That is why
	 * mBehaviorToEdit.behaviorId is non-null here.
	 */
	private void delete() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
		params.put("patient_id", app.getActivePatientId());
		params.put("custom_behavior_id", mBehaviorToEdit.behaviorId);

		new SAHTTPRequest<>("delete_custom_dbt_behavior", params, app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> moreDetailedFailureInfo) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(type, AddOrEditCustomDBTBehaviorTarget.this::delete);
			}

			@Override
			public void requestSuccess(DBTDiaryCardData data, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone(data);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	/**
	 * Sends the same fields as addCustomTarget plus custom_behavior_id, so the server updates the
	 * existing behavior instead of creating one.
	 */
	private void saveCustomTarget() {
		var name = binding.targetNameEdit.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
			return;
		}

		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
		params.put("patient_id", app.getActivePatientId());
		params.put("name", name);
		params.put("is_urge_only", !binding.includeActionCheckbox.isChecked());
		params.put("custom_behavior_id", mBehaviorToEdit.behaviorId);

		new SAHTTPRequest<>("save_custom_dbt_behavior", params, app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> moreDetailedFailureInfo) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(type, AddOrEditCustomDBTBehaviorTarget.this::saveCustomTarget);
			}

			@Override
			public void requestSuccess(DBTDiaryCardData data, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone(data);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	/**
	 * No result is set here, so the caller gets RESULT_CANCELED with no data.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityAddOrEditCustomDbtbehaviorTargetBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(behaviorToEditJSON != null ? "Edit Custom Urge / Behavior" : "Add Custom Urge / Behavior");
		if (behaviorToEditJSON != null) {
			mIsEdit = true;
			mBehaviorToEdit = new SAMapper<DBTDiaryCardData.DBTDiaryCardBehavior>().fromJSON(behaviorToEditJSON, DBTDiaryCardData.DBTDiaryCardBehavior.class);
			binding.targetNameEdit.setText(mBehaviorToEdit.name);
			// The checkbox is shown inverted from isUrgeOnly, matching how the requests send it.
			binding.includeActionCheckbox.setChecked(!mBehaviorToEdit.isUrgeOnly);
		}
		else {
			// New behaviors default to including action, so is_urge_only goes out false unless the
			// box is cleared.
			binding.includeActionCheckbox.setChecked(true);
			binding.deleteButton.setVisibility(View.GONE);
		}
		binding.deleteButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				delete();
			}
		});
		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (mIsEdit)
					saveCustomTarget();
				else
					addCustomTarget();
			}
		});
	}
}
