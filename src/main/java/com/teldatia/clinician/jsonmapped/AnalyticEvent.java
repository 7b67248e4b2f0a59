/*
 * Builds one analytics event that records its local and UTC timestamps when it is constructed.
 * asMap flattens it into a key map, using the same keys as the JSON names. overrideTimestamp can
 * later replace both event timestamps.
 */
package com.teldatia.clinician.jsonmapped;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.annotate.JsonProperty;

public class AnalyticEvent {

    @JsonProperty("session_id")private String sessionId;
    @JsonProperty("session_start_timestamp_utc")private String sessionStartTimestampUTC;
    @JsonProperty("session_start_timestamp_local") private String sessionStartTimestampLocal;
    @JsonProperty("event_category_string")private String category;
    @JsonProperty("event_action_string")private String action;
    @JsonProperty("event_label_string")private String label;
    @JsonProperty("application_id_string")private String applicationId;
    @JsonProperty("application_build_string")private String applicationBuild;
    @JsonProperty("event_timestamp_device_local")private String eventLocalTimestamp;
    @JsonProperty("event_timestamp_device_utc") private String eventUTCTimestamp;
    @JsonProperty("event_attrs")private Map<String, Object> eventAttrs; // arbitrary key values
    @JsonProperty("grep_code")private String grepCode;


    /**
     * Uses one entry per field, with the same names as the JSON keys. Entries in eventAttrs are
     * added last, so an attribute with the same name as a base key replaces that field's value.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> base = new HashMap<>();

        base.put("session_id", sessionId);

        base.put("session_start_timestamp_utc", sessionStartTimestampUTC);

        base.put("session_start_timestamp_local", sessionStartTimestampLocal);

        base.put("event_category_string", category);

        base.put("event_action_string", action);

        base.put("event_label_string", label);

        base.put("application_id_string", applicationId);

        base.put("application_build_string", applicationBuild);

        base.put("event_timestamp_device_local", eventLocalTimestamp);

        base.put("event_timestamp_device_utc", eventUTCTimestamp);

        base.put("grep_code", grepCode);

        if (eventAttrs != null) base.putAll(eventAttrs);

        return base;
    }


    /**
     * Formats the times and shortens two attribute values as the event is built. Values under
     * "event_value_1_string" and "event_value_2_string" must be Strings, or the cast throws
     * ClassCastException.
     */
    public AnalyticEvent(String category, String action, String label, Map<String, Object> eventAttrs, String sessionId, Date sessionStartTimestamp, String grepCode) {
        // In SimpleDateFormat, "SSSSSS" is milliseconds padded to six digits, so 45 ms prints as
        // "000045".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);

        this.category = category;
        this.action = action;
        this.label = label;
        this.sessionId = sessionId;
        // Runs before the time zone is changed, so it uses the device's default zone.
        this.sessionStartTimestampLocal = df.format(sessionStartTimestamp);
        applicationId = "ClinicianAndroid";
        applicationBuild = String.format(Locale.US, "%d", 92542312);
        // This timestamp and the UTC one below come from separate Date objects, so they can differ
        // by a few milliseconds.
        eventLocalTimestamp = df.format(new Date());
        this.eventAttrs = eventAttrs;
        this.grepCode = grepCode;
        if (eventAttrs != null) {
            String eventValueStr =(String)eventAttrs.get("event_value_1_string");
            // Changes the caller's map in place. A value longer than 250 characters is cut to its
            // first 249, so a 300-character value becomes 249 characters, while one of exactly 250
            // is kept.
            if (eventValueStr != null && eventValueStr.length() > 250) eventAttrs.put("event_value_1_string",  eventValueStr.substring(0, 249));

            eventValueStr =(String)eventAttrs.get("event_value_2_string");
            if (eventValueStr != null && eventValueStr.length() > 250) eventAttrs.put("event_value_2_string",  eventValueStr.substring(0, 249));
        }

        // Every format call after this line uses GMT, so the two fields below are UTC.
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        eventUTCTimestamp = df.format(new Date());
        sessionStartTimestampUTC = df.format(sessionStartTimestamp);


    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public AnalyticEvent() {

    }

    /**
     * Sets both event timestamps to the same GMT text, so the local field no longer shows the
     * device zone.
     */
    public void overrideTimestamp(Date timestamp) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);

        df.setTimeZone(TimeZone.getTimeZone("GMT"));

        eventUTCTimestamp = df.format(timestamp);
        eventLocalTimestamp = df.format(timestamp);
    }
}
