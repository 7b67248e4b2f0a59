/*
 * A base screen for viewing one stored log. It loads the model from the identifier extra, marks it
 * viewed, and builds the list rows from the subclass's sections followed by the model's comments.
 * It runs a new-comment bar and an edit bar over that list. A send goes through CommentSender,
 * which first asks whether to delay and then builds a comment request; on success the comment is
 * stored and the rows rebuilt, and on failure the text goes back in its field. mDataChanged
 * records whether viewing, flagging or commenting changed anything, and back reports it.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityBasicLogViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Screen for one log of a patient: a header with its date, the sections the subclass adds, then
 * the comments, with a bar to comment, edit one's own comments, give a thumbs-up or flag the log.
 * On back, a caller is told which log changed, so it reloads that row.
 */
public abstract class BaseModelViewActivity<T extends BaseModel> extends RRNoDrawActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Filled before onCreate, and used to load the model, to attach comments to it and as the key
     * handed back on return.
     */
    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;

    /**
     * Stays null if loadData finds nothing, and onCreate then finishes the screen.
     */
    protected T baseModel;

    protected ActivityBasicLogViewBinding binding;

    /**
     * The list rows in display order, model sections first and then comments, rebuilt in place by
     * reloadSections.
     */
    private final ArrayList<Entry> mEntries = new ArrayList<>();
    private EntryAdapter mAdapter;
    private EmojiconsFragment mEmojicons;
    private CommentSender mCommentSender;
    /**
     * Non-null while one of the clinician's own comments is being edited; the reply then replaces
     * its row instead of adding one.
     */
    private Comment mEditingComment;
    /**
     * Set when the log was first viewed here, a comment saved or the flag toggled.
     */
    private boolean mDataChanged = false;
    /**
     * Whether the latest send was delayed; the success handler reads it to show the scheduled
     * notice.
     */
    private boolean mWasDelay = false;
    /**
     * Text of the comment being sent, put back in its field if the request fails.
     */
    private String mPendingText;

    protected abstract String getActivityTitle();

    protected abstract String getHeaderText();

    /**
     * Adds the log's own rows with addEntry; the comments follow them.
     */
    protected abstract void addModelSections();

    /**
     * Loads the log named by the extra. Subclasses that need more data load it here, after
     * super.loadData, so it is there when the sections are built.
     */
    protected void loadData() {
        // A null result here makes onCreate finish the screen.
        baseModel = BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
    }

    protected boolean supportsFlag() {
        // Subclasses return true to show the flag button; reloadNavBar reads this on every call.
        return false;
    }

    public T getBaseModel() {
        return baseModel;
    }

    protected void addEntry(Entry entry) {
        mEntries.add(entry);
    }

    /**
     * The log's date as "Today", "Yesterday" or e.g. "Tue 4 Mar".
     */
    protected String getDateStr() {
        return getDateStr(this, baseModel);
    }

    public static String getDateStr(Context context, BaseModel model) {
        return DateHelper.prettyDayOrFormat(context, model.date(), "EEE d MMM");
    }

    /**
     * Time of day as the log headers show it: "8:05AM", or 24-hour in Danish and German.
     */
    public static DateFormat getTimeFormatter() {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("da")) {
            // 14:05 shows as 14.05 in Danish, as 14:05 in German and as 2:05PM in other languages.
            return new SimpleDateFormat("HH.mm");
        } else if (language.equals("de")) {
            return new SimpleDateFormat("HH:mm");
        }
        return new SimpleDateFormat("h:mma");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBasicLogViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before anything below reads baseModel.
        loadData();
        // A log that can't be loaded leaves nothing to show. Subclasses check getBaseModel after
        // super.onCreate for the same reason.
        if (baseModel == null) {
            finish();
            return;
        }
        // The patient bar, comment avatars and the comment's patient id all read the active
        // patient.
        app.setActivePatientId(baseModel.ownerId());
        setupClinicianNoDrawerActivity(getActivityTitle());

        // A first view counts as a change, so back reports this log to the caller.
        if (!baseModel.hasBeenViewed(app.conf())) {
            baseModel.setHasBeenViewedAndSave(app);
            mDataChanged = true;
        }

        mCommentSender = new CommentSender(this);
        mEmojicons = new EmojiconsFragment();
        // The emoji picker is attached once here and afterwards only shown or hidden.
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, mEmojicons).commit();

        // Only the buttons a subclass turns on show.
        binding.headerButtonLeft.setVisibility(View.INVISIBLE);
        binding.headerButtonRight.setVisibility(View.INVISIBLE);
        binding.leftToolbarButton.setVisibility(View.GONE);
        binding.extraButton.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
        binding.autotext.setVisibility(View.GONE);
        binding.thumbsUpEmojiBackdrop.setVisibility(View.GONE);
        binding.thumbsUpEmojiContainer.setVisibility(View.GONE);
        binding.thumbsUpEmojiVariantContainer.setVisibility(View.GONE);
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        // A log type without comment support gets neither the comment button nor the thumbs-up
        // button, so the toolbar can't open the comment bar.
        boolean comments = baseModel.modelType().supportsComments();
        binding.commentButton.setVisibility(comments ? View.VISIBLE : View.GONE);
        binding.thumbsUpButton.setVisibility(comments ? View.VISIBLE : View.GONE);

        // The adapter holds mEntries itself, so rebuilding that list in place needs only a notify.
        mAdapter = new EntryAdapter(this, mEntries);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = mEntries.get(position);
                // Only the clinician's own comments can be edited.
                if (entry instanceof CommentEntry && ((CommentEntry) entry).getComment().isFromCaller()) {
                    // Remembered so that doSendComment sends an edit and the failure handler can
                    // restore it.
                    mEditingComment = ((CommentEntry) entry).getComment();
                    binding.commentBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(mEditingComment.text());
                    binding.editCommentText.requestFocus();
                    // The toolbar stays hidden while either bar is open, and closeCommentBars
                    // brings it back.
                    binding.toolBar.setVisibility(View.GONE);
                }
            }
        });

        binding.flagButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The toast reads the flag after the toggle, so it names the new state.
                app.toggleFlag(baseModel);
                Toast.makeText(BaseModelViewActivity.this, baseModel.isFlagged(app) ? R.string.flagged : R.string.unflagged, Toast.LENGTH_SHORT).show();
                mDataChanged = true;
                reloadNavBar();
            }
        });
        binding.commentButton.setOnClickListener(v -> infoCommentThenAuthorComment());
        binding.sendCommentButton.setOnClickListener(v -> sendComment());
        // An edit is saved at once, never delayed.
        binding.saveEditCommentButton.setOnClickListener(v -> doSendComment(true, false));
        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Goes the way typed text goes, so the after-hours delay check applies too.
                binding.commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });
        binding.cancelEditCommentButton.setOnClickListener(v -> {
            closeCommentBars();
            hideKeyboard(binding.editCommentText);
        });
        // Toggles the picker: shown if it is hidden, otherwise hidden.
        binding.emojiButton.setOnClickListener(v -> setEmojiVisibility(mEmojicons.isHidden()));
        View.OnFocusChangeListener showKeyboard = (v, hasFocus) -> {
            if (hasFocus) {
                // Forces the keyboard open whenever either text field gains focus.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        };
        binding.commentText.setOnFocusChangeListener(showKeyboard);
        binding.editCommentText.setOnFocusChangeListener(showKeyboard);
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                // Closing the keyboard also closes both bars and drops any edit in progress; the
                // typed text stays in its field.
                closeCommentBars();
            }
        });
        // The picker starts hidden.
        setEmojiVisibility(false);

        // Both calls need baseModel and mAdapter, so they run last.
        reloadNavBar();
        reloadSections();
    }

    /**
     * Header text and flag state for the current log; call again after switching to another log.
     */
    protected void reloadNavBar() {
        binding.header1.setText(getHeaderText());
        binding.flagButton.setVisibility(supportsFlag() ? View.VISIBLE : View.GONE);
        binding.flagButton.setImageResource(baseModel.isFlagged(app) ? R.drawable.button_flag : R.drawable.button_flag_outline);
    }

    /**
     * Rebuilds every row from the current log and its comments.
     */
    protected void reloadSections() {
        // Cleared first so that a rebuild never duplicates rows.
        mEntries.clear();
        addModelSections();
        baseModel.linkComments();
        for (Comment comment : baseModel.comments()) {
            mEntries.add(new CommentEntry(this, comment, app));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void authorComment() {
        // Opens the new-comment bar and closes the edit bar; a failed new comment is reopened the
        // same way.
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.commentText.requestFocus();
        binding.toolBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Result code 3 and the log's identifier, as the other log screens hand back, so the
        // list reloads that row.
        if (mDataChanged) {
            Intent result = new Intent();
            result.putExtra("baseModelIdentifier", baseModelIdentifier);
            // When nothing changed no result is set, so the caller gets the default cancelled
            // result.
            setResult(3, result);
        }
        finish();
        transitionPopHorizontal();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji always go into the new-comment field, even while the edit bar is open.
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    private void closeCommentBars() {
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        // With the edit target cleared, the next send is a new comment.
        mEditingComment = null;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (visible) {
            trans.show(mEmojicons);
        } else {
            trans.hide(mEmojicons);
        }
        trans.commit();
        // The container and the button icon are switched together with the fragment.
        binding.emojicons.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    /**
     * The sender asks first whether to delay when it is after hours for the clinician.
     */
    private void sendComment() {
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void doAction() {
                // Both paths send a new comment, never an edit; only the delay flag differs.
                doSendComment(false, false);
            }

            @Override
            public void delayAction() {
                doSendComment(false, true);
            }
        });
    }

    /**
     * Blank text is ignored. Text is trimmed, and both fields are cleared once it is read.
     */
    private void doSendComment(boolean isEdit, boolean isDelay) {
        EditText editText = isEdit ? binding.editCommentText : binding.commentText;
        // Text is trimmed, so a field of only spaces counts as blank; nothing is sent and the bars
        // stay open.
        String text = editText.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        // Captured before closeCommentBars clears mEditingComment.
        Comment editing = isEdit ? mEditingComment : null;
        hideKeyboard(binding.commentText);
        closeCommentBars();
        setEmojiVisibility(false);
        binding.commentText.setText("");
        binding.editCommentText.setText("");

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        CommentSender.CommentBuilder builder = new CommentSender.CommentBuilder(this)
                .setText(text)
                .setDelay(isDelay)
                .setTime()
                .setAssociatedModel(baseModelIdentifier)
                .setActivePatientId();
        if (editing != null) {
            builder.setEditComment(editing);
        }
        // Kept for the handler, which reads them when the reply arrives.
        mWasDelay = isDelay;
        mPendingText = text;
        // The handler holds the edited comment, so success and failure both know whether this was
        // an edit.
        mCommentSender.doSendComment(builder, new SaveCommentHandler(editing), 1);
    }

    private class SaveCommentHandler implements SAHTTPDelegate<AddCommentResponse> {
        private final Comment mEdited;

        SaveCommentHandler(Comment edited) {
            mEdited = edited;
        }

        @Override
        public void requestSuccess(AddCommentResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // When the reply has no comment, the throbber is hidden but nothing is stored and the
            // rows are not rebuilt.
            if (response.comment == null) {
                return;
            }
            Comment.createFromResponseData(response.comment, app.db(), app.cryptoKey());
            mDataChanged = true;
            // Only a delayed send shows the scheduled notice.
            if (mWasDelay) {
                Toast.makeText(BaseModelViewActivity.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
            }
            // The saved comment is in the database now, so the rows are built again from it.
            reloadSections();
            if (mEdited == null) {
                // A new comment scrolls to the last row. The scroll is posted so it runs after the
                // list lays out the rebuilt rows. An edit keeps the current scroll position.
                binding.listView.post(() -> binding.listView.setSelection(mAdapter.getCount() - 1));
            }
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> headers) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The unsent text goes back in its bar so it can be sent again.
            if (mEdited != null) {
                // Restores the edit target that closeCommentBars cleared, so a resend is again an
                // edit of the same comment.
                mEditingComment = mEdited;
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.VISIBLE);
                binding.editCommentText.setText(mPendingText);
                binding.editCommentText.requestFocus();
                binding.toolBar.setVisibility(View.GONE);
            } else {
                binding.commentText.setText(mPendingText);
                authorComment();
            }
            // A message from the server is shown if there is one; otherwise the text depends on
            // whether the network is up.
            Toast.makeText(BaseModelViewActivity.this, message != null && !message.isEmpty() ? message
                    : getString(app.isNetworkAvailable() ? R.string.unable_to_send_note : R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }
}
