/*
 * Supplies a log list with the active patient's goal set reviews, fetched one page at a time by
 * limit and offset, and labels each row with the review's formatted detail text.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.GoalSetReview;

import java.util.List;

public class MissionsLogContext extends BaseSingleLogContext {
    public MissionsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel> fetchModels(int limit, int offset) {
        return GoalSetReview.goalSetReviews(getApp().getActivePatientId(), getApp().db(), limit, offset, getApp().cryptoKey());
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // The cast is unchecked, so every model passed here must be a GoalSetReview, as
        // fetchModels returns.
        return ((GoalSetReview) model).formattedDetail(getContext()).toString();
    }
}
