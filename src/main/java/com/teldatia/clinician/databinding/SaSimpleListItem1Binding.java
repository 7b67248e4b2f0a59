/*
 * Binds the sa_simple_list_item_1 layout, a lone TextView that serves as both the root and text1.
 * inflate hands the new view to bind, which only checks it for null and casts it.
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

public final class SaSimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SaSimpleListItem1Binding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view the parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sa_simple_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleListItem1Binding bind(@NonNull View rootView) {
    // Rejects a null root up front, since the annotation on the parameter is not checked at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object backs text1 and getRoot; any root that is not a TextView fails here with
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SaSimpleListItem1Binding((TextView) rootView, text1);
  }
}
