/*
 * Renders an EPCOT entry as up to six score lines and its comments. Each line has a label, a
 * formatted SD value and a trend arrow that compares the entry with the previous EPCOT. The
 * constructor collects the views for each line, starting from the group tagged "line0", until a
 * group is missing. bind always builds six lines in a fixed order but fills only as many as the
 * layout provides.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class LogEpcotViewHolder extends ViewHolderWithClickListeners {

    private View mHeaderBar;

    protected CommentsHelper mCommentsHelper;

    // Maximum number of score lines in the layout
    private final static int NUM_LINES = 6;
    /**
     * These four lists stay parallel: index i in each list belongs to line group i.
     */
    private List<ViewGroup> mLineGroups = new ArrayList<>(NUM_LINES);
    private List<TextView> mLabels = new ArrayList<>(NUM_LINES);
    private List<TextView> mSDs = new ArrayList<>(NUM_LINES);
    private List<ImageView> mTrends = new ArrayList<>(NUM_LINES);

    public LogEpcotViewHolder(View v) {
        super(v);
        mHeaderBar = v.findViewById(R.id.headerBar);

        for (int i = 0; i < NUM_LINES; i++) {
            ViewGroup lineGroup = (ViewGroup) v.findViewWithTag("line" + i);
            // Stops at the first missing group. If line0 to line3 exist but line4 does not, only
            // four lines are collected, and a group tagged line5 is never reached.
            if (lineGroup == null) {
                break;
            }
            // The label, sd and trend views are searched inside their own group, so every group
            // can reuse the same three tags.
            TextView label = (TextView) lineGroup.findViewWithTag("label");
            TextView sd = (TextView) lineGroup.findViewWithTag("sd");
            ImageView trend = (ImageView) lineGroup.findViewWithTag("trend");

            mLineGroups.add(lineGroup);
            mLabels.add(label);
            mSDs.add(sd);
            mTrends.add(trend);
        }

        mCommentsHelper = new CommentsHelper(v);
    }

    private enum Trend { Up, Down, Flat, None }
    /**
     * Compares the integer values stored under key, with 0 as the default, and returns None when
     * there is no previous entry. For example, this 3 against previous 5 gives Down, and a key
     * missing from both gives 0 against 0, which is Flat.
     */
    private Trend trendIcon(EPCOT entry, EPCOT previous, String key) {
        if (previous == null) {
            return Trend.None;
        }

        int thisVal = entry.intValueForKey(key, 0);
        int prevVal = previous.intValueForKey(key, 0);

        if (thisVal < prevVal) {
            return Trend.Down;
        } else if (prevVal < thisVal) {
            return Trend.Up;
        }
        return Trend.Flat;
    }

    public void bind(Context context, EPCOT epcotEntry) {
        Application app = ContextUtil.getApp(context);

        // Both branches set a color, so a reused row does not keep an earlier highlight; an entry
        // not yet viewed gets pastel yellow.
        if (epcotEntry.hasBeenViewed(app.conf())) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        else {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.all_pastel_yellow));
        }
        mHeaderBar.setVisibility(View.GONE);

        // If this is null, trendIcon returns None for every line, so every arrow is hidden.
        EPCOT previousEpcot = epcotEntry.previousEpcot();

        // A local holder for one line's display values.
        class Line {
            String label;
            String score;
            Trend trend;
            String sd;

            Line(String labelIn, String scoreIn, Trend trendIn, String sdIn) {
                label = labelIn;
                score = scoreIn;
                trend = trendIn;
                sd = sdIn;
            }
        }

        // The order of these adds decides which layout line shows each score: body dissatisfaction
        // goes to line0 and excessive exercise to line5.
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(context.getString(R.string.epcot_body_dissatisfaction), epcotEntry.scoreBodyDissatisfactionFormatted(), trendIcon(epcotEntry, previousEpcot, "score_body_dissatisfaction"), epcotEntry.sdBodyDissatisfactionFormatted()));

        lines.add(new Line(context.getString(R.string.epcot_binge_eating), epcotEntry.scoreBingeEatingFormatted(), trendIcon(epcotEntry, previousEpcot, "score_binge_eating"), epcotEntry.sdBingeEatingFormatted()));

        lines.add(new Line(context.getString(R.string.epcot_cognitive_restraint), epcotEntry.scoreCognitiveRestraintFormatted(), trendIcon(epcotEntry, previousEpcot, "score_cognitive_restraint"), epcotEntry.sdCognitiveRestraintFormatted()));

        lines.add(new Line(context.getString(R.string.epcot_purging), epcotEntry.scorePurgingFormatted(), trendIcon(epcotEntry, previousEpcot, "score_purging"), epcotEntry.sdPurgingFormatted()));

        lines.add(new Line(context.getString(R.string.epcot_restricting), epcotEntry.scoreRestrictingFormatted(), trendIcon(epcotEntry, previousEpcot, "score_restricting"), epcotEntry.sdRestrictingFormatted()));
        lines.add(new Line(context.getString(R.string.epcot_excessive_exercise), epcotEntry.scoreExcessiveExerciseFormatted(), trendIcon(epcotEntry, previousEpcot, "score_excessive_exercise"), epcotEntry.sdExcessiveExerciseFormatted()));

        // The loop stops at the smaller of the two sizes, so with a layout of fewer groups the
        // later lines are not shown.
        for (int i = 0; i < mLineGroups.size() && i < lines.size(); i++) {
            Line line = lines.get(i);
            mLabels.get(i).setText(line.label);
            mSDs.get(i).setText(line.sd);
            ImageView trendImage = mTrends.get(i);
            // The switch has no None case, so a hidden arrow keeps whatever image it had before.
            trendImage.setVisibility(line.trend == Trend.None ? View.GONE : View.VISIBLE);
            switch (line.trend) {
                case Up:
                    trendImage.setImageResource(R.drawable.trend_up);
                    break;
                case Down:
                    trendImage.setImageResource(R.drawable.trend_down);
                    break;
                case Flat:
                    trendImage.setImageResource(R.drawable.trend_flat);
                    break;
            }
        }

        if (shouldBindComments()) {
            // Old comment views are cleared before new ones are added, so binding again does not
            // duplicate them.
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, epcotEntry);
        }
    }

    protected boolean shouldBindComments() {
        return true;
    }
}
