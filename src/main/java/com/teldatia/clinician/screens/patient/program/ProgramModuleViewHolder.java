/*
 * Binds one program module row in a RecyclerView. The row has a title checkbox, a week label, a
 * full-details button, and goal and skill checkboxes that are built at bind time. Every checkbox
 * writes straight into the bound ProgramModule or its goals and skills, so the list passed to bind
 * holds the state that gets edited. Checking or unchecking the module shows or hides the rest of
 * the row and reports the adapter position to the checked-change listener. The details button
 * hands the module to the shared FragmentEventHandler, saves, and moves on when the save callback
 * arrives.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.NullSafe;

import java.util.List;

public class ProgramModuleViewHolder extends RecyclerView.ViewHolder {
    private CheckBox mTitleCheckBox;
    private TextView mWeekCount;
    private Button mFullDetailsButton;
    private ProgramModule mProgramModule;
    private SecondProgramFragment.OnModuleCheckedChangeListener mOnCheckedChangedListener;
    private ViewGroup mGoalsContainer;
    private ViewGroup mSkillsContainer;

    public ProgramModuleViewHolder(View itemView, final FragmentEventHandler eventHandler) {
        super(itemView);

        mTitleCheckBox = itemView.findViewById(R.id.checkbox_title);
        // Registered once, in the constructor. bind has to have set mProgramModule before any
        // check change, because updateUIForChecked writes into it.
        mTitleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                updateUIForChecked(checked);

                if (getCheckedChangedListener() != null) {
                    getCheckedChangedListener().checkedChanged(getAdapterPosition());
                }
            }
        });
        mWeekCount = itemView.findViewById(R.id.week_count);
        mFullDetailsButton = itemView.findViewById(R.id.full_details_button);
        mFullDetailsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The module is set on the handler before the save. handleNext runs only from the
                // save callback, so nothing moves on unless the save reports back.
                eventHandler.setProgramModule(getProgramModule());
                eventHandler.doSave(new FragmentEventHandler.OnSaveListener() {
                    @Override
                    public void onSave(GoalsAndSkillsSaveResponse response) {
                        eventHandler.handleNext();
                    }
                });
            }
        });

        mGoalsContainer = itemView.findViewById(R.id.goals_container);
        mSkillsContainer = itemView.findViewById(R.id.skills_container);
    }

    private SecondProgramFragment.OnModuleCheckedChangeListener getCheckedChangedListener() {
        return mOnCheckedChangedListener;
    }

    /**
     * Gives this row's week number: the checked modules before it, plus one. For example, with
     * rows 0 and 2 checked, row 3 counts 2 checked rows in positions 0 to 2 and gets week 3. The
     * row's own state is not counted.
     */
    private int getCheckedPosition(List<ProgramModule> programModules) {
        int numChecked = 0;
        for (ProgramModule programModule : programModules.subList(0, getAdapterPosition())) {
            if (programModule.checked) {
                numChecked++;
            }
        }

        return numChecked + 1;
    }

    private ProgramModule getProgramModule() {
        return mProgramModule;
    }

    /**
     * The checked state is written back into the module first, so every click on the title box
     * also edits the model.
     */
    private void updateUIForChecked(boolean checked) {
        mProgramModule.checked = checked;
        int visibility = checked ? View.VISIBLE : View.GONE;
        mWeekCount.setVisibility(visibility);
        mFullDetailsButton.setVisibility(visibility);
        mGoalsContainer.setVisibility(visibility);
        mSkillsContainer.setVisibility(visibility);
    }

    public void bind(Context context,
                     List<ProgramModule> programModules,
                     SecondProgramFragment.OnModuleCheckedChangeListener mOnCheckedChangedListener) {
        // The module and the listener are assigned before setChecked below, because the checkbox
        // listener that setChecked can trigger writes into mProgramModule and notifies the
        // listener.
        mProgramModule = programModules.get(getAdapterPosition());
        this.mOnCheckedChangedListener = mOnCheckedChangedListener;
        mTitleCheckBox.setText(mProgramModule.text);

        // setChecked is called only when the box differs from the module's state.
        if (mTitleCheckBox.isChecked() != mProgramModule.checked) {
            mTitleCheckBox.setChecked(mProgramModule.checked);
        }

        mWeekCount.setText(context.getString(R.string.week_n, getCheckedPosition(programModules)));
        // Also called directly, so a recycled row whose box already matched still gets the right
        // visibility for its views.
        updateUIForChecked(mProgramModule.checked);

        // Every child except the first is removed, which drops the goal checkboxes from the
        // previous bind before the new ones are added.
        mGoalsContainer.removeViews(1, mGoalsContainer.getChildCount() - 1);
        boolean hasNoGoals = mProgramModule.goals == null || mProgramModule.goals.isEmpty();
        TextView goalsLabel = mGoalsContainer.findViewById(R.id.goals_label);
        if (goalsLabel != null) {
            goalsLabel.setVisibility(hasNoGoals ? View.GONE : View.VISIBLE);
        }

        // Each goal checkbox carries the goal id as its tag and writes its checked state straight
        // into its goal object.
        for (final ProgramModule.ProgramGoal goal : NullSafe.emptyIfNull(mProgramModule.goals)) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(goal.name);
            checkBox.setTag(goal.id);
            checkBox.setChecked(goal.checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    goal.checked = checked;
                }
            });

            mGoalsContainer.addView(checkBox);
        }

        // Skills are rebuilt the same way as goals, but no label visibility is changed here.
        mSkillsContainer.removeViews(1, mSkillsContainer.getChildCount() - 1);
        for (final ProgramModule.ProgramSkill skill : NullSafe.emptyIfNull(mProgramModule.skills)) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(skill.name);
            checkBox.setTag(skill.id);
            checkBox.setChecked(skill.checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    skill.checked = checked;
                }
            });

            mSkillsContainer.addView(checkBox);
        }
    }
}
