/*
 * Wraps one stored support-meeting check-in record of type SUPPORT_MEETING_CHECK_IN and turns its
 * keyed values into typed answers and formatted text. Constructors either wrap a cursor row,
 * rebuild a record from its rrId, or start a new record for a patient with a local time and the
 * day string derived from it. Getters read keys through the inherited value lookups, each with its
 * own default, and the answered checks decide which sections the detail text shows. Both detail
 * renderers start from the shared meeting lines, which are built from the stored meeting value.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.meetingFinder.Meeting;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class SupportMeetingCheckIn extends BaseModel implements IsFormatted {
    public SupportMeetingCheckIn(Cursor c, DB dbRef, String cryptoKey) {
        super(c, dbRef, cryptoKey);
    }

    public SupportMeetingCheckIn(DB db, String cryptoKey, int rrId) {
        super(db, cryptoKey, ModelType.SUPPORT_MEETING_CHECK_IN, rrId, true);
    }

    public SupportMeetingCheckIn(DB db, String cryptoKey,
                                 int patientId, int rrId, Date localtime) {
        super(db, cryptoKey, ModelType.SUPPORT_MEETING_CHECK_IN,
                patientId, rrId);

        // Locale.US keeps the day string in ASCII digits whatever the device locale, so mDate
        // always has the yyyy-MM-dd shape: a four-digit year, then a two-digit month and day,
        // joined by dashes.
        DateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // mLocaltime must be assigned before mDate is derived from it, because the format call
        // reads the field rather than the parameter.
        this.mLocaltime = localtime;
        this.mDate = day.format(this.mLocaltime);
    }

    public static SupportMeetingCheckIn supportMeetingCheckinWithId(int rrId, DB db,
                                                                    Application app) {
        return new SupportMeetingCheckIn(db, app.cryptoKey(), rrId);
    }

    /**
     * Delegates to the base lookup for the newest id of this model type for the patient; what
     * comes back when the patient has none is decided there.
     */
    public static int latestSupportMeetingCheckInIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType
                .SUPPORT_MEETING_CHECK_IN);
    }

    /**
     * Builds a fresh instance for the same rrId with the app's crypto key, through the same
     * constructor the static factory uses.
     */
    @Override
    protected SupportMeetingCheckIn newFromDB(DB db, Application app) {
        return new SupportMeetingCheckIn(db, app.cryptoKey(), rrId());
    }

    /**
     * The answered checks test only for key presence, while the matching getters fall back to -1,
     * so formattedDetail prints a score only when its key was stored.
     */
    public boolean answeredFeelingAfter1to10() {
        return hasKey("feeling_after_1_to_10");
    }

    public boolean answeredFeelingBefore1to10() {
        return hasKey("feeling_before_1_to_10");
    }

    public boolean answeredMotivationAfter1to10() {
        return hasKey("motivation_after_1_to_10");
    }

    /**
     * Treats an empty answer as unanswered, since notesAndThoughts defaults to the empty string
     * when the key is missing.
     */
    public boolean answeredNotesAndThoughts() {
        return !TextUtils.isEmpty(notesAndThoughts());
    }

    public int dayOfWeek() {
        return intValueForKey("day_of_week", 0);
    }

    /**
     * Returns -1 for a log that is not marked edited even if an edit-of id is stored, and also
     * returns -1 when an edited log lacks that id.
     */
    public int editOfSupportMeetingCheckInId() {
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_support_meeting_checkin_id", -1);
    }

    public int feelingAfter1to10() {
        return intValueForKey("feeling_after_1_to_10", -1);
    }

    public int feelingBefore1to10() {
        return intValueForKey("feeling_before_1_to_10", -1);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        // render detail view
        MultilineFormatHelper multiLineHelper = new MultilineFormatHelper();
        // Meeting lines come first; each later section adds a blank line, a bold heading from
        // string resources and then the value, in the order notes, feeling before, feeling after,
        // motivation.
        addMeetingLines(multiLineHelper);
        if (this.answeredNotesAndThoughts()) {
            multiLineHelper.addBlankLine();
            multiLineHelper.addBoldLine(context.getString(R.string.thoughts_going_through_head));
            multiLineHelper.addLine(this.notesAndThoughts());
        }
        if (this.answeredFeelingBefore1to10()) {
            multiLineHelper.addBlankLine();
            multiLineHelper.addBoldLine(context.getString(R.string.feeling_before_1_to_10));
            multiLineHelper.addLine(String.valueOf(this.feelingBefore1to10()));
        }
        if (this.answeredFeelingAfter1to10()) {
            multiLineHelper.addBlankLine();
            multiLineHelper.addBoldLine(context.getString(R.string.feeling_after_1_to_10));
            multiLineHelper.addLine(String.valueOf(this.feelingAfter1to10()));
        }
        if (this.answeredMotivationAfter1to10()) {
            multiLineHelper.addBlankLine();
            multiLineHelper.addBoldLine(context.getString(R.string.motivation_after_1_10));
            multiLineHelper.addLine(String.valueOf(this.motivationAfter1to10()));
        }
        return multiLineHelper.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper multiLineHelper = new MultilineFormatHelper();

        // The short form holds only the meeting lines, so it is empty when no meeting is stored.
        addMeetingLines(multiLineHelper);
        return multiLineHelper.build();
    }

    /** Adds the meeting's name, tags, organization and location; nothing when no meeting is stored. */
    private void addMeetingLines(MultilineFormatHelper multiLineHelper) {
        Meeting meeting = this.meeting();
        if (meeting == null) {
            return;
        }
        multiLineHelper.addBoldLine(meeting.meetingName);
        // Tags are joined into one comma-separated line, so the tags a and b give "a, b"; a null
        // or empty tag list adds no line at all.
        if (meeting.meetingTags != null && !meeting.meetingTags.isEmpty()) {
            multiLineHelper.addLine(TextUtils.join(", ", meeting.meetingTags));
        }
        multiLineHelper.addLine(meeting.organization);
        if (meeting.locationName != null) {
            multiLineHelper.addLine(meeting.locationName);
        }
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();

        Application app = ContextUtil.getApp(context);

        // The black flag is the only icon this type can add, so an unflagged entry yields an empty
        // list.
        if (this.isFlagged(app)) {
            icons.add(R.drawable.black_flag);
        }

        return icons;
    }

    /**
     * Normalizes a missing or empty stored value to null, so callers have one case to test.
     */
    public String loggedAtLocalTime() {
        String loggedAtLocal = stringValueForKey("logged_at_local_time", "");
        if (TextUtils.isEmpty(loggedAtLocal)) {
            return null;
        }
        return loggedAtLocal;
    }

    /**
     * Returns null when no meeting value is stored; otherwise the stored object is written to JSON
     * and parsed back as a Meeting, which maps the generic stored structure onto Meeting's fields.
     */
    public Meeting meeting() {
        Object meetingJson = this.valueForKey("meeting");
        if (meetingJson == null) {
            return null;
        }

        // round-trip through JSON to map the stored value onto Meeting
        String jsonString = new SAMapper<Object>().toJSON(meetingJson);
        return new SAMapper<Meeting>().fromJSON(jsonString,
                new TypeReference<Meeting>() {
                });
    }

    public int motivationAfter1to10() {
        return intValueForKey("motivation_after_1_to_10", -1);
    }

    public String notesAndThoughts() {
        return stringValueForKey("notes_and_thoughts", "");
    }

    /**
     * Falls back to "0000" when no time is stored.
     */
    public String timeHHmm() {
        return stringValueForKey("time_HHmm", "0000");
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.meeting_check_in);
    }
}
