/*
 * Finds, off the main thread, the earliest date a patient logged an entry of the given model
 * types, then posts that date to a LiveData. The patient id and type list are fixed at
 * construction and passed unchanged to BaseModel.firstDateLoggedForPatient.
 */
package com.teldatia.clinician.db.util;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;

import java.util.ArrayList;
import java.util.Date;

public class LoadFirstDateLoggedAsyncTask extends AsyncTask<Void, Void, Date> {
    private Application mApp;
    private int mPatientId;
    private ArrayList<com.teldatia.clinician.db.BaseModel.ModelType> mModelTypes;
    private MutableLiveData<Date> mFirstDateLiveData;

    public LoadFirstDateLoggedAsyncTask(Application app, int patientId, ArrayList<BaseModel.ModelType> modelTypes, MutableLiveData<Date> firstDateLiveData) {
        mApp = app;
        mPatientId = patientId;
        mModelTypes = modelTypes;
        mFirstDateLiveData = firstDateLiveData;
    }

    @Override
    protected Date doInBackground(final Void... params) {
        return BaseModel.firstDateLoggedForPatient(mPatientId, mApp.db(), mModelTypes);
    }

    @Override
    protected void onPostExecute(Date date) {
        // postValue queues the update onto the main thread instead of setting it at once, so
        // observers get the date on a later loop pass.
        mFirstDateLiveData.postValue(date);
    }
}
