/*
 * Shows a single questionnaire type with three actions (view a demo, request once, request
 * repeatedly), each forwarded to the hosting activity through RequestEventListener. onAttach
 * requires the host to implement that interface. onCreate reads the type from the arguments as an
 * enum ordinal stored under QUESTIONNAIRE_TYPE_ARG. onViewCreated then sets the title and toolbar
 * and wires the buttons, which relies on onAttach, onCreate and onCreateView having already run.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.databinding.FragmentQuestionnaireTypeActionBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

public class QuestionnaireTypeActionFragment extends Fragment {

    private QuestionnaireType mType;
    private RequestEventListener mListener;
    private FragmentQuestionnaireTypeActionBinding binding;

    /**
     * The argument stored under this key is the ordinal of a QuestionnaireType, read back in
     * onCreate.
     */
    public static final String QUESTIONNAIRE_TYPE_ARG = "questionnaire_type_arg";

    private void setupPatientToolbar(View view) {
        RRBaseActivity.setupPatientToolbar(getContext(), view);
    }

    private void setupTitle(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here at attach time, rather than
        // later on the first button tap.
        if (context instanceof RequestEventListener) {
            mListener = (RequestEventListener) context;
        } else {
            throw new ClassCastException("Context must implement RequestEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(QUESTIONNAIRE_TYPE_ARG)) {
            // The ordinal indexes values(), so a stored 2 yields the third constant. When the
            // argument is absent, mType stays null.
            mType = QuestionnaireType.values()[getArguments().getInt(QUESTIONNAIRE_TYPE_ARG)];
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because setupTitle and the button wiring in onViewCreated
        // use it after this returns.
        binding = FragmentQuestionnaireTypeActionBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mType must already be set from the arguments here, because its title feeds the toolbar.
        setupTitle(mType.title(getContext()));
        setupPatientToolbar(view);

        binding.viewButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // All three buttons pass the same mType, leaving it to the host to act on it.
                mListener.showSurveyDemo(mType);
            }
        });

        binding.requestOnceButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.requestOnce(mType);
            }
        });

        binding.requestRepeatedButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.showRepeatRequestOptions(mType);
            }
        });
    }
}
