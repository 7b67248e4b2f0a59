/*
 * Holds typed references to the text views and the button of the pricing_entry layout, along with
 * that layout's LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which looks up every
 * child by id and builds the object only after all eight are found. The references are final and
 * set once in the private constructor, so a binding stays tied to the one view tree it was made
 * from.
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

public final class PricingEntryBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout. bind casts the given view to LinearLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annualBillingPriceCents;

  @NonNull
  public final TextView annualBillingPriceDollars;

  @NonNull
  public final TextView currentTextView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView monthlyBillingPriceCents;

  @NonNull
  public final TextView monthlyBillingPriceDollars;

  @NonNull
  public final TextView tagLine;

  @NonNull
  public final Button upgradeButton;

  private PricingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annualBillingPriceCents, @NonNull TextView annualBillingPriceDollars,
      @NonNull TextView currentTextView, @NonNull TextView displayName,
      @NonNull TextView monthlyBillingPriceCents, @NonNull TextView monthlyBillingPriceDollars,
      @NonNull TextView tagLine, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.annualBillingPriceCents = annualBillingPriceCents;
    this.annualBillingPriceDollars = annualBillingPriceDollars;
    this.currentTextView = currentTextView;
    this.displayName = displayName;
    this.monthlyBillingPriceCents = monthlyBillingPriceCents;
    this.monthlyBillingPriceDollars = monthlyBillingPriceDollars;
    this.tagLine = tagLine;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. Passing false makes
    // inflate return the layout's own root rather than parent, and bind needs that root.
    // Attachment is then done by hand below, and with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pricing_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingEntryBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // holds the id of the first view that was not found. The lookups run in the order shown, and
    // that order decides which id the error names.
    int id;
    missingId: {
      id = R.id.annualBillingPriceCents;
      TextView annualBillingPriceCents = ViewBindings.findChildViewById(rootView, id);
      if (annualBillingPriceCents == null) {
        break missingId;
      }

      id = R.id.annualBillingPriceDollars;
      TextView annualBillingPriceDollars = ViewBindings.findChildViewById(rootView, id);
      if (annualBillingPriceDollars == null) {
        break missingId;
      }

      id = R.id.currentTextView;
      TextView currentTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTextView == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.monthlyBillingPriceCents;
      TextView monthlyBillingPriceCents = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBillingPriceCents == null) {
        break missingId;
      }

      id = R.id.monthlyBillingPriceDollars;
      TextView monthlyBillingPriceDollars = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBillingPriceDollars == null) {
        break missingId;
      }

      id = R.id.tagLine;
      TextView tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new PricingEntryBinding((LinearLayout) rootView, annualBillingPriceCents,
          annualBillingPriceDollars, currentTextView, displayName, monthlyBillingPriceCents,
          monthlyBillingPriceDollars, tagLine, upgradeButton);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.teldatia.clinician:id/upgradeButton" when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
