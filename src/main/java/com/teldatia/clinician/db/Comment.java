/*
 * Loads, creates and interprets comment records stored as generic records of the COMMENTS model
 * type, each optionally tied to another record by an associated type string and id. Query helpers
 * read rows ordered by id and drop comments whose delay time has not yet passed; the patient-wide
 * list also drops shared-document comments and folds replacement comments into the comments they
 * replace. createFromResponseData maps a server comment into attributes and saves it. Instance
 * methods work out who wrote a comment, which avatar to show, whether it carries an image, and
 * which model type its associated record has.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.vdurmont.emoji.EmojiManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class Comment extends BaseModel {

    /**
     * Results are in ascending id order, which filterReplacedComments relies on so that the newest
     * replacement wins.
     */
    public static ArrayList<Comment> allForPatientId(DB db, String encryptionKey, int patientId) {
        ArrayList<Comment> comments = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY id",
                FROM_RECORD_SQL,
                ModelType.COMMENTS.intValue(),
                patientId);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, encryptionKey);
            if (!comment.hideDueToDelay() && !comment.isAssociatedASharedDocument()) {
                comments.add(comment);
            }
        }

        cursor.close();
        return filterReplacedComments(comments);
    }

    /**
     * Only the associated type is bound as a query argument; the numeric ids are formatted
     * straight into the SQL. Delayed comments are left out, but replacements are not folded.
     */
    public static ArrayList<Comment> commentsByAssociated(String associatedType, int patientId, int associatedId, DB db, String encryptionKey) {
        ArrayList<Comment> comments = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d and owner_id = %d and associated_data_type = ? " +
                        "and associated_id = %d ORDER BY id", FROM_RECORD_SQL,
                ModelType.COMMENTS.intValue(), patientId, associatedId);
        String[] selectionArgs = {associatedType};
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, encryptionKey);
            if (!comment.hideDueToDelay()) {
                comments.add(comment);
            }
        }

        cursor.close();
        return comments;
    }

    /**
     * Matches comments of any owner whose record id is above the given value; the parameter is
     * used as an id threshold, not as an owner filter.
     */
    public static ArrayList<Comment> commentsWithIdGreaterThan(DB db, String encryptionKey, int patientId) {
        ArrayList<Comment> comments = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d and id > %d ORDER BY id", FROM_RECORD_SQL,
                ModelType.COMMENTS.intValue(), patientId);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, encryptionKey);
            if (!comment.hideDueToDelay()) {
                comments.add(comment);
            }
        }

        cursor.close();
        return comments;
    }

    /**
     * The creation time is rebuilt as now minus created_seconds_ago. The association is kept only
     * if both type and id are present; otherwise type stays null and id -1, so hasAssociated is
     * false.
     */
    public static Comment createFromResponseData(WireComment responseData, DB db, String encryptionKey) {
        DateTime dateTime = new DateTime().minusSeconds(responseData.created_seconds_ago);
        String associatedType = null;
        int associatedId = -1;
        if (responseData.associated_type != null && responseData.associated_id != null) {
            associatedType = responseData.associated_type;
            associatedId = responseData.associated_id;
        }

        Comment comment = new Comment(db, encryptionKey, responseData.id, responseData.patient_id, dateTime.toDate(), associatedType, associatedId);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("clinician_id", responseData.clinician_id);
        attributes.put("clinician_name", responseData.clinician_name);
        attributes.put("clinician_avatar_id", responseData.clinician_avatar_id);
        attributes.put("from_patient", responseData.from_patient);
        attributes.put("is_from_caller", responseData.is_from_caller);
        attributes.put("text", responseData.text);
        attributes.put("local_date", responseData.local_date);
        attributes.put("replaces_comment_id", responseData.replaces_comment_id);
        // Image fields are stored only when present, so isImageAffirmation stays false for plain
        // text comments.
        if (responseData.image_affirmation_id != null) {
            attributes.put("image_affirmation_id", responseData.image_affirmation_id);
        }

        if (responseData.image_width != null) {
            attributes.put("image_width", responseData.image_width);
        }

        if (responseData.image_height != null) {
            attributes.put("image_height", responseData.image_height);
        }

        comment.bulkSetAttributes(attributes);
        // Returns null when saving fails, so callers receive no unsaved comment.
        if (!comment.saveToDB()) {
            return null;
        }

        return comment;
    }

    /**
     * Walks replacements newest first and copies each one's text into the comment it replaces,
     * marking that comment so older replacements skip it. Example ids 1, 2 (replaces 1), 3
     * (replaces 1): comment 3 sets comment 1's text first, comment 2 then finds the mark, and the
     * result is just comment 1 carrying comment 3's text.
     */
    public static ArrayList<Comment> filterReplacedComments(ArrayList<Comment> comments) {
        ArrayList<Comment> reversedComments = new ArrayList<>(comments);
        Collections.reverse(reversedComments);
        for (Comment comment : reversedComments) {
            if (comment.replacesAnotherComment()) {
                int idOfCommentToReplace = comment.replacesCommentId();
                for (Comment potentialComment : comments) {
                    if (potentialComment.rrId() == idOfCommentToReplace) {
                        if (potentialComment.hasKey("already_replaced")) {
                            continue;
                        }
                        potentialComment.setText(comment.text());
                        potentialComment.setValue("already_replaced", true);
                        break;
                    }
                }
            }
        }

        // All replacement comments are dropped here, including any whose target was not in the
        // list.
        ArrayList<Comment> filteredComments = new ArrayList<>();
        for (Comment comment : comments) {
            if (!comment.replacesAnotherComment()) {
                filteredComments.add(comment);
            }
        }
        return filteredComments;
    }

    /**
     * Times are Unix seconds. With the default 0 a comment is always shown; otherwise it stays
     * hidden until the current second passes the stored time.
     */
    private boolean hideDueToDelay() {
        int delayUntil = intValueForKey("delay_show_until_seconds", 0);
        return delayUntil >= System.currentTimeMillis() / 1000L;
    }

    /**
     * Returns 0 when the patient has no comments.
     */
    public static int latestCommentIdForPatientId(int patientId, DB db) {
        String sql = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
            ModelType.COMMENTS.intValue(), patientId);
        int id = 0;

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()) {
            id = cursor.getInt(0);
        }

        cursor.close();
        return id;
    }

    /**
     * Keeps only comments tied to another record that are neither replacements nor from the
     * caller.
     */
    public static ArrayList<Comment> realCommentsNotByCallerWithIdGreaterThan(int id, DB db, String encyptionKey) {
        ArrayList<Comment> allComments = commentsWithIdGreaterThan(db, encyptionKey, id);
        ArrayList<Comment> realComments = new ArrayList<>();
        for (Comment comment : allComments) {
            if (comment.hasAssociated() && !comment.replacesAnotherComment() && !comment.isFromCaller()) {
                realComments.add(comment);
            }
        }
        return realComments;
    }

    /**
     * For a patient comment the author is found by matching the owner id in the given list, with a
     * generic patient-or-client label as fallback. A caller comment shows the localized "you", and
     * a clinician comment shows the stored name, or "" if none.
     */
    public String authorName(ArrayList<Patient> patients, Context context, Application app) {
        if (isFromPatient()) {
            for (Patient patient : patients) {
                if (patient.rrId() == mOwnerId) {
                    return patient.displayName(context);
                }
            }

            StringHelper stringHelper = new StringHelper(context);
            return context.getString(stringHelper.getPatientClientResId());
        } else if (isFromCaller()) {
            return context.getString(R.string.you);
        } else {
            return stringValueForKey("clinician_name", "");
        }
    }

    /**
     * The fallback is 3 for a patient missing from the list and 4 for caller or clinician; the
     * caller's avatar comes from the app configuration, not from the comment.
     */
    public int avatarId(ArrayList<Patient> patients, Application app) {
        if (isFromPatient()) {
            for (Patient patient : patients) {
                if (patient.rrId() == mOwnerId) {
                    return patient.avatarId();
                }
            }
            return 3;
        } else if (isFromCaller()) {
            return app.conf().getInt("clinician_avatar_id", 4);
        } else {
            return intValueForKey("clinician_avatar_id", 4);
        }
    }

    public Comment(DB db, String encryptionKey, int rrId, int ownerId, Date localTime, String associatedType, int associatedId) {
        super(db, encryptionKey, ModelType.COMMENTS, rrId, ownerId);
        final SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localTime;
        mDate = sqlDateFormat.format(mLocaltime);
        mAssociatedId = associatedId;
        mAssociatedType = associatedType;
    }

    public Comment(Cursor cursor, DB db, String encryptionKey) {
        super(cursor, db, encryptionKey);
    }

    /**
     * Needs a positive id and a non-empty type; the -1 set by createFromResponseData fails this
     * check.
     */
    public boolean hasAssociated() {
        return mAssociatedId > 0 && mAssociatedType != null && mAssociatedType.length() > 0;
    }

    /**
     * Returns -1 when no height is stored.
     */
    public float imageAffirmationHeight() {
        return intValueForKey("image_height", -1);
    }

    /**
     * Returns "" unless id, width and height are all positive; otherwise the image id is formatted
     * into a fixed image path.
     */
    public String imageAffirmationUrl() {
        int id;
        if (!isImageAffirmation()) {
            return "";
        }

        id = intValueForKey("image_affirmation_id", -1);
        return String.format(Locale.US, "https://cdn.example/motivational_images/%d.jpeg",id);
    }

    public float imageAffirmationWidth() {
        return intValueForKey("image_width", -1);
    }

    /**
     * Each isAssociated check first calls hasAssociated, so the type is never null when it is
     * compared.
     */
    public boolean isAssociatedABloodGlucoseLog() {
        return hasAssociated() && mAssociatedType.equals("blood_glucose_log");
    }

    public boolean isAssociatedADiabetesFootCareCheckIn() {
        return hasAssociated() && mAssociatedType.equals("diabetes_foot_care_check_in");
    }

    public boolean isAssociatedAEPCOT() {
        return hasAssociated() && mAssociatedType.equals("epcot");
    }

    public boolean isAssociatedAGoalSetReview() {
        return hasAssociated() && mAssociatedType.equals("goal_set_review");
    }

    public boolean isAssociatedAMealLog() {
        if (!hasAssociated()) {
            return false;
        }

        return mAssociatedType.equals("meal");
    }

    public boolean isAssociatedAMealPhoto() {
        return hasAssociated() && mAssociatedType.equals("photo");
    }

    public boolean isAssociatedAMedicationDose() {
        return hasAssociated() && mAssociatedType.equals("medication_dose");
    }

    public boolean isAssociatedASDExercise() {
        return hasAssociated() && mAssociatedType.equals("sd_exercise");
    }

    public boolean isAssociatedASharedDocument() {
        return hasAssociated() && mAssociatedType.equals("shared_document");
    }

    public boolean isAssociatedASleepTrackingLog() {
        return hasAssociated() && mAssociatedType.equals("sleep_tracking_log");
    }

    public boolean isAssociatedAStoolTrackingLog() {
        return hasAssociated() && mAssociatedType.equals("stool_tracking_log");
    }

    public boolean isAssociatedAThoughtLog() {
        return hasAssociated() && mAssociatedType.equals("thought");
    }

    public boolean isAssociatedATriggeredLog() {
        return hasAssociated() && mAssociatedType.equals("triggered_log");
    }


    public boolean isAssociatedExchangeGrid() {
        if (!hasAssociated()) {
            return false;
        }

        return mAssociatedType.equals("exchange_grid");
    }

    public boolean isBefore(Comment comment) {
        return localtime().before(comment.localtime());
    }

    /**
     * A comment with owner -1 and a negative record id counts as a dummy, which is always treated
     * as from the caller and never as from the patient.
     */
    public boolean isDummy() {
        return mOwnerId == -1 && mRrid < 0;
    }

    public boolean isFromCaller() {
        if (isDummy()) {
            return true;
        }

        return booleanValueForKey("is_from_caller", false);
    }

    public boolean isFromPatient() {
        if (isDummy()) {
            return false;
        }

        return booleanValueForKey("from_patient", false);
    }

    /**
     * Logs the three values at debug level on every call.
     */
    public boolean isImageAffirmation() {
        int id = intValueForKey("image_affirmation_id", -1);
        int w = intValueForKey("image_width", -1);
        int h = intValueForKey("image_height", -1);
        Log.d("IMAGE_AFFIRMATION", String.format(Locale.US, "URL: %d w: %d h: %d", id, w, h));
        return id > 0 && w > 0 && h > 0;
    }

    public boolean isOnlyEmojis() {
        if (text() == null) return false;
        return EmojiManager.isOnlyEmojis(text());
    }

    /**
     * Known types are checked in order; any other non-empty type is resolved by
     * ModelType.fromAssocType, and null is returned when there is no association.
     */
    public ModelType modelTypeOfAssociated() {
        if (isAssociatedAMealLog()) {
            return ModelType.MEALS;
        } else if (isAssociatedAThoughtLog()) {
            return ModelType.ISOLATED_THOUGHTS;
        } else if (isAssociatedAMealPhoto()) {
            return ModelType.MEAL_PHOTOS;
        } else if (isAssociatedAEPCOT()) {
            return ModelType.EPCOTS;
        } else if (isAssociatedASDExercise()) {
            return ModelType.SD_EXERCISES;
        } else if (isAssociatedASleepTrackingLog()) {
            return ModelType.SLEEP_TRACKING_LOG;
        } else if (isAssociatedAStoolTrackingLog()) {
            return ModelType.STOOL_TRACKING_LOG;
        } else if (isAssociatedATriggeredLog()) {
            return ModelType.TRIGGERED_LOG;
        } else if (isAssociatedAGoalSetReview()) {
            return ModelType.GOAL_SET_REVIEWS;
        } else if (isAssociatedAMedicationDose()) {
            return ModelType.MEDICATION_DOSE;
        } else if (isAssociatedABloodGlucoseLog()) {
            return ModelType.BLOOD_GLUCOSE_LOG;
        } else if (hasAssociated()) {
            return ModelType.fromAssocType(mAssociatedType);
        } else {
            return null;
        }
    }

    /**
     * Decided by whether the key holds a value at all, not by what that value is.
     */
    public boolean replacesAnotherComment() {
        return valueForKey("replaces_comment_id") != null;
    }

    public int replacesCommentId() {
        return intValueForKey("replaces_comment_id", -1);
    }

    public void setImageAffirmationHeight(int height) {
        setValue("image_height", height);
    }

    public void setImageAffirmationId(int id) {
        setValue("image_affirmation_id", id);
    }

    public void setImageAffirmationWidth(int width) {
        setValue("image_width", width);
    }

    public void setText(String newText) {
        setValue("text", newText);
    }

    /**
     * Defaults to "" when no text is stored.
     */
    public String text() {
        return stringValueForKey("text", "");
    }
}
