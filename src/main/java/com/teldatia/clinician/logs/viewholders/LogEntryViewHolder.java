/*
 * Binds a general log entry row: labels, icons, thought text, the time column and comments. Each
 * part is handled by a helper built from the same row view. The public bind always allows the
 * right label, while subclasses can call the protected overload to suppress it and can override
 * shouldBindComments to skip comments. bindTime chooses the time column's content from the entry's
 * exact class or model type. Most entries show a formatted time with am/pm. Diary cards,
 * exercises, checklists, documents and homework show a fixed word instead.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.DailyHygieneChecklist;
import com.teldatia.clinician.db.DayScheduleChecklist;
import com.teldatia.clinician.db.DbtDiaryCard;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.logs.util.LogTime;
import com.teldatia.clinician.util.ContextUtil;

public class LogEntryViewHolder extends ViewHolderWithClickListeners {

    protected LeftAndRightLabelsHelper mLabelsHelper;
    protected IconsHelper mIconsHelper;
    protected CommentsHelper mCommentsHelper;
    protected View mTimeBox;
    protected TextView mTimeLabel;
    protected TextView mAmpmLabel;
    private ThoughtHelper mThoughtHelper;

    /**
     * The layout must tag timeBox, timeLabel and ampmLabel. Each helper does its own tag lookups
     * on the same view.
     */
    public LogEntryViewHolder(View v) {
        super(v);
        mTimeBox = v.findViewWithTag("timeBox");
        mTimeLabel = (TextView) v.findViewWithTag("timeLabel");
        mAmpmLabel = (TextView) v.findViewWithTag("ampmLabel");
        mLabelsHelper = new LeftAndRightLabelsHelper(v);
        mIconsHelper = new IconsHelper(v);
        mCommentsHelper = new CommentsHelper(v);
        mThoughtHelper = new ThoughtHelper(v);
    }

    private void bindTime(Context context, BaseModel entry) {
        Application app = ContextUtil.getApp(context);

        // Reset visibility and gravity in case the view is being recycled
        mTimeBox.setVisibility(View.VISIBLE);
        mAmpmLabel.setVisibility(View.VISIBLE);
        mTimeLabel.setGravity(Gravity.RIGHT);

                     // Each bind starts with a transparent background, so an earlier entry's
                     // highlight does not carry over to this row.
                     itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));


        // An entry that asks to be highlighted gets a pastel yellow background until
        // hasBeenViewed, checked against the app configuration, returns true.
        if (entry.shouldHighlightNonViewed()) {
            itemView.setBackgroundColor(context.getResources().getColor(entry.hasBeenViewed(app.conf()) ? R.color.transparent : R.color.all_pastel_yellow));
        }

        // This compares exact classes, not instanceof, so a subclass of one of these models skips
        // its branch and reaches the modelType checks or the default.
        if (entry.getClass() == Meal.class) {
            final Meal castEntry = (Meal) entry;
            // Meals show the time from mealAtBestGuess rather than from localtime.
            mTimeLabel.setText(LogTime.getTimeFormatter().format(castEntry.mealAtBestGuess()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(castEntry.mealAtBestGuess()));
        }
        else if (entry.getClass() == DbtDiaryCard.class) {
            // Fixed-word branches hide am/pm, left-align the word and add 4dp of left padding,
            // using the same rounding as LeftAndRightLabelsHelper.
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText("Daily");
            mTimeLabel.setGravity(Gravity.START);
            int leftPadInPx = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTimeLabel.setPadding(leftPadInPx, mTimeLabel.getPaddingTop(),
                    mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        }
        else if (entry.getClass() == MealPlanChangeSummary.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
        else if (entry.getClass() == IsolatedThought.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
        else if (entry.getClass() == MedicationDose.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
        else if (entry.getClass() == BloodGlucoseLog.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
        else if (entry.getClass() == StoolTrackingLog.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
        else if (entry.getClass() == SleepTrackingLog.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
        else if (entry.getClass() == GoalSetReview.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }

        else if (entry.getClass() == SDExercise.class) {
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText(R.string.exercise);
            mTimeLabel.setGravity(Gravity.START);
            int leftPadInPx = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTimeLabel.setPadding(leftPadInPx, mTimeLabel.getPaddingTop(),
                    mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        }

        // Checklists show a 'checklist' label instead of a time
        else if (entry.getClass() == DayScheduleChecklist.class || entry.getClass() == DailyHygieneChecklist.class) {
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText(R.string.checklist);
            mTimeLabel.setGravity(Gravity.START);
            int leftPadInPx = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTimeLabel.setPadding(leftPadInPx, mTimeLabel.getPaddingTop(),
                    mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        }
        else if (entry.modelType().equals(BaseModel.ModelType.SHARED_DOCUMENT)){
            // Unlike the other fixed-word branches, documents get no left padding set here.
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText("Document");
            mTimeLabel.setGravity(Gravity.START);
        }
        else if (entry.modelType().equals(BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT)) {
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText("Homework");
            mTimeLabel.setGravity(Gravity.START);
            int leftPadInPx = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTimeLabel.setPadding(leftPadInPx, mTimeLabel.getPaddingTop(),
                    mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        }
        else {
            // Any other entry shows its localtime as a time plus am/pm.
            mTimeLabel.setText(LogTime.getTimeFormatter().format(entry.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(entry.localtime()));
        }
    }

    /**
     * The public entry point always passes true, so the right label may be shown.
     */
    public void bind(Context context, LogContext logContext, BaseModel entry) {
        bind(context, logContext, entry, true);
    }

    // shouldBindExcerpt controls whether the right label may be shown
    protected void bind(Context context, LogContext logContext, BaseModel entry, boolean shouldBindExcerpt) {
        // Labels, icons and thought text are bound first. The thought helper is always passed
        // true. bindTime then sets the background and time column, and comments are bound last.
        mLabelsHelper.bindLabels(context, logContext, entry, shouldBindExcerpt);
        mIconsHelper.bind(context, entry);
        mThoughtHelper.bind(entry, true);
        bindTime(context, entry);

        if (shouldBindComments()) {
            // Old comment views are removed before new ones are added, so binding again does not
            // duplicate them.
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, entry);
        }
    }

    /**
     * Subclasses can override this to skip comment binding; this class always binds comments.
     */
    protected boolean shouldBindComments() {
        return true;
    }
}
