/*
 * Lets the user keep only some of a stored template's examples and returns a copy of the template
 * as JSON under "templateJSON". The template is looked up by the required index extra in the data
 * holder's templates list. Its examples appear in a multiple-choice list, and the Done button
 * collects the checked positions in list order before finishing.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CopingTacticExamplesBinding;
import com.teldatia.clinician.jsonmapped.CopingTacticTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

public class CopingTacticExamples extends RRNoDrawActivity {
	/**
	 * Required, and it must be a valid index into the current templates list.
	 */
	@InjectExtra("templateIndex")
	protected Integer templateIndex;

	CopingTacticTemplate template;

	private CopingTacticExamplesBinding binding;

	/**
	 * Builds a new template rather than trimming the stored one, so the saved template keeps all
	 * its examples. Analytics records how many examples were checked.
	 */
	private void done(ArrayList<String> checkedExamples) {
		RRAnalytics
				.event(screenName(), "ClickedButton", "Done", RRAnalytics.valueInt1(checkedExamples.size()),
						"eLaipai4", true);

		CopingTacticTemplate templateWithFilteredExamples = new CopingTacticTemplate();
		templateWithFilteredExamples.tag = template.tag;
		templateWithFilteredExamples.description = template.description;
		templateWithFilteredExamples.name = template.name;
		templateWithFilteredExamples.examples = checkedExamples;

		SAMapper<CopingTacticTemplate> mapper = new SAMapper<>();
		String json = mapper.toJSON(templateWithFilteredExamples);
		Intent result = new Intent();
		result.putExtra("templateJSON", json);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * Sets no result intent, so no template is returned when the user backs out.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CopingTacticExamplesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.select_examples));
		
		template = app.copingTacticsDataHolder().getCurrentCopingTacticData().templates
				.get(templateIndex);

		// A null list becomes empty, so the adapter and the Done loop work and show no rows.
		if (template.examples == null)
			template.examples = new ArrayList<>();

		binding.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.multi_choice_list_item,
				template.examples));
		binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView updates the check state before calling the click listener, so this
				// reads the state after the toggle.
				boolean isChecked = binding.listView.getCheckedItemPositions().get(position);
				RRAnalytics.event(screenName(), "Toggled",
						isChecked ? "ExampleOn" : "ExampleOff", "Hoiyoh5R", true);
			}
		});

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				SparseBooleanArray checkedItems = binding.listView.getCheckedItemPositions();
				ArrayList<String> checkedExamples = new ArrayList<>();
				// SparseBooleanArray.get returns false for positions never touched. The loop runs
				// in list order, so checking 2 and then 0 still yields [example 0, example 2].
				for (int i = 0; i < template.examples.size(); i++) {
					if (checkedItems.get(i)) {
						checkedExamples.add(template.examples.get(i));
					}
				}
				done(checkedExamples);
			}
		});
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	@Override
	public String screenName() {
		return "SelectCopingTacticTemplate";
	}

}
