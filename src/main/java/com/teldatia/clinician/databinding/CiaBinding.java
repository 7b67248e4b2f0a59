/*
 * Binds the cia layout: a LinearLayout root holding top and bottom ViewAnimators, a content
 * ViewFlipper, three instruction LinearLayouts, a question label, a wizard_content RelativeLayout
 * and a nav bar with previous and next buttons. Either inflate overload funnels into bind, which
 * resolves all eleven child views by id and returns a binding only once every one is found. The
 * binding keeps no state beyond these final references into the inflated tree, which callers drive
 * directly.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class CiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomFlipper and topFlipper are typed as ViewAnimator, while contentFlipper is a ViewFlipper,
   * so only contentFlipper exposes ViewFlipper's automatic flipping methods.
   */
  @NonNull
  public final ViewAnimator bottomFlipper;

  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final LinearLayout instructions1;

  @NonNull
  public final LinearLayout instructions2;

  @NonNull
  public final LinearLayout instructions3;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final ViewAnimator topFlipper;

  @NonNull
  public final RelativeLayout wizardContent;

  private CiaBinding(@NonNull LinearLayout rootView, @NonNull ViewAnimator bottomFlipper,
      @NonNull ViewFlipper contentFlipper, @NonNull LinearLayout instructions1,
      @NonNull LinearLayout instructions2, @NonNull LinearLayout instructions3,
      @NonNull LinearLayout navBar, @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull TextView questionLabel, @NonNull ViewAnimator topFlipper,
      @NonNull RelativeLayout wizardContent) {
    this.rootView = rootView;
    this.bottomFlipper = bottomFlipper;
    this.contentFlipper = contentFlipper;
    this.instructions1 = instructions1;
    this.instructions2 = instructions2;
    this.instructions3 = instructions3;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionLabel = questionLabel;
    this.topFlipper = topFlipper;
    this.wizardContent = wizardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false
   * the root comes back detached and the caller adds it.
   */
  @NonNull
  public static CiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here stops the inflater from attaching; a non-null parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.cia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first view not found, so only that one id reaches
    // the error message even if later ones are also absent.
    missingId: {
      // Example: if the layout lacks R.id.navBar, the first five lookups succeed, id is left as
      // R.id.navBar at the break, and the message ends with that id's resource name.
      id = R.id.bottom_flipper;
      ViewAnimator bottomFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bottomFlipper == null) {
        break missingId;
      }

      id = R.id.content_flipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = R.id.instructions_1;
      LinearLayout instructions1 = ViewBindings.findChildViewById(rootView, id);
      if (instructions1 == null) {
        break missingId;
      }

      id = R.id.instructions_2;
      LinearLayout instructions2 = ViewBindings.findChildViewById(rootView, id);
      if (instructions2 == null) {
        break missingId;
      }

      id = R.id.instructions_3;
      LinearLayout instructions3 = ViewBindings.findChildViewById(rootView, id);
      if (instructions3 == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.top_flipper;
      ViewAnimator topFlipper = ViewBindings.findChildViewById(rootView, id);
      if (topFlipper == null) {
        break missingId;
      }

      id = R.id.wizard_content;
      RelativeLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, only after every child was found.
      return new CiaBinding((LinearLayout) rootView, bottomFlipper, contentFlipper, instructions1,
          instructions2, instructions3, navBar, nextButton, previousButton, questionLabel,
          topFlipper, wizardContent);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
