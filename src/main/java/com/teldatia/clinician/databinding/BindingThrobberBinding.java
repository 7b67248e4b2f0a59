/*
 * Declares the throbber view of binding_throbber and the static factories that produce its binding
 * through the data-binding library. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the bind overloads into the inherited bind, all with
 * R.layout.binding_throbber. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so the returned object is a subclass chosen by the
 * library for that layout.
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
import com.teldatia.clinician.util.DelayShowLinearLayout;

/**
 * Data-binding base for binding_throbber, the progress indicator that data-bound layouts include;
 * its root is the throbber.
 */
public abstract class BindingThrobberBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, typed as the app's DelayShowLinearLayout.
   */
  @NonNull
  public final DelayShowLinearLayout throbber;

  /**
   * _localFieldCount sizes the observed-field slots kept by the base class. The concrete subclass
   * passes 0.
   */
  protected BindingThrobberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DelayShowLinearLayout throbber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.throbber = throbber;
  }

  /**
   * With no parent and attach false, the result is not added to any container.
   */
  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindingThrobberBinding>inflateInternal(inflater, R.layout.binding_throbber, null, false, component);
  }

  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BindingThrobberBinding>inflateInternal(inflater, R.layout.binding_throbber, parent, attachToParent, component);
  }

  public static BindingThrobberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingThrobberBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindingThrobberBinding)bind(component, view, R.layout.binding_throbber);
  }
}
