/*
 * Gives typed access to the activity_invite_patient_select_app layout, a LinearLayout root with an
 * info text, a next button, a recycler view and an included toolbar. Unlike several other
 * bindings, it has no throbber include, so bind performs four lookups. The inflate overloads build
 * the tree and forward it to bind. bind fills the private constructor, or throws if a required ID
 * is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityInvitePatientSelectAppBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that type; a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityInvitePatientSelectAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoText, @NonNull Button nextButton, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePatientSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout parameters from a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePatientSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root view and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_invite_patient_select_app, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent has to be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePatientSelectAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on a break, it names the first missing view in the
    // order info text, next button, recycler, toolbar.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is bound by ToolbarBinding, which can throw on its own missing
      // children.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityInvitePatientSelectAppBinding((LinearLayout) rootView, infoText,
          nextButton, recyclerView, binding_toolbarLayout);
    }
    // Resolves the failing ID to its resource name and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
