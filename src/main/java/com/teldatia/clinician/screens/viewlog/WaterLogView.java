/*
 * Shows one patient's water intake for the day of a chosen log. onCreate loads that log from the
 * injected identifier and makes its owner the active patient. Each onResume reloads the day's
 * entries off the UI thread, then initViews rebuilds the date, a progress bar, the goal and
 * other-fluid totals and one row per entry. Amounts are shown in the helper's unit: liters keep
 * fractional values, other units are cast to whole numbers.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.WaterLogViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.logs.util.WaterTrackingHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WaterLogView extends RRNoDrawActivity {

    private WaterLogViewBinding binding;


    /**
     * Holds the primary log and the callback; the reload runs in the background and the callback
     * runs afterwards on the UI thread.
     */
    private static class LoadLogsAsyncTask extends AsyncTask<Void, Void, Void> {

        private WaterLog mPrimaryLog;
        private Application mApp;
        private Runnable mOnDone;

        LoadLogsAsyncTask(WaterLog primaryLog, Application app, Runnable onDone) {
            this.mPrimaryLog = primaryLog;
            this.mApp = app;
            this.mOnDone = onDone;
        }

        @Override
        protected Void doInBackground(Void... args) {
            // The day's list is emptied before loading, so each resume starts from an empty list
            // rather than adding to the previous load's entries.
            mPrimaryLog.clearLogsOnDay();
            mPrimaryLog.loadLogsOnDayForPatient(mApp.db(), mApp.cryptoKey());
            return null;
        }

        @Override
        protected void onPostExecute(Void _void) {
            // onPostExecute runs on the UI thread, so the callback may update views here.
            mOnDone.run();
        }

    }

    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;

    private WaterLog mPrimaryWaterLog;

    private void initViews() {
        final DateFormat dateFormat = new SimpleDateFormat("EEEE MMM dd");
        binding.dateText.setText(dateFormat.format(mPrimaryWaterLog.date()));
        final WaterTrackingHelper waterTrackingHelper = new WaterTrackingHelper(this, app.getActivePatient());
        final Drawable scaleDrawable = (ScaleDrawable) getResources().getDrawable(R.drawable.scale_blue_rectangle);
        // A ScaleDrawable level runs from 0 to 10000, so a fill fraction of 0.45 gives level 4500
        // and a bar drawn at 45 percent.
        scaleDrawable.setLevel((int) (10000 * waterTrackingHelper.getFillPercentage(waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()))));
        binding.progressImage.setBackground(scaleDrawable);
        // In liters the values go to the format strings unrounded; the other branch casts to int,
        // which truncates, so 250.7 shows as 250.
        if (waterTrackingHelper.getUnit().equals(WaterTrackingHelper.WaterLogUnit.L)) {
            binding.progressText.setText(getString(R.string.amount_goal_liter, waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()), waterTrackingHelper.goalInUnit()));
            binding.otherText.setText(getString(R.string.other_fluids_amount_liter, waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyOtherFluids())));
        } else {
            binding.progressText.setText(getString(R.string.amount_goal, (int) waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()), waterTrackingHelper.getUnitText(), (int) waterTrackingHelper.goalInUnit(), waterTrackingHelper.getUnitText()));
            binding.otherText.setText(getString(R.string.other_fluids_amount, (int) waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyOtherFluids()), waterTrackingHelper.getUnitText()));
        }

        // The other-fluids line is hidden only when that day's total is exactly zero.
        binding.otherText.setVisibility(mPrimaryWaterLog.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);
        // Existing rows are removed first so that each resume replaces the list instead of
        // appending duplicate rows.
        binding.entryList.removeAllViews();
        for (final WaterLog waterLog : mPrimaryWaterLog.getLogsOnDay()) {
            // The parent is passed so the row gets its layout params, but it is not attached until
            // the addView call below.
            final View itemView = LayoutInflater.from(this).inflate(R.layout.water_log_item, binding.entryList, false);
            final TextView descView = (TextView) itemView.findViewById(R.id.fluid_desc);
            if (waterTrackingHelper.getUnit() == WaterTrackingHelper.WaterLogUnit.L) {
                descView.setText(getString(R.string.fluid_description_liter, waterLog.beverage(), waterTrackingHelper.convertToUnit(waterLog.amount())));
            } else {
                descView.setText(getString(R.string.fluid_description, waterLog.beverage(), (int) waterTrackingHelper.convertToUnit(waterLog.amount()), waterTrackingHelper.getUnitText()));
            }
            binding.entryList.addView(itemView);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition override comes right after finish so the screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = WaterLogViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        setupClinicianNoDrawerActivity(getString(R.string.water));
        // The log is loaded here, before onResume runs, because reloadViews and initViews both
        // read mPrimaryWaterLog.
        mPrimaryWaterLog = (WaterLog) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        // This makes app.getActivePatient() in initViews refer to the owner of this log.
        app.setActivePatientId(mPrimaryWaterLog.ownerId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.reloadViews();
    }

    /**
     * Called from each onResume, so returning to the screen picks up changes made elsewhere.
     */
    public void reloadViews() {
        // Reload the day's logs off the UI thread, then rebuild the views
        new LoadLogsAsyncTask(mPrimaryWaterLog, app, () -> initViews()).execute();
    }
}
