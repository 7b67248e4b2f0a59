/*
 * A compound row view that shows a meal's title and one plain text line for each clinical goal the
 * meal achieved, and reports a thumbs-up tap for that meal to a listener. Callers construct it,
 * then call setListener and setMeal. The click handler reads the listener and meal fields only
 * when tapped, so the two setters may be called in either order, and a tap before both are set
 * does nothing.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;

public class AchievedGoalView extends ConstraintLayout {
    public interface OnClickListener {
        void onThumbsUp(Meal baseModel);
    }

    private TextView mealTitle;
    private ViewGroup goalsContainer;

    private Meal mMeal;

    public AchievedGoalView(Context context) {
        this(context, null);
    }

    public AchievedGoalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchievedGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById lookups below only work after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.view_achieved_goals, this);
        setBackgroundResource(R.drawable.border_bottom_gray);
        mealTitle = findViewById(R.id.meal_title);
        Button likeButton = findViewById(R.id.thumbs_up_button);
        likeButton.setOnClickListener(view -> {
            if (mListener != null && mMeal != null) {
                mListener.onThumbsUp(mMeal);
            }
        });
        goalsContainer = findViewById(R.id.goals_container);
    }

    private AchievedGoalView.OnClickListener mListener;

    public void setListener(AchievedGoalView.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * The meal must not be null, because its name and goals are read at once.
     */
    public void setMeal(Meal meal) {
        mMeal = meal;
        mealTitle.setText(mMeal.mealName(getContext()));
        // Clearing first lets the same view be rebound to another meal without stacking goal rows
        // from the previous one.
        goalsContainer.removeAllViews();
        for (ClinicalGoal clinicalGoal : mMeal.clinicalGoalsAchieved()) {
            TextView textView = new TextView(getContext());
            textView.setText(clinicalGoal.name);
            goalsContainer.addView(textView);
        }
    }
}
