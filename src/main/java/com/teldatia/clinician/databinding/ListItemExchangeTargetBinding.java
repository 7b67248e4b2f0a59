/*
 * Declares the data-binding type for list_item_exchange_target, which holds four bindable values:
 * a ModelExchange, a fluid change amount, its units string and a half-increment flag. The inflate
 * and bind overloads without a component fetch DataBindingUtil's default component. They forward
 * to the deprecated overloads, which call ViewDataBinding's inflateInternal or bind with this
 * layout id. The setters are abstract, so a concrete subclass supplies them, and the getters read
 * the protected fields straight back.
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

public abstract class ListItemExchangeTargetBinding extends ViewDataBinding {
  @NonNull
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemExchangeTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemExchangeTargetBinding>inflateInternal(inflater, R.layout.list_item_exchange_target, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemExchangeTargetBinding>inflateInternal(inflater, R.layout.list_item_exchange_target, null, false, component);
  }

  @Deprecated
  public static ListItemExchangeTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemExchangeTargetBinding)bind(component, view, R.layout.list_item_exchange_target);
  }

  /**
   * ViewDataBinding uses _localFieldCount to size its per-field observer slots.
   */
  protected ListItemExchangeTargetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The abstract setters leave to the subclass how each value is stored and how the bound views
   * refresh; each getter below only returns its field.
   */
  public abstract void setAllowHalfIncrements(boolean allowHalfIncrements);

  public boolean getAllowHalfIncrements() {
    return mAllowHalfIncrements;
  }

  public abstract void setExchange(@Nullable ModelExchange exchange);

  @Nullable
  public ModelExchange getExchange() {
    return mExchange;
  }

  public abstract void setFluidChange(int fluidChange);

  public int getFluidChange() {
    return mFluidChange;
  }

  public abstract void setFluidUnits(@Nullable String fluidUnits);

  @Nullable
  public String getFluidUnits() {
    return mFluidUnits;
  }

  @Bindable
  protected boolean mAllowHalfIncrements;

  @Bindable
  protected ModelExchange mExchange;

  @Bindable
  protected int mFluidChange;

  @Bindable
  protected String mFluidUnits;
}
