/*
 * Shows one packaged meditation read-only in a full-screen, untitled dialog. onCreateView fills
 * the preview with the meditation and the breathing-exercise config from the arguments, and starts
 * playback at once. The close button stops the video and dismisses. onStop also stops it, so
 * playback ends when the fragment stops.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.util.OnSingleClickListener;

public class VideoViewDialogFragment extends DialogFragment {
    private static final String PACKAGED_MEDITATION_KEY = "packaged_meditation";
    private static final String BREATHING_EXERCISE_CONFIG_KEY = "breathing_exercise_config";

    private PreviewVideoView mPreviewVideoView;

    /**
     * Keeps both values in the argument bundle so the getters can read them again after
     * recreation.
     */
    public static VideoViewDialogFragment newInstance(PackagedMeditation packagedMeditation,
                                                      MeditationBreathingExerciseConfig breathingExerciseConfig) {
        Bundle args = new Bundle();
        args.putParcelable(PACKAGED_MEDITATION_KEY, packagedMeditation);
        args.putParcelable(BREATHING_EXERCISE_CONFIG_KEY, breathingExerciseConfig);

        VideoViewDialogFragment fragment = new VideoViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getParcelable returns a generic Parcelable here, so the cast is needed. A bundle created
     * outside newInstance would make these getters fail.
     */
    public MeditationBreathingExerciseConfig getExerciseConfig() {
        return (MeditationBreathingExerciseConfig) getArguments().getParcelable(BREATHING_EXERCISE_CONFIG_KEY);
    }

    public PackagedMeditation getPackagedMeditation() {
        return (PackagedMeditation) getArguments().getParcelable(PACKAGED_MEDITATION_KEY);
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_view, container, false);

        mPreviewVideoView = (PreviewVideoView) view.findViewById(R.id.preview_video);
        final MeditationVideoData meditationVideoData = new MeditationVideoData(getPackagedMeditation());
        mPreviewVideoView.setBreathingExerciseConfig(getExerciseConfig());
        mPreviewVideoView.setVideoData(meditationVideoData);
        mPreviewVideoView.setNextButtonText(getString(R.string.close));
        // Starts playback as soon as the view is built, with no user action.
        mPreviewVideoView.startVideo();
        mPreviewVideoView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Stops the video before dismissing so playback does not outlive the dialog.
                mPreviewVideoView.stopVideo();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause adds nothing, so playback is stopped only here, once the fragment is no longer
        // visible.
        mPreviewVideoView.stopVideo();
    }
}
