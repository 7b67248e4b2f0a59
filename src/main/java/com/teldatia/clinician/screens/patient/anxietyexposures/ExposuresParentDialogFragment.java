/*
 * Dialog container for the exposure screens. It reads an optional exposure from its arguments and
 * builds the matching child, add-or-edit or history, for a type given as an int. The stored
 * exposure is copied into the child's arguments.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

public class ExposuresParentDialogFragment extends RRParentDialogFragment<ExposuresDialogType> {
  private AnxietyExposure mAnxietyExposure;

  public static final String ANXIETY_EXPOSURE_ARG = "anxiety_exposure_arg";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      if (getArguments().containsKey(ANXIETY_EXPOSURE_ARG)) {
        // Kept so createChild can copy it into each child's arguments.
        mAnxietyExposure = getArguments().getParcelable(ANXIETY_EXPOSURE_ARG);
      }
    }
  }

  @Override
  protected RRDialogChildFragment createChild(
      ExposuresDialogType dialogType,
      @Nullable Bundle args
  ) {
    // A null args becomes an empty bundle so the exposure can still be attached. A child that
    // receives no exposure opens the form in add mode.
    if (args == null) {
      args = new Bundle();
    }

    RRDialogChildFragment<ExposuresDialogType> fragment = null;

    switch (dialogType) {
      case ADD_OR_EDIT:
        fragment = new AddOrEditExposureFragment();
        break;
      case HISTORY:
        fragment = new HistoryExposureFragment();
        break;
    }

    if (mAnxietyExposure != null) {
      args.putParcelable(ANXIETY_EXPOSURE_ARG, mAnxietyExposure);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected ExposuresDialogType getDialogTypeFor(int i) {
    // Converts the int the activity wrote back into a dialog type.
    return ExposuresDialogType.fromInt(i);
  }
}
