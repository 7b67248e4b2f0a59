/*
 * Video variant of the media dialog. It inflates its layout with view binding, returns the bound
 * views from the base class hooks, and maps player operations onto the layout's VideoView. A
 * download request feeds status into the base observer. The finished file is loaded into the
 * VideoView, whose prepared and completion callbacks return to the base class to start playback
 * and the clock, or to show the done state.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.databinding.DialogFragmentWatchVideoBinding;

import java.io.File;

public class WatchVideoDialogFragment extends PlayMediaDialogFragment {

    /**
     * Set in onCreateView; every hook dereferences it, so none may run before the view exists.
     */
    private DialogFragmentWatchVideoBinding binding;

    @Override
    protected ImageButton back10Button() {
        return binding.back10Button;
    }

    @Override
    protected Button closeButton() {
        return binding.closeButton;
    }

    @Override
    protected ViewGroup controlsContainer() {
        return binding.controlsContainer;
    }

    @Override
    protected void downloadAndPlay() {
        // Observing with the view lifecycle stops delivery when the view is destroyed. Each call,
        // from onResume or listen-again, starts a new observation.
        getViewModel().downloadVideoLesson(getLesson(), getCharacterId()).observe(
                getViewLifecycleOwner(),
                downloadStatusObserver()
        );
    }

    @Override
    protected ViewGroup downloadProgress() {
        return binding.downloadProgress;
    }

    @Override
    protected ImageButton forward10Button() {
        return binding.forward10Button;
    }

    @Override
    public ListenParentDialogFragment.ListenDialogType getDialogType() {
        // Tells the parent dialog which kind of child this is.
        return ListenParentDialogFragment.ListenDialogType.WATCH_VIDEO;
    }

    @Override
    protected int getCurrentPosition() {
        return binding.videoView.getCurrentPosition();
    }

    @Override
    protected int getDuration() {
        return binding.videoView.getDuration();
    }

    @Override
    protected boolean isPlaying() {
        return binding.videoView.isPlaying();
    }

    @Override
    protected Button listenAgainButton() {
        return binding.listenAgainButton;
    }

    @Override
    protected View mediaView() {
        return binding.videoView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        binding = DialogFragmentWatchVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    protected Button requestButton() {
        return binding.requestButton;
    }

    @Override
    public void seekTo(final int milliseconds) {
        binding.videoView.seekTo(milliseconds);
    }

    @Override
    protected void start() {
        binding.videoView.start();
    }

    @Override
    protected void startPlaying(final File mediaFile) {
        // Nothing plays here. The VideoView prepares the file, the prepared listener calls
        // onPrepared to start playback and the clock, and the completion listener switches to the
        // done state.
        binding.videoView.setVideoURI(Uri.fromFile(mediaFile));

        binding.videoView.setOnPreparedListener(mediaPlayer -> onPrepared());
        binding.videoView.setOnCompletionListener(mediaPlayer -> onCompletion());
    }

    @Override
    protected Toolbar toolbar() {
        // The toolbar lives in an included layout, reached through the nested binding.
        return binding.toolbarLayout.toolbar;
    }
}
