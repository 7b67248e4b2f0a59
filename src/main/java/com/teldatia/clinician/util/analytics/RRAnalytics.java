/*
 * Records analytics events through one static instance that setup creates. Logged-in events are
 * serialized to JSON and queued as rows in the local events table. A Handler-driven loop reads up
 * to 20 of the oldest rows, marks them as uploading and posts them as one batch. On success it
 * deletes them, and on failure it unmarks them. Visitor events skip the queue and go straight into
 * a one-off request with device data. Screen visits are timed in one shared slot, and ending a
 * visit emits a Visited event dated at its start.
 */
package com.teldatia.clinician.util.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.AnalyticEvent;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ClientData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class RRAnalytics {

    /**
     * Event and screen-visit methods dereference this, so calling them before setup throws
     * NullPointerException.
     */
    private static RRAnalytics instance;

    /**
     * Events queued after this carry the new session id and start time. Rows already queued keep
     * the session stored in their JSON.
     */
    public static void newSession() {
        instance.sessionId = instance.app.createUuid();
        instance.sessionStart = new Date();
    }

    /**
     * Builds the instance first, whose constructor schedules the first upload. It then opens a
     * session, because the constructor leaves sessionId and sessionStart null.
     */
    public static void setup(Application app) {
        instance = new RRAnalytics(app);
        newSession();
    }

    /**
     * Overwrites any visit still open without emitting it. This overload never attaches a patient,
     * so the Visited event carries only the duration.
     */
    public static void startScreenVisit(String name, String grepCode) {
        instance.screenVisit = new ScreenVisit(name, grepCode);
    }

    /**
     * This is a no-op when no visit is open, so a repeated end call or an end without a start
     * emits nothing.
     */
    public static void endScreenVisit() {
        if (instance.screenVisit == null) {
            return;
        }

        Map<String, Object> attrs = new HashMap<>();
        Date now = new Date();
        // Duration is end minus start in milliseconds. For example, a visit started at 1,000 ms
        // and ended at 4,500 ms records 3,500.
        attrs.put("event_user_duration_ms_integer", now.getTime() - instance.screenVisit.start.getTime());
        Patient activePatient = instance.screenVisit.activePatient;
        if (activePatient != null) {
            attrs.putAll(patient(activePatient));
        }

        // Uses the timestamp-override overload so the event is dated at the visit's start rather
        // than at its end.
        event("Session", "Visited", instance.screenVisit.name, attrs, instance.screenVisit.start, instance.screenVisit.grepCode);

        instance.screenVisit = null;
    }

    /**
     * Uses the same screenVisit slot as startScreenVisit, so a visitor visit and a logged-in visit
     * cannot be open at once. Whichever end method runs first consumes the slot.
     */
    public static void startVisitorScreenVisit(String name, String grepCode) {
        instance.screenVisit = new ScreenVisit(name, grepCode);
    }

    /**
     * Times the visit like endScreenVisit but never adds patient attributes. It sends through
     * visitorEvent instead of the local queue.
     */
    public static void endVisitorScreenVisit() {
        if (instance.screenVisit == null) {
            return;
        }

        Map<String, Object> attrs = new HashMap<>();
        Date now = new Date();
        attrs.put("event_user_duration_ms_integer", now.getTime() - instance.screenVisit.start.getTime());

        visitorEvent("Session", "Visited", instance.screenVisit.name, attrs, instance.screenVisit.start, instance.screenVisit.grepCode);

        instance.screenVisit = null;
    }

    /**
     * Returns a fresh mutable map on each call.
     */
    public static Map<String, Object> noAttrs() {
        return new HashMap<String, Object>();
    }

    /**
     * Keys carry a type suffix such as _string, _integer or _boolean. A null description is stored
     * as the literal text "null".
     */
    public static Map<String, Object> serverError(SAHTTPDelegate.FailureType failureType, String failureDescription) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_1_string", failureType.toString());
        if (failureDescription == null) {
            attrs.put("event_value_2_string", "null");
        } else {
            attrs.put("event_value_2_string", failureDescription);
        }
        return attrs;
    }

    public static Map<String, Object> valueStr1(Object value) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_1_string", value);
        return attrs;
    }

    /**
     * Accepts any Object but stores it under the integer-suffixed key; nothing here checks its
     * type.
     */
    public static Map<String, Object> valueInt1(Object value) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_4_integer", value);
        return attrs;
    }

    public static Map<String, Object> valueTwoStrings(String valueOne, String valueTwo) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_1_string", valueOne);
        attrs.put("event_value_2_string", valueTwo);
        return attrs;
    }

    /**
     * The first int goes into the string slot as decimal text and the second into the integer
     * slot. For example, (5, 9) gives "5" and 9.
     */
    public static Map<String, Object> valuesTwoInts(int valueOne, int valueTwo) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_1_string", Integer.valueOf(valueOne).toString());
        attrs.put("event_value_4_integer", valueTwo);
        return attrs;
    }

    public static Map<String, Object> valuesStringInt(String valueStr, int valueInt) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_1_string", valueStr);
        attrs.put("event_value_4_integer", valueInt);
        return attrs;
    }

    /**
     * A null patient yields an empty map, so callers can putAll the result unconditionally.
     */
    public static Map<String, Object> patient(Patient patient) {
        Map<String, Object> attrs = new HashMap<>();
        if (patient == null) {
            return attrs;
        }
        attrs.put("acting_on_patient_id_integer", patient.rrId());
        attrs.put("acting_on_patient_is_demo_boolean", patient.isDemoPatient());
        return attrs;
    }

    public static void event(String category, String action, String name, String grepCode) {
        event(category, action, name, new HashMap<>(), grepCode);
    }

    /**
     * Reads the active patient at call time. Patient attributes are added only when the flag is
     * set and a patient exists.
     */
    public static void event(String category, String action, String name, String grepCode, boolean shouldIncludePatient) {
        Application app = instance.app;
        Patient activePatient = app.getActivePatient();

        if (shouldIncludePatient && activePatient != null) {
            event(category, action, name, patient(activePatient), grepCode);
        } else {
            event(category, action, name, new HashMap<>(), grepCode);
        }
    }

    /**
     * Adds the patient keys into the caller's own attrs map, so the map passed in is modified and
     * must be mutable.
     */
    public static void event(String category, String action, String name, Map<String, Object> attrs, String grepCode, boolean shouldIncludePatient) {
        Application app = instance.app;
        Patient activePatient = app.getActivePatient();

        if (shouldIncludePatient && activePatient != null) {
            attrs.putAll(patient(activePatient));
        }

        event(category, action, name, attrs, grepCode);
    }

    /**
     * Captures the active patient when the visit starts, so endScreenVisit reports that patient
     * even if the active patient changes before the visit ends.
     */
    public static void startScreenVisit(String name, String grepCode, boolean shouldIncludePatient) {
        Application app = instance.app;
        Patient activePatient = app.getActivePatient();

        if (shouldIncludePatient && activePatient != null) {
            instance.screenVisit = new ScreenVisit(name, grepCode, activePatient);
        } else {
            instance.screenVisit = new ScreenVisit(name, grepCode);
        }
    }

    /**
     * Serializes the event and inserts it into the local queue for the upload loop. No timestamp
     * override is applied here.
     */
    public static void event(String category, String action, String name, Map<String, Object> attrs, String grepCode) {
        AnalyticEvent analyticEvent = new AnalyticEvent(category, action, name, attrs, instance.sessionId, instance.sessionStart, grepCode);
        String json = new SAMapper<AnalyticEvent>().toJSON(analyticEvent);
        instance.event(json);
    }

    /**
     * Same as the public overload, but it also overrides the event timestamp. endScreenVisit uses
     * it to date a visit at its start.
     */
    private static void event(String category, String action, String name, Map<String, Object> attrs, Date timeOverride, String grepCode) {
        AnalyticEvent analyticEvent = new AnalyticEvent(category, action, name, attrs, instance.sessionId, instance.sessionStart, grepCode);
        analyticEvent.overrideTimestamp(timeOverride);
        String json = new SAMapper<AnalyticEvent>().toJSON(analyticEvent);
        instance.event(json);
    }

    /**
     * Visitor overloads stamp the event with the current time and send it directly instead of
     * queueing it.
     */
    public static void visitorEvent(String category, String action, String name, String grepCode) {
        visitorEvent(category, action, name, noAttrs(), new Date(), grepCode);
    }

    public static void visitorEvent(String category, String action, String name, Map<String, Object> attrs, String grepCode) {
        visitorEvent(category, action, name, attrs, new Date(), grepCode);
    }

    /**
     * Builds one request holding a single-event events array, the stored device_uuid and
     * device_data filled by ClientData.data. The device_uuid is an empty string if none is
     * configured. The request is built without credentials, and both callbacks do nothing, so the
     * event is neither stored nor retried.
     */
    private static void visitorEvent(String category, String action, String name, Map<String, Object> attrs, Date timeOverride, String grepCode) {
        AnalyticEvent analyticEvent = new AnalyticEvent(category, action, name, attrs, instance.sessionId, instance.sessionStart, grepCode);
        analyticEvent.overrideTimestamp(timeOverride);

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        params.put("device_uuid", instance.app.conf().getString("device_uuid", ""));
        ArrayNode arrayNode = objectMapper.createArrayNode();

        arrayNode.add(objectMapper.valueToTree(analyticEvent.asMap()));
        params.put("events", arrayNode);

        ObjectNode clientData = objectMapper.createObjectNode();
        ClientData.data(clientData, instance.app);
        params.put("device_data", clientData);

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("visitor_redshift_events", params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // noop
            }

            @Override
            public void requestFailed(FailureType failureType, String failureDescription, int statusCode, HashMap<String, Object> failureParams) {
                // noop
            }
        }, 1, EmptyResponse.class,  instance.app);
    }

    private Application app;

    private String sessionId;
    private Date sessionStart;

    /**
     * Owns the events queue, and every read and write of queued rows goes through this helper.
     */
    private AnalyticsDB db;

    /**
     * Holds the single open screen visit, or null. The logged-in and visitor visit methods both
     * use it.
     */
    private ScreenVisit screenVisit;

    private RRAnalytics(Application app) {
        this.app = app;
        this.db = new AnalyticsDB(app);

        sendAnalyticsInNSeconds(10);
    }

    /**
     * Inserts one row. is_uploading takes its schema default of 0, so the row starts unmarked.
     */
    private void event(String eventJSON) {
        SQLiteDatabase writeDB = db.getWritableDatabase();

        String sql = "INSERT INTO events (data) VALUES (?)";

        SQLiteStatement statement = writeDB.compileStatement(sql);
        statement.bindString(1, eventJSON);
        statement.executeInsert();
    }

    private void sendAnalytics() {
        // Returns without rescheduling when either key is missing, which ends the polling loop for
        // this instance.
        if (!app.hasCrytoKey() || !app.hasSessionKey()) {
            return;
        }
        SAMapper<AnalyticEvent> mapper = new SAMapper<>();

        //get the 20 oldest events
        String sql = "SELECT rowid, data from events order by rowid limit 20";

        SQLiteDatabase readDB = db.getReadableDatabase();
        Cursor cursor = readDB.rawQuery(sql, null);

        ArrayList<AnalyticEvent> events = new ArrayList<>();
        // Rows come back in rowid order, so after the loop this holds the highest rowid read. For
        // example, rows 3, 4 and 7 leave 7. Rows whose JSON fails to parse still set it.
        int max_event_id = 0;
        while (cursor.moveToNext()) {
            max_event_id = cursor.getInt(0);
            String eventJSON = cursor.getString(1);
            AnalyticEvent event = mapper.fromJSON(eventJSON, AnalyticEvent.class);
            if (event != null) {
                events.add(event);
            }
        }
        cursor.close();

        // This also covers a batch where every row failed to parse. Those rows are not marked
        // here, so they are read again on the next run.
        if (events.isEmpty()) {
            // nothing new to send so wait longer then check again
            sendAnalyticsInNSeconds(30);
            return;
        }

        // mark events to ensure we don't double send
        String markEventsToBeSentSQL = String.format(Locale.US, "UPDATE events set is_uploading = 1 where rowid <= %d", max_event_id);
        SQLiteDatabase writeDB = db.getWritableDatabase();
        SQLiteStatement writeStatement = writeDB.compileStatement(markEventsToBeSentSQL);
        writeStatement.execute();

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();

        ObjectNode params = objectMapper.createObjectNode();
        ArrayNode arrayNode = objectMapper.createArrayNode();

        for (AnalyticEvent event: events) {
            arrayNode.add(objectMapper.valueToTree(event.asMap()));
        }
        params.put("events", arrayNode);

        // Sends with the app's credentials. The callbacks choose the next delay: 10 seconds after
        // success, 60 after failure.
        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("redshift_events", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // remove the events that were just uploaded
                SQLiteDatabase writeDB = db.getWritableDatabase();
                // Deletes by the flag rather than by rowid, removing every row marked as uploading
                // while unmarked rows stay queued.
                SQLiteStatement deleteStatement = writeDB.compileStatement("DELETE FROM events WHERE is_uploading = 1");
                deleteStatement.execute();

                // let's send more soon
                sendAnalyticsInNSeconds(10);
            }

            @Override
            public void requestFailed(FailureType failureType, String failureDescription, int statusCode, HashMap<String, Object> failureParams) {
                // unmark the events so they are sent again later
                SQLiteDatabase writeDB = db.getWritableDatabase();
                // Resetting the flag returns the rows to the queue, so the next run reads and
                // resends them.
                SQLiteStatement deleteStatement = writeDB.compileStatement("UPDATE events set is_uploading = 0 where is_uploading = 1");
                deleteStatement.execute();

                // wait a bit longer to retry if we failed
                sendAnalyticsInNSeconds(60);
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller's thread must have one,
     * and sendAnalytics then runs on that thread. The delay is seconds times 1000 ms, so 30 gives
     * 30,000.
     */
    private void sendAnalyticsInNSeconds(int nSeconds) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendAnalytics();
            }
        }, nSeconds * 1000);
    }

    /**
     * Holds one timed visit whose start is taken at construction. activePatient stays null unless
     * the patient-aware start method captures one.
     */
    private static class ScreenVisit {
        public String name;
        public Date start;
        public String grepCode;
        public Patient activePatient;

        public ScreenVisit(String name, String grepCode) {
            this.name = name;
            this.start = new Date();
            this.grepCode = grepCode;
            this.activePatient = null;
        }

        public ScreenVisit(String name, String grepCode, Patient activePatient) {
            this.name = name;
            this.start = new Date();
            this.grepCode = grepCode;
            this.activePatient = activePatient;
        }
    }
}
