/*
 * Callbacks that the relationship list fragment sends to its host activity to add, edit or reorder
 * relationships.
 */
package com.teldatia.clinician.screens.patient.relationships;

import com.teldatia.clinician.jsonmapped.relationships.Relationship;

import java.util.ArrayList;

public interface RelationshipsEventListener
{
    void addNewRelationship();
    void saveRelationshipsOrder(ArrayList<Relationship> relationshipsList);
    void editRelationship(Relationship oldRelationship);
}
