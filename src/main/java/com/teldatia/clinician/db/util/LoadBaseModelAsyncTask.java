/*
 * Loads one model by its identifier on a background thread and hands it to a LiveData on the main
 * thread. doInBackground passes the identifier, the application's database and its crypto key to
 * BaseModel.loadById. onPostExecute then stores the result.
 */
package com.teldatia.clinician.db.util;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

public class LoadBaseModelAsyncTask<BM extends com.teldatia.clinician.db.BaseModel> extends AsyncTask<Void, Void, BM> {
    private Application mApp;
    private BaseModelIdentifier mIdentifier;
    private MutableLiveData<BM> mBmLiveData;

    public LoadBaseModelAsyncTask(Application app, BaseModelIdentifier identifier, MutableLiveData<BM> bmLiveData) {
        mApp = app;
        mIdentifier = identifier;
        mBmLiveData = bmLiveData;
    }

    @Override
    protected BM doInBackground(final Void... params) {
        return BaseModel.loadById(mIdentifier, mApp.db(), mApp.cryptoKey());
    }

    @Override
    protected void onPostExecute(BM model) {
        // setValue is allowed here because onPostExecute runs on the main thread; calling it from
        // doInBackground would throw.
        mBmLiveData.setValue(model);
    }
}
