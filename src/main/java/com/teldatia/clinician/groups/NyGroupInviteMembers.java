/*
 * Menu screen for inviting people to a group. It parses the group and member-list JSON extras,
 * then wires three buttons that each open a different invite screen: linked patients, invite by
 * email, or co-workers. Each one is passed the same group_json string. Those screens are pushed
 * horizontally, while leaving this one pops vertically.
 */
package com.teldatia.clinician.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupInviteMembersBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class NyGroupInviteMembers extends RRNoDrawActivity
{
    private ActivityNyGroupInviteMembersBinding binding;
    @InjectExtra("group_json")
    private String groupJSON;
    @InjectExtra("members_json")
    private String mMembersJSON;
    private NyGroupModel mGroup;
    private ArrayList<NyGroupMember> mMembers;

    /**
     * Pops with a vertical transition, unlike the horizontal pushes this screen uses for its
     * children.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityNyGroupInviteMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("Invite to Group");

        // The TypeReference keeps the generic element type, so the JSON is read as NyGroupMember
        // objects rather than untyped maps.
        mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(mMembersJSON, new TypeReference<ArrayList<NyGroupMember>>() {});
        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);

        binding.inviteLinkedPatients.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                // The raw group_json string is forwarded unchanged, so the next screen parses the
                // same group itself.
                Intent intent = new Intent(NyGroupInviteMembers.this, NyGroupInvitePatientMembers.class);
                intent.putExtra("group_json", groupJSON);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        binding.inviteByEmail.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                Intent intent = new Intent(NyGroupInviteMembers.this, NyGroupInviteMembersByEmail.class);
                intent.putExtra("group_json", groupJSON);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        binding.inviteCoWorkers.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                Intent intent = new Intent(NyGroupInviteMembers.this, NyGroupInviteCoWorkerMembers.class);
                intent.putExtra("group_json", groupJSON);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        // The button label combines the singular patient-or-client noun from StringHelper with a
        // "(s)" suffix.
        StringHelper stringHelper = new StringHelper(this);
        int clientPatientSingular = stringHelper.getPatientClientResId();
        binding.inviteLinkedPatients.setText(String.format("Invite Linked %s(s)", getString(clientPatientSingular)));
    }
}
