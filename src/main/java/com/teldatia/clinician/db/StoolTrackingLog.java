/*
 * Represents a stool log entry of type STOOL_TRACKING_LOG. Its stored stool_type number is mapped
 * onto StoolTrackingHelper.StoolType to get the indication and description strings. Tags and an
 * optional note are read from the same record. formattedDetail joins the description, note and
 * tags with single newlines, and logEntryIconResources supplies the stool icon plus a flag when
 * the entry is flagged.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StoolTrackingHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StoolTrackingLog extends BaseModel {
    public StoolTrackingLog(DB db, String cryptoKey, int ownerId, int sourceId, Date localTime) {
        super(db, cryptoKey, ModelType.STOOL_TRACKING_LOG, ownerId, sourceId);

        SimpleDateFormat sqlDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localTime;
        mDate = sqlDateFormatter.format(mLocaltime);
    }

    //*** STATIC METHODS ***//
    public static StoolTrackingLog newStoolTrackingLogWithId(int rrId, DB dbHandle, Application appHandle) {
        return new StoolTrackingLog(dbHandle, appHandle.cryptoKey(), rrId);
    }

    public static boolean hasStoolTrackingLogWithId(int rrId, DB dbHandle) {
        return hasRecordWithTypeAndId(ModelType.STOOL_TRACKING_LOG, rrId, dbHandle);
    }

    public static int latestStoolTrackingIdForPatientId(int patientId, DB dbHandle) {
        return BaseModel.latestIdByTypeForPatientId(dbHandle, patientId, ModelType.STOOL_TRACKING_LOG);
    }

    private int stoolTypeId() {
        return intValueForKey("stool_type", 0);
    }

    private StoolTrackingHelper.StoolType getStoolType() {
        // stool_type is used directly as an index into the enum's values, so it must lie between 0
        // and the number of constants minus one. A missing value reads as 0 and selects the first
        // constant.
        return StoolTrackingHelper.StoolType.values()[stoolTypeId()];
    }

    public String indication(Context context) {
        return context.getString(getStoolType().getIndicationId());
    }

    public String descriptionText(Context context) {
        return context.getString(getStoolType().getDescriptionId());
    }

    public ArrayList<String> tags() {
        Object o = valueForKey("tags");

        if (o == null) {
            return new ArrayList<>();
        } else {
            // Missing tags give a new empty list; a stored value is cast unchecked to a list of
            // strings, and each call reads the value again.
            return (ArrayList<String>) o;
        }
    }

    private String tagsString(Context context) {
        // The tag count picks the plural form, and the comma-joined tags are its argument.
        return context.getResources().getQuantityString(R.plurals.tags_colon_list, tags().size(), TextUtils.join(", ", tags()));
    }

    public boolean hasTags() {
        return !tags().isEmpty();
    }

    public String note() {
        return stringValueForKey("note", null);
    }

    public boolean hasNote() {
        // Null and empty notes both count as no note.
        return note() != null && !note().isEmpty();
    }

    public CharSequence formattedDetail(Context callingContext) {
        ArrayList<CharSequence> lines = new ArrayList<CharSequence>();

        // The description line is always added, so lines.get(0) below never fails. The note and
        // then the tags follow, joined with single newlines through TextUtils.concat so that spans
        // are kept.
        lines.add(new SpannableString(descriptionText(callingContext)));

        if (hasNote()) {
            lines.add(new SpannableString(note()));
        }

        if (hasTags()) {
            lines.add(new SpannableString(tagsString(callingContext)));
        }

        CharSequence returnLines = lines.get(0);

        for (int i = 1; i < lines.size(); i++) {
            returnLines = TextUtils.concat(returnLines, new SpannableString("\n"), lines.get(i));
        }

        return returnLines;
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context callingContext) {
        ArrayList<Integer> resources = new ArrayList<>();
        // The stool icon always comes first, followed by the flag icon for flagged entries.
        resources.add(R.drawable.log_stool);

        if (isFlagged(ContextUtil.getApp(callingContext))) {
            resources.add(R.drawable.black_flag);
        }

        return resources;
    };

    @Override
    protected StoolTrackingLog newFromDB(DB db, Application application) {
        // Returns a fresh instance for the same record id through the id-based constructor.
        return new StoolTrackingLog(db, application.cryptoKey(), rrId());
    }

    public StoolTrackingLog(DB db, String key, int rrID) {
        super(db, key, ModelType.STOOL_TRACKING_LOG, rrID, true);
    }

    public StoolTrackingLog(Cursor cursor, DB dbHandle, String key) {
        super(cursor, dbHandle, key);
    }

}
