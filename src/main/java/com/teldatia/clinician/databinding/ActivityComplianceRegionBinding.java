/*
 * Binds the activity_compliance_region layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and bind looks up a plain view, a text view and two included sub-layouts
 * by ID. The included layouts are wrapped in ThrobberBinding and ToolbarBinding, so their inner
 * views are reached through those nested objects. A missing view makes bind throw rather than
 * return.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityComplianceRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View devSettingsEeBox;

  @NonNull
  public final TextView infoPara;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityComplianceRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull View devSettingsEeBox, @NonNull TextView infoPara,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.devSettingsEeBox = devSettingsEeBox;
    this.infoPara = infoPara;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplianceRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplianceRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView attaches it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_compliance_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplianceRegionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the view that was not found,
    // checked in the order listed.
    missingId: {
      id = R.id.dev_settings_ee_box;
      View devSettingsEeBox = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsEeBox == null) {
        break missingId;
      }

      id = R.id.infoPara;
      TextView infoPara = ViewBindings.findChildViewById(rootView, id);
      if (infoPara == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Wraps the included throbber root; any views missing inside it are found by
      // ThrobberBinding.bind, not by this method.
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // The root itself is never looked up by ID, so this cast is the only check that it is a
      // RelativeLayout.
      return new ActivityComplianceRegionBinding((RelativeLayout) rootView, devSettingsEeBox,
          infoPara, binding_throbber_layout, binding_toolbar_layout);
    }
    // Turns the failing numeric ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
