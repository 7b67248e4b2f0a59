/*
 * Binds the dbt_name_value_item layout: a LinearLayout root with three TextViews,
 * descriptiveValue, name and value. The inflate overloads create the view tree and hand it to
 * bind, which looks up the three IDs in that order and builds an instance only when all of them
 * are found. Otherwise it throws and names the first absent ID. The fields are final, so the
 * instance keeps the same three views for its whole life.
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

public final class DbtNameValueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptiveValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  /**
   * The constructor is private, so instances exist only after bind has found all three TextViews.
   */
  private DbtNameValueItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptiveValue, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.descriptiveValue = descriptiveValue;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtNameValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtNameValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params. The root is attached separately below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dbt_name_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing ID surfaces from bind here, whether the caller used inflate or called bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static DbtNameValueItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // A break leaves id pointing at the lookup that returned null. For example, if name is absent,
    // id is R.id.name when control reaches the error path.
    missingId: {
      id = R.id.descriptiveValue;
      TextView descriptiveValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptiveValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new DbtNameValueItemBinding((LinearLayout) rootView, descriptiveValue, name, value);
    }
    // Converts the ID into a name such as com.teldatia.clinician:id/value for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
