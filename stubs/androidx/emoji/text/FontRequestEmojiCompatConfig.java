package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

/**
 * Stand-in for AndroidX emoji's FontRequestEmojiCompatConfig, which no registry serves: the
 * configuration naming a downloadable emoji font. The stand-in EmojiCompat loads no font, so the
 * request is not kept.
 */
public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    /**
     * A null context or request is accepted here, while the AndroidX constructor throws
     * NullPointerException for either.
     */
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    }
}
