/*
 * Extends the meal row with a vertical strip of meal photos. A tap on any photo is passed on as a
 * click on the whole row, so it reaches the row's own click handling. bind fills the meal parts
 * first and then hands the photo list to the photo view.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.logs.MealPhotosView;
import com.teldatia.clinician.logs.context.LogContext;

import java.util.List;

public class LogMealWithPhotosViewHolder extends LogMealViewHolder {
    protected MealPhotosView mMealPhotosView;

    public LogMealWithPhotosViewHolder(View mealView) {
        super(mealView);
        // The layout must contain a view tagged "mealPhotosView1"; otherwise the cast yields null
        // and the next call throws.
        mMealPhotosView = (MealPhotosView) mealView.findViewWithTag("mealPhotosView1");
        mMealPhotosView.setLayoutVertically();
        mMealPhotosView.setOnClickPhotoListener(new MealPhotosView.OnClickedPhotoListener() {
            @Override
            public void onPhotoClicked(MealPhoto mealPhoto) {
                // Runs the listener attached to the row itself, so a photo tap behaves like a tap
                // anywhere on the row.
                itemView.callOnClick();
            }
        });
    }

    protected void bind(Context context, LogContext logContext, Meal meal, List<MealPhoto> mealPhotos,
                        boolean thoughtsAllowed, boolean createExchangesLabelAllowed) {
        super.bind(context, logContext, meal, thoughtsAllowed, createExchangesLabelAllowed);
        mMealPhotosView.setMealPhotos(mealPhotos);
    }

    public void bind(Context context, LogContext logContext, Meal meal, List<MealPhoto> mealPhotos) {
        bind(context, logContext, meal, mealPhotos, true, true);
    }
}
