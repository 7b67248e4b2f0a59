/*
 * Shows a form that either adds a new anxiety exposure or changes the description of an existing
 * one, depending on whether an exposure came in the fragment arguments. Pressing done checks that
 * both fields are filled, shows the throbber and passes the current exposure list and the new or
 * changed item to the shared AnxietyExposuresViewModel. The outcome comes back through the view
 * model's saveResult LiveData. Its observer hides the throbber, then dismisses, warns about a
 * duplicate name or offers a retry, and finally resets the result to DONE.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddOrEditExposureBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.LiveDataUtils;

import java.util.List;

public class AddOrEditExposureFragment extends RRDialogChildFragment<ExposuresDialogType> {
  /**
   * Fetched from the activity's ViewModelProvider in onCreate, so this form uses the same view
   * model instance, and the same exposure list, as other fragments of that activity.
   */
  private AnxietyExposuresViewModel mModel;
  /**
   * Non-null only in edit mode. save() overwrites its description with the text in the description
   * field.
   */
  private AnxietyExposure mExposureForEdit;
  private FragmentAddOrEditExposureBinding binding;

  private boolean isEdit() {
    return mExposureForEdit != null;
  }

  /**
   * Checks the name first and then the description, and shows one alert for the first empty field.
   * Returns false when there is no context, because no alert can be built then.
   */
  private boolean isValid() {
    if (getContext() == null) {
      return false;
    }
    if (TextUtils.isEmpty(binding.editName.getText())) {
      new AlertDialog.Builder(getContext())
         .setTitle(R.string.oops)
         .setMessage(R.string.exposure_name_is_required)
         .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialogInterface, int i) {
             dialogInterface.dismiss();
           }
         })
         .show();
      return false;
    }
    if (TextUtils.isEmpty(binding.editDescr.getText())) {
      new AlertDialog.Builder(getContext())
          .setTitle(R.string.oops)
          .setMessage(R.string.description_required)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          })
          .show();
      return false;
    }
    return true;
  }

  /**
   * Closes the enclosing dialog through getListener().
   */
  private void onAddSuccess(AnxietyExposure exposure) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("anxiety_exposure_arg", exposure);
    getListener().dismiss();
  }

  private void onDuplicate() {
    if (getContext() == null) {
      return;
    }
    new AlertDialog.Builder(getContext())
        .setTitle(R.string.oops)
        .setMessage(R.string.an_anxiety_exposure_with_this_name_already_exists)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        })
        .show();
  }

  private void onEditSuccess() {
    getListener().dismiss();
  }

  /**
   * The retry handler runs save() again, which reads both fields again and shows the throbber
   * again.
   */
  private void onSaveFailure() {
    GenericNetworkFailureDialog
        .createDialog(
            getContext(),
        new FailureRetryHandler() {
          @Override
          public void retry() {
            save();
          }
        }
        )
        .show();
  }

  /**
   * The throbber stays visible until the saveResult observer receives a result other than DONE.
   */
  private void save() {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    if (isEdit()) {
      // Edit changes only the description. editExposure finds the stored exposure by name, which
      // is why the name field is disabled in edit mode.
      mExposureForEdit.description = binding.editDescr.getText().toString();
      // The save runs inside the observer, so it works on the list that getExposures() delivers.
      // On first use, that call also starts loading the list from the server.
      LiveDataUtils.observeOnce(this, mModel.getExposures(), new Observer<List<AnxietyExposure>>() {
        @Override
        public void onChanged(@Nullable List<AnxietyExposure> exposures) {
          mModel.editExposure(exposures, mExposureForEdit);
        }
      });
    } else {
      final AnxietyExposure anxietyExposureToAdd = new AnxietyExposure();
      anxietyExposureToAdd.name = binding.editName.getText().toString();
      anxietyExposureToAdd.description = binding.editDescr.getText().toString();
      LiveDataUtils.observeOnce(this, mModel.getExposures(), new Observer<List<AnxietyExposure>>() {
        @Override
        public void onChanged(@Nullable List<AnxietyExposure> exposures) {
          mModel.addExposure(exposures, anxietyExposureToAdd);
        }
      });
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Edit mode is decided here: the exposure comes from the arguments that the parent dialog
    // copied in.
    if (getArguments() != null) {
      if (getArguments().containsKey(ExposuresParentDialogFragment.ANXIETY_EXPOSURE_ARG)) {
        mExposureForEdit = getArguments().getParcelable(ExposuresParentDialogFragment.ANXIETY_EXPOSURE_ARG);
      }
    }

    // Without an activity the view model is never fetched, so mModel stays null.
    if (getActivity() == null) {
      return;
    }

    AllFlavorsViewModelFactory patientViewModelFactory =
        new AllFlavorsViewModelFactory(getContext());
    mModel = ViewModelProviders.of(getActivity(), patientViewModelFactory)
        .get(AnxietyExposuresViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    binding = FragmentAddOrEditExposureBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.toolbarLayout.toolbar.setTitle(isEdit() ? R.string.edit_exposure : R.string.add_exposure);
    RRBaseActivity.setupPatientToolbar(getContext(), getView());

    binding.nameInfo.setText(
        isEdit() ? R.string.exposure_name_not_editable : R.string.give_a_name_to_this_exposure);

    // In edit mode the stored name is shown but cannot be changed, and the description is
    // prefilled so it can be edited.
    if (isEdit()) {
      binding.editName.setText(mExposureForEdit.name);
      binding.editName.setEnabled(false);
      binding.editName.setTextColor(getContext().getResources().getColor(R.color.all_black));
      binding.editDescr.setText(mExposureForEdit.description);
    }
    binding.doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isValid()) {
          save();
        }
      }
    });
    // LiveData gives a new observer its latest value, so a result left from an earlier save
    // arrives here too. DONE marks a result as already handled, and the observer ignores it.
    mModel.saveResult.observe(this, new Observer<AnxietyExposuresViewModel.SaveResult>() {
      @Override
      public void onChanged(@Nullable AnxietyExposuresViewModel.SaveResult saveResult) {
        if (saveResult == null ||
            saveResult.saveState == AnxietyExposuresViewModel.SaveState.DONE) {
          return;
        }
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (saveResult.saveState == AnxietyExposuresViewModel.SaveState.SUCCESS) {
          if (isEdit()) {
            onEditSuccess();
          } else {
            // Add and edit take different success paths. Only the add path passes on the exposure
            // carried in the result.
            onAddSuccess(saveResult.addedOrEditedExposure);
          }
        } else if (saveResult.saveState == AnxietyExposuresViewModel.SaveState.DUPLICATE) {
          onDuplicate();
        } else {
          onSaveFailure();
        }
        // Resetting to DONE after each handled result stops a recreated view, or a later observer,
        // from acting on the same result twice.
        mModel.saveResultHandled();
      }
    });
  }

  @Override
  public ExposuresDialogType getDialogType() {
    // Tells the parent dialog which child type this fragment is.
    return ExposuresDialogType.ADD_OR_EDIT;
  }
}
