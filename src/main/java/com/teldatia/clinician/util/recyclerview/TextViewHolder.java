/*
 * Binds text to a row whose root view is a TextView and switches its underline on or off.
 */
package com.teldatia.clinician.util.recyclerview;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class TextViewHolder extends ViewHolderWithClickListeners {
  private TextView mTextView;

  public TextViewHolder(View itemView) {
    super(itemView);
    // The row's root view must itself be a TextView, or this cast throws.
    mTextView = (TextView) itemView;
  }

  public void bind(CharSequence text) {
    mTextView.setText(text);
  }

  public void setUnderline(boolean shouldBeUnderlined) {
    int paintFlags = mTextView.getPaintFlags();
    // The XOR flips the underline bit only when its current state differs from the one asked for,
    // so repeated calls are no-ops and other paint flags are left as they are.
    if (((paintFlags & Paint.UNDERLINE_TEXT_FLAG) != 0) != shouldBeUnderlined) {
        mTextView.setPaintFlags(paintFlags ^ Paint.UNDERLINE_TEXT_FLAG);
    }
  }
}
