/*
 * Shows the signed-in user's private groups and outstanding group invites in one list, or a set-up
 * prompt when the user has no groups profile yet. getData posts an empty request to the server,
 * stores the returned NyGroupDataForUser in mUserData and rebuilds mEntries from it; the Adapter
 * turns each entry into a header, invite or group row. Row taps open the messaging, admin or
 * invite screen for a result. onActivityResult reloads after profile edits, group creation,
 * accepted invites or leaving a group, and can then open a chosen group once the reload finishes.
 */
package com.teldatia.clinician.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityNyGroupHomeBinding;
import com.teldatia.clinician.jsonmapped.NyGroupDataForUser;
import com.teldatia.clinician.jsonmapped.NyGroupInvite;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.videocall.GroupCallViewModel;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.ocpsoft.pretty.time.PrettyTime;

public class NyGroupHome extends RRNoDrawActivity {

    /**
     * Request codes let onActivityResult tell which launched screen is returning; each screen
     * started for a result here uses its own value.
     */
    private static final int REQUEST_CODE_GROUP_MESSAGING = 3454;
    private static final int REQUEST_CODE_GROUP_ADMIN = 583;
    private static final int PROFILE_REQUEST_CODE = 1343;
    private static final int CREATE_GROUP_REQUEST_CODE = 4342;
    private static final int REQUEST_ACCEPT_REJECT_INVITE = 344;

    private ActivityNyGroupHomeBinding binding;
    private ArrayList<Entry> mEntries = new ArrayList<Entry>();
    private NyGroupDataForUser mUserData;
    /**
     * Id of a group to open automatically after the next successful load; null or a negative value
     * means none.
     */
    private Integer mNavigateToGroupOnGroupLoad;
    private Integer mJustJoinedGroupId;


    /**
     * One list row; exactly one of the three fields is set, and getView and getItemViewType pick
     * the row kind by checking groupEntry first, then headerEntry, and otherwise treat it as an
     * invite.
     */
    private class Entry{
        public String headerEntry;
        public NyGroupModel groupEntry;
        public NyGroupInvite inviteEntry;
    }

    /**
     * Rows come from getView, which recycles convertView only within the same view type, so the
     * three row layouts are never mixed up.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final List<Entry> entries;

        public Adapter(Context context, List<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        private View getGroupEntryView(NyGroupModel group, View convertView, @NotNull ViewGroup parent){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;

            // A recycled view is reused as is; every field is set again below so no text or image
            // from an earlier group stays on the row.
            if (rowView == null)
                rowView = inflater.inflate(R.layout.ny_group_header_entry, parent, false);

            ImageView logoImageView = (ImageView) rowView.findViewById(R.id.logoImageView);
            TextView groupNameTextView = (TextView) rowView.findViewById(R.id.groupNameTextView);
            TextView membersTextView = (TextView) rowView.findViewById(R.id.membersTextView);
            TextView privateTextView = (TextView) rowView.findViewById(R.id.privateTextView);
            TextView descriptionTextView = (TextView) rowView.findViewById(R.id.descriptionTextView);

            // The private label is hidden with GONE for public groups, so the row layout closes up
            // the space it would take.
            privateTextView.setVisibility(group.isPrivate ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().displayImage(group.logoImageURL, logoImageView);
            groupNameTextView.setText(group.name);
            descriptionTextView.setText(group.description);
            membersTextView.setText(group.membersString);

            return rowView;
        }

        private View getHeaderEntryView(String headerName, View convertView, @NotNull ViewGroup parent){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;

            if (rowView == null)
                rowView = inflater.inflate(R.layout.ny_header_entry, parent, false);

            // The header layout's root view must itself be a TextView, since the inflated row is
            // cast directly.
            TextView textView = (TextView) rowView;
            textView.setText(headerName);
            return textView;
        }

        private View getInviteEntryView(NyGroupInvite inviteEntry, View convertView, @NotNull ViewGroup parent){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;

            if (rowView == null)
                rowView = inflater.inflate(R.layout.ny_group_invite_list_entry, parent, false);

            TextView groupName = (TextView) rowView.findViewById(R.id.groupName);
            TextView inviteFromName = (TextView) rowView.findViewById(R.id.inviteFromName);
            TextView timeAgo = (TextView) rowView.findViewById(R.id.timeAgo);

            groupName.setText(inviteEntry.groupName);
            inviteFromName.setText(inviteEntry.fromUsername);

            // PrettyTime measures against the epoch here, so an invite sent secondsAgo = 120
            // seconds ago becomes the date 120000 ms before the epoch and formats as about two
            // minutes ago, with no dependence on the device clock.
            PrettyTime t = new PrettyTime(new Date(0));
            String formatted = t.format(new Date(inviteEntry.secondsAgo * -1000L));
            // A negative secondsAgo would give a date after the reference and a "from now" phrase,
            // which fixFuture replaces.
            formatted = fixFuture(formatted);
            timeAgo.setText(formatted);
            return rowView;
        }

        /**
         * Returned values must stay in 0 to getViewTypeCount() - 1 and follow the same checks as
         * getView; otherwise a recycled view of the wrong layout could be handed back.
         */
        @Override
        public int getItemViewType(int position) {
            Entry entry = entries.get(position);

            if (entry.groupEntry != null)
                return 0;
            if (entry.headerEntry != null)
                return 1;
            return 2;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            Entry entry = entries.get(position);

            if (entry.groupEntry != null)
                return getGroupEntryView(entry.groupEntry, convertView, parent);

            if (entry.headerEntry != null)
                return getHeaderEntryView(entry.headerEntry, convertView, parent);

            return getInviteEntryView(entry.inviteEntry, convertView, parent);
        }
    }

    /**
     * Only the English "from now" wording is detected; other text, including past times, is
     * returned unchanged.
     */
    private String fixFuture(String x){
        // times formatted as lying in the future are shown as "moments ago"
        if (x.contains("from now"))
            return getString(R.string.moments_ago);
        return x;
    }

    /**
     * Shows the throbber, then the callback hides it on success or failure; on failure both
     * containers keep whatever visibility they had, which after onCreate means both stay hidden.
     */
    private void getData(){
        binding.throbberLayout.throbber.setVisibleWithDelay();

        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        new SAHTTPRequest<>("nourishly_groups/groups_data_for_user", objectNode, app.getCredentials(), new SAHTTPDelegate<NyGroupDataForUser>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extraData) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(NyGroupDataForUser data, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Entries are cleared before the branch so a user without a profile never keeps
                // stale rows from an earlier load.
                mUserData = data;
                mEntries.clear();

                if (data.hasGroupsProfileSetup) {
                    binding.mainContainer.setVisibility(View.VISIBLE);
                    binding.notSetupContainer.setVisibility(View.GONE);
                    // Order matters: entries must be built before the adapter is attached to them,
                    // and checkNavigateToGroup needs mUserData to be set and the list shown first.
                    setupEntries();
                    setupMainContainer();
                    checkNavigateToGroup();
                }
                else {
                    binding.notSetupContainer.setVisibility(View.VISIBLE);
                    binding.mainContainer.setVisibility(View.GONE);
                }
            }
        }, 1, NyGroupDataForUser.class, app);
    }

    /**
     * Looks up the pending id among the user's groups only, not invites; if no group matches
     * nothing opens, and the id is cleared either way so a later reload does not navigate again.
     */
    private void checkNavigateToGroup(){
        if ((mNavigateToGroupOnGroupLoad == null) || (mNavigateToGroupOnGroupLoad < 0))
            return;

        for (NyGroupModel group : mUserData.userGroups){
            if (mNavigateToGroupOnGroupLoad.equals(group.id)){
                navigateToGroup(group);
                break;
            }
        }
        mNavigateToGroupOnGroupLoad = null;
    }

    /**
     * Non-admins go straight to the group chat; admins choose between chat (index 0) and the admin
     * panel (any other index) from an action sheet that only the cancel button closes.
     */
    private void groupClicked(final NyGroupModel group){
        if (!group.isAdmin){
            navigateToGroup(group);
            return;
        }

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles("Group Chat", "Admin Panel")
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) // go to messages
                            navigateToGroup(group);
                        else
                            navigateAdminPanelForGroup(group);
                    }
                }).show();
    }

    /**
     * The invite screen gets both the invite and its group as JSON and is told the user is neither
     * member nor admin; an accept comes back through REQUEST_ACCEPT_REJECT_INVITE with the joined
     * group's id.
     */
    private void inviteClicked(NyGroupInvite invite){
        Intent intent = new Intent(this, NyGroupInfo.class);
        intent.putExtra("invite_json", new SAMapper().toJSON(invite));
        intent.putExtra("group_model_json", new SAMapper().toJSON(invite.group));
        intent.putExtra("is_member", false);
        intent.putExtra("is_admin", false);
        startActivityForResult(intent, REQUEST_ACCEPT_REJECT_INVITE);
        transitionPushVertical();
    }

    private void navigateAdminPanelForGroup(NyGroupModel group){
        Intent intent = new Intent(this, NyGroupAdmin.class);
        intent.putExtra("group_json", new SAMapper().toJSON(group));
        startActivityForResult(intent, REQUEST_CODE_GROUP_ADMIN);
        transitionPushHorizontal();
    }

    /**
     * The messaging screen gets the user's name and avatar from the loaded data, so this must only
     * run after a successful load.
     */
    private void navigateToGroup(NyGroupModel group){
        Intent intent = new Intent(this, NyGroupMessaging.class);
        intent.putExtra("username", mUserData.username);
        intent.putExtra("avatar_id", mUserData.avatarId);
        intent.putExtra("group_json", new SAMapper().toJSON(group));

        // The just-joined flag is sent once for the matching group and then cleared, so reopening
        // that group later does not repeat it.
        if ((mJustJoinedGroupId != null) && (group.id.equals(mJustJoinedGroupId))){
            mJustJoinedGroupId = null;
            intent.putExtra("just_joined_group", true);
        }
        startActivityForResult(intent, REQUEST_CODE_GROUP_MESSAGING);
        transitionPushHorizontal();
    }

    /**
     * Builds the rows in display order: an invites header and its invites only when there are
     * invites, then a "Your groups" header that is always present even with no groups. With 2
     * invites and 3 groups the list holds 1 + 2 + 1 + 3 = 7 entries.
     */
    private void setupEntries(){
        mEntries.clear();

        if (!mUserData.invites.isEmpty()){
            Entry headerEntry = new Entry();
            headerEntry.headerEntry = "Outstanding Invites";
            mEntries.add(headerEntry);

            for (NyGroupInvite invite : mUserData.invites){
                Entry inviteEntry = new Entry();
                inviteEntry.inviteEntry = invite;
                mEntries.add(inviteEntry);
            }
        }

        Entry myGroupsHeaderEntry = new Entry();
        myGroupsHeaderEntry.headerEntry = "Your groups";
        mEntries.add(myGroupsHeaderEntry);

        for (NyGroupModel group : mUserData.userGroups){
            Entry groupEntry = new Entry();
            groupEntry.groupEntry = group;
            mEntries.add(groupEntry);
        }

    }

    private void setupMainContainer(){
        if (mUserData == null)
            return;

        if (mEntries != null){
            // A new adapter wraps the shared mEntries list on each load, so the list view always
            // reflects the latest rebuild.
            binding.groupsList.setAdapter(new Adapter(this, mEntries));
            binding.groupsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Header rows set neither groupEntry nor inviteEntry, so taps on them do
                    // nothing.
                    Entry entry = mEntries.get(position);
                    if (entry.groupEntry != null)
                        groupClicked(entry.groupEntry);
                    if (entry.inviteEntry != null)
                        inviteClicked(entry.inviteEntry);
                }
            });
        }

        binding.profileUsername.setText(mUserData.username);
        updateAvatarImage();
    }




    private void updateAvatarImage() {

        if (mUserData == null)
            return;

        // An id of 0 falls back to avatar 1; the name is resolved at run time, so avatarId 4 looks
        // up drawable avatar_no_bg_4, and an id with no matching drawable gives resource id 0.
        int avatarId = mUserData.avatarId;
        if (avatarId == 0)
            avatarId = 1;
        int id = getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName());
        binding.profileAvatar.setImageResource(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Profile edits reload whatever the result code, because the profile screen can both set
        // up and change the user's details.
        if (requestCode == PROFILE_REQUEST_CODE){
            getData();
            return;
        }
        else if (requestCode == CREATE_GROUP_REQUEST_CODE && (resultCode == Activity.RESULT_OK)){
            if (data.hasExtra("created_group_with_id")){
                // A missing id would read as -1, which checkNavigateToGroup treats as no target;
                // the id is stored before getData so it is ready when the load completes.
                mNavigateToGroupOnGroupLoad = data.getIntExtra("created_group_with_id", -1);
                getData();
            }
            return;
        }
        else if ((requestCode == REQUEST_ACCEPT_REJECT_INVITE) && (resultCode == Activity.RESULT_OK)) {
            if (data.hasExtra("joined_group_with_id")) {
                mNavigateToGroupOnGroupLoad = data.getIntExtra("joined_group_with_id", -1);
                getData();
            }
            return;
        }
        else if (requestCode == REQUEST_CODE_GROUP_MESSAGING && (resultCode == Activity.RESULT_OK)){
            // Leaving a group only needs a reload so the group drops out of the list; no group is
            // opened afterwards.
            if (data.hasExtra("left_group_with_id")){
                getData();
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout and must be set up before any view is used, including
        // the throbber and buttons below.
        binding = ActivityNyGroupHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.private_groups));

        registerThrobber(binding.throbberLayout.throbber);

        binding.setupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                Intent intent = new Intent(NyGroupHome.this, NyGroupsProfile.class);
                startActivityForResult(intent, PROFILE_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        binding.profileEditButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                Intent intent = new Intent(NyGroupHome.this, NyGroupsProfile.class);
                if (mUserData != null) {
                    // Only avatar ids above 1 and a non-null username are passed, so the profile
                    // screen falls back to its own defaults for a new or default profile.
                    if ((mUserData.avatarId > 1))
                        intent.putExtra("avatar_id", mUserData.avatarId);
                    if ((mUserData.username != null))
                        intent.putExtra("username", mUserData.username);
                }
                startActivityForResult(intent, PROFILE_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        // When the stored is_linked2 flag is true the screen title is replaced with the messages
        // title.
        if (app.conf().getBoolean("is_linked2", false)){
            resetTitle(getString(R.string.messages));
        }

        binding.createGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                Intent intent = new Intent(NyGroupHome.this, NyGroupAddorEdit.class);
                // Reads topic tags from the loaded data, so this button relies on a load having
                // finished before it is tapped.
                intent.putExtra("topics_json", new SAMapper().toJSON(mUserData.topicTags));
                startActivityForResult(intent, CREATE_GROUP_REQUEST_CODE);
                transitionPushVertical();
            }
        });


        // Both containers start hidden so neither the list nor the set-up prompt shows until
        // getData decides which one applies.
        binding.notSetupContainer.setVisibility(View.GONE);
        binding.mainContainer.setVisibility(View.GONE);
        getData();
        GroupCallViewModel.checkSetCanMakeVideoCalls(app);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
