/*
 * Holds a patient's anxiety exposures for the clinician screens: the exposure list loaded from the
 * server, the results of add and edit saves, and the locally stored exposure plans and learnings
 * grouped by exposure name. The list and the grouped map are created on first request and then
 * shared through LiveData. Add and edit both build a complete new list and send it with
 * save_anxiety_exposures. The list LiveData changes only after the server accepts, and each
 * outcome is posted to saveResult for the form to handle and reset.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.ExposureLearnings;
import com.teldatia.clinician.db.ExposurePlan;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposureResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AnxietyExposuresViewModel extends BaseViewModel {
  /**
   * Null until getExposures is first called. Once it exists, later calls do not load the list
   * again.
   */
  private MutableLiveData<List<AnxietyExposure>> mExposures;

  /**
   * Plans and learnings keyed by exposure name. Null until getPlansAndLearningsForExposures is
   * first called.
   */
  private MutableLiveData<HashMap<String, List<BaseModel>>> liveDataMap;

  private MutableLiveData<ExposureLearnings> mExposureLearnings;
  private MutableLiveData<ExposurePlan> mExposurePlan;

  /**
   * Set to true when loading the exposure list fails. The list value is left unchanged.
   */
  MutableLiveData<Boolean> getFailure = new MutableLiveData<>();

  /**
   * One save outcome. addedOrEditedExposure is null only in the DONE reset.
   */
  public class SaveResult {
    SaveState saveState;
    AnxietyExposure addedOrEditedExposure;
    SaveResult(
        SaveState saveState,
        AnxietyExposure anxietyExposureAdded
    ) {
      this.saveState = saveState;
      this.addedOrEditedExposure = anxietyExposureAdded;
    }
  }
  MutableLiveData<SaveResult> saveResult = new MutableLiveData<>();

  public AnxietyExposuresViewModel(
      @NonNull Application application
  ) {
    super(application);
  }

  /**
   * After a successful sync, the grouped plans and learnings are reloaded, but only when both the
   * exposure list and the map already exist. The reload needs the current names, and it needs a
   * map to deliver into.
   */
  private void doSyncWithServer(
      final BaseModelIdentifier baseModelIdentifier,
      final MutableLiveData<Integer> syncState
  ) {
    syncWithServer(
        baseModelIdentifier,
        syncState,
        new SyncSuccessListener() {
          @Override
          public void onSyncSuccess() {
            if (mExposures != null && liveDataMap != null) {
              loadPlansAndLearningsForExposure(mExposures.getValue());
            }
          }
        }
    );
  }

  private void loadAnxietyExposures() {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode node = mapper.createObjectNode();
    // Requests the exposures of the active patient only.
    node.put("patient_id", getApp().getActivePatientId());
    new SAHTTPRequest<>(
        "get_anxiety_exposures",
        node,
        getApp().getCredentials(),
        new SAHTTPDelegate<AnxietyExposureResponse>() {
          @Override
          public void requestFailed(
              FailureType type,
              String message,
              int statusCode,
              HashMap<String, Object> extras
          ) {
            getFailure.setValue(true);
          }

          @Override
          public void requestSuccess(
              AnxietyExposureResponse responseObj,
              int statusCode
          ) {
            // Observers of getExposures receive the list the server returned.
            mExposures.setValue(responseObj.exposures);
          }
        },
        0,
        AnxietyExposureResponse.class,
        getApp()
    );
  }

  private void loadPlansAndLearningsForExposure(final List<AnxietyExposure> exposures) {
    // Collecting the names into a set merges exposures that share a name.
    Set<String> names = new HashSet<String>();
    for (AnxietyExposure exposure : exposures) {
      names.add(exposure.name);
    }
    new LoadPlansAndLearningsAsyncTask(getApp(), names, liveDataMap).execute();
  }

  private void saveExposures(
      final ArrayList<AnxietyExposure> exposures,
      final AnxietyExposure newAnxietyExposure
  ) {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode node = mapper.createObjectNode();
    // The request carries the whole list and the patient id, not just the changed exposure.
    node.put("exposures", mapper.valueToTree(exposures));
    node.put("patient_id", getApp().getActivePatientId());
    new SAHTTPRequest<>(
        "save_anxiety_exposures",
        node,
        getApp().getCredentials(),
        new SAHTTPDelegate<EmptyResponse>() {
          @Override
          public void requestSuccess(
              EmptyResponse object,
              int statusCode
          ) {
            // The local list changes only after the server accepts. On failure, mExposures keeps
            // its old value.
            mExposures.setValue(exposures);
            saveResult.setValue(new SaveResult(SaveState.SUCCESS, newAnxietyExposure));
          }

          @Override
          public void requestFailed(
              FailureType type,
              String message,
              int statusCode,
              HashMap<String, Object> extras
          ) {
            saveResult.setValue(new SaveResult(SaveState.FAILURE, newAnxietyExposure));
          }
        },
        0,
        EmptyResponse.class,
        getApp()
    );
  }

  /**
   * Duplicates are found with exact, case-sensitive String.equals on the name. Example: with
   * "Elevator" stored, adding "Elevator" posts DUPLICATE and sends no request, while "elevator" is
   * appended and saved.
   */
  public void addExposure(List<AnxietyExposure> exposures, AnxietyExposure anxietyExposureToAdd) {
    for (final AnxietyExposure exposure : exposures) {
      if (exposure.name.equals(anxietyExposureToAdd.name)) {
        saveResult.setValue(new SaveResult(SaveState.DUPLICATE, anxietyExposureToAdd));
        return;
      }
    }
    // Copies the list before appending, so the list passed in, which may be the current LiveData
    // value, gets no new element.
    ArrayList<AnxietyExposure> newExposures = new ArrayList<>(exposures);
    newExposures.add(anxietyExposureToAdd);
    saveExposures(newExposures, anxietyExposureToAdd);
  }

  /**
   * Only the first exposure with a matching name gets the new description. The copy is shallow, so
   * that element is the same object as in the list passed in. If no name matches, the list is
   * saved as it was.
   */
  public void editExposure(List<AnxietyExposure> exposures, AnxietyExposure editedAnxietyExposure) {
    ArrayList<AnxietyExposure> newExposures = new ArrayList<>(exposures);
    for (final AnxietyExposure exposure : newExposures) {
      if (exposure.name.equals(editedAnxietyExposure.name)) {
        exposure.description = editedAnxietyExposure.description;
        break;
      }
    }
    saveExposures(newExposures, editedAnxietyExposure);
  }

  /**
   * The first call creates the LiveData and starts the server load. Later calls return the same
   * instance.
   */
  LiveData<List<AnxietyExposure>> getExposures() {
    if (mExposures == null) {
      mExposures = new MutableLiveData<>();
      loadAnxietyExposures();
    }
    return mExposures;
  }

  /**
   * Any model that is not an EXPOSURE_PLAN is labelled completed. The result is the formatted
   * local time, a dash, and the label.
   */
  public String getPlanOrRecordingStr(BaseModel baseModel) {
    String planOrRecording;
    if (baseModel.modelType() == BaseModel.ModelType.EXPOSURE_PLAN) {
      planOrRecording = getApp().getString(R.string.planned);
    } else {
      planOrRecording = getApp().getString(R.string.completed);
    }
    String dataStr = DateHelper.dateTimeWithDOWAndMonth(baseModel.localtime());
    return String.format("%s - %s", dataStr, planOrRecording);
  }

  /**
   * Each call creates a new LiveData and starts a separate background load for this one exposure
   * name.
   */
  public LiveData<List<BaseModel>> getPlansAndLearningsForExposure(final AnxietyExposure exposure) {
    MutableLiveData<List<BaseModel>> data = new MutableLiveData<List<BaseModel>>();
    loadPlansAndLearningsForExposure(exposure, data);
    return data;
  }

  /**
   * Only the first call loads. Later calls return the cached map, even when they pass a different
   * list.
   */
  public MutableLiveData<HashMap<String, List<BaseModel>>> getPlansAndLearningsForExposures(
      final List<AnxietyExposure> exposures) {
    if (liveDataMap == null) {
      liveDataMap = new MutableLiveData<HashMap<String, List<BaseModel>>>();
      loadPlansAndLearningsForExposure(exposures);
    }
    return liveDataMap;
  }

  void refreshExposures() {
    loadAnxietyExposures();
  }

  /**
   * DONE tells the observer that the last result has already been handled.
   */
  void saveResultHandled() {
    saveResult.setValue(new SaveResult(SaveState.DONE, null));
  }

  private void loadPlansAndLearningsForExposure(
      final AnxietyExposure exposure, MutableLiveData<List<BaseModel>> data) {
    new LoadPlansAndLearningsAsyncTask(getApp(), exposure.name, data).execute();
  }

  public enum SaveState {
    SUCCESS,
    DUPLICATE,
    FAILURE,
    DONE
  }

  /**
   * Runs in one of two modes, fixed by the constructor used: one name delivered as a list, or a
   * set of names delivered as a map.
   */
  static class LoadPlansAndLearningsAsyncTask
      extends AsyncTask<Void, Void, HashMap<String, List<BaseModel>> > {
    private Application mApp;
    private HashMap<String, List<BaseModel>> mExposureLogsMap = new HashMap<>();
    private Set<String> mExposureNames;
    private MutableLiveData<HashMap<String,List<BaseModel>>> mLiveDataMap;
    private MutableLiveData<List<BaseModel>> mLiveDataList;

    public LoadPlansAndLearningsAsyncTask(
        Application app,
        String exposureName,
        MutableLiveData<List<BaseModel>> liveDataList) {
      mApp = app;
      mExposureNames = new HashSet<>();
      mExposureNames.add(exposureName);
      mLiveDataList = liveDataList;
    }

    public LoadPlansAndLearningsAsyncTask(
        Application app,
        Set<String> exposureNames,
        MutableLiveData<HashMap<String,List<BaseModel>> > liveDataMap) {
      mApp = app;
      mExposureNames = exposureNames;
      mLiveDataMap = liveDataMap;
    }

    private String getExposureName(BaseModel baseModel) {
      String name = null;
      if (baseModel.modelType() == BaseModel.ModelType.EXPOSURE_PLAN) {
        name = ((ExposurePlan)baseModel).exposureName();
      } else if (baseModel.modelType() == BaseModel.ModelType.EXPOSURE_LEARNINGS) {
        name = ((ExposureLearnings)baseModel).exposureName();
      }
      return name;
    }

    @Override
    protected HashMap<String, List<BaseModel>> doInBackground(Void... params) {
      // Plans and learnings for the active patient are read together in a single query.
      ArrayList<BaseModel.ModelType> types = new ArrayList<BaseModel.ModelType>() {{
        add(BaseModel.ModelType.EXPOSURE_PLAN);
        add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
      }};
      List<BaseModel> models = BaseModel.latestModelsForPatient(
          mApp.getActivePatientId(),
          types,
          2000,
          null,
          mApp.db(),
          mApp.cryptoKey());
      for (BaseModel model : models) {
        String exposureName = getExposureName(model);
        // Models of any other type give a null name, which matches only if the set itself contains
        // null.
        if (mExposureNames.contains(getExposureName(model))) {
          // Models are appended in the order the query returned them.
          if (mExposureLogsMap.containsKey(exposureName)) {
            mExposureLogsMap.get(exposureName).add(model);
          } else {
            List<BaseModel> list = new ArrayList<>();
            list.add(model);
            mExposureLogsMap.put(exposureName, list);
          }
        }
      }

      return mExposureLogsMap;
    }

    @Override
    protected void onPostExecute(HashMap<String, List<BaseModel>> result) {
      // onPostExecute runs on the main thread, so calling setValue is allowed here. Map mode takes
      // priority. In list mode the value is null when no model matched the name.
      if (mLiveDataMap != null) {
        mLiveDataMap.setValue(result);
      } else if (mLiveDataList != null && mExposureNames.size() == 1) {
        mLiveDataList.setValue(result.get(mExposureNames.iterator().next()));
      }
    }
  }
}
