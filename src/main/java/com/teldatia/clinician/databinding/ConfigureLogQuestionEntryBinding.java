/*
 * Binds the configure_log_question_entry layout, exposing its LinearLayout root and three
 * TextViews with ids changeLabel, leftLabel and onLabel. bind searches the root for them in that
 * order and throws at the first one missing, naming its ID. Only when all three are present does
 * it build the wrapper; the inflate overloads load the layout and end in bind.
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
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ConfigureLogQuestionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three label fields are required; a binding never exists with any of them missing.
   */
  @NonNull
  public final TextView changeLabel;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView onLabel;

  private ConfigureLogQuestionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeLabel, @NonNull TextView leftLabel, @NonNull TextView onLabel) {
    this.rootView = rootView;
    this.changeLabel = changeLabel;
    this.leftLabel = leftLabel;
    this.onLabel = onLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureLogQuestionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureLogQuestionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.configure_log_question_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureLogQuestionEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; with
    // changeLabel present but leftLabel absent, the message ends in id/leftLabel.
    missingId: {
      id = R.id.changeLabel;
      TextView changeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.onLabel;
      TextView onLabel = ViewBindings.findChildViewById(rootView, id);
      if (onLabel == null) {
        break missingId;
      }

      // The root is cast, not searched, so it must itself be a LinearLayout or ClassCastException
      // follows.
      return new ConfigureLogQuestionEntryBinding((LinearLayout) rootView, changeLabel, leftLabel,
          onLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
