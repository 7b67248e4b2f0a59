/*
 * Binds one program part into a list row: a checkbox shows its name and writes its checked state
 * back into the part, a text view shows its description, and an edit button opens an edit fragment
 * for that part through the given event handler. Views are looked up once in the constructor and
 * rebound on each bind call.
 */
package com.teldatia.clinician.screens.patient.program;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.util.OnSingleClickListener;

public class GoalOrSkillEditViewHolder<O extends ProgramModule.ProgramPart> extends RecyclerView.ViewHolder {

    public CheckBox mName;
    public TextView mEditButton;
    public TextView mDescription;

    public GoalOrSkillEditViewHolder(View itemView) {
        super(itemView);

        mName = itemView.findViewById(R.id.name);
        mEditButton = itemView.findViewById(R.id.edit);
        mDescription = itemView.findViewById(R.id.description);
    }

    public void bind(O programPart, FragmentEventHandler eventHandler, String fragmentTitle) {
        // A null part leaves the row showing whatever a previous bind put there.
        if (programPart == null) return;

        mName.setText(programPart.name);
        // Detach the listener of a recycled item so it isn't updated by setChecked
        mName.setOnCheckedChangeListener(null);
        mName.setChecked(programPart.checked);
        mName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight into the bound part object, so whoever holds that part sees the
                // toggle without any further callback.
                programPart.checked = isChecked;
            }
        });

        mDescription.setText(programPart.description);
        mEditButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The fragment is built from the bound part and the caller's title.
                EditGoalOrSkillFragment fragment = EditGoalOrSkillFragment.getInstance(programPart, fragmentTitle);
                eventHandler.switchFragment(fragment);
            }
        });
    }

}
