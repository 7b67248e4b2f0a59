/*
 * Screen listing every exposure with its plans and learnings as text, plus a button to add a
 * situation; the host activity must implement ExposuresEventListener, and add, edit and history
 * events are forwarded to it. Exposures come from the activity-scoped view model's LiveData and
 * fill the adapter; each emission then asks for the plans and learnings of that list and turns
 * each name's models into one multi-line string for the adapter's map. A failure LiveData shows a
 * network failure dialog whose retry calls refreshExposures, which feeds the same chain again.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentMyExposuresListBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Displays all exposure descriptions with the text of their associated plans and learnings.
 */
public class MyExposuresListFragment extends Fragment {
    private ExposuresEventListener mListener;
    private MyExposuresAdapter mAdapter;
    private FragmentMyExposuresListBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the contract at attach time, so a host without ExposuresEventListener fails here
        // rather than on the first click.
        if (context instanceof ExposuresEventListener) {
            mListener = (ExposuresEventListener) context;
        } else {
            throw new IllegalStateException("Requires the context to implement ExposuresEventListener.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyExposuresListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StringHelper stringHelper = new StringHelper(getContext());
        // The info text is filled with a possessive word whose resource StringHelper chooses.
        binding.infoText.setText(getString(R.string.desc_anxiety_situations,
                getString(stringHelper.getPatientClientLCPossessiveResId())));

        // Scrolling is left to the enclosing layout rather than handled by the list itself.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable decorationDrawable = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(decorationDrawable));
        // Created with an empty list so the list has an adapter before any data arrives; row
        // actions go straight to the host listener.
        mAdapter = new MyExposuresAdapter(getContext(), new ArrayList<AnxietyExposure>(), new MyExposuresAdapter.OnSelectExposureListener() {
                    @Override
                    public void edit(AnxietyExposure exposure) {
                        mListener.edit(exposure);
                    }

                    @Override
                    public void history(AnxietyExposure exposure) {
                        mListener.history(exposure);
                    }
                });
        binding.recyclerView.setAdapter(mAdapter);

        // Setup the models for the retrieving the data.
        if (getActivity() == null) {
            // Without an activity no view model is obtained, so none of the observers below and
            // not even the add button's click listener are installed.
            return;
        }
        final AnxietyExposuresViewModel model = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getContext())).get(AnxietyExposuresViewModel.class);
        model.getExposures().observe(this, new Observer<List<AnxietyExposure>>() {
            @Override
            public void onChanged(@Nullable final List<AnxietyExposure> exposures) {
                mAdapter.setAnxietyExposures(exposures);

                // Inside the anonymous observer `this` is the observer, so the fragment is named
                // explicitly as lifecycle owner; a fresh query is observed for each new exposures
                // list.
                model.getPlansAndLearningsForExposures(exposures).observe(MyExposuresListFragment.this, new Observer<HashMap<String, List<BaseModel>>>() {
                    @Override
                    public void onChanged(@Nullable HashMap<String, List<BaseModel>> exposureNameToPlanLearningsMap) {
                        // Builds a new name-to-text map each time instead of editing the adapter's
                        // current one.
                        HashMap<String, String> exposureNameToPlanLearningsStrMap = new HashMap<>();

                        for (String key : exposureNameToPlanLearningsMap.keySet()) {
                            // A new helper per name keeps one exposure's text from running into
                            // the next; for a name with two models the helper gets line, blank,
                            // line, blank.
                            MultilineFormatHelper formatHelper = new MultilineFormatHelper();
                            List<BaseModel> planlearnings = exposureNameToPlanLearningsMap.get(key);
                            for (BaseModel planOrLearning : planlearnings) {
                                formatHelper.addLine(model.getPlanOrRecordingStr(planOrLearning));
                                formatHelper.addBlankLine();
                            }
                            exposureNameToPlanLearningsStrMap.put(key, formatHelper.build().toString());
                        }

                        // Replaces the adapter's whole map, so names absent from this emission
                        // lose their details.
                        mAdapter.setPlanLearningsMap(exposureNameToPlanLearningsStrMap);
                    }
                });
            }
        });

        model.getFailure.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean failure) {
                // A null value counts as no failure; only true shows the dialog.
                if (failure != null && failure) {
                    GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            // Reloads the exposures; their new emission reruns the exposures
                            // observer above, including the plans-and-learnings query.
                            model.refreshExposures();
                        }
                    }).show();
                }
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is handled entirely by the host activity.
                mListener.addSituation();
            }
        });
    }
}
