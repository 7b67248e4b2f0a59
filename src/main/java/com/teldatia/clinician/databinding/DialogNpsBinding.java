/*
 * Holds typed references to the views of the NPS dialog: a done button, a segmented choice group,
 * two question texts, a reason field, and the throbber and toolbar includes, each wrapped in its
 * own binding. Callers get an instance from inflate, which inflates the layout and may add it to a
 * parent, or from bind on an existing root. bind checks each required child in declaration order
 * and throws on the first one it cannot find, so a caller never sees a partly filled binding. The
 * root must be a RelativeLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DialogNpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final SegmentedGroup likelyValue;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView reasonQuestion;

  @NonNull
  public final MaterialEditText reasonResponse;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogNpsBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull SegmentedGroup likelyValue, @NonNull TextView question,
      @NonNull TextView reasonQuestion, @NonNull MaterialEditText reasonResponse,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.likelyValue = likelyValue;
    this.question = question;
    this.reasonQuestion = reasonQuestion;
    this.reasonResponse = reasonResponse;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; the view is added by hand only when requested, so a
    // null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.likely_value;
      SegmentedGroup likelyValue = ViewBindings.findChildViewById(rootView, id);
      if (likelyValue == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.reason_question;
      TextView reasonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (reasonQuestion == null) {
        break missingId;
      }

      id = R.id.reason_response;
      MaterialEditText reasonResponse = ViewBindings.findChildViewById(rootView, id);
      if (reasonResponse == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included throbber root is turned into a ThrobberBinding so callers reach its children
      // through that binding.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is likewise wrapped in a ToolbarBinding instead of being exposed as a
      // raw View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all seven lookups returned non-null; a root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new DialogNpsBinding((RelativeLayout) rootView, doneButton, likelyValue, question,
          reasonQuestion, reasonResponse, binding_throbberLayout, binding_toolbarLayout);
    }
    // Converts the failing numeric id into its resource name for the exception text. For example,
    // a layout lacking the reason field reports the reason_response id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
