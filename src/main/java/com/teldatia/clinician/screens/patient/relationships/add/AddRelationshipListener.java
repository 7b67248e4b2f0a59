/*
 * Callbacks the host implements to receive a relationship that was added, edited (old and new), or
 * deleted.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import com.teldatia.clinician.jsonmapped.relationships.Relationship;

public interface AddRelationshipListener {

    void addNewRelationship(Relationship relationship);

    void editRelationship(Relationship oldRelationship, Relationship newRelationship);

    void deleteRelationship(Relationship relationship);
}
