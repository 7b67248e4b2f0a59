/*
 * Wraps one stored completed-homework record for a patient and turns it into display text for log
 * lists and detail views. Fields are read through BaseModel key lookups. Static helpers fetch a
 * record by id, the newest record for an owner, or the newest N records through a raw query
 * ordered by localtime. The title maps assignment_type to a fixed label and adds an edited marker
 * when is_edit is set. The detail view can also append info text that callers set on the instance;
 * that text lives only in memory.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class CompletedHomeworkAssignment extends BaseModel implements IsFormatted {
    private String mAssignmentInfoText;

    /**
     * Builds a new record for an owner. The text date is derived from localtime with the
     * yyyy-MM-dd pattern in Locale.US, so it always has a four-digit year and two-digit month and
     * day joined by hyphens, whatever the device locale.
     */
    public CompletedHomeworkAssignment(DB db, String cryptoKey, int rrOwnerId, int rrId, Date localtime) {
        super(db, cryptoKey, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, rrOwnerId, rrId);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = df.format(mLocaltime);
    }

    /**
     * Loads an existing record of this type by id, passing true for the fromDatabase flag.
     */
    public CompletedHomeworkAssignment(DB db, String cryptoKey, int rrId) {
        super(db, cryptoKey, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, rrId, true);
    }

    /**
     * Takes the data type from the caller instead of fixing it to COMPLETED_HOMEWORK_ASSIGNMENT.
     */
    public CompletedHomeworkAssignment(DB db, String cryptoKey, ModelType dataType, int rrOwnerId, int rrId) {
        super(db, cryptoKey, dataType, rrOwnerId, rrId);
    }

    public CompletedHomeworkAssignment(DB db, String cryptoKey, ModelType dataType, int rrId, boolean fromDatabase) {
        super(db, cryptoKey, dataType, rrId, fromDatabase);
    }

    /**
     * Builds the model from the row the cursor currently points at; the cursor must already be
     * positioned on a row.
     */
    public CompletedHomeworkAssignment(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static CompletedHomeworkAssignment completedHomeworkAssignmentWithId(int rrId, DB db, Application app) {
        return new CompletedHomeworkAssignment(db, app.cryptoKey(), rrId);
    }

    private boolean isEdit() {
        return booleanValueForKey("is_edit", false);
    }

    public static CompletedHomeworkAssignment latestCompletedHomeworkAssignment(int rrOwnerId, DB db, String cryptoKey) {
        int logId = latestCompletedHomeworkAssignmentId(rrOwnerId, db);
        // Only a positive id is treated as found, so 0 or a negative id makes this return null.
        if (logId > 0) {
            return new CompletedHomeworkAssignment(db, cryptoKey, logId);
        }
        return null;
    }

    public static int latestCompletedHomeworkAssignmentId(int rrOwnerId, DB db) {
        return latestIdByTypeForPatientId(db, rrOwnerId, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT);
    }

    public static ArrayList<CompletedHomeworkAssignment> latestLogsForPatientId(DB db, int patientRrId, String cryptoKey, int numberOfLogs) {
        ArrayList<CompletedHomeworkAssignment> logs = new ArrayList<>();
        // Locale.US keeps the formatted numbers in ASCII digits so the SQL parses. Rows come
        // newest first by localtime, and numberOfLogs caps how many are returned.
        String sq = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY localtime DESC limit %d", BaseModel.FROM_RECORD_SQL, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT.intValue(), patientRrId, numberOfLogs);
        // The cursor is closed only after every row has been turned into a model.
        Cursor c = db.getReadableDatabase().rawQuery(sq, null);
        while (c.moveToNext()) {
            logs.add(new CompletedHomeworkAssignment(c, db, cryptoKey));
        }
        c.close();
        return logs;
    }

    public boolean answeredTenantId() {
        // tenantId() falls back to an empty string, so a missing tenant_id counts as unanswered.
        return !tenantId().isEmpty();
    }

    /**
     * Any type not listed here, including an empty or missing assignment_type, gets the generic
     * label "Homework".
     */
    public String assignmentName(Context context) {
        if ("reasons_to_recover".equals(assignmentType())) {
            return "Reasons To Recover";
        } else if ("my_triggers".equals(assignmentType())) {
            return "My Triggers";
        } else if ("resolve_ambivalence".equals(assignmentType())) {
            return "Resolve Any Ambivalence";
        } else if ("relapse_warnings".equals(assignmentType())) {
            return "Relapse Warnings";
        } else if ("words_that_describe_you".equals(assignmentType())) {
            return "Words That Best Describe You";
        } else if ("safety_plan".equals(assignmentType())) {
            return "Safety Plan";
        } else
            return "Homework";
    }

    public String assignmentType() {
        return stringValueForKey("assignment_type", "");
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper formatter = new MultilineFormatHelper();
        formatter.addLine(title(context).toString());
        // The info text is not stored with the record, so it shows only if setAssignmentInfoText
        // was called on this instance first; null and empty both skip the blank line and the text.
        if (mAssignmentInfoText != null && !mAssignmentInfoText.isEmpty()) {
            formatter.addBlankLine();
            formatter.addLine(mAssignmentInfoText);
        }
        return formatter.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper formatter = new MultilineFormatHelper();
        formatter.addLine(title(context).toString());
        return formatter.build();
    }

    public boolean hasPatientUncompletedHomeworkAssignmentId() {
        return hasKey("patient_uncompleted_homework_assignment_id");
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();
        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    public int patientUncompletedHomeworkAssignmentId() {
        // Returns -1 when the key is absent; check hasPatientUncompletedHomeworkAssignmentId first
        // to tell a missing id from a stored one.
        return intValueForKey("patient_uncompleted_homework_assignment_id", -1);
    }

    @Override
    public CharSequence listTitle(Context context) {
        // List rows always show "Homework", whatever the assignment type; the specific name
        // appears only through title().
        return "Homework";
    }

    public void setAssignmentInfoText(String assignmentInfoText) {
        mAssignmentInfoText = assignmentInfoText;
    }

    public String tenantId() {
        return stringValueForKey("tenant_id", "");
    }

    @Override
    public CharSequence title(Context context) {
        if (isEdit()) {
            // For an edited safety plan this gives "Safety Plan - Edited".
            return String.format("%s - %s", assignmentName(context), "Edited");
        } else {
            return assignmentName(context);
        }
    }
}
