/*
 * Callbacks that the enjoyable-activity fragments use to ask their host to plan, suggest, edit or
 * redisplay activities. EnjoyablePlannerActivity implements them.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;

import java.util.ArrayList;

public interface EnjoyableEventListener {
    void planNewActivity();
    void suggestActivities();
    /**
     * When useReviewList is true, the list fragment is asked to open on its reviewed section.
     */
    void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> EnjoyableActivities, boolean useReviewList);
    void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity);
}
