/*
 * Shows the demo patients from the active patient list and, when one is tapped, starts
 * PrepareViewPatientExperience with that patient's id. onCreate fills mViewableDemoPatients
 * through setViewableDemoPatients before it builds the adapter. That same list instance backs both
 * the inner Adapter and the click listener, so a row position always indexes the patient drawn in
 * that row. Each row shows the patient's name, an avatar drawable looked up by number and a color
 * bar parsed from the patient's color string. When the patient's tenant maps to an app variant,
 * the row also shows one tag with that variant's name and primary color.
 */
package com.teldatia.clinician.screens.linking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityViewPatientExperienceBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.HorizontalStaggeredGridView;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.util.universal.AppVariant;

import java.util.ArrayList;

public class ViewPatientExperience extends RRNoDrawActivity {

	/**
	 * Passed with the prepare intent so that the result coming back from
	 * PrepareViewPatientExperience carries this code.
	 */
	private static final int PREPARE_REQUEST_CODE = 3;

	private ActivityViewPatientExperienceBinding binding;
	/**
	 * Replaced by setViewableDemoPatients in onCreate; the adapter and the click listener both see
	 * the instance assigned there.
	 */
	private ArrayList<Patient> mViewableDemoPatients = new ArrayList<>();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityViewPatientExperienceBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// The title is the explore_patient_experience string, formatted with whichever patient or
		// client word resource StringHelper picks.
		setupClinicianNoDrawerActivity(getString(R.string.explore_patient_experience, getString(new StringHelper(this).getPatientClientResId())));

		/* Display Demo Patients only */
		setViewableDemoPatients();
		// With no demo patients the screen finishes without a transition animation; the list setup
		// below still runs, on the empty list.
		if (mViewableDemoPatients.isEmpty()) {
			finish();
			transitionNone();
		}

		/* Set up list */
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the same list the adapter draws from, so it names the tapped
				// patient.
				preparePatientExperience(mViewableDemoPatients.get(position));
			}
		});
		Adapter adapter = new Adapter(this, mViewableDemoPatients);
		binding.listView.setAdapter(adapter);
	}


	private void preparePatientExperience(Patient patient) {
		Intent intent = new Intent(this, PrepareViewPatientExperience.class);
		// The patient travels by its rrId under the "patient_id" extra, not as a whole object.
		intent.putExtra("patient_id", patient.rrId());
		startActivityForResult(intent, PREPARE_REQUEST_CODE);
		transitionPushHorizontal();
	}

	/**
	 * Binds each Patient to a patient_link_cell row; entries is the list passed in, so it reads
	 * the activity's list directly.
	 */
	private final class Adapter extends ArrayAdapter<Patient> {

		private final Context context;
		private final ArrayList<Patient> entries;

		public Adapter(Context context, ArrayList<Patient> objects) {
			super(context, R.layout.questionnaires, objects);
			this.context = context;
			this.entries = objects;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			Patient thisPatient = entries.get(position);
			LayoutInflater inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with the parent but attachToRoot false gives the row the parent's layout
			// params without adding it, which the ListView requires.
			View rowView = inflater.inflate(R.layout.patient_link_cell, parent, false);

			View colorBar = rowView.findViewById(R.id.colorBar);
			ImageView avatarView = rowView.findViewById(R.id.avatar);
			TextView patientNameView = rowView.findViewById(R.id.patient_name);
			HorizontalStaggeredGridView appTags = rowView.findViewById(R.id.app_tags);

			patientNameView.setText(thisPatient.displayFullName(context));
			// The drawable name is built from the avatar number: avatarId 7 looks up
			// "drawable/avatar_no_bg_7"; getIdentifier gives 0 when no such drawable exists.
			avatarView.setImageResource(
					getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(thisPatient.avatarId()),
							null,
							getPackageName()));
			// Color.parseColor throws on a malformed or unknown color string, and then the bar
			// falls back to the all_white color.
			try {
				colorBar.setBackgroundColor(Color.parseColor(thisPatient.color()));
			} catch (Exception e) {
				colorBar.setBackgroundColor(ContextCompat.getColor(ViewPatientExperience.this, R.color.all_white));
			}

			appTags.setVisibility(View.VISIBLE);
			// Clears any existing children so the row ends up with at most the one tag added
			// below.
			appTags.removeAllViews();
			TextView textView = (TextView) inflater.inflate(R.layout.text_tag, appTags, false);
			// When no variant matches the tenant, the tag view is inflated but never added, and
			// appTags stays visible with no children.
			AppVariant appVariant = AppVariant.fromTenantIds(thisPatient.bestTenantId(), "");
			if (appVariant != null) {
				Drawable backgroundWrap = ContextCompat.getDrawable(context, R.drawable.rounded_primary_solid);
				int color = appVariant.getPrimaryColorInt(context);
				// SRC_IN keeps the rounded shape's outline but fills it with the variant's primary
				// color.
				backgroundWrap.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
				textView.setBackground(backgroundWrap);
				textView.setText(appVariant.getAppName(context));
				appTags.addView(textView);
			}

			return rowView;
		}
	}

	/**
	 * Keeps only demo patients. Below API 33 only the teldatia tenant's demo patients count,
	 * and only in the TeldaTia flavor; from API 33 every demo patient is listed.
	 */
	private void setViewableDemoPatients() {
		mViewableDemoPatients = new ArrayList<>();
		// The list is rebuilt from scratch on every call, so a patient can never appear twice
		// because of repeated calls.
		for (Patient p : app.getActivePatientListCachedOrFetch()) {
			if (p.isDemoPatient()) {
				if (Build.VERSION.SDK_INT < 33) {
					if (AppFlavorHelper.isTeldaTia()) {
						if ("teldatia".equals(p.bestTenantId())) {
							mViewableDemoPatients.add(p);
						}
					}
				} else {
					mViewableDemoPatients.add(p);
				}
			}
		}
	}

}
