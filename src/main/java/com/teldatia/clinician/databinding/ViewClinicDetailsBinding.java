/*
 * Holds typed references to a clinic-details form: a label, six MaterialEditText fields for the
 * name and address parts, and a remove button. inflate adds the form's views into a
 * caller-supplied parent and calls bind on that parent, so getRoot returns the parent rather than
 * a top view of the form's own. bind resolves eight ids in a fixed order and stops at the first
 * one that is missing, throwing with that id's resource name. The holder is built only once all
 * eight views are found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewClinicDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView clinicLabel;

  @NonNull
  public final MaterialEditText editAddress1;

  @NonNull
  public final MaterialEditText editAddress2;

  @NonNull
  public final MaterialEditText editCity;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final MaterialEditText editState;

  @NonNull
  public final MaterialEditText editZip;

  @NonNull
  public final Button removeButton;

  private ViewClinicDetailsBinding(@NonNull View rootView, @NonNull TextView clinicLabel,
      @NonNull MaterialEditText editAddress1, @NonNull MaterialEditText editAddress2,
      @NonNull MaterialEditText editCity, @NonNull MaterialEditText editName,
      @NonNull MaterialEditText editState, @NonNull MaterialEditText editZip,
      @NonNull Button removeButton) {
    this.rootView = rootView;
    this.clinicLabel = clinicLabel;
    this.editAddress1 = editAddress1;
    this.editAddress2 = editAddress2;
    this.editCity = editCity;
    this.editName = editName;
    this.editState = editState;
    this.editZip = editZip;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. If clinicLabel, editAddress1 and
    // editAddress2 are found but editCity is not, id is R.id.editCity on exit, and editName,
    // editState, editZip and removeButton are never looked up.
    missingId: {
      id = R.id.clinicLabel;
      TextView clinicLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicLabel == null) {
        break missingId;
      }

      id = R.id.editAddress1;
      // Each MaterialEditText lookup has the same form as the TextView and Button lookups; the
      // type is taken from the variable the result is assigned to.
      MaterialEditText editAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (editAddress1 == null) {
        break missingId;
      }

      id = R.id.editAddress2;
      MaterialEditText editAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddress2 == null) {
        break missingId;
      }

      id = R.id.editCity;
      MaterialEditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editName;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editState;
      MaterialEditText editState = ViewBindings.findChildViewById(rootView, id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.editZip;
      MaterialEditText editZip = ViewBindings.findChildViewById(rootView, id);
      if (editZip == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is not the lookup order:
      // editName comes after the address and city fields in both.
      return new ViewClinicDetailsBinding(rootView, clinicLabel, editAddress1, editAddress2,
          editCity, editName, editState, editZip, removeButton);
    }
    // getResourceName gives the readable resource name for the failing id; it runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewClinicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The form has no root of its own, so a non-null parent is needed both to receive the views
    // and to serve as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go under parent before bind runs, which is what lets bind(parent) find them by id.
    inflater.inflate(R.layout.view_clinic_details, parent);
    return bind(parent);
  }
}
