/*
 * Lists the current templates whose tag equals the injected "tag" extra and flags each one that
 * closely resembles a tactic already assigned. Each matching template is copied into templates,
 * and its original is kept in sourceTemplates at the same index, so the tapped original can be
 * found in allTemplates by identity. A template without examples is returned at once as
 * "templateJSON". Otherwise CopingTacticExamples is opened with the template's index in
 * allTemplates, and a "templateJSON" result from it is passed back up.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CopingTacticTemplatesBinding;
import com.teldatia.clinician.jsonmapped.CopingTactic;
import com.teldatia.clinician.jsonmapped.CopingTacticTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;

import java.util.ArrayList;

public class CopingTacticTemplates extends RRNoDrawActivity {
	private CopingTacticTemplatesBinding binding;

	@InjectExtra("tag")
	protected String tag;

	ArrayList<CopingTacticTemplate> templates;

	// the originals of the copies in templates, at the same positions
	ArrayList<CopingTacticTemplate> sourceTemplates;

	@Override
	public String screenName() {
		return "SelectCopingTacticTemplate";
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.hasExtra("templateJSON")) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Either the data holder's full template list or an empty list; it is filled in onCreate
	 * before any click can read it.
	 */
	ArrayList<CopingTacticTemplate> allTemplates;
	/**
	 * Pools the tactics assigned by others with the patient's own and treats a template as
	 * assigned when its "name - description" text is within 24 edits of any of them. For example,
	 * "Walk - outside" against "Walk - go outside" is 3 edits, so it counts as assigned.
	 */
	private boolean isAssigned(CopingTacticTemplate template) {
		if (app.copingTacticsDataHolder().getCurrentCopingTacticData()==null) {
			return false;
		}

		ArrayList<CopingTactic> allCopingTactics = new ArrayList<>();
		if (app.copingTacticsDataHolder().getCurrentCopingTacticData().tacticsAssignedByOthers!=null) {
			allCopingTactics.addAll(app.copingTacticsDataHolder().getCurrentCopingTacticData().tacticsAssignedByOthers);
		}
		if (app.copingTacticsDataHolder().getCurrentCopingTacticData().assignedCopingTactics!=null) {
			allCopingTactics.addAll(app.copingTacticsDataHolder().getCurrentCopingTacticData().assignedCopingTactics);
		}

		for(CopingTactic assigned : allCopingTactics) {
			String a = String.format("%s - %s", assigned.name, assigned.description);
			String t = String.format("%s - %s", template.name, template.description);
			// The cheap length check runs first and short-circuits, skipping the quadratic
			// distance when the lengths differ by 25 or more, which already forces a distance of
			// at least 25.
			if (Math.abs(a.length()-t.length()) < 25 && levenshteinDistance(a,t) < 25) {
				return true;
			}
		}

		return false;
	}

	public int levenshteinDistance(CharSequence lhs, CharSequence rhs) {
		// The +1 sizes hold the empty prefix. Only two rows of lhs length are kept. After each
		// pass the swap leaves the finished row in cost, so an empty rhs returns lhs.length(), and
		// "cat" against "cut" returns 1.
		int len0 = lhs.length() + 1;
		int len1 = rhs.length() + 1;

		// the array of distances
		int[] cost = new int[len0];
		int[] newcost = new int[len0];

		// initial cost of skipping prefix in lhs
		for (int i = 0; i < len0; i++) cost[i] = i;

		// dynamically computing the array of distances

		// transformation cost for each letter in rhs
		for (int j = 1; j < len1; j++) {
			// initial cost of skipping prefix in rhs
			newcost[0] = j;

			// transformation cost for each letter in lhs
			for(int i = 1; i < len0; i++) {
				// matching current letters in both strings
				int match = (lhs.charAt(i - 1) == rhs.charAt(j - 1)) ? 0 : 1;

				// computing cost for each transformation
				int cost_replace = cost[i - 1] + match;
				int cost_insert  = cost[i] + 1;
				int cost_delete  = newcost[i - 1] + 1;

				// keep minimum cost
				newcost[i] = Math.min(Math.min(cost_insert, cost_delete), cost_replace);
			}

			// swap cost/newcost arrays
			int[] swap = cost; cost = newcost; newcost = swap;
		}

		// the distance is the cost for transforming all letters in both strings
		return cost[len0 - 1];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CopingTacticTemplatesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.select_template));

		CopingTacticsDataHolder dataHolder = app.copingTacticsDataHolder();
		templates = new ArrayList<>();
		sourceTemplates = new ArrayList<>();
		if (dataHolder.getCurrentCopingTacticData()==null) {
			allTemplates = new ArrayList<>();
		} else {
			allTemplates = dataHolder.getCurrentCopingTacticData().templates;
		}
		for(CopingTacticTemplate template : allTemplates) {
			if (template.tag != null && template.tag.equals(tag)) {
				// The new copy takes the isAssigned flag, so the object in the shared list is not
				// changed.
				CopingTacticTemplate cloneTemplate = new CopingTacticTemplate(template);
				cloneTemplate.isAssigned = isAssigned(cloneTemplate);
				templates.add(cloneTemplate);
				sourceTemplates.add(template);
			}
		}

		binding.listView.setAdapter(new Adapter(this, templates.toArray(new CopingTacticTemplate[templates.size()])));
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				CopingTacticTemplate template = templates.get(position);
				CopingTacticTemplate sourceTemplate = sourceTemplates.get(position);

				// This finds the clicked original's position in the unfiltered list by reference.
				// For example, the second row shown may be the tenth template overall. The default
				// of 0 is kept only if no reference matches.
				int templateIndex = 0;
				int index = 0;
				for (CopingTacticTemplate template2 : allTemplates) {
					if (template2==sourceTemplate) {
						templateIndex = index;
					}
					index++;
				}

				// Only tag, name and description are copied, along with an empty examples list,
				// and that copy is sent back through CopingTacticGroups.
				if (template.examples ==null || template.examples.isEmpty()) {
					CopingTacticTemplate copiedTemplate = new CopingTacticTemplate();
					copiedTemplate.tag = template.tag;
					copiedTemplate.description = template.description;
					copiedTemplate.name = template.name;
					copiedTemplate.examples = new ArrayList<>();

					SAMapper<CopingTacticTemplate> mapper = new SAMapper<>();
					String json = mapper.toJSON(copiedTemplate);
					Intent data = new Intent();
					data.putExtra("templateJSON", json);
					setResult(Activity.RESULT_OK, data);
					finish();
				} else {
					Intent showOptions = new Intent(CopingTacticTemplates.this, CopingTacticExamples.class);
					showOptions.putExtra("templateIndex", Integer.valueOf(templateIndex));
					startActivityForResult(showOptions, 43243);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
	}

	public class Adapter extends ArrayAdapter<CopingTacticTemplate> {
		private final Context context;
		private final CopingTacticTemplate[] templates;

		public Adapter(Context context, CopingTacticTemplate[] templates) {
			super(context, R.layout.questionnaires, templates);
			this.context = context;
			this.templates = templates;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			CopingTacticTemplate template = templates[position];

			// Each row is inflated fresh and convertView is ignored, so no recycled row keeps an
			// old visibility for isAssigned.
			View itemView = inflater.inflate(R.layout.coping_tactic_template_entry, parent, false);

			TextView lhsTextView = itemView.findViewWithTag("name");
			TextView rhsTextView = itemView.findViewWithTag("description");

			TextView isAssigned = itemView.findViewWithTag("isAssigned");
			isAssigned.setVisibility(template.isAssigned?View.VISIBLE:View.GONE);

			lhsTextView.setText(template.name);
			rhsTextView.setText(template.description);

			return itemView;
		}
	}
}
