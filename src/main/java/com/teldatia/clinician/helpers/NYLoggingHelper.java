/*
 * Lists the six Nourishly log types a clinician can toggle and turns each key into a label. Keys
 * are ModelType.assocType names. labelForLoggingKey maps a key back with ModelType.fromAssocType
 * and reads the matching string from the stored Context.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel.ModelType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Nourishly log types a clinician can turn on or off for a patient, keyed by the log type names
 * that the server's logging config uses.
 */
public class NYLoggingHelper implements LoggingHelper {
    /**
     * Shared by all instances and returned without a copy, so callers see this order and must
     * leave the list unchanged. Sleep tracking appears in the MoodLinks and RecoveryPath lists
     * too, with the same sleep_logs label.
     */
    private static final ArrayList<String> KEYS = new ArrayList<>(Arrays.asList(
            ModelType.BLOOD_GLUCOSE_LOG.assocType(),
            ModelType.MEDICATION_DOSE.assocType(),
            ModelType.WATER_LOG.assocType(),
            ModelType.STOOL_TRACKING_LOG.assocType(),
            ModelType.SLEEP_TRACKING_LOG.assocType(),
            ModelType.FOOD_EXPOSURE.assocType()));

    private final Context mContext;

    public NYLoggingHelper(Context context) {
        mContext = context;
    }

    @Override
    public ArrayList<String> loggingKeys() {
        return KEYS;
    }

    @Override
    public String labelForLoggingKey(String loggingKey) {
        switch (ModelType.fromAssocType(loggingKey)) {
            case BLOOD_GLUCOSE_LOG:
                return mContext.getString(R.string.blood_glucose);
            case MEDICATION_DOSE:
                return mContext.getString(R.string.medication_doses);
            case WATER_LOG:
                return mContext.getString(R.string.water_logs);
            case STOOL_TRACKING_LOG:
                return mContext.getString(R.string.stool_logs);
            case SLEEP_TRACKING_LOG:
                return mContext.getString(R.string.sleep_logs);
            case FOOD_EXPOSURE:
                return mContext.getString(R.string.food_exposure);
            // A key outside these six cases comes back unchanged as its own label.
            default:
                return loggingKey;
        }
    }
}
