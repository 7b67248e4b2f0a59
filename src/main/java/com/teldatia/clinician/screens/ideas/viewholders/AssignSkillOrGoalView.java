/*
 * A vertical row that shows a skill or goal's name, reveals its description on request, and has an
 * assign button that passes the stored name and description to a listener. setSkillOrGoal fills
 * both the text views and the fields that the assign handler reads. setListener supplies the
 * callback.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class AssignSkillOrGoalView extends LinearLayout {
    public interface OnClickListener {
        void onAssignGoal(String name, String desc);
    }

    private String mName;
    private String mDescription;
    TextView nameText;
    TextView descText;
    Button viewButton;
    Button assignButton;

    public AssignSkillOrGoalView(Context context) {
        this(context, null);
    }

    public AssignSkillOrGoalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssignSkillOrGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the inflated children, which are added by init.
        setOrientation(VERTICAL);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_assign_goal, this);
        setBackgroundResource(R.drawable.border_bottom_gray);
        nameText = findViewById(R.id.skill_goal_name);
        descText = findViewById(R.id.skill_goal_desc);
        viewButton = findViewById(R.id.view_button);
        assignButton = findViewById(R.id.assign_button);

        viewButton.setOnClickListener(view -> {
            // Viewing works one way only: it shows the description and hides its own button, and
            // nothing in this class collapses it again.
            descText.setVisibility(View.VISIBLE);
            viewButton.setVisibility(View.GONE);
        });
        assignButton.setOnClickListener(view -> {
            // Assign is ignored until a listener and both strings are set, so a null name or
            // description passed to setSkillOrGoal leaves the button without effect.
            if (mListener != null && mName != null && mDescription != null) {
                mListener.onAssignGoal(mName, mDescription);
            }
        });
    }

    private AssignSkillOrGoalView.OnClickListener mListener;

    public void setListener(AssignSkillOrGoalView.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Stores the values for the assign callback as well as displaying them, so the view and the
     * callback always show the same pair.
     */
    public void setSkillOrGoal(String name, String description) {
        mName = name;
        mDescription = description;
        nameText.setText(name);
        descText.setText(description);
    }
}
