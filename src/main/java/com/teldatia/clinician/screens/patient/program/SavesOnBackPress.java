/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.teldatia.clinician.screens.patient.program;

public interface SavesOnBackPress {
}
