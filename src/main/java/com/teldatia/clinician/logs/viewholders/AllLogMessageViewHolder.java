/*
 * Binds a message in a multi-patient log and adds the patient header. Only that header receives
 * lockout styling here.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;

public class AllLogMessageViewHolder extends LogMessageViewHolder {
    private PatientHelper mPatientHelper;

    public AllLogMessageViewHolder(View itemView) {
        super(itemView);

        mPatientHelper = new PatientHelper(itemView);
    }

    private void updateUIForLockout(Context context, Patient patient) {
        mPatientHelper.updateUIForLockout(context, patient);
    }

    /**
     * The patient is bound before the lockout step so the lockout styling can override the header.
     */
    public void bind(Context context, Comment comment, Patient patient) {
        super.bind(context, comment);

        mPatientHelper.bindPatient(context, patient);

        updateUIForLockout(context, patient);
    }
}
