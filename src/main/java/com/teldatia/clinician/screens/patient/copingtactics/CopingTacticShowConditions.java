/*
 * Lets the clinician choose the conditions under which a coping tactic is shown, using a
 * multiple-choice list of the current data's show conditions. Rows are pre-checked when the
 * condition's name is in the injected existingShowConditionsNames set. Both Done and back collect
 * the checked rows, serialise the matching condition objects to JSON and return them as
 * "selectedConditionsJSON" with RESULT_OK, so leaving the screen never cancels. List positions
 * line up with indices in the showConditions field, and done() relies on that.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CopingTacticShowConditionsBinding;
import com.teldatia.clinician.jsonmapped.CopingTacticShowCondition;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashSet;

public class CopingTacticShowConditions extends RRNoDrawActivity {
	private CopingTacticShowConditionsBinding binding;

	@InjectExtra("existingShowConditionsNames")
	private HashSet<String> existingShowConditionsNames;

	/**
	 * Same order as the list rows, so a checked position is also an index into this list.
	 */
	private ArrayList<CopingTacticShowCondition> showConditions;

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	/**
	 * An empty array is still serialised and returned, which tells the caller that no condition is
	 * selected.
	 */
	private void doDone(CopingTacticShowCondition[] showConditions) {
		SAMapper<CopingTacticShowCondition[]> mapper = new SAMapper<>();
		String json = mapper.toJSON(showConditions);
		Intent data = new Intent();
		data.putExtra("selectedConditionsJSON", json);
		setResult(Activity.RESULT_OK, data);
		finish();

		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	private void done() {
		// SparseBooleanArray.get returns false for positions never checked; for example, with rows
		// 0 and 2 checked out of 3, two conditions are returned in list order.
		SparseBooleanArray selectionStatus =  binding.listView.getCheckedItemPositions();
		ArrayList<CopingTacticShowCondition> showConditions = new ArrayList<>();
		for(int i=0; i<this.showConditions.size(); i++) {
			if (selectionStatus.get(i)) {
				showConditions.add(this.showConditions.get(i));
			}
		}
		doDone(showConditions.toArray(new CopingTacticShowCondition[showConditions.size()]));
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back returns the current selection as a result instead of
		// cancelling.
		done();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CopingTacticShowConditionsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.when_should_tactic_be_shown));

		CopingTacticsDataHolder dataHolder = app.copingTacticsDataHolder();
		showConditions = dataHolder.getCurrentCopingTacticData().copingTacticShowConditions;

		// Descriptions are built at the same indices as showConditions, keeping rows and condition
		// objects aligned.
		String[] showConditionsDescriptions = new String[showConditions.size()];
		for(int i=0; i<showConditions.size(); i++) {
			showConditionsDescriptions[i] = showConditions.get(i).description;
		}
		binding.listView.setAdapter(new ArrayAdapter<>(this, R.layout.sa_simple_list_item_multiple_choice, showConditionsDescriptions));
		// Multiple-choice mode makes the ListView track the checked state that done() reads.
		binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The ListView updates an item's checked state before it calls the click listener,
				// so this reads the new state of the tapped row.
				SparseBooleanArray selectionStatus =  binding.listView.getCheckedItemPositions();
				RRAnalytics.event(screenName(), "Toggled", selectionStatus.get(position)?"ConditionOn":"ConditionOff", "Mae5phee", true);
			}
		});

		for(int i=0; i<showConditions.size(); i++) {
			// Names that are not in the current list are ignored.
			if (existingShowConditionsNames.contains(showConditions.get(i).name)) {
				 binding.listView.setItemChecked(i, true);
			}
		}

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "Done", "iuXai7th", true);
				done();
			}
		});
	}
}
