/*
 * Binds the self-harm detail layout, a LinearLayout root containing one EditText. The inflate
 * overloads inflate R.layout.section_self_harm_detail and call bind, which finds the text field by
 * ID and throws if it is absent, so the binding exists only with both views in place.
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

public final class SectionSelfHarmDetailBinding implements ViewBinding {
  /**
   * The same object as selfHarmDetailSection; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selfHarmDetailSection;

  @NonNull
  public final EditText selfHarmHow;

  private SectionSelfHarmDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selfHarmDetailSection, @NonNull EditText selfHarmHow) {
    this.rootView = rootView;
    this.selfHarmDetailSection = selfHarmDetailSection;
    this.selfHarmHow = selfHarmHow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSelfHarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSelfHarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.section_self_harm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSelfHarmDetailBinding bind(@NonNull View rootView) {
    // The root itself is the section, because findChildViewById looks only beneath it; a
    // non-LinearLayout root throws ClassCastException.
    LinearLayout selfHarmDetailSection = (LinearLayout) rootView;

    int id = R.id.selfHarmHow;
    EditText selfHarmHow = ViewBindings.findChildViewById(rootView, id);
    // With a single required child, the error is raised in place instead of through a labelled
    // break.
    if (selfHarmHow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SectionSelfHarmDetailBinding((LinearLayout) rootView, selfHarmDetailSection,
        selfHarmHow);
  }
}
