/*
 * Binds activity_ny_add_group: an auto-complete field, group name and description fields, a logo
 * image view, four buttons, a scroll view and a RecyclerView for tags. No child is an included
 * layout, so every field holds a widget directly and bind makes no nested bind calls. Both inflate
 * methods end in bind, which checks ten ids in turn. bind constructs the binding only after all
 * ten are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityNyAddGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText groupDescriptionEdit;

  @NonNull
  public final MaterialEditText groupNameEdit;

  @NonNull
  public final Button logoImageURLButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectStockLogoButton;

  /**
   * Only looked up here. Nothing in this class sets an adapter or layout manager, so the owner has
   * to supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final Button uploadLogoButton;

  /**
   * Private, so bind is the only source of instances. Four parameters are Buttons and two are
   * MaterialEditTexts, so argument order in bind must match exactly or views land in the wrong
   * fields.
   */
  private ActivityNyAddGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull MaterialEditText groupDescriptionEdit, @NonNull MaterialEditText groupNameEdit,
      @NonNull Button logoImageURLButton, @NonNull ImageView logoImageView,
      @NonNull ScrollView scrollView, @NonNull Button selectStockLogoButton,
      @NonNull RecyclerView tagsRecyclerView, @NonNull Button uploadLogoButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.groupDescriptionEdit = groupDescriptionEdit;
    this.groupNameEdit = groupNameEdit;
    this.logoImageURLButton = logoImageURLButton;
    this.logoImageView = logoImageView;
    this.scrollView = scrollView;
    this.selectStockLogoButton = selectStockLogoButton;
    this.tagsRecyclerView = tagsRecyclerView;
    this.uploadLogoButton = uploadLogoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while the inflater is told not to attach. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ny_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyAddGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.autotext;
      // findChildViewById takes its type from the assignment. A view with this id of another type
      // throws ClassCastException here instead of yielding null.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.groupDescriptionEdit;
      MaterialEditText groupDescriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.groupNameEdit;
      MaterialEditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      id = R.id.logoImageURLButton;
      Button logoImageURLButton = ViewBindings.findChildViewById(rootView, id);
      if (logoImageURLButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectStockLogoButton;
      Button selectStockLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectStockLogoButton == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.uploadLogoButton;
      Button uploadLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogoButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new ActivityNyAddGroupBinding((RelativeLayout) rootView, autotext, doneButton,
          groupDescriptionEdit, groupNameEdit, logoImageURLButton, logoImageView, scrollView,
          selectStockLogoButton, tagsRecyclerView, uploadLogoButton);
    }
    // Example: if autotext and doneButton are found but groupDescriptionEdit is not, id is
    // R.id.groupDescriptionEdit. Its resource name then completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
