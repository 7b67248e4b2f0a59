/*
 * Wraps one stored anxiety-episode record and turns its keyed answers into display text. Typed
 * getters read keys through the BaseModel value accessors, each with its own fallback value, and
 * the private answered checks compare against those fallbacks to decide which sections appear.
 * formattedDetail builds the full multi-section view with MultilineFormatHelper, while
 * formattedDetailShort shows only distress level, satisfaction score and skill names. A record is
 * created new with a patient and a time, loaded by rrid with the app's crypto key, or built from a
 * database cursor row.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class AnxietyEpisodeLog extends BaseModel implements IsFormatted {
    /**
     * Creates a new record for a patient; mDate gets the local time as year-month-day text,
     * formatted with Locale.US so the digits do not depend on the device language.
     */
    public AnxietyEpisodeLog(DB db, String password, int rrid, int patientRrid, Date localtime) {
        super(db, password, ModelType.ANXIETY_EPISODE, rrid, patientRrid);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localtime;
        mDate = dateFormat.format(mLocaltime);
    }

    /**
     * -1 is the fallback passed for distress_level_0_to_10, so a missing key counts as unanswered,
     * and so would a stored -1.
     */
    private boolean answeredDistressLevel() {
        return (distressLevel() != -1);
    }

    private boolean answeredHowHappyWithResponse() {
        return (howHappyWithResponse() != -1);
    }

    private boolean answeredPhysicalSymptoms() {
        return (!physicalSymptoms().isEmpty());
    }

    /**
     * TextUtils.isEmpty is true for both null and the empty string, so the "" fallback and a blank
     * stored answer both hide the section.
     */
    private boolean answeredSafetyBehaviors() {
        return (!TextUtils.isEmpty(safetyBehaviors()));
    }

    private boolean answeredWorries() {
        return (!TextUtils.isEmpty(worries()));
    }

    /**
     * Loads an existing record by rrid, using the application's crypto key as the password.
     */
    public static AnxietyEpisodeLog anxietyEpisodeLogWithId(int rrid, DB db, Application app) {
        return new AnxietyEpisodeLog(db, app.cryptoKey(), rrid);
    }

    /**
     * Returns the newest ANXIETY_EPISODE id for this patient as reported by
     * BaseModel.latestIdByTypeForPatientId.
     */
    public static int latestAnxietyEpisodeLogIdForPatientId(int patientRrid, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db,
                patientRrid, BaseModel.ModelType.ANXIETY_EPISODE);
    }

    public boolean answeredSkillsTheyWillTry() {
        return !skillsTheyWillTry().isEmpty();
    }

    /**
     * The new empty list passed in is the fallback value when the key yields nothing.
     */
    public ArrayList<Integer> attachedTriggerLogIds() {
        return integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
    }

    public int distressLevel() {
        return intValueForKey("distress_level_0_to_10", -1);
    }

    /**
     * Falls back to 10, and formattedDetail prints duration with no answered check, so a record
     * without this key still shows 10 minutes.
     */
    public int durationMinutes() {
        return intValueForKey("duration_minutes", 10);
    }

    /**
     * Returns -1 whenever is_edited_log is false, even if an edit_of id is stored; -1 is also the
     * fallback for an edited log with no stored id.
     */
    public Integer editOfAnxietyEpisodeLogId() {
        if (isEditedLog()) {
            return intValueForKey("edit_of_anxiety_episode_log_id", -1);
        } else {
            return -1;
        }
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        // Sections come in a fixed order: the in-the-moment yes/no and the duration always, the
        // other answers only when their answered check passes, each section closed by a blank line
        // and each answer indented by two spaces.
        MultilineFormatHelper formatHelper = new MultilineFormatHelper();

        formatHelper.addBoldLine(context.getString(R.string.was_logged_in_the_moment));
        formatHelper.addLine(context.getString(
                wasLoggedInTheMoment() ? R.string.yes : R.string.no));

        formatHelper.addBlankLine();

        if (answeredPhysicalSymptoms()) {
            formatHelper.addBoldLine(context.getString(R.string.physical_symptoms));
            for (String symptom : physicalSymptoms()) {
                formatHelper.addLine(symptom, "  ");
            }

            formatHelper.addBlankLine();
        }

        if (answeredWorries()) {
            formatHelper.addBoldLine(context.getString(R.string.worries));
            formatHelper.addLine(worries(), "  ");

            formatHelper.addBlankLine();
        }

        if (answeredSafetyBehaviors()) {
            formatHelper.addBoldLine(context.getString(R.string.safety_behaviors));
            formatHelper.addLine(safetyBehaviors(), "  ");

            formatHelper.addBlankLine();
        }

        formatHelper.addBoldLine(context.getString(R.string.duration));
        formatHelper.addLine(
                DateHelper.durationMinutesAsText(context, durationMinutes()), "  ");

        formatHelper.addBlankLine();

        if (answeredDistressLevel()) {
            formatHelper.addBoldLine(context.getString(R.string.distress_level_0_to_10));
            formatHelper.addLine(String.valueOf(distressLevel()), "  ");

            formatHelper.addBlankLine();
        }

        if (answeredHowHappyWithResponse()) {
            formatHelper.addBoldLine(context.getString(R.string.how_happy_with_response_0_10));
            formatHelper.addLine(String.valueOf(howHappyWithResponse()), "  ");

            formatHelper.addBlankLine();
        }

        // Each skill gets a blank line, then its name followed by a space and the button text in
        // square brackets after StringUtil.firstUpper, then its description on its own line.
        if (answeredSkillsTheyWillTry()) {
            formatHelper.addBlankLineIfNotEmpty();
            formatHelper.addBoldLine(context.getString(R.string.suggested_skills_either_used_or));
            for (HashMap<String, Object> skillWillTry : skillsTheyWillTry()) {
                formatHelper.addBlankLine();

                // String.valueOf turns a missing button text into the text null, and the same
                // happens below for a missing name or description.
                String willTryButtonText = String.valueOf(skillWillTry.get("will_try_button_text"));
                willTryButtonText = " [" + StringUtil.firstUpper(willTryButtonText) + "]";
                formatHelper.addLine(skillWillTry.get("name") + willTryButtonText);
                formatHelper.addLine(String.valueOf(skillWillTry.get("description")));
            }
        }

        return formatHelper.build();
    }

    /**
     * Uses the same answered checks as formattedDetail, so each section appears here only when it
     * would also appear there; skills are listed by name only, indented two spaces.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Important: this should show ONLY what user has explicitly entered.
        // If any other lines are showing up here, the wrong method is likely being called
        // to determine user has entered that line.

        MultilineFormatHelper formatHelper = new MultilineFormatHelper();

        if (answeredDistressLevel()) {
            formatHelper.addBoldLine(context.getString(R.string.distress_level_0_to_10));
            formatHelper.addLine(String.valueOf(distressLevel()), "  ");

            formatHelper.addBlankLine();
        }

        if (answeredHowHappyWithResponse()) {
            formatHelper.addBoldLine(context.getString(R.string.how_happy_with_response_0_10));
            formatHelper.addLine(String.valueOf(howHappyWithResponse()), "  ");

            formatHelper.addBlankLine();
        }

        if (answeredSkillsTheyWillTry()) {
            formatHelper.addBlankLineIfNotEmpty();
            formatHelper.addBoldLine(context.getString(R.string.skills_to_try));

            for (HashMap<String, Object> skillWillTry : skillsTheyWillTry()) {
                formatHelper.addLine(String.valueOf(skillWillTry.get("name")), "  ");
            }
        }

        return formatHelper.build();
    }

    /**
     * The -1 fallback is what answeredHowHappyWithResponse treats as no 0 to 10 score entered.
     */
    public int howHappyWithResponse() {
        return intValueForKey("how_happy_with_response_0_to_10", -1);
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * Returns a list holding the black flag icon when the record is flagged for the current app,
     * otherwise an empty list.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> list = new ArrayList();
        if (isFlagged(ContextUtil.getApp(context))) {
            list.add(R.drawable.black_flag);
        }

        return list;
    }

    public ArrayList<String> physicalSymptoms() {
        return stringArrayListForKey("physical_symptoms", new ArrayList<String>());
    }

    public String safetyBehaviors() {
        return stringValueForKey("safety_behaviors", "");
    }

    /**
     * Each entry is a map whose name, description and will_try_button_text keys are read by the
     * two formatting methods.
     */
    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.anxiety_episode);
    }

    public boolean wasLoggedInTheMoment() {
        return booleanValueForKey("was_logged_in_the_moment", false);
    }

    public String worries() {
        return stringValueForKey("worries", "");
    }

    /**
     * Reloads a fresh copy of this record by its rrid, using the app's crypto key.
     */
    @Override
    protected AnxietyEpisodeLog newFromDB(DB db, Application app) {
        return new AnxietyEpisodeLog(db, app.cryptoKey(), rrId());
    }

    /**
     * Loads an existing record by rrid; this is the constructor the static factory and newFromDB
     * call.
     */
    public AnxietyEpisodeLog(DB db, String password, int rrid) {
        super(db, password, BaseModel.ModelType.ANXIETY_EPISODE, rrid, true);
    }

    /**
     * Builds the record from the cursor's current row, which the caller must already have
     * positioned.
     */
    public AnxietyEpisodeLog(Cursor cursor, DB db, String password) {
        super(cursor, db, password);
    }
}
