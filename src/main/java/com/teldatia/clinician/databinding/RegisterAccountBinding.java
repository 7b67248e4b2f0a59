/*
 * Wraps an inflated register-account layout in an object that exposes each required child view as
 * a typed, final field, so callers need no repeated findViewById calls or casts. Both inflate
 * overloads lead into bind. bind looks up every child by resource ID, stops at the first one that
 * is absent, and calls the private constructor only when all of them were found. Because the
 * constructor is private, every instance comes from bind, so each field is non-null once an
 * instance exists. The root is kept private and handed out through getRoot.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * A view binding class for the layout file register_account.xml.
 */
public final class RegisterAccountBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind, where it is cast to ConstraintLayout; it is read only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LinearLayout register;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final MaterialEditText registerEmailAddr;

  @NonNull
  public final MaterialEditText registerPassword;

  @NonNull
  public final TextView registerPasswordHelpButton;

  @NonNull
  public final ImageView registerPasswordToggleVisibility;

  @NonNull
  public final SegmentedGroup registeredOpts;

  @NonNull
  public final RadioButton registeredOptsNo;

  @NonNull
  public final RadioButton registeredOptsYes;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout signin;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final MaterialEditText signinEmail;

  @NonNull
  public final MaterialEditText signinPassword;

  @NonNull
  public final Button ssoButton;

  @NonNull
  public final LinearLayout throbber;

  /**
   * Reachable only from bind, after every lookup has succeeded. It just stores the references, so
   * the non-null guarantee on the public fields rests entirely on the checks in bind.
   */
  private RegisterAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footerLabel,
      @NonNull Button forgotPasswordButton, @NonNull TextView headerLabel,
      @NonNull LinearLayout register, @NonNull Button registerButton,
      @NonNull MaterialEditText registerEmailAddr, @NonNull MaterialEditText registerPassword,
      @NonNull TextView registerPasswordHelpButton,
      @NonNull ImageView registerPasswordToggleVisibility, @NonNull SegmentedGroup registeredOpts,
      @NonNull RadioButton registeredOptsNo, @NonNull RadioButton registeredOptsYes,
      @NonNull ScrollView scrollView, @NonNull LinearLayout signin, @NonNull Button signinButton,
      @NonNull MaterialEditText signinEmail, @NonNull MaterialEditText signinPassword,
      @NonNull Button ssoButton, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.footerLabel = footerLabel;
    this.forgotPasswordButton = forgotPasswordButton;
    this.headerLabel = headerLabel;
    this.register = register;
    this.registerButton = registerButton;
    this.registerEmailAddr = registerEmailAddr;
    this.registerPassword = registerPassword;
    this.registerPasswordHelpButton = registerPasswordHelpButton;
    this.registerPasswordToggleVisibility = registerPasswordToggleVisibility;
    this.registeredOpts = registeredOpts;
    this.registeredOptsNo = registeredOptsNo;
    this.registeredOptsYes = registeredOptsYes;
    this.scrollView = scrollView;
    this.signin = signin;
    this.signinButton = signinButton;
    this.signinEmail = signinEmail;
    this.signinPassword = signinPassword;
    this.ssoButton = ssoButton;
    this.throbber = throbber;
  }

  /**
   * Returns the concrete ConstraintLayout type, narrowing the View type declared by ViewBinding,
   * so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The layout is created detached, and its root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that the inflater returns the layout's own root rather than
    // the parent. A parent, when given, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.register_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is attached before bind runs, so if bind later throws for a missing
    // child, the view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is
    // updated before each lookup, so it always names the view being searched for when the jump
    // happened.
    missingId: {
      id = R.id.footerLabel;
      // Lookups run in a fixed order and stop at the first missing view. For example, if
      // footerLabel, forgotPasswordButton and headerLabel are found but register is not, id holds
      // R.id.register and no later view is searched.
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.register;
      LinearLayout register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerEmailAddr;
      MaterialEditText registerEmailAddr = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailAddr == null) {
        break missingId;
      }

      id = R.id.registerPassword;
      MaterialEditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.registerPasswordHelpButton;
      TextView registerPasswordHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordHelpButton == null) {
        break missingId;
      }

      id = R.id.registerPasswordToggleVisibility;
      ImageView registerPasswordToggleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordToggleVisibility == null) {
        break missingId;
      }

      id = R.id.registeredOpts;
      SegmentedGroup registeredOpts = ViewBindings.findChildViewById(rootView, id);
      if (registeredOpts == null) {
        break missingId;
      }

      // The ID resource is registeredOpts_no while the field is registeredOptsNo: the underscore
      // is dropped and the next letter capitalised to form the Java name.
      id = R.id.registeredOpts_no;
      RadioButton registeredOptsNo = ViewBindings.findChildViewById(rootView, id);
      if (registeredOptsNo == null) {
        break missingId;
      }

      id = R.id.registeredOpts_yes;
      RadioButton registeredOptsYes = ViewBindings.findChildViewById(rootView, id);
      if (registeredOptsYes == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signin;
      LinearLayout signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.signinButton;
      Button signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.signinEmail;
      MaterialEditText signinEmail = ViewBindings.findChildViewById(rootView, id);
      if (signinEmail == null) {
        break missingId;
      }

      id = R.id.signinPassword;
      MaterialEditText signinPassword = ViewBindings.findChildViewById(rootView, id);
      if (signinPassword == null) {
        break missingId;
      }

      id = R.id.ssoButton;
      Button ssoButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded. The cast requires the given root
      // to be a ConstraintLayout; any other View type makes it throw ClassCastException.
      return new RegisterAccountBinding((ConstraintLayout) rootView, footerLabel,
          forgotPasswordButton, headerLabel, register, registerButton, registerEmailAddr,
          registerPassword, registerPasswordHelpButton, registerPasswordToggleVisibility,
          registeredOpts, registeredOptsNo, registeredOptsYes, scrollView, signin, signinButton,
          signinEmail, signinPassword, ssoButton, throbber);
    }
    // Turns the numeric ID of the first missing view into its resource name, in Android's
    // package:type/entry form, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, matching the null that the lookup returned. The message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
