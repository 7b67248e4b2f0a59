/*
 * Binds a LinearLayout-rooted entry layout with two TextViews, input and subject, so callers reach
 * them without repeated findViewById calls. A binding is created either through inflate, which
 * always delegates to bind, or directly through bind for a view that is already inflated. bind
 * resolves input first and then subject.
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

public final class QuestionAnswerEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView subject;

  private QuestionAnswerEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView input,
      @NonNull TextView subject) {
    this.rootView = rootView;
    this.input = input;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated entry root rather than parent, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.question_answer_entry, parent, false);
    // Attaching after inflation keeps the layout params that were derived from parent;
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id the exception reports: if both input and subject are
    // absent, only input is named.
    missingId: {
      id = R.id.input;
      TextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // Both TextViews are known to be non-null here, matching the @NonNull fields.
      return new QuestionAnswerEntryBinding((LinearLayout) rootView, input, subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
