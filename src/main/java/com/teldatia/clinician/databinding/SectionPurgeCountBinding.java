/*
 * Binds a LinearLayout root holding a single EditText and exposes both as fields; inflate builds
 * the tree, and bind checks that the text field is present.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionPurgeCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText purgeCount;

  /**
   * The root itself, not a child view.
   */
  @NonNull
  public final LinearLayout purgeCountSection;

  private SectionPurgeCountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText purgeCount, @NonNull LinearLayout purgeCountSection) {
    this.rootView = rootView;
    this.purgeCount = purgeCount;
    this.purgeCountSection = purgeCountSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPurgeCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPurgeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.section_purge_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPurgeCountBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block: the id is used directly in the lookup and again
    // for the message if the EditText is absent.
    EditText purgeCount = ViewBindings.findChildViewById(rootView, R.id.purgeCount);
    if (purgeCount == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.purgeCount)));
    }

    // Cast throws ClassCastException if the root is not a LinearLayout; reached only after the
    // EditText was found.
    LinearLayout purgeCountSection = (LinearLayout) rootView;

    return new SectionPurgeCountBinding((LinearLayout) rootView, purgeCount, purgeCountSection);
  }
}
