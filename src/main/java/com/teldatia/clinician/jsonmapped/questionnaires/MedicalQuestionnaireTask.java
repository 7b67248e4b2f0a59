/*
 * Holds one questionnaire task as Jackson maps it from JSON, and derives display strings from its
 * raw fields. Fields with @JsonProperty take their snake_case keys; the rest match their own
 * names. forCompletionDateStr builds on forCompletionFromDate, which parses the raw date string
 * through DateHelper, logs a parse failure and returns null. The display method turns that null
 * into an empty string. questionnaireTypeStr resolves the raw type through QuestionnaireType and
 * needs a Context to fetch the title.
 */
package com.teldatia.clinician.jsonmapped.questionnaires;

import android.content.Context;
import android.util.Log;

import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.screens.patient.questionnaires.QuestionnaireType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class MedicalQuestionnaireTask {
    private static final String TAG = MedicalQuestionnaireTask.class.getSimpleName();

    @JsonProperty("id")
    public Integer refId;

    @JsonProperty("patient_id")
    public Integer patientId;

    @JsonProperty("patient_medical_questionnaire_id")
    public Integer patientMedicalQuestionnaireId;

    @JsonProperty("questionnaire_type")
    public String questionnaireType;

    @JsonProperty("for_completion_from")
    public String forCompletionFrom;

    @JsonProperty("completion_window_days")
    public Integer completionWindowDays;

    @JsonProperty("requesting_physician_id")
    public Integer requestingPhysicianId;

    @JsonProperty("requesting_physician_name")
    public String requestingPhysicianName;

    @JsonProperty("requested_by_you")
    public Boolean requestedByYou;

    public Boolean completed;

    public Boolean acked;

    @JsonProperty("deleted_at")
    public String deletedAt;

    public Boolean deleted;

    /**
     * If forCompletionFrom fails to parse, the date is null and an empty string is returned.
     */
    public String forCompletionDateStr() {
        // Gives an abbreviated month, a two-digit day and a four-digit year in the device's
        // default locale; a new formatter per call keeps instances from being shared between
        // threads.
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date date = forCompletionFromDate();

        return date != null ? displayFormat.format(date) : "";
    }

    public Date forCompletionFromDate() {
        Date date = null;

        try {
            date = DateHelper.dateFromString(forCompletionFrom);
        } catch (ParseException e) {
            // Only ParseException is caught here; any other exception from the parse reaches the
            // caller.
            Log.e(TAG, "Bad completion date: " + forCompletionFrom);
        }

        return date;
    }

    public String questionnaireTypeStr(Context context) {
        QuestionnaireType type = QuestionnaireType.fromStrType(questionnaireType);

        // An unrecognised type string gives null from fromStrType, which becomes an empty string
        // here.
        return type != null ? type.title(context) : "";
    }
}
