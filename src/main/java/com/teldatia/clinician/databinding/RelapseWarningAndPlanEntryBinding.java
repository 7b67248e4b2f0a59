/*
 * Gives typed access to the two text labels of the relapse warning and plan entry layout, whose
 * root is a LinearLayout. inflate creates the layout and hands it to bind. bind finds both labels
 * by ID and throws, naming the absent one, if either is missing; only then is an instance built.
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

/**
 * A view binding class for the layout file relapse_warning_and_plan_entry.xml.
 */
public final class RelapseWarningAndPlanEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  /**
   * Private, so an instance exists only after bind has found both labels.
   */
  private RelapseWarningAndPlanEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryTextLabel, @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelapseWarningAndPlanEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelapseWarningAndPlanEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned and parent only supplies
    // layout parameters. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.relapse_warning_and_plan_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelapseWarningAndPlanEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // primaryTextLabel is checked first, so if both labels are absent the error names
      // primaryTextLabel.
      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new RelapseWarningAndPlanEntryBinding((LinearLayout) rootView, primaryTextLabel,
          secondaryTextLabel);
    }
    // Converts the ID of the missing label into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
