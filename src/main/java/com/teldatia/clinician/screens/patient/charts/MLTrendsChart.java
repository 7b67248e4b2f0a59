/*
 * Shows one Monday-to-Sunday week of the active patient's mood and activity check-ins as icons per
 * day, with paging by week. mWeekStart holds the Monday shown; the previous and next buttons move
 * it by seven days and call loadWeek. loadWeek labels the week, refreshes the buttons and observes
 * the view model's check-ins for that week. Each day's check-ins become lists of activity and mood
 * drawables for moodAndActivityView. The first-log date, observed separately, and mWeekStart
 * together decide which paging buttons are enabled.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.activity.Activity;
import com.teldatia.clinician.databinding.ActivityMlTrendsChartBinding;
import com.teldatia.clinician.db.MoodAndActivityCheckIn;
import com.teldatia.clinician.jsonmapped.moodAndActivity.Mood;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The active patient's mood and activity check-ins for one week, Monday to Sunday, drawn as the
 * icons of the moods and activities logged on each day.
 */
public class MLTrendsChart extends RRDrawActivity {
    private ActivityMlTrendsChartBinding binding;
    /**
     * Obtained through ViewModelProvider, so it stays with this activity across configuration
     * changes; it supplies both the first-log date and each week's check-ins.
     */
    private MoodAndActivityViewModel mViewModel;

    /**
     * Monday at midnight of the week shown.
     */
    private Calendar mWeekStart;
    /**
     * Null until the view model reports it; previous stays disabled while it is null.
     */
    private Date mFirstLogDate;

    @Override
    public String screenName() {
        return "MLTrendsChart";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * The week is drawn from check-ins stored on the device, so this screen has no throbber.
     */
    @Override
    protected View throbber() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMlTrendsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_chart_trends), false, R.drawable.patient_menu_charts);

        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(MoodAndActivityViewModel.class);
        // The screen opens on the current week.
        mWeekStart = mondayOfWeek(new Date());

        binding.previousButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "PreviousWeek", "Jah8ieph", true);
                // mWeekStart is changed in place; loadWeek works from clones, so an earlier
                // request's start does not move with it.
                mWeekStart.add(Calendar.DAY_OF_MONTH, -7);
                loadWeek();
            }
        });
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "NextWeek", "Eeb0fahx", true);
                mWeekStart.add(Calendar.DAY_OF_MONTH, 7);
                loadWeek();
            }
        });

        // Whenever the date arrives or changes, the buttons are recomputed against the week now
        // shown.
        mViewModel.getFirstLogDate().observe(this, date -> {
            mFirstLogDate = date;
            updateButtons();
        });
        loadWeek();
    }

    private static Calendar mondayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Calendar counts Sunday as 1, so Sunday goes back six days and Monday none.
        cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return cal;
    }

    private void loadWeek() {
        // The callback keeps this clone, so the check below compares against the week this request
        // was made for.
        Calendar start = (Calendar) mWeekStart.clone();
        Calendar end = (Calendar) mWeekStart.clone();
        // end is the following Monday at midnight, seven days after start.
        end.add(Calendar.DAY_OF_MONTH, 7);

        SimpleDateFormat dayFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        Calendar lastDay = (Calendar) mWeekStart.clone();
        lastDay.add(Calendar.DAY_OF_MONTH, 6);
        // The label runs Monday to Sunday, with the year only on the Sunday.
        binding.weekInfo.setText(String.format("%s - %s", dayFormat.format(start.getTime()), yearFormat.format(lastDay.getTime())));
        updateButtons();

        // Each call adds a new observer; the outer list holds one list of check-ins per day, and
        // each becomes one day's column in that order.
        mViewModel.getCheckIn(start, end).observe(this, checkInsByDay -> {
            // A reply for a week the user has already paged away from is dropped.
            if (checkInsByDay == null || !start.equals(mWeekStart)) {
                return;
            }
            ArrayList<ArrayList<Drawable>> activitiesByDay = new ArrayList<>();
            ArrayList<ArrayList<Drawable>> moodsByDay = new ArrayList<>();
            for (ArrayList<MoodAndActivityCheckIn> checkIns : checkInsByDay) {
                ArrayList<Drawable> activities = new ArrayList<>();
                ArrayList<Drawable> moods = new ArrayList<>();
                for (MoodAndActivityCheckIn checkIn : checkIns) {
                    for (Activity activity : checkIn.activities()) {
                        // Activities or moods without an icon are left out rather than drawn
                        // blank.
                        Drawable drawable = activity.getDrawable(this);
                        if (drawable != null) {
                            activities.add(drawable);
                        }
                    }
                    for (Mood mood : checkIn.moods()) {
                        Drawable drawable = mood.getDrawable(this);
                        if (drawable != null) {
                            moods.add(drawable);
                        }
                    }
                }
                activitiesByDay.add(activities);
                moodsByDay.add(moods);
            }
            // Both lists carry one entry per day in the same order, so the view can pair them by
            // index.
            binding.moodAndActivityView.setActivitiesAndMoods(activitiesByDay, moodsByDay);
        });
    }

    /**
     * No paging past the current week, or back before the first check-in.
     */
    private void updateButtons() {
        // Next is enabled while the shown Monday is before this week's Monday, so it turns off on
        // the current week.
        binding.nextButton.setEnabled(mWeekStart.getTime().before(mondayOfWeek(new Date()).getTime()));
        // Previous needs a first log strictly before the shown Monday, so a first log inside the
        // shown week disables it.
        binding.previousButton.setEnabled(mFirstLogDate != null && mFirstLogDate.before(mWeekStart.getTime()));
    }
}
