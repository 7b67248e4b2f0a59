/*
 * Declares the binding type for the meal divider list item. It uses the data binding library, and
 * it has no variables or child fields; it only offers ways to create or attach a binding for the
 * list_item_meal_divider layout. Each inflate and bind overload without a component argument
 * fetches DataBindingUtil's default component and forwards to the matching deprecated overload,
 * which delegates to ViewDataBinding. ListItemMealDividerBindingImpl extends this class and
 * supplies the rebinding logic.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

public abstract class ListItemMealDividerBinding extends ViewDataBinding {
  /**
   * Passes the component, the root view and the number of observed local fields up to
   * ViewDataBinding. Subclasses provide these values.
   */
  protected ListItemMealDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by id and builds its binding. With attachToParent true,
    // the new view is added to parent.
    return ViewDataBinding.<ListItemMealDividerBinding>inflateInternal(inflater, R.layout.list_item_meal_divider, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the view is inflated detached and without container layout
    // params.
    return ViewDataBinding.<ListItemMealDividerBinding>inflateInternal(inflater, R.layout.list_item_meal_divider, null, false, component);
  }

  public static ListItemMealDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMealDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for this layout id and view. The cast assumes that
    // binding is a ListItemMealDividerBinding.
    return (ListItemMealDividerBinding)bind(component, view, R.layout.list_item_meal_divider);
  }
}
