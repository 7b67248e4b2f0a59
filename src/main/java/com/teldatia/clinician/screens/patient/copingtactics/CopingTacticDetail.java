/*
 * Screen for adding a new coping tactic or editing an assigned one, chosen by whether the optional
 * index extra is present. onCreate fills the form from the stored tactic or a fresh one and wires
 * two one-row list buttons that launch the show-conditions and template pickers. onActivityResult
 * merges their JSON results back into the form and into the shared static tactic. done() turns the
 * examples text into a list, puts a new tactic at the front of the assigned list and saves through
 * the data holder, while delete() removes the tactic by index.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CopingTacticDetailBinding;
import com.teldatia.clinician.jsonmapped.CopingTactic;
import com.teldatia.clinician.jsonmapped.CopingTacticShowCondition;
import com.teldatia.clinician.jsonmapped.CopingTacticTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class CopingTacticDetail extends RRNoDrawActivity {
	/**
	 * Static so the static nested adapter can read the show-condition count. In edit mode it is
	 * the very object held in the assigned list, so the field writes in done() change the stored
	 * entry in place.
	 */
	private static CopingTactic theTactic;
	private CopingTacticDetailBinding binding;
	private CopingTacticsDataHolder copingTacticsDataHolder;
	private UniversalString mUniversalString;
	/**
	 * True when an index extra was passed. It picks the analytics save type, the screen name and
	 * the exit animation.
	 */
	private boolean isEditing;

	/**
	 * An absent extra leaves this null, which onCreate treats as add mode.
	 */
	@InjectExtra(optional = true, value = "editAssignedTacticIndex")
	private Integer editAssignedTacticIndex;

	private void delete() {
		// The int cast selects remove(int), by position, rather than remove(Object) on the boxed
		// Integer.
		copingTacticsDataHolder.getCurrentCopingTacticData().assignedCopingTactics
				.remove((int) editAssignedTacticIndex);
		copingTacticsDataHolder
				.saveCurrentCopingTacticsToServer(CopingTacticsDataHolder.SaveTypeForAnalytics.DELETE);
		setResult(RESULT_OK, null);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Returns early, leaving the screen open, when validateForm has flagged an empty name or
	 * description.
	 */
	private void done() {
		if (!validateForm())
			return;

		theTactic.name = binding.nameEdit.getText().toString();
		theTactic.description = binding.descriptionEdit.getText().toString();
		// Only a null tag is defaulted, so an edited tactic keeps its existing tag.
		if (theTactic.tag == null) {
			theTactic.tag = "Custom";
		}
		// Each line loses one leading "- " and blank lines are dropped, but kept lines are not
		// trimmed: "- walk\n- \nread" gives ["walk", "read"].
		String[] exampleStrings = binding.examplesEdit.getText().toString().split("\n");
		ArrayList<String> processedExamples = new ArrayList<>();
		for (String exampleString : exampleStrings) {
			String processedString = exampleString;
			if (exampleString.startsWith("- ")) {
				processedString = exampleString.substring(2);
			}
			if (processedString.trim().length() > 0) {
				processedExamples.add(processedString);
			}
		}

		theTactic.examples = processedExamples;

		// In edit mode theTactic is already in the list, so only a new tactic is inserted, at
		// index 0.
		if (!isEditing) {
			if (copingTacticsDataHolder.getCurrentCopingTacticData().assignedCopingTactics == null)
				copingTacticsDataHolder.getCurrentCopingTacticData().assignedCopingTactics = new ArrayList<>();

			copingTacticsDataHolder.getCurrentCopingTacticData().assignedCopingTactics
					.add(0, theTactic);
		}

		copingTacticsDataHolder.saveCurrentCopingTacticsToServer(isEditing
				? CopingTacticsDataHolder.SaveTypeForAnalytics.EDIT
				: CopingTacticsDataHolder.SaveTypeForAnalytics.ADD);
		setResult(RESULT_OK, null);
		finish();
		if (isEditing)
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		else
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
	}

	/**
	 * Turns Enter into a new bullet. Typing Enter after "walk" gives "walk\n", then "walk\n- ",
	 * and since the first line lacks a dash, "- walk\n- ". The append fires this watcher again,
	 * but the text no longer ends with a newline, so the nested call stops.
	 */
	private TextWatcher dashInserter = new TextWatcher() {
		String previousText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousText = binding.examplesEdit.getText().toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Skips any change that did not make the text longer, such as deletions and
			// same-length replacements.
			if (previousText.length() >= s.length()) {
				return; // don't throw this weirdness in when the user is deleting
			}

			if (!s.toString().endsWith("\n")) {
				return;
			}

			s.append("- ");

			if (!s.toString().startsWith("-")) {
				s.insert(0, "- ");
			}
		}
	};

	/**
	 * Attached to both the name and description fields. It shows the save-as-template button only
	 * while both hold non-blank text.
	 */
	private TextWatcher validTacticWatcher = new TextWatcher() {
		String previousText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousText = binding.examplesEdit.getText().toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (binding.nameEdit.getText().toString().trim().length() > 0 &&
					binding.descriptionEdit.getText().toString().trim().length() > 0) {
				binding.saveAsTemplate.setVisibility(View.VISIBLE);
			} else {
				binding.saveAsTemplate.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Repeats the watcher's check because the button state may lag the text. Unlike done(), each
	 * kept example is trimmed, and the tag comes from a string resource rather than "Custom". Only
	 * the template is saved here, not the tactic being edited.
	 */
	private void saveAsTemplate() {
		if (binding.nameEdit.getText().toString().trim().length() == 0 ||
				binding.descriptionEdit.getText().toString().trim().length() == 0) {
			return;
		}

		CopingTacticTemplate newTemplate = new CopingTacticTemplate();
		newTemplate.name = binding.nameEdit.getText().toString().trim();
		newTemplate.description = binding.descriptionEdit.getText().toString().trim();
		newTemplate.tag = getString(R.string.yours);
		newTemplate.examples = new ArrayList<>();
		for (String example : TextUtils.split(binding.examplesEdit.getText().toString(), "\n")) {
			if (example.startsWith("- ")) {
				example = example.substring(2);
			}
			if (example.trim().length() > 0) {
				newTemplate.examples.add(example.trim());
			}
		}

		if (copingTacticsDataHolder.getCurrentCopingTacticData().templates == null) {
			copingTacticsDataHolder.getCurrentCopingTacticData().templates = new ArrayList<>();
		}
		copingTacticsDataHolder.getCurrentCopingTacticData().templates.add(newTemplate);
		copingTacticsDataHolder.saveCurrentCopingTacticsToServer(CopingTacticsDataHolder.SaveTypeForAnalytics.SAVE_TEMPLATE);
		Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only the names of the current conditions are sent, as a HashSet extra. The picker returns
	 * the full conditions as JSON, which onActivityResult handles.
	 */
	private void selectShowConditions() {
		RRAnalytics.event(screenName(), "Opened", "CopingTacticShowConditions", "Eenah0ne",
				true);
		Intent intent = new Intent(this, CopingTacticShowConditions.class);
		// only the names of the current show conditions are passed along
		HashSet<String> existingShowConditionNames = new HashSet<>();
		// showConditions is never null here because onCreate defaults it.
		for (CopingTacticShowCondition showCondition : theTactic.showConditions) {
			existingShowConditionNames.add(showCondition.name);
		}
		intent.putExtra("existingShowConditionsNames", existingShowConditionNames);
		startActivityForResult(intent, 32131);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Checks both fields without stopping at the first failure, so both errors can show at once.
	 */
	private boolean validateForm() {
		boolean isValid = true;
		if (binding.nameEdit.getText().toString().trim().isEmpty()) {
			RRAnalytics.event(screenName(), "ValidationFailed", "NameRequired", "haV9uKir",
					true);
			binding.nameEdit.setError(mUniversalString
					.getString(R.string.please_enter_a_name_for_the_coping_skill));
			isValid = false;
		}

		if (binding.descriptionEdit.getText().toString().trim().isEmpty()) {
			RRAnalytics.event(screenName(), "ValidationFailed", "DescriptionRequired",
					"zu2Quaes", true);
			binding.descriptionEdit
					.setError(mUniversalString.getString(R.string.please_enter_a_description_for_the_coping_skill));
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Ignores requestCode and resultCode and branches only on which extra the result carries.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SAMapper<CopingTacticTemplate> mapper;
		if (data != null && data.hasExtra("templateJSON")) {
			mapper = new SAMapper<>();
			CopingTacticTemplate template = mapper
					.fromJSON(data.getStringExtra("templateJSON"), CopingTacticTemplate.class);
			// These setText calls fire validTacticWatcher, which can reveal the save-as-template
			// button.
			binding.nameEdit.setText(template.name);
			binding.descriptionEdit.setText(template.description);
			// Renders examples as "- " lines with no trailing newline: ["a","b"] becomes "- a\n-
			// b". Because the text does not end with a newline, dashInserter adds nothing.
			StringBuilder examples = new StringBuilder();
			for (int i = 0; i < template.examples.size(); i++) {
				examples.append("- ");
				examples.append(template.examples.get(i));
				if (i != template.examples.size() - 1)
					examples.append("\n");
			}
			binding.examplesEdit.setText(examples.toString());
		}

		if (data != null && data.hasExtra("selectedConditionsJSON")) {
			SAMapper<CopingTacticShowCondition[]> mapperForConditions = new SAMapper<>();
			CopingTacticShowCondition[] listOfSelectedConditions = mapperForConditions
					.fromJSON(data.getStringExtra("selectedConditionsJSON"),
							CopingTacticShowCondition[].class);
			// Wraps the result in a new ArrayList so the list stays mutable. The adapter is then
			// notified so the count row redraws.
			theTactic.showConditions = new ArrayList<>(Arrays.asList(listOfSelectedConditions));

			((BaseAdapter) binding.showConditionsListButton.getAdapter()).notifyDataSetChanged();

		}
	}

	@Override
	public void onBackPressed() {
		RRAnalytics.event(screenName(), "ClickedButton", "Cancel",
				RRAnalytics.valueStr1("Back"), "ooSeic8a", true);
		super.onBackPressed();
		// Uses the same exit animations as done().
		if (isEditing)
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		else
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CopingTacticDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Resolves strings for the active patient and is used for the title and the validation
		// errors.
		mUniversalString = new UniversalString(this, app.getActivePatient());
		setupClinicianNoDrawerActivity(mUniversalString.getString(R.string.coping_skill));
		copingTacticsDataHolder = app.copingTacticsDataHolder(); // needed in the setup below

		binding.saveAsTemplate.setVisibility(View.GONE);

		// A null index means add mode: a blank tactic, with the edit bar hidden. Otherwise the
		// form is filled from the stored tactic, using the same "- " line format as
		// onActivityResult.
		if (editAssignedTacticIndex == null) {
			isEditing = false;
			theTactic = new CopingTactic();
			binding.editBar.setVisibility(View.GONE);
		} else {
			isEditing = true;
			theTactic = copingTacticsDataHolder.getCurrentCopingTacticData().assignedCopingTactics
					.get(editAssignedTacticIndex);
			binding.nameEdit.setText(theTactic.name);
			binding.descriptionEdit.setText(theTactic.description);
			StringBuilder examples = new StringBuilder();
			for (int i = 0; i < theTactic.examples.size(); i++) {
				examples.append("- ");
				examples.append(theTactic.examples.get(i));
				if (i != theTactic.examples.size() - 1)
					examples.append("\n");
			}
			binding.examplesEdit.setText(examples.toString());
			binding.addBar.setVisibility(View.GONE);
			binding.useTemplateListButton.setVisibility(View.GONE);
			binding.spacer.setVisibility(View.VISIBLE);
		}

		// Defaults both lists so later iteration and the adapter need no null checks.
		if (theTactic.showConditions == null) {
			theTactic.showConditions = new ArrayList<>();
		}
		if (theTactic.examples == null) {
			theTactic.examples = new ArrayList<>();
		}

		// A one-entry adapter turns the list into a single tappable row. The entry string tells
		// the adapter which content to draw.
		String[] optionsForAdding = new String[]{"ShowConditions"};
		CopingTacticsArrayAdapter adapterForAdding = new CopingTacticsArrayAdapter(this,
				optionsForAdding);
		binding.showConditionsListButton.setAdapter(adapterForAdding);
		binding.showConditionsListButton.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				RRAnalytics.event(screenName(), "ClickedButton",
						"CopingTacticShowConditions", "Se4opho7", true);
				selectShowConditions();
			}
		});

		String[] optionsForTemplate = new String[]{"UseTemplate"};
		CopingTacticsArrayAdapter adapterForTemplate = new CopingTacticsArrayAdapter(this,
				optionsForTemplate);
		binding.useTemplateListButton.setAdapter(adapterForTemplate);
		binding.useTemplateListButton.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> adapterView, View view, int position,
										  long l) {
				RRAnalytics.event(screenName(), "ClickedButton", "UseTemplate",
						"eip6Phio", true);
				useTemplate();
			}
		});

		// The show-conditions row is kept only when the active patient matches one of the two
		// flavors checked here.
		if (!AppFlavorHelper.isNourishly(app.getActivePatient()) &&
				!AppFlavorHelper.isTeldaTia(app.getActivePatient())) {
			binding.showConditionsListButton.setVisibility(View.GONE);
		}
		binding.nameEdit.addTextChangedListener(validTacticWatcher);
		binding.descriptionEdit.addTextChangedListener(validTacticWatcher);
		binding.examplesEdit.addTextChangedListener(dashInserter);

		binding.addTacticButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.event(screenName(), "ClickedButton", "Add", "que5cu5W",
						true);
				done();
			}
		});

		binding.saveAsTemplate.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				saveAsTemplate();
			}
		});

		binding.doneTacticButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				done();
			}
		});

		binding.deleteTacticButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				delete();
			}
		});

		binding.examplesEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean isFocused) {
				// Seeds "- " so the first line starts as a bullet. That text does not end with a
				// newline, so dashInserter leaves it alone.
				if (isFocused && binding.examplesEdit.getText().toString().length() == 0) {
					binding.examplesEdit.setText("- ");
				}
			}
		});
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	@Override
	public String screenName() {
		// Used as the analytics screen name for every event on this screen.
		return isEditing ? "EditCopingTactic" : "AddCopingTactic";
	}

	/**
	 * Both branches use request code 2332, and onActivityResult reads the chosen template from a
	 * "templateJSON" extra. The "Opened" analytics event fires only on the categories branch.
	 */
	void useTemplate() {
		if (copingTacticsDataHolder.getCurrentCopingTacticData().categories == null ||
				copingTacticsDataHolder.getCurrentCopingTacticData().categories.isEmpty()) {
			// no categories, go straight to the groups
			Intent i = new Intent(this, CopingTacticGroups.class);
			startActivityForResult(i, 2332);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			return;
		}
		RRAnalytics.event(screenName(), "Opened", "SelectCopingTacticTemplate", "Joh4Phij",
				true);
		Intent i = new Intent(this, CopingTacticCategories.class);
		startActivityForResult(i, 2332);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * getView inflates its own row layout on every call, so the layout given to super is not what
	 * is drawn. Rows are distinguished by entries[0].
	 */
	private static class CopingTacticsArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] entries;

		CopingTacticsArrayAdapter(Context context, String[] entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.coping_tactic_show_conditions_tapper, parent,
					false);
			TextView rhs = rowView.findViewWithTag("rhs");
			TextView lhs = rowView.findViewWithTag("left");

			// "ShowConditions" shows the condition count or a "none" label on the right. Any other
			// entry clears the right text and labels the left side for using a template.
			if (entries[0].equals("ShowConditions")) {
				if (theTactic.showConditions != null && !theTactic.showConditions.isEmpty()) {
					// Locale.US keeps the count in ASCII digits.
					rhs.setText(String.format(Locale.US, "%d", theTactic.showConditions.size()));
				} else {
					rhs.setText(context.getString(R.string.none_));
				}
			} else {
				rhs.setText("");
				lhs.setText(context.getString(R.string.use_a_template));
			}

			return rowView;
		}
	}
}
