/*
 * Lets a clinician send one text message or one image affirmation to many patients at once. The
 * list holds every active patient who is not locked out and is not a demo patient, and all of them
 * start checked. Tapping a send option snapshots the checked patients, then asks whether each item
 * goes as a direct or a team message. A text send then shows the send bar; an image send opens
 * ImageAffirmationPicker and waits for its result. Each patient gets its own request. Shared
 * counters are reset per batch and counted down by the response handlers until sendingDone
 * restores the list and reports the outcome. resetViewComponents is the common way back to the
 * list state after cancel, empty text, keyboard hide or completion.
 */
package com.teldatia.clinician.screens.mulitpatient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.MessageMultiplePatientsBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MessageMultiplePatients extends RRDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private MessageMultiplePatientsBinding binding;

    /**
     * The fragment is created once in onCreate and afterwards only shown or hidden by
     * setEmojiVisibility, together with its container view.
     */
    protected EmojiconsFragment emojicons;

    /**
     * There is one entry per eligible patient, and it backs the adapter. The checked state lives
     * here, not in the row views, so toggles survive row recycling.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * This is filled by sendMessage(boolean) when a send option is tapped. Both send methods
     * iterate it, so it must be set before any send.
     */
    private ArrayList<Patient> selectedPatients;
    /**
     * This is chosen in the direct/team dialog and read later, when the typed text is sent or the
     * picked image comes back.
     */
    private boolean sendAsDirectMessage = true;
    /**
     * Counts requests still awaiting a response in the current batch. It goes up once per patient
     * before the send call and down once per response.
     */
    private int sentPendingCount = 0;
    /**
     * Counts failed responses in the current batch. sendingDone reports this count when it is
     * above zero.
     */
    private int failureCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageMultiplePatientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity("", true, R.drawable.main_menu_coworker_messages);

        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            // The fragment is placed into the emojicons container once and then only shown or
            // hidden.
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        StringHelper stringHelper = new StringHelper(this);
        String title = getString(R.string.message_multiple_patients, getString(stringHelper.getPatientsClientsResId()));
        // For German the title is wrapped in <small> and set on both the action bar and the
        // activity. Other languages use resetTitle with the plain string.
        if (Locale.getDefault().getLanguage().equals("de")) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(Html.fromHtml(String.format("<small>%s</small>", title)));
            }

            setTitle(Html.fromHtml(String.format("<small>%s</small>", title)));
        } else {
            resetTitle(title);
        }

        binding.noPatientsInfoText.setText(getString(R.string.message_multiple_patients_no_links_info, getString(stringHelper.getPatientsClientsLCResId()), getString(stringHelper.getPatientClientLCResId())));

        binding.sendTextMessage.setText(getString(R.string.message_to_selected_patients, getString(stringHelper.getPatientsClientsLCResId())));
        binding.sendImageMessage.setText(getString(R.string.affirmation_image_to_selected_patients, getString(stringHelper.getPatientsClientsLCResId())));

        binding.sendTextMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                sendMessage(true);
            }
        });

        binding.sendImageMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendMessage(false);
            }
        });

        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and just returns
                // to the list without sending anything.
                String text = binding.sendText.getText().toString().trim();
                if (text.isEmpty()) {
                    resetViewComponents();
                    return;
                }

                // A text send passes no image, and the image path in onActivityResult passes no
                // text, so each batch carries exactly one of the two.
                if (sendAsDirectMessage)
                    doSendMessagesDirect(text, null);
                else
                    doSendMessagesTeam(text, null);
            }
        });

        binding.emojiButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "EmojiPicker", "zahya4aM", true);
                // isHidden() being true means the panel is currently hidden, so the call shows it,
                // and the other way round.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {

            }

            @Override
            public void onSoftKeyboardHide() {
                // Dismissing the keyboard leaves text mode entirely: the send bar closes and the
                // list and send options come back. The typed text is kept.
                resetViewComponents();
            }
        });

        //setting the emoji visible or invisible
        setEmojiVisibility(false);

        //hide the sendbar
        binding.sendBar.setVisibility(View.GONE);

        //filter and set the entries
        ArrayList<Patient> patients = new ArrayList<>();
        // Locked-out patients and demo patients are left out, so they can never be selected as
        // recipients.
        for (Patient patient : app.getActivePatientListCachedOrFetch()) {
            if (!patient.isLockedOut() && !patient.isDemoPatient()) {
                patients.add(patient);
            }
        }

        // With no eligible patients, only the info text and spacer remain visible, and no adapter
        // is set.
        if (patients.isEmpty()) {
            binding.listView.setVisibility(View.GONE);
            binding.sendOptionsContainer.setVisibility(View.GONE);
        }
        else {
            binding.noPatientsInfo.setVisibility(View.GONE);
            binding.spacer.setVisibility(View.GONE);

            for (Patient patient : patients) {
                Entry entry = new Entry();
                entry.patient = patient;
                // Every patient starts selected, so sending without touching the list reaches all
                // of them.
                entry.checked = true;

                entries.add(entry);
            }

            binding.listView.setAdapter(new Adapter(this, entries));
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Entry entry = entries.get(i);
                    // The entry is toggled and the adapter notified so the row's checkbox is
                    // redrawn from the entry.
                    entry.checked = !entry.checked;
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                }
            });
        }
    }

    // called from EmojiconGridFragment.OnEmojiconClickedListener
    @Override
    public void onEmojiconClicked(Emojicon emojicon){
        // Inserts the tapped emoji into the message field.
        EmojiconsFragment.input(binding.sendText, emojicon);
    }

    // called from EmojiconsFragment.OnEmojiconBackspaceClickedListener
    @Override
    public void onEmojiconBackspaceClicked(View v){
        // Deletes backwards in the message field when the panel's backspace is tapped.
        EmojiconsFragment.backspace(binding.sendText);
    }

    @Override
    protected BarMenu barMenu() { return binding.navBarMenu; }

    @Override
    protected Toolbar toolbar() { return binding.toolbarLayout.toolbar; }

    @Override
    protected View throbber() { return binding.throbberLayout.throbber; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result extra is only present when the picker returned a selection; a back press
        // arrives with no data, sends nothing and restores the patient list.
        if (data != null && data.getStringExtra("imageAffirmationJSON") != null) {
            String json = data.getStringExtra("imageAffirmationJSON");
            SAMapper<ImageAffirmation> mapper = new SAMapper<>();
            // If parsing gives null, nothing is sent.
            ImageAffirmation affirmation = mapper.fromJSON(json, ImageAffirmation.class);

            if (affirmation != null) {
                // This uses the direct/team choice made in the dialog before the picker was
                // launched.
                if (sendAsDirectMessage)
                    doSendMessagesDirect(null, affirmation);
                else
                    doSendMessagesTeam(null, affirmation);
            }
        } else {
            resetViewComponents();
        }
    }

    private void doSendMessagesDirect(String text, ImageAffirmation affirmation) {
        // The counters are reset at the start of each batch, so leftovers from an earlier send do
        // not affect the new batch.
        failureCount = 0;
        sentPendingCount = 0;
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        MessageSender messageSender = new MessageSender(this);

        // Sends one message per selected patient. Each gets its own handler, but all handlers
        // update the same activity counters.
        for (Patient patient : selectedPatients) {
            MessageSender.MessageBuilder mb = new MessageSender.MessageBuilder(this)
                    .setPatient(patient)
                    .setText(text)
                    .setImage(affirmation)
                    .setDelay(false);

            SaveMessageToServerResponseHandler messageHandler = new SaveMessageToServerResponseHandler();
            // The count is raised before the send call, so the response for this patient counts
            // itself when it decrements. For three patients the count reaches 3, and three
            // responses bring it to 0, which triggers sendingDone.
            sentPendingCount += 1;
            messageSender.doMessagePatient(mb, messageHandler, EmptyResponse.class);
        }
    }

    private void doSendMessagesTeam(String text, ImageAffirmation affirmation) {
        failureCount = 0;
        sentPendingCount = 0;
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        CommentSender sender = new CommentSender(this);
        // This is the team-message path. It mirrors the direct path, but builds comments through
        // CommentSender for each patient instead.
        for (Patient patient : selectedPatients) {
            CommentSender.CommentBuilder cb = new CommentSender.CommentBuilder(this)
                    .setText(text)
                    .setImage(affirmation)
                    .setPatient(patient)
                    .setDelay(false)
                    .setTime();

            SaveMessageToServerResponseHandler messageHandler = new SaveMessageToServerResponseHandler();
            // The count is raised before the send call, as in the direct path, so each response
            // decrements a count that includes itself.
            sentPendingCount += 1;
            sender.doSendComment(cb, messageHandler, EmptyResponse.class, 0);
        }
    }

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
        public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
            Entry entry = entries.get(position);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.patient_checkable_entry, parent, false);
            }

            // Row views are found by the tags "name", "avatar" and "cb" in patient_checkable_entry
            // rather than by id.
            TextView name = convertView.findViewWithTag("name");
            ImageView avatar = convertView.findViewWithTag("avatar");
            CheckBox checkbox = convertView.findViewWithTag("cb");

            name.setText(entry.patient.displayName(context));
            // The drawable is looked up by name from the patient's avatar id, e.g. id 7 gives
            // "drawable/avatar_no_bg_7". getIdentifier returns 0 when no such resource exists.
            int drawableid = context.getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(entry.patient.avatarId()), null, context.getPackageName());

            // The checkbox is set from the entry on every bind, because a recycled row still shows
            // the previous patient's state.
            checkbox.setChecked(entry.checked);

            avatar.setImageResource(drawableid);

            return convertView;
        }
    }

    /**
     * First step of both send options. It snapshots the checked patients, hides the list, and asks
     * how to send. The chosen mode and the message type are then handed to the two-argument
     * overload.
     */
    private void sendMessage(boolean isTextMessage) {

        //filter and save the entries
        selectedPatients = new ArrayList<> ();

        for (Entry entry : entries) {
            if (entry.checked) {
                selectedPatients.add(entry.patient);
            }
        }

        // With nobody checked, the list stays visible and no dialog appears.
        if (selectedPatients.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoRecipientsSelected", "qap4Eg0i");
            Toast.makeText(this, R.string.please_select_at_least_one_recipient, Toast.LENGTH_SHORT).show();
            return;
        }
        else {
            //hide the listview to free space
            binding.spacer.setVisibility(View.VISIBLE);
            // The list is hidden before the dialog appears, so every way out of the dialog must
            // restore it. Cancel does this through resetViewComponents, and the buttons do it
            // later through the send flow.
            binding.listView.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog restores the list and send options, because they
                        // were hidden above.
                        resetViewComponents();
                    }
                })
                .setTitle(R.string.send_each_messsage_as)
                .setPositiveButton(getString(R.string.direct_message), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The boolean from the outer call is captured, so the dialog passes the
                        // same message type on with the chosen mode.
                        sendMessage(isTextMessage, true);
                    }
                })
                .setNeutralButton(getString(R.string.team_message), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendMessage(isTextMessage, false);
                    }
                });

        safeShowDialog(builder.create());
    }

    private void sendMessage(boolean isTextMessage, boolean asDirectMessage) {
        // Stored for later, because the actual send happens only after text is typed or an image
        // is returned.
        sendAsDirectMessage = asDirectMessage;

        if (isTextMessage) {
            // Text mode swaps the send options for the send bar, focuses the field and opens the
            // keyboard. The send button later reads sendAsDirectMessage.
            binding.sendBar.setVisibility(View.VISIBLE);

            //hide the send options while the send bar is shown
            binding.sendOptionsContainer.setVisibility(View.GONE);

            binding.sendText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard even though focus was set in code rather than by a
            // touch.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        else {
            // The picker's result arrives in onActivityResult. A back press there returns no data,
            // which resets the view.
            startActivityForResult(new Intent(this, ImageAffirmationPicker.class), 0);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
        }
    }

    void resetViewComponents() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so the list is shown with the full screen.
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);

        binding.sendBar.setVisibility(View.GONE);

        //show the patient list again
        binding.spacer.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);

        //reset the emoji button
        setEmojiVisibility(false);

        //show the send options again
        binding.sendOptionsContainer.setVisibility(View.VISIBLE);

        //hide throbber if not already done
        binding.throbberLayout.throbber.setVisibility(View.GONE);
    }

    private void setEmojiVisibility(boolean showEmoji) {
        // The fragment's visibility and its container's visibility are switched together. The
        // toolbar is hidden while the panel is open, and the emoji button shows its selected icon.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if (showEmoji) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }

        trans.commit();

        binding.toolbarLayout.toolbar.setVisibility(showEmoji ? View.GONE : View.VISIBLE);
        binding.emojiButton.setImageResource(showEmoji ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    /**
     * One instance is created per request, but all instances update the activity's shared
     * counters. sendingDone runs once the pending count drops to zero or below.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<EmptyResponse> {
        @Override
        public void requestFailed(FailureType failureType, String error, int responseCode, HashMap<String,Object> details) {
            sentPendingCount -= 1;
            failureCount += 1;

            // Failures count toward completion too, so a batch always ends once every request has
            // answered.
            if (sentPendingCount <= 0)
                sendingDone();
        }

        @Override
        public void requestSuccess(EmptyResponse response, int responseCode) {
            sentPendingCount -= 1;

            if (sentPendingCount <= 0)
                sendingDone();
        }
    }

    /**
     * Ends a batch. It always restores the list view, then reports either how many sends failed or
     * that all were sent.
     */
    private void sendingDone()
    {
        resetViewComponents();

        // For example, 5 sends with 2 failures shows the failure message formatted with 2. The
        // typed text is kept in that case and cleared only when everything succeeds.
        if (failureCount > 0)
            Toast.makeText(this, String.format(getString(R.string.x_messages_failed_to_send), failureCount), Toast.LENGTH_SHORT).show();
        else {
            binding.sendText.setText("");
            Toast.makeText(this, R.string.all_sent, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String screenName() {
        return "MessageMultiplePatients";
    }

    private class Entry {
        public Patient patient;
        /**
         * The default is false, but onCreate sets every entry to checked when it builds the list.
         */
        public boolean checked = false;
    }
}
