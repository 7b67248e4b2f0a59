/*
 * Binds a feeling entry row: a LinearLayout root holding a check box, a text view and an image
 * view, exposed as final fields. inflate creates the view tree and hands it to bind, which
 * searches for the three children in order and builds the binding only when all are found. The
 * first missing id becomes the subject of a NullPointerException, so a binding never carries a
 * null view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DbtDiaryCardFeelingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView feelingNameTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Private so only bind, after its null checks, can create instances.
   */
  private DbtDiaryCardFeelingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView feelingNameTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.feelingNameTextView = feelingNameTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardFeelingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardFeelingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dbt_diary_card_feeling_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardFeelingEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup so that breaking out leaves the failing id behind; if checkBox
    // and feelingNameTextView exist but imageView does not, the thrown message names imageView.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.feelingNameTextView;
      TextView feelingNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelingNameTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new DbtDiaryCardFeelingEntryBinding((LinearLayout) rootView, checkBox,
          feelingNameTextView, imageView);
    }
    // The resource name, rather than the integer id, goes into the message so the missing view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
