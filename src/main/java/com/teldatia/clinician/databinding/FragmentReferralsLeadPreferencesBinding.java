/*
 * Binds the lead preferences layout: a LinearLayout root with a RecyclerView and a next button.
 * Either inflate overload ends in bind, which finds listView and then next by id. It throws a
 * NullPointerException naming the first one absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentReferralsLeadPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Button next;

  /**
   * Private; only bind calls it, once both children are known to be non-null.
   */
  private FragmentReferralsLeadPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listView, @NonNull Button next) {
    this.rootView = rootView;
    this.listView = listView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsLeadPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsLeadPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referrals_lead_preferences, parent, false);
    // A null parent with attachToParent true fails on addView; the inflater is always passed
    // false, so this is the only place attachment happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsLeadPreferencesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported after the block.
    int id;
    // If listView is present but next is missing, id is left at next, and that name is reported
    // after the block.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentReferralsLeadPreferencesBinding((LinearLayout) rootView, listView, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
