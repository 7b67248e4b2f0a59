/*
 * Binds a meal log row by handing each part to a helper built once over the row view: time, icons,
 * thought label, left and right labels, and comments. The public bind turns on both thoughts and
 * the exchanges label. Subclasses call the protected overload to turn either one off, and can skip
 * comments through shouldBindComments.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.util.ContextUtil;

public class LogMealViewHolder extends ViewHolderWithClickListeners {
    protected TimeHelper mTimeHelper;
    protected IconsHelper mIconsHelper;
    private ThoughtHelper mThoughtHelper;
    protected LeftAndRightLabelsHelper mLabelsHelper;
    protected CommentsHelper mCommentsHelper;

    public LogMealViewHolder(View mealView) {
        super(mealView);
        mTimeHelper = new TimeHelper(mealView);
        mIconsHelper = new IconsHelper(mealView);
        mThoughtHelper = new ThoughtHelper(mealView);
        mLabelsHelper = new LeftAndRightLabelsHelper(mealView);
        mCommentsHelper = new CommentsHelper(mealView);
    }

    public void bind(Context context, LogContext logContext, Meal meal) {
        bind(context, logContext, meal, true, true);
    }

    protected void bind(Context context, LogContext logContext, Meal meal,
                        boolean thoughtsAllowed, boolean createExchangesLabelAllowed) {
        // The background is set on every bind: pastel yellow for a meal not yet viewed under the
        // app configuration, transparent otherwise. This way a reused row drops an earlier
        // highlight.
        boolean mealHasBeenViewed = meal.hasBeenViewed(ContextUtil.getApp(context).conf());
        itemView.setBackgroundColor(context.getResources().getColor(
                mealHasBeenViewed ? R.color.transparent : R.color.all_pastel_yellow
        ));
        mTimeHelper.bind(meal.mealAtBestGuess());
        mIconsHelper.bind(context, meal);
        mThoughtHelper.bind(meal, thoughtsAllowed);
        mLabelsHelper.bindLabels(context, logContext, meal, createExchangesLabelAllowed);
        // The old comments are removed first, so binding again does not add duplicates.
        if (shouldBindComments()) {
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, meal);
        }
    }

    protected boolean shouldBindComments() {
        return true;
    }
}
