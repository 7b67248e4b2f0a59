/*
 * Models one stored triggered log of type TRIGGERED_LOG, exposing each answer from its keyed
 * values through a typed getter with its own default and rendering those answers as detail text.
 * Records are built from a cursor row, from an rrId, or new for a patient with a local time that
 * also sets the day string; the static helpers load one record or several by id. Each answered
 * check decides whether its section is printed, and formattedDetail and formattedDetailShort walk
 * the sections in a fixed order.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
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

import org.codehaus.jackson.type.TypeReference;

/**
 * Unchecked warnings are suppressed class-wide because whoWithMulti and skillsUsed cast raw stored
 * values to generic lists.
 */
@SuppressWarnings("unchecked")
public class TriggeredLog extends BaseModel implements IsFormatted {
    public TriggeredLog(DB db, String cryptoKey, int patientId, int rrId, Date localtime) {
        super(db, cryptoKey, ModelType.TRIGGERED_LOG, patientId, rrId);

        // Locale.US keeps the day string in ASCII digits whatever the device locale, and
        // mLocaltime is set first because mDate is formatted from that field.
        DateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        this.mLocaltime = localtime;
        this.mDate = day.format(this.mLocaltime);
    }

    public TriggeredLog(DB db, String cryptoKey, int rrId) {
        super(db, cryptoKey, ModelType.TRIGGERED_LOG, rrId, true);
    }

    public TriggeredLog(Cursor c, DB db, String cryptoKey) {
        super(c, db, cryptoKey);
    }

    /**
     * Builds the record from its id through the rrId constructor; triggeredLogWithId does exactly
     * the same.
     */
    public static TriggeredLog newTriggeredLogWithId(int triggeredLogId, DB db,
                                                     Application app) {
        return new TriggeredLog(db, app.cryptoKey(), triggeredLogId);
    }

    public static int latestTriggeredLogIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.TRIGGERED_LOG);
    }

    public static TriggeredLog triggeredLogWithId(int triggeredLogId, DB db, Application app) {
        return new TriggeredLog(db, app.cryptoKey(), triggeredLogId);
    }

    /**
     * Loads each id through loadById with a TRIGGERED_LOG identifier and casts the result. The
     * input order is kept with one entry per id, so repeated ids yield repeated entries, and an
     * empty id list gives an empty list.
     */
    public static ArrayList<TriggeredLog> triggeredLogsWithIds(ArrayList<Integer> triggeredLogIds,
                                                               DB db, Application app) {

        ArrayList<TriggeredLog> triggeredLogs = new ArrayList<>();
        for (Integer id : triggeredLogIds) {
            BaseModelIdentifier bmi = new BaseModelIdentifier(id, ModelType.TRIGGERED_LOG);
            TriggeredLog triggeredLog = (TriggeredLog) loadById(bmi, db, app.cryptoKey());
            triggeredLogs.add(triggeredLog);
        }

        return triggeredLogs;
    }

    public String activity() {
        return this.stringValueForKey("activity", "");
    }

    /**
     * Text answers count as answered only when non-empty, since their getters default to the empty
     * string; answers without such a default are tested through valueForKey instead.
     */
    public boolean answeredActivity() {
        return !this.activity().isEmpty();
    }

    /**
     * Needs the raw value present and the parsed list non-empty, so a stored empty list reads as
     * unanswered.
     */
    public boolean answeredBehaviorUrges() {
        return this.valueForKey("behavior_urges") != null &&
                this.behaviorUrges().size() > 0;
    }

    /**
     * Presence alone counts, so a stored 0 is answered, while the getter returns -1 only when the
     * key is missing.
     */
    public boolean answeredChallengedNegativeThinking0to10() {
        return this.valueForKey("challenged_negative_thinking_0_to_10") != null;
    }

    public boolean answeredContributingFactors() {
        return this.valueForKey("contributing_factors") != null &&
                this.contributingFactors().size() > 0;
    }

    public boolean answeredContributingFeelings() {
        return this.valueForKey("contributing_feelings") != null &&
                this.contributingFeelings().size() > 0;
    }

    public boolean answeredDidTriggerWin() {
        return this.valueForKey("did_trigger_win") != null;
    }

    public boolean answeredLocation() {
        return !this.location().isEmpty();
    }

    public boolean answeredNotesAndThoughts() {
        return !this.notesAndThoughts().isEmpty();
    }

    /**
     * TextUtils.isEmpty covers both the null default of the safety-plan getters and empty text.
     */
    public boolean answeredSafetyPlanActionStateOnDay() {
        return !TextUtils.isEmpty(this.safetyPlanActionStateOnDay());
    }

    public boolean answeredSafetyPlanActionStatePreviousDay() {
        return !TextUtils.isEmpty(this.safetyPlanActionStatePreviousDay());
    }

    public boolean answeredSkillsTheyWillTry() {
        return !this.skillsTheyWillTry().isEmpty();
    }

    public boolean answeredStillFeelingTriggered() {
        return this.valueForKey("still_feeling_triggered") != null;
    }

    public boolean answeredTriggerStrength1to10() {
        return this.valueForKey("trigger_strength_1_to_10") != null;
    }

    public boolean answeredUsedASkill() {
        return this.valueForKey("used_a_skill") != null;
    }

    public boolean answeredWhoWith() {
        return !this.whoWith().isEmpty();
    }

    /**
     * whoWithMulti returns the raw stored value, which is null when the key is absent, hence the
     * null test before isEmpty.
     */
    public boolean answeredWhoWithMulti() {
        return this.whoWithMulti() != null && !this.whoWithMulti().isEmpty();
    }

    public ArrayList<String> behaviorUrges() {
        return stringArrayListForKey("behavior_urges", new ArrayList<String>());
    }

    public int challengedNegativeThinking0to10() {
        return intValueForKey("challenged_negative_thinking_0_to_10", -1);
    }

    public ArrayList<String> contributingFactors() {
        return stringArrayListForKey("contributing_factors", new ArrayList<String>());
    }

    /**
     * Round-trips the stored list through JSON to map each element onto ModelFeeling. A missing or
     * empty list, or a null parse result, gives a new empty list, so callers can iterate without
     * null checks.
     */
    public ArrayList<ModelFeeling> contributingFeelings() {
        ArrayList<Object> contributingFeelingsJson = objectArrayListForKey
                ("contributing_feelings", new ArrayList<>());

        if (contributingFeelingsJson == null || contributingFeelingsJson.isEmpty()) {
            return new ArrayList<>();
        }

        // round-trip through JSON to map the stored values onto ModelFeeling
        String jsonString = new SAMapper<ArrayList<Object>>().toJSON(contributingFeelingsJson);
        ArrayList<ModelFeeling> contributingFeelings = new SAMapper<ArrayList<ModelFeeling>>()
                .fromJSON(jsonString, new TypeReference<ArrayList<ModelFeeling>>() {
                });
        return (contributingFeelings == null) ? new ArrayList<>() : contributingFeelings;
    }

    public boolean didTriggerWin() {
        return booleanValueForKey("did_trigger_win", false);
    }

    /**
     * Returns -1 unless the log is marked edited, and also -1 when an edited log has no stored
     * edit-of id.
     */
    int editOfTriggeredLogId() {
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_triggered_log_id", -1);
    }

    /**
     * Sections print in this order: trigger name, contributing factors, who with, who with as a
     * list, activity, location, feelings, behavior urges, strength, challenged thinking, win,
     * skills to try, skill used, notes, then the previous-day and on-day safety-plan states. Every
     * section after the trigger name calls addBlankLineIfNotEmpty before its bold heading.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        // render detail view
        MultilineFormatHelper multiLineHelper = new MultilineFormatHelper();

        // trigger name
        if (this.hasTriggerName()) {
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_name));
            multiLineHelper.addLine(this.triggerName(), "  ");
        }

        if (this.answeredContributingFactors()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.contributing_factors));

            for (String contributingFactor : this.contributingFactors()) {
                multiLineHelper.addLine(contributingFactor, "  ");
            }
        }

        if (this.answeredWhoWith()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_who_with));
            multiLineHelper.addLine(this.whoWith(), "  ");
        }

        // The single who-with text and the list form are independent, so both may print, each
        // under the same heading.
        if (this.answeredWhoWithMulti()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_who_with));
            for (Map<String, Object> thisWhoWith : this.whoWithMulti()) {
                // An entry with both a name and a relationship prints as "name (relationship)", so
                // the name A with the relationship friend gives "A (friend)". A name alone prints
                // as it is, and entries without a name are skipped.
                if (thisWhoWith.get("name") != null && thisWhoWith.get("relationship") != null) {
                    multiLineHelper.addLine(String.format("%s (%s)", thisWhoWith.get("name"), thisWhoWith.get("relationship")));
                } else if (thisWhoWith.get("name") != null) {
                    multiLineHelper.addLine((String) thisWhoWith.get("name"));
                }
            }
        }

        if (this.answeredActivity()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_activity));
            multiLineHelper.addLine(this.activity(), "  ");
        }

        if (this.answeredLocation()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_location));
            multiLineHelper.addLine(this.location(), "  ");
        }

        if (this.answeredContributingFeelings()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.contributing_feelings));

            for (ModelFeeling contributingFeeling : this.contributingFeelings()) {
                // Each feeling prints as its displayName followed by its tickName in parentheses.
                multiLineHelper.addLine(
                        String.format("%s (%s)", contributingFeeling.displayName, contributingFeeling.tickName),
                        "  ");
            }
        }

        if (this.answeredBehaviorUrges()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_behavior_urges));

            for (String behaviorUrge : this.behaviorUrges()) {
                multiLineHelper.addLine(behaviorUrge, "  ");
            }
        }

        if (this.answeredTriggerStrength1to10()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.trigger_strength));
            // Formatting with Locale.US keeps the number in ASCII digits regardless of the device
            // locale; the challenged-thinking score below uses the same formatting.
            multiLineHelper.addLine(String.format(Locale.US, "%d", this
                    .triggerStrength1to10()), "  ");
        }

        if (this.answeredChallengedNegativeThinking0to10()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string
                    .challenged_negative_thinking));
            multiLineHelper.addLine(String.format(Locale.US, "%d", this
                    .challengedNegativeThinking0to10()), "  ");
        }

        if (this.answeredDidTriggerWin()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.did_trigger_win));
            // The stored boolean is shown as the localized yes or no text; the section appears
            // only when the key exists, so a missing answer is not shown as no.
            multiLineHelper.addLine(
                    didTriggerWin()
                            ? context.getString(R.string.yes)
                            : context.getString(R.string.no),
                    "  ");
        }

        if (this.answeredSkillsTheyWillTry()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.suggested_skills_either_used_or));

            // The loop variable is a HashMap while skillsTheyWillTry holds LinkedHashMap elements,
            // which works because LinkedHashMap extends HashMap. Each skill gets its own blank
            // line, then its name followed by the will-try button text passed through
            // StringUtil.firstUpper and wrapped in brackets, then its description.
            for (HashMap<String, Object> skillWillTry : this.skillsTheyWillTry()) {
                multiLineHelper.addBlankLine();
                String badgeText = " [" + StringUtil.firstUpper(String.valueOf(skillWillTry.get("will_try_button_text"))) + "]";
                multiLineHelper.addLine(skillWillTry.get("name") + badgeText);
                multiLineHelper.addLine(String.valueOf(skillWillTry.get("description")));
            }
        }

        if (this.answeredUsedASkill()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            // If a skill was used, exactly one stored skill gives the singular heading and its
            // name, more than one gives the plural heading with a "- name" line for each skill,
            // and none stored falls back to the used-a-skill heading with yes. A stored false
            // shows the coping-skill heading with no.
            if (this.usedASkill()) {
                if (this.skillsUsed().size() == 1) {
                    multiLineHelper.addBoldLine(context.getString(R.string.skill_tried));
                    multiLineHelper.addLine((String) this.skillsUsed().get(0).get("name"));
                } else if (this.skillsUsed().size() > 1) {
                    multiLineHelper.addBoldLine(context.getString(R.string.skills_tried));
                    for (Map<String, Object> skill : this.skillsUsed()) {
                        multiLineHelper.addLine(String.format("- %s", skill.get("name")));
                    }
                } else {
                    multiLineHelper.addBoldLine(context.getString(R.string.used_a_skill));
                    multiLineHelper.addLine(context.getString(R.string.yes));
                }
            } else {
                multiLineHelper.addBoldLine(context.getString(R.string.did_try_coping_skill));
                multiLineHelper.addLine(context.getString(R.string.no));
            }
        }

        if (this.answeredNotesAndThoughts()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.thoughts));
            multiLineHelper.addLine(this.notesAndThoughts(), "  ");
        }

        // Both safety-plan states share one heading, with the previous-day state printed before
        // the on-day state.
        if (this.answeredSafetyPlanActionStatePreviousDay()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.safety_plan_action_state));
            multiLineHelper.addLine(this.safetyPlanActionStatePreviousDay(), "  ");
        }

        if (this.answeredSafetyPlanActionStateOnDay()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.safety_plan_action_state));
            multiLineHelper.addLine(this.safetyPlanActionStateOnDay(), "  ");
        }

        return multiLineHelper.build();
    }

    /**
     * Prints a subset of formattedDetail: trigger name, contributing factors, behavior urges,
     * strength, win, and the skills to try. The skills appear under a different heading, as bare
     * names with no badges or descriptions.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        // render detail view
        MultilineFormatHelper multiLineHelper = new MultilineFormatHelper();

        // trigger name
        if (this.hasTriggerName()) {
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_name));
            multiLineHelper.addLine(this.triggerName(), "  ");
        }

        if (this.answeredContributingFactors()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.contributing_factors));

            for (String contributingFactor : this.contributingFactors()) {
                multiLineHelper.addLine(contributingFactor, "  ");
            }
        }

        if (this.answeredBehaviorUrges()) {
            multiLineHelper.addBlankLineIfNotEmpty();
            multiLineHelper.addBoldLine(context.getString(R.string.trigger_behavior_urges));

            for (String behaviorUrge : this.behaviorUrges()) {
                multiLineHelper.addLine(behaviorUrge, "  ");
            }
        }

        if (this.answeredTriggerStrength1to10()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.trigger_strength));
            multiLineHelper.addLine(String.format(Locale.US, "%d", this
                    .triggerStrength1to10()), "  ");
        }

        if (this.answeredDidTriggerWin()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.did_trigger_win));
            multiLineHelper.addLine(
                    didTriggerWin()
                            ? context.getString(R.string.yes)
                            : context.getString(R.string.no),
                    "  ");
        }

        if (this.answeredSkillsTheyWillTry()) {
            multiLineHelper.addBlankLineIfNotEmpty();

            multiLineHelper.addBoldLine(context.getString(R.string.skills_to_try));

            for (HashMap<String, Object> skillWillTry : this.skillsTheyWillTry()) {
                multiLineHelper.addLine(String.valueOf(skillWillTry.get("name")), "  ");
            }
        }

        return multiLineHelper.build();
    }

    public boolean hasTriggerName() {
        return !this.triggerName().isEmpty();
    }

    boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return this.title(context);
    }

    public String location() {
        return stringValueForKey("location", "");
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();

        Application app = ContextUtil.getApp(context);

        if (this.isFlagged(app)) {
            icons.add(R.drawable.black_flag);
        }

        return icons;
    }

    public String notesAndThoughts() {
        return stringValueForKey("notes_and_thoughts", "");
    }

    /**
     * Defaults to null rather than empty text, so test it with answeredSafetyPlanActionStateOnDay
     * rather than isEmpty; the previous-day getter below behaves the same way.
     */
    public String safetyPlanActionStateOnDay() {
        return stringValueForKey("safety_plan_action_state_on_day", null);
    }

    public String safetyPlanActionStatePreviousDay() {
        return stringValueForKey("safety_plan_action_state_previous_day", null);
    }

    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    /**
     * Returns the stored skills only when used_a_skill is true and a list is stored; otherwise it
     * returns a new empty list, so a stored skills list is ignored whenever used_a_skill is false
     * or missing.
     */
    public ArrayList<Map<String, Object>> skillsUsed() {
        if (this.usedASkill()) {
            ArrayList<Map<String, Object>> skillsUsed = (ArrayList<Map<String, Object>>)
                    this.valueForKey("skills_used");

            if (skillsUsed != null) {
                return skillsUsed;
            }
        }

        return new ArrayList<>();
    }

    public boolean stillFeelingTriggered() {
        return booleanValueForKey("still_feeling_triggered", false);
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.triggered_log);
    }

    public String triggerName() {
        return stringValueForKey("trigger_name", "");
    }

    public int triggerStrength1to10() {
        return intValueForKey("trigger_strength_1_to_10", -1);
    }

    public boolean usedASkill() {
        return booleanValueForKey("used_a_skill", false);
    }

    public String whoWith() {
        return stringValueForKey("who_with", "");
    }

    /**
     * Unchecked cast of the raw stored value; the result is null when the key is absent, which
     * answeredWhoWithMulti guards against.
     */
    public ArrayList<Map<String, Object>> whoWithMulti() {
        return (ArrayList<Map<String, Object>>) this.valueForKey("who_with_multi");
    }

    /**
     * Overrides the base answer with true for every triggered log, whatever its contents.
     */
    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }

    /**
     * Builds a fresh instance for the same rrId with the app's crypto key, through the rrId
     * constructor.
     */
    @Override
    protected TriggeredLog newFromDB(DB db, Application app) {
        return new TriggeredLog(db, app.cryptoKey(), rrId());
    }
}
