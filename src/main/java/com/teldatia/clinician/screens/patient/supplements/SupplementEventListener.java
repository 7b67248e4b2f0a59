/*
 * Navigation callbacks a host activity provides to the supplement fragments.
 */
package com.teldatia.clinician.screens.patient.supplements;

public interface SupplementEventListener {
    void showAddSupplement(int mealIdx);
    void popFragment();
}
