/*
 * Binds a layout of three radio buttons, word1 to word3, that is inflated straight into a caller's
 * container and has no root of its own. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that container. bind throws a NullPointerException naming the
 * first of the three ids it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PreferredPatientWordSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton word1;

  @NonNull
  public final RadioButton word2;

  @NonNull
  public final RadioButton word3;

  private PreferredPatientWordSelectorBinding(@NonNull View rootView, @NonNull RadioButton word1,
      @NonNull RadioButton word2, @NonNull RadioButton word3) {
    this.rootView = rootView;
    this.word1 = word1;
    this.word2 = word2;
    this.word3 = word3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferredPatientWordSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no inflate without a parent here; a null parent fails at once with the message
    // parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind below
    // searches parent rather than the inflated result.
    inflater.inflate(R.layout.preferred_patient_word_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static PreferredPatientWordSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.word1;
      RadioButton word1 = ViewBindings.findChildViewById(rootView, id);
      if (word1 == null) {
        break missingId;
      }

      id = R.id.word2;
      RadioButton word2 = ViewBindings.findChildViewById(rootView, id);
      if (word2 == null) {
        break missingId;
      }

      id = R.id.word3;
      RadioButton word3 = ViewBindings.findChildViewById(rootView, id);
      if (word3 == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any view type can serve as the root.
      return new PreferredPatientWordSelectorBinding(rootView, word1, word2, word3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
