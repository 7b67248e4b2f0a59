package io.github.rockerhieu.emojicon;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Stand-in for the emojicon library's EmojiconGridFragment, which no registry serves. The app only
 * implements its click listener; the stand-in EmojiconsFragment shows the grid itself and calls
 * that listener on the activity.
 */
public class EmojiconGridFragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
