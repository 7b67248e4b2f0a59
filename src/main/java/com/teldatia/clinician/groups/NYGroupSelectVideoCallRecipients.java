/*
 * Lets the user choose which group members to call, then starts a group video call with them. The
 * members and the group id arrive as injected extras. buildMembers wraps each member in a
 * SelectMember that starts checked, and SelectRecipientsAdapter shows these as checkboxes whose
 * changes write back into those objects. Select-all and deselect-all rewrite every flag and
 * refresh the list. The call button collects the checked ids and warns if there are none;
 * otherwise it passes the matching original members and gpGroupId to CallGroupActivity.
 */
package com.teldatia.clinician.groups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivitySelectVideoCallRecipientsBinding;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.videocall.CallGroupActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.florescu.android.util.PixelUtil;

public class NYGroupSelectVideoCallRecipients extends RRNoDrawActivity {
    /**
     * Holds the SelectMember list, which is the only place the checked state lives.
     */
    private SelectRecipientsAdapter mAdapter;

    private ActivitySelectVideoCallRecipientsBinding binding;

    /**
     * Read by buildMembers, and read again when the call button maps the chosen ids back to
     * members.
     */
    @InjectExtra("members")
    private ArrayList<NyGroupMember> mMembers;

    @InjectExtra("gp_group_id")
    private Integer gpGroupId;

    /**
     * Each row view is itself a CheckBox. The constructor casts itemView, so the row layout's root
     * must be a CheckBox.
     */
    static class CheckableMemberViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        CheckableMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox)itemView;
        }

        public void bind(Context context, SelectMember selectMember)
        {
            // The old listener is removed first because a recycled holder's listener still points
            // at its previous SelectMember. Without this, the setChecked below would write this
            // member's value into that old one.
            checkBox.setOnCheckedChangeListener(null);

            checkBox.setChecked(selectMember.isChecked);

            int avatarSize = PixelUtil.dpToPx(context, 30);
            // An avatarResId of 0 means no drawable with that name was found, so the row shows no
            // icon.
            Drawable avatarIcon = selectMember.avatarResId != 0 ? context.getDrawable(selectMember.avatarResId) : null;

            if (avatarIcon != null) {
                // setCompoundDrawables draws nothing useful without bounds, so the icon is sized
                // to a 30dp square.
                avatarIcon.setBounds(0, 0, avatarSize, avatarSize);
            }

            checkBox.setCompoundDrawables(avatarIcon, null, null, null);

            checkBox.setCompoundDrawablePadding(PixelUtil.dpToPx(context, 5));

            checkBox.setText(selectMember.username);

            // The new listener writes into this row's own SelectMember, which keeps the model and
            // the checkbox in step while scrolling.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> selectMember.isChecked = isChecked );
        }
    }

    static class SelectRecipientsAdapter extends RecyclerView.Adapter<CheckableMemberViewHolder> {
        private Context mContext;
        private ArrayList<SelectMember> mSelectMembers;

        public SelectRecipientsAdapter(Context context, ArrayList<SelectMember> selectMembers) {
            mContext = context;
            mSelectMembers = selectMembers;
        }

        private SelectMember getItem(int position) {
            return mSelectMembers.get(position);
        }

        /**
         * notifyDataSetChanged rebinds every visible row, so each checkbox shows the new flag.
         */
        private void updateAll(boolean updateValue) {
            for(SelectMember selectMember : mSelectMembers) {
                selectMember.isChecked = updateValue;
            }
            notifyDataSetChanged();
        }

        public void deselectAll() {
            updateAll(false);
        }

        @Override
        public int getItemCount() {
            return mSelectMembers.size();
        }

        /**
         * Returns the ids in list order. An empty result means nothing is checked.
         */
        public ArrayList<Integer> getSelectedMemberIds() {
            ArrayList<Integer> selectedMembers = new ArrayList<>();
            for(SelectMember selectMember : mSelectMembers) {
                if (selectMember.isChecked) {
                    selectedMembers.add(selectMember.id);
                }
            }

            return selectedMembers;
        }

        public void selectAll() {
            updateAll(true);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckableMemberViewHolder holder, int position) {
            holder.bind(mContext, getItem(position));
        }

        @NonNull
        @Override
        public CheckableMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(
                R.layout.list_item_select_call_recipient,
                parent,
                false
            );

            return new CheckableMemberViewHolder(view);
        }
    }


    /**
     * A per-row model built from an NyGroupMember. isChecked is the only field that changes after
     * construction.
     */
    static class SelectMember {
        public String username;
        public int avatarResId;
        public String userId;
        public int id;
        public boolean isChecked;

        SelectMember(Context context, NyGroupMember target, boolean isChecked) {
            this.id = target.id;
            this.username = target.username;
            // Looks up a drawable named avatar_no_bg_ plus the avatarId; for example, avatarId 4
            // gives avatar_no_bg_4. getIdentifier returns 0 when no such resource exists.
            this.avatarResId = context.getResources().getIdentifier("drawable/avatar_no_bg_"+Integer.toString(target.avatarId),null, context.getPackageName());
            this.userId = target.userId;
            this.isChecked = isChecked;
        }
    }

    private ArrayList<SelectMember> buildMembers() {
        ArrayList<SelectMember> selectMembers = new ArrayList<>();

        for (NyGroupMember nyGroupMember : mMembers) {
            // Every member starts selected, so the user unchecks the people to leave out.
            selectMembers.add(new SelectMember(this, nyGroupMember, true));
        }

        return selectMembers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySelectVideoCallRecipientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarLayout.toolbar.setTitle(R.string.select_people_to_call);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectRecipientsAdapter(this, buildMembers());
        binding.recyclerView.setAdapter(mAdapter);

        binding.selectAllButton.setOnClickListener( (View v) -> mAdapter.selectAll() );
        binding.deselectAllButton.setOnClickListener( (View v) -> mAdapter.deselectAll() );

        binding.callButton.setOnClickListener( (v) -> {
            // No checked ids means there is no one to call, so only a dismissible notice is shown
            // and no call starts.
            if (mAdapter.getSelectedMemberIds().isEmpty()) {
                new AlertDialog.Builder(NYGroupSelectVideoCallRecipients.this)
                        .setMessage(R.string.please_choose_at_least_one_person)
                        .setPositiveButton(
                                R.string.ok,
                                (DialogInterface dialog, int which) -> dialog.dismiss()
                        )
                        .show();
            } else {
                // The set makes each lookup constant time. Members are matched by id, so every
                // member whose id was checked is included, in the order of mMembers.
                Set<Integer> selectedMemberIdSet = new HashSet<>(mAdapter.getSelectedMemberIds());

                ArrayList<NyGroupMember> recipients = new ArrayList<>();

                for(NyGroupMember member : mMembers) {
                    if (selectedMemberIdSet.contains(member.id)) {
                        recipients.add(member);
                    }
                }

                // Passes the full NyGroupMember objects rather than just the ids, together with
                // the group id from the extras.
                startActivity(CallGroupActivity.getLaunchIntent(this, gpGroupId, recipients));
                transitionPushVertical();
            }
        });
    }
}
