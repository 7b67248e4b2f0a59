/*
 * Lists the bar colors from the patient_colors string array, with each row painted in its own
 * color, and returns the tapped one to the caller. A tap puts the color string under the "color"
 * extra, sets result code 1 and finishes. Back cancels without a result intent, so
 * PatientProfile's onActivityResult finds no extra and leaves the patient unchanged.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientPickColorBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class PickPatientColor extends RRNoDrawActivity {
	private String[] colors;
	private PatientPickColorBinding binding;

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Logs back as a cancel before the default handling closes the screen.
		RRAnalytics.event(screenName(), "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "ivah1Iec", true);
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public String screenName() { return "ChoosePatientBarColor"; }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = PatientPickColorBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity("");
		binding.toolbarLayout.toolbar.setVisibility(View.GONE);

		// Loaded once here; the list position indexes this same array in both the click handler
		// and the adapter.
		colors = getResources().getStringArray(R.array.patient_colors);
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parentAdapterView, View itemView, int position, long id) {
				RRAnalytics.event(screenName(), "Selected", "BarColor", RRAnalytics.valueStr1(colors[position]), "iK9exahb", true);

				Intent resultIntent = new Intent();
				// The caller reads only this extra, so the string is passed on exactly as it
				// appears in the resource array.
				resultIntent.putExtra("color", colors[position]);
				setResult(1, resultIntent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		ColorAdapter adapter = new ColorAdapter(this, colors);
		binding.listView.setAdapter(adapter);
	}

	/**
	 * Paints each row with the color it names instead of showing text.
	 */
	private class ColorAdapter extends ArrayAdapter<String> {
		private final String[] colors;
		private final Context context;

		public ColorAdapter(Context context, String[] colors) {
			super(context, R.layout.questionnaires, colors);
			this.context = context;
			this.colors = colors;
			ContextCompat.getColor(context, R.color.all_black);
		}

		@Override
		@NonNull
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			String color = colors[position];
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Reuses a recycled row when one is given; otherwise it inflates a new entry.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.patient_pick_color_entry, parent, false);
			}

			try {
				// A string that parseColor rejects is logged, and the row keeps its existing
				// background.
				convertView.setBackgroundColor(Color.parseColor(color));
			} catch (Exception e) {
				RRAnalytics.event(screenName(), "Exception", "ParsingBarColor", RRAnalytics.valueStr1(color), "eo3IeGh4", true);
			}
			return convertView;
		}
	}
}
