/*
 * Callbacks a host activity implements to handle questionnaire-type actions.
 * QuestionnaireTypeActionFragment calls requestOnce, showRepeatRequestOptions and showSurveyDemo,
 * passing its type.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

public interface RequestEventListener {

    void onTypeSelected(QuestionnaireType type);
    void requestOnce(QuestionnaireType type);
    void showRepeatRequestOptions(QuestionnaireType type);
    void showSurveyDemo(QuestionnaireType type);
    void requestRepeated(QuestionnaireType type, Integer daysBetweenRequests, Integer daysToRepeat);

}
