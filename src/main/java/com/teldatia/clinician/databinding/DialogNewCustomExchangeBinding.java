/*
 * Data-binding base for the new-custom-exchange dialog. It holds three buttons, a name EditText,
 * and one bindable CustomExchangeHandler whose setter the concrete subclass supplies. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.dialog_new_custom_exchange,
 * using DataBindingUtil's default component when none is passed.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler;

public abstract class DialogNewCustomExchangeBinding extends ViewDataBinding {
  @NonNull
  public final Button addCustomExchange;

  @NonNull
  public final Button addFluidExchange;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText customExchangeName;

  /**
   * Read through getCustomHandler and written through the subclass's setCustomHandler.
   */
  @Bindable
  protected CustomExchangeHandler mCustomHandler;

  /**
   * _localFieldCount tells the base class how many observed local fields the concrete binding
   * tracks.
   */
  protected DialogNewCustomExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCustomExchange, Button addFluidExchange, Button cancel,
      EditText customExchangeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCustomExchange = addCustomExchange;
    this.addFluidExchange = addFluidExchange;
    this.cancel = cancel;
    this.customExchangeName = customExchangeName;
  }

  public abstract void setCustomHandler(@Nullable CustomExchangeHandler customHandler);

  @Nullable
  public CustomExchangeHandler getCustomHandler() {
    return mCustomHandler;
  }

  @NonNull
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is not attached.
    return ViewDataBinding.<DialogNewCustomExchangeBinding>inflateInternal(inflater, R.layout.dialog_new_custom_exchange, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<DialogNewCustomExchangeBinding>inflateInternal(inflater, R.layout.dialog_new_custom_exchange, root, attachToRoot, component);
  }

  public static DialogNewCustomExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewCustomExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id. The cast assumes the view was inflated
    // from this layout.
    return (DialogNewCustomExchangeBinding)bind(component, view, R.layout.dialog_new_custom_exchange);
  }
}
