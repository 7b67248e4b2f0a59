/*
 * Records or edits the supplement for one meal: percentage taken, completed or refused, and the
 * time. The meal index comes from the arguments. An activity-scoped SupplementViewModel supplies
 * the day's supplements, the default time and the save call. onViewCreated observes the
 * supplements and fills the form through setupView, and the time picker updates the selected time.
 * The save button runs validate and then save. On success save pops the fragment through the host
 * listener; on failure it restores the overwritten values and offers a retry.
 */
package com.teldatia.clinician.screens.patient.supplements;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddSupplementBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.supplements.PatientMealSupplement;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.DateTimePickerUtil;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;
import com.teldatia.util.RadioButtonUtil;

import java.text.ParseException;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class AddSupplementFragment extends Fragment {

    private final static String TAG = AddSupplementFragment.class.getSimpleName();
    /**
     * Argument key for the meal's index, which onCreate requires.
     */
    public final static String MEAL_INDEX = "meal_index";

    private FragmentAddSupplementBinding binding;

    private SupplementEventListener mEventListener;

    private SupplementViewModel mViewModel;
    private DateTimePickerUtil mDateTimePickerUtil;
    /**
     * Supplement shown in the form, or null when the meal has none yet; save creates one in that
     * case.
     */
    private PatientMealSupplement mEditSupplement;

    private int mMealIndex;
    private Date mSelectedTime;
    /**
     * Becomes true only when a time is picked or parsed from an existing supplement. A default or
     * fallback time does not count, so validate still asks the user to choose a time.
     */
    private boolean mTimeSet = false;

    /**
     * Copies the form into mEditSupplement, first saving the three fields it overwrites. A failed
     * save puts them back, leaving the object as it was before the attempt.
     */
    private void save() {
        if (mEditSupplement == null) {
            mEditSupplement = new PatientMealSupplement();
            mEditSupplement.mealIndex = mMealIndex;
        }

        final PatientMealSupplement edited = mEditSupplement;
        final PatientMealSupplement previous = new PatientMealSupplement();
        previous.percentage = edited.percentage;
        previous.completed = edited.completed;
        previous.supplementAtLocalTime = edited.supplementAtLocalTime;

        mEditSupplement.percentage =
                RadioButtonUtil.getTextFromSelected(binding.percentageSelector);
        mEditSupplement.completed =
                binding.completedSelector.getCheckedRadioButtonId() == R.id.completed ? "C" : "R";
        mEditSupplement.supplementAtLocalTime = DateHelper.dateTimeString(mSelectedTime);

        // Each call observes a new result. The retry in the failure dialog calls save again, which
        // re-reads the form and takes a fresh copy of the restored values.
        mViewModel.addMealSupplement(mEditSupplement)
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        if (success) {
                            mEventListener.popFragment();
                        } else {
                            edited.percentage = previous.percentage;
                            edited.completed = previous.completed;
                            edited.supplementAtLocalTime = previous.supplementAtLocalTime;
                            GenericNetworkFailureDialog.createDialog(
                                    getContext(),
                                    () -> save())
                                    .show();
                        }
                    }
                });

    }

    /**
     * A new supplement gets the view model's default time for the meal and leaves mTimeSet false.
     * An existing one loads its values; if its time string fails to parse, the current date's time
     * is used and mTimeSet stays false.
     */
    private void setupView() {
        if (mEditSupplement == null) {
            mSelectedTime = mViewModel.getDefaultTime(mMealIndex);
            mDateTimePickerUtil.setInitialDate(mSelectedTime);
            updateTimeText();
            binding.timeButton.setText(DateHelper.prettyTimeString(mSelectedTime));
            return;
        }

        // The form fields are set first and the time last, so the picker opens at the same time
        // the button shows.
        RadioButtonUtil.setSelectedFromText(binding.percentageSelector,
                mEditSupplement.percentage);
        binding.completedSelector.check(
                mEditSupplement.completed.equals("C") ? R.id.completed : R.id.refused);
        binding.clinicianNameText.setText(mEditSupplement.clinicalSurname);
        try {
            mSelectedTime = DateHelper.dateTimeFromString(mEditSupplement.supplementAtLocalTime);
            mTimeSet = true;
        } catch (ParseException pe) {
            Log.e(TAG, "Unable to set time: " +
                    mEditSupplement.supplementAtLocalTime + " using default.", pe);
            mSelectedTime = mViewModel.getCurrentDate().getValue().getTime();
        }

        updateTimeText();
        binding.timeButton.setText(DateHelper.prettyTimeString(mSelectedTime));
        mDateTimePickerUtil.setInitialDate(mSelectedTime);
    }

    private void updateTimeText() {
        // The day label is built by DateHelper.prettyDayOrFormat, which is passed the MMM d
        // pattern (for example, Mar 5).
        binding.timeText.setText(getString(R.string.time_paren_date,
                DateHelper.prettyDayOrFormat(getContext(), mSelectedTime, "MMM d")));
    }

    /**
     * Reports only the first problem found, checking in this order: percentage, then completed or
     * refused, then whether a time was set. A RadioGroup returns -1 when no button is checked.
     */
    private boolean validate() {
        String message = null;
        if (binding.percentageSelector.getCheckedRadioButtonId() == -1) {
            message = getString(R.string.please_select_percentage);
        } else if (binding.completedSelector.getCheckedRadioButtonId() == -1) {
            message = getString(R.string.please_select_complete_or_refused);
        } else if (!mTimeSet) {
            message = getString(R.string.please_select_a_time);
        }

        if (message == null) {
            return true;
        }

        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
        return false;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        if (context instanceof SupplementEventListener) {
            mEventListener = (SupplementEventListener) context;
        }

        // The view model is scoped to the activity, so fragments of that activity share one
        // instance and its data. The factory binds it to the active patient id taken from the
        // Application.
        Application app = ContextUtil.getApp(getContext());
        mViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsPatientViewModelFactory(
                        getContext(),
                        app.getActivePatientId()))
                .get(SupplementViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a meal index the fragment pops itself at once. This uses the host listener
        // captured in onAttach.
        if (getArguments() != null && getArguments().containsKey(MEAL_INDEX)) {
            mMealIndex = getArguments().getInt(MEAL_INDEX);
        } else {
            Log.e(TAG, "Unable to add/edit, no meal index");
            mEventListener.popFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAddSupplementBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(
                getString(R.string.supplementation_meal, mViewModel.getName(mMealIndex)));
        RRBaseActivity.setupPatientToolbar(getContext(), view);

        mDateTimePickerUtil = new DateTimePickerUtil(getContext());

        // Runs again whenever the current date's supplements change. The entry at mMealIndex
        // becomes mEditSupplement, and setupView treats null as a new supplement.
        mViewModel.getSupplementsForCurrentDate()
                .observe(getViewLifecycleOwner(), supplements -> {
                    mEditSupplement = supplements.get(mMealIndex);
                    setupView();
                });

        binding.timeButton.setOnClickListener(v -> mDateTimePickerUtil.pickTime());

        // A picked time sets mTimeSet, which is what lets validate pass the time check.
        mDateTimePickerUtil.setOnDateTimeSetListener(date -> {
            mSelectedTime = date;
            mTimeSet = true;
            binding.timeButton.setText(DateHelper.prettyTimeString(date));
        });

        // save runs only when validate passes; otherwise validate has already shown its dialog.
        binding.saveButton.setOnClickListener(v -> {
            if (validate()) {
                save();
            }
        });
    }
}
