package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;

import com.teldatia.clinician.R;

/**
 * The medical questionnaires a clinician can request, with the type string the server uses and
 * the texts and survey definition shown for each.
 *
 * Screens pass a type between them by its ordinal, so new constants go at the end.
 */
public enum QuestionnaireType {
    /**
     * The first string is the server's type and also names the asset file, so changing it needs a
     * matching asset file.
     */
    PHQ9("phq9", R.string.questionnaire_phq9_title, R.string.questionnaire_phq9_desc, R.string.questionnaire_phq9_info),
    GAD7("gad7", R.string.questionnaire_gad7_title, R.string.questionnaire_gad7_desc, R.string.questionnaire_gad7_info),
    POST_PROGRAM("post_program", R.string.questionnaire_post_program_title, R.string.questionnaire_post_program_desc, R.string.questionnaire_post_program_info),
    RECOVERY_CAPITAL_SCALE("recovery_capital_scale", R.string.questionnaire_recovery_capital_scale_title, R.string.questionnaire_recovery_capital_scale_desc, R.string.questionnaire_recovery_capital_scale_info),
    RECOVERY_CAPITAL_PLAN("recovery_capital_plan", R.string.questionnaire_recovery_capital_plan_title, R.string.questionnaire_recovery_capital_plan_desc, R.string.questionnaire_recovery_capital_plan_info),
    CRAFFT_SCREENER("crafft_screener", R.string.questionnaire_crafft_screener_title, R.string.questionnaire_crafft_screener_desc, R.string.questionnaire_crafft_screener_info),
    AUDIT_SELF_REPORT("audit_self_report", R.string.questionnaire_audit_self_report_title, R.string.questionnaire_audit_self_report_desc, R.string.questionnaire_audit_self_report_info);

    private final String mStrType;
    private final int mTitleRes;
    private final int mDescRes;
    private final int mInfoRes;

    QuestionnaireType(String strType, int titleRes, int descRes, int infoRes) {
        mStrType = strType;
        mTitleRes = titleRes;
        mDescRes = descRes;
        mInfoRes = infoRes;
    }

    /**
     * The type as the server names it in "questionnaire_type".
     */
    public String strType() {
        return mStrType;
    }

    public String title(Context context) {
        return context.getString(mTitleRes);
    }

    public String desc(Context context) {
        return context.getString(mDescRes);
    }

    public String info(Context context) {
        return context.getString(mInfoRes);
    }

    /**
     * The survey definition under assets/medicalQuestionnaireDefs/.
     */
    public String assetsFilename() {
        // For example, PHQ9 gives "phq9.json".
        return mStrType + ".json";
    }

    /**
     * Null for a type string this app version does not know.
     */
    public static QuestionnaireType fromStrType(String strType) {
        // A null strType returns null, because equals on a non-null field is false for null. Two
        // constants with the same string would always resolve to the first.
        for (QuestionnaireType type : values()) {
            if (type.mStrType.equals(strType)) {
                return type;
            }
        }
        return null;
    }
}
