/*
 * Decodes a group and its members from JSON extras, lists the members, and opens an action sheet
 * on each tap whose choice sends an admin toggle or a removal request to the server. The in-memory
 * list changes only after a request succeeds, and the adapter is then refreshed, so the rows show
 * what the server accepted. The adapter, the click handler and the back handler all share
 * mMembers, and the back handler writes it back as the activity result. onCreate must finish
 * decoding before any row can be clicked, since memberParams reads mGroup.
 */
package com.teldatia.clinician.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyAdminManageMembersBinding;
import com.teldatia.clinician.databinding.NyGroupMemberListEntryBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Admin list of a group's members, where a member can be made or unmade an admin or removed from
 * the group. The changed list goes back to the admin panel.
 */
public class NyGroupAdminManageMembers extends RRNoDrawActivity {

    /**
     * Filled from the intent extra of the same name before onCreate reads it, and decoded once
     * into mGroup.
     */
    @InjectExtra("group_data_json")
    private String groupDataJSON;
    /**
     * A JSON array of members; a null decode leaves an empty list rather than a null one.
     */
    @InjectExtra("members_json")
    private String membersJSON;

    private ActivityNyAdminManageMembersBinding binding;
    private NyGroupModel mGroup;
    /**
     * The only copy of the members: the adapter reads it by position, and back writes this same
     * list out.
     */
    private ArrayList<NyGroupMember> mMembers;

    @Override
    public String screenName() {
        return "NyGroupAdminManageMembers";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNyAdminManageMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("Members");

        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupDataJSON, NyGroupModel.class);
        //noinspection unchecked
        mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(membersJSON, new TypeReference<ArrayList<NyGroupMember>>() {
        });
        // Guards getCount and the back handler, which both read mMembers without checking for
        // null.
        if (mMembers == null) {
            mMembers = new ArrayList<>();
        }

        binding.membersListView.setAdapter(new Adapter());
        binding.membersListView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMembers directly, because getItem and getItemId both use
                // the list index and the list has no extra rows.
                clickedMember(mMembers.get(position));
            }
        });
    }

    /**
     * Back always hands the current list to the admin panel, which updates its member count.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Sent even when nothing changed, so the caller can always replace its copy; the key
        // matches the incoming extra.
        returnIntent.putExtra("members_json", new SAMapper().toJSON(mMembers));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        transitionPopVertical();
    }

    private void clickedMember(final NyGroupMember member) {
        // A null isAdmin counts as not admin, the same way the row hides its admin label for null.
        final boolean isAdmin = Boolean.TRUE.equals(member.isAdmin);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles(isAdmin ? "Remove Admin" : "Make Admin", "Remove From Group")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the admin toggle and 1 is removal, in title order.
                        if (index == 0) {
                            // Sends the opposite of the state captured when the sheet opened, not
                            // the member's field at the moment of the tap.
                            setAdmin(member, !isAdmin);
                        } else {
                            removeMember(member);
                        }
                    }
                }).show();
    }

    /**
     * Both requests name the member by the pair of group id and member id; setAdmin adds its own
     * field on top.
     */
    private ObjectNode memberParams(NyGroupMember member) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("group_id", mGroup.id);
        params.put("member_id", member.id);
        return params;
    }

    private void setAdmin(final NyGroupMember member, final boolean admin) {
        ObjectNode params = memberParams(member);
        params.put("is_admin", admin);
        // The throbber stays up until one of the two callbacks hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("nourishly_groups/set_member_admin", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Local state changes only after the server confirms, so a failed call leaves the
                // row as it was.
                member.isAdmin = admin;
                ((BaseAdapter) binding.membersListView.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry resends the same target value; it does not toggle again.
                        setAdmin(member, admin);
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }

    private void removeMember(final NyGroupMember member) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("nourishly_groups/remove_member", memberParams(member), app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(NyGroupAdminManageMembers.this, "Removed", Toast.LENGTH_SHORT).show();
                // ArrayList.remove matches by equals, and member is the instance taken from this
                // list, so it is found; the later rows move up one position.
                mMembers.remove(member);
                ((BaseAdapter) binding.membersListView.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        removeMember(member);
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Reads mMembers live, so every change to the list must be followed by notifyDataSetChanged.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMembers.size();
        }

        @Override
        public NyGroupMember getItem(int position) {
            return mMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled rows are bound again rather than inflated; every field is set below, so no
            // data from a previous member stays on the row.
            NyGroupMemberListEntryBinding row = convertView == null
                    ? NyGroupMemberListEntryBinding.inflate(LayoutInflater.from(NyGroupAdminManageMembers.this), parent, false)
                    : NyGroupMemberListEntryBinding.bind(convertView);
            NyGroupMember member = getItem(position);
            row.memberNameTextView.setText(member.username);
            row.adminTextView.setVisibility(Boolean.TRUE.equals(member.isAdmin) ? View.VISIBLE : View.GONE);
            // Looks up the drawable by name from the member's avatar id, so an id of 3 gives
            // avatar_no_bg_3; getIdentifier returns 0 when no such name exists.
            row.avatarImageView.setImageResource(getResources().getIdentifier(
                    "drawable/avatar_no_bg_" + member.avatarId, null, getPackageName()));
            return row.getRoot();
        }
    }
}
