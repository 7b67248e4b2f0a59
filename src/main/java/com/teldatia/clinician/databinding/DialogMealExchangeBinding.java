/*
 * Declares the data-binding base for the meal-exchange dialog: typed references to its views, plus
 * two bindable variables (meal exchange targets and a useRange flag) whose setters a subclass
 * supplies. Every static inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_meal_exchange. When no component is given, DataBindingUtil's default
 * component is filled in.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;

public abstract class DialogMealExchangeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The included patient bar and toolbar appear as their own bindings rather than plain views.
   */
  @NonNull
  public final BindingPatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView targetTotal;

  @NonNull
  public final BindingToolbarBinding toolbarLayout;

  /**
   * Read through getMealExchangeTargets and written through the subclass's setter.
   */
  @Bindable
  protected ModelMealExchangeTargets mMealExchangeTargets;

  /**
   * A boxed Boolean, so null is a third state beside true and false.
   */
  @Bindable
  protected Boolean mUseRange;

  /**
   * _localFieldCount tells the base class how many observed local fields the concrete binding
   * tracks.
   */
  protected DialogMealExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentFrame, Button doneButton, LinearLayout mainLayout,
      BindingPatientBarBinding patientBarLayout, RecyclerView recyclerView, TextView targetTotal,
      BindingToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.doneButton = doneButton;
    this.mainLayout = mainLayout;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.targetTotal = targetTotal;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setMealExchangeTargets(@Nullable ModelMealExchangeTargets mealExchangeTargets);

  @Nullable
  public ModelMealExchangeTargets getMealExchangeTargets() {
    return mMealExchangeTargets;
  }

  public abstract void setUseRange(@Nullable Boolean useRange);

  @Nullable
  public Boolean getUseRange() {
    return mUseRange;
  }

  @NonNull
  public static DialogMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMealExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<DialogMealExchangeBinding>inflateInternal(inflater, R.layout.dialog_meal_exchange, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMealExchangeBinding>inflateInternal(inflater, R.layout.dialog_meal_exchange, root, attachToRoot, component);
  }

  public static DialogMealExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMealExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class from the layout id. The cast assumes the view was
    // inflated from this layout.
    return (DialogMealExchangeBinding)bind(component, view, R.layout.dialog_meal_exchange);
  }
}
