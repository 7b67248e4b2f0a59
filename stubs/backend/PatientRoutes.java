package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;
import backend.BackendServer.Route;
import backend.State.Account;
import backend.State.Invite;
import backend.State.Patient;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.BackendServer.answer;
import static backend.BackendServer.arr;
import static backend.BackendServer.obj;

/**
 * Stand-in server paths for the clinician's patients: the sync (patient list, logs, comments),
 * links and invites, modal actions, comments, messages and flags, demo patients, shared documents,
 * printouts (a PDF of the logs, mailed as a link), patient profile and app choice, and video calls
 * (which only keep call state; the call itself is the app's own stand-in).
 */
final class PatientRoutes {

    private static final String[] DEMO_MAPPINGS = {"thought_id_mappings", "triggered_log_id_mappings",
            "blood_glucose_log_id_mappings", "meal_id_mappings", "sd_exercise_id_mappings",
            "rp_daily_checkin_id_mappings", "daily_self_care_checklist_id_mappings", "edeq_id_mappings",
            "patient_edeq_day_offset", "epcot_id_mappings", "patient_epcot_day_offset", "anger_log_id_mappings",
            "refusal_log_id_mappings", "cravings_and_urges_log_id_mappings", "sleep_tracking_log_id_mappings",
            "five_minute_log_id_mappings", "dysfunctional_thought_log_id_mappings",
            "day_schedule_checklist_id_mappings", "used_substance_log_id_mappings",
            "anxiety_episode_log_id_mappings", "exposure_plan_id_mappings", "exposure_learnings_id_mappings",
            "mood_and_activity_checkin_id_mappings"};

    /** The patient apps the server offers, by the columns of patient-apps.tsv. */
    private static final List<String[]> PATIENT_APPS = DataFiles.table("patient-apps.tsv");

    /** The demo data asset whose template patients clone_demo_accounts copies, as the app reads it. */
    private static final String DEMO_DATA = "src/main/assets/ml_demo_data_prod.json";

    /** A dated text in a template log: a date, or a date and local time "yyyy-MM-dd HH:mm:ss". */
    private static final String DATED = "\\d{4}-\\d{2}-\\d{2}.*";

    /** Each template log array of the demo data (synced as "new_" + its name) and its id mapping. */
    private static final Map<String, String> DEMO_LOGS = Map.ofEntries(
            Map.entry("meals", "meal_id_mappings"), Map.entry("epcots", "epcot_id_mappings"),
            Map.entry("thoughts", "thought_id_mappings"),
            Map.entry("blood_glucose_logs", "blood_glucose_log_id_mappings"),
            Map.entry("triggered_logs", "triggered_log_id_mappings"), Map.entry("anger_logs", "anger_log_id_mappings"),
            Map.entry("refusal_logs", "refusal_log_id_mappings"),
            Map.entry("cravings_and_urges_logs", "cravings_and_urges_log_id_mappings"),
            Map.entry("sleep_tracking_logs", "sleep_tracking_log_id_mappings"),
            Map.entry("sd_exercises", "sd_exercise_id_mappings"),
            Map.entry("rp_daily_checkins", "rp_daily_checkin_id_mappings"),
            Map.entry("five_minute_logs", "five_minute_log_id_mappings"),
            Map.entry("dysfunctional_thought_logs", "dysfunctional_thought_log_id_mappings"),
            Map.entry("day_schedule_checklists", "day_schedule_checklist_id_mappings"),
            Map.entry("used_substance_logs", "used_substance_log_id_mappings"),
            Map.entry("anxiety_episode_logs", "anxiety_episode_log_id_mappings"),
            Map.entry("mood_and_activity_checkins", "mood_and_activity_checkin_id_mappings"),
            Map.entry("exposure_plans", "exposure_plan_id_mappings"),
            Map.entry("exposure_learnings", "exposure_learnings_id_mappings"));

    /**
     * The log fields each print section shows, by the section names the print screens send
     * (included_log_sections, and epsi_sections for EPCOTs); a name ending in "_" is a prefix.
     */
    private static final Map<String, List<String>> PRINT_SECTIONS = Map.ofEntries(
            Map.entry("environment", List.of("location", "who_with", "who_with_multi", "ate_with", "meal_at",
                    "activity", "activities", "affected_by")),
            Map.entry("thoughts_notes", List.of("thoughts", "notes_and_thoughts", "note")),
            Map.entry("high_risk_details", List.of("behavior_urges", "what_substances", "strength_1_to_10",
                    "trigger_strength_1_to_10", "duration_minutes")),
            Map.entry("triggers", List.of("trigger_name", "contributing_factors")),
            Map.entry("feelings_emotions", List.of("moods", "feelings", "contributing_feelings")),
            Map.entry("skills", List.of("skills_used", "skills_they_will_try")),
            Map.entry("motivation", List.of("motivation")),
            Map.entry("physical_sensations", List.of("sensations")),
            Map.entry("exercise", List.of("exercise", "exercise_type", "exercise_duration", "actual_exercise_type")),
            Map.entry("food_and_drink", List.of("meal_name", "food_and_drink", "drink_consumption")),
            Map.entry("disordered", List.of("binged", "binge_detail", "purged", "purge_count", "laxitive_count",
                    "diet_pills_how_many")),
            Map.entry("coping_tactics_used", List.of("the_used_coping_tactics")),
            Map.entry("coping_tactics_planned", List.of("the_planned_coping_tactics")),
            Map.entry("hunger", List.of("hunger_before_meal_scale", "hunger_full_scale_before_meal",
                    "hunger_full_scale_after_meal", "hunger_now_scale")),
            Map.entry("urges", List.of("urge_", "behavior_urges")),
            Map.entry("feelings", List.of("moods", "feelings", "feelings_value")),
            Map.entry("thoughts", List.of("thoughts", "notes_and_thoughts")),
            Map.entry("notes_private", List.of("clinician_private_notes")),
            Map.entry("notes_shared", List.of("clinician_shared_notes", "note")),
            Map.entry("bariatric", List.of("bariatric_")),
            Map.entry("digestive_symptoms", List.of("digestive_problem_values")),
            Map.entry("custom_questions", List.of("custom_questions_json")),
            Map.entry("scores", List.of("score_")),
            Map.entry("answers", List.of("question_")));

    private PatientRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("sync", PatientRoutes::sync);
        r.put("meal_photo_data", c -> {
            Patient p = c.patient();
            for (ObjectNode photo : p.logs("new_meal_photos")) {
                if (photo.get("id").asInt() == c.integer("ref", -1) && photo.has("image_data")) {
                    return c.bytes(photo.get("image_data").getBinaryValue(), "image/jpeg");
                }
            }
            throw new Refused("No such photo");
        });
        r.put("next_modal_action", c -> nextModalAction(c, c.account()));
        r.put("patient_ids_with_unread_messages", c -> {
            Account a = c.account();
            ArrayNode counts = arr();
            for (Patient p : c.state().patientsOf(a)) {
                int unread = unreadTeamMessages(a, p);
                if (unread > 0) {
                    ObjectNode count = obj();
                    count.put("patient_id", p.id);
                    count.put("count", unread);
                    counts.add(count);
                }
            }
            ObjectNode u = answer("unread_team_message_counts", counts);
            u.put("needs_case_number", arr());
            u.put("needs_ask_hmsa_coverage", arr());
            u.put("needs_igv_membership_status", arr());
            return u;
        });

        r.put("invite_a_patient", c -> {
            Account a = c.account();
            String email = c.text("patient_email", "").trim();
            if (!email.contains("@")) {
                throw new Refused("Please enter the patient's email address");
            }
            Invite invite = new Invite();
            invite.ref = c.state().nextId();
            invite.clinicianId = a.id;
            invite.patientName = c.text("patient_name", "");
            invite.patientEmail = email;
            invite.customMessage = c.text("custom_message", "");
            invite.tenantId = c.text("patient_tenant_id", c.text("tenant_id"));
            invite.tenantSubId = c.text("patient_tenant_sub_id", c.text("tenant_sub_id"));
            invite.emailSent = c.flag("send_email");
            c.state().invites.add(invite);
            return linkData(c, a);
        });
        r.put("link_invites", c -> linkData(c, c.account()));
        r.put("patient_indicators", c -> {
            Account a = c.account();
            ArrayNode indicators = arr();
            for (Patient p : c.state().patientsOf(a)) {
                ArrayNode tags = arr();
                if (p.demo) {
                    tags.add("Demo");
                }
                if (p.tenantId != null && !p.tenantId.equals(c.text("tenant_id"))) {
                    tags.add(p.tenantId);
                }
                if (tags.size() > 0) {
                    ObjectNode indicator = obj();
                    indicator.put("patient_id", p.id);
                    indicator.put("indicators", tags);
                    indicators.add(indicator);
                }
            }
            ObjectNode answer = answer("patient_indicators", indicators);
            answer.put("is_account_verified", a.verified);
            answer.put("display", indicators.size() > 0);
            return answer;
        });
        r.put("patient_invite_app_selection_config", c -> {
            c.account();
            ArrayNode options = arr();
            for (String[] app : PATIENT_APPS) {
                options.add(appOption(app));
            }
            ObjectNode config = answer("app_options", options);
            config.put("app_options_info_text", "Which app should your patient use? Each one links to you the same way.");
            config.put("show_app_invite_options", options.size() > 1);
            return config;
        });
        r.put("invite_patient", c -> {
            Account a = c.account();
            for (Invite invite : c.state().invites) {
                if (invite.clinicianId == a.id && !invite.fromPatient && invite.state.equals("open")
                        && invite.patientEmail.equalsIgnoreCase(c.text("patient_email", "").trim())) {
                    invite.customMessage = c.text("custom_message", invite.customMessage);
                    invite.emailSent = c.flag("send_email");
                    invite.createdAt = State.now();
                    return linkData(c, a);
                }
            }
            throw new Refused("There is no open invite for that email address");
        });
        r.put("delete_invite_patient", c -> {
            Account a = c.account();
            invite(c, a, false).state = "deleted";
            return linkData(c, a);
        });
        r.put("accept_physician_invite", c -> {
            Account a = c.account();
            Invite invite = invite(c, a, true);
            Patient p = c.state().patients.get(invite.patientId);
            c.state().link(p, a);
            invite.state = "accepted";
            invite.reply = c.text("physician_reply");
            invite.answeredAt = State.now();
            return linkData(c, a);
        });
        r.put("reject_physician_invite", c -> {
            Account a = c.account();
            Invite invite = invite(c, a, true);
            invite.state = "rejected";
            invite.reply = c.text("physician_reply");
            invite.answeredAt = State.now();
            return linkData(c, a);
        });
        r.put("auto_popped_up_invite", c -> {
            invite(c, c.account(), true).autoPopped = true;
            return obj();
        });
        r.put("format_device_sent_emails/rp_invite_from_clinician_to_patient", PatientRoutes::inviteEmail);
        r.put("format_device_sent_emails/rp_invite_from_sponsor_or_mentor_to_patient", PatientRoutes::inviteEmail);
        r.put("invite_another_clinician", c -> {
            c.patient();
            return AccountRoutes.record(c, "invite_another_clinician");
        });
        r.put("other_links", c -> answer("other_links", otherLinks(c, c.patient())));

        r.put("add_comment", c -> {
            Account a = c.account();
            Patient p = c.patient();
            ObjectNode stored = c.state().addComment(p, a, c.text("text"), c.text("associated_type"),
                    c.has("associated_id") ? c.integer("associated_id", -1) : null);
            if (c.has("replaces_comment_id")) {
                stored.put("replaces_comment_id", c.integer("replaces_comment_id", -1));
            }
            if (c.has("image_affirmation_id")) {
                stored.put("image_affirmation_id", c.integer("image_affirmation_id", -1));
                imageSize(stored, stored);
            }
            if (c.has("local_time")) {
                stored.put("local_time", c.text("local_time"));
                stored.put("local_date", c.text("local_time").substring(0, 10));
            }
            if (!BackendServer.present(stored, "associated_type")) {
                a.teamMessagesReadUpTo.put(p.id, stored.get("id").asInt());
            }
            return answer("comment", State.commentFor(stored, a));
        });
        r.put("message_patient", c -> message(c, null));
        r.put("meal_note_for_patient", c -> message(c, "associated_meal_id"));
        r.put("thought_note_for_patient", c -> message(c, "associated_thought_log_id"));
        r.put("epcot_note_for_patient", c -> message(c, "associated_epcot_id"));
        r.put("get_patient_messages", c -> {
            Account a = c.account();
            Patient p = c.patient();
            ArrayNode messages = arr();
            for (ObjectNode m : p.messages) {
                if (m.get("clinician_id").asInt() == a.id) {
                    messages.add(directMessage(m));
                    m.put("read", true);
                }
            }
            ObjectNode answer = answer("messages", messages);
            answer.put("can_patient_send_messages", !Boolean.FALSE.equals(setting(p, "can_patient_send_messages")));
            return answer;
        });
        r.put("edit_patient_message", c -> {
            Account a = c.account();
            for (ObjectNode m : c.patient().messages) {
                if (m.get("ref").asInt() == c.integer("ref", -1) && m.get("clinician_id").asInt() == a.id
                        && !m.path("from_patient").asBoolean()) {
                    m.put("message_body", c.text("message_body"));
                    return obj();
                }
            }
            throw new Refused("No such message");
        });
        r.put("let_patients_know_logs_reviewed", c -> {
            Account a = c.account();
            List<Patient> reviewed = new java.util.ArrayList<>();
            for (JsonNode id : c.node("patient_ids")) {
                Patient p = c.state().patients.get(id.asInt());
                if (p == null || !p.clinicianIds.contains(a.id)) {
                    throw new Refused("No such patient");
                }
                reviewed.add(p);
            }
            for (Patient p : reviewed) {
                ObjectNode notice = obj();
                notice.put("clinician_id", a.id);
                notice.put("clinician_name", a.displayName());
                notice.put("at", State.now());
                p.list("logs_reviewed_notices").add(notice);
            }
            return obj();
        });
        r.put("flag_unflag_log", c -> {
            Account a = c.account();
            c.patient();
            a.flags.removeIf(f -> f.get("log_id").asInt() == c.integer("log_id", -1)
                    && f.get("log_type").asText().equals(c.text("log_type")));
            if (!c.flag("unflag")) {
                ObjectNode flag = obj();
                flag.put("log_id", c.integer("log_id", -1));
                flag.put("log_type", c.text("log_type"));
                flag.put("patient_id", c.integer("patient_id", -1));
                a.flags.add(0, flag);
            }
            return obj();
        });
        r.put("messaging_headers", c -> {
            Account a = c.account();
            Patient p = c.patient();
            ObjectNode h = obj();
            List<ObjectNode> direct = new java.util.ArrayList<>();
            int unreadDirect = 0;
            for (ObjectNode m : p.messages) {
                if (m.get("clinician_id").asInt() == a.id) {
                    direct.add(m);
                    unreadDirect += m.path("from_patient").asBoolean() && !m.path("read").asBoolean() ? 1 : 0;
                }
            }
            h.put("direct_message_count", direct.size());
            h.put("direct_messaage_latest_seconds_ago", direct.isEmpty() ? 0
                    : State.now() - direct.get(direct.size() - 1).get("created_at").asLong());
            h.put("direct_message_unread_count", unreadDirect);
            List<ObjectNode> team = teamMessages(p);
            Set<String> writers = new HashSet<>();
            for (ObjectNode m : team) {
                writers.add(m.get("from_patient").asBoolean() ? "patient" : m.get("clinician_id").asText());
            }
            h.put("team_message_count", team.size());
            h.put("team_message_participant_count", writers.size());
            h.put("team_message_latest_seconds_ago", team.isEmpty() ? 0
                    : State.now() - team.get(team.size() - 1).get("created_at").asLong());
            h.put("team_message_unread_count", unreadTeamMessages(a, p));
            return h;
        });
        r.put("team_messages_meta_data", c -> {
            Account a = c.account();
            Patient p = c.patient();
            List<ObjectNode> team = teamMessages(p);
            if (!team.isEmpty()) {
                a.teamMessagesReadUpTo.put(p.id, team.get(team.size() - 1).get("id").asInt());
            }
            ArrayNode participants = arr();
            for (int id : p.clinicianIds) {
                Account other = c.state().account(id);
                ObjectNode participant = obj();
                participant.put("name", other.displayName());
                participant.put("company_name", other.profile.path("clinic_name").getTextValue());
                participants.add(participant);
            }
            ObjectNode m = answer("participants", participants);
            m.put("can_patient_write_team_messages", !Boolean.FALSE.equals(setting(p, "can_patient_send_team_messages")));
            return m;
        });
        r.put("set_can_patient_send_team_messages", c -> {
            c.patient().settings.put("can_patient_send_team_messages", c.node("can_patient_send_team_messages"));
            return obj();
        });
        r.put("set_can_patient_send_messages", c -> {
            c.patient().settings.put("can_patient_send_messages", c.node("can_patient_send_messages"));
            return obj();
        });

        r.put("save_patient_details", c -> {
            Account a = c.account();
            Patient p = c.patient();
            ObjectNode shown = State.content(c.body);
            p.shownAs.put(a.id, shown);
            if (shown.has("gender_m_f_nb_dash")) {
                p.gender = shown.get("gender_m_f_nb_dash").asText();
            }
            return obj();
        });
        r.put("patient_app_selection_options", c -> {
            Patient p = c.patient();
            // A demo patient has no phone. Any other has the app they linked from: the one invited
            // to, or the caller's own when the patient asked to link.
            String[] installed = p.demo ? null : p.installedTenantId != null
                    ? new String[] {p.installedTenantId, p.installedTenantSubId}
                    : new String[] {c.text("tenant_id"), c.text("tenant_sub_id")};
            ArrayNode options = arr();
            for (String[] app : PATIENT_APPS) {
                ObjectNode option = appOption(app);
                option.put("is_installed", installed != null && app[0].equals(installed[0])
                        && app[1].equals(installed[1] == null ? "generic" : installed[1]));
                options.add(option);
            }
            return answer("options", options);
        });
        r.put("patient_override_best_tenant_id_and_tenant_sub_id", c -> {
            Patient p = c.patient();
            p.tenantId = c.text("override_best_tenant_id");
            p.tenantSubId = c.text("override_best_tenant_sub_id");
            if (c.flag("email_patient_to_ask_install")) {
                AccountRoutes.record(c, "install_app_email");
            }
            return obj();
        });
        r.put("flag_as_onboarded", c -> {
            c.patient().onboarded = true;
            return obj();
        });
        r.put("set_kaiser_permanente_mrn", c -> {
            c.patient().settings.put("kaiser_permanente_mrn", c.node("mrn"));
            return obj();
        });
        r.put("set_schoen_klinik_case_number", c -> {
            Patient p = c.patient();
            p.settings.put("schoen_klinik_case_number", c.node("schoen_klinik_case_number"));
            if (c.has("patient_emr_id")) {
                p.settings.put("patient_emr_id", c.node("patient_emr_id"));
            }
            if (c.has("is_enrolled")) {
                p.settings.put("is_enrolled", c.node("is_enrolled"));
            }
            return obj();
        });
        r.put("print_request", c -> {
            Patient p = c.patient();
            byte[] pdf = printLogs(p, c.node("print_configuration"));
            AccountRoutes.record(c, "print_request");
            ObjectNode mail = c.state().outbox.get(c.state().outbox.size() - 1);
            String link = c.base + "/printouts/" + State.token(16) + ".pdf";
            mail.put("subject", "Your PDF is ready");
            mail.put("body", "Download the PDF of " + BackendServer.text(c.body.get("print_configuration"),
                    "patient_display_name", p.name) + "'s logs here: " + link);
            mail.put("link", link);
            mail.put("pdf", pdf);
            return obj();
        });
        r.put("printouts/*", c -> {
            for (ObjectNode mail : c.state().outbox) {
                if (mail.has("pdf") && mail.get("link").asText().endsWith(c.path)) {
                    return c.bytes(mail.get("pdf").getBinaryValue(), "application/pdf");
                }
            }
            throw new Refused("No such printout");
        });

        r.put("clone_demo_accounts", c -> {
            Account a = c.account();
            if (c.flag("delete_demo_patients")) {
                for (Patient p : c.state().patientsOf(a)) {
                    if (p.demo) {
                        p.clinicianIds.remove(a.id);
                    }
                }
            }
            Map<String, JsonNode> templates = demoTemplates();
            LocalDateTime now = LocalDateTime.now(ZoneOffset.ofHours(c.integer("timezone_offset_to_nearest_hour", 0)));
            ObjectNode ids = obj();
            ObjectNode offsets = obj();
            ObjectNode mappings = answer("patient_id_mappings", ids);
            mappings.put("patient_day_offset", offsets);
            for (String key : DEMO_MAPPINGS) {
                mappings.put(key, key.endsWith("day_offset") ? offsets : obj());
            }
            for (JsonNode id : c.node("template_account_ids")) {
                JsonNode template = templates.get(id.asText());
                if (template == null) {
                    throw new Refused("No demo patient " + id.asText());
                }
                Patient p = c.state().newPatient(template.path("name").asText(), template.path("email").asText());
                p.gender = BackendServer.text(template, "gender", p.gender);
                p.demo = true;
                p.onboarded = true;
                c.state().link(p, a);
                ids.put(id.asText(), p.id);
                // The newest template day becomes the latest day on which all of its logs are past:
                // today, or yesterday while some of its times of day are still to come today.
                String newest = "";
                for (String logs : DEMO_LOGS.keySet()) {
                    for (JsonNode log : template.path(logs)) {
                        for (JsonNode value : log) {
                            String at = value.isTextual() ? value.asText() : "";
                            newest = at.matches(DATED) && at.compareTo(newest) > 0 ? at : newest;
                        }
                    }
                }
                int offset = 0;
                if (!newest.isEmpty()) {
                    LocalDateTime at = LocalDateTime.parse((newest + " 00:00:00").substring(0, 19).replace(' ', 'T'));
                    offset = (int) ChronoUnit.DAYS.between(at.toLocalDate(), now.toLocalDate());
                    offset -= at.plusDays(offset).isAfter(now) ? 1 : 0;
                }
                offsets.put(id.asText(), offset);
                for (Map.Entry<String, String> logs : DEMO_LOGS.entrySet()) {
                    for (JsonNode log : template.path(logs.getKey())) {
                        ObjectNode copy = shifted((ObjectNode) log, offset);
                        copy.put("id", c.state().nextId());
                        copy.put("patient_id", p.id);
                        p.logs("new_" + logs.getKey()).add(copy);
                        ((ObjectNode) mappings.get(logs.getValue())).put(log.get("id").asText(), copy.get("id").asInt());
                    }
                }
            }
            return mappings;
        });
        r.put("add_device_to_demo_patient", c -> {
            Patient p = c.patient();
            if (!p.demo) {
                throw new Refused("Only a demo patient can be used on this device");
            }
            ObjectNode device = obj();
            device.put("device_uuid", State.token(16));
            device.put("long_lived_secret", State.token(24));
            device.put("tenant_id", c.text("tenant_id_for_device"));
            p.list("demo_devices").add(device);
            return device;
        });
        r.put("get_demo_patient_device_uuids", c -> {
            ArrayNode uuids = arr();
            for (JsonNode device : c.patient().list("demo_devices")) {
                uuids.add(device.get("device_uuid"));
            }
            return answer("device_uuids", uuids);
        });

        r.put("upload_shareable_document", c -> {
            Account a = c.account();
            byte[] data = c.node("uploaded").getBinaryValue();
            ObjectNode doc = obj();
            doc.put("id", c.state().nextId());
            doc.put("description", c.text("description", ""));
            doc.put("local_time", c.text("local_time"));
            doc.put("local_date", c.text("local_time", State.localTime(State.now())).substring(0, 10));
            doc.put("upload_physician_id", a.id);
            doc.put("upload_file_name", c.text("file_name", c.text("uploaded_file_name")));
            doc.put("mime_type", java.net.URLConnection.guessContentTypeFromName(c.text("file_name", "")));
            doc.put("sha_1_hash_base64", Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data)));
            doc.put("file_size_bytes", data.length);
            c.state().documents.put(doc.get("id").asInt(), doc);
            doc.put("data", data);
            return answer("shareable_document", withoutData(doc));
        });
        r.put("get_shareable_documents_data", c -> {
            Account a = c.account();
            ArrayNode docs = arr();
            for (ObjectNode doc : c.state().documents.values()) {
                if (doc.get("upload_physician_id").asInt() == a.id) {
                    docs.add(withoutData(doc));
                }
            }
            ObjectNode link = obj();
            link.put("ref", a.id);
            link.put("physician_id", String.valueOf(a.id));
            link.put("physician_name", a.displayName());
            link.put("clinic_name", a.profile.path("clinic_name").getTextValue());
            link.put("physician_link_code", a.linkCode);
            ObjectNode d = answer("shareable_documents", docs);
            d.put("links", BackendServer.arrOf(link));
            return d;
        });
        r.put("share_document", c -> {
            Account a = c.account();
            ObjectNode doc = document(c, a);
            for (JsonNode id : c.node("patient_ids")) {
                Patient p = c.state().patients.get(id.asInt());
                if (p == null || !p.clinicianIds.contains(a.id)) {
                    throw new Refused("No such patient");
                }
                ObjectNode shared = withoutData(doc);
                shared.put("shareable_document_id", doc.get("id").asInt());
                shared.put("id", c.state().nextId());
                shared.put("patient_id", p.id);
                shared.put("local_date", c.text("local_date"));
                shared.put("physician_id", a.id);
                shared.put("physician_name", a.displayName());
                p.logs("new_shared_documents").add(shared);
            }
            return obj();
        });
        r.put("delete_shareable_document", c -> {
            c.state().documents.remove(document(c, c.account()).get("id").asInt());
            return obj();
        });
        r.put("serve_shareable_document", c -> {
            Account a = c.account();
            ObjectNode doc = c.state().documents.get(c.integer("shareable_document_id", -1));
            if (doc == null) {
                throw new Refused("No such document");
            }
            boolean allowed = doc.get("upload_physician_id").asInt() == a.id;
            for (Patient p : c.state().patientsOf(a)) {
                for (ObjectNode shared : p.logs("new_shared_documents")) {
                    allowed |= shared.path("shareable_document_id").asInt() == doc.get("id").asInt();
                }
            }
            if (!allowed) {
                throw new Refused("No such document");
            }
            return c.bytes(doc.get("data").getBinaryValue(), BackendServer.text(doc, "mime_type", "application/octet-stream"));
        });

        r.put("jitsi/check_patient_can_make_video_call", c -> answer("can_make_video_call",
                BackendServer.JSON.valueToTree(!Boolean.FALSE.equals(setting(c.patient(), "can_make_video_call")))));
        r.put("jitsi/set_can_make_video_call", c -> {
            c.account().settings.put("can_make_video_call", c.node("can_make_video_call"));
            return obj();
        });
        r.put("jitsi/start_call", c -> startCall(c, "patient:" + c.patient().id));
        r.put("jitsi/call_patient", c -> ringCall(c, "patient:" + c.patient().id));
        r.put("jitsi/poll_call_status", c -> pollCall(c, "patient:" + c.patient().id));
        r.put("jitsi/end_call", c -> endCall(c, "patient:" + c.patient().id));
        r.put("jitsi/start_private_group_call", c -> {
            State.Group g = TeamRoutes.group(c);
            ObjectNode answer = startCall(c, "group:" + g.id);
            answer.put("gp_group_user_ids_cant_make_call", TeamRoutes.cantVideoCall(c, g, c.node("gp_group_user_ids")));
            return answer;
        });
        r.put("jitsi/call_private_group", c -> ringCall(c, "group:" + TeamRoutes.group(c).id));
        r.put("jitsi/poll_private_group_call_status", c -> pollCall(c, "group:" + TeamRoutes.group(c).id));
        r.put("jitsi/end_private_group_call", c -> endCall(c, "group:" + TeamRoutes.group(c).id));
        r.put("jitsi/joined_private_group_call", c -> {
            ObjectNode call = c.state().calls.get("group:" + TeamRoutes.group(c).id);
            if (call == null || !call.get("jitsi_room_id").asText().equals(c.text("jitsi_room_id"))) {
                throw new Refused("That call has ended");
            }
            call.put("call_status", "answered");
            return obj();
        });
    }

    /**
     * A PDF of the patient's logs from the configuration's from_date to its to_date, oldest first,
     * each with the fields of the sections it picks: the logs' when include_logs is set, the
     * EPCOTs' when include_epsis is.
     */
    private static byte[] printLogs(Patient p, JsonNode config) throws IOException {
        String from = BackendServer.text(config, "from_date", "");
        String to = BackendServer.text(config, "to_date", "9999");
        Map<String, List<String>> entries = new TreeMap<>();
        for (String[] type : State.LOG_TYPES) {
            boolean epcots = type[0].equals("new_epcots");
            JsonNode sections = config.path(epcots ? "epsi_sections" : "included_log_sections");
            if (!config.path(epcots ? "include_epsis" : "include_logs").asBoolean()) {
                continue;
            }
            for (ObjectNode log : p.logs(type[0])) {
                String day = logDay(log);
                List<String> lines = new ArrayList<>();
                log.getFields().forEachRemaining(field -> {
                    if (printed(field.getKey(), sections)) {
                        lines.add(label(field.getKey()) + ": " + shown(field.getValue()));
                    }
                });
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0 && !lines.isEmpty()) {
                    String at = BackendServer.text(log, "local_time", BackendServer.text(log, "lodged_at", day));
                    lines.add(0, at + "  " + label(type[0].substring(4)));
                    entries.put(at + " " + log.get("id"), lines);
                }
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("Logs of " + BackendServer.text(config, "patient_display_name", p.name));
        lines.add(from + " to " + to);
        for (List<String> entry : entries.values()) {
            lines.add("");
            lines.addAll(entry);
        }
        return pdf(lines);
    }

    private static boolean printed(String field, JsonNode sections) {
        for (Map.Entry<String, List<String>> section : PRINT_SECTIONS.entrySet()) {
            if (sections.path(section.getKey()).asBoolean()) {
                for (String name : section.getValue()) {
                    if (field.equals(name) || name.endsWith("_") && field.startsWith(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** "mood_and_activity_checkins" as "Mood and activity checkins". */
    private static String label(String key) {
        return Character.toUpperCase(key.charAt(0)) + key.substring(1).replace('_', ' ');
    }

    /** A field's value as text: lists joined, each item by its name where it has one. */
    private static String shown(JsonNode value) {
        if (!value.isContainerNode()) {
            return value.asText();
        }
        if (value.isObject()) {
            return value.has("name") ? value.get("name").asText() : value.toString();
        }
        List<String> items = new ArrayList<>();
        for (JsonNode item : value) {
            items.add(shown(item));
        }
        return String.join(", ", items);
    }

    /** The text lines on A4 pages in Helvetica, long lines wrapped. */
    private static byte[] pdf(List<String> lines) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            PDPageContentStream page = null;
            float y = 0;
            for (String line : lines) {
                // Helvetica's encoding has Latin-1 only; other characters print as "?".
                String rest = line.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?");
                do {
                    if (page == null || y < 50) {
                        if (page != null) {
                            page.endText();
                            page.close();
                        }
                        PDPage next = new PDPage(PDRectangle.A4);
                        doc.addPage(next);
                        page = new PDPageContentStream(doc, next);
                        page.beginText();
                        page.setFont(font, 11);
                        page.setLeading(15);
                        y = next.getMediaBox().getHeight() - 50;
                        page.newLineAtOffset(50, y);
                    }
                    int cut = rest.length() <= 90 ? rest.length() : Math.max(rest.lastIndexOf(' ', 90), 1);
                    page.showText(rest.substring(0, cut));
                    page.newLine();
                    y -= 15;
                    rest = rest.substring(cut).trim();
                } while (!rest.isEmpty());
            }
            page.endText();
            page.close();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** The day a log is of: its local date, else the date of its local time or lodging. */
    private static String logDay(JsonNode log) {
        for (String key : new String[]{"local_date", "local_time", "lodged_at"}) {
            if (BackendServer.text(log, key, "").length() >= 10) {
                return log.get(key).asText().substring(0, 10);
            }
        }
        return "";
    }

    /** The demo data's template patients by id. */
    private static Map<String, JsonNode> demoTemplates() throws IOException {
        Map<String, JsonNode> templates = new HashMap<>();
        for (JsonNode template : BackendServer.JSON.readTree(new File(DEMO_DATA))) {
            templates.put(template.path("id").asText(), template);
        }
        return templates;
    }

    /** A copy of the template log with every date in it moved by the days given. */
    private static ObjectNode shifted(ObjectNode log, int days) {
        ObjectNode copy = BackendServer.copy(log);
        log.getFields().forEachRemaining(field -> {
            String value = field.getValue().asText();
            if (field.getValue().isTextual() && value.matches(DATED)) {
                copy.put(field.getKey(), LocalDate.parse(value.substring(0, 10)).plusDays(days) + value.substring(10));
            }
        });
        return copy;
    }

    /**
     * One sync step: patients the app lacks or must drop, every log, comment and shared document
     * newer than the ids the app reports, and the per-patient flags it reads.
     */
    private static ObjectNode sync(Call c) {
        State s = c.state();
        Account a = c.account();
        Map<Integer, JsonNode> known = new HashMap<>();
        for (JsonNode n : c.body.path("patients")) {
            known.put(n.path("id").asInt(), n);
        }
        ObjectNode out = obj();
        ArrayNode remove = arr();
        for (int id : known.keySet()) {
            Patient p = s.patients.get(id);
            if (p == null || !p.clinicianIds.contains(a.id)) {
                remove.add(id);
            }
        }
        out.put("patients_to_remove", remove);
        ArrayNode created = arr();
        ArrayNode bestApps = arr();
        ArrayNode unread = arr();
        ArrayNode dbt = arr();
        for (String[] type : State.LOG_TYPES) {
            out.put(type[0], arr());
        }
        ArrayNode comments = arr();
        for (Patient p : s.patientsOf(a)) {
            JsonNode mine = known.get(p.id);
            if (mine == null) {
                created.add(newPatient(c, a, p));
            } else {
                ObjectNode shown = p.shownAs.computeIfAbsent(a.id, k -> obj());
                shown.put("name", mine.path("configured_patient_name").asText());
                shown.put("bar_color", mine.path("patient_bar_color").asText());
                shown.put("avatar_icon", mine.path("patient_avatar_icon").asText());
            }
            for (String[] type : State.LOG_TYPES) {
                int latest = mine == null ? 0 : type[1] == null
                        ? a.syncedUpTo.getOrDefault(type[0] + p.id, 0) : mine.path(type[1]).asInt(0);
                for (ObjectNode log : p.logs(type[0])) {
                    if (log.get("id").asInt() > latest) {
                        ((ArrayNode) out.get(type[0])).add(withoutData(log));
                        latest = Math.max(latest, log.get("id").asInt());
                    }
                }
                if (type[1] == null) {
                    a.syncedUpTo.put(type[0] + p.id, latest);
                }
            }
            int latestComment = mine == null ? 0 : mine.path("latest_comment_id").asInt(0);
            for (ObjectNode comment : p.comments) {
                if (comment.get("id").asInt() > latestComment) {
                    comments.add(State.commentFor(comment, a));
                }
            }
            ObjectNode best = obj();
            best.put("patient_id", p.id);
            best.put("tenant_id", tenantOf(c, p));
            best.put("tenant_sub_id", p.tenantSubId == null ? c.text("tenant_sub_id") : p.tenantSubId);
            bestApps.add(best);
            if (unreadTeamMessages(a, p) > 0) {
                unread.add(p.id);
            }
            JsonNode config = p.settings.get("dbt_diary_card");
            ObjectNode pair = obj();
            pair.put("id", p.id);
            pair.put("dbt_diary_card_enabled", config != null && config.path("enabled").asBoolean());
            pair.put("supports_dbt_diary_cards_feature", true);
            pair.put("dbt_allow_thought_logs", config != null && config.path("allow_thought_logs").asBoolean());
            pair.put("dbt_allow_coping_skills", config != null && config.path("allow_coping_skills").asBoolean());
            dbt.add(pair);
        }
        out.put("new_patients", created);
        out.put("new_comments", comments);
        out.put("patient_best_tenant_and_sub_tenant_ids", bestApps);
        out.put("patients_with_unread_messages", unread);
        out.put("patient_daily_water_config_pairs", arr());
        out.put("patient_dont_share_places_to_avoid_pairs", arr());
        out.put("patient_dbt_diary_card_enabled_pairs", dbt);
        if (BackendServer.present(a.profile, "avatar_id")) {
            out.put("clinician_avatar_id", a.profile.get("avatar_id").asInt());
        }
        out.put("has_more", false);
        return out;
    }

    private static ObjectNode newPatient(Call c, Account a, Patient p) {
        ObjectNode n = obj();
        ObjectNode shown = p.shownAs.getOrDefault(a.id, obj());
        JsonNode config = p.settings.get("dbt_diary_card");
        n.put("id", p.id);
        n.put("name", p.name);
        n.put("last_name", p.lastName);
        n.put("displayName", p.name);
        n.put("email", p.email == null ? "" : p.email);
        n.put("gender", p.gender);
        n.put("app_tenant_id", tenantOf(c, p));
        n.put("supports_dbt_diary_cards_feature", true);
        n.put("dbt_diary_card_enabled", config != null && config.path("enabled").asBoolean());
        n.put("is_demo", p.demo);
        n.put("configured_patient_name", BackendServer.text(shown, "name", ""));
        n.put("configured_patient_name_full", BackendServer.text(shown, "full_display_name", ""));
        n.put("patient_bar_color", BackendServer.text(shown, "bar_color", ""));
        n.put("patient_avatar_icon", BackendServer.text(shown, "avatar_icon", ""));
        return n;
    }

    /** One patient app as AppSelectionConfigOption reads it, with the store links the app opens. */
    private static ObjectNode appOption(String[] app) {
        ObjectNode option = obj();
        option.put("tenant_id", app[0]);
        option.put("tenant_sub_id", app[1]);
        option.put("app_display_name", app[2]);
        option.put("android_app_store_url", "https://play.google.com/store/apps/details?id=" + app[3]);
        option.put("ios_app_store_url", "https://apps.apple.com/search?term=" + app[2].replace(" ", "+"));
        return option;
    }

    private static String tenantOf(Call c, Patient p) {
        return p.tenantId == null ? c.text("tenant_id") : p.tenantId;
    }

    /**
     * The first thing the clinician must act on: a patient's link request, a newly linked patient
     * to onboard, or a group invitation.
     */
    private static ObjectNode nextModalAction(Call c, Account a) {
        ObjectNode next = obj();
        for (Invite invite : c.state().invites) {
            if (invite.clinicianId == a.id && invite.fromPatient && invite.state.equals("open") && !invite.autoPopped) {
                next.put("action_invite_from_patient", inviteFromPatient(invite));
                return next;
            }
        }
        for (Patient p : c.state().patientsOf(a)) {
            if (!p.onboarded && !p.onboardingOffered) {
                p.onboardingOffered = true;
                ObjectNode onboard = obj();
                onboard.put("patient_id", p.id);
                onboard.put("is_locked", isLockedOut(c, a, p));
                next.put("action_patient_onboarding", onboard);
                return next;
            }
        }
        ObjectNode groupInvite = TeamRoutes.pendingGroupInvite(c, a);
        if (groupInvite != null) {
            next.put("action_private_group_invite", groupInvite);
        }
        return next;
    }

    /**
     * Locked as the app locks a patient (Application.getActivePatientListCachedOrFetch): the
     * account's non-demo patients in id order, those past its plan's patient limit.
     */
    private static boolean isLockedOut(Call c, Account a, Patient p) {
        int before = 0;
        for (Patient other : c.state().patientsOf(a)) {
            if (!other.demo && other.id < p.id) {
                before++;
            }
        }
        return !p.demo && before >= AccountRoutes.patientLimit(a);
    }

    private static ObjectNode inviteFromPatient(Invite invite) {
        ObjectNode i = obj();
        i.put("ref", invite.ref);
        i.put("patient_name", invite.patientName);
        i.put("patient_email", invite.patientEmail);
        i.put("patient_id", invite.patientId);
        i.put("custom_message", invite.customMessage);
        i.put("invited_seconds_ago", (int) (State.now() - invite.createdAt));
        i.put("best_tenant_id", invite.tenantId);
        i.put("best_tenant_sub_id", invite.tenantSubId);
        i.put("is_free_link", false);
        return i;
    }

    /** LinkData: the clinician's invites in each state; answered ones are reported once. */
    private static ObjectNode linkData(Call c, Account a) {
        ArrayNode toAnswer = arr();
        ArrayNode outstanding = arr();
        ArrayNode accepted = arr();
        ArrayNode rejected = arr();
        for (Invite invite : c.state().invites) {
            if (invite.clinicianId != a.id) {
                continue;
            }
            int invitedAgo = (int) (State.now() - invite.createdAt);
            if (invite.fromPatient) {
                if (invite.state.equals("open")) {
                    toAnswer.add(inviteFromPatient(invite));
                }
                continue;
            }
            ObjectNode i = obj();
            i.put("ref", invite.ref);
            i.put("patient_name", invite.patientName);
            i.put("patient_email", invite.patientEmail);
            i.put("invited_seconds_ago", invitedAgo);
            i.put("email_sent", invite.emailSent);
            if (invite.state.equals("open")) {
                i.put("custom_message", invite.customMessage);
                outstanding.add(i);
            } else if (!invite.informed && !invite.state.equals("deleted")) {
                invite.informed = true;
                i.put("patient_reply", invite.reply);
                if (invite.state.equals("accepted")) {
                    i.put("patient_id", String.valueOf(invite.patientId));
                    i.put("accepted_seconds_ago", (int) (State.now() - invite.answeredAt));
                    accepted.add(i);
                } else {
                    i.put("rejected_seconds_ago", (int) (State.now() - invite.answeredAt));
                    rejected.add(i);
                }
            }
        }
        ObjectNode invites = answer("invites_to_accept_or_reject", toAnswer);
        invites.put("outstanding_patient_invites", outstanding);
        invites.put("patient_invites_inform_accepted", accepted);
        invites.put("patient_invites_inform_rejected", rejected);
        ObjectNode data = answer("link_invites", invites);
        data.put("free_link_patient_ids", arr());
        if (c.flag("wants_next_modal_action")) {
            data.put("next_modal_action", nextModalAction(c, a));
        }
        return data;
    }

    private static Invite invite(Call c, Account a, boolean fromPatient) {
        int ref = c.integer("ref", -1);
        for (Invite invite : c.state().invites) {
            if (invite.ref == ref && invite.clinicianId == a.id && invite.fromPatient == fromPatient
                    && invite.state.equals("open")) {
                return invite;
            }
        }
        throw new Refused("That invite is no longer open");
    }

    /** The invitation email's subject and body, filled from the clinician and the request. */
    private static ObjectNode inviteEmail(Call c) {
        Account a = c.account();
        ObjectNode email = obj();
        email.put("subject", c.text("from_name", a.displayName()) + " invites you to link your app");
        email.put("body", "Hi " + c.text("to_name", "") + ",\n\n" + c.text("message", "")
                + "\n\nInstall the app and enter the link code " + c.text("link_code", a.linkCode)
                + " to link with " + c.text("from_name", a.displayName()) + ".");
        return email;
    }

    private static ArrayNode otherLinks(Call c, Patient p) {
        ArrayNode links = arr();
        for (int id : p.clinicianIds) {
            if (id != c.account().id) {
                Account other = c.state().account(id);
                ObjectNode link = obj();
                link.put("physician_name", other.displayName());
                link.put("clinic_name", other.profile.path("clinic_name").getTextValue());
                link.put("profession", other.profile.path("profession").getTextValue());
                link.put("avatar_id", other.profile.path("avatar_id").getIntValue());
                links.add(link);
            }
        }
        return links;
    }

    /** A direct message to the patient, optionally about one of the patient's logs. */
    private static ObjectNode message(Call c, String associatedKey) {
        Account a = c.account();
        Patient p = c.patient();
        if (c.text("message_body", "").trim().isEmpty() && !c.has("image_affirmation_id")) {
            throw new Refused("The message is empty");
        }
        ObjectNode m = State.content(c.body);
        m.put("ref", c.state().nextId());
        m.put("clinician_id", a.id);
        m.put("created_at", State.now());
        if (associatedKey != null) {
            m.put("associated_key", associatedKey);
        }
        p.messages.add(m);
        if (c.has("can_patient_send_messages")) {
            p.settings.put("can_patient_send_messages", c.node("can_patient_send_messages"));
        }
        ObjectNode answer = answer("ref", m.get("ref"));
        answer.put("can_patient_send_messages", !Boolean.FALSE.equals(setting(p, "can_patient_send_messages")));
        return answer;
    }

    /** A stored direct message in the TxtMessage shape. */
    private static ObjectNode directMessage(ObjectNode m) {
        ObjectNode n = obj();
        n.put("ref", m.get("ref").asInt());
        n.put("from_physician", !m.path("from_patient").asBoolean());
        n.put("text", m.path("message_body").getTextValue());
        n.put("seconds_ago", (int) (State.now() - m.get("created_at").asLong()));
        for (String key : new String[]{"associated_meal_id", "associated_thought_log_id", "associated_epcot_id",
                "image_affirmation_id"}) {
            if (BackendServer.present(m, key)) {
                n.put(key, m.get(key).asInt());
            }
        }
        imageSize(n, m);
        return n;
    }

    /** Adds the size of the library image a message names, which the app needs to show it. */
    private static void imageSize(ObjectNode shown, ObjectNode m) {
        ObjectNode image = State.get().imageAffirmations.get(m.path("image_affirmation_id").asInt());
        if (image != null) {
            shown.put("image_width", image.get("image_width").asInt());
            shown.put("image_height", image.get("image_height").asInt());
        }
    }

    static Boolean setting(Patient p, String name) {
        JsonNode n = p.settings.get(name);
        return n == null || n.isNull() ? null : n.asBoolean();
    }

    private static List<ObjectNode> teamMessages(Patient p) {
        List<ObjectNode> team = new java.util.ArrayList<>();
        for (ObjectNode comment : p.comments) {
            if (!BackendServer.present(comment, "associated_type")) {
                team.add(comment);
            }
        }
        return team;
    }

    private static int unreadTeamMessages(Account a, Patient p) {
        int readUpTo = a.teamMessagesReadUpTo.getOrDefault(p.id, 0);
        int unread = 0;
        for (ObjectNode m : teamMessages(p)) {
            boolean mine = !m.get("from_patient").asBoolean() && m.get("clinician_id").asInt() == a.id;
            if (!mine && m.get("id").asInt() > readUpTo) {
                unread++;
            }
        }
        return unread;
    }

    private static ObjectNode document(Call c, Account a) {
        ObjectNode doc = c.state().documents.get(c.integer("shareable_document_id", -1));
        if (doc == null || doc.get("upload_physician_id").asInt() != a.id) {
            throw new Refused("No such document");
        }
        return doc;
    }

    private static ObjectNode withoutData(ObjectNode node) {
        ObjectNode copy = BackendServer.copy(node);
        copy.remove("data");
        copy.remove("image_data");
        return copy;
    }

    private static ObjectNode startCall(Call c, String key) {
        ObjectNode call = obj();
        call.put("jitsi_room_id", "standin-" + State.token(8));
        call.put("call_status", "open");
        call.put("started_by", c.account().id);
        c.state().calls.put(key, call);
        return answer("jitsi_room_id", call.get("jitsi_room_id"));
    }

    private static ObjectNode ringCall(Call c, String key) {
        ObjectNode call = c.state().calls.get(key);
        if (call == null || !call.get("jitsi_room_id").asText().equals(c.text("jitsi_room_id"))) {
            throw new Refused("That call has ended");
        }
        call.put("ringing", true);
        return obj();
    }

    private static ObjectNode pollCall(Call c, String key) {
        c.account();
        ObjectNode call = c.state().calls.get(key);
        return answer("call_status", BackendServer.JSON.valueToTree(call == null ? "completed" : call.get("call_status").asText()));
    }

    private static ObjectNode endCall(Call c, String key) {
        c.account();
        ObjectNode call = c.state().calls.get(key);
        if (call != null) {
            call.put("call_status", c.flag("status_no_answer") ? "no_answer" : "completed");
        }
        return obj();
    }
}
