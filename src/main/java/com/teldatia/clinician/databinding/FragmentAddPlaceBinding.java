/*
 * Binds the add-place layout, rooted in a LinearLayout, to typed fields: prompt texts, name and
 * message inputs, two distance image buttons, history and suggestion pickers, a checkbox container
 * and a map area. inflate loads the layout and hands the root to bind. bind resolves eighteen ids
 * in alphabetical order, wraps the patient bar and toolbar includes in their own bindings, and
 * constructs the instance only when every lookup succeeds. A missing id aborts with an exception
 * naming it, so callers never hold a partly bound object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.checkbox.CheckboxContainer;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionQuestion;

  @NonNull
  public final ImageButton addDistanceButton;

  /**
   * Typed as the app's CheckboxContainer. The layout must declare that class under this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckboxContainer checkboxContainer;

  @NonNull
  public final TextView distanceQuestion;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editMessage;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final TextView mapDescription;

  /**
   * Bound only as a FrameLayout container; this class places nothing inside it.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ConstraintLayout mapHolder;

  /**
   * Holds the nested binding for the included patient bar, not the included view itself.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button pickHistory;

  @NonNull
  public final Button pickSuggestion;

  @NonNull
  public final Button setLocationButton;

  @NonNull
  public final ImageButton subDistanceButton;

  @NonNull
  public final TextView tellYourselfQuestion;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, and called only from bind with already checked views. The argument order must match
   * exactly: several neighbours share a type, such as the four Buttons or the TextViews, so a swap
   * would compile and bind the wrong view.
   */
  private FragmentAddPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionQuestion, @NonNull ImageButton addDistanceButton,
      @NonNull CheckboxContainer checkboxContainer, @NonNull TextView distanceQuestion,
      @NonNull TextView distanceText, @NonNull Button doneButton,
      @NonNull MaterialEditText editMessage, @NonNull MaterialEditText editName,
      @NonNull TextView mapDescription, @NonNull FrameLayout mapFragment,
      @NonNull ConstraintLayout mapHolder, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button pickHistory, @NonNull Button pickSuggestion,
      @NonNull Button setLocationButton, @NonNull ImageButton subDistanceButton,
      @NonNull TextView tellYourselfQuestion, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionQuestion = actionQuestion;
    this.addDistanceButton = addDistanceButton;
    this.checkboxContainer = checkboxContainer;
    this.distanceQuestion = distanceQuestion;
    this.distanceText = distanceText;
    this.doneButton = doneButton;
    this.editMessage = editMessage;
    this.editName = editName;
    this.mapDescription = mapDescription;
    this.mapFragment = mapFragment;
    this.mapHolder = mapHolder;
    this.patientBarLayout = patientBarLayout;
    this.pickHistory = pickHistory;
    this.pickSuggestion = pickSuggestion;
    this.setLocationButton = setLocationButton;
    this.subDistanceButton = subDistanceButton;
    this.tellYourselfQuestion = tellYourselfQuestion;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here because attaching is deferred. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_add_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which failure is reported. For example, if checkbox_container and
      // map_holder were both absent, the block breaks at checkbox_container, the earlier name, and
      // map_holder is never checked.
      id = R.id.action_question;
      TextView actionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (actionQuestion == null) {
        break missingId;
      }

      id = R.id.add_distance_button;
      ImageButton addDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDistanceButton == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      CheckboxContainer checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.distance_question;
      TextView distanceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (distanceQuestion == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_message;
      MaterialEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.map_description;
      TextView mapDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapDescription == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      // Found through rootView rather than through mapHolder, so this lookup does not depend on
      // where the frame sits among the root's descendants.
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.map_holder;
      ConstraintLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The include is bound immediately, so an error from PatientBarBinding.bind comes before
      // checks on pick_history and the later ids.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.pick_history;
      Button pickHistory = ViewBindings.findChildViewById(rootView, id);
      if (pickHistory == null) {
        break missingId;
      }

      id = R.id.pick_suggestion;
      Button pickSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (pickSuggestion == null) {
        break missingId;
      }

      id = R.id.set_location_button;
      Button setLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationButton == null) {
        break missingId;
      }

      id = R.id.sub_distance_button;
      ImageButton subDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (subDistanceButton == null) {
        break missingId;
      }

      id = R.id.tell_yourself_question;
      TextView tellYourselfQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tellYourselfQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar, the last id alphabetically, is wrapped in its own binding just before the
      // instance is built.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all eighteen lookups found their view, so no field of the new instance
      // is null.
      return new FragmentAddPlaceBinding((LinearLayout) rootView, actionQuestion, addDistanceButton,
          checkboxContainer, distanceQuestion, distanceText, doneButton, editMessage, editName,
          mapDescription, mapFragment, mapHolder, binding_patientBarLayout, pickHistory,
          pickSuggestion, setLocationButton, subDistanceButton, tellYourselfQuestion,
          binding_toolbarLayout);
    }
    // The int left in id becomes a readable name, for example package:id/map_holder, so the
    // message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
