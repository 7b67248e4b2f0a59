/*
 * Plots one of six questionnaire subscales across all of the active patient's questionnaires,
 * oldest to newest, as either the score or the standard-deviation value. onCreate fills the
 * subscale spinner from SUBSCALE_NAMES, wires the score/SD radio group and the Explore tab, builds
 * the chart and starts an AsyncTask that reads the questionnaires off the main thread. Its
 * onPostExecute stores them in mEpcots and calls updateChart, which asks valueOf for each point.
 * Changing subscale or mode rebuilds the chart and redraws from mEpcots without reading the
 * database again.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.EpcotTrendsChartBinding;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.epcots.EPCOTList;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Chart of one EPCOT/EPSI subscale across all of the active patient's questionnaires, as the raw
 * score or as standard deviations from the norm.
 */
public class EPCOTTrendsChart extends RRDrawActivity {
    /**
     * Order matters: the index into this array is the same number valueOf switches on, from binge
     * eating at 0 to excessive exercise at 5.
     */
    private static final int[] SUBSCALE_NAMES = {
            R.string.epcot_binge_eating,
            R.string.epcot_purging,
            R.string.epcot_body_dissatisfaction,
            R.string.epcot_cognitive_restraint,
            R.string.epcot_restricting,
            R.string.epcot_excessive_exercise
    };

    private EpcotTrendsChartBinding binding;
    private LineChart mChart;
    /**
     * Null until the background read finishes; updateChart does nothing before then.
     */
    private ArrayList<EPCOT> mEpcots;
    /**
     * Spinner position, used both as the index into SUBSCALE_NAMES and as the case in valueOf.
     */
    private int mSubscale = 0;

    @Override
    public String screenName() {
        return "EPCOTTrendsChart";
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
        binding = EpcotTrendsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(app.useEpcot7() ? "EPCOTs" : "EPSIs", false, R.drawable.patient_menu_epcots);

        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
        // Remembered per patient, so the patient menu reopens on this tab.
        app.conf().edit().putInt(String.format(Locale.US, "last_epcot_tab_shown_idx_%d", app.getActivePatientId()), 1).apply();

        ArrayList<String> names = new ArrayList<>();
        for (int nameResId : SUBSCALE_NAMES) {
            names.add(getString(nameResId));
        }
        // A new subscale also rebuilds the chart, so the new axis starts fresh rather than keeping
        // the previous subscale's limits.
        DataInsightsChart.setupSpinner(this, binding.selector, names, mSubscale, position -> {
            mSubscale = position;
            setupChartAndUpdate();
        });

        binding.scoreOrSDSelectorScore.setText(R.string.score);
        binding.scoreOrSDSelectorSd.setText(R.string.standard_deviation);
        // Score is checked before the listener is attached, so no rebuild happens here and the
        // first chart shows scores.
        binding.scoreOrSDSelector.check(R.id.scoreOrSDSelector_score);
        binding.scoreOrSDSelector.setOnCheckedChangeListener((group, checkedId) -> setupChartAndUpdate());

        binding.tabExploreButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Explore", "Nee4ooth", true);
                DataInsightsChart.openChartTab(EPCOTTrendsChart.this, EPCOTList.class);
            }
        });

        setupChart();
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, ArrayList<EPCOT>>() {
            @Override
            protected ArrayList<EPCOT> doInBackground(Void... voids) {
                // Runs off the main thread, reading the active patient's questionnaires with the
                // app's database and crypto key.
                return EPCOT.epcotsForPatient(app.getActivePatientId(), app.db(), app.cryptoKey());
            }

            @Override
            protected void onPostExecute(ArrayList<EPCOT> epcots) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Stored newest first; the chart runs oldest to newest.
                Collections.reverse(epcots);
                mEpcots = epcots;
                updateChart();
            }
        }.execute();
    }

    /**
     * Compares against the SD button, so score mode also applies when neither button is checked.
     */
    private boolean showScore() {
        return binding.scoreOrSDSelector.getCheckedRadioButtonId() != R.id.scoreOrSDSelector_sd;
    }

    private void setupChart() {
        if (mChart != null) {
            binding.chart1.removeView(mChart);
        }
        // Both modes use the same axis formatter; the rebuild gives updateChart a fresh chart
        // whose axis limits it then sets.
        mChart = DataInsightsChart.setupChart(this, binding.chart1, new MyYAxisValueFormatter());
    }

    private void setupChartAndUpdate() {
        setupChart();
        updateChart();
    }

    /**
     * Picks the getter for the current subscale and mode; any index other than 0 to 4 falls to
     * excessive exercise.
     */
    private float valueOf(EPCOT epcot) {
        boolean score = showScore();
        switch (mSubscale) {
            case 0: return score ? epcot.scoreBingeEating() : epcot.sdBingeEating();
            case 1: return score ? epcot.scorePurging() : epcot.sdPurging();
            case 2: return score ? epcot.scoreBodyDissatisfaction() : epcot.sdBodyDissatisfaction();
            case 3: return score ? epcot.scoreCognitiveRestraint() : epcot.sdCognitiveRestraint();
            case 4: return score ? epcot.scoreRestricting() : epcot.sdRestricting();
            default: return score ? epcot.scoreExcessiveExercise() : epcot.sdExcessiveExercise();
        }
    }

    private void updateChart() {
        if (mEpcots == null) {
            return;
        }
        SimpleDateFormat labelFormat = new SimpleDateFormat("MMM-dd", Locale.US);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        // Both bounds start at 0, so the axis always includes zero; for example, scores of 3 to 9
        // give a range of 0 to 9.
        float min = 0;
        float max = 0;
        for (EPCOT epcot : mEpcots) {
            // Only score mode drops negative values below; in SD mode every questionnaire becomes
            // a point.
            float value = valueOf(epcot);
            // A missing score is stored as -1 and is left out rather than drawn.
            if (showScore() && value < 0) {
                continue;
            }
            // The x index is the label count before the add, so a skipped questionnaire leaves no
            // gap: if the second is skipped, the third gets index 1 and lines up with its own
            // label.
            entries.add(new Entry(value, labels.size()));
            // Labels show month and day only.
            labels.add(labelFormat.format(epcot.localtime()));
            min = Math.min(min, value);
            max = Math.max(max, value);
        }

        LineDataSet set = new LineDataSet(entries, getString(SUBSCALE_NAMES[mSubscale]));
        set.setValueFormatter(new MyNullValueFormatter());
        DataInsightsChart.styleSet(set, getResources().getColor(R.color.bright_blue), 2f);

        // Standard deviations can be negative, so that axis spans whole steps around zero.
        mChart.getAxisLeft().setAxisMinValue((float) Math.floor(min));
        // The top is at least 1, so the axis still has height when nothing is above zero or there
        // are no points; for example, SD values from -1.3 to 0.4 give an axis from -2 to 1.
        mChart.getAxisLeft().setAxisMaxValue(Math.max(1f, (float) Math.ceil(max)));

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        mChart.setData(new LineData(labels, dataSets));
        mChart.invalidate();
    }
}
