/*
 * Keeps the active patient's safety plan in LiveData and keeps it in step with the server and with
 * a local copy held by SafetyPlanHelper. The first getSafetyPlan call creates the LiveData and
 * seeds it from the local copy. It then sends a get_safety_plan request; on success the result
 * replaces the value and is stored locally, and on failure the reason goes to getFailure.
 * saveSafetyPlan posts to save_safety_plan and reports the outcome on saveResult, which
 * saveResultHandled then sets to DONE. Both callbacks write safetyPlanLiveData, so getSafetyPlan
 * must run before them.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A class to help interact with the safety plan data.
 *
 */

public class SafetyPlanViewModel extends BaseViewModel {
  /**
   * Receives the failure reason of a load request; save failures are reported through saveResult
   * instead.
   */
  MutableLiveData<SAHTTPDelegate.FailureType> getFailure;
  public MutableLiveData<SaveResult> saveResult;
  private MutableLiveData<SafetyPlanModel> safetyPlanLiveData;
  private SafetyPlanHelper mHelper;

  private void loadSafetyPlan() {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode params = mapper.createObjectNode();

    // The request is scoped to whichever patient the app holds as active when this runs.
    params.put("patient_id", getApp().getActivePatientId());

    new SAHTTPRequest<>(
      "get_safety_plan",
      params,
      getApp().getCredentials(),
      new SAHTTPDelegate<SafetyPlanWrapper>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String explanation, int httpResponseCode, HashMap<String, Object> body) {
          getFailure.setValue(reason);
        }

        @Override
        public void requestSuccess(SafetyPlanWrapper response, int httpResponseCode) {
          // The server copy replaces any locally seeded value and is stored, so the next new
          // ViewModel can seed from it.
          safetyPlanLiveData.setValue(response.safetyPlan);
          mHelper.save(response.safetyPlan);
        }
      }, 0, SafetyPlanWrapper.class, getApp());
  }

  public SafetyPlanViewModel(Application application) {
    super(application);

    getFailure = new MutableLiveData<>();
    saveResult = new MutableLiveData<>();
    mHelper = new SafetyPlanHelper(getApp());
  }

  public MutableLiveData<SafetyPlanModel> getSafetyPlan() {
    // The null check makes seeding and the network load happen once per ViewModel; later calls
    // just return the same LiveData.
    if (safetyPlanLiveData == null) {
      safetyPlanLiveData = new MutableLiveData<>();
      if (mHelper.hasSafetyPlan()) {
        safetyPlanLiveData.setValue(mHelper.getSafetyPlan());
      }

      loadSafetyPlan();
    }

    return safetyPlanLiveData;
  }

  /**
   * Example: ("Call a friend", 2) gives "2. Call a friend"; null or "" text becomes the
   * not-specified string, and a null number returns the text unnumbered.
   */
  public String numberedText(String text, Integer number) {
    if (TextUtils.isEmpty(text)) {
      text = getApp().getString(R.string.bracketed_not_specified);
    }

    if (number == null) {
      return text;
    }

    return String.format(Locale.getDefault(), "%d. %s", number, text);
  }

  void refreshSafetyPlan() {
    loadSafetyPlan();
  }

  public void saveSafetyPlan(SafetyPlanModel newSafetyPlan) {
    // Captured by the anonymous delegate, which applies this exact plan locally only after the
    // server accepts it.
    final SafetyPlanModel finalSafetyPlan = newSafetyPlan;
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode params = mapper.createObjectNode();

    params.put("safety_plan", mapper.valueToTree(newSafetyPlan));
    params.put("patient_id", getApp().getActivePatientId());

    new SAHTTPRequest<>(
      "save_safety_plan",
      params,
      getApp().getCredentials(),
      new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String explanation, int httpResponseCode, HashMap<String, Object> body) {
          saveResult.setValue(new SaveResult(SaveState.FAILURE, reason));
        }

        @Override
        public void requestSuccess(EmptyResponse response, int httpResponseCode) {
          saveResult.setValue(new SaveResult(SaveState.SUCCESS));
          // Local state changes only on success; on failure the LiveData keeps the previous plan.
          safetyPlanLiveData.setValue(finalSafetyPlan);
          mHelper.save(finalSafetyPlan);
        }
      }, 0, EmptyResponse.class, getApp());
  }

  public enum SaveState {
    SUCCESS,
    FAILURE,
    DONE;
  }

  public class SaveResult {
    public SaveState saveState;
    /**
     * Null for SUCCESS and DONE results.
     */
    public SAHTTPDelegate.FailureType failureType;

    SaveResult(SaveState saveState) {
      this(saveState, null);
    }

    SaveResult(SaveState saveState, SAHTTPDelegate.FailureType reason) {
      this.saveState = saveState;
      failureType = reason;
    }
  }

  /**
   * LiveData redelivers its last value to new observers, so replacing the result with DONE lets a
   * re-subscribing screen skip an outcome it has already handled.
   */
  public void saveResultHandled() {
    saveResult.setValue(new SaveResult(SaveState.DONE));
  }
}
