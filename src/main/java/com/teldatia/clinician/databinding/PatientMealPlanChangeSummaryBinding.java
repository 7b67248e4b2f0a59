/*
 * Binds the patient_meal_plan_change_summary layout, whose root is a FrameLayout, to typed fields.
 * inflate creates the tree and passes its root to bind. bind finds four plain children and three
 * included subtrees by ID, wraps each subtree in its own binding class, and hands everything to
 * the private constructor. The fields are final and set once, so a binding reflects only the tree
 * it was built from, and a second tree needs a new bind call. Any missing ID ends in an exception
 * that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class PatientMealPlanChangeSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView header1;

  @NonNull
  public final ListView listView;

  /**
   * Typed as SoftKeyboardHandledLinearLayout rather than a plain LinearLayout, so that class's own
   * members are reachable without a cast.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * patientBarLayout, throbberLayout and toolbarLayout hold nested bindings built from included
   * layouts. Their inner views are therefore reached one level down, through each nested binding's
   * own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PatientMealPlanChangeSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView header1, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.header1 = header1;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientMealPlanChangeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientMealPlanChangeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives the inflated root rather than the parent. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.patient_meal_plan_change_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientMealPlanChangeSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup so that, on break, it names the view that
    // was not found. For instance, a tree lacking mainView passes autotext, header1 and listView,
    // then reports mainView.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View and given to PatientBarBinding.bind, which receives the included
      // subtree's root rather than this layout's root.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Arguments follow the constructor's order, and the FrameLayout cast assumes the layout's
      // root type; it is reached only after all seven lookups succeed.
      return new PatientMealPlanChangeSummaryBinding((FrameLayout) rootView, autotext, header1,
          listView, mainView, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break; resolving the name gives the NullPointerException a readable
    // package:type/name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
