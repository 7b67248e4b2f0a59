/*
 * Lists a patient's DBT diary card urges and behaviors so the clinician can choose which appear on
 * the card. setupEntries flattens the definitions into header, custom, add-button and built-in
 * rows, and Adapter renders them. Ticking a built-in or custom behavior edits the enabled id lists
 * of the config section for urges and behaviors, then posts the whole selection at once through
 * saveConfig. Adding or editing a custom behavior opens AddOrEditCustomDBTBehaviorTarget, and the
 * config and definitions it returns replace the local copies before the rows are rebuilt. Back
 * returns both as JSON to the caller.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityConfigureDbtdiaryCardBehaviorsBinding;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ArrayNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureDBTDiaryCardBehaviors extends RRNoDrawActivity {
	/**
	 * onActivityResult treats both request codes the same way.
	 */
	private static final int REQUEST_CODE_ADD_CUSTOM_BEHAVIOR  = 45;
	private static final int REQUEST_CODE_EDIT_CUSTOM_BEHAVIOR = 46;

	@InjectExtra("dbt_diary_card_config_json")
	protected String dbtDiaryCardConfigJSON;
	@InjectExtra("dbt_diary_card_definitions_json")
	protected String dbtDiaryCardDefinitionsJSON;

	private ActivityConfigureDbtdiaryCardBehaviorsBinding    binding;
	private Adapter                                          mAdapter;
	private DBTDiaryCardData.DBTDiaryCardConfig              mDbtDiaryCardConfig;
	private DBTDiaryCardData.DBTDiaryCardDefinitions         mDbtDiaryCardDefinitions;
	/**
	 * The same list instance is handed to the Adapter, so rebuilding it in place and notifying the
	 * adapter refreshes the list.
	 */
	private ArrayList<Entry>                                 mEntries = new ArrayList<>();

	/**
	 * Returns the possibly modified config and definitions under the same extra keys they arrived
	 * with.
	 */
	private void done() {
		var updatedBehaviorData = new Intent();
		updatedBehaviorData.putExtra("dbt_diary_card_config_json", new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().toJSON(mDbtDiaryCardConfig));
		updatedBehaviorData.putExtra("dbt_diary_card_definitions_json", new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().toJSON(mDbtDiaryCardDefinitions));
		setResult(RESULT_OK, updatedBehaviorData);
		finish();
		transitionPopHorizontal();
	}

	/**
	 * Header rows return before any save. Every other click ends in saveConfig, including the add
	 * row and a disabled built-in row.
	 */
	private void itemClicked(View view, int position) {
		var section = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.urgesAndBehaviors.sectionId);

		var entry = mEntries.get(position);
		if (entry.header != null)
			return;

		if (entry.builtInBehavior != null) {
			var cbtv = (CheckedTextView) view;
			var checked = cbtv.isChecked();
			// Built-in rows with cantDisable are rendered disabled by the adapter, so the click
			// leaves them unchanged.
			if (cbtv.isEnabled()) {
				// Flips enabled and branches on the new value. For example, false becomes true, so
				// the id is added to the section's enabled list.
				if (entry.builtInBehavior.enabled ^= true)
					section.enabledBehaviorIds.add(entry.builtInBehavior.behaviorId);
				else
					section.enabledBehaviorIds.remove(entry.builtInBehavior.behaviorId);
				cbtv.setChecked(!checked);
			}
		}

		else if (entry.addButtonText != null) {
			startActivityForResult(new Intent(ConfigureDBTDiaryCardBehaviors.this, AddOrEditCustomDBTBehaviorTarget.class), REQUEST_CODE_ADD_CUSTOM_BEHAVIOR);
			transitionPushVertical();
		}

		saveConfig();
	}

	/**
	 * Builds a request body of the form {"urges_and_behaviors": {"enabled_behavior_ids": [...],
	 * "enabled_custom_behavior_ids": [...]}, "patient_id": ...} from the section's current lists.
	 * The whole selection is sent each time, not just the change.
	 */
	private void saveConfig() {
		var mapper = SAMapper.objectMapperInstance();
		var data = mapper.createObjectNode();
		var urgesAndBehaviors = mapper.createObjectNode();
		data.put("urges_and_behaviors", urgesAndBehaviors);
		var section = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.urgesAndBehaviors.sectionId);
		var enabledBehaviorIds = (ArrayNode) mapper.valueToTree(section.enabledBehaviorIds);
		var enabledCustomBehaviorIds = (ArrayNode) mapper.valueToTree(section.enabledCustomBehaviorIds);
		urgesAndBehaviors.put("enabled_behavior_ids", enabledBehaviorIds);
		urgesAndBehaviors.put("enabled_custom_behavior_ids", enabledCustomBehaviorIds);
		data.put("patient_id", app.getActivePatientId());

		// Save to server
		new SAHTTPRequest<>("save_dbt_diary_card_config", data, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> moreDetailedFailureInfo) {
				// The retry re-reads the lists at retry time, so toggles made in between are
				// included.
				genericNetworkFailureWithRetry(type, () -> saveConfig());
			}

			@Override
			public void requestSuccess(EmptyResponse emptyResponse, int statusCode) {
			}
		}, 0, EmptyResponse.class, app);
	}

	/**
	 * Clearing first keeps repeated calls from duplicating rows. For example, 2 custom and 3
	 * built-in behaviors give 7 entries: the Custom header at 0, custom rows at 1–2, the add row
	 * at 3, the Built-In header at 4, and built-in rows at 5–7.
	 */
	private void setupEntries() {
		mEntries.clear();

		Entry entry = new Entry();
		entry.header = "Custom";
		mEntries.add(entry);

		for (DBTDiaryCardData.DBTDiaryCardBehavior customBehavior : mDbtDiaryCardDefinitions.urgesAndBehaviors.customBehaviors) {
			entry = new Entry();
			entry.customBehavior = customBehavior;
			mEntries.add(entry);
		}

		entry = new Entry();
		entry.addButtonText = "Add Custom Urge / Behavior";
		mEntries.add(entry);

		entry = new Entry();
		entry.header = "Built-In Option";
		mEntries.add(entry);

		for (DBTDiaryCardData.DBTDiaryCardBehavior behavior : mDbtDiaryCardDefinitions.urgesAndBehaviors.behaviors) {
			entry = new Entry();
			entry.builtInBehavior = behavior;
			mEntries.add(entry);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.hasExtra("dbt_diary_card_config_json"))
			mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(data.getStringExtra("dbt_diary_card_config_json"), DBTDiaryCardData.DBTDiaryCardConfig.class);
		if (data != null && data.hasExtra("dbt_diary_card_definitions_json"))
			mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"), DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		setupEntries();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// super is not called, and done() sets the result and finishes instead.
		done();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityConfigureDbtdiaryCardBehaviorsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity("Urges & Behaviors Used");
		// Both extras are required injected extras, and parsing must finish before setupEntries
		// and the info text use them.
		mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

		binding.infoText.setText(String.format("Selected behaviors will be visible in %s's DBT diary card. They can also configure this list", app.getActivePatient().displayFirstName(ConfigureDBTDiaryCardBehaviors.this)));

		setupEntries();

		mAdapter = new Adapter(this, mEntries);
		binding.listView.setAdapter(mAdapter);
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				itemClicked(view, position);
			}
		});
	}

	/**
	 * Each entry built by setupEntries sets just one of header, addButtonText, builtInBehavior or
	 * customBehavior. The adapter and itemClicked test them in that order.
	 */
	static class Entry {
		public boolean                               customBehaviorAllowEdit;
		public String                                addButtonText;
		public DBTDiaryCardData.DBTDiaryCardBehavior builtInBehavior;
		public DBTDiaryCardData.DBTDiaryCardBehavior customBehavior;
		public String                                header;
	}

	public class Adapter extends ArrayAdapter<Entry> {
		private final Context     context;
		private final ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			var entry = this.entries.get(position);

			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView;

			if (entry.header != null) {
				rowView = inflater.inflate(R.layout.dbt_diary_card_skill_category, parent, false);
				TextView name = rowView.findViewWithTag("heading");
				name.setText(entry.header);
			}
			else if (entry.builtInBehavior != null) {
				rowView = inflater.inflate(R.layout.multi_choice_list_item, parent, false);
				((CheckedTextView) rowView).setText(entry.builtInBehavior.name);
				// Disabling the row is what makes itemClicked skip behaviors that cannot be turned
				// off.
				rowView.setEnabled(!entry.builtInBehavior.cantDisable);
				((CheckedTextView) rowView).setChecked(entry.builtInBehavior.enabled);
			}
			else if (entry.addButtonText != null) {
				rowView = inflater.inflate(R.layout.dbt_add_behavior_row, parent, false);
			}
			else {
				rowView = inflater.inflate(R.layout.dbt_custom_behavior_row, parent, false);
				var checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
				checkBox.setText(entry.customBehavior.name);
				// The initial state is set before the listener is attached, so rendering the row
				// does not trigger a toggle and a save.
				checkBox.setChecked(entry.customBehavior.enabled);
				checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
					// Flips the model's flag rather than reading isChecked. The enabled-id list is
					// then updated to match and the whole config is saved.
					entry.customBehavior.enabled ^= true;
					var section = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.urgesAndBehaviors.sectionId);
					if (entry.customBehavior.enabled)
						section.enabledCustomBehaviorIds.add(entry.customBehavior.behaviorId);
					else
						section.enabledCustomBehaviorIds.remove(entry.customBehavior.behaviorId);
					saveConfig();
				});
				var edit = (Button) rowView.findViewById(R.id.editButton);
				edit.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View v) {
					var intent = new Intent(ConfigureDBTDiaryCardBehaviors.this, AddOrEditCustomDBTBehaviorTarget.class);
					// Passing the behavior JSON puts AddOrEditCustomDBTBehaviorTarget into edit
					// mode.
					intent.putExtra("behavior_to_edit_json", (new SAMapper<DBTDiaryCardData.DBTDiaryCardBehavior>()).toJSON(entry.customBehavior));
					startActivityForResult(intent, REQUEST_CODE_EDIT_CUSTOM_BEHAVIOR);
					transitionPushVertical();
					}
				});
				// INVISIBLE keeps the button's space in the row, so patient-owned rows line up
				// with editable ones while hiding the edit action.
				edit.setVisibility(entry.customBehavior.ownedByPatient ? View.INVISIBLE : View.VISIBLE);
			}

			return rowView;
		}
	}
}
