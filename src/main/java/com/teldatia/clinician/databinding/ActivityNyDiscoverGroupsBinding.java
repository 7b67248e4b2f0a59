/*
 * Gives typed access to the nine child views of the activity_ny_discover_groups layout, whose root
 * must be a RelativeLayout: an auto-complete field, a search field, four buttons, two list views
 * and a SoftKeyboardHandledLinearLayout. Both inflate overloads finish in bind. bind looks each
 * child up by ID in a fixed order and builds the binding through the private constructor only once
 * every lookup has succeeded. A missing child ends binding with a NullPointerException that names
 * its ID, so a returned binding never holds a null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class ActivityNyDiscoverGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button createGroupButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button filterDoneBottomButton;

  @NonNull
  public final Button filterDoneTopButton;

  @NonNull
  public final ListView groupsList;

  /**
   * Typed as the app's own layout class. Because findChildViewById is generic, a view with this ID
   * of another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ListView topicsList;

  private ActivityNyDiscoverGroupsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button createGroupButton,
      @NonNull Button filterButton, @NonNull Button filterDoneBottomButton,
      @NonNull Button filterDoneTopButton, @NonNull ListView groupsList,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull EditText searchEdit,
      @NonNull ListView topicsList) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.createGroupButton = createGroupButton;
    this.filterButton = filterButton;
    this.filterDoneBottomButton = filterDoneBottomButton;
    this.filterDoneTopButton = filterDoneTopButton;
    this.groupsList = groupsList;
    this.mainView = mainView;
    this.searchEdit = searchEdit;
    this.topicsList = topicsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no container layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attachment
    // happens separately just below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ny_discover_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyDiscoverGroupsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported.
    int id;
    missingId: {
      // The lookups run in this order, and that order decides which ID is reported. If both
      // filterButton and topicsList are absent, only filterButton is named, because the break
      // happens at the first null.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.createGroupButton;
      Button createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterDoneBottomButton;
      Button filterDoneBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (filterDoneBottomButton == null) {
        break missingId;
      }

      id = R.id.filterDoneTopButton;
      Button filterDoneTopButton = ViewBindings.findChildViewById(rootView, id);
      if (filterDoneTopButton == null) {
        break missingId;
      }

      id = R.id.groupsList;
      ListView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.topicsList;
      ListView topicsList = ViewBindings.findChildViewById(rootView, id);
      if (topicsList == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout. Any other root throws
      // ClassCastException here, after all nine children were found.
      return new ActivityNyDiscoverGroupsBinding((RelativeLayout) rootView, autotext,
          createGroupButton, filterButton, filterDoneBottomButton, filterDoneTopButton, groupsList,
          mainView, searchEdit, topicsList);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, when
    // only searchEdit is missing, id is R.id.searchEdit and getResourceName turns it into a name
    // of the form package:id/searchEdit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
