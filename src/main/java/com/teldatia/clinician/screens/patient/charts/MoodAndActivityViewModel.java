/*
 * Loads the active patient's mood-and-activity check-ins in the background and exposes them as
 * LiveData for the chart screens. Each call to getCheckIn makes a new LiveData and starts a task
 * that sorts the check-ins between start and end into one list per whole day. getFirstLogDate
 * builds its LiveData once and returns it on later calls, so the first-log lookup runs only once
 * per view model. Both tasks deliver their results through postValue when they finish.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.MoodAndActivityCheckIn;
import com.teldatia.clinician.db.util.LoadFirstDateLoggedAsyncTask;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoodAndActivityViewModel extends BaseViewModel {
    /**
     * Type list handed to the first-log-date lookup; the constructor fills it with the check-in
     * type only.
     */
    private ArrayList<BaseModel.ModelType> mModelTypes = new ArrayList<>();

    private MutableLiveData<ArrayList<ArrayList<MoodAndActivityCheckIn>>> mCheckInsByDay;
    private MutableLiveData<Date> mFirstLogDate;

    public MoodAndActivityViewModel(Application app) {
        super(app);
        mModelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
    }

    private void loadCheckIns(Calendar start, Calendar end) {
        LoadCheckInsByDayTask task = new LoadCheckInsByDayTask(getApp(), start, end, mCheckInsByDay);
        task.execute();
    }

    private void loadFirstLogDate() {
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<>();
        modelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        LoadFirstDateLoggedAsyncTask task = new LoadFirstDateLoggedAsyncTask(getApp(), getApp().getActivePatientId(), mModelTypes, mFirstLogDate);
        task.execute();
    }

    public LiveData<ArrayList<ArrayList<MoodAndActivityCheckIn>>> getCheckIn(Calendar start, Calendar end) {
        // A fresh LiveData on each call means observers of an earlier range never get later
        // results, so callers must observe the returned object.
        mCheckInsByDay = new MutableLiveData<>();
        loadCheckIns(start, end);
        return mCheckInsByDay;
    }

    public LiveData<Date> getFirstLogDate() {
        // Cached after the first call, so later calls neither reload nor replace the observed
        // LiveData.
        if (mFirstLogDate != null) {
            return mFirstLogDate;
        }

        mFirstLogDate = new MutableLiveData<>();
        loadFirstLogDate();
        return mFirstLogDate;
    }

    /**
     * Keeps its own references to the app, range and target LiveData, so it never touches the view
     * model's fields.
     */
    static class LoadCheckInsByDayTask extends AsyncTask<Void, Void, ArrayList<ArrayList<MoodAndActivityCheckIn>>> {
        private MutableLiveData<ArrayList<ArrayList<MoodAndActivityCheckIn>>> mCheckInsByDayLiveData;
        private Application mApp;
        private Calendar mStart;
        private Calendar mEnd;

        public LoadCheckInsByDayTask(Application app, Calendar start, Calendar end, MutableLiveData<ArrayList<ArrayList<MoodAndActivityCheckIn>>> checkInsByDayLiveData) {
            mApp = app;
            mStart = start;
            mEnd = end;
            mCheckInsByDayLiveData = checkInsByDayLiveData;
        }

        // Number of whole 24-hour periods from start to end
        private int daysBetween(Date start, Date end) {
            // 8.64E07 ms is 24 hours, and the cast truncates: 36 hours apart gives 1, and exactly
            // 7 days gives 7.
            return (int)((end.getTime() - start.getTime()) / 8.64E07F);
        }

        @Override
        protected ArrayList<ArrayList<MoodAndActivityCheckIn>> doInBackground(Void... voids) {
            // The 7 is only a capacity hint; the loop below sets the real number of buckets.
            ArrayList<ArrayList<MoodAndActivityCheckIn>> checkInsByDay = new ArrayList<>(7);
            int daysBetween = daysBetween(mStart.getTime(), mEnd.getTime());
            // One empty bucket per whole day. If end is less than 24 hours after start, there are
            // no buckets and every check-in is skipped.
            for (int i = 0; i < daysBetween; i++) {
                checkInsByDay.add(new ArrayList<MoodAndActivityCheckIn>());
            }

            for (Object model : BaseModel.modelsForPatient(mApp.getActivePatientId(), mStart.getTime(), mEnd.getTime(), null, BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN, mApp.db(), mApp.cryptoKey())) {
                MoodAndActivityCheckIn checkin = (MoodAndActivityCheckIn)model;
                // A check-in 30 hours after start gets index 1, the second day's bucket.
                int dayIndex = daysBetween(mStart.getTime(), checkin.localtime());
                // The query takes in the whole of the end's day, which is past the last bucket.
                if (dayIndex >= checkInsByDay.size()) {
                    continue;
                }
                checkInsByDay.get(dayIndex).add(checkin);
            }

            return checkInsByDay;
        }

        @Override
        protected void onPostExecute(ArrayList<ArrayList<MoodAndActivityCheckIn>> checkInsByDay) {
            // Runs on the main thread once the background work returns, handing the per-day lists
            // to observers.
            mCheckInsByDayLiveData.postValue(checkInsByDay);
        }
    }
}
