/*
 * Holds one patient record of type PATIENTS in the shared rr_data table. Its profile values
 * (names, gender, colour, tenant ids, feature flags, unread markers) are read and written through
 * BaseModel's key-based accessors, with fallbacks applied here. Static helpers load patients or
 * their ids with raw SQL, order patients by their latest owned activity, and delete a patient
 * together with the records it owns. prepareForAtAGlance picks a rule set by app flavor, scans the
 * patient's recent log entries and caches a traffic-light status and message.
 * getTrafficLightStatus and getTrafficLightText read that cache; until it is filled they return
 * RED and a "calculating" text.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.DirtyFlags;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.universal.AppVariant;
import com.teldatia.util.universal.SubTenant;
import com.teldatia.util.universal.Tenant;
import com.teldatia.util.universal.UniversalString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Patient extends BaseModel {

    /**
     * Creates a new patient record with the given local id, owned by ownerId.
     */
    public Patient(DB db, String cryptKey, int localId, int ownerId) {
        super(db, cryptKey, ModelType.PATIENTS, localId, ownerId);
    }

    /**
     * Rebuilds a patient from the current row of a cursor, as the list queries below do while
     * iterating their results.
     */
    public Patient(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    public Patient(DB db, String cryptKey, int localId) {
        super(db, cryptKey, ModelType.PATIENTS, localId, true);
    }

    /**
     * Deletes the patient row, then removes records owned by this patient for every model type, so
     * its logs go too. The returned value reports only the deletion of the patient row; the owner
     * sweeps do not affect it. Afterwards the viewed high-water mark is reset for this id and
     * everything is flagged dirty through DirtyFlags.
     */
    public static boolean deletePatient(int patientId, DB db, Application app) {
        boolean success = deleteWithId(patientId, ModelType.PATIENTS, db);
        // ModelType.values() includes PATIENTS as well, so patient-type records whose owner is
        // this id are removed in the same sweep.
        for (ModelType t : ModelType.values()) {
            deleteWithOwnerId(patientId, t, db);
        }
        app.resetViewedHighWaterMark(patientId, true);
        DirtyFlags.markEverythingDirty();
        return success;
    }

    /**
     * Demo patients never report or store unread markers, are left out of allNonDemoPatients, and
     * get their own override in the at-a-glance result.
     */
    public boolean isDemoPatient() {
        return booleanValueForKey("demo_patient", false);
    }

    public void setDemoPatient() {
        setValue("demo_patient", Boolean.TRUE);
    }

    /**
     * Falls back to patientConfiguredEmail when the stored email is missing or empty, so a blank
     * "email" value never hides the patient-entered address.
     */
    public String email() {
        String patientConfigured = stringValueForKey("email", null);
        if (patientConfigured == null || patientConfigured.length() == 0) {
            return patientConfiguredEmail();
        }
        return patientConfigured;
    }


    public String phone() {
        return stringValueForKey("phone", "");
    }

    public String patientConfiguredName() {
        return stringValueForKey("patient_configured_name", "");
    }

    /**
     * The literal text "null", if stored, is treated as no last name, so callers only ever see
     * real text or "".
     */
    public String patientConfiguredLastName() {
        String res = stringValueForKey("patient_configured_last_name", "");
        String nullString = "null";
        if (res.equals(nullString)) {
            res = "";
        }
        return res;
    }

    /**
     * Joins first and last name with a single space only when both are non-empty. For example,
     * "Sam" and "" give "Sam", "" and "Lee" give "Lee", and both set give "Sam Lee".
     */
    public String patientConfiguredFirstAndLastName() {
        String name = patientConfiguredName();
        String lastName = patientConfiguredLastName();
        if (name.isEmpty() && lastName.isEmpty()) {
            return "";
        } else {
            if (lastName.isEmpty()) {
                return name;
            } else {
                if (name.isEmpty()) {
                    return lastName;
                } else {
                    return String.format("%s %s", name, lastName);
                }
            }
        }
    }


    public String patientConfiguredEmail() {
        return stringValueForKey("patient_configured_email", "");
    }

    /**
     * Prefers the stored displayName, then the patient-configured first name. Only when both are
     * empty does it return the localized "name not set" string.
     */
    public String displayName(Context context) {
        String patientConfigured = stringValueForKey("displayName", "");
        if (patientConfigured.length() == 0) {
            patientConfigured = patientConfiguredName();
            if (patientConfigured.length() == 0) {
                return context.getString(R.string.name_not_set);
            }
        }
        return patientConfigured;
    }

    /**
     * Uses the same source order as displayName but returns "?" when neither value is set. The
     * name is split on single spaces, and the first two words are kept only if their lengths add
     * up to less than 13. "Anna Maria Smith" gives 4 + 5 = 9, so "Anna Maria"; "Christopher
     * Robinson" gives 11 + 8 = 19, so just "Christopher".
     */
    public String shortenedName() {
        String patientConfigured = stringValueForKey("displayName", "");
        if (patientConfigured.length() == 0) {
            patientConfigured = stringValueForKey("patient_configured_name", "");
            if (patientConfigured == null || patientConfigured.length() == 0) {
                return "?";
            }
        }
        String[] components = patientConfigured.split(" ");
        if (components.length > 0) {
            if (components.length > 1 && components[0].length() + components[1].length() < 13) {
                return String.format(Locale.US, "%s %s", components[0], components[1]);
            } else {
                return components[0];
            }
        } else {
            return "?";
        }
    }


    /**
     * Uses a null default, so only an absent displayName falls back to the configured first name.
     * The result is the first space-separated word, or the localized "not set" string when no name
     * exists.
     */
    public String displayFirstName(Context context) {
        String patientConfigured = stringValueForKey("displayName", null);
        if (patientConfigured == null) {
            patientConfigured = patientConfiguredName();
            if (patientConfigured == null || patientConfigured.length() == 0) {
                return context.getString(R.string.not_set);
            }
        }
        String[] components = patientConfigured.split(" ");
        if (components.length > 0) {
            return components[0];
        } else {
            return context.getString(R.string.not_set);
        }
    }

    /**
     * Checks sources in order: a non-blank stored displayFullName, then the configured first and
     * last names when both have text, otherwise displayName with its own fallbacks.
     */
    public String displayFullName(Context context) {
        String displayFullName = stringValueForKey("displayFullName", "");

        if (!displayFullName.trim().isEmpty()) {
            return displayFullName;
        }

        if (patientConfiguredLastName() != null && patientConfiguredLastName().length() >= 1
                && patientConfiguredName() != null && patientConfiguredName().length() >= 1) {
            return String.format("%s %s", patientConfiguredName(), patientConfiguredLastName());
        }

        return displayName(context);
    }

    /**
     * Null or whitespace-only input removes the key from mDict instead of storing an empty value.
     * Other input is trimmed before it is stored, so "  Sam " is kept as "Sam".
     */
    public void setDisplayName(String displayName) {
        if (displayName == null) {
            mDict.remove("displayName");
        } else {
            displayName = displayName.trim();
            if (displayName.isEmpty()) {
                mDict.remove("displayName");
            } else {
                setValue("displayName", displayName);
            }
        }
    }

    /**
     * Applies the same trimming and removal rules as setDisplayName to the full-name key that
     * displayFullName reads first.
     */
    public void setDisplayFullName(String displayFullName) {
        if (displayFullName == null) {
            mDict.remove("displayFullName");
        } else {
            displayFullName = displayFullName.trim();
            if (displayFullName.isEmpty()) {
                mDict.remove("displayFullName");
            } else {
                setValue("displayFullName", displayFullName);
            }
        }
    }

    /**
     * Stores the current device time as text in the "yyyy-MM-dd HH:mm:ss" pattern with the US
     * locale, which is the pattern wasCreatedRecently parses back.
     */
    public void resetCreatedDate() {
        setValue("created_locally_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    /**
     * True only when the stored timestamp parses and is less than 1,800,000 ms (30 minutes) old. A
     * missing value or a parse error gives false. A timestamp in the future gives a negative
     * difference, so it also counts as recent.
     */
    public boolean wasCreatedRecently() {
        boolean ret = false;
        String s = stringValueForKey("created_locally_date", null);
        if (s == null) {
            return false;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date d = sdf.parse(s);

                Date now = new Date();
                if (now.getTime() - d.getTime() < 1800000) {
                    ret = true;
                }
            } catch (Exception ex) {
            }
        }
        return ret;
    }

    public void setPatientConfiguredName(String patientConfiguredName) {
        setValue("patient_configured_name", patientConfiguredName);
    }

    public void setPhone(String phone) {
        setValue("phone", phone);
    }

    public void setPatientConfiguredLastName(String patientConfiguredLastName) {
        setValue("patient_configured_last_name", patientConfiguredLastName);
    }


    public void setPatientConfiguredEmail(String patientConfiguredEmail) {
        setValue("patient_configured_email", patientConfiguredEmail);
    }

    public void setEmail(String email) {
        setValue("email", email);
    }

    /**
     * Normalises the stored gender to one of "m", "f", "nb" or "-". Only the exact value "nb" maps
     * to "nb"; other values are matched on their first letter. So "Male" gives "m" and "female"
     * gives "f", while "NB" or "x" give "-".
     */
    public String gender_m_f_nb_dash() {
        String gender = stringValueForKey("gender", null);
        if (gender == null || gender.equals("-") || gender.equals("")) {
            return "-";
        }
        if (gender.equals("nb")) {
            return "nb";
        }
        if (gender.startsWith("m") || gender.startsWith("M")) {
            return "m";
        }
        if (gender.startsWith("f") || gender.startsWith("F")) {
            return "f";
        }
        return "-";
    }

    /**
     * Only the exact stored values "female" and "male" pick a gendered pronoun. "nb",
     * abbreviations and a missing value all use the neutral string.
     */
    public String heShe(Context ctx) {
        String gender = stringValueForKey("gender", null);
        if (gender != null && gender.equals("female")) {
            return ctx.getString(R.string.she);
        }
        if (gender != null && gender.equals("male")) {
            return ctx.getString(R.string.he);
        }
        return ctx.getString(R.string.he_she);
    }

    /**
     * Starts from the neutral possessive and replaces it only for the exact stored values "female"
     * or "male".
     */
    public String hisHer(Context ctx) {
        String gender = stringValueForKey("gender", null);
        String backup = ctx.getString(R.string.his_her);
        if (gender != null && gender.equals("female")) {
            backup = ctx.getString(R.string.her);
        }
        if (gender != null && gender.equals("male")) {
            backup = ctx.getString(R.string.his);
        }
        return backup;
    }

    public boolean isGenderNonBinary() {
        String s = stringValueForKey("gender", "");
        return (s.equals("nb"));
    }

    public boolean isFemale() {
        String s = stringValueForKey("gender", "");
        return (s.equals("female"));
    }

    public boolean isMale() {
        String s = stringValueForKey("gender", "");
        return (s.equals("male"));
    }

    public void setGenderNonBinary() {
        setValue("gender", "nb");
    }

    public void setFemale() {
        setValue("gender", "female");
    }

    public void setMale() {
        setValue("gender", "male");
    }

    /**
     * Accepts "f" and "m" as shorthands and only ever stores "female", "male" or "nb". Null or any
     * other value, such as "F", leaves the stored gender unchanged.
     */
    public void setGender(String g) {
        if (g == null) return;
        if (g.equals("f")) {
            g = "female";
        } else if (g.equals("m")) {
            g = "male";
        }

        if (g.equals("female") || g.equals("male") || g.equals("nb")) {
            setValue("gender", g);
        }
    }

    public int avatarId() {
        return intValueForKey("avatarId", 1);
    }

    public String color() {
        return stringValueForKey("color", "#000000");
    }

    public int dailyWaterGoal() {
        return intValueForKey("daily_water_goal", 2900);
    }

    /**
     * Negative goals are ignored, so the previous goal stays stored; zero is accepted.
     */
    public void setDailyWaterGoal(int dailyWaterGoal) {
        if (dailyWaterGoal < 0) {
            return;
        }
        setValue("daily_water_goal", dailyWaterGoal);
    }

    public void setAvatarId(int avatarId) {
        setValue("avatarId", avatarId);
    }

    public void setPatientListingPosition(int position) {
        LogWrapper.d("SET", "" + position);
        setValue("listing_position", position);
    }

    /**
     * Patients that never had a position set report 0.
     */
    public int patientListingPosition() {
        return intValueForKey("listing_position", 0);
    }

    /**
     * Prefixes "#" when it is missing, so "ff0000" is stored as "#ff0000". An empty string is
     * stored unchanged.
     */
    public void setColorHexString(String color) {
        if (color.length() > 0 && !color.startsWith("#")) {
            color = "#" + color;
        }
        setValue("color", color);
    }

    /**
     * Demo patients never record unread state. For everyone else the flag is written and the
     * record saved at once through saveToDB, unlike plain setters such as setPhone, which only
     * call setValue.
     */
    public void setHasUnreadMessage(boolean hasUnreadMessage) {
        if (isDemoPatient()) return;
        setValue("has_unread_message", hasUnreadMessage);
        saveToDB();
    }

    /**
     * Uses the same demo guard and immediate save as setHasUnreadMessage, for the team chat flag.
     */
    public void setHasUnreadTeamChat(boolean hasUnreadTeamChat) {
        if (isDemoPatient()) return;
        setValue("has_team_chat_message", hasUnreadTeamChat);
        saveToDB();
    }

    public int logsNotViewedCount() {
        return intValueForKey("logs_not_viewed_count", 0);
    }

    /**
     * Every change to the count is saved immediately. The increment and decrement helpers below
     * both go through this method.
     */
    public void setLogsNotViewedCount(int logsNotViewedCount) {
        setValue("logs_not_viewed_count", logsNotViewedCount);
        saveToDB();
    }

    /**
     * Has no bounds check, so a negative incrementAmount can push the count below zero.
     */
    public void increaseLogsNotViewedCountBy(int incrementAmount) {
        int currentCount = logsNotViewedCount();
        setLogsNotViewedCount(currentCount + incrementAmount);
    }

    /**
     * Never goes below zero: at 0 the call does nothing and nothing is saved.
     */
    public void decrementLogsNotViewedCount() {
        int currentCount = logsNotViewedCount();
        if (currentCount > 0) {
            setLogsNotViewedCount(currentCount - 1);
        }
    }


    /**
     * Demo patients always report no unread messages, which matches the guard in the setter.
     */
    public boolean hasUnreadMessage() {
        if (isDemoPatient()) return false;
        return booleanValueForKey("has_unread_message", false);
    }

    public boolean hasUnreadTeamChat() {
        if (isDemoPatient()) return false;
        return booleanValueForKey("has_team_chat_message", false);
    }

    /**
     * Only checks that the key exists and never reads its value, so once setAskedAboutMessageReply
     * has run this stays true.
     */
    public boolean askedAboutMessageReply() {
        return hasKey("asked_about_message_reply");
    }

    public void setAskedAboutMessageReply() {
        setValue("asked_about_message_reply", Boolean.TRUE);
        saveToDB();
    }

    /**
     * Reads the JSON written by setLastPrintConfiguration and maps it to c with SAMapper.
     * defaultValue is returned when nothing is stored or when the mapper returns null.
     */
    public <PIS> PIS lastPrintConfiguration(Class<PIS> c, PIS defaultValue) {
        PIS returnval = defaultValue;
        String jsonStr = stringValueForKey("last_print_configuration", null);
        if (jsonStr != null) {
            PIS pis = new SAMapper<PIS>().fromJSON(jsonStr, c);
            if (pis != null) {
                return pis;
            }
        }
        return returnval;
    }

    public <PIS> void setLastPrintConfiguration(PIS config) {
        String s = new SAMapper<PIS>().toJSON(config);
        setValue("last_print_configuration", s);
    }


    public void setBestTenantId(String bestTenantId) {
        setValue("best_tenant_id", bestTenantId);
    }

    public void setBestTenantSubId(String bestTenantSubId) {
        setValue("best_tenant_sub_id", bestTenantSubId);
    }

    /**
     * Falls back to the app flavor's tenant id when the patient has none stored; bestTenantSubId
     * does the same for the sub id.
     */
    public String bestTenantId() {
        String prop = stringValueForKey("best_tenant_id", null);
        if (prop == null) {
            return AppFlavorHelper.tenantId();
        }
        return prop;
    }

    public String bestTenantSubId() {
        String prop = stringValueForKey("best_tenant_sub_id", null);
        if (prop == null) {
            return AppFlavorHelper.tenantSubId();
        }
        return prop;
    }

    /**
     * If the resolved sub id maps to no SubTenant, the app flavor's own sub id is tried, and that
     * lookup can still return null.
     */
    public SubTenant bestSubTenant() {
        SubTenant bestSubTenant = SubTenant.fromTenantSubId(bestTenantSubId());
        if (bestSubTenant == null) {
            return SubTenant.fromTenantSubId(AppFlavorHelper.tenantSubId());
        }
        return bestSubTenant;
    }

    /**
     * Uses the same two-step lookup as bestSubTenant, for the Tenant.
     */
    public Tenant bestTenant() {
        Tenant bestTenant = Tenant.fromTenantId(bestTenantId());
        if (bestTenant == null) {
            return Tenant.fromTenantId(AppFlavorHelper.tenantId());
        }
        return bestTenant;
    }

    public AppVariant bestAppVariant() {
        return AppVariant.fromTenantIds(bestTenantId(), bestTenantSubId());
    }

    /**
     * Tries the patient's tenant ids first, then the app flavor's. It returns "?" when neither
     * pair maps to an AppVariant.
     */
    public String getBestAppName(Context ctx) {
        String name = bestAppNameFromTenantIds(ctx, bestTenantId(), bestTenantSubId());
        if (name == null) {
            name = bestAppNameFromTenantIds(ctx, AppFlavorHelper.tenantId(), AppFlavorHelper.tenantSubId());
        }
        if (name == null) {
            return "?";
        } else {
            return name;
        }
    }

    /**
     * Copies every patient returned by allPatients into a new list, with no further filter.
     */
    public static ArrayList<Patient> allActivePatients(DB database, String cryptKey) {
        ArrayList<Patient> active = new ArrayList<>();
        for (Patient p : allPatients(database, cryptKey)) {
            active.add(p);
        }
        return active;
    }

    /**
     * Loads all patients and keeps those whose demo flag is not set.
     */
    public static ArrayList<Patient> allNonDemoPatients(DB database, String cryptKey) {
        ArrayList<Patient> nonDemo = new ArrayList<>();
        for (Patient p : allPatients(database, cryptKey)) {
            if (!p.isDemoPatient()) {
                nonDemo.add(p);
            }
        }
        return nonDemo;
    }

    /**
     * Returns an empty list when db or cryptKey is null. cryptKey is not used in the query itself;
     * it only gates whether the query runs. Ids come back in whatever order the query yields.
     */
    public static List<Integer> allPatientIds(DB db, String cryptKey) {
        ArrayList<Integer> patientIds = new ArrayList<Integer>();
        if (db != null && cryptKey != null) {
            String sql = String.format(
                    Locale.US,
                    "SELECT id FROM rr_data WHERE data_type = %d",
                    ModelType.PATIENTS.intValue());

            Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                patientIds.add(cursor.getInt(0));
            }
            cursor.close();
        }
        return patientIds;
    }

    /**
     * Appends a PATIENTS data-type condition to FROM_RECORD_SQL and builds one Patient per cursor
     * row. With no ORDER BY, the row order is left to the database. A null database or key gives
     * an empty list.
     */
    public static ArrayList<Patient> allPatients(DB database, String cryptKey) {
        ArrayList<Patient> viables = new ArrayList<>();
        if (database != null && cryptKey != null) {
            String sql = String.format(
                    Locale.US,
                    "%s data_type = %d",
                    FROM_RECORD_SQL,
                    ModelType.PATIENTS.intValue()
            );

            Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                viables.add(new Patient(cursor, database, cryptKey));
            }
            cursor.close();
        }
        return viables;
    }

    /**
     * Runs the same query as allPatients with ORDER BY id ASC, so patients come back in ascending
     * row id.
     */
    public static List<Patient> allSortedActivePatients(DB database, String cryptKey) {
        List<Patient> viables = new ArrayList<>();

        if (database != null && cryptKey != null) {
            String sql = String.format(
                    Locale.US,
                    "%s data_type = %d ORDER BY id ASC",
                    FROM_RECORD_SQL,
                    ModelType.PATIENTS.intValue()
            );

            Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                viables.add(new Patient(cursor, database, cryptKey));
            }
            cursor.close();
        }

        return viables;

    }

    /**
     * Returns null rather than a placeholder when the ids match no AppVariant. This lets
     * getBestAppName go on to try the app flavor's ids.
     */
    public static String bestAppNameFromTenantIds(Context ctx, String bestTenantId, String bestTenantSubId) {
        AppVariant appVariant = AppVariant.fromTenantIds(bestTenantId,bestTenantSubId);
        if (appVariant == null) {
            return null;
        } else {
            return appVariant.getAppName(ctx);
        }
    }

    /**
     * Each DBT flag defaults to false when it was never set, and each getter and setter pair
     * shares one key string.
     */
    public boolean dbtDiaryCardEnabled() {
        String key = "dbt_diary_card_enabled";
        return booleanValueForKey(key, false);
    }

    public boolean dbtAllowCopingSkills() {
        String key = "dbt_allow_coping_skills";
        return booleanValueForKey(key, false);
    }

    public boolean dbtAllowThoughtLogs() {
        String key = "dbt_allow_thought_logs";
        return booleanValueForKey(key, false);
    }

    public void setDbtDiaryCardEnabled(boolean val) {
        String key = "dbt_diary_card_enabled";
        setValue(key, val);
    }

    public void setDbtAllowCopingSkills(boolean val) {
        String key = "dbt_allow_coping_skills";
        setValue(key, val);
    }

    public void setDbtAllowThoughtLogs(boolean val) {
        String key = "dbt_allow_thought_logs";
        setValue(key, val);
    }

    public void setSupportsDbtDiaryCardsFeature(boolean val) {
        setValue("supports_dbt_diary_cards_feature", val);
    }

    public boolean supportsDbtDiaryCardsFeature() {
        return booleanValueForKey("supports_dbt_diary_cards_feature", false);
    }

    public void setAppTenantId(String appTenantId) {
        setValue("app_tenant_id", appTenantId);
    }

    /**
     * A missing or empty tenant id counts as "teldatia". Because of this,
     * isAppTenantTeldaTia is true for patients with no stored tenant.
     */
    public String getAppTenantId() {
        String gotten = stringValueForKey("app_tenant_id", null);
        if (gotten == null || gotten.isEmpty()) {
            return "teldatia";
        }
        return gotten;
    }

    public boolean isAppTenantTeldaTia() {
        return getAppTenantId().equals("teldatia");
    }

    /**
     * Also goes through getAppTenantId, so a patient with no stored tenant id never matches this
     * check.
     */
    public boolean isAppTenantNourishly() {
        return getAppTenantId().equals("nourishly");
    }

    public void setDontSharePlacesToAvoidWithClinician(boolean flag) {
        String key = "dont_share_places_to_avoid_with_clinician";
        setValue(key, flag);
    }

    public boolean dontSharePlacesToAvoidWithClinician() {
        String key = "dont_share_places_to_avoid_with_clinician";
        return booleanValueForKey(key, false);
    }

    /**
     * Traffic-light levels set by the at-a-glance methods, which assign GREEN, AMBER or RED.
     */
    public static enum ETrafficStatus {
        GREEN,
        AMBER,
        RED,
        UNKNOWN
    }

    /**
     * Caches the results of the last prepareForAtAGlance run. Both stay null until then, and they
     * live only in this object rather than in the stored values.
     */
    private ETrafficStatus trafficLightStatus;
    private String trafficLightText;

    /**
     * Kept in a plain field rather than set through setValue, so it is not part of the stored
     * values and starts false for each new Patient object.
     */
    private boolean lockedOut;

    public boolean isLockedOut() {
        return this.lockedOut;
    }

    public void setLockedOut(boolean locked) {
        this.lockedOut = locked;
    }

    /**
     * Before any at-a-glance run, the status reads as RED.
     */
    public ETrafficStatus getTrafficLightStatus() {
        if (trafficLightStatus == null) {
            return ETrafficStatus.RED;
        }
        return trafficLightStatus;
    }

    public String getTrafficLightText(Context ctx) {
        if (trafficLightText == null) {
            return ctx.getString(R.string.calculating_);
        }
        return trafficLightText;
    }

    /**
     * Returns date2 minus date1 in the requested unit. TimeUnit.convert truncates toward zero, so
     * an entry 24 h 59 min old counts as 24 hours. A future entry gives a negative value, which
     * passes every window test.
     */
    private static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillisec = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillisec, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds an id-to-patient map, asks rr_data for each owner's latest localtime, and emits
     * patients in descending order of that value. Patients that own no rows are appended at the
     * end in HashMap order. Duplicate rrIds collapse to the last patient with that id. An empty
     * input list is returned as is, which also keeps the query from getting an empty IN () clause.
     */
    public static ArrayList<Patient> patientsSortedByRecentActivity(ArrayList<Patient> patients, DB db, String cryptKey) {
        if (patients.isEmpty()) {
            return patients;
        }

        HashMap<Integer, Patient> map = new HashMap<>();
        for (Patient patient : patients) {
            map.put(patient.rrId(), patient);
        }

        // The IN list is joined from Integer keys, so it holds only numbers. For example, with ids
        // 3, 7 and 9, where 7 last logged today and 3 yesterday, the query yields 7 then 3, and 9
        // is appended afterwards.
        String sql = String.format(
                Locale.US,
                "SELECT owner_id, MAX(localtime) as MostRecentLog FROM %s WHERE owner_id IN (%s) GROUP BY owner_id ORDER BY MostRecentLog DESC",
                "rr_data",
                TextUtils.join(",", map.keySet())
        );

        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        ArrayList<Patient> sortedPatients = new ArrayList<>();
        while (c.moveToNext()) {
            Integer pid = c.getInt(0);
            // Skips owner ids not in the map, and removes each matched id, so the leftover map
            // holds only patients with no rows.
            if (map.containsKey(pid)) {
                sortedPatients.add(map.get(pid));
                map.remove(pid);
            }
        }

        if (!map.isEmpty()) {
            for (Patient patient : map.values()) {
                sortedPatients.add(patient);
            }
        }
        c.close();
        return sortedPatients;
    }

    /**
     * Only the first branch returns a real value: the hasExchangesConsumed result of
     * prepareForAtAGlanceRRNy. The other flavors refresh the cached status and return false. A
     * flavor matching no branch leaves the cache untouched.
     */
    public boolean prepareForAtAGlance(Context ctx) {
        if (AppFlavorHelper.isTeldaTia() || AppFlavorHelper.isNourishly()) {
            return prepareForAtAGlanceRRNy(ctx);
        } else if (AppFlavorHelper.isRecoveryPath()) {
            prepareForAtAGlanceRP(ctx);
            return false;
        } else if (AppFlavorHelper.isMoodLinks()) {
            prepareForAtAGlanceML(ctx);
            return false;
        }
        return false;
    }


    private void prepareForAtAGlanceML(Context ctx) {
        // Loads the patient's log entries through patientAllLogEntries and sorts a clone newest
        // first by eventAtBestGuess. The time windows below use localtime() instead, and none of
        // the flags in this rule set depend on the order.
        ArrayList<BaseModel> allLogEntries = patientAllLogEntries(rrId(), mDb, 12, 0, null, mCryptKey);

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ArrayList<BaseModel> newerFirst = (ArrayList<BaseModel>) allLogEntries.clone();
        Collections.sort(newerFirst, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel o1, BaseModel o2) {
                Date d1 = o1.eventAtBestGuess(sdf);
                Date d2 = o2.eventAtBestGuess(sdf);
                return d2.compareTo(d1);
            }
        });

        int countLast48H = 0;
        int countLast24H = 0;
        boolean anger24H = false;
        boolean triggered24H = false;
        boolean highDistress24H = false;
        boolean moderateDistress24H = false;
        int checkIns24H = 0;
        // Every entry up to 48 hours old adds to the 48-hour count, and entries up to 24 hours old
        // feed the checks. Anxiety episodes lasting at least 20 minutes with distress 5 or more
        // mark high distress. Either condition alone marks moderate distress while high distress
        // is not yet set. Triggered logs count only when strength is 5 or more and the patient
        // still feels triggered.
        for (BaseModel obj : newerFirst) {
            long hoursAgo = getDateDiff(obj.localtime(), new Date(), TimeUnit.HOURS);
            if (hoursAgo <= 24) {
                ++countLast24H;
                if (obj.modelType() == ModelType.MOOD_AND_ACTIVITY_CHECK_IN) {
                    checkIns24H++;
                } else if (obj.modelType() == ModelType.ANGER_LOG && !anger24H) {
                    anger24H = true;
                } else if (obj.modelType() == ModelType.TRIGGERED_LOG) {
                    if (!triggered24H) {
                        TriggeredLog tel = (TriggeredLog) obj;
                        if (tel.triggerStrength1to10() >= 5 && tel.stillFeelingTriggered()) {
                            triggered24H = true;
                        }
                    }
                } else if (obj.modelType() == ModelType.ANXIETY_EPISODE) {
                    AnxietyEpisodeLog anxietyEpisodeLog = (AnxietyEpisodeLog) obj;
                    if (highDistress24H || (anxietyEpisodeLog.durationMinutes() >= 20 && anxietyEpisodeLog.distressLevel() >= 5)) {
                        highDistress24H = true;
                    }
                    if (!highDistress24H && (moderateDistress24H || (anxietyEpisodeLog.durationMinutes() >= 20 || anxietyEpisodeLog.distressLevel() >= 5))) {
                        moderateDistress24H = true;
                    }
                }
            }
            if (hoursAgo <= 48) {
                ++countLast48H;
            }
        }

        // Rules are tested in priority order and the first match wins. No logs in 48 h, no logs in
        // 24 h, or high distress give RED. A strong trigger, moderate distress, no check-ins or
        // anger give AMBER. Otherwise the result is GREEN. For example, a moderate episode plus an
        // anger log within 24 h yields the moderate-distress AMBER text.
        ETrafficStatus newStatus = null;
        String newText = null;

        if (countLast48H == 0) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.no_logs_in_the_last_48_hours);
        } else if (countLast24H == 0) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.no_logs_in_the_last_24_hours);
        } else if (highDistress24H) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.had_high_level_of_distress_last_24_hours);
        } else if (triggered24H) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.feeling_strongly_triggered_last_24_hours);
        } else if (moderateDistress24H) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.had_moderate_level_of_distress_last_24_hours);
        } else if (checkIns24H == 0) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.no_checkins_in_the_last_24_hours);
        } else if (anger24H) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.logged_anger_last_24_hours);
        } else {
            newStatus = ETrafficStatus.GREEN;
            newText = ctx.getString(R.string.logging_regularly);
        }

        trafficLightStatus = newStatus;
        trafficLightText = newText;
    }

    private void prepareForAtAGlanceRP(Context ctx) {
        // Loads and sorts entries newest first, as in the other rule sets. Here the order matters:
        // motivation values and cravings are collected in this order, and the pairing and
        // first-value tests below depend on it.
        ArrayList<BaseModel> allLogEntries = patientAllLogEntries(rrId(), mDb, 12, 0, null, mCryptKey);

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ArrayList<BaseModel> newerFirst = (ArrayList<BaseModel>) allLogEntries.clone();
        Collections.sort(newerFirst, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel o1, BaseModel o2) {
                Date d1 = o1.eventAtBestGuess(sdf);
                Date d2 = o2.eventAtBestGuess(sdf);
                return d2.compareTo(d1);

            }
        });

        int countLast48H = 0;
        int countLast24H = 0;
        boolean anger24H = false;
        boolean somethingBadHappened = false;
        ArrayList<Integer> motivationAnswers24H = new ArrayList<>();
        ArrayList<Integer> cravingAnswers24H = new ArrayList<>();
        int checkIns24H = 0;
        boolean enteredPlaceToAvoid24H = false;
        boolean explainedPlaceToAvoid24H = false;
        boolean usedSubstance24H = false;
        // Substance use, anger, check-ins and place-to-avoid events count only within 24 hours. A
        // place event sets the entered flag only when it is an enter event, and once set the flag
        // stays set. Cravings are collected from every loaded entry, whatever its age.
        for (BaseModel obj : newerFirst) {
            long hoursAgo = getDateDiff(obj.localtime(), new Date(), TimeUnit.HOURS);
            if (hoursAgo <= 24) {
                ++countLast24H;
                if (obj.modelType() == ModelType.ANGER_LOG) {
                    anger24H = true;
                }
                if (obj.modelType() == ModelType.RP_DAILY_CHECK_IN) {
                    ++checkIns24H;
                }
                if (obj.modelType() == ModelType.USED_SUBSTANCE_LOG) {
                    usedSubstance24H = true;
                }
                if (obj.modelType() == ModelType.PLACES_TO_AVOID_REGION_EVENT) {
                    PlacesToAvoidRegionEvent regionEvent = (PlacesToAvoidRegionEvent)obj;
                    if (!enteredPlaceToAvoid24H) {
                        enteredPlaceToAvoid24H = regionEvent.isEnterEvent();
                    }
                }
                if (obj.modelType() == ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID) {
                    explainedPlaceToAvoid24H = true;
                }
            }
            // Check-ins from the last 24 hours also satisfy this 48-hour test, but they are counted
            // in checkIns24H only above. Motivation values are collected over the full 48 hours.
            if (hoursAgo <= 48) {
                ++countLast48H;
                if (obj.modelType() == ModelType.RP_DAILY_CHECK_IN) {
                    RpDailyCheckIn rpDailyCheckIn = (RpDailyCheckIn)obj;
                    motivationAnswers24H.add(rpDailyCheckIn.motivation());
                    if (!somethingBadHappened) {
                        somethingBadHappened = rpDailyCheckIn.somethingBadHappened();
                    }
                }
            }

            if (obj.modelType() == ModelType.CRAVINGS_AND_URGES_LOG) {
                CravingsAndUrgesLog cul = (CravingsAndUrgesLog) obj;
                cravingAnswers24H.add(cul.strength1to10());
            }
        }

        boolean twoLowMotivationsInRow = false;
        boolean anyLowMotivation = false;

        // Skipped when something bad happened, because that case is decided first below and these
        // flags could not change the result. Two consecutive motivations under 4 set
        // twoLowMotivationsInRow: [3, 2, 7] sets it, [3, 7, 2] does not. anyLowMotivation reflects
        // only the first, newest check-in value.
        if (!somethingBadHappened) {
            boolean previousWasLow = false;
            boolean first = true;
            for (Integer motivation : motivationAnswers24H) {
                if (previousWasLow) {
                    if (motivation < 4) {
                        twoLowMotivationsInRow = true;
                    }
                }
                if (motivation < 4) {
                    previousWasLow = true;
                } else {
                    previousWasLow = false;
                }
                if (first) {
                    anyLowMotivation = previousWasLow;
                    first = false;
                }
            }
        }

        // Pairs consecutive cravings newest first; each delta is the newer value minus the older.
        // A positive delta means the older entry was weaker, so cravings rose. Values below 1
        // break the pairing.
        ArrayList<Integer> cravingDeltas = new ArrayList<>();
        int previous = -1;
        for (Integer craving1to10 : cravingAnswers24H) {
            if (previous >= 1 && craving1to10 >= 1) {
                cravingDeltas.add(previous - craving1to10);
            }
            previous = craving1to10;
        }

        int numLowered = 0;
        for (Integer delta : cravingDeltas) {
            if (delta > 0) {
                ++numLowered;
            }
        }

        // True when more than half the deltas are positive. Cravings [8, 5, 3] give deltas 3 and
        // 2, and 2 > 1.0 holds, so true. [8, 5, 6] give 3 and -1, and 1 > 1.0 fails. With no
        // deltas, 0 > 0 fails.
        boolean veryCravingsIncreased = false;
        double lowered = numLowered;
        double total = cravingDeltas.size();
        if (lowered > total / 2.0) {
            veryCravingsIncreased = true;
        }

        // Priority order; the first match wins. RED comes from substance use, something bad
        // happening, no logs in 48 h or 24 h, two low motivations in a row, or entering a place to
        // avoid without an explanation. AMBER comes from no check-ins, an explained entry, a low
        // newest motivation, rising cravings or anger. Otherwise the result is GREEN.
        ETrafficStatus newStatus = null;
        String newText = null;

        if (usedSubstance24H) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.used_in_the_last_24_hours);
        } else if (somethingBadHappened) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.answered_something_bad_happened);
        } else if (countLast48H == 0) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.no_logs_in_the_last_48_hours);
        } else if (countLast24H == 0) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.no_logs_in_the_last_24_hours);
        } else if (twoLowMotivationsInRow) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.had_consistently_low_motivation);
        } else if (enteredPlaceToAvoid24H && !explainedPlaceToAvoid24H) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.entered_place_to_avoid_without_explanation);
        }
        else if (checkIns24H == 0) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.no_checkins_in_the_last_24_hours);
        }
        else if (enteredPlaceToAvoid24H) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.entered_place_to_avoid_with_explanation);
        }
        else if (anyLowMotivation) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.has_low_motivation);
        } else if (veryCravingsIncreased) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.increased_cravings_and_urges);
        } else if (anger24H) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.logged_anger_last_24_hours);
        } else {
            newStatus = ETrafficStatus.GREEN;
            newText = ctx.getString(R.string.logging_regularly);
        }

        trafficLightStatus = newStatus;
        trafficLightText = newText;
    }

    private boolean prepareForAtAGlanceRRNy(Context ctx) {
        // These names are passed as the field set to mealsAndThoughtsForPatient, which loads the
        // entries scanned below.
        String[] fieldNames = {
                "meal_name",
                "meal_skipped",
                "meal_at",
                "meal_size",
                "did_meet_meal_plan",
                "flagged",
                "feelings_value",
                "has_been_viewed",
                "food_and_drink",
                "feelings_scale",
                "took_laxatives",
                "took_diet_pills",
                "binged",
                "purged",
                "chewed_and_spat",
                "self_harmed",
                "restricted",
                "took_alcohol",
                "num_alcohol_drinks",
                "exercised",
                "exercise_appropriateness",
                "exchanges_consumed_json"};

        HashSet<String> fieldsSet = new HashSet<>(Arrays.asList(fieldNames));
        ArrayList<BaseModel> allLogEntries = mealsAndThoughtsForPatient(rrId(), mDb, 12, 0, fieldsSet, mCryptKey);

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ArrayList<BaseModel> newerFirst = (ArrayList<BaseModel>) allLogEntries.clone();
        Collections.sort(newerFirst, new Comparator<BaseModel>() {
            @Override
            public int compare(BaseModel o1, BaseModel o2) {
                Date d1 = o1.eventAtBestGuess(sdf);
                Date d2 = o2.eventAtBestGuess(sdf);
                return d2.compareTo(d1);
            }
        });

        int countLast48H = 0;
        int countLast36H = 0;
        int countLast24H = 0;
        int disorderedBehaviourCount = 0;
        int countLowOverall = 0;
        boolean hasExchangesConsumed = false;
        // Counts entries within 36, 24 and 48 hours. Disordered behaviours and low overall
        // feelings are summed over every loaded meal, whatever its age. hasExchangesConsumed turns
        // true at the first meal reporting non-zero exchanges and then stays true.
        for (BaseModel obj : newerFirst) {
            long hoursAgo = getDateDiff(obj.localtime(), new Date(), TimeUnit.HOURS);
            if (hoursAgo <= 36) {
                ++countLast36H;
            }
            if (hoursAgo <= 24) {
                ++countLast24H;
            }
            if (hoursAgo <= 48) {
                ++countLast48H;
            }
            if (obj.modelType() == ModelType.MEALS) {
                Meal m = (Meal) obj;
                disorderedBehaviourCount += m.disorderedBehaviourCount();
                if (m.isOverallFeelingLow()) {
                    ++countLowOverall;
                }
            }
            if (obj.modelType() == ModelType.MEALS && !hasExchangesConsumed) {
                hasExchangesConsumed = ((Meal) obj).hasExchangesConsumedNonZero();
            }
        }

        // First match wins. Two logs in 48 hours, at 10 and 30 hours ago, pass the 36-hour test
        // and the single-log test, and with one in 24 hours they give the AMBER "one log" text. A
        // single log in 48 hours gives RED even if it is recent. The disordered-behaviour totals
        // (over 7 gives RED, over 5 gives AMBER) and the low-mood count over 8 apply only with
        // three or more logs in 24 hours.
        ETrafficStatus newStatus = null;
        String newText = null;

        if (countLast36H == 0) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.no_logs_in_last_36_hours);
        } else if (countLast48H == 1) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.one_log_in_last_48_hours);
        } else if (countLast24H == 0) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.no_logs_in_the_last_24_hours);
        } else if (countLast24H == 1) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.one_log_in_the_last_24_hours);
        } else if (countLast24H == 2) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.two_logs_in_the_last_24_hours);
        } else if (disorderedBehaviourCount > 7) {
            newStatus = ETrafficStatus.RED;
            newText = ctx.getString(R.string.many_disordered_behaviors);
        } else if (disorderedBehaviourCount > 5) {
            newStatus = ETrafficStatus.AMBER;
            newText = UniversalString.getString(
                    ctx,
                    bestAppVariant(),
                    R.string.elevated_levels_of_disordered_behavior
            );
        } else if (countLowOverall > 8) {
            newStatus = ETrafficStatus.AMBER;
            newText = ctx.getString(R.string.persistent_low_overall_mood);
        } else {
            newStatus = ETrafficStatus.GREEN;
            newText = ctx.getString(R.string.logging_regularly);
        }

        // For demo patients with more than 5 disordered behaviours, the result is forced to AMBER
        // with the elevated-behaviour text. This replaces any earlier outcome, including RED.
        if (isDemoPatient() && disorderedBehaviourCount > 5) {
            newStatus = ETrafficStatus.AMBER;
            newText = UniversalString.getString(
                    ctx,
                    bestAppVariant(),
                    R.string.elevated_levels_of_disordered_behavior
            );
        }

        // Caches the outcome for the getters and returns whether any meal had non-zero exchanges,
        // which prepareForAtAGlance passes on to its caller.
        trafficLightStatus = newStatus;
        trafficLightText = newText;
        return hasExchangesConsumed;
    }

}
