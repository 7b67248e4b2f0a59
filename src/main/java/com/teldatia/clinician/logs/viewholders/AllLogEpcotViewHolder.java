/*
 * Binds an EPCOT entry in a multi-patient log and adds the patient's display name. Comments are
 * not bound by the base class here; they come from CommentsHelper's lockout check.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.Patient;

public class AllLogEpcotViewHolder extends LogEpcotViewHolder {
    private TextView mPatientName;

    public AllLogEpcotViewHolder(View itemView) {
        super(itemView);

        mPatientName = (TextView) itemView.findViewById(R.id.patientName);
    }

    private void updateUIForLockout(Context context, EPCOT epcot, Patient patient) {
        mCommentsHelper.updateUIForLockout(context, epcot, patient);
    }

    public void bind(Context context, EPCOT epcot, Patient patient) {
        super.bind(context, epcot);

        // A null patient clears the name. CommentsHelper then treats that patient as not locked
        // out and shows comments.
        mPatientName.setText(patient == null ? null : patient.displayName(context));

        updateUIForLockout(context, epcot, patient);
    }

    @Override
    protected boolean shouldBindComments() {
        return false;
    }
}
