/*
 * Gives typed access to the pick-format dialog layout: a LinearLayout root with an audio-only and
 * an audio-and-video button, two size texts, a prompt text, and included patient bar and toolbar
 * layouts. The inflate overloads feed bind, which checks seven ids in field order, wraps the two
 * includes in PatientBarBinding and ToolbarBinding, and keeps all results in final fields exposed
 * to callers.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DialogFragmentPickFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button audioAndVideoButton;

  @NonNull
  public final Button audioOnlyButton;

  @NonNull
  public final TextView audioOnlySizeText;

  @NonNull
  public final TextView audioPlusVideoSizeText;

  /**
   * Nested binding for the included patient bar; its inner views are reached through it, and it
   * belongs to the same view tree as rootView.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView pickFormatText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogFragmentPickFormatBinding(@NonNull LinearLayout rootView,
      @NonNull Button audioAndVideoButton, @NonNull Button audioOnlyButton,
      @NonNull TextView audioOnlySizeText, @NonNull TextView audioPlusVideoSizeText,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView pickFormatText,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.audioAndVideoButton = audioAndVideoButton;
    this.audioOnlyButton = audioOnlyButton;
    this.audioOnlySizeText = audioOnlySizeText;
    this.audioPlusVideoSizeText = audioPlusVideoSizeText;
    this.patientBarLayout = patientBarLayout;
    this.pickFormatText = pickFormatText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPickFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPickFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the inflated LinearLayout that bind expects; a
    // parent only provides layout params here, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_pick_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPickFormatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.audio_and_video_button;
      Button audioAndVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (audioAndVideoButton == null) {
        break missingId;
      }

      id = R.id.audio_only_button;
      Button audioOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyButton == null) {
        break missingId;
      }

      id = R.id.audio_only_size_text;
      TextView audioOnlySizeText = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlySizeText == null) {
        break missingId;
      }

      id = R.id.audio_plus_video_size_text;
      TextView audioPlusVideoSizeText = ViewBindings.findChildViewById(rootView, id);
      if (audioPlusVideoSizeText == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Only the include's root is checked here; PatientBarBinding.bind then resolves its
      // children, so any failure there happens before pick_format_text is looked up.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.pick_format_text;
      TextView pickFormatText = ViewBindings.findChildViewById(rootView, id);
      if (pickFormatText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same as the patient bar: the toolbar include becomes a ToolbarBinding, and this is the
      // last lookup before the instance is built.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new DialogFragmentPickFormatBinding((LinearLayout) rootView, audioAndVideoButton,
          audioOnlyButton, audioOnlySizeText, audioPlusVideoSizeText, binding_patientBarLayout,
          pickFormatText, binding_toolbarLayout);
    }
    // id names the first lookup that failed; if audio_only_size_text is missing, the message names
    // it and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
