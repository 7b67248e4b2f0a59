/*
 * Names the relationship dialog's three child screens. Their ids are ordinals, so reordering the
 * constants changes them, and fromInt throws on an out-of-range id.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import com.teldatia.clinician.util.dialog.DialogType;

public enum AddRelationshipDialogType implements DialogType {
    ADD_PERSON_OR_ANIMAL,
    CHOOSE_RELATIONSHIP_TYPE,
    BEACON_INFO;

    @Override
    public int getInt() {
        return ordinal();
    }

    public static AddRelationshipDialogType fromInt(int id) {
        return AddRelationshipDialogType.values()[id];
    }
}
