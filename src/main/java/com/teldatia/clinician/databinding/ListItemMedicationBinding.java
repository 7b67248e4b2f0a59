/*
 * Holds direct references to a medication list row: a root LinearLayout with TextViews for the
 * dosage, the medication name and the next reminder. inflate creates the view and passes it to
 * bind, which resolves each child by id. The binding is built only when all three views are
 * present. Otherwise bind throws NullPointerException with the resource name of the first id not
 * found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ListItemMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dosage;

  @NonNull
  public final TextView medicationName;

  @NonNull
  public final TextView nextReminder;

  private ListItemMedicationBinding(@NonNull LinearLayout rootView, @NonNull TextView dosage,
      @NonNull TextView medicationName, @NonNull TextView nextReminder) {
    this.rootView = rootView;
    this.dosage = dosage;
    this.medicationName = medicationName;
    this.nextReminder = nextReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation, and attachment happens afterwards
    // through addView, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMedicationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order dosage, medication_name, next_reminder. The first null stops
    // the search, and id keeps the value that failed.
    missingId: {
      id = R.id.dosage;
      TextView dosage = ViewBindings.findChildViewById(rootView, id);
      if (dosage == null) {
        break missingId;
      }

      id = R.id.medication_name;
      TextView medicationName = ViewBindings.findChildViewById(rootView, id);
      if (medicationName == null) {
        break missingId;
      }

      id = R.id.next_reminder;
      TextView nextReminder = ViewBindings.findChildViewById(rootView, id);
      if (nextReminder == null) {
        break missingId;
      }

      // All three views were found at this point, and the root is cast to LinearLayout.
      return new ListItemMedicationBinding((LinearLayout) rootView, dosage, medicationName,
          nextReminder);
    }
    // The failing id's resource name is included so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
