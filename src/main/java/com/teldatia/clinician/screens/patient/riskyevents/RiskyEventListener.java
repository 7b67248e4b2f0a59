/*
 * Callbacks that the risky event screens use to ask their host to add or edit an event and to hand
 * back a refreshed event list.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;

import java.util.ArrayList;

public interface RiskyEventListener {
    void addUpcomingRiskyActivity();
    void addUpcomingRiskySituation();
    void editEvent(RiskyEventsResponse.RiskyEvent riskyEvent);
    void updateRiskyEvents(ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents, boolean showCompletedList);
}
