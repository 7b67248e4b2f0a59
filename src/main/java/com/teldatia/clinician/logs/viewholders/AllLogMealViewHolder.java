/*
 * Binds a meal in a multi-patient log. After the base meal binding, it adds the patient header and
 * then applies lockout styling to the header, time, icons, labels and comments. Comments come only
 * from that step, since shouldBindComments returns false.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.util.ContextUtil;

public class AllLogMealViewHolder extends LogMealViewHolder {
    private PatientHelper mPatientHelper;

    public AllLogMealViewHolder(View itemView) {
        super(itemView);

        mPatientHelper = new PatientHelper(itemView);
    }

    private void updateUIForLockout(Context context, Meal meal, Patient patient) {
        Application app = ContextUtil.getApp(context);

        // Locked-out rows are always transparent. For other rows, a pastel-yellow background marks
        // meals not yet viewed, as judged from the app's stored configuration, and the background
        // becomes transparent once the meal is viewed.
        if (patient.isLockedOut()) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            itemView.setBackgroundColor(meal.hasBeenViewed(app.conf()) ? context.getResources().getColor(R.color.transparent) : context.getResources().getColor(R.color.all_pastel_yellow));
        }

        mPatientHelper.updateUIForLockout(context, patient);
        mTimeHelper.updateUIForLockout(context, patient);
        mIconsHelper.updateUIForLockout(patient);
        mLabelsHelper.updateUIForLockout(context, patient);
        mCommentsHelper.updateUIForLockout(context, meal, patient);
    }

    public void bind(Context context, LogContext logContext, Meal meal, Patient patient, boolean isCoach, boolean shouldShowThought) {
        super.bind(context, logContext, meal, isCoach, shouldShowThought);

        mPatientHelper.bindPatient(context, patient);

        updateUIForLockout(context, meal, patient);
    }

    @Override
    protected boolean shouldBindComments() {
        return false;
    }
}
