/*
 * Exposes the views of the fragment_referrals_telemedicine layout as typed fields. Both inflate
 * overloads end in bind, which looks up the four required children in order and builds the binding
 * only when every one is found. Because the constructor is private and every field is final, each
 * instance holds a complete set of views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentReferralsTelemedicineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnotherButton;

  @NonNull
  public final Button done;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout stateSpinnerContainer;

  private FragmentReferralsTelemedicineBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAnotherButton, @NonNull Button done, @NonNull ScrollView scrollView,
      @NonNull LinearLayout stateSpinnerContainer) {
    this.rootView = rootView;
    this.addAnotherButton = addAnotherButton;
    this.done = done;
    this.scrollView = scrollView;
    this.stateSpinnerContainer = stateSpinnerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsTelemedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsTelemedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to supply layout parameters, with attaching turned off;
    // attaching happens in the next step, so the result is always the inflated root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referrals_telemedicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsTelemedicineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first lookup that returns null leaves this block with id still holding that view's id.
    // For example, if add_another_button is found but done is not, id is R.id.done.
    missingId: {
      id = R.id.add_another_button;
      Button addAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherButton == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_spinner_container;
      LinearLayout stateSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinnerContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentReferralsTelemedicineBinding((LinearLayout) rootView, addAnotherButton,
          done, scrollView, stateSpinnerContainer);
    }
    // getResourceName turns the numeric id into a name such as com.teldatia.clinician:id/done for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
