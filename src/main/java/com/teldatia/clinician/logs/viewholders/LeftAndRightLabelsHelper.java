/*
 * Fills a log row's left and right labels from a LogContext and restyles them for patients who are
 * locked out. The constructor finds both TextViews by tag once. bindLabels then sets text, padding
 * and visibility. updateUIForLockout sets the left label's color again and, for a locked-out
 * patient, replaces its text, so whichever of the two runs last decides the left label's color.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.util.ContextUtil;

public class LeftAndRightLabelsHelper {

    private TextView mLeftLabel;
    private TextView mRightLabel;

    /**
     * The row layout must tag its labels "leftLabel" and "rightLabel". If a tag is missing,
     * findViewWithTag returns null and a later bind call throws.
     */
    public LeftAndRightLabelsHelper(View v) {
        mLeftLabel = v.findViewWithTag("leftLabel");
        mRightLabel = v.findViewWithTag("rightLabel");
    }

    private void bindLeftLabel(Context context, LogContext logContext, BaseModel model) {
            mLeftLabel.setText(logContext.leftLabelText(model));
        // Exercises and meals get a small left padding; everything else has none
        if (model.modelType() == BaseModel.ModelType.SD_EXERCISES || model.modelType() == BaseModel.ModelType.MEALS) {
            // Converts 4dp to pixels, rounding to the nearest pixel: at density 2.0, 4 * 2.0 + 0.5
            // = 8.5, which truncates to 8 px.
            int leftPadInPx = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mLeftLabel.setPadding(leftPadInPx, mLeftLabel.getPaddingTop(),
                    mLeftLabel.getPaddingRight(), mLeftLabel.getPaddingBottom());
        } else {
            // Clears all padding, because the same label may have been bound earlier to an
            // exercise or meal and still carry its left padding.
            mLeftLabel.setPadding(0, 0, 0, 0);
        }
        mLeftLabel.setTextColor(Color.parseColor("#3d4e09"));
    }

    private void bindRightLabel(LogContext logContext, BaseModel model, boolean rightLabelEnabled) {
        // For exercises and isolated thoughts, rightLabelEnabled is ignored. The label shows
        // whenever its text is non-empty, and text of only spaces still counts as non-empty here.
        if (model.modelType() == BaseModel.ModelType.SD_EXERCISES || model.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS) {
            mRightLabel.setText(logContext.rightLabelText(model));
            mRightLabel.setVisibility(mRightLabel.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            mRightLabel.setText(logContext.rightLabelText(model));
            // For every other type, the label is hidden when the caller disables it or when the
            // text is blank after trimming, so "  " hides it.
            if (!rightLabelEnabled || mRightLabel.getText().toString().trim().length() <= 0) {
                mRightLabel.setVisibility(View.GONE);
            } else {
                mRightLabel.setVisibility(View.VISIBLE);
            }
        }

    }

    public void bindLabels(Context context, LogContext logContext, BaseModel model, boolean rightLabelEnabled) {
        bindLeftLabel(context, logContext, model);
        bindRightLabel(logContext, model, rightLabelEnabled);
    }

    public void updateUIForLockout(Context context, Patient patient) {
        ContextUtil.getApp(context);
        int textColor = context.getResources().getColor(R.color.all_light_gray);

        // Don't apply defaults for locked out clients
        if (patient.isLockedOut())
        {
            // A locked-out row hides the right label and overwrites the left text that bindLabels
            // set.
            mLeftLabel.setTextColor(textColor);
            mRightLabel.setVisibility(View.GONE);

            // Greyed out with a message that the current plan has too many patients/clients
            StringHelper helper = new StringHelper(context);
            // The format string's placeholder is filled with the string whose resource id
            // StringHelper.getPatientsClientsLCResId returns.
            String leftLabelText = String.format(context.getString(R.string.too_many_patients_or_clinents_for_your_current_plan), context.getString(helper.getPatientsClientsLCResId()));

            mLeftLabel.setText(leftLabelText);
        }
        else
        {
            // For a patient who is not locked out, the left label's color set in bindLeftLabel is
            // replaced with a different green.
            mLeftLabel.setTextColor(Color.parseColor("#228b22"));
        }

    }
}
