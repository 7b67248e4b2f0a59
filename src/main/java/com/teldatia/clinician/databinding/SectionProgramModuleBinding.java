/*
 * Binds a view tree rooted in a RelativeLayout that holds a title checkbox, a details button, two
 * text views and three LinearLayout containers, exposing each as a final field. inflate builds the
 * tree from its layout resource and passes it to bind, which looks up all seven children in turn.
 * If any lookup returns null, bind stops there and throws NullPointerException naming that id.
 * Only when all seven are present is the holder built.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionProgramModuleBinding implements ViewBinding {
  /**
   * Unlike the other section bindings, the root here is a RelativeLayout, so getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxTitle;

  @NonNull
  public final Button fullDetailsButton;

  @NonNull
  public final LinearLayout goalsContainer;

  @NonNull
  public final TextView goalsLabel;

  @NonNull
  public final LinearLayout moduleTitleLayout;

  @NonNull
  public final LinearLayout skillsContainer;

  @NonNull
  public final TextView weekCount;

  private SectionProgramModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxTitle, @NonNull Button fullDetailsButton,
      @NonNull LinearLayout goalsContainer, @NonNull TextView goalsLabel,
      @NonNull LinearLayout moduleTitleLayout, @NonNull LinearLayout skillsContainer,
      @NonNull TextView weekCount) {
    this.rootView = rootView;
    this.checkboxTitle = checkboxTitle;
    this.fullDetailsButton = fullDetailsButton;
    this.goalsContainer = goalsContainer;
    this.goalsLabel = goalsLabel;
    this.moduleTitleLayout = moduleTitleLayout;
    this.skillsContainer = skillsContainer;
    this.weekCount = weekCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProgramModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProgramModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params during inflation; it receives the view only
    // through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_program_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProgramModuleBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // Seven lookups in fixed order, from checkbox_title to week_count; each assigns id first so
    // the break leaves the missing view's id for the message after the block.
    missingId: {
      id = R.id.checkbox_title;
      CheckBox checkboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTitle == null) {
        break missingId;
      }

      id = R.id.full_details_button;
      Button fullDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (fullDetailsButton == null) {
        break missingId;
      }

      id = R.id.goals_container;
      LinearLayout goalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalsContainer == null) {
        break missingId;
      }

      id = R.id.goals_label;
      TextView goalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (goalsLabel == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      LinearLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      id = R.id.skills_container;
      LinearLayout skillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (skillsContainer == null) {
        break missingId;
      }

      id = R.id.week_count;
      TextView weekCount = ViewBindings.findChildViewById(rootView, id);
      if (weekCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // every child was found.
      return new SectionProgramModuleBinding((RelativeLayout) rootView, checkboxTitle,
          fullDetailsButton, goalsContainer, goalsLabel, moduleTitleLayout, skillsContainer,
          weekCount);
    }
    // Example: if goals_label and week_count are both absent, the block breaks at goals_label and
    // the message names it, since week_count is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
