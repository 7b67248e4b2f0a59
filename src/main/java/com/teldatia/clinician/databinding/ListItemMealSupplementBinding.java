/*
 * Holds direct references to a meal-supplement row: a root LinearLayout with three TextViews for
 * the completion text, the name and time, and a percentage. inflate creates the view and hands it
 * to bind, which finds the three children by id in a fixed order. bind returns the binding only
 * when all three are found, and otherwise it throws NullPointerException naming the first missing
 * id.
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

public final class ListItemMealSupplementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isCompletedText;

  @NonNull
  public final TextView nameTime;

  @NonNull
  public final TextView percentage;

  private ListItemMealSupplementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isCompletedText, @NonNull TextView nameTime, @NonNull TextView percentage) {
    this.rootView = rootView;
    this.isCompletedText = isCompletedText;
    this.nameTime = nameTime;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMealSupplementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMealSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // attaching manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_meal_supplement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMealSupplementBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order is_completed_text, name_time, percentage. A missing view breaks
    // out with its id kept for the error.
    missingId: {
      id = R.id.is_completed_text;
      TextView isCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (isCompletedText == null) {
        break missingId;
      }

      id = R.id.name_time;
      TextView nameTime = ViewBindings.findChildViewById(rootView, id);
      if (nameTime == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed, and the root must be a
      // LinearLayout for the cast to hold.
      return new ListItemMealSupplementBinding((LinearLayout) rootView, isCompletedText, nameTime,
          percentage);
    }
    // The resource name of the missing id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
