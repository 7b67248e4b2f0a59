/*
 * Shows one group's details and lets the user act on it according to how the screen was opened.
 * onCreate parses the JSON extras into mGroup, mMembers and mInvite, then picks one of three
 * modes: a pending invite (accept or reject), an existing membership (leave, and sometimes invite
 * others), or neither (join). Each action button posts a small JSON body through SAHTTPRequest. On
 * success the screen sets RESULT_OK, with the group id where relevant, and finishes with a
 * vertical pop transition. The member list is drawn by the inner Adapter from the same mMembers
 * list.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupInfoBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NyGroupInvite;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class NyGroupInfo extends RRNoDrawActivity {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing may touch it before
     * onCreate runs.
     */
    private ActivityNyGroupInfoBinding binding;

    /**
     * Required extra: it is always parsed into mGroup, and it is forwarded unchanged as the group
     * extra when opening the invite screen.
     */
    @InjectExtra("group_model_json")
    private String groupModelJSON;

    /**
     * Optional; when absent, mMembers keeps its empty initial list, which hides the members
     * header.
     */
    @InjectExtra(value = "members_array_json", optional = true)
    private String membersArrayJSON;

    /**
     * Its presence alone selects invite mode, taking priority over isMember.
     */
    @InjectExtra(value = "invite_json", optional = true)
    private String groupInviteJSON;

    /**
     * Boxed so an absent extra is null; it is read only through Boolean.TRUE.equals, so null
     * behaves as false.
     */
    @InjectExtra(value = "is_member", optional = true)
    private Boolean isMember;

    @InjectExtra(value = "is_admin", optional = true)
    private Boolean isAdmin;

    private NyGroupModel mGroup;

    /**
     * Starts as an empty list so the header check and the adapter work when no members extra is
     * given; parsing replaces the list rather than adding to it.
     */
    ArrayList<NyGroupMember> mMembers = new ArrayList<>();

    /**
     * Set only in invite mode; acceptInvite and rejectInvite read its id, and their buttons are
     * shown only in that mode.
     */
    private NyGroupInvite mInvite;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the pop animation applies to the screen being closed.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Title starts empty and is replaced by resetTitle below once the group is parsed.
        setupClinicianNoDrawerActivity("");

        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupModelJSON, NyGroupModel.class);

        if (this.membersArrayJSON != null) {
            //noinspection unchecked
            mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(this.membersArrayJSON, new TypeReference<ArrayList<NyGroupMember>>() {});
        }

        // Every mode-specific control is hidden first, so each branch below only reveals what its
        // mode needs.
        binding.groupNameForInvite.setVisibility(View.GONE);
        binding.groupInviteFrom.setVisibility(View.GONE);
        binding.joinGroupButton.setVisibility(View.GONE);
        binding.leaveGroupButton.setVisibility(View.GONE);
        binding.acceptInviteButton.setVisibility(View.GONE);
        binding.rejectInviteButton.setVisibility(View.GONE);

        resetTitle(mGroup.name);

        // Modes are checked in order: invite extra, then membership, then join. For example, with
        // an invite present and isMember true, invite mode is still chosen.
        if (this.groupInviteJSON != null) {

            binding.acceptInviteButton.setVisibility(View.VISIBLE);
            binding.rejectInviteButton.setVisibility(View.VISIBLE);

            mInvite = new SAMapper<NyGroupInvite>().fromJSON(this.groupInviteJSON, NyGroupInvite.class);
            binding.groupNameForInvite.setVisibility(View.VISIBLE);
            binding.groupInviteFrom.setVisibility(View.VISIBLE);
            binding.groupNameForInvite.setText(String.format("Group name: %s", mGroup.name));
            binding.groupInviteFrom.setText(String.format("Group invite from %s", mInvite.fromUsername));
            // Replaces the group-name title set just above.
            resetTitle("Private Group Invite");

            // inviteSomeoneButton starts visible; besides this branch, it is hidden only for
            // private groups when the user is not an admin.
            binding.inviteSomeoneButton.setVisibility(View.GONE);

        } else if (Boolean.TRUE.equals(isMember)) {
            binding.leaveGroupButton.setVisibility(View.VISIBLE);

            // If we're a private group, and not an admin, don't show the invite button
            if (mGroup.isPrivate && !Boolean.TRUE.equals(isAdmin)) {
                binding.inviteSomeoneButton.setVisibility(View.GONE);
            }

        } else {
            binding.joinGroupButton.setVisibility(View.VISIBLE);
        }

        // Depends only on the parsed members extra, so an absent extra and an empty array both
        // hide the header.
        binding.membersHeader.setVisibility(mMembers.isEmpty() ? View.GONE : View.VISIBLE);

        ImageLoader.getInstance().displayImage(mGroup.logoImageURL, binding.logoImageView);
        binding.membersTextView.setText(mGroup.membersString);
        binding.privateTextView.setVisibility(mGroup.isPrivate ? View.VISIBLE : View.GONE);
        binding.descriptionTextView.setText(mGroup.description);

        binding.inviteSomeoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                inviteNewMember();
            }
        });

        binding.joinGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                joinGroup();
            }
        });

        binding.leaveGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                leaveGroup();
            }
        });

        binding.acceptInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                acceptInvite();
            }
        });

        binding.rejectInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rejectInvite();
            }
        });

        // The adapter receives the same list instance that inviteNewMember later serialises.
        binding.membersList.setAdapter(new Adapter(NyGroupInfo.this, mMembers));
    }

    /**
     * Forwards the original group JSON string as received, while the members are re-serialised
     * from the parsed list.
     */
    private void inviteNewMember() {
        Intent intent = new Intent(this, NyGroupInviteMembers.class);
        intent.putExtra("group_json", this.groupModelJSON);
        intent.putExtra("members_json", new SAMapper().toJSON(this.mMembers));
        startActivity(intent);

        // Called after startActivity so the push animation applies to the new screen.
        transitionPushVertical();
    }

    private void joinGroup() {
        // Body is {"group_id": <mGroup.id>}; the response is parsed as EmptyResponse, so only
        // success or failure matters.
        ObjectNode requestBody = SAMapper.objectMapperInstance().createObjectNode();
        requestBody.put("group_id", this.mGroup.id);

        new SAHTTPRequest<>("nourishly_groups/join_group", requestBody, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Joined Group", Toast.LENGTH_LONG).show();

                Intent returnIntent = new Intent();
                // The caller learns which group was joined from this extra; acceptInvite uses the
                // same key.
                returnIntent.putExtra("joined_group_with_id", mGroup.id);
                setResult(RESULT_OK, returnIntent);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> errorObjects) {
                // On failure, retry calls joinGroup again, which builds a fresh request from
                // mGroup.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        joinGroup();
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }

    private void leaveGroup() {
        ObjectNode requestBody = SAMapper.objectMapperInstance().createObjectNode();
        // Same body shape as joinGroup but sent to the leave endpoint; success reports the id
        // under left_group_with_id.
        requestBody.put("group_id", this.mGroup.id);

        new SAHTTPRequest<>("nourishly_groups/leave_group", requestBody, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Left Group", Toast.LENGTH_LONG).show();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("left_group_with_id", mGroup.id);
                setResult(RESULT_OK, returnIntent);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> errorObjects) {
            }
        }, 1, EmptyResponse.class, app);
    }

    private void rejectInvite() {
        ObjectNode requestBody = SAMapper.objectMapperInstance().createObjectNode();
        // Invite endpoints are keyed by the invite's id, not the group's, so mInvite must have
        // been parsed in onCreate.
        requestBody.put("group_invite_id", this.mInvite.id);

        new SAHTTPRequest<>("nourishly_groups/reject_invite", requestBody, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Declined", Toast.LENGTH_LONG).show();

                Intent returnIntent = new Intent();
                // Declining returns only the result code, with no group id extra.
                setResult(RESULT_OK, returnIntent);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> errorObjects) {
                // Retry re-runs rejectInvite with the same mInvite id.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        rejectInvite();
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }

    private void acceptInvite() {
        ObjectNode requestBody = SAMapper.objectMapperInstance().createObjectNode();
        requestBody.put("group_invite_id", this.mInvite.id);

        new SAHTTPRequest<>("nourishly_groups/accept_invite", requestBody, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                Toast.makeText(NyGroupInfo.this, "Accepted", Toast.LENGTH_LONG).show();

                Intent returnIntent = new Intent();
                // Uses the same extra key as joinGroup, so the caller can treat an accepted invite
                // exactly like a join.
                returnIntent.putExtra("joined_group_with_id", mGroup.id);
                setResult(RESULT_OK, returnIntent);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> errorObjects) {
                // Retry re-runs acceptInvite with the same mInvite id.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        acceptInvite();
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Renders each member as a row with an avatar, a name and an admin label; it holds the list
     * handed to it by onCreate.
     */
    private class Adapter extends ArrayAdapter<NyGroupMember> {
        private final Context context;
        private final List<NyGroupMember> groups;

        public Adapter(Context context, List<NyGroupMember> groups) {
            super(context, R.layout.questionnaires, groups);
            this.context = context;
            this.groups = groups;
        }

        @Override
        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is reused when given and inflated only when null; every field is then
            // set on each call because a recycled row still shows the previous member's values.
            View rowView = convertView;

            NyGroupMember group = groups.get(position);

            if (rowView == null) {
                rowView = inflater.inflate(R.layout.ny_group_member_list_entry, parent, false);
            }

            ImageView imageView = rowView.findViewById(R.id.avatarImageView);

            TextView textView = rowView.findViewById(R.id.memberNameTextView);

            TextView adminTextView = rowView.findViewById(R.id.adminTextView);
            // Set both ways, not just shown, because a recycled row may carry the label from an
            // earlier admin row.
            adminTextView.setVisibility(group.isAdmin ? View.VISIBLE : View.GONE);

            // The drawable is found by name at runtime: avatarId 3 becomes "avatar_no_bg_3",
            // looked up as "drawable/avatar_no_bg_3" in this app's package.
            String mDrawableName = "avatar_no_bg_" + Integer.toString(group.avatarId) ;

            int resID = getResources().getIdentifier("drawable/" + mDrawableName , null, getPackageName());

            imageView.setImageResource(resID);
            textView.setText(group.username);

            return rowView;
        }
    }
}
