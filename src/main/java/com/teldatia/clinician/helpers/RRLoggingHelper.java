/*
 * Builds the list of extra Recovery Record log types, and their labels, for the patient being
 * onboarded. Unlike the other helpers, the keys are LogSettingsKeys constants rather than
 * ModelType names. The list also depends on the patient's diagnosis, so each instance holds its
 * own. labelForLoggingKey compares a key against the same constants with equals and reads the
 * label from the stored Context.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.LogSettingsKeys;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;

import java.util.ArrayList;

/**
 * The extra log types a Recovery Record patient can keep besides meal logs, keyed by their
 * enable keys in the log question configuration.
 */
public class RRLoggingHelper implements LoggingHelper {
    private final Context mContext;
    private final ArrayList<String> mKeys = new ArrayList<>();

    /**
     * The model is read only here, so a diagnosis changed later leaves this list as it was.
     */
    public RRLoggingHelper(Context context, PatientOnboardingData model) {
        mContext = context;
        mKeys.add(LogSettingsKeys.LOG_TYPE_TRIGGERED);
        mKeys.add(LogSettingsKeys.LOG_TYPE_STOOL);
        mKeys.add(LogSettingsKeys.LOG_TYPE_MEDICATIONS);
        mKeys.add(LogSettingsKeys.LOG_TYPE_SLEEP);
        // Food exposure logs are part of ARFID treatment only.
        if (model.getDiagnosis() == PatientOnboardingData.Diagnosis.ARFID) {
            // An ARFID patient gets five keys and any other diagnosis gets four.
            mKeys.add(LogSettingsKeys.LOG_TYPE_FOOD_EXPOSURE);
        }
    }

    @Override
    public ArrayList<String> loggingKeys() {
        return mKeys;
    }

    @Override
    public String labelForLoggingKey(String loggingKey) {
        if (LogSettingsKeys.LOG_TYPE_TRIGGERED.equals(loggingKey)) {
            return mContext.getString(R.string.triggered_logs);
        } else if (LogSettingsKeys.LOG_TYPE_STOOL.equals(loggingKey)) {
            return mContext.getString(R.string.stool_logs);
        } else if (LogSettingsKeys.LOG_TYPE_MEDICATIONS.equals(loggingKey)) {
            return mContext.getString(R.string.medications);
        } else if (LogSettingsKeys.LOG_TYPE_SLEEP.equals(loggingKey)) {
            return mContext.getString(R.string.sleep_logs);
        } else if (LogSettingsKeys.LOG_TYPE_FOOD_EXPOSURE.equals(loggingKey)) {
            return mContext.getString(R.string.food_exposure);
        }
        // Keys matching none of the constants are returned as their own label.
        return loggingKey;
    }
}
