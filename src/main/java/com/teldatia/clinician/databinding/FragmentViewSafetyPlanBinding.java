/*
 * Connects the safety-plan screen layout to a SafetyPlanViewModel and a SafetyPlanEventListener.
 * Static inflate and bind overloads either inflate that layout or wrap an existing view. Overloads
 * without a component pass the default binding component from DataBindingUtil. The getters read
 * the two bindable fields, which the abstract setters in a subclass are left to assign.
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
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel;

public abstract class FragmentViewSafetyPlanBinding extends ViewDataBinding {
  /**
   * Binding of the included throbber layout, fixed once in the constructor.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final BindingToolbarBinding toolbarLayout;

  /**
   * Stays null until setEventListener is called, so getEventListener may return null.
   */
  @Bindable
  protected SafetyPlanEventListener mEventListener;

  /**
   * Stays null until setViewModel is called.
   */
  @Bindable
  protected SafetyPlanViewModel mViewModel;

  protected FragmentViewSafetyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThrobberBinding throbber, BindingToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setEventListener(@Nullable SafetyPlanEventListener eventListener);

  @Nullable
  public SafetyPlanEventListener getEventListener() {
    return mEventListener;
  }

  public abstract void setViewModel(@Nullable SafetyPlanViewModel viewModel);

  @Nullable
  public SafetyPlanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, but the inflated view is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewSafetyPlanBinding>inflateInternal(inflater, R.layout.fragment_view_safety_plan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentViewSafetyPlanBinding>inflateInternal(inflater, R.layout.fragment_view_safety_plan, null, false, component);
  }

  public static FragmentViewSafetyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewSafetyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for this layout ID on the given view, and the cast
    // narrows it to this type.
    return (FragmentViewSafetyPlanBinding)bind(component, view, R.layout.fragment_view_safety_plan);
  }
}
