/*
 * Plays one audio source in a loop without a gap by chaining two MediaPlayer instances built from
 * the same resource or Uri. The current player is linked to a next one through setNextMediaPlayer.
 * When the current one completes, the listener releases it, promotes the next to current and
 * builds a fresh next, so the chain keeps going. stop breaks the chain and releases both players,
 * after which the other methods do nothing and getCurrentPosition returns 0.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.RawRes;

public class LoopMediaPlayer {
    public static final String TAG = "LoopMediaPlayer";
    private Context mContext = null;
    private Uri mAudioUri = null;
    @RawRes
    private int mAudioRes;
    private MediaPlayer mCurrentPlayer = null;
    private MediaPlayer mNextPlayer = null;

    private LoopMediaPlayer(Context context, @RawRes int res) {
        mContext = context;
        mAudioRes = res;
        init();
    }

    private LoopMediaPlayer(Context context, Uri uri) {
        mContext = context;
        mAudioUri = uri;
        init();
    }

    public static LoopMediaPlayer create(Context context, @RawRes int res) {
        return new LoopMediaPlayer(context, res);
    }

    public static LoopMediaPlayer create(Context context, Uri uri) {
        return new LoopMediaPlayer(context, uri);
    }

    /**
     * The Uri is used when it is set; otherwise the raw resource id is used.
     */
    private MediaPlayer createMediaPlayer() {
        if (mAudioUri == null)
            return MediaPlayer.create(mContext, mAudioRes);
        else
            return MediaPlayer.create(mContext, mAudioUri);
    }

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The finished player is released before the swap. mNextPlayer has already taken over
            // through setNextMediaPlayer, so it becomes the current player.
            mp.release();
            mCurrentPlayer = mNextPlayer;
            createNextMediaPlayer();
        }

    };
    private void createNextMediaPlayer() {
        mNextPlayer = createMediaPlayer();
        // The completion listener is attached to each new current player, because each MediaPlayer
        // instance carries its own listener.
        mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
        mCurrentPlayer.setOnCompletionListener(onCompletionListener);
    }

    private void init() {
        mCurrentPlayer = createMediaPlayer();
        // The stream type is set on the first player only; later players in the chain are created
        // without this call.
        mCurrentPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        createNextMediaPlayer();
    }

    public int getCurrentPosition() {
        return mCurrentPlayer == null ? 0 : mCurrentPlayer.getCurrentPosition();
    }

    public void pause() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.pause();
        }
    }

    public void seekTo(int ms) {
        if (mCurrentPlayer == null) return;
        mCurrentPlayer.seekTo(ms);
    }

    public void start() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.start();
        }
    }

    public void stop() {
        if (mCurrentPlayer != null) {
            // The listener is removed first so that no completion can rotate the chain while it is
            // being torn down.
            mCurrentPlayer.setOnCompletionListener(null);
            mCurrentPlayer.stop();
            mCurrentPlayer.release();
            mCurrentPlayer = null;

            // This sits inside the current-player check, so the next player is only released while
            // a current one exists.
            if (mNextPlayer != null) {
                mNextPlayer.release();
                mNextPlayer = null;
            }
        }
    }

}
