package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for AndroidX emoji's EmojiTextView, which no registry serves: a plain TextView. The
 * platform's own emoji font draws the emoji, so no EmojiCompat spans are added.
 */
public class EmojiTextView extends TextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
