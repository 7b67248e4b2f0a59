/*
 * Lets a clinician choose which DBT skills are visible, grouped by category. setupEntries flattens
 * the definitions' skill categories into mEntries, with one header entry per category followed by
 * one entry per skill, and the adapter draws that shared list with two row layouts. Checking or
 * unchecking a skill updates the skill's enabled flag and its category's enabled id list in the
 * config, then saveConfig posts the whole skills section. A back press returns both objects as
 * JSON through done().
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityConfigureDbtdiaryCardSkillsBinding;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureDBTDiaryCardSkills extends RRNoDrawActivity {
	private ActivityConfigureDbtdiaryCardSkillsBinding binding;

	@InjectExtra("dbt_diary_card_definitions_json")
	protected String dbtDiaryCardDefinitionsJSON;
	@InjectExtra("dbt_diary_card_config_json")
	protected String dbtDiaryCardConfigJSON;

    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
	private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
	private Adapter mAdapter;
	/**
	 * Filled by setupEntries and handed to the adapter as the same list object, so filling it
	 * fills the adapter.
	 */
	private ArrayList<Entry> mEntries = new ArrayList<>();

	/**
	 * A header entry sets only categoryHeaderText; a skill entry leaves that null and sets skill
	 * and parentCategory. Every method tells the two kinds apart by that null check.
	 */
	private static class Entry {
    	// for category rows
		String categoryHeaderText;

		// Everything below is for skill rows enclosing a skill with the associated category.
		DBTDiaryCardData.DBTDiaryCardSkillCategory parentCategory;
        DBTDiaryCardData.DBTDiaryCardSkill skill;
	}

	public class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private final ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {

			super(context, R.layout.questionnaires, entries);

			this.context = context;
			this.entries = entries;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * Returns 0 for headers and 1 for skills. ListView recycles convertView only within a
		 * type, which lets getView reuse a view without checking its layout.
		 */
		@Override
		public int getItemViewType(int position) {
			Entry entry = mEntries.get(position);
			return entry.categoryHeaderText != null ? 0 : 1;
		}

		private void setupHeaderRow(View view, Entry entry) {
			TextView tv = view.findViewWithTag("heading");
			tv.setText(entry.categoryHeaderText);
		}

		private void setupSkillRow(View view, Entry entry) {
			CheckBox checkBox = view.findViewById(R.id.skillUsedCheckBox);
			checkBox.setText(entry.skill.name);
			View infoButton = view.findViewById(R.id.infoButton);
			checkBox.setOnCheckedChangeListener(null); // remove previous to avoid spurious events
			checkBox.setChecked(entry.skill.enabled);
			// The new listener captures this row's entry, so after recycling it acts on the skill
			// now shown. parentCategory.categoryId locates the config category whose
			// enabledSkillIds must change.
			checkBox.setOnCheckedChangeListener((view1, isChecked) -> {
				DBTDiaryCardData.DBTDiaryCardConfigSection configSection =
						mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.skillsUsed.sectionId);
				DBTDiaryCardData.DBTDiaryCardConfigSkillsCategory configSkillsCategory =
						configSection.skillCategoryForId(entry.parentCategory.categoryId);

				if (isChecked) {
					entry.skill.enabled = true;
					configSkillsCategory.enabledSkillIds.add(entry.skill.skillId);
				} else {
					entry.skill.enabled = false;
					configSkillsCategory.enabledSkillIds.remove(entry.skill.skillId);
				}

				saveConfig();
			});

			// Shown only when the skill has description HTML; tapping it opens DBTSkillDescription
			// with the skill's name and that HTML.
			infoButton.setVisibility(TextUtils.isEmpty(entry.skill.descriptionHTML) ? View.GONE : View.VISIBLE);
			infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent i = new Intent(ConfigureDBTDiaryCardSkills.this, DBTSkillDescription.class);
					i.putExtra("skill_name", entry.skill.name);
					i.putExtra("skill_description_html", entry.skill.descriptionHTML);
					startActivity(i);
					transitionPushHorizontal();
                }
            });
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			Entry entry = entries.get(position);
			View view = convertView;
			// A view is inflated only when none is passed in for reuse, and its layout matches the
			// entry kind.
			if(view == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				int layoutId = entry.categoryHeaderText != null ?
						R.layout.dbt_diary_card_skill_category :
						R.layout.dbt_diary_card_row_skill;
				view = inflater.inflate(layoutId, parent, false);
			}

			if (entry.categoryHeaderText != null) {
				setupHeaderRow(view, entry);
			} else {
				setupSkillRow(view, entry);
			}

			return view;
		}
	}

	/**
	 * Returns the edited definitions and config under the same extra keys they arrived with; a
	 * back press always ends here with RESULT_OK.
	 */
	private void done() {
		Intent result = new Intent();
		result.putExtra("dbt_diary_card_definitions_json", new SAMapper<>().toJSON(mDbtDiaryCardDefinitions));
		result.putExtra("dbt_diary_card_config_json", new SAMapper<>().toJSON(mDbtDiaryCardConfig));
		setResult(RESULT_OK, result);

		finish();
		transitionPopHorizontal();
	}

	/**
	 * Sends every config category of the skills section, not just the changed one: {"skills_used":
	 * {"categories": [{"id": ..., "enabled_skill_ids": [...]}, ...]}, "patient_id": ...}. Each
	 * call, including a retry, rebuilds the body from the current state.
	 */
	private void saveConfig() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();

		ObjectNode dataNode = mapper.createObjectNode();

		ObjectNode skillsUsedNode = mapper.createObjectNode();

		DBTDiaryCardData.DBTDiaryCardConfigSection configSection =
				mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.skillsUsed.sectionId);

		ArrayNode categoriesNode = mapper.createArrayNode();

		for (DBTDiaryCardData.DBTDiaryCardConfigSkillsCategory category: configSection.skillCategories) {
            ObjectNode categoryObject = mapper.createObjectNode();
            categoryObject.put("id", category.categoryId);
            ArrayNode enabledSkillIdsNode = mapper.createArrayNode();

			for (String enabledSkillId: category.enabledSkillIds) {
                enabledSkillIdsNode.add(enabledSkillId);
			}

            categoryObject.put("enabled_skill_ids", enabledSkillIdsNode);
            categoriesNode.add(categoryObject);
		}

		skillsUsedNode.put("categories", categoriesNode);
		dataNode.put("skills_used", skillsUsedNode);
		dataNode.put("patient_id", app.getActivePatientId());

		new SAHTTPRequest<>("save_dbt_diary_card_config", dataNode, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorString, int statusCode,
									  HashMap<String, Object> errorJSON) {
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						saveConfig();
					}
				});
			}

			// The reply has nothing to read, because the local definitions and config were already
			// changed before the request.
			@Override
			public void requestSuccess(EmptyResponse response, int statusCode) {

			}
		}, 0, EmptyResponse.class, app);
	}

	private void setupEntries() {
	    // Cleared first so that a repeat call does not duplicate rows.
	    mEntries.clear();

		Entry entry;

		for (DBTDiaryCardData.DBTDiaryCardSkillCategory category: mDbtDiaryCardDefinitions.skillsUsed.categories) {
            // Category rows
			entry = new Entry();
			// For a category named "Mindfulness" with abbreviation "M", the header reads
			// "Mindfulness (M)".
			entry.categoryHeaderText = String.format("%s (%s)", category.name, category.abbreviation);
			mEntries.add(entry);

			// Skill rows
			for (DBTDiaryCardData.DBTDiaryCardSkill skill: category.skills) {
				entry = new Entry();
				entry.skill = skill;
				entry.parentCategory = category;
				mEntries.add(entry);
			}
		}
	}

	@Override
	public void onBackPressed() {
		done();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = ActivityConfigureDbtdiaryCardSkillsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity("Select Visible");

		mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
				.fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
				.fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

		mAdapter = new Adapter(this, mEntries);
		// Runs after the adapter is built on mEntries and before setAdapter, so the list is
		// already filled when it is attached.
		setupEntries();

		binding.listView.setAdapter(mAdapter);
	}
}
