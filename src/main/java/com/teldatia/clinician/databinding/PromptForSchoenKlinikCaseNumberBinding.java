/*
 * Binds a LinearLayout-rooted prompt layout to typed references for a message TextView and two
 * MaterialEditText fields, caseNumberTextEdit and patientEmrIdTextEdit. Both inflate overloads end
 * in bind, and an already inflated view can go straight to bind. bind looks up each child by id in
 * a fixed order and either builds the binding or throws. The fields are final and set once, so a
 * binding keeps referring to the views it was created with.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PromptForSchoenKlinikCaseNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText caseNumberTextEdit;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialEditText patientEmrIdTextEdit;

  private PromptForSchoenKlinikCaseNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText caseNumberTextEdit, @NonNull TextView message,
      @NonNull MaterialEditText patientEmrIdTextEdit) {
    this.rootView = rootView;
    this.caseNumberTextEdit = caseNumberTextEdit;
    this.message = message;
    this.patientEmrIdTextEdit = patientEmrIdTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForSchoenKlinikCaseNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForSchoenKlinikCaseNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it. attachToRoot is false so that
    // inflate returns the new root instead of parent, which bind needs, and attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.prompt_for_schoen_klinik_case_number, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForSchoenKlinikCaseNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.caseNumberTextEdit;
      MaterialEditText caseNumberTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (caseNumberTextEdit == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.patientEmrIdTextEdit;
      MaterialEditText patientEmrIdTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (patientEmrIdTextEdit == null) {
        break missingId;
      }

      return new PromptForSchoenKlinikCaseNumberBinding((LinearLayout) rootView, caseNumberTextEdit,
          message, patientEmrIdTextEdit);
    }
    // Reached only through a break, so id holds the first absent view. For example, if
    // caseNumberTextEdit is found but message is not, the exception names R.id.message and
    // patientEmrIdTextEdit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
