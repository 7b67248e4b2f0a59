/*
 * Holds the form values collected by MeditationConfigurationView.getConfigData; a field is null or
 * empty when its option is off.
 */
package com.teldatia.clinician.screens.patient.meditations;

import java.util.List;

public class MeditationConfigurationData {
    public boolean isOnASchedule;
    public List<Boolean> scheduledDays;
    public String timeOfDay;
    public String overlayMessage;
    public Integer duration;
    public boolean shouldOverlayBreathingExercise;
}
