/*
 * Fills one log row for a meal photo. The constructor finds the child views once, by tag or by id,
 * and builds time and comments helpers over the same row. bind then writes the photo's time,
 * translated meal name, bitmap, annotation lines, exchange-target answers and comments into those
 * views. The annotation, targets-met and reason sections are each shown or hidden on every bind,
 * so a reused row never keeps another photo's content there. A subclass can leave the comments
 * alone by overriding shouldBindComments.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDataHolder;
import com.teldatia.clinician.util.ContextUtil;

import java.util.LinkedHashMap;

public class LogMealPhotoViewHolder extends ViewHolderWithClickListeners {
    protected CommentsHelper mCommentsHelper;
    protected TimeHelper mTimeHelper;
    protected ImageView mImageView;
    protected TextView mMealName;
    private LinearLayout mAnnotationsContainer;
    protected LinearLayout mTargetsMetContainer;
    private TextView mMeetsTarget;
    protected LinearLayout mReasonContainer;
    private TextView mReasonTarget;

    public LogMealPhotoViewHolder(View mealView) {
        super(mealView);
        mImageView = (ImageView) mealView.findViewWithTag("imageView");
        mMealName = (TextView) mealView.findViewWithTag("mealName");

        mAnnotationsContainer = (LinearLayout) mealView.findViewById(R.id.annotations_container);
        mTargetsMetContainer = (LinearLayout) mealView.findViewById(R.id.meets_exchange_targets_container);
        // The meets-target and reason text views are searched only inside their own containers, so
        // the layout must nest them there; if a container id is missing, the lookup on it throws a
        // null pointer exception here.
        mMeetsTarget = (TextView) mTargetsMetContainer.findViewById(R.id.meets_target);
        mReasonContainer = (LinearLayout) mealView.findViewById(R.id.reason_exchange_targets_container);
        mReasonTarget = (TextView) mReasonContainer.findViewById(R.id.reason);
        mTimeHelper = new TimeHelper(mealView);
        mCommentsHelper = new CommentsHelper(mealView);
    }

    public void bind(Context context, MealPhoto mealPhoto) {
        final Application app = ContextUtil.getApp(context);

        mTimeHelper.bind(mealPhoto.localtime());

        mMealName.setText(String.format(
                context.getString(R.string.meal_name_photo),
                MealPlanDataHolder.realTimeMealTranslate(app, mealPhoto.mealName())
        ));

        Bitmap bitmap = mealPhoto.imageBitmap(context);
        mImageView.setImageBitmap(bitmap);

        // The container is cleared before the lines are added, because a reused row would
        // otherwise keep the previous photo's lines. Each annotation map becomes one line: with
        // quantity "2" and text "eggs" it reads "2 eggs", and with a null or empty quantity it
        // shows only the text.
        if (mealPhoto.hasAnnotations()) {
            mAnnotationsContainer.setVisibility(View.VISIBLE);
            mAnnotationsContainer.removeAllViews();
            for (LinkedHashMap<String, String> annotation: mealPhoto.getAnnotations()) {
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.all_black));
                // Five density-independent pixels are converted to real pixels for vertical
                // padding, so a display density of 2.0 gives 10 px above and below each line.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        context.getResources().getDisplayMetrics());
                textView.setPadding(0, px, 0, px);
                String quantity = annotation.get("quantity");
                if (quantity != null && !quantity.isEmpty()) {
                    textView.setText(quantity + " " + annotation.get("text"));
                } else {
                    textView.setText(annotation.get("text"));
                }
                mAnnotationsContainer.addView(textView);
            }
        } else {
            mAnnotationsContainer.setVisibility(View.GONE);
        }

        // The same unit flag from Application.useMetricUnits() goes to both the presence check and
        // the text lookup, so the check and the shown answer follow one unit system.
        if (mealPhoto.hasExchangeTargetMetResponse(Application.useMetricUnits())) {
            mTargetsMetContainer.setVisibility(View.VISIBLE);
            mMeetsTarget.setText(mealPhoto.exchangeTargetMetResponse(Application.useMetricUnits()));
        } else {
            mTargetsMetContainer.setVisibility(View.GONE);
        }

        if (mealPhoto.hasExchangeTargetReasonResponse(Application.useMetricUnits())) {
            mReasonContainer.setVisibility(View.VISIBLE);
            mReasonTarget.setText(mealPhoto.exchangeTargetMetReasonResponse(Application.useMetricUnits()));
        } else {
            mReasonContainer.setVisibility(View.GONE);
        }

        // The old comments are removed before the new ones are added, so binding a reused row
        // again does not stack comments.
        if (shouldBindComments()) {
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, mealPhoto);
        }
    }

    /**
     * Hook that returns true here; a subclass that returns false leaves the comment views as they
     * already are.
     */
    protected boolean shouldBindComments() {
        return true;
    }
}
