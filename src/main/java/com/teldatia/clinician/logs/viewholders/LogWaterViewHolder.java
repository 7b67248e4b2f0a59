/*
 * Draws a patient's daily water progress. A WaterTrackingHelper, built on each bind for the
 * context and patient, converts the stored amounts into the display unit. Its fill fraction sets
 * the level of a scale drawable that serves as the progress bar. Liters are shown with their
 * fractional values kept, while any other unit is shown as whole numbers with the unit text. The
 * other-fluids line and its title are hidden when that amount is zero.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.logs.util.WaterTrackingHelper;

public class LogWaterViewHolder extends ViewHolderWithClickListeners {

    private ImageView mProgressImage;
    private TextView mProgressGoal;
    private TextView mOtherFluids;
    private TextView mOtherTitle;

    public LogWaterViewHolder(View waterView) {
        super(waterView);
        mProgressImage = (ImageView) waterView.findViewById(R.id.progress_image);
        mProgressGoal = (TextView) waterView.findViewById(R.id.progress_goal);
        mOtherTitle = (TextView) waterView.findViewById(R.id.other_title);
        mOtherFluids = (TextView) waterView.findViewById(R.id.other_fluids);
    }

    public void bind(Context context, Patient patient, WaterLog log) {
        WaterTrackingHelper helper = new WaterTrackingHelper(context, patient);
        // The resource must be a ScaleDrawable, or the cast throws a ClassCastException.
        Drawable drawable = (ScaleDrawable)context.getResources().getDrawable(R.drawable.scale_blue_rectangle);
        // A drawable level runs from 0 to 10000, so the fraction is multiplied by 10000: a fill of
        // 0.45 becomes level 4500 and shows 45 percent of the rectangle.
        drawable.setLevel((int) (helper.getFillPercentage(helper.convertToUnit(log.getDailyAmountTowardsGoal())) * 10000f));
        mProgressImage.setBackground(drawable);

        if (helper.getUnit().equals(WaterTrackingHelper.WaterLogUnit.L)) {
            mProgressGoal.setText(context.getString(
                    R.string.amount_goal_liter,
                helper.convertToUnit(log.getDailyAmountTowardsGoal()),
                helper.goalInUnit()));
            mOtherFluids.setText(
                    context.getString(R.string.fluids_amount_liter,
                    helper.convertToUnit(log.getDailyOtherFluids())));
        } else {
            // Outside liters, amounts are cut to integers by the cast, which truncates, so 250.7
            // is shown as 250.
            mProgressGoal.setText(context.getString(
                R.string.amount_goal,
                (int) helper.convertToUnit(log.getDailyAmountTowardsGoal()),
                helper.getUnitText(),
                (int) helper.goalInUnit(),
                helper.getUnitText()));
            mOtherFluids.setText(
                context.getString(R.string.fluids_amount,
                (int) helper.convertToUnit(log.getDailyOtherFluids()),
                helper.getUnitText()));
        }
        // Visibility is tested on the raw stored amount, not on the converted one, so any nonzero
        // amount shows the line even if it rounds to zero in the display unit.
        mOtherFluids.setVisibility(log.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);
        mOtherTitle.setVisibility(log.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);
    }
}
