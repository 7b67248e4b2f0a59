/*
 * Shows the admin panel for one group, received as JSON in the group_json extra, and loads its
 * members, topic tags and flagged messages from the nourishly_groups/group_admin_panel_data
 * endpoint. The three action buttons and two count labels start hidden and become visible only
 * when that load succeeds. Each button opens a sub-screen with the current data serialized to JSON
 * and tagged with a request code. onActivityResult matches that code, parses the returned JSON
 * back into the matching field and refreshes the group name or count shown. mGroup must be parsed
 * before the load runs, because the request body reads its id.
 */
package com.teldatia.clinician.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupAdminBinding;
import com.teldatia.clinician.jsonmapped.NyGroupAdminDataResponse;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.jsonmapped.NyGroupMessage;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.NyTopicTag;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class NyGroupAdmin extends RRNoDrawActivity {

    /**
     * These codes tie each launched sub-screen to the branch of onActivityResult that reads its
     * result, so they must stay distinct.
     */
    private static int REQUEST_CODE_EDIT = 3;
    private static int REQUEST_CODE_MEMBERS = 4;
    private static int REQUEST_CODE_FLAGGED_MESSAGES = 5;

    @InjectExtra("group_json")
    private String groupJSON;

    private ActivityNyGroupAdminBinding binding;


    /**
     * The cached panel data handed to the sub-screens. Each list is replaced whole, by the load
     * response or by a sub-screen's result, rather than filled in place.
     */
    ArrayList<NyGroupMessage> mFlaggedMessages = new ArrayList<>();
    ArrayList<NyGroupMember> mMembers = new ArrayList<>();
    ArrayList<NyTopicTag> mAllTopics = new ArrayList<>();
    private NyGroupModel mGroup;

    /**
     * Reloads all panel data for mGroup.id. On failure the shared retry prompt calls this method
     * again, so a retry repeats the whole fetch, clears included.
     */
    private void getAdminPanelData() {
        // The lists are cleared before the request, so until a response replaces them they hold
        // nothing left over from an earlier load.
        mFlaggedMessages.clear();
        mMembers.clear();
        mAllTopics.clear();

        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", mGroup.id);

        new SAHTTPRequest("nourishly_groups/group_admin_panel_data", objectNode, app.getCredentials(), new SAHTTPDelegate<NyGroupAdminDataResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorDetail, int statusCode, HashMap<String, Object> context) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getAdminPanelData();
                    }
                });
            }

            @Override
            public void requestSuccess(NyGroupAdminDataResponse response, int statusCode) {
                binding.editButton.setVisibility(View.VISIBLE);
                binding.manageMembersButton.setVisibility(View.VISIBLE);
                binding.flaggedMessagesButton.setVisibility(View.VISIBLE);
                binding.memberCountTextView.setVisibility(View.VISIBLE);
                binding.flaggedMessagesCountTextView.setVisibility(View.VISIBLE);

                // The response's own lists replace the cleared ones, so these fields now point at
                // new objects. The counts below are their sizes; for example, 12 members shows
                // "12".
                mMembers = response.members;
                mAllTopics = response.topicTags;
                mFlaggedMessages = response.flaggedMessages;

                binding.memberCountTextView.setText( Integer.toString(mMembers.size()));
                binding.flaggedMessagesCountTextView.setText( Integer.toString(mFlaggedMessages.size()));

            }
        }, 1, NyGroupAdminDataResponse.class, app);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and its own extra. A cancelled result, or one without the
        // extra, leaves the field and its label unchanged.
        if (requestCode == REQUEST_CODE_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("saved_group_json")) {
                    String groupJSON = data.getStringExtra("saved_group_json");
                    mGroup = (NyGroupModel) new SAMapper().fromJSON(groupJSON, NyGroupModel.class);
                    binding.groupNameTextView.setText(mGroup.name);
                }
            }
        }

        if (requestCode == REQUEST_CODE_MEMBERS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("members_json")) {
                    String membersJSON = data.getStringExtra("members_json");
                    // The TypeReference keeps the element type, so the JSON array is read as
                    // NyGroupMember objects rather than generic maps.
                    mMembers = (ArrayList<NyGroupMember>) new SAMapper().fromJSON(membersJSON, new TypeReference<ArrayList<NyGroupMember>>() {
                    });
                    binding.memberCountTextView.setText( Integer.toString(mMembers.size()));
                }
            }
        }

        if (requestCode == REQUEST_CODE_FLAGGED_MESSAGES) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("flagged_messages_json")) {
                    String flaggedMessagesJSON = data.getStringExtra("flagged_messages_json");
                    // The flagged messages screen sends back the list left after its deletes and
                    // unflags. With 5 flagged and 2 handled there, the label shows "3".
                    mFlaggedMessages = (ArrayList<NyGroupMessage>) new SAMapper().fromJSON(flaggedMessagesJSON, new TypeReference<ArrayList<NyGroupMessage>>() {
                    });
                    binding.flaggedMessagesCountTextView.setText( Integer.toString(mFlaggedMessages.size()));
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity( "Admin");



        // This is parsed before getAdminPanelData runs, because that method reads mGroup.id for
        // its request body.
        mGroup = (NyGroupModel) new SAMapper().fromJSON(groupJSON, NyGroupModel.class);

        getAdminPanelData();

        binding.groupNameTextView.setText(mGroup.name);

        // These stay hidden until requestSuccess of the admin data load shows them, so no
        // sub-screen can be opened with the empty starting lists.
        binding.editButton.setVisibility(View.GONE);
        binding.manageMembersButton.setVisibility(View.GONE);
        binding.flaggedMessagesButton.setVisibility(View.GONE);
        binding.memberCountTextView.setVisibility(View.GONE);
        binding.flaggedMessagesCountTextView.setVisibility(View.GONE);

        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The edit screen also gets the topic list from the last load. Its result comes
                // back under REQUEST_CODE_EDIT as saved_group_json.
                Intent intent = new Intent(NyGroupAdmin.this, NyGroupAddorEdit.class);
                intent.putExtra("edit_group_data_json", new SAMapper().toJSON(mGroup));
                intent.putExtra("topics_json", new SAMapper().toJSON(mAllTopics));
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                transitionPushVertical();
            }
        });

        binding.manageMembersButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(NyGroupAdmin.this, NyGroupAdminManageMembers.class);
                intent.putExtra("group_data_json", new SAMapper().toJSON(mGroup));
                intent.putExtra("members_json", new SAMapper().toJSON(mMembers));
                startActivityForResult(intent, REQUEST_CODE_MEMBERS);
                transitionPushVertical();
            }
        });

        binding.flaggedMessagesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(NyGroupAdmin.this, NyGroupAdminFlaggedMessages.class);
                // Only the group's id is sent here; the flagged messages screen puts it in each
                // delete or unflag request.
                intent.putExtra("group_id", mGroup.id);
                intent.putExtra("flagged_messages_json", new SAMapper().toJSON(mFlaggedMessages));
                startActivityForResult(intent, REQUEST_CODE_FLAGGED_MESSAGES);
                transitionPushVertical();

            }
        });
    }
}
