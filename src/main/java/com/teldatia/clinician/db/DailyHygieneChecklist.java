/*
 * Wraps one patient's stored daily hygiene checklist record. Its stored values hold a list of
 * checked items and a checklist configuration, and each is rebuilt into typed objects by a JSON
 * round trip on every call. The counting and formatting methods combine the two lists into a
 * "checked / enabled" fraction and into styled multi-line detail text. Static helpers find, load
 * or delete a patient's checklists through BaseModel queries keyed by type and date.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.hygiene.DailyHygieneData;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

/**
 * Each instance is one record of type DAILY_HYGIENE_CHECKLIST. The getters read from the values
 * BaseModel holds for it, and this class keeps no fields of its own.
 */
public class DailyHygieneChecklist extends BaseModel implements IsFormatted {

	/**
	 * Loads an existing checklist by its rrId. The model type passed to the superclass selects
	 * hygiene records.
	 */
	public DailyHygieneChecklist(DB db, String cryptoKey, int rrId) {
		super(db, cryptoKey, ModelType.DAILY_HYGIENE_CHECKLIST, rrId, true);
	}

	public DailyHygieneChecklist(Cursor cursor, DB db, String cryptoKey) {
		super(cursor, db, cryptoKey);
	}

	/**
	 * Builds a new checklist for a patient and day. The date key is formatted yyyy-MM-dd with
	 * Locale.US, so the stored string uses ASCII digits whatever the device locale.
	 */
	public DailyHygieneChecklist(DB db, String cryptoKey, int patientId, int rrId, Date localtime) {
		super(db, cryptoKey, ModelType.DAILY_HYGIENE_CHECKLIST, patientId, rrId);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		mLocaltime = localtime;
		mDate = sdf.format(localtime);
	}

	//=================================================================================================
	// Getters
	//=================================================================================================

	public boolean isEditedLog() {
		// A record without the flag counts as not edited.
		return booleanValueForKey("is_edited_log", false);
	}

	/**
	 * Returns -1 both when the record is not an edit and when the edit id key is absent, so
	 * callers must read -1 as "no original".
	 */
	public int editOfDailyHygieneChecklistId() {
		if (!isEditedLog()) { return -1; }
		return intValueForKey("edit_of_daily_hygiene_checklist_id", -1);
	}

	public ArrayList<DailyHygieneData.CheckedItem> checkedItems() {
		// The stored value is a list of generic maps. Serializing it to JSON and parsing it back
		// with a TypeReference binds each map into a CheckedItem. A missing key gives an empty
		// list rather than null, and each call repeats the conversion.
		ArrayList<LinkedHashMap> objects = (ArrayList<LinkedHashMap>) valueForKey("checked_items");
		if (objects == null) { return new ArrayList<DailyHygieneData.CheckedItem>(); }
		SAMapper<ArrayList<DailyHygieneData.CheckedItem>> mapper = new SAMapper<ArrayList<DailyHygieneData.CheckedItem>>();
		String objectsJSON = mapper.toJSON((ArrayList) objects);
		mapper = new SAMapper<ArrayList<DailyHygieneData.CheckedItem>>();
		return mapper.fromJSON(objectsJSON, new TypeReference<ArrayList<DailyHygieneData.CheckedItem>>(){});
	}

	public String checkedItemsString() {
		ArrayList<CharSequence> entryTexts = new ArrayList<CharSequence>();
		for (DailyHygieneData.CheckedItem item : checkedItems()) {
			entryTexts.add(item.entryText);
		}
		// Joins the item texts with newlines, so no items gives an empty string.
		return TextUtils.join("\n", entryTexts);
	}

	public ArrayList<DailyHygieneData.ConfigEntry> config() {
		// Uses the same map-to-JSON-to-object round trip as checkedItems, applied to the
		// configured entries.
		ArrayList<LinkedHashMap> objects = (ArrayList<LinkedHashMap>) valueForKey("checklist_config");
		if (objects == null) { return new ArrayList<DailyHygieneData.ConfigEntry>(); }
		SAMapper<ArrayList<DailyHygieneData.ConfigEntry>> mapper = new SAMapper<ArrayList<DailyHygieneData.ConfigEntry>>();
		String objectsJSON = mapper.toJSON((ArrayList) objects);
		mapper = new SAMapper<ArrayList<DailyHygieneData.ConfigEntry>>();
		return mapper.fromJSON(objectsJSON, new TypeReference<ArrayList<DailyHygieneData.ConfigEntry>>(){});
	}

	/**
	 * Counts only entries whose enabled flag is set, so 5 entries with 2 disabled give 3. This is
	 * the denominator of the fraction text.
	 */
	public int enabledConfigEntries() {
		int count = 0;
		for (DailyHygieneData.ConfigEntry config : config()) {
			if (config.enabled) { count++; }
		}
		return count;
	}

	public static int latestDailyHygieneChecklistIdForPatientId(int patientId, DB db) {
		return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.DAILY_HYGIENE_CHECKLIST);
	}

	public static DailyHygieneChecklist dailyHygieneChecklistWithId(int id, DB db, Application app) {
		return new DailyHygieneChecklist(db, app.cryptoKey(), id);
	}

	//=================================================================================================
	// Model-specific methods
	//=================================================================================================

	private boolean isEntryCheckedWithId(String entryId) {
		// Scans a freshly parsed checked list and matches by entryId string equality. A config
		// entry with no checked item of the same id returns false.
		for (DailyHygieneData.CheckedItem item : checkedItems()) {
			if (item.entryId.equals(entryId)) { return true; }
		}
		return false;
	}

	public static DailyHygieneChecklist checklistOnDate(int patientId, Date localtime, DB db, String cryptoKey) {
		// Returns the first checklist the date query finds for the patient, or null when the query
		// finds none.
		ArrayList<BaseModel> list = modelsOnDateForPatient(patientId, localtime, null, ModelType.DAILY_HYGIENE_CHECKLIST, db, cryptoKey);
		if (list.isEmpty()) { return null; };
		return (DailyHygieneChecklist) list.get(0);
	}

	public static void deleteOnDate(int patientId, Date localtime, DB db, String cryptoKey) {
		// Deletes that date's checklists one at a time and re-queries after each delete. The loop
		// stops when none is found or after 20 passes, so at most 20 records are removed per call.
		int tries = 0;
		while (tries < 20) {
			DailyHygieneChecklist checklist = checklistOnDate(patientId, localtime, db, cryptoKey);
			if (checklist != null) {
				BaseModel.deleteWithId(checklist.rrId(), ModelType.DAILY_HYGIENE_CHECKLIST, db);
			} else {
				break;
			}
			tries++;
		}
	}

	/**
	 * Deletes the checklist found for the date only when its rrId is below the given rrId, so 7
	 * against 10 deletes it. The loop ends when no checklist is found or after 20 passes.
	 */
	public static void deleteOnDateLessThanRRId(int patientId, Date localtime, int rrId, DB db, String cryptoKey) {
		int tries = 0;
		while (tries < 20) {
			DailyHygieneChecklist checklist = checklistOnDate(patientId, localtime, db, cryptoKey);
			if (checklist != null) {
				if (checklist.rrId() < rrId) {
					BaseModel.deleteWithId(checklist.rrId(), ModelType.DAILY_HYGIENE_CHECKLIST, db);
				}
			} else {
				break;
			}
			tries++;
		}
	}

	@Override
	public ArrayList<Integer> logEntryIconResources(Context ctx) {
		// Returns a one-element list with the flag icon for flagged checklists, otherwise an empty
		// list.
		ArrayList<Integer> ret = new ArrayList<Integer>();
		if (isFlagged(ContextUtil.getApp(ctx))) {
			ret.add(R.drawable.black_flag);
		}
		return ret;
	}

	//=================================================================================================
	// Formatting methods
	//=================================================================================================

	// Return "C / T" where T is the total number of items enabled, and C is the total number of items
	// which were checked
	public SpannableString fractionCheckedFormatted(Context ctx) {
		// The numerator counts every checked item, while the denominator counts only enabled
		// config entries. For example, 3 checked of 5 enabled gives "3 / 5". Locale.US keeps the
		// digits ASCII.
		int checked = checkedItems().size();
		int total = enabledConfigEntries();
		String s = String.format(Locale.US, "%d / %d", checked, total);
		SpannableString spannable = new SpannableString(s);
		// The size span covers the whole string, drawing it at 1.6 times the normal text size.
		spannable.setSpan(new RelativeSizeSpan(1.6f), 0, spannable.length(), 0);

		// Colorize the fractionChecked text independently of the list itself
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A915")), 0, spannable.length(), 0);

		return spannable;
	}

	private SpannableString normalLine(String line) {
		// Adds a two-space prefix, so normalLine("✓  x") gives "  ✓  x", the same text as the
		// hidden-mark lines in formattedDetailWithNonChecked.
		return new SpannableString(String.format("  %s", line));
	}

	public CharSequence formattedCheckedItems(Context ctx) {
		// Each checked item becomes one check-marked line, followed by a single trailing blank
		// line, and MultilineFormatHelper assembles the result.
		MultilineFormatHelper formatter = new MultilineFormatHelper();
		ArrayList<DailyHygieneData.CheckedItem> items = checkedItems();
		for (int i = 0; i < items.size(); i++) {
			DailyHygieneData.CheckedItem item = items.get(i);
			formatter.addLine(String.format("✓  %s", item.entryText));
		}
		formatter.addBlankLine();
		return formatter.build();
	}

	@Override
	public CharSequence formattedDetail(Context ctx) {
		// The parts are later joined with "\n", so each empty part adds an empty line. The layout
		// is blank, centered fraction, blank, then each checked item followed by a blank.
		ArrayList<Spannable> formattedParts = new ArrayList<Spannable>();
		SpannableString blankSpannable = new SpannableString("");
		formattedParts.add(blankSpannable);

		SpannableString fractionChecked = fractionCheckedFormatted(ctx);
		// The alignment span covers the whole fraction, so its paragraph is centered.
		fractionChecked.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionChecked.length(), 0);
		formattedParts.add(fractionChecked);
		formattedParts.add(blankSpannable);

		for (DailyHygieneData.CheckedItem item : checkedItems()) {
			formattedParts.add(normalLine(String.format("✓  %s", item.entryText)));
			formattedParts.add(blankSpannable);
		}

		if (formattedParts.isEmpty()) { return new SpannableString(""); }
		// TextUtils.concat keeps each part's spans, so the fraction keeps its size, color and
		// centering.
		CharSequence ret = formattedParts.get(0);
		for (int i = 1; i < formattedParts.size(); i++) {
			ret = TextUtils.concat(ret, new SpannableString("\n"), formattedParts.get(i));
		}
		return ret;
	}

	/**
	 * Lists every config entry, enabled or not, and marks the checked ones. isEntryCheckedWithId
	 * reparses the checked list once per entry.
	 */
	public CharSequence formattedDetailWithNonChecked(Context ctx) {
		ArrayList<Spannable> formattedParts = new ArrayList<Spannable>();
		SpannableString blankSpannable = new SpannableString("");
		formattedParts.add(blankSpannable);

		SpannableString fractionChecked = fractionCheckedFormatted(ctx);
		fractionChecked.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionChecked.length(), 0);
		formattedParts.add(fractionChecked);
		formattedParts.add(blankSpannable);

		for (DailyHygieneData.ConfigEntry config : config()) {
			if (isEntryCheckedWithId(config.entryId)) {
				formattedParts.add(normalLine(String.format("✓  %s", config.entryText)));
			} else {
				// Unchecked entries get the same "  ✓  " prefix as checked ones. A zero-alpha
				// color span over characters 0 to 4 (two spaces, the check mark and a space) hides
				// the mark, so the text stays in the same column.
				SpannableString line = new SpannableString(String.format("  ✓  %s", config.entryText));
				line.setSpan(new ForegroundColorSpan(0x00000000), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				formattedParts.add(line);
			}

			formattedParts.add(blankSpannable);
		}

		if (formattedParts.isEmpty()) { return new SpannableString(""); }
		CharSequence ret = formattedParts.get(0);
		for (int i = 1; i < formattedParts.size(); i++) {
			ret = TextUtils.concat(ret, new SpannableString("\n"), formattedParts.get(i));
		}
		return ret;
	}

	@Override
	public CharSequence formattedDetailShort(Context context) {
		// The short detail is the styled fraction alone, with no centering span.
		return fractionCheckedFormatted(context);
	}

	//=================================================================================================
	// IsFormatted interface
	//=================================================================================================

	@Override
	public CharSequence title(Context ctx) {
		return ctx.getString(R.string.hygiene);
	}

	@Override
	public CharSequence listTitle(Context ctx) {
		// The list title is the same string as title.
		return title(ctx);
	}

	//=================================================================================================
	// Required overrides
	//=================================================================================================

	@Override
	protected DailyHygieneChecklist newFromDB(DB db, Application app) {
		// Builds a fresh instance by reloading this record's rrId from the database.
		return new DailyHygieneChecklist(db, app.cryptoKey(), rrId());
	}
}
