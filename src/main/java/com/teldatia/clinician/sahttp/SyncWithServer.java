/*
 * Pulls patient records from the server's sync endpoint into the local database as a chain of
 * background requests, and tells UI callbacks when the chain ends. beginSync seeds the running
 * count and starts a SyncJob thread. Each job posts one request that lists, per active patient,
 * the latest locally stored id of every record type, plus the completed-patient-id lists returned
 * by the previous step, then hands the parsed reply to requestSuccess or requestFailed.
 * requestSuccess removes and adds patients, stores each record type in a fixed order and applies
 * per-patient settings; it then either starts the next SyncJob when has_more is true, or
 * broadcasts the result and posts syncFinished to the main thread. syncedCount,
 * completedPatientIdsMap and the two dirty-tracking booleans live on the outer object and are
 * shared by every job of a chain; callbacks reach long-lived listeners and a one-shot delegate.
 */
package com.teldatia.clinician.sahttp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.AbstinentOrNotDayLog;
import com.teldatia.clinician.db.AngerLog;
import com.teldatia.clinician.db.AnxietyEpisodeLog;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BeaconMessage;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.CompletedHomeworkAssignment;
import com.teldatia.clinician.db.CravingsAndUrgesLog;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.DailyHygieneChecklist;
import com.teldatia.clinician.db.DailySelfCareChecklist;
import com.teldatia.clinician.db.DayScheduleChecklist;
import com.teldatia.clinician.db.DbtDiaryCard;
import com.teldatia.clinician.db.DeletedLog;
import com.teldatia.clinician.db.DysfunctionalThoughtLog;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.ExposureLearnings;
import com.teldatia.clinician.db.ExposurePlan;
import com.teldatia.clinician.db.FiveMinuteLog;
import com.teldatia.clinician.db.FoodExposureLog;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.ListenedToMeditation;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.db.MedicalQuestionnaire;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.MoodAndActivityCheckIn;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.PlacesToAvoidRegionEvent;
import com.teldatia.clinician.db.RefusalLog;
import com.teldatia.clinician.db.RelapseWarningsCheckIn;
import com.teldatia.clinician.db.RpDailyCheckIn;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SharedDocument;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.db.SupportMeetingCheckIn;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.clinician.db.UsedSubstanceLog;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.db.WhyNearOrAtPlaceToAvoid;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.ImageEncryptor;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.AppVariant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;

public class SyncWithServer {
    /**
     * Returned by getSecondsSinceLastSync while lastSyncTime is still null, that is, before any
     * reply of this instance has been accepted by requestSuccess.
     */
    private static final long NEVER_SYNCED = -1;
    /**
     * Keys used in both directions of the sync. Each names a JSON array of patient ids that
     * requestSuccess copies out of a reply into completedPatientIdsMap, and that doSyncStep writes
     * back into the next request under the same key. A record type whose key is not listed here
     * has its list neither read from replies nor echoed to the server.
     */
    private static ArrayList<String> completedIdsTypes = new ArrayList<String>() {{
        add("meals_completed_patient_ids");
        add("thoughts_completed_patient_ids");
        add("edeqs_completed_patient_ids");
        add("epcots_completed_patient_ids");
        add("meal_photos_completed_patient_ids");
        add("sd_exercises_completed_patient_ids");
        add("goal_set_reviews_completed_patient_ids");
        add("deleted_logs_completed_patient_ids");
        add("comments_completed_patient_ids");
        add("meal_plan_change_summaries_completed_patient_ids");
        add("medication_doses_completed_patient_ids");
        add("blood_glucose_logs_completed_patient_ids");
        add("sleep_tracking_logs_completed_patient_ids");
        add("stool_tracking_logs_completed_patient_ids");
        add("water_logs_completed_patient_ids");
        add("triggered_logs_completed_patient_ids");
        add("watch_logs_completed_patient_ids");
        add("used_substance_logs_completed_patient_ids");
        add("cravings_and_urges_logs_completed_patient_ids");
        add("anger_logs_completed_patient_ids");
        add("dysfunctional_thought_logs_completed_patient_ids");
        add("five_minute_logs_completed_patient_ids");
        add("relapse_warnings_check_ins_completed_patient_ids");
        add("refusal_logs_completed_patient_ids");
        add("daily_hygiene_checklists_completed_patient_ids");
        add("daily_self_care_checklists_completed_patient_ids");
        add("rp_daily_checkins_completed_patient_ids");
        add("beacon_messages_completed_patient_ids");
        add("places_to_avoid_region_events_completed_patient_ids");
        add("why_near_or_at_place_to_avoids_completed_patient_ids");
        add("day_schedule_checklists_completed_patient_ids");
        add("support_meeting_checkins_completed_patient_ids");
        add("mood_and_activity_checkins_completed_patient_ids");
        add("exposure_plans_completed_patient_ids");
        add("exposure_learnings_completed_patient_ids");
        add("anxiety_episode_logs_completed_patient_ids");
        add("shared_documents_completed_patient_ids");
        add("abstinent_or_not_day_logs_completed_patient_ids");
        add("arfid_food_exposure_logs_completed_patient_ids");
        add("listened_to_meditations_completed_patient_ids");
        add("medical_questionnaires_completed_patient_ids");
        add("dbt_diary_cards_completed_patient_ids");
        add("completed_homework_assignments_completed_patient_ids");
    }};
    /**
     * Supplies the session key, the preferences, the main looper and the UI hooks that jobs reach
     * through posted Runnables, such as the patient list refresh and navigation home.
     */
    private Application app;
    /**
     * Set by each beginSync and read whenever a job builds the sync or photo URL, so continuation
     * jobs started for has_more use the URL stored at that moment.
     */
    private String serverBaseUrl;
    /**
     * The job most recently started, either by beginSync or by a has_more continuation in
     * requestSuccess; beginSync and stopSync call stop only on this job.
     */
    private SyncJob currentJob;
    /**
     * Long-lived observers. The copy-on-write set lets the main thread iterate during callbacks
     * while other code registers or unregisters, and adding the same listener twice keeps a single
     * entry.
     */
    private CopyOnWriteArraySet<SyncListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * One-shot receiver for the sync started by beginSync: it gets every step count and then one
     * syncFinished call, after which syncFinished sets it to null so a later finish does not reach
     * it again.
     */
    private SyncDelegateActivity delegate;
    /**
     * Folder holding the encrypted meal photo files, each named by photo uuid with a .bin suffix;
     * when null, createMealPhotos neither checks for local files nor downloads images.
     */
    private File mediaStorageDir;
    /**
     * Time of the most recent reply accepted by requestSuccess; it is set before that reply's
     * records are stored.
     */
    private Date lastSyncTime;
    /**
     * Running total reported to callbacks and in the success broadcast. beginSync seeds it, the
     * create methods add one per saved row, and requestSuccess adds more at the end of each step,
     * so it grows across all steps of a chain.
     */
    private int syncedCount = 0;
    /**
     * Set by createComments for each comment element in a reply; syncFinished uses it to mark the
     * feed of logs with new comments dirty.
     */
    private boolean didSyncComments = false;
    /**
     * Set by createPatients for each new patient element; syncFinished then calls
     * markEverythingDirty in addition to the narrower feed flags.
     */
    private boolean didCreateNewPatient = false;
    private Map<String, ArrayList<Integer>> completedPatientIdsMap = new HashMap<>(); // this MUST get reset in syncFinished, because it changes on every step.
    
    /**
     * Long-lived observer with the same two callbacks as the delegate; a registered listener
     * receives the callbacks of every sync until it is unregistered, not just one.
     */
    public interface SyncListener extends SyncDelegateActivity { }
    /**
     * Callbacks for sync progress. When a job triggers them they are posted to the main thread:
     * syncedStepCount after each step whose reply had has_more set, and syncFinished when the
     * chain ends or fails, with the running model count.
     */
    public interface SyncDelegateActivity {
        void syncFinished(boolean authSaveCredentials, int numModels);
        void syncedStepCount(int numModels);
    }

    /**
     * Only stores its collaborators; no request is made until beginSync is called.
     */
    public SyncWithServer(Application app, File mediaStorageDir) {
        this.app = app;
        this.mediaStorageDir = mediaStorageDir;
    }
    
    //
    // mark feeds dirty and notify listeners when a sync ends
    //
    private void syncFinished(boolean ok) {
        // Feeds are marked only when the running count is positive, so a sync that stored and
        // counted nothing leaves cached activity and exchange views alone; the count includes the
        // seed value passed to beginSync.
        if(syncedCount > 0) {
            DirtyFlags.incActivityFeedDirtyCntr();
            DirtyFlags.setExchangeFeedDirty(true);
        }
        if(didSyncComments) {
            DirtyFlags.setLogsWithNewCommentsFeedDirty(true);
        }
        // markEverythingDirty is applied after the narrower flags above whenever a new patient was
        // created in this instance.
        if(didCreateNewPatient) {
            DirtyFlags.markEverythingDirty();
        }

        // Listeners are told before the delegate, and both receive ok as given; beginSync and
        // stopSync also call this with true when they cut a running job short.
        for(SyncListener listener : mListeners) {
            listener.syncFinished(ok, syncedCount);
        }
        // The delegate is cleared after its call, so a second syncFinished does not reach it
        // again, while listeners keep receiving every call.
        if (delegate != null){
            delegate.syncFinished(ok, syncedCount);
            delegate = null;
        }
        // Clearing here means the first request after a finish sends an empty array for every
        // completed-ids key.
        completedPatientIdsMap.clear();
    }
    
    /**
     * Called on the main thread after a step whose reply set has_more, once the continuation job
     * has been started; unlike syncFinished it keeps the delegate, so the same delegate also
     * receives the final result.
     */
    private void syncedStepCount() {
        for(SyncListener listener : mListeners) {
            listener.syncedStepCount(syncedCount);
        }
        if (delegate != null){
            delegate.syncedStepCount(syncedCount);
        }
    }
    
    //
    // call to start operation
    //
    public void beginSync(final String serverBaseUrl,
                          final String cryptKey,
                          final DB db,
                          SyncWithServer.SyncDelegateActivity delegate,
                          int syncedCount) {

        // stop existing sync operation
        if (currentJob != null){
            // A running chain is finished first, so its listeners and delegate get their callback
            // with the old count before the delegate and the count are replaced below.
            syncFinished(true);
            // Stopping only sets the old job's flag; its HTTP call still runs, and its reply is
            // dropped if requestSuccess or requestFailed sees the flag before processing.
            currentJob.stop();
        }
        this.delegate = delegate;
        this.serverBaseUrl = serverBaseUrl;
        // The caller's count becomes the starting total, so every callback of this chain reports
        // it plus everything stored from now on; passing 0 counts only this chain.
        this.syncedCount = syncedCount;
       
        // start a new operation
        currentJob = new SyncJob(cryptKey, db);
        // The job runs on a plain background thread because it makes blocking network and database
        // calls, and Android rejects network calls on the main thread.
        new Thread(currentJob).start();

        if (completedPatientIdsMap == null) {
            completedPatientIdsMap = new HashMap<>();
            for (String completedIdsType : completedIdsTypes) {
                completedPatientIdsMap.put(completedIdsType, new ArrayList<Integer>());
            }
        }
    }
    
    //
    // seconds since the last successful sync response, or NEVER_SYNCED
    // 
    public long getSecondsSinceLastSync(){
        if(lastSyncTime == null) return NEVER_SYNCED;
        Date now = new Date();
        long ms = now.getTime() - lastSyncTime.getTime();

        // Integer division truncates: 1,999 ms since the last accepted reply reports 1 second, and
        // anything under 1,000 ms reports 0.
        return ms / 1000L;
    }
    
    /**
     * Because mListeners is a set, registering a listener that is already present has no effect
     * and it still receives each callback once.
     */
    public void registerListener(SyncListener l) {
        this.mListeners.add(l);
    }
    
    /**
     * Cancels the chain as callbacks see it: listeners and the delegate hear syncFinished(true) at
     * once, and the job is flagged so a reply it has not yet processed is ignored.
     */
    public void stopSync(){
        if (currentJob != null){
            syncFinished(true);
            currentJob.stop();
        }
        // Runs even when no job exists, so a stop with nothing running still drops any stored
        // completed-ids lists.
        completedPatientIdsMap.clear();
    }
    
    /**
     * Removing a listener not in the set does nothing; an iteration already in progress uses a
     * snapshot of the set and may still call the removed listener once.
     */
    public void unregisterListener(SyncListener l) {
        this.mListeners.remove(l);
    }
    
    /**
     * Inner, non-static class, so each job reads and updates the outer instance's syncedCount,
     * lastSyncTime, completedPatientIdsMap and delegate. A job handles exactly one request and its
     * reply; a has_more reply makes it start the next job.
     */
    private class SyncJob implements Runnable {
        /**
         * Passed to the model constructors and database queries of this job, and checked by
         * createPatients, which returns -1 when it is null.
         */
        private String cryptKey;
        private DB db;
        /**
         * Checked only at the start of requestSuccess and requestFailed; once a reply has passed
         * that check, stop has no effect on the rest of that step.
         */
        private boolean mStop = false;
        SyncJob(String cryptKey, DB db) {
            this.db = db;
            this.cryptKey = cryptKey;
        }

        /**
         * Replaces the list's contents with the array's elements read through asInt, keeping their
         * order; requestSuccess hands in a new empty list and stores it in completedPatientIdsMap
         * afterwards.
         */
        private void copyArrayNodeToArray(ArrayList<Integer> completedPatientIds, JsonNode completedIdsNode) {
            if (completedPatientIds == null){
                completedPatientIds = new ArrayList<>();
            }
            completedPatientIds.clear();
            for (int i = 0; i < completedIdsNode.size(); i++){
                completedPatientIds.add(completedIdsNode.get(i).asInt());
            }
        }

        /**
         * Appends the stored ids to the request array; a missing or empty list leaves the array
         * empty, and doSyncStep still sends it, so every key of completedIdsTypes is present in
         * each request.
         */
        private void copyArrayToArrayNode(ArrayNode completedIdsNode, ArrayList<Integer> completedPatientIds) {
            // report the completed patient ids from the previous step back to the server
            if (completedPatientIds != null && !completedPatientIds.isEmpty()) {
                for (int patientId : completedPatientIds) {
                    completedIdsNode.add(patientId);
                }
            }
        }

        /**
         * Stores abstinent-or-not day logs. An element with a JSON null or unparseable local_date
         * is skipped without counting as a failure; the result is false only when the node is
         * missing or not an array, or when some save failed, and a false result stops
         * requestSuccess before the later record types.
         */
        private boolean createAbstinentOrNotDayLog(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_date").isNull()) {
                        continue;
                    }
                    // local_date holds only a calendar day, so midnight is appended to fit the
                    // shared seconds-precision format: a value shaped yyyy-MM-dd becomes
                    // yyyy-MM-dd 00:00:00 and is parsed as the start of that day in the device's
                    // default time zone.
                    String localDateTimeStr = n.get("local_date").asText() + " 00:00:00";
                    Date localDate;
                    try {
                        localDate = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    AbstinentOrNotDayLog log = new AbstinentOrNotDayLog(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    // Only successful saves raise syncedCount; a failed save marks the result
                    // false but the loop goes on, so one bad row does not keep the remaining
                    // elements of the list from being stored.
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Stores anger logs with the per-element steps that most log types below share: a null or
         * unparseable local_time skips the element silently, a deletes_offline_local_id removes
         * that local row of the same type first, then the server row is built, filled from its
         * JSON fields by bulkSetAttributes, saved and counted.
         */
        private boolean createAngerLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                // A new formatter per call keeps parse state local; SimpleDateFormat is not
                // thread-safe, and each job runs on its own thread.
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    // The text must match yyyy-MM-dd HH:mm:ss from its start; DateFormat.parse
                    // stops after a match without requiring the rest of the string, so trailing
                    // characters after the seconds do not reject the element.
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localAngerTime;
                    try {
                        localAngerTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    // The key may be absent or JSON null; only a present value triggers the
                    // delete, and it targets the ANGER_LOG type, so a row of another type with the
                    // same id is left alone.
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.ANGER_LOG, db);
                    }
                    AngerLog log = new AngerLog(db, cryptKey, rrId, patientId, localAngerTime);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }
        
        /**
         * Anxiety episode logs follow the createAngerLogs steps with the ANXIETY_EPISODE type,
         * plus edit handling: after the save, when the new row reports isEditedLog, the row with
         * id editOfAnxietyEpisodeLogId is deleted.
         */
        private boolean createAnxietyEpisodeLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localTime;
                    try {
                        localTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.ANXIETY_EPISODE, db);
                    }
                    AnxietyEpisodeLog log = new AnxietyEpisodeLog(db, cryptKey, rrId, patientId, localTime);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        BaseModel.deleteWithId(log.editOfAnxietyEpisodeLogId(), BaseModel.ModelType.ANXIETY_EPISODE, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }
        
        /**
         * Beacon messages follow the createAngerLogs steps with the BEACON_MESSAGE type for
         * deletes_offline_local_id; there is no edit handling for this type.
         */
        private boolean createBeaconMessages(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localTime;
                    try {
                        localTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.BEACON_MESSAGE, db);
                    }
                    BeaconMessage beaconMessage = new BeaconMessage(db, cryptKey, rrId, patientId, localTime);
                    beaconMessage.bulkSetAttributes(n);
                    if (!beaconMessage.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Blood glucose logs differ from the null-skipping types: local_time is read with
         * getTextValue, doubled spaces are collapsed, and a parse failure marks the whole list
         * failed, although the loop still stores the remaining elements before returning false.
         */
        private boolean createBloodGlucoseLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String localDateTimeStr;
                    localDateTimeStr = n.get("local_time").getTextValue();
                    if (localDateTimeStr != null) {
                        // Each doubled space becomes one, so a time sent as the date, two spaces
                        // and the clock time still matches the single-space format.
                        localDateTimeStr = localDateTimeStr.replaceAll("  ", " ");
                    }

                    Date sdExerciseAt;
                    try {
                        sdExerciseAt = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        failed = true;
                        continue; // skip this element
                    }

                    BloodGlucoseLog log = new BloodGlucoseLog(db, cryptKey, rrId, patientId, sdExerciseAt);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Stores clinician comments. Each comment's time is rebuilt from created_seconds_ago
         * against the device clock, optional associated_type and associated_id link it to another
         * record, and a deletes_comment_id removes the local comment it supersedes. Unlike most
         * create methods, a missing or non-array node returns false through the shared failed
         * flag.
         */
        private boolean createComments(JsonNode node, ArrayList<Patient> freshActivePatients) {
            boolean failed = false;
            if ((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                Map<Integer, Patient> patientsMap = new HashMap<>();
                for (Patient patient : freshActivePatients) {
                    patientsMap.put(patient.rrId(), patient);
                }
                for (JsonNode n : node) {
                    didSyncComments = true;
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String createdAtStr;
                    createdAtStr = n.get("local_time").getTextValue();
                    int createdSecondsAgo = n.get("created_seconds_ago").getIntValue();
                    DateTime referenceTime = new DateTime();
                    // created_seconds_ago is relative, so the time is rebuilt locally: a value of
                    // 3600 gives a reference time one hour before the device's current time,
                    // whatever the difference between device and server clocks.
                    referenceTime = referenceTime.minusSeconds(createdSecondsAgo);
                    String associatedType = null;
                    int associatedId = -1;
                    // The link is kept only when both fields are non-null; otherwise the Comment
                    // is built with a null associatedType and an associatedId of -1.
                    if (!n.get("associated_type").isNull() && !n.get("associated_id").isNull()) {
                        associatedType = n.get("associated_type").getTextValue();
                        associatedId = n.get("associated_id").getIntValue();
                    }
                    long delayShowUntilSeconds = 0;
                    long delaySeconds = n.get("delay_show_physician_seconds").getIntValue();
                    // Worked example: a delay of 300 seconds read at device time T seconds gives
                    // delayShowUntilSeconds of T + 290; a zero or negative delay leaves it 0.
                    if (delaySeconds > 0){
                        // the delay ends 10 seconds earlier than the server's delay
                        delayShowUntilSeconds = System.currentTimeMillis() / 1000 + delaySeconds - 10;
                    }

                    // A non-null deletes_comment_id removes the local comment with that id from
                    // the COMMENTS type before this comment is saved.
                    if (!n.get("deletes_comment_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_comment_id").getIntValue(), BaseModel.ModelType.COMMENTS, db);
                    }

                    Comment comment = new Comment(db, cryptKey, rrId, patientId, referenceTime.toDate(), associatedType, associatedId);
                    comment.bulkSetAttributes(n);

                    // delay_show_until_seconds is computed locally from the relative delay
                    comment.setValue("delay_show_until_seconds", delayShowUntilSeconds);

                    boolean okay = comment.saveToDB();
                    // failed accumulates with OR, so one failed save makes the method return false
                    // while later comments in the list are still saved.
                    failed |= !okay;
                    if (okay) {
                        syncedCount++;
                    }
                }
            } else {
                failed = true;
            }
            return !failed;
        }

        /**
         * Completed homework assignments follow the createAngerLogs steps with the
         * COMPLETED_HOMEWORK_ASSIGNMENT type; because the result stays true for a missing node,
         * replies without this key do not stop the step.
         */
        private boolean createCompletedHomeworkAssignments(JsonNode node) {
            boolean failed = false;

            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localTime;
                    try {
                        localTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, db);
                    }
                    CompletedHomeworkAssignment log = new CompletedHomeworkAssignment(db, cryptKey, rrId, patientId, localTime);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
            }
            // a missing list is fine, just don't do anything
            return !failed;
        }

        /**
         * Cravings-and-urges logs follow the createAngerLogs steps with the CRAVINGS_AND_URGES_LOG
         * type; a missing or non-array node returns false and stops the step.
         */
        private boolean createCravingsAndUrgesLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.CRAVINGS_AND_URGES_LOG, db);
                    }
                    CravingsAndUrgesLog log = new CravingsAndUrgesLog(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Daily hygiene checklists add two clean-up calls around the save:
         * deleteOnDateLessThanRRId runs first with the patient id, the parsed time and this row's
         * server id, and after the save an edited checklist's original,
         * editOfDailyHygieneChecklistId, is deleted.
         */
        private boolean createDailyHygieneChecklists(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localTime;
                    try {
                        localTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST, db);
                    }

                    DailyHygieneChecklist.deleteOnDateLessThanRRId(patientId, localTime, rrId, db, cryptKey);
                    DailyHygieneChecklist log = new DailyHygieneChecklist(db, cryptKey, rrId, patientId, localTime);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        BaseModel.deleteWithId(log.editOfDailyHygieneChecklistId(), BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Daily self-care checklists use the same steps as the hygiene checklists:
         * deletes_offline_local_id, then deleteOnDateLessThanRRId with this row's id and time,
         * then the save, then deletion of the original named by editOfDailySelfCareChecklistId
         * when the row is an edit.
         */
        private boolean createDailySelfCareChecklists(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localTime;
                    try {
                        localTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST, db);
                    }
                    DailySelfCareChecklist.deleteOnDateLessThanRRId(patientId, localTime, rrId, db, cryptKey);
                    DailySelfCareChecklist log = new DailySelfCareChecklist(db, cryptKey, rrId, patientId, localTime);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        BaseModel.deleteWithId(log.editOfDailySelfCareChecklistId(), BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Day schedule checklists follow the createAngerLogs steps, but one edit can stand for
         * several earlier checklists: every id from editOfDayScheduleChecklistIds is deleted after
         * the save.
         */
        private boolean createDayScheduleChecklists(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localTime;
                    try {
                        localTime = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST, db);
                    }
                    DayScheduleChecklist log = new DayScheduleChecklist(db, cryptKey, rrId, patientId, localTime);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        for (Integer editedId : log.editOfDayScheduleChecklistIds()){
                            BaseModel.deleteWithId(editedId, BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST, db);
                        }
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Stores DBT diary cards keyed by a calendar day. The element is skipped when lodged_at is
         * JSON null, the local_date text is stored next to a sorting date, an edit deletes its
         * original only for a positive id, and a missing node returns true so the step continues.
         */
        private boolean createDbtDiaryCards(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("lodged_at").isNull()) {
                        continue;
                    }
                    // asText on a JSON null local_date gives the text null, so the string built
                    // below fails to parse and the element is skipped.
                    String localDateStr = n.get("local_date").asText();
                    if (localDateStr == null) {
                        continue;
                    }
                    Date dateForSorting;
                    try {
                        // arbitrary time that ensures this date is sorted at the end of the corresponding day
                        String dateTimeForSorting = localDateStr + " 23:00:00";
                        dateForSorting = sdf.parse(dateTimeForSorting);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }

                    // The local_date text is passed unchanged beside the 23:00 sorting date.
                    DbtDiaryCard dbtDiaryCard = new DbtDiaryCard(db, cryptKey, rrId, patientId, dateForSorting, localDateStr);
                    dbtDiaryCard.bulkSetAttributes(n);
                    if (!dbtDiaryCard.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (dbtDiaryCard.isEditedLog()){
                        // An edit id of 0 or below is treated as naming no original, so nothing is
                        // deleted.
                        if (dbtDiaryCard.editOfPatientDbtDiaryCardId() > 0){
                            BaseModel.deleteWithId(dbtDiaryCard.editOfPatientDbtDiaryCardId(), BaseModel.ModelType.DBT_DIARY_CARD, db);
                        }
                    }
                }
                return !failed;
            } else {
                return true;
            }
        }

        /**
         * Dysfunctional thought logs follow the createAngerLogs steps with the
         * DYSFUNCTIONAL_THOUGHT_LOG type and no edit handling.
         */
        private boolean createDysfunctionalThoughtLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG, db);
                    }
                    DysfunctionalThoughtLog log = new DysfunctionalThoughtLog(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }
        
        /**
         * Stores EPCOT entries. An empty array returns true at once, while a missing or non-array
         * node returns false. Elements without a local_time key are skipped, and entries of a
         * patient whose wasCreatedRecently() is true are saved with has_been_viewed set to true.
         */
        private boolean createEPCOTs(JsonNode node, ArrayList<Patient> freshActivePatients) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                if (node.size() == 0){
                    return true;
                }
                // The map is built from the patient list loaded after createPatients ran, so
                // patients added by this same reply are found.
                Map<Integer, Patient> orphanMap = new HashMap<>();
                for (Patient patient : freshActivePatients) {
                    orphanMap.put(patient.rrId(), patient);
                }
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    JsonNode localTimeNode = n.get("local_time");
                    // This tests for an absent key rather than a JSON null; a JSON null local_time
                    // reads as the text null through asText, fails to parse, and the element is
                    // skipped as well.
                    if(localTimeNode == null){
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if(localTimeStr == null) {
                        continue;
                    }
                    Date localEPCOTAt;
                    try {
                        localEPCOTAt = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }

                    EPCOT epcot = new EPCOT(db, cryptKey, rrId, patientId, localEPCOTAt);
                    epcot.bulkSetAttributes(n);

                    Patient orphanParent = orphanMap.get(patientId);
                    // New patients get resetCreatedDate in createPatients; for a patient whose
                    // wasCreatedRecently() is true, has_been_viewed is set after bulkSetAttributes
                    // so it overrides whatever value the element carried.
                    if (orphanParent != null && orphanParent.wasCreatedRecently()) {
                        epcot.setValue("has_been_viewed", Boolean.TRUE);
                    }

                    boolean success = epcot.saveToDB();
                    if (!success) {
                        failed = true;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Exposure learnings follow the createAngerLogs steps with the EXPOSURE_LEARNINGS type;
         * after the save, an edited entry's original, editOfExposureLearningsId, is deleted.
         */
        private boolean createExposureLearnings(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.EXPOSURE_LEARNINGS, db);
                    }
                    ExposureLearnings log = new ExposureLearnings(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        BaseModel.deleteWithId(log.editOfExposureLearningsId(), BaseModel.ModelType.EXPOSURE_LEARNINGS, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Exposure plans follow the createAngerLogs steps with the EXPOSURE_PLAN type; after the
         * save, an edited plan's original, editOfExposurePlanId, is deleted.
         */
        private boolean createExposurePlans(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.EXPOSURE_PLAN, db);
                    }
                    ExposurePlan log = new ExposurePlan(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        BaseModel.deleteWithId(log.editOfExposurePlanId(), BaseModel.ModelType.EXPOSURE_PLAN, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Five-minute logs follow the createAngerLogs steps with the FIVE_MINUTE_LOG type and no
         * edit handling.
         */
        private boolean createFiveMinuteLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.FIVE_MINUTE_LOG, db);
                    }
                    FiveMinuteLog log = new FiveMinuteLog(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Food exposure logs arrive under new_arfid_food_exposure_logs and follow the
         * createAngerLogs steps with the FOOD_EXPOSURE type; after the save, an edited log's
         * original, editLogId, is deleted.
         */
        private boolean createFoodExposureLogs(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.FOOD_EXPOSURE, db);
                    }
                    FoodExposureLog log = new FoodExposureLog(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (log.isEditedLog()) {
                        BaseModel.deleteWithId(log.editLogId(), BaseModel.ModelType.FOOD_EXPOSURE, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Goal set reviews are dated by lodged_at read with getTextValue; a parse failure marks
         * the list failed while the loop goes on, and a recently created patient's reviews are
         * saved as viewed, as in createEPCOTs.
         */
        private boolean createGoalSetReviews(JsonNode node, ArrayList<Patient> freshActivePatients) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                Map<Integer, Patient> orphanMap = new HashMap<>();
                for (Patient patient : freshActivePatients) {
                    orphanMap.put(patient.rrId(), patient);
                }
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String lodgedAtDateStr;
                    lodgedAtDateStr = n.get("lodged_at").getTextValue();

                    Date lodgedAtDate;
                    try {
                        lodgedAtDate = sdf.parse(lodgedAtDateStr);
                    } catch (ParseException e) {
                        // skip this element
                        failed = true;
                        continue;
                    }

                    BaseModel goalSetReview = new GoalSetReview(db, cryptKey, rrId, patientId, lodgedAtDate);
                    goalSetReview.bulkSetAttributes(n);

                    Patient orphanParent = orphanMap.get(patientId);
                    if (orphanParent != null && orphanParent.wasCreatedRecently()) {
                        goalSetReview.setValue("has_been_viewed", Boolean.TRUE);
                    }

                    boolean okay = goalSetReview.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Meditation listens follow the createAngerLogs steps with the LISTENED_TO_MEDITATION
         * type.
         */
        private boolean createListenedToMeditations(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.LISTENED_TO_MEDITATION, db);
                    }
                    ListenedToMeditation log = new ListenedToMeditation(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                // fine if there aren't any of these right now
                return true;
            }
        }

        /**
         * Stores meal photo rows and fetches their image files. photo_timestamp supplies the date,
         * and a parse failure marks the list failed. An image is downloaded only when
         * mediaStorageDir is set and no uuid.bin file exists there; an existing file just marks
         * the row as having its image locally. Downloads run one at a time on this job's thread
         * before the next element is handled.
         */
        private boolean createMealPhotos(JsonNode node, Credentials credentials) {
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                boolean failed = false;
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String photoTimestampStr;
                    photoTimestampStr = n.get("photo_timestamp").getTextValue();

                    // the string that comes back from the server
                    // may have double spacing in it
                    if (photoTimestampStr != null) {
                        photoTimestampStr = photoTimestampStr.replaceAll("  ", " ");
                    }

                    Date eatenAt;
                    try {
                        eatenAt = sdf.parse(photoTimestampStr);
                    } catch (ParseException e) {
                        // skip this element
                        failed = true;
                        continue;
                    }

                    MealPhoto mealPhoto = new MealPhoto(db, cryptKey, rrId, patientId, eatenAt);
                    mealPhoto.bulkSetAttributes(n);

                    boolean shouldDownloadImage = true;
                    if (mediaStorageDir != null) {
                        // The file name is the photo's uuid plus .bin, the same name
                        // downloadMealPhoto writes, so if the same photo arrives again its image
                        // is not fetched twice.
                        File photoFilePath = new File(mediaStorageDir.getAbsolutePath(), mealPhoto.uuid() + ".bin");
                        if (photoFilePath.exists()) {
                            mealPhoto.setHasImageLocally();
                            shouldDownloadImage = false;
                        }
                    }

                    // The row is saved before any download, so it exists even when the download
                    // fails; downloadMealPhoto saves it a second time once the file is written.
                    boolean okay = mealPhoto.saveToDB();
                    boolean needsDownload = shouldDownloadImage;
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    if (needsDownload && mediaStorageDir != null) {
                        downloadMealPhoto(patientId, mealPhoto, credentials);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Stores meal plan change summaries whose period is sent as two relative offsets: both
         * become device-clock dates, the start is written back into the JSON element as
         * from_date_time, and the end becomes the model's date.
         */
        private boolean createMealPlanChangeSummaries(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();

                    // the server sends relative offsets in seconds; turn them into local dates
                    int toDateDiff = n.get("to_seconds_ago").getIntValue();
                    // The multiplier is 1000L so the product is computed as a long: an offset of
                    // 3,000,000 seconds gives 3,000,000,000 ms, which would overflow an int. A
                    // to_seconds_ago of 86,400 gives a date exactly 24 hours before now.
                    Date toDate = new Date(new Date().getTime() - (toDateDiff*1000L));
                    int fromDateDiff = n.get("from_seconds_ago").getIntValue();
                    Date fromDate = new Date(new Date().getTime() - (fromDateDiff*1000L));
                    ((ObjectNode)n).put("from_date_time", sdf.format(fromDate));

                    BaseModel mealPlanChangeSummary = new MealPlanChangeSummary(db, cryptKey, rrId, patientId, toDate);

                    // from_date_time was put into the element just before the model was built, so
                    // bulkSetAttributes receives the formatted start, in the yyyy-MM-dd HH:mm:ss
                    // pattern, together with the server's fields.
                    mealPlanChangeSummary.bulkSetAttributes(n);

                    boolean okay = mealPlanChangeSummary.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Meals are dated by lodged_at after doubled spaces are collapsed; a parse failure marks
         * the list failed, an edited meal's original is removed, and meals of a recently created
         * patient are saved as viewed.
         */
        private boolean createMeals(JsonNode node, ArrayList<Patient> freshActivePatients) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                Map<Integer, Patient> orphanMap = new HashMap<>();
                for (Patient patient : freshActivePatients) {
                    orphanMap.put(patient.rrId(), patient);
                }
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String eatenAtDateStr;
                    eatenAtDateStr = n.get("lodged_at").getTextValue();

                    // the string that comes back from the server
                    // may have double spacing in it
                    if (eatenAtDateStr != null) {
                        eatenAtDateStr = eatenAtDateStr.replaceAll("  ", " ");
                    }

                    Date eatenAt;
                    try {
                        eatenAt = sdf.parse(eatenAtDateStr);
                    } catch (ParseException e) {
                        // skip this element
                        failed = true;
                        continue;
                    }

                    Meal meal = new Meal(db, cryptKey, rrId, patientId, eatenAt);
                    meal.bulkSetAttributes(n);

                    // an edited meal replaces the meal with this id
                    if (meal.editIdOfMeal() != -1){
                        // Here the replaced meal is deleted before the new one is saved, the
                        // reverse of the edit handling in the checklist and exposure methods; an
                        // edit id of -1 means the meal edits nothing.
                        BaseModel.deleteWithId(meal.editIdOfMeal(), BaseModel.ModelType.MEALS, db);
                    }

                    Patient orphanParent = orphanMap.get(patientId);
                    if (orphanParent != null && orphanParent.wasCreatedRecently()) {
                        // As in createEPCOTs, has_been_viewed is set after bulkSetAttributes so it
                        // overrides the element's own value.
                        meal.setValue("has_been_viewed", Boolean.TRUE);
                    }

                    // Save to the database.
                    boolean okay = meal.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Medical questionnaires are dated by local_date in a date-only pattern and parsed as
         * midnight in the default time zone; null or unparseable dates skip the element, and a
         * missing node returns true.
         */
        private boolean createMedicalQuestionnaires(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_date").isNull()) {
                        continue;
                    }
                    String localDateStr = n.get("local_date").asText();
                    if (localDateStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localDateStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }

                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.MEDICAL_QUESTIONNAIRE, db);
                    }

                    MedicalQuestionnaire log = new MedicalQuestionnaire(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return true;
            }
        }

        private boolean createMedicationDoses(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                // Doses use minute precision; parse stops after the minutes, so a value that also
                // has seconds still parses and the seconds are dropped.
                String dateStrFormat = "yyyy-MM-dd HH:mm";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String localDateTimeStr;
                    // The key is localtime without an underscore, unlike the local_time key read
                    // by the other log types.
                    localDateTimeStr = n.get("localtime").getTextValue();
                    if (localDateTimeStr != null) {
                        localDateTimeStr = localDateTimeStr.replaceAll("  ", " ");
                    }

                    Date drugTakenAt;
                    try {
                        drugTakenAt = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        failed = true;
                        continue; // skip this element
                    }

                    BaseModel model = new MedicationDose(db, cryptKey, rrId, patientId, drugTakenAt);
                    model.bulkSetAttributes(n);
                    boolean okay = model.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Mood and activity check-ins follow the createAngerLogs steps with the
         * MOOD_AND_ACTIVITY_CHECK_IN type and no edit handling.
         */
        private boolean createMoodAndActivityCheckIns(JsonNode node) {
            boolean failed = false;
            if((node != null) && node.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : node) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("local_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }

                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN, db);
                    }

                    MoodAndActivityCheckIn log = new MoodAndActivityCheckIn(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        //
        // =====================================================
        //   new patients
        // =====================================================
        //
        private int createPatients(JsonNode newPatientsNode, ArrayList<Patient> currentPatients) {
            int numPatientsCreated = 0;
            // Returns the number of patients created, or -1 when the key is null or any save
            // fails; requestSuccess treats a negative value as failure and stops the step, while
            // patients saved before the failing one stay in the database.
            if (cryptKey == null) {
                return -1;
            }
            // build two patient helper stacks
            // the first contains patient color options, the second avatar icons
            // all avatar icons and colors are listed
            // then all currently active patients remove their used options
            // then any new patients get randomized values popped off of the stack
            // empty stacks causes a refill
            // thus 2 patients can share an avatar or color 
            // but only after all other options have been tried first
            ArrayList<String> colorsStack = patientColors();
            ArrayList<Integer> avatarsStack = patientAvatarIds();
            for (Patient p : currentPatients) {
                // remove(Object) drops only the first matching color, so when two active patients
                // share a color it is removed once and the second call finds nothing.
                colorsStack.remove(p.color());
                // Integer.valueOf makes this call remove(Object) and drop the avatar value;
                // passing the plain int would call remove(int) and drop whatever entry sits at
                // that index.
                avatarsStack.remove(Integer.valueOf(p.avatarId()));
            }
            for (int i = 0; i < newPatientsNode.size(); i++){
                didCreateNewPatient = true;
                JsonNode n = newPatientsNode.get(i);
                int rrId = n.get("id").asInt();             
                
                Patient patient = new Patient(db, cryptKey, rrId);
                String displayName = n.get("displayName").asText();

                patient.setDisplayName(displayName);
                patient.setPatientConfiguredName(n.get("name").asText());
                // last_name is optional: a JSON null leaves the configured last name unset.
                if (!n.get("last_name").isNull()){
                    patient.setPatientConfiguredLastName(n.get("last_name").asText());
                }
                
                patient.setGender(n.get("gender").asText());
                patient.setAppTenantId(n.get("app_tenant_id").asText());
                patient.setSupportsDbtDiaryCardsFeature(n.get("supports_dbt_diary_cards_feature").asBoolean());
                patient.setDbtDiaryCardEnabled(n.get("dbt_diary_card_enabled").asBoolean());
                // The create methods later check wasCreatedRecently() on the freshly loaded
                // patients and, when it is true, save that patient's meals, thoughts, EPCOTs and
                // goal set reviews as already viewed.
                patient.resetCreatedDate();

                if ( !n.get("is_demo").asBoolean() ){
                    // track non-demo patients and stop onboarding
                    RRAnalytics.event("Sync", "Adding", "Patient", RRAnalytics.valueInt1(patient.rrId()), "AhDeg0ju");
                    TourHelper helper = new TourHelper(app);
                    helper.cancelOnboarding();
                } else {
                    // Demo patients skip the analytics event and leave the onboarding tour
                    // running.
                    patient.setDemoPatient();
                }
                
                // ------------------------------------
                //    names, color and avatar configured for the patient
                // ------------------------------------
                String patientConfiguredName = n.get("configured_patient_name") == null ? "" : n.get("configured_patient_name").asText();
                // Either branch replaces the name set from displayName above: a non-empty
                // configured_patient_name wins, and an empty or missing one sets the display name
                // to null. A missing key reads as an empty string through the ternary above.
                if (patientConfiguredName != null && patientConfiguredName.length() > 0){
                    patient.setDisplayName(patientConfiguredName);
                } else {
                    patient.setDisplayName(null);
                }
                // The full display name follows the same rule: a non-empty
                // configured_patient_name_full is used, and anything else clears it to null.
                String patientConfiguredNameFull = n.get("configured_patient_name_full") == null ? "" : n.get("configured_patient_name_full").asText();
                if (patientConfiguredNameFull != null && patientConfiguredNameFull.length() > 0){
                    patient.setDisplayFullName(patientConfiguredNameFull);
                } else {
                    patient.setDisplayFullName(null);
                }
                String patientConfiguredBarColor = n.get("patient_bar_color") == null ? "" : n.get("patient_bar_color").asText();
                boolean validPatientConfiguredBarColor = false;
                // A non-empty patient_bar_color is accepted as given, without checking it against
                // the palette; only an empty or missing one falls through to the random pick
                // below.
                if (patientConfiguredBarColor != null && patientConfiguredBarColor.length() > 0){
                    validPatientConfiguredBarColor = true;
                    patient.setColorHexString(patientConfiguredBarColor);
                }
                String patientConfiguredBarAvatar = n.get("patient_avatar_icon") == null ? "" : n.get("patient_avatar_icon").asText();
                boolean validPatientConfiguredBarAvatar = false;
                if (patientConfiguredBarAvatar != null && patientConfiguredBarAvatar.length() > 0){
                    // The avatar arrives as decimal text, the same form doSyncStep sends in
                    // patient_avatar_icon. It is used only when it lies in the 1 to 27 list: a
                    // value of 12 is kept, while 40 falls through to a random pick.
                    int patientConfiguredBarAvatarInt = Integer.parseInt(patientConfiguredBarAvatar);
                    if(patientAvatarIds().contains(patientConfiguredBarAvatarInt)){
                        validPatientConfiguredBarAvatar = true;
                        patient.setAvatarId(patientConfiguredBarAvatarInt);
                    }
                }
                // refill empty stacks so there is always an option to pick
                if (colorsStack.size() == 0) {
                    colorsStack = patientColors();
                }
                if (avatarsStack.size() == 0) {
                    avatarsStack = patientAvatarIds();
                }
                if (!validPatientConfiguredBarAvatar){
                    // This time remove takes the int index of the chosen entry, so the picked
                    // avatar cannot go to another new patient of this reply until the stack is
                    // refilled.
                    int randAvatarIndex = new Random().nextInt(avatarsStack.size());
                    patient.setAvatarId(avatarsStack.get(randAvatarIndex).intValue());
                    avatarsStack.remove(randAvatarIndex);
                }
                // Colors are drawn the same way. A configured color or avatar is not removed from
                // its stack, so a later new patient in the same reply can still draw that value at
                // random.
                if (!validPatientConfiguredBarColor){
                    int randColorIndex = new Random().nextInt(colorsStack.size());
                    patient.setColorHexString(colorsStack.get(randColorIndex));
                    colorsStack.remove(randColorIndex);
                }
                // email is copied last, just before the save, and is not used in choosing display
                // values.
                patient.setPatientConfiguredEmail(n.get("email").asText());

                // add to the db
                boolean okay = patient.saveToDB();
                if(!okay) return -1;
                numPatientsCreated++;
            }
            // refresh the patient list on the main thread
            if(newPatientsNode.size() > 0){
                // The refresh is posted to the main looper because it touches UI state, and it is
                // posted once for the whole list rather than once per patient.
                new Handler(app.getMainLooper()).post(() -> {
                    app.clearActivePatientListCache();
                    app.refreshMainMenu();
                });
            }
            return numPatientsCreated;
        } 

        /**
         * Builds and sends one sync request, then routes the reply: a null body, an unparseable
         * body, auth_failed, error, or a reply without success each go to requestFailed with a
         * matching failure type, and only a reply passing every check reaches requestSuccess
         * together with the credentials used for photo downloads.
         */
        private void doSyncStep() {
            ObjectMapper mapper = SAMapper.objectMapperInstance();
            ObjectNode requestNode = mapper.createObjectNode();
            ArrayNode patientsNode = mapper.createArrayNode();
            // Credentials are read from the local database with the job's key; the same object
            // authenticates the sync request and any meal photo downloads of this step.
            Credentials credentials = new Credentials(db, cryptKey, true);
            requestNode.put("email", credentials.getEmail());
            requestNode.put("supports_onboarding", true);
            String sessionKey = app.sessionKey();
            // Exactly one secret is sent, in priority order: a session key longer than 10
            // characters, else the long-lived secret, else the password. A session key of exactly
            // 10 characters counts as absent and falls through to the stored secret.
            if (sessionKey != null && sessionKey.length() > 10) {
                requestNode.put("session_key", sessionKey);
            } else if (credentials.hasLongLivedSecret()) {
                requestNode.put("long_lived_secret", credentials.getLongLivedSecret());
            } else if (credentials.hasPassword()) {
                requestNode.put("password", credentials.getPassword());
            }
            // The stored device uuid is sent for auditing only when non-empty; with the empty
            // default the key is left out.
            if (app.conf().getString("device_uuid", "").length() > 0) {
                requestNode.put("audit_device_uuid", app.conf().getString("device_uuid", ""));
            }
            // is_smart_dietitian is added only for the app flavor that AppFlavorHelper selects.
            if (AppFlavorHelper.isNourishly()) {
                requestNode.put("is_smart_dietitian", true);
            }
            // supports_onboarding and supports_meal_plan_v2_changes are sent as true on every sync
            // request.
            requestNode.put("supports_meal_plan_v2_changes", true);

            // tell the server the latest ids we already have for every patient
            for (Patient patient : Patient.allActivePatients(db, cryptKey)) {
                // One node per active patient carries the patient's id, color, display name and
                // the highest locally stored id of each record type, each found by its own
                // database query, so the request size and the query count grow with the number of
                // patients.
                ObjectNode patientNode = mapper.createObjectNode();
                patientNode.put("id", patient.rrId());
                patientNode.put("color", patient.color());
                patientNode.put("displayName", patient.displayName(app));
                patientNode.put("latest_meal_id", Meal.latestMealIdForPatient(patient.rrId(), db).intValue());
                patientNode.put("latest_thought_log_id", IsolatedThought.latestIsolatedThoughtIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_epcot_id", EPCOT.latestEpcotIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_meal_photo_id", MealPhoto.latestMealPhotoIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_sd_exercise_id", SDExercise.latestSDExerciseIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_meal_plan_change_summary_id", MealPlanChangeSummary.latestMealPlanChangeSummaryForPatientId(patient.rrId(), db));
                patientNode.put("latest_goal_set_review_id", GoalSetReview.latestGoalSetReviewIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_deleted_log_id", DeletedLog.latestDeletedLogId(patient.rrId(), db).intValue());
                patientNode.put("latest_comment_id", Comment.latestCommentIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_medication_dose_id", MedicationDose.latestMedicationDoseIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_blood_glucose_log_id", BloodGlucoseLog.latestBloodGlucoseLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_stool_tracking_log_id", StoolTrackingLog.latestStoolTrackingIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_sleep_tracking_log_id", SleepTrackingLog.latestSleepTrackingIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_triggered_log_id", TriggeredLog.latestTriggeredLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_used_substance_log_id", UsedSubstanceLog.latestUsedSubstanceLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_dysfunctional_log_id", DysfunctionalThoughtLog.latestDysfunctionalThoughtLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_refusal_log_id", RefusalLog.latestRefusalLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_anger_log_id", AngerLog.latestAngerLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_cravings_and_urges_log_id", CravingsAndUrgesLog.latestCravingsAndUrgesLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_five_minute_log_id", FiveMinuteLog.latestFiveMinuteLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_beacon_message_id", BeaconMessage.latestBeaconMessageIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_places_to_avoid_region_event_id", PlacesToAvoidRegionEvent.latestPlacesToAvoidRegionEventIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_why_near_or_at_place_to_avoid_id", WhyNearOrAtPlaceToAvoid.latestWhyNearOrAtPlaceToAvoidIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_day_schedule_checklist_id", DayScheduleChecklist.latestDayScheduleChecklistForPatientId(patient.rrId(), db));
                patientNode.put("latest_daily_hygiene_checklist_id", DailyHygieneChecklist.latestDailyHygieneChecklistIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_relapse_warnings_check_in_id", RelapseWarningsCheckIn.latestRelapseWarningsCheckInIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_rp_daily_checkin_id", RpDailyCheckIn.latestRpDailyCheckInForPatientId(patient.rrId(), db));
                patientNode.put("latest_support_meeting_checkin_id", SupportMeetingCheckIn.latestSupportMeetingCheckInIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_mood_and_activity_checkin_id", MoodAndActivityCheckIn.latestMoodAndActivityCheckInIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_daily_self_care_checklist_id", DailySelfCareChecklist.latestDailySelfCareChecklistIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_anxiety_episode_log_id", AnxietyEpisodeLog.latestAnxietyEpisodeLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_abstinent_or_not_day_log_id", AbstinentOrNotDayLog.latestAbstinentOrNotDayLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_shared_document_id", SharedDocument.latestSharedDocumentIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_exposure_plan_id", ExposurePlan.latestExposurePlanIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_exposure_learnings_id", ExposureLearnings.latestExposureLearningsIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_water_log_id", WaterLog.latestWaterLogIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_listened_to_meditation_id", ListenedToMeditation.latestListenedToMeditationId(patient.rrId(), db));
                patientNode.put("latest_medical_questionnaire_id", MedicalQuestionnaire.latestListenedToMeditationId(patient.rrId(), db));
                patientNode.put("latest_dbt_diary_card_id", DbtDiaryCard.latestDbtDiaryCardIdForPatientId(patient.rrId(), db));
                patientNode.put("latest_completed_homework_assignment_id", CompletedHomeworkAssignment.latestCompletedHomeworkAssignmentId(patient.rrId(), db));
                // The display name, color and avatar are also sent under the keys createPatients
                // reads, with the avatar as decimal text, so the server receives the values this
                // device shows.
                patientNode.put("configured_patient_name", patient.displayName(app));
                patientNode.put("patient_bar_color", patient.color());
                patientNode.put("patient_avatar_icon", Integer.valueOf(patient.avatarId()).toString());
                patientsNode.add(patientNode);
            }
            requestNode.put("patients", patientsNode);

            // Echoes the ids reported complete in the previous step's reply; a key with no stored
            // list, as after syncFinished cleared the map, is sent as an empty array.
            for (String completedIdsType : completedIdsTypes) {
                ArrayNode completedIdsNode = mapper.createArrayNode();
                copyArrayToArrayNode(completedIdsNode, completedPatientIdsMap.get(completedIdsType));
                requestNode.put(completedIdsType, completedIdsNode);
            }

            String url = serverBaseUrl + "/rr_clinician/sync";
            // postJSON blocks this thread; a null return is treated as a connection problem and no
            // parsing is attempted.
            String response = Http.getInstance().postJSON(requestNode.toString(), url);
            if (response == null) {
                requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null);
                return;
            }

            ObjectMapper responseMapper = SAMapper.objectMapperInstance();
            // The reply mapper is configured leniently: unknown properties are ignored and a
            // single value may stand in for an array.
            responseMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            responseMapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            JsonNode responseNode;
            try {
                responseNode = responseMapper.readTree(response);
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable body ends the step as a parse failure after its stack trace is
                // printed.
                requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }
            // Checks run in a fixed order: a reply containing auth_failed is an auth failure even
            // if it also has success, then error with its optional error_message, then a missing
            // success key.
            if (responseNode.has("auth_failed")) {
                requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null);
                return;
            }
            if (responseNode.has("error")) {
                JsonNode errorMessageNode = responseNode.get("error_message");
                // error_message may be absent, and getTextValue yields null for a non-text node,
                // so the message passed on can be null.
                requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, errorMessageNode != null ? errorMessageNode.getTextValue() : null);
                return;
            }
            if (!responseNode.has("success")) {
                JsonNode errorMessageNode = responseNode.get("error_message");
                requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, errorMessageNode != null ? errorMessageNode.getTextValue() : null);
                return;
            }
            requestSuccess(responseNode, credentials);
        }

        // fetch the photo bytes and store them encrypted in the media storage dir
        private void downloadMealPhoto(int patientId, MealPhoto mealPhoto, Credentials credentials) {
            // The request repeats doSyncStep's choice of secret and names the photo by patient id
            // and by the photo's rrId sent as ref.
            ObjectNode requestNode = SAMapper.objectMapperInstance().createObjectNode();
            requestNode.put("email", credentials.getEmail());
            requestNode.put("patient_id", patientId);
            requestNode.put("ref", mealPhoto.rrId());
            String sessionKey = app.sessionKey();
            if (sessionKey != null && sessionKey.length() > 10) {
                requestNode.put("session_key", sessionKey);
            } else if (credentials.hasLongLivedSecret()) {
                requestNode.put("long_lived_secret", credentials.getLongLivedSecret());
            } else if (credentials.hasPassword()) {
                requestNode.put("password", credentials.getPassword());
            }
            if (app.conf().getString("device_uuid", "").length() > 0) {
                requestNode.put("audit_device_uuid", app.conf().getString("device_uuid", ""));
            }
            if (AppFlavorHelper.isNourishly()) {
                requestNode.put("is_smart_dietitian", true);
            }
            // supports_float_exchanges is sent only with this photo request, not with the sync
            // request.
            requestNode.put("supports_float_exchanges", true);
            String url = String.format("%s/rr_clinician/meal_photo_data", serverBaseUrl);
            try {
                RequestBody body = RequestBody.create(Http.JSON, requestNode.toString());
                Request request = new Request.Builder().url(url).post(body).build();
                // execute is synchronous, so each photo download blocks the job until the call
                // returns or throws.
                Response response = Http.getInstance().client().newCall(request).execute();
                // A refused request is answered with a JSON error body, which is no image either.
                MediaType type = response.body().contentType();
                // isSuccessful covers HTTP status codes 200 to 299; on either rejection the
                // response is closed, no file is written and the row keeps no local-image flag.
                if (!response.isSuccessful() || (type != null && "json".equals(type.subtype()))) {
                    response.close();
                    return;
                }
                // bytes reads the whole body into memory and closes it, so this path needs no
                // separate close.
                byte[] imageBytes = response.body().bytes();
                // The image is encrypted with a key that saltedKey derives from the photo's
                // imageCryptoKey before anything is written to disk.
                byte[] encryptedBytes = ImageEncryptor.encrypt(ImageEncryptor.saltedKey(mealPhoto.imageCryptoKey()), imageBytes);
                // The uuid.bin name is the one createMealPhotos checks for before deciding to
                // download.
                String fileName = mealPhoto.uuid() + ".bin";
                File file = new File(mediaStorageDir.getAbsolutePath(), fileName);
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                stream.write(encryptedBytes);
                stream.flush();
                stream.close();
                // With ownerOnly set to true, write and read permission are granted only to the
                // file's owner, this app's user.
                file.setWritable(true, true);
                file.setReadable(true, true);
                // The local-image flag is set and saved only after the file is fully written and
                // closed.
                mealPhoto.setHasImageLocally();
                mealPhoto.saveToDB();
            } catch (IOException e) {
                // An IOException from the call or from the file write is printed and the method
                // returns; the photo row keeps the state it was saved with.
                e.printStackTrace();
            }
        }

        // avatar ids 1 through 27
        private ArrayList<Integer> patientAvatarIds() {
            // Builds a fresh list on each call, so callers can remove entries without affecting
            // the next call; createPatients also uses contains on it to validate a configured
            // avatar.
            ArrayList<Integer> ids = new ArrayList<>();
            for(int i = 1; i < 28; i++){
                ids.add(i);
            }
            return ids;
        }
        // colors assigned to patients without a configured bar color
        private ArrayList<String> patientColors() {
            // Nine fixed colors, rebuilt on each call for the same reason; createPatients removes
            // used colors and refills from here when its stack runs out.
            ArrayList<String> c = new ArrayList<>();
            c.add("#C66254");
            c.add("#F4E47A");
            c.add("#5462D4");
            c.add("#A44069");
            c.add("#212F53");
            c.add("#37599E");
            c.add("#52A581");
            c.add("#D8A0A2");
            c.add("#CEE3EF");
            return c;
        }
        
        /**
         * Applies server-side deletions. Each element names a log_type and log_id; the matching
         * local row is deleted and a DeletedLog carrying the element's own id is saved, and
         * doSyncStep reports DeletedLog.latestDeletedLogId per patient in later requests. Every
         * element also marks all feeds dirty.
         */
        private boolean processDeletedLogs(JsonNode node) {
            boolean failed = false;

            if((node != null) && node.isArray()) {
                for (JsonNode n : node) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String logTypeStr = n.get("log_type").getTextValue();
                    int logId = n.get("log_id").getIntValue();

                    // map the log type to a model type
                    BaseModel.ModelType type = BaseModel.ModelType.fromAssocType(logTypeStr);
                    // fromAssocType may return null or UNKNOWN; meal_photo is mapped by hand, and
                    // any other unrecognised string is logged as a warning.
                    if (type == null || type == BaseModel.ModelType.UNKNOWN) {
                        // meal photos use a type string that fromAssocType doesn't map
                        if ("meal_photo".equals(logTypeStr)) {
                            type = BaseModel.ModelType.MEAL_PHOTOS;
                        } else {
                            Log.w("SyncWithServer", "Unexpected delete log type: " + logTypeStr);
                        }
                    }
                    // Only a null type skips the delete; the DeletedLog below is saved whatever
                    // the type, so the element is recorded as processed even when its type was not
                    // recognised.
                    if (type != null) {
                        // delete the model
                        BaseModel.deleteWithId(logId, type, db);
                    }

                    // insert a deleted_log
                    DeletedLog deletedLog = new DeletedLog(db, cryptKey, rrId, patientId);
                    boolean okay = deletedLog.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                    DirtyFlags.markEverythingDirty();
                }
                return !failed;
            } else {
                return false;
            }
        }

        // returns a count of the patients that were successfully removed
        private int removePatients(JsonNode removePatientsNode) {
            // Removes the patients listed by id in patients_to_remove and returns how many
            // deletePatient reported as removed; requestSuccess uses a positive count to treat the
            // patient list as changed.
            int numRemoved = 0;
            for (int i = 0; i < removePatientsNode.size(); i++) {
                // asInt(-1) gives -1 for an entry that is not a number.
                int rrId = removePatientsNode.get(i).asInt(-1);

                RRAnalytics.event("Sync", "Removing", "Patient", RRAnalytics.valueInt1(rrId), "Aic5quuf");

                // When the removed patient is the one open in the UI, the main thread clears it
                // and navigates home; the database delete below runs on this thread without
                // waiting for that post.
                if (app.getActivePatientId().equals(rrId)) {
                    // clear active patient from the UI and go home
                    new Handler(app.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            app.clearActivePatientListCache();
                            app.refreshMainMenu();
                            app.clearActivePatient();
                            app.navigateHome();
                        }
                    });
                }
                
                boolean didRemove = Patient.deletePatient(rrId, db, app);
                if (didRemove) {
                    numRemoved++;
                }
                
                // The list refresh is posted inside the loop, once per listed id, after that
                // patient's delete.
                if(removePatientsNode.size() > 0){
                    new Handler(app.getMainLooper()).post(() -> {
                        app.clearActivePatientListCache();
                        app.refreshMainMenu();
                    });
                }
            }
            return numRemoved;
        }

        /**
         * Copies each listed patient's best tenant and sub-tenant ids onto the matching active
         * patient and saves it, then records in preferences whether the listed patients resolve to
         * more than one bestAppVariant. Example: variants A, A, B give true; A, A give false; an
         * empty list gives false.
         */
        private void setBestTenantIds(ArrayNode patientBestTenantAndSubtenantIdsNode, ArrayList<Patient> patients) {
            Map<Integer, Patient> patientsMap = new HashMap<>();
            for (Patient patient : patients) {
                patientsMap.put(patient.rrId(), patient);
            }
            AppVariant lastBestVariant = null;
            boolean hasDifferentBestVariants = false;
            for (JsonNode n : patientBestTenantAndSubtenantIdsNode) {
                // An entry is skipped when no active patient has its patient_id.
                int patientId = n.get("patient_id").asInt(-1);
                Patient patient = patientsMap.get(patientId);
                if (patient == null) {
                    continue;
                }
                patient.setBestTenantId(n.get("tenant_id").asText());
                patient.setBestTenantSubId(n.get("tenant_sub_id").asText());
                patient.saveToDB();

                // The first matched patient's variant is the reference; any later patient whose
                // variant differs from it sets the flag.
                if (lastBestVariant == null){
                    lastBestVariant = patient.bestAppVariant();
                } else if (patient.bestAppVariant() != lastBestVariant){
                    hasDifferentBestVariants = true;
                }
            }
            // show the best app name only when patients use different variants
            app.conf()
                    .edit()
                    .putBoolean("show_best_app_name_in_patient_bar", hasDifferentBestVariants)
                    .apply();
        }

        // counts the new comments of interest since the last session
        // and remembers the highest id among them
        private void setNewCommentMetaData(DB db, String cryptKey) {
            SharedPreferences conf = app.conf();
            // The baseline is the highest comment id saved at the previous session, 0 if never
            // set, so the count covers every comment above it, not only the ones added in this
            // sync, and the stored count is replaced rather than increased.
            int appFeedLastHighestCommentId = conf.getInt("last_session_highest_comment_id", 0);

            ArrayList<Comment> newComments = Comment.commentsWithIdGreaterThan(db, cryptKey, appFeedLastHighestCommentId);

            // newCommentId starts from the stored highest_comment_id, falling back to the
            // baseline, and is overwritten by each qualifying comment in list order, so it ends as
            // the id of the last qualifying comment returned by commentsWithIdGreaterThan.
            int newCommentId = app.conf().getInt("highest_comment_id", appFeedLastHighestCommentId);
            int newNumberOfCommentsOfInterest = 0;
            for (Comment comment : newComments) {
                // A comment qualifies only when it is attached to another record, does not replace
                // an earlier comment and is not from the caller; other comments are neither
                // counted nor used for the id.
                boolean newCommentEntry = comment.hasAssociated() && !comment.replacesAnotherComment() && !comment.isFromCaller();
                if (newCommentEntry) {
                    newNumberOfCommentsOfInterest++;
                    newCommentId = comment.rrId();
                }
            }
            app.conf().edit()
                    .putInt("num_comments_of_interest_since_previous_unlock", newNumberOfCommentsOfInterest)
                    .putInt("highest_comment_id", newCommentId)
                    .apply();
        }
        
        // return true when water config values change
        private boolean setPatientDailyWaterConfig(JsonNode patientOverridesNode, ArrayList<Patient> currentPatients) {
            // Updates each active patient's daily water goal from the id and daily_water_goal
            // pairs, returning true when any goal changed, which makes requestSuccess report the
            // patient list as modified; an empty or missing array returns false.
            boolean didRefresh = false;
            if(patientOverridesNode != null && patientOverridesNode.isArray()) {
                if (patientOverridesNode.size() == 0){
                    return false;
                }
                Map<Integer, Patient> orphanMap = new HashMap<>();
                for (Patient patient : currentPatients) {
                    orphanMap.put(patient.rrId(), patient);
                }
                for (JsonNode n : patientOverridesNode) {
                    int rrId = n.get("id").asInt();
                    int dailyWaterGoal = n.get("daily_water_goal").asInt();
                 
                    Patient theOrphan = orphanMap.get(rrId);
                    // Only a differing value is set, so repeated syncs with the same goal do not
                    // report a change.
                    if (theOrphan != null && theOrphan.dailyWaterGoal() != dailyWaterGoal) {
                        theOrphan.setDailyWaterGoal(dailyWaterGoal);
                        didRefresh = true;
                    }
                }
            }
            return didRefresh;
        }

        // return true when dbt config values change
        private boolean setPatientDbtDiaryCardEnabled(JsonNode patientOverridesNode, ArrayList<Patient> currentPatients) {
            // Applies per-patient DBT switches from the pairs array and returns true if any value
            // changed; each changed flag is saved at once, so one patient may be saved up to four
            // times in one pass.
            boolean didRefresh = false;
            Map<Integer, Patient> patientsMap = new HashMap<>();
            for (Patient patient : currentPatients) {
                patientsMap.put(patient.rrId(), patient);
            }

            for (JsonNode n : patientOverridesNode) {
                // An entry without dbt_diary_card_enabled is skipped entirely, so the three
                // optional flags below are read only when it is present.
                if (!n.has("dbt_diary_card_enabled")){
                    continue;
                }
                int rrId = n.get("id").asInt();
                Patient patient = patientsMap.get(rrId);
                if (patient == null) {
                    continue;
                }
                boolean dbtDiaryCardEnabled = n.get("dbt_diary_card_enabled").getBooleanValue();
                if (dbtDiaryCardEnabled != patient.dbtDiaryCardEnabled()){
                    patient.setDbtDiaryCardEnabled(dbtDiaryCardEnabled);
                    patient.saveToDB();
                    didRefresh = true;
                }
                if (n.has("supports_dbt_diary_cards_feature")){
                    boolean supportsDbtDiaryCardsFeature = n.get("supports_dbt_diary_cards_feature").getBooleanValue();
                    if (supportsDbtDiaryCardsFeature != patient.supportsDbtDiaryCardsFeature()){
                        patient.setSupportsDbtDiaryCardsFeature(supportsDbtDiaryCardsFeature);
                        patient.saveToDB();
                        didRefresh = true;
                    }
                }
                if (n.has("dbt_allow_thought_logs")){
                    boolean dbtAllowThoughtLogs = n.get("dbt_allow_thought_logs").getBooleanValue();
                    if (dbtAllowThoughtLogs != patient.dbtAllowThoughtLogs()){
                        patient.setDbtAllowThoughtLogs(dbtAllowThoughtLogs);
                        patient.saveToDB();
                        didRefresh = true;
                    }
                }
                if (n.has("dbt_allow_coping_skills")){
                    boolean dbtAllowCopingSkills = n.get("dbt_allow_coping_skills").getBooleanValue();
                    if (dbtAllowCopingSkills != patient.dbtAllowCopingSkills()){
                        patient.setDbtAllowCopingSkills(dbtAllowCopingSkills);
                        patient.saveToDB();
                        didRefresh = true;
                    }
                }
            }
            return didRefresh;
        }
        
        // return true when the places-to-avoid sharing flag changes for any patient
        private boolean setPatientDontSharePlacesToAvoid(JsonNode patientOverridesNode, ArrayList<Patient> currentPatients) {
            // Returns false for a missing node; otherwise it updates the places-to-avoid sharing
            // flag of each listed active patient, saving only when the value differs.
            if(patientOverridesNode == null) return false;
            boolean didRefresh = false;
            Map<Integer, Patient> patientsMap = new HashMap<>();
            for (Patient patient : currentPatients) {
                patientsMap.put(patient.rrId(), patient);
            }
            for (JsonNode n : patientOverridesNode) {
                if (!n.has("dont_share_places_to_avoid_with_clinician")){
                    continue;
                }
                // Entries lacking the flag or the id, or naming a patient not active on this
                // device, are skipped.
                if (!n.has("id")) continue;
                int rrId = n.get("id").asInt();
                Patient patient = patientsMap.get(rrId);
                if (patient == null) continue;
                boolean dontSharePlacesToAvoid = n.get("dont_share_places_to_avoid_with_clinician").getBooleanValue();
                if (patient.dontSharePlacesToAvoidWithClinician() != dontSharePlacesToAvoid){
                    patient.setDontSharePlacesToAvoidWithClinician(dontSharePlacesToAvoid);
                    patient.saveToDB();
                    didRefresh = true;
                }
            }
            return didRefresh;
        }

        /**
         * Marks listed patients as having an unread message and returns true only when at least
         * one flag went from false to true; this method never clears the flag, so patients missing
         * from the list keep theirs.
         */
        private boolean setUnreadMessages(JsonNode patientIdsNode, ArrayList<Patient> currentPatients) {
            boolean didRefresh = false;
            if (patientIdsNode != null && patientIdsNode.isArray()) {
                if (patientIdsNode.size() == 0){
                    return false;
                }
                for (JsonNode n : patientIdsNode) {
                    int patientId = n.asInt();
                    // Each id scans the whole patient list, so the work is ids times patients; a
                    // repeated id finds the flag already set and does not count as a change.
                    for (Patient patient : currentPatients) {
                        if (patient.rrId() != patientId){
                            continue;
                        }
                        if (!patient.hasUnreadMessage()){
                            patient.setHasUnreadMessage(true);
                            didRefresh = true;
                        }
                    }
                }
            }
            return didRefresh;
        }

        /**
         * Ends the chain with syncFinished(false) posted to the main thread, unless stop was
         * requested, in which case beginSync or stopSync has already reported the finish.
         */
        public void requestFailed(SAHTTPDelegate.FailureType failureType, final String errorMessage) {
            
            // stopped before any of the requests could be handled
            if(mStop) return;
            
            Handler mainHandler = new Handler(app.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    syncFinished(false);
                }
            });
        }

        /**
         * Applies one accepted reply in a fixed order: completed-id lists, clinician settings,
         * patient removal and creation, best tenants, every record type, per-patient settings,
         * comment metadata and counts. It then either starts the next job for has_more or
         * broadcasts the result and ends the chain.
         */
        public void requestSuccess(final JsonNode jsonNode, Credentials credentials) {
            if (mStop) {
                return;
            }

            // The time is recorded before any record is stored, so getSecondsSinceLastSync
            // measures from receipt of the reply even when a later create step returns early.
            lastSyncTime = new Date();

            // findValue searches the whole reply tree depth-first and returns the first field with
            // that name, so these keys need not be top-level. Only keys whose value is an array
            // replace their list in completedPatientIdsMap; other keys keep any list from an
            // earlier step.
            for (String completedIdsType : completedIdsTypes){
                if (jsonNode.findValue(completedIdsType) != null
                        && jsonNode.findValue(completedIdsType).isArray()){
                    ArrayList<Integer> completedPatientIds = new ArrayList<>();
                    JsonNode completedIdsNode = jsonNode.findValue(completedIdsType);
                    copyArrayNodeToArray(completedPatientIds, completedIdsNode);
                    completedPatientIdsMap.put(completedIdsType, completedPatientIds);
                }
            }

            // ------------------------------------
            //   SET ANY CLINICIAN SETTINGS
            // ------------------------------------
            if (jsonNode.findValue("clinician_avatar_id") != null && app.conf().getInt("clinician_avatar_id", -2) != jsonNode.findValue("clinician_avatar_id").getIntValue()){
                // The stored avatar defaults to -2 for the comparison, so the first reply carrying
                // any other value writes it, and later replies write only when the value changes.
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putInt("clinician_avatar_id", jsonNode.findValue("clinician_avatar_id").getIntValue());
                editor.apply();
            }
            // ------------------------------------
            //   USE EPCOT 7
            // ------------------------------------
            JsonNode isUsingEPCOT7 = jsonNode.findValue("use_epcot_7");

            // use_epcot_7 is applied only when present; without it the app setting stays as it
            // was.
            if (isUsingEPCOT7 != null) {
                app.setUseEpcot7(isUsingEPCOT7.asBoolean());
            }

            // ------------------------------------
            //   REMOVE ANY PATIENTS?
            // ------------------------------------
            int numRemoved = removePatients(jsonNode.findValue("patients_to_remove"));
            // Removals run before the active list is read below, so orphanPatients already
            // excludes removed patients and their colors and avatars are free for new ones.
            boolean mustReloadPatients = numRemoved > 0;

            // ------------------------------------
            //   ADD ANY PATIENTS?
            // ------------------------------------
            
            // all currently active patients
            ArrayList<Patient> orphanPatients = Patient.allActivePatients(db, cryptKey);
            
            // createPatients gets the currently active patients so their colors and avatars are
            // kept out of the random picks.
            int numCreated = createPatients(jsonNode.findValue("new_patients"), orphanPatients);
            // A negative result stops the step here, so none of this reply's records or settings
            // are processed.
            if(numCreated < 0) return; // failed!
            mustReloadPatients |= numCreated > 0;

            // include the new patients that came back
            ArrayList<Patient> freshActivePatients = Patient.allActivePatients(db, cryptKey);

            // ------------------------------------
            //   ADD ANY BEST APPS
            // ------------------------------------
            ArrayNode patientBestTenantAndSubtenantIdsNode = (ArrayNode)jsonNode.findValue("patient_best_tenant_and_sub_tenant_ids");
            // The reply value is cast to ArrayNode and handed over with the refreshed list, so
            // patients created by this reply also receive their best tenant ids.
            setBestTenantIds(patientBestTenantAndSubtenantIdsNode, freshActivePatients);

            // remember count of patients:
            int currentPatients = orphanPatients.size();
            // Worked example: with 4 active patients after removal and 2 added, orphanPatients has
            // 4 and the refreshed list 6; mustReloadPatients is true, so the broadcast reports 6.
            // With no removal or addition it reports the unchanged count.
            if(mustReloadPatients){
                currentPatients = freshActivePatients.size(); 
            }
            
            // ------------------------------------
            //   MEALS
            // ------------------------------------
            boolean success = createMeals(jsonNode.findValue("new_meals"), freshActivePatients);
            // From here each record type is stored in turn; a false result returns at once,
            // leaving the later types of this reply unstored and starting no continuation. Most
            // create methods return false when their key is missing from the reply.
            if(!success) return; // failed!
            
            // ------------------------------------
            //   ISOLATED THOUGHTS
            // ------------------------------------
            success = createThoughts(jsonNode.findValue("new_thoughts"), freshActivePatients);
            if(!success) return; // failed!
            
            // ------------------------------------
            //   EPCOTS
            // ------------------------------------
            success = createEPCOTs(jsonNode.findValue("new_epcots"), freshActivePatients);
            if(!success) return; // failed!
            
            // ------------------------------------
            //   MEAL PHOTOS
            // ------------------------------------
            success = createMealPhotos(jsonNode.findValue("new_meal_photos"), credentials);
            // Photo images are downloaded inside this call, so a reply with many new photos keeps
            // the job here before the other types are stored.
            if(!success) return; // failed!
            
            // ------------------------------------
            //   SLOW DOWN EXERCISES
            // ------------------------------------
            success = createSDExercises(jsonNode.findValue("new_sd_exercises"));
            if(!success) return; // failed!
            
            // ------------------------------------
            //   MEAL PLAN CHANGE SUMMARIES
            // ------------------------------------
            success = createMealPlanChangeSummaries(jsonNode.findValue("new_meal_plan_change_summaries"));
            if(!success) return; // failed!
            
            // ------------------------------------
            //   STOOL TRACKING
            // ------------------------------------
            success = createStoolTrackingLogs(jsonNode.findValue("new_stool_tracking_logs"));
            if(!success) return;

            // ------------------------------------
            //   BLOOD GLUCOSE
            // ------------------------------------
            success = createBloodGlucoseLogs(jsonNode.findValue("new_blood_glucose_logs"));
            if(!success) return;

            // ------------------------------------
            //   MED DOSES
            // ------------------------------------
            success = createMedicationDoses(jsonNode.findValue("new_medication_doses"));
            if(!success) return;

            // ------------------------------------
            //   GOAL SET REVIEWS
            // ------------------------------------
            success = createGoalSetReviews(jsonNode.findValue("new_goal_set_reviews"), freshActivePatients);
            // Meals, thoughts, EPCOTs and goal set reviews receive the refreshed patient list, so
            // entries of patients created by this reply can be saved as viewed.
            if(!success) return;

            // ------------------------------------
            //   WATER LOGS
            // ------------------------------------
            success = createWaterLogs(jsonNode.findValue("new_water_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   SLEEP LOGS
            // ------------------------------------
            success = createSleepTrackingLogs(jsonNode.findValue("new_sleep_tracking_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   TRIGGERED LOGS
            // ------------------------------------
            success = createTriggeredLogs(jsonNode.findValue("new_triggered_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   USED SUBSTANCE LOGS
            // ------------------------------------
            success = createUsedSubstanceLogs(jsonNode.findValue("new_used_substance_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   DYSFUNCTIONAL THOUGHT LOG
            // ------------------------------------
            success = createDysfunctionalThoughtLogs(jsonNode.findValue("new_dysfunctional_thought_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   REFUSAL LOGS
            // ------------------------------------
            success = createRefusalLogs(jsonNode.findValue("new_refusal_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   ANGER LOG
            // ------------------------------------
            success = createAngerLogs(jsonNode.findValue("new_anger_logs"));
            if(!success) return;
            
            // ------------------------------------
            //   CRAVINGS AND URGES LOG
            // ------------------------------------
            success = createCravingsAndUrgesLogs(jsonNode.findValue("new_cravings_and_urges_logs"));
            if(!success) return;

            // ------------------------------------
            //   FIVE MINUTE LOG
            // ------------------------------------
            success = createFiveMinuteLogs(jsonNode.findValue("new_five_minute_logs"));
            if(!success) return;

            // ------------------------------------
            //   BEACON MESSAGES
            // ------------------------------------
            success = createBeaconMessages(jsonNode.findValue("new_beacon_messages"));
            if(!success) return;
            
            // ------------------------------------
            //   PLACE TO AVOID - REGION EVENTS
            // ------------------------------------
            success = createPlacesToAvoidRegionEvents(jsonNode.findValue("new_places_to_avoid_region_events"));
            if(!success) return;

            // ------------------------------------
            //   WHY NEAR OR AT PLACE TO AVOID
            // ------------------------------------
            success = createWhyNearOrAtPlaceToAvoids(jsonNode.findValue("new_why_near_or_at_place_to_avoids"));
            if(!success) return;

            // ------------------------------------
            //   DAY SCHEDULE CHECKLISTS
            // ------------------------------------
            success = createDayScheduleChecklists(jsonNode.findValue("new_day_schedule_checklists"));
            if(!success) return;

            // ------------------------------------
            //   DAILY HYGIENE CHECKLISTS
            // ------------------------------------
            success = createDailyHygieneChecklists(jsonNode.findValue("new_daily_hygiene_checklists"));
            if(!success) return;

            // ------------------------------------
            //   RELAPSE WARNING CHECK-INS
            // ------------------------------------
            success = createRelapseWarningsCheckIns(jsonNode.findValue("new_relapse_warnings_check_ins"));
            if(!success) return;

            // ------------------------------------
            //   RP DAILY CHECKINS
            // ------------------------------------
            success = createRpDailyCheckIns(jsonNode.findValue("new_rp_daily_checkins"));
            if(!success) return;

            // ------------------------------------
            //   SUPPORT MEETING CHECKINS
            // ------------------------------------
            success = createSupportMeetingCheckIns(jsonNode.findValue("new_support_meeting_checkins"));
            if(!success) return;

            // ------------------------------------
            //   MOOD AND ACTIVITY CHECKINS
            // ------------------------------------
            success = createMoodAndActivityCheckIns(jsonNode.findValue("new_mood_and_activity_checkins"));
            if(!success) return;

            // ------------------------------------
            //   DAILY SELF CARE CHECKINS
            // ------------------------------------
            success = createDailySelfCareChecklists(jsonNode.findValue("new_daily_self_care_checklists"));
            if(!success) return;

            // ------------------------------------
            //   ANXIETY EPISODE LOGS
            // ------------------------------------
            success = createAnxietyEpisodeLogs(jsonNode.findValue("new_anxiety_episode_logs"));
            if(!success) return;

            // ------------------------------------
            //   ABSTINENT OR NOT DAY LOGS
            // ------------------------------------
            success = createAbstinentOrNotDayLog(jsonNode.findValue("new_abstinent_or_not_day_logs"));
            if(!success) return;

            // ------------------------------------
            //   SHARED DOCUMENT LOGS
            // ------------------------------------
            success = createSharedDocuments(jsonNode.findValue("new_shared_documents"));
            if(!success) return;

            // ------------------------------------
            //   EXPOSURE PLANS
            // ------------------------------------
            success = createExposurePlans(jsonNode.findValue("new_exposure_plans"));
            if(!success) return;

            // ------------------------------------
            //   EXPOSURE LEARNINGS
            // ------------------------------------
            success = createExposureLearnings(jsonNode.findValue("new_exposure_learnings"));
            if(!success) return;

            // ------------------------------------
            //   FOOD EXPOSURE LOGS
            // ------------------------------------
            success = createFoodExposureLogs(jsonNode.findValue("new_arfid_food_exposure_logs"));
            if(!success) return;

            // ------------------------------------
            //   LISTENED TO MEDITATIONS
            // ------------------------------------
            success = createListenedToMeditations(jsonNode.findValue("new_listened_to_meditations"));
            if(!success) return;

            // ------------------------------------
            //   MEDICAL QUESTIONNAIRES
            // ------------------------------------
            success = createMedicalQuestionnaires(jsonNode.findValue("new_medical_questionnaires"));
            // Meditation listens, medical questionnaires, shared documents, DBT diary cards and
            // completed homework return true for a missing key, so replies without them continue.
            if(!success) return;

            // ------------------------------------
            //   DBT DIARY CARDS
            // ------------------------------------
            success = createDbtDiaryCards(jsonNode.findValue("new_dbt_diary_cards"));
            if(!success) return;

            // ------------------------------------
            //   COMPLETED HOMEWORK ASSIGNMENTS
            // ------------------------------------
            success = createCompletedHomeworkAssignments(jsonNode.findValue("new_completed_homework_assignments"));
            if(!success) return;

            // ------------------------------------
            //   DELETION LOGS
            // ------------------------------------
            success = processDeletedLogs(jsonNode.findValue("new_deleted_logs"));
            // Deletions run after every create step, so a record added and deleted in the same
            // reply ends up removed.
            if(!success) return;

            // ------------------------------------
            //   COMMENTS
            // ------------------------------------
            success = createComments(jsonNode.findValue("new_comments"), freshActivePatients);
            // Comments are stored after deletions, and the new-comment metadata further down is
            // computed only after they are saved.
            if(!success) return;

            // ------------------------------------
            //   UNREAD MESSAGES
            // ------------------------------------
            boolean didUpdateUnreadMessages = setUnreadMessages(jsonNode.findValue("patients_with_unread_messages"), freshActivePatients);
            // Per-patient setting updates never stop the step; each one that changed something
            // marks the patient list as modified for the broadcast and the count.
            mustReloadPatients |= didUpdateUnreadMessages;

            // ------------------------------------
            //   DAILY WATER CONFIG OVERRIDES
            // ------------------------------------
            boolean didUpdateDWGoal = setPatientDailyWaterConfig(jsonNode.findValue("patient_daily_water_config_pairs"), freshActivePatients);
            mustReloadPatients |= didUpdateDWGoal;

            // ------------------------------------
            //   PATIENTS OPTING OUT OF ANY DATA
            // ------------------------------------
            boolean didUpdateNonSharedPatients = setPatientDontSharePlacesToAvoid(jsonNode.findValue("patient_dont_share_places_to_avoid_pairs"), freshActivePatients);
            mustReloadPatients |= didUpdateNonSharedPatients;

            // ------------------------------------
            //   DBT DIARY CARD REFRESH
            // ------------------------------------
            boolean didUpdateDbtDiaryCardEnabled = setPatientDbtDiaryCardEnabled(jsonNode.findValue("patient_dbt_diary_card_enabled_pairs"), freshActivePatients);
            mustReloadPatients |= didUpdateDbtDiaryCardEnabled;

            // fresh markers
            setNewCommentMetaData(db, cryptKey);
            
            // notification count
            if(mustReloadPatients) syncedCount++;
            // countingKeys and trackingLabels are parallel arrays: the label at index i names the
            // analytics event for the key at index i, so both must change together.
            final String countingKeys[] = {"new_meals", "new_thoughts", "new_epcots", "new_meal_photos", "new_sd_exercises", "new_goal_set_reviews", "new_comments", "new_deleted_logs", "new_stool_tracking_logs", "new_blood_glucose_logs", "new_medication_doses", "new_water_logs", "new_sleep_tracking_logs", "new_triggered_logs"};
            final String trackingLabels[] = {"Meals", "Thoughts", "EPCOTs", "MealPhotos", "SDExercises", "GoalSetReviews", "Comments", "DeletedLogs", "StoolTrackingLogs", "BloodGlucoseLogs", "MedicationDoses", "WaterLogs", "SleepTrackingLogs", "TriggeredLogs"};
            
            // Each listed array's size is logged when positive and added to syncedCount, in
            // addition to the per-save increments made by the create methods.
            for(int i = 0; i < countingKeys.length; i++){
                JsonNode arrNode = jsonNode.findValue(countingKeys[i]);
                // A missing key counts as 0, and size() of a non-array node is also 0.
                int numModels = arrNode == null ? 0 : arrNode.size();
                if(numModels > 0){
                    RRAnalytics.event("Sync", "Synced", trackingLabels[i], RRAnalytics.valueInt1(numModels), "nohm9euT");
                }
                syncedCount += numModels;
            }
            
            // ------------------------------------
            //  MORE TO FETCH?
            // ------------------------------------
            JsonNode hasMoreNode = jsonNode.findValue("has_more");
            // getBooleanValue is true only for a JSON true; a missing key or false ends the chain
            // below.
            if(hasMoreNode != null && hasMoreNode.getBooleanValue()) {
                // The continuation replaces currentJob so stopSync and beginSync reach it; it
                // reuses this job's key and database, and syncedCount and completedPatientIdsMap
                // carry over, which is how the completed ids reach the next request.
                currentJob = new SyncJob(cryptKey, db);
                new Thread(currentJob).start();

                Handler mainHandler = new Handler(app.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        syncedStepCount();
                    }
                });
                // Returning here skips the broadcast and syncFinished, which only the last step of
                // a chain sends.
                return;
            }

            // ------------------------------------
            //   PUBLISH THE UI UPDATE
            // ------------------------------------
            Intent intent = new Intent();
            // The broadcast carries the running total under syncCount, the patient count computed
            // above, and whether patients were added, removed or modified.
            intent.setAction("com.teldatia.clinician.sync.success");
            intent.putExtra("syncCount", syncedCount);
            intent.putExtra("patientCount", currentPatients);
            intent.putExtra("patientsAddedRemovedOrModified", mustReloadPatients);
            app.sendBroadcast(intent);
            
            // publish to the background delegate
            if(app.backgroundSyncDelegate != delegate){
                // app.backgroundSyncDelegate is compared by reference with this sync's delegate;
                // when they are the same object it is skipped here and notified through
                // syncFinished instead, so it hears the finish once.
                Handler mainHandler = new Handler(app.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        app.backgroundSyncDelegate.syncFinished(true, syncedCount);
                    }
                });
            }
            
            // trigger a UI update
            Handler mainHandler = new Handler(app.getMainLooper());
            // Final callbacks go through the main looper; syncFinished then sets the dirty flags,
            // notifies listeners and the delegate, and clears the completed-ids map.
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    syncFinished(true);
                }
            });
        }
        
        @Override
        public void run() {
            // Runs one step; any further step is started as a new job from requestSuccess.
            doSyncStep();
        }
        
        public void stop(){
            // Only sets the flag; the thread is not interrupted and a blocking call in progress
            // continues.
            this.mStop = true;
        }
        
        /**
         * Water logs are built from the raw local_date text; the WaterLog constructor parses it
         * and throws ParseException for text it rejects, which skips the element. This type has no
         * deletes_offline_local_id or edit handling.
         */
        private boolean createWaterLogs(JsonNode waterLogsNode) {
            boolean failed = false;
            if ((waterLogsNode != null) && waterLogsNode.isArray()) {
                for (JsonNode n : waterLogsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_date").isNull()) {
                        continue;
                    }
                    String localDateTimeStr = n.get("local_date").asText();
                    if (localDateTimeStr == null) {
                        continue;
                    }

                    // the WaterLog parses the date string itself
                    WaterLog log;
                    try {
                        log = new WaterLog(db, cryptKey, rrId, patientId, localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }

                    log.bulkSetAttributes(n);
                    boolean success = log.saveToDB();
                    if (!success) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        private boolean createSleepTrackingLogs(JsonNode sleepTrackingLogNode) {
            boolean failed = false;
            if ((sleepTrackingLogNode != null) && sleepTrackingLogNode.isArray()) {
                for (JsonNode n : sleepTrackingLogNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    // Sleep logs are dated by into_bed_time and skipped when it is JSON null.
                    if (n.get("into_bed_time").isNull()) {
                        continue;
                    }
                    String localTimeStr = n.get("into_bed_time").asText();
                    if (localTimeStr == null) {
                        continue;
                    }
                    // Minute precision: anything after the minutes is left unparsed and dropped.
                    // Unlike the other methods, the formatter is created for each element.
                    String dateFormatString = "yyyy-MM-dd HH:mm";
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormatString, Locale.US);
                    Date localDate;
                    try {
                        localDate = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        continue; // skip this element
                    }
                    SleepTrackingLog log = new SleepTrackingLog(db, cryptKey, rrId, patientId, localDate);
                    log.bulkSetAttributes(n);
                    boolean success = log.saveToDB();
                    if (!success) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Stool tracking logs follow the blood glucose variant: getTextValue on local_time,
         * doubled spaces collapsed, and a parse failure marks the list failed while the loop
         * continues.
         */
        private boolean createStoolTrackingLogs(JsonNode stoolTrackingLogNode) {
            boolean failed = false;
            if ((stoolTrackingLogNode != null) && stoolTrackingLogNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : stoolTrackingLogNode) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String localDateTimeStr;
                    localDateTimeStr = n.get("local_time").getTextValue();
                    if (localDateTimeStr != null) {
                        localDateTimeStr = localDateTimeStr.replaceAll("  ", " ");
                    }

                    Date sdExerciseAt;
                    try {
                        sdExerciseAt = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        failed = true;
                        continue; // skip this element
                    }

                    StoolTrackingLog log = new StoolTrackingLog(db, cryptKey, rrId, patientId, sdExerciseAt);
                    log.bulkSetAttributes(n);
                    boolean okay = log.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Slow-down exercises follow the same variant as blood glucose and stool logs: local_time
         * with doubled spaces collapsed, and a parse failure marks the list failed.
         */
        private boolean createSDExercises(JsonNode sdExercisesNode) {
            boolean failed = false;
            if ((sdExercisesNode != null) && sdExercisesNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : sdExercisesNode) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String localDateTimeStr;
                    localDateTimeStr = n.get("local_time").getTextValue();
                    if (localDateTimeStr != null) {
                        localDateTimeStr = localDateTimeStr.replaceAll("  ", " ");
                    }

                    Date sdExerciseAt;
                    try {
                        sdExerciseAt = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        failed = true;
                        continue; // skip this element
                    }

                    BaseModel sdExercise = new SDExercise(db, cryptKey, rrId, patientId, sdExerciseAt);
                    sdExercise.bulkSetAttributes(n);
                    boolean okay = sdExercise.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Isolated thoughts are dated by lodged_at, mark the list failed on a parse error, and are
         * saved as viewed for a recently created patient, like meals and EPCOTs.
         */
        private boolean createThoughts(JsonNode thoughtsNode, ArrayList<Patient> freshActivePatients) {
            boolean failed = false;
            if ((thoughtsNode != null) && thoughtsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                Map<Integer, Patient> orphanMap = new HashMap<>();
                for (Patient patient : freshActivePatients) {
                    orphanMap.put(patient.rrId(), patient);
                }
                for (JsonNode n : thoughtsNode) {
                    int rrId = n.get("id").getIntValue();
                    int patientId = n.get("patient_id").getIntValue();
                    String lodgedAtDateStr;
                    lodgedAtDateStr = n.get("lodged_at").getTextValue();

                    Date lodgedAtDate;
                    try {
                        lodgedAtDate = sdf.parse(lodgedAtDateStr);
                    } catch (ParseException e) {
                        // skip this element
                        failed = true;
                        continue;
                    }

                    BaseModel thought = new IsolatedThought(db, cryptKey, rrId, patientId, lodgedAtDate);
                    thought.bulkSetAttributes(n);

                    Patient orphanParent = orphanMap.get(patientId);
                    if (orphanParent != null && orphanParent.wasCreatedRecently()) {
                        thought.setValue("has_been_viewed", Boolean.TRUE);
                    }

                    boolean okay = thought.saveToDB();
                    if (!okay) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Triggered logs follow the createAngerLogs steps with the TRIGGERED_LOG type for
         * deletes_offline_local_id and no edit handling.
         */
        private boolean createTriggeredLogs(JsonNode triggeredLogNode) {
            boolean failed = false;
            if ((triggeredLogNode != null) && triggeredLogNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : triggeredLogNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String triggeredDateTimeStr = n.get("local_time").asText();
                    if (triggeredDateTimeStr == null) {
                        continue;
                    }
                    Date eatenAt;
                    try {
                        eatenAt = sdf.parse(triggeredDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.TRIGGERED_LOG, db);
                    }
                    TriggeredLog triggeredLog = new TriggeredLog(db, cryptKey, rrId, patientId, eatenAt);
                    triggeredLog.bulkSetAttributes(n);
                    if (!triggeredLog.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Used substance logs follow the createAngerLogs steps with the USED_SUBSTANCE_LOG type
         * for deletes_offline_local_id and no edit handling.
         */
        private boolean createUsedSubstanceLogs(JsonNode usedSubstanceLogsNode) {
            boolean failed = false;
            if ((usedSubstanceLogsNode != null) && usedSubstanceLogsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : usedSubstanceLogsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String usedSubstanceDateTimeStr = n.get("local_time").asText();
                    if (usedSubstanceDateTimeStr == null) {
                        continue;
                    }
                    Date eatenAt;
                    try {
                        eatenAt = sdf.parse(usedSubstanceDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.USED_SUBSTANCE_LOG, db);
                    }
                    UsedSubstanceLog usedSubstanceLog = new UsedSubstanceLog(db, cryptKey, rrId, patientId, eatenAt);
                    usedSubstanceLog.bulkSetAttributes(n);
                    if (!usedSubstanceLog.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Refusal logs follow the createAngerLogs steps with the REFUSAL_LOG type for
         * deletes_offline_local_id and no edit handling.
         */
        private boolean createRefusalLogs(JsonNode refusalLogsNode) {
            boolean failed = false;
            if ((refusalLogsNode != null) && refusalLogsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : refusalLogsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String refusalDateTimeStr = n.get("local_time").asText();
                    if (refusalDateTimeStr == null) {
                        continue;
                    }
                    Date refusalDate;
                    try {
                        refusalDate = sdf.parse(refusalDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.REFUSAL_LOG, db);
                    }
                    RefusalLog refusalLog = new RefusalLog(db, cryptKey, rrId, patientId, refusalDate);
                    refusalLog.bulkSetAttributes(n);
                    if (!refusalLog.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Places-to-avoid region events follow the createAngerLogs steps with the
         * PLACES_TO_AVOID_REGION_EVENT type for deletes_offline_local_id.
         */
        private boolean createPlacesToAvoidRegionEvents(JsonNode placesToAvoidRegionEventsNode) {
            boolean failed = false;
            if ((placesToAvoidRegionEventsNode != null) && placesToAvoidRegionEventsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : placesToAvoidRegionEventsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localDateTimeStr = n.get("local_time").asText();
                    if (localDateTimeStr == null) {
                        continue;
                    }
                    Date eventDate;
                    try {
                        eventDate = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT, db);
                    }
                    PlacesToAvoidRegionEvent placesToAvoidRegionEvent = new PlacesToAvoidRegionEvent(db, cryptKey, rrId, patientId, eventDate);
                    placesToAvoidRegionEvent.bulkSetAttributes(n);
                    if (!placesToAvoidRegionEvent.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Why-near-or-at-place-to-avoid entries follow the createAngerLogs steps but have neither
         * deletes_offline_local_id nor edit handling.
         */
        private boolean createWhyNearOrAtPlaceToAvoids(JsonNode whyNearOrAtPlaceToAvoidsNode) {
            boolean failed = false;
            if ((whyNearOrAtPlaceToAvoidsNode != null) && whyNearOrAtPlaceToAvoidsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : whyNearOrAtPlaceToAvoidsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localDateTimeStr = n.get("local_time").asText();
                    if (localDateTimeStr == null) {
                        continue;
                    }
                    Date reasonDate;
                    try {
                        reasonDate = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    WhyNearOrAtPlaceToAvoid whyNearOrAtPlaceToAvoid = new WhyNearOrAtPlaceToAvoid(db, cryptKey, rrId, patientId, reasonDate);
                    whyNearOrAtPlaceToAvoid.bulkSetAttributes(n);
                    if (!whyNearOrAtPlaceToAvoid.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Support meeting check-ins follow the createAngerLogs steps with the
         * SUPPORT_MEETING_CHECK_IN type, plus deletion of an edited check-in's original after the
         * save.
         */
        private boolean createSupportMeetingCheckIns(JsonNode supportMeetingCheckInsNode) {
            boolean failed = false;
            if ((supportMeetingCheckInsNode != null) && supportMeetingCheckInsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : supportMeetingCheckInsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localDateTimeStr = n.get("local_time").asText();
                    if (localDateTimeStr == null) {
                        continue;
                    }
                    Date logDate;
                    try {
                        logDate = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN, db);
                    }
                    SupportMeetingCheckIn log = new SupportMeetingCheckIn(db, cryptKey, rrId, patientId, logDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }

                    // The original is deleted only for a positive edit id.
                    if (log.isEditedLog() && log.editOfSupportMeetingCheckInId() > 0){
                        BaseModel.deleteWithId(log.editOfSupportMeetingCheckInId(), BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN, db);
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Shared documents are dated by local_date in a date-only pattern; null or unparseable
         * dates skip the element, and a missing node returns true so the step continues.
         */
        private boolean createSharedDocuments(JsonNode sharedDocumentsNode) {
            boolean failed = false;
            if ((sharedDocumentsNode != null) && sharedDocumentsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : sharedDocumentsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_date").isNull()) {
                        continue;
                    }
                    String localDateStr = n.get("local_date").asText();
                    if (localDateStr == null) {
                        continue;
                    }
                    Date localDate;
                    try {
                        localDate = sdf.parse(localDateStr);
                    } catch (ParseException e) {
                        continue;
                    }
                    if (n.has("deletes_offline_local_id") && !n.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(n.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.SHARED_DOCUMENT, db);
                    }
                    SharedDocument sharedDocument = new SharedDocument(db, cryptKey, rrId, patientId, localDate);
                    sharedDocument.bulkSetAttributes(n);
                    if (!sharedDocument.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return true;
            }
        }

        /**
         * Relapse warning check-ins follow the createAngerLogs steps but have neither
         * deletes_offline_local_id nor edit handling.
         */
        private boolean createRelapseWarningsCheckIns(JsonNode relapseWarningsCheckInsNode) {
            boolean failed = false;
            if ((relapseWarningsCheckInsNode != null) && relapseWarningsCheckInsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : relapseWarningsCheckInsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localDateTimeStr = n.get("local_time").asText();
                    if (localDateTimeStr == null) {
                        continue;
                    }
                    Date logDate;
                    try {
                        logDate = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    RelapseWarningsCheckIn log = new RelapseWarningsCheckIn(db, cryptKey, rrId, patientId, logDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * RP daily check-ins follow the createAngerLogs steps but have neither
         * deletes_offline_local_id nor edit handling.
         */
        private boolean createRpDailyCheckIns(JsonNode rpDailyCheckInsNode) {
            boolean failed = false;
            if ((rpDailyCheckInsNode != null) && rpDailyCheckInsNode.isArray()) {
                String dateStrFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateStrFormat, Locale.US);
                for (JsonNode n : rpDailyCheckInsNode) {
                    int rrId = n.get("id").asInt();
                    int patientId = n.get("patient_id").asInt();
                    if (n.get("local_time").isNull()) {
                        continue;
                    }
                    String localDateTimeStr = n.get("local_time").asText();
                    if (localDateTimeStr == null) {
                        continue;
                    }
                    Date logDate;
                    try {
                        logDate = sdf.parse(localDateTimeStr);
                    } catch (ParseException e) {
                        // skip this element
                        continue;
                    }
                    RpDailyCheckIn log = new RpDailyCheckIn(db, cryptKey, rrId, patientId, logDate);
                    log.bulkSetAttributes(n);
                    if (!log.saveToDB()) {
                        failed = true;
                    } else {
                        syncedCount++;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }
    }
}
