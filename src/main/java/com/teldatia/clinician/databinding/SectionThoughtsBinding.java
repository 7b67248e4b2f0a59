/*
 * Binds the thoughts-section layout, a LinearLayout root with one EditText, to final fields. The
 * inflate overloads inflate R.layout.section_thoughts and call bind. bind requires the text field
 * by ID and throws if it is missing, so a returned binding always has both views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionThoughtsBinding implements ViewBinding {
  /**
   * Same object as thoughtsSection; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText thoughts;

  @NonNull
  public final LinearLayout thoughtsSection;

  private SectionThoughtsBinding(@NonNull LinearLayout rootView, @NonNull EditText thoughts,
      @NonNull LinearLayout thoughtsSection) {
    this.rootView = rootView;
    this.thoughts = thoughts;
    this.thoughtsSection = thoughtsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionThoughtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionThoughtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.section_thoughts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionThoughtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thoughts;
      EditText thoughts = ViewBindings.findChildViewById(rootView, id);
      if (thoughts == null) {
        break missingId;
      }

      // The root serves as the section view because findChildViewById searches only its
      // descendants; a non-LinearLayout root throws ClassCastException here.
      LinearLayout thoughtsSection = (LinearLayout) rootView;

      return new SectionThoughtsBinding((LinearLayout) rootView, thoughts, thoughtsSection);
    }
    // Reached only when thoughts was not found; the resource name identifies it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
