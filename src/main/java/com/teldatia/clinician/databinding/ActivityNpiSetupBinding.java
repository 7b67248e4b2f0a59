/*
 * Binds activity_npi_setup: an NPI entry field, a top text view, four buttons and an included
 * throbber layout kept as its own binding. The inflate methods inflate the layout and hand the
 * root to bind. bind checks seven ids in turn and calls the private constructor only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityNpiSetupBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to RelativeLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button askLaterButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button noNPIButton;

  /**
   * MaterialEditText comes from an external library and is bound here like any other widget, with
   * no setup applied.
   */
  @NonNull
  public final MaterialEditText npiEdit;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView topPara;

  /**
   * Four parameters are Buttons, so their order must line up with the call in bind. A swap would
   * compile but attach the wrong button to a field.
   */
  private ActivityNpiSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button askLaterButton, @NonNull Button doneButton, @NonNull Button noNPIButton,
      @NonNull MaterialEditText npiEdit, @NonNull Button searchButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView topPara) {
    this.rootView = rootView;
    this.askLaterButton = askLaterButton;
    this.doneButton = doneButton;
    this.noNPIButton = noNPIButton;
    this.npiEdit = npiEdit;
    this.searchButton = searchButton;
    this.throbberLayout = throbberLayout;
    this.topPara = topPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNpiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is done manually below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_npi_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpiSetupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.askLaterButton;
      Button askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.noNPIButton;
      Button noNPIButton = ViewBindings.findChildViewById(rootView, id);
      if (noNPIButton == null) {
        break missingId;
      }

      id = R.id.npiEdit;
      MaterialEditText npiEdit = ViewBindings.findChildViewById(rootView, id);
      if (npiEdit == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Built before topPara is checked. If topPara is then missing, this throbber binding is
      // dropped and the error names topPara.
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      return new ActivityNpiSetupBinding((RelativeLayout) rootView, askLaterButton, doneButton,
          noNPIButton, npiEdit, searchButton, binding_throbber_layout, topPara);
    }
    // id keeps the last value assigned before the break. For example, a layout lacking only
    // noNPIButton yields a message with the resource name of R.id.noNPIButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
