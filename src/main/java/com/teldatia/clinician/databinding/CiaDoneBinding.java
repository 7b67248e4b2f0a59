/*
 * Binds the cia_done layout: a LinearLayout root with a done button, two TextViews for score and
 * sd text, and a nav bar LinearLayout. The inflate overloads reach bind, which looks up the four
 * children in turn and builds the binding only when all are present; otherwise it throws with the
 * resource name of the first id not found.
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

public final class CiaDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * doneScore and doneSd are plain TextViews; the binding sets no text on them.
   */
  @NonNull
  public final TextView doneScore;

  @NonNull
  public final TextView doneSd;

  @NonNull
  public final LinearLayout navBar;

  private CiaDoneBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull TextView doneScore, @NonNull TextView doneSd, @NonNull LinearLayout navBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneScore = doneScore;
    this.doneSd = doneSd;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, and attachToParent true requires a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.cia_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is done_button, done_score, done_sd, navBar; if both done_sd and navBar were
    // absent, id would still be R.id.done_sd at the break, so only done_sd is reported.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.done_score;
      TextView doneScore = ViewBindings.findChildViewById(rootView, id);
      if (doneScore == null) {
        break missingId;
      }

      id = R.id.done_sd;
      TextView doneSd = ViewBindings.findChildViewById(rootView, id);
      if (doneSd == null) {
        break missingId;
      }

      // The search stays below this rootView, so a view with the navBar id in another layout does
      // not match here.
      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new CiaDoneBinding((LinearLayout) rootView, doneButton, doneScore, doneSd, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
