/*
 * Binds a FrameLayout-rooted layout that holds a ListView, a RibbonMenuView and two TextViews
 * named epcotCopyright and epsiCopyright. inflate creates the view tree and hands it to bind. bind
 * checks the four ids in declaration order and stops at the first absent one; otherwise it wraps
 * the views in a binding whose fields never change. getRoot returns the FrameLayout, which the
 * ViewBinding interface exposes as the view to display.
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

public final class QuestionnairesBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose FrameLayout return type narrows the
   * interface's View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView epcotCopyright;

  @NonNull
  public final TextView epsiCopyright;

  @NonNull
  public final ListView list;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  private QuestionnairesBinding(@NonNull FrameLayout rootView, @NonNull TextView epcotCopyright,
      @NonNull TextView epsiCopyright, @NonNull ListView list,
      @NonNull RibbonMenuView ribbonMenuView1) {
    this.rootView = rootView;
    this.epcotCopyright = epcotCopyright;
    this.epsiCopyright = epsiCopyright;
    this.list = list;
    this.ribbonMenuView1 = ribbonMenuView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnairesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the returned root is the new FrameLayout, and
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.questionnaires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnairesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The four lookups run in this order, so with both list and ribbonMenuView1 absent, the
    // exception names only list.
    missingId: {
      id = R.id.epcotCopyright;
      TextView epcotCopyright = ViewBindings.findChildViewById(rootView, id);
      if (epcotCopyright == null) {
        break missingId;
      }

      id = R.id.epsiCopyright;
      TextView epsiCopyright = ViewBindings.findChildViewById(rootView, id);
      if (epsiCopyright == null) {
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

      return new QuestionnairesBinding((FrameLayout) rootView, epcotCopyright, epsiCopyright, list,
          ribbonMenuView1);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
