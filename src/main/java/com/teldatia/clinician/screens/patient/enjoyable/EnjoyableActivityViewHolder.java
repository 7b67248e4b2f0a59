/*
 * Formats one enjoyable activity as a row in the scheduled/reviewed list. The base ItemViewHolder
 * asks for three texts: the name, a date line and a block of detail sections. The date line uses
 * relative time ("3 hours ago") once an activity is completed or reviewed, and a calendar day with
 * an optional clock time while it is still scheduled. Enjoyment percentages are mapped onto the
 * labels in R.array.how_enjoyable_labels.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.util.scheduledreviewed.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class EnjoyableActivityViewHolder extends ItemViewHolder<EnjoyableActivitiesResponse.EnjoyableActivity> {

    EnjoyableActivityViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected String getDateString(EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
        // Builds new formatters on every bind. PrettyTime measures from the moment of this call,
        // so relative text is only as fresh as the last bind.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        PrettyTime pt = new PrettyTime(new Date());

        // The branches are checked in priority order. An activity that is both completed and
        // reviewed shows the completion time. One with no specific or anytime schedule falls
        // through and shows an empty string.
        String dateTimeString = "";
        if (enjoyableActivity.activityCompleted) {
            dateTimeString = pt.format(enjoyableActivity.getActivityCompletedDate());
        } else if (enjoyableActivity.hasBeenReviewed) {
            // A reviewed but uncompleted activity is described relative to when it was scheduled,
            // not when it was reviewed.
            dateTimeString = pt.format(enjoyableActivity.getScheduledActivityDate());
        } else if (enjoyableActivity.scheduleSpecificDateTime != null) {
            Date activityDate = enjoyableActivity.getScheduledActivityDate();
            String actTimeString = sdf.format(activityDate);
            String dateString = DateHelper.prettyDayOrFormat(getContext(), activityDate, "M/d/yy");
            // Joins the day text and clock time, for example a day text of "M/d/yy" form plus
            // "3:15 PM", separated by a comma.
            dateTimeString = String.format("%s, %s", dateString, actTimeString);
        } else if (enjoyableActivity.scheduleAnytimeDate != null) {
            // An anytime schedule has no meaningful clock time, so only the day text is shown.
            dateTimeString = DateHelper.prettyDayOrFormat(getContext(), enjoyableActivity.getScheduledActivityDate(), "M/d/yy");
        }

        return dateTimeString;
    }

    @Override
    protected SpannableStringBuilder getDetails(EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Both enjoyment lines index into this label array, so it must hold at least one entry.
        String[] enjoyArray = getContext().getResources().getStringArray(R.array.how_enjoyable_labels);

        if (enjoyableActivity.wasScheduled) {
            // Scales a 0 to 100 percentage onto array indices 0 through length - 1. With 5 labels
            // and 60%, 0.6 * 4 = 2.4 rounds to index 2, the third label. A percentage outside 0 to
            // 100 would give an out-of-range index.
            int enjoymentInt = Math.round(enjoyableActivity.expectedEnjoyPercentage / 100f * (enjoyArray.length - 1));
            ssb = addDetailSection(ssb, getString(R.string.expected_enjoyment), enjoyArray[enjoymentInt]);
        }

        // The obstacles section appears only when the flag is explicitly true. If no obstacle text
        // was entered, it shows "yes" instead.
        if (enjoyableActivity.hasForeseenObstacles != null && enjoyableActivity.hasForeseenObstacles){
            ssb = addDetailSection(ssb, getString(R.string.expected_obstacles), TextUtils.isEmpty(enjoyableActivity.whatObstacles) ? getString(R.string.yes) : enjoyableActivity.whatObstacles);
            if (!TextUtils.isEmpty(enjoyableActivity.obstacleSolutions)) {
                ssb = addDetailSection(ssb, getString(R.string.obstacle_solutions), enjoyableActivity.obstacleSolutions);
            }
        }

        // Sections after this point describe the review outcome, so they are skipped for
        // activities that have not been reviewed yet.
        if (enjoyableActivity.hasBeenReviewed != null && enjoyableActivity.hasBeenReviewed) {
            ssb = addDetailSection(ssb, getString(R.string.activity_completed), getString(enjoyableActivity.activityCompleted ? R.string.yes : R.string.no));

            if (enjoyableActivity.activityCompleted != null && enjoyableActivity.activityCompleted) {
                // Uses the same rounding as the expected enjoyment, but with the enjoyment
                // reported after the activity.
                int enjoymentInt = Math.round(enjoyableActivity.enjoyPercentage / 100f * (enjoyArray.length - 1));
                ssb = addDetailSection(ssb, getString(R.string.enjoyment), enjoyArray[enjoymentInt]);

                if (!TextUtils.isEmpty(enjoyableActivity.thoughts)) {
                    ssb = addDetailSection(ssb, getString(R.string.thoughts), enjoyableActivity.thoughts);
                }
            } else{
                if (!TextUtils.isEmpty(enjoyableActivity.whatGotInTheWay)) {
                    ssb = addDetailSection(ssb, getString(R.string.things_that_got_in_the_way), enjoyableActivity.whatGotInTheWay);
                }
                if (!TextUtils.isEmpty(enjoyableActivity.futureObstacles)) {
                    ssb = addDetailSection(ssb, getString(R.string.how_to_deal_with_obstacles_future), enjoyableActivity.futureObstacles);
                }
            }
        }

        // Each addDetailSection result is reassigned to ssb, so this final pass sees the fully
        // built text before it is returned.
        ssb = removeFinalEndls(ssb);
        return ssb;
    }

    @Override
    protected String getName(EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
        return enjoyableActivity.activityName;
    }
}
