/*
 * Declares the data-binding contract for the list_item_add_custom_exchange row, a single nullable
 * CustomExchangeHandler variable. The static inflate and bind methods hand the work to
 * ViewDataBinding or DataBindingUtil, and overloads without a component use DataBindingUtil's
 * default component. The concrete ListItemAddCustomExchangeBindingImpl supplies the setter and the
 * click wiring that reads mCustomHandler.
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
import com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler;

public abstract class ListItemAddCustomExchangeBinding extends ViewDataBinding {
  @Bindable
  protected CustomExchangeHandler mCustomHandler;

  protected ListItemAddCustomExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the implementation then ignores clicks instead of failing.
   */
  public abstract void setCustomHandler(@Nullable CustomExchangeHandler customHandler);

  @Nullable
  public CustomExchangeHandler getCustomHandler() {
    return mCustomHandler;
  }

  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is the one registered through DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ListItemAddCustomExchangeBinding>inflateInternal(inflater, R.layout.list_item_add_custom_exchange, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAddCustomExchangeBinding>inflateInternal(inflater, R.layout.list_item_add_custom_exchange, null, false, component);
  }

  public static ListItemAddCustomExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddCustomExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses ViewDataBinding's protected bind helper to build the binding mapped to this layout id;
    // the cast holds only if the view was inflated from list_item_add_custom_exchange.
    return (ListItemAddCustomExchangeBinding)bind(component, view, R.layout.list_item_add_custom_exchange);
  }
}
