/*
 * Binds the patient_link_cell_reorder layout: a root LinearLayout with an avatar, a drag handle
 * and a text line. The inflate overloads create the view, optionally attach it, and pass it to
 * bind. bind resolves the three children in order, builds the binding only when all are present,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PatientLinkCellReorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView firstLine;

  private PatientLinkCellReorderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView dragHandle, @NonNull TextView firstLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dragHandle = dragHandle;
    this.firstLine = firstLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientLinkCellReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientLinkCellReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView attaches afterwards when requested;
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.patient_link_cell_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientLinkCellReorderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // id is set only in a failure branch just before break. A layout missing drag_handle, for
      // example, exits with that id, and first_line is never looked up.
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ImageView dragHandle = ViewBindings.findChildViewById(rootView, R.id.drag_handle);
      if (dragHandle == null) {
        id = R.id.drag_handle;
        break missingId;
      }

      TextView firstLine = ViewBindings.findChildViewById(rootView, R.id.first_line);
      if (firstLine == null) {
        id = R.id.first_line;
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new PatientLinkCellReorderBinding((LinearLayout) rootView, avatar, dragHandle,
          firstLine);
    }
    // Reached only by a break. The resource name of the missing id is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
