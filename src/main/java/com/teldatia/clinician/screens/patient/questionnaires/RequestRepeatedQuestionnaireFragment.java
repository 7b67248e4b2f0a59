/*
 * Collects a repeat schedule for one questionnaire type: an interval with a days, weeks or months
 * unit, plus a repetition count. The type arrives as an enum ordinal in the fragment arguments,
 * and the host activity is captured as RequestEventListener in onAttach. The done button runs
 * isValid first; only when it passes does submit convert the interval to days and call
 * requestRepeated on the host.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentRequestRepeatedQuestionnaireBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

public class RequestRepeatedQuestionnaireFragment extends Fragment {

    /**
     * Argument key under which the activity writes the type ordinal before adding this fragment.
     */
    public static final String QUESTIONNAIRE_TYPE_ARG = "questionnaire_type_arg";
    private FragmentRequestRepeatedQuestionnaireBinding binding;
    /**
     * Set in onCreate from the argument; read in onViewCreated for the toolbar title and in submit
     * for the request.
     */
    private QuestionnaireType mType;
    private RequestEventListener mListener;

//    //////////////////                                      ///////////////
//    /////////////////                 UI SETUP              //////////////
//    ////////////////                                       /////////////

    private boolean isPositiveInteger(String s) {
        // Accepts only text made entirely of digits, so signs, decimals and inner spaces are
        // rejected; callers trim the text first.
        return s.matches("\\d+");
    }

    private boolean isValid() {
        // Checks run in order and stop at the first failure with a single toast. submit depends on
        // both fields passing the digit check, so Integer.valueOf receives digit-only text.
        if(TextUtils.isEmpty(binding.oftenEdit.getText())) {
            Toast.makeText(getContext(), R.string.please_answer_how_often, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(!isPositiveInteger(binding.oftenEdit.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.how_often_must_be_a_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(binding.timesEdit.getText())) {
            Toast.makeText(getContext(), R.string.please_answer_how_many_times, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(!isPositiveInteger(binding.timesEdit.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.how_many_times_must_be_a_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void setupPatientToolbar(View view) {
        RRBaseActivity.setupPatientToolbar(getContext(), view);
    }

    private void setupTitle(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
    }


    private void submit() {
        // determine number of days so that all given days / weeks / months can be converted into days
        int multiplier = 1;
        // Days is the default unit, set in onViewCreated; any checked id other than weeks or
        // months also leaves the multiplier at 1.
        if (binding.oftenSelector.getCheckedRadioButtonId() == R.id.weeks) {
            multiplier = 7;
        } else if (binding.oftenSelector.getCheckedRadioButtonId() == R.id.months) {
            multiplier = 30;
        }
        // Trimmed the same way as in isValid, so text that passed validation parses the same here.
        Integer howOftenValue = Integer.valueOf(binding.oftenEdit.getText().toString().trim());
        Integer howManyTimesValue = Integer.valueOf(binding.timesEdit.getText().toString().trim());

        // For example, 3 with months checked and 4 times sends 90 days and 4 repetitions.
        mListener.requestRepeated(mType, multiplier * howOftenValue, howManyTimesValue);
    }

    //////////////////                                      ///////////////
    ////////////////                 LIFECYCLE              //////////////
    ////////////////                                        /////////////

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that isn't a listener fails at attach time rather than on the first button press.
        if (context instanceof RequestEventListener) {
            mListener = (RequestEventListener) context;
        } else {
            throw new ClassCastException("Context must implement RequestEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if(getArguments().containsKey(QUESTIONNAIRE_TYPE_ARG)) {
                int ordinal = getArguments().getInt(QUESTIONNAIRE_TYPE_ARG);
                // The ordinal indexes values(), so it must come from the same enum order; if the
                // key is absent, mType stays null.
                mType = QuestionnaireType.values()[ordinal];
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRequestRepeatedQuestionnaireBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitle(mType.title(getContext()));
        setupPatientToolbar(view);
        // Checks days before any user input so the multiplier starts at 1.
        binding.oftenSelector.check(R.id.days);
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(isValid()) {
                    submit();
                }
            }
        });
    }
}
