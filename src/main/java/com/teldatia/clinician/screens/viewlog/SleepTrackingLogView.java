/*
 * Builds the sleep log screen as a list of entries added in a fixed order. The night bar comes
 * first, or the text detail when a time is missing. The three ratings follow, then the reported
 * habits, then the notes. SleepDataEntry keeps the log, binds to its row view in findViews, and
 * fills that view in bind.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.SleepDataEntryBinding;
import com.teldatia.clinician.databinding.TextTagBinding;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.helpers.SleepTrackingHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a sleep log: the night as a bar split into falling asleep, asleep and lying awake, then
 * the ratings, the habits the patient reported and their notes.
 */
public class SleepTrackingLogView extends BaseModelViewActivity<SleepTrackingLog> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.sleep_log);
    }

    @Override
    protected String getHeaderText() {
        return getDateStr();
    }

    @Override
    protected void addModelSections() {
        SleepTrackingLog log = getBaseModel();

        // Both times are needed to draw the night; a log without them shows its text only.
        if (log.bedtime() != null && log.wakeTime() != null) {
            addEntry(new SleepDataEntry(log));
        } else {
            addEntry(new RichTextEntry(log.formattedDetail(this)));
        }

        // Each rating row appears only when the log holds that value, so a partly filled log shows
        // fewer rows.
        if (log.hasSleepQuality()) {
            addEntry(new DefaultEntry(getString(R.string.sleep_quality_x, log.sleepQuality())));
        }
        if (log.hasHowTiredBefore()) {
            addEntry(new DefaultEntry(getString(R.string.tiredness_before_bed_x, log.howTiredBefore())));
        }
        if (log.hasHowTiredAfter()) {
            addEntry(new DefaultEntry(getString(R.string.tiredness_after_waking_x, log.howTiredAfter())));
        }

        // Habits are listed in the order the enum declares them, one row for each activity the log
        // marks as done.
        for (SleepTrackingHelper.Activity activity : SleepTrackingHelper.Activity.values()) {
            if (log.didActivity(activity)) {
                addEntry(new DefaultEntry(getString(activity.getDescriptionId())));
            }
        }

        if (log.hasNotes()) {
            addEntry(new DefaultEntry(getString(R.string.note_colon), log.notes(), null));
        }
    }

    /**
     * The night drawn as three bars whose widths follow the minutes spent falling asleep, asleep
     * and awake in bed, with the log's tags below.
     */
    private static class SleepDataEntry implements Entry {
        private final SleepTrackingLog mLog;
        /**
         * Set in findViews, so bind must only run after findViews has been called on the row's
         * view.
         */
        private SleepDataEntryBinding mBinding;

        SleepDataEntry(SleepTrackingLog log) {
            mLog = log;
        }

        @Override
        public Type getType() {
            return Type.SLEEP_DATA;
        }

        @Override
        public void findViews(View convertView) {
            mBinding = SleepDataEntryBinding.bind(convertView);
        }

        @Override
        public void bind() {
            // A 12-hour pattern in the default locale, so 22:45 shows as "10:45 PM".
            SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            mBinding.bedTime.setText(timeFormat.format(mLog.bedtime()));
            mBinding.wakeTime.setText(timeFormat.format(mLog.wakeTime()));
            mBinding.timeInBed.setText(mLog.totalTimeInBed(mBinding.getRoot().getContext()));

            // The same three spans drive both the labels and the bar weights. For example, 20, 420
            // and 10 minutes give the middle bar 420 of the 450 parts of the row's width.
            int before = mLog.minutesUntilAsleep();
            int during = mLog.timeAsleepInMinutes();
            int after = mLog.minutesAfterAwake();
            mBinding.timeBefore.setText(mBinding.getRoot().getContext().getString(R.string.x_min, before));
            // The asleep label comes from durationAsleep, while the other two show plain minute
            // counts.
            mBinding.timeDuring.setText(mLog.durationAsleep(mBinding.getRoot().getContext()));
            mBinding.timeAfter.setText(mBinding.getRoot().getContext().getString(R.string.x_min, after));
            setWeight(mBinding.sleepBarBefore, before);
            setWeight(mBinding.sleepBarDuring, during);
            setWeight(mBinding.sleepBarAfter, after);

            // Tags from an earlier bind of a reused view are removed first, so tags are never
            // shown twice.
            mBinding.gridView.removeAllViews();
            // The tag grid takes no room when the log has no tags.
            mBinding.gridView.setVisibility(mLog.hasTags() ? View.VISIBLE : View.GONE);
            LayoutInflater inflater = LayoutInflater.from(mBinding.getRoot().getContext());
            for (String tag : mLog.tags()) {
                // The tag view is inflated without attaching to the grid, then added explicitly
                // below.
                TextTagBinding tagBinding = TextTagBinding.inflate(inflater, mBinding.gridView, false);
                tagBinding.getRoot().setText(tag);
                mBinding.gridView.addView(tagBinding.getRoot());
            }
        }

        /**
         * A span of no minutes takes no room and is hidden.
         */
        private void setWeight(View bar, int minutes) {
            // A bar is GONE when its span is zero or negative, so it takes no room in the row.
            bar.setVisibility(minutes > 0 ? View.VISIBLE : View.GONE);
            // Weights only work inside a LinearLayout. For any other parent, only the visibility
            // changes.
            if (bar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
                // Width 0 lets the LinearLayout split the free space by weight alone, and negative
                // minutes count as weight 0.
                params.width = 0;
                params.weight = Math.max(minutes, 0);
                bar.setLayoutParams(params);
            }
        }

        @Override
        public int getLayout() {
            return R.layout.sleep_data_entry;
        }
    }
}
