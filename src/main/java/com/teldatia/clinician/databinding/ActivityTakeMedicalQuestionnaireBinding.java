/*
 * Binds five views of activity_take_medical_questionnaire, an info panel with its text and done
 * button plus a survey container with a RecyclerView, under a RelativeLayout root. The inflate
 * overloads inflate the layout and delegate to bind. bind looks the views up in a fixed order and
 * stops at the first one missing, so the constructor only ever receives non-null views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for activity_take_medical_questionnaire: the info panel shown first and the survey
 * list shown after it.
 */
public final class ActivityTakeMedicalQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final Button infoDoneButton;

  @NonNull
  public final TextView infoTextView;

  /**
   * Filled from the id recycler_view, the only snake_case id among this layout's lookups.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout surveyContainer;

  private ActivityTakeMedicalQuestionnaireBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull Button infoDoneButton,
      @NonNull TextView infoTextView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout surveyContainer) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.infoDoneButton = infoDoneButton;
    this.infoTextView = infoTextView;
    this.recyclerView = recyclerView;
    this.surveyContainer = surveyContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent overload leaves the root without container layout params.
   */
  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only shapes layout params. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_take_medical_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order and the first failure wins. For example, if both
      // infoTextView and surveyContainer are missing, id is still R.id.infoTextView at the break,
      // so only that name is reported.
      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoDoneButton;
      Button infoDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (infoDoneButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // The id is recycler_view, not recyclerView, so renaming it in the layout without updating
      // this lookup makes bind throw.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.surveyContainer;
      LinearLayout surveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContainer == null) {
        break missingId;
      }

      // All five views have passed their null checks by now. The root must be a RelativeLayout or
      // the cast throws.
      return new ActivityTakeMedicalQuestionnaireBinding((RelativeLayout) rootView, infoContainer,
          infoDoneButton, infoTextView, recyclerView, surveyContainer);
    }
    // The resource name of whichever id was being checked at the break becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
