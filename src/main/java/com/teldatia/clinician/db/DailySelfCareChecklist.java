/*
 * Wraps one patient's stored daily self-care checklist record. Its stored values hold a list of
 * checked items and a list of config entries, and each is rebuilt into typed objects by a JSON
 * round trip on every call. The formatting methods match checked items to config entries by
 * entryId to produce a "checked / enabled" fraction and check-marked detail lines. Static helpers
 * find, load or delete a patient's checklists through BaseModel queries keyed by type and date.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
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
import com.teldatia.clinician.jsonmapped.selfcare.DailySelfCareCheckedItem;
import com.teldatia.clinician.jsonmapped.selfcare.DailySelfCareConfigEntry;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

/**
 * Each instance is one record of type DAILY_SELF_CARE_CHECKLIST. All getters read from the values
 * BaseModel holds, and this class keeps no fields of its own.
 */
public class DailySelfCareChecklist extends BaseModel implements IsFormatted {

	/**
	 * Loads an existing checklist by its rrId. The model type passed to the superclass selects
	 * self-care records.
	 */
	public DailySelfCareChecklist(DB db, String cryptoKey, int rrId) {
		super(db, cryptoKey, ModelType.DAILY_SELF_CARE_CHECKLIST, rrId, true);
	}

	public DailySelfCareChecklist(Cursor cursor, DB db, String cryptoKey) {
		super(cursor, db, cryptoKey);
	}

	/**
	 * Builds a new checklist for a patient and day. The date key is formatted yyyy-MM-dd with
	 * Locale.US, so the stored string uses ASCII digits whatever the device locale.
	 */
	public DailySelfCareChecklist(DB db, String cryptoKey, int patientId, int rrId, Date localtime) {
		super(db, cryptoKey, ModelType.DAILY_SELF_CARE_CHECKLIST, patientId, rrId);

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
	 * Returns -1 both when the record is not an edit and when the edit id key is absent.
	 */
	public int editOfDailySelfCareChecklistId() {
		if (!isEditedLog()) { return -1; }
		return intValueForKey("edit_of_daily_self_care_checklist_id", -1);
	}

	public ArrayList<DailySelfCareCheckedItem> checkedItems() {
		// The stored list of generic maps is serialized to JSON and parsed back with a
		// TypeReference to bind each map into a DailySelfCareCheckedItem. A missing key gives an
		// empty list rather than null.
		ArrayList<LinkedHashMap> objects = (ArrayList<LinkedHashMap>) valueForKey("checked_items");
		if (objects == null) { return new ArrayList<DailySelfCareCheckedItem>(); }
		SAMapper<ArrayList<DailySelfCareCheckedItem>> mapper = new SAMapper<ArrayList<DailySelfCareCheckedItem>>();
		String objectsJSON = mapper.toJSON((ArrayList) objects);
		mapper = new SAMapper<ArrayList<DailySelfCareCheckedItem>>();
		return mapper.fromJSON(objectsJSON, new TypeReference<ArrayList<DailySelfCareCheckedItem>>(){});
	}

	public String checkedItemsString() {
		ArrayList<CharSequence> entryTexts = new ArrayList<CharSequence>();
		for (DailySelfCareCheckedItem item : checkedItems()) {
			entryTexts.add(item.entryText);
		}
		// Joins the item texts with newlines, so no items gives an empty string.
		return TextUtils.join("\n", entryTexts);
	}

	public ArrayList<DailySelfCareConfigEntry> configEntries() {
		// Uses the same map-to-JSON-to-object round trip as checkedItems, applied to the
		// configured entries.
		ArrayList<LinkedHashMap> objects = (ArrayList<LinkedHashMap>) valueForKey("checklist_config");
		if (objects == null) { return new ArrayList<DailySelfCareConfigEntry>(); }
		SAMapper<ArrayList<DailySelfCareConfigEntry>> mapper = new SAMapper<ArrayList<DailySelfCareConfigEntry>>();
		String objectsJSON = mapper.toJSON((ArrayList) objects);
		mapper = new SAMapper<ArrayList<DailySelfCareConfigEntry>>();
		return mapper.fromJSON(objectsJSON, new TypeReference<ArrayList<DailySelfCareConfigEntry>>(){});
	}

	/**
	 * Counts only enabled entries, so 4 entries with 1 disabled give 3. The result is the
	 * fraction's denominator.
	 */
	public int enabledConfigEntries() {
		int count = 0;
		for (DailySelfCareConfigEntry config : configEntries()) {
			if (config.enabled) { count++; }
		}
		return count;
	}

	public static int latestDailySelfCareChecklistIdForPatientId(int patientId, DB db) {
		return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.DAILY_SELF_CARE_CHECKLIST);
	}

	public static DailySelfCareChecklist dailySelfCareChecklistWithId(int id, DB db, Application app) {
		return new DailySelfCareChecklist(db, app.cryptoKey(), id);
	}

	//=================================================================================================
	// Model-specific methods
	//=================================================================================================

	private boolean isEntryCheckedWithId(String entryId) {
		// Scans a freshly parsed checked list and matches by entryId string equality.
		for (DailySelfCareCheckedItem item : checkedItems()) {
			if (item.entryId.equals(entryId)) { return true; }
		}
		return false;
	}

	public static DailySelfCareChecklist checklistOnDate(int patientId, Date localtime, DB db, String cryptoKey) {
		// Returns the first checklist the date query finds for the patient, or null when the query
		// finds none.
		ArrayList<BaseModel> list = modelsOnDateForPatient(patientId, localtime, null, ModelType.DAILY_SELF_CARE_CHECKLIST, db, cryptoKey);
		if (list.isEmpty()) { return null; };
		return (DailySelfCareChecklist) list.get(0);
	}

	public static void deleteOnDate(int patientId, Date localtime, DB db, String cryptoKey) {
		// Deletes that date's checklists one at a time and re-queries after each delete. The loop
		// stops when none is found or after 20 passes.
		int tries = 0;
		while (tries < 20) {
			DailySelfCareChecklist checklist = checklistOnDate(patientId, localtime, db, cryptoKey);
			if (checklist != null) {
				BaseModel.deleteWithId(checklist.rrId(), ModelType.DAILY_SELF_CARE_CHECKLIST, db);
			} else {
				break;
			}
			tries++;
		}
	}

	public static void deleteOnDateLessThanRRId(int patientId, Date localtime, int rrId, DB db, String cryptoKey) {
		// Deletes the checklist found for the date only when its rrId is below the given one, so 7
		// against 10 deletes it. The loop ends when no checklist is found or after 20 passes.
		int tries = 0;
		while (tries < 20) {
			DailySelfCareChecklist checklist = checklistOnDate(patientId, localtime, db, cryptoKey);
			if (checklist != null) {
				if (checklist.rrId() < rrId) {
					BaseModel.deleteWithId(checklist.rrId(), ModelType.DAILY_SELF_CARE_CHECKLIST, db);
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
		// entries. For example, 2 checked of 6 enabled gives "2 / 6".
		int checked = checkedItems().size();
		int total = enabledConfigEntries();
		String s = String.format(Locale.US, "%d / %d", checked, total);
		SpannableString spannable = new SpannableString(s);
		// The size span covers the whole string, drawing it at 1.6 times the normal size. The
		// color span comes from the theme resource rather than a fixed value.
		spannable.setSpan(new RelativeSizeSpan(1.6f), 0, spannable.length(), 0);

		// Colorize the fractionChecked text independently of the list itself
		spannable.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.theme_color_primary)), 0, spannable.length(), 0);

		return spannable;
	}

	private SpannableString normalLine(String line) {
		// Adds a two-space prefix, so normalLine("✓  x") gives "  ✓  x", the same text as the
		// hidden-mark lines below.
		return new SpannableString(String.format("  %s", line));
	}

	public CharSequence formattedCheckedItems(Context ctx) {
		// Each checked item becomes one check-marked line, followed by a single trailing blank
		// line.
		MultilineFormatHelper formatter = new MultilineFormatHelper();
		ArrayList<DailySelfCareCheckedItem> items = checkedItems();
		for (int i = 0; i < items.size(); i++) {
			DailySelfCareCheckedItem item = items.get(i);
			formatter.addLine(String.format("✓  %s", item.entryText));
		}
		formatter.addBlankLine();
		return formatter.build();
	}

	@Override
	public CharSequence formattedDetail(Context ctx) {
		// Builds a blank line, the centered fraction and a blank line, then one line plus a blank
		// line for each enabled config entry.
		MultilineFormatHelper formatter = new MultilineFormatHelper();

		formatter.addBlankLine();

		SpannableString fractionChecked = fractionCheckedFormatted(ctx);
		fractionChecked.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionChecked.length(), 0);
		formatter.addSpannableStringLine(fractionChecked);

		formatter.addBlankLine();

		// Both lists are parsed once here, so the loop below does no repeated JSON round trips.
		ArrayList<DailySelfCareConfigEntry> configEntries = configEntries();
		ArrayList<DailySelfCareCheckedItem> checkedItems = checkedItems();

		// Map checkedItems into a Set of their entry ids
		HashSet<CharSequence> checkedEntryIds = new HashSet<CharSequence>();
		// The set gives constant-time membership checks per config entry. Duplicate entry ids
		// collapse into one member.
		for (DailySelfCareCheckedItem item : checkedItems) {
			checkedEntryIds.add(item.entryId);
		}

		for (DailySelfCareConfigEntry config : configEntries) {
			// Disabled entries are left out, matching the fraction's denominator.
			if (!config.enabled) { continue; }

			if (checkedEntryIds.contains(config.entryId)) {
				formatter.addLine(String.format("✓  %s", config.entryText));
			} else {
				// Unchecked items are indented without a check mark
				formatter.addLine(String.format("     %s", config.entryText));
			}

			formatter.addBlankLine();
		}

		return formatter.build();
	}

	public CharSequence formattedDetailWithNonChecked(Context ctx) {
		// Parts are joined with "\n", and each empty part adds an empty line. Unlike
		// formattedDetail, every config entry is listed whether enabled or not.
		ArrayList<Spannable> formattedParts = new ArrayList<Spannable>();
		SpannableString blankSpannable = new SpannableString("");
		formattedParts.add(blankSpannable);

		SpannableString fractionChecked = fractionCheckedFormatted(ctx);
		// The alignment span covers the whole fraction, so its paragraph is centered.
		fractionChecked.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionChecked.length(), 0);
		formattedParts.add(fractionChecked);
		formattedParts.add(blankSpannable);

		for (DailySelfCareConfigEntry config : configEntries()) {
			// isEntryCheckedWithId reparses the checked list for each entry.
			if (isEntryCheckedWithId(config.entryId)) {
				formattedParts.add(normalLine(String.format("✓  %s", config.entryText)));
			} else {
				// Unchecked entries get the same "  ✓  " prefix as checked ones. A zero-alpha
				// color span over characters 0 to 4 (two spaces, the mark and a space) hides the
				// mark and keeps the text in the same column.
				SpannableString line = new SpannableString(String.format("  ✓  %s", config.entryText));
				line.setSpan(new ForegroundColorSpan(0x00000000), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				formattedParts.add(line);
			}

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
		return ctx.getString(R.string.self_care);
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
	protected DailySelfCareChecklist newFromDB(DB db, Application app) {
		// Builds a fresh instance by reloading this record's rrId from the database.
		return new DailySelfCareChecklist(db, app.cryptoKey(), rrId());
	}
}
