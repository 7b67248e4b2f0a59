/*
 * Binds the views of activity_npi_confirm to typed fields: an auto-complete text field, a details
 * text view, two buttons and an included throbber layout kept as its own binding. Both inflate
 * methods inflate the layout and hand the root to bind. bind resolves all five children by id
 * before the private constructor runs, so every field of a returned instance is non-null. The
 * first missing child aborts with a NullPointerException naming its id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNpiConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button notCorrectButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityNpiConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView detailsTextView,
      @NonNull Button nextButton, @NonNull Button notCorrectButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.detailsTextView = detailsTextView;
    this.nextButton = nextButton;
    this.notCorrectButton = notCorrectButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNpiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attachment happens on the next line, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_npi_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpiConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notCorrectButton;
      Button notCorrectButton = ViewBindings.findChildViewById(rootView, id);
      if (notCorrectButton == null) {
        break missingId;
      }

      // Fetched as a generic View because only its binding wrapper is stored. The wrapper is built
      // right after the null check.
      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

      // Runs only after all five ids were found. The cast assumes a RelativeLayout root, and any
      // other root type throws ClassCastException here.
      return new ActivityNpiConfirmBinding((RelativeLayout) rootView, autotext, detailsTextView,
          nextButton, notCorrectButton, binding_throbber_layout);
    }
    // id holds the value set just before the break. For example, it is R.id.nextButton if autotext
    // and detailsTextView were found but nextButton was not. getResourceName turns that int into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
