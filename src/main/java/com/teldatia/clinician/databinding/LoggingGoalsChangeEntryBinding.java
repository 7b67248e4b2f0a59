/*
 * Binds the logging_goals_change_entry layout: a LinearLayout root with an avatar image, user and
 * time text views, and four text views for weekday and weekend main meals and snacks. Both inflate
 * methods end in bind, which finds each child by id in a fixed order. The root itself also serves
 * as historyListHeader. bind either returns a full binding or throws, naming the first id that was
 * not found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class LoggingGoalsChangeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * The same object as the root and getRoot(), because bind casts the root instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout historyListHeader;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final TextView textWhen;

  @NonNull
  public final TextView weekdayMainMeals;

  @NonNull
  public final TextView weekdaySnacks;

  @NonNull
  public final TextView weekendMainMeals;

  @NonNull
  public final TextView weekendSnacks;

  private LoggingGoalsChangeEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout historyListHeader, @NonNull TextView textUser,
      @NonNull TextView textWhen, @NonNull TextView weekdayMainMeals,
      @NonNull TextView weekdaySnacks, @NonNull TextView weekendMainMeals,
      @NonNull TextView weekendSnacks) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.historyListHeader = historyListHeader;
    this.textUser = textUser;
    this.textWhen = textWhen;
    this.weekdayMainMeals = weekdayMainMeals;
    this.weekdaySnacks = weekdaySnacks;
    this.weekendMainMeals = weekendMainMeals;
    this.weekendSnacks = weekendSnacks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggingGoalsChangeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggingGoalsChangeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the entry's root as the result rather than the parent; attaching is done below.
    View root = inflater.inflate(R.layout.logging_goals_change_entry, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggingGoalsChangeEntryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message below.
    int id;
    missingId: {
      // The first check; lookups stop at the first null, so with textWhen and weekendSnacks both
      // missing the error names textWhen.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Runs after the avatar lookup, so a root that is not a LinearLayout and has no avatar
      // reports the avatar id, not a ClassCastException.
      LinearLayout historyListHeader = (LinearLayout) rootView;

      id = R.id.textUser;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.textWhen;
      TextView textWhen = ViewBindings.findChildViewById(rootView, id);
      if (textWhen == null) {
        break missingId;
      }

      id = R.id.weekdayMainMeals;
      TextView weekdayMainMeals = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMeals == null) {
        break missingId;
      }

      id = R.id.weekdaySnacks;
      TextView weekdaySnacks = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnacks == null) {
        break missingId;
      }

      id = R.id.weekendMainMeals;
      TextView weekendMainMeals = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMeals == null) {
        break missingId;
      }

      id = R.id.weekendSnacks;
      TextView weekendSnacks = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnacks == null) {
        break missingId;
      }

      // The root is cast again for rootView; it passed the same cast above, so this cannot fail.
      return new LoggingGoalsChangeEntryBinding((LinearLayout) rootView, avatar, historyListHeader,
          textUser, textWhen, weekdayMainMeals, weekdaySnacks, weekendMainMeals, weekendSnacks);
    }
    // Turns the last id tried into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
