/*
 * Declares the data-binding contract for the meal-exchange list row, holding three bindable
 * values: an exchange, a string helper and a nullable range switch. A concrete subclass receives
 * each value through an abstract setter and stores it in the protected field that the matching
 * getter returns. The static factories either inflate the list_item_meal_exchange layout or attach
 * to a view that already uses it. The short overloads supply DataBindingUtil's default component
 * and delegate to the deprecated overloads, which pass the layout id to ViewDataBinding.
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
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;

public abstract class ListItemMealExchangeBinding extends ViewDataBinding {
  @Bindable
  protected ModelExchange mExchange;

  @Bindable
  protected ExchangeStringUtil mStringUtil;

  @Bindable
  protected Boolean mUseRange;

  /**
   * The local field count is the number of observable values the subclass watches for changes, and
   * it is passed through unchanged.
   */
  protected ListItemMealExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is abstract so the subclass can register change observation and mark the row dirty
   * before a rebind.
   */
  public abstract void setExchange(@Nullable ModelExchange exchange);

  @Nullable
  public ModelExchange getExchange() {
    return mExchange;
  }

  public abstract void setStringUtil(@Nullable ExchangeStringUtil stringUtil);

  @Nullable
  public ExchangeStringUtil getStringUtil() {
    return mStringUtil;
  }

  /**
   * The value is a boxed Boolean, so null is accepted, and the subclass unboxes a null to false
   * when binding.
   */
  public abstract void setUseRange(@Nullable Boolean useRange);

  @Nullable
  public Boolean getUseRange() {
    return mUseRange;
  }

  @NonNull
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is inflated from the list_item_meal_exchange layout id, and the supplied component
    // decides which binding adapters are used.
    return ViewDataBinding.<ListItemMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_meal_exchange, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row that has no parent layout
    // params.
    return ViewDataBinding.<ListItemMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_meal_exchange, null, false, component);
  }

  public static ListItemMealExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMealExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding ViewDataBinding finds for this layout id on an already inflated view is cast to
    // this type.
    return (ListItemMealExchangeBinding)bind(component, view, R.layout.list_item_meal_exchange);
  }
}
