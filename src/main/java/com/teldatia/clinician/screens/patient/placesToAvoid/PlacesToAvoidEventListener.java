/*
 * Events the places list raises for its host: open the add dialog, open the edit dialog for a
 * place, and save a new order of the whole list.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;

import java.util.ArrayList;

public interface PlacesToAvoidEventListener {
    void addPlace();
    void editPlace(PlaceToAvoid place);
    void savePlacesOrder(ArrayList<PlaceToAvoid> places);
}
