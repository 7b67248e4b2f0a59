/*
 * Binds views of the signin_profile_1 layout to public final fields, among them the name and phone
 * MaterialEditText fields, the salutation spinner and its hint, and the next button. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and then call
 * bind; bind may also be called directly on a root inflated elsewhere. bind checks each id in a
 * fixed order, stops at the first one not found and throws with its resource name; only when all
 * are present does it call the private constructor. mainLayout is the root view itself.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SASpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it never passes a
 * null view.
 */
public final class SigninProfile1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout phoneAndSalutationFields;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final TextView salutationFloatHint;

  @NonNull
  public final SASpinner salutationSpinner;

  @NonNull
  public final TextView signinFooterText;

  private SigninProfile1Binding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull MaterialEditText firstNameEdit,
      @NonNull MaterialEditText lastNameEdit, @NonNull RelativeLayout mainLayout,
      @NonNull Button nextButton, @NonNull LinearLayout phoneAndSalutationFields,
      @NonNull MaterialEditText phoneEdit, @NonNull TextView salutationFloatHint,
      @NonNull SASpinner salutationSpinner, @NonNull TextView signinFooterText) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.phoneAndSalutationFields = phoneAndSalutationFields;
    this.phoneEdit = phoneEdit;
    this.salutationFloatHint = salutationFloatHint;
    this.salutationSpinner = salutationSpinner;
    this.signinFooterText = signinFooterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninProfile1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninProfile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.signin_profile_1, parent, false);
    // parent must be non-null here; passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninProfile1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Because id is updated before each lookup, the id reported after a break is always that of
    // the first missing view in this order.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      MaterialEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      // Placed between two lookups but cannot break out of the block; a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone_and_salutation_fields;
      LinearLayout phoneAndSalutationFields = ViewBindings.findChildViewById(rootView, id);
      if (phoneAndSalutationFields == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.salutationFloatHint;
      TextView salutationFloatHint = ViewBindings.findChildViewById(rootView, id);
      if (salutationFloatHint == null) {
        break missingId;
      }

      id = R.id.salutationSpinner;
      SASpinner salutationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (salutationSpinner == null) {
        break missingId;
      }

      id = R.id.signin_footer_text;
      TextView signinFooterText = ViewBindings.findChildViewById(rootView, id);
      if (signinFooterText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which upholds the non-null fields.
      return new SigninProfile1Binding((RelativeLayout) rootView, autotext, firstNameEdit,
          lastNameEdit, mainLayout, nextButton, phoneAndSalutationFields, phoneEdit,
          salutationFloatHint, salutationSpinner, signinFooterText);
    }
    // Turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
