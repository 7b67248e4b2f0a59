/*
 * Declares the data-binding contract for a meal-name list row, which has a single bindable String.
 * The concrete subclass implements setName, and getName returns the stored field. The static
 * inflate and bind methods create the binding from the list_item_meal_name layout, and the short
 * overloads supply DataBindingUtil's default component.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

public abstract class ListItemMealNameBinding extends ViewDataBinding {
  @Bindable
  protected String mName;

  protected ListItemMealNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is abstract so the subclass can flag the row dirty and request a rebind after
   * storing the name.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is inflated from the list_item_meal_name layout id. attachToRoot decides whether
    // root becomes its parent or only supplies layout params.
    return ViewDataBinding.<ListItemMealNameBinding>inflateInternal(inflater, R.layout.list_item_meal_name, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is returned detached.
    return ViewDataBinding.<ListItemMealNameBinding>inflateInternal(inflater, R.layout.list_item_meal_name, null, false, component);
  }

  public static ListItemMealNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding ViewDataBinding finds for this layout on an existing view is cast to this type.
    return (ListItemMealNameBinding)bind(component, view, R.layout.list_item_meal_name);
  }
}
