/*
 * Stores the user's preferred word for stool in shared preferences and defines the stool types
 * with their indication and description texts. When the key is absent, the default term is read
 * from resources on every call, so it follows the current locale until a value is saved.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

public class StoolTrackingHelper {

    private static final String PREFERRED_STOOL_TERMINOLOGY_KEY = "preferred_stool_terminology";
    @StringRes private static final int DEFAULT_PREFERRED_STOOL_ID = R.string.stool_terminology_stool;
    private Context mContext;
    private SharedPreferences mConf;

    public StoolTrackingHelper(Context context) {
        mContext = context;
        mConf = Application.getConf(context);
    }

    private Context getContext() {
        return mContext;
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    public String getPreferredStoolTerminology() {
        return getConf().getString(PREFERRED_STOOL_TERMINOLOGY_KEY, getContext().getString(DEFAULT_PREFERRED_STOOL_ID));
    }

    /**
     * Stores the string as given, with no trimming and no check against known terms, and writes it
     * with apply.
     */
    public void setPreferredStoolTerminology(String stoolTerminology) {
        getConf()
                .edit()
                .putString(PREFERRED_STOOL_TERMINOLOGY_KEY, stoolTerminology)
                .apply();
    }

    /**
     * Each type pairs a short indication with a description. NORMAL_TYPE3 and NORMAL_TYPE4 share
     * the normal indication, and NONE uses the same resource for both.
     */
    public enum StoolType {
        NONE(R.string.stool_indication_none, R.string.stool_indication_none),
        SEVERE_CONSTIPATION(R.string.severe_constipation, R.string.separate_hard_lumps),
        MILD_CONSTIPATION(R.string.mild_constipation, R.string.lumpy_and_sausage_like),
        NORMAL_TYPE3(R.string.stool_indication_normal, R.string.a_sausage_shape_with_cracks),
        NORMAL_TYPE4(R.string.stool_indication_normal, R.string.like_a_smooth_sausage),
        LACKING_FIBRE(R.string.lacking_fibre, R.string.soft_blobs_with),
        MILD_DIARRHEA(R.string.mild_diarrhea, R.string.mushy_consistency),
        SEVERE_DIARRHEA(R.string.severe_diarrhea, R.string.liquid_consistency);

        @StringRes private int mIndicationId;
        @StringRes private int mDescriptionId;

        StoolType(@StringRes int indicationId, @StringRes int descriptionId) {
            mIndicationId = indicationId;
            mDescriptionId = descriptionId;
        }

        @StringRes
        public int getDescriptionId() {
            return mDescriptionId;
        }

        @StringRes
        public int getIndicationId() {
            return mIndicationId;
        }

    }
}
