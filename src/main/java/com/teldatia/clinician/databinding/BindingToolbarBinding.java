/*
 * Declares the toolbar of binding_toolbar and static factories that build its binding through the
 * data-binding library. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload ends in the inherited bind, both with R.layout.binding_toolbar. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent(), and the library supplies the concrete
 * subclass.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

/**
 * Data-binding base for binding_toolbar, the toolbar that data-bound layouts include; its root is
 * the toolbar.
 */
public abstract class BindingToolbarBinding extends ViewDataBinding {
  /**
   * The layout's root view, an AppCompat Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells the base how many observed fields to track. The concrete subclass
   * passes 0.
   */
  protected BindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * No parent is given and nothing is attached, so the caller must place the returned root.
   */
  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindingToolbarBinding>inflateInternal(inflater, R.layout.binding_toolbar, null, false, component);
  }

  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and keeps the caller's attach choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BindingToolbarBinding>inflateInternal(inflater, R.layout.binding_toolbar, parent, attachToParent, component);
  }

  public static BindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindingToolbarBinding)bind(component, view, R.layout.binding_toolbar);
  }
}
