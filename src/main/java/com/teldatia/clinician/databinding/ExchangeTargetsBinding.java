/*
 * Exposes the views of the exchange_targets layout as final fields, along with two bindable
 * variables: the exchange configuration model and its handler object. The class is abstract, and
 * the data-binding library supplies the concrete subclass for R.layout.exchange_targets. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id, using DataBindingUtil's default component unless one is passed. The
 * included patient bar, throbber and toolbar appear as their own binding objects.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers;
import com.teldatia.clinician.screens.patient.exchangetargets.MealExchangeView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Callers obtain instances only through the static inflate and bind methods below, which return
 * the library's concrete subclass typed as this class.
 */
public abstract class ExchangeTargetsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allowHalfIncrementsNo;

  @NonNull
  public final SegmentedGroup allowHalfIncrementsSegmented;

  @NonNull
  public final RadioButton allowHalfIncrementsYes;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final RadioButton enableExchangeTargetsNo;

  @NonNull
  public final RadioButton enableExchangeTargetsYes;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MealExchangeView mealExchangeView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Typed as a nested binding, not a view, so the patient bar's own fields are reached through it.
   */
  @NonNull
  public final BindingPatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView targetTotal;

  @NonNull
  public final RadioButton targetTypeDaily;

  @NonNull
  public final RadioButton targetTypeMeal;

  @NonNull
  public final BindingThrobberBinding throbberLayout;

  @NonNull
  public final BindingToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RadioButton useMinMaxNo;

  @NonNull
  public final RadioButton useMinMaxYes;

  /**
   * Backing field for the config variable; getConfig returns whatever the subclass's setConfig
   * stored here, and it stays null until a value is set.
   */
  @Bindable
  protected ModelExchangeConfiguration mConfig;

  /**
   * Backing field for the handler variable; as with mConfig, only the abstract setter writes it,
   * so the getter reflects that implementation.
   */
  @Bindable
  protected ExchangeConfigHandlers mConfigHandler;

  /**
   * The super call passes the component, the root view and the count of locally observed fields on
   * to ViewDataBinding, which uses them to track changes for the binding expressions.
   */
  protected ExchangeTargetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allowHalfIncrementsNo, SegmentedGroup allowHalfIncrementsSegmented,
      RadioButton allowHalfIncrementsYes, RelativeLayout contentFrame,
      RadioButton enableExchangeTargetsNo, RadioButton enableExchangeTargetsYes,
      LinearLayout mainLayout, MealExchangeView mealExchangeView, BarMenu navBarMenu,
      BindingPatientBarBinding patientBarLayout, RecyclerView recyclerView, TextView targetTotal,
      RadioButton targetTypeDaily, RadioButton targetTypeMeal,
      BindingThrobberBinding throbberLayout, BindingToolbarBinding toolbarLayout,
      LinearLayout topLayout, RadioButton useMinMaxNo, RadioButton useMinMaxYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowHalfIncrementsNo = allowHalfIncrementsNo;
    this.allowHalfIncrementsSegmented = allowHalfIncrementsSegmented;
    this.allowHalfIncrementsYes = allowHalfIncrementsYes;
    this.contentFrame = contentFrame;
    this.enableExchangeTargetsNo = enableExchangeTargetsNo;
    this.enableExchangeTargetsYes = enableExchangeTargetsYes;
    this.mainLayout = mainLayout;
    this.mealExchangeView = mealExchangeView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.targetTotal = targetTotal;
    this.targetTypeDaily = targetTypeDaily;
    this.targetTypeMeal = targetTypeMeal;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
    this.useMinMaxNo = useMinMaxNo;
    this.useMinMaxYes = useMinMaxYes;
  }

  /**
   * Implemented by the concrete subclass, and null is accepted; the getter below does not call it
   * and only reads mConfig.
   */
  public abstract void setConfig(@Nullable ModelExchangeConfiguration config);

  @Nullable
  public ModelExchangeConfiguration getConfig() {
    return mConfig;
  }

  public abstract void setConfigHandler(@Nullable ExchangeConfigHandlers configHandler);

  @Nullable
  public ExchangeConfigHandlers getConfigHandler() {
    return mConfigHandler;
  }

  /**
   * Delegates to the deprecated overload with DataBindingUtil's default component, so both paths
   * inflate the same layout.
   */
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment; component selects the binding component handed to
   * the library and may be null.
   */
  @Deprecated
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExchangeTargetsBinding>inflateInternal(inflater, R.layout.exchange_targets, null, false, component);
  }

  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, as the
    // single-argument inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a null root follows LayoutInflater's rules and leaves the
    // view unattached rather than failing.
    return ViewDataBinding.<ExchangeTargetsBinding>inflateInternal(inflater, R.layout.exchange_targets, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated; it should be the root of an exchange_targets layout,
   * because the layout id passed below tells the library which binding to build.
   */
  public static ExchangeTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeTargetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id decides
    // which concrete class comes back.
    return (ExchangeTargetsBinding)bind(component, view, R.layout.exchange_targets);
  }
}
