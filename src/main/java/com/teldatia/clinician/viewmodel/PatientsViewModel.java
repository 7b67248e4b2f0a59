/*
 * Supplies the clinician's active patient list as LiveData. Loading reads active patients from the
 * database, locks out those beyond the patient limit, and orders the list by the sort setting
 * stored in the app's preferences. The result goes to both the application's cached list and the
 * LiveData. Sorting by recent activity runs in an AsyncTask that publishes to both when it
 * finishes.
 */
package com.teldatia.clinician.viewmodel;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;

import java.util.ArrayList;
import java.util.Collections;

public class PatientsViewModel extends BaseViewModel {


    private final MutableLiveData<ArrayList<Patient>> patientListLiveData = new MutableLiveData<>();

    private static final String SORT_KEY = "patient_sort_behavior";
    public static final String SORT_TYPE_ACTIVE = "by_most_active";
    public static final String SORT_TYPE_NAME = "by_first_name";
    public static final String SORT_TYPE_MANUAL = "manually";

    /**
     * The activity ordering is computed off the main thread in doInBackground. onPostExecute runs
     * on the main thread, where setValue is allowed.
     */
    public static class SortActivePatientsAsyncTask extends AsyncTask<Void, Void, ArrayList<Patient>> {

        private final ArrayList<Patient> mActivePatientList;
        private final MutableLiveData<ArrayList<Patient>> mPatientListLiveData;
        private final Application mApp;

        public SortActivePatientsAsyncTask(Application app, ArrayList<Patient> activePatientList, MutableLiveData<ArrayList<Patient>> patientListLiveData) {
            mApp = app;
            mActivePatientList = activePatientList;
            mPatientListLiveData = patientListLiveData;
        }

        @Override
        protected ArrayList<Patient> doInBackground(Void... voids) {
            return Patient.patientsSortedByRecentActivity(mActivePatientList, mApp.db(), mApp.cryptoKey());
        }

        @Override
        protected void onPostExecute(ArrayList<Patient> result) {
            mApp.updateActivePatientList(result);
            mPatientListLiveData.setValue(result);
        }
    }

    protected PatientsViewModel(Application app) {
        super(app);
    }

    private void loadActivePatientList() {
        ArrayList<Patient> activePatientList = Patient.allActivePatients(getApp().db(), getApp().cryptoKey());

        // Patients that count against the limit, oldest first; those past the limit get locked out
        ArrayList<Patient> limitedPatients = new ArrayList<>();
        for (Patient patient : activePatientList) {
            // Demo patients and patients that qualify for a free link never count toward the
            // limit.
            if (!patient.isDemoPatient() && !getApp().qualifiesForFreeLink(patient.rrId())) {
                limitedPatients.add(patient);
            }
        }
        Collections.sort(limitedPatients, (lhs, rhs) -> lhs.rrId() - rhs.rrId());
        // For example, with a limit of 3 and five limited patients, indices 3 and 4 (the two
        // highest rrIds) are locked out, and a limit at or above the count locks none. The flag is
        // set on the same objects that activePatientList holds.
        for (int i = getApp().patientLimit(); i < limitedPatients.size(); i++) {
            limitedPatients.get(i).setLockedOut(true);
        }

        // A stored value that matches no case leaves the database order unchanged.
        String sortBehavior = getPatientSortType();
        switch (sortBehavior) {
            case SORT_TYPE_ACTIVE:
                // Returning here means the list is published only once, by the task after sorting.
                new SortActivePatientsAsyncTask(getApp(), activePatientList, patientListLiveData).execute();
                return;
            case SORT_TYPE_NAME:
                Collections.sort(activePatientList, (lhs, rhs) -> lhs.displayFirstName(getContext()).toLowerCase().compareTo(rhs.displayFirstName(getContext()).toLowerCase()));
                break;
            case SORT_TYPE_MANUAL:
                Collections.sort(activePatientList, (lhs, rhs) -> lhs.patientListingPosition() - rhs.patientListingPosition());
                break;
        }

        getApp().updateActivePatientList(activePatientList);
        patientListLiveData.setValue(activePatientList);
    }

    public void clearActivePatientListCache() {
        if (patientListLiveData != null) {
            patientListLiveData.setValue(null);
        }
        getApp().clearActivePatientListCache();
    }

    public LiveData<ArrayList<Patient>> getActivePatientList() {
        // The application's cached list is reused only when this LiveData is empty. Every other
        // call reloads from the database, including calls made while a value is already held.
        if (patientListLiveData.getValue() == null && getApp().getActivePatientListCached() != null) {
            patientListLiveData.setValue(getApp().getActivePatientListCached());
        } else {
            loadActivePatientList();
        }

        return patientListLiveData;
    }

    public String getPatientSortType() {
        return getApp().conf().getString(SORT_KEY, SORT_TYPE_MANUAL);
    }

    /**
     * Counts the list currently published, so it is 0 before the first load finishes and after
     * clearing.
     */
    public int patientCount() {
        if (patientListLiveData != null && patientListLiveData.getValue() != null) {
            return patientListLiveData.getValue().size();
        }
        return 0;
    }

    public void setPatientSortType(String sortType) {
        getApp().conf().edit().putString(SORT_KEY, sortType).apply();
    }
}
