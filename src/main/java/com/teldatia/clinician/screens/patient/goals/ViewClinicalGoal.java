/*
 * Read-only screen that decodes the required goalJSON extra into a ClinicalGoal and shows its
 * name, description and dates. Each date string is parsed as yyyy-MM-dd and reformatted as
 * weekday, day and month name, one per line.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.os.Bundle;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ViewClinicalGoalBinding;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewClinicalGoal extends RRNoDrawActivity {
	private ViewClinicalGoalBinding b;

	@InjectExtra("goalJSON")
	protected String goalJSON;
	ClinicalGoal goal;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The sideways exit animation mirrors the one SimpleAddGoals uses in edit mode.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b = ViewClinicalGoalBinding.inflate(getLayoutInflater());
		setContentView(b.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.title_goal_));
		goal =  new SAMapper<ClinicalGoal>().fromJSON(goalJSON, ClinicalGoal.class);
		b.nameTextView.setText(goal.name);
		b.descriptionTextView.setText(goal.description);

		// Input is parsed with Locale.US, while output uses the default locale, so weekday and
		// month names follow the device language.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		DateFormat newFormat = new SimpleDateFormat("EEEE d MMMM");
		String datesDesc = "";
		// Each entry ends with a newline, and an empty list leaves the view blank.
		for (String date : goal.dates) {
			try {
				Date thisDate = df.parse(date);
				datesDesc += newFormat.format(thisDate) +"\n";
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		b.datesTextView.setText(datesDesc);
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}
}
