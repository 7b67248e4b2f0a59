/*
 * Wraps one stored refusal-log record, typed REFUSAL_LOG, and turns its answers into styled text
 * for display. Each answer has a getter that reads one key from the record with a default, paired
 * with an answered check that decides whether that answer is shown. formattedDetail and
 * formattedDetailShort walk those pairs in a fixed order, building a list of bold headings and
 * indented value lines, then join the list with newlines into one CharSequence that keeps the
 * spans. Static helpers load the newest records of this type from the database, and the
 * constructors either start a new record, load one by rrId, or read one from a cursor row.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class RefusalLog extends BaseModel implements IsFormatted {
    /**
     * Starts a new record for a patient; the given time is kept as the local time and also
     * formatted as a year-month-day string in the US locale, so the date text does not change with
     * the device language.
     */
    public RefusalLog(DB database, String cryptoKey, int patientId, int rrId, Date now) {
        super(database, cryptoKey, ModelType.REFUSAL_LOG, patientId, rrId);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = now;
        mDate = simpleDateFormat.format(mLocaltime);
    }

    /**
     * Loads an existing record by its rrId; refusalLogWithId and newFromDB both go through this
     * constructor.
     */
    public RefusalLog(DB database, String cryptoKey, int rrId) {
        super(database, cryptoKey, ModelType.REFUSAL_LOG, rrId, true);
    }

    /**
     * Builds a record from the current row of an open cursor, as latestLogs does for each row; the
     * caller moves and closes the cursor.
     */
    public RefusalLog(Cursor c, DB db, String cryptoKey) {
        super(c, db, cryptoKey);
    }

    public static int latestRefusalLogIdForPatientId(int patientId, DB database) {
        return latestIdByTypeForPatientId(database, patientId, ModelType.REFUSAL_LOG);
    }

    /**
     * Returns up to limit refusal logs, newest local time first; for example limit 5 with eight
     * stored logs yields the five latest. Only integers are formatted into the SQL text, and the
     * cursor is closed once every row has been turned into an object.
     */
    public static ArrayList<RefusalLog> latestLogs(DB database, String cryptoKey, int limit) {
        ArrayList<RefusalLog> refusalLogs = new ArrayList<>();

        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.REFUSAL_LOG.intValue(), limit);
        Cursor cursor = database.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            refusalLogs.add(new RefusalLog(cursor, database, cryptoKey));
        }
        cursor.close();
        return refusalLogs;
    }

    public static RefusalLog refusalLogWithId(int rrId, DB database, Application app) {
        return new RefusalLog(database, app.cryptoKey(), rrId);
    }

    /**
     * One map per person, read by formattedDetail under the "name" and "relationship" keys; null
     * when the key is absent.
     */
    public ArrayList<Map<String, Object>> whoWithMulti(){
        return (ArrayList<Map<String, Object>>) this.valueForKey("who_with_multi");
    }
    public boolean answeredWhoWithMulti() {
        // Counts as answered only when the list is present and holds at least one entry.
        return whoWithMulti() != null && !whoWithMulti().isEmpty();
    }

    // activity location
    public String activity() {
        return this.stringValueForKey("activity", "");
    }
    public boolean answeredActivity() {
        return !activity().isEmpty();
    }

    public String location() {
        return this.stringValueForKey("location", "");
    }
    public boolean answeredLocation() {
        return !location().isEmpty();
    }

    public ArrayList<String> verbalRefusalLanguage() {
        return this.stringArrayListForKey("verbal_refusal_language", new ArrayList<String>());
    }
    public boolean answeredVerbalRefusalLanguage() {
        return !verbalRefusalLanguage().isEmpty();
    }

    public ArrayList<String> inMomentFeelings() {
        return this.stringArrayListForKey("in_moment_feelings", new ArrayList<String>());
    }
    public boolean answeredInMomentFeelings() {
        return !inMomentFeelings().isEmpty();
    }

    public ArrayList<String> afterMomentFeelings() {
         return this.stringArrayListForKey("after_moment_feelings", new ArrayList<String>());
    }
    public boolean answeredAfterMomentFeelings() {
        return !afterMomentFeelings().isEmpty();
    }

    public int howHardToRefuse1to10() {
        // Gives -1 when unanswered, so callers check answeredHowHardToRefuse1to10 first, which
        // tests for the key itself rather than for the -1 default.
        return this.intValueForKey("how_hard_to_refuse_1_to_10", -1);
    }
    public boolean answeredHowHardToRefuse1to10() {
        return this.valueForKey("how_hard_to_refuse_1_to_10") != null;
    }

     public ArrayList<String> drewStrengthFrom() {
        return this.stringArrayListForKey("drew_strength_from", new ArrayList<String>());
    }
    public boolean answeredDrewStrengthFrom() {
        return !drewStrengthFrom().isEmpty();
    }

    public int howProud0to10() {
        return this.intValueForKey("how_proud_0_to_10", -1);
    }
    public boolean answeredHowProud0to10() {
        // Presence of the key alone counts, so a stored 0 is an answered score and is displayed.
        return this.valueForKey("how_proud_0_to_10") != null;
    }

    public String notesAndThoughts() {
        return this.stringValueForKey("notes_and_thoughts", "");
    }
    public boolean answeredNotesAndThoughts() {
        return !notesAndThoughts().isEmpty();
    }

    public boolean didRewardSelf() {
        return this.booleanValueForKey("did_reward_self", false);
    }
    public boolean answeredDidRewardSelf() {
        // A stored false still counts as answered, so the detail shows a No line instead of hiding
        // the section.
        return this.valueForKey("did_reward_self") != null;
    }

    public String howRewardSelf() {
        return this.stringValueForKey("how_rewarded_self", "");
    }
    public boolean answeredHowRewardSelf() {
        return howRewardSelf().length() > 0;
    }

    // edit
    boolean isEditedLog() {
        return this.booleanValueForKey("is_edited_log", false);
    }

    int editOfRefusalLogId() {
        // Gives -1 both for logs that are not edits and for edits that lack the original id.
        if (!this.isEditedLog()) {
            return -1;
        } else {
            return this.intValueForKey("edit_of_refusal_log_id", -1);
        }
    }

    // in app logic

    private SpannableString boldLine(String line) {
        SpannableString sline = new SpannableString(line);
        // The bold span covers the whole line; lines from boldLine serve as section headings.
        sline.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, line.length(), 0);
        return sline;
    }

    private SpannableString normalLine(String line) {
        // Indents value lines by two spaces under their heading, with no span.
        return new SpannableString(String.format("  %s", line));
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.refusal);
    }

    public CharSequence listTitle(Context context) {
        return title(context);
    }

    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();

        // The flag is the only possible icon, so unflagged logs get an empty list.
        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        // first stays true until some section is written; every later section adds an empty line
        // before its heading, so sections are separated by one blank line with none at the top.
        boolean first=true;
        // A single empty SpannableString is reused as every blank separator line.
        CharSequence EMPTY_LINE = new android.text.SpannableString("");


        if (answeredWhoWithMulti()) {
            lines.add(boldLine(context.getString(R.string.trigger_who_with)));
            for (Map<String, Object> nameAndRelDict : whoWithMulti()) {
                // Entries with both name and relationship render as "name (relationship)", e.g.
                // Sam and friend become "Sam (friend)"; name-only entries show just the name, and
                // entries with no name add nothing although the heading is still shown.
                if ((nameAndRelDict.get("name") != null ) && (nameAndRelDict.get("relationship") != null)) {
                    String who = String.format("%s (%s)", nameAndRelDict.get("name"),nameAndRelDict.get("relationship"));
                    lines.add(normalLine(who));
                } else if (nameAndRelDict.get("name") != null) {
                    String who = (String) nameAndRelDict.get("name");
                    lines.add(normalLine(who));
                }
            }
            first = false;
        }

        if (answeredActivity()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.trigger_activity)));
            lines.add(normalLine(activity()));
            first = false;
        }

        if (answeredLocation()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.trigger_location)));
            lines.add(normalLine(location()));
            first = false;
        }

        if (answeredVerbalRefusalLanguage()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.verbal_languate_used)));
            for (String verbal : verbalRefusalLanguage()) {
                lines.add(normalLine(verbal));
            }
            first = false;
        }

        if (answeredInMomentFeelings()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.in_the_moment_feelings)));
            for (String feeling : inMomentFeelings()) {
                lines.add(normalLine(feeling));
            }
            first = false;
        }

        if (answeredAfterMomentFeelings()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.after_the_moment_feelings)));
            for (String feeling : afterMomentFeelings()) {
                lines.add(normalLine(feeling));
            }
            first = false;
        }

        if (answeredHowHardToRefuse1to10()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.how_hard_to_refuse_1_to_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", howHardToRefuse1to10())));
            first = false;
        }

        if (answeredDrewStrengthFrom()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.drew_strength_from)));
            for (String source : drewStrengthFrom()) {
                lines.add(normalLine(source));
            }
            first = false;
        }

        if (answeredHowProud0to10()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.how_proud_1_to_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", howProud0to10())));
            first = false;
        }

        if (answeredDidRewardSelf()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.did_reward_self)));
            lines.add(normalLine(didRewardSelf() ? context.getString(R.string.yes) : context.getString(R.string.no)));
            first = false;
            // The reward method lines follow the yes line directly, with no blank line between,
            // and appear only when the answer is yes and a method text is stored.
            if ((didRewardSelf()) && answeredHowRewardSelf()) {
                lines.add(boldLine(context.getString(R.string.how_rewarded)));
                lines.add(normalLine(howRewardSelf()));
            }
        }

        // Notes are placed last in the detail, after the reward section.
        if (answeredNotesAndThoughts()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.thoughts)));
            lines.add(normalLine(notesAndThoughts()));
            first = false;
        }

        // With no answered section the result is an empty SpannableString rather than null.
        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence formatted = lines.get(0);
            for (int i = 1 ; i < lines.size(); i++) {
                // TextUtils.concat keeps each line's spans, so bold headings survive the join;
                // heading, value, blank, heading becomes "H1\n  v1\n\nH2".
                formatted = TextUtils.concat(formatted, new SpannableString("\n"), lines.get(i));
            }
            return formatted;
        }
    }

    /**
     * The short form keeps only who-with, in-the-moment feelings and the two scores, with the same
     * order and separators as formattedDetail.
     */
    public CharSequence formattedDetailShort(Context context) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        boolean first=true;
        CharSequence EMPTY_LINE = new android.text.SpannableString("");


        if (answeredWhoWithMulti()) {
            lines.add(boldLine(context.getString(R.string.trigger_who_with)));
            for (Map<String, Object> nameAndRelDict : whoWithMulti()) {
                if ((nameAndRelDict.get("name") != null ) && (nameAndRelDict.get("relationship") != null)) {
                    String who = String.format("%s (%s)", nameAndRelDict.get("name"),nameAndRelDict.get("relationship"));
                    lines.add(normalLine(who));
                } else if (nameAndRelDict.get("name") != null) {
                    String who = (String) nameAndRelDict.get("name");
                    lines.add(normalLine(who));
                }
            }
            first = false;
        }

        if (answeredInMomentFeelings()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.in_the_moment_feelings)));
            for (String feeling : inMomentFeelings()) {
                lines.add(normalLine(feeling));
            }
            first = false;
        }

        if (answeredHowHardToRefuse1to10()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.how_hard_to_refuse_1_to_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", howHardToRefuse1to10())));
            first = false;
        }

        if (answeredHowProud0to10()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(boldLine(context.getString(R.string.how_proud_1_to_10)));
            lines.add(normalLine(String.format(Locale.US, "%d", howProud0to10())));
            first = false;
        }

        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence formatted = lines.get(0);
            for (int i = 1 ; i < lines.size(); i++) {
                formatted = TextUtils.concat(formatted, new SpannableString("\n"), lines.get(i));
            }
            return formatted;
        }
    }

    protected RefusalLog newFromDB(DB database, Application app) {
        // Re-reads this record from the database by its rrId, taking the crypto key from the app.
        return new RefusalLog(database, app.cryptoKey(), rrId());
    }

}
