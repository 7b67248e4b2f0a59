/*
 * Represents one cravings-and-urges log stored for a patient and renders it as styled multi-line
 * text. Each field is read through BaseModel key lookups with a default. Matching answered* checks
 * decide which optional sections the detail and short views include. Both views collect header and
 * value lines as SpannableStrings, with bold headers and two-space-indented values, then join them
 * with newlines so the bold spans survive. Static helpers load a log by id, find the newest id for
 * a patient, or fetch the newest N logs by localtime. Attached trigger logs are resolved from a
 * stored id list.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unused")
public class CravingsAndUrgesLog extends BaseModel implements IsFormatted {
    /**
     * Builds a new log for an owner. The text date is the localtime formatted as yyyy-MM-dd in
     * Locale.US, independent of device locale.
     */
    public CravingsAndUrgesLog(DB db, String cryptoKey, int rrOwnerId, int rrId, Date localtime) {
        super(db, cryptoKey, ModelType.CRAVINGS_AND_URGES_LOG, rrOwnerId, rrId);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = df.format(mLocaltime);
    }

    public CravingsAndUrgesLog(DB db, String cryptoKey, int rrId) {
        super(db, cryptoKey, ModelType.CRAVINGS_AND_URGES_LOG, rrId, true);
    }

    public CravingsAndUrgesLog(DB db, String cryptoKey, ModelType dataType, int rrOwnerId, int rrId) {
        super(db, cryptoKey, dataType, rrOwnerId, rrId);
    }

    public CravingsAndUrgesLog(DB db, String cryptoKey, ModelType dataType, int rrId, boolean fromDatabase) {
        super(db, cryptoKey, dataType, rrId, fromDatabase);
    }

    /**
     * Builds the model from the cursor's current row; the caller positions the cursor.
     */
    public CravingsAndUrgesLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    private SpannableString boldLine(String text) {
        final SpannableString ss = new SpannableString(text);
        // The bold span covers the whole text from index 0 to its length, with no span flags.
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(), 0);
        return ss;
    }

    public static CravingsAndUrgesLog cravingsAndUrgesLogWithId(int rrId, DB db, Application app) {
        return new CravingsAndUrgesLog(db, app.cryptoKey(), rrId);
    }

    public static int latestCravingsAndUrgesLogIdForPatientId(int rrOwnerId, DB db) {
        return latestIdByTypeForPatientId(db, rrOwnerId, ModelType.CRAVINGS_AND_URGES_LOG);
    }

    public static ArrayList<CravingsAndUrgesLog> latestLogsForPatientId(DB db, int patientRrId, String cryptoKey, int numberOfLogs) {
        ArrayList<CravingsAndUrgesLog> logs = new ArrayList<>();
        // Same query shape as the other log types: filtered by data type and owner, newest
        // localtime first, capped at numberOfLogs rows. Locale.US keeps the numbers in ASCII
        // digits.
        String sq = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY localtime DESC limit %d", BaseModel.FROM_RECORD_SQL, ModelType.CRAVINGS_AND_URGES_LOG.intValue(), patientRrId, numberOfLogs);
        Cursor c = db.getReadableDatabase().rawQuery(sq, null);
        while (c.moveToNext()) {
            logs.add(new CravingsAndUrgesLog(c, db, cryptoKey));
        }
        c.close();
        return logs;
    }

    private SpannableString normalLine(String text) {
        // Indents values two spaces so they sit under their bold header.
        String sa = String.format("  %s", text);
        return new SpannableString(sa);
    }

    /**
     * Used for skill entries, which are separated by blank lines rather than indented.
     */
    private SpannableString normalLineNoPrefix(String text) {
        return new SpannableString(text);
    }

    public boolean answeredFeelings() {
        return feelings().size() > 0;
    }

    public boolean answeredNotes() {
        return stringValueForKey("notes_and_thoughts", "").trim().length() > 0;
    }

    public boolean answeredResponseMethods() {
        // Checks that the raw key exists before counting the list, so an absent key and an empty
        // list both count as unanswered.
        return valueForKey("response_methods") != null && responseMethods().size() > 0;
    }

    public boolean answeredSafetyPlanActionStateOnDay() {
        // TextUtils.isEmpty treats the null default and an empty string alike.
        return !TextUtils.isEmpty(safetyPlanActionStateOnDay());
    }

    public boolean answeredSafetyPlanActionStatePreviousDay() {
        return !TextUtils.isEmpty(safetyPlanActionStatePreviousDay());
    }

    public boolean answeredSensations() {
        return sensations().size() > 0;
    }

    public boolean answeredSkillsTheyWillTry() {
        return !skillsTheyWillTry().isEmpty();
    }

    public boolean answeredStrength1to10() {
        // Tests only whether the key is present, so a stored 0 still counts as answered and is
        // displayed.
        return valueForKey("strength_1_to_10") != null;
    }

    public boolean answeredThoughts() {
        return thoughtsArray().size() > 0;
    }

    public boolean answeredUsedASkill() {
        // Tests presence, not truth, so a stored false still yields a "No" section in the detail
        // view.
        return valueForKey("used_a_skill") != null;
    }

    public ArrayList<TriggeredLog> attachedTriggerLogs(DB db, Application app) {
        ArrayList<TriggeredLog> logs = new ArrayList<>();
        ArrayList<Integer> attachedTriggerLogIdsArray = integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
        for (Integer triggerLogId : attachedTriggerLogIdsArray) {
            // Ids with no stored TriggeredLog record are skipped, so the result can be shorter
            // than the stored list; the order of the remaining ids is kept.
            if (!hasRecordWithTypeAndId(ModelType.TRIGGERED_LOG, triggerLogId, db)) {
                continue;
            }
            logs.add(TriggeredLog.triggeredLogWithId(triggerLogId, db, app));
        }
        return logs;
    }

    public int durationMinutes() {
        // A log without duration_minutes is treated as lasting 10 minutes, and that value is shown
        // in both views.
        return intValueForKey("duration_minutes", 10);
    }

    public int editOfCravingsAndUrgesLogId() {
        // Returns -1 for logs not marked as edited, even if an edit_of id is stored.
        if (!isEditedLog())
            return -1;
        return intValueForKey("edit_of_cravings_and_urges_log_id", -1);
    }

    public ArrayList<String> feelings() {
        return stringArrayListForKey("feelings", new ArrayList<String>());
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        // One empty SpannableString instance is reused for every blank separator line.
        SpannableString emptyLine = new SpannableString("");

        // The in-the-moment, substances and duration sections are always present. The rest appear
        // only when their answered* check passes, each preceded by a blank line.
        lines.add(boldLine(context.getString(R.string.was_logged_in_the_moment)));
        lines.add(normalLine(wasLoggedInTheMoment() ? context.getString(R.string.yes) : context.getString(R.string.no)));
        lines.add(emptyLine);

        lines.add(boldLine(context.getString(R.string.what_substances)));
        lines.add(normalLine(whatSubstances()));

        if (answeredStrength1to10()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.craving_and_or_urge_strength_1_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }

        lines.add(emptyLine);
        lines.add(boldLine(context.getString(R.string.duration)));
        lines.add(normalLine(DateHelper.durationMinutesAsText(context, durationMinutes())));

        if (answeredSensations()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.body_sensations)));
            for (String sensation : sensations()) {
                lines.add(normalLine(sensation));
            }
        }

        if (answeredFeelings()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.answered_feelings)));
            for (String feeling : feelings()) {
                lines.add(normalLine(feeling));
            }
        }

        if (answeredThoughts()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.thoughts)));
            for (String thought : thoughtsArray()) {
                lines.add(normalLine(thought));
            }
        }

        if (answeredResponseMethods()) {
            lines.add(emptyLine);
            // The header wording switches between singular and plural on the list size.
            if (responseMethods().size() == 1) {
                lines.add(boldLine(context.getString(R.string.responded_using_method)));
            } else {
                lines.add(boldLine(context.getString(R.string.responded_using_methods)));
            }
            for (String responseMethod : responseMethods()) {
                lines.add(normalLine(responseMethod));
            }
        }

        if (answeredSkillsTheyWillTry()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.suggested_skills_either_used_or)));
            for (HashMap<String, Object> skill : skillsTheyWillTry()) {
                lines.add(emptyLine);
                // String.valueOf and string concatenation turn a missing map entry into the text
                // "null" rather than throwing. Each skill renders as a blank line, then the name
                // followed by the bracketed button text, then its description.
                String suffix = " [" + StringUtil.firstUpper(String.valueOf(skill.get("will_try_button_text"))) + "]";
                lines.add(normalLineNoPrefix(skill.get("name") + suffix));
                lines.add(normalLineNoPrefix(String.valueOf(skill.get("description"))));
            }
        }

        if (answeredUsedASkill()) {
            lines.add(emptyLine);
            // A true used_a_skill with one named skill shows that name, with several shows a
            // dash-prefixed list, and with none shows a plain "Yes".
            if (usedASkill()) {
                if (skillsUsed().size() == 1) {
                    lines.add(boldLine(context.getString(R.string.skill_used)));
                    // The name is cast to String here, while the multi-skill branch formats it
                    // with %s.
                    lines.add(normalLine((String) skillsUsed().get(0).get("name")));
                } else if (skillsUsed().size() > 1) {
                    lines.add(boldLine(context.getString(R.string.skills_used)));
                    for (Map<String, Object> skill : skillsUsed()) {
                        lines.add(normalLine(String.format("- %s", skill.get("name"))));
                    }
                } else {
                    lines.add(boldLine(context.getString(R.string.used_a_skill)));
                    lines.add(normalLine(context.getString(R.string.yes)));
                }
            } else {
                lines.add(boldLine(context.getString(R.string.used_a_skill)));
                lines.add(normalLine(context.getString(R.string.no)));
            }
        }

        if (answeredNotes()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.notes)));
            lines.add(normalLine(notes()));
        }

        // Both safety-plan states use the same header, so a log with both shows two identically
        // titled sections, the previous day first.
        if (answeredSafetyPlanActionStatePreviousDay()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.safety_plan_action_state)));
            lines.add(normalLine(safetyPlanActionStatePreviousDay()));
        }

        if (answeredSafetyPlanActionStateOnDay()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.safety_plan_action_state)));
            lines.add(normalLine(safetyPlanActionStateOnDay()));
        }

        // lines always holds at least the fixed sections by this point; the check keeps get(0)
        // from failing if that changes.
        if (lines.isEmpty()) {
            return new SpannableString("");
        }

        CharSequence formatted = lines.get(0);
        SpannableString newline = new SpannableString("\n");
        for (int i = 1; i < lines.size(); i++) {
            // TextUtils.concat keeps the spans of its parts, so bold headers stay bold in the
            // joined text.
            formatted = TextUtils.concat(formatted, newline, lines.get(i));
        }

        return formatted;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        SpannableString emptyLine = new SpannableString("");

        // The short view keeps only substances, optional strength, duration and the names of
        // skills to try, without descriptions or button text.
        lines.add(boldLine(context.getString(R.string.what_substances)));
        lines.add(normalLine(whatSubstances()));

        if (answeredStrength1to10()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.craving_and_or_urge_strength_1_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }

        lines.add(emptyLine);
        lines.add(boldLine(context.getString(R.string.duration)));
        lines.add(normalLine(DateHelper.durationMinutesAsText(context, durationMinutes())));

        if (answeredSkillsTheyWillTry()) {
            lines.add(emptyLine);
            lines.add(boldLine(context.getString(R.string.skills_to_try)));
            for (HashMap<String, Object> skill : skillsTheyWillTry()) {
                lines.add(normalLine(String.valueOf(skill.get("name"))));
            }
        }

        if (lines.isEmpty()) {
            return new SpannableString("");
        }

        CharSequence formatted = lines.get(0);
        SpannableString newline = new SpannableString("\n");
        for (int i = 1; i < lines.size(); i++) {
            formatted = TextUtils.concat(formatted, newline, lines.get(i));
        }

        return formatted;
    }

    public boolean hasAttachedTriggerLogIds() {
        return hasKey("attached_trigger_log_ids");
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        // Lists show the same fixed title as the detail view.
        return this.title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();
        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    public String notes() {
        return stringValueForKey("notes_and_thoughts", "");
    }

    public ArrayList<String> responseMethods() {
        return stringArrayListForKey("response_methods", new ArrayList<String>());
    }

    public String safetyPlanActionStateOnDay() {
        // The null default lets the answered check tell a missing state from a stored one.
        return stringValueForKey("safety_plan_action_state_on_day", null);
    }

    public String safetyPlanActionStatePreviousDay() {
        return stringValueForKey("safety_plan_action_state_previous_day", null);
    }

    public ArrayList<String> sensations() {
        return stringArrayListForKey("sensations", new ArrayList<String>());
    }

    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    public ArrayList<Map<String, Object>> skillsUsed() {
        // Returns an empty list when used_a_skill is false, even if skills_used is stored, so
        // formattedDetail never lists skills for a "No" answer.
        if (usedASkill()) {
            // Unchecked cast of the stored value; the list elements are assumed to be maps.
            ArrayList<Map<String, Object>> skills = (ArrayList<Map<String, Object>>) valueForKey("skills_used");
            if (skills != null) {
                return skills;
            } else {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    public int strength1to10() {
        // -1 marks a missing strength; formattedDetail only prints it after answeredStrength1to10
        // confirms the key exists.
        return intValueForKey("strength_1_to_10", -1);
    }

    public ArrayList<String> thoughtsArray() {
        return stringArrayListForKey("thoughts", new ArrayList<String>());
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.cravings_and_urges_log);
    }

    public boolean usedASkill() {
        return booleanValueForKey("used_a_skill", false);
    }

    public boolean wasLoggedInTheMoment() {
        return booleanValueForKey("was_logged_in_the_moment", false);
    }

    public String whatSubstances() {
        // A missing value displays as "?" because the substances section is always rendered.
        return stringValueForKey("what_substances", "?");
    }

    @Override
    protected CravingsAndUrgesLog newFromDB(DB db, Application app) {
        // Reloads this log from the database by its own id, using the app's current crypto key.
        return new CravingsAndUrgesLog(db, app.cryptoKey(), rrId());
    }
}
