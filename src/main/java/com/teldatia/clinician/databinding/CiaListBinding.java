/*
 * Binds the cia_list layout: a FrameLayout root holding a header TextView, a ListView and a
 * RibbonMenuView from the ribbonmenu library. Either inflate overload ends in bind, which finds
 * the three children by id in that order and returns the binding only when all exist, otherwise
 * throwing with the missing id's resource name. The fields are final references into the inflated
 * tree, set once in the private constructor.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class CiaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ListView list;

  /**
   * Declared with the library's RibbonMenuView type, so the view with this id must be of that
   * class; a view of another class there would fail with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  private CiaListBinding(@NonNull FrameLayout rootView, @NonNull TextView header,
      @NonNull ListView list, @NonNull RibbonMenuView ribbonMenuView1) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.ribbonMenuView1 = ribbonMenuView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is done by the addView call
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.cia_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If header is missing, id stays R.id.header at the break and neither list nor ribbonMenuView1
    // is searched.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      RibbonMenuView ribbonMenuView1 = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs last, after all three children are found.
      return new CiaListBinding((FrameLayout) rootView, header, list, ribbonMenuView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
