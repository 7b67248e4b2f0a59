/*
 * Gives typed access to the fragment_third_program layout: a LinearLayout root with two
 * RecyclerViews, two RadioButtons and a SegmentedGroup. inflate creates the tree and hands it to
 * bind. bind resolves the five required children by id in a fixed order and builds the binding
 * only when all are present; otherwise it throws with the name of the first id not found. Every
 * field is final and set once, so a binding always refers to the tree it was built from.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentThirdProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final RadioButton goalsSelector;

  @NonNull
  public final SegmentedGroup goalsSkillsSelector;

  @NonNull
  public final RecyclerView skillsList;

  @NonNull
  public final RadioButton skillsSelector;

  /**
   * All fields are assigned once here, so a binding never points at views other than the ones bind
   * found.
   */
  private FragmentThirdProgramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView goalsList, @NonNull RadioButton goalsSelector,
      @NonNull SegmentedGroup goalsSkillsSelector, @NonNull RecyclerView skillsList,
      @NonNull RadioButton skillsSelector) {
    this.rootView = rootView;
    this.goalsList = goalsList;
    this.goalsSelector = goalsSelector;
    this.goalsSkillsSelector = goalsSkillsSelector;
    this.skillsList = skillsList;
    this.skillsSelector = skillsSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the addView below is the only
    // attachment. With attachToParent true, a null parent would fail at that call.
    View root = inflater.inflate(R.layout.fragment_third_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run as goals_list, goals_selector, goals_skills_selector, skills_list,
    // skills_selector. If both goals_selector and skills_list are missing, the block breaks at
    // goals_selector and only that id is reported.
    missingId: {
      id = R.id.goals_list;
      RecyclerView goalsList = ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = R.id.goals_selector;
      RadioButton goalsSelector = ViewBindings.findChildViewById(rootView, id);
      if (goalsSelector == null) {
        break missingId;
      }

      id = R.id.goals_skills_selector;
      SegmentedGroup goalsSkillsSelector = ViewBindings.findChildViewById(rootView, id);
      if (goalsSkillsSelector == null) {
        break missingId;
      }

      id = R.id.skills_list;
      RecyclerView skillsList = ViewBindings.findChildViewById(rootView, id);
      if (skillsList == null) {
        break missingId;
      }

      id = R.id.skills_selector;
      RadioButton skillsSelector = ViewBindings.findChildViewById(rootView, id);
      if (skillsSelector == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even when all children were found.
      return new FragmentThirdProgramBinding((LinearLayout) rootView, goalsList, goalsSelector,
          goalsSkillsSelector, skillsList, skillsSelector);
    }
    // Reached only through a break, with id still holding the failing lookup's resource id, which
    // is converted to its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
