/*
 * Shows the current coping-tactic templates grouped by tag, with one list row per distinct tag in
 * the order the tags are first seen. Templates are bucketed into the groups map in onCreate, and
 * the Adapter reads that same map to show each group's template count. Tapping a non-header row
 * opens CopingTacticTemplates for that tag. Any result that carries "templateJSON" is passed back
 * as this screen's own RESULT_OK, so a chosen template travels up the chain of screens. Both
 * groups and entries must be filled before the adapter and the tap listener use them.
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
import com.teldatia.clinician.databinding.CopingTacticGroupsBinding;
import com.teldatia.clinician.jsonmapped.CopingTacticTemplate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class CopingTacticGroups extends RRNoDrawActivity {
	private CopingTacticGroupsBinding binding;

	/**
	 * Maps each tag to its templates in source order; every tag with a row in entries has a key
	 * here.
	 */
	private HashMap<String, ArrayList<CopingTacticTemplate>> groups;
	ArrayList<Entry> entries = new ArrayList<>();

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
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * One list row: tag is both the group key and the visible label, and header rows are shown as
	 * section headings that ignore taps.
	 */
	static class Entry {
		String tag;
		boolean isHeader;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CopingTacticGroupsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.coping_skill_categories));

		// With no current data, both collections stay empty and the list shows nothing.
		CopingTacticsDataHolder dataHolder = app.copingTacticsDataHolder();
		groups = new HashMap<>();
		entries = new ArrayList<>();
		if (dataHolder.getCurrentCopingTacticData()!=null) {
			for(CopingTacticTemplate tacticTemplate : dataHolder.getCurrentCopingTacticData().templates) {
				// Templates with a null tag or the tag "All" are left out of every group.
				if (tacticTemplate.tag!=null && !tacticTemplate.tag.equals("All")) {
					ArrayList<CopingTacticTemplate> templates = groups.get(tacticTemplate.tag);
					// The first template seen for a tag creates both its bucket and its row, so a
					// row's header flag comes only from that first template.
					if (templates==null) {
						templates = new ArrayList<>();
						groups.put(tacticTemplate.tag, templates);
						Entry entry = new Entry();
						entry.tag = tacticTemplate.tag;
						// Boolean.TRUE.equals treats a null isHeading as false.
						if (Boolean.TRUE.equals(tacticTemplate.isHeading)) {
							entry.isHeader = true;
							binding.listView.setPadding(
									0,
									0,
									0,
									0
							);
						}
						entries.add(entry);
					}
					templates.add(tacticTemplate);
				}
			}
		}

		ArrayList<String> normalTags = new ArrayList<>();
		ArrayList<String> typicalTherapiesTags = new ArrayList<>();
		// Tags equal to one of four string resources go last: both lists are sorted in natural
		// string order, so ["Sleep", "Anger"] plus one therapy tag "T" gives ["Anger", "Sleep",
		// "T"].
		for(String key:groups.keySet()) {
			if (key.equals(getString(R.string.acceptance_commitment_therapy)) ||
				key.equals(getString(R.string.cognitive_behavioral_therapy)) ||
				key.equals(getString(R.string.dialectical_behavior_therapy)) ||
				key.equals(getString(R.string.yours))
			) {
				typicalTherapiesTags.add(key);
			} else {
				normalTags.add(key);
			}
		}
		Collections.sort(normalTags);
		Collections.sort(typicalTherapiesTags);
		normalTags.addAll(typicalTherapiesTags);

		binding.listView.setAdapter(new Adapter(this, entries));

		setupListTapListener();
	}

	void setupListTapListener() {
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Adapter positions index the same entries list, so a position maps straight to
				// its row.
				Entry entry = entries.get(position);
				if (entry.isHeader) {
					return;
				}
				RRAnalytics.event(screenName(), "Selected", "Group", RRAnalytics.valueStr1(entry.tag), "rahd4Nae", true);
				Intent showOptions = new Intent(CopingTacticGroups.this, CopingTacticTemplates.class);
				showOptions.putExtra("tag", entry.tag);
				// The request code is not checked in onActivityResult; a result is recognised only
				// by its "templateJSON" extra.
				startActivityForResult(showOptions, 43243);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	public class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private final ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Entry entry = entries.get(position);

			if (entry.isHeader) {
				// Header rows are inflated fresh each time rather than reusing convertView.
				View itemView = inflater.inflate(R.layout.coping_tactics_list_section_header_one_line, parent, false);
				TextView heading = itemView.findViewWithTag("heading");
				heading.setText(entry.tag);
				return itemView;
			}
			// Never null here, because every non-header entry's tag was added to groups when its
			// row was made.
			ArrayList<CopingTacticTemplate> templates = groups.get(entry.tag);

			View itemView = convertView;
			// a recycled header row has no "lhs"/"rhs" views
			if (itemView==null || itemView.findViewWithTag("lhs")==null) {
				itemView = inflater.inflate(R.layout.coping_tactic_template_group_entry, parent, false);
			}

			TextView lhs = itemView.findViewWithTag("lhs");
			TextView rhs = itemView.findViewWithTag("rhs");

			lhs.setText(entry.tag);
			// Locale.US keeps the count in ASCII digits whatever the device locale.
			rhs.setText(String.format(Locale.US, "%d", templates.size()));

			return itemView;
		}
	}
}
