/*
 * Binds the views of the pick_avatar layout to typed fields, so callers reach 27 avatar images,
 * the content column, the scroll view and two included sub-layouts without repeated lookups. Both
 * inflate methods inflate the layout and hand its root to bind. bind looks up every required id in
 * turn and wraps the included throbber and toolbar views in their own bindings. If an id is
 * absent, bind stops at the first one and throws a NullPointerException naming that resource, so a
 * returned binding has every field set. The root must be a LinearLayout for the final cast to
 * succeed.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PickAvatarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind stores the
   * view it was given after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of 27 avatar image views, avatar1 through avatar27, each filled from the layout id of
   * the same name. They are declared, passed to the constructor and looked up in string order of
   * their names, so avatar10 to avatar19 come between avatar1 and avatar2.
   */
  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar10;

  @NonNull
  public final ImageView avatar11;

  @NonNull
  public final ImageView avatar12;

  @NonNull
  public final ImageView avatar13;

  @NonNull
  public final ImageView avatar14;

  @NonNull
  public final ImageView avatar15;

  @NonNull
  public final ImageView avatar16;

  @NonNull
  public final ImageView avatar17;

  @NonNull
  public final ImageView avatar18;

  @NonNull
  public final ImageView avatar19;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar20;

  @NonNull
  public final ImageView avatar21;

  @NonNull
  public final ImageView avatar22;

  @NonNull
  public final ImageView avatar23;

  @NonNull
  public final ImageView avatar24;

  @NonNull
  public final ImageView avatar25;

  @NonNull
  public final ImageView avatar26;

  @NonNull
  public final ImageView avatar27;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final ImageView avatar6;

  @NonNull
  public final ImageView avatar7;

  @NonNull
  public final ImageView avatar8;

  @NonNull
  public final ImageView avatar9;

  /**
   * The LinearLayout with id content, which is a separate view from the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the binding that ThrobberBinding.bind builds on the included view with id
   * throbber_layout, not the raw view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Same pattern as throbberLayout, for the included view with id toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private PickAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar1,
      @NonNull ImageView avatar10, @NonNull ImageView avatar11, @NonNull ImageView avatar12,
      @NonNull ImageView avatar13, @NonNull ImageView avatar14, @NonNull ImageView avatar15,
      @NonNull ImageView avatar16, @NonNull ImageView avatar17, @NonNull ImageView avatar18,
      @NonNull ImageView avatar19, @NonNull ImageView avatar2, @NonNull ImageView avatar20,
      @NonNull ImageView avatar21, @NonNull ImageView avatar22, @NonNull ImageView avatar23,
      @NonNull ImageView avatar24, @NonNull ImageView avatar25, @NonNull ImageView avatar26,
      @NonNull ImageView avatar27, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull ImageView avatar6, @NonNull ImageView avatar7,
      @NonNull ImageView avatar8, @NonNull ImageView avatar9, @NonNull LinearLayout content,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar10 = avatar10;
    this.avatar11 = avatar11;
    this.avatar12 = avatar12;
    this.avatar13 = avatar13;
    this.avatar14 = avatar14;
    this.avatar15 = avatar15;
    this.avatar16 = avatar16;
    this.avatar17 = avatar17;
    this.avatar18 = avatar18;
    this.avatar19 = avatar19;
    this.avatar2 = avatar2;
    this.avatar20 = avatar20;
    this.avatar21 = avatar21;
    this.avatar22 = avatar22;
    this.avatar23 = avatar23;
    this.avatar24 = avatar24;
    this.avatar25 = avatar25;
    this.avatar26 = avatar26;
    this.avatar27 = avatar27;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.avatar7 = avatar7;
    this.avatar8 = avatar8;
    this.avatar9 = avatar9;
    this.content = content;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters for
    // the root and the returned view is the layout's own root, not parent. Attaching is done below
    // by addView, so parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pick_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickAvatarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below; success returns from inside the block.
    missingId: {
      id = R.id.avatar1;
      // findChildViewById searches beneath rootView and returns null when no view has this id. Its
      // generic result is cast to ImageView on assignment, so a view of another type under this id
      // throws ClassCastException instead of breaking out.
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar10;
      ImageView avatar10 = ViewBindings.findChildViewById(rootView, id);
      if (avatar10 == null) {
        break missingId;
      }

      id = R.id.avatar11;
      ImageView avatar11 = ViewBindings.findChildViewById(rootView, id);
      if (avatar11 == null) {
        break missingId;
      }

      id = R.id.avatar12;
      ImageView avatar12 = ViewBindings.findChildViewById(rootView, id);
      if (avatar12 == null) {
        break missingId;
      }

      id = R.id.avatar13;
      ImageView avatar13 = ViewBindings.findChildViewById(rootView, id);
      if (avatar13 == null) {
        break missingId;
      }

      id = R.id.avatar14;
      ImageView avatar14 = ViewBindings.findChildViewById(rootView, id);
      if (avatar14 == null) {
        break missingId;
      }

      id = R.id.avatar15;
      ImageView avatar15 = ViewBindings.findChildViewById(rootView, id);
      if (avatar15 == null) {
        break missingId;
      }

      id = R.id.avatar16;
      ImageView avatar16 = ViewBindings.findChildViewById(rootView, id);
      if (avatar16 == null) {
        break missingId;
      }

      id = R.id.avatar17;
      ImageView avatar17 = ViewBindings.findChildViewById(rootView, id);
      if (avatar17 == null) {
        break missingId;
      }

      id = R.id.avatar18;
      ImageView avatar18 = ViewBindings.findChildViewById(rootView, id);
      if (avatar18 == null) {
        break missingId;
      }

      id = R.id.avatar19;
      ImageView avatar19 = ViewBindings.findChildViewById(rootView, id);
      if (avatar19 == null) {
        break missingId;
      }

      // Lookups stop at the first missing id in this order, so if both avatar15 and avatar2 were
      // absent the exception would name avatar15, which is checked earlier.
      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar20;
      ImageView avatar20 = ViewBindings.findChildViewById(rootView, id);
      if (avatar20 == null) {
        break missingId;
      }

      id = R.id.avatar21;
      ImageView avatar21 = ViewBindings.findChildViewById(rootView, id);
      if (avatar21 == null) {
        break missingId;
      }

      id = R.id.avatar22;
      ImageView avatar22 = ViewBindings.findChildViewById(rootView, id);
      if (avatar22 == null) {
        break missingId;
      }

      id = R.id.avatar23;
      ImageView avatar23 = ViewBindings.findChildViewById(rootView, id);
      if (avatar23 == null) {
        break missingId;
      }

      id = R.id.avatar24;
      ImageView avatar24 = ViewBindings.findChildViewById(rootView, id);
      if (avatar24 == null) {
        break missingId;
      }

      id = R.id.avatar25;
      ImageView avatar25 = ViewBindings.findChildViewById(rootView, id);
      if (avatar25 == null) {
        break missingId;
      }

      id = R.id.avatar26;
      ImageView avatar26 = ViewBindings.findChildViewById(rootView, id);
      if (avatar26 == null) {
        break missingId;
      }

      id = R.id.avatar27;
      ImageView avatar27 = ViewBindings.findChildViewById(rootView, id);
      if (avatar27 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.avatar6;
      ImageView avatar6 = ViewBindings.findChildViewById(rootView, id);
      if (avatar6 == null) {
        break missingId;
      }

      id = R.id.avatar7;
      ImageView avatar7 = ViewBindings.findChildViewById(rootView, id);
      if (avatar7 == null) {
        break missingId;
      }

      id = R.id.avatar8;
      ImageView avatar8 = ViewBindings.findChildViewById(rootView, id);
      if (avatar8 == null) {
        break missingId;
      }

      id = R.id.avatar9;
      ImageView avatar9 = ViewBindings.findChildViewById(rootView, id);
      if (avatar9 == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View because it is the root of an included layout; only its presence is
      // checked here, and ThrobberBinding.bind then works on its inner views.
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

      // Casting rootView to LinearLayout throws ClassCastException for any other root type, even
      // after all lookups have succeeded.
      return new PickAvatarBinding((LinearLayout) rootView, avatar1, avatar10, avatar11, avatar12,
          avatar13, avatar14, avatar15, avatar16, avatar17, avatar18, avatar19, avatar2, avatar20,
          avatar21, avatar22, avatar23, avatar24, avatar25, avatar26, avatar27, avatar3, avatar4,
          avatar5, avatar6, avatar7, avatar8, avatar9, content, scrollView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, in the form package:id/avatar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
