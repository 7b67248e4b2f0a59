/*
 * Represents a thoughts record of type ISOLATED_THOUGHTS, built from a stored id, a cursor row, or
 * an owner id plus local time. Static helpers look up the newest such record id for a patient and
 * check whether an id exists. The list title, full detail (the thoughts text) and short detail
 * (the text plus a row of up to five activity icons) are all built from the record's stored
 * key/value data. Viewed state combines an app-wide high-water mark with a stored flag, and
 * setting private notes persists the record immediately.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.activity.Activity;
import com.teldatia.clinician.activity.IconHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.viewlog.RichTextEntry;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class IsolatedThought extends BaseModel implements IsFormatted {

    public IsolatedThought(DB db, String cryptoKey, int rrid) {
        super(db, cryptoKey, ModelType.ISOLATED_THOUGHTS, rrid, true);
    }

    public static int latestIsolatedThoughtIdForPatientId(int patientId, DB db) {
        int latestId = 0;
        // Picks the highest id among rows of this type owned by the patient; with ids 4 and 9
        // stored for a patient it returns 9, and with none the cursor is empty so 0 is returned.
        String latestQuery = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                ModelType.ISOLATED_THOUGHTS.intValue(), patientId);
        Cursor cursor = db.getReadableDatabase().rawQuery(latestQuery, null);
        if (cursor.moveToNext()) {
            latestId = cursor.getInt(0);
        }
        // The cursor is closed on both the found and not-found paths before returning.
        cursor.close();
        return latestId;
    }

    public static boolean hasIsolatedThoughtWithId(int id, DB db) {
        return BaseModel.hasRecordWithTypeAndId(ModelType.ISOLATED_THOUGHTS, id, db);
    }


    public static IsolatedThought newIsolatedThoughtWithId(int id, DB db, Application application) {
        return new IsolatedThought(db, application.cryptoKey(), id);
    }

    @Override
    protected IsolatedThought newFromDB(DB db, Application application) {
        // Reconstructs the record from the database using this instance's id and the application's
        // key, so the result reflects what is stored rather than in-memory edits.
        return new IsolatedThought(db, application.cryptoKey(), this.rrId());
    }

    public IsolatedThought(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public IsolatedThought(DB db, String cryptoKey, int rrid, int ownerId, Date localTime) {
        super(db, cryptoKey, ModelType.ISOLATED_THOUGHTS, rrid, ownerId);

        // The date string is the local time rendered as year-month-day with zero-padded digits;
        // the US locale keeps the digits and separators the same regardless of device language.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localTime;
        this.mDate = dateFormat.format(mLocaltime);
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }

    public boolean hasBeenViewed(Application app) {
        // A record whose id is at or below the patient's high-water mark counts as viewed without
        // consulting its own flag; with a mark of 12, id 10 returns true, while id 15 falls back
        // to the stored has_been_viewed value, which defaults to false.
        if (this.mRrid <= app.viewedThoughtHighWaterMarkForPatientId(this.mOwnerId)) {
            return true;
        } else {
            return this.booleanValueForKey("has_been_viewed", false);
        }
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        // Icons are ordered flag first, notes second, and the thoughts icon last, which is always
        // present.
        ArrayList<Integer> icons = new ArrayList<>();

        if (this.isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        if (this.hasClinicianPrivateNotes()) {
            icons.add(R.drawable.log_notes_icon);
        }
        icons.add(R.drawable.log_thoughts_icon);
        return icons;
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        return thoughts();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();

        float basepx = 20f;
        // The icon height is derived from a 20px base so the scaled activity icons line up with
        // the text rows.
        float height = RichTextEntry.maxFormattedHeight(context, basepx);

        format.addLine(this.thoughts());

        if (hasAnsweredAffectedBy()) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // Only the first five activities are considered; one whose icon cannot be resolved is
            // skipped, so seven activities with the second lacking an icon yield four icons.
            for (int i = 0; i < affectedBy().size() && i < 5; i++) {
                Activity activity = affectedBy().get(i);
                Drawable drawable = IconHelper.getScaledDrawable(context, activity.mIconImageName, height);
                if (drawable != null) {
                    spannableStringBuilder = format.addImageToSpannableString(drawable, spannableStringBuilder);

                }
            }
            // The icon row is added as its own line below the thoughts text.
            format.addSpannableStringLine(SpannableString.valueOf(spannableStringBuilder));
        }
        return format.build();
    }

    //activities
    public ArrayList<Activity> affectedBy() {
        // Stored affected_by entries are serialized back to JSON and parsed as Activity objects; a
        // missing or empty list, or a parse that yields null, gives an empty list rather than
        // null.
        ArrayList<Object> arr = this.objectArrayListForKey("affected_by", new ArrayList<>());
        if (arr == null || arr.isEmpty()) {
            return new ArrayList<>();
        }
        SAMapper<ArrayList<Activity>> mapper = new SAMapper<>();
        String objectString = mapper.toJSON((ArrayList) arr);
        SAMapper<ArrayList<Activity>> mapper2 = new SAMapper<>();

        ArrayList<Activity> activities = mapper2.fromJSON(objectString, new TypeReference<ArrayList<Activity>>() {
        });
        if (activities == null) {
            return new ArrayList<>();
        }
        return activities;
    }

    public boolean hasAnsweredAffectedBy() {
        return (!this.affectedBy().isEmpty());
    }

    @Override
    public String thoughts() {
        Object object = this.valueForKey("thoughts");
        // Only a value whose class is exactly String is returned; a missing key or any other type
        // gives an empty string.
        if (object != null && object.getClass() == String.class) {
            return (String) object;
        }
        return "";
    }

    public void setClinicianPrivateNotes(String notes) {
        // The value is written and saved in one step, so every call touches the database.
        setValue("clinician_private_notes", notes);
        this.saveToDB();
    }

    public boolean hasClinicianPrivateNotes() {
        Object object = this.valueForKey("clinician_private_notes");
        // An empty string still counts as notes being present, since only the value's type is
        // checked.
        if (object != null && object.getClass() == String.class) {
            return true;
        }
        return false;
    }

    public String clinicianPrivateNotes() {
        Object object = this.valueForKey("clinician_private_notes");
        if (object != null && object.getClass() == String.class) {
            return (String) object;
        }
        return "";
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.thoughts);
    }
}
