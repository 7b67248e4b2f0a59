/*
 * Wraps the edit_meal_plan_foods layout so that callers reach its views through typed final fields
 * instead of repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child by id in a fixed order and builds the instance through the private
 * constructor. It throws on the first view it cannot find, so a binding it returns never holds a
 * null field. The included toolbar is wrapped in its own ToolbarBinding rather than kept as a
 * plain view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class EditMealPlanFoodsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that bind received, already
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addFood1;

  @NonNull
  public final ImageView addFood2;

  @NonNull
  public final ImageView addFood3;

  @NonNull
  public final ImageView addFood4;

  @NonNull
  public final ImageView addFood5;

  @NonNull
  public final ImageView addFood6;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText foodEntry1;

  @NonNull
  public final EditText foodEntry2;

  @NonNull
  public final EditText foodEntry3;

  @NonNull
  public final EditText foodEntry4;

  @NonNull
  public final EditText foodEntry5;

  @NonNull
  public final EditText foodEntry6;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button saveAsTemplate;

  /**
   * Holds a nested binding rather than a view, so the toolbar's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button useTemplate;

  /**
   * Private so that instances come only from bind, after every view has been checked for null; it
   * only assigns each argument to its field.
   */
  private EditMealPlanFoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView addFood1,
      @NonNull ImageView addFood2, @NonNull ImageView addFood3, @NonNull ImageView addFood4,
      @NonNull ImageView addFood5, @NonNull ImageView addFood6,
      @NonNull AutoCompleteTextView autotext, @NonNull Button clearButton,
      @NonNull LinearLayout detailContainer, @NonNull Button doneButton,
      @NonNull EditText foodEntry1, @NonNull EditText foodEntry2, @NonNull EditText foodEntry3,
      @NonNull EditText foodEntry4, @NonNull EditText foodEntry5, @NonNull EditText foodEntry6,
      @NonNull LinearLayout navBar, @NonNull Button saveAsTemplate,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button useTemplate) {
    this.rootView = rootView;
    this.addFood1 = addFood1;
    this.addFood2 = addFood2;
    this.addFood3 = addFood3;
    this.addFood4 = addFood4;
    this.addFood5 = addFood5;
    this.addFood6 = addFood6;
    this.autotext = autotext;
    this.clearButton = clearButton;
    this.detailContainer = detailContainer;
    this.doneButton = doneButton;
    this.foodEntry1 = foodEntry1;
    this.foodEntry2 = foodEntry2;
    this.foodEntry3 = foodEntry3;
    this.foodEntry4 = foodEntry4;
    this.foodEntry5 = foodEntry5;
    this.foodEntry6 = foodEntry6;
    this.navBar = navBar;
    this.saveAsTemplate = saveAsTemplate;
    this.toolbarLayout = toolbarLayout;
    this.useTemplate = useTemplate;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use the root as
   * a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout params from a container, and
   * nothing is attached; the caller adds the root wherever it belongs.
   */
  @NonNull
  public static EditMealPlanFoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to resolve the root's layout params even when attachToParent is false.
   */
  @NonNull
  public static EditMealPlanFoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards makes the inflater return the layout's own root
    // rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.edit_meal_plan_foods, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView is
   * not a FrameLayout.
   */
  @NonNull
  public static EditMealPlanFoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so that when a lookup returns null and the block
    // is left early, id still names the missing view. Lookups run in field order: if both addFood3
    // and foodEntry2 are absent, the message names addFood3.
    missingId: {
      id = R.id.addFood1;
      ImageView addFood1 = ViewBindings.findChildViewById(rootView, id);
      if (addFood1 == null) {
        break missingId;
      }

      id = R.id.addFood2;
      ImageView addFood2 = ViewBindings.findChildViewById(rootView, id);
      if (addFood2 == null) {
        break missingId;
      }

      id = R.id.addFood3;
      ImageView addFood3 = ViewBindings.findChildViewById(rootView, id);
      if (addFood3 == null) {
        break missingId;
      }

      id = R.id.addFood4;
      ImageView addFood4 = ViewBindings.findChildViewById(rootView, id);
      if (addFood4 == null) {
        break missingId;
      }

      id = R.id.addFood5;
      ImageView addFood5 = ViewBindings.findChildViewById(rootView, id);
      if (addFood5 == null) {
        break missingId;
      }

      id = R.id.addFood6;
      ImageView addFood6 = ViewBindings.findChildViewById(rootView, id);
      if (addFood6 == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.foodEntry1;
      EditText foodEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry1 == null) {
        break missingId;
      }

      id = R.id.foodEntry2;
      EditText foodEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry2 == null) {
        break missingId;
      }

      id = R.id.foodEntry3;
      EditText foodEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry3 == null) {
        break missingId;
      }

      id = R.id.foodEntry4;
      EditText foodEntry4 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry4 == null) {
        break missingId;
      }

      id = R.id.foodEntry5;
      EditText foodEntry5 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry5 == null) {
        break missingId;
      }

      id = R.id.foodEntry6;
      EditText foodEntry6 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry6 == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.saveAsTemplate;
      Button saveAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (saveAsTemplate == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel case. The view is found as a
      // plain View and then handed to ToolbarBinding.bind, which resolves the included layout's
      // children, so any exception from that call leaves this method as well.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.useTemplate;
      Button useTemplate = ViewBindings.findChildViewById(rootView, id);
      if (useTemplate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of the root to FrameLayout happens
      // here, after all the children were found.
      return new EditMealPlanFoodsBinding((FrameLayout) rootView, addFood1, addFood2, addFood3,
          addFood4, addFood5, addFood6, autotext, clearButton, detailContainer, doneButton,
          foodEntry1, foodEntry2, foodEntry3, foodEntry4, foodEntry5, foodEntry6, navBar,
          saveAsTemplate, binding_toolbarLayout, useTemplate);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException instead if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
