/*
 * Gives typed access to fragment_patient_expectation_detail: choose, edit and unset Buttons and a
 * template TextView under a LinearLayout root. inflate creates the tree, optionally attaches it to
 * parent, and passes the root to bind. bind resolves the four children in the order choose_button,
 * edit_button, template_text, unset_button. It returns a filled instance only when all are found
 * and otherwise throws NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentPatientExpectationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final Button unsetButton;

  private FragmentPatientExpectationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button chooseButton, @NonNull Button editButton, @NonNull TextView templateText,
      @NonNull Button unsetButton) {
    this.rootView = rootView;
    this.chooseButton = chooseButton;
    this.editButton = editButton;
    this.templateText = templateText;
    this.unsetButton = unsetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientExpectationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientExpectationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the inflater returns the layout root and not
    // parent; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_patient_expectation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientExpectationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if edit_button and unset_button are both absent, chooseButton is found and the
    // edit_button lookup returns null, so the message names edit_button and unset_button is never
    // looked up.
    missingId: {
      id = R.id.choose_button;
      Button chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.template_text;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.unset_button;
      Button unsetButton = ViewBindings.findChildViewById(rootView, id);
      if (unsetButton == null) {
        break missingId;
      }

      return new FragmentPatientExpectationDetailBinding((LinearLayout) rootView, chooseButton,
          editButton, templateText, unsetButton);
    }
    // Resources.getResourceName throws Resources.NotFoundException for an id unknown to these
    // resources instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
