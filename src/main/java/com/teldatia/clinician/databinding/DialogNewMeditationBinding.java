/*
 * Holds typed references to the views of the new-meditation dialog: an audio chooser, a scene
 * chooser, a configuration view, a view animator, and the nested throbber layout wrapped in its
 * own binding. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each required child by id in a fixed order. It either returns a complete
 * binding or throws naming the first id it could not find. The root must be a RelativeLayout
 * because bind casts it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.meditations.ChooseAudioView;
import com.teldatia.clinician.screens.patient.meditations.ChooseSceneView;
import com.teldatia.clinician.screens.patient.meditations.MeditationConfigurationView;
import com.teldatia.clinician.screens.patient.meditations.ViewAnimatorWithListener;

public final class DialogNewMeditationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChooseAudioView chooseAudio;

  @NonNull
  public final ChooseSceneView chooseScene;

  @NonNull
  public final MeditationConfigurationView configureMeditation;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ViewAnimatorWithListener viewAnimator;

  private DialogNewMeditationBinding(@NonNull RelativeLayout rootView,
      @NonNull ChooseAudioView chooseAudio, @NonNull ChooseSceneView chooseScene,
      @NonNull MeditationConfigurationView configureMeditation,
      @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ViewAnimatorWithListener viewAnimator) {
    this.rootView = rootView;
    this.chooseAudio = chooseAudio;
    this.chooseScene = chooseScene;
    this.configureMeditation = configureMeditation;
    this.throbberLayout = throbberLayout;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind always receives the
    // inflated root rather than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_new_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewMeditationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id just tried, so the
    // code below reports exactly that view. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.choose_audio;
      ChooseAudioView chooseAudio = ViewBindings.findChildViewById(rootView, id);
      if (chooseAudio == null) {
        break missingId;
      }

      id = R.id.choose_scene;
      ChooseSceneView chooseScene = ViewBindings.findChildViewById(rootView, id);
      if (chooseScene == null) {
        break missingId;
      }

      id = R.id.configure_meditation;
      MeditationConfigurationView configureMeditation = ViewBindings.findChildViewById(rootView, id);
      if (configureMeditation == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber is an included layout, so it is wrapped in its own binding class instead of
      // being stored as a plain View.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.view_animator;
      ViewAnimatorWithListener viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new DialogNewMeditationBinding((RelativeLayout) rootView, chooseAudio, chooseScene,
          configureMeditation, binding_throbberLayout, viewAnimator);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if only the scene view is absent, the message names the choose_scene id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
