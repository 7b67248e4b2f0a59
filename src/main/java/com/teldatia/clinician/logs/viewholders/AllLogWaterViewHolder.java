/*
 * Binds a water log in a multi-patient log and adds the patient header. Lockout styling is applied
 * only to that header, after the base class has bound the patient and water log.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.WaterLog;

public class AllLogWaterViewHolder extends LogWaterViewHolder {
    private PatientHelper mPatientHelper;

    public AllLogWaterViewHolder(View itemView) {
        super(itemView);

        mPatientHelper = new PatientHelper(itemView);
    }

    private void updateUIForLockout(Context context, Patient patient) {
        mPatientHelper.updateUIForLockout(context, patient);
    }

    @Override
    public void bind(Context context, Patient patient, WaterLog waterLog) {
        super.bind(context, patient, waterLog);

        mPatientHelper.bindPatient(context, patient);

        updateUIForLockout(context, patient);
    }
}
