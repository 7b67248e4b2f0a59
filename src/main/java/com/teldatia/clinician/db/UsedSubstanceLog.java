/*
 * Holds one used-substance log record and turns its stored answers into labelled multiline text
 * for a detail view and a short view. Each question has two kinds of accessor: the answered
 * methods report whether the question was answered, and the value getters fall back to defaults
 * when it was not. The formatters use the first kind to decide which sections to show and the
 * second kind to fill them. Attached trigger logs are loaded from their stored ids on first use
 * and then cached on the instance. Plan voice recording uuids map to .3gp files in the app's
 * external files directory.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.StringUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class UsedSubstanceLog extends BaseModel implements IsFormatted {

    /**
     * Builds the absolute path "<external files dir>/<uuid>.3gp"; for example, uuid "abc" gives
     * ".../abc.3gp". planRecordingFilenames relies on this, so recordings must be saved under the
     * same name.
     */
    public static String getPlanRecordingFilename(Context context, String uuid) {
        File outputDir = context.getExternalFilesDir(null);
        return new File(outputDir.getAbsolutePath() + "/" + uuid + ".3gp").getAbsolutePath();
    }

    public static int latestUsedSubstanceLogIdForPatientId(int patientId, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.USED_SUBSTANCE_LOG);
    }

    /**
     * Stores the exact localtime and also its day as "yyyy-MM-dd". Locale.US keeps the digits and
     * layout the same whatever the device locale is.
     */
    public UsedSubstanceLog(DB db, String cryptoKey, int patientId, int rrId, Date localtime) {
        super(db, cryptoKey, ModelType.USED_SUBSTANCE_LOG, patientId, rrId);
        DateFormat dbFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localtime;
        this.mDate = dbFormatter.format(localtime);
    }

    public UsedSubstanceLog(DB db, String cryptoKey, int patientId) {
        super(db, cryptoKey, ModelType.USED_SUBSTANCE_LOG, patientId, true);
    }

    /**
     * Rebuilds the model from the cursor's current row; the cursor is not advanced or closed here.
     */
    public UsedSubstanceLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Tests only whether the key is present, so a stored false still counts as answered. This lets
     * the detail view print "No" instead of leaving the section out.
     */
    public boolean answeredHasCommittedToPlan() {
        return hasKey("has_committed_to_plan");
    }

    public boolean answeredHasDebrief() {
        return hasKey("has_debriefed_with_confidant");
    }

    public boolean answeredNotesAndThoughts() {
        return hasKey("notes_and_thoughts");
    }

    /**
     * The getter defaults to null, so a missing key and an empty string both count as unanswered;
     * TextUtils.isEmpty accepts null.
     */
    public boolean answeredSafetyPlanActionStateOnDay() {
        return !TextUtils.isEmpty(safetyPlanActionStateOnDay());
    }

    public boolean answeredSafetyPlanActionStatePreviousDay() {
        return !TextUtils.isEmpty(safetyPlanActionStatePreviousDay());
    }

    public boolean answeredSkillsTheyWillTry() {
        return !skillsTheyWillTry().isEmpty();
    }

    /**
     * Returns an empty list when the key is absent, so callers can iterate without a null check.
     */
    public ArrayList<Integer> attachedTriggerLogIds() {
        return integerArrayListForKey(
                "attached_trigger_log_ids", new ArrayList<Integer>());
    }

    /**
     * Stays null until attachedTriggerLogs first runs. No method shown resets it, so later changes
     * to the stored ids are not picked up by this instance.
     */
    private ArrayList<TriggeredLog> mAttachedTriggerLogs;

    /**
     * Resolves the ids through the application's database on the first call only; later calls
     * return the same cached list, even if a different Application is passed.
     */
    public ArrayList<TriggeredLog> attachedTriggerLogs(Application application) {
        if (mAttachedTriggerLogs == null) {
            mAttachedTriggerLogs = TriggeredLog.triggeredLogsWithIds(
                    attachedTriggerLogIds(), application.db(), application);
        }
        return mAttachedTriggerLogs;
    }

    /**
     * The substances section is printed even when the value is empty. Who-with and location appear
     * only when they are non-empty, and debrief, plan commitment and thoughts appear only when
     * their key exists. Both safety-plan states share one label and print previous day first, then
     * on day. Each skill gets its own blank line, then "name [button text]", then its description.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        builder.addBoldLine(context.getString(R.string.what_substances));
        builder.addLine(whatSubstances(), "  ");
        if (!TextUtils.isEmpty(whoWith())) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.who_with));
            builder.addLine(whoWith(), "  ");
        }
        if (!TextUtils.isEmpty(location())) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.location));
            builder.addLine(location(), "  ");
        }
        if (answeredHasDebrief()) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.did_debrief_with_a_confidant));
            builder.addLine(hasDebriefed() ? context.getString(R.string.yes) :
                    context.getString(R.string.no), "  ");
        }
        if (answeredHasCommittedToPlan()) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.has_committed_to_a_plan));
            builder.addLine(hasCommitedToPlan() ? context.getString(R.string.yes) :
                    context.getString(R.string.no), "  ");
        }
        if (answeredNotesAndThoughts()) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.thoughts));
            builder.addLine(notesAndThoughts(), "  ");
        }
        if (answeredSafetyPlanActionStatePreviousDay()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.safety_plan_action_state));
            builder.addLine(safetyPlanActionStatePreviousDay(), "  ");
        }
        if (answeredSafetyPlanActionStateOnDay()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.safety_plan_action_state));
            builder.addLine(safetyPlanActionStateOnDay(), "  ");
        }
        if (answeredSkillsTheyWillTry()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.suggested_skills_either_used_or));
            // String concatenation and String.valueOf turn a missing "name",
            // "will_try_button_text" or "description" entry into the text "null" rather than
            // throwing.
            for (HashMap<String, Object> skill : skillsTheyWillTry()) {
                builder.addBlankLine();
                String willTryButton =
                        " [" + StringUtil.firstUpper(String.valueOf(skill.get("will_try_button_text"))) + "]";
                builder.addLine(skill.get("name") + willTryButton);
                builder.addLine(String.valueOf(skill.get("description")));
            }
        }

        return builder.build();
    }

    /**
     * Shows the same three leading sections as formattedDetail, then only the skill names,
     * indented. Debrief, plan, thoughts and safety-plan sections are left out.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        builder.addBoldLine(context.getString(R.string.what_substances));
        builder.addLine(whatSubstances(), "  ");
        if (!TextUtils.isEmpty(whoWith())) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.who_with));
            builder.addLine(whoWith(), "  ");
        }
        if (!TextUtils.isEmpty(location())) {
            builder.addBlankLine();
            builder.addBoldLine(context.getString(R.string.location));
            builder.addLine(location(), "  ");
        }
        if (answeredSkillsTheyWillTry()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.skills_to_try));
            for (HashMap<String, Object> skill : skillsTheyWillTry()) {
                builder.addLine(String.valueOf(skill.get("name")), "  ");
            }
        }

        return builder.build();
    }

    public boolean hasAttachedTriggerLogIds() {
        return hasKey("attached_trigger_log_ids");
    }

    /**
     * Defaults to false when the key is absent; pair it with answeredHasCommittedToPlan to tell
     * "no" from "not asked".
     */
    public boolean hasCommitedToPlan() {
        return booleanValueForKey("has_committed_to_plan", false);
    }

    public boolean hasDebriefed() {
        return booleanValueForKey("has_debriefed_with_confidant", false);
    }

    public boolean hasPlanVoiceRecordingUuids() {
        return hasKey("plan_voice_recording_uuids");
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    public String location() {
        return stringValueForKey("location", "");
    }

    /**
     * Returns either an empty list or a single flag icon, depending on whether the application
     * reports this record as flagged.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();

        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }

        return icons;
    }

    public String notesAndThoughts() {
        return stringValueForKey("notes_and_thoughts", "");
    }

    /**
     * Produces one path per stored uuid, in stored order; the list is empty when no uuids are
     * stored. It does not check whether the files exist.
     */
    public ArrayList<String> planRecordingFilenames(Context context) {
        ArrayList<String> filenames = new ArrayList<>();

        for (String uuid: planVoiceRecordingUuids()) {
            filenames.add(getPlanRecordingFilename(context, uuid));
        }

        return filenames;
    }

    public ArrayList<String> planVoiceRecordingUuids() {
        return stringArrayListForKey("plan_voice_recording_uuids", new ArrayList<String>());
    }

    /**
     * Uses null as its default, unlike the other string getters, so
     * answeredSafetyPlanActionStateOnDay can detect absence.
     */
    public String safetyPlanActionStateOnDay() {
        return stringValueForKey("safety_plan_action_state_on_day", null);
    }

    public String safetyPlanActionStatePreviousDay() {
        return stringValueForKey("safety_plan_action_state_previous_day", null);
    }

    /**
     * Each skill is a LinkedHashMap read from the record's map helper; the formatters read its
     * "name", "will_try_button_text" and "description" entries.
     */
    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.used_substance);
    }

    public String whatSubstances() {
        return stringValueForKey("what_substances", "");
    }

    public String whoWith() {
        return stringValueForKey("who_with", "");
    }

    /**
     * Creates a fresh instance through the three-argument constructor, using the application's
     * crypto key and this record's rrId().
     */
    @Override
    protected UsedSubstanceLog newFromDB(DB db, Application application) {
        return new UsedSubstanceLog(db, application.cryptoKey(), rrId());
    }
}
