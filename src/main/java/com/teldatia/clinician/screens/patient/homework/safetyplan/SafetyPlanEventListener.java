package com.teldatia.clinician.screens.patient.homework.safetyplan;

/**
 * Callbacks for actions on plan contacts; SafetyPlanActivity implements them.
 */
public interface SafetyPlanEventListener
{
    void callNumber(String phoneNumber);
    void messageNumber(String phoneNumber);
    void mapAddress(String address);
}
