/*
 * Holds typed references into a layout rooted in a RelativeLayout: an autocomplete text field, a
 * details text view, two buttons and two included layouts that get their own bindings. inflate
 * builds the view tree and passes its root to bind. bind walks six ids in order and turns the two
 * included roots into PatientBarNotAutoBinding and ThrobberBinding. It builds the binding only
 * when every lookup succeeds; an absent view ends the walk and raises a NullPointerException
 * naming that view's resource.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityUnitedHealthcareMemberConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button notCorrectButton;

  @NonNull
  public final PatientBarNotAutoBinding patientBarLayout;

  /**
   * Binding for the included layout found under R.id.throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityUnitedHealthcareMemberConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView detailsTextView,
      @NonNull Button nextButton, @NonNull Button notCorrectButton,
      @NonNull PatientBarNotAutoBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.detailsTextView = detailsTextView;
    this.nextButton = nextButton;
    this.notCorrectButton = notCorrectButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Overload with no parent: the inflated root gets no layout parameters from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when not null, still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_united_healthcare_member_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit: every null check breaks here with id still holding the id
    // just searched, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notCorrectButton;
      Button notCorrectButton = ViewBindings.findChildViewById(rootView, id);
      if (notCorrectButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because the included layout is turned into its binding a few
      // lines below rather than used directly.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarNotAutoBinding patientBarLayout = PatientBarNotAutoBinding.bind(patient_bar_layout);

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs its own checks on the included layout's children, so a problem
      // inside it surfaces from that call rather than from this method's message.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      // Reached only when all six lookups returned a view; the root is cast to RelativeLayout, so
      // a root of any other type throws ClassCastException.
      return new ActivityUnitedHealthcareMemberConfirmBinding((RelativeLayout) rootView, autotext,
          detailsTextView, nextButton, notCorrectButton, patientBarLayout, throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
