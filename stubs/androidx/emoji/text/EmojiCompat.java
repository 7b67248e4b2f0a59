package androidx.emoji.text;

/**
 * Stand-in for AndroidX emoji's EmojiCompat, which no registry serves. The real one downloads an
 * emoji font from a font provider (an outside service); in this stand-in the platform's own emoji
 * font draws the emoji, so there is nothing to load.
 */
public class EmojiCompat {
    private static volatile EmojiCompat sInstance;

    private EmojiCompat() {
    }

    /** Makes the process-wide instance; later calls return the same one. */
    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat();
                }
            }
        }
        return sInstance;
    }

    /** Where EmojiCompat would load its emoji font from. */
    public abstract static class Config {
    }
}
