/*
 * Binds the coping_tactics_assigned layout, whose RelativeLayout root holds an add button, a
 * ListView, a BarMenu, a noEntries container, two text paragraphs and three included layouts
 * (patient bar, throbber, toolbar) wrapped in nested bindings. inflate produces the view tree and
 * always finishes in bind, which resolves all nine children by id in a fixed order. Either every
 * field ends up non-null or bind throws a NullPointerException naming the first missing id, so
 * code holding a binding can use each field without null checks.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class CopingTacticsAssignedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public and final, set once in the private constructor from views that bind has
   * already found.
   */
  @NonNull
  public final Button addCopingTacticButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final LinearLayout noEntries;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView secondPara;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  private CopingTacticsAssignedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addCopingTacticButton, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull LinearLayout noEntries,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView secondPara,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView topPara) {
    this.rootView = rootView;
    this.addCopingTacticButton = addCopingTacticButton;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noEntries = noEntries;
    this.patientBarLayout = patientBarLayout;
    this.secondPara = secondPara;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticsAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticsAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, attachToParent must be false, since addView is called on parent
    // directly.
    View root = inflater.inflate(R.layout.coping_tactics_assigned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticsAssignedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addCopingTacticButton;
      // findChildViewById is generic, so the result is assigned as a Button without an explicit
      // cast; a view with this id but another type fails with ClassCastException.
      Button addCopingTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (addCopingTacticButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noEntries;
      LinearLayout noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are looked up as a plain View and then bound; the throbber and toolbar
      // below follow the same two-step pattern.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.secondPara;
      TextView secondPara = ViewBindings.findChildViewById(rootView, id);
      if (secondPara == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        // topPara is checked last, so it is named in the error only when all eight earlier
        // children were found.
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CopingTacticsAssignedBinding((RelativeLayout) rootView, addCopingTacticButton,
          listView, navBarMenu, noEntries, binding_patientBarLayout, secondPara,
          binding_throbberLayout, binding_toolbarLayout, topPara);
    }
    // id still holds the value set just before the failed lookup, for example R.id.noEntries if
    // noEntries was the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
