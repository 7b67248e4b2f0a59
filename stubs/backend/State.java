package backend;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of the stand-in backend: clinician accounts, devices and sessions, patients with
 * their links, invites, logs, comments, messages and settings, co-worker messages and groups. The
 * public methods at the end stand in for the patient app, which is not part of this project.
 */
public final class State {

    /**
     * The sync answer's log arrays with the per-patient "latest id" key the app sends for each.
     * Every array must be in each answer: the app stops applying a sync at the first one missing.
     */
    static final String[][] LOG_TYPES = {
            {"new_meals", "latest_meal_id"},
            {"new_thoughts", "latest_thought_log_id"},
            {"new_epcots", "latest_epcot_id"},
            {"new_meal_photos", "latest_meal_photo_id"},
            {"new_sd_exercises", "latest_sd_exercise_id"},
            {"new_meal_plan_change_summaries", "latest_meal_plan_change_summary_id"},
            {"new_stool_tracking_logs", "latest_stool_tracking_log_id"},
            {"new_blood_glucose_logs", "latest_blood_glucose_log_id"},
            {"new_medication_doses", "latest_medication_dose_id"},
            {"new_goal_set_reviews", "latest_goal_set_review_id"},
            {"new_water_logs", "latest_water_log_id"},
            {"new_sleep_tracking_logs", "latest_sleep_tracking_log_id"},
            {"new_triggered_logs", "latest_triggered_log_id"},
            {"new_used_substance_logs", "latest_used_substance_log_id"},
            {"new_dysfunctional_thought_logs", "latest_dysfunctional_log_id"},
            {"new_refusal_logs", "latest_refusal_log_id"},
            {"new_anger_logs", "latest_anger_log_id"},
            {"new_cravings_and_urges_logs", "latest_cravings_and_urges_log_id"},
            {"new_five_minute_logs", "latest_five_minute_log_id"},
            {"new_beacon_messages", "latest_beacon_message_id"},
            {"new_places_to_avoid_region_events", "latest_places_to_avoid_region_event_id"},
            {"new_why_near_or_at_place_to_avoids", "latest_why_near_or_at_place_to_avoid_id"},
            {"new_day_schedule_checklists", "latest_day_schedule_checklist_id"},
            {"new_daily_hygiene_checklists", "latest_daily_hygiene_checklist_id"},
            {"new_relapse_warnings_check_ins", "latest_relapse_warnings_check_in_id"},
            {"new_rp_daily_checkins", "latest_rp_daily_checkin_id"},
            {"new_support_meeting_checkins", "latest_support_meeting_checkin_id"},
            {"new_mood_and_activity_checkins", "latest_mood_and_activity_checkin_id"},
            {"new_daily_self_care_checklists", "latest_daily_self_care_checklist_id"},
            {"new_anxiety_episode_logs", "latest_anxiety_episode_log_id"},
            {"new_abstinent_or_not_day_logs", "latest_abstinent_or_not_day_log_id"},
            {"new_shared_documents", "latest_shared_document_id"},
            {"new_exposure_plans", "latest_exposure_plan_id"},
            {"new_exposure_learnings", "latest_exposure_learnings_id"},
            {"new_arfid_food_exposure_logs", null},
            {"new_listened_to_meditations", "latest_listened_to_meditation_id"},
            {"new_medical_questionnaires", "latest_medical_questionnaire_id"},
            {"new_dbt_diary_cards", "latest_dbt_diary_card_id"},
            {"new_completed_homework_assignments", "latest_completed_homework_assignment_id"},
            {"new_deleted_logs", "latest_deleted_log_id"},
    };

    /** The setting each homework type's answers are kept under, where it is not the type's own name. */
    private static final Map<String, String> HOMEWORK_SETTINGS = Map.of(
            "relapse_warnings", "relapse_warning_signs",
            "resolve_ambivalence", "resolve_ambivalence_exercise",
            "reasons_to_recover", "reasons_to_stay_in_recovery");

    /** Request fields that carry who is calling rather than what is saved. */
    private static final Set<String> CALL_FIELDS = new HashSet<>(Arrays.asList(
            "email", "session_key", "long_lived_secret", "password", "locale", "locale_country_code",
            "tenant_id", "tenant_sub_id", "audit_device_uuid", "is_smart_dietitian", "patient_id"));

    private static State sInstance = new State();
    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<Integer, Patient> patients = new LinkedHashMap<>();
    final List<Invite> invites = new ArrayList<>();
    final List<ObjectNode> coworkerMessages = new ArrayList<>();
    final List<ObjectNode> coworkerInvites = new ArrayList<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, ObjectNode> documents = new LinkedHashMap<>();
    final Map<String, ObjectNode> calls = new HashMap<>();
    final Map<Integer, byte[]> groupImages = new HashMap<>();
    /** The server's library of image affirmations by id, each {id, image_width, image_height}. */
    final Map<Integer, ObjectNode> imageAffirmations = new LinkedHashMap<>();
    /** Requests the server only records (support tickets, analytics, print and email requests). */
    final List<ObjectNode> outbox = new ArrayList<>();
    /** The content library the server offers every clinician: audio lessons, meditation scenes. */
    final List<ObjectNode> audioLessons = new ArrayList<>();
    final List<ObjectNode> meditationScenes = new ArrayList<>();
    /** The library's media files by name, served under library/. */
    final Map<String, byte[]> libraryFiles = new HashMap<>();
    /**
     * Actions the server's look at the patients' logs suggests (ClinicalInsight shape); one the
     * clinician has acted on, crossed out or rated down has "resolved" set and is not offered again.
     */
    final List<ObjectNode> insights = new ArrayList<>();
    /** One-time secrets an organisation's sign-in page gave out, to the address each signs in. */
    final Map<String, String> ssoSecrets = new HashMap<>();
    private int nextId = 1;

    {
        int[][] sizes = {{640, 480}, {480, 640}, {600, 600}, {800, 400}};
        for (int i = 0; i < sizes.length; i++) {
            ObjectNode image = BackendServer.obj();
            image.put("id", i + 1);
            image.put("image_width", sizes[i][0]);
            image.put("image_height", sizes[i][1]);
            imageAffirmations.put(i + 1, image);
        }
    }

    static State get() {
        return sInstance;
    }

    /** Forgets everything, so a test can start from an empty server. */
    public static synchronized void reset() {
        sInstance = new State();
    }

    synchronized int nextId() {
        return nextId++;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(RANDOM.nextInt(10));
        }
        return s.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String localTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    /** The saved part of a request: its body without the fields that say who is calling. */
    static ObjectNode content(ObjectNode body) {
        ObjectNode copy = BackendServer.obj();
        body.getFieldNames().forEachRemaining(k -> {
            if (!CALL_FIELDS.contains(k)) {
                copy.put(k, body.get(k));
            }
        });
        return copy;
    }

    Account account(String email) {
        return email == null ? null : accounts.get(email.trim().toLowerCase(Locale.US));
    }

    Account account(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** Checks the credentials SAHTTPRequest adds: a session key, else the secret, else the password. */
    Account authenticate(ObjectNode body) {
        Account a = account(body.path("email").getTextValue());
        String sessionKey = body.path("session_key").getTextValue();
        String secret = body.path("long_lived_secret").getTextValue();
        String password = body.path("password").getTextValue();
        if (a == null) {
            // An app signed in by single sign-on has no address yet: its key or secret alone names
            // the account, and check_creds then tells it the address (email_changed_to).
            for (Account x : accounts.values()) {
                if (sessionKey != null && x.sessionKeys.contains(sessionKey) || secret != null && secret.equals(x.longLivedSecret)) {
                    return x;
                }
            }
            return null;
        }
        if (sessionKey != null && a.sessionKeys.contains(sessionKey)) {
            return a;
        }
        if (secret != null && secret.equals(a.longLivedSecret)) {
            return a;
        }
        if (password != null && password.equals(a.password)) {
            return a;
        }
        return null;
    }

    List<Patient> patientsOf(Account a) {
        List<Patient> list = new ArrayList<>();
        for (Patient p : patients.values()) {
            if (p.clinicianIds.contains(a.id)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Other clinicians who share at least one patient with the account. */
    Set<Account> coworkersOf(Account a) {
        Set<Account> set = new LinkedHashSet<>();
        for (Patient p : patientsOf(a)) {
            for (int id : p.clinicianIds) {
                if (id != a.id) {
                    set.add(account(id));
                }
            }
        }
        return set;
    }

    Patient newPatient(String name, String email) {
        Patient p = new Patient();
        p.id = nextId();
        p.name = name;
        p.email = email;
        patients.put(p.id, p);
        return p;
    }

    void link(Patient p, Account a) {
        if (p.clinicianIds.add(a.id)) {
            p.linkedAt.put(a.id, now());
        }
    }

    /** A comment or message in the WireComment shape, as the app receives it. */
    ObjectNode addComment(Patient p, Account from, String text, String associatedType, Integer associatedId) {
        ObjectNode c = BackendServer.obj();
        c.put("id", nextId());
        c.put("patient_id", p.id);
        c.put("from_patient", from == null);
        c.put("clinician_id", from == null ? null : from.id);
        c.put("clinician_name", from == null ? null : from.displayName());
        c.put("clinician_avatar_id", from == null || !from.profile.path("avatar_id").isNumber() ? null
                : from.profile.get("avatar_id").getIntValue());
        c.put("text", text);
        c.put("local_time", localTime(now()));
        c.put("local_date", localTime(now()).substring(0, 10));
        c.put("associated_type", associatedType);
        c.put("associated_id", associatedId);
        c.put("delay_show_physician_seconds", 0);
        c.put("deletes_comment_id", (Integer) null);
        c.put("replaces_comment_id", (Integer) null);
        c.put("created_at", now());
        p.comments.add(c);
        return c;
    }

    /** A stored comment as one clinician sees it: its age and whether that clinician wrote it. */
    static ObjectNode commentFor(ObjectNode stored, Account viewer) {
        ObjectNode c = BackendServer.copy(stored);
        c.put("created_seconds_ago", (int) (now() - stored.get("created_at").asLong()));
        c.put("is_from_caller", !stored.get("from_patient").asBoolean()
                && stored.get("clinician_id").asInt() == viewer.id);
        c.remove("created_at");
        return c;
    }

    static final class Account {
        int id;
        String email;
        String password;
        String longLivedSecret;
        String linkCode;
        boolean verified = true;
        long deletionRequestedAt;
        final Set<String> sessionKeys = new HashSet<>();
        /** first_name, second_name, phone, salutation, clinic_name, profession, avatar_id, ... */
        final ObjectNode profile = BackendServer.obj();
        /** Clinician-level settings by name: after_hours_config, referral data, consents, ... */
        final Map<String, JsonNode> settings = new HashMap<>();
        /** Logs the clinician flagged, as {log_id, log_type, patient_id}. */
        final List<ObjectNode> flags = new ArrayList<>();
        String twoFactorState = "not_enabled";
        String twoFactorPhone;
        String twoFactorChannel;
        String twoFactorCode;
        int twoFactorFailures;
        final Set<String> twoFactorDevices = new HashSet<>();
        final Map<Integer, Integer> teamMessagesReadUpTo = new HashMap<>();
        /** For sync arrays the app reports no latest id for: the last id sent, by array and patient. */
        final Map<String, Integer> syncedUpTo = new HashMap<>();

        String newSession() {
            String key = token(16);
            sessionKeys.add(key);
            return key;
        }

        String displayName() {
            String name = (profile.path("first_name").asText() + " " + profile.path("second_name").asText()).trim();
            return name.isEmpty() ? email : name;
        }
    }

    static final class Device {
        String uuid;
        String pin;
        String cryptoKey;
        Integer accountId;
        int failedAttempts;
        JsonNode data;
        String pushToken;
    }

    static final class Patient {
        int id;
        String name;
        String lastName;
        String email;
        String gender = "-";
        String tenantId;
        String tenantSubId;
        /** The patient app on the patient's phone, once known from the invite they accepted. */
        String installedTenantId;
        String installedTenantSubId;
        boolean demo;
        boolean onboarded;
        boolean onboardingOffered;
        final Set<Integer> clinicianIds = new LinkedHashSet<>();
        final Map<Integer, Long> linkedAt = new HashMap<>();
        /** Per clinician: the name, bar colour and avatar that clinician gave the patient. */
        final Map<Integer, ObjectNode> shownAs = new HashMap<>();
        /** Sync array name to the logs the patient has sent, each with its "id". */
        final Map<String, List<ObjectNode>> logs = new HashMap<>();
        final List<ObjectNode> comments = new ArrayList<>();
        /** Direct messages between the patient and each clinician, named by "clinician_id". */
        final List<ObjectNode> messages = new ArrayList<>();
        /** The patient's care settings by name: log questions, goals, homework, meal plan, ... */
        final Map<String, JsonNode> settings = new HashMap<>();

        List<ObjectNode> logs(String syncKey) {
            return logs.computeIfAbsent(syncKey, k -> new ArrayList<>());
        }

        ArrayNode list(String setting) {
            JsonNode n = settings.get(setting);
            if (!(n instanceof ArrayNode)) {
                n = BackendServer.arr();
                settings.put(setting, n);
            }
            return (ArrayNode) n;
        }

        ObjectNode doc(String setting) {
            JsonNode n = settings.get(setting);
            if (!(n instanceof ObjectNode)) {
                n = BackendServer.obj();
                settings.put(setting, n);
            }
            return (ObjectNode) n;
        }
    }

    /** A link invitation, from a clinician to a patient or from a patient to a clinician. */
    static final class Invite {
        int ref;
        int clinicianId;
        boolean fromPatient;
        Integer patientId;
        String patientName;
        String patientEmail;
        String customMessage;
        String reply;
        String tenantId;
        String tenantSubId;
        String state = "open";
        long createdAt = now();
        long answeredAt;
        boolean emailSent;
        boolean informed;
        boolean autoPopped;
    }

    static final class Group {
        int id;
        String name;
        String description;
        String logoImageUrl;
        boolean isPrivate;
        JsonNode topicTags = BackendServer.arr();
        /** Members by user id ("physician_" + account id, "patient_" + patient id) to admin or not. */
        final Map<String, Boolean> members = new LinkedHashMap<>();
        /** Members invited without the message history: the last message id before they joined. */
        final Map<String, Integer> historyFrom = new HashMap<>();
        /** Open invitations: id, to_user_id or email, from, show_message_history, grant_admin. */
        final List<ObjectNode> invites = new ArrayList<>();
        final List<ObjectNode> messages = new ArrayList<>();
    }

    // ------------------------------------------------------------------------------------------
    // The patient app's side: what a patient's actions change on the server.
    // ------------------------------------------------------------------------------------------

    /** A patient asks the clinician with this link code to link; returns the invite's ref. */
    public synchronized int patientInvitesClinician(String linkCode, String name, String email, String message) {
        Account a = null;
        for (Account x : accounts.values()) {
            if (x.linkCode.equalsIgnoreCase(linkCode)) {
                a = x;
            }
        }
        if (a == null) {
            throw new IllegalArgumentException("No clinician with link code " + linkCode);
        }
        Patient p = patientByEmail(email);
        if (p == null) {
            p = newPatient(name, email);
        }
        Invite invite = new Invite();
        invite.ref = nextId();
        invite.clinicianId = a.id;
        invite.fromPatient = true;
        invite.patientId = p.id;
        invite.patientName = name;
        invite.patientEmail = email;
        invite.customMessage = message;
        invites.add(invite);
        return invite.ref;
    }

    /** A patient accepts the open invite a clinician sent to this email; returns the patient id. */
    public synchronized int patientAcceptsInvite(String email, String reply) {
        for (Invite invite : invites) {
            if (!invite.fromPatient && invite.state.equals("open") && invite.patientEmail.equalsIgnoreCase(email)) {
                Patient p = patientByEmail(email);
                if (p == null) {
                    p = newPatient(invite.patientName, email);
                }
                p.tenantId = invite.tenantId;
                p.tenantSubId = invite.tenantSubId;
                p.installedTenantId = invite.tenantId;
                p.installedTenantSubId = invite.tenantSubId;
                link(p, account(invite.clinicianId));
                invite.patientId = p.id;
                invite.state = "accepted";
                invite.reply = reply;
                invite.answeredAt = now();
                return p.id;
            }
        }
        throw new IllegalArgumentException("No open invite for " + email);
    }

    /** A patient sends a log; syncKey is a sync array name such as "new_meals". Returns its id. */
    public synchronized int patientSendsLog(int patientId, String syncKey, ObjectNode log) {
        ObjectNode copy = BackendServer.copy(log);
        copy.put("id", nextId());
        copy.put("patient_id", patientId);
        if (!copy.has("lodged_at")) {
            copy.put("lodged_at", localTime(now()));
        }
        patients.get(patientId).logs(syncKey).add(copy);
        return copy.get("id").asInt();
    }

    /** A patient writes in the team chat, or comments on a log when associatedType is given. */
    public synchronized int patientComments(int patientId, String text, String associatedType, Integer associatedId) {
        return addComment(patients.get(patientId), null, text, associatedType, associatedId).get("id").asInt();
    }

    /** A patient writes a direct message to one of their clinicians; returns its ref. */
    public synchronized int patientMessagesClinician(int patientId, int clinicianId, String text) {
        ObjectNode m = BackendServer.obj();
        m.put("ref", nextId());
        m.put("clinician_id", clinicianId);
        m.put("from_patient", true);
        m.put("message_body", text);
        m.put("created_at", now());
        patients.get(patientId).messages.add(m);
        return m.get("ref").asInt();
    }

    /** A patient answers (or declines) the video call a clinician started. */
    public synchronized void patientAnswersCall(int patientId, boolean answer) {
        ObjectNode call = calls.get("patient:" + patientId);
        if (call != null) {
            call.put("call_status", answer ? "answered" : "declined");
        }
    }

    /** What the patient's app reads of one care setting ("coping_tactics", "meal_plan", ...), or null. */
    public synchronized JsonNode patientSetting(int patientId, String setting) {
        JsonNode value = patients.get(patientId).settings.get(setting);
        try {
            return value == null ? null : BackendServer.JSON.readTree(value.toString());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * A patient completes a homework exercise of the app's type ("safety_plan", "relapse_warnings",
     * ...): the answers become the setting the clinician's screens read, the open assignment of
     * that type is closed and the completion is logged for the sync. Returns the log's id.
     */
    public synchronized int patientCompletesHomework(int patientId, String assignmentType, JsonNode answers) {
        Patient p = patients.get(patientId);
        String setting = HOMEWORK_SETTINGS.getOrDefault(assignmentType, assignmentType);
        p.settings.put(setting, answers);
        ObjectNode log = BackendServer.obj();
        log.put("assignment_type", assignmentType);
        log.put("local_time", localTime(now()));
        log.put("local_date", localTime(now()).substring(0, 10));
        log.put("is_edit", false);
        ArrayNode open = p.list("uncompleted_homework_assignments");
        for (int i = 0; i < open.size(); i++) {
            if (open.get(i).path("assignment_type").asText().equals(assignmentType)) {
                log.put("patient_uncompleted_homework_assignment_id", open.get(i).get("id").asInt());
                open.remove(i);
                break;
            }
        }
        return patientSendsLog(patientId, "new_completed_homework_assignments", log);
    }

    // ------------------------------------------------------------------------------------------
    // The content team's side: what they publish to the library.
    // ------------------------------------------------------------------------------------------

    /** Publishes an audio lesson that clinicians can ask patients to complete. */
    public synchronized void publishAudioLesson(String id, String name) {
        ObjectNode lesson = BackendServer.obj();
        lesson.put("id", id);
        lesson.put("name", name);
        lesson.putArray("audio_clip_options");
        lesson.putArray("video_clip_options");
        lesson.putArray("quiz_questions");
        lesson.putArray("relevant_features");
        audioLessons.add(lesson);
    }

    /**
     * Publishes a meditation scene with one audio track; the track's bytes are served at
     * library/AUDIO_ID.mp3.
     */
    public synchronized void publishMeditationScene(String videoId, String sceneName, String audioId,
            String audioName, byte[] audio) {
        ObjectNode scene = BackendServer.obj();
        scene.put("ref", "scene-" + nextId());
        scene.put("video_id", videoId);
        scene.put("video_human_text", sceneName);
        scene.put("default_timer_minutes", 10);
        scene.putArray("info_text_library");
        ObjectNode track = scene.putArray("audio_options").addObject();
        track.put("audio_id", audioId);
        track.put("human_text", audioName);
        track.put("url", "library/" + audioId + ".mp3");
        meditationScenes.add(scene);
        libraryFiles.put(audioId + ".mp3", audio);
    }

    Patient patientByEmail(String email) {
        for (Patient p : patients.values()) {
            if (email != null && email.equalsIgnoreCase(p.email)) {
                return p;
            }
        }
        return null;
    }
}
