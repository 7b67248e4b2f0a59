package com.teldatia.clinician.screens.patient.meditations;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogNewMeditationBinding;
import com.teldatia.clinician.jsonmapped.MeditationAudioInfo;
import com.teldatia.clinician.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.clinician.jsonmapped.MeditationLibraryEntry;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.jsonmapped.PatientMeditations;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.WrappedPackagedMeditation;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.LogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Full-screen, multi-step flow for adding a meditation to the active patient: choose a scene,
 * choose audio, configure, then save. Optional preview pages are inserted into the view animator
 * directly after the current step. This fragment is its own HTTP delegate for the save request.
 */
public class NewMeditationDialogFragment extends DialogFragment implements SAHTTPDelegate<WrappedPackagedMeditation> {

    /**
     * Receives the meditation the server returns after a successful save; it is never called on
     * failure.
     */
    public interface MeditationAddedListener {
        void onMeditationAdded(PackagedMeditation newMeditation);
    }

    private DialogNewMeditationBinding binding;

    private MeditationAddedListener mListener;

    private static final String TAG = NewMeditationDialogFragment.class.getSimpleName();
    private static final String PATIENT_MEDITATIONS_KEY = "patient_meditations";

    /**
     * Set while the save request is in flight so repeated taps on the add button send only one
     * request; cleared on both success and failure.
     */
    private boolean mIsAdding = false;

    /**
     * The patient's meditation data is passed through the arguments bundle, so it is still
     * available if the fragment is recreated.
     */
    public static NewMeditationDialogFragment newInstance(PatientMeditations patientMeditations) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(PATIENT_MEDITATIONS_KEY, patientMeditations);

        NewMeditationDialogFragment fragment = new NewMeditationDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Application getApp() {
        return (Application) getActivity().getApplication();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back goes to the previous step while any step after the first is showing; only on the
        // first step does it close the dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen) {
            @Override
            public void onBackPressed(){
                boolean displayingNonFirstView = binding.viewAnimator.getDisplayedChild() > 0;
                if (displayingNonFirstView) {
                    binding.viewAnimator.showPrevious();
                } else {
                    super.onBackPressed();
                }
            }
        };

        // Without this flag the window does not draw the status bar background, and the status bar
        // colour set on the next line would not show.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color_primary_dark));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Every listener below reads the binding, so it must be assigned before any of them can
        // fire.
        binding = DialogNewMeditationBinding.inflate(inflater, container, false);

        // listen for when views change to show and hide the video if necessary
        binding.viewAnimator.setListener(new ViewAnimatorWithListener.Listener() {
            // Only one page plays media at a time: the page being left is stopped before the page
            // coming in is started.
            @Override
            public void onDisplayedChildChanged(View previousView, View newView) {

                // if we're not previewing a video, turn it off
                if (previousView instanceof PreviewVideoView) {
                    ((PreviewVideoView) previousView).stopVideo();
                } else if (previousView instanceof  ChooseAudioView) {
                    ((ChooseAudioView) previousView).stopAudio();
                }

                // if we're previewing the video, turn it on
                if (newView instanceof PreviewVideoView) {
                    ((PreviewVideoView) newView).startVideo();
                } else if (newView instanceof ChooseAudioView) {
                    ((ChooseAudioView) newView).startAudio();
                }


            }
        });

        // This must be set before the scene page can offer any selection.
        binding.chooseScene.setMeditationLibrary(getMeditationLibrary());

        // preview the selected scene before moving on to the audio choice
        binding.chooseScene.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // verify the view is in a valid state (i.e., user has selected a scene)?
                if (!binding.chooseScene.verifyView()) {
                    return;
                }

                // hide this view, and begin showing the the "do the activity preview" stuff
                PreviewVideoView previewVideoView;
                // A preview page left in place by an earlier preview sits right after the current
                // step, so it is reused rather than a second one being inserted.
                View nextView = binding.viewAnimator.getNextView();
                if (nextView instanceof PreviewVideoView) {

                    // if we've already prepared this view, then reuse it
                    previewVideoView = (PreviewVideoView) nextView;

                } else {

                    // otherwise add the view to the view animator for use
                    previewVideoView = new PreviewVideoView(getContext());
                    binding.viewAnimator.addNextView(previewVideoView);
                }

                // The scene preview has no audio chosen yet, so only the library entry is passed.
                previewVideoView.setVideoData(new MeditationVideoData(binding.chooseScene.getSelectedEntry()));

                // when they hit next, continue to the following step
                previewVideoView.setOnNextClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        binding.viewAnimator.showNext();
                    }
                });

                // Audio options are filled in here as well, so the audio step is ready when the
                // user moves past the preview.
                binding.chooseAudio.setAudioOptions(binding.chooseScene.getSelectedEntry().audioOptions);
                binding.viewAnimator.showNext();
            }
        });

        // listen for take me there
        binding.chooseScene.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // verify the view is valid, and user chose a scene
                if (!binding.chooseScene.verifyView()) {
                    return;
                }

                // done previewing this view, so remove it
                if (binding.viewAnimator.getNextView() instanceof PreviewVideoView) {
                    // The preview page has to be removed first; otherwise showNext would land on
                    // it instead of on the audio step.
                    binding.viewAnimator.removeNextView();
                }

                // advance to the next part of the workflow
                binding.chooseAudio.setAudioOptions(binding.chooseScene.getSelectedEntry().audioOptions);
                // This silences any audio left from an earlier visit before the audio step is
                // shown again.
                binding.chooseAudio.killAudio();
                binding.viewAnimator.showNext();
            }
        });

        // listen for preview click here to show preview
        binding.chooseAudio.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // verify the view is valid, and user chose audio?
                if (!binding.chooseAudio.verifyView()) {
                    return;
                }

                // create or find the video preview view
                PreviewVideoView previewVideoView;
                View nextView = binding.viewAnimator.getNextView();
                if (nextView instanceof PreviewVideoView) {
                    previewVideoView = (PreviewVideoView) nextView;
                } else {
                    previewVideoView = new PreviewVideoView(getContext());
                    binding.viewAnimator.addNextView(previewVideoView);
                }

                // set up the data
                MeditationVideoData videoData = new MeditationVideoData(
                    binding.chooseScene.getSelectedEntry(),
                    binding.chooseAudio.getSelectedAudio()
                );
                previewVideoView.setVideoData(videoData);
                // The configuration page gets the same data now, so it is ready when the user
                // continues on from the preview.
                binding.configureMeditation.setVideoData(videoData);
                binding.configureMeditation.setTemplates(
                    binding.chooseAudio.getSelectedAudio().defaultInfoText,
                    binding.chooseScene.getSelectedEntry().infoTextLibrary,
                    getGenericInfoTextLibrary()
                );

                // when they hit next, continue to the configuration page
                previewVideoView.setOnNextClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        binding.viewAnimator.showNext();
                    }
                });

                // show the video preview
                binding.viewAnimator.showNext();
            }
        });

        // listen for take me there
        binding.chooseAudio.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // verify the view is valid, and user chose audio?
                if (!binding.chooseAudio.verifyView()) {
                    return;
                }

                // close the view, if it has been created already
                if (binding.viewAnimator.getNextView() instanceof PreviewVideoView) {
                    binding.viewAnimator.removeNextView();
                }

                // set up the data
                MeditationVideoData videoData = new MeditationVideoData(
                    binding.chooseScene.getSelectedEntry(),
                    binding.chooseAudio.getSelectedAudio()
                );
                binding.configureMeditation.setVideoData(videoData);
                binding.configureMeditation.setTemplates(
                    binding.chooseAudio.getSelectedAudio().defaultInfoText,
                    binding.chooseScene.getSelectedEntry().infoTextLibrary,
                    getGenericInfoTextLibrary()
                );

                // and move to configuration page
                binding.viewAnimator.showNext();
            }
        });

        // switch to preview otherwise
        binding.configureMeditation.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // hide keyboard, if necessary
                binding.configureMeditation.hideKeyboard();

                // create or find the video preview view
                PreviewVideoView previewVideoView;
                View nextView = binding.viewAnimator.getNextView();
                if (nextView instanceof PreviewVideoView) {
                    previewVideoView = (PreviewVideoView) nextView;
                } else {
                    previewVideoView = new PreviewVideoView(getContext());
                    binding.viewAnimator.addNextView(previewVideoView);
                }

                MeditationConfigurationData configData = binding.configureMeditation.getConfigData();
                MeditationVideoData videoData = new MeditationVideoData(
                    binding.chooseScene.getSelectedEntry(),
                    binding.chooseAudio.getSelectedAudio(),
                    configData
                );
                // Only this final preview gets the breathing-exercise config, because only here
                // can the configuration ask for the breathing overlay.
                previewVideoView.setBreathingExerciseConfig(getExerciseConfig());
                previewVideoView.setVideoData(videoData);
                // This preview comes after the last step, so its button closes it and returns to
                // the configuration page instead of moving forward.
                previewVideoView.setNextButtonText(getString(R.string.close));

                // if they then hit close, bring them back to where they were
                previewVideoView.setOnNextClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        binding.viewAnimator.showPrevious();
                    }
                });

                // show the video preview
                binding.viewAnimator.showNext();
            }
        });

        // when user clicks to add video
        binding.configureMeditation.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // if we're already adding, bail!
                if (mIsAdding) {
                    return;
                }

                // half validate the layout
                if (!binding.configureMeditation.validate()) {
                    return;
                }

                // we now know the layout is at least partially complete -- send the info

                // hide keyboard, if necessary
                binding.configureMeditation.hideKeyboard();

                // copy the info
                MeditationLibraryEntry libraryEntry = binding.chooseScene.getSelectedEntry();
                MeditationAudioInfo audioInfo = binding.chooseAudio.getSelectedAudio();
                MeditationConfigurationData configurationData = binding.configureMeditation.getConfigData();

                MeditationVideoData videoData = new MeditationVideoData(
                        libraryEntry,
                        audioInfo,
                        configurationData
                );

                // save the data we have, and make the request
                ObjectNode saveData = getSaveData(videoData);
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);  // show the throbber we attached
                // The flag is set after validation passes and before the request goes out, so an
                // invalid form never locks the button.
                mIsAdding = true;
                // The constructor is expected to send the request itself; the result comes back
                // through requestSuccess or requestFailed, with request code 1.
                new SAHTTPRequest<>(
                    "add_patient_meditation",
                    saveData,
                    getApp().getCredentials(),
                    NewMeditationDialogFragment.this,
                    1,
                    WrappedPackagedMeditation.class,
                    getApp()
                );
            }
        });

        binding.configureMeditation.setMaxInfoTextLength(getMaxInfoTextLength());


        // The flow always opens on the first step (scene choice), whatever child the layout shows
        // by default.
        binding.viewAnimator.setDisplayedChild(0);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // quick exit if we aren't created
        if (binding.viewAnimator == null) {
            return;
        }

        // if we're changing pages and the audio view is active, then make sure to turn off the player
        if (binding.viewAnimator.getCurrentView() instanceof  ChooseAudioView) {
            ((ChooseAudioView) binding.viewAnimator.getCurrentView()).stopAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // quick exit if we aren't created
        if (binding.viewAnimator == null) {
            return;
        }

        // if the audio view is active, then make sure to turn the player back on
        if (binding.viewAnimator.getCurrentView() instanceof  ChooseAudioView) {
            ((ChooseAudioView) binding.viewAnimator.getCurrentView()).startAudio();
        }
    }

    @Override
    public void requestFailed(
        SAHTTPDelegate.FailureType type,
        String message,
        int requestCode,
        HashMap<String, Object> info
    ) {
        mIsAdding = false;  // can now try again if we want to
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        LogWrapper.e(TAG, "Failed to add meditation: " + message);
        // Passing null as the last argument means no retry action is attached here; the user has
        // to tap add again.
        FailureUtil.genericNetworkFailureWithRetry(getContext(),type,null);
    }

    @Override
    public void requestSuccess(WrappedPackagedMeditation result, int requestCode) {

        // stop throbber
        mIsAdding = false;
        binding.throbberLayout.throbber.setVisibility(View.GONE);

        // send the new video along
        if (mListener != null) {
            mListener.onMeditationAdded(result.packagedMeditation);
        }

        // all done adding, so get out of here
        dismiss();
    }

    /**
     * Builds the request body as {"patient_id": ..., "meditation": {...}}. Fields that depend on a
     * toggle, such as timer_minutes or the schedule fields, are sent only when that toggle is on.
     * info_text is left out when it is null.
     */
    private ObjectNode getSaveData(MeditationVideoData videoData) {

        ObjectMapper m = SAMapper.objectMapperInstance();

        ObjectNode saveRequest = m.createObjectNode();
        ObjectNode activity = m.createObjectNode();

        activity.put("video_id", videoData.getVideoId());
        activity.put("audio_id", videoData.getAudioId());
        activity.put("use_timer", videoData.isUseTimer());
        if (videoData.isUseTimer()) {
            activity.put("timer_minutes", videoData.getTimerMinutes());
        }
        activity.put("overlay_breathing_exercise", videoData.isOverlayBreathingExercise());

        String infoText = videoData.getInfoText();
        if (infoText != null) {
            activity.put("info_text", infoText);
        }

        activity.put("on_a_schedule", videoData.isOnASchedule());
        if (videoData.isOnASchedule()) {

            // mon to sun
            ArrayNode scheduleDays = m.createArrayNode();
            List<Boolean> scheduledDays = videoData.getScheduledDays();
            for (Boolean scheduledDay : scheduledDays) {
                scheduleDays.add(scheduledDay);
            }
            activity.put("schedule_days_monday_to_sunday", scheduleDays);
            activity.put("schedule_time_of_day", videoData.getTimeOfDay());
        }

        saveRequest.put("patient_id", getActivePatientId());
        saveRequest.put("meditation", activity);

        return saveRequest;
    }

    private Integer getActivePatientId() {
        return getApp().getActivePatientId();
    }

    public void setListener(MeditationAddedListener listener) {
        mListener = listener;
    }

    /**
     * All of the getters below read from this object in the arguments; newInstance must have been
     * given a non-null value for them to work.
     */
    private PatientMeditations getPatientMeditations() {
        return getArguments().getParcelable(PATIENT_MEDITATIONS_KEY);
    }

    private ArrayList<MeditationLibraryEntry> getMeditationLibrary() {
        return getPatientMeditations().meditationLibrary;
    }

    private ArrayList<String> getGenericInfoTextLibrary() {
        return getPatientMeditations().genericInfoTextLibrary;
    }

    private MeditationBreathingExerciseConfig getExerciseConfig() {
        return getPatientMeditations().breathingExerciseConfig;
    }

    private int getMaxInfoTextLength() {
        return getPatientMeditations().maximumInfoTextLength;
    }

}
