/*
 * First step of the listen flow, showing the lesson name and the download sizes of the video and
 * audio versions and letting the user choose between them. onCreate requires the lesson in the
 * child arguments. Either button adds the chosen format string to those arguments and asks the
 * parent listener to switch to the teacher step.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.databinding.DialogFragmentPickFormatBinding;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.AUDIO_ONLY;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.FORMAT_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.LESSON_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.VIDEO_AND_AUDIO;

public class PickFormatDialogFragment extends RRDialogChildFragment<ListenParentDialogFragment.ListenDialogType> {

    private AudioLesson mLesson;

    private void nextWithChoice(String format) {
        // The arguments were checked in onCreate to hold the lesson. Adding FORMAT_ARG and passing
        // them on gives the teacher step both keys it requires.
        Bundle fragmentArgs = getChildArguments();
        fragmentArgs.putString(FORMAT_ARG, format);
        getListener().switchFragment(ListenDialogType.PICK_TEACHER, fragmentArgs);
    }

    private DialogFragmentPickFormatBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing LESSON_ARG key fails here with IllegalStateException, before onViewCreated
        // dereferences mLesson.
        if (getChildArguments() == null || !getChildArguments().containsKey(LESSON_ARG)) {
            throw new IllegalStateException("Lesson arg required");
        }
        mLesson = (AudioLesson)getChildArguments().get(LESSON_ARG);
    }

    @Override
    public ListenDialogType getDialogType() {
        return ListenParentDialogFragment.ListenDialogType.PICK_FORMAT;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentPickFormatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up toolbar
        binding.toolbarLayout.toolbar.setTitle(mLesson.name);
        RRBaseActivity.setupPatientToolbar(getContext(), view);


        // Configure UI elements:
        if (!mLesson.videoClipOptions.isEmpty()) {
            binding.audioPlusVideoSizeText.setText(FileSizeHelper.fileSizeString(mLesson.videoClipOptions.get(0).fileSizeBytes.intValue()));
        }
        if (!mLesson.audioClipOptions.isEmpty()) {
            binding.audioOnlySizeText.setText(FileSizeHelper.fileSizeString(mLesson.audioClipOptions.get(0).fileSizeBytes.intValue()));
        }
        // Each button passes its own constant, so the teacher step knows whether to list audio or
        // video clip options.
        binding.audioAndVideoButton.setOnClickListener(v -> nextWithChoice(VIDEO_AND_AUDIO));
        binding.audioOnlyButton.setOnClickListener(v -> nextWithChoice(AUDIO_ONLY));
    }
}
