/*
 * Builds a full-screen, untitled dialog for editing one packaged meditation video, using the
 * meditation and the patient's meditation settings passed in as fragment arguments. onCreateView
 * wires a configuration view and a preview view inside a view animator. Preview copies the current
 * form values into the preview and advances the animator; the preview's close button steps back.
 * Each animator switch stops the video on an outgoing preview and starts it on an incoming one.
 * Delete and next report to the listener given to setOnEditListener, if there is one, and then
 * always dismiss.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MeditationAudioInfo;
import com.teldatia.clinician.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.clinician.jsonmapped.MeditationLibraryEntry;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.jsonmapped.PatientMeditations;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class VideoEditDialogFragment extends DialogFragment {
    private static final String PACKAGED_MEDITATION_KEY = "packaged_meditation";
    private static final String PATIENT_MEDIATIONS_KEY = "patient_meditations";

    private Meditations.OnEditMeditationListener mListener;
    private ViewAnimatorWithListener mViewAnimator;
    private PreviewVideoView mPreviewVideoView;

    /**
     * Returns the audio option whose audioId equals the packaged meditation's audioId, or null
     * when the entry is null or no option matches.
     */
    private MeditationAudioInfo getAudioInfo(MeditationLibraryEntry libraryEntry) {
        if (libraryEntry != null) {
            for (MeditationAudioInfo audioInfo : libraryEntry.audioOptions) {
                if (getPackagedMeditation().audioId.equals(audioInfo.audioId)) return audioInfo;
            }
        }
        return null;
    }

    private MeditationBreathingExerciseConfig getExerciseConfig() {
        return getPatientMeditations().breathingExerciseConfig;
    }

    /**
     * Linear search that returns the first library entry with the same videoId, or null when none
     * matches.
     */
    private MeditationLibraryEntry getLibraryEntry() {
        String videoId = getPackagedMeditation().videoId;
        for (MeditationLibraryEntry entry : getPatientMeditations().meditationLibrary) {
            if (entry.videoId.equals(videoId)) return entry;
        }
        return null;
    }

    private int getMaxInfoTextLength() {
        return getPatientMeditations().maximumInfoTextLength;
    }

    /**
     * Reads the value newInstance stored, so the fragment must have been created through
     * newInstance.
     */
    private PackagedMeditation getPackagedMeditation() {
        return getArguments().getParcelable(PACKAGED_MEDITATION_KEY);
    }

    private PatientMeditations getPatientMeditations() {
        return getArguments().getParcelable(PATIENT_MEDIATIONS_KEY);
    }

    /**
     * Collects text choices in priority order: current info text, matched audio default, the
     * video's own library, then generic texts. The LinkedHashSet drops repeats but keeps
     * first-insertion order. For example, if the audio default equals the current text, it appears
     * once, at index 0.
     */
    private ArrayList<String> getTemplates() {
        Set<String> templates = new LinkedHashSet<>();

        templates.add(getPackagedMeditation().infoText);

        MeditationLibraryEntry libraryEntry = getLibraryEntry();
        MeditationAudioInfo audioInfo = getAudioInfo(libraryEntry);
        if (audioInfo != null) templates.add(audioInfo.defaultInfoText);
        if (libraryEntry != null) templates.addAll(libraryEntry.infoTextLibrary);
        templates.addAll(getPatientMeditations().genericInfoTextLibrary);

        return new ArrayList<>(templates);
    }

    /**
     * Both objects go into the argument bundle rather than fields, so the getters can read them
     * again after the fragment is recreated.
     */
    public static VideoEditDialogFragment newInstance(PatientMeditations patientMeditations, PackagedMeditation packagedMeditation) {
        Bundle args = new Bundle();
        args.putParcelable(PATIENT_MEDIATIONS_KEY, patientMeditations);
        args.putParcelable(PACKAGED_MEDITATION_KEY, packagedMeditation);

        VideoEditDialogFragment fragment = new VideoEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        // The title feature must be requested before the dialog gets its content, so it is done at
        // creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_edit, container, false);

        mViewAnimator = (ViewAnimatorWithListener) view.findViewById(R.id.view_animator);
        mPreviewVideoView = (PreviewVideoView) view.findViewById(R.id.preview_video);
        mPreviewVideoView.setBreathingExerciseConfig(getExerciseConfig());
        final MeditationConfigurationView configView =
                (MeditationConfigurationView) view.findViewById(R.id.configure_meditation);

        // Ties playback to visibility, because showNext and showPrevious both reach the overridden
        // setDisplayedChild.
        mViewAnimator.setListener(new ViewAnimatorWithListener.Listener() {
            @Override
            public void onDisplayedChildChanged(View oldView, View newView) {
                if (oldView instanceof PreviewVideoView) {
                    ((PreviewVideoView) oldView).stopVideo();
                }
                if (newView instanceof PreviewVideoView) {
                    ((PreviewVideoView) newView).startVideo();
                }
            }
        });

        // Built from the unedited meditation, so delete reports the reference of the stored item,
        // not of the edited form values.
        final MeditationVideoData meditationVideoData = new MeditationVideoData(getPackagedMeditation());
        configView.setVideoData(meditationVideoData);
        configView.setTemplates(getTemplates());

        configView.setOnDeleteClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (mListener != null) mListener.onDelete(meditationVideoData.getRef());
                // Dismisses even without a listener, in which case the delete has no effect beyond
                // closing.
                dismiss();
            }
        });
        configView.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // New data combines the stored meditation with the current form values, so the
                // preview shows unsaved edits. The animator listener then starts it.
                MeditationVideoData previewVideoData = new MeditationVideoData(
                        getPackagedMeditation(), configView.getConfigData());
                mPreviewVideoView.setVideoData(previewVideoData);
                mViewAnimator.showNext();
            }
        });

        configView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (mListener != null) {
                    // Built only when someone listens. Without a listener the dialog still closes
                    // and the edits are dropped.
                    MeditationVideoData previewVideoData = new MeditationVideoData(
                            getPackagedMeditation(), configView.getConfigData());
                    mListener.onEdit(previewVideoData);
                }
                dismiss();
            }
        });

        configView.setMaxInfoTextLength(getMaxInfoTextLength());

        mPreviewVideoView.setBreathingExerciseConfig(getExerciseConfig());
        mPreviewVideoView.setNextButtonText(getString(R.string.close));
        mPreviewVideoView.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back using the animator's separate backward animations, and the animator
                // listener stops this preview's video.
                mViewAnimator.showPrevious();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops playback however the dialog closes: delete, next, or dismissing from outside.
        mPreviewVideoView.stopVideo();
    }

    public void setOnEditListener(Meditations.OnEditMeditationListener listener) {
        mListener = listener;
    }
}
