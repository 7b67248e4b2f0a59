/*
 * Shows a patient's recovery trends as a line chart with three views: motivation from morning and
 * evening check-ins, social support effectiveness, and craving strength. Check-ins come from a
 * server request and craving logs from a local database read on a background task. Both arrive on
 * the main thread in either order, and each arrival calls updateLineSet. That method picks data
 * sets through lazy getters, which build a set and its day-label list once and keep them in fields
 * until new check-ins clear them. Each built chart has one x slot per calendar day from its first
 * to its last entry, so days without data keep their label but get no point.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RpTrendsChartBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.CravingsAndUrgesLog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.charts.TrendsDataResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RPTrendsChart extends RRDrawActivity
{
    /**
     * One craving reading: the 1-to-10 strength and the log's local time, which later picks its
     * day slot on the x axis.
     */
    private static class CravingsData
    {
        public int value;
        public Date localtime;
    }

    /**
     * Reads the active patient's craving logs in doInBackground, off the main thread, and hands
     * the result to the listener in onPostExecute, which AsyncTask runs on the main thread, so the
     * listener may touch views.
     */
    private static class FetchCravingsDataTask extends AsyncTask<Void, Void, ArrayList<CravingsData>>
    {
        /**
         * Caps how many logs the database query returns; logs beyond this count are not charted.
         */
        private static final int MAX_TABLE_ENTRIES = 600;

        private Application mApp;
        private OnCravingsDataFetchedListener mListener;

        public interface OnCravingsDataFetchedListener
        {
            void onFetched(ArrayList<CravingsData> cravingsData);
        }

        public FetchCravingsDataTask(Application app, OnCravingsDataFetchedListener listener)
        {
            mApp = app;
            mListener = listener;
        }

        @Override
        protected ArrayList<CravingsData> doInBackground(Void... params)
        {
            // Queries craving logs for the patient currently active in the app, using the app's
            // database and crypto key, limited to MAX_TABLE_ENTRIES rows.
            ArrayList<BaseModel> logs = BaseModel.latestModelsForPatient(
                    mApp.getActivePatientId(), BaseModel.ModelType.CRAVINGS_AND_URGES_LOG,
                    MAX_TABLE_ENTRIES, null, mApp.db(), mApp.cryptoKey()
            );

            ArrayList<CravingsData> result = new ArrayList<>();

            // The query asked for CRAVINGS_AND_URGES_LOG models, so the list is cast through
            // Object to iterate them as that type; an element of another type would throw
            // ClassCastException here.
            for (CravingsAndUrgesLog i : (ArrayList<CravingsAndUrgesLog>)(Object)logs) {
                // Logs with no strength answer are dropped, so the result can be shorter than the
                // log list, or empty.
                if (i.answeredStrength1to10()) {
                    CravingsData data = new CravingsData();
                    data.value = i.strength1to10();
                    data.localtime = i.localtime();

                    result.add(data);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<CravingsData> data)
        {
            super.onPostExecute(data);

            mListener.onFetched(data);
        }
    }

    private RpTrendsChartBinding binding;

    /**
     * Created in setupGraph and added into the chart1 container; updateLineSet needs it to exist.
     */
    protected LineChart mChart;

    /**
     * Craving readings in ascending time order once loaded; null until the background task
     * finishes.
     */
    private ArrayList<CravingsData> mCravingsData;
    /**
     * Null until the check-in request succeeds; the motivation and social setup methods then build
     * empty sets.
     */
    private ArrayList<TrendsDataResponse.TrendDatum> mTrendData;

    /**
     * Cached sets, built on demand by the getters; null means build on the next request. The
     * morning and evening sets share mMotivationXVals as their x labels.
     */
    LineDataSet mMotivationMorningSet;
    LineDataSet mMotivationEveningSet;
    ArrayList<String> mMotivationXVals;

    LineDataSet mCravingsSet;
    ArrayList<String> mCravingsXVals;

    LineDataSet mSocialSupportSet;
    ArrayList<String> mSocialSupportXVals;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = RpTrendsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_chart_trends), false, R.drawable.patient_menu_charts);

        // The defaults are checked before the listeners are attached, so these calls do not run
        // updateLineSet before setupGraph has created mChart.
        binding.chartTypeSelector.check(R.id.motivation_button);
        binding.todFilterSelector.check(R.id.show_all_button);

        binding.chartTypeSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Only motivation splits into morning and evening check-ins, so the time-of-day
                // filter is hidden for the other two views.
                binding.todFilterSelector.setVisibility((checkedId == R.id.motivation_button) ? View.VISIBLE : View.GONE);

                updateLineSet();
            }
        });
        binding.todFilterSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                updateLineSet();
            }
        });

        // setupGraph must run before the fetches, because their callbacks call updateLineSet,
        // which draws into mChart.
        setupGraph();
        fetchCheckInsData();
        fetchCravingsData();
    }

    /**
     * These overrides give the base activity the bar menu, toolbar and throbber views from the
     * inflated binding.
     */
    @Override
    protected BarMenu barMenu()
    {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar()
    {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected View throbber()
    {
        return binding.throbberLayout.throbber;
    }

    private void
    fetchCheckInsData()
    {
        // The request body is a JSON object with just patient_id, set to the active patient.
        ObjectNode jsonData = new ObjectMapper().createObjectNode();
        jsonData.put("patient_id", app.getActivePatientId());

        // Shown while the request runs; both the failure and the success path hide it again.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("recovery_path/trends_data", jsonData, app.getCredentials(), new SAHTTPDelegate<TrendsDataResponse>()
        {
            @Override
            public void
            requestFailed(FailureType failureType, String msg, int statusCode, HashMap<String, Object> response)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The retry action reruns this whole method, which shows the throbber again and
                // sends a fresh request.
                genericNetworkFailureWithRetry(failureType, () -> fetchCheckInsData());
            }

            @Override
            public void
            requestSuccess(TrendsDataResponse response, int statusCode)
            {
                mTrendData = response.trendsData;
                // Sets built while the check-ins were missing are empty, so they are built anew.
                mMotivationMorningSet = null;
                mMotivationEveningSet = null;
                mSocialSupportSet = null;

                // mCravingsSet is left as it is, since craving data comes from the database task
                // and not from this response.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                updateLineSet();
            }

        }, 0, TrendsDataResponse.class, app);
    }

    private void
    fetchCravingsData()
    {
        // This callback runs on the main thread from onPostExecute, so it can redraw the chart
        // directly.
        FetchCravingsDataTask task = new FetchCravingsDataTask(app, data -> {
            // setupCravingsSet takes the first element as the start day and the last as the end
            // day, so the list must be in ascending time after this reversal.
            Collections.reverse(data);

            mCravingsData = data;

            updateLineSet();
        });

        task.execute();
    }

    private LineDataSet
    getCravingsSet()
    {
        // With no readings yet, or none at all, a fresh empty set is returned and not cached, so a
        // later load still builds the real one. The label list is set to an empty list so
        // updateLineSet never hands the chart null labels for this view.
        if ((mCravingsData != null) && !mCravingsData.isEmpty()) {
            if (mCravingsSet == null) {
                setupCravingsSet();
            }

            return mCravingsSet;
        } else {
            mCravingsXVals = new ArrayList<>();

            return new LineDataSet(new ArrayList<>(), getString(R.string.cravings));
        }
    }

    private String
    getDayString(Calendar cal)
    {
        return getDayString(cal.getTime());
    }

    private String
    getDayString(Date date)
    {
        // Gives axis labels such as "Mar-07", with no year.
        SimpleDateFormat dayStringFormat = new SimpleDateFormat("MMM-dd", Locale.US);

        return dayStringFormat.format(date);
    }

    /**
     * Returns the day's year-month-day key in the day index maps, or null when the text cannot be
     * parsed as a date-time.
     */
    private String
    getDayString(String dateString)
    {
        Date date;

        try {
            date = DateHelper.dateTimeFromString(dateString);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }

        return DateHelper.dateString(date);
    }

    private LineDataSet
    getMotivationEveningSet()
    {
        // Both motivation getters call the same setup, which builds the morning and evening sets
        // together, so whichever is asked for first fills the other as well.
        if (mMotivationEveningSet == null) {
            setupMotivationData();
        }

        return mMotivationEveningSet;
    }

    private LineDataSet
    getMotivationMorningSet()
    {
        if (mMotivationMorningSet == null) {
            setupMotivationData();
        }

        return mMotivationMorningSet;
    }

    private LineDataSet
    getSocialSupportSet()
    {
        if (mSocialSupportSet == null) {
            setupSocialSupportData();
        }

        return mSocialSupportSet;
    }

    private void
    setupCravingsSet()
    {
        // A new label list on each build keeps labels from an earlier build from piling up.
        mCravingsXVals = new ArrayList<>();

        ArrayList<Entry> yVals = new ArrayList<>();

        mCravingsSet = new LineDataSet(yVals, getString(R.string.strength));
        mCravingsSet.setValueFormatter(new MyNullValueFormatter());

        // The span runs from the first reading's day to the last one's, which relies on
        // mCravingsData being in ascending time.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(mCravingsData.get(0).localtime);

        Calendar latestDate = Calendar.getInstance();
        latestDate.setTime(mCravingsData.get(mCravingsData.size() - 1).localtime);

        // Maps a day to its x index so each log's position can be found without searching
        // mCravingsXVals. The key holds the year, as the same day label recurs a year on.
        Map<String, Integer> mapDayIndices = new HashMap<>();

        // One label per calendar day, gaps included. For example, readings on Mar 30 and Apr 2
        // give "Mar-30", "Mar-31", "Apr-01", "Apr-02" at indices 0 to 3; the loop stops once
        // startDate passes latestDate's day.
        while (! DateHelper.isCalDateAfter(startDate, latestDate)) {
            String dayString = getDayString(startDate);
            mCravingsXVals.add(dayString);
            mapDayIndices.put(DateHelper.dateString(startDate.getTime()), mCravingsXVals.size() - 1);

            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        for (CravingsData data : mCravingsData) {
            // The lookup key is the same year-month-day text used to build the map, so a log always
            // lands in its own day's slot.
            int index = mapDayIndices.get(DateHelper.dateString(data.localtime));

            // Entry takes the value and then the x index; several readings on one day each add an
            // entry at that same index.
            yVals.add(new Entry(data.value, index));
        }

        int orange = getResources().getColor(R.color.bright_orange);
        mCravingsSet.setColor(orange);
        mCravingsSet.setFillColor(orange);
        mCravingsSet.setCircleColor(orange);
        mCravingsSet.setLineWidth(2f);
        mCravingsSet.setCircleSize(4f);
        mCravingsSet.setDrawCircleHole(false);
        mCravingsSet.setValueTextSize(9f);
        mCravingsSet.setFillAlpha(65);
    }

    private void
    setupGraph()
    {
        // Removes any chart added earlier, so a repeated call does not stack two charts in the
        // container.
        if (mChart != null) {
            binding.chart1.removeView(mChart);
        }

        mChart = new LineChart(this);
        mChart.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));

        binding.chart1.addView(mChart);

        mChart.setDrawGridBackground(false);

        // no description text
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setPinchZoom(true);

        Legend legend = mChart.getLegend();
        legend.setEnabled(true);

        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // The fixed 0 to 10 range with 11 forced labels puts one axis label on each whole number
        // from 0 to 10.
        leftAxis.setAxisMaxValue(10f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(11, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        // The later calls win: pinch zoom and scaling both end up switched off, leaving the drag
        // and touch settings enabled above.
        mChart.setScaleEnabled(false);
    }

    private void
    setupMotivationData()
    {
        // The sets are created before the early returns below, so the getters always get non-null
        // sets, empty when there is no usable check-in.
        mMotivationXVals = new ArrayList<>();

        ArrayList<Entry> chartDataMorning = new ArrayList<>();
        ArrayList<Entry> chartDataEvening = new ArrayList<>();

        mMotivationMorningSet = new LineDataSet(chartDataMorning, getString(R.string.morning));
        mMotivationMorningSet.setValueFormatter(new MyNullValueFormatter());
        mMotivationEveningSet = new LineDataSet(chartDataEvening, getString(R.string.evening));
        mMotivationEveningSet.setValueFormatter(new MyNullValueFormatter());

        Calendar startDate = null;
        Calendar latestDate;

        // Until the check-ins have loaded, both sets stay empty, as with no usable entry.
        if (mTrendData == null) {
            return;
        }

        /* initialize our start date to the first date where we have checkin data */
        for (TrendsDataResponse.TrendDatum i : mTrendData) {
            // Rows without a motivation value or with an unparsable time are skipped; the first
            // usable row fixes the start day, which assumes mTrendData is in ascending time.
            if (i.motivation == null) {
                continue;
            }

            try {
                Date date = DateHelper.dateTimeFromString(i.localTime);
                startDate = Calendar.getInstance();
                startDate.setTime(date);
            } catch (ParseException e) {
                continue;
            }

            break;
        }

        // No row has both a motivation value and a valid time, so both sets and the label list
        // stay empty.
        if (startDate == null) {
            return;
        }

        /* initialize the end date here to the latest time where we have checkin data */
        latestDate = Calendar.getInstance();
        // Walks backward for the last usable row, whose day ends the span.
        for (int i = mTrendData.size() - 1; i >= 0; i--) {
            TrendsDataResponse.TrendDatum currentData = mTrendData.get(i);

            if (currentData.motivation == null) {
                continue;
            }

            try {
                latestDate.setTime(DateHelper.dateTimeFromString(currentData.localTime));
            } catch (ParseException e) {
                continue;
            }

            break;
        }

        Map<String, Integer> mapDayIndices = new HashMap<>();

        while (! DateHelper.isCalDateAfter(startDate, latestDate)) {
            String dayString = getDayString(startDate);
            mMotivationXVals.add(dayString);
            mapDayIndices.put(DateHelper.dateString(startDate.getTime()), mMotivationXVals.size() - 1);

            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        for (TrendsDataResponse.TrendDatum i : mTrendData) {
            if (i.motivation == null) {
                continue;
            }

            // Builds the map key for the row's day; a time that cannot be parsed yields null and
            // the row is skipped.
            String dayString = getDayString(i.localTime);

            if (dayString == null) {
                continue;
            }

            // The key is made with the same date text used to fill the map, so a row inside the
            // span lands in its own day's slot.
            int index = mapDayIndices.get(dayString);

            // isMorningCheckin picks the set; any row where it is false goes to the evening set.
            if (i.isMorningCheckin) {
                chartDataMorning.add(new Entry(i.motivation.intValue(), index));
            } else {
                chartDataEvening.add(new Entry(i.motivation.intValue(), index));
            }
        }

        int mainColor = getResources().getColor(R.color.bright_blue);
        mMotivationMorningSet.setColor(mainColor);
        mMotivationMorningSet.setFillColor(mainColor);
        mMotivationMorningSet.setCircleColor(mainColor);
        mMotivationMorningSet.setLineWidth(2f);
        mMotivationMorningSet.setCircleSize(4f);
        mMotivationMorningSet.setDrawCircleHole(false);
        mMotivationMorningSet.setValueTextSize(9f);
        mMotivationMorningSet.setFillAlpha(65);

        int red = getResources().getColor(R.color.red);
        mMotivationEveningSet.setColor(red);
        mMotivationEveningSet.setCircleColor(red);
        // The evening line is drawn at half the morning line's width, 1 against 2.
        mMotivationEveningSet.setLineWidth(1f);
        mMotivationEveningSet.setCircleSize(4f);
        mMotivationEveningSet.setDrawCircleHole(false);
        mMotivationEveningSet.setValueTextSize(9f);
        mMotivationEveningSet.setFillAlpha(65);
        mMotivationEveningSet.setFillColor(red);
    }

    private void
    setupSocialSupportData()
    {
        // Works like setupMotivationData on howEffectiveSocialSupport, but builds one set and has
        // no morning/evening split.
        mSocialSupportXVals = new ArrayList<>();

        ArrayList<Entry> dataPoints = new ArrayList<>();

        mSocialSupportSet = new LineDataSet(dataPoints, getString(R.string.value));
        mSocialSupportSet.setValueFormatter(new MyNullValueFormatter());

        Calendar startDate = null;
        Calendar latestDate;

        if (mTrendData == null) {
            return;
        }

        /* initialize our start date to the first date where we have checkin data */
        for (TrendsDataResponse.TrendDatum i : mTrendData) {
            if (i.howEffectiveSocialSupport == null) {
                continue;
            }

            try {
                Date date = DateHelper.dateTimeFromString(i.localTime);
                startDate = Calendar.getInstance();
                startDate.setTime(date);
            } catch (ParseException e) {
                continue;
            }

            break;
        }

        // With no usable social support row, the set and its label list stay empty.
        if (startDate == null) {
            return;
        }

        /* initialize the end date here to the latest time where we have checkin data */
        latestDate = Calendar.getInstance();
        for (int i = mTrendData.size() - 1; i >= 0; i--) {
            TrendsDataResponse.TrendDatum currentData = mTrendData.get(i);

            if (currentData.howEffectiveSocialSupport == null) {
                continue;
            }

            try {
                latestDate.setTime(DateHelper.dateTimeFromString(currentData.localTime));
            } catch (ParseException e) {
                continue;
            }

            break;
        }

        Map<String, Integer> mapDayIndices = new HashMap<>();

        while (! DateHelper.isCalDateAfter(startDate, latestDate)) {
            String dayString = getDayString(startDate);
            mSocialSupportXVals.add(dayString);
            mapDayIndices.put(DateHelper.dateString(startDate.getTime()), mSocialSupportXVals.size() - 1);

            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        for (TrendsDataResponse.TrendDatum i : mTrendData) {
            if (i.howEffectiveSocialSupport == null) {
                continue;
            }

            String dayString = getDayString(i.localTime);

            if (dayString == null) {
                continue;
            }

            int index = mapDayIndices.get(dayString);

            dataPoints.add(new Entry(i.howEffectiveSocialSupport.intValue(), index));
        }

        int mainColor = getResources().getColor(R.color.palette_color_green);
        mSocialSupportSet.setColor(mainColor);
        mSocialSupportSet.setFillColor(mainColor);
        mSocialSupportSet.setCircleColor(mainColor);
        mSocialSupportSet.setLineWidth(2f);
        mSocialSupportSet.setCircleSize(4f);
        mSocialSupportSet.setDrawCircleHole(false);
        mSocialSupportSet.setValueTextSize(9f);
        mSocialSupportSet.setFillAlpha(65);
    }

    private void
    updateLineSet()
    {
        // New lists on each call, so the chart gets a fresh LineData that holds only the sets for
        // the current selection.
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        // handle motivation chart
        if (binding.chartTypeSelector.getCheckedRadioButtonId() == R.id.motivation_button) {
            int checkedRadio = binding.todFilterSelector.getCheckedRadioButtonId();

            // "Show all" adds both motivation sets, while the mornings or evenings button adds
            // only its own set.
            if ((checkedRadio == R.id.show_all_button) || (checkedRadio == R.id.mornings_button)) {
                dataSets.add(getMotivationMorningSet());
            }

            if ((checkedRadio == R.id.show_all_button) || (checkedRadio == R.id.evenings_button)) {
                dataSets.add(getMotivationEveningSet());
            }

            // The label list is read only after the getters run, because a getter may build and
            // replace it.
            xVals = mMotivationXVals;
            binding.chartInfo.setText(R.string.motivation_changes_over_time);
        } else if (binding.chartTypeSelector.getCheckedRadioButtonId() == R.id.social_button) {
            dataSets.add(getSocialSupportSet());

            xVals = mSocialSupportXVals;

            binding.chartInfo.setText(R.string.social_support_over_time);
        } else {
            dataSets.add(getCravingsSet());

            xVals = mCravingsXVals;
            binding.chartInfo.setText(R.string.cravings_and_urge_strength_over_time);
        }

        // Each entry's x index points into xVals, so the labels must be the list built with the
        // shown sets.
        LineData data = new LineData(xVals, dataSets);

        mChart.setData(data);
        // invalidate makes the chart redraw with the new data.
        mChart.invalidate();
    }
}
