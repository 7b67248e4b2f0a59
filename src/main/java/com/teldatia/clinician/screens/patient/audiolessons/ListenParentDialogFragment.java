/*
 * Hosts the listen flow as one dialog that swaps child steps: pick a format, pick a teacher, then
 * listen to audio or watch video. onCreate reads the lesson from this fragment's arguments, and
 * createChild copies it into the arguments of every child it creates. Steps are identified by the
 * enum's ordinal, and getDialogTypeFor turns that int back into a type.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.util.dialog.DialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

public class ListenParentDialogFragment extends RRParentDialogFragment<ListenParentDialogFragment.ListenDialogType> {

    public static final String LESSON_ARG = "lesson_arg";
    public static final String VIDEO_AND_AUDIO = "video_and_audio";
    public static final String AUDIO_ONLY = "audio_only";
    public static final String FORMAT_ARG = "format_arg";
    public static final String CHARACTER_ARG = "character_arg";

    private AudioLesson mLesson;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, or without LESSON_ARG, mLesson stays null and that null is what
        // createChild passes on.
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey(LESSON_ARG)) {
            mLesson = getArguments().getParcelable(LESSON_ARG);
        }
    }

    @Override
    protected RRDialogChildFragment<ListenParentDialogFragment.ListenDialogType> createChild(ListenDialogType dialogType, @Nullable Bundle fragmentArgs) {
        if (fragmentArgs == null) {
            // Children may be requested with no arguments, and a new Bundle lets the lesson still
            // be attached.
            fragmentArgs = new Bundle();
        }
        fragmentArgs.putParcelable(LESSON_ARG, mLesson);

        RRDialogChildFragment<ListenDialogType> fragment;
        switch (dialogType) {
            case PICK_FORMAT:
                fragment = new PickFormatDialogFragment();
                break;
            case PICK_TEACHER:
                fragment = new PickTeacherDialogFragment();
                break;
            case LISTEN_AUDIO:
                fragment = new ListenAudioDialogFragment();
                break;
            case WATCH_VIDEO:
                fragment = new WatchVideoDialogFragment();
                break;
            default:
                fragment = null;
        }
        if (fragment != null) {
            fragment.setArguments(fragmentArgs);
        }
        return fragment;
    }

    public enum ListenDialogType implements DialogType {
        PICK_FORMAT, PICK_TEACHER, LISTEN_AUDIO, WATCH_VIDEO;
        @Override
        public int getInt() {
            // The int is the declaration position (PICK_FORMAT 0 through WATCH_VIDEO 3), so
            // reordering the constants changes what every int means.
            return ordinal();
        }
    }

    @Override
    protected ListenDialogType getDialogTypeFor(int resId) {
        // This is the inverse of getInt: 2 gives LISTEN_AUDIO, and a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return ListenDialogType.values()[resId];
    }
}
