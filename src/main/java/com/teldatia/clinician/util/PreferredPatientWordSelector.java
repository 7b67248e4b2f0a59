/*
 * A segmented radio group offering two or three words for how the app refers to its patients,
 * chosen by app flavor. The word list is built lazily and cached. init writes it onto the three
 * inflated buttons and hides the third when only two words exist. The get and set methods
 * translate between button ids and list positions.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.SegmentedGroupHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class PreferredPatientWordSelector extends SegmentedGroup {

    ArrayList<String> mWords;

    private RadioButton button1;
    private RadioButton button2;
    private RadioButton button3;

    public PreferredPatientWordSelector(Context context) {
        this(context, null);
    }

    public PreferredPatientWordSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Built from getString on first use and then kept. The flavor checks decide between a two-word
     * list and a three-word list.
     */
    private ArrayList<String> getWords() {
        if (mWords != null) return mWords;
        mWords = new ArrayList<>();
        if (!AppFlavorHelper.isRecoveryPath()) {
            mWords.add(getContext().getString(R.string.client));
            mWords.add(getContext().getString(R.string.patient));
        } else if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            mWords.add(getContext().getString(R.string.sponsee));
            mWords.add(getContext().getString(R.string.mentee));
        } else {
            mWords.add(getContext().getString(R.string.client));
            mWords.add(getContext().getString(R.string.patient));
            mWords.add(getContext().getString(R.string.member));
        }
        return mWords;
    }

    /**
     * Reads getWords, so it needs the context that the superclass constructor has already set up
     * before this runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.preferred_patient_word_selector, this, true);

        button1 = findViewById(R.id.word1);
        button2 = findViewById(R.id.word2);
        button3 = findViewById(R.id.word3);

        button1.setText(getWords().get(0));
        button2.setText(getWords().get(1));
        // Besides hiding the view, the third button is passed to
        // SegmentedGroupHelper.hideRadioButton together with this group.
        if (getWords().size() == 2) {
            button3.setVisibility(GONE);
            SegmentedGroupHelper.hideRadioButton(this, button3);
        } else {
            button3.setText(getWords().get(2));
        }

    }

    @Nullable
    public String getSelectedWord() {
        return getSelectedWord(getCheckedRadioButtonId());
    }

    /**
     * Maps a button id to its word by position. Any other id, such as -1 when nothing is checked,
     * gives null.
     */
    @Nullable
    public String getSelectedWord(int checkedId) {
        switch (checkedId) {
            case R.id.word1:
                return getWords().get(0);
            case R.id.word2:
                return getWords().get(1);
            case R.id.word3:
                return getWords().get(2);
        }
        return null;
    }

    public void setSelectedWord(@NonNull String word) {
        // A word not in the list has index -1, matches no case and leaves the selection as it is.
        // indexOf compares with equals, so the text must match exactly, including case.
        switch (getWords().indexOf(word)) {
            case 0:
                check(R.id.word1);
                break;
            case 1:
                check(R.id.word2);
                break;
            case 2:
                check(R.id.word3);
                break;
        }
    }

}
