/*
 * Binds the prompt_for_exchange_type layout, whose LinearLayout root holds a single
 * MaterialEditText, to a typed field. inflate builds the tree and hands the root to bind. bind
 * finds exchangeEdit by ID, casts the root and returns the binding, or throws with that ID's
 * resource name if the view is missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PromptForExchangeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText exchangeEdit;

  private PromptForExchangeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText exchangeEdit) {
    this.rootView = rootView;
    this.exchangeEdit = exchangeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForExchangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForExchangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is this layout's root. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.prompt_for_exchange_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForExchangeTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.exchangeEdit;
      MaterialEditText exchangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (exchangeEdit == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root is of any other type.
      return new PromptForExchangeTypeBinding((LinearLayout) rootView, exchangeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
