/*
 * Represents a completed medical questionnaire record and formats it for log lists. The stored
 * questionnaire_type string is mapped to a QuestionnaireType. The recovery capital plan type shows
 * a completion line and a check mark; every other type shows its stored score. Titles come from
 * the mapped type, or from the raw type string in upper case when the mapping gives null.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.screens.patient.questionnaires.QuestionnaireType;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MedicalQuestionnaire extends BaseModel implements IsFormatted {
    public MedicalQuestionnaire(DB db, String cryptKey, int rrId, int patientId, Date localtime) {
        super(db, cryptKey, ModelType.MEDICAL_QUESTIONNAIRE, rrId, patientId);
        this.mLocaltime = localtime;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mDate = formatter.format(localtime);
    }

    public static int latestListenedToMeditationId(int patientId, DB db) {
        // Returns the newest MEDICAL_QUESTIONNAIRE record id for the patient through the shared
        // base lookup.
        return BaseModel.latestIdByTypeForPatientId(db, patientId,
                ModelType.MEDICAL_QUESTIONNAIRE);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper helper = new MultilineFormatHelper();
        if (questionnaireType() == QuestionnaireType.RECOVERY_CAPITAL_PLAN) {
            helper.addLine(context.getString(R.string.recovery_capital_plan_completed));
        } else {
            // score() passes -1 as its fallback, so a record with no score is formatted with -1.
            helper.addLine(context.getString(R.string.score_x, score()));
        }

        return helper.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Builds the same single line as formattedDetail.
        MultilineFormatHelper helper = new MultilineFormatHelper();
        if (questionnaireType() == QuestionnaireType.RECOVERY_CAPITAL_PLAN) {
            helper.addLine(context.getString(R.string.recovery_capital_plan_completed));
        } else {
            helper.addLine(context.getString(R.string.score_x, score()));
        }

        return helper.build();
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        if (isFlagged(app)) {
            icons.add(R.drawable.black_flag);
        }

        return icons;
    }

    public QuestionnaireType questionnaireType() {
        return QuestionnaireType.fromStrType(questionnaireTypeStr());
    }

    public String questionnaireTypeStr() {
        return stringValueForKey("questionnaire_type", "");
    }

    public ArrayList<IdQuestionAnswer> questionsAndAnswers() {
        // The stored list is read as IdQuestionAnswer objects, with a new empty list as the
        // fallback.
        return genArrayListForKey("question_and_answers", new ArrayList<IdQuestionAnswer>(), IdQuestionAnswer.class);
    }

    public Integer score() {
        return intValueForKey("score", -1);
    }

    public String scoreString() {
        if (questionnaireType() == QuestionnaireType.RECOVERY_CAPITAL_PLAN) {
            // Plan questionnaires return a check mark character instead of a number.
            return "\u2713";
        }
        else {
            return String.valueOf(score());
        }
    }

    @Override
    public CharSequence title(Context context) {
        QuestionnaireType type = questionnaireType();
        // When fromStrType returns null, the stored type string is shown in upper case. With no
        // stored key that string is empty.
        return type == null ? questionnaireTypeStr().toUpperCase() : type.title(context);
    }

    public MedicalQuestionnaire(DB db, String cryptKey, int rrId) {
        super(db, cryptKey, ModelType.MEDICAL_QUESTIONNAIRE, rrId, true);
    }

    public MedicalQuestionnaire(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    /**
     * One question's id, text and answer strings, as read by questionsAndAnswers.
     */
    public static class IdQuestionAnswer {
        public String id;
        public String question;
        public ArrayList<String> answer;
    }
}
