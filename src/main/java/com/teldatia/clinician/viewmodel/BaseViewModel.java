/*
 * Base for the app's view models: it holds the application and exposes a sync state that screens
 * observe. syncWithServer asks the application to sync. When the sync ends it posts SUCCESS or
 * FAILURE to syncState, and on success it can also record the newest log id for an edited model,
 * delete that edit, and then call an optional listener.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.sahttp.ServerSyncState;
import com.teldatia.clinician.sahttp.SyncWithServer;

public abstract class BaseViewModel extends ViewModel {

    private final Application mApp;
    /**
     * Public so screens can observe it; it has no value until the first sync finishes.
     */
    public MutableLiveData<ServerSyncState> syncState = new MutableLiveData<>();

    protected BaseViewModel(Application app) {
        mApp = app;
    }

    protected Application getApp() { return mApp; }

    protected Context getContext() { return getApp().getApplicationContext(); }

    protected void syncWithServer(BaseModelIdentifier editIdentifier, MutableLiveData<Integer> lastLogId) {
        syncWithServer(editIdentifier, lastLogId, null);
    }

    /**
     * A successful sync that moved zero records is reported as FAILURE. Because setValue is only
     * allowed on the main thread, syncFinished has to be delivered there.
     */
    protected void syncWithServer(BaseModelIdentifier editIdentifier, MutableLiveData<Integer> lastLogId, SyncSuccessListener syncSuccessListener) {
        getApp().syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int syncCount) {
                if (success && syncCount != 0) {
                    syncState.setValue(ServerSyncState.SUCCESS);
                    if (editIdentifier != null) {
                        // The latest id for the edit's model type is read for the application's
                        // active patient, and it is read before the edit is deleted. lastLogId
                        // must be non-null whenever editIdentifier is set.
                        lastLogId.setValue(BaseModel.latestIdByTypeForPatientId(getApp().db(), getApp().getActivePatientId(), editIdentifier.modelType()));
                        BaseModel.deleteWithIdentifier(editIdentifier, getApp().db());
                    }

                    if (syncSuccessListener != null) {
                        syncSuccessListener.onSyncSuccess();
                    }
                } else {
                    syncState.setValue(ServerSyncState.FAILURE);
                }
            }

            // Step counts reported during a sync are ignored.
            @Override
            public void syncedStepCount(int stepCount) {

            }
        });
    }

    public interface SyncSuccessListener {
        public void onSyncSuccess();
    }

}
