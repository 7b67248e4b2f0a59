/*
 * Downloads a lesson's media through a view model shared across the activity, then plays it while
 * showing download progress, a running playback clock, ten-second seek controls and
 * end-of-playback actions. Subclasses supply the views and player operations through abstract
 * hooks, and this class wires them together. onCreate reads the lesson and character arguments and
 * obtains the view model. onViewCreated sets the initial UI and the button handlers, and onResume
 * triggers downloadAndPlay. The download observer switches the UI between downloading and
 * listening and hands the finished file to startPlaying. The subclass reports onPrepared and
 * onCompletion back to start the clock or show the done state.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.os.Bundle;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonCompletionRequest;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class PlayMediaDialogFragment extends
        RRDialogChildFragment<ListenParentDialogFragment.ListenDialogType> {

    private static final String TAG = PlayMediaDialogFragment.class.getSimpleName();

    /**
     * Handles three cases. Completion switches to listening and plays the file. An error only
     * shows a toast and leaves the UI as it was. Anything else shows download progress, treating
     * progressPercentage as a fraction, so 0.425 becomes 42 because the int cast truncates.
     */
    protected Observer<AudioLessonsViewModel.FileDownloadStatus> downloadStatusObserver() {
        return downloadStatus -> {
            if (downloadStatus.isComplete) {
                setUIForListening();

                startPlaying(downloadStatus.file);
            } else if (downloadStatus.isError) {
                Toast.makeText(getContext(), getString(R.string.failed_to_download), Toast.LENGTH_SHORT)
                    .show();
            } else {
                setUIForDownloading();

                progressBar().setProgress((int) (downloadStatus.progressPercentage * 100));
            }
        };
    }

    /**
     * Read from "character_arg" in onCreate and handed to subclasses through getCharacterId.
     */
    private String mCharacterId;
    /**
     * Set when the lesson already has an outstanding completion request, so the listening and done
     * states keep the request button hidden.
     */
    private boolean mIsRequested = false;
    private AudioLesson mLesson;
    /**
     * At most one timer exists at a time, because every new timer first goes through
     * cancelPlayTimer.
     */
    private Timer mPlayTimer;

    private AudioLessonsViewModel mViewModel;

    /**
     * Safe to call repeatedly: it does nothing once the field is null.
     */
    private void cancelPlayTimer() {
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
    }

    protected void initPlayTimer() {
        // Cancelling first keeps a replay from stacking a second timer that would also write the
        // label.
        cancelPlayTimer();

        mPlayTimer = new Timer();

        // Ticks immediately and then every 100 ms on the timer's own background thread.
        mPlayTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Once the fragment is detached there is no activity to post to, so the timer
                // stops itself.
                if (getActivity() == null) {
                    mPlayTimer.cancel();
                    return;
                }

                // The label is a view and must be changed on the UI thread.
                getActivity().runOnUiThread(() -> {
                    if (isPlaying()) {
                        // The position is in milliseconds, so 125400 rounds to 125 s, which is 2
                        // min 5 s. With a 600000 ms duration the label reads "2:05 / 10:00".
                        int currentSeconds = Math.round(getCurrentPosition() / 1000f);
                        int currentMinutes = currentSeconds / 60;
                        currentSeconds %= 60;

                        int totalSeconds = Math.round(getDuration() / 1000f);
                        int totalMinutes = totalSeconds / 60;
                        totalSeconds %= 60;

                        // Locale.US keeps the digits ASCII whatever the device locale.
                        String progressMessage = String.format(
                                Locale.US,
                                "%d:%02d / %d:%02d",
                                currentMinutes,
                                currentSeconds,
                                totalMinutes,
                                totalSeconds
                        );
                        progressBarLabel().setText(progressMessage);
                    }
                });
            }
        }, 0, 100);
    }

    /**
     * Called by the subclass when playback ends; stopping the timer freezes the label at its last
     * value.
     */
    protected void onCompletion() {
        setUIForDone();

        cancelPlayTimer();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both arguments are required, and a missing one fails fast instead of surfacing later as
        // a null lesson.
        if (getChildArguments() == null || !getChildArguments().containsKey("lesson_arg")) {
            throw new IllegalStateException("Lesson arg required");
        }
        mLesson = (AudioLesson) getChildArguments().get("lesson_arg");

        if (!getChildArguments().containsKey("character_arg")) {
            throw new IllegalStateException("Character arg required");
        }
        mCharacterId = getChildArguments().getString("character_arg");

        // Scoped to the activity, so other fragments of the same activity asking for
        // AudioLessonsViewModel receive this same instance, built for the active patient id.
        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsPatientViewModelFactory(
                getContext(), ContextUtil.getApp(getContext()).getActivePatientId().intValue()
        )).get(AudioLessonsViewModel.class);
    }

    /**
     * Called by the subclass once its player is ready, so playback and the clock begin together.
     */
    protected void onPrepared() {
        start();

        initPlayTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so coming back to the screen starts the
        // download and playback flow again.
        downloadAndPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar().setTitle(mLesson.name);
        RRBaseActivity.setupPatientToolbar(getContext(), view);

        // The neutral state leaves only the close button visible until download status arrives.
        setUIInit();

        back10Button().setOnClickListener(backButton -> seekSeconds(-10));
        forward10Button().setOnClickListener(forwardButton -> seekSeconds(10));

        // Reads only the model's current value; if it has not loaded, mIsRequested stays false and
        // the request button can appear.
        AudioLessonsModel lessonsModel = mViewModel.getAudioLessonsModel().getValue();
        if (lessonsModel != null) {
            for (AudioLessonCompletionRequest completionRequest :
                    lessonsModel.outstandingCompletionRequests) {
                if (completionRequest.lessonId.equals(mLesson.lessonId)) {
                    mIsRequested = true;
                    requestButton().setVisibility(View.GONE);
                    break;
                }
            }
        }
        requestButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View button) {
                // Each click observes a fresh result tied to the view lifecycle, and null results
                // are skipped. On failure, a network dialog offers a retry for the lesson id
                // carried in the result; on success, the parent dialog is dismissed.
                mViewModel.assignLessonToBeCompletedToday(mLesson.lessonId).observe(
                        getViewLifecycleOwner(),
                        assignLessonResult -> {
                            if (assignLessonResult == null) return;

                            if (!assignLessonResult.isSuccess) {
                                GenericNetworkFailureDialog.createDialog(
                                        getContext(),
                                        () -> mViewModel.assignLessonToBeCompletedToday(
                                                assignLessonResult.lessonId
                                        )
                                ).show();
                            } else {
                                getListener().dismiss();
                            }
                        }
                );
            }
        });

        listenAgainButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View button) {
                // While still playing, the media rewinds and restarts in place with a new clock;
                // otherwise it goes back through downloadAndPlay.
                if (isPlaying()) {
                    setUIForListening();

                    seekTo(0);

                    start();

                    initPlayTimer();
                } else {
                    downloadAndPlay();
                }
            }
        });

        closeButton().setOnClickListener(closeButtonView -> getListener().dismiss());
    }

    /**
     * Ignored unless playing, and clamped only at zero. For example, at 4200 ms a -10 step gives
     * -5800, which becomes 0; the upper bound is left to the player.
     */
    protected void seekSeconds(final Integer seconds) {
        if (!isPlaying()) return;

        int position = getCurrentPosition();

        position += seconds * 1000;

        if (position < 0) {
            position = 0;
        }

        seekTo(position);
    }

    /**
     * The done state hides the player but keeps its space (INVISIBLE), and offers listen-again,
     * plus request unless the lesson is already requested.
     */
    protected void setUIForDone() {
        mediaView().setVisibility(View.INVISIBLE);
        downloadProgress().setVisibility(View.GONE);
        controlsContainer().setVisibility(View.GONE);
        requestButton().setVisibility(mIsRequested ? View.GONE : View.VISIBLE);
        listenAgainButton().setVisibility(View.VISIBLE);
        closeButton().setVisibility(View.VISIBLE);
    }

    /**
     * During download only the progress area and close button show, so the player controls cannot
     * act on media that is not loaded.
     */
    protected void setUIForDownloading() {
        mediaView().setVisibility(View.GONE);
        downloadProgress().setVisibility(View.VISIBLE);
        controlsContainer().setVisibility(View.GONE);
        requestButton().setVisibility(View.GONE);
        listenAgainButton().setVisibility(View.GONE);
        closeButton().setVisibility(View.VISIBLE);
    }

    protected void setUIForListening() {
        mediaView().setVisibility(View.VISIBLE);
        downloadProgress().setVisibility(View.GONE);
        controlsContainer().setVisibility(View.VISIBLE);
        requestButton().setVisibility(mIsRequested ? View.GONE : View.VISIBLE);
        listenAgainButton().setVisibility(View.GONE);
        closeButton().setVisibility(View.VISIBLE);
    }

    protected void setUIInit() {
        mediaView().setVisibility(View.INVISIBLE);
        downloadProgress().setVisibility(View.GONE);
        controlsContainer().setVisibility(View.GONE);
        requestButton().setVisibility(View.GONE);
        listenAgainButton().setVisibility(View.GONE);
        closeButton().setVisibility(View.VISIBLE);
    }

    /**
     * View hooks are first called from onViewCreated, so the subclass must have its views ready by
     * then.
     */
    protected abstract ImageButton back10Button();

    protected abstract Button closeButton();

    protected abstract ViewGroup controlsContainer();

    /**
     * Called from onResume and from listen-again when nothing is playing.
     */
    protected abstract void downloadAndPlay();

    protected abstract ViewGroup downloadProgress();

    protected abstract ImageButton forward10Button();

    /**
     * Must be in milliseconds, since the clock divides by 1000 and seekSeconds adds seconds times
     * 1000.
     */
    protected abstract int getCurrentPosition();

    protected String getCharacterId() {
        return mCharacterId;
    }

    protected AudioLesson getLesson() {
        return mLesson;
    }

    protected abstract int getDuration();

    protected AudioLessonsViewModel getViewModel() {
        return mViewModel;
    }

    protected abstract boolean isPlaying();

    protected abstract Button listenAgainButton();

    protected abstract View mediaView();

    protected abstract ProgressBar progressBar();

    protected abstract TextView progressBarLabel();

    protected abstract Button requestButton();

    /**
     * Takes a position in milliseconds.
     */
    public abstract void seekTo(int i);

    protected abstract void start();

    /**
     * Receives the downloaded file once the download status reports completion.
     */
    protected abstract void startPlaying(File mediaFile);

    protected abstract Toolbar toolbar();
}
