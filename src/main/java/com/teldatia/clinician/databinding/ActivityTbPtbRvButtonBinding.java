/*
 * Binds the done button and the RecyclerView of activity_tb_ptb_rv_button under its RelativeLayout
 * root. Every inflate path ends in bind, which checks both views before building the binding and
 * throws naming the first one absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for activity_tb_ptb_rv_button (toolbar, patient bar, recycler view, button): the
 * list and the button.
 */
public final class ActivityTbPtbRvButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTbPtbRvButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root carries no container layout params.
   */
  @NonNull
  public static ActivityTbPtbRvButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbPtbRvButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attachment is done manually, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tb_ptb_rv_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbPtbRvButtonBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The button is checked before the list. If both are missing, id stays R.id.done_button and
      // only that name reaches the message.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to RelativeLayout means binding any other root type throws ClassCastException.
      return new ActivityTbPtbRvButtonBinding((RelativeLayout) rootView, doneButton, recyclerView);
    }
    // id holds the last lookup attempted, and getResourceName turns it into a readable name for
    // the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
