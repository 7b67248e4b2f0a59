/*
 * Shows one saved thought log, loaded by the identifier passed in the intent, as a list of
 * entries: the thought, its affected-by activities, private notes, then its comments. The bottom
 * toolbar gives way to a new-comment bar or an edit-comment bar, and only one of these shows at a
 * time; editingComment records which comment an edit targets. Sends go through CommentSender, and
 * SaveCommentResponseHandler updates the list when the server answers. Viewing, flagging or
 * commenting sets dataChanged, and leaving with the back button then returns the thought id to the
 * caller.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ThoughtViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Screen showing one thought log with its comments, where the clinician can flag the log, send a
 * thumbs-up or a comment, and edit their own comments. Result code 3 carries the thought id when
 * something changed.
 */
public class ThoughtView extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Created in onCreate and placed in the emojicons container; setEmojiVisibility shows and
     * hides it together with that container.
     */
    protected EmojiconsFragment emojicons;

    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;
    @InjectExtra(optional = true, value = "fromMessage")
    protected Boolean fromMessage;

    private ThoughtViewBinding binding;
    private IsolatedThought thought;
    private CommentSender mCommentSender;
    /**
     * Set when the clinician taps one of their own comments. It is cleared on a new send, when a
     * response arrives, and when the keyboard hides.
     */
    private Comment editingComment;
    /**
     * When true, onBackPressed sets a result so the caller can refresh; it is set by the first
     * view, by a flag toggle and by a saved comment.
     */
    private boolean dataChanged = false;
    private boolean addedComment = false;
    /**
     * Set at each send and read by the response handler to decide whether to show the
     * scheduled-comment toast.
     */
    private boolean wasDelay = false;

    private final ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Built on the same list as entries, so a list position is also an index into entries.
     */
    private EntryAdapter adapter;

    @Override
    public String screenName() {
        return "ThoughtView";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("thoughtId", thought.rrId());
            if (addedComment) {
                resultIntent.putExtra("addedComment", true);
            }
            setResult(3, resultIntent);
        }
        finish();
        // Slides in the reverse direction to how the screen is usually entered.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(currentEditText(), emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(currentEditText());
    }

    private EditText currentEditText() {
        // Emoji input goes to the edit field while the edit bar shows, and to the new-comment
        // field otherwise, even when its bar is hidden.
        return binding.editCommentBar.getVisibility() == View.VISIBLE ? binding.editCommentText : binding.commentText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThoughtViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.thoughts));

        // A log that can't be loaded closes the screen before any views are wired, so nothing
        // below runs with a null thought.
        thought = (IsolatedThought) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        if (thought == null) {
            finish();
            return;
        }

        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }
        mCommentSender = new CommentSender(this);

        // Comment authors and avatars are resolved against the active patient.
        app.setActivePatientId(thought.ownerId());

        // The first open marks the log as viewed and counts as a change, so the caller is told
        // when the screen closes.
        if (!thought.hasBeenViewed(app)) {
            thought.setHasBeenViewedAndSave(app);
            dataChanged = true;
        }
        // Runs before buildEntries, which reads thought.comments().
        thought.linkComments();

        binding.header1.setText(headerText());

        buildEntries();
        adapter = new EntryAdapter(this, entries);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = entries.get(position);
                // Only the clinician's own comments can be edited.
                if (entry instanceof CommentEntry && ((CommentEntry) entry).getComment().isFromCaller()) {
                    editingComment = ((CommentEntry) entry).getComment();
                    binding.commentBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(editingComment.text());
                    binding.editCommentText.requestFocus();
                    binding.toolBar.setVisibility(View.GONE);
                }
            }
        });

        binding.flagButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                toggleFlag();
                // The label is read after the toggle, so it names the state the log is in now.
                RRAnalytics.event(screenName(), "ClickedButton", thought.isFlagged(app) ? "Flag" : "Unflag", "Ohkoh2ie", true);
            }
        });
        updateFlagButton();

        binding.commentButton.setOnClickListener(v -> infoCommentThenAuthorComment());
        binding.sendCommentButton.setOnClickListener(v -> sendComment());
        // A save skips the delay check and always sends with no delay.
        binding.saveEditCommentButton.setOnClickListener(v -> doSendComment(true, false));
        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "ThumbsUp", "Thae5eiz", true);
                // A thumbs-up reuses the new-comment field and the same send path, so it goes
                // through the delay check too.
                binding.commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });
        binding.cancelEditCommentButton.setOnClickListener(v -> {
            // editingComment is not cleared here; the keyboard-hide listener below clears it when
            // the keyboard goes.
            hideCommentBars();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
        });
        binding.emojiButton.setOnClickListener(v -> setEmojiVisibility(emojicons.isHidden()));

        // Shared by both comment fields, so focusing either one forces the keyboard open.
        View.OnFocusChangeListener showKeyboard = (view, hasFocus) -> {
            if (!hasFocus) return;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        };
        binding.commentText.setOnFocusChangeListener(showKeyboard);
        binding.editCommentText.setOnFocusChangeListener(showKeyboard);

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                // Closing the keyboard closes both bars and ends any edit. The response handler
                // keeps its own reference to the comment being edited, so an edit already sent is
                // unaffected.
                hideCommentBars();
                editingComment = null;
            }
        });

        // Starts with only the toolbar showing and the emoji panel hidden.
        hideCommentBars();
        setEmojiVisibility(false);
    }

    /**
     * "Today", "Yesterday" or the short date, then the time in the locale's usual clock.
     */
    private String headerText() {
        // Today's and yesterday's dates are formatted as yyyy-MM-dd and compared as strings with
        // thought.dateString(), so they only match if it uses the same form.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = Calendar.getInstance();
        String todaysDate = df.format(cal.getTime());
        cal.add(Calendar.DATE, -1);
        String yesterdayDate = df.format(cal.getTime());

        String dateStr;
        if (thought.dateString().equals(todaysDate)) {
            dateStr = getString(R.string.today);
        } else if (thought.dateString().equals(yesterdayDate)) {
            dateStr = getString(R.string.yesterday);
        } else {
            dateStr = new SimpleDateFormat("EEE d MMM").format(thought.date());
        }

        // A 12-hour clock by default, for example "Today - 3:05PM"; Danish gives "15.05" and
        // German "15:05".
        DateFormat timeFormat = new SimpleDateFormat("h:mma");
        if (Locale.getDefault().getLanguage().equals("da")) {
            timeFormat = new SimpleDateFormat("HH.mm");
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            timeFormat = new SimpleDateFormat("HH:mm");
        }
        return String.format("%s - %s", dateStr, timeFormat.format(thought.localtime()));
    }

    /**
     * The thought itself, what the patient said affected it, the clinician's private notes, then
     * the comments.
     */
    private void buildEntries() {
        // Clears the list first so a second call rebuilds it rather than appending duplicates.
        entries.clear();
        entries.add(new RichTextEntry(thought.thoughts()));

        if (thought.hasAnsweredAffectedBy()) {
            entries.add(new HeaderEntry(getString(R.string.activities)));
            entries.add(new IconTextGridEntry<>(this, thought.affectedBy()));
        }

        if (thought.hasClinicianPrivateNotes()) {
            entries.add(new DefaultEntry(getString(R.string.note_colon), thought.clinicianPrivateNotes(), null));
        }

        for (Comment comment : thought.comments()) {
            entries.add(new CommentEntry(this, comment, app));
        }
    }

    private void toggleFlag() {
        app.toggleFlag(thought);
        // The flag state is read back after the toggle, so the toast names the new state.
        Toast.makeText(this, getString(thought.isFlagged(app) ? R.string.flagged : R.string.unflagged), Toast.LENGTH_SHORT).show();
        dataChanged = true;
        updateFlagButton();
    }

    private void updateFlagButton() {
        binding.flagButton.setImageResource(thought.isFlagged(app) ? R.drawable.button_flag : R.drawable.button_flag_outline);
    }

    private void hideCommentBars() {
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void authorComment() {
        // Opens the new-comment bar and hides the toolbar and the edit bar, so only one bar shows.
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.commentText.requestFocus();
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.GONE);
    }

    private void sendComment() {
        // The delay check picks one path: delayAction sends the comment as scheduled (delay true),
        // and doAction sends it at once.
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendComment(false, true);
            }

            @Override
            public void doAction() {
                doSendComment(false, false);
            }
        });
    }

    /**
     * Blank text sends nothing. A new comment clears editingComment so the reply is added as a
     * new row rather than replacing one.
     */
    private void doSendComment(boolean isEdit, boolean delay) {
        // An edit reads the edit field and a new comment reads the comment field. Text is trimmed,
        // so whitespace alone sends nothing and leaves the bars open.
        EditText editText = isEdit ? binding.editCommentText : binding.commentText;
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;

        if (!isEdit) {
            editingComment = null;
        }

        // Closes the keyboard and bars first. The keyboard-hide listener can then clear
        // editingComment, but by that time the builder and handler below have already read it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        hideCommentBars();
        setEmojiVisibility(false);

        // The spinner stays on until the handler's success or failure callback hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this)
                .setText(text)
                .setDelay(delay)
                .setTime()
                .setAssociatedModel(baseModelIdentifier)
                .setActivePatientId();
        if (isEdit) {
            commentBuilder.setEditComment(editingComment);
        }
        wasDelay = delay;
        // The handler gets the edited comment only for an edit. Null there means the response is
        // added as a new row.
        mCommentSender.doSendComment(commentBuilder, new SaveCommentResponseHandler(isEdit ? editingComment : null), 1);

        // Both fields are emptied once the request is handed over, so the text is not kept if the
        // send later fails.
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    /**
     * Handles the server's answer for one send. It holds its own reference to the edited comment
     * because editingComment can change before the response arrives.
     */
    private class SaveCommentResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        private final Comment edited;

        SaveCommentResponseHandler(Comment edited) {
            this.edited = edited;
        }

        @Override
        public void requestSuccess(AddCommentResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // A success with no comment only hides the spinner; the list and dataChanged stay as
            // they were.
            if (response.comment == null) {
                return;
            }
            Comment comment = Comment.createFromResponseData(response.comment, app.db(), app.cryptoKey());
            dataChanged = true;
            // Relinks the thought's comments so the stored comment just created is among them.
            thought.linkComments();
            if (wasDelay) {
                Toast.makeText(ThoughtView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
            }
            if (edited == null) {
                entries.add(new CommentEntry(ThoughtView.this, comment, app));
                addedComment = true;
                scrollToBottom();
            } else {
                for (Entry entry : entries) {
                    // The row to replace is found by identity with the edited Comment object, not
                    // by id.
                    if (entry instanceof CommentEntry && ((CommentEntry) entry).getComment() == edited) {
                        ((CommentEntry) entry).setComment(comment);
                    }
                }
                editingComment = null;
            }
            // Both branches change entries in place, so the adapter only needs telling that its
            // data changed.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            RRAnalytics.event(screenName(), "Failed", "SendCommentServerResponse", RRAnalytics.serverError(failureType, message), "Quie0eib", true);
            // A long toast that says whether the network is down or the server refused the note.
            Toast.makeText(ThoughtView.this, app.isNetworkAvailable() ? R.string.unable_to_send_note : R.string.no_network, Toast.LENGTH_LONG).show();
            // Ends any edit, so the next tap on a comment starts a fresh one.
            editingComment = null;
        }
    }

    private void scrollToBottom() {
        // Posted so the selection runs after the list has taken in the new row; the count check
        // keeps an empty list from selecting -1.
        binding.listView.post(() -> {
            if (binding.listView.getCount() > 0) {
                binding.listView.setSelection(binding.listView.getCount() - 1);
            }
        });
    }

    private void setEmojiVisibility(boolean show) {
        // The fragment and its container view are shown or hidden together, and the button icon
        // shows whether the panel is open.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (show) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        trans.commit();
        binding.emojiButton.setImageResource(show ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }
}
