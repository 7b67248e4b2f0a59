/*
 * Holds the "your groups" header entry, whose whole layout is a single TextView. Inflate builds it
 * and bind casts the root. The one exposed field is the root itself.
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

public final class NyHeaderEntryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView, because the layout consists of nothing else.
   */
  @NonNull
  public final TextView yourGroupsHeader;

  private NyHeaderEntryBinding(@NonNull TextView rootView, @NonNull TextView yourGroupsHeader) {
    this.rootView = rootView;
    this.yourGroupsHeader = yourGroupsHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NyHeaderEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyHeaderEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. An attach request adds the root by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ny_header_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyHeaderEntryBinding bind(@NonNull View rootView) {
    // Guards the cast below. No child lookup takes place.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView yourGroupsHeader = (TextView) rootView;

    return new NyHeaderEntryBinding((TextView) rootView, yourGroupsHeader);
  }
}
