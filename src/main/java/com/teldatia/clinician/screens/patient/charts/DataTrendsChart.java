/*
 * Draws a line chart of how often one chosen insight value occurred on each of 30 days of the
 * active patient's meals, either as a daily count or as a percentage of that day's meals. onCreate
 * wires a value spinner, a count/percent radio group and previous/next paging, builds the chart
 * once, then calls loadData. loadData turns mPeriodsBack into the date range mRange and fetches
 * meals for it through DataInsightsChart.loadMeals. It then hands them to updateChart, which bins
 * them by day and replaces the chart data. Changing the value only redraws from the stored meals,
 * while switching between count and percent first rebuilds the chart.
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
import com.teldatia.clinician.databinding.DataTrendsChartBinding;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Chart of how often a behaviour was reported day by day over a month of the active patient's
 * meal logs, as a count or as a share of that day's meals.
 */
public class DataTrendsChart extends RRDrawActivity {
    /**
     * Used both as the length of the range requested from periodRange and as the number of day
     * slots in updateChart, so the labels cover exactly the period that was loaded.
     */
    private static final int PERIOD_DAYS = 30;

    private DataTrendsChartBinding binding;
    private LineChart mChart;

    /**
     * The spinner's first selection is this value's ordinal, so the initial chart and the spinner
     * agree.
     */
    private DataInsightsChart.InsightValue mValue = DataInsightsChart.InsightValue.V_BINGE;
    /**
     * How many whole periods before the latest one are shown; 0 is the latest, and the next button
     * and its guard keep it from going below 0.
     */
    private int mPeriodsBack = 0;
    /**
     * Start and end of the loaded period, replaced on every loadData; updateChart lays out its
     * days from mRange[0].
     */
    private Date[] mRange;
    /**
     * Null until the first load returns, which is why updateChart bails out early; each later load
     * replaces the list.
     */
    private ArrayList<Meal> mMeals;

    @Override
    public String screenName() {
        return "DataTrendsChart";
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
        binding = DataTrendsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_chart_trends), false, R.drawable.patient_menu_charts);

        // Everything below reads the active patient, so without one the screen closes before any
        // listener or load is set up.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
        app.conf().edit().putInt("last_chart_show_idx", 2).apply();

        // The callback's position indexes InsightValue.values(), so the names list must be in the
        // same order; only updateChart runs, since the new value can be counted from the meals
        // already loaded.
        DataInsightsChart.setupSpinner(this, binding.selector, DataInsightsChart.InsightValue.names(this), mValue.ordinal(), position -> {
            mValue = DataInsightsChart.InsightValue.values()[position];
            updateChart();
        });

        binding.countOrPercentSelectorCount.setText(R.string.count);
        binding.countOrPercentSelectorPercentage.setText(R.string.percentage);
        // Count is checked before the listener is attached, so this does not trigger a rebuild and
        // the first chart uses the count formatter.
        binding.countOrPercentSelector.check(R.id.countOrPercentSelector_count);
        binding.countOrPercentSelector.setOnCheckedChangeListener((group, checkedId) -> setupChartAndUpdate());

        binding.previousButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // There is no lower limit on how far back the user can page; each click moves one
                // more period back and reloads.
                mPeriodsBack++;
                loadData();
            }
        });
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Keeps mPeriodsBack at 0 or above even if a click reaches a disabled button.
                if (mPeriodsBack > 0) {
                    mPeriodsBack--;
                    loadData();
                }
            }
        });

        binding.tabInsightsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Insights", "Ohth5eez", true);
                DataInsightsChart.openChartTab(DataTrendsChart.this, DataInsightsChart.class);
            }
        });
        binding.tabEventsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Events", "Fai4ahTh", true);
                DataInsightsChart.openChartTab(DataTrendsChart.this, DataEventsChart.class);
            }
        });

        // setupChart has to run before loadData, because updateChart draws into mChart as soon as
        // meals arrive.
        setupChart();
        loadData();
    }

    /**
     * Read from the radio group on each call, so the mode matches whatever is checked without a
     * separate field.
     */
    private boolean showPercentage() {
        return binding.countOrPercentSelector.getCheckedRadioButtonId() == R.id.countOrPercentSelector_percentage;
    }

    /**
     * Counts and percentages need different axis formats, so the chart is rebuilt on a switch.
     */
    private void setupChart() {
        // The old chart view is taken out of its container before a new one is made with the other
        // formatter.
        if (mChart != null) {
            binding.chart1.removeView(mChart);
        }
        mChart = DataInsightsChart.setupChart(this, binding.chart1,
                showPercentage() ? new MyYAxisPctValueFormatter() : new MyYAxisValueFormatter());
    }

    private void setupChartAndUpdate() {
        setupChart();
        updateChart();
    }

    private void loadData() {
        mRange = DataInsightsChart.periodRange(PERIOD_DAYS, mPeriodsBack);
        binding.dateLabel.setText(DataInsightsChart.rangeText(mRange));
        // Next is enabled only when an older period is shown, matching the guard in its click
        // listener.
        binding.nextButton.setEnabled(mPeriodsBack > 0);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // On return the throbber is hidden, the meals replace mMeals and the chart is redrawn for
        // the current value and mode.
        DataInsightsChart.loadMeals(app, mRange[0], mRange[1], meals -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mMeals = meals;
            updateChart();
        });
    }

    private void updateChart() {
        if (mMeals == null) {
            return;
        }
        // One label per day of the period, oldest first.
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // keyFormat includes the year and serves only to match meals to days, so the same month
        // and day in different years never share a slot; labelFormat is only what the axis shows.
        SimpleDateFormat labelFormat = new SimpleDateFormat("MMM-dd", Locale.US);
        ArrayList<String> labels = new ArrayList<>();
        Map<String, Integer> dayIndices = new HashMap<>();
        Calendar day = Calendar.getInstance();
        day.setTime(mRange[0]);
        for (int i = 0; i < PERIOD_DAYS; i++) {
            labels.add(labelFormat.format(day.getTime()));
            dayIndices.put(keyFormat.format(day.getTime()), i);
            // Calendar carries the month over, so a period starting on the 30th of a 30-day month
            // continues with the 1st.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        float[] valueCounts = new float[PERIOD_DAYS];
        float[] mealCounts = new float[PERIOD_DAYS];
        for (Meal meal : mMeals) {
            // Each meal is placed by the calendar day of its local time; a meal outside the 30
            // labelled days finds no index and is ignored.
            Integer index = dayIndices.get(keyFormat.format(meal.localtime()));
            if (index == null) {
                continue;
            }
            // Every meal of the day counts toward the percentage's denominator, while valueCounts
            // holds only the meals in which the chosen value occurred.
            mealCounts[index]++;
            if (mValue.occurredIn(meal)) {
                valueCounts[index]++;
            }
        }

        // The empty-state view shows only when the period has no meals at all, not when the chosen
        // value never occurred.
        binding.propaganda.setVisibility(mMeals.isEmpty() ? View.VISIBLE : View.GONE);

        // Days without meal logs get no point, so a gap is not read as zero.
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < PERIOD_DAYS; i++) {
            if (mealCounts[i] == 0) {
                continue;
            }
            // mealCounts is at least 1 here because of the skip above; for example, 1 binge in 4
            // meals gives 25 in percent mode and 1 in count mode.
            float y = showPercentage() ? 100f * valueCounts[i] / mealCounts[i] : valueCounts[i];
            // The second argument is the x index, so point i sits over labels.get(i).
            entries.add(new Entry(y, i));
        }

        LineDataSet set = new LineDataSet(entries, getString(mValue.getNameResId()));
        set.setValueFormatter(showPercentage() ? new MyPctValueFormatter() : new MyValueFormatter());
        DataInsightsChart.styleSet(set, getResources().getColor(R.color.bright_blue), 2f);

        if (showPercentage()) {
            // Percent mode fixes the top at 100 with 11 labels, giving steps of 10.
            mChart.getAxisLeft().setAxisMaxValue(100f);
            mChart.getAxisLeft().setLabelCount(11, true);
        } else {
            // Count mode sizes the axis from the largest daily count of the chosen value.
            DataInsightsChart.setCountAxis(mChart, DataInsightsChart.maxOf(valueCounts));
        }

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        mChart.setData(new LineData(labels, dataSets));
        mChart.invalidate();
    }
}
