/*
 * Converts dialog types to and from their ordinals, so reordering the constants changes every int
 * already passed.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import com.teldatia.clinician.util.dialog.DialogType;

public enum ExposuresDialogType implements DialogType {
  ADD_OR_EDIT,
  HISTORY;

  public static ExposuresDialogType fromInt(int x) {
    return values()[x];
  }

  @Override
  public int getInt() {
    return this.ordinal();
  }
}
