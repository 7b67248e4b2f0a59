/*
 * Binds the back_fill_meals layout, whose FrameLayout root contains three LinearLayout buttons,
 * each with a matching detail TextView, plus two labels and a ribbon menu view. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves all nine child views by
 * id and builds a holder with final fields. A missing id aborts with an exception instead of
 * yielding a partial binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class BackFillMealsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed FrameLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backFillingNotGoodLabel;

  @NonNull
  public final TextView noMoreBackFillsToday;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  @NonNull
  public final LinearLayout threeDaysButton;

  @NonNull
  public final TextView threeDaysDetail;

  @NonNull
  public final LinearLayout twoDaysButton;

  @NonNull
  public final TextView twoDaysDetail;

  @NonNull
  public final LinearLayout yesterdayButton;

  @NonNull
  public final TextView yesterdayDetail;

  /**
   * Only bind calls this constructor, after confirming that each of the nine views exists.
   */
  private BackFillMealsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView backFillingNotGoodLabel, @NonNull TextView noMoreBackFillsToday,
      @NonNull RibbonMenuView ribbonMenuView1, @NonNull LinearLayout threeDaysButton,
      @NonNull TextView threeDaysDetail, @NonNull LinearLayout twoDaysButton,
      @NonNull TextView twoDaysDetail, @NonNull LinearLayout yesterdayButton,
      @NonNull TextView yesterdayDetail) {
    this.rootView = rootView;
    this.backFillingNotGoodLabel = backFillingNotGoodLabel;
    this.noMoreBackFillsToday = noMoreBackFillsToday;
    this.ribbonMenuView1 = ribbonMenuView1;
    this.threeDaysButton = threeDaysButton;
    this.threeDaysDetail = threeDaysDetail;
    this.twoDaysButton = twoDaysButton;
    this.twoDaysDetail = twoDaysDetail;
    this.yesterdayButton = yesterdayButton;
    this.yesterdayDetail = yesterdayDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackFillMealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackFillMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, and the parent, when given, only
    // supplies layout params. Attaching requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.back_fill_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackFillMealsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of this block leaves id pointing at the
    // view that could not be found.
    missingId: {
      id = R.id.backFillingNotGoodLabel;
      TextView backFillingNotGoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (backFillingNotGoodLabel == null) {
        break missingId;
      }

      id = R.id.noMoreBackFillsToday;
      TextView noMoreBackFillsToday = ViewBindings.findChildViewById(rootView, id);
      if (noMoreBackFillsToday == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      // The lookup only checks that a view with this id exists; assigning it to RibbonMenuView
      // relies on the found view being of that class.
      RibbonMenuView ribbonMenuView1 = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      id = R.id.threeDaysButton;
      LinearLayout threeDaysButton = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysButton == null) {
        break missingId;
      }

      id = R.id.threeDaysDetail;
      TextView threeDaysDetail = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysDetail == null) {
        break missingId;
      }

      id = R.id.twoDaysButton;
      LinearLayout twoDaysButton = ViewBindings.findChildViewById(rootView, id);
      if (twoDaysButton == null) {
        break missingId;
      }

      id = R.id.twoDaysDetail;
      TextView twoDaysDetail = ViewBindings.findChildViewById(rootView, id);
      if (twoDaysDetail == null) {
        break missingId;
      }

      id = R.id.yesterdayButton;
      LinearLayout yesterdayButton = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayButton == null) {
        break missingId;
      }

      id = R.id.yesterdayDetail;
      TextView yesterdayDetail = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayDetail == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new BackFillMealsBinding((FrameLayout) rootView, backFillingNotGoodLabel,
          noMoreBackFillsToday, ribbonMenuView1, threeDaysButton, threeDaysDetail, twoDaysButton,
          twoDaysDetail, yesterdayButton, yesterdayDetail);
    }
    // Converts the failing id to its resource name, so the NullPointerException message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
