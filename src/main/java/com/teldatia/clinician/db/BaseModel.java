/*
 * Maps rows of the rr_data SQLite table to in-memory models whose attributes live in a
 * string-keyed map stored as AES-encrypted JSON. Static query methods select rows with
 * FROM_RECORD_SQL, and createModel turns each cursor row into the subclass matching its data_type;
 * that constructor reads the fixed column order and decrypts the blob through fetchOrCreateDict,
 * using a key that saltedKey derives with PBKDF2 from the crypt key, a fixed suffix and the row's
 * own salt. Decrypted maps are shared through BaseModelDictionaryCache under a "type_id" key, and
 * saveToDB re-encrypts, writes with INSERT OR REPLACE and evicts that key. Models can be trimmed
 * to a subset of attributes, after which saveToDB refuses to write them. Comments, flags and
 * viewed state sit on top, with viewed state split between a per-type high-water mark in
 * SharedPreferences and a has_been_viewed attribute.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.FlaggedLog;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.type.TypeReference;
import org.joda.time.DateTime;

/**
 * Subclasses pass their ModelType up and change behaviour by overriding hooks such as newFromDB,
 * neverTrustCache, thoughts, shouldHighlightNonViewed and logEntryIconResources, whose base
 * versions return null, false, empty text, false and an empty list.
 */
public class BaseModel {
	
	private static final String TAG = "BaseModel";
	
	
	/**
	 * Each constant carries the int stored in the data_type column and the text stored as
	 * associated_data_type by records that point at it; one-argument constants get "?" instead.
	 * Values 0 to 48 follow declaration order, so for those a value equals its position in
	 * values(), which createModel relies on.
	 */
	public static enum ModelType{

        PIN_HASH(0),
        CREDENTIALS(1),
        PROFILE(2),
        PATIENTS(3),
        MEALS(4, "meal"),
        ISOLATED_THOUGHTS(5, "thought"),
        EDEQS(6),
        CIAS(7),
        GENERAL_NOTE(8),
        EPCOTS(9, "epcot"),
        MEAL_PHOTOS(10, "photo"),
        COMMENTS(11, "comment"),
        SD_EXERCISES(12, "sd_exercise"),
        GOAL_SET_REVIEWS(13, "goal_set_review"),
        DELETED_LOGS(14),
        MEAL_PLAN_CHANGE_SUMMARY(15),
        DIABETES_FOOT_CARE_CHECK_IN(16,"diabetes_foot_care_check_in"),
        STOOL_TRACKING_LOG(17, "stool_tracking_log"),
        BLOOD_GLUCOSE_LOG(18, "blood_glucose_log"),
        MEDICATION_DOSE(19, "medication_dose"),
        WATER_LOG(20, "water_log"),
        SLEEP_TRACKING_LOG(21, "sleep_tracking_log"),
        TRIGGERED_LOG(22, "triggered_log"),
        USED_SUBSTANCE_LOG(23, "used_substance_log"),
        DYSFUNCTIONAL_THOUGHT_LOG(24, "dysfunctional_thought_log"),
        REFUSAL_LOG(25, "refusal_log"),
        ANGER_LOG(26, "anger_log"),
        CRAVINGS_AND_URGES_LOG(27, "cravings_and_urges_log"),
        FIVE_MINUTE_LOG(28, "five_minute_log"),
        BEACON_MESSAGE(29, "beacon_message"),
        PLACES_TO_AVOID_REGION_EVENT(30, "places_to_avoid_region_event"),
        WHY_NEAR_OR_AT_PLACE_TO_AVOID(31, "why_near_or_at_place_to_avoid"),
        DAY_SCHEDULE_CHECKLIST(32, "day_schedule_checklist"),
        DAILY_HYGIENE_CHECKLIST(33, "daily_hygiene_checklist"),
        RELAPSE_WARNINGS_CHECK_IN(34, "relapse_warnings_check_in"),
        RP_DAILY_CHECK_IN(35, "rp_daily_checkin"),
        SUPPORT_MEETING_CHECK_IN(36, "support_meeting_checkin"),
        MOOD_AND_ACTIVITY_CHECK_IN(37, "mood_and_activity_checkin"),
        DAILY_SELF_CARE_CHECKLIST(38, "daily_self_care_checklist"),
        ANXIETY_EPISODE(39, "anxiety_episode_log"),
        ABSTINENT_OR_NOT_DAY_LOG(40, "abstinent_or_not_day_log"),
        SHARED_DOCUMENT(41, "shared_document"),
        EXPOSURE_PLAN(42, "exposure_plan"),
        EXPOSURE_LEARNINGS(43, "exposure_learnings"),
        FOOD_EXPOSURE(44, "arfid_food_exposure_log"),
        LISTENED_TO_MEDITATION(45, "listened_to_meditation"),
        MEDICAL_QUESTIONNAIRE(46, "medical_questionnaire"),
        DBT_DIARY_CARD(47, "dbt_diary_card"),
        COMPLETED_HOMEWORK_ASSIGNMENT(48, "completed_homework_assignment"),
        /**
         * Fallback returned by both lookups; its value 100 is not its position in values(), which
         * is 49.
         */
        UNKNOWN(100);
        /**
         * Besides linking associated records, this text is used by typeForAssociated, isFlagged
         * and viewedHighWaterMarkId.
         */
        private String assocType;
        private int value;
        
        private ModelType(int v) {
            value = v;
            assocType = "?";
        }
        
        private ModelType(int v, String a) {
            value = v;
            assocType = a;
        }
        
        public String assocType() {
            return assocType;
        }
        
        /**
         * Linear scan over every constant; any int without a match, such as 99, gives UNKNOWN
         * rather than an exception.
         */
        public static ModelType fromInt(int x) {
            for (ModelType t : values()) {
                if (t.value == x) {
                    return t;
                }
            }
            return ModelType.UNKNOWN;
        }
       
        /**
         * The argument must be non-null because equals is called on it. Exact assocType matches
         * win first; a type built without one can never match since "?" is checked the same way,
         * so passing "?" returns PIN_HASH, the first such constant.
         */
        public static ModelType fromAssocType(String x) {
            for (ModelType t : values()) {
                if (x.equals(t.assocType)) {
                    return t;
                }
            }
            // Two extra association names that no constant carries are folded into MEALS, so
            // records tagged "feeling" or "behavior" resolve to meals.
            if (x.equals("feeling")) {
                return MEALS;
            } else if (x.equals("behavior")) {
                return MEALS;
            } else {
                return ModelType.UNKNOWN;
            }
        }
        
        public int intValue() {
            return value;
        }
        
        /**
         * linkComments returns early for any type answering false here, so comments stored against
         * such a type are never loaded.
         */
        public boolean supportsComments() {
            switch (this) {
                case MEALS:
                case ISOLATED_THOUGHTS:
                case MEAL_PHOTOS:
                case SD_EXERCISES:
                case GOAL_SET_REVIEWS:
                case BLOOD_GLUCOSE_LOG:
                case MEDICATION_DOSE:
                case DIABETES_FOOT_CARE_CHECK_IN:
                case STOOL_TRACKING_LOG:
                case SLEEP_TRACKING_LOG:
                case TRIGGERED_LOG:
                case USED_SUBSTANCE_LOG:
                case DYSFUNCTIONAL_THOUGHT_LOG:
                case REFUSAL_LOG:
                case ANGER_LOG:
                case CRAVINGS_AND_URGES_LOG:
                case FIVE_MINUTE_LOG:
                case BEACON_MESSAGE:
                case PLACES_TO_AVOID_REGION_EVENT:
                case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                case DAY_SCHEDULE_CHECKLIST:
                case DAILY_HYGIENE_CHECKLIST:
                case RELAPSE_WARNINGS_CHECK_IN:
                case RP_DAILY_CHECK_IN:
                case SUPPORT_MEETING_CHECK_IN:
                case MOOD_AND_ACTIVITY_CHECK_IN:
                case DAILY_SELF_CARE_CHECKLIST:
                case ANXIETY_EPISODE:
                case SHARED_DOCUMENT:
                case EXPOSURE_PLAN:
                case EXPOSURE_LEARNINGS:
                case FOOD_EXPOSURE:
                case EPCOTS:
                case LISTENED_TO_MEDITATION:
                case DBT_DIARY_CARD:
                case COMPLETED_HOMEWORK_ASSIGNMENT:
                    return true;
                case UNKNOWN:
                case PIN_HASH:
                case CREDENTIALS:
                case PROFILE:
                case PATIENTS:
                case EDEQS:
                case CIAS:
                case GENERAL_NOTE:
                case COMMENTS:
                case DELETED_LOGS:
                case MEAL_PLAN_CHANGE_SUMMARY:
                case WATER_LOG:
                case ABSTINENT_OR_NOT_DAY_LOG:
                case MEDICAL_QUESTIONNAIRE:
                    return false;
            };
            return false;
        }
        
        // As enum is based on int, we can use the decimal format
        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }
    
    /**
     * Once true, saveToDB refuses to write this instance; setHasBeenViewedAndSave then saves a
     * freshly loaded copy instead.
     */
    protected boolean mTrimmed;
    /**
     * Set together with mTrimmed by removeAttributesToSaveMemory, and additionally by
     * trimToAttributeSet.
     */
    protected boolean mIsTrimmed;
    
	/**
	 * Holds the decrypted attributes; loaders copy into it with putAll, so it is a separate map
	 * from the one kept in BaseModelDictionaryCache, and saveToDB serialises it through
	 * getMapHelper().getJSON().
	 */
	protected HashMap<String, Object> mDict;
    protected DB mDb;
    /**
     * Together with mType this forms the row key used by reloadData, the delete helpers,
     * identifier() and the dictionary cache key.
     */
    protected int mRrid;
    protected ModelType mType;
    protected int mOwnerId;
    /**
     * Parsed from text in "yyyy-MM-dd'T'HH:mm:ss"; stays null when the stored text is six
     * characters or fewer, including the empty string saveToDB writes for a null value.
     */
    protected Date mLocaltime;
    /**
     * Kept as raw "yyyy-MM-dd" text and only parsed on demand by date(); the same six-character
     * rule applies when loading.
     */
    protected String mDate;
    /**
     * Copied from the sync_data_md5 column on load and reset to an empty string on every save.
     */
    protected String mSyncDataMD5 = "";
    /**
     * Per-record salt for key derivation: sixteen random bytes for a new model, replaced by the
     * stored blob on load. Data can only be decrypted with the salt it was saved with, which is
     * why saveToDB writes both in one row.
     */
    protected byte[] mSalt;
    /**
     * Read as -1 if the column cannot be read as an int; the feed and log queries keep only rows
     * with associated_id <= 0.
     */
    protected int mAssociatedId;
    protected String mAssociatedType;
    /**
     * When null, fetchOrCreateDict cannot decrypt and can only return a map already in the cache.
     */
    protected String mCryptKey;
    
    /**
     * Null until linkComments runs; comments() hides this by returning a new empty list, but
     * mergeComments reads it directly.
     */
    protected ArrayList<Comment> mComments;
    
  	/**
  	 * Built on the first call to identifier() and reused afterwards.
  	 */
  	private BaseModelIdentifier mIdentifier;
  	/**
  	 * Created on the first call to getMapHelper() over dict().
  	 */
  	private MapHelper mMapHelper;
    
    /**
     * Every query built on this must keep this column order, because the cursor constructor reads
     * by position (0 id, 1 data_type, 2 owner_id, up to 9 associated_id) and createModel reads the
     * type from column 1. Callers append their conditions directly after WHERE.
     */
    protected static String FROM_RECORD_SQL =
    	    "SELECT id, data_type, owner_id, date, localtime, salt, sync_data_md5, " +
    	    "encrypted_data, associated_data_type, associated_id FROM rr_data WHERE ";
    
    protected static String FROM_BASE_MODEL_ID_SQL =
    	    "SELECT id, data_type FROM rr_data WHERE ";
    
    /**
     * Returns one page of top-level entries for several owners at once, newest local time first,
     * with paging done in SQL through LIMIT and OFFSET.
     */
    public static ArrayList<BaseModel> activityFeedEntries(ArrayList<Integer> ownerIds,
                                                           ArrayList<ModelType> types,
                                                           DB db, int limit, int offset,
                                                           Set<String> sa,
                                                           String key) {
    
        ArrayList<BaseModel> result = new ArrayList<BaseModel>();
     
        // An empty list would make multiDatatypeQuery produce "()", which is not valid SQL, so the
        // method returns an empty result instead.
        if(types.isEmpty()){
        	return result;
        }
        
        // Owner ids are joined into the SQL text as a comma list, while data types, limit and
        // offset are bound as parameters in that order.
        String query = String.format(Locale.US, "%s " + multiDatatypeQuery(types.size()) + 
                " and owner_id in (%s) and associated_id <= 0 ORDER BY localtime DESC LIMIT ? OFFSET ?",
                BaseModel.FROM_RECORD_SQL, TextUtils.join(",", ownerIds));
        
        // Layout: one slot per type, then limit, then offset. For example, types [MEALS, COMMENTS]
        // with limit 20 and offset 40 give ["4", "11", "20", "40"], since ModelType.toString
        // yields the decimal value.
        String[] params = new String[types.size() + 2];
        int i = 0;
        for (; i < types.size(); i++) {
            params[i] = types.get(i).toString();
        }
        params[i] = Integer.toString(limit);
        params[i + 1] = Integer.toString(offset);
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        while (cursor.moveToNext()) {
            // createModel yields null for types it does not build and for some comments, so those
            // rows are skipped and a page can hold fewer entries than limit.
            BaseModel bm = createModel(cursor, db, sa, key);
            if (bm != null) {
                result.add(bm);
            }
        }
        cursor.close();
        return result;
    }
    
    @Nullable
    private static BaseModel createModel(Cursor cursor, DB db, Set<String> sa, String key) {
        BaseModel bm;
        // Looks the type up by position in values(), which agrees with the stored int for every
        // constant declared before UNKNOWN.
        ModelType type = ModelType.values()[cursor.getInt(1)];
        switch (type) {
            case MEALS:
                bm = new Meal(cursor, db, key);
                // A null sa leaves the meal untrimmed, as trimToAttributeSet returns early on
                // null.
                bm.trimToAttributeSet(sa);
                break;
            case ISOLATED_THOUGHTS:
                bm = new IsolatedThought(cursor, db, key);
                break;
            case MEAL_PHOTOS:
                bm = new MealPhoto(cursor, db, key);
                break;
            case SD_EXERCISES:
                bm = new SDExercise(cursor, db, key);
                break;
            case MEAL_PLAN_CHANGE_SUMMARY:
                bm = new MealPlanChangeSummary(cursor, db, key);
                break;
            case GOAL_SET_REVIEWS:
                bm = new GoalSetReview(cursor, db, key);
                break;
            case BLOOD_GLUCOSE_LOG:
                bm = new BloodGlucoseLog(cursor, db, key);
                break;
            case MEDICATION_DOSE:
                bm = new MedicationDose(cursor, db, key);
                break;
            case DIABETES_FOOT_CARE_CHECK_IN:
                bm = new DiabetesFootCareCheckIn(cursor, db, key);
                break;
            case STOOL_TRACKING_LOG:
                bm = new StoolTrackingLog(cursor, db, key);
                break;
            case SLEEP_TRACKING_LOG:
                bm = new SleepTrackingLog(cursor, db, key);
                break;
            case TRIGGERED_LOG:
                bm = new TriggeredLog(cursor, db, key);
                break;
            case USED_SUBSTANCE_LOG:
                bm = new UsedSubstanceLog(cursor, db, key);
                break;
            case DYSFUNCTIONAL_THOUGHT_LOG:
                bm = new DysfunctionalThoughtLog(cursor, db, key);
                break;
            case REFUSAL_LOG:
                bm = new RefusalLog(cursor, db, key);
                break;
            case ANGER_LOG:
                bm = new AngerLog(cursor, db, key);
                break;
            case CRAVINGS_AND_URGES_LOG:
                bm = new CravingsAndUrgesLog(cursor, db, key);
                break;
            case FIVE_MINUTE_LOG:
                bm = new FiveMinuteLog(cursor, db, key);
                break;
            case BEACON_MESSAGE:
                bm = new BeaconMessage(cursor, db, key);
                break;
            case PLACES_TO_AVOID_REGION_EVENT:
                bm = new PlacesToAvoidRegionEvent(cursor, db, key);
                break;
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                bm = new WhyNearOrAtPlaceToAvoid(cursor, db, key);
                break;
            case DAY_SCHEDULE_CHECKLIST:
                bm = new DayScheduleChecklist(cursor, db, key);
                break;
            case DAILY_HYGIENE_CHECKLIST:
                bm = new DailyHygieneChecklist(cursor, db, key);
                break;
            case RELAPSE_WARNINGS_CHECK_IN:
                bm = new RelapseWarningsCheckIn(cursor, db, key);
                break;
            case RP_DAILY_CHECK_IN:
                bm = new RpDailyCheckIn(cursor, db, key);
                break;
            case SUPPORT_MEETING_CHECK_IN:
                bm = new SupportMeetingCheckIn(cursor, db, key);
                break;
            case MOOD_AND_ACTIVITY_CHECK_IN:
                bm = new MoodAndActivityCheckIn(cursor, db, key);
                break;
            case DAILY_SELF_CARE_CHECKLIST:
                bm = new DailySelfCareChecklist(cursor, db, key);
                break;
            case ANXIETY_EPISODE:
                bm = new AnxietyEpisodeLog(cursor, db, key);
                break;
            case ABSTINENT_OR_NOT_DAY_LOG:
                bm = new AbstinentOrNotDayLog(cursor, db, key);
                break;
            case SHARED_DOCUMENT:
                bm = new SharedDocument(cursor, db, key);
                break;
            case EXPOSURE_PLAN:
                bm = new ExposurePlan(cursor, db, key);
                break;
            case EXPOSURE_LEARNINGS:
                bm = new ExposureLearnings(cursor, db, key);
                break;
            case EPCOTS:
                bm = new EPCOT(cursor, db, key);
                break;
            case FOOD_EXPOSURE:
                bm = new FoodExposureLog(cursor, db, key);
                break;
            case LISTENED_TO_MEDITATION:
                bm = new ListenedToMeditation(cursor, db, key);
                break;
            case MEDICAL_QUESTIONNAIRE:
                bm = new MedicalQuestionnaire(cursor, db, key);
                break;
            case DBT_DIARY_CARD:
                bm = new DbtDiaryCard(cursor, db, key);
                break;
            case WATER_LOG:
                bm = new WaterLog(cursor, db, key);
                break;
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                bm = new CompletedHomeworkAssignment(cursor, db, key);
                break;
            case COMMENTS:
                Comment tempComment = new Comment(cursor, db, key);
                // A comment from the caller, or one that replaces another comment, is not returned
                // as a standalone entry and yields null.
                if(tempComment.isFromCaller() || tempComment.replacesAnotherComment()){
                    bm = null;
                }
                else{
                    bm = tempComment;
                }
                break;
            default:
                bm = null;
        }
        return bm;
    }

    @Nullable
    public static BaseModel createTemplateModel(ModelType type, int rrId, int ownerId, DB db, String key, Date date) {
        BaseModel bm;
        switch (type) {
            case MEALS:
                bm = new Meal(db, key, rrId, ownerId, date);
                break;
            case ISOLATED_THOUGHTS:
                bm = new IsolatedThought(db, key, rrId, ownerId, date);
                break;
            case MEAL_PHOTOS:
                bm = new MealPhoto(db, key, rrId, ownerId, date);
                break;
            case SD_EXERCISES:
                bm = new SDExercise(db, key, rrId, ownerId, date);
                break;
            case MEAL_PLAN_CHANGE_SUMMARY:
                bm = new MealPlanChangeSummary(db, key, rrId, ownerId, date);
                break;
            case GOAL_SET_REVIEWS:
                bm = new GoalSetReview(db, key, rrId, ownerId, date);
                break;
            case BLOOD_GLUCOSE_LOG:
                bm = new BloodGlucoseLog(db, key, rrId, ownerId, date);
                break;
            case MEDICATION_DOSE:
                bm = new MedicationDose(db, key, rrId, ownerId, date);
                break;
            case DIABETES_FOOT_CARE_CHECK_IN:
                bm = new DiabetesFootCareCheckIn(db, key, rrId, ownerId, date);
                break;
            case STOOL_TRACKING_LOG:
                bm = new StoolTrackingLog(db, key, rrId, ownerId, date);
                break;
            case SLEEP_TRACKING_LOG:
                bm = new SleepTrackingLog(db, key, rrId, ownerId, date);
                break;
            case TRIGGERED_LOG:
                bm = new TriggeredLog(db, key, rrId, ownerId, date);
                break;
            case USED_SUBSTANCE_LOG:
                bm = new UsedSubstanceLog(db, key, rrId, ownerId, date);
                break;
            case DYSFUNCTIONAL_THOUGHT_LOG:
                bm = new DysfunctionalThoughtLog(db, key, rrId, ownerId, date);
                break;
            case REFUSAL_LOG:
                bm = new RefusalLog(db, key, rrId, ownerId, date);
                break;
            case ANGER_LOG:
                bm = new AngerLog(db, key, rrId, ownerId, date);
                break;
            case CRAVINGS_AND_URGES_LOG:
                bm = new CravingsAndUrgesLog(db, key, rrId, ownerId, date);
                break;
            case FIVE_MINUTE_LOG:
                bm = new FiveMinuteLog(db, key, rrId, ownerId, date);
                break;
            case BEACON_MESSAGE:
                bm = new BeaconMessage(db, key, rrId, ownerId, date);
                break;
            case PLACES_TO_AVOID_REGION_EVENT:
                bm = new PlacesToAvoidRegionEvent(db, key, rrId, ownerId,date);
                break;
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                bm = new WhyNearOrAtPlaceToAvoid(db, key, rrId, ownerId, date);
                break;
            case DAY_SCHEDULE_CHECKLIST:
                bm = new DayScheduleChecklist(db, key, rrId, ownerId, date);
                break;
            case DAILY_HYGIENE_CHECKLIST:
                bm = new DailyHygieneChecklist(db, key, rrId, ownerId, date);
                break;
            case RELAPSE_WARNINGS_CHECK_IN:
                bm = new RelapseWarningsCheckIn(db, key, rrId, ownerId, date);
                break;
            case RP_DAILY_CHECK_IN:
                bm = new RpDailyCheckIn(db, key, rrId, ownerId, date);
                break;
            case SUPPORT_MEETING_CHECK_IN:
                bm = new SupportMeetingCheckIn(db, key, rrId, ownerId, date);
                break;
            case MOOD_AND_ACTIVITY_CHECK_IN:
                bm = new MoodAndActivityCheckIn(db, key, rrId, ownerId, date);
                break;
            case DAILY_SELF_CARE_CHECKLIST:
                bm = new DailySelfCareChecklist(db, key, rrId, ownerId, date);
                break;
            case ANXIETY_EPISODE:
                bm = new AnxietyEpisodeLog(db, key, rrId, ownerId, date);
                break;
            case ABSTINENT_OR_NOT_DAY_LOG:
                bm = new AbstinentOrNotDayLog(db, key, rrId, ownerId, date);
                break;
            case SHARED_DOCUMENT:
                bm = new SharedDocument(db, key, rrId, ownerId, date);
                break;
            case EXPOSURE_PLAN:
                bm = new ExposurePlan(db, key, rrId, ownerId, date);
                break;
            case EXPOSURE_LEARNINGS:
                bm = new ExposureLearnings(db, key, rrId, ownerId, date);
                break;
            case EPCOTS:
                bm = new EPCOT(db, key, rrId, ownerId, date);
                break;
            case FOOD_EXPOSURE:
                bm = new FoodExposureLog(db, key, rrId, ownerId, date);
                break;
            case LISTENED_TO_MEDITATION:
                bm = new ListenedToMeditation(db, key, rrId, ownerId, date);
                break;
            case MEDICAL_QUESTIONNAIRE:
                bm = new MedicalQuestionnaire(db, key, rrId, ownerId, date);
                break;
            case DBT_DIARY_CARD:
                bm = new DbtDiaryCard(db, key, rrId, ownerId, date);
                break;
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                bm = new CompletedHomeworkAssignment(db, key, rrId, ownerId, date);
                break;
            default:
                bm = null;
        }
        if (bm != null) {
            // Sets the owner again after construction, so the result always carries ownerId
            // whatever the subclass constructor stored.
            bm.mOwnerId = ownerId;
        }
        return bm;
    }
    
    /**
     * Uses the provider's default settings for the plain "AES" transformation, which must match
     * encrypt. Any failure, for example a wrong key from a mismatched salt, prints the trace and
     * returns null, which fetchOrCreateDict reports as a decryption failure.
     */
    private static byte[] decrypt(byte[] saltedKey, byte[] encrypted) {
        try {
            SecretKeySpec key = new SecretKeySpec(saltedKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(encrypted);
        } catch (Exception x) {
            x.printStackTrace();
            return null;
        }
    }
    
    /**
     * Removes the row matching both id and type, and reports true when at least one row was
     * deleted.
     */
    public static boolean deleteWithId(int aRrid, ModelType aType, DB db)
    {
        boolean result = false;
        String query = "DELETE FROM rr_data WHERE id = ? and data_type = ?";
        SQLiteStatement stm = db.getWritableDatabase().compileStatement(query);
        stm.bindLong(1, aRrid);
        stm.bindLong(2, aType.intValue());
        
        if (stm.executeUpdateDelete() > 0)
        	result = true;
        
        return result;
    }
    
    /**
     * Same delete keyed by an identifier's id and type, but it reports nothing back.
     */
    public static void deleteWithIdentifier(BaseModelIdentifier identifier, DB db) {
        SQLiteStatement stm = db.getWritableDatabase().compileStatement(
                "DELETE FROM rr_data WHERE id = ? AND data_type = ?");
        stm.bindLong(1, identifier.rrId());
        stm.bindLong(2, identifier.dataType());
        stm.execute();
    }
    
	/**
	 * Removes every row of one type belonging to an owner, for example all meals of patient 7.
	 */
	public static void deleteWithOwnerId(int oid, ModelType aType, DB db)
    {
        String query = "DELETE FROM rr_data WHERE owner_id = ? and data_type = ?";
        SQLiteStatement stm = db.getWritableDatabase().compileStatement(query);
        stm.bindLong(1, oid);
        stm.bindLong(2, aType.intValue());
        stm.execute();
    }
    
    /**
     * Mirror of decrypt. On failure it returns an empty array instead of null, so saveToDB goes on
     * and stores an empty blob.
     */
    private static byte[] encrypt(byte[] saltedKey, byte[] json) {
        try {
            SecretKeySpec key = new SecretKeySpec(saltedKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(json);
        } catch (Exception x) {
            x.printStackTrace();
            return new byte[0];
        }
    }
    
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> fetchOrCreateDict(byte[] eData) {
        
        HashMap<String, Object> result = null;
        
        // On a cache hit the cached map itself is returned; callers copy it into mDict rather than
        // keeping it.
        result = BaseModelDictionaryCache.getCache().get(getDictCacheKey());
        
        // A subclass returning true from neverTrustCache forces decryption even on a hit, and the
        // fresh map overwrites the cached one.
        if (result == null || neverTrustCache()) {
            // Without a key nothing can be decrypted, so this returns the cached map, or null on a
            // miss.
            if (mCryptKey == null) {
                return result;
            }
            // The AES key comes from PBKDF2 over the crypt key and the salt, so a salt that
            // differs from the one used at save time gives a null here.
            byte[] jsonData = decrypt(saltedKey(), eData);
            if (jsonData == null) {
                LogWrapper.e(TAG, "Decryption failed");
                RRAnalytics.event("BaseModel", "fetchOrCreateDict", "DecryptionFailed", "kik209sk");
                return null;
            }
            String json = null;
            try {
                json = new String(jsonData, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                LogWrapper.e(TAG, "Failed to encode jsonData", e1);
                return null;
            }
            
            // An empty decrypted string counts as a record with no attributes rather than as a
            // parse error.
            if (json.isEmpty()) {
                result = new HashMap<String, Object>();
            } else {
                try {
					result = SAMapper.objectMapperInstance().readValue(json, new TypeReference<HashMap<String, Object>>() {});
				} catch (IOException e) {
					LogWrapper.e(TAG, "Failed to build dictionary from json string", e);
					return null;
				}
            }
            
            // Stores only successfully parsed maps; every failure path above returns before
            // reaching this, so the cache never holds a failed result.
            BaseModelDictionaryCache.getCache().put(getDictCacheKey(), result);
        }
        return result;
    }
    
    /**
     * Returns the earliest local time among the patient's rows of the given types, or null. It
     * works by ordering the stored text, which sorts in date order because the format runs from
     * year down to second.
     */
    public static Date firstDateLoggedForPatient(int ownerId, DB db, List<ModelType> types) {
        // One "?" per type, followed by the owner id, matching the order of args below.
        String query = String.format(Locale.US, "SELECT localtime FROM rr_data WHERE data_type IN (" +
            TextUtils.join(",", Collections.nCopies(types.size(), "?")) +
            ") AND owner_id = ? ORDER BY localtime " + "ASC LIMIT 1");
        String args[] = new String[types.size() + 1];
        int i = 0;
        for (; i < types.size(); i++) {
            args[i] = String.valueOf(types.get(i).intValue());
        }
        args[i] = String.valueOf(ownerId);
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, args);
        
        Date localtime = null;
        while (cursor.moveToNext()) {
            String s = cursor.getString(0);
            // A row saved with an empty localtime sorts before every real value, so if one exists
            // it is the one picked, it fails this length check, and the result is null.
            if (s != null && s.length() > 6) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                try {
                    localtime = sdf.parse(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return localtime;
    }
    
    /**
     * Data types treated as log entries by patientAllLogEntries. The list includes COMMENTS,
     * MEAL_PLAN_CHANGE_SUMMARY and WATER_LOG, but leaves out DIABETES_FOOT_CARE_CHECK_IN,
     * ABSTINENT_OR_NOT_DAY_LOG, EXPOSURE_PLAN and EXPOSURE_LEARNINGS, even though createModel
     * builds them.
     */
    public static ArrayList<ModelType> getAllLogModelTypes() {
        ArrayList<ModelType> list = new ArrayList<ModelType>();
        list.add(ModelType.MEALS);
        list.add(ModelType.ISOLATED_THOUGHTS);
        list.add(ModelType.EPCOTS);
        list.add(ModelType.MEAL_PHOTOS);
        list.add(ModelType.SD_EXERCISES);
        list.add(ModelType.COMMENTS);
        list.add(ModelType.GOAL_SET_REVIEWS);
        list.add(ModelType.MEAL_PLAN_CHANGE_SUMMARY);
        list.add(ModelType.BLOOD_GLUCOSE_LOG);
        list.add(ModelType.MEDICATION_DOSE);
        list.add(ModelType.STOOL_TRACKING_LOG);
        list.add(ModelType.WATER_LOG);
        list.add(ModelType.SLEEP_TRACKING_LOG);
        list.add(ModelType.TRIGGERED_LOG);
        list.add(ModelType.USED_SUBSTANCE_LOG);
        list.add(ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        list.add(ModelType.REFUSAL_LOG);
        list.add(ModelType.ANGER_LOG);
        list.add(ModelType.CRAVINGS_AND_URGES_LOG);
        list.add(ModelType.FIVE_MINUTE_LOG);
        list.add(ModelType.BEACON_MESSAGE);
        list.add(ModelType.PLACES_TO_AVOID_REGION_EVENT);
        list.add(ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
        list.add(ModelType.DAY_SCHEDULE_CHECKLIST);
        list.add(ModelType.DAILY_HYGIENE_CHECKLIST);
        list.add(ModelType.RELAPSE_WARNINGS_CHECK_IN);
        list.add(ModelType.RP_DAILY_CHECK_IN);
        list.add(ModelType.SUPPORT_MEETING_CHECK_IN);
        list.add(ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        list.add(ModelType.DAILY_SELF_CARE_CHECKLIST);
        list.add(ModelType.ANXIETY_EPISODE);
        list.add(ModelType.SHARED_DOCUMENT);
        list.add(ModelType.FOOD_EXPOSURE);
        list.add(ModelType.LISTENED_TO_MEDITATION);
        list.add(ModelType.MEDICAL_QUESTIONNAIRE);
        list.add(ModelType.DBT_DIARY_CARD);
        list.add(ModelType.COMPLETED_HOMEWORK_ASSIGNMENT);
        return list;
    }
	
    /**
     * A missing key reads as 0, so before any mark is stored for this type and owner, no record
     * counts as viewed through the mark.
     */
    private static int getViewedHighWaterMark(ModelType type, int ownerId, SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(viewedHighWaterMarkId(type, ownerId), 0);
    }
    
    
    /**
     * True only when the row exists and its localtime parses; a row saved with an empty localtime
     * reports false.
     */
    public static boolean hasRecordWithTypeAndId(ModelType aType, int id, DB db) {
        String format = "SELECT localtime FROM rr_data where data_type = %d and id = %d LIMIT 1";
        String query = String.format(Locale.US, format, aType.intValue(), id);
        
        SQLiteDatabase dbm = db.getReadableDatabase();
        Cursor cursor = dbm.rawQuery(query, null);
        
        boolean status = false;
        
        while (cursor.moveToNext()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            
            String localtimeText = cursor.getString(0);
            
            if (localtimeText != null && localtimeText.length() > 6) {
                try {
                    Date d = formatter.parse(localtimeText);
                    if (d != null) {
                        status = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return status;
    }
    
    /**
     * Returns the highest id of that type for the patient, or 0 when there is none, since the loop
     * only runs for the single row LIMIT 1 allows.
     */
    public static int latestIdByTypeForPatientId(DB db, int patientId,
            ModelType type) {
        String query = String
                .format(Locale.US,
                        "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                        type.intValue(), patientId);
        
        SQLiteDatabase dbm = db.getReadableDatabase();
        Cursor cursor = dbm.rawQuery(query, null);
        
        int result = 0;
        while (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        
        cursor.close();
        return result;
    }
    
    /**
     * Newest records of a single type for one patient, limited in SQL. Unlike the multi-type
     * overload, it neither excludes associated rows nor drops nulls.
     */
    @SuppressWarnings("unchecked")
    public static <BM extends BaseModel> ArrayList<BM> latestModelsForPatient(int patientId,
                                                                              ModelType type,
                                                                              int limit,
                                                                              Set<String> sa,
                                                                              DB db,
                                                                              String key) {
        ArrayList<BM> result = new ArrayList<BM>();
        String query = String.format(Locale.US,
            "%s owner_id = ? AND data_type = %d ORDER BY localtime DESC limit %d",
            FROM_RECORD_SQL, type.intValue(), limit);
        
        String[] params =
            {
                Integer.toString(patientId)
            };
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        while (cursor.moveToNext()) {
            // The result of createModel is added as is, so a row whose type createModel does not
            // build, or a filtered comment, shows up as a null element.
            result.add((BM) createModel(cursor, db, sa, key));
            
        }
        cursor.close();
        
        return result;
    }
    
    /**
     * Loads one top-level record by id and type, or returns null when none matches or createModel
     * yields null. sa is null, so meals come back untrimmed and can be saved.
     */
    @SuppressWarnings("unchecked")
	public static <BM extends BaseModel> BM loadById(BaseModelIdentifier id, DB db, String key) {
        String query = String.format(Locale.US,
            "%s id = ? AND data_type = ? and associated_id <= 0 ORDER BY localtime DESC", FROM_RECORD_SQL);
        
        String[] params =
            {
                String.valueOf(id.rrId()), String.valueOf(id.dataType())
            };
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        
        BM bm = null;
        // If several rows matched, the last one read wins, which is the one with the oldest local
        // time under the DESC order.
        while (cursor.moveToNext()) {
            bm = (BM) createModel(cursor, db, null, key);
            
        }
        cursor.close();
        return bm;
    }
    
    /**
     * Loads several records in one query and returns them by descending local time, not in the
     * order of ids; entries for which createModel yields null are dropped.
     */
    @SuppressWarnings("unchecked")
	public static <BM extends BaseModel> ArrayList<BM> loadByIds(List<BaseModelIdentifier> ids,
                                                                 DB db,
                                                                 Set<String> sa,
                                                                 String key) {
        ArrayList<BM> result = new ArrayList<BM>();
        List<String> whereClauses = new ArrayList<String>();
        for (BaseModelIdentifier bmi : ids) {
            // Each identifier becomes a "(id = N AND data_type = T)" group written into the SQL
            // text; for example, id 12 of MEALS gives "(id = 12 AND data_type = 4)".
            whereClauses.add("(id = " + bmi.rrId() + " AND data_type = " + bmi.dataType() + ")");
        }
        String whereClause = TextUtils.join(" OR ", whereClauses);
        String query = String.format(Locale.US,
            "%s %s and associated_id <= 0 ORDER BY localtime DESC", FROM_RECORD_SQL,
            whereClause);
        
        String[] params = {};
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        
        while (cursor.moveToNext()) {
            BM bm = (BM) createModel(cursor, db, sa, key);
            if(bm != null){
                result.add(bm);
            }
        }
        cursor.close();
        return result;
    }
    
    /**
     * Page of a patient's meals and structured exercises, newest first, with every value formatted
     * straight into the SQL. It builds the two subclasses itself instead of calling createModel,
     * and associated rows are not excluded.
     */
    public static ArrayList<BaseModel> mealsAndSDExerciseForPatient(int ownerId,
                                                                    DB db,
                                                                    int limit,
                                                                    int offset,
                                                                    Set<String> sa,
                                                                    String key) {
        ArrayList<BaseModel> result = new ArrayList<BaseModel>();
        
        String query = String
                .format(Locale.US,
                        "%s (data_type = %d or data_type = %d) and owner_id = %d "
                        + "ORDER BY localtime DESC LIMIT %d OFFSET %d",
                        BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEALS.intValue(),
                        BaseModel.ModelType.SD_EXERCISES.intValue(), ownerId, limit,
                        offset);
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        
        while (cursor.moveToNext()) {
            
            int dataTypeValue = cursor.getInt(1);
            
            // Meals are trimmed to sa like in createModel; exercises keep all attributes, and rows
            // of any other type are skipped.
            if (dataTypeValue == BaseModel.ModelType.MEALS.intValue()) {
                BaseModel m = new Meal(cursor, db, key);
                m.trimToAttributeSet(sa);
                result.add(m);
            } else if (dataTypeValue == BaseModel.ModelType.SD_EXERCISES.intValue()) {
                BaseModel m = new SDExercise(cursor, db, key);
                result.add(m);
            }
            
        }
        cursor.close();
        return result;
    }
    
    // Returns a page of a patient's meals and thoughts.
    public static ArrayList<BaseModel> mealsAndThoughtsForPatient(int ownerId,
                                                                  DB db,
                                                                  int limit,
                                                                  int offset,
                                                                  Set<String> sa,
                                                                  String key) {
        // Goes through createModel, so the same rules apply: only meals are trimmed and null
        // results are skipped. Associated rows are not filtered out here.
        ArrayList<BaseModel> result = new ArrayList<BaseModel>();
        
        String query = String.format(Locale.US,
            "%s (data_type = ? or data_type = ?) and owner_id = ? " + "ORDER BY localtime DESC LIMIT ? OFFSET ?",
            BaseModel.FROM_RECORD_SQL);
        
        String[] params = {BaseModel.ModelType.MEALS.toString(),
            BaseModel.ModelType.ISOLATED_THOUGHTS.toString(), Integer.toString(ownerId),
            Integer.toString(limit), Integer.toString(offset)};
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        
        while (cursor.moveToNext()) {
            BaseModel bm = createModel(cursor, db, sa, key);
            if (bm != null) {
                result.add(bm);
            }
        }
        cursor.close();
        return result;
    }
     
    /**
     * Records of one type whose date text lies between the two dates, both ends inclusive. Dates
     * are compared as "yyyy-MM-dd" text, which orders like the dates themselves, and rows stored
     * with an empty date fall before every start.
     */
    @SuppressWarnings("unchecked")
	public static <BM extends BaseModel> ArrayList<BM> modelsForPatient(int ownerId,
            Date startDate, Date endDate, Set<String> sa, ModelType type, DB db,
            String key) {
        ArrayList<BM> result = new ArrayList<BM>();
        
        String query = String.format(Locale.US,
                "%s owner_id = %d and data_type = %d and date >= ? and date <= ? ORDER BY localtime DESC",
                FROM_RECORD_SQL, ownerId, type.intValue());
        
        // Joda DateTime formats in the default time zone, so each bound is the calendar day of the
        // given instant in that zone; equal start and end select that one day.
        DateTime start = new DateTime(startDate);
        DateTime stop = new DateTime(endDate);
        
        String[] params = { start.toString("yyyy-MM-dd"),
                stop.toString("yyyy-MM-dd"), };
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        while (cursor.moveToNext()) {
            // Null results from createModel are added as elements, as in the single-type
            // latestModelsForPatient.
            result.add((BM) createModel(cursor, db, sa, key));
        }
        cursor.close();
        
        return result;
    }
 
    /**
     * Records of one type stored with exactly the calendar day of date, newest local time first;
     * null results from createModel are kept as elements.
     */
    @SuppressWarnings("unchecked")
	public static <BM extends BaseModel> ArrayList<BM> modelsOnDateForPatient(int ownerId,
            Date date, Set<String> sa, ModelType type, DB db, String key) {
        ArrayList<BM> result = new ArrayList<BM>();
        
        String query = String
                .format(Locale.US,
                        "%s owner_id = ? AND data_type = %d AND date = ? ORDER BY localtime DESC",
                        FROM_RECORD_SQL, type.intValue());
        DateTime today = new DateTime(date);
        String[] params = {
                Integer.toString(ownerId), today.toString("yyyy-MM-dd") };
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        while (cursor.moveToNext()) {
            result.add((BM) createModel(cursor, db, sa, key));
        }
        cursor.close();
        
        return result;
    }
    
    // Returns a page of a patient's models of the given data types.
    public static ArrayList<BaseModel> modelsforPatient(int ownerId,
            DB db, int limit, int offset, Set<String> sa, String key,
            List<ModelType> types) {
        // Same query and parameter layout as patientLogEntries, with the types passed as any List
        // instead of an ArrayList.
        ArrayList<BaseModel> result = new ArrayList<BaseModel>();
        
        String query = String.format(Locale.US, "%s " + multiDatatypeQuery(types.size()) + 
                " and owner_id = ? and associated_id <= 0 ORDER BY localtime DESC LIMIT ? OFFSET ?",
                BaseModel.FROM_RECORD_SQL);
        
        String[] params = new String[types.size() + 3];
        int i = 0;
        for (; i < types.size(); i++) {
            params[i] = types.get(i).toString();
        }
        params[i] = Integer.toString(ownerId);
        params[i + 1] = Integer.toString(limit);
        params[i + 2] = Integer.toString(offset);
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        
        while (cursor.moveToNext()) {
            BaseModel bm = createModel(cursor, db, sa, key);
            if (bm != null) {
                result.add(bm);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Builds one "data_type = ?" clause per type joined with "or". For 1 type it returns the bare
     * clause; for 3 it returns "(data_type = ? or data_type = ? or data_type = ?)". The
     * parentheses make the "and owner_id" condition that callers append apply to every
     * alternative, not only to the last one.
     */
    private static String multiDatatypeQuery(int countOfDataTypes) {
        String query = TextUtils.join(" or ", Collections.nCopies(countOfDataTypes, "data_type = ?"));
        return countOfDataTypes == 1 ? query : "(" + query + ")";
    }
    
    // Returns a page of all log entries for a patient.
    public static ArrayList<BaseModel> patientAllLogEntries(int ownerId,
                                                            DB db,
                                                            int limit,
                                                            int offset,
                                                            Set<String> sa,
                                                            String key) {
        // Uses the fixed list from getAllLogModelTypes, so changing that list changes what this
        // feed shows.
        return patientLogEntries(ownerId, getAllLogModelTypes(), db, limit, offset, sa, key);
    }
    
    // Returns a page of a patient's log entries of the given data types.
    public static ArrayList<BaseModel> patientLogEntries(int ownerId,
                                                         ArrayList<ModelType> modelTypes,
                                                         DB db,
                                                         int limit,
                                                         int offset,
                                                         Set<String> sa,
                                                         String key) {
        // The parameter layout is the types, then owner id, then limit and offset, matching the
        // placeholders in that order.
        ArrayList<BaseModel> result = new ArrayList<BaseModel>();
        
        String query = String.format(Locale.US, "%s " + multiDatatypeQuery(modelTypes.size())
                + " and owner_id = ? and associated_id <= 0 ORDER BY localtime DESC LIMIT ? OFFSET ?",
                BaseModel.FROM_RECORD_SQL);
        
        String[] params = new String[modelTypes.size() + 3];
        int i = 0;
        for (; i < modelTypes.size(); i++) {
            params[i] = modelTypes.get(i).toString();
        }
        params[i] = Integer.toString(ownerId);
        params[i + 1] = Integer.toString(limit);
        params[i + 2] = Integer.toString(offset);
        
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        
        while (cursor.moveToNext()) {
            BaseModel bm = createModel(cursor, db, sa, key);
            if (bm != null) {
                result.add(bm);
            }
        }
        cursor.close();
        return result;
    }
    
    /**
     * Size in bytes of the random salt given to new models.
     */
    private final int saltLength = 16;

    /**
     * Derives a 128-bit AES key: the crypt key followed by the skey characters is the password,
     * mSalt is the PBKDF2 salt, and the iteration count depends on the app flavor. Both encrypt
     * and decrypt depend on it, so changing the suffix, iteration count, salt or algorithm stops
     * existing rows from decrypting. Any derivation failure returns an empty array.
     */
    private byte[] saltedKey() {
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(mCryptKey);
    	// The suffix is appended after the crypt key, so a null mCryptKey would contribute the
    	// text "null"; fetchOrCreateDict checks for null before calling this.
    	for(char c : skey){
    		sb.append(c);
    	}
    	int iterations;
        String newKey = sb.toString();
        // The iteration count is part of the key: data saved under one flavor's count can only be
        // read with the same count.
        if (AppFlavorHelper.isNourishly() || AppFlavorHelper.isRecoveryPath() || AppFlavorHelper.isMoodLinks()) {
            iterations = 2;
        }
        else {
            iterations = 10;
        }
        // A 128-bit length yields a 16-byte derived key, which is what AES-128 takes.
        PBEKeySpec spec = new PBEKeySpec(newKey.toCharArray(), mSalt, iterations, 128);
        SecretKeyFactory fact;
        byte[] b = null;
        try {
            fact = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
            return new byte[0];
        }
        try {
            b = fact.generateSecret(spec).getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return new byte[0];
        }
        // Wrapping as an AES key and calling getEncoded returns the same derived bytes.
        SecretKeySpec saltedKey = new SecretKeySpec(b, "AES");
        return saltedKey.getEncoded();
    }
    
    /**
     * Stores the highest id already viewed for this type and owner; hasBeenViewed then treats
     * every id at or below it as viewed without touching the model.
     */
    public static void setViewedHighWaterMark(ModelType type, int ownerId,
            int value, SharedPreferences sharedPreferences) {
        String id = viewedHighWaterMarkId(type, ownerId);
        sharedPreferences.edit().putInt(id, value).apply();
    }

    /**
     * Types shown on the log calendar. The list is built as an anonymous ArrayList subclass filled
     * in its initializer, so it is a new, mutable list on every call.
     */
    public static List<ModelType> typesForLogCalendar() {
    	List<ModelType> types = new ArrayList<ModelType>() {{
    		add(ModelType.MEALS);
    		add(ModelType.ISOLATED_THOUGHTS);
    		add(ModelType.EPCOTS);
    		add(ModelType.SD_EXERCISES);
            add(ModelType.MEAL_PHOTOS);
            add(ModelType.BLOOD_GLUCOSE_LOG);
    		add(ModelType.SLEEP_TRACKING_LOG);
            add(ModelType.STOOL_TRACKING_LOG);
            add(ModelType.DBT_DIARY_CARD);
    	}};
        return types;
    }

	/**
	 * Gives one preference key per type and owner. The four explicit branches produce the same
	 * text as the generic branch, because each matches that type's assocType; for example, MEALS
	 * and owner 7 both give "viewed_meal_high_water_mark_7". Types without an assocType share one
	 * key per owner built from "?".
	 */
	private static String viewedHighWaterMarkId(ModelType type, int ownerId) {
        if (type == ModelType.ISOLATED_THOUGHTS) {
            return String.format(Locale.US, "viewed_thought_high_water_mark_%d",
                    ownerId);
        } else if (type == ModelType.GOAL_SET_REVIEWS) {
            return String
                    .format(Locale.US,
                            "viewed_goal_set_review_high_water_mark_%d", ownerId);
        } else if (type == ModelType.EPCOTS) {
            return String.format(Locale.US,
                    "viewed_epcot_high_water_mark_%d", ownerId);
        } else if (type == ModelType.MEALS) {
            return String.format(Locale.US,
                    "viewed_meal_high_water_mark_%d", ownerId);
        } else {
            return String.format(Locale.US, "viewed_%s_high_water_mark_%d",
                    type.assocType(), ownerId);
        }
    }
    /**
     * Constructor for a new record that has not been saved yet. It gets a fresh random salt and an
     * empty attribute map, and mDate and mLocaltime stay null until a subclass sets them.
     */
    public BaseModel(DB db, String crypt, ModelType t, int lrrid,
                     int owner_id) {
        mDb = db;
        mType = t;
        mRrid = lrrid;
        mOwnerId = owner_id;
        mCryptKey = crypt;
        mDict = new HashMap<String, Object>();
        // SecureRandom gives each record its own unpredictable salt, so two records with the same
        // key and content still produce different ciphertexts.
        Random rng = new SecureRandom();
        mSalt = new byte[saltLength];
        rng.nextBytes(mSalt);
        mTrimmed = false;
    }
    
    /**
     * Constructor by id. mOwnerId stays unset unless autoLoad runs reloadData, which also replaces
     * the random salt with the stored one.
     */
    public BaseModel(DB db, String crypt, ModelType t, int id, boolean autoLoad) {
        mDb = db;
        mType = t;
        mRrid = id;
        
        mCryptKey = crypt;
        
        mDict = new HashMap<String, Object>();
        
        Random rng = new SecureRandom();
        mSalt = new byte[saltLength];
        rng.nextBytes(mSalt);
        mTrimmed = false;
        // If loading fails, the model keeps its empty map and random salt, and the boolean result
        // of reloadData is discarded.
        if (autoLoad) {
            reloadData();
        }
    }
    
    /**
     * Constructor from a FROM_RECORD_SQL row, read by column position. Fields are filled before
     * the blob is decrypted because the cache key needs mType and mRrid, and the key derivation
     * needs mSalt.
     */
    public BaseModel(Cursor cursor, DB db, String key) {
        mDb = db;
        mCryptKey = key;
        mDict = new HashMap<String, Object>();
        mTrimmed = false;
        
        mRrid = cursor.getInt(0);
        // Unlike createModel, this uses fromInt, so an unmatched stored int becomes UNKNOWN
        // instead of failing.
        mType = ModelType.fromInt(cursor.getInt(1));
        mOwnerId = cursor.getInt(2);

        mAssociatedType = cursor.getString(8);
        try {
            mAssociatedId = cursor.getInt(9);
        } catch (Exception e) {
            mAssociatedId = -1;
        }

        String s = cursor.getString(3);
        // Values of six characters or fewer, such as the empty string written for a null date,
        // leave mDate null.
        if (s != null && s.length() > 6) {
            mDate = s;
        }
        
        String localtimeText = cursor.getString(4);
        if (localtimeText != null && localtimeText.length() > 6) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                mLocaltime = formatter.parse(localtimeText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        // Must be read before fetchOrCreateDict below, because saltedKey derives the decryption
        // key from it.
        mSalt = cursor.getBlob(5);
        
        String syncDataText = cursor.getString(6);
        if (syncDataText != null) {
            mSyncDataMD5 = syncDataText;
        }
        
        HashMap<String, Object> attributes = fetchOrCreateDict(cursor.getBlob(7));
        // When decryption or parsing fails, the model is still built, but with an empty attribute
        // map.
        if (attributes != null) {
            mDict.putAll(attributes);
        }
    }

    /**
     * Merges the entries into the attributes, with incoming keys replacing existing ones; keys not
     * in data are left in place.
     */
    public void bulkSetAttributes(Map<String, Object> data) {
        mDict.putAll(data);
    }

    /**
     * Converts the JSON object with the shared mapper, then merges like the map overload; if
     * conversion fails, nothing is changed and only a log line is written.
     */
    public void bulkSetAttributes(JsonNode node) {
        HashMap<String, Object> attributes;
        try {
            attributes = SAMapper.objectMapperInstance().readValue(node, new TypeReference<HashMap<String, Object>>() {});
        } catch (IOException e) {
            LogWrapper.e(TAG, "Failed to read attributes.", e);
            return;
        }
        mDict.putAll(attributes);
    }

    public int associatedId() {
        return mAssociatedId;
    }
    
    public String associatedType() {
        return mAssociatedType;
    }
    
    public boolean booleanValueForKey(String key, boolean defaultValue) {
        return getMapHelper().booleanValueForKey(key, defaultValue);
    }
    
    /**
     * A null list means linkComments has not run; callers get a new empty list that is not kept.
     */
    public ArrayList<Comment> comments() {
        if (mComments == null) {
            return new ArrayList<Comment>();
        }
        return mComments;
    }
    
    /**
     * Prefers the stored day text; when it is missing but a local time exists, it returns midnight
     * of that local time's day in the default zone. A parse failure is logged and gives null.
     */
    public Date date() {
        Date result = null;
        try {
            if (mDate == null && mLocaltime != null) {
                result = new DateTime(mLocaltime).withTimeAtStartOfDay().toDate();
            }
            else {
                result = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mDate);
            }
        }
        catch (ParseException e) {
            LogWrapper.e(TAG, "Failed to parse date: " + mDate, e);
        }
        return result;
    }
    
    public String dateString() {
        return mDate;
    }
    
    public HashMap<String, Object> dict() {
        return mDict;
    }

    /**
     * Meals delegate to Meal.mealAtBestGuess, so any instance whose type is MEALS must be a Meal
     * subclass; every other type returns its local time.
     */
    public Date eventAtBestGuess(SimpleDateFormat dateFormat) {
        if (modelType() == ModelType.MEALS) {
            return ((Meal) this).mealAtBestGuess(dateFormat);
        }
        else {
            return mLocaltime;
        }
    }
    
    public float floatValueForKey(String key, float defaultValue) {
        return getMapHelper().floatValueForKey(key, defaultValue);
    }
    
    public <T> ArrayList<T> genArrayListForKey(String key, ArrayList<T> list, Class<T> t) {
        return getMapHelper().arrayListForKey(key, list, t);
    }

    /**
     * Milliseconds since the epoch of the local time, or -1 when none is set.
     */
    public long getDate() {
        if (mLocaltime != null) {
            return mLocaltime.getTime();
        }
        return -1;
    }
    
    /**
     * Key shared by fetchOrCreateDict and saveToDB; for example, a meal with id 37 gives "4_37".
     */
    protected String getDictCacheKey() {
        return String.format(Locale.US, "%d_%d", mType.intValue(), mRrid);
    }
    
    public String getJSON() {
        return getMapHelper().getJSON();
    }
    
    public JsonNode getJsonNode() {
        return getMapHelper().getJsonNode();
    }
    
    /**
     * Every typed getter below goes through this single helper, created over the attribute map on
     * first use.
     */
    public MapHelper getMapHelper() {
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(dict());
        }
        return mMapHelper;
    }
    
    /**
     * The preference mark is checked first: with a mark of 120, record 118 counts as viewed
     * without reading its attributes, while record 121 falls back to its has_been_viewed
     * attribute, false when absent.
     */
    public boolean hasBeenViewed(SharedPreferences prefs) {
        if (rrId() <= getViewedHighWaterMark(prefs)) {
            return true;
        } else {
            return booleanValueForKey("has_been_viewed", false);
        }
    }
    
    public boolean hasKey(String key) {
        return getMapHelper().hasKey(key);
    }
    
    @SuppressWarnings("unchecked")
	public HashMap<String, Object> hashMapValueForKey(String key) {
        Object value = valueForKey(key);
        if (value instanceof HashMap<?, ?>) {
            return (HashMap<String, Object>) value;
        }
        else if (value instanceof String) {
            TypeReference<HashMap<String, Object>> typeRef = new TypeReference<HashMap<String, Object>>() {};
			SAMapper<HashMap<String, Object>> sam = new SAMapper<HashMap<String, Object>>();
			return sam.fromJSON((String)value, typeRef);
        }
        else {
            return new HashMap<String, Object>();
        }
    }
    
    public BaseModelIdentifier identifier() {
    	if (mIdentifier == null) {
    		mIdentifier = new BaseModelIdentifier(rrId(), modelType());
    	}
    	return mIdentifier;
    }
    
    public int intValueForKey(String key, int defaultValue) {
        return getMapHelper().intValueForKey(key, defaultValue);
    }
    
    public ArrayList<Integer> integerArrayListForKey(String key, ArrayList<Integer> defaultValue) {
        return getMapHelper().integerArrayListForKey(key, defaultValue);
    }
    
    /**
     * Matches the application's latest flagged logs by record id and by the type's association
     * text; a null application or a flag without a type never matches.
     */
    public boolean isFlagged(Application application) {
        if (application == null) return false;
        for (FlaggedLog fl : application.getLatestFlaggedLogs()) {
            if (fl.logType != null && fl.logId == rrId() && fl.logType.equals(typeForAssociated())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Hook for reloading a complete copy of this record; setHasBeenViewedAndSave uses it for
     * trimmed models, and with this base version it saves nothing.
     */
    protected BaseModel newFromDB(DB db, Application app) {
        return null;
    }
    
    /**
     * Subclasses return true to make fetchOrCreateDict decrypt again even when the cache has a
     * map.
     */
    protected boolean neverTrustCache() {
        return false;
    }
    
    /**
     * Loads the comments stored against this record, applies replacements to the comments they
     * replace in memory only, and keeps only the comments that do not replace another. Types for
     * which supportsComments is false leave mComments untouched.
     */
    public void linkComments() {
        
        String assoc = typeForAssociated();
        
        if (!modelType().supportsComments()) {
            return;
        }
        
        ArrayList<Comment> all = Comment.commentsByAssociated(assoc, mOwnerId, mRrid, mDb, mCryptKey);
        ArrayList<Comment> reversed = new ArrayList<Comment>(all);
        Collections.reverse(reversed);
        // The list is walked in reverse of the order returned, so the replacement met first here
        // wins and later ones for the same original are skipped. For example, with [A(id 5), B
        // replaces 5 "x", C replaces 5 "y"], C's text "y" ends up on A, and B is ignored.
        for (Comment c : reversed) {
            if (!c.replacesAnotherComment()) {
                continue;
            }
            
            int replaces = c.replacesCommentId();
            for (Comment original : all) {
                if (original.rrId() == replaces) {
                    // The already_replaced marker keeps an earlier-applied replacement from being
                    // overwritten by an older one.
                    if (original.valueForKey("already_replaced") != null) {
                        continue;
                    }
                    
                    original.setText(c.text());
                    original.setValue("already_replaced", true);
                    // Don't save changes.
                    break;
                }
            }
        }
        
        // The result is in the same order as the list returned by commentsByAssociated.
        mComments = new ArrayList<Comment>();
        for (Comment c : all) {
            if (!c.replacesAnotherComment()) {
                mComments.add(c);
            }
        }
    }
    
    public Date localtime() {
        return mLocaltime;
    }
    
    /**
     * Base version shows no icons; subclasses return their own drawable ids.
     */
    public ArrayList<Integer> logEntryIconResources(Context context) {
        return new ArrayList<Integer>();
    }
    
    /**
     * Two-way merge of the current comments with new ones, producing a single list ordered by
     * isBefore. Both inputs must already be in that order, and mComments must be non-null, as
     * after linkComments.
     */
    public void mergeComments(ArrayList<Comment> comments) {
        
        int totalSize = mComments.size() + comments.size();
        ArrayList<Comment> sorted = new ArrayList<Comment>(totalSize);
        
        for (int i = 0, j = 0; i < mComments.size() || j < comments.size();) {
            if (i >= mComments.size()) {
                sorted.add(comments.get(j++));
                continue;
            }
            if (j >= comments.size()) {
                sorted.add(mComments.get(i++));
                continue;
            }
            // On a tie, or when neither comment is before the other, the incoming comment goes
            // first.
            if (mComments.get(i).isBefore(comments.get(j))) {
                sorted.add(mComments.get(i++));
            }
            else {
                sorted.add(comments.get(j++));
            }
        }
        // Filter out replaced comments.
        mComments = Comment.filterReplacedComments(sorted);
    }
    
    public ModelType modelType() {
        return mType;
    }
    
    public ArrayList<Object> objectArrayListForKey(String key, ArrayList<Object> list) {
        return getMapHelper().objectArrayListForKey(key, list);
    }
    
    public int ownerId() {
        return mOwnerId;
    }
    /**
     * Reloads the stored fields and attributes of the row matching mRrid and mType. Column
     * positions here are one less than in FROM_RECORD_SQL because id and data_type are not
     * selected. Returns false when no row exists or when the attributes cannot be obtained.
     */
    public boolean reloadData() {
        String query = String.format(Locale.US,
                "SELECT owner_id, date, localtime, salt, sync_data_md5, "
                        + "encrypted_data, associated_data_type, associated_id FROM rr_data WHERE id = %d and data_type = %d",
                mRrid, mType.intValue());
        SQLiteDatabase db = mDb.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // A missing row leaves every field as it was.
        if (!cursor.moveToNext()) {
            cursor.close();
            LogWrapper.d("FOO", "no records found");
            return false;
        }
        
        mOwnerId = cursor.getInt(0);
        
        String s = cursor.getString(1);
        if (s != null && s.length() > 6) {
            mDate = s;
        }
        
        String localtimeText = cursor.getString(2);
        
        if (localtimeText != null && localtimeText.length() > 6) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                mLocaltime = formatter.parse(localtimeText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        // The stored salt replaces the one made in the constructor before decryption, because the
        // stored data was encrypted with it.
        mSalt = cursor.getBlob(3);
        
        String syncDataText = cursor.getString(4);
        if (syncDataText != null) {
            mSyncDataMD5 = syncDataText;
        }
        
        mAssociatedType = cursor.getString(6);
        try {
            mAssociatedId = cursor.getInt(7);
        } catch (Exception e) {
            mAssociatedId = -1;
        }

        byte[] encryptedData = cursor.getBlob(5);
        // On failure the scalar fields above are already updated, but the attributes are not.
        HashMap<String, Object> dict = fetchOrCreateDict(encryptedData);
        if (dict == null) {
            cursor.close();
            return false;
        }
        // Merged, not replaced: keys set in memory that are missing from the stored map survive
        // the reload.
        mDict.putAll(dict);
        cursor.close();
        
        return true;
    }
    
    /**
     * Removes the given attributes from the dictionary and marks the model as trimmed.
     * 
     * @param attributes
     *            - A list of attribute ids
     */
    public void removeAttributesToSaveMemory(List<String> attributes) {
        // saveToDB refuses from here on, even when the list is empty and nothing was removed.
        mIsTrimmed = true;
        mTrimmed = true;
        for (String key : attributes) {
            mDict.remove(key);
        }
    }
    
    public int rrId() {
        return mRrid;
    }
    
    /**
     * Writes the whole model back as one row: attributes as JSON encrypted with the key derived
     * from the current salt, plus the plain columns. Trimmed models are refused, so that a partial
     * map never overwrites the full stored record.
     */
    public boolean saveToDB() {
        if (mTrimmed) {
            LogWrapper.e("WOOPS", "Can't save a trimmed RR object");
            return false;
        }
        
        // JSON
        String json = getJSON();
        if (json == null) {
            // A null JSON from the map helper aborts before anything is written.
            return false;
        }
        
        // Encrypted Data
        byte[] encryptedData = encrypt(saltedKey(), json.getBytes());
        
        // Date as string
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        
        // An unset local time is written as an empty string, which the loaders turn back into null
        // through their length check.
        String localtime = "";
        if(mLocaltime != null) {
            localtime = formatter.format(mLocaltime);
        }
        
        // Save Data
        mSyncDataMD5 = "";

        // INSERT OR REPLACE lets the same statement create a new row or overwrite one that
        // conflicts on the table's unique keys, so saving twice does not duplicate a record.
        String insert = "INSERT OR REPLACE INTO rr_data (id, data_type, "
                        + "owner_id, date, localtime, salt, "
                        + "sync_data_md5, encrypted_data, "
                        + "associated_data_type, associated_id ) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        SQLiteStatement stm = mDb.getWritableDatabase().compileStatement(insert);

        // ID
        stm.bindLong(1, mRrid);
        
        // Data Type
        stm.bindLong(2, mType.intValue());
        
        // Owner ID
        stm.bindLong(3, mOwnerId);
        
        // Date
        if (mDate != null) {
            stm.bindString(4, mDate);
        } else {
            // An empty string stands for no date, and loaders read it back as null.
            stm.bindString(4, "");
        }
        
        // Local time
        stm.bindString(5, localtime);
        
        // salt
        stm.bindBlob(6, mSalt);
        
        //sync data md5
        stm.bindString(7, mSyncDataMD5);
        
        // Encrypted data
        stm.bindBlob(8, encryptedData);
        
        if (mAssociatedType != null) {
            stm.bindString(9, mAssociatedType);
        } else {
            stm.bindString(9, "");
        }

        // New models never set the associated id, so it is written as the int default 0, which
        // still passes the associated_id <= 0 filter used by the feeds.
        stm.bindLong(10, mAssociatedId);

        // Save
        long result = stm.executeInsert();
        // ** make sure we fetch the latest values from the DB
        BaseModelDictionaryCache.getCache().remove(getDictCacheKey());
        
        // executeInsert returns -1 on failure. The cache entry is evicted whatever the outcome, so
        // the next load decrypts what is actually stored.
        return (result != -1);
    }

    /**
     * Marks this record as viewed once: an already viewed record returns before the patient's
     * unviewed count is decremented, so the count is never lowered twice for the same record.
     */
    public void setHasBeenViewedAndSave(Application store) {
        if (hasBeenViewed(store.conf())) {
            return;
        }
        Patient patient = store.getPatientWithId(mOwnerId);
        if (patient != null) {
            patient.decrementLogsNotViewedCount();
        }
        setValue("has_been_viewed", true);
        // A trimmed model cannot be saved, so the flag is applied to a complete copy loaded
        // through newFromDB and that copy is saved instead; the flag is also kept on this
        // instance.
        if (mTrimmed) {
            BaseModel bm = newFromDB(store.db(), store);
            if (bm != null) {
                bm.setValue("has_been_viewed", true);
                bm.saveToDB();
            }
        } else {
            saveToDB();
        }
    }
    
    public boolean shouldHighlightNonViewed() {
        // most models do NOT require special treatment.
        return false;
    }
    
    public String thoughts() {
        return "";
    }
    
    /**
     * Used as the association type when loading comments and when matching flagged logs.
     */
    public String typeForAssociated() {
        return mType.assocType();
    }
    
    public void setValue(String key, Object value) {
        mDict.put(key, value);
    }
    
    public ArrayList<String> stringArrayListForKey(String key, ArrayList<String> defaultValue) {
        return getMapHelper().stringArrayListForKey(key, defaultValue);
    }
    
    public String stringValueForKey(String key, String defaultValue) {
        return getMapHelper().stringValueForKey(key, defaultValue);
    }
    
    /**
     * Keeps only the keys in sa. A null set leaves the model untouched and savable; any non-null
     * set, even one keeping every key, marks it trimmed, so saveToDB will refuse it. An empty set
     * removes all attributes.
     */
    public void trimToAttributeSet(Set<String> sa) {
        if (sa == null) {
            return;
        } else {
            mIsTrimmed = true;
        }
        
        // Keys are collected first and removed afterwards, because removing while iterating keySet
        // would throw a ConcurrentModificationException.
        ArrayList<String> keysToRemove = new ArrayList<String>();
        for (String key : mDict.keySet()) {
            if (!sa.contains(key)) {
                keysToRemove.add(key);
            }
        }
        
        removeAttributesToSaveMemory(keysToRemove);
    }
    
    public Object valueForKey(String key) {
        return getMapHelper().valueForKey(key);
    }
    
    /**
     * Instance shortcut that reads the mark for this model's own type and owner.
     */
    private int getViewedHighWaterMark(SharedPreferences sharedPreferences) {
        return getViewedHighWaterMark(modelType(), ownerId(), sharedPreferences);
    }
    
    /**
     * Multi-type version: top-level rows only, newest local time first, with limit formatted into
     * the SQL; null results from createModel are dropped, so fewer than limit entries can come
     * back.
     */
    @SuppressWarnings("unchecked")
    public static <BM extends BaseModel> ArrayList<BM> latestModelsForPatient(int patientId,
                                                                              ArrayList<ModelType> modelTypes,
                                                                              int limit,
                                                                              Set<String> sa,
                                                                              DB db, String key) {

        ArrayList<BM> ret = new ArrayList<BM>();
        // The types are bound first and the patient id last, matching the order of the
        // placeholders in the query.
        String query = String.format(Locale.US,
                "%s " + multiDatatypeQuery(modelTypes.size()) + " and owner_id = ? and associated_id <= 0 " +
                "ORDER BY localtime DESC LIMIT %d",
                FROM_RECORD_SQL, limit);

        String[] params = new String[modelTypes.size() + 1];
        int i = 0;
        for (; i < modelTypes.size(); i++) {
            params[i] = modelTypes.get(i).toString();
        }
        params[i] = Integer.toString(patientId);

        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        while (cursor.moveToNext()) {
            BaseModel bm = createModel(cursor, db, sa, key);
            if (bm != null) {
                ret.add((BM) bm);
            }
        }
        cursor.close();
        return ret;
    }

    // Appended to the crypt key before key derivation.
    private final char skey[] = {'P','L','A','C','E','H','O','L','D','E','R'};
}
