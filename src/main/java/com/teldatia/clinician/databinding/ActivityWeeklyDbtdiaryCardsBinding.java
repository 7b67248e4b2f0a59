/*
 * Holds typed references to every view of the weekly diary-cards layout: a list, a date label,
 * week navigation buttons, seven indexed day buttons and day labels, and three included
 * sub-layouts. inflate creates the tree from the layout resource and hands its root to bind. bind
 * looks up each required child by id in a fixed order, wraps each included sub-layout in its own
 * binding, and passes everything to the private constructor. A missing view stops the lookup and
 * raises NullPointerException naming that id. All fields are final and set once, so the binding
 * reflects the tree as it was when bind ran.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

/**
 * Instances come only from inflate or bind, because the constructor is private and takes every
 * view already resolved.
 */
public final class ActivityWeeklyDbtdiaryCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView dateLabel;

  /**
   * dayButton0 to dayButton6 each map to the resource id of the same name; the code itself gives
   * no meaning to the index beyond that.
   */
  @NonNull
  public final Button dayButton0;

  @NonNull
  public final Button dayButton1;

  @NonNull
  public final Button dayButton2;

  @NonNull
  public final Button dayButton3;

  @NonNull
  public final Button dayButton4;

  @NonNull
  public final Button dayButton5;

  @NonNull
  public final Button dayButton6;

  /**
   * dayText0 to dayText6 follow the same scheme as the day buttons, one field per numbered
   * resource id.
   */
  @NonNull
  public final TextView dayText0;

  @NonNull
  public final TextView dayText1;

  @NonNull
  public final TextView dayText2;

  @NonNull
  public final TextView dayText3;

  @NonNull
  public final TextView dayText4;

  @NonNull
  public final TextView dayText5;

  @NonNull
  public final TextView dayText6;

  @NonNull
  public final LinearLayout daysOfWeekView;

  @NonNull
  public final ListView listView;

  /**
   * BarMenu is a custom view type, so its id must resolve to a BarMenu or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ImageButton nextWeekButton;

  @NonNull
  public final TextView noCardsLabel;

  /**
   * This is a nested binding rather than a View; its root is the included view found under the
   * patient_bar_layout id.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ImageButton previousWeekButton;

  /**
   * Like patientBarLayout, this is a nested binding built from the included view found under the
   * throbber_layout id.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityWeeklyDbtdiaryCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView dateLabel,
      @NonNull Button dayButton0, @NonNull Button dayButton1, @NonNull Button dayButton2,
      @NonNull Button dayButton3, @NonNull Button dayButton4, @NonNull Button dayButton5,
      @NonNull Button dayButton6, @NonNull TextView dayText0, @NonNull TextView dayText1,
      @NonNull TextView dayText2, @NonNull TextView dayText3, @NonNull TextView dayText4,
      @NonNull TextView dayText5, @NonNull TextView dayText6,
      @NonNull LinearLayout daysOfWeekView, @NonNull ListView listView, @NonNull BarMenu navBarMenu,
      @NonNull ImageButton nextWeekButton, @NonNull TextView noCardsLabel,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ImageButton previousWeekButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    // The constructor only stores references and checks nothing; bind has already ensured that
    // every argument is non-null.
    this.rootView = rootView;
    this.autotext = autotext;
    this.dateLabel = dateLabel;
    this.dayButton0 = dayButton0;
    this.dayButton1 = dayButton1;
    this.dayButton2 = dayButton2;
    this.dayButton3 = dayButton3;
    this.dayButton4 = dayButton4;
    this.dayButton5 = dayButton5;
    this.dayButton6 = dayButton6;
    this.dayText0 = dayText0;
    this.dayText1 = dayText1;
    this.dayText2 = dayText2;
    this.dayText3 = dayText3;
    this.dayText4 = dayText4;
    this.dayText5 = dayText5;
    this.dayText6 = dayText6;
    this.daysOfWeekView = daysOfWeekView;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.nextWeekButton = nextWeekButton;
    this.noCardsLabel = noCardsLabel;
    this.patientBarLayout = patientBarLayout;
    this.previousWeekButton = previousWeekButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyDbtdiaryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes in the XML are not turned into
    // LayoutParams, so a caller adding the root to a container later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyDbtdiaryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the root by hand keeps the returned view the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_weekly_dbtdiary_cards, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyDbtdiaryCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup failed. For example, if dayButton3 is absent, lookups stop there, id equals
    // R.id.dayButton3, and the message names that id while later views are never searched.
    missingId: {
      id = R.id.autotext;
      // findChildViewById is generic, so the cast to each field's type happens at this assignment;
      // a view of the wrong class under this id throws ClassCastException rather than breaking
      // out.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      // Every view in this layout is required; none of the fields is allowed to stay null.
      if (autotext == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dayButton0;
      Button dayButton0 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton0 == null) {
        break missingId;
      }

      id = R.id.dayButton1;
      Button dayButton1 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton1 == null) {
        break missingId;
      }

      id = R.id.dayButton2;
      Button dayButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton2 == null) {
        break missingId;
      }

      id = R.id.dayButton3;
      Button dayButton3 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton3 == null) {
        break missingId;
      }

      id = R.id.dayButton4;
      Button dayButton4 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton4 == null) {
        break missingId;
      }

      id = R.id.dayButton5;
      Button dayButton5 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton5 == null) {
        break missingId;
      }

      id = R.id.dayButton6;
      Button dayButton6 = ViewBindings.findChildViewById(rootView, id);
      if (dayButton6 == null) {
        break missingId;
      }

      id = R.id.dayText0;
      TextView dayText0 = ViewBindings.findChildViewById(rootView, id);
      if (dayText0 == null) {
        break missingId;
      }

      id = R.id.dayText1;
      TextView dayText1 = ViewBindings.findChildViewById(rootView, id);
      if (dayText1 == null) {
        break missingId;
      }

      id = R.id.dayText2;
      TextView dayText2 = ViewBindings.findChildViewById(rootView, id);
      if (dayText2 == null) {
        break missingId;
      }

      id = R.id.dayText3;
      TextView dayText3 = ViewBindings.findChildViewById(rootView, id);
      if (dayText3 == null) {
        break missingId;
      }

      id = R.id.dayText4;
      TextView dayText4 = ViewBindings.findChildViewById(rootView, id);
      if (dayText4 == null) {
        break missingId;
      }

      id = R.id.dayText5;
      TextView dayText5 = ViewBindings.findChildViewById(rootView, id);
      if (dayText5 == null) {
        break missingId;
      }

      id = R.id.dayText6;
      TextView dayText6 = ViewBindings.findChildViewById(rootView, id);
      if (dayText6 == null) {
        break missingId;
      }

      id = R.id.daysOfWeekView;
      LinearLayout daysOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (daysOfWeekView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.nextWeekButton;
      ImageButton nextWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekButton == null) {
        break missingId;
      }

      id = R.id.noCardsLabel;
      TextView noCardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noCardsLabel == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are fetched as plain View, because their root type belongs to the
      // included layout and is checked by its own binding.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself was found, so a missing include is
      // reported here under this layout's id.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.previousWeekButton;
      ImageButton previousWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (previousWeekButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout only after all lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new ActivityWeeklyDbtdiaryCardsBinding((RelativeLayout) rootView, autotext, dateLabel,
          dayButton0, dayButton1, dayButton2, dayButton3, dayButton4, dayButton5, dayButton6,
          dayText0, dayText1, dayText2, dayText3, dayText4, dayText5, dayText6, daysOfWeekView,
          listView, navBarMenu, nextWeekButton, noCardsLabel, binding_patientBarLayout,
          previousWeekButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName yields a package:type/entry name, such as com.teldatia.clinician:id/listView
    // for the list, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers wanting to handle a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
