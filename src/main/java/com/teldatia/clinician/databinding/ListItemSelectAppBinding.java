package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for list_item_select_app: one app option with its radio button, store link and
 * installed label.
 */
public final class ListItemSelectAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final TextView installedText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final Button viewStoreButton;

  /**
   * Private, so every field is non-null once built through bind.
   */
  private ListItemSelectAppBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView conditions, @NonNull TextView installedText,
      @NonNull RadioButton radioButton, @NonNull Button viewStoreButton) {
    this.rootView = rootView;
    this.appName = appName;
    this.conditions = conditions;
    this.installedText = installedText;
    this.radioButton = radioButton;
    this.viewStoreButton = viewStoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a list row, pass the list as parent with attachToParent false so the row keeps its
    // layout_ attributes and the list adds it itself.
    View root = inflater.inflate(R.layout.list_item_select_app, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectAppBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // All five views are required and checked in field order; the error names the first missing
    // one, so fixing it may reveal the next.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.conditions;
      TextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.installed_text;
      TextView installedText = ViewBindings.findChildViewById(rootView, id);
      if (installedText == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.view_store_button;
      Button viewStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreButton == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemSelectAppBinding((LinearLayout) rootView, appName, conditions,
          installedText, radioButton, viewStoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
