/*
 * Shows up to eleven log icons for a row in ImageViews tagged "1" to "11" inside the view tagged
 * "iconsView". Each bind shows as many as the model supplies and hides the rest, so icons beyond
 * eleven are not shown.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;

import java.util.ArrayList;
import java.util.List;

public class IconsHelper {
    private static final int MAX_LOG_ICONS = 11;

    private View mIconsView;
    private List<ImageView> mIconImageViews;

    public IconsHelper(View itemView) {
        mIconsView = itemView.findViewWithTag("iconsView");

        // Layouts without an icons view leave the list null, so bind and updateUIForLockout suit
        // only rows that have one.
        if (mIconsView != null) {
            mIconImageViews = new ArrayList<>(MAX_LOG_ICONS);
            for (int i = 1; i <= MAX_LOG_ICONS; i++) {
                mIconImageViews.add((ImageView) mIconsView.findViewWithTag(Integer.toString(i)));
            }
        }
    }

    public void bind(Context context, BaseModel item) {
        ArrayList<Integer> logEntryIcons = item.logEntryIconResources(context);

        if (logEntryIcons.isEmpty()) {
            mIconsView.setVisibility(View.GONE);
        } else {
            mIconsView.setVisibility(View.VISIBLE);
        }

        // With three icons, views 0–2 show them and views 3–10 are hidden.
        for (int iconImageViewNdx = 0; iconImageViewNdx < mIconImageViews.size(); iconImageViewNdx++) {
            ImageView iconImageView = mIconImageViews.get(iconImageViewNdx);

            if (iconImageViewNdx < logEntryIcons.size()) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageDrawable(context.getResources().getDrawable(logEntryIcons.get(iconImageViewNdx)));
            } else {
                iconImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This only hides the strip; the next bind restores visibility for an unlocked patient.
     */
    public void updateUIForLockout(Patient patient) {
        if (patient.isLockedOut())
            mIconsView.setVisibility(View.GONE);
    }
}
