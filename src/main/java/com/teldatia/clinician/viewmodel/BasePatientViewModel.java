/*
 * Base for view models tied to one patient: it keeps a fixed patient id and fetches that patient's
 * record from the application on first use.
 */
package com.teldatia.clinician.viewmodel;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;

public abstract class BasePatientViewModel extends BaseViewModel {

    private Patient mPatient;
    private final int mPatientId;

    public BasePatientViewModel(Application app, int patientId) {
        super(app);

        mPatientId = patientId;
    }

    /**
     * The lookup is lazy and cached. If the application returns null, nothing is cached and the
     * next call looks the patient up again.
     */
    protected Patient getPatient() {
        if (mPatient == null) {
            mPatient = getApp().getPatientWithId(mPatientId);
        }
        return mPatient;
    }

    protected int getPatientId() {
        return mPatientId;
    }
}
