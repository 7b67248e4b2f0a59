/*
 * Shows a chat between the signed-in clinician and one or more coworkers, and lets the clinician
 * send, edit and add emoji to messages. onCreate parses the recipients and calls getMessages;
 * getHandler turns the reply into display rows through setupEntries and starts a poll every 8000
 * ms through checkNewMessages and newMessagesHandler. The rows live in entries, which the adapter,
 * the poll handler, sendMessage and the send-reply handler all read and change in place. A sent
 * message appears at once as a pending row with id -1; the server's ref later replaces that id.
 * onPause stops the poll and onResume restarts it, but only once the first load has succeeded.
 */
package com.teldatia.clinician.screens.coworkermessaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CoworkerComposeBinding;
import com.teldatia.clinician.jsonmapped.Coworker;
import com.teldatia.clinician.jsonmapped.CoworkerMessage;
import com.teldatia.clinician.jsonmapped.CoworkerMessagesResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.RefResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.LogWrapper;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CoWorkerCompose extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * JSON array of Coworker objects; onCreate parses it into chatRecipients, whose ids go into
     * every request as physician_ids.
     */
    private @InjectExtra("chatRecipients") String chatRecipientsJSON;

    private Coworker[] chatRecipients;
    private CoworkerComposeBinding binding;
    protected EmojiconsFragment emojicons;

    /**
     * Message list as the server returned it on first load; the poll appends to it, while entries
     * holds the rows actually shown.
     */
    private ArrayList<CoworkerMessage> messages;

    /**
     * Message picked for editing by a tap on one of the clinician's own rows; saveEditMessage
     * writes the new text into it.
     */
    private CoworkerMessage editingMessage;

    /**
     * One list row: a date header when headerString is set and message is null, otherwise a
     * message row.
     */
    private class Entry {
        CoworkerMessage message;
        String headerString;
        boolean savedToServer = true; // tells us if we're good, or if we have an unsent message
    }


    /**
     * Stays null until the first load succeeds; the send button, the poll and the adapter all need
     * it, and each of them is set up only after that.
     */
    private ArrayList<Entry> entries;

    private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 5 * 60; // seconds

    @Override
    public String screenName() {
        return "CoworkerCompose";
    }

    /**
     * Stopping the poll first keeps a delayed check from running after the screen is gone. Result
     * code 34 goes back to the caller only when sendMessage ran on this screen; edits alone do not
     * set it.
     */
    @Override public void onBackPressed() {
        timerHandler.removeCallbacks(checkNewMessagesJob);
        if (wroteMessage) {
            setResult(34);
            finish();
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView((binding = CoworkerComposeBinding.inflate(getLayoutInflater())).getRoot());

        setupClinicianNoDrawerActivity("");

        // Emoji picker fragment is put into the R.id.emojicons container, then hidden at the end
        // of onCreate.
        if(emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }
        // More than one recipient makes a group chat with a names header; otherwise the header is
        // hidden and the title uses the first recipient, so at least one recipient must be
        // present.
        chatRecipients = new SAMapper<Coworker[]>().fromJSON(chatRecipientsJSON, Coworker[].class);

        if (isGroup()) {
            ArrayList<String> names = new ArrayList<>();
            for (Coworker c: chatRecipients) {
                names.add(c.name);
            }

            binding.header1.setText(joinWithCommasAnd(names));

            resetTitle(getString(R.string.group));

        } else {
            binding.header.setVisibility(View.GONE);
            resetTitle(chatRecipients[0].name);
        }



        binding.emojiButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.editCommentBar.setVisibility(View.GONE);
        // Gaining focus forces the soft keyboard open, since the edit bar is shown by a list tap
        // rather than by a tap on the field.
        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    CoWorkerCompose.this.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    );

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0); // show
                }
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "CancelEdit", "ko4ibeiH");
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "SaveEdit", "eiZ1ahng");
                saveEditMessage();
            }
        });

        // Only the clinician's own message rows can be edited; header rows (null message) and
        // coworker rows are ignored.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Entry e = entries.get(i);
                if (e.message == null) return;
                if (!e.message.fromCaller) return;

                RRAnalytics.event(screenName(), "Clicked", "EditMessage", "Phing6zu");

                editingMessage = e.message;

                binding.sendBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.VISIBLE);

                binding.editCommentText.setText(e.message.text);
                binding.editCommentText.requestFocus();
            }
        });

        // Send bar stays hidden until getHandler succeeds, so nothing can be sent before entries
        // exists.
        setEmojiVisibility(false);
        binding.sendBar.setVisibility(View.GONE);

        getMessages();

    }

    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.sendText, emojicon);
    }

    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(binding.sendText);
    }

    /**
     * Handles the first load. On failure the send bar stays hidden and no poll starts; messages
     * stays null, so onResume will not start one either.
     */
    public SAHTTPDelegate<CoworkerMessagesResponse> getHandler = new SAHTTPDelegate<CoworkerMessagesResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String failureMessage, int statusCode, HashMap<String, Object> userInfo) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
        }

        @Override
        public void requestSuccess(CoworkerMessagesResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            messages = response.messages;

            binding.sendBar.setVisibility(View.VISIBLE);

            // Send listener is attached only here, after a successful load, so sendMessage always
            // finds entries and the adapter in place.
            binding.sendButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    RRAnalytics.event(screenName(), "ClickedButton", "Send", "gooWah0i");

                    sendMessage();
                }
            });

            // scrollToBottom posts its work, so it runs after setupEntries and setAdapter below
            // have filled the list.
            scrollToBottom();

            // now poll for new messages; a screen paused meanwhile starts polling in onResume
            if(!wasPaused)
                timerHandler.postDelayed(checkNewMessagesJob, 8000);

            setupEntries();
            binding.listView.setAdapter(new Adapter(CoWorkerCompose.this, entries));
        }
    };

    private Runnable checkNewMessagesJob = new Runnable() {
        public void run() {
            checkNewMessages();
        }
    };

    /**
     * Handles a poll reply by adding each message not shown yet, then schedules the next poll
     * unless the screen paused meanwhile.
     */
    public SAHTTPDelegate<CoworkerMessagesResponse> newMessagesHandler = new SAHTTPDelegate<CoworkerMessagesResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String failureMessage, int statusCode, HashMap<String, Object> userInfo) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if(!wasPaused)
                timerHandler.postDelayed(checkNewMessagesJob, 8000);
        }

        @Override
        public void requestSuccess(CoworkerMessagesResponse response, int statusCode) {
            boolean needsUpdating = false;
            for(CoworkerMessage incoming : response.messages) {
                LogWrapper.d("MESSAGE", String.format("incoming id %d", incoming.id));

                boolean gotAlready = false;
                for(Entry e : entries) {
                    if (e.message == null) continue;
                    LogWrapper.d("MESSAGE", String.format("candidate id %d", e.message.id));

                    // Already shown when the id matches a row, or when the incoming message is the
                    // clinician's own while a pending row with id -1 is still in the list, so the
                    // pending copy is not shown twice.
                    if(e.message.id == incoming.id || (incoming.fromCaller && e.message.id == -1)) {
                        gotAlready = true;
                        LogWrapper.d("MESSAGE", "GOT ALREADY");
                        break;
                    }
                }
                if(!gotAlready) {
                    LogWrapper.d("MESSAGE", "ADDING MESSAGE");
                    needsUpdating = true;
                    // Polled messages are appended to both lists with no date header row; headers
                    // are made only by setupEntries.
                    messages.add(incoming);
                    Entry e = new Entry();
                    e.message = incoming;
                    e.savedToServer = true;
                    entries.add(e);
                }
            }
            if(needsUpdating) {
                ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                scrollToBottom();
            }
            // Each poll, failed or not, schedules the next. A poll answered after the screen paused
            // schedules none; onResume starts polling again.
            if(!wasPaused)
                timerHandler.postDelayed(checkNewMessagesJob, 8000);
        }
    };

    private Handler timerHandler = new Handler();

    /**
     * True between onPause and onResume; while set, handlers do not schedule another poll.
     */
    private boolean wasPaused = false;

    @Override protected void onPause() {
        timerHandler.removeCallbacks(checkNewMessagesJob);
        wasPaused = true;
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        // messages being non-null means the first load succeeded; without that check a resume
        // before loading would start polling with entries still null.
        if(wasPaused && messages != null)
            timerHandler.postDelayed(checkNewMessagesJob, 8000);
        wasPaused = false;
    }

    /**
     * Asks only for messages from the highest id shown so far; pending rows have id -1 and headers
     * have no message, so neither raises lastId. With rows 12, 15 and a pending -1,
     * min_id_to_retrieve is 15.
     */
    private void checkNewMessages() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode req = mapper.createObjectNode();

        int lastId = -1;
        for(Entry e : entries) {
            if(e.message == null) continue;
            lastId = Math.max(lastId, e.message.id);
        }

        req.put("min_id_to_retrieve", lastId);

        ArrayNode physicianIds = mapper.createArrayNode();

        for(Coworker cw : chatRecipients) {
            physicianIds.add(cw.id);
        }
        req.put("physician_ids", physicianIds);

        new SAHTTPRequest<CoworkerMessagesResponse>("get_coworker_messages", req, app.getCredentials(), newMessagesHandler, 1, CoworkerMessagesResponse.class, app);
    }


    /**
     * Set by sendMessage and read by onBackPressed to choose the result code.
     */
    private boolean wroteMessage = false;

    private void getMessages() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode req = mapper.createObjectNode();

        ArrayNode physicianIds = mapper.createArrayNode();

        for(Coworker cw : chatRecipients) {
            physicianIds.add(cw.id);
        }
        req.put("physician_ids", physicianIds);

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<CoworkerMessagesResponse>("get_coworker_messages", req, app.getCredentials(), getHandler, 1, CoworkerMessagesResponse.class, app);
    }

    private boolean isGroup() {
        return chatRecipients.length > 1;
    }

    /**
     * Two names or fewer are joined with the localized "and" string, so ["A","B"] gives "A" + and
     * + "B". For ["A","B","C"] the last name is split off and s_and_s formats "A, B" with "C".
     */
    private String joinWithCommasAnd(ArrayList<String> names) {
        if(names.size() <= 2) {
            return TextUtils.join(getString(R.string._and_), names);
        } else {
            ArrayList<String> name2 = new ArrayList<>(names);
            String last = name2.remove(name2.size()-1);
            return String.format(getString(R.string.s_and_s), TextUtils.join(", ",name2), last);
        }
    }

    /**
     * Blank text is ignored and the edit bar stays open. Otherwise the row changes locally first,
     * then the edit request is sent with the message id as ref, and its reply goes to
     * app.devNullDelegate.
     */
    private void saveEditMessage() {
        String trimmed = binding.editCommentText.getText().toString().trim();

        if(trimmed.length() == 0) return;

        editingMessage.text = trimmed;

        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();


        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);

        setEmojiVisibility(false);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode req = mapper.createObjectNode();
        req.put("ref", editingMessage.id);
        req.put("text", trimmed);

        binding.sendBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);

        new SAHTTPRequest<EmptyResponse>("edit_coworker_message", req, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);

        setEmojiVisibility(false);

        binding.editCommentText.setText("");
    }

    /**
     * Posts the text to every recipient along with the device's current local time in the given
     * pattern; Locale.US keeps digits ASCII whatever the device language.
     */
    private void saveMessageToServer(String msg) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode req = mapper.createObjectNode();
        ArrayNode physicianIds = mapper.createArrayNode();

        for(Coworker cw : chatRecipients) {
            physicianIds.add(cw.id);
        }
        req.put("physician_ids", physicianIds);

        req.put("text", msg);
        req.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        SaveMessageToServerResponseHandler handler = new SaveMessageToServerResponseHandler();
        new SAHTTPRequest<RefResponse>("send_coworker_message", req, app.getCredentials(), handler, 1, RefResponse.class, app);
    }

    /**
     * Reply handler for a send; it works on the first pending row in entries, matching the one row
     * sendMessage added.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<RefResponse>
    {
        @Override
        public void requestFailed(FailureType failureType, String failureMessage, int statusCode, HashMap<String,Object> userInfo)
        {
                String unableToSendNote = getString(R.string.unable_to_send_note);

                // Names a network problem only when the app reports no network; otherwise shows
                // the generic failure text.
                String displayedMessage = app.isNetworkAvailable() ? unableToSendNote : getString(R.string.no_network);

                AlertDialog.Builder builder = new AlertDialog.Builder(CoWorkerCompose.this);
                builder.setCancelable(true);
                builder.setMessage(displayedMessage);
                builder.setTitle(R.string.hmmm);
                builder.setNeutralButton(R.string.ok, null);

                AlertDialog alert = builder.create();
                safeShowDialog(alert);

                // put that message back in the text field and remove it
                for(int i = 0; i < entries.size(); ++i) {
                    if(!entries.get(i).savedToServer) {
                        binding.sendText.setText(entries.get(i).message.text);
                        entries.remove(i);
                        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                }
        }

        @Override
        public void requestSuccess(RefResponse successObj, int statusCode)
        {
            // With no ref the row stays pending and is drawn grey.
            if(successObj.ref == null) return; // no ref to assign

            if(entries == null) return;

            RRAnalytics.event(screenName(), "Sent", "Message", "viex8Aen");

            // Giving the pending row the server id means the poll's id match finds it, and
            // checkNewMessages can count it toward lastId.
            for(Entry e : entries) {
                if(e.message != null && !e.savedToServer) { // there should only be one, in theory
                    e.message.id = successObj.ref;
                    e.savedToServer = true;
                    break;
                }
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        }

    }

    /**
     * Posted to the list so it runs after the adapter change has updated getCount; the last row is
     * then selected, scrolling it into view.
     */
    private void scrollToBottom() {
        binding.listView.post(new Runnable() {
            public void run() {
                binding.listView.clearFocus();
                if(binding.listView.getCount() > 0) {
                    binding.listView.requestFocusFromTouch();
                    LogWrapper.d("LIST VIEW COUNT", Integer.toString(binding.listView.getCount()));
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    /**
     * Blank or whitespace-only text is ignored. The row is added before the request goes out, so
     * the message shows at once as pending, and its trimmed text is read before the field is
     * cleared.
     */
    private void sendMessage() {
        if(binding.sendText.getText().toString().trim().length() == 0) return;

        Entry e = new Entry();
        e.savedToServer = false;
        e.message = new CoworkerMessage();
        // Own avatar id comes from app config, with 3 used when the key is missing.
        e.message.physicianAvatarId = app.conf().getInt("clinician_avatar_id", 3);
        e.message.fromCaller = true;
        e.message.secondsAgo = 0;
        e.message.text = binding.sendText.getText().toString().trim();
        // -1 marks the row as not yet known to the server; the poll handler and the send-reply
        // handler both look for it.
        e.message.id = -1; // make sure isn't 0
        entries.add(e);

        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();

        wroteMessage = true;

        scrollToBottom();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);

        setEmojiVisibility(false);

        saveMessageToServer(e.message.text);

        binding.sendText.setText("");
        setEmojiVisibility(false);
    }

    /**
     * Fragment show or hide and the container's visibility change together; the toolbar is hidden
     * while the picker is open, to make room, and the emoji button icon reflects the state.
     */
    private void setEmojiVisibility(boolean visible)
    {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if(visible) {
            t.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            t.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        t.commit();

        binding.toolbarLayout.toolbar.setVisibility(visible?View.GONE : View.VISIBLE);

        binding.emojiButton.setImageResource(visible?R.drawable.launch_emoji_selected:R.drawable.launch_emoji);
    }

    /**
     * Builds rows from messages, putting a date header before the first message and before any
     * message more than 300 seconds newer than the one that last got a header. With secondsAgo of
     * 3600, 3500 and 3000: 3600 gets a header, 3500 does not (3600 - 3500 = 100), 3000 does (3600
     * - 3000 = 600).
     */
    private void setupEntries() {
        entries = new ArrayList<>();
        DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
        boolean needShowAbsolute = true;
        int messageDate = 0;
        for(CoworkerMessage m : messages) {
            if(needShowAbsolute || messageDate - m.secondsAgo > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
                Entry e = new Entry();
                // Header time is now minus secondsAgo, printed in the device's time zone.
                e.headerString = fmt.print(new DateTime().minusSeconds(m.secondsAgo));
                needShowAbsolute = false;
                messageDate = m.secondsAgo;
                entries.add(e);
            }
            Entry e = new Entry();
            e.message = m;
            entries.add(e);
        }

    }


    /**
     * Draws the three row kinds from Entry; getView inflates every row itself and does not reuse
     * convertView, so the layout passed to super is not used for rows.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> values;

        public Adapter(Context context, ArrayList<Entry> values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
            this.values = values;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Entry e = values.get(position);
            if(e.headerString != null) {
                View rowView = inflater.inflate(R.layout.clinician_conversation_header_entry, null);
                ((TextView)rowView).setText(e.headerString);
                return rowView;
            }

            // Coworker rows also show the author's name; the associated container is hidden for
            // both kinds.
            if(!e.message.fromCaller) {
                // Entry from a coworker
                View rowView = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated,
                        null);
                EmojiTextView t = rowView.findViewWithTag("text");
                t.setText(e.message.text);
                if(!e.savedToServer) {
                    t.setTextColor(ContextCompat.getColor(context,R.color.black_54));
                } else {
                    t.setTextColor(ContextCompat.getColor(context,R.color.all_black));
                }
                ImageView physicianAvatarImageView = (ImageView) rowView.findViewWithTag(
                        "avatar");
                TextView physicianAuthorTextView = (TextView) rowView.findViewWithTag("author");

                new ArrayList<>().add(app.getActivePatient());

                int avatarResourceId = e.message.physicianAvatarId;

                // Avatar drawable is looked up by name, avatar_no_bg_ followed by the id;
                // getIdentifier returns 0 when no drawable has that name.
                physicianAvatarImageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarResourceId), null, getPackageName()));


                physicianAuthorTextView.setText(e.message.physicianName);
                rowView.findViewWithTag("associatedContainer").setVisibility(View.GONE);
                return rowView;
            } else {
                // Entry written by the current user
                View rowView = inflater.inflate(R.layout.clinician_conversation_physician_entry, null);
                EmojiTextView t = rowView.findViewWithTag("text");
                t.setText(e.message.text);
                // Own messages are grey while pending and black once the server has assigned an
                // id.
                t.setTextColor(ContextCompat.getColor(CoWorkerCompose.this, e.savedToServer ? R.color.all_black : R.color.all_gray));
                ImageView physicianAvatarImageView = (ImageView) rowView.findViewWithTag("avatar");

                new ArrayList<>().add(app.getActivePatient());

                int avatarResourceId = e.message.physicianAvatarId;
                physicianAvatarImageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarResourceId), null, getPackageName()));


                rowView.findViewWithTag("associatedContainer").setVisibility(View.GONE);
                return rowView;
            }
        }
    }
}
