/*
 * Binds the sa_simple_spinner_item layout, a single TextView reachable both through getRoot and
 * through text1. inflate passes the inflated view to bind, which checks it for null and casts it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SaSimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SaSimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached; attachToParent true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.sa_simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // Guards against a null root at run time, which the parameter annotation alone does not do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a cast, because the root is the whole layout; a root that is not a TextView throws
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SaSimpleSpinnerItemBinding((TextView) rootView, text1);
  }
}
