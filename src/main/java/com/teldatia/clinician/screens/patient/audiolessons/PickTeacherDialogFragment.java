/*
 * Second step of the listen flow, listing one button per character clip option of the format
 * chosen in the previous step and passing the picked character on. onCreate requires both the
 * lesson and the format in the child arguments, and onViewCreated builds the buttons from the
 * matching option list. A click adds the character id to the arguments and switches the parent to
 * the audio player for AUDIO_ONLY, or to the video player for any other format.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogFragmentPickTeacherBinding;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonAudioClipOption;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonVideoClipOption;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import org.florescu.android.util.PixelUtil;

import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.AUDIO_ONLY;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.CHARACTER_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.FORMAT_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.LESSON_ARG;

public class PickTeacherDialogFragment extends RRDialogChildFragment<ListenParentDialogFragment.ListenDialogType> {


    public String buttonTitle(String characterId) {
        // Titles come only from the id prefix. "female_1" gives the female professional string,
        // "comic_a" the cartoon string, and an id such as "robot" falls through to other. The
        // order of the female and male tests does not matter, because no string starting with
        // "female" also starts with "male".
        if (characterId.startsWith("female")) {
            return getString(R.string.female_professional);
        }
        if (characterId.startsWith("male")) {
            return getString(R.string.male_professional);
        }
        if (characterId.startsWith("comic")) {
            return getString(R.string.cartoon);
        }
        return getString(R.string.other);
    }

    private Button createButton() {
        Button button = new Button(new ContextThemeWrapper(getContext(), R.style.FlatButton1), null, R.style.FlatButton1);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Side margins are 20dp converted to pixels, and the vertical ones are half that by
        // integer division, so a 41 px side margin gives 20 px top and bottom.
        int margin = PixelUtil.dpToPx(getContext(), 20);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin / 2;
        layoutParams.bottomMargin = layoutParams.topMargin;

        button.setLayoutParams(layoutParams);
        return button;
    }

    private String mFormat;
    private AudioLesson mLesson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChildArguments() == null || !getChildArguments().containsKey(LESSON_ARG)) {
            throw new IllegalStateException("Lesson arg required");
        }
        mLesson = (AudioLesson)getChildArguments().get(LESSON_ARG);

        // The format decides which option list is shown and which player follows, so there is no
        // default and its absence throws.
        if (!getChildArguments().containsKey(FORMAT_ARG)) {
            throw new IllegalStateException("Format arg required");
        }
        mFormat = getChildArguments().getString(FORMAT_ARG);
    }

    private DialogFragmentPickTeacherBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentPickTeacherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up toolbar
        binding.toolbarLayout.toolbar.setTitle(mLesson.name);
        RRBaseActivity.setupPatientToolbar(getContext(), view);


        // Configure UI elements:
        if (mFormat.equals(AUDIO_ONLY)) {
            for (AudioLessonAudioClipOption option : mLesson.audioClipOptions) {
                Button button = createButton();
                button.setText(buttonTitle(option.characterId));
                button.setOnClickListener(v -> nextWithChoice(option.characterId));
                // Buttons are appended to mainLayout in list order, and an empty option list shows
                // no buttons.
                binding.mainLayout.addView(button);
            }
        } else {
            for (AudioLessonVideoClipOption option : mLesson.videoClipOptions) {
                Button button = createButton();
                button.setText(buttonTitle(option.characterId));
                button.setOnClickListener(v -> nextWithChoice(option.characterId));
                binding.mainLayout.addView(button);
            }
        }

    }

    private void nextWithChoice(String characterId) {
        // The bundle from getChildArguments, which held the lesson and format in onCreate, gains
        // the character id and is handed to the next step.
        Bundle fragmentArgs = getChildArguments();
        fragmentArgs.putString(CHARACTER_ARG, characterId);

        ListenDialogType type = mFormat.equals(ListenParentDialogFragment.AUDIO_ONLY) ? ListenDialogType.LISTEN_AUDIO : ListenDialogType.WATCH_VIDEO;
        getListener().switchFragment(type, fragmentArgs);
    }

    @Override
    public ListenDialogType getDialogType() {
        return ListenParentDialogFragment.ListenDialogType.PICK_TEACHER;
    }
}
