/*
 * Holds typed references to the views of the sign_baa layout that bind looks up, plus a nested
 * ThrobberBinding for the view found under throbber_layout. Callers either use an inflate
 * overload, which inflates the layout and ends in bind, or pass an already inflated root straight
 * to bind. bind resolves the ids one after another in a fixed order and calls the private
 * constructor only after every lookup has succeeded, so a returned object never holds a null
 * field. getRoot gives back the RelativeLayout root that callers show or attach.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so the
 * references stay fixed for the life of the object.
 */
public final class SignBaaBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout executeContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final MaterialEditText orgEdit;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button signButton;

  @NonNull
  public final Button signatureCancelButton;

  @NonNull
  public final Button signatureClearButton;

  @NonNull
  public final LinearLayout signatureContainer;

  @NonNull
  public final Button signatureDoneButton;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final LinearLayout someoneElseContainer;

  @NonNull
  public final MaterialEditText someoneElseEmailEdit;

  @NonNull
  public final TextView someoneElseInfo;

  @NonNull
  public final MaterialEditText someoneElseNameEdit;

  /**
   * Unlike the other fields this is a binding, not a view: bind wraps the view found under
   * throbber_layout with ThrobberBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout whoSignContainer;

  @NonNull
  public final RadioGroup whoSignOptions;

  @NonNull
  public final RadioButton whoSignOptionsMyself;

  @NonNull
  public final RadioButton whoSignOptionsSomeoneElse;

  /**
   * Only stores its arguments; bind has already checked each one for null, so no check is repeated
   * here.
   */
  private SignBaaBinding(@NonNull RelativeLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout executeContainer, @NonNull TextView infoText,
      @NonNull MaterialEditText nameEdit, @NonNull MaterialEditText orgEdit,
      @NonNull Button sendButton, @NonNull Button signButton,
      @NonNull Button signatureCancelButton, @NonNull Button signatureClearButton,
      @NonNull LinearLayout signatureContainer, @NonNull Button signatureDoneButton,
      @NonNull SignaturePad signaturePad, @NonNull LinearLayout someoneElseContainer,
      @NonNull MaterialEditText someoneElseEmailEdit, @NonNull TextView someoneElseInfo,
      @NonNull MaterialEditText someoneElseNameEdit, @NonNull ThrobberBinding throbberLayout,
      @NonNull WebView webView, @NonNull LinearLayout whoSignContainer,
      @NonNull RadioGroup whoSignOptions, @NonNull RadioButton whoSignOptionsMyself,
      @NonNull RadioButton whoSignOptionsSomeoneElse) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.executeContainer = executeContainer;
    this.infoText = infoText;
    this.nameEdit = nameEdit;
    this.orgEdit = orgEdit;
    this.sendButton = sendButton;
    this.signButton = signButton;
    this.signatureCancelButton = signatureCancelButton;
    this.signatureClearButton = signatureClearButton;
    this.signatureContainer = signatureContainer;
    this.signatureDoneButton = signatureDoneButton;
    this.signaturePad = signaturePad;
    this.someoneElseContainer = someoneElseContainer;
    this.someoneElseEmailEdit = someoneElseEmailEdit;
    this.someoneElseInfo = someoneElseInfo;
    this.someoneElseNameEdit = someoneElseNameEdit;
    this.throbberLayout = throbberLayout;
    this.webView = webView;
    this.whoSignContainer = whoSignContainer;
    this.whoSignOptions = whoSignOptions;
    this.whoSignOptionsMyself = whoSignOptionsMyself;
    this.whoSignOptionsSomeoneElse = whoSignOptionsSomeoneElse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBaaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBaaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.sign_baa, parent, false);
    // When attachToParent is true, parent must be non-null; adding the root after inflation keeps
    // root pointing at the layout's top view instead of at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBaaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each id is assigned before its lookup, so when a lookup returns null, id already names that
    // view; only the first missing view in this order is reported, even if later ones are missing
    // too.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none of them has the id.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.executeContainer;
      LinearLayout executeContainer = ViewBindings.findChildViewById(rootView, id);
      if (executeContainer == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.orgEdit;
      MaterialEditText orgEdit = ViewBindings.findChildViewById(rootView, id);
      if (orgEdit == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.signButton;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.signatureCancelButton;
      Button signatureCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (signatureCancelButton == null) {
        break missingId;
      }

      id = R.id.signatureClearButton;
      Button signatureClearButton = ViewBindings.findChildViewById(rootView, id);
      if (signatureClearButton == null) {
        break missingId;
      }

      id = R.id.signatureContainer;
      LinearLayout signatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureContainer == null) {
        break missingId;
      }

      id = R.id.signatureDoneButton;
      Button signatureDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (signatureDoneButton == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.someoneElseContainer;
      LinearLayout someoneElseContainer = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseContainer == null) {
        break missingId;
      }

      id = R.id.someoneElseEmailEdit;
      MaterialEditText someoneElseEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseEmailEdit == null) {
        break missingId;
      }

      id = R.id.someoneElseInfo;
      TextView someoneElseInfo = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseInfo == null) {
        break missingId;
      }

      id = R.id.someoneElseNameEdit;
      MaterialEditText someoneElseNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseNameEdit == null) {
        break missingId;
      }

      View throbberLayout;
      id = R.id.throbber_layout;
      // Fetched as a plain View because it is only handed on to ThrobberBinding.bind; the typed
      // references come from that nested binding.
      throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so ThrobberBinding.bind always receives a view that
      // exists.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.whoSignContainer;
      LinearLayout whoSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (whoSignContainer == null) {
        break missingId;
      }

      id = R.id.whoSignOptions;
      RadioGroup whoSignOptions = ViewBindings.findChildViewById(rootView, id);
      if (whoSignOptions == null) {
        break missingId;
      }

      // The radio buttons are found from rootView like every other view, not through
      // whoSignOptions, so their fields come from independent lookups.
      id = R.id.whoSignOptions_myself;
      RadioButton whoSignOptionsMyself = ViewBindings.findChildViewById(rootView, id);
      if (whoSignOptionsMyself == null) {
        break missingId;
      }

      id = R.id.whoSignOptions_someone_else;
      RadioButton whoSignOptionsSomeoneElse = ViewBindings.findChildViewById(rootView, id);
      if (whoSignOptionsSomeoneElse == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the root is a RelativeLayout,
      // and any other root type ends in a ClassCastException rather than the missing-view error.
      return new SignBaaBinding((RelativeLayout) rootView, autotext, executeContainer, infoText,
          nameEdit, orgEdit, sendButton, signButton, signatureCancelButton, signatureClearButton,
          signatureContainer, signatureDoneButton, signaturePad, someoneElseContainer,
          someoneElseEmailEdit, someoneElseInfo, someoneElseNameEdit, binding_throbberLayout,
          webView, whoSignContainer, whoSignOptions, whoSignOptionsMyself,
          whoSignOptionsSomeoneElse);
    }
    // Reached only through a break, since the end of the block always returns; getResourceName
    // turns the integer id into its package:type/entry name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
