/*
 * Wraps a stored thought-log record, exposing each answer as a typed getter over BaseModel key
 * lookups and rendering the answers as styled text. Each answered predicate checks whether its
 * getter returned something non-empty; the two 0–10 ratings are the exception and only check that
 * their key is present. formattedDetail and formattedDetailShort walk these predicates in a fixed
 * order, adding a bold heading and indented answer lines for each answered question, with blank
 * lines between sections. Records are loaded by id, in batches through loadById, or as the newest
 * rows through a raw query, and an edited log can point back to the log it amends.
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

import org.codehaus.jackson.type.TypeReference;

public class DysfunctionalThoughtLog extends BaseModel
        implements IsFormatted
{

    public DysfunctionalThoughtLog(DB db, String clientCryptoKey, int patientRrId, int rrId, Date clientLocaltime) {
        super(db, clientCryptoKey, ModelType.DYSFUNCTIONAL_THOUGHT_LOG, patientRrId, rrId);
        // The fixed US-locale pattern keeps mDate in year-month-day form with ASCII digits on any
        // device.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = clientLocaltime;
        mDate = df.format(clientLocaltime);
    }

    /**
     * The bold span covers the whole string; section headings use it.
     */
    private SpannableString boldLine(String s)
    {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        return ss;
    }

    public static DysfunctionalThoughtLog dysfunctionalThoughtLogWithId(
            int dysfunctionalThoughtLogId, DB db, Application application)
    {
        return new DysfunctionalThoughtLog(db, application.cryptoKey(), dysfunctionalThoughtLogId);
    }

    static public ArrayList<DysfunctionalThoughtLog> dysfunctionalThoughtLogsWithIds(
            ArrayList<Integer> dysfucntionalThoughtLogIds, DB db, Application application)
    {
        ArrayList<DysfunctionalThoughtLog> ret = new ArrayList<DysfunctionalThoughtLog>();

        // Results keep the order of the given ids, one loaded model per id, with duplicates kept;
        // each loadById result is cast to this type.
        for (int dysfunctionalThoughtLogId: dysfucntionalThoughtLogIds) {
            ret.add((DysfunctionalThoughtLog)loadById(
                        new BaseModelIdentifier(dysfunctionalThoughtLogId, ModelType.DYSFUNCTIONAL_THOUGHT_LOG),
                        db, application.cryptoKey()));
        }

        return ret;
    }

    public static int latestDysfunctionalThoughtLogIdForPatientId(
            int patientId, DB db)
    {
        return latestIdByTypeForPatientId(db, patientId, ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
    }

    public static ArrayList<DysfunctionalThoughtLog> latestLogs(DB db, String clientCryptoKey, int maxCount) {
        ArrayList<DysfunctionalThoughtLog> ret = new ArrayList<>();
        // The type filter and ordering are appended directly after FROM_RECORD_SQL, so that prefix
        // must end where a condition can follow. Rows come newest localtime first, capped at
        // maxCount. Locale.US keeps the numbers as ASCII digits.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.DYSFUNCTIONAL_THOUGHT_LOG.intValue(), maxCount);
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        while (c.moveToNext()) {
            // Each cursor row becomes one model through the cursor constructor; the cursor is
            // closed once every row has been read.
            ret.add(new DysfunctionalThoughtLog(c, db, clientCryptoKey));
        }
        c.close();
        return ret;
    }

    private SpannableString normalLine(String s)
    {
        // Answer lines get a two-space indent so they sit under their heading, so "calm" becomes "
        // calm".
        s = String.format("  %s", s);
        return new SpannableString(s);
    }

    private SpannableString normalLineNoPrefix(String s)
    {
        // Skill lines use this form, with no indent.
        return new SpannableString(s);
    }

    public String alternateThoughts() { return stringValueForKey("alternate_thoughts", ""); }
    public boolean answeredAlternateThoughts() { return alternateThoughts().length() > 0; }
    public boolean answeredAutomaticThought() { return automaticThought().length() > 0; }
    /**
     * Both rating predicates test only that the key is present, so a stored rating of 0 still
     * counts as answered.
     */
    public boolean answeredBeliefInAutomaticThought() { return valueForKey("belief_in_automatic_thought_0_to_10") != null; }
    public boolean answeredBeliefInRationalThoughts() { return valueForKey("belief_in_rational_thoughts_0_to_10") != null; }
    public boolean answeredDistortions() { return (valueForKey("distortions") != null && distortions().size() > 0 ); }
    public boolean answeredEvidenceAgainst() { return evidenceAgainst().length() > 0; }
    public boolean answeredEvidenceFor() { return evidenceFor().length() > 0; }
    public boolean answeredFeelings() { return (feelings() != null && feelings().size() > 0); }
    public boolean answeredHelpingOrHurting() { return helpingOrHurting().length() > 0; }
    public boolean answeredMostLikely() { return mostLikely().length() > 0; }
    public boolean answeredOtherWays() { return otherWays().length() > 0; }
    public boolean answeredSayFriend() { return sayFriend().length() > 0; }
    public boolean answeredSituation() { return situation().length() > 0; }
    public boolean answeredSkillsTheyWillTry() { return ((skillsTheyWillTry().isEmpty()) == false); }
    public String automaticThought() { return stringValueForKey("automatic_thought", ""); }

    /**
     * A missing rating gives -1; the formatters print a rating only when its answered predicate is
     * true.
     */
    public int beliefInAutomaticThought0to10() { return intValueForKey("belief_in_automatic_thought_0_to_10", -1); }
    public int beliefInRationalThoughts0to10() { return intValueForKey("belief_in_rational_thoughts_0_to_10", -1); }

    public ArrayList<String> distortions() { return stringArrayListForKey("distortions", new ArrayList<String>()); }

    public DysfunctionalThoughtLog(DB db, String clientCryptoKey, int id) {
        super(db, clientCryptoKey, ModelType.DYSFUNCTIONAL_THOUGHT_LOG, id, true);
    }

    /* points to the dysfunctional thought log that this one is amending */
    int editOfDysfunctionalThoughtLogId() {
        // A log not marked as edited gives -1 even when the amended-id key is stored.
        if (!isEditedLog())
        {
            return -1;
        }
        return intValueForKey("edit_of_dysfunctional_thought_log_id", -1);
    }

    public ArrayList<String> enabledQuestions() { return stringArrayListForKey("enabled_questions", new ArrayList<String>()); }

    public String evidenceAgainst() { return stringValueForKey("what_evidence_against_thought", ""); }

    public String evidenceFor() { return stringValueForKey("what_evidence_for_thought", ""); }

    public ArrayList<ModelFeeling> feelings() {
        // An absent "feelings" key falls back to an empty list, which returns early with no JSON
        // work.
        ArrayList<Object> feelingsArray = objectArrayListForKey("feelings", new ArrayList<Object>());
        if (feelingsArray == null || feelingsArray.isEmpty())
        {
            return new ArrayList<>();
        }

        // The generic list is serialized to JSON and read back with a typed reference, which turns
        // plain maps into ModelFeeling objects; a null result from that mapping also gives an
        // empty list.
        String jsonifiedFeelings = new SAMapper<Object>().toJSON(feelingsArray);
        ArrayList<ModelFeeling> feelings = new SAMapper<ArrayList<ModelFeeling>>().fromJSON(
                jsonifiedFeelings, new TypeReference<ArrayList<ModelFeeling>>() {});

        if (feelings == null) {
            return new ArrayList<>();
        }

        return feelings;
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> spannables = new ArrayList<>();

        SpannableString space = new SpannableString("");
        // The flag starts true so the first section shown gets no leading blank line, and every
        // later section inserts the shared empty entry before its heading.
        boolean mostRecentWasSpace = true;

        if (answeredSituation()) {
            spannables.add(boldLine(context.getString(R.string.situation_)));
            spannables.add(normalLine(situation()));
            mostRecentWasSpace = false;
        }

        if (answeredAutomaticThought()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.automatic_thought)));
            spannables.add(normalLine(automaticThought()));
            mostRecentWasSpace = false;
        }

        if (answeredBeliefInAutomaticThought()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.belief_in_automatic_thought_0_10)));
            spannables.add(normalLine(String.format(Locale.US, "%d", beliefInAutomaticThought0to10())));
            mostRecentWasSpace = false;
        }

        if (answeredFeelings()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.contributing_feelings)));
            // attempt to strip feelings down to just the strings
            for (ModelFeeling feeling : feelings()) {
                // Each feeling becomes "displayName (tickName)": a name X with tick Y is shown as
                // "  X (Y)".
                spannables.add(normalLine(String.format("%s (%s)", feeling.displayName, feeling.tickName)));
            }
            mostRecentWasSpace = false;
        }

        if (answeredDistortions()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.distortions_identified)));
            for (String distortion : distortions()) {
                spannables.add(normalLine(distortion));
            }
            mostRecentWasSpace = false;
        }

        if (answeredOtherWays()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.other_ways_to_view_the_situation)));
            spannables.add(normalLine(otherWays()));
            mostRecentWasSpace = false;
        }

        if (answeredSayFriend()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.what_would_you_say_to_a_friend_in_this_situation)));
            spannables.add(normalLine(sayFriend()));
            mostRecentWasSpace = false;
        }

        if (answeredEvidenceFor()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.evidence_for_this_thought)));
            spannables.add(normalLine(evidenceFor()));
            mostRecentWasSpace = false;
        }

        if (answeredEvidenceAgainst()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.evidence_against_this_thought)));
            spannables.add(normalLine(evidenceAgainst()));
            mostRecentWasSpace = false;
        }

        if (answeredMostLikely()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.most_likely_to_happen)));
            spannables.add(normalLine(mostLikely()));
            mostRecentWasSpace = false;
        }

        if (answeredHelpingOrHurting()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.how_is_this_helping_or_hurting)));
            spannables.add(normalLine(helpingOrHurting()));
            mostRecentWasSpace = false;
        }

        if (answeredAlternateThoughts()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.alternate_thoughts)));
            spannables.add(normalLine(alternateThoughts()));
            mostRecentWasSpace = false;
        }

        if (answeredBeliefInRationalThoughts()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }
            spannables.add(boldLine(context.getString(R.string.belief_in_rational_thoughts_0_10)));
            // The flag is not reset here; the skills block below adds its blank line
            // unconditionally anyway.
            spannables.add(normalLine(String.format(Locale.US, "%d", beliefInRationalThoughts0to10())));
        }

        if (answeredSkillsTheyWillTry()) {
            // This block always begins with a blank line, so output that has only skills starts
            // with an empty first line.
            spannables.add(space);
            spannables.add(boldLine(context.getString(R.string.suggested_skills_either_used_or)));
            // Each skill is shown as a blank line, then its name with the capitalized will-try
            // text in brackets, then its description.
            for(HashMap<String,Object> skill : skillsTheyWillTry()) {
                spannables.add(space);
                // String.valueOf turns a missing value into the text "null" rather than throwing;
                // the name on the next line behaves the same way through string concatenation.
                String willTryText = " [" + StringUtil.firstUpper(String.valueOf(skill.get("will_try_button_text"))) + "]";
                spannables.add(normalLineNoPrefix(skill.get("name") + willTryText));
                spannables.add(normalLineNoPrefix(String.valueOf(skill.get("description"))));
            }
        }

        // With no answered sections there is nothing to join, so an empty spannable is returned.
        if (spannables.isEmpty()) {
            return new SpannableString("");
        }

        // concatenate
        CharSequence ret = spannables.get(0);
        for (int i = 1; i < spannables.size(); ++i) {
            ret = TextUtils.concat(ret, new SpannableString("\n"), spannables.get(i));
        }
        return ret;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        ArrayList<CharSequence> spannables = new ArrayList<>();

        SpannableString space = new SpannableString("");
        boolean mostRecentWasSpace = true;

        if (answeredAutomaticThought()) {
            spannables.add(boldLine(context.getString(R.string.automatic_thought)));
            spannables.add(normalLine(automaticThought()));
            mostRecentWasSpace = false;
        }

        if (answeredBeliefInAutomaticThought()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.belief_in_automatic_thought_0_10)));
            spannables.add(normalLine(String.format(Locale.US, "%d", beliefInAutomaticThought0to10())));
            mostRecentWasSpace = false;
        }

        if (answeredBeliefInRationalThoughts()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.belief_in_rational_thoughts_0_10)));
            spannables.add(normalLine(String.format(Locale.US, "%d", beliefInRationalThoughts0to10())));
            mostRecentWasSpace = false;
        }

        if (answeredSkillsTheyWillTry()) {
            if (!mostRecentWasSpace) {
                spannables.add(space);
            }

            spannables.add(boldLine(context.getString(R.string.skills_to_try)));
            // Only the skill names are listed, indented, with no will-try text or description.
            for (HashMap<String,Object> skill : skillsTheyWillTry()) {
                spannables.add(normalLine(String.valueOf(skill.get("name"))));
            }
        }

        if (spannables.isEmpty()) {
            return new SpannableString("");
        }

        // concatenate
        CharSequence ret = spannables.get(0);
        for (int i = 1; i < spannables.size(); ++i) {
            ret = TextUtils.concat(ret, new SpannableString("\n"), spannables.get(i));
        }
        return ret;
    }

    public String helpingOrHurting() { return stringValueForKey("helping_or_hurting_recovery_goal", ""); }

    /**
     * A missing key means the log is not an edit.
     */
    boolean isEditedLog() { return booleanValueForKey("is_edited_log", false); }

    @Override
    public CharSequence listTitle(Context context) { return title(context); }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> ret = new ArrayList<>();
        // Only the flag icon can appear, so an unflagged log gives an empty list.
        if (isFlagged(ContextUtil.getApp(context))) {
            ret.add(R.drawable.black_flag);
        }
        return ret;
    }

    public String mostLikely() { return stringValueForKey("what_is_most_likely_to_happen", ""); }

    public String otherWays() { return stringValueForKey("other_ways_to_view_situation", ""); }


    public String sayFriend() { return stringValueForKey("what_would_you_say_to_a_friend", ""); }

    public String situation() { return stringValueForKey("situation", ""); }

    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry()
    {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        // Always true, so logs of this type are marked while they have not been viewed.
        return true;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.dysfunctional_thought_log);
    }

    public DysfunctionalThoughtLog(Cursor cursor, DB db, String clientCryptoKey) {
        super(cursor, db, clientCryptoKey);
    }

    @Override
    protected DysfunctionalThoughtLog newFromDB(DB db, Application application) {
        // Reloads a fresh copy by this record's rrId through the id constructor.
        return new DysfunctionalThoughtLog(db, application.cryptoKey(), rrId());
    }



}
