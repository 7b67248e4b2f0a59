/*
 * Builds SafetyPlanViewModel instances for ViewModelProvider, passing the Application taken from
 * the given context.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.util.ContextUtil;

/**
 * Creates a SafetyPlanViewModel
 */

public class SafetyPlanViewModelFactory implements ViewModelProvider.Factory {
  private Application mApp;

  public SafetyPlanViewModelFactory(Context ctx) {
    mApp = ContextUtil.getApp(ctx);
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // Any other requested class returns null; the unchecked cast holds because the class was just
    // matched.
    if (modelClass.isAssignableFrom(SafetyPlanViewModel.class)) {
      return (T) new SafetyPlanViewModel(mApp);
    }

    return null;
  }
}
