/*
 * Hosts the exposure list and opens the add, edit and history dialogs as
 * ExposuresParentDialogFragment. Each dialog gets its type as an int and, for edit and history,
 * the chosen exposure. When the activity is started with show_practice set, dismissing any dialog
 * except an add dialog closes the activity.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class AnxietyExposuresActivity extends RRNoDrawActivity
    implements ExposuresEventListener, DialogInterface.OnDismissListener {
  /**
   * Set to true by addSituation and cleared at the next dismissal.
   */
  private boolean mIsAdd = false;

  /**
   * Defaults to false when the starting intent has no show_practice extra.
   */
  @InjectExtra(value = "show_practice", optional = true)
  private Boolean showPractice = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragment_with_nav_and_toolbar);
    setupClinicianNoDrawerActivity(getString(R.string.anxiety_exposures));
    showListFragment();
  }

  private void showDialogFragment(
      ExposuresDialogType dialogType,
      String fragmentTag,
      AnxietyExposure anxietyExposure
  ) {
    Bundle bundle = new Bundle();
    // The parent fragment turns this int back into a type through ExposuresDialogType.fromInt.
    bundle.putInt("dialog_type", dialogType.getInt());
    if (anxietyExposure != null) {
      bundle.putParcelable(ExposuresParentDialogFragment.ANXIETY_EXPOSURE_ARG, anxietyExposure);
    }

    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

    ExposuresParentDialogFragment fragment = new ExposuresParentDialogFragment();
    fragment.setArguments(bundle);
    fragment.show(fragmentTransaction, fragmentTag);
  }

  private void showListFragment() {
    MyExposuresListFragment fragment = new MyExposuresListFragment();

    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commit();
  }

  @Override
  public void addSituation() {
    mIsAdd = true;
    showDialogFragment(ExposuresDialogType.ADD_OR_EDIT, "add", null);
  }

  @Override
  public void edit(AnxietyExposure exposure) {
    showDialogFragment(ExposuresDialogType.ADD_OR_EDIT, "edit", exposure);
  }

  @Override
  public void history(AnxietyExposure anxietyExposure) {
    showDialogFragment(ExposuresDialogType.HISTORY, "history", anxietyExposure);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Example: started with show_practice true, closing an edit dialog finishes the activity,
    // while closing an add dialog only clears the flag. Edit and history never set mIsAdd, so it
    // is false for them.
    if (showPractice && !mIsAdd) {
      finish();
    }
    mIsAdd = false;
  }
}
