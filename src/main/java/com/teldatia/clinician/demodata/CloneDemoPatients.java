/*
 * Builds local demo patients from a bundled JSON template whose asset is chosen by app flavor and,
 * for the default flavor, by the device language. cloneDemoPatients parses that file into
 * demoPatients and builds a server request listing the template account ids. When the request
 * succeeds it hands back id mappings and day offsets, and BuildClonedTask uses them off the main
 * thread. The task rewrites each template patient and its records to server ids, shifts their
 * dates and saves them to the local database. It then clears the cached patient list and reports
 * to the listener. demoPatients is shared state: the task reads what cloneDemoPatients stored and
 * overwrites the ids in place, so the parse must come first.
 */
package com.teldatia.clinician.demodata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.ImageEncryptor;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.LogWrapper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class CloneDemoPatients {

    /**
     * Used for resources, assets, the external files directory and resolving the Application.
     */
    private Context mContext;
    private String mScreenName;
    private CloneDemoPatientListener mListener;

    /**
     * Set by cloneDemoPatients and read by BuildClonedTask; the task replaces each patient's
     * template id with its server id in this same array.
     */
    private DemoPatient[] demoPatients;

    // Local ids handed out to demo comments, incremented for each comment created
    private int commentRRIDCounter = -1000;

    /**
     * Only stores its arguments; the listener may be null, and every call to it is guarded by a
     * null check.
     */
    public CloneDemoPatients(Context context, String screenName, CloneDemoPatientListener listener) {
        this.mContext = context;
        this.mScreenName = screenName;
        this.mListener = listener;
    }

    private Application mApp;
    /**
     * Resolves the Application from the context on first use and reuses it afterwards.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Android's getIdentifier returns 0 when no resource of that name and type exists; -1 comes
     * back only if the lookup throws.
     */
    private int getResourceId(String pVariableName, String pResourcename, String pPackageName)
    {
        try {
            return getContext().getResources().getIdentifier(pVariableName,
                    pResourcename,
                    pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private String screenName() { return mScreenName; }

    /**
     * Uses the default zone's raw offset, which leaves out daylight saving, and truncates toward
     * zero. For example, +5:30 is 19,800,000 ms and gives 5, while -3:30 gives -3.
     */
    private long getTimezoneOffsetHours() {
        GregorianCalendar cal = new GregorianCalendar();
        long rawOffset = cal.getTimeZone().getRawOffset();
        return TimeUnit.HOURS.convert(rawOffset, TimeUnit.MILLISECONDS);
    }

    /**
     * onCloneSuccess comes from the task's onPostExecute; onCloneFailure comes from the request's
     * failure callback with its failure type.
     */
    public interface CloneDemoPatientListener {
        void onCloneSuccess();
        void onCloneFailure(SAHTTPDelegate.FailureType type);
    }

    /**
     * Returns false only when the asset cannot be read. True means only that the request was
     * built; the real outcome arrives later through the listener.
     */
    public boolean cloneDemoPatients(boolean deleteExisting) {

        String jsonTxt = null;

        // Flavor checks win over language. Each branch logs an analytics event naming the chosen
        // variant before loading its asset.
        if (AppFlavorHelper.isNourishly()) {
            RRAnalytics.event(screenName(), "Process", "CloneDemoData", RRAnalytics.valueStr1("nourishly"), "Mohgoo1O");
            jsonTxt = loadJSONFromAsset("demo_data_prod_nourishly.json");
        } else if (AppFlavorHelper.isRecoveryPath()) {
            RRAnalytics.event(screenName(), "Process", "CloneDemoData", RRAnalytics.valueStr1("recoveryPath"), "Aebo2do");
            jsonTxt = loadJSONFromAsset("rp_demo_data_prod.json");
        } else if (AppFlavorHelper.isMoodLinks()) {
            RRAnalytics.event(screenName(), "Process", "CloneDemoData", RRAnalytics.valueStr1("moodLinks"), "y29abcls");
            jsonTxt = loadJSONFromAsset("ml_demo_data_prod.json");
        } else {
            if (Locale.getDefault().getLanguage().equals("da")) {
                RRAnalytics.event(screenName(), "Process", "CloneDemoData", RRAnalytics.valueStr1("da"), "Pohgoo1O");
                jsonTxt = loadJSONFromAsset("demo_data_prod_da.json");
            } else if (Locale.getDefault().getLanguage().equals("de")) {
                RRAnalytics.event(screenName(), "Process", "CloneDemoData", RRAnalytics.valueStr1("de"), "Keij5EeD");
                jsonTxt = loadJSONFromAsset("demo_data_prod_de.json");
            } else {
                RRAnalytics.event(screenName(), "Process", "CloneDemoData", RRAnalytics.valueStr1("en"), "Ru1eeTh8");
                jsonTxt = loadJSONFromAsset("demo_data_prod.json");
            }
        }

        // loadJSONFromAsset returns null after an IOException, such as a missing asset.
        if (jsonTxt == null) return false;

        SAMapper<DemoPatient[]> mapper = new SAMapper<>();
        // Replaces any array parsed by an earlier call on this instance.
        demoPatients = mapper.fromJSON(jsonTxt, DemoPatient[].class);

        // The server gets the template ids, e.g.
        // {"template_account_ids":[12,13],"timezone_offset_to_nearest_hour":1} in a zone one hour
        // ahead of UTC.
        ArrayNode idArray = JsonNodeFactory.instance.arrayNode();
        for (DemoPatient patentDemoObj : demoPatients) {
            idArray.add(patentDemoObj.id);
        }
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("template_account_ids", idArray);
        params.put("timezone_offset_to_nearest_hour", getTimezoneOffsetHours());

        // The delete flag is added only when requested; otherwise the key is absent, not false.
        if (deleteExisting) {
            params.put("delete_demo_patients", true);
        }

        // On success the returned mappings go to a new BuildClonedTask; on failure only the
        // failure type reaches the listener, and nothing is saved.
        SAHTTPRequest<DemoDataIdMappings> cloneDemoPatientsRequest = new SAHTTPRequest<DemoDataIdMappings>("clone_demo_accounts", params, getApp().getCredentials(), new SAHTTPDelegate<DemoDataIdMappings>() {
            @Override
            public void requestSuccess(DemoDataIdMappings object, int statusCode) {
                RRAnalytics.event(screenName(), "Process", "GotIdMappings", "thoX4Ahn");
                new CloneDemoPatients.BuildClonedTask().execute(object);
            }

            @Override
            public void requestFailed(FailureType type, String msg, int statusCode, HashMap<String, Object> passedInfo) {
                if (mListener != null) mListener.onCloneFailure(type);
            }
        }, 0, DemoDataIdMappings.class, getApp());

        return true;
    }

    /**
     * Deletes by local id every patient in the active list that is flagged as a demo patient,
     * using the cached list when there is one.
     */
    public void deleteDemoPatients() {
        for (Patient patient : getApp().getActivePatientListCachedOrFetch()) {
            if (patient.isDemoPatient()) {
                Patient.deletePatient(patient.rrId(), getApp().db(), getApp());
            }
        }
    }

    /**
     * Takes exactly one argument, the DemoDataIdMappings, and returns false at once for any other
     * count.
     */
    private class BuildClonedTask extends AsyncTask<Object, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Object... params) {
            if (params.length != 1) return false;

            DemoDataIdMappings idMapping = (DemoDataIdMappings)params[0];

            // A patient with no id mapping, or one that fails to save, is skipped, and none of its
            // records are written.
            for (DemoPatient patientDemoObj : demoPatients) {

                // Check for existing ID mapping
                Integer patientIdOriginal = patientDemoObj.id;
                // The template id is kept as a string because the day-offset maps are keyed by
                // template id, while patientDemoObj.id is replaced below.
                String patientLocalId = patientIdOriginal.toString();
                String lookKey = patientDemoObj.id.toString();
                // Mapping keys are template ids as decimal strings, e.g. "12" mapping to 3456.
                Integer mappedId = idMapping.patient_id_mappings.get(lookKey);
                if (mappedId == null) {
                    String logInfo = "No mapping for : " + lookKey;
                    RRAnalytics.event(screenName(), "Error", "MappingDemoPatient", RRAnalytics.valueStr1(logInfo), "ae6Ceiwu");
                    continue;
                }

                // This overwrites the id inside demoPatients, so from here on the patient carries
                // its server id.
                patientDemoObj.id = mappedId;

                // Create and save the patient itself
                Patient patient = new Patient(getApp().db(), getApp().cryptoKey(), patientDemoObj.id);
                patient.setDisplayName(patientDemoObj.name);
                patient.setPatientConfiguredName(patientDemoObj.name);
                patient.setGender(patientDemoObj.gender);
                // Integer.parseInt throws NumberFormatException for a non-numeric avatar_id, and
                // nothing here catches it.
                patient.setAvatarId(Integer.parseInt(patientDemoObj.avatar_id));
                patient.setColorHexString(patientDemoObj.color);
                patient.setPatientConfiguredEmail(patientDemoObj.email);
                patient.setDemoPatient();
                // A patient that fails to save has none of its meals, photos or logs saved.
                if (!patient.saveToDB()) {
                    String logInfo = String.format(Locale.US, "Failed to save patient with mappedId %d localId %d", mappedId, patientIdOriginal);
                    RRAnalytics.event(screenName(), "Error", "SavingDemoPatient", RRAnalytics.valueStr1(logInfo), "aigho2Oh");
                    continue;
                }

                // A missing offset means 0, so the dates stay as in the template. EPCOTs use their
                // own offset map; the other records share patient_day_offset.
                int dayOffset, epcotDayOffset;
                Integer dayOffsetInt = idMapping.patient_day_offset.get(patientLocalId);
                if (dayOffsetInt != null) dayOffset = dayOffsetInt;
                else dayOffset = 0;
                Integer epcotDayOffsetInt = idMapping.patient_epcot_day_offset.get(patientLocalId);
                if (epcotDayOffsetInt != null) epcotDayOffset = epcotDayOffsetInt;
                else epcotDayOffset = 0;

                // Meals and EPCOTs are remapped through their own id maps. Meal photos are not
                // remapped and keep the ids from the template.
                mapAndSaveMeals(patientDemoObj.meals, mappedId, idMapping.meal_id_mappings, dayOffset, getApp().db());
                mapAndSaveEPCOTs(patientDemoObj.epcots, mappedId, idMapping.epcot_id_mappings, epcotDayOffset, getApp().db());
                mapAndSaveMealPhotos(patientDemoObj.mealPhotos, mappedId, dayOffset, getApp().db());
                // Each list is copied into an ArrayList of the base record type so one method can
                // handle every log type. The ArrayList copy constructor needs a non-null list, so
                // each of these fields must be non-null here.
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.isolatedThoughts), mappedId, idMapping.thought_id_mappings, dayOffset, BaseModel.ModelType.ISOLATED_THOUGHTS);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.bloodGlucoseLogs), mappedId, idMapping.blood_glucose_log_id_mappings, dayOffset, BaseModel.ModelType.BLOOD_GLUCOSE_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.exposurePlans), mappedId, idMapping.exposure_plan_id_mappings, dayOffset, BaseModel.ModelType.EXPOSURE_PLAN);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.triggeredLogs), mappedId, idMapping.triggered_log_id_mappings, dayOffset, BaseModel.ModelType.TRIGGERED_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.angerLogs), mappedId, idMapping.anger_log_id_mappings, dayOffset, BaseModel.ModelType.ANGER_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.refusalLogs), mappedId, idMapping.refusal_log_id_mappings, dayOffset, BaseModel.ModelType.REFUSAL_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.cravingsAndUrgesLogs), mappedId, idMapping.cravings_and_urges_log_id_mappings, dayOffset, BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.sleepTrackingLogs), mappedId, idMapping.sleep_tracking_log_id_mappings, dayOffset, BaseModel.ModelType.SLEEP_TRACKING_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.sdExercises), mappedId, idMapping.sd_exercise_id_mappings, dayOffset, BaseModel.ModelType.SD_EXERCISES);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.rpDailyCheckins), mappedId, idMapping.rp_daily_checkin_id_mappings, dayOffset, BaseModel.ModelType.RP_DAILY_CHECK_IN);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.fiveMinuteLogs), mappedId, idMapping.five_minute_log_id_mappings, dayOffset, BaseModel.ModelType.FIVE_MINUTE_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.dysfunctionalThoughtLogs), mappedId, idMapping.dysfunctional_thought_log_id_mappings, dayOffset, BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.dayScheduleChecklists), mappedId, idMapping.day_schedule_checklist_id_mappings, dayOffset, BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.usedSubstanceLogs), mappedId, idMapping.used_substance_log_id_mappings, dayOffset, BaseModel.ModelType.USED_SUBSTANCE_LOG);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.anxietyEpisodeLogs), mappedId, idMapping.anxiety_episode_log_id_mappings, dayOffset, BaseModel.ModelType.ANXIETY_EPISODE);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.moodAndActivityCheckins), mappedId, idMapping.mood_and_activity_checkin_id_mappings, dayOffset, BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
                mapAndSaveGenericIDT(new ArrayList<DemoLogIdAndDate>(patientDemoObj.exposureLearnings), mappedId, idMapping.exposure_learnings_id_mappings, dayOffset, BaseModel.ModelType.EXPOSURE_LEARNINGS);

            }
            // Returns true even when some patients or records were skipped.
            return true;
        }

        /**
         * AsyncTask runs this on the main thread after doInBackground finishes, so the listener is
         * called there.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // A patient list cached before the demo patients were saved would leave them out.
            getApp().clearActivePatientListCache();
            if (mListener != null) mListener.onCloneSuccess();
        }
    }

    /**
     * For each record it looks up the server id, replaces the id and applies the day offset. It
     * then creates a template model of the given type and copies the record's fields onto it
     * through Jackson before saving. The highest saved server id is stored as the viewed
     * high-water mark for that type and owner, e.g. saved ids 501 and 503 give 503.
     */
    private void mapAndSaveGenericIDT(ArrayList<DemoLogIdAndDate> models, Integer ownerId, HashMap<String, Integer> idMapping, int dayOffset, BaseModel.ModelType modelType) {
        if (models == null) return;
        int highWaterMark = 0;
        for (DemoLogIdAndDate modelIdAndDate : models) {
            String localId = Integer.valueOf(modelIdAndDate.id).toString();
            Integer mappedId = idMapping.get(localId);
            // Records with no mapping are skipped without an analytics event, unlike meals and
            // EPCOTs.
            if (mappedId == null) continue;
            modelIdAndDate.id = mappedId;
            // Runs before the model is created, so localTimeAsDate and the converted JSON both see
            // the record after the offset is applied.
            modelIdAndDate.updateWithDayOffset(dayOffset);
            BaseModel model = BaseModel.createTemplateModel(modelType, modelIdAndDate.id, ownerId, getApp().db(),
                    getApp().cryptoKey(), modelIdAndDate.localTimeAsDate());
            // A null model means the record is skipped, and its id does not count toward the
            // high-water mark.
            if (model == null) continue;
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            // convertValue turns the record, with its new id, into a JsonNode that
            // bulkSetAttributes applies to the model.
            JsonNode demoRawData = mapper.convertValue(modelIdAndDate, JsonNode.class);
            model.bulkSetAttributes(demoRawData);
            if (!model.saveToDB()) {
                String logInfo = String.format(Locale.US, "Failed to save with mappedId %d localId %s", modelIdAndDate.id, localId);
                RRAnalytics.event(screenName(), "Error", "Saving", RRAnalytics.valueStr1(logInfo), "Taan0Cey");
                continue;
            }
            // Only records that saved successfully raise the mark.
            if (mappedId > highWaterMark) highWaterMark = mappedId;
        }
        // This is called even when nothing was saved, passing 0, unlike the meal and EPCOT
        // versions, which write only a positive mark.
        BaseModel.setViewedHighWaterMark(modelType, ownerId, highWaterMark, getApp().conf());
    }

    /**
     * The high-water mark takes every mapped id as soon as it is found, before the dates are
     * parsed or the record is saved.
     */
    private void mapAndSaveEPCOTs(ArrayList<DemoEPCOT> epcots, Integer ownerId, HashMap<String, Integer> idMapping, int dayOffset, DB db) {
        if (epcots == null) return;
        int highWaterMark = 0;
        SimpleDateFormat localDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat localDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (DemoEPCOT epcot : epcots) {
            // Lookup uses the template id as a string, as in the other mapping tables.
            Integer mappedId = idMapping.get(epcot.id.toString());
            if (mappedId == null) {
                RRAnalytics.event(screenName(), "Error", "EPCOTMissingMappingId", "aiN9eeni");
                continue;
            }
            highWaterMark = Math.max(mappedId, highWaterMark);
            epcot.id = mappedId;
            Calendar localTimeCal = null, localDateCal = null;
            // The broad catch also covers a null date field, since SimpleDateFormat.parse throws
            // NullPointerException for null.
            try {
                localTimeCal = Calendar.getInstance();
                localDateCal = Calendar.getInstance();
                localTimeCal.setTime(localDateTimeFormatter.parse(epcot.local_time));
                localDateCal.setTime(localDateFormatter.parse(epcot.local_date));
            } catch(Exception e) {
                RRAnalytics.event(screenName(), "Error", "EPCOTDateParseException", "veZ7aeth");
                continue;
            }

            // The parsed calendars are cloned before the shift. Adding DATE keeps the wall-clock
            // time, so 23:30 on day D with offset 3 becomes 23:30 on D+3. The shifted time becomes
            // the model time, and the shifted date is written back to local_date; local_time
            // itself stays as in the template.
            Calendar cal2 = (Calendar)localTimeCal.clone();
            cal2.add(Calendar.DATE, dayOffset);
            Calendar cal3 = (Calendar)localDateCal.clone();
            cal3.add(Calendar.DATE, dayOffset);
            epcot.local_date = localDateFormatter.format(cal3.getTime());
            BaseModel epcotModel = EPCOT.newEPCOTWithIdAndOwner(epcot.id, ownerId, cal2.getTime(), db, getApp());
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            JsonNode demoRawData = mapper.convertValue(epcot, JsonNode.class);
            epcotModel.bulkSetAttributes(demoRawData);
            epcotModel.saveToDB();
        }
        // The mark is stored under a key built from the owner id, e.g.
        // viewed_epcot_high_water_mark_3456, and only when it is positive; apply writes it
        // asynchronously.
        if (highWaterMark > 0) {
            SharedPreferences.Editor prefEditor = getApp().conf().edit();
            prefEditor.putInt(String.format(Locale.US, "viewed_epcot_high_water_mark_%d", ownerId), highWaterMark);
            prefEditor.apply();
        }
    }

    /**
     * Each photo gets its timestamp shifted. Its bundled drawable is read, encrypted with a fresh
     * per-photo key and written to the app's external files directory as <uuid>.bin. The record is
     * then saved with the key. There is no id mapping and no high-water mark here.
     */
    private void mapAndSaveMealPhotos(ArrayList<DemoMealPhoto> mealPhotos, Integer ownerId, int dayOffset, DB db) {
        if (mealPhotos == null) return;
        SimpleDateFormat localDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat localDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (DemoMealPhoto photo : mealPhotos) {
            Calendar localTimeCal, localDateCal;
            try {
                localTimeCal = Calendar.getInstance();
                localDateCal = Calendar.getInstance();
                localTimeCal.setTime(localDateTimeFormatter.parse(photo.photoTimestamp));
                localDateCal.setTime(localDateFormatter.parse(photo.localDate));
            } catch(Exception e) {
                RRAnalytics.event(screenName(), "Error", "MealPhotosDateParseException", "aex6biuX");
                continue;
            }
            Calendar cal2 = (Calendar)localTimeCal.clone();
            cal2.add(Calendar.DATE, dayOffset);
            Calendar cal3 = (Calendar)localDateCal.clone();
            cal3.add(Calendar.DATE, dayOffset);

            // Drops ".jpg" from the stored name to get the drawable resource name, e.g.
            // "meal1.jpg" becomes "meal1"; replace removes every occurrence, not only a suffix.
            int resourceId = getResourceId(photo.localDemoImageName.replace(".jpg", ""), "drawable", getContext().getPackageName());
            byte[] imageData = null;
            try {
                InputStream rawStream = getContext().getResources().openRawResource(resourceId);
                imageData = IOUtils.toByteArray(rawStream);
            } catch (IOException e) {
                RRAnalytics.event(screenName(), "Error", "ReadingDemoImage", "phu3uo1O");
                continue;
            }

            // The key is two generated UUIDs joined together, and ImageEncryptor salts it into the
            // byte key used for the image.
            String photoKey = getApp().createUuid() + getApp().createUuid();
            photo.imageCryptoKey = photoKey; // The key is stored with the photo record
            byte[] cryptoKey = ImageEncryptor.saltedKey(photoKey);
            byte[] encryptedData = ImageEncryptor.encrypt(cryptoKey, imageData);
            // getExternalFilesDir returns null when shared storage is unavailable; the photo is
            // then skipped after logging.
            File downloadDir = getContext()
                    .getExternalFilesDir(null);
            if (downloadDir == null) {
                RRAnalytics.event(screenName(), "Error", "FailedToGetExternalFilesDir", "Ei7xaete");
                continue;
            }
            // FileOutputStream replaces any existing file with the same uuid name.
            File fileData = new File(downloadDir.getAbsolutePath(), photo.uuid + ".bin");
            BufferedOutputStream bos;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(fileData));
                bos.write(encryptedData);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            // The second argument true limits the permission to the owner. A failure here is only
            // logged, and the photo record is still saved.
            if (!fileData.setWritable(true, true)) {
                RRAnalytics.event(screenName(), "Error", "FailedToMakePhotoFileWritable", "ceiM2uph");
            }
            if (!fileData.setReadable(true, true)) {
                RRAnalytics.event(screenName(), "Error", "FailedToMakePhotoFileReadable", "ijuv0Fae");
            }

            // The model takes the template photo id, the owner and the shifted timestamp. The
            // converted JSON then supplies the other fields, including the new imageCryptoKey.
            BaseModel model = new MealPhoto(db, getApp().cryptoKey(), photo.id, ownerId, cal2.getTime());
            ObjectMapper tempMapper = SAMapper.objectMapperInstance();
            JsonNode demoRawData = tempMapper.convertValue(photo, JsonNode.class);
            model.bulkSetAttributes(demoRawData);
            model.saveToDB();
        }
    }

    /**
     * Each meal is remapped to its server id and its lodged time and local date are shifted by
     * dayOffset. Its meal time is moved onto the shifted date before the meal is saved. A saved
     * meal with clinician notes also gets a comment.
     */
    private void mapAndSaveMeals(ArrayList<DemoMeal> meals, Integer ownerId,
                                 HashMap<String, Integer> idMapping, int dayOffset, DB db) {
        // Unlike the other mappers, a null list is logged here before returning.
        if (meals == null) {
            LogWrapper.e("DEMO PATIENTS", "meals is null");
            return;
        }
        int highWaterMark = 0;
        SimpleDateFormat localDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat mealTimeTimeFormatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
        SimpleDateFormat localDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (DemoMeal meal : meals) {
            Integer originalId = meal.id;
            Integer mappedId = idMapping.get(meal.id.toString());
            meal.id.intValue();
            if (mappedId == null) {
                String logInfo = String.format(Locale.US, "Missing meal id mapping %d", originalId);
                RRAnalytics.event(screenName(), "Error", "MappingDemoMeal", RRAnalytics.valueStr1(logInfo), "RooL5shu");
                continue;
            } else {
                // The mark counts every mapped id, even if the meal is skipped later for a parse
                // or save failure.
                highWaterMark = Math.max(mappedId, highWaterMark);
            }
            meal.id = mappedId;
            Calendar localTimeCal = null, localDateCal = null;
            try {
                localTimeCal = Calendar.getInstance();
                // ParseException is the only exception caught here, so a null lodged_at or
                // local_date is not handled by this catch.
                localTimeCal.setTime(localDateTimeFormatter.parse(meal.lodged_at));
                localDateCal = Calendar.getInstance();
                localDateCal.setTime(localDateFormatter.parse(meal.local_date));
            } catch (ParseException e) {
                RRAnalytics.event(screenName(), "Error", "MappingDemoMeal", RRAnalytics.valueStr1("Date parse issue"), "Engah1eu");
                continue;
            }

            Calendar cal2 = (Calendar)localTimeCal.clone();
            cal2.add(Calendar.DATE, dayOffset);
            Calendar cal3 = (Calendar)localDateCal.clone();
            cal3.add(Calendar.DATE, dayOffset);

            // Only meal_at's time of day is kept; it is joined to the shifted local date. Double
            // spaces are collapsed first so the pattern matches, e.g. "D  12:15:00" with offset 2
            // becomes "D+2 12:15:00".
            if (meal.meal_at != null && !meal.meal_at.isEmpty()) {
                String formattedMealAt = meal.meal_at.replace("  ", " ");
                Date mealAt;
                try {
                    mealAt = localDateTimeFormatter.parse(formattedMealAt);
                } catch (ParseException e) {
                    RRAnalytics.event(screenName(), "Error", "MappingDemoMeal", RRAnalytics.valueStr1("Meal at parse issue"), "zeX0aize");
                    e.printStackTrace();
                    continue;
                }
                meal.meal_at = String.format("%s %s", localDateFormatter.format(cal3.getTime()), mealTimeTimeFormatter.format(mealAt));
            }
            // Rewritten so the saved local date matches the shifted lodged time.
            meal.local_date = localDateFormatter.format(cal3.getTime());
            Meal mealModel = new Meal(db, getApp().cryptoKey(), mappedId, ownerId, cal2.getTime());
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            JsonNode demoRawData = mapper.convertValue(meal, JsonNode.class);
            mealModel.bulkSetAttributes(demoRawData);
            // A meal that fails to save gets no comment.
            if (!mealModel.saveToDB()) {
                String logInfo = String.format(Locale.US, "Failed to save meal with mappedId %d localId %s", meal.id, originalId);
                RRAnalytics.event(screenName(), "Error", "SavingMeal", RRAnalytics.valueStr1(logInfo), "vaan0Cey");
                continue;
            }

            // Create comment
            if (meal.clinician_shared_notes != null && meal.clinician_shared_notes.length() > 0) {
                // The thumbs-up placeholder is replaced with Sender's string. The comment is
                // attached to the saved meal through "meal" and the meal's local id, and is marked
                // as from the caller.
                String text = meal.clinician_shared_notes.replace(":thumbs_up:", Sender.thumbsUpString());
                // Post-increment gives the first comment -1000 and the next -999. The counter
                // keeps counting across patients and across calls on this instance.
                BaseModel comment = new Comment(db, getApp().cryptoKey(), commentRRIDCounter++, ownerId, cal2.getTime(), "meal", mealModel.rrId());
                Map<String, Object> commentMap = new HashMap<>();
                commentMap.put("text", text);
                commentMap.put("is_from_caller", true);
                comment.bulkSetAttributes(commentMap);
                comment.saveToDB();
            }
        }
        // Uses the same owner-keyed pattern as EPCOTs, with a meal prefix, and writes only a
        // positive mark.
        if (highWaterMark > 0) {
            SharedPreferences.Editor prefEditor = getApp().conf().edit();
            prefEditor.putInt(String.format(Locale.US, "viewed_meal_high_water_mark_%d", ownerId), highWaterMark);
            prefEditor.apply();
        }
    }

    /**
     * Reads the whole asset as UTF-8 text. Any IOException, such as a missing asset, is logged
     * with the asset name and gives null.
     */
    private String loadJSONFromAsset(String assetName) {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open(assetName);
            StringWriter writer = new StringWriter();
            IOUtils.copy(is, writer, "UTF-8");
            json = writer.toString();
        } catch (IOException ex) {
            RRAnalytics.event(screenName(), "Error", "FailedToLoadJSONFile", RRAnalytics.valueStr1(assetName), "eij6ooRa");
            return null;
        }
        return json;
    }


}
