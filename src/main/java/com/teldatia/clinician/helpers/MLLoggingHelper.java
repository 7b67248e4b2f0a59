/*
 * Lists the six MoodLinks log types a clinician can toggle and turns each key into a label. The
 * keys are ModelType.assocType names. labelForLoggingKey maps a key back through
 * ModelType.fromAssocType and reads a string resource from the stored Context, so every key added
 * here needs a matching case.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel.ModelType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The MoodLinks log types a clinician can turn on or off for a patient, keyed by the log type names
 * that the server's logging config uses.
 */
public class MLLoggingHelper implements LoggingHelper {
    /**
     * One list is shared by all instances and returned as is. Its order is the order callers see,
     * and a change made through it reaches every instance.
     */
    private static final ArrayList<String> KEYS = new ArrayList<>(Arrays.asList(
            ModelType.TRIGGERED_LOG.assocType(),
            ModelType.ANXIETY_EPISODE.assocType(),
            ModelType.DYSFUNCTIONAL_THOUGHT_LOG.assocType(),
            ModelType.ANGER_LOG.assocType(),
            ModelType.FIVE_MINUTE_LOG.assocType(),
            ModelType.SLEEP_TRACKING_LOG.assocType()));

    private final Context mContext;

    public MLLoggingHelper(Context context) {
        mContext = context;
    }

    @Override
    public ArrayList<String> loggingKeys() {
        return KEYS;
    }

    @Override
    public String labelForLoggingKey(String loggingKey) {
        switch (ModelType.fromAssocType(loggingKey)) {
            case TRIGGERED_LOG:
                return mContext.getString(R.string.triggered_logs);
            case ANXIETY_EPISODE:
                return mContext.getString(R.string.anxiety_episodes);
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return mContext.getString(R.string.dysfunctional_thought_records);
            case ANGER_LOG:
                return mContext.getString(R.string.anger_logs);
            case FIVE_MINUTE_LOG:
                return mContext.getString(R.string.quick_journal_entries);
            case SLEEP_TRACKING_LOG:
                return mContext.getString(R.string.sleep_logs);
            // Any other type, such as a key added to KEYS without a case, is labelled with the key
            // itself.
            default:
                return loggingKey;
        }
    }
}
