/*
 * Models one anger log entry whose answers are stored by key and read through typed accessors with
 * defaults. The answered* checks decide which sections appear in formattedDetail and
 * formattedDetailShort. Both methods build a list of bold headings and indented value lines and
 * join them with newlines into one styled CharSequence. Static helpers load logs by rrId or newest
 * first, and attachedTriggerLogs resolves stored TriggeredLog ids.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AngerLog extends BaseModel implements IsFormatted
{
    public AngerLog(DB db, String cryptoKey, int rrId, int patientId, Date localTime)
    {
        super(db, cryptoKey, ModelType.ANGER_LOG, rrId, patientId);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localTime;
        mDate = df.format(localTime);
    }

    /**
     * Loads an existing log by rrId, using the application's crypto key to read it.
     */
    public static AngerLog angerLogWithId(int rrId, DB db, Application application)
    {
        return new AngerLog(db, application.cryptoKey(), rrId);
    }

    /**
     * Applies a bold span across the whole string so it survives TextUtils.concat in the
     * formatters.
     */
    private SpannableString boldLine(String title) {
        SpannableString s = new SpannableString(title);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        s.setSpan(bold, 0, title.length(), 0);
        return s;
    }

    public static int latestAngerLogIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.ANGER_LOG);
    }

    /**
     * Returns at most limit logs, ordered by localtime newest first, and closes the cursor after
     * reading.
     */
    public static ArrayList<AngerLog> latestLogs(DB db, String cryptoKey, int limit) {
        ArrayList<AngerLog> logs = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                BaseModel.FROM_RECORD_SQL, ModelType.ANGER_LOG.intValue(), limit);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            logs.add(new AngerLog(cursor, db, cryptoKey));
        }
        cursor.close();

        return logs;
    }

    /**
     * Two leading spaces indent value lines under their bold heading.
     */
    private SpannableString normalLine(String title) {
        return new SpannableString(String.format("  %s", title));
    }

    /**
     * Used for skill lines, which sit flush with their heading.
     */
    private SpannableString normalLineNoPrefix(String title) {
        return new SpannableString(title);
    }

    /**
     * constructiveResponses() falls back to an empty list, so a missing key reads as not answered.
     */
    public boolean answeredConstructiveResponses() { return constructiveResponses() != null && constructiveResponses().size() > 0; }

    public boolean answeredHowExpressed() { return howExpressed().length() > 0; }

    /**
     * Tests only that the key is present, so a stored 0 still counts as answered.
     */
    public boolean answeredHowHappyWithResponse0to10() { return valueForKey("how_happy_with_response_0_to_10") != null; }

    public boolean answeredSensations() { return sensations() != null && sensations().size() > 0; }

    public boolean answeredSkillsTheyWillTry() { return skillsTheyWillTry().size() > 0; }

    public boolean answeredStrength1to10() { return valueForKey("strength_1_to_10") != null; }

    public boolean answeredThoughts() { return thoughts().length() > 0; }

    public boolean answeredTimeOverHowRespond() { return timeOverHowRespond().length() > 0; }

    /**
     * Reads the same who_with_multi key as answeredWhoWithMulti, so the two always agree.
     */
    public boolean answeredWhoAtMulti() { return whoWithMulti() != null && whoWithMulti().size() > 0; }

    public boolean answeredWhoWithMulti() { return whoWithMulti() != null && whoWithMulti().size() > 0; }

    /**
     * Ids whose TriggeredLog record no longer exists are skipped, so the result can be shorter
     * than the stored id list.
     */
    public ArrayList<TriggeredLog> attachedTriggerLogs(DB db, Application application) {
        ArrayList<TriggeredLog> logs = new ArrayList<>();
        ArrayList<Integer> logIds = integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
        for (Integer logId : logIds) {
            if (hasRecordWithTypeAndId(ModelType.TRIGGERED_LOG, logId, db)) {
                TriggeredLog log = TriggeredLog.triggeredLogWithId(logId, db, application);
                logs.add(log);
            }
        }
        return logs;
    }

    public ArrayList<String> constructiveResponses() { return stringArrayListForKey("constructive_responses", new ArrayList<String>()); }

    /**
     * Defaults to 10 when absent, so the duration section in formattedDetail always has a value.
     */
    public int durationMinutes() { return intValueForKey("duration_minutes", 10); }

    /**
     * Returns -1 for logs not flagged as edited, even if the edit_of_anger_log_id key is present.
     */
    int editOfAngerLogId() {
        if (!isEditedLog())
        {
            return -1;
        }
        return intValueForKey("edit_of_anger_log_id", -1);
    }

    /**
     * Sections follow a fixed order, and each one except "angry at" is preceded by an empty line.
     * Only the duration section is added unconditionally.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> detailLines = new ArrayList<CharSequence>();
        SpannableString empty = new SpannableString("");

        if(answeredSensations()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.physical_sensations)));
            for(String sensation : sensations()) {
                detailLines.add(normalLine(sensation));
            }
        }
        if (answeredWhoWithMulti()) {
            detailLines.add(boldLine(context.getString(R.string.angry_at)));
            for (Map<String, Object> who : whoWithMulti()) {
                // A name with a relationship prints as "Friend (Partner)", a name alone prints as
                // the name, and entries without a name are left out.
                if (who.get("name") != null && who.get("relationship") != null) {
                    detailLines.add(normalLine(String.format("%s (%s)", who.get("name"), who.get("relationship"))));
                } else if (who.get("name") != null) {
                    detailLines.add(normalLine((String) who.get("name")));
                }
            }
        }
        if(answeredThoughts()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.thoughts_going_through_head)));
            detailLines.add(normalLine(thoughts()));
        }
        if(answeredHowExpressed()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.way_anger_was_expressed)));
            detailLines.add(normalLine(howExpressed()));
        }
        detailLines.add(empty);
        detailLines.add(boldLine(context.getString(R.string.duration)));
        detailLines.add(normalLine(DateHelper.durationMinutesAsText(context, durationMinutes())));
        if (answeredStrength1to10()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.anger_feeling_strength_1_10)));
            detailLines.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }
        if(answeredConstructiveResponses()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.constructive_methods_used_to_deal_with_the_anger)));
            for(String angerManageCopyTask : constructiveResponses()) {
                detailLines.add(normalLine(angerManageCopyTask));
            }
        }
        if(answeredHowHappyWithResponse0to10()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.how_happy_with_response_to_anger_0_10)));
            detailLines.add(normalLine(String.format(Locale.US, "%d", howHappyWithResponse0to10())));
        }
        if(answeredTimeOverHowRespond()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.response_if_had_time_over)));
            detailLines.add(normalLine(timeOverHowRespond()));
        }
        if(answeredSkillsTheyWillTry()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.suggested_skills_either_used_or)));
            for(HashMap<String,Object> skill : skillsTheyWillTry()) {
                detailLines.add(empty);
                // String.valueOf turns each map value into text before firstUpper, and the result
                // is wrapped in square brackets after the skill name.
                String willTryText = " ["+ StringUtil.firstUpper(String.valueOf(skill.get("will_try_button_text")))+"]";
                detailLines.add(normalLineNoPrefix(skill.get("name") + willTryText));
                detailLines.add(normalLineNoPrefix(String.valueOf(skill.get("description"))));
            }
        }
        if(detailLines.isEmpty())
        {
            return new SpannableString("");
        }
        // Joins the lines with "\n" separators. For example, an empty line, a heading and "
        // Tense" become a leading newline, the heading, a newline and "  Tense". TextUtils.concat
        // keeps the bold spans.
        CharSequence formattedDetail = detailLines.get(0);
        for(int i=1;i<detailLines.size();i++) {
            formattedDetail = TextUtils.concat(formattedDetail, new SpannableString("\n"), detailLines.get(i));
        }


        return formattedDetail;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        ArrayList<CharSequence> detailLines = new ArrayList<CharSequence>();
        SpannableString empty = new SpannableString("");
        if (answeredWhoWithMulti()) {
            detailLines.add(boldLine(context.getString(R.string.angry_at)));
            for (Map<String, Object> who : whoWithMulti()) {
                if (who.get("name") != null && who.get("relationship") != null) {
                    detailLines.add(normalLine(String.format("%s (%s)", who.get("name"), who.get("relationship"))));
                } else if (who.get("name") != null) {
                    detailLines.add(normalLine((String) who.get("name")));
                }

            }
        }
        if (answeredStrength1to10()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.anger_feeling_strength_1_10)));
            detailLines.add(normalLine(String.format(Locale.US, "%d", strength1to10())));
        }
        if (answeredHowHappyWithResponse0to10()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.how_happy_with_response_to_anger_0_10)));
            detailLines.add(normalLine(String.format(Locale.US, "%d", howHappyWithResponse0to10())));
        }
        if(answeredSkillsTheyWillTry()) {
            detailLines.add(empty);
            detailLines.add(boldLine(context.getString(R.string.skills_to_try)));
            for(HashMap<String,Object> skill : skillsTheyWillTry()) {
                detailLines.add(normalLine(String.valueOf(skill.get("name"))));
            }
        }
        if(detailLines.isEmpty())
        {
            return new SpannableString("");
        }
        CharSequence formattedDetail = detailLines.get(0);
        for(int i=1;i<detailLines.size();i++) {
            formattedDetail = TextUtils.concat(formattedDetail, new SpannableString("\n"), detailLines.get(i));
        }

        return formattedDetail;
    }

    /**
     * True once the key exists, even if its stored list is empty.
     */
    public boolean hasAttachedTriggerLogIds()
    {
        return hasKey("attached_trigger_log_ids");
    }

    public String howExpressed() { return stringValueForKey("how_expressed", ""); }

    /**
     * -1 marks no answer, but the formatters check key presence through
     * answeredHowHappyWithResponse0to10 rather than this value.
     */
    public int howHappyWithResponse0to10() { return intValueForKey("how_happy_with_response_0_to_10", -1); }

    public boolean isEditedLog() { return booleanValueForKey("is_edited_log", false); }

    @Override
    public CharSequence listTitle(Context context)
    {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context)
    {
        // Adds the flag icon only when the application reports this log as flagged; otherwise the
        // list is empty.
        Application application = ContextUtil.getApp(context);
        ArrayList<Integer> iconResources = new ArrayList<>();
        if (isFlagged(application)) {
            iconResources.add(R.drawable.black_flag);
        }
        return iconResources;
    }

    public ArrayList<String> sensations() { return stringArrayListForKey("sensations", new ArrayList<String>()); }

    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    public int strength1to10() { return intValueForKey("strength_1_to_10", -1); }

    @Override
    public String thoughts() { return stringValueForKey("thoughts", ""); }

    public String timeOverHowRespond() { return stringValueForKey("time_over_how_respond", ""); }

    @Override
    public CharSequence title(Context context) { return context.getString(R.string.anger_log); }

    public boolean wasLoggedInTheMoment() { return booleanValueForKey("was_logged_in_the_moment", false); }

    // {"name":"Friend","relationship":"Partner"}
    public ArrayList<Map<String, Object>> whoWithMulti() {
       return (ArrayList<Map<String,Object>>) valueForKey("who_with_multi");
    }

    /**
     * Rebuilds the log from storage by its own rrId with the application's crypto key.
     */
    @Override
    protected AngerLog newFromDB(DB db, Application application) {
        return new AngerLog(db, application.cryptoKey(), rrId());
    }

    public AngerLog(DB db, String cryptoKey, int rrId)
    {
        super(db, cryptoKey, ModelType.ANGER_LOG, rrId, true);
    }

    public AngerLog(DB db, String cryptoKey, ModelType modelType, int rrId, int patientId)
    {
        super(db, cryptoKey, modelType, rrId, patientId);
    }

    /**
     * Passes the model type, id and isLocal flag straight to BaseModel, unlike the rrId
     * constructor, which fixes the type to ANGER_LOG.
     */
    public AngerLog(DB db, String cryptoKey, ModelType type, int i, boolean isLocal)
    {
        super(db, cryptoKey, type, i, isLocal);
    }

    /**
     * Wraps the record at the cursor's current row; latestLogs builds its results this way.
     */
    public AngerLog(Cursor cursor, DB db, String cryptoKey)
    {
        super(cursor, db, cryptoKey);
    }

}
