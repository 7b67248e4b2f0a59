/*
 * Fetches a page of the active patient's log entries, limited to the model types given at
 * construction and loading the columns named by getAttributes, with the app's database and crypto
 * key passed through for the query.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ModelTypesSingleLogContext extends BaseSingleLogContext {
    /**
     * Stored by reference as given and reused by every fetch.
     */
    private ArrayList<BaseModel.ModelType> mModelTypes;

    public ModelTypesSingleLogContext(Context context, ArrayList<BaseModel.ModelType> modelTypes) {
        super(context);
        this.mModelTypes = modelTypes;
    }

    @Override
    public List<BaseModel> fetchModels(int limit, int offset) {
        return BaseModel.patientLogEntries(
                getApp().getActivePatientId(),
                mModelTypes, getApp().db(),
                limit,
                offset,
                getAttributes(),
                getApp().cryptoKey());
    }
}
