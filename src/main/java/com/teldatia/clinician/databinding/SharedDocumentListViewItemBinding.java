/*
 * Gathers the five TextViews of the shared_document_list_view_item layout, whose root is a
 * LinearLayout, into one object so each label can be set by field. inflate builds the layout and
 * passes its root to bind, and bind can also wrap a root inflated elsewhere. bind either finds
 * every label or throws with the resource name of the first one it could not find.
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

public final class SharedDocumentListViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView fileNameLabel;

  @NonNull
  public final TextView fileSizeLabel;

  @NonNull
  public final TextView sharedWithLabel;

  private SharedDocumentListViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLabel, @NonNull TextView descriptionLabel,
      @NonNull TextView fileNameLabel, @NonNull TextView fileSizeLabel,
      @NonNull TextView sharedWithLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.descriptionLabel = descriptionLabel;
    this.fileNameLabel = fileNameLabel;
    this.fileSizeLabel = fileSizeLabel;
    this.sharedWithLabel = sharedWithLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDocumentListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached, with no container from which to build layout params
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedDocumentListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that bind gets the row's root rather than the parent, and a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.shared_document_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedDocumentListViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dateLabel;
      // The lookup is typed by its variable, so a view with this id that is not a TextView throws
      // ClassCastException instead of breaking out.
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.fileNameLabel;
      TextView fileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLabel == null) {
        break missingId;
      }

      id = R.id.fileSizeLabel;
      TextView fileSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeLabel == null) {
        break missingId;
      }

      id = R.id.sharedWithLabel;
      TextView sharedWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithLabel == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, and any other type throws
      // ClassCastException.
      return new SharedDocumentListViewItemBinding((LinearLayout) rootView, dateLabel,
          descriptionLabel, fileNameLabel, fileSizeLabel, sharedWithLabel);
    }
    // id still holds the lookup that failed. For example, a missing fileSizeLabel skips only the
    // sharedWithLabel lookup, and the message names fileSizeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
