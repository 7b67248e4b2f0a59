/*
 * Holds one patient's supplement records cached per local date, along with the date currently
 * shown on the supplement screens. Records from the initial fetch, the periodic poll and the
 * refresh after adding all go through computeData. It merges them into a map from date string to a
 * list with one slot per meal, null where nothing is recorded. Changing the date serves the cached
 * list and fetches only when that date has no entry. maxSupplementId tracks the highest record id
 * seen and is sent with each poll as reference_id.
 */
package com.teldatia.clinician.screens.patient.supplements;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.MealNames;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.supplements.PatientMealSupplement;
import com.teldatia.clinician.jsonmapped.supplements.SupplementTrackingData;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BasePatientViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SupplementViewModel extends BasePatientViewModel {
    private static final String TAG = "SupplementViewModel";
    private final MutableLiveData<Boolean> trackingDataFailure = new MutableLiveData<>();
    /**
     * Starts at today with only the date part. changeDate mutates this same Calendar instance.
     */
    private final MutableLiveData<Calendar> currentCal = new MutableLiveData<>(DateHelper.todayJustDate());
    /**
     * Lookups use currentDateString, so a record is shown only when its localDate equals that
     * string exactly.
     */
    private final Map<String, List<PatientMealSupplement>> mealSupplementMap = new HashMap<>();
    private final MutableLiveData<List<PatientMealSupplement>> supplementsForCurrentDate = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /**
     * Stays -1 until a record arrives, so a poll before any data sends -1.
     */
    private Integer maxSupplementId = -1;

    private MealNames mMealNames;

    public SupplementViewModel(Application application, int patientId) {
        super(application, patientId);
        mMealNames = new MealNames(application.getApplicationContext());

        // The map is empty here, so this always starts a fetch for today.
        updateSupplementsForCurrentDate(false);
    }

    /**
     * Slot i holds the record for meal index i. ArrayList.set throws IndexOutOfBoundsException for
     * a mealIndex outside 0 to NUM_MEAL_NAMES - 1.
     */
    private ArrayList<PatientMealSupplement> newEmptyList() {
        ArrayList<PatientMealSupplement> list = new ArrayList<>();
        for (int i = 0; i < MealNames.NUM_MEAL_NAMES; i++) {
            list.add(null);
        }
        return list;
    }

    /**
     * Overwrites any list already cached for the shown date.
     */
    private void addEmptyForCurrentDate() {
        mealSupplementMap.put(currentDateString(), newEmptyList());
        supplementsForCurrentDate.setValue(mealSupplementMap.get(currentDateString()));
    }

    private String currentDateString() {
        return DateHelper.dateString(currentCal.getValue().getTime());
    }

    public LiveData<List<PatientMealSupplement>> getSupplementsForCurrentDate() {
        return supplementsForCurrentDate;
    }

    private void computeData(SupplementTrackingData data) {
        // An empty or null response adds empty slots only for an uncached date. This way an empty
        // poll never clears records already shown, and nothing is re-published for a cached date.
        if (data == null || data.patientMealSupplements.isEmpty()) {
            if (!mealSupplementMap.containsKey(currentDateString())) {
                addEmptyForCurrentDate();
            }
            return;
        }

        for (PatientMealSupplement patientMealSupplement: data.patientMealSupplements) {
            if (patientMealSupplement.id > maxSupplementId) {
                maxSupplementId = patientMealSupplement.id;
            }

            // Records can belong to dates other than the shown one and are cached under their own
            // date. A later record for the same date and meal overwrites an earlier one.
            if (!mealSupplementMap.containsKey(patientMealSupplement.localDate)) {
                mealSupplementMap.put(patientMealSupplement.localDate, newEmptyList());
            }
            mealSupplementMap.get(patientMealSupplement.localDate)
                    .set(patientMealSupplement.mealIndex, patientMealSupplement);
        }

        // Re-publishing the same list object still notifies observers, so the fragment rebuilds
        // its rows after every non-empty response.
        if (mealSupplementMap.containsKey(currentDateString())) {
            supplementsForCurrentDate.setValue(mealSupplementMap.get(currentDateString()));
        } else {
            addEmptyForCurrentDate();
        }
    }

    private void getSupplementTrackingData(Date date) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        params.put("patient_id", getPatientId());
        params.put("from_date", DateHelper.dateString(date));

        // Set true before sending and set false on either outcome. The poll never touches it, so
        // polling shows no throbber.
        loadingData.setValue(true);

        new SAHTTPRequest<>("patient_supplement_tracking_data", params, getApp().getCredentials(), new SAHTTPDelegate<SupplementTrackingData>() {

            @Override
            public void requestFailed(FailureType failure, String errorMsg, int statusCode, HashMap<String, Object> errorResponse) {
                loadingData.setValue(false);
                // A failure leaves the cache and the published list as they were.
                trackingDataFailure.setValue(true);
            }

            @Override
            public void requestSuccess(SupplementTrackingData response, int statusCode) {
                loadingData.setValue(false);
                computeData(response);
                trackingDataFailure.setValue(false);
            }
        }, 0,SupplementTrackingData.class, getApp());
    }

    public LiveData<Boolean> getTrackingDataFailure() {
        return trackingDataFailure;
    }

    private void changeDate(int numDays) {
        // The Calendar is changed in place and then set again so observers are notified. For
        // example, from today decreaseDate moves to yesterday and fetches only if yesterday is not
        // cached.
        Calendar updated = currentCal.getValue();
        updated.add(Calendar.DATE, numDays);
        currentCal.setValue(updated);
        updateSupplementsForCurrentDate(false);
    }

    public void increaseDate() {
        changeDate(1);
    }

    public void decreaseDate() {
        changeDate(-1);
    }

    public LiveData<Calendar> getCurrentDate() {
        return currentCal;
    }

    /**
     * For today it returns the current moment; for any other day it asks MealNames for that meal's
     * default time on the shown date.
     */
    public Date getDefaultTime(int mealIndex) {
        if (DateHelper.isToday(currentCal.getValue())) {
            return new Date();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentCal.getValue().getTime());
            return MealNames.defaultMealTime(calendar, mealIndex);
        }
    }

    public String getName(int mealIndex) {
        return mMealNames.mealNameFromMealIdx(mealIndex);
    }

    public LiveData<Boolean> addMealSupplement(PatientMealSupplement mealSupplement) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();

        // Mutates the caller's object before it is serialised into the request.
        mealSupplement.patientId = getPatientId();
        mealSupplement.lodgedAt = DateHelper.dateTimeString();

        ObjectNode params = objectMapper.valueToTree(mealSupplement);
        // Each call gets its own result LiveData, which receives true or false once the request
        // finishes.
        MutableLiveData<Boolean> addSupplementSuccessLiveData = new MutableLiveData<>();

        new SAHTTPRequest<>("add_patient_meal_supplement", params, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failure, String errorMsg, int statusCode, HashMap<String, Object> errorResponse) {
                addSupplementSuccessLiveData.setValue(false);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                addSupplementSuccessLiveData.setValue(true);
                // Passing true forces a fetch even when the date is cached, so the new record
                // shows up.
                updateSupplementsForCurrentDate(true);
            }
        },0, EmptyResponse.class, getApp());

        return addSupplementSuccessLiveData;
    }

    private void updateSupplementsForCurrentDate(boolean refreshData) {
        // Serves from the cache unless a refresh is requested or the date has never been loaded.
        if (mealSupplementMap.containsKey(currentDateString()) && !refreshData) {
            supplementsForCurrentDate.setValue(mealSupplementMap.get(currentDateString()));
        } else {
            getSupplementTrackingData(currentCal.getValue().getTime());
        }
    }

    /**
     * Failures are ignored. Successful responses are merged through computeData, which also raises
     * maxSupplementId for the next poll.
     */
    public void checkForNewPatientMealSupplements() {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        params.put("patient_id", getPatientId());
        params.put("reference_id", maxSupplementId);

        new SAHTTPRequest<>(
                "poll_patient_meal_supplements", params, getApp().getCredentials(),
                new SAHTTPDelegate<SupplementTrackingData>() {
                    @Override
                    public void requestFailed(FailureType failure, String errorMsg, int statusCode, HashMap<String, Object> errorResponse) {

                    }

                    @Override
                    public void requestSuccess(SupplementTrackingData response, int statusCode) {
                        computeData(response);
                    }
                }, 0, SupplementTrackingData.class, getApp()
        );
    }

    public LiveData<Boolean> isLoading() {
        return loadingData;
    }
}
