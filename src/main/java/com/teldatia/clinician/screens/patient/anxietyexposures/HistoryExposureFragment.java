/*
 * Shows, inside a dialog child fragment, the plan and recording entries for one exposure passed in
 * as a Parcelable argument. onCreate reads that argument and obtains the activity-scoped
 * AnxietyExposuresViewModel; onViewCreated builds the list, then observes the view model's
 * LiveData for that exposure and hands each emitted list to HistoryAdapter, which asks the same
 * view model for each row's text. Tapping a row starts the view screen for that model, runs a
 * horizontal push transition and dismisses the dialog through the listener. The view model must be
 * set in onCreate before onViewCreated uses it.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentToolbarPtbRecyclerViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the history of the planning and recording for a specific exposure.
 */
public class HistoryExposureFragment extends RRDialogChildFragment<ExposuresDialogType> {

    /**
     * Key under which callers store the exposure in the fragment arguments; without it no exposure
     * is read.
     */
    public static final String ANXIETY_EXPOSURE_ARG = "anxiety_exposure_arg";

    private FragmentToolbarPtbRecyclerViewBinding binding;
    private AnxietyExposure mExposure;
    /**
     * Obtained with the activity as scope, so every fragment in the same activity that asks for
     * AnxietyExposuresViewModel gets this same instance and its loaded data.
     */
    private AnxietyExposuresViewModel mModel;
    private HistoryAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the argument is missing, mExposure stays null and null is what the view model is
        // later asked about.
        if (getArguments() != null && getArguments().containsKey(ANXIETY_EXPOSURE_ARG)) {
            mExposure = getArguments().getParcelable(ANXIETY_EXPOSURE_ARG);
        }

        // With no activity there is no scope to fetch the shared view model from, so mModel is
        // left unset.
        if (getActivity() == null) {
            return;
        }

        mModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getContext())).
                get(AnxietyExposuresViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarPtbRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        binding.toolbarLayout.toolbar.setTitle(R.string.history);
        RRBaseActivity.setupPatientToolbar(getContext(), getView());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable decorationDrawable = getContext().getDrawable(R.drawable.grey_line);
        // Draws the grey line drawable as a divider between rows.
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(decorationDrawable));
        // On a row tap: build the view intent for the tapped model, start it, play the horizontal
        // transition on the enclosing base activity, and only then dismiss this dialog.
        mAdapter = new HistoryAdapter(getContext(), mModel, new OnModelSelectedListener() {
            @Override
            public void navigateToBaseModel(BaseModel baseModel) {
                Intent i = BaseModelHelper.getViewIntent(getContext(), baseModel);
                getContext().startActivity(i);

                ContextUtil.findRRBaseActivity(getContext()).transitionPushHorizontal();
                getListener().dismiss();
            }
        });
        binding.recyclerView.setAdapter(mAdapter);

        // The fragment is the lifecycle owner, so updates arrive only while it is active; each
        // emission replaces the adapter's whole list rather than merging into it.
        mModel.getPlansAndLearningsForExposure(mExposure).observe(this, new Observer<List<BaseModel>>() {
            @Override
            public void onChanged(@Nullable List<BaseModel> plansAndlearnings) {
                mAdapter.setPlansAndLearnings(plansAndlearnings);
            }
        });
    }

    @Override
    public ExposuresDialogType getDialogType() {
        return ExposuresDialogType.HISTORY;
    }

    /**
     * One large-text row per plan or recording; the row label comes from the view model rather
     * than from the model itself, so list and other screens format entries the same way.
     */
    static class HistoryAdapter extends RecyclerView.Adapter<TextViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 until the first emission arrives.
         */
        private List<BaseModel> mPlansAndLearnings = new ArrayList<>();
        private Context mContext;
        private OnModelSelectedListener mListener;
        private AnxietyExposuresViewModel mViewModel;

        public HistoryAdapter(Context context, AnxietyExposuresViewModel viewModel, OnModelSelectedListener listener) {
            mContext = context;
            mViewModel = viewModel;
            mListener = listener;
        }

        private Context getContext() { return mContext; }

        public BaseModel getItem(int position) { return mPlansAndLearnings.get(position); }

        @Override
        public int getItemCount() { return mPlansAndLearnings.size(); }

        public void setPlansAndLearnings(List<BaseModel> plansAndLearnings) {
            // Stores the given list reference as is, and notifyDataSetChanged rebinds every
            // visible row.
            mPlansAndLearnings = plansAndLearnings;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, final int position) {
            // The position is captured when bound; the click handler looks the item up again with
            // that same position at tap time.
            holder.bind(mViewModel.getPlanOrRecordingStr(getItem(position)));
            holder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View v) {
                    // Taps are ignored when no listener was given.
                    if (mListener != null) {
                        mListener.navigateToBaseModel(getItem(position));
                    }
                }
            });
        }

        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_large_text, parent, false);
            return new TextViewHolder(view);
        }
    }

    /**
     * Callback from the adapter to the fragment, carrying the tapped model so the fragment can
     * open it with its own context.
     */
    interface OnModelSelectedListener {
        void navigateToBaseModel(BaseModel baseModel);
    }
}
