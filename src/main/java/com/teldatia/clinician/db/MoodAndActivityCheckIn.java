/*
 * Represents one mood-and-activity check-in record and renders it as rich text for detail views.
 * Moods and activities are stored as generic object lists under the record's keys, and each read
 * turns them into typed Mood and Activity lists by a JSON round trip. formattedDetail and
 * formattedDetailShort both build up to three sections, in the order moods, activities, note, and
 * skip any section that was not answered. The long form draws scaled icons, so
 * setMaxFormattedDetailHeight should be called before it.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.activity.Activity;
import com.teldatia.clinician.activity.IconHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.moodAndActivity.Mood;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class MoodAndActivityCheckIn extends BaseModel implements IsFormatted {
    /**
     * Icon height limit passed to IconHelper.getScaledDrawable; it stays 0f until
     * setMaxFormattedDetailHeight is called.
     */
    private float mMaxFormattedDetailHeight;

    public MoodAndActivityCheckIn(DB db, String cryptKey, int recordId) {
        super(db, cryptKey, ModelType.MOOD_AND_ACTIVITY_CHECK_IN, recordId, true);
    }

    public MoodAndActivityCheckIn(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    public MoodAndActivityCheckIn(DB db, String cryptKey, int patientId, int recordId, Date localtime) {
        super(db, cryptKey, ModelType.MOOD_AND_ACTIVITY_CHECK_IN, patientId, recordId);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localtime;
        mDate = dateFormatter.format(localtime);
    }

    public static int latestMoodAndActivityCheckInIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
    }

    public static MoodAndActivityCheckIn moodAndActivityCheckinWithId(int rowId, DB db, Application app) {
        return new MoodAndActivityCheckIn(db, app.cryptoKey(), rowId);
    }

    /**
     * Serialises the stored list back to a JSON string and parses it as ArrayList<Activity>, so
     * each element is mapped by Activity's JSON bindings. A missing or empty list, or a null parse
     * result, yields a new empty list, never null, and every call repeats this work.
     */
    public ArrayList<Activity> activities() {
        ArrayList<Object> objects = this.objectArrayListForKey("activities", new ArrayList<Object>());
        if (objects != null && !objects.isEmpty()) {
            SAMapper<ArrayList<Object>> out = new SAMapper<>();
            String arrayString = out.toJSON(objects);

            SAMapper<ArrayList<Activity>> parser = new SAMapper<>();
            ArrayList<Activity> jsonObjects = parser.fromJSON(arrayString, new TypeReference<ArrayList<Activity>>(){});
            return jsonObjects != null ? jsonObjects : new ArrayList<Activity>();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Each answered check rebuilds its list or reads its note, so formattedDetail parses moods and
     * activities twice per render.
     */
    public boolean answeredActivities() {
        return !activities().isEmpty();
    }

    public boolean answeredMoods() {
        return !moods().isEmpty();
    }

    public boolean answeredNote() {
        // TextUtils.isEmpty treats both the null default from note() and an empty string as
        // unanswered.
        return !TextUtils.isEmpty(note());
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.check_in);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> ret = new ArrayList<Integer>();

        // Only the flag icon is used here, so an unflagged check-in returns an empty list.
        if (isFlagged(ContextUtil.getApp(context))) {
            ret.add(R.drawable.black_flag);
        }

        return ret;
    }

    /**
     * Uses the same JSON round trip as activities(), with the result typed as Mood.
     */
    public ArrayList<Mood> moods() {
        ArrayList<Object> objects = objectArrayListForKey("moods", new ArrayList<Object>());
        if (objects != null && !objects.isEmpty()) {
            SAMapper<ArrayList<Object>> out = new SAMapper<>();
            String arrayString = out.toJSON(objects);

            SAMapper<ArrayList<Mood>> parser = new SAMapper<>();
            ArrayList<Mood> jsonObjects = parser.fromJSON(arrayString, new TypeReference<ArrayList<Mood>>(){});
            return jsonObjects != null ? jsonObjects : new ArrayList<Mood>();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Defaults to null, not to an empty string, when the record has no note.
     */
    public String note() { return stringValueForKey("note", null); }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        if (answeredMoods()) {
            builder.addBoldLine(context.getString(R.string.how_you_were_feeling));

            for (Mood mood : moods()) {
                // When no drawable is found for the icon name, the mood is listed as text only, so
                // a missing icon never drops the entry.
                Drawable drawable = IconHelper.getScaledDrawable(context, mood.getIconImageName(), mMaxFormattedDetailHeight);
                if (drawable == null) {
                    builder.addLine(mood.mName);
                } else {
                    builder.addImageWithTextLine(drawable, mood.mName);
                }
            }

            // A blank line closes each section, so the built text ends with one whenever any
            // section is present; with nothing answered the builder stays empty.
            builder.addBlankLine();
        }

        if (answeredActivities()) {
            builder.addBoldLine(context.getString(R.string.what_were_you_up_to));

            for (Activity activity : activities()) {
                Drawable drawable = IconHelper.getScaledDrawable(context, activity.getIconImageName(), mMaxFormattedDetailHeight);
                if (drawable == null) {
                    builder.addLine(activity.mName);
                } else {
                    builder.addImageWithTextLine(drawable, activity.mName);
                }
            }

            builder.addBlankLine();
        }

        if (answeredNote()) {
            builder.addBoldLine(context.getString(R.string.note));
            builder.addLine(note(), "  ");
            builder.addBlankLine();
        }

        return builder.build();
    }

    /**
     * Uses the same sections and order as formattedDetail but as text only: names come from
     * getName() rather than the mName field, and no icon height is needed.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        if (answeredMoods()) {
            builder.addBoldLine(context.getString(R.string.how_you_were_feeling));

            for (Mood mood : moods()) {
                builder.addLine(mood.getName(), "  ");
            }

            builder.addBlankLine();
        }

        if (answeredActivities()) {
            builder.addBoldLine(context.getString(R.string.what_were_you_up_to));

            for (Activity activity : activities()) {
                builder.addLine(activity.getName(), "  ");
            }

            builder.addBlankLine();
        }

        if (answeredNote()) {
            builder.addBoldLine(context.getString(R.string.note));
            builder.addLine(note(), "  ");
            builder.addBlankLine();
        }

        return builder.build();
    }

    /**
     * Must be set before formattedDetail so that mood and activity icons are sized;
     * formattedDetailShort does not use it.
     */
    public void setMaxFormattedDetailHeight(float maxFormattedDetailHeight) {
        mMaxFormattedDetailHeight = maxFormattedDetailHeight;
    }

    /**
     * Reloads the record by its id with the application's current crypto key.
     */
    @Override
    protected MoodAndActivityCheckIn newFromDB(DB db, Application app) {
        return new MoodAndActivityCheckIn(db, app.cryptoKey(), rrId());
    }
}
