/*
 * Counts, over a week, month or year of the active patient's meal logs, how many reported a chosen
 * behaviour in each time-of-day or day-of-week bucket. It draws those counts as a line, optionally
 * with a second line of all meals per bucket. Intent extras can preset the behaviour, the
 * grouping, the period and the meal line. A change of period, or a step back or forward, goes
 * through loadData, which refetches meals in the background and then calls updateChart. A change
 * of behaviour, grouping or meal line only recounts the meals held in mMeals. The static helpers
 * at the end are also used by DataEventsChart.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.DataInsightsChartBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chart of when a behaviour happens: for the chosen week, month or year, how many of the active
 * patient's meal logs reported it in each time of day or day of week, optionally against all the
 * meals logged there.
 */
public class DataInsightsChart extends RRDrawActivity {

    /**
     * A behaviour that a meal log can report. The int value travels in intents.
     */
    public enum InsightValue {
        /**
         * Each int value equals the constant's position in the declaration, so ordinal() and
         * getValue() agree for every constant. Spinners use the ordinal, and intent extras use the
         * value.
         */
        V_BINGE(0, R.string.binged),
        V_PURGE(1, R.string.purged),
        V_RESTRICT(2, R.string.restricted),
        V_SKIPPED(3, R.string.skipped),
        V_LAXATIVES(4, R.string.laxatives),
        V_DIET_PILLS(5, R.string.diet_pills),
        V_EXERCISE(6, R.string.exercise),
        V_SELF_HARM(7, R.string.self_harmed),
        V_ALCOHOL(8, R.string.alcohol),
        V_CHEW_AND_SPIT(9, R.string.chewed_and_spat);

        private final int mValue;
        private final int mNameResId;

        InsightValue(int value, @StringRes int nameResId) {
            mValue = value;
            mNameResId = nameResId;
        }

        public int getValue() {
            return mValue;
        }

        public int getNameResId() {
            return mNameResId;
        }

        /**
         * Unknown values fall back to the first behaviour.
         */
        public static InsightValue fromValue(int value) {
            // A linear search over the constants: for example, 4 returns V_LAXATIVES and 42
            // returns V_BINGE.
            for (InsightValue v : values()) {
                if (v.mValue == value) {
                    return v;
                }
            }
            return V_BINGE;
        }

        public boolean occurredIn(Meal meal) {
            // Each constant maps to one Meal flag. The default branch serves V_CHEW_AND_SPIT, the
            // only constant without its own case.
            switch (this) {
                case V_BINGE: return meal.binged();
                case V_PURGE: return meal.purged();
                case V_RESTRICT: return meal.restricted();
                case V_SKIPPED: return meal.wasSkipped();
                case V_LAXATIVES: return meal.tookLaxatives();
                case V_DIET_PILLS: return meal.tookDietPills();
                case V_EXERCISE: return meal.exercised();
                case V_SELF_HARM: return meal.selfHarmed();
                case V_ALCOHOL: return meal.tookAlcohol();
                default: return meal.chewedAndSpat();
            }
        }

        /**
         * Names come out in values() order, so a spinner position from this list indexes values()
         * directly.
         */
        static ArrayList<String> names(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (InsightValue v : values()) {
                names.add(context.getString(v.mNameResId));
            }
            return names;
        }
    }

    /**
     * How meal logs are grouped along the chart's x axis. The int value travels in intents.
     */
    public enum InsightCategory {
        /**
         * As with InsightValue, each int value equals the ordinal, so the spinner position and the
         * intent value agree.
         */
        C_TIME_OF_DAY(0, R.string.time_of_day),
        C_DAY_OF_WEEK(1, R.string.day_of_week);

        private final int mValue;
        private final int mNameResId;

        InsightCategory(int value, @StringRes int nameResId) {
            mValue = value;
            mNameResId = nameResId;
        }

        public int getValue() {
            return mValue;
        }

        public static InsightCategory fromValue(int value) {
            for (InsightCategory c : values()) {
                if (c.mValue == value) {
                    return c;
                }
            }
            return C_TIME_OF_DAY;
        }

        /**
         * The number of labels sets the size of the count arrays in updateChart, so it must cover
         * every index bucketOf can return: four for time of day, seven for day of week.
         */
        ArrayList<String> bucketLabels(Context context) {
            ArrayList<String> labels = new ArrayList<>();
            if (this == C_TIME_OF_DAY) {
                labels.add(context.getString(R.string.morning));
                labels.add(context.getString(R.string.afternoon));
                labels.add(context.getString(R.string.evening));
                labels.add(context.getString(R.string.night));
            } else {
                labels.add(context.getString(R.string.monday));
                labels.add(context.getString(R.string.tuesday));
                labels.add(context.getString(R.string.wednesday));
                labels.add(context.getString(R.string.thursday));
                labels.add(context.getString(R.string.friday));
                labels.add(context.getString(R.string.saturday));
                labels.add(context.getString(R.string.sunday));
            }
            return labels;
        }

        /**
         * Morning runs 5 to 11, afternoon 11 to 17, evening 17 to 22 and night the rest; days run
         * Monday (0) to Sunday (6).
         */
        int bucketOf(Meal meal) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(meal.localtime());
            if (this == C_TIME_OF_DAY) {
                // Example: hour 4 and hour 23 both fall to night (3), and hour 11 is afternoon
                // (1), because each upper bound is exclusive.
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                if (hour >= 5 && hour < 11) return 0;
                if (hour >= 11 && hour < 17) return 1;
                if (hour >= 17 && hour < 22) return 2;
                return 3;
            }
            // Calendar numbers Sunday 1 to Saturday 7. Adding 5 mod 7 turns Monday (2) into 0 and
            // Sunday (1) into 6, matching the Monday-first labels.
            return (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        }

        static ArrayList<String> names(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (InsightCategory c : values()) {
                names.add(context.getString(c.mNameResId));
            }
            return names;
        }
    }

    /**
     * Lengths in days of the week, month and year periods, in toggle order.
     */
    private static final int[] PERIOD_DAYS = {7, 30, 365};

    /**
     * Each optional extra is applied in onCreate only when present; invalid values fall back as
     * handled there.
     */
    @InjectExtra(optional = true, value = "insightValue")
    protected Integer insightValueExtra;
    @InjectExtra(optional = true, value = "insightCategory")
    protected Integer insightCategoryExtra;
    @InjectExtra(optional = true, value = "timePeriodIndex")
    protected Integer timePeriodIndexExtra;
    @InjectExtra(optional = true, value = "hideMeals")
    protected Boolean hideMealsExtra;

    private DataInsightsChartBinding binding;
    private LineChart mChart;
    private TourHelper mTourHelper;

    private InsightValue mValue = InsightValue.V_BINGE;
    private InsightCategory mCategory = InsightCategory.C_TIME_OF_DAY;
    /**
     * Index into PERIOD_DAYS and into the toggle's button ids; the default of 1 selects the 30-day
     * period.
     */
    private int mPeriodIndex = 1;
    /**
     * How many periods back from today the chart shows; 0 ends today.
     */
    private int mPeriodsBack = 0;
    /**
     * Meals from the last completed load; null until it returns, so updateChart draws nothing
     * before then.
     */
    private ArrayList<Meal> mMeals;

    @Override
    public String screenName() {
        return "DataInsightsChart";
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
        binding = DataInsightsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.insights), false, R.drawable.patient_menu_charts);

        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
        // Stores 0 under the same preference key that the events screen sets to 1.
        app.conf().edit().putInt("last_chart_show_idx", 0).apply();
        mTourHelper = new TourHelper(this);

        // Unknown behaviour or grouping values fall back to V_BINGE and C_TIME_OF_DAY. An
        // out-of-range period index is ignored and the month default stays, so periodIds below is
        // never indexed out of bounds.
        if (insightValueExtra != null) mValue = InsightValue.fromValue(insightValueExtra);
        if (insightCategoryExtra != null) mCategory = InsightCategory.fromValue(insightCategoryExtra);
        if (timePeriodIndexExtra != null && timePeriodIndexExtra >= 0 && timePeriodIndexExtra < PERIOD_DAYS.length) {
            mPeriodIndex = timePeriodIndexExtra;
        }

        mChart = setupChart(this, binding.chart1, new MyYAxisValueFormatter());

        setupSpinner(this, binding.leftSelector, InsightValue.names(this), mValue.ordinal(), position -> {
            mValue = InsightValue.values()[position];
            updateChart();
        });
        setupSpinner(this, binding.rightSelector, InsightCategory.names(this), mCategory.ordinal(), position -> {
            mCategory = InsightCategory.values()[position];
            updateChart();
        });

        binding.weeklyMonthlyToggleWeek.setText(R.string.week);
        binding.weeklyMonthlyToggleMonth.setText(R.string.month);
        binding.weeklyMonthlyToggleYear.setText(R.string.year);
        int[] periodIds = {R.id.weeklyMonthlyToggle_week, R.id.weeklyMonthlyToggle_month, R.id.weeklyMonthlyToggle_year};
        // The button is checked before the listener is attached, so this preset triggers no
        // reload; the single loadData at the end of onCreate covers it.
        binding.weeklyMonthlyToggle.check(periodIds[mPeriodIndex]);
        binding.weeklyMonthlyToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id back to its index. The id array follows PERIOD_DAYS
                // order, so the index selects the matching length.
                for (int i = 0; i < periodIds.length; i++) {
                    if (periodIds[i] == checkedId) {
                        mPeriodIndex = i;
                    }
                }
                // A step back is measured in the new period's length, so the position resets to
                // the period ending today.
                mPeriodsBack = 0;
                loadData();
            }
        });

        binding.showMealsToggleYes.setText(R.string.yes);
        binding.showMealsToggleNo.setText(R.string.no);
        // The meal line is shown unless the extra is exactly true; a missing extra counts as show.
        binding.showMealsToggle.check(Boolean.TRUE.equals(hideMealsExtra) ? R.id.showMealsToggle_no : R.id.showMealsToggle_yes);
        // Toggling the meal line needs no reload, because updateChart reads the checked id itself
        // and recounts the held meals.
        binding.showMealsToggle.setOnCheckedChangeListener((group, checkedId) -> updateChart());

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
                if (mPeriodsBack > 0) {
                    mPeriodsBack--;
                    loadData();
                }
            }
        });

        binding.tabEventsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Events", "Hoo9eiph", true);
                openChartTab(DataInsightsChart.this, DataEventsChart.class);
            }
        });
        binding.tabTrendsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Trends", "Ahgh0eit", true);
                openChartTab(DataInsightsChart.this, DataTrendsChart.class);
            }
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tour hint appears only on the tour step after charts, and only while the tour
        // patient is active. It is checked again on every resume, so it hides once either
        // condition stops holding.
        if (mTourHelper.isTapMenuAfterChartsStep() && mTourHelper.isTourPatientActive()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.tour_charts_show_patterns), getString(R.string.tour_tap_patient_menu));
            binding.tourInfoBox.updateUI();
        } else {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Example: the month period (30 days) with periodsBack 2 ends 60 days before today and
        // starts 29 days before that.
        Date[] range = periodRange(PERIOD_DAYS[mPeriodIndex], mPeriodsBack);
        binding.dateLabel.setText(rangeText(range));
        binding.nextButton.setEnabled(mPeriodsBack > 0);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        loadMeals(app, range[0], range[1], meals -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mMeals = meals;
            updateChart();
        });
    }

    private void updateChart() {
        if (mMeals == null) {
            return;
        }
        ArrayList<String> labels = mCategory.bucketLabels(this);
        float[] valueCounts = new float[labels.size()];
        float[] mealCounts = new float[labels.size()];
        // Every meal adds to its bucket's meal count, and to the behaviour count only when the
        // behaviour occurred. Each valueCounts entry is therefore at most the matching mealCounts
        // entry.
        for (Meal meal : mMeals) {
            int bucket = mCategory.bucketOf(meal);
            mealCounts[bucket]++;
            if (mValue.occurredIn(meal)) {
                valueCounts[bucket]++;
            }
        }

        // This depends on the loaded meals, not on the behaviour counts, so it shows only for a
        // period with no meals at all.
        binding.propaganda.setVisibility(mMeals.isEmpty() ? View.VISIBLE : View.GONE);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        LineDataSet valueSet = countSet(valueCounts, getString(mValue.getNameResId()));
        styleSet(valueSet, getResources().getColor(R.color.red), 2f);
        dataSets.add(valueSet);

        // The axis top follows only the lines actually drawn. With the meal line hidden, a small
        // behaviour count fills the chart's height.
        float max = maxOf(valueCounts);
        if (binding.showMealsToggle.getCheckedRadioButtonId() == R.id.showMealsToggle_yes) {
            LineDataSet mealSet = countSet(mealCounts, getString(R.string.meals_logged));
            styleSet(mealSet, getResources().getColor(R.color.bright_blue), 1f);
            dataSets.add(mealSet);
            max = Math.max(max, maxOf(mealCounts));
        }

        setCountAxis(mChart, max);
        mChart.setData(new LineData(labels, dataSets));
        mChart.invalidate();
    }

    // Helpers shared by the meal-based chart screens.

    interface MealsLoadedListener {
        void onLoaded(ArrayList<Meal> meals);
    }

    /**
     * Reads the active patient's meal logs between the two days, inclusive, off the main thread.
     */
    static void loadMeals(Application app, Date start, Date end, MealsLoadedListener listener) {
        // The query runs in doInBackground, off the main thread. onPostExecute hands the list to
        // the listener on the main thread, where callers update views.
        new AsyncTask<Void, Void, ArrayList<Meal>>() {
            @Override
            protected ArrayList<Meal> doInBackground(Void... voids) {
                ArrayList<Meal> meals = new ArrayList<>();
                // The active patient id is read when the background work runs, and the start and
                // end dates are passed as given, with the time of day that periodRange left on
                // them.
                for (BaseModel model : BaseModel.modelsForPatient(app.getActivePatientId(), start, end, null,
                        BaseModel.ModelType.MEALS, app.db(), app.cryptoKey())) {
                    Meal meal = (Meal) model;
                    // Meals without a local time are dropped here, so callers and bucketOf can
                    // call localtime() without null checks.
                    if (meal.localtime() != null) {
                        meals.add(meal);
                    }
                }
                return meals;
            }

            @Override
            protected void onPostExecute(ArrayList<Meal> meals) {
                listener.onLoaded(meals);
            }
        }.execute();
    }

    /**
     * The first and last day of a period of the given length, ending today when periodsBack is 0
     * and one whole period earlier for each step back.
     */
    static Date[] periodRange(int days, int periodsBack) {
        Calendar end = Calendar.getInstance();
        // Both ends keep the current time of day; only the day moves. Example: days 7 and
        // periodsBack 0 give a range from six days ago to today.
        end.add(Calendar.DAY_OF_MONTH, -days * periodsBack);
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DAY_OF_MONTH, -(days - 1));
        return new Date[]{start.getTime(), end.getTime()};
    }

    static String rangeText(Date[] range) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        // The start shows day and month, and only the end adds the year.
        return String.format("%s - %s", dayFormat.format(range[0]), yearFormat.format(range[1]));
    }

    /**
     * Switches between the chart screens without a transition, the way tabs switch; a tab already
     * open below is brought back rather than opened twice.
     */
    static void openChartTab(Activity from, Class<?> to) {
        Intent intent = new Intent(from, to);
        // CLEAR_TOP removes the screens above an existing instance of the target, and SINGLE_TOP
        // reuses that instance instead of creating another. Finishing the current screen keeps it
        // from staying beneath the tab being opened.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.nothing, R.anim.nothing);
        from.finish();
    }

    static void setupSpinner(Context context, Spinner spinner, ArrayList<String> names, int selection, SelectionListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.sa_simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The selection is set before the listener is attached, with animation off. Any callback
        // that still arrives before meals load is absorbed by the null check in the callers'
        // updateChart.
        spinner.setSelection(selection, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the raw position; callers turn it into an enum constant through values().
                listener.onSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    interface SelectionListener {
        void onSelected(int position);
    }

    /**
     * A line chart filling the container, with the styling of the other chart screens.
     */
    static LineChart setupChart(Activity activity, RelativeLayout container, YAxisValueFormatter yAxisFormatter) {
        LineChart chart = new LineChart(activity);
        chart.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The chart is built in code and added to the container rather than inflated, so each call
        // adds a new chart view to that container.
        container.addView(chart);

        chart.setDrawGridBackground(false);
        chart.setDescription("");
        chart.setNoDataTextDescription("");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.getLegend().setEnabled(true);

        // The font is loaded from the app's assets on each call and used only for the x-axis
        // labels.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // Counts start at 0. Callers set the top afterwards: setCountAxis does it here, and the
        // events screen sets 24 hours.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setDrawLimitLinesBehindData(true);

        chart.getAxisRight().setEnabled(false);
        // Pinch zoom and scaling are off, while dragging stays on.
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        return chart;
    }

    /**
     * Whole-number axis from 0 to just above the largest count, one label per step up to ten.
     */
    static void setCountAxis(LineChart chart, float max) {
        // Rounds up to a whole top of at least 1, so an all-zero chart still has an axis from 0 to
        // 1. Example: max 4 gives top 4 and five labels, 0 to 4. Max 23 gives top 23 and eleven
        // evenly spread labels, because the label count is capped at ten steps plus one.
        int top = Math.max(1, (int) Math.ceil(max));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMaxValue(top);
        leftAxis.setLabelCount(Math.min(top, 10) + 1, true);
    }

    static void styleSet(LineDataSet set, int color, float lineWidth) {
        set.setColor(color);
        set.setFillColor(color);
        set.setCircleColor(color);
        set.setLineWidth(lineWidth);
        set.setCircleSize(4f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9f);
        // Fill alpha is on the 0 to 255 scale, so 65 gives roughly a quarter opacity.
        set.setFillAlpha(65);
    }

    private static LineDataSet countSet(float[] counts, String label) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            // x is the bucket index, so entry i lines up with label i from bucketLabels.
            entries.add(new Entry(counts[i], i));
        }
        LineDataSet set = new LineDataSet(entries, label);
        set.setValueFormatter(new MyValueFormatter());
        return set;
    }

    static float maxOf(float[] values) {
        // Starting at 0 means an empty array returns 0, which setCountAxis lifts to a top of 1.
        float max = 0;
        for (float v : values) {
            max = Math.max(max, v);
        }
        return max;
    }
}
