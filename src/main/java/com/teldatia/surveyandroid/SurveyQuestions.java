package com.teldatia.surveyandroid;

import android.content.Context;

import com.teldatia.clinician.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The questions of a survey, read from its JSON:
 * <pre>
 * {"questions": [
 *    {"id": "q1", "header": "Over the last 2 weeks...", "question": "Feeling down?",
 *     "question_type": "single_select", "options": ["Not at all", "Several days"]},
 *    {"id": "q2", "question": "How many days?", "question_type": "single_text_field",
 *     "input_type": "number", "min_value": 0, "max_value": 14,
 *     "show_if": {"id": "q1", "operation": "not equals", "value": "Not at all"}}],
 *  "submit": {"id": "submit", "button_title": "Submit"}}
 * </pre>
 * "header", "show_if", "input_type" ("text" or "number") and the "min_value"/"max_value" pair are
 * optional. A show_if operation is "equals", "not equals", "greater than", "less than" or
 * "custom", which names a condition for the app to decide: {"operation": "custom", "name": "x"}.
 */
public class SurveyQuestions {

    /**
     * These constants match the question_type and input_type values in the JSON.
     */
    public static final String TYPE_SINGLE_SELECT = "single_select";
    public static final String TYPE_TEXT_FIELD = "single_text_field";
    public static final String INPUT_NUMBER = "number";

    public static class Question {
        public String id;
        public String header;
        public String question;
        public String type;
        public ArrayList<String> options = new ArrayList<>();
        public String inputType;
        public Double minValue;
        public Double maxValue;
        public Condition showIf;
    }

    public static class Condition {
        public String questionId;
        public String operation;
        public String value;
        public String name;
    }

    public final ArrayList<Question> questions = new ArrayList<>();
    /**
     * Used when the JSON has no submit object, or has one without an id.
     */
    public String submitId = "submit";
    public String submitButtonTitle;

    /**
     * A null string, which is what a survey asset that failed to load gives, makes a survey with
     * no questions; malformed JSON throws IllegalArgumentException.
     */
    public static SurveyQuestions createSurveyQuestionsFromJsonString(Context context, String json) {
        SurveyQuestions survey = new SurveyQuestions();
        // Set before the null check, so even a survey with no questions has a button title; a
        // submit object's button_title replaces it.
        survey.submitButtonTitle = context.getString(R.string.survey_submit);
        if (json == null) {
            return survey;
        }
        try {
            JSONObject root = new JSONObject(json);
            // getJSONArray throws when "questions" is missing, so such a survey counts as
            // malformed, not empty.
            JSONArray questions = root.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                survey.questions.add(parseQuestion(questions.getJSONObject(i)));
            }
            JSONObject submit = root.optJSONObject("submit");
            if (submit != null) {
                // The fallbacks keep the defaults for any key the submit object leaves out.
                survey.submitId = submit.optString("id", survey.submitId);
                survey.submitButtonTitle = submit.optString("button_title", survey.submitButtonTitle);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Malformed survey JSON", e);
        }
        return survey;
    }

    /**
     * id, question and question_type are required; a missing one throws JSONException, which the
     * caller reports as malformed.
     */
    private static Question parseQuestion(JSONObject json) throws JSONException {
        Question q = new Question();
        q.id = json.getString("id");
        // An absent header is null rather than an empty string.
        q.header = json.has("header") ? json.getString("header") : null;
        q.question = json.getString("question");
        q.type = json.getString("question_type");
        JSONArray options = json.optJSONArray("options");
        if (options != null) {
            for (int i = 0; i < options.length(); i++) {
                q.options.add(options.getString(i));
            }
        }
        // A question without input_type is a plain text question.
        q.inputType = json.optString("input_type", "text");
        // Bounds are kept only as a pair, so a non-null minValue always comes with a non-null
        // maxValue; one bound alone sets neither.
        if (json.has("min_value") && json.has("max_value")) {
            q.minValue = json.getDouble("min_value");
            q.maxValue = json.getDouble("max_value");
        }
        JSONObject showIf = json.optJSONObject("show_if");
        if (showIf != null) {
            Condition c = new Condition();
            c.operation = showIf.getString("operation");
            // A custom condition carries a name and usually no id, the others an id and a value;
            // absent keys stay null.
            c.questionId = showIf.has("id") ? showIf.getString("id") : null;
            c.value = showIf.has("value") ? showIf.getString("value") : null;
            c.name = showIf.has("name") ? showIf.getString("name") : null;
            q.showIf = c;
        }
        return q;
    }

    /**
     * Whole numbers without a decimal point: 14.0 gives "14", 2.5 gives "2.5".
     */
    public static String formatNumber(double value) {
        if (value == Math.rint(value)) {
            // Locale.US keeps the digits ASCII whatever the device locale; the cast is reached
            // only for whole values.
            return String.format(Locale.US, "%d", (long) value);
        }
        return String.valueOf(value);
    }
}
