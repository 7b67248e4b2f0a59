/*
 * Lets a clinician enter one or more recipients, each a name and an email, and send them all
 * invitations to a group in one request. onCreate parses the group from the injected JSON and adds
 * the first recipient card. Each card's add and remove buttons grow or shrink mListEntries, which
 * holds every card's Invite and view in screen order. updateCardViews then restyles all cards from
 * that list. The send button runs sendInvites, which validates every card before handing the
 * collected invites to doSendInvites for the network call, and a successful send closes the
 * screen.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupInviteMembersByEmailBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.NumUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;



public class NyGroupInviteMembersByEmail extends RRNoDrawActivity {
    private ActivityNyGroupInviteMembersByEmailBinding binding;
    @InjectExtra("group_json")
    private String groupJSON;
    private NyGroupModel mGroup;

    /**
     * Request payload for one recipient; doSendInvites turns a list of these into the recipients
     * JSON array, and sendInvites fills both fields only after they pass validation.
     */
    private class Invite {
        public String email = "";
        public String username = "";
    }

    /**
     * Pairs an invite with its card, so the card's text fields can be read back and the card
     * detached from its parent on removal.
     */
    private class ListEntry {
        public Invite invite;
        public View entryView;

    }

    /**
     * One entry per visible card, in the order the cards were added; a card's position here gives
     * its recipient number in headers and in validation messages.
     */
    private ArrayList<ListEntry> mListEntries = new ArrayList<ListEntry>();


    /**
     * Inflates a recipient card, wires its remove and add buttons, attaches it to cardContent
     * itself and returns it. The caller must still wrap it in a ListEntry, add that to
     * mListEntries and call updateCardViews.
     */
    private View createCard(final Invite invite) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.ny_group_invite_entry, binding.cardContent, false);

        Button removeButton = (Button) view.findViewById(R.id.removeButton);
        Button addButton = (Button) view.findViewById(R.id.addAnotherRecipient);

        OnSingleClickListener cl = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View b) {

                // Matches the entry by reference to this card's Invite rather than by contents, so
                // two blank cards are still told apart. The loop breaks right after removing,
                // because continuing a for-each over a list just modified would throw
                // ConcurrentModificationException.
                int i = 0;
                for (ListEntry e: mListEntries) {
                    if (e.invite == invite) {
                        mListEntries.remove(i);
                        ViewGroup parent = ((ViewGroup) e.entryView.getParent());
                        parent.removeView(e.entryView);
                        break;
                    }
                    i++;
                }

                // The remove button is visible only while more than one card exists, so the list
                // never drops to zero through this path; restyling also moves the add button onto
                // the new last card.
                updateCardViews();

            }
        };
        removeButton.setOnClickListener(cl);

        OnSingleClickListener addButtonCl = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Builds the new entry the same way onCreate builds the first one; createCard has
                // already appended the view, so only the list needs updating before restyling.
                ListEntry e = new ListEntry();
                e.invite = new Invite();
                e.entryView = createCard(e.invite);
                mListEntries.add(e);
                updateCardViews();
                hideKeyboard();
            }
        };

        addButton.setOnClickListener(addButtonCl);

        binding.cardContent.addView(view);

        return view;

    }

    /**
     * Serialises the group id and the invites into one JSON body for the send_invite endpoint,
     * with the throbber shown until a delegate callback arrives.
     */
    private void doSendInvites(final ArrayList<Invite> invitesToSend) {
        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("group_id", mGroup.id);
        json.put("recipients", mapper.valueToTree(invitesToSend));

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        SAHTTPRequest<EmptyResponse> req = new SAHTTPRequest<EmptyResponse>(
                "nourishly_groups/send_invite", json,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        // Retry resends the same validated list, so edits made to the cards after
                        // the first attempt are not picked up.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                doSendInvites(invitesToSend);
                            }
                        });

                    }

                    @Override
                    public void requestSuccess(EmptyResponse emptyResponse, int i) {

                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        String messageStr = "Invite Sent";

                        // Example: two invites show "Invites Sent", one shows "Invite Sent".
                        if (invitesToSend.size() > 1) {
                            messageStr = "Invites Sent";
                        }
                        Toast toast = Toast.makeText(NyGroupInviteMembersByEmail.this,
                                messageStr, Toast.LENGTH_SHORT);
                        toast.show();

                        finish();
                        transitionPopVertical();

                    }
                }, 1, EmptyResponse.class, app);

    }

    /**
     * Called after a card is added; hides the soft keyboard from every card's two fields and
     * clears their focus.
     */
    private void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        for (ListEntry e: mListEntries) {
            EditText emailEdit = (EditText) (e.entryView.findViewById(R.id.emailEdit));
            EditText nameEdit = (EditText) (e.entryView.findViewById(R.id.nameEdit));

            mgr.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            nameEdit.clearFocus();
            mgr.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
            emailEdit.clearFocus();
        }
    }

    /**
     * Reads every card's trimmed name and email. The first card with an empty name, or with an
     * email EmailValidator rejects, stops the whole send with a toast naming that card's ordinal,
     * so either all invites go out or none do. On a single card, a blank name is reported before a
     * bad email.
     */
    private void sendInvites() {
        ArrayList<Invite> invitesToSend = new ArrayList<>();

        // i counts only cards that passed, but any failure returns at once, so i always equals the
        // current card's index; for example, a bad third card reports i + 1 = 3.
        int i = 0;
        for (ListEntry e: mListEntries) {
            EditText name = (EditText) e.entryView.findViewById(R.id.nameEdit);
            EditText email = (EditText) e.entryView.findViewById(R.id.emailEdit);
            String nameStr = name.getText().toString().trim();
            String emailStr = email.getText().toString().trim();
            if ((nameStr.isEmpty()) || (!EmailValidator.getInstance().isValid(emailStr))) {
                if (nameStr.isEmpty()) {
                    Toast toast = Toast.makeText(this,
                            String.format("Please check the name of the %s recipient",
                                    NumUtil.ordinal(i + 1)),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                else {
                    Toast toast = Toast.makeText(this,
                            String.format("Please check the email of the %s recipient",
                                    NumUtil.ordinal(i + 1)),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
            }

            // Values are copied into the Invite only once they pass, so the request body never
            // carries unchecked text.
            e.invite.username = nameStr;
            e.invite.email = emailStr;
            invitesToSend.add(e.invite);
            i++;
        }

        doSendInvites(invitesToSend);

    }

    /**
     * Restyles every card from its position. Remove buttons show only when there is more than one
     * card, the add button only on the last card, and headers are numbered only when there are
     * more than two cards. Example: with two cards, both read "Recipient Details" and only the
     * second has add; with three, they read "Recipient #1 Details" to "Recipient #3 Details".
     */
    private void updateCardViews() {
        int i = 0;
        for (ListEntry e: mListEntries) {
            TextView v = (TextView)( e.entryView.findViewById(R.id.headerTextView) );
            Button removeButton = (Button) (e.entryView.findViewById(R.id.removeButton));
            Button addButton = (Button) (e.entryView.findViewById(R.id.addAnotherRecipient));
            removeButton.setVisibility(mListEntries.size() > 1 ? View.VISIBLE : View.GONE);
            addButton.setVisibility(i == (mListEntries.size()-1) ? View.VISIBLE : View.GONE);
            if (mListEntries.size() > 2) {
                v.setText(String.format("Recipient #%d Details", i+1));
            }
            else {
                v.setText("Recipient Details");
            }
            i++;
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
        // binding is assigned before createCard runs below, since cards are inflated into
        // binding.cardContent.
        binding = ActivityNyGroupInviteMembersByEmailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        this.setContentView(view);
        setupClinicianNoDrawerActivity("Invite By Email");

        // Relies on groupJSON already holding the group's JSON; mGroup.id is sent later with the
        // invites.
        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);

        binding.groupNameTextView.setText(mGroup.name);

        OnSingleClickListener listener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View b) {
                sendInvites();
            }
        };

        binding.sendButton.setOnClickListener(listener);


        // Starts with one empty card; updateCardViews then hides its remove button because it is
        // the only card.
        ListEntry e = new ListEntry();
        e.invite = new Invite();
        e.entryView = createCard(e.invite);
        mListEntries.add(e);

        updateCardViews();

    }



}
