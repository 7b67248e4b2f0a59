/*
 * Shows one group's co-workers split by membership state, lets the user tick uninvited ones and
 * invite them, and lets the user withdraw pending invites. onCreate parses the group from the
 * intent extra, hides the info text and send button, then calls getData. Every successful request
 * (listing, delete or send) returns the full membership states and goes through setupEntries,
 * which rebuilds mEntries and installs a fresh adapter. Sending is a chain: send, then
 * askAsAdmins, then askViewHistory, then doSendInvites. The click handler, toInviteCount and
 * doSendInvites all read the checked flags stored on the current mEntries.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.DialogInterface;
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
import com.teldatia.clinician.databinding.ActivityNyGroupInviteCoWorkerMembersBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.NyGroupCoWorkerMembershipStates;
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

public class NyGroupInviteCoWorkerMembers extends RRNoDrawActivity
{
    /**
     * Flat row list in display order, with heading rows mixed in. The click handler indexes it by
     * list position, which only matches because the adapter is built over this same list.
     * setupEntries replaces it with a new list rather than clearing it, so ticks are lost on every
     * reload.
     */
    ArrayList<Entry> mEntries = new ArrayList<>();

    private ActivityNyGroupInviteCoWorkerMembersBinding binding;

    /**
     * HEADING rows are section titles and INVITEABLE rows can be ticked. Tapping an INVITE_SENT
     * row offers to delete the invite, and MEMBER rows ignore taps.
     */
    enum EntryType
    {
        HEADING,
        TEXT,
        INVITEABLE,
        INVITE_SENT,
        MEMBER
    }

    /**
     * One list row. Heading rows use only headingText and the other fields serve person rows.
     * inviteId stays -1 except on INVITE_SENT rows, where it carries the id sent to the delete
     * endpoint.
     */
    class Entry
    {
        EntryType entryType;
        int physicianId;
        String name;
        int avatarId;
        String headingText;
        boolean checked = false;
        public String relationshipTypeId;
        public int inviteId = -1;
    }

    /**
     * Group serialized as JSON by the launching screen. It is parsed into mGroup, whose id goes
     * into every request here.
     */
    @InjectExtra("group_json")
    private String groupJSON;

    private NyGroupModel mGroup;

    /**
     * Pops with a horizontal transition, matching the horizontal push used when this screen is
     * opened.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityNyGroupInviteCoWorkerMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("Invite to Group");

        // Must run before the next line reads mGroup.name and before getData reads mGroup.id.
        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);

        // This text is hidden again a few lines below and only becomes visible once the listing
        // request succeeds.
        binding.infoTextView.setText(String.format("Invite Co-Workers to %s", mGroup.name));

        binding.sendButton.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                send();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Entry entry = mEntries.get(position);

                // Only INVITEABLE rows toggle. notifyDataSetChanged makes getView redraw, and
                // getView copies entry.checked into the checkbox, so the tick follows the flag.
                if (entry.entryType == EntryType.INVITEABLE)
                {
                    entry.checked = !entry.checked;
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                } else if (entry.entryType == EntryType.INVITE_SENT)
                {
                    askDeleteInvite(entry);
                }
            }
        });
        // Both stay hidden until data arrives. The send button is only made visible by
        // setupEntries, and only when there are uninvited co-workers.
        binding.infoTextView.setVisibility(View.GONE);
        binding.sendButton.setVisibility(View.GONE);
        getData();
    }

    /**
     * Confirmation before removing a pending invite. The delete choice calls doDeleteInvite, while
     * cancel has no listener and just dismisses.
     */
    private void askDeleteInvite(final Entry entry)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Delete Invite?");
        builder.setNegativeButton(R.string.delete_invite, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                doDeleteInvite(entry);
            }
        });
        builder.setNeutralButton(R.string.cancel, null);
        safeShowDialog(builder.create());
    }

    /**
     * Posts group_id and the entry's inviteId. On success the response holds the updated states
     * for the whole group, so the list is rebuilt rather than patched. On failure, retry re-runs
     * this method with the same entry.
     */
    private void doDeleteInvite(final Entry entry)
    {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode root = mapper.createObjectNode();
        root.put("group_id", mGroup.id);
        root.put("invite_id", entry.inviteId);
        SAHTTPRequest<NyGroupCoWorkerMembershipStates> request = new SAHTTPRequest<>("nourishly_groups/clinician_delete_invite_coworker", root, app.getCredentials(), new SAHTTPDelegate<NyGroupCoWorkerMembershipStates>()
        {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> errors)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        doDeleteInvite(entry);
                    }
                });
            }

            @Override
            public void requestSuccess(NyGroupCoWorkerMembershipStates response, int statusCode)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                setupEntries(response);
                Toast.makeText(NyGroupInviteCoWorkerMembers.this, "Deleted", Toast.LENGTH_SHORT).show();
            }
        },
                1,
                NyGroupCoWorkerMembershipStates.class,
                app);
    }

    /**
     * Loads the listing for mGroup.id. Success reveals the info text and builds the rows. Failure
     * offers a retry that calls this method again.
     */
    private void getData()
    {
        binding.throbberLayout.throbber.setVisibleWithDelay();

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode root = mapper.createObjectNode();
        root.put("group_id", mGroup.id);
        SAHTTPRequest<NyGroupCoWorkerMembershipStates> request = new SAHTTPRequest<>("nourishly_groups/clinician_coworker_member_state_listing", root, app.getCredentials(), new SAHTTPDelegate<NyGroupCoWorkerMembershipStates>()
        {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> errors)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        getData();
                    }
                });
            }

            @Override
            public void requestSuccess(NyGroupCoWorkerMembershipStates response, int statusCode)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.infoTextView.setVisibility(View.VISIBLE);
                setupEntries(response);
            }
        },
                1,
                NyGroupCoWorkerMembershipStates.class,
                app);
    }

    /**
     * Entry point of the send chain. It is also the retry target when doSendInvites fails, so a
     * retry asks both questions again instead of resending the old payload.
     */
    private void send()
    {
        askAsAdmins();
    }

    /**
     * Picks singular wording only when exactly one row is ticked; zero or several use the plural.
     * The dialogs appear even with nothing ticked, because the empty check happens only in
     * doSendInvites after both answers.
     */
    private void askAsAdmins()
    {
        String question_singular = getString(R.string.should_these_people_be_group_admins);
        if (toInviteCount() == 1)
        {
            question_singular = getString(R.string.should_this_person_be_a_group_admin);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(question_singular)
                .setCancelable(true)
                .setPositiveButton(R.string.grant_admin_powers, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        askViewHistory(true);
                    }
                })
                .setNeutralButton(R.string.not_admins, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        askViewHistory(false);
                    }
                });
        builder.show();
    }

    /**
     * Carries the admin answer forward and pairs it with this yes/no answer. Both become flags in
     * the invite request.
     */
    private void askViewHistory(final boolean asAdmins)
    {
        String question_singular = getString(R.string.can_view_historical_messages);
        if (toInviteCount() == 1)
        {
            question_singular = getString(R.string.should_this_person_see_historical_messages);
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this)
                        .setTitle(question_singular)
                        .setCancelable(true)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                doSendInvites(asAdmins, true);
                            }
                        })
                        .setNeutralButton(R.string.no, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                doSendInvites(asAdmins, false);
                            }
                        });
        builder.show();
    }

    /**
     * Gathers the physician ids of ticked INVITEABLE rows, using the same filter as toInviteCount.
     * For example, two ticked rows with ids 4 and 9 give recipient_physician_ids [4,9], alongside
     * group_id, show_message_history and grant_admin.
     */
    private void doSendInvites(boolean asAdmins, boolean viewHistory)
    {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();

        ObjectNode inviteMessage = objectMapper.createObjectNode();

        ArrayNode physician_ids = objectMapper.createArrayNode();

        for (Entry entry : mEntries)
        {
            if ((entry.entryType == EntryType.INVITEABLE) && entry.checked)
            {
                physician_ids.add(entry.physicianId);
            }
        }
        // Returns before the throbber is shown, so an empty selection leaves the screen unchanged
        // apart from the toast.
        if (physician_ids.size() == 0)
        {
            String clinte_patient_string = new StringHelper(this).getPatientsClientsStrLC();
            Toast.makeText(this, String.format("Please select %s", clinte_patient_string), Toast.LENGTH_SHORT).show();
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        inviteMessage.put("recipient_physician_ids", physician_ids);
        inviteMessage.put("group_id", mGroup.id);
        inviteMessage.put("show_message_history", viewHistory);
        inviteMessage.put("grant_admin", asAdmins);

        SAHTTPRequest<NyGroupCoWorkerMembershipStates> request = new SAHTTPRequest<>("nourishly_groups/clinician_send_invite_to_coworkers", inviteMessage, app.getCredentials(), new SAHTTPDelegate<NyGroupCoWorkerMembershipStates>()
        {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> errors)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        send();
                    }
                });
            }

            @Override
            public void requestSuccess(NyGroupCoWorkerMembershipStates response, int statusCode)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The response replaces every entry, so all ticks are cleared and the sent invites
                // reappear under the pending section.
                setupEntries(response);
                Toast.makeText(NyGroupInviteCoWorkerMembers.this, "Invited!", Toast.LENGTH_SHORT).show();
            }
        },
                1,
                NyGroupCoWorkerMembershipStates.class,
                app);
    }

    /**
     * Builds up to three sections in a fixed order: co-workers to invite, pending invites, then
     * group members. Each section gets a heading only when its list is non-empty. For example, 2
     * uninvited, 0 pending and 1 member give 5 rows: heading, 2 INVITEABLE rows, heading, 1 MEMBER
     * row.
     */
    private void setupEntries(NyGroupCoWorkerMembershipStates response)
    {
        mEntries = new ArrayList<>();

        if (!response.nonMembersNotInvited.isEmpty())
        {
            Entry entry = new Entry();
            entry.entryType = EntryType.HEADING;
            entry.headingText = "CoWorkers to Invite";
            mEntries.add(entry);

            for (NyGroupCoWorkerMembershipStates.NonMember invite : response.nonMembersNotInvited)
            {
                entry = new Entry();
                entry.entryType = EntryType.INVITEABLE;
                entry.physicianId = invite.physicianId;
                entry.name = invite.physicianName;
                entry.avatarId = invite.avatarId;
                entry.relationshipTypeId = invite.relationshipType;
                mEntries.add(entry);
            }
            binding.sendButton.setVisibility(View.VISIBLE);
        }
        else if(response.nonMembersInvited.isEmpty() && response.nonMembersNotInvited.isEmpty())
        {
            String patientClientSingular = getString(new StringHelper(this).getPatientClientLCResId());
            binding.infoTextView.setText(String.format("No other clinicians are linked with any of your linked %s", patientClientSingular));
        }

        if (!response.nonMembersInvited.isEmpty())
        {
            Entry entry = new Entry();
            entry.entryType = EntryType.HEADING;
            entry.headingText = "Pending Invites";
            mEntries.add(entry);

            for (NyGroupCoWorkerMembershipStates.NonMemberInvited invite : response.nonMembersInvited)
            {
                entry = new Entry();
                entry.entryType = EntryType.INVITE_SENT;
                entry.physicianId = invite.physicianId;
                entry.name = invite.physicianName;
                entry.avatarId = invite.avatarId;
                entry.inviteId = invite.gpGroupInviteId;
                entry.relationshipTypeId = invite.relationshipType;
                mEntries.add(entry);
            }
        }

        if (!response.members.isEmpty())
        {
            Entry entry = new Entry();
            entry.entryType = EntryType.HEADING;
            entry.headingText = "In Group";
            mEntries.add(entry);

            for (NyGroupCoWorkerMembershipStates.Member invite : response.members)
            {
                entry = new Entry();
                entry.entryType = EntryType.MEMBER;
                entry.physicianId = invite.physicianId;
                entry.name = invite.physicianName;
                entry.avatarId = invite.avatarId;
                entry.relationshipTypeId = invite.relationshipType;
                mEntries.add(entry);
            }
        }

        // A new adapter is needed because mEntries now refers to a new list that the old adapter
        // does not hold.
        Adapter adapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(adapter);
    }

    /**
     * Counts ticked INVITEABLE rows; this count only chooses between the singular and plural
     * dialog wording.
     */
    private int toInviteCount()
    {
        int toInviteCount = 0;

        for (Entry entry : mEntries)
        {
            if ((entry.entryType == EntryType.INVITEABLE) && entry.checked)
            {
                toInviteCount++;
            }
        }
        return toInviteCount;
    }

    /**
     * getView below inflates its own layout for each row type, so the layout passed to super is
     * not what renders these rows.
     */
    private class Adapter extends ArrayAdapter<Entry>
    {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries)
        {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            Entry entry = entries.get(position);
            // convertView is ignored, so every call inflates a fresh row, whether it is a heading
            // or a person.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView;
            if (entry.entryType == EntryType.HEADING)
            {
                rowView = inflater.inflate(R.layout.invite_patient_header, parent, false);
                TextView textView = rowView.findViewById(R.id.headerText);
                textView.setText(entry.headingText);
            }
            else
            {
                rowView = inflater.inflate(R.layout.physician_checkable_entry, parent, false);

                // The row's child views are looked up by tag rather than by id.
                TextView name = rowView.findViewWithTag("name");
                TextView secondary = rowView.findViewWithTag("secondary");
                ImageView icon = rowView.findViewWithTag("avatar");
                CheckBox cb = rowView.findViewWithTag("cb");

                name.setText(entry.name);
                // Resolves the avatar drawable by name at runtime. For example, avatarId 7 looks
                // up drawable/avatar_no_bg_7.
                int imageId = context.getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(entry.avatarId), null, context.getPackageName());
                cb.setChecked(entry.checked);
                // INVISIBLE rather than GONE keeps the checkbox's space, so names stay aligned
                // across all person rows.
                if (entry.entryType != EntryType.INVITEABLE)
                {
                    cb.setVisibility(View.INVISIBLE);
                }

                // Only the relationship type "shared_link" shows the shared patients/clients
                // label. Any other value, including null, shows Same Facility.
                if ("shared_link".equals(entry.relationshipTypeId))
                {
                    secondary.setText(String.format("Shared %s", new StringHelper(context).getPatientsClientsStrLC()));
                }
                else
                {
                    secondary.setText("Same Facility");
                }
                icon.setImageResource(imageId);
            }
            return rowView;
        }
    }
}
