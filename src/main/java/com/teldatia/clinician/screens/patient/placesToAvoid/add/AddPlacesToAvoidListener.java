/*
 * Callbacks the place dialog makes on its host to add a new place, replace an edited one, or
 * delete one.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid.add;

import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;

public interface AddPlacesToAvoidListener {
    void addNewPlace(PlaceToAvoid placeToAvoid);

    void editPlace(PlaceToAvoid oldPlaceToAvoid, PlaceToAvoid newPlaceToAvoid);

    void deletePlace(PlaceToAvoid placeToAvoid);
}
