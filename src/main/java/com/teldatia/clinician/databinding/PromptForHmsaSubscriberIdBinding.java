/*
 * Binds the prompt_for_hmsa_subscriber_id layout to typed fields: a MaterialEditText named
 * hmsaSubscriberId and a message TextView under a LinearLayout root. inflate creates the tree and
 * passes its root to bind. bind looks up both IDs in order and builds the binding only if both are
 * found; otherwise it throws with the resource name of the first missing one.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PromptForHmsaSubscriberIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText hmsaSubscriberId;

  @NonNull
  public final TextView message;

  private PromptForHmsaSubscriberIdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText hmsaSubscriberId, @NonNull TextView message) {
    this.rootView = rootView;
    this.hmsaSubscriberId = hmsaSubscriberId;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForHmsaSubscriberIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root keeps no LayoutParams from its XML
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForHmsaSubscriberIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_hmsa_subscriber_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForHmsaSubscriberIdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      // hmsaSubscriberId is checked before message, so when both are absent the error names
      // hmsaSubscriberId.
      id = R.id.hmsaSubscriberId;
      MaterialEditText hmsaSubscriberId = ViewBindings.findChildViewById(rootView, id);
      if (hmsaSubscriberId == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new PromptForHmsaSubscriberIdBinding((LinearLayout) rootView, hmsaSubscriberId,
          message);
    }
    // id still holds the ID of the failed lookup, so the message names it, for example
    // <package>:id/message when only the TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
