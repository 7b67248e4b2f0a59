/*
 * Declares the data-binding class for binding_patient_bar, exposing four views as public fields
 * and leaving rebinding logic to a concrete subclass. The inflate and bind overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call ViewDataBinding helpers, which work from the layout id and return the
 * concrete binding cast to this type.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

public abstract class BindingPatientBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout patientBarColorBar;

  @NonNull
  public final TextView patientBarPatientApp;

  @NonNull
  public final TextView patientBarPatientName;

  /**
   * Subclasses pass in the views already located by data binding, and _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected BindingPatientBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout patientBar, LinearLayout patientBarColorBar, TextView patientBarPatientApp,
      TextView patientBarPatientName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patientBar = patientBar;
    this.patientBarColorBar = patientBarColorBar;
    this.patientBarPatientApp = patientBarPatientApp;
    this.patientBarPatientName = patientBarPatientName;
  }

  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.binding_patient_bar with no parent and no attachment, then
    // binds the result using the given component.
    return ViewDataBinding.<BindingPatientBarBinding>inflateInternal(inflater, R.layout.binding_patient_bar, null, false, component);
  }

  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BindingPatientBarBinding>inflateInternal(inflater, R.layout.binding_patient_bar, parent, attachToParent, component);
  }

  public static BindingPatientBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingPatientBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
    // result is cast down to this class.
    return (BindingPatientBarBinding)bind(component, view, R.layout.binding_patient_bar);
  }
}
