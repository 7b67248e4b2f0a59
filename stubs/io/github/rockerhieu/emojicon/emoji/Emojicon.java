package io.github.rockerhieu.emojicon.emoji;

/**
 * Stand-in for the emojicon library's Emojicon, which no registry serves: one emoji that the
 * picker offers.
 */
public class Emojicon {
    private final String mEmoji;

    private Emojicon(String emoji) {
        mEmoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** The emoji's text, to insert into a message. */
    public String getEmoji() {
        return mEmoji;
    }
}
