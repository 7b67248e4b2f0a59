/*
 * Shows a clinician's linked patients grouped by their state toward one group (can be invited,
 * invite pending, already a member), and lets the clinician invite checked ones or delete pending
 * invites. onCreate parses the group and calls getData. Each of the three server calls (listing,
 * send invite, delete invite) answers with a full NyGroupLinkedPatientMembershipStates, and
 * setupEntries turns that into a fresh mEntries list and adapter. Row taps toggle checks or open
 * the delete prompt. The send button goes through askViewHistory before doSendInvites, so every
 * send carries the clinician's answer about message history.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupInvitePatientMembersBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.NyGroupLinkedPatientMembershipStates;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class NyGroupInvitePatientMembers extends RRNoDrawActivity {
    /**
     * Renders mEntries as one flat list. HEADING entries get a header layout with their text;
     * every other type gets a patient row with a name, an avatar and a check box that is visible
     * only for INVITEABLE entries.
     */
    private class Adapter extends ArrayAdapter<Entry> {

        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(int position, View rowView, @NonNull ViewGroup parent) {
            // Every call inflates a new row and sets its check box from entry.checked, so the
            // state toggled by the click listener shows after notifyDataSetChanged.
            Entry entry = this.entries.get(position);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (entry.entryType == EntryType.HEADING) {
                 rowView = inflater.inflate(R.layout.invite_patient_header,
                        parent, false);

                TextView t = (TextView) rowView.findViewById(R.id.headerText);
                t.setText(entry.headingText);
            } else {
                rowView = inflater.inflate(R.layout.patient_checkable_entry,
                        parent, false);

                TextView t = (TextView) rowView.findViewWithTag("name");
                ImageView imageView = (ImageView) rowView.findViewWithTag("avatar");
                CheckBox cb = (CheckBox) rowView.findViewWithTag("cb");
                t.setText(entry.name);
                // Avatars are looked up by resource name; for example, avatarId 3 resolves
                // "drawable/avatar_no_bg_3" in this app's package, and getIdentifier returns 0
                // when no such drawable exists.
                String avatarStr = "drawable/avatar_no_bg_" + Integer.toString(entry.avatarId);
                Resources resources = context.getResources();
                final int resourceId = resources.getIdentifier(avatarStr, null, context.getPackageName());

                cb.setChecked(entry.checked);
                // INVISIBLE, unlike GONE, keeps the check box's space, so pending and member rows
                // lay out like inviteable ones.
                if (entry.entryType != EntryType.INVITEABLE) {
                    cb.setVisibility(View.INVISIBLE);
                }

                imageView.setImageResource(resourceId);

            }

            return rowView;
        }

    }

    /**
     * Row kinds produced by setupEntries; the click listener acts only on INVITEABLE (toggle the
     * check) and INVITE_SENT (delete prompt).
     */
    enum EntryType {
        HEADING, TEXT, INVITEABLE, INVITE_SENT, MEMBER
    }

    private ActivityNyGroupInvitePatientMembersBinding binding;
    private NyGroupModel mGroup;
    @InjectExtra("group_json")
    private String groupJSON;

    /**
     * One list row. headingText is used only by HEADING rows, and the patient fields by the rest.
     * inviteId stays -1 except on INVITE_SENT rows, the only rows passed to doDeleteInvite.
     */
    class Entry {
        EntryType entryType;
        String headingText;
        int patientId;
        String name;
        String email;
        int avatarId;
        boolean checked = false;
        public int inviteId = -1;
    }

    /**
     * Replaced wholesale by setupEntries and handed to the adapter as the same instance, so a
     * position from the click listener indexes the row shown at that position.
     */
    ArrayList<Entry> mEntries = new ArrayList<>();

    /**
     * Asks before deleting a pending invite; only the delete button acts, and cancel or dismissal
     * leaves the invite in place.
     */
    private void askDeleteInvite(final Entry e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Delete Invite?");
        builder.setNegativeButton(R.string.delete_invite, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                doDeleteInvite(e);
            }

        });
        builder.setNeutralButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
    }

    /**
     * Asks whether the invited patients may see earlier group messages, using singular wording
     * when exactly one row is checked, and passes the answer to doSendInvites. The dialog opens
     * even when nothing is checked; doSendInvites then reports the empty selection without
     * sending.
     */
    private void askViewHistory() {

        String title = getString(R.string.can_view_historical_messages);

        int count = toInviteCount();

        if (count == 1) {
            title = getString(R.string.should_this_person_see_historical_messages);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                doSendInvites(true);
            }

        });
        builder.setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                doSendInvites(false);
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Deletes the pending invite named by e.inviteId. The reply is the full membership listing, so
     * the screen is rebuilt from it rather than by removing the row locally.
     */
    private void doDeleteInvite(final Entry e) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("group_id", mGroup.id);
        json.put("invite_id", e.inviteId);

        SAHTTPRequest<NyGroupLinkedPatientMembershipStates> req = new SAHTTPRequest<NyGroupLinkedPatientMembershipStates>(
                "nourishly_groups/clinician_delete_invite_patient", json,
                app.getCredentials(),
                new SAHTTPDelegate<NyGroupLinkedPatientMembershipStates>() {
                    @Override
                    public void requestFailed(FailureType failureType, String s, int i,
                                              HashMap<String, Object> hashMap) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                doDeleteInvite(e);
                            }
                        });

                    }

                    @Override
                    public void requestSuccess(NyGroupLinkedPatientMembershipStates groups,
                                               int i) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        setupEntries(groups);

                        Toast toast = Toast.makeText(NyGroupInvitePatientMembers.this,
                                "Deleted", Toast.LENGTH_SHORT);
                        toast.show();

                    }
                }, 1, NyGroupLinkedPatientMembershipStates.class, app);


    }

    /**
     * Collects the patient ids of checked INVITEABLE rows and, if there is at least one, sends
     * them with the group id and the history choice. Example: three inviteable rows with the first
     * and third checked give recipient_patient_ids holding those two patients' ids.
     */
    private void doSendInvites(boolean showHistory) {
        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        ArrayNode recipientIds = mapper.createArrayNode();

        for (Entry e: mEntries) {
            if ((e.entryType == EntryType.INVITEABLE) && (e.checked)) {
                recipientIds.add(e.patientId);
            }
        }

        // Returns before the throbber is shown, so an empty selection changes nothing on screen
        // apart from the toast.
        if (recipientIds.size() == 0) {
            StringHelper stringHelper = new StringHelper(this);
            Toast.makeText(this, String.format("Please select %s",
                    stringHelper.getPatientsClientsStrLC()),  Toast.LENGTH_SHORT).show();
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        json.put("recipient_patient_ids", recipientIds);
        json.put("group_id", mGroup.id);
        json.put("show_message_history", showHistory);

        SAHTTPRequest<NyGroupLinkedPatientMembershipStates> req = new SAHTTPRequest<
                NyGroupLinkedPatientMembershipStates>(
                "nourishly_groups/clinician_send_invite_to_linked_patients", json,
                app.getCredentials(),
                new SAHTTPDelegate<NyGroupLinkedPatientMembershipStates>() {
                    @Override
                    public void requestFailed(FailureType failureType, String s, int i,
                                              HashMap<String, Object> hashMap) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Retry goes back through send, so the history question is asked
                                // again instead of reusing showHistory; the checked rows are still
                                // in mEntries because setupEntries has not run.
                                send();
                            }
                        });

                    }

                    @Override
                    public void requestSuccess(NyGroupLinkedPatientMembershipStates groups,
                                               int i) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        // Rebuilding creates new Entry objects, so every check mark is cleared and
                        // newly invited patients appear under the listing's pending section.
                        setupEntries(groups);

                        Toast toast = Toast.makeText(NyGroupInvitePatientMembers.this,
                                "Invited!", Toast.LENGTH_SHORT);
                        toast.show();

                    }
                }, 1, NyGroupLinkedPatientMembershipStates.class, app);

    }

    private void getData() {
        // Loads the membership listing for mGroup; runs at startup and again on retry after a
        // failure.
        binding.throbberLayout.throbber.setVisibleWithDelay();

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("group_id", mGroup.id);

        SAHTTPRequest<NyGroupLinkedPatientMembershipStates> req = new SAHTTPRequest<
                NyGroupLinkedPatientMembershipStates>(
                "nourishly_groups/clinician_get_linked_patient_member_state_listing", json,
                app.getCredentials(),
                new SAHTTPDelegate<NyGroupLinkedPatientMembershipStates>() {
                    @Override
                    public void requestFailed(FailureType failureType, String s, int i,
                                              HashMap<String, Object> hashMap) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getData();
                            }
                        });

                    }

                    @Override
                    public void requestSuccess(NyGroupLinkedPatientMembershipStates groups, int i) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // infoTextView is hidden in onCreate and becomes visible only once a
                        // listing has arrived.
                        binding.infoTextView.setVisibility(View.VISIBLE );
                        setupEntries(groups);

                    }
                }, 1, NyGroupLinkedPatientMembershipStates.class, app);
    }

    /**
     * Every send, including a retry after failure, starts at the history question.
     */
    private void send() {
        askViewHistory();
    }

    /**
     * Rebuilds the rows in a fixed order: inviteable patients, then pending invites, then members.
     * Each section is preceded by a heading and left out when empty, and when all three are empty
     * a single heading says so. Example: two uninvited patients and one pending invite give
     * HEADING, INVITEABLE, INVITEABLE, HEADING, INVITE_SENT.
     */
    private void setupEntries(NyGroupLinkedPatientMembershipStates groups) {
        mEntries = new ArrayList<>();

        if (!groups.nonMembersNotInvited.isEmpty()) {
            Entry e = new Entry();
            e.entryType = EntryType.HEADING;
            e.headingText = String.format("Linked %s you can Invite",
                    getString(new StringHelper(this).getPatientsClientsResId()));
            mEntries.add(e);

            for (NyGroupLinkedPatientMembershipStates.NonMember np: groups.nonMembersNotInvited) {
                e = new Entry();
                e.entryType = EntryType.INVITEABLE;
                e.patientId = np.patientId;
                e.name = np.patientName;
                e.email = np.patientEmail;
                e.avatarId = np.avatarId;
                mEntries.add(e);
            }

            // The send button is only ever made visible here, once inviteable patients exist;
            // onCreate starts it hidden.
            binding.sendButton.setVisibility(View.VISIBLE);
        }
        else
        if ( (groups.nonMembersInvited.isEmpty()) && (groups.members.isEmpty()) ) {
            Entry e = new Entry();
            e.entryType = EntryType.HEADING;
            e.headingText = String.format(
                    "No linked %s who aren't invited or in the group already",
                    getString(new StringHelper(this).getPatientsClientsResId()));
            mEntries.add(e);

        }

        if (!groups.nonMembersInvited.isEmpty()) {

            Entry e = new Entry();
            e.entryType = EntryType.HEADING;
            e.headingText = String.format("Linked %s with Pending Invites",
                    getString(new StringHelper(this).getPatientsClientsResId()));
            mEntries.add(e);

            for (NyGroupLinkedPatientMembershipStates.NonMemberInvited np: groups.nonMembersInvited) {
                e = new Entry();
                e.entryType = EntryType.INVITE_SENT;
                e.patientId = np.patientId;
                e.name = np.patientName;
                e.email = np.patientEmail;
                e.avatarId = np.avatarId;
                // Only pending rows carry an invite id, which doDeleteInvite sends back.
                e.inviteId = np.gpGroupInviteId;
                mEntries.add(e);
            }
        }

        if (!groups.members.isEmpty()) {

            Entry e = new Entry();
            e.entryType = EntryType.HEADING;
            e.headingText = String.format("Linked %s in Group",
                    getString(new StringHelper(this).getPatientsClientsResId()));
            mEntries.add(e);

            for (NyGroupLinkedPatientMembershipStates.Member np: groups.members) {
                e = new Entry();
                e.entryType = EntryType.MEMBER;
                e.patientId = np.patientId;
                e.name = np.patientName;
                e.avatarId = np.avatarId;
                e.email = np.patientEmail;
                mEntries.add(e);
            }
        }

        // A new adapter over the new list keeps the adapter and mEntries pointing at the same
        // rows.
        Adapter adapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(adapter);

    }

    /**
     * Counts checked rows with the same test doSendInvites uses to pick recipients, so the
     * dialog's singular or plural wording matches what is sent.
     */
    private int toInviteCount() {
        int count = 0;
        for (Entry e: mEntries) {
            if ((e.entryType == EntryType.INVITEABLE) && (e.checked)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNyGroupInvitePatientMembersBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        this.setContentView(view);
        setupClinicianNoDrawerActivity( String.format("Invite Linked %s",
                getString(new StringHelper(this).getPatientsClientsResId())) );

        // Relies on groupJSON already holding the group's JSON; mGroup.id goes into every request
        // this screen makes.
        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);
        binding.infoTextView.setText(
                String.format("Invite linked %s to %s",
                        getString(new StringHelper(this).getPatientsClientsLCResId()),
                        mGroup.name ));

        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View b) {
                send();
            }
        });

        AdapterView.OnItemClickListener cl = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
                                    View view,
                                    int i,
                                    long l) {
                // Rows of any other type, including headings and members, ignore taps.
                Entry e = mEntries.get(i);

                if (e.entryType == EntryType.INVITEABLE) {
                    // Only the flag changes here; notifyDataSetChanged makes the list redraw its
                    // rows so getView shows the new check state.
                    e.checked = !e.checked;
                    BaseAdapter a = (BaseAdapter) binding.listView.getAdapter();
                    a.notifyDataSetChanged();
                }
                else
                if (e.entryType == EntryType.INVITE_SENT) {
                    askDeleteInvite(e);
                }
            }
        };



        binding.listView.setOnItemClickListener(cl);

        // Both stay hidden until the first listing arrives; getData's success handler shows the
        // info text, and setupEntries shows the send button when there is someone to invite.
        binding.infoTextView.setVisibility(View.GONE);
        binding.sendButton.setVisibility(View.GONE);

        getData();

    }
}
