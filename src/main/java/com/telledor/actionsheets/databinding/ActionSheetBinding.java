/*
 * Builds a typed holder of the views in the action_sheet layout. inflate turns the layout into a
 * view tree, optionally adds it to a parent, and hands the root to bind, which looks up seven
 * child views by resource ID. Either the binding is created with every view present, or bind
 * throws naming the first ID that was not found, so users of a binding can read its fields without
 * null checks. getRoot returns the root that was passed to bind.
 */
package com.telledor.actionsheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telledor.actionsheets.R;

public final class ActionSheetBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the view that bind was given, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final LinearLayoutCompat lineCancel;

  @NonNull
  public final LinearLayoutCompat lineContent;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @NonNull
  public final RecyclerView myRecyclerview;

  @NonNull
  public final AppCompatTextView tvCancelAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActionSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lineBottom, @NonNull LinearLayoutCompat lineCancel,
      @NonNull LinearLayoutCompat lineContent, @NonNull LinearLayoutCompat lineTitle,
      @NonNull RecyclerView myRecyclerview, @NonNull AppCompatTextView tvCancelAction,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineCancel = lineCancel;
    this.lineContent = lineContent;
    this.lineTitle = lineTitle;
    this.myRecyclerview = myRecyclerview;
    this.tvCancelAction = tvCancelAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so the parent only supplies layout parameters;
   * when attachToParent is true the view is added afterwards with addView, before bind runs.
   */
  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after any break out of the labelled block, it still
    // holds the ID that was not found; lookups run in declaration order, so the first missing view
    // is the one reported.
    int id;
    missingId: {
      id = R.id.line_bottom;
      LinearLayoutCompat lineBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_cancel;
      LinearLayoutCompat lineCancel = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineCancel == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayoutCompat lineContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.myRecyclerview;
      RecyclerView myRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (myRecyclerview == null) {
        break missingId;
      }

      id = R.id.tvCancelAction;
      AppCompatTextView tvCancelAction = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancelAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayoutCompat.
      return new ActionSheetBinding((LinearLayoutCompat) rootView, lineBottom, lineCancel,
          lineContent, lineTitle, myRecyclerview, tvCancelAction, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
