package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for fragment_expectation_detail: the expectation text, its edit button and the
 * patients it is assigned to.
 */
public final class FragmentExpectationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final CheckBox informCheckbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView templateText;

  private FragmentExpectationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button editButton, @NonNull CheckBox informCheckbox,
      @NonNull RecyclerView recyclerView, @NonNull TextView templateText) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.informCheckbox = informCheckbox;
    this.recyclerView = recyclerView;
    this.templateText = templateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpectationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpectationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's own root, while
    // a non-null parent still supplies its layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_expectation_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpectationDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Views are checked in field order, so when several are missing the error names only the
    // first, edit_button.
    missingId: {
      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.inform_checkbox;
      CheckBox informCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (informCheckbox == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.template_text;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentExpectationDetailBinding((LinearLayout) rootView, editButton,
          informCheckbox, recyclerView, templateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
