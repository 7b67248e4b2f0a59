/*
 * Declares the data-bound contact row of the safety plan: six view fields plus six bindable
 * variables for the contact, event listener, number, two visibility switches and the view model.
 * The setters are abstract, so writing a variable always goes through a subclass that records the
 * change and schedules a rebind; the getters only read the stored fields. Every inflate and bind
 * route passes the layout id to the data binding library, which creates the concrete binding for
 * that layout and casts it back to this type.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanContact;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanEventListener;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanViewModel;

/**
 * Views are passed in by a subclass constructor and stay fixed; only the bindable variables change
 * over the life of a binding.
 */
public abstract class ViewSafetyPlanContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button emergencyButton;

  @NonNull
  public final Button mapButton;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final TextView name;

  /**
   * Stored as boxed types and plain references so each can be null; a null here means the variable
   * has not been set or was cleared.
   */
  @Bindable
  protected SafetyPlanContact mContact;

  @Bindable
  protected SafetyPlanEventListener mEventListener;

  @Bindable
  protected Integer mNumber;

  @Bindable
  protected Boolean mShowCall;

  @Bindable
  protected Boolean mShowMessage;

  @Bindable
  protected SafetyPlanViewModel mViewModel;

  protected ViewSafetyPlanContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, Button callButton, Button emergencyButton, Button mapButton,
      Button messageButton, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.callButton = callButton;
    this.emergencyButton = emergencyButton;
    this.mapButton = mapButton;
    this.messageButton = messageButton;
    this.name = name;
  }

  /**
   * Implementations must store the value and mark it changed, since the getter below simply
   * returns the stored field.
   */
  public abstract void setContact(@Nullable SafetyPlanContact contact);

  @Nullable
  public SafetyPlanContact getContact() {
    return mContact;
  }

  public abstract void setEventListener(@Nullable SafetyPlanEventListener eventListener);

  @Nullable
  public SafetyPlanEventListener getEventListener() {
    return mEventListener;
  }

  public abstract void setNumber(@Nullable Integer number);

  @Nullable
  public Integer getNumber() {
    return mNumber;
  }

  public abstract void setShowCall(@Nullable Boolean showCall);

  @Nullable
  public Boolean getShowCall() {
    return mShowCall;
  }

  public abstract void setShowMessage(@Nullable Boolean showMessage);

  @Nullable
  public Boolean getShowMessage() {
    return mShowMessage;
  }

  public abstract void setViewModel(@Nullable SafetyPlanViewModel viewModel);

  @Nullable
  public SafetyPlanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default binding component and no parent, so the row is created detached.
   */
  @NonNull
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal, which inflates the contact row layout and binds the result
   * through the given component.
   */
  @NonNull
  @Deprecated
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewSafetyPlanContactBinding>inflateInternal(inflater, R.layout.view_safety_plan_contact, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return ViewDataBinding.<ViewSafetyPlanContactBinding>inflateInternal(inflater, R.layout.view_safety_plan_contact, null, false, component);
  }

  /**
   * Binds a view already inflated from the contact row layout, using the default component.
   */
  public static ViewSafetyPlanContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSafetyPlanContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the contact row layout; the base bind
    // resolves the concrete binding from that layout id.
    return (ViewSafetyPlanContactBinding)bind(component, view, R.layout.view_safety_plan_contact);
  }
}
