/*
 * Wraps the epcot layout so that its content panels, navigation buttons, instruction views, label
 * and list become typed final fields. Both inflate overloads end in bind, which looks up each
 * required child by id in declaration order. bind stops at the first absent child and throws;
 * otherwise it passes every view to the private constructor. A binding returned by bind therefore
 * holds no null field, and its root is the view that was passed in, cast to LinearLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class EpcotBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the exact view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout doneContent;

  @NonNull
  public final LinearLayout hiddenInstructions;

  @NonNull
  public final Button hideInstructionsButton;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final TextView instructionsText28;

  @NonNull
  public final TextView instructionsText7;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final Button showInstructionsButton;

  @NonNull
  public final LinearLayout wizardContent;

  /**
   * Private so that instances are only created by bind, after every lookup returned a non-null
   * view; the body just stores each argument.
   */
  private EpcotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout doneContent,
      @NonNull LinearLayout hiddenInstructions, @NonNull Button hideInstructionsButton,
      @NonNull LinearLayout instructions, @NonNull TextView instructionsText28,
      @NonNull TextView instructionsText7, @NonNull ListView list, @NonNull LinearLayout navBar,
      @NonNull Button nextButton, @NonNull Button previousButton, @NonNull TextView questionLabel,
      @NonNull Button showInstructionsButton, @NonNull LinearLayout wizardContent) {
    this.rootView = rootView;
    this.doneContent = doneContent;
    this.hiddenInstructions = hiddenInstructions;
    this.hideInstructionsButton = hideInstructionsButton;
    this.instructions = instructions;
    this.instructionsText28 = instructionsText28;
    this.instructionsText7 = instructionsText7;
    this.list = list;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionLabel = questionLabel;
    this.showInstructionsButton = showInstructionsButton;
    this.wizardContent = wizardContent;
  }

  /**
   * Returns the root as LinearLayout, which narrows the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static EpcotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws NullPointerException at addView if attachToParent is true but parent is null.
   */
  @NonNull
  public static EpcotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs;
    // attaching, if requested, is done separately by addView.
    View root = inflater.inflate(R.layout.epcot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when rootView
   * is not a LinearLayout.
   */
  @NonNull
  public static EpcotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup lets the code after this block report exactly which view was
    // missing. Because lookups follow field order, a root missing both hideInstructionsButton and
    // nextButton yields a message naming hideInstructionsButton.
    missingId: {
      id = R.id.doneContent;
      LinearLayout doneContent = ViewBindings.findChildViewById(rootView, id);
      if (doneContent == null) {
        break missingId;
      }

      id = R.id.hiddenInstructions;
      LinearLayout hiddenInstructions = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInstructions == null) {
        break missingId;
      }

      id = R.id.hideInstructionsButton;
      Button hideInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (hideInstructionsButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructionsText28;
      TextView instructionsText28 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText28 == null) {
        break missingId;
      }

      id = R.id.instructionsText7;
      TextView instructionsText7 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText7 == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.showInstructionsButton;
      Button showInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showInstructionsButton == null) {
        break missingId;
      }

      id = R.id.wizardContent;
      LinearLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded; the root is cast to LinearLayout here.
      return new EpcotBinding((LinearLayout) rootView, doneContent, hiddenInstructions,
          hideInstructionsButton, instructions, instructionsText28, instructionsText7, list, navBar,
          nextButton, previousButton, questionLabel, showInstructionsButton, wizardContent);
    }
    // Converts the numeric id held in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
