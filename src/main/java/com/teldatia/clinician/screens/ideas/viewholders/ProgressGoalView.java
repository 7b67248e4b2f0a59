/*
 * A row that lists each goal in a goal-set review as a name line followed by an indented progress
 * line, with a thumbs-up button that passes the whole review to a listener. setGoalSetReview
 * stores the review and rebuilds the lines, and setListener supplies the callback. The button
 * checks both when tapped, so earlier taps are ignored.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.GoalSetReview;

public class ProgressGoalView extends ConstraintLayout {
    public interface OnClickListener {
        void onThumbsUp(GoalSetReview goalSetReview);
    }

    private ViewGroup goalsContainer;

    private GoalSetReview mGoalSetReview;

    public ProgressGoalView(Context context) {
        this(context, null);
    }

    public ProgressGoalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress_goals, this);
        setBackgroundResource(R.drawable.border_bottom_gray);
        Button likeButton = findViewById(R.id.thumbs_up_button);
        likeButton.setOnClickListener(view -> {
            if (mListener != null && mGoalSetReview != null) {
                mListener.onThumbsUp(mGoalSetReview);
            }
        });
        goalsContainer = findViewById(R.id.goals_container);
    }

    private ProgressGoalView.OnClickListener mListener;

    public void setListener(ProgressGoalView.OnClickListener listener) {
        mListener = listener;
    }

    public void setGoalSetReview(GoalSetReview goalSetReview) {
        // Padding is given in density-independent units and converted to pixels for this screen;
        // the cast truncates, so 5dp at a density of 2.625 is 13.125 and becomes 13 pixels.
        int vpad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getContext().getResources().getDisplayMetrics());
        int hpad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getContext().getResources().getDisplayMetrics());
        mGoalSetReview = goalSetReview;
        // Cleared first, so calling setGoalSetReview again replaces the lines instead of adding to
        // them.
        goalsContainer.removeAllViews();
        // Each goal review adds two children, so a review of three goals produces six text views.
        for (GoalSetReview.GoalReview goalReview : mGoalSetReview.getGoalReviews()) {
            TextView nameTextView = new TextView(getContext());
            nameTextView.setText(goalReview.name);
            // Top padding separates each goal name from the pair above it.
            nameTextView.setPadding(0, vpad, 0, 0);
            TextView messageTextView = new TextView(getContext());
            messageTextView.setText(goalReview.progressText);
            messageTextView.setTextColor(getContext().getResources().getColor(R.color.all_black));
            // Horizontal padding indents the progress text under its name, and bottom padding
            // closes the pair.
            messageTextView.setPadding(hpad, 0, hpad, vpad);
            goalsContainer.addView(nameTextView);
            goalsContainer.addView(messageTextView);
        }
    }
}
