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

import java.util.List;

/**
 * Binding for list_item_total_meal_exchange, the row that totals a meal's exchange targets: the
 * meal's exchanges, the string helper that formats the total, and whether ranges are shown.
 */
public abstract class ListItemTotalMealExchangeBinding extends ViewDataBinding {
  /**
   * The concrete class's setters store these fields, mark a dirty bit and schedule a rebind;
   * setting a field directly does not refresh the row.
   */
  @Bindable
  protected List<ModelExchange> mExchangeList;

  @Bindable
  protected ExchangeStringUtil mStringUtil;

  /**
   * Boxed so it can be unset; a null value is treated as false when the total is built.
   */
  @Bindable
  protected Boolean mUseRange;

  protected ListItemTotalMealExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation notifies a property change and requests a rebind, so the text updates on
   * the next frame, not during this call.
   */
  public abstract void setExchangeList(@Nullable List<ModelExchange> exchangeList);

  @Nullable
  public List<ModelExchange> getExchangeList() {
    return mExchangeList;
  }

  public abstract void setStringUtil(@Nullable ExchangeStringUtil stringUtil);

  @Nullable
  public ExchangeStringUtil getStringUtil() {
    return mStringUtil;
  }

  public abstract void setUseRange(@Nullable Boolean useRange);

  @Nullable
  public Boolean getUseRange() {
    return mUseRange;
  }

  @NonNull
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component for data binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads take an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTotalMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_total_meal_exchange, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemTotalMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_total_meal_exchange, null, false, component);
  }

  /**
   * The result is cast, so the view must be the root of list_item_total_meal_exchange.
   */
  public static ListItemTotalMealExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTotalMealExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemTotalMealExchangeBinding)bind(component, view, R.layout.list_item_total_meal_exchange);
  }
}
