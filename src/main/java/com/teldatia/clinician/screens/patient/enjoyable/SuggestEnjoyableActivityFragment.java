/*
 * Dialog page that lists suggested enjoyable activities. The list is a string array chosen by
 * tense. Picking a name sends it as "activity_name" to the ADD_ACTIVITY page of the enclosing
 * dialog, either by popping back to that page or by switching forward to it.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentToolbarPtbRecyclerViewBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.adapter.SimpleStringAdapter;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

public class SuggestEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    private FragmentToolbarPtbRecyclerViewBinding binding;

    public static final String USE_PAST_TENSE_ARG = "use_past_tense";
    /**
     * Argument key read from the plain fragment arguments, unlike USE_PAST_TENSE_ARG, which comes
     * from the child arguments.
     */
    public static final String POP = "pop";

    /**
     * When true, a choice returns to an ADD_ACTIVITY page already on the stack; when false, a new
     * one is opened.
     */
    private boolean mPop = false;

    @ArrayRes
    public int getStringArray() {
        // Past tense is used only when the child arguments exist and contain the key; every other
        // case gives the future list.
        boolean usePastTense = (getChildArguments() != null && getChildArguments().containsKey(USE_PAST_TENSE_ARG))
                ? getChildArguments().getBoolean(USE_PAST_TENSE_ARG, false)
                : false;
        return usePastTense ? R.array.enjoyable_activities_past : R.array.enjoyable_activities_future;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(POP)) {
            mPop = getArguments().getBoolean(POP);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarPtbRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.suggestions);
        RRBaseActivity.setupPatientToolbar(getContext(), getView());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lambda receives the chosen string from SimpleStringAdapter and packages it for the
        // add page.
        binding.recyclerView.setAdapter(new SimpleStringAdapter(getContext(), getStringArray(), activityName -> {
            Bundle bundle = new Bundle();
            bundle.putString("activity_name", activityName);
            if (mPop) {
                // Both paths carry the same bundle; only the navigation through the dialog
                // listener differs.
                getListener().popFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, bundle);
            } else {
                getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, bundle);
            }
        }));
    }

    /**
     * Identifies this page to the dialog as the suggestions step.
     */
    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY;
    }
}
