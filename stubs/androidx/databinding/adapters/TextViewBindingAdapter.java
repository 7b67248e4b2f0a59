package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stand-in for AndroidX data binding's TextViewBindingAdapter, which no registry serves: sets a
 * TextView's text from a binding expression.
 */
public class TextViewBindingAdapter {
    /**
     * Leaves the view alone when the text is unchanged, so a rebind does not move the cursor of
     * an edit field or restart its watchers.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (TextUtils.isEmpty(text) && TextUtils.isEmpty(oldText))) {
            return;
        }
        // Spans count for a Spanned text; otherwise only the characters do.
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
