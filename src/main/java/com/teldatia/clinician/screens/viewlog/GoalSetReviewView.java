/*
 * Shows one goal set review with its comment thread, and lets the user add comments or edit
 * comments whose isFromPatient() is true. onCreate loads the record by the injected identifier and
 * marks it viewed. It then formats the header date and time and fills entries with one row per
 * goal review followed by one row per comment, which the inner Adapter renders by row type. A send
 * goes from sendComment or the save-edit button to doSendComment and then saveCommentToServer,
 * whose response handler patches entries and refreshes the list. The UI listeners and that handler
 * share editingComment, entries and the dataChanged, addedComment and wasDelay flags, and
 * onBackPressed reports dataChanged to the caller.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.GoalSetReviewViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.util.universal.UniversalString;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class GoalSetReviewView extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Emoji picker fragment placed in the R.id.emojicons container; setEmojiVisibility shows and
     * hides it together with that container.
     */
    protected EmojiconsFragment emojicons;
    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;
    @InjectExtra(optional = true, value = "fromMessage")
    protected Boolean fromMessage;
    /**
     * Loaded in onCreate; the activity finishes at once if it is null, so all later code assumes
     * it is set.
     */
    GoalSetReview goalSetReview;
    private CommentSender mCommentSender;
    /**
     * Set when this screen marks the review viewed or when a comment send succeeds; onBackPressed
     * returns a result only when it is true.
     */
    private boolean dataChanged = false;
    /**
     * Set only when a successful response adds a new comment, not when an edit replaces one.
     */
    private boolean addedComment = false;
    /**
     * Delay flag of the most recent send; saveCommentToServer sets it and the response handler
     * reads it to decide on the scheduled toast.
     */
    private boolean wasDelay = false;
    private GoalSetReviewViewBinding binding;

    /**
     * Comment chosen for editing by tapping a row; doSendComment clears it for new comments and
     * the keyboard-hide listener clears it too.
     */
    private Comment editingComment;

    /**
     * Backing list shared with the Adapter: review rows first, then comment rows, with new
     * comments appended at the end.
     */
    private ArrayList<Entry> entries;

    @Override
    public void onBackPressed() {
        if (this.dataChanged) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("goalSetReviewId", this.goalSetReview.rrId());
            if (addedComment) {
                resultIntent.putExtra("addedComment", true);
            }
            // Result code 3 carries the review id and, when a comment was added, the addedComment
            // flag; if nothing changed, no result is set.
            setResult(3, resultIntent);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Picker taps and backspace act only on the new-comment field, never on the edit field.
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GoalSetReviewViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(UniversalString.getString(this, R.string.goal_set_review));

        // The fragment is committed before the record loads, so it is added even when the activity
        // then finishes.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.emojicons, emojicons)
                    .commit();
        }

        this.goalSetReview = (GoalSetReview) BaseModel.loadById(this.baseModelIdentifier, app.db(), app.cryptoKey());
        // A missing record ends the screen before any listener or list is set up.
        if (this.goalSetReview == null) {
            this.finish();
            return;
        }

        mCommentSender = new CommentSender(this);

        // Must be set before the list renders, because the Adapter uses the active patient for
        // each comment row's avatar and author name.
        app.setActivePatientId(this.goalSetReview.ownerId());

        // Opening the review for the first time saves the viewed state and counts as a change for
        // the result sent back.
        if (!this.goalSetReview.hasBeenViewed(app.conf())) {
            this.goalSetReview.setHasBeenViewedAndSave(app);
            this.dataChanged = true;
        }

        // Runs before sectionComments reads comments(), and again after each successful send.
        this.goalSetReview.linkComments();

        // Dates are compared as yyyy-MM-dd strings in the US locale; a match gives the localized
        // today or yesterday word, and any other date uses the weekday, day and short month
        // pattern.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todaysDate = df.format(new Date());

        Calendar cal = Calendar.getInstance();
        // Yesterday is found by stepping the calendar back one day, which also handles month and
        // year boundaries.
        cal.add(Calendar.DATE, -1);
        String yesterdayDate = df.format(cal.getTime());
        String dateStr;
        if (this.goalSetReview.dateString().equals(todaysDate)) {
            dateStr = this.getString(R.string.today);
        } else if (this.goalSetReview.dateString().equals(yesterdayDate)) {
            dateStr = this.getString(R.string.yesterday);
        } else {
            df = new SimpleDateFormat("EEE d MMM");
            dateStr = df.format(goalSetReview.date());
        }

        // Time pattern by device language: 14:05 shows as 2:05PM by default, 14.05 for Danish and
        // 14:05 for German.
        df = new SimpleDateFormat("h:mma");
        if (Locale.getDefault().getLanguage().equals("da")) {
            df = new SimpleDateFormat("HH.mm");
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            df = new SimpleDateFormat("HH:mm");
        }

        binding.header1.setText(String.format("%s - %s", dateStr, df.format(this.goalSetReview.localtime())));

        entries = new ArrayList<>();

        // Reviews go in before comments, which fixes the row order that click positions refer to.
        sectionReviews();
        sectionComments();

        Adapter adapter = new Adapter(this, entries);
        binding.listView.setAdapter(adapter);
        // Tapping a comment row whose isFromPatient() is true opens the edit bar prefilled with
        // its text; other rows do nothing.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = entries.get(position);
                if (entry.comment != null) {
                    if (entry.comment.isFromPatient()) {
                        editingComment = entry.comment;
                        binding.commentBar.setVisibility(View.GONE);
                        binding.editCommentBar.setVisibility(View.VISIBLE);
                        binding.editCommentText.setText(entry.comment.text());
                        binding.editCommentText.requestFocus();
                        binding.toolBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inherited from the base activity; authorComment below is this class's override
                // that opens the new-comment bar.
                infoCommentThenAuthorComment();
            }
        });
        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment();
            }
        });
        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edits skip checkDelay and are always sent as not delayed.
                doSendComment(true, false);
            }
        });
        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Fills the comment field with the thumbs-up text, then sends it through the same
                // delay check as a typed comment.
                binding.commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });
        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling an edit hides both bars, restores the toolbar and dismisses the
                // keyboard.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
            }
        });

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the picker: shows it when it is hidden, otherwise hides it.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus matters; the window is set to keep the keyboard visible and
                // the keyboard is forced up.
                if (!hasFocus) return;

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) return;

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                // Whenever the keyboard goes away, the screen returns to toolbar mode and drops
                // the comment chosen for editing.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }
        });

        // The emoji picker starts hidden.
        setEmojiVisibility(false);
    }

    /**
     * checkDelay picks the callback: delayAction sends with the delay flag set, and doAction sends
     * without it.
     */
    private void sendComment() {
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
     * One list row whose kind depends on which field is filled: headerText makes a header row,
     * comment makes a comment row, and otherwise the bold, main and extra texts are shown, each
     * only when non-null.
     */
    private static class Entry {
        String headerText;
        CharSequence text; // html
        String boldText;
        String extraText;
        /**
         * Selects the compact layout; of the constructors, only the three-text one sets it to true
         * on its own.
         */
        boolean isHalfHeight;
        Comment comment;

        public Entry() {
            this.isHalfHeight = false;
        }

        /**
         * Full-height row holding one formatted text, as used for goal reviews.
         */
        public Entry(CharSequence html) {
            this.isHalfHeight = false;
            this.text = html;
        }

        public Entry(String boldText, CharSequence text, String extraText) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = true;
        }

        public Entry(String boldText, CharSequence text, String extraText, boolean isHalfHeight) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = isHalfHeight;
        }
    }

    /**
     * Renders entries with four row layouts; views inside each layout are found by tag, so every
     * layout must carry the tags used here.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);

            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the four values getItemViewType returns, so the ListView reuses a row only
            // for a row of the same layout.
            return 4;
        }

        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = entries.get(position);

            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflation happens only for a new row; recycled rows are reused as they are
                // because getItemViewType keeps the layouts apart.
                rowView = inflater.inflate(layoutForType(position), null);
            }

            if (entry.headerText != null) {
                TextView lhsView = rowView.findViewWithTag("lhs");
                lhsView.setText(entry.headerText);
                return rowView;
            }

            if (entry.comment != null) {
                EmojiTextView textView = rowView.findViewWithTag("text");
                textView.setText(entry.comment.text());

                // Comments whose isFromPatient() is true get a transparent background, all others
                // white.
                rowView.setBackgroundColor(ContextCompat.getColor(getContext(),
                        entry.comment.isFromPatient() ? R.color.transparent : R.color.all_white));

                ImageView img = rowView.findViewWithTag("avatar");
                TextView tv = rowView.findViewWithTag("author");

                View associatedView = rowView.findViewWithTag("associatedContainer");
                // The associated-item area of this layout is always hidden on this screen.
                associatedView.setVisibility(View.GONE);

                // Author and avatar are resolved against a one-element list holding the active
                // patient set in onCreate.
                ArrayList patients = new ArrayList<>();
                patients.add(app.getActivePatient());
                int avatarId = entry.comment.avatarId(patients, app);
                // Avatar drawables are looked up by name: an avatarId of 7 resolves
                // drawable/avatar_no_bg_7.
                img.setImageResource(getResources().getIdentifier(
                        "drawable/avatar_no_bg_" + Integer.toString(avatarId),
                        null, getPackageName()));
                tv.setText(entry.comment.authorName(patients, GoalSetReviewView.this, app));

                return rowView;
            }

            TextView boldView = rowView.findViewWithTag("boldText");
            TextView textView = rowView.findViewWithTag("text");
            TextView extraTextView = rowView.findViewWithTag("extraText");

            // Each text view is shown only when its field is non-null, so a recycled row does not
            // keep visible text from a previous entry.
            boldView.setVisibility(entry.boldText == null ? View.GONE : View.VISIBLE);
            textView.setVisibility(entry.text == null ? View.GONE : View.VISIBLE);
            extraTextView.setVisibility(entry.extraText == null ? View.GONE : View.VISIBLE);

            if (entry.boldText != null) {
                boldView.setText(entry.boldText);
            }
            if (entry.text != null) {
                textView.setText(entry.text);
            }
            if (entry.extraText != null) {
                extraTextView.setText(entry.extraText);
            }

            return rowView;
        }

        /**
         * Checks the same fields in the same order as getItemViewType (header, half height,
         * comment, default); the two must stay in step, or a recycled row would lack the tagged
         * views getView expects.
         */
        public int layoutForType(int i) {
            if (entries.get(i).headerText != null) {
                return R.layout.meal_view_entry_header;
            }

            if (entries.get(i).isHalfHeight) {
                return R.layout.meal_view_entry_less_padding;
            }

            if (entries.get(i).comment != null) {
                return R.layout.clinician_conversation_patient_entry_with_associated;
            }

            return R.layout.meal_view_entry;
        }

        /**
         * 0 is a header, 1 half height, 3 a comment and 2 a plain full-height row.
         */
        @Override
        public int getItemViewType(int i) {
            if (entries.get(i).headerText != null) {
                return 0;
            }

            if (entries.get(i).isHalfHeight) {
                return 1;
            }

            if (entries.get(i).comment != null) {
                return 3;
            }

            return 2;
        }
    }

    private Entry header(String header) {
        Entry entry = new Entry();
        entry.headerText = header;
        return entry;
    }

    private void sectionReviews() {
        // One full-height row per goal review index from 0 to goalReviewCount() - 1; a count of
        // zero adds no rows.
        for (int i = 0, goalReviewCount = this.goalSetReview.goalReviewCount(); i < goalReviewCount; i++) {
            this.entries.add(new Entry(this.goalSetReview.formattedFullDetail(i, this)));
        }
    }

    private void sectionComments() {
        // One comment row per comment, in the order comments() returns them.
        for (Comment comment : this.goalSetReview.comments()) {
            Entry e = new Entry();
            e.comment = comment;
            this.entries.add(e);
        }
    }

    /**
     * Shows or hides the fragment and its container together, and swaps the button icon between
     * the selected and plain drawables.
     */
    private void setEmojiVisibility(boolean show) {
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

    /**
     * Opens the new-comment bar and focuses its field, which triggers the focus listener that
     * forces the keyboard up; the edit bar and toolbar are hidden.
     */
    @Override
    protected void authorComment() {
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.commentText.requestFocus();
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.GONE);
    }

    private void doSendComment(boolean isEdit, boolean wasDelay) {
        EditText editText = isEdit ? binding.editCommentText : binding.commentText;
        // Blank or whitespace-only text is ignored and leaves the bars as they are.
        if (editText.getText().toString().trim().length() == 0) return;

        if (!isEdit) {
            // A new comment must not carry an old edit target, because the response handler copies
            // editingComment when it is created.
            this.editingComment = null;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields share one window, so the comment field's token hides the keyboard in either
        // mode.
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);

        // Text is trimmed before sending, so leading and trailing spaces are not sent.
        saveCommentToServer((isEdit ? binding.editCommentText : binding.commentText).getText().toString().trim(),
                isEdit, wasDelay);
        setEmojiVisibility(false);

        // Both fields are cleared after the hand-off; the handler puts a failed new comment back.
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    /**
     * Handles the reply to one send and keeps that request's own edit target and text.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        /**
         * Captured when the handler is built: null means a new comment, otherwise the exact
         * Comment object being replaced.
         */
        private final Comment editedComment = editingComment;
        /**
         * Set by saveCommentToServer so a failed new comment can be put back in the field.
         */
        private String sentText;

        @Override
        public void requestSuccess(AddCommentResponse addCommentResponse, int responseCode) {
            // The throbber is hidden on success and on failure; a reply without a comment does
            // nothing else.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (addCommentResponse.comment != null) {
                // Builds a local Comment from the returned data using the app database and crypto
                // key.
                Comment comment = Comment.createFromResponseData(
                        addCommentResponse.comment,
                        app.db(), app.cryptoKey());

                GoalSetReviewView.this.dataChanged = true;
                goalSetReview.linkComments();
                // Reads the activity's wasDelay field, which saveCommentToServer sets before each
                // request.
                if (wasDelay) {
                    Toast toast = Toast.makeText(GoalSetReviewView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT);
                    toast.show();
                }
                // New comments are appended and scrolled to; edits swap the new Comment into the
                // row that held the old object, matched by reference.
                if (editedComment == null) {
                    Entry entry = new Entry();
                    entry.comment = comment;
                    entries.add(entry);
                    addedComment = true;
                } else {
                    for (Entry e : entries) {
                        if (e.comment != null && e.comment == editedComment) {
                            e.comment = comment;
                        }
                    }
                }
                ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();

                if (editedComment == null) {
                    scrollToBottom();
                }
            }
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int responseCode, HashMap<String, Object> extraData) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Message choice: the server text when it is non-empty, else unable_to_send_note when
            // a network is available, else no_network.
            Toast.makeText(GoalSetReviewView.this, s != null && !s.isEmpty() ? s
                    : getString(app.isNetworkAvailable() ? R.string.unable_to_send_note : R.string.no_network), Toast.LENGTH_LONG).show();
            // Restores the sent text only for a new comment, and only if nothing has been typed
            // since.
            if (editedComment == null && binding.commentText.getText().length() == 0) {
                binding.commentText.setText(sentText);
            }
        }
    }

    private void scrollToBottom() {
        // Posted so the selection runs after the list has taken in the new row.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    private void saveCommentToServer(String commentText, boolean isEdit, boolean wasDelay) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this)
                .setText(commentText)
                .setDelay(wasDelay)
                .setTime()
                .setAssociatedModel(this.baseModelIdentifier)
                .setActivePatientId();

        // Only edits attach the comment being replaced.
        if (isEdit) {
            commentBuilder
                    .setEditComment(this.editingComment);
        }

        // The handler is created after editingComment is settled for this send, since it copies
        // that field.
        SaveMessageToServerResponseHandler rh = new SaveMessageToServerResponseHandler();
        rh.sentText = commentText;
        this.wasDelay = wasDelay;
        mCommentSender.doSendComment(commentBuilder, rh, 1);
    }
}
