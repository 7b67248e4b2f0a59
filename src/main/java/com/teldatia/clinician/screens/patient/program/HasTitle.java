/*
 * Lets a screen supply the title text that is shown for it.
 */
package com.teldatia.clinician.screens.patient.program;

public interface HasTitle {

    String getTitle();

}
