/*
 * Binds activity_npi_search, a form of three name fields with three clear buttons, a state-code
 * field with a select button, a segmented group with two radio buttons, a search button, a result
 * list, a no-results text and an included throbber layout. The inflate methods inflate the layout
 * and pass the root to bind. bind finds fifteen children by id, in the same order as the fields,
 * and builds the binding only once every one is present. The fields are public and final, so the
 * owner reads the views directly but cannot swap them.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityNpiSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type. bind casts the incoming view to RelativeLayout, so
   * another root type ends in ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button firstNameClearButton;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final Button lastNameClearButton;

  @NonNull
  public final MaterialEditText lastNameEdit;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final Button organizationNameClearButton;

  @NonNull
  public final MaterialEditText organizationNameEdit;

  @NonNull
  public final Button searchButton;

  /**
   * SegmentedGroup comes from an external library. The two radio buttons below are bound as
   * separate fields and are looked up from rootView, not through this group.
   */
  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final RadioButton segmentedIndividual;

  @NonNull
  public final RadioButton segmentedOrganization;

  @NonNull
  public final MaterialEditText stateCodeEdit;

  @NonNull
  public final Button stateCodeSelectButton;

  /**
   * Held as the included layout's binding, so the throbber's own views are reached through this
   * object rather than through rootView.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private, so instances come only from bind, which passes arguments that are already
   * null-checked. Several parameters share a type: five Buttons, four MaterialEditTexts and two
   * RadioButtons. Swapping two of the same type in the call would still compile but bind the wrong
   * view.
   */
  private ActivityNpiSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button firstNameClearButton, @NonNull MaterialEditText firstNameEdit,
      @NonNull Button lastNameClearButton, @NonNull MaterialEditText lastNameEdit,
      @NonNull ListView listView, @NonNull TextView noResults,
      @NonNull Button organizationNameClearButton, @NonNull MaterialEditText organizationNameEdit,
      @NonNull Button searchButton, @NonNull SegmentedGroup segmented,
      @NonNull RadioButton segmentedIndividual, @NonNull RadioButton segmentedOrganization,
      @NonNull MaterialEditText stateCodeEdit, @NonNull Button stateCodeSelectButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.firstNameClearButton = firstNameClearButton;
    this.firstNameEdit = firstNameEdit;
    this.lastNameClearButton = lastNameClearButton;
    this.lastNameEdit = lastNameEdit;
    this.listView = listView;
    this.noResults = noResults;
    this.organizationNameClearButton = organizationNameClearButton;
    this.organizationNameEdit = organizationNameEdit;
    this.searchButton = searchButton;
    this.segmented = segmented;
    this.segmentedIndividual = segmentedIndividual;
    this.segmentedOrganization = segmentedOrganization;
    this.stateCodeEdit = stateCodeEdit;
    this.stateCodeSelectButton = stateCodeSelectButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNpiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment can be done explicitly below. A non-null
    // parent still lends its layout params, while attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_npi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpiSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // The lookups run in a fixed order. When several ids are absent, only the first one in this
      // sequence is reported.
      id = R.id.firstNameClearButton;
      Button firstNameClearButton = ViewBindings.findChildViewById(rootView, id);
      if (firstNameClearButton == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameClearButton;
      Button lastNameClearButton = ViewBindings.findChildViewById(rootView, id);
      if (lastNameClearButton == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      MaterialEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noResults;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.organizationNameClearButton;
      Button organizationNameClearButton = ViewBindings.findChildViewById(rootView, id);
      if (organizationNameClearButton == null) {
        break missingId;
      }

      id = R.id.organizationNameEdit;
      MaterialEditText organizationNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (organizationNameEdit == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.segmented;
      // findChildViewById is generic and takes its return type from the assignment. If the view
      // with this id is not a SegmentedGroup, the implicit cast throws ClassCastException rather
      // than reaching the null check.
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.segmentedIndividual;
      RadioButton segmentedIndividual = ViewBindings.findChildViewById(rootView, id);
      if (segmentedIndividual == null) {
        break missingId;
      }

      id = R.id.segmentedOrganization;
      RadioButton segmentedOrganization = ViewBindings.findChildViewById(rootView, id);
      if (segmentedOrganization == null) {
        break missingId;
      }

      id = R.id.stateCodeEdit;
      MaterialEditText stateCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (stateCodeEdit == null) {
        break missingId;
      }

      id = R.id.stateCodeSelectButton;
      Button stateCodeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (stateCodeSelectButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Any exception from ThrobberBinding.bind propagates out of this method, and no
      // ActivityNpiSearchBinding is created.
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

      // Reached only after all fifteen lookups succeeded. Argument order must match the
      // constructor's parameter order.
      return new ActivityNpiSearchBinding((RelativeLayout) rootView, firstNameClearButton,
          firstNameEdit, lastNameClearButton, lastNameEdit, listView, noResults,
          organizationNameClearButton, organizationNameEdit, searchButton, segmented,
          segmentedIndividual, segmentedOrganization, stateCodeEdit, stateCodeSelectButton,
          binding_throbber_layout);
    }
    // Example: if the first eight views are found but searchButton is not, id is R.id.searchButton
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
