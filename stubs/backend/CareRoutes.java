package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;
import backend.BackendServer.Route;
import backend.State.Account;
import backend.State.Patient;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.arr;
import static backend.BackendServer.obj;

/**
 * Stand-in server paths for each patient's care settings: log questions and custom feelings,
 * goals and the goals-and-skills program, coping tactics, homework, DBT diary cards, meal plans
 * and exchanges, meditations and audio lessons, triggers, relationships, places to avoid,
 * questionnaires, risky events, anxiety exposures, expectations, notifications and more. Settings
 * the app saves whole are kept as it sends them and answered back; lists the app edits item by
 * item get refs. Audio lessons and meditation scenes are the library the content team published
 * (State), as are the image affirmations. The stand-in holds no other content library
 * (templates), so those lists are empty; it holds only what a screen cannot work without: one
 * goals-and-skills program, the DBT diary card's feelings, behaviours and skills, the standard
 * meal exchange types and the daily check-in questions.
 */
final class CareRoutes {

    private static final String[] HOMEWORK_TYPES = {"words_that_describe_you", "relapse_warnings",
            "resolve_ambivalence", "safety_plan", "reasons_to_recover", "my_triggers"};

    /** The daily check-in questions the patient app asks, by id; the clinician can turn each off. */
    private static final String[][] MORNING_CHECK_IN = {
            {"sleep", "How well did you sleep?"},
            {"intention", "What is your intention for today?"},
            {"mood", "How is your mood this morning?"}};
    private static final String[][] EVENING_CHECK_IN = {
            {"cravings", "Did you have cravings today?"},
            {"meeting", "Did you go to a support meeting?"},
            {"gratitude", "What are you grateful for today?"}};

    private CareRoutes() {
    }

    static void register(Map<String, Route> r) {
        // Settings kept whole: what the save path sends under the key is what the get path answers.
        keep(r, "recovery_path/get_my_triggers", "recovery_path/save_my_triggers", "my_triggers", arr());
        keep(r, "recovery_path/get_interpersonal_relationships", "recovery_path/save_interpersonal_relationships", "relationships", arr());
        keep(r, "recovery_path/get_places_to_avoid", "recovery_path/set_places_to_avoid", "places_to_avoid", arr());
        keep(r, "get_anxiety_exposures", "save_anxiety_exposures", "exposures", arr());
        keep(r, "get_safety_plan", "save_safety_plan", "safety_plan", obj());
        r.put("get_exchange_targets_config", c -> {
            JsonNode saved = c.patient().settings.get("exchange_configuration");
            return answer("exchange_configuration", saved == null ? exchangeConfiguration(c.account()) : saved);
        });
        r.put("set_exchange_targets_config", c -> {
            c.patient().settings.put("exchange_configuration", c.node("exchange_configuration"));
            return obj();
        });
        keep(r, "prompt_for_epcots", "set_prompt_for_epcots", "prompt", BackendServer.JSON.valueToTree(false));
        r.put("recovery_path/save_interpersonal_relationships", c -> {
            Patient p = c.patient();
            p.settings.put("relationships", c.node("relationships"));
            return answer("relationships", c.node("relationships"));
        });
        r.put("recovery_path/rp_logging_config", c -> answer("logging_config", c.patient().doc("logging_config")));
        r.put("recovery_path/save_rp_logging_config", c -> {
            Patient p = c.patient();
            ObjectNode config = p.doc("logging_config");
            for (Iterator<Map.Entry<String, JsonNode>> it = c.node("logging_config").getFields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                JsonNode old = config.get(e.getKey());
                // The app sends each type as a plain on/off flag and reads it back as {"enabled": flag}.
                ObjectNode type = old instanceof ObjectNode ? (ObjectNode) old : config.putObject(e.getKey());
                if (e.getValue() instanceof ObjectNode) {
                    type.putAll((ObjectNode) e.getValue());
                } else {
                    type.put("enabled", e.getValue().asBoolean());
                }
            }
            return obj();
        });
        r.put("recovery_path/get_checkin_configuration", c -> {
            ObjectNode config = c.patient().doc("checkin_configuration");
            ObjectNode a = obj();
            a.put("morning_questions", checkInQuestions(MORNING_CHECK_IN));
            a.put("evening_questions", checkInQuestions(EVENING_CHECK_IN));
            a.put("morning_checkin_disabled_question_ids", config.path("morning_checkin_disabled_question_ids").isArray()
                    ? config.get("morning_checkin_disabled_question_ids") : arr());
            a.put("evening_checkin_disabled_question_ids", config.path("evening_checkin_disabled_question_ids").isArray()
                    ? config.get("evening_checkin_disabled_question_ids") : arr());
            a.put("morning_checkin_time_window_start_hour", 5);
            a.put("morning_checkin_time_window_end_hour", 12);
            a.put("evening_checkin_time_window_start_hour", 17);
            a.put("evening_checkin_time_window_end_hour", 24);
            return a;
        });
        r.put("recovery_path/set_checkin_configuration", c -> {
            c.patient().doc("checkin_configuration").putAll(State.content(c.body));
            return obj();
        });
        r.put("notification_preferences", CareRoutes::notificationPreferences);
        r.put("notification_preferences_and_other_links", CareRoutes::notificationPreferences);
        r.put("set_notification_preferences", c -> {
            c.patient().doc("notification_preferences:" + c.account().id).putAll(State.content(c.body));
            return obj();
        });
        r.put("save_diagnosis", c -> {
            c.patient().doc("diagnosis").putAll(State.content(c.body));
            return obj();
        });
        r.put("dont_ask_about_dbt_diary_cards_again", c -> {
            c.account().settings.put("dont_ask_about_dbt_diary_cards", c.node("dont_ask_again"));
            return obj();
        });

        // Log questions: each section key keeps whether it is on and who changed it when.
        r.put("log_question_configuration", c -> logConfiguration(c, c.patient(), c.flag("v2")));
        r.put("log_question_configuration_if_already_onboarded", c -> {
            Patient p = c.patient();
            return p.onboarded ? logConfiguration(c, p, true) : obj();
        });
        r.put("log_question_configuration_defaults", c -> {
            c.account();
            return answer("log_question_defaults", arr());
        });
        r.put("save_log_question_configuration", c -> {
            Patient p = c.patient();
            ObjectNode sections = p.doc("log_section_configuration");
            for (Iterator<Map.Entry<String, JsonNode>> it = c.node("config").getFields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                ObjectNode section = sections.has(e.getKey()) ? (ObjectNode) sections.get(e.getKey()) : obj();
                ObjectNode change = obj();
                change.put("enabled", e.getValue().asBoolean());
                change.put("at", State.now());
                change.put("clinician_id", c.account().id);
                section.put("enabled", e.getValue().asBoolean());
                (section.has("change_history") ? (ArrayNode) section.get("change_history") : section.putArray("change_history")).add(change);
                sections.put(e.getKey(), section);
            }
            return obj();
        });
        r.put("save_custom_feeling_definition", c -> {
            Patient p = c.patient();
            ArrayNode feelings = p.list("custom_feeling_definitions");
            String edited = c.text("name_to_edit", c.text("name"));
            ObjectNode feeling = State.content(c.body);
            feeling.remove("name_to_edit");
            feeling.put("patient_id", p.id);
            if (!replace(feelings, "name", edited, feeling)) {
                feelings.add(feeling);
            }
            return logConfiguration(c, p, true);
        });
        r.put("delete_custom_feeling_definition", c -> {
            Patient p = c.patient();
            remove(p.list("custom_feeling_definitions"), "name", c.text("name"));
            return logConfiguration(c, p, true);
        });
        r.put("save_custom_question_definition", c -> {
            Patient p = c.patient();
            ArrayNode questions = p.list("custom_questions");
            String edited = c.text("name_to_edit", c.text("name"));
            ObjectNode question = State.content(c.body);
            question.remove("name_to_edit");
            question.put("patient_id", p.id);
            if (!replace(questions, "name", edited, question)) {
                questions.add(question);
            }
            return logConfiguration(c, p, true);
        });
        r.put("delete_custom_question_definition", c -> {
            Patient p = c.patient();
            remove(p.list("custom_questions"), "name", c.text("name"));
            return logConfiguration(c, p, true);
        });
        // Without a saved choice the app asks every question, so none is answered.
        r.put("dysfunctional_thought_question_config", c -> answer("enabled_question_keys",
                c.patient().settings.get("dysfunctional_thought_question_keys")));
        r.put("save_dysfunctional_thought_question_config", c -> {
            c.patient().settings.put("dysfunctional_thought_question_keys", c.node("enabled_question_keys"));
            return obj();
        });

        // Goals.
        r.put("clinical_goals", c -> clinicalGoals(c, c.patient()));
        r.put("assign_clinical_goal", c -> {
            Patient p = c.patient();
            saveGoal(c, p);
            return clinicalGoals(c, p);
        });
        r.put("save_clinical_goal", c -> {
            saveGoal(c, c.patient());
            return obj();
        });
        r.put("delete_clinical_goal", c -> {
            if (!remove(c.patient().list("clinical_goals"), "ref", c.text("ref"))) {
                throw new Refused("No such goal");
            }
            return obj();
        });
        r.put("clinical_goal_templates", c -> {
            c.patient();
            return answer("categories", arr());
        });
        r.put("logging_goals", c -> {
            Patient p = c.patient();
            ObjectNode goals = BackendServer.copy(p.doc("logging_goals"));
            goals.put("logging_goals_change_history", loggingGoalsHistory(c, p));
            return answer("logging_goals", goals);
        });
        r.put("save_logging_goals", c -> {
            Patient p = c.patient();
            ObjectNode goals = p.doc("logging_goals");
            for (String key : new String[]{"weekday_main_meals", "weekday_snacks", "weekend_main_meals", "weekend_snacks"}) {
                goals.put(key, c.node(key));
            }
            ObjectNode change = obj();
            change.put("at", State.now());
            change.put("clinician_id", c.account().id);
            change.put("goals", BackendServer.copy(goals));
            p.list("logging_goals_history").insert(0, change);
            return answer("change_history", loggingGoalsHistory(c, p));
        });
        r.put("logging_and_clinical_goals", c -> {
            Patient p = c.patient();
            ObjectNode a = answer("clinical_goals", p.list("clinical_goals"));
            a.put("logging_goals", p.doc("logging_goals"));
            return a;
        });

        // The goals-and-skills program.
        r.put("program_of_goals_and_skills", c -> program(c, c.patient()));
        r.put("get_program_of_goal_and_skill_options", c -> program(c, null));
        r.put("has_active_program_of_goals_and_skills", c -> {
            JsonNode config = c.patient().settings.get("program_of_goals_and_skills");
            ObjectNode a = obj();
            a.put("has_active_program", config != null);
            a.put("start_date", config == null ? null : config.path("start_date").getTextValue());
            return a;
        });
        r.put("save_program_of_goals_and_skills", c -> {
            ObjectNode config = (ObjectNode) c.node("save_data");
            if (!BackendServer.present(config, "start_date")) {
                config.put("start_date", State.localTime(State.now()).substring(0, 10));
            }
            c.patient().settings.put("program_of_goals_and_skills", config);
            return answer("start_date", config.get("start_date"));
        });
        r.put("save_program_of_goals_and_skills_template", c -> {
            c.patient();
            ObjectNode template = obj();
            template.put("id", "custom-" + c.state().nextId());
            template.put("name", c.text("template_name"));
            template.put("description", "");
            template.put("modules", c.node("program").path("modules"));
            template.put("program", c.node("program"));
            list(c.account(), "program_templates").add(template);
            return obj();
        });
        r.put("set_program_of_goals_and_skills_by_program_template_id", c -> {
            Patient p = c.patient();
            for (JsonNode template : list(c.account(), "program_templates")) {
                if (template.get("id").asText().equals(c.text("program_template_id"))) {
                    ObjectNode config = obj();
                    config.put("start_date", State.localTime(State.now()).substring(0, 10));
                    config.put("enabled", true);
                    config.put("program", template.get("program"));
                    config.put("modules", template.get("modules"));
                    p.settings.put("program_of_goals_and_skills", config);
                    return obj();
                }
            }
            throw new Refused("No such program template");
        });
        r.put("clear_program_of_goals_and_skills", c -> {
            c.patient().settings.remove("program_of_goals_and_skills");
            return obj();
        });

        // Coping tactics: each tactic names the clinicians (or the patient) who assigned it.
        r.put("coping_tactic_data", c -> copingTactics(c, c.patient()));
        r.put("save_coping_tactics", c -> {
            Patient p = c.patient();
            Account a = c.account();
            JsonNode data = c.node("coping_tactic_data");
            ArrayNode tactics = p.list("coping_tactics");
            for (int i = tactics.size() - 1; i >= 0; i--) {
                if (ownedBy(tactics.get(i), a)) {
                    tactics.remove(i);
                }
            }
            for (JsonNode tactic : data.path("assigned_coping_tactics")) {
                tactics.add(owned((ObjectNode) tactic, a));
            }
            a.settings.put("coping_tactic_templates", data.path("templates"));
            return obj();
        });
        r.put("add_coping_tactics", c -> {
            Patient p = c.patient();
            JsonNode added = c.has("coping_tactics") ? c.node("coping_tactics") : c.node("");
            for (JsonNode tactic : added) {
                p.list("coping_tactics").add(owned((ObjectNode) tactic, c.account()));
            }
            return obj();
        });
        r.put("treatment_types_for_onboarding", c -> {
            ObjectNode a = answer("treatment_type_options", arr());
            a.put("company_name", c.account().profile.path("clinic_name").getTextValue());
            return a;
        });
        r.put("reset_coping_skills_using_treatment_types", c -> {
            c.patient().settings.put("treatment_types", c.node("treatment_types"));
            return obj();
        });

        // Homework.
        r.put("get_homework_assignments", c -> homework(c, c.patient()));
        r.put("add_uncompleted_homework_assignment", c -> {
            Patient p = c.patient();
            ObjectNode assignment = obj();
            assignment.put("id", c.state().nextId());
            assignment.put("patient_id", p.id);
            assignment.put("assignment_type", c.text("assignment_type"));
            assignment.put("requested_at", c.text("local_time"));
            assignment.put("requested_by_clinician_id", String.valueOf(c.account().id));
            assignment.put("requested_by_clinician_name", c.account().displayName());
            p.list("uncompleted_homework_assignments").add(assignment);
            return answer("uncompleted_homework_assignments", p.list("uncompleted_homework_assignments"));
        });
        r.put("delete_uncompleted_homework_assignment", c -> {
            Patient p = c.patient();
            if (!remove(p.list("uncompleted_homework_assignments"), "id", c.text("uncompleted_homework_assignment_id"))) {
                throw new Refused("No such homework assignment");
            }
            return answer("uncompleted_homework_assignments", p.list("uncompleted_homework_assignments"));
        });
        r.put("get_patient_relapse_warning_signs", c -> {
            JsonNode config = c.patient().settings.get("relapse_warning_signs");
            ObjectNode a = obj();
            a.put("is_setup", config != null);
            a.put("checkins_enabled", config != null && config.path("checkins_enabled").asBoolean());
            ArrayNode order = arr();
            for (JsonNode sign : config == null ? arr() : config.path("config")) {
                order.add(sign.path("template_id").asText());
            }
            a.put("ordered_template_ids", order);
            a.put("config", config == null ? arr() : config.path("config"));
            return a;
        });
        r.put("get_resolve_ambivalence_data", c -> {
            JsonNode exercise = c.patient().settings.get("resolve_ambivalence_exercise");
            ObjectNode a = answer("patient_resolve_ambivalence_exercise", exercise);
            a.put("completed", exercise != null && exercise.path("completed").asBoolean());
            return a;
        });
        r.put("recovery_path/get_words_that_describe_you", c -> answer("words_that_describe_you",
                c.patient().settings.get("words_that_describe_you")));
        r.put("recovery_path/get_reasons_to_stay_in_recovery", c -> {
            Patient p = c.patient();
            ObjectNode a = answer("domains", p.list("reasons_to_stay_in_recovery"));
            a.put("share_reasons_to_recover_with_team", p.list("reasons_to_stay_in_recovery").size() > 0);
            return a;
        });

        // DBT diary cards: the patient's configuration and the clinician's custom behaviours.
        r.put("get_dbt_diary_card_data", c -> dbt(c, c.patient()));
        r.put("enable_dbt_diary_card", c -> {
            Patient p = c.patient();
            ObjectNode state = dbtState(c, p);
            for (String key : new String[]{"enabled", "allow_thought_logs", "allow_coping_skills", "reminder_times_HHmm"}) {
                if (c.has(key)) {
                    state.put(key, c.node(key));
                }
            }
            return dbt(c, p);
        });
        r.put("save_dbt_diary_card_config", c -> {
            Patient p = c.patient();
            ObjectNode sections = (ObjectNode) dbtState(c, p).get("sections");
            for (String key : new String[]{"feelings_and_emotions", "urges_and_behaviors", "skills_used"}) {
                if (c.has(key)) {
                    // The app sends only the enabled ids; a skill category keeps its list of skills.
                    ObjectNode section = (ObjectNode) sections.get(key);
                    for (Iterator<Map.Entry<String, JsonNode>> it = c.node(key).getFields(); it.hasNext(); ) {
                        Map.Entry<String, JsonNode> e = it.next();
                        if (!e.getKey().equals("categories")) {
                            section.put(e.getKey(), e.getValue());
                        }
                    }
                    for (JsonNode sent : c.node(key).path("categories")) {
                        for (JsonNode category : section.path("categories")) {
                            if (category.path("id").asText().equals(sent.path("id").asText())) {
                                ((ObjectNode) category).put("enabled_skill_ids", sent.path("enabled_skill_ids"));
                            }
                        }
                    }
                }
            }
            return dbt(c, p);
        });
        r.put("add_custom_dbt_behavior", c -> {
            Patient p = c.patient();
            ObjectNode behavior = obj();
            behavior.put("id", "custom-" + c.state().nextId());
            behavior.put("name", c.text("name"));
            behavior.put("is_urge_only", c.flag("is_urge_only"));
            list(c.account(), "custom_dbt_behaviors").add(behavior);
            // A new target shows on the card of the patient it was made for.
            ((ArrayNode) dbtState(c, p).get("sections").get("urges_and_behaviors").get("enabled_custom_behavior_ids"))
                    .add(behavior.get("id"));
            return dbt(c, p);
        });
        r.put("save_custom_dbt_behavior", c -> {
            Patient p = c.patient();
            for (JsonNode behavior : list(c.account(), "custom_dbt_behaviors")) {
                if (behavior.get("id").asText().equals(c.text("custom_behavior_id"))) {
                    ((ObjectNode) behavior).put("name", c.text("name"));
                    ((ObjectNode) behavior).put("is_urge_only", c.flag("is_urge_only"));
                    return dbt(c, p);
                }
            }
            throw new Refused("No such behaviour");
        });
        r.put("delete_custom_dbt_behavior", c -> {
            Patient p = c.patient();
            if (!remove(list(c.account(), "custom_dbt_behaviors"), "id", c.text("custom_behavior_id"))) {
                throw new Refused("No such behaviour");
            }
            return dbt(c, p);
        });

        // Meal planning and supplements.
        r.put("meal_plan", c -> {
            Patient p = c.patient();
            ObjectNode plan = BackendServer.copy(p.doc("meal_plan"));
            // With fill_in_meals each day without meals gets the six empty meal slots.
            for (String day : c.flag("fill_in_meals") ? WEEKDAYS : new String[0]) {
                if (plan.path(day).size() == 0) {
                    ArrayNode meals = plan.putArray(day);
                    for (int i = 0; i < 6; i++) {
                        ObjectNode meal = meals.addObject();
                        meal.put("meal_name", "_meal_name_" + i);
                        meal.put("plan_type", "foods");
                        meal.putArray("foods");
                    }
                }
            }
            ObjectNode a = answer("meal_plan", plan);
            a.put("exchange_definitions", exchangeDefinitions(c.account()));
            return a;
        });
        r.put("save_meal_plan", c -> {
            c.patient().settings.put("meal_plan", c.node("meal_plan"));
            return obj();
        });
        r.put("add_custom_exchange_type", c -> {
            ObjectNode definition = obj();
            definition.put("id", "custom-" + c.state().nextId());
            definition.put("type", "1".equals(c.text("is_fluid_exchange")) ? "fluids" : "regular");
            definition.put("name", c.text("exchange_name"));
            definition.put("display", c.text("exchange_name"));
            definition.put("allow_range", true);
            list(c.account(), "exchange_definitions").add(definition);
            return answer("exchange_definitions", exchangeDefinitions(c.account()));
        });
        r.put("patient_supplement_tracking_data", c -> supplements(c.patient(), c.text("from_date", ""), -1));
        r.put("poll_patient_meal_supplements", c -> supplements(c.patient(), "", c.integer("reference_id", -1)));
        r.put("add_patient_meal_supplement", c -> {
            Patient p = c.patient();
            ObjectNode supplement = State.content(c.body);
            supplement.put("id", c.state().nextId());
            supplement.put("patient_id", p.id);
            supplement.put("entered_by_physician_id", c.account().id);
            supplement.put("clinician_surname", c.account().profile.path("second_name").asText());
            supplement.put("lodged_at", State.localTime(State.now()));
            // The day a supplement belongs to is the day it was taken.
            supplement.put("local_date", c.text("supplement_at_local_time").substring(0, 10));
            p.list("meal_supplements").add(supplement);
            return obj();
        });
        r.put("all_patient_medications", c -> {
            JsonNode config = c.patient().doc("logging_config");
            ObjectNode a = answer("medications", c.patient().list("medications"));
            a.put("reminders_enabled", config.path("logging_enable_medications").path("enabled").asBoolean());
            return a;
        });

        // Meditations and audio lessons.
        r.put("get_patient_meditations", c -> {
            Patient p = c.patient();
            Account a = c.account();
            ArrayNode mine = arr();
            ArrayNode others = arr();
            for (JsonNode m : p.list("meditations")) {
                ObjectNode shown = BackendServer.copy(((ObjectNode) m));
                boolean byMe = m.get("clinician_id").asInt() == a.id;
                shown.put("sent_by_requester", byMe);
                shown.put("created_seconds_ago", State.now() - m.get("created_at").asLong());
                shown.put("when_sentence", whenSentence(m));
                (byMe ? mine : others).add(shown);
            }
            ObjectNode answer = answer("packaged_meditations_by_calling_clinician", mine);
            answer.put("packaged_meditations_by_other_clinicians", others);
            answer.put("maximum_info_text_length", 500);
            ArrayNode library = answer.putArray("meditation_library");
            for (ObjectNode scene : c.state().meditationScenes) {
                ObjectNode shown = BackendServer.copy(scene);
                ArrayNode tracks = shown.putArray("audio_options");
                for (JsonNode track : scene.get("audio_options")) {
                    ObjectNode linked = BackendServer.copy((ObjectNode) track);
                    linked.put("url", c.base + "/" + track.get("url").asText());
                    tracks.add(linked);
                }
                library.add(shown);
            }
            answer.putArray("generic_info_text_library");
            return answer;
        });
        r.put("add_patient_meditation", c -> {
            Patient p = c.patient();
            ObjectNode m = BackendServer.copy((ObjectNode) c.node("meditation"));
            m.put("ref", String.valueOf(c.state().nextId()));
            m.put("clinician_id", c.account().id);
            m.put("sent_by_text", c.account().displayName());
            for (ObjectNode scene : c.state().meditationScenes) {
                for (JsonNode track : scene.get("audio_options")) {
                    if (scene.get("video_id").asText().equals(m.path("video_id").asText())
                            && track.get("audio_id").asText().equals(m.path("audio_id").asText())) {
                        m.put("video_human_text", scene.get("video_human_text"));
                        m.put("audio_human_text", track.get("human_text"));
                    }
                }
            }
            m.put("created_at", State.now());
            p.list("meditations").add(m);
            return meditation(m);
        });
        r.put("edit_patient_meditation", c -> {
            Patient p = c.patient();
            ObjectNode edit = (ObjectNode) c.node("meditation");
            for (JsonNode m : p.list("meditations")) {
                if (m.get("ref").asText().equals(edit.path("ref").asText())) {
                    ((ObjectNode) m).putAll(edit);
                    return meditation((ObjectNode) m);
                }
            }
            throw new Refused("No such meditation");
        });
        r.put("delete_patient_meditation", c -> {
            if (!remove(c.patient().list("meditations"), "ref", c.text("meditation_ref"))) {
                throw new Refused("No such meditation");
            }
            return obj();
        });
        r.put("recovery_path/audio_lessons_data_for_patient", c -> {
            Patient p = c.patient();
            ObjectNode a = answer("audio_lessons", BackendServer.arrOf(c.state().audioLessons.toArray(new JsonNode[0])));
            a.put("audio_lesson_sequence_options", arr());
            a.put("outstanding_audio_lesson_compeletion_requests", p.list("audio_lesson_requests"));
            a.put("completed_lessons", arr());
            a.put("skipped_lessons", arr());
            return a;
        });
        r.put("recovery_path/request_audio_lesson_completion", c -> {
            Patient p = c.patient();
            ObjectNode request = obj();
            request.put("id", c.state().nextId());
            request.put("patient_id", p.id);
            request.put("physician_id", c.account().id);
            request.put("physician_name", c.account().displayName());
            request.put("lesson_id", c.text("lesson_id"));
            request.put("created_at_tstamp", State.localTime(State.now()));
            p.list("audio_lesson_requests").add(request);
            return answer("outstanding_audio_lesson_compeletion_requests", p.list("audio_lesson_requests"));
        });
        r.put("library/*", c -> {
            byte[] file = c.state().libraryFiles.get(c.path.substring(c.path.lastIndexOf('/') + 1));
            if (file == null) {
                throw new Refused("No such file");
            }
            return c.bytes(file, "audio/mpeg");
        });
        r.put("recovery_path/total_outstanding_audio_lesson_requests_count", c -> answer(
                "total_outstanding_audio_lesson_requests_count",
                BackendServer.JSON.valueToTree(c.patient().list("audio_lesson_requests").size())));

        // Questionnaires.
        r.put("get_all_medical_questionnaires", c -> questionnaires(c, c.patient()));
        r.put("request_questionnaire_completion", c -> {
            Patient p = c.patient();
            ObjectNode task = State.content(c.body);
            task.put("id", c.state().nextId());
            task.put("patient_id", p.id);
            task.put("for_completion_from", State.localTime(State.now()).substring(0, 10));
            task.put("requesting_physician_id", c.account().id);
            task.put("requesting_physician_name", c.account().displayName());
            // The patient has a week from the request to complete it.
            task.put("completion_window_days", 7);
            task.put("completed", false);
            task.put("acked", false);
            task.put("deleted", false);
            p.list("medical_questionnaire_tasks").add(task);
            return obj();
        });
        r.put("delete_medical_questionnaire_task", c -> {
            Patient p = c.patient();
            for (JsonNode task : p.list("medical_questionnaire_tasks")) {
                if (task.get("id").asInt() == c.integer("medical_questionnaire_task_id", -1)) {
                    ((ObjectNode) task).put("deleted", true);
                    ((ObjectNode) task).put("deleted_at", State.localTime(State.now()));
                    return questionnaires(c, p);
                }
            }
            throw new Refused("No such questionnaire request");
        });

        // Risky events and enjoyable activities.
        r.put("get_risky_events", c -> answer("risky_events", c.patient().list("risky_events")));
        r.put("add_risky_event", c -> {
            Patient p = c.patient();
            ObjectNode event = State.content(c.body);
            JsonNode edited = event.remove("edit_of_patient_risky_event_id");
            if (edited != null && !edited.isNull()) {
                event.put("ref", edited.asInt());
                remove(p.list("risky_events"), "ref", edited.asText());
            } else {
                event.put("ref", c.state().nextId());
            }
            event.put("scheduled_at_local_time", event.path("schedule_specific_date_time").getTextValue());
            // How it went is the patient's to review later.
            event.put("has_been_reviewed", false);
            p.list("risky_events").add(event);
            return answer("risky_events", p.list("risky_events"));
        });
        r.put("delete_risky_event", c -> {
            Patient p = c.patient();
            if (!remove(p.list("risky_events"), "ref", c.text("patient_risky_event_id"))) {
                throw new Refused("No such risky event");
            }
            return answer("risky_events", p.list("risky_events"));
        });
        r.put("get_enjoyable_activities", c -> answer("enjoyable_activities", c.patient().list("enjoyable_activities")));
        // A plan the clinician makes or edits; how it went is the patient's to report.
        r.put("save_enjoyable_activity", c -> {
            Patient p = c.patient();
            ArrayNode activities = p.list("enjoyable_activities");
            ObjectNode activity = State.content(c.body);
            activity.put("activity_completed", false);
            activity.put("has_been_reviewed", false);
            if (c.has("ref")) {
                ObjectNode old = null;
                for (JsonNode a : activities) {
                    if (a.path("ref").asInt() == c.integer("ref", -1)) {
                        old = (ObjectNode) a;
                    }
                }
                if (old == null) {
                    throw new Refused("No such activity");
                }
                for (String key : new String[]{"activity_completed", "has_been_reviewed", "reviewed_at_local_time",
                        "activity_completed_at_localtime", "what_got_in_the_way", "future_obstacles", "thoughts",
                        "enjoy_percentage"}) {
                    if (old.has(key)) {
                        activity.put(key, old.get(key));
                    }
                }
                replace(activities, "ref", c.text("ref"), activity);
            } else {
                activity.put("ref", c.state().nextId());
                activities.add(activity);
            }
            return answer("enjoyable_activities", activities);
        });

        // Expectation templates belong to the clinician and are assigned to patients.
        r.put("get_expectation_management_templates", c -> expectations(c, c.account()));
        r.put("add_expectation_management_template", c -> {
            Account a = c.account();
            ObjectNode template = obj();
            template.put("ref", c.state().nextId());
            template.put("text", c.text("text"));
            template.put("owned_by_physician", true);
            template.put("assigned_to_patient_ids", arr());
            list(a, "expectation_templates").add(template);
            return expectations(c, a);
        });
        r.put("save_expectation_management_template", c -> {
            Account a = c.account();
            expectation(c, a).put("text", c.text("text"));
            return expectations(c, a);
        });
        r.put("assign_expectation_management_for_patient", c -> {
            Patient p = c.patient();
            ArrayNode ids = (ArrayNode) expectation(c, c.account()).get("assigned_to_patient_ids");
            remove(ids, null, String.valueOf(p.id));
            ids.add(p.id);
            return expectations(c, c.account());
        });
        r.put("remove_expectation_management_for_patient", c -> {
            Patient p = c.patient();
            remove((ArrayNode) expectation(c, c.account()).get("assigned_to_patient_ids"), null, String.valueOf(p.id));
            return expectations(c, c.account());
        });

        // Trends and ideas are worked out from the patient's check-ins; the stand-in derives none.
        r.put("recovery_path/trends_data", c -> {
            ObjectNode a = answer("trends_data", arr());
            for (ObjectNode checkin : c.patient().logs("new_rp_daily_checkins")) {
                ObjectNode datum = obj();
                datum.put("local_time", checkin.path("local_time").getTextValue());
                datum.put("is_morning_checkin", checkin.path("is_morning_checkin").asBoolean());
                datum.put("motivation", checkin.path("motivation"));
                datum.put("how_effective_social_support", checkin.path("how_effective_social_support"));
                ((ArrayNode) a.get("trends_data")).add(datum);
            }
            return a;
        });
        r.put("clinical_insight_suggestions", c -> {
            ArrayNode open = arr();
            for (ObjectNode insight : c.state().insights) {
                Patient p = c.state().patients.get(insight.get("patient_id").asInt());
                if (!insight.has("resolved") && p != null && p.clinicianIds.contains(c.account().id)) {
                    open.add(insight);
                }
            }
            return answer("clinical_insights", open);
        });
        r.put("clinical_insight_actioned", c -> resolveInsight(c, "clinical_insight_actioned"));
        r.put("clinical_insight_cross_clicked", c -> resolveInsight(c, "clinical_insight_cross_clicked"));
        r.put("clinical_insight_thumbs_down", c -> resolveInsight(c, "clinical_insight_thumbs_down"));
        r.put("load_image_affirmations", c -> {
            c.account();
            ArrayNode images = arr();
            for (ObjectNode image : c.state().imageAffirmations.values()) {
                if (images.size() < c.integer("count", 15)) {
                    ObjectNode shown = BackendServer.copy(image);
                    shown.put("url", c.base + "/motivational_images/" + image.get("id").asInt() + ".png");
                    images.add(shown);
                }
            }
            return answer("image_affirmations", images);
        });
        r.put("motivational_images/*", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            ObjectNode image = c.state().imageAffirmations.get(Integer.valueOf(name.substring(0, name.indexOf('.'))));
            if (image == null) {
                throw new Refused("No such image");
            }
            return c.bytes(picture(image.get("image_width").asInt(), image.get("image_height").asInt()), "image/png");
        });
    }

    /** Marks the patient's insight as dealt with, so it is not suggested again, and records how. */
    private static ObjectNode resolveInsight(Call c, String kind) {
        int patientId = c.patient().id;
        for (ObjectNode insight : c.state().insights) {
            if (insight.get("id").asInt() == c.integer("clinical_insight_id", -1)
                    && insight.get("patient_id").asInt() == patientId) {
                insight.put("resolved", kind);
            }
        }
        return AccountRoutes.record(c, kind);
    }

    private static ArrayNode checkInQuestions(String[][] questions) {
        ArrayNode list = arr();
        for (String[] q : questions) {
            ObjectNode question = list.addObject();
            question.put("id", q[0]);
            question.put("text", q[1]);
        }
        return list;
    }

    /** A plain picture of the given size, standing in for an affirmation's or a logo's artwork. */
    static byte[] picture(int width, int height) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x4DB6AC));
        g.fillRect(0, 0, width, height);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A setting saved whole under one key and answered back under the same key. */
    private static void keep(Map<String, Route> r, String get, String save, String key, JsonNode empty) {
        r.put(get, c -> {
            JsonNode saved = c.patient().settings.get(key);
            return answer(key, saved == null ? empty : saved);
        });
        r.put(save, c -> {
            c.patient().settings.put(key, c.node(key));
            return obj();
        });
    }

    static ArrayNode list(Account a, String name) {
        JsonNode n = a.settings.get(name);
        if (!(n instanceof ArrayNode)) {
            n = arr();
            a.settings.put(name, n);
        }
        return (ArrayNode) n;
    }

    /** Removes the items whose key (or, with a null key, whose value) reads as the given text. */
    static boolean remove(ArrayNode list, String key, String value) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonNode item = key == null ? list.get(i) : list.get(i).get(key);
            if (item != null && item.asText().equals(value)) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static boolean replace(ArrayNode list, String key, String value, JsonNode with) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path(key).asText().equals(value)) {
                list.set(i, with);
                return true;
            }
        }
        return false;
    }

    private static ObjectNode notificationPreferences(Call c) {
        Patient p = c.patient();
        Account a = c.account();
        ObjectNode prefs = obj();
        for (Iterator<Map.Entry<String, JsonNode>> it = p.doc("notification_preferences:" + a.id).getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            prefs.put(e.getKey(), e.getValue().asBoolean());
        }
        ObjectNode answer = answer("prefs", prefs);
        answer.put("clinic_name", a.profile.path("clinic_name").getTextValue());
        ArrayNode others = arr();
        for (int id : p.clinicianIds) {
            if (id != a.id) {
                Account other = c.state().account(id);
                ObjectNode link = obj();
                link.put("physician_name", other.displayName());
                link.put("clinic_name", other.profile.path("clinic_name").getTextValue());
                link.put("profession", other.profile.path("profession").getTextValue());
                link.put("avatar_id", other.profile.path("avatar_id").getIntValue());
                others.add(link);
            }
        }
        answer.put("other_links", others);
        return answer;
    }

    /** With v2 each section holds its on/off state and history; without, just the state. */
    private static ObjectNode logConfiguration(Call c, Patient p, boolean v2) {
        ObjectNode sections = obj();
        for (Iterator<Map.Entry<String, JsonNode>> it = p.doc("log_section_configuration").getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!v2) {
                sections.put(e.getKey(), e.getValue().path("enabled").asBoolean());
                continue;
            }
            ObjectNode section = obj();
            section.put("enabled", e.getValue().path("enabled").asBoolean());
            ArrayNode history = section.putArray("change_history");
            for (JsonNode change : e.getValue().path("change_history")) {
                ObjectNode shown = obj();
                Account by = c.state().account(change.get("clinician_id").asInt());
                shown.put("enabled", change.get("enabled").asBoolean());
                shown.put("seconds_ago", State.now() - change.get("at").asLong());
                shown.put("explicitly", true);
                shown.put("is_caller", by.id == c.account().id);
                shown.put("by_patient", false);
                shown.put("physician_name", by.displayName());
                history.add(shown);
            }
            sections.put(e.getKey(), section);
        }
        ObjectNode answer = answer("log_section_configuration", sections);
        if (v2) {
            answer.put("custom_feeling_definitions", p.list("custom_feeling_definitions"));
            answer.put("custom_questions", p.list("custom_questions"));
        }
        return answer;
    }

    private static void saveGoal(Call c, Patient p) {
        ObjectNode goal = obj();
        for (String key : new String[]{"name", "description", "dates", "reminders_time"}) {
            if (c.has(key)) {
                goal.put(key, c.node(key));
            }
        }
        goal.put("clinician_id", c.account().id);
        goal.put("achieved", false);
        if (c.has("ref")) {
            goal.put("ref", c.text("ref"));
            if (!replace(p.list("clinical_goals"), "ref", c.text("ref"), goal)) {
                throw new Refused("No such goal");
            }
        } else {
            goal.put("ref", String.valueOf(c.state().nextId()));
            p.list("clinical_goals").add(goal);
        }
    }

    /** The caller's current goals, and with split_out_past_goals those whose dates are all past. */
    private static ObjectNode clinicalGoals(Call c, Patient p) {
        Account a = c.account();
        String today = c.text("local_today", State.localTime(State.now()).substring(0, 10));
        ArrayNode current = arr();
        ArrayNode past = arr();
        ArrayNode byOthers = arr();
        for (JsonNode goal : p.list("clinical_goals")) {
            boolean upcoming = false;
            for (JsonNode date : goal.path("dates")) {
                upcoming |= date.asText().compareTo(today) >= 0;
            }
            if (goal.path("clinician_id").asInt() != a.id) {
                byOthers.add(goal);
            } else if (upcoming || !c.flag("split_out_past_goals")) {
                current.add(goal);
            } else {
                past.add(goal);
            }
        }
        ObjectNode answer = answer("clinical_goals", current);
        answer.put("past_clinical_goals", past);
        answer.put("clinical_goals_assigned_by_others", byOthers);
        answer.put("clinical_goals_assigned_by_patient", arr());
        return answer;
    }

    private static ArrayNode loggingGoalsHistory(Call c, Patient p) {
        ArrayNode history = arr();
        for (JsonNode change : p.list("logging_goals_history")) {
            Account by = c.state().account(change.get("clinician_id").asInt());
            ObjectNode shown = obj();
            shown.put("seconds_ago", State.now() - change.get("at").asLong());
            shown.put("is_patient", false);
            shown.put("clinician_is_caller", by.id == c.account().id);
            shown.put("avatar_id", by.profile.path("avatar_id").asInt());
            shown.put("clinician_name", by.displayName());
            shown.put("clinician_ref", by.id);
            shown.put("goals", change.get("goals"));
            history.add(shown);
        }
        return history;
    }

    /** The library's one program, with the goal and skill templates its modules name by id. */
    private static final String PROGRAM_LIBRARY = "{\"goal_templates\":["
            + "{\"id\":\"g1\",\"name\":\"Know my triggers\",\"description\":\"List three situations that lead to using.\"},"
            + "{\"id\":\"g2\",\"name\":\"Reach out\",\"description\":\"Call a support person twice this week.\"}],"
            + "\"skill_templates\":[{\"id\":\"s1\",\"name\":\"Urge surfing\",\"description\":\"Ride out a craving without acting on it.\"}],"
            + "\"program_templates\":[{\"id\":\"relapse-prevention\",\"name\":\"Relapse prevention\","
            + "\"description\":\"Two weeks of goals and coping skills.\",\"modules\":["
            + "{\"id\":\"m1\",\"text\":\"Week 1: Triggers\",\"checked\":true,"
            + "\"goals\":[{\"id\":\"g1\",\"checked\":true}],\"skills\":[{\"id\":\"s1\",\"checked\":true}]},"
            + "{\"id\":\"m2\",\"text\":\"Week 2: Support\",\"checked\":true,"
            + "\"goals\":[{\"id\":\"g2\",\"checked\":true}],\"skills\":[]}]}]}";

    /** Program templates are the library's and the clinician's saved ones; the screens carry the setup defaults. */
    private static ObjectNode program(Call c, Patient p) throws java.io.IOException {
        Account a = c.account();
        JsonNode library = BackendServer.JSON.readTree(PROGRAM_LIBRARY);
        ObjectNode answer = answer("goal_templates", library.get("goal_templates"));
        answer.put("skill_templates", library.get("skill_templates"));
        ArrayNode templates = (ArrayNode) library.get("program_templates");
        templates.addAll(list(a, "program_templates"));
        answer.put("program_templates", templates);
        if (p != null) {
            answer.put("current_program_and_config", p.settings.get("program_of_goals_and_skills"));
        }
        ObjectNode screens = obj();
        ObjectNode none = screens.putObject("no_program_setup");
        none.put("title", "Goals and skills program");
        none.put("primary_description", "No program is set up yet.");
        none.put("new_program_button_text", "Set up a program");
        ObjectNode first = screens.putObject("setup_screen_1");
        first.put("title", "Choose a program");
        first.put("top_info", "Start from a program template.");
        first.put("next_button_text", "Next");
        ObjectNode second = screens.putObject("setup_screen_2");
        second.put("title", "Modules");
        second.put("primary_description", "Each checked module runs for one week.");
        second.put("next_button_text", "Next");
        second.put("full_details_button_text", "Details");
        ObjectNode third = screens.putObject("setup_screen_3");
        third.put("title", "Goals and skills");
        third.put("done_button_text", "Done");
        ObjectNode fourth = screens.putObject("setup_screen_4");
        fourth.put("title", "Check-ins");
        fourth.put("primary_description", "When should the patient check in on their goals?");
        fourth.put("done_button_text", "Start program");
        fourth.put("post_done_dialog_title", "Program saved");
        fourth.put("default_goal_checkin_time_of_day_HHmm", "1900");
        ArrayNode days = fourth.putArray("default_goal_checkin_days_tuesday_to_sunday");
        String[] names = {"Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        for (String name : names) {
            ObjectNode day = days.addObject();
            day.put("id", name.toLowerCase());
            day.put("text", name);
            day.put("checked", true);
        }
        answer.put("screens", screens);
        return answer;
    }

    private static boolean ownedBy(JsonNode tactic, Account a) {
        for (JsonNode owner : tactic.path("owners")) {
            if (!owner.path("is_patient").asBoolean() && owner.path("ref").asInt() == a.id) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode owned(ObjectNode tactic, Account a) {
        ObjectNode copy = BackendServer.copy(tactic);
        ObjectNode owner = obj();
        owner.put("is_patient", false);
        owner.put("name", a.displayName());
        owner.put("ref", a.id);
        copy.put("owners", BackendServer.arrOf(owner));
        return copy;
    }

    private static ObjectNode copingTactics(Call c, Patient p) {
        Account a = c.account();
        ArrayNode mine = arr();
        ArrayNode others = arr();
        // The caller's own tactics go back without owners: the app edits only tactics that have none.
        for (JsonNode tactic : p.list("coping_tactics")) {
            if (ownedBy(tactic, a)) {
                ObjectNode own = BackendServer.copy((ObjectNode) tactic);
                own.remove("owners");
                mine.add(own);
            } else {
                others.add(tactic);
            }
        }
        ObjectNode data = obj();
        JsonNode templates = a.settings.get("coping_tactic_templates");
        data.put("templates", templates == null ? arr() : templates);
        data.put("assigned_coping_tactics", mine);
        data.put("assigned_coping_tactics_by_others", c.flag("include_assigned_by_others") ? others : arr());
        data.put("self_help_coping_tactics", arr());
        data.put("coping_tactic_show_conditions", arr());
        data.put("categories", arr());
        return answer("coping_tactic_data", data);
    }

    private static ObjectNode homework(Call c, Patient p) {
        ObjectNode screen = obj();
        screen.put("screen_title", "Homework");
        screen.put("homework_screen_explainer_text", "Assign homework for the patient to complete in their app.");
        screen.put("patient_onboarding_explainer_text", "Choose homework to assign.");
        ArrayNode assignable = screen.putArray("assignments");
        for (String type : HOMEWORK_TYPES) {
            ObjectNode homework = assignable.addObject();
            homework.put("type_id", type);
            homework.put("title", Character.toUpperCase(type.charAt(0)) + type.substring(1).replace('_', ' '));
        }
        ObjectNode answer = answer("screen_data", screen);
        answer.put("uncompleted_homework_assignments", p.list("uncompleted_homework_assignments"));
        answer.put("completed_homework_assignments", BackendServer.arrOf(p.logs("new_completed_homework_assignments").toArray(new JsonNode[0])));
        return answer;
    }

    /** The diary card's built-in feelings, urges and behaviours, and DBT skills by module. */
    private static final String DBT_DEFINITIONS = """
            {"sections": [
              {"id": "feelings_and_emotions", "name": "Feelings and emotions", "feelings": [
                {"id": "sad", "name": "Sad", "icon": "feeling-emote-depressed.png"},
                {"id": "angry", "name": "Angry", "icon": "feeling-emote-angry.png"},
                {"id": "anxious", "name": "Anxious", "icon": "feeling-emote-anxious.png"},
                {"id": "fearful", "name": "Fearful", "icon": "feeling-emote-fearful.png"},
                {"id": "grateful", "name": "Grateful", "icon": "feeling-emote-grateful.png"}]},
              {"id": "urges_and_behaviors", "name": "Urges and behaviors", "behaviors": [
                {"id": "self_harm", "name": "Self-harm", "urge_display_name": "Urge to self-harm"},
                {"id": "substance_use", "name": "Used substances", "urge_display_name": "Urge to use"},
                {"id": "suicidal_thoughts", "name": "Suicidal thoughts", "is_urge_only": true, "cant_disable": true}]},
              {"id": "skills_used", "name": "Skills used",
               "all_skills": [
                {"id": "wise_mind", "name": "Wise mind", "description_html": "<p>Balance reason and emotion.</p>"},
                {"id": "observe", "name": "Observe", "description_html": "<p>Notice without reacting.</p>"},
                {"id": "tipp", "name": "TIPP", "description_html": "<p>Temperature, intense exercise, paced breathing, paired relaxation.</p>"},
                {"id": "stop", "name": "STOP", "description_html": "<p>Stop, take a step back, observe, proceed mindfully.</p>"},
                {"id": "opposite_action", "name": "Opposite action", "description_html": "<p>Act opposite to the emotion's urge.</p>"},
                {"id": "dear_man", "name": "DEAR MAN", "description_html": "<p>Describe, express, assert, reinforce.</p>"}],
               "categories": [
                {"id": "mindfulness", "name": "Mindfulness", "abbreviation": "M"},
                {"id": "distress_tolerance", "name": "Distress tolerance", "abbreviation": "DT"},
                {"id": "emotion_regulation", "name": "Emotion regulation", "abbreviation": "ER"},
                {"id": "interpersonal_effectiveness", "name": "Interpersonal effectiveness", "abbreviation": "IE"}]},
              {"id": "notes_and_thoughts", "name": "Notes and thoughts"}]}
            """;

    /** Each module's skills, in the order the card lists them. */
    private static final String[][] DBT_SKILLS_BY_CATEGORY = {
            {"mindfulness", "wise_mind", "observe"},
            {"distress_tolerance", "tipp", "stop"},
            {"emotion_regulation", "opposite_action"},
            {"interpersonal_effectiveness", "dear_man"}};

    /** A new card offers every feeling, behaviour and skill of the definitions. */
    private static ObjectNode dbtDefaultSections() throws java.io.IOException {
        JsonNode defs = BackendServer.JSON.readTree(DBT_DEFINITIONS).get("sections");
        ObjectNode sections = obj();
        ObjectNode feelings = sections.putObject("feelings_and_emotions");
        feelings.put("id", "feelings_and_emotions");
        ArrayNode feelingIds = feelings.putArray("enabled_feeling_ids");
        for (JsonNode feeling : defs.get(0).get("feelings")) {
            feelingIds.add(feeling.get("id"));
        }
        ObjectNode urges = sections.putObject("urges_and_behaviors");
        urges.put("id", "urges_and_behaviors");
        ArrayNode behaviorIds = urges.putArray("enabled_behavior_ids");
        for (JsonNode behavior : defs.get(1).get("behaviors")) {
            behaviorIds.add(behavior.get("id"));
        }
        urges.putArray("enabled_custom_behavior_ids");
        ObjectNode skills = sections.putObject("skills_used");
        skills.put("id", "skills_used");
        ArrayNode categories = skills.putArray("categories");
        for (String[] ids : DBT_SKILLS_BY_CATEGORY) {
            ObjectNode category = categories.addObject();
            category.put("id", ids[0]);
            ArrayNode skillIds = category.putArray("skill_ids");
            ArrayNode enabled = category.putArray("enabled_skill_ids");
            for (int i = 1; i < ids.length; i++) {
                skillIds.add(ids[i]);
                enabled.add(ids[i]);
            }
        }
        return sections;
    }

    /** The patient's diary card settings; a save records which clinician made it. */
    private static ObjectNode dbtState(Call c, Patient p) throws java.io.IOException {
        ObjectNode state = p.doc("dbt_diary_card");
        if (!state.has("sections")) {
            state.put("enabled", false);
            state.put("allow_coping_skills", false);
            state.put("allow_thought_logs", false);
            state.put("reminder_times_HHmm", arr());
            state.put("sections", dbtDefaultSections());
        }
        state.put("last_updated_by_clinician_id", c.account().id);
        state.put("last_updated_by_clinician_name", c.account().displayName());
        return state;
    }

    private static ObjectNode dbt(Call c, Patient p) throws java.io.IOException {
        ObjectNode state = p.doc("dbt_diary_card");
        ObjectNode answer = obj();
        answer.put("enabled", state.path("enabled").asBoolean());
        answer.put("allow_coping_skills", state.path("allow_coping_skills").asBoolean());
        answer.put("allow_thought_logs", state.path("allow_thought_logs").asBoolean());
        answer.put("reminder_times_HHmm", state.has("reminder_times_HHmm") ? state.get("reminder_times_HHmm") : arr());
        ObjectNode config = answer.putObject("dbt_diary_card_config");
        config.put("last_updated_by_clinician_id", state.path("last_updated_by_clinician_id").asInt());
        config.put("last_updated_by_clinician_name", state.path("last_updated_by_clinician_name").getTextValue());
        ArrayNode sections = config.putArray("sections");
        for (Iterator<JsonNode> it = (state.has("sections") ? state.get("sections") : dbtDefaultSections()).getElements(); it.hasNext(); ) {
            sections.add(it.next());
        }
        answer.put("dbt_diary_card_defs", BackendServer.JSON.readTree(DBT_DEFINITIONS));
        answer.put("all_physician_custom_behavior_targets", list(c.account(), "custom_dbt_behaviors"));
        answer.put("patient_custom_behavior_targets", arr());
        return answer;
    }

    private static final String[] WEEKDAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    /** The standard exchange types, then the ones the clinician added. */
    private static ArrayNode exchangeDefinitions(Account a) {
        ArrayNode definitions = arr();
        String[][] standard = {{"starch", "Starch"}, {"fruit", "Fruit"}, {"vegetable", "Vegetable"}, {"dairy", "Dairy"},
                {"protein", "Protein"}, {"fat", "Fat"}, {"fluids", "Fluids"}};
        for (String[] type : standard) {
            ObjectNode definition = definitions.addObject();
            definition.put("id", type[0]);
            definition.put("type", type[0].equals("fluids") ? "fluids" : "regular");
            definition.put("name", type[1]);
            definition.put("display", type[1]);
            definition.put("allow_range", true);
        }
        definitions.addAll(list(a, "exchange_definitions"));
        return definitions;
    }

    /** Exchange targets not yet set up: off, one daily and one per-meal target for each exchange type. */
    private static ObjectNode exchangeConfiguration(Account a) {
        ObjectNode config = obj();
        config.put("is_enabled", false);
        config.put("allow_half_increments", false);
        config.put("use_range", false);
        config.put("is_type_daily_goal", true);
        ArrayNode definitions = config.putArray("exchange_definitions");
        ArrayNode daily = config.putArray("daily_exchange_targets");
        ArrayNode meals = config.putArray("meal_to_meal_targets");
        String[] mealNames = {"Breakfast", "Morning Snack", "Lunch", "Afternoon Snack", "Dinner", "Evening Snack"};
        for (String mealName : mealNames) {
            ObjectNode meal = meals.addObject();
            meal.put("meal_name", mealName);
            meal.putArray("exchange_targets");
        }
        for (JsonNode definition : exchangeDefinitions(a)) {
            ObjectNode type = definitions.addObject();
            type.put("name", definition.get("name").asText());
            type.put("is_fluid_exchange", definition.get("type").asText().equals("fluids"));
            daily.add(exchangeTarget(type));
            for (JsonNode meal : meals) {
                ((ArrayNode) meal.get("exchange_targets")).add(exchangeTarget(type));
            }
        }
        return config;
    }

    private static ObjectNode exchangeTarget(ObjectNode type) {
        ObjectNode target = BackendServer.copy(type);
        target.put("is_enabled", false);
        target.put("target", 0);
        target.put("target_min", 0);
        target.put("target_max", 0);
        return target;
    }

    private static ObjectNode supplements(Patient p, String fromDate, int afterId) {
        ArrayNode list = arr();
        for (JsonNode s : p.list("meal_supplements")) {
            if (s.path("id").asInt() > afterId && BackendServer.text(s, "local_date", "").compareTo(fromDate) >= 0) {
                list.add(s);
            }
        }
        return answer("patient_meal_supplements", list);
    }

    private static ObjectNode meditation(ObjectNode m) {
        ObjectNode answer = obj();
        answer.put("success", true);
        ObjectNode shown = BackendServer.copy(m);
        shown.put("when_sentence", whenSentence(m));
        answer.put("packaged_meditation", shown);
        return answer;
    }

    private static final String[] DAYS = {"Mondays", "Tuesdays", "Wednesdays", "Thursdays", "Fridays", "Saturdays", "Sundays"};

    /** When a meditation runs, from its schedule as it stands: "One time", "Every day at 8:30 AM", "Mondays and Thursdays at 8:30 AM". */
    private static String whenSentence(JsonNode m) {
        if (!m.path("on_a_schedule").asBoolean()) {
            return "One time";
        }
        List<String> days = new ArrayList<>();
        for (int i = 0; i < DAYS.length; i++) {
            if (m.path("schedule_days_monday_to_sunday").path(i).asBoolean()) {
                days.add(DAYS[i]);
            }
        }
        if (days.isEmpty()) {
            return "No days chosen";
        }
        String when = days.size() == DAYS.length ? "Every day"
                : String.join(", ", days.subList(0, days.size() - 1)) + (days.size() > 1 ? " and " : "") + days.get(days.size() - 1);
        String time = LocalTime.parse(BackendServer.text(m, "schedule_time_of_day", "0830"), DateTimeFormatter.ofPattern("HHmm"))
                .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US));
        return when + " at " + time;
    }

    private static ObjectNode questionnaires(Call c, Patient p) {
        ArrayNode tasks = arr();
        for (JsonNode task : p.list("medical_questionnaire_tasks")) {
            ObjectNode shown = BackendServer.copy(((ObjectNode) task));
            shown.put("requested_by_you", task.path("requesting_physician_id").asInt() == c.account().id);
            tasks.add(shown);
        }
        // The patient's completed questionnaires are the ones their app sent as logs.
        ArrayNode completed = arr();
        for (ObjectNode log : p.logs("new_medical_questionnaires")) {
            ObjectNode shown = obj();
            shown.put("id", log.get("id").asText());
            shown.put("questionnaire_type", log.path("questionnaire_type").getTextValue());
            shown.put("seconds_ago", secondsSince(log.path("local_time").asText()));
            shown.put("score", log.path("score"));
            shown.put("question_and_answers", log.path("question_and_answers"));
            completed.add(shown);
        }
        ObjectNode answer = answer("medical_questionnaire_tasks", tasks);
        answer.put("questionnaires", completed);
        return answer;
    }

    /** Seconds since a "yyyy-MM-dd HH:mm:ss" local time; 0 when there is none. */
    private static long secondsSince(String localTime) {
        try {
            return State.now() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(localTime).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static ObjectNode expectations(Call c, Account a) {
        ArrayNode templates = arr();
        for (JsonNode template : list(a, "expectation_templates")) {
            ObjectNode shown = BackendServer.copy(((ObjectNode) template));
            ArrayNode ids = arr();
            for (JsonNode id : template.get("assigned_to_patient_ids")) {
                State.Patient p = c.state().patients.get(id.asInt());
                if (p != null && p.clinicianIds.contains(a.id)) {
                    ids.add(id);
                }
            }
            shown.put("assigned_to_patient_ids", ids);
            templates.add(shown);
        }
        return answer("templates", templates);
    }

    private static ObjectNode expectation(Call c, Account a) {
        for (JsonNode template : list(a, "expectation_templates")) {
            if (template.get("ref").asInt() == c.integer("ref", -1)) {
                return (ObjectNode) template;
            }
        }
        throw new Refused("No such expectation");
    }
}
