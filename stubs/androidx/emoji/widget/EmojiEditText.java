package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for AndroidX emoji's EmojiEditText, which no registry serves: a plain EditText. The
 * platform's own emoji font draws the emoji, so no EmojiCompat spans are added.
 */
public class EmojiEditText extends EditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
