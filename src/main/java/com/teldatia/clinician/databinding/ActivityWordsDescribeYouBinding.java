/*
 * Gives typed access to a layout made of a RelativeLayout root holding a list view and two
 * included sub-layouts, a lower throbber and a toolbar. inflate builds the tree and calls bind,
 * which finds each child by id and wraps each include in its own binding. A missing child raises
 * NullPointerException naming the missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityWordsDescribeYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityWordsDescribeYouBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull ThrobberLowerBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsDescribeYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsDescribeYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_words_describe_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordsDescribeYouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labelled block, so after a break it names the failed lookup; if the
    // throbber include is absent, the toolbar is never searched.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The include is fetched as a plain View and handed to ThrobberLowerBinding, which binds
      // that include's own children.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast only after all three lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityWordsDescribeYouBinding((RelativeLayout) rootView, listView,
          binding_throbber, binding_toolbarLayout);
    }
    // Turns the numeric id into its package:type/entry name so the exception message identifies
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
