/*
 * Plays a downloaded audio lesson inside the listen dialog, giving the shared media-dialog base
 * its views and a MediaPlayer. downloadAndPlay asks the view model to fetch the lesson audio for
 * the chosen character and passes status updates to the base's observer. startPlaying then builds
 * a player from the file and signals readiness through onPrepared. The player is the only playback
 * state: startPlaying creates it, the control methods read it, and onPause stops, releases and
 * clears it.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogFragmentListenAudioBinding;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;

import java.io.File;

public class ListenAudioDialogFragment extends PlayMediaDialogFragment {

    public ListenAudioDialogFragment() {
        // Required empty public constructor
    }


    private static final String TAG = ListenAudioDialogFragment.class.getSimpleName();

    private MediaPlayer mMediaPlayer;

    private DialogFragmentListenAudioBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because every view hook below reads its views from it, so
        // those hooks must only be called after this has run.
        binding = DialogFragmentListenAudioBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    protected MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    protected MediaPlayer createMediaPlayer(File file, AudioAttributes attributes) {

        // Each player gets a freshly generated audio session id. getContext is used without a null
        // check, so callers must make sure the fragment is attached, as startPlaying does.
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int sessionId = am.generateAudioSessionId();
        Uri uri = Uri.fromFile(file);
        // MediaPlayer.create returns a player that is already prepared, or null if creation fails,
        // and startPlaying checks for that null.
        return MediaPlayer.create(getContext(), uri, null, attributes, sessionId);
    }

    @Override
    public ListenDialogType getDialogType() {
        return ListenDialogType.LISTEN_AUDIO;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected ImageButton back10Button() {
        return binding.back10Button;
    }

    @Override
    protected ImageButton forward10Button() {
        return binding.forward10Button;
    }

    @Override
    protected Button listenAgainButton() {
        return binding.listenAgainButton;
    }

    @Override
    protected Button requestButton() {
        return binding.requestButton;
    }

    @Override
    protected Button closeButton() {
        return binding.closeButton;
    }

    @Override
    protected ProgressBar progressBar() {
        return binding.progressBar;
    }

    @Override
    protected TextView progressBarLabel() {
        return binding.progressLabel;
    }

    @Override
    protected ViewGroup downloadProgress() {
        return binding.downloadProgress;
    }

    @Override
    protected View mediaView() {
        return binding.audioVisualizer;
    }

    @Override
    protected ViewGroup controlsContainer() {
        return binding.controlsContainer;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releasing here frees the player whenever the fragment leaves the foreground. The field
        // is then null, so start, seekTo, getCurrentPosition and getDuration need a new
        // startPlaying first, while isPlaying reports false.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void downloadAndPlay() {
        // Observation is tied to the view lifecycle, so status updates stop once the view is
        // destroyed.
        getViewModel().downloadAudioLesson(getLesson(), getCharacterId()).observe(getViewLifecycleOwner(), downloadStatusObserver());
    }

    @Override
    protected void setUIInit() {
        super.setUIInit();
        // Glide.with(this) ties the animated GIF load to this fragment's lifecycle, and the GIF
        // fills the same view that mediaView returns.
        Glide.with(this).asGif().load(R.drawable.visi).into(binding.audioVisualizer);
    }

    @Override
    protected void startPlaying(File file) {
        // A detached fragment has no Context, and both the player and the Toast need one, so
        // nothing is played.
        if (getContext() == null) {
            return;
        }

        // Audio was downloaded, start playing it:
        mMediaPlayer = createMediaPlayer(file, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        if (mMediaPlayer == null) {
            Toast.makeText(getContext(), getString(R.string.failed_to_play), Toast.LENGTH_SHORT).show();
            return;
        }

        // Because create has already prepared the player, onPrepared is called directly once the
        // completion listener is set; the base class relies on onPrepared to proceed.
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> onCompletion());
        onPrepared();
    }

    @Override
    protected void start() {
        getMediaPlayer().start();
    }
    @Override
    public void seekTo(int msec) {
        getMediaPlayer().seekTo(msec);
    }
    @Override
    protected int getCurrentPosition() {
        return getMediaPlayer().getCurrentPosition();
    }
    @Override
    protected int getDuration() {
        return getMediaPlayer().getDuration();
    }
    @Override
    protected boolean isPlaying() {
        return getMediaPlayer() != null && getMediaPlayer().isPlaying();
    }
}
