/*
 * Gives typed access to the views of the message_multiple_patients layout so callers skip per-view
 * lookups. inflate creates the layout and passes its root to bind, and bind can also wrap a root
 * that already holds this layout. bind looks up each id in a fixed order and stops at the first
 * one it cannot find, throwing an error that carries that id's resource name. Only after every
 * lookup has succeeded does it call the private constructor, so no instance holds an unfound view.
 * The two included layouts are exposed as their own binding objects rather than as plain views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class MessageMultiplePatientsBinding implements ViewBinding {
  /**
   * The layout's outermost view, private and reached only through getRoot. bind casts the supplied
   * root to RelativeLayout, so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final LinearLayout noPatientsInfo;

  @NonNull
  public final TextView noPatientsInfoText;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button sendImageMessage;

  @NonNull
  public final LinearLayout sendOptionsContainer;

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final Button sendTextMessage;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView textView2;

  /**
   * This is not the included view itself. bind finds the view with id throbber_layout and passes
   * it to ThrobberBinding.bind, and this field holds the binding that returns.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built the same way as throbberLayout, from the view with id toolbar_layout passed to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only once every lookup has returned a view.
   */
  private MessageMultiplePatientsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull RelativeLayout contentFrame,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull BarMenu navBarMenu,
      @NonNull LinearLayout noPatientsInfo, @NonNull TextView noPatientsInfoText,
      @NonNull LinearLayout sendBar, @NonNull Button sendButton, @NonNull Button sendImageMessage,
      @NonNull LinearLayout sendOptionsContainer, @NonNull EmojiEditText sendText,
      @NonNull Button sendTextMessage, @NonNull View spacer, @NonNull TextView textView2,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contentFrame = contentFrame;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.listView = listView;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.noPatientsInfo = noPatientsInfo;
    this.noPatientsInfoText = noPatientsInfoText;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendImageMessage = sendImageMessage;
    this.sendOptionsContainer = sendOptionsContainer;
    this.sendText = sendText;
    this.sendTextMessage = sendTextMessage;
    this.spacer = spacer;
    this.textView2 = textView2;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params.
   * Use the three-argument form when the view will sit in a known container.
   */
  @NonNull
  public static MessageMultiplePatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMultiplePatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached, and attaching comes afterwards. With attachToRoot true,
    // LayoutInflater would return parent rather than the layout's root, and bind needs the
    // layout's own root. parent is still passed so the root's layout params are built for it.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.message_multiple_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMultiplePatientsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break out of this labeled block skips the return and reaches the error code with id still
    // set to the failed lookup. For example, if autotext and contentFrame are found but
    // emojiButton is not, id is R.id.emojiButton and the later ids are never searched.
    missingId: {
      id = R.id.autotext;
      // The result is cast to the variable's type on assignment. A view with this id but a
      // different class therefore throws ClassCastException rather than breaking out.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = ViewBindings.findChildViewById(rootView, id);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noPatientsInfo;
      LinearLayout noPatientsInfo = ViewBindings.findChildViewById(rootView, id);
      if (noPatientsInfo == null) {
        break missingId;
      }

      id = R.id.noPatientsInfoText;
      TextView noPatientsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noPatientsInfoText == null) {
        break missingId;
      }

      id = R.id.sendBar;
      LinearLayout sendBar = ViewBindings.findChildViewById(rootView, id);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendImageMessage;
      Button sendImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendImageMessage == null) {
        break missingId;
      }

      id = R.id.sendOptionsContainer;
      LinearLayout sendOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendOptionsContainer == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.sendTextMessage;
      Button sendTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendTextMessage == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View because it is the root of an included layout. It is wrapped only
      // after the null check, so a missing include is reported by id like any other view.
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

      // Reached only after all 19 lookups have returned a view. The root is cast to RelativeLayout
      // here, after its children have been checked.
      return new MessageMultiplePatientsBinding((RelativeLayout) rootView, autotext, contentFrame,
          emojiButton, emojicons, listView, mainView, navBarMenu, noPatientsInfo,
          noPatientsInfoText, sendBar, sendButton, sendImageMessage, sendOptionsContainer,
          sendText, sendTextMessage, spacer, textView2, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
