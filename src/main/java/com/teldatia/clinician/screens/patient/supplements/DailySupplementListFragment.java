/*
 * Shows one day's supplement records for the active patient as a list, with a header for each meal
 * followed by either that meal's recorded supplement or a tap-to-add row. The fragment gets a
 * SupplementViewModel scoped to the hosting activity and observes three things from it: the shown
 * date, the loading flag and the per-meal list. Each time the list changes, the fragment builds a
 * new adapter. While the fragment is resumed, a handler asks the view model to poll for new
 * records every five seconds. Taps on meal rows go to the host through SupplementEventListener,
 * which the host context is expected to implement.
 */
package com.teldatia.clinician.screens.patient.supplements;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentDailySupplementListBinding;
import com.teldatia.clinician.databinding.ListItemBoldHeaderBinding;
import com.teldatia.clinician.databinding.ListItemMealSupplementBinding;
import com.teldatia.clinician.databinding.ListItemTapToAddBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.supplements.PatientMealSupplement;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DailySupplementListFragment extends Fragment {

    private final static String TAG = DailySupplementListFragment.class.getSimpleName();
    /**
     * Used both as the gap between polls and as the delay before the first poll after resuming.
     */
    private static final Long POLL_DELAY_MS = 5000L;
    /**
     * View type ids returned by each Entry's getType and checked by the adapter. Any type other
     * than header or meal supplement is treated as the tap-to-add row.
     */
    private static final int HEADER_TYPE = 0;
    private static final int MEAL_SUPPLEMENT_TYPE = 1;
    private static final int EMPTY_SUPPLEMENT_TYPE = 2;

    private SupplementViewModel mViewModel;
    private FragmentDailySupplementListBinding binding;
    private SupplementEventListener mEventListener;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. That is
     * the main thread when SupplementActivity creates it, so the poll runs where LiveData.setValue
     * is allowed.
     */
    private Handler mPollHandler = new Handler();
    /**
     * Assigned in onViewCreated. It reposts itself, so polling goes on until onPause removes it.
     */
    private Runnable mPollRunnable;


    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, mEventListener stays null and meal clicks
        // have no receiver.
        if (context instanceof SupplementEventListener) {
            mEventListener = (SupplementEventListener) context;
        }

        Application app = ContextUtil.getApp(getContext());
        // Using the activity as the owner gives every fragment of that activity that asks this way
        // the same instance, and it outlives this fragment being replaced. The factory is only
        // used when no instance exists yet, so an existing view model keeps its original patient
        // id.
        mViewModel = new ViewModelProvider(
                getActivity(),
                new AllFlavorsPatientViewModelFactory(
                        getContext(),
                        app.getActivePatientId()
                )
        ).get(SupplementViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentDailySupplementListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending post, which stops the self-rescheduling chain while the fragment is
        // not visible.
        mPollHandler.removeCallbacks(mPollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so mPollRunnable is already set here. The first poll
        // happens five seconds after resuming, not immediately.
        mPollHandler.postDelayed(mPollRunnable, POLL_DELAY_MS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.toolbarLayout.toolbar.setTitle(R.string.supplement_tracking);
        RRBaseActivity.setupPatientToolbar(getContext(), view);

        // Observers tied to the view lifecycle are dropped when the view is destroyed, so they
        // never touch a stale binding.
        mViewModel.getCurrentDate().observe(getViewLifecycleOwner(), it -> {
            binding.dateLabel.setText(DateHelper.prettyDayOrFormat(getContext(), it.getTime(), "EEEE MMM d"));
            // Hidden on today so the user cannot step into future dates. INVISIBLE keeps the
            // button's space so the layout does not shift.
            binding.nextButton.setVisibility(DateHelper.isToday(it) ? View.INVISIBLE : View.VISIBLE);
        });

        binding.previousButton.setOnClickListener(it -> mViewModel.decreaseDate());
        binding.nextButton.setOnClickListener(it -> mViewModel.increaseDate());

        mViewModel.isLoading().observe(getViewLifecycleOwner(), it -> {
            binding.throbberLayout.throbber.setVisibility(it ? View.VISIBLE: View.GONE);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Every emission, including a re-publish of the same cached list after a poll, rebuilds
        // the whole adapter.
        mViewModel.getSupplementsForCurrentDate().observe(getViewLifecycleOwner(), this::buildEntriesAndUpdateAdapter);

        // The check is triggered first and the next run is posted afterwards, so one run is always
        // pending until removed.
        mPollRunnable = () -> {
            mViewModel.checkForNewPatientMealSupplements();
            mPollHandler.postDelayed(mPollRunnable, POLL_DELAY_MS);
        };
    }

    /**
     * Flattens the per-meal slots into rows, two per meal, using the slot position as the meal
     * index. For example, slots [record, null] become header 0, record, header 1, and a tap-to-add
     * row carrying index 1.
     */
    private ArrayList<Entry> buildEntries(List<PatientMealSupplement> patientMealSupplements) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int n = 0; n < patientMealSupplements.size(); n++) {
            entries.add(new MealHeader(mViewModel.getName(n)));
            if (patientMealSupplements.get(n) == null) {
                entries.add(new EmptySupplement(n));
            } else {
                entries.add(new MealSupplement(patientMealSupplements.get(n)));
            }
        }
        return entries;
    }

    private void buildEntriesAndUpdateAdapter(List<PatientMealSupplement> patientMealSupplements) {
        ArrayList<Entry> entries = buildEntries(patientMealSupplements);
        // A fresh adapter replaces the old one instead of the old one being updated. The lambda
        // passes the meal index through to the listener.
        SupplementAdapter supplementAdapter = new SupplementAdapter(getContext(), entries, idx -> onMealSupplementClicked(idx));
        binding.recyclerView.setAdapter(supplementAdapter);
    }

    private void onMealSupplementClicked(int mealIndex) {
        // Relies on onAttach having stored a listener from the host.
        mEventListener.showAddSupplement(mealIndex);
    }

    /**
     * Holds a fixed list of entries and picks the row layout and binding from each entry's
     * getType.
     */
    private static class SupplementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private ArrayList<Entry> mEntries;
        private OnMealSupplementClickListener mOnClickListener;


        public SupplementAdapter(Context context, ArrayList<Entry> entries, OnMealSupplementClickListener onMealSupplementClickListener) {
            mContext = context;
            mEntries = entries;
            mOnClickListener = onMealSupplementClickListener;
        }

        public Entry getEntry(int position) {
            return mEntries.get(position);
        }

        @Override
        public int getItemCount() {
            return mEntries.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getEntry(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The casts below rely on each view type always coming from its matching Entry class.
            int viewType = getItemViewType(position);
            if (viewType == HEADER_TYPE) {
                MealHeader mealHeaderEntry = (MealHeader) getEntry(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(mealHeaderEntry.mealName);
            } else if (viewType == MEAL_SUPPLEMENT_TYPE) {
                MealSupplement mealSupplementEntry = (MealSupplement) getEntry(position);
                MealSupplementViewHolder mealSupplementViewHolder = (MealSupplementViewHolder) holder;
                mealSupplementViewHolder.bind(mealSupplementEntry.patientMealSupplement);
                // The listener is set on every bind because holders are recycled across positions.
                // It sends the record's own mealIndex rather than the row position.
                mealSupplementViewHolder.setOnClickListener(view -> {
                    mOnClickListener.mealSupplementClicked(mealSupplementEntry.patientMealSupplement.mealIndex);
                });
            } else {
                // Everything that is neither a header nor a recorded supplement lands here as a
                // tap-to-add row for that meal index.
                EmptySupplement mealSupplementEntry = (EmptySupplement) getEntry(position);
                ((TapToAddViewHolder) holder).setOnClickListener(view -> {
                    mOnClickListener.mealSupplementClicked(mealSupplementEntry.mealIndex);

                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            if (viewType == HEADER_TYPE) {
                ListItemBoldHeaderBinding itemBinding = ListItemBoldHeaderBinding.inflate(inflater, parent, false);
                return new HeaderViewHolder(itemBinding);
            } else if (viewType == MEAL_SUPPLEMENT_TYPE) {
                ListItemMealSupplementBinding itemBinding = ListItemMealSupplementBinding.inflate(inflater, parent, false);
                return new MealSupplementViewHolder(itemBinding);
            } else {
                ListItemTapToAddBinding itemBinding = ListItemTapToAddBinding.inflate(inflater, parent, false);
                return new TapToAddViewHolder(itemBinding);
            }
        }
    }

    /**
     * The int passed is a meal index, not an adapter position.
     */
    interface OnMealSupplementClickListener {
        void mealSupplementClicked(int position);
    }

    /**
     * Has nothing to bind; it only receives the click listener set in onBindViewHolder.
     */
    private static class TapToAddViewHolder extends ViewHolderWithClickListeners {
        private ListItemTapToAddBinding binding;

        public TapToAddViewHolder(ListItemTapToAddBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    private static class MealSupplementViewHolder extends ViewHolderWithClickListeners {
        private ListItemMealSupplementBinding binding;

        public MealSupplementViewHolder(ListItemMealSupplementBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        /**
         * Only the exact value "C" shows as completed; any other value shows as refused. If the
         * time cannot be parsed, the method logs and returns before nameTime is set, so that view
         * keeps its previous text.
         */
        public void bind(PatientMealSupplement patientMealSupplement) {
            binding.percentage.setText(patientMealSupplement.percentage);
            binding.isCompletedText.setText(
                    patientMealSupplement.completed.equals("C") ? R.string.completed : R.string.refused
            );
            Date date;

            try {
                date = DateHelper.dateTimeFromString(patientMealSupplement.supplementAtLocalTime);
            } catch (ParseException e) {
                Log.e(TAG, "Unable to parse supplementAtLocalTime", e);
                return;
            }

            String dateString = DateHelper.prettyTimeString(date);

            // Shows the surname, a dash, then the time formatted by DateHelper.prettyTimeString.
            binding.nameTime.setText(
                    String.format("%s - %s", patientMealSupplement.clinicalSurname, dateString));
        }

    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ListItemBoldHeaderBinding binding;

        public HeaderViewHolder(@NonNull ListItemBoldHeaderBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(String mealName) {
            binding.headerText.setText(mealName);
        }
    }

    /**
     * A row of the list; getType returns one of the view type constants above.
     */
    private interface Entry {
        public int getType();
    }

    /**
     * Row for a meal with no record; keeps the meal index so a tap can open the add screen for
     * that meal.
     */
    private static class EmptySupplement implements Entry {
        public int mealIndex;

        public EmptySupplement(int mealIndex) {
            this.mealIndex = mealIndex;
        }

        @Override
        public int getType() {
            return EMPTY_SUPPLEMENT_TYPE;
        }
    }

    private static class MealSupplement implements Entry {
        public PatientMealSupplement patientMealSupplement;

        public MealSupplement(PatientMealSupplement patientMealSupplement) {
            this.patientMealSupplement = patientMealSupplement;
        }

        @Override
        public int getType() {
            return MEAL_SUPPLEMENT_TYPE;
        }
    }

    private static class MealHeader implements Entry {
        public String mealName;

        public MealHeader(String mealName) {
            this.mealName = mealName;
        }

        @Override
        public int getType() {
            return HEADER_TYPE;
        }
    }

}
