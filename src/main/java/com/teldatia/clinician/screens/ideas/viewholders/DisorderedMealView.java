/*
 * A row that shows a meal's title, one text line for each disordered-behaviour string the meal
 * reports, and two buttons that pass the meal to a listener for viewing or commenting. setMeal
 * stores the meal and rebuilds the behaviour lines, and setListener supplies the callback with its
 * two methods. Both buttons check the listener and the meal when tapped, so taps before both are
 * set are ignored.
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

public class DisorderedMealView extends ConstraintLayout {
    public interface OnClickListeners {
        void onViewLog(Meal meal);

        void onCommentLog(Meal meal);
    }

    private TextView mealTitle;
    private ViewGroup disorderedContainer;

    private Meal mMeal;

    public DisorderedMealView(Context context) {
        this(context, null);
    }

    public DisorderedMealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisorderedMealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_disordered_meal, this);
        setBackgroundResource(R.drawable.border_bottom_gray);
        mealTitle = findViewById(R.id.meal_title);
        // The buttons are kept as local variables because only their click handlers need them, and
        // those handlers read mMeal and mListeners when tapped, not when registered.
        Button viewButton = findViewById(R.id.view_log_button);
        viewButton.setOnClickListener(view -> {
            if (mListeners != null && mMeal != null) {
                mListeners.onViewLog(mMeal);
            }
        });
        Button commentButton = findViewById(R.id.comment_log_button);
        commentButton.setOnClickListener(view -> {
            if (mListeners != null && mMeal != null) {
                mListeners.onCommentLog(mMeal);
            }
        });
        disorderedContainer = findViewById(R.id.disordered_container);
    }

    private DisorderedMealView.OnClickListeners mListeners;

    public void setListener(DisorderedMealView.OnClickListeners listeners) {
        mListeners = listeners;
    }

    /**
     * The meal must not be null, because its name is read immediately.
     */
    public void setMeal(Meal meal) {
        mMeal = meal;
        mealTitle.setText(mMeal.mealName(getContext()));
        // Removing the old lines first lets setMeal be called again on the same view without
        // duplicating entries.
        disorderedContainer.removeAllViews();
        // The list is built with the context, and each returned string becomes its own TextView in
        // list order.
        for (String disorderedBehavior : mMeal.disorderedBehaviorsList(getContext())) {
            TextView textView = new TextView(getContext());
            textView.setText(disorderedBehavior);
            disorderedContainer.addView(textView);
        }
    }
}
