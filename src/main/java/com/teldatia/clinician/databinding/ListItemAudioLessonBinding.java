/*
 * Gives typed access to the three TextViews of the list_item_audio_lesson row, which show the
 * completion request, the completion status and the lesson name. inflate builds the tree and
 * passes its root to bind, which finds the three children by id. bind then casts the root to
 * LinearLayout, or throws a NullPointerException naming the first id with no view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * Instances are immutable and built only by bind, so each newly inflated row tree needs its own
 * call to bind.
 */
public final class ListItemAudioLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completionRequest;

  @NonNull
  public final TextView completionStatus;

  @NonNull
  public final TextView lessonName;

  private ListItemAudioLessonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completionRequest, @NonNull TextView completionStatus,
      @NonNull TextView lessonName) {
    this.rootView = rootView;
    this.completionRequest = completionRequest;
    this.completionStatus = completionStatus;
    this.lessonName = lessonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAudioLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAudioLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the LinearLayout root; passing the parent
    // still lets the root's layout attributes be resolved, and attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_audio_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAudioLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order completion_request, completion_status, lesson_name, and the first
    // null lookup stops the rest.
    missingId: {
      id = R.id.completion_request;
      TextView completionRequest = ViewBindings.findChildViewById(rootView, id);
      if (completionRequest == null) {
        break missingId;
      }

      id = R.id.completion_status;
      TextView completionStatus = ViewBindings.findChildViewById(rootView, id);
      if (completionStatus == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      // Reached only when all three TextViews exist; the root must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new ListItemAudioLessonBinding((LinearLayout) rootView, completionRequest,
          completionStatus, lessonName);
    }
    // The message carries the full resource name; for example, a missing lesson_name is reported
    // as com.teldatia.clinician:id/lesson_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
