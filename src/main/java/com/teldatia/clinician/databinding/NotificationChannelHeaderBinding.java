/*
 * Binds the notification_channel_header layout: a LinearLayout root holding a header TextView, a
 * manageChannelButton Button and a warningText TextView. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up the three children by id in that order and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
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

public final class NotificationChannelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button manageChannelButton;

  @NonNull
  public final TextView warningText;

  /**
   * Private; only bind calls it, once all three views have been found.
   */
  private NotificationChannelHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull Button manageChannelButton, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.header = header;
    this.manageChannelButton = manageChannelButton;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent, and
    // adds it to parent only if asked; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.notification_channel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationChannelHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For example, with
    // header present but manageChannelButton absent, the error names manageChannelButton and
    // warningText is never searched.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.manageChannelButton;
      Button manageChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (manageChannelButton == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new NotificationChannelHeaderBinding((LinearLayout) rootView, header,
          manageChannelButton, warningText);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
