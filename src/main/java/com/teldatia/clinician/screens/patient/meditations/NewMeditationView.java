/*
 * Declares verifyView, a single boolean check that each implementing view must answer.
 */
package com.teldatia.clinician.screens.patient.meditations;

public interface NewMeditationView {

    public boolean verifyView();

}
