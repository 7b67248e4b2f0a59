/*
 * Builds view models that are bound to one patient by passing the patient id given at
 * construction, along with the application from the parent factory, to four patient-scoped view
 * model types. A class that matches none of them yields null, without falling back to the parent's
 * create.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.screens.patient.PatientProfileViewModel;
import com.teldatia.clinician.screens.patient.audiolessons.AudioLessonsViewModel;
import com.teldatia.clinician.screens.patient.supplements.SupplementViewModel;
import com.teldatia.clinician.screens.videocall.PatientCallViewModel;

public class AllFlavorsPatientViewModelFactory extends AllFlavorsViewModelFactory {

    private int mPatientId;

    public AllFlavorsPatientViewModelFactory(Context context, int patientId) {
        super(context);

        mPatientId = patientId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // isAssignableFrom also matches when modelClass is a supertype of the listed class, so the
        // first matching branch wins and the branch order matters.
        if (modelClass.isAssignableFrom(PatientCallViewModel.class)) {
            return (T) new PatientCallViewModel(getApp(), getPatientId());
        } else if (modelClass.isAssignableFrom(PatientProfileViewModel.class)) {
            return (T) new PatientProfileViewModel(getApp(), getPatientId());
        } else if (modelClass.isAssignableFrom(AudioLessonsViewModel.class)) {
            return (T) new AudioLessonsViewModel(getApp(), getPatientId());
        } else if (modelClass.isAssignableFrom(SupplementViewModel.class)) {
            return (T) new SupplementViewModel(getApp(), getPatientId());
        }

        return null;
    }

    /**
     * Subclasses can override this to supply a different patient id to the same constructors.
     */
    protected int getPatientId() {
        return mPatientId;
    }
}
