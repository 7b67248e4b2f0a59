/*
 * Loads the active patient's message thread from the server, turns it into header and message
 * rows, and shows them through an adapter that reads the shared entries list. loadMessages is the
 * one refresh path: it runs on create, on pull to refresh, on the in-app new-message broadcast for
 * the same patient, and after each send or edit. Sends pass through MessageSender's delay check
 * before the request is built. An edit changes the row locally before the server call.
 * ignoreCheckChange keeps server-driven toggle updates from being sent back. Unsent text is kept
 * per patient in app preferences between stop and create.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.DirectMessagesBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.InstantMessages;
import com.teldatia.clinician.jsonmapped.RefResponseAndCanReply;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.TxtMessage;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;
import com.teldatia.clinician.screens.mulitpatient.ImageAffirmationPicker;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Private message thread between the clinician and the active patient, kept on the server. The
 * clinician can send text or an image affirmation, edit their own texts, and choose whether the
 * patient may reply.
 */
public class DirectMessages extends RRDrawActivity implements
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Seconds between two messages after which a new date header is shown.
     */
    private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300;

    private DirectMessagesBinding binding;
    protected EmojiconsFragment emojicons;
    /**
     * Created in onCreate and used both for the delay check and for the send request itself.
     */
    private MessageSender mMessageSender;

    /**
     * When true, the bottom bar stays hidden and back uses the slide-left transition. Null counts
     * as false everywhere this is read.
     */
    @InjectExtra(optional = true, value = "pushed")
    Boolean pushed;

    /**
     * Only an explicit false blocks back; null, which is what an absent extra gives, allows it.
     */
    @InjectExtra(optional = true, value = "allowBack")
    Boolean allowBack;

    /**
     * Set while the reply toggle is changed from code, so that change is not sent back.
     */
    private boolean ignoreCheckChange = false;

    /**
     * Non-null only between tapping one of the clinician's texts and endEditing. The adapter draws
     * this message's text in a lighter colour.
     */
    private TxtMessage editingMessage;
    /**
     * Backing list of the adapter; setupEntries refills it in place, so the adapter keeps pointing
     * at the same list.
     */
    private final ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Message count at the last auto-scroll. The -1 start forces a scroll on the first load; later
     * loads scroll only when the count changes.
     */
    private int lastShownMessageCount = -1;

    /**
     * A header row (headerString set) or a message row.
     */
    private static class Entry {
        String headerString;
        TxtMessage message;
        Date sentAt;
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other patients are ignored; a missing patientId extra reads as -1.
            if (intent.getIntExtra("patientId", -1) == app.getActivePatientId()) {
                loadMessages();
            }
        }
    };

    @Override
    public String screenName() {
        return "DirectMessages";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DirectMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.direct_messages), false, R.drawable.patient_menu_direct_messages);

        // Closes before any setup that reads the active patient, such as setupPatientBar.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }

        // The emoji fragment is added once, and the setEmojiVisibility(false) call below hides it
        // straight away.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }
        mMessageSender = new MessageSender(this);

        setupPatientBar();

        // The adapter wraps the same entries list that setupEntries refills on every load.
        binding.listView.setAdapter(new Adapter(this, entries));
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.emojiButton.setVisibility(View.GONE);
        setEmojiVisibility(false);

        // Restores the draft that onStop saved for this patient.
        binding.sendText.setText(draftText());

        // Each tap flips the picker: it shows the picker when it is hidden and hides it otherwise.
        binding.emojiButton.setOnClickListener(v -> setEmojiVisibility(emojicons.isHidden()));

        binding.affirmationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // onActivityResult does not check the request code; it acts on any result that
                // carries the affirmation extra.
                startActivityForResult(new Intent(DirectMessages.this, ImageAffirmationPicker.class), 0);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        });

        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Send", "Pheiz1ko", true);
                // The text is trimmed, so whitespace-only input becomes empty and sendMessage
                // drops it.
                sendMessage(binding.sendText.getText().toString().trim(), null);
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "SaveEdit", "Ohf6ieTh", true);
                saveEdit();
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(v -> {
            RRAnalytics.event(screenName(), "ClickedButton", "CancelEdit", "Oowae2ai", true);
            endEditing();
        });

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry no message, so taps on them are ignored.
                Entry entry = entries.get(position);
                if (entry.message == null) {
                    return;
                }
                if (entry.message.isImageAffirmation()) {
                    Intent intent = new Intent(DirectMessages.this, ViewAffirmationImageFullscreen.class);
                    intent.putExtra("image_url", entry.message.imageAffirmationUrl());
                    intent.putExtra("image_width", (int) entry.message.imageAffirmationWidth);
                    intent.putExtra("image_height", (int) entry.message.imageAffirmationHeight);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (Boolean.TRUE.equals(entry.message.fromPhysician)) {
                    // Only the clinician's own texts can be edited.
                    RRAnalytics.event(screenName(), "Clicked", "EditMessage", "Ie5ahgh8", true);
                    editingMessage = entry.message;
                    binding.sendBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(entry.message.text);
                    binding.editCommentText.requestFocus();
                }
            }
        });

        // While the keyboard is up, the bottom bar and the affirmation button give way to the
        // emoji button.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                barMenu().setVisibility(View.GONE);
                binding.emojiButton.setVisibility(View.VISIBLE);
                binding.affirmationButton.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide() {
                binding.emojiButton.setVisibility(View.GONE);
                binding.affirmationButton.setVisibility(View.VISIBLE);
                // The bar returns after 200 ms, and only under the same condition that onCreate
                // uses to keep it showing.
                if (useBottomBarNav() && (pushed == null || !pushed)) {
                    binding.getRoot().postDelayed(() -> barMenu().setVisibility(View.VISIBLE), 200);
                }
            }
        });

        // Initial state: the bar is hidden unless bottom-bar navigation is on and pushed is not
        // true.
        if (!useBottomBarNav() || (pushed != null && pushed)) {
            barMenu().setVisibility(View.GONE);
        }

        // This throbber covers only the first load; loadMessages hides it together with the
        // pull-to-refresh spinner.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        loadMessages();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so broadcasts are received only between
        // start and stop.
        IntentFilter filter = new IntentFilter("com.teldatia.clinician.direct_message.new");
        // Only this app sends it, so the receiver is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        // Saved under the current patient's key, so onCreate can restore it next time.
        setDraftText(binding.sendText.getText().toString());
        unregisterReceiver(refreshReceiver);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, the thread is the only screen, so back is blocked.
        if (Boolean.FALSE.equals(allowBack)) return;
        super.onBackPressed();
        // A pushed screen leaves with the reverse slide.
        if (pushed != null && pushed) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Aeb8ohqu", true);
        loadMessages();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Backspace, like emoji input below, goes to whichever field is showing: the edit field
        // during an edit, otherwise the send field.
        EmojiconsFragment.backspace(binding.editCommentBar.getVisibility() == View.VISIBLE ? binding.editCommentText : binding.sendText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.editCommentBar.getVisibility() == View.VISIBLE ? binding.editCommentText : binding.sendText, emojicon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying the extra sends an affirmation, whatever the request or result code;
        // a null parse result sends nothing.
        if (data != null && data.getStringExtra("imageAffirmationJSON") != null) {
            ImageAffirmation imageAffirmation = new SAMapper<ImageAffirmation>().fromJSON(data.getStringExtra("imageAffirmationJSON"), ImageAffirmation.class);
            if (imageAffirmation != null) {
                sendMessage(null, imageAffirmation);
            }
        }
    }

    /**
     * The reply toggle sits on the patient bar, so its label takes the bar's text colour.
     */
    private void setupPatientBar() {
        binding.allowMessageLabel.setText(getString(R.string.x_can_write_messages, app.getActivePatient().displayName(this)));
        binding.allowMessageLabel.setTextColor(foregroundColorForBackground(app.getActivePatient().color()));
    }

    private void loadMessages() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        // Both outcomes clear the throbber and the refresh spinner; a failure offers a retry that
        // calls this method again.
        new SAHTTPRequest<>("get_patient_messages", params, app.getCredentials(), new SAHTTPDelegate<InstantMessages>() {
            @Override
            public void requestSuccess(InstantMessages response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                messagesLoaded(response);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadMessages();
                    }
                });
            }
        }, 0, InstantMessages.class, app);
    }

    private void messagesLoaded(InstantMessages response) {
        // A null flag leaves the toggle as it was.
        if (response.canPatientSendMessages != null) {
            setCanReplyChecked(response.canPatientSendMessages);
        }
        // The listener is set after the server's value is applied, and it is replaced on every
        // load; the flag still guards later code-driven checks.
        binding.canReply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!ignoreCheckChange) {
                    saveCanReply(checkedId == R.id.canReply_yes);
                }
            }
        });

        // A null message list is treated as empty, which still clears the existing rows.
        ArrayList<TxtMessage> messages = response.messages == null ? new ArrayList<>() : response.messages;
        setupEntries(messages);
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        // A reload with the same count does not scroll, so the user's position in the list is
        // kept.
        if (messages.size() != lastShownMessageCount) {
            lastShownMessageCount = messages.size();
            scrollToBottom();
        }

        // Reading the thread clears the unread marker on the patient and in the menus.
        if (app.getActivePatient() != null && app.getActivePatient().hasUnreadMessage()) {
            app.getActivePatient().setHasUnreadMessage(false);
            app.refreshMainMenu();
        }
    }

    /**
     * Oldest first; a date header precedes the first message and any message sent more than five
     * minutes after the one before it.
     */
    private void setupEntries(ArrayList<TxtMessage> messages) {
        entries.clear();
        // The default pattern uses 12-hour times; German and Danish locales switch to 24-hour
        // times with a colon or a dot.
        DateTimeFormatter df = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
        if (Locale.getDefault().getLanguage().equals("de")) {
            df = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
        } else if (Locale.getDefault().getLanguage().equals("da")) {
            df = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
        }

        long now = System.currentTimeMillis();
        long lastTime = 0;
        for (TxtMessage message : messages) {
            // The send time is rebuilt from the server's secondsAgo relative to now; a null value
            // counts as just now.
            long sentAt = now - 1000L * (message.secondsAgo == null ? 0 : message.secondsAgo);
            // lastTime 0 marks the first message. Example: messages sent 1000 and 600 seconds ago
            // are 400 s apart, which is over 300, so the second gets its own header; messages 600
            // and 500 seconds ago are 100 s apart and share one header.
            if (lastTime == 0 || (sentAt - lastTime) / 1000 > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
                Entry header = new Entry();
                header.headerString = df.withLocale(Locale.getDefault()).print(new DateTime(sentAt));
                entries.add(header);
            }
            // The gap is measured from the previous message, not from the last header, so a long
            // run of messages each under five minutes apart stays under one header.
            lastTime = sentAt;

            Entry entry = new Entry();
            entry.message = message;
            entry.sentAt = new Date(sentAt);
            entries.add(entry);
        }
    }

    private void setCanReplyChecked(boolean canReply) {
        // The change listener runs inside check while the flag is set, so this code-driven change
        // is not saved back to the server.
        ignoreCheckChange = true;
        binding.canReply.check(canReply ? R.id.canReply_yes : R.id.canReply_no);
        ignoreCheckChange = false;
    }

    private void saveCanReply(boolean canReply) {
        RRAnalytics.event(screenName(), "ClickedToggle", canReply ? "PatientCanSendYes" : "PatientCanSendNo", "Xoh4quie", true);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("can_patient_send_messages", canReply);
        // The request goes to app.devNullDelegate, so this screen takes no action on its result.
        new SAHTTPRequest<EmptyResponse>("set_can_patient_send_messages", params, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
    }

    /**
     * Text and image sends both pass the do-not-disturb check; a blank text sends nothing.
     */
    private void sendMessage(final String text, final ImageAffirmation image) {
        if (image == null && (text == null || text.isEmpty())) {
            return;
        }
        // checkDelay chooses the path: delayAction sends with the delay flag set, and doAction
        // sends without it.
        mMessageSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendMessage(text, image, true);
            }

            @Override
            public void doAction() {
                doSendMessage(text, image, false);
            }
        });
    }

    private void doSendMessage(String text, ImageAffirmation image, final boolean delay) {
        hideKeyboard();
        setEmojiVisibility(false);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        // The reply permission sent with the message is read from the toggle's current state.
        MessageSender.MessageBuilder builder = new MessageSender.MessageBuilder(this)
                .setActivePatientId()
                .setText(text)
                .setImage(image)
                .setDelay(delay)
                .setCanReply(binding.canReply.getCheckedRadioButtonId() == R.id.canReply_yes);

        mMessageSender.doMessagePatient(builder, new SAHTTPDelegate<RefResponseAndCanReply>() {
            @Override
            public void requestSuccess(RefResponseAndCanReply response, int statusCode) {
                RRAnalytics.event(screenName(), "Sent", delay ? "DelayedMessage" : "Message", "Yie7eero", true);
                // Only text sends clear the field and the draft, so text typed before an
                // affirmation send is kept.
                if (text != null) {
                    binding.sendText.setText("");
                    setDraftText("");
                }
                if (response.canPatientSendMessages != null) {
                    setCanReplyChecked(response.canPatientSendMessages);
                }
                // The reload hides the throbber and brings in the sent message.
                loadMessages();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showSendFailed(failureType, message);
            }
        }, 0);
    }

    private void saveEdit() {
        final String text = binding.editCommentText.getText().toString().trim();
        // An empty edit, or no message under edit, does nothing and leaves the edit bar open.
        if (text.isEmpty() || editingMessage == null) {
            return;
        }
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("ref", editingMessage.ref);
        params.put("message_body", text);

        // Shown at once; the reload after the reply brings the stored text.
        editingMessage.text = text;
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        // endEditing clears editingMessage, so the params above must be built first; the lighter
        // colour on that row goes away at the next draw.
        endEditing();
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("edit_patient_message", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                loadMessages();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showSendFailed(failureType, message);
                // The thread is reloaded on failure too, so the local text is replaced with what
                // the server holds.
                loadMessages();
            }
        }, 0, EmptyResponse.class, app);
    }

    private void endEditing() {
        editingMessage = null;
        binding.editCommentText.setText("");
        binding.editCommentBar.setVisibility(View.GONE);
        binding.sendBar.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    private void showSendFailed(SAHTTPDelegate.FailureType failureType, String message) {
        RRAnalytics.event(screenName(), "Failed", "SendMessageServerResponse", RRAnalytics.serverError(failureType, message), "Ahch3eid", true);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        // The alert text tells a missing network apart from a failed send.
        alert.setMessage(app.isNetworkAvailable() ? getString(R.string.unable_to_send_note) : getString(R.string.no_network));
        alert.setTitle(R.string.hmmm);
        alert.setNeutralButton(R.string.ok, null);
        safeShowDialog(alert.create());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from both fields because either one may hold focus.
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
    }

    private void scrollToBottom() {
        // Posted so the selection runs after the list has taken in the new rows; an empty list is
        // skipped because the last index would be -1.
        binding.listView.post(() -> {
            if (binding.listView.getCount() > 0) {
                binding.listView.setSelection(binding.listView.getCount() - 1);
            }
        });
    }

    private void setEmojiVisibility(boolean shown) {
        // The fragment and its container view are shown or hidden together, and the button icon
        // follows the same state.
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        if (shown) {
            fts.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            fts.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        fts.commit();
        binding.emojiButton.setImageResource(shown ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    private String draftText() {
        // Drafts are keyed by patient id, so each patient keeps a separate draft.
        return app.conf().getString("direct_message_draft_" + app.getActivePatientId(), "");
    }

    private void setDraftText(String draftText) {
        app.conf().edit().putString("direct_message_draft_" + app.getActivePatientId(), draftText).apply();
    }

    /**
     * Opens the log a message was written about, if it is stored on this device.
     */
    private void openAssociated(TxtMessage message) {
        // A meal link takes precedence over a thought log, and anything else is treated as an
        // epcot link. This is reached only from rows where hasAssociatedButton holds.
        BaseModel.ModelType modelType;
        int id;
        if (message.associatedMealId != null) {
            modelType = BaseModel.ModelType.MEALS;
            id = message.associatedMealId;
        } else if (message.associatedThoughtLogId != null) {
            modelType = BaseModel.ModelType.ISOLATED_THOUGHTS;
            id = message.associatedThoughtLogId;
        } else {
            modelType = BaseModel.ModelType.EPCOTS;
            id = message.associatedEpcotId;
        }
        // Nothing opens when the record is not in the local database.
        if (BaseModel.hasRecordWithTypeAndId(modelType, id, app.db())) {
            Intent intent = BaseModelHelper.getViewIntent(this, modelType, id);
            intent.putExtra("fromMessage", true);
            startActivityForResult(intent, 34);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class Adapter extends ArrayAdapter<Entry> {
        Adapter(Context context, ArrayList<Entry> entries) {
            // getView inflates every row itself, so the layout passed here is never used for rows.
            super(context, R.layout.questionnaires, entries);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated on every call, because header, text and image rows use
            // different layouts.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            Entry entry = entries.get(position);

            if (entry.headerString != null) {
                TextView rowView = (TextView) inflater.inflate(R.layout.clinician_conversation_header_entry, parent, false);
                rowView.setText(entry.headerString);
                return rowView;
            }

            TxtMessage message = entry.message;
            boolean fromPhysician = Boolean.TRUE.equals(message.fromPhysician);
            View rowView;

            if (message.isImageAffirmation()) {
                rowView = inflater.inflate(fromPhysician ? R.layout.clinician_conversation_physician_affirmation_entry
                        : R.layout.clinician_conversation_patient_affirmation_entry, parent, false);
                AffirmationImageView imageView = rowView.findViewWithTag("image");
                imageView.setRawImageWidth(message.imageAffirmationWidth);
                imageView.setRawImageHeight(message.imageAffirmationHeight);
                ImageLoader.getInstance().displayImage(message.imageAffirmationUrl(), imageView);
            } else {
                rowView = inflater.inflate(fromPhysician ? R.layout.clinician_conversation_physician_entry
                        : R.layout.clinician_conversation_patient_entry_with_associated, parent, false);
                EmojiTextView textView = rowView.findViewWithTag("text");
                textView.setText(message.text);
                textView.setTextColor(ContextCompat.getColor(getContext(),
                        message == editingMessage ? R.color.black_54 : R.color.all_black));
            }

            ImageView avatar = rowView.findViewWithTag("avatar");
            // The clinician's avatar id comes from preferences, defaulting to 4; the patient's
            // comes from the active patient. Both map to a drawable named avatar_no_bg_ followed
            // by the id.
            int avatarId = fromPhysician ? app.conf().getInt("clinician_avatar_id", 4) : app.getActivePatient().avatarId();
            avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + avatarId, null, getPackageName()));

            if (!fromPhysician) {
                TextView author = rowView.findViewWithTag("author");
                // Not every patient row layout has an author view, so a missing tag is skipped.
                if (author != null) {
                    author.setText(app.getActivePatient().displayName(DirectMessages.this));
                }
            }

            View associatedContainer = rowView.findViewWithTag("associatedContainer");
            // Only layouts that have the container can show the link button, and the button's
            // click opens the linked log.
            if (associatedContainer != null) {
                associatedContainer.setVisibility(message.hasAssociatedButton() ? View.VISIBLE : View.GONE);
                if (message.hasAssociatedButton()) {
                    ImageButton associatedButton = rowView.findViewById(R.id.associatedButton);
                    associatedButton.setOnClickListener(v -> openAssociated(message));
                }
            }
            return rowView;
        }
    }
}
