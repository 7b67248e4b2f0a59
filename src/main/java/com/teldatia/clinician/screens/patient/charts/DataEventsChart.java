/*
 * Plots, for one seven-day period, every meal log of the active patient that reports the behaviour
 * chosen in the spinner, as a dot at its day slot on x and its time of day in hours on y. The
 * period, its label, the background loading of meals, the chart setup and the tab switching all
 * come from static helpers in DataInsightsChart. A change of period goes through loadData, which
 * refetches meals and then calls updateChart. A change of behaviour only redraws from the meals
 * already held in mMeals.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DataEventsChartBinding;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Chart of each time a behaviour was reported in a week of the active patient's meal logs: one
 * point per log, placed at its day and hour.
 */
public class DataEventsChart extends RRDrawActivity {
    /**
     * Fixed length of the shown period; it is also the number of x-axis day slots that updateChart
     * builds.
     */
    private static final int PERIOD_DAYS = 7;

    private DataEventsChartBinding binding;
    private LineChart mChart;

    private DataInsightsChart.InsightValue mValue = DataInsightsChart.InsightValue.V_BINGE;
    /**
     * Whole weeks back from the week ending today. The previous button raises it and the next
     * button lowers it, never below 0.
     */
    private int mPeriodsBack = 0;
    /**
     * First and last day of the shown week. loadData sets it before each fetch, and updateChart
     * reads it to build the day slots.
     */
    private Date[] mRange;
    /**
     * Meals from the last completed load; null until the first load returns, which is the case
     * updateChart checks for.
     */
    private ArrayList<Meal> mMeals;

    @Override
    public String screenName() {
        return "DataEventsChart";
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

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataEventsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.events), false, R.drawable.patient_menu_charts);

        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
        // Stores 1 under the same preference key that the insights screen sets to 0.
        app.conf().edit().putInt("last_chart_show_idx", 1).apply();

        // Spinner positions follow InsightValue.values() order, the same order names() uses, so a
        // position maps straight back to its behaviour. Picking one only redraws, because every
        // loaded meal carries all behaviour flags.
        DataInsightsChart.setupSpinner(this, binding.selector, DataInsightsChart.InsightValue.names(this), mValue.ordinal(), position -> {
            mValue = DataInsightsChart.InsightValue.values()[position];
            updateChart();
        });

        binding.previousButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mPeriodsBack++;
                loadData();
            }
        });
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This guard matches the next button being disabled at period 0, so the chart
                // never moves past the week ending today.
                if (mPeriodsBack > 0) {
                    mPeriodsBack--;
                    loadData();
                }
            }
        });

        binding.tabInsightsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Insights", "Ief2ohwu", true);
                DataInsightsChart.openChartTab(DataEventsChart.this, DataInsightsChart.class);
            }
        });
        binding.tabTrendsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Trends", "Pai9eeng", true);
                DataInsightsChart.openChartTab(DataEventsChart.this, DataTrendsChart.class);
            }
        });

        mChart = DataInsightsChart.setupChart(this, binding.chart1, new MyYAxisValueFormatter());
        // The y axis is the hour of the day, one label every three hours.
        mChart.getAxisLeft().setAxisMaxValue(24f);
        mChart.getAxisLeft().setLabelCount(9, true);
        loadData();
    }

    private void loadData() {
        // Example: with periodsBack 1 the range ends seven days before today and starts six days
        // before that, thirteen days back.
        mRange = DataInsightsChart.periodRange(PERIOD_DAYS, mPeriodsBack);
        binding.dateLabel.setText(DataInsightsChart.rangeText(mRange));
        binding.nextButton.setEnabled(mPeriodsBack > 0);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The callback runs on the main thread after the background read, so it can touch the
        // throbber and the chart directly.
        DataInsightsChart.loadMeals(app, mRange[0], mRange[1], meals -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mMeals = meals;
            updateChart();
        });
    }

    private void updateChart() {
        // A spinner callback can arrive before the first load finishes; nothing is drawn until
        // meals exist, and the load's own call to updateChart then uses the current choice.
        if (mMeals == null) {
            return;
        }
        // The key pattern has a fixed locale, so the slots and the meals produce identical keys
        // for the same date. The label pattern follows the device locale because it is only for
        // display.
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat labelFormat = new SimpleDateFormat("EEE d", Locale.getDefault());
        ArrayList<String> labels = new ArrayList<>();
        Map<String, Integer> dayIndices = new HashMap<>();
        Calendar day = Calendar.getInstance();
        day.setTime(mRange[0]);
        // Builds one label and one key per day, starting at the range's first day. Adding to
        // DAY_OF_MONTH carries over month and year ends.
        for (int i = 0; i < PERIOD_DAYS; i++) {
            labels.add(labelFormat.format(day.getTime()));
            dayIndices.put(keyFormat.format(day.getTime()), i);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Meals arrive newest first; points are added oldest first along the x axis.
        ArrayList<Meal> meals = new ArrayList<>(mMeals);
        Collections.reverse(meals);
        ArrayList<Entry> entries = new ArrayList<>();
        Calendar time = Calendar.getInstance();
        for (Meal meal : meals) {
            // loadMeals drops meals without a local time, so localtime() is non-null here. A meal
            // whose day is not one of the seven keys, or that lacks the chosen behaviour, gets no
            // point.
            Integer index = dayIndices.get(keyFormat.format(meal.localtime()));
            if (index == null || !mValue.occurredIn(meal)) {
                continue;
            }
            time.setTime(meal.localtime());
            // y is the time as fractional hours and x is the day slot: a meal at 14:45 on the
            // third day becomes Entry(14.75, 2).
            entries.add(new Entry(time.get(Calendar.HOUR_OF_DAY) + time.get(Calendar.MINUTE) / 60f, index));
        }

        // This depends on all loaded meals, not on the plotted points. It shows only when the week
        // has no meals at all, not when the chosen behaviour never occurred.
        binding.propaganda.setVisibility(mMeals.isEmpty() ? View.VISIBLE : View.GONE);

        LineDataSet set = new LineDataSet(entries, getString(mValue.getNameResId()));
        set.setValueFormatter(new MyNullValueFormatter());
        DataInsightsChart.styleSet(set, getResources().getColor(R.color.bright_orange), 2f);
        // Events are separate moments, so they are drawn as dots without connecting lines.
        set.setLineWidth(0f);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // The labels give the x axis its seven day slots even when no entry passed the filter.
        mChart.setData(new LineData(labels, dataSets));
        mChart.invalidate();
    }
}
