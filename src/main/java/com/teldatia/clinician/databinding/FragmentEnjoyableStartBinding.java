/*
 * Binds fragment_enjoyable_start's intro text and two buttons under a LinearLayout root. Both
 * inflate overloads feed the new view to bind. bind checks button1, button2 and then intro, and
 * throws naming the first one missing, so a built binding always holds all three views.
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

/**
 * View binding for fragment_enjoyable_start: the introduction and its two action buttons.
 */
public final class FragmentEnjoyableStartBinding implements ViewBinding {
  /**
   * A LinearLayout root, so bind casts to this type and other root types throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView intro;

  private FragmentEnjoyableStartBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView intro) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.intro = intro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static FragmentEnjoyableStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnjoyableStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the parent only provides layout params. Passing
    // true for attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_enjoyable_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnjoyableStartBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The buttons are checked before the intro. If button2 and intro are both missing, id
      // remains R.id.button2 at the break, and that is the only name reported.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      // All three lookups succeeded, and the root is cast to LinearLayout for the constructor.
      return new FragmentEnjoyableStartBinding((LinearLayout) rootView, button1, button2, intro);
    }
    // The resource name of the id that failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
