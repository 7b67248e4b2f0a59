/*
 * Wraps one stored medication-dose record, read through BaseModel's key lookups under the
 * MEDICATION_DOSE type, and turns its state field into display text for log lists. The static
 * helpers and newFromDB build instances by record id with the app's crypto key. The timestamp
 * constructor sets mLocaltime and the derived yyyy-MM-dd mDate together.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MedicationDose extends BaseModel {
	public MedicationDose(DB db, String cryptKey, int recordId) {
		super(db, cryptKey, ModelType.MEDICATION_DOSE, recordId, true);
	}

	public MedicationDose(Cursor cursor, DB db, String cryptKey) {
		super(cursor, db, cryptKey);
	}

	public MedicationDose(DB db, String cryptKey, int patientId, int recordId, Date localtime) {
		super(db, cryptKey, ModelType.MEDICATION_DOSE, patientId, recordId);

		// Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale, and the
		// formatter uses the default time zone.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		mLocaltime = localtime;
		mDate = dateFormatter.format(localtime);
	}

	public static boolean hasMedicationDoseWithId(int id, DB db) {
		return hasRecordWithTypeAndId(ModelType.MEDICATION_DOSE, id, db);
	}

	public static int latestMedicationDoseIdForPatientId(int patientId, DB db) {
		return latestIdByTypeForPatientId(db, patientId, ModelType.MEDICATION_DOSE);
	}

	public static MedicationDose newMedicationDoseWithId(int rowId, DB db, Application app) {
		return new MedicationDose(db, app.cryptoKey(), rowId);
	}

	@Override
	public ArrayList<Integer> logEntryIconResources(Context context) {
		ArrayList<Integer> ret = new ArrayList<Integer>();

		// The medication icon always comes first, and the flag icon is appended only for flagged
		// records, so the list holds one or two entries.
		ret.add(R.drawable.medication_tracking_icon_black);
		if (isFlagged(ContextUtil.getApp(context))) {
			ret.add(R.drawable.black_flag);
		}

		return ret;
	}

	/**
	 * Maps the three known state values to plain labels; any other value, including the "?"
	 * default for a missing state, yields "?".
	 */
	public CharSequence formattedDetail(Context context) {
		String detail = "?";
		if ("taken_on_time".equals(state())) {
			detail = "Taken on time";
		}
		else if ("taken_late".equals(state())) {
			detail = "Taken late";
		}
		else if ("skipped".equals(state())) {
			detail = "Skipped";
		}
		SpannableString ret = new SpannableString(detail);

		return ret;
	}

	public CharSequence formattedStateString(Context context) {
		String stateStr = "?";
		int color = R.color.all_black;

		if ("taken_on_time".equals(state())) {
			stateStr = "Taken on time";
			color = R.color.bg_in_range;
		} else if ("taken_late".equals(state())) {
			stateStr = "Taken late";
			color = R.color.pastel_yellow_orange;
		} else if ("skipped".equals(state())) {
			stateStr = "Skipped";
			color = R.color.bg_out_of_range;
		}

		// For example, state "taken_late" gives "Status: Taken late" coloured over its full length
		// with pastel_yellow_orange, while an unknown state gives "Status: ?" in all_black.
		SpannableString ret = new SpannableString(String.format("Status: %s", stateStr));
		ret.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0, ret.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ret;
	}

	@Override
	protected MedicationDose newFromDB(DB db, Application app) {
		return new MedicationDose(db, app.cryptoKey(), rrId());
	}

	public String medicationName() { return stringValueForKey("medication_name", "?"); }

	public String state() { return stringValueForKey("state", "?"); }

	public String dosageType() { return stringValueForKey("dosage_type", "?"); }
}
