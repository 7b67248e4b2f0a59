/*
 * Renders one conversation comment with its text, the author's avatar and the author's name.
 * findViews finds the child views by tag, and bind fills them. Comments from the patient get a
 * transparent background and all others white, the associated container is always hidden, and
 * emoji-only text is shown larger. A comment swapped in with setComment appears at the next bind.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Comment;

public class CommentEntry implements Entry {

    private Context mContext;
    private Comment mComment;
    private EmojiTextView mEmojiconTextView;
    private ImageView mAvatar;
    private TextView mAuthor;
    private View mAssociatedContainer;
    private View mRootView;
    private Application app;

    public CommentEntry(Context context, Comment comment, Application application) {
        mContext = context;
        mComment = comment;
        app = application;
    }

    @Override
    public void bind() {
        mEmojiconTextView.setText(mComment.text());
        mRootView.setBackgroundColor(getContext().getResources().getColor(mComment.isFromPatient() ? R.color.transparent : R.color.all_white));

        mAssociatedContainer.setVisibility(View.GONE);

        // Both the avatar and author lookups get the active patient list from the application,
        // cached or fetched.
        int avatarNumber = mComment.avatarId(app.getActivePatientListCachedOrFetch(), app);
        // The drawable is found by name: an avatar number of 3 resolves drawable/avatar_no_bg_3. A
        // number with no matching drawable gives id 0.
        int avatarDrawable = getContext().getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarNumber), null, getContext().getPackageName());
        mAvatar.setImageResource(avatarDrawable);

        String authorName = mComment.authorName(app.getActivePatientListCachedOrFetch(), getContext(), app);
        mAuthor.setText(authorName);

        // Emoji-only comments use 36sp instead of 18sp so a lone emoji reads at a larger size.
        if(mComment.isOnlyEmojis()) {
            mEmojiconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        } else {
            mEmojiconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    @Override
    public void findViews(View view) {
        mRootView = view;
        // Children are found by tag rather than id, so the layout must give its views exactly
        // these tags, or the fields stay null and bind throws.
        mEmojiconTextView = view.findViewWithTag("text");
        mAvatar = view.findViewWithTag("avatar");
        mAuthor = view.findViewWithTag("author");
        mAssociatedContainer = view.findViewWithTag("associatedContainer");
    }

    @Override
    public Type getType() {
        return Type.COMMENT;
    }

    public Comment getComment() {
        return mComment;
    }

    public void setComment(Comment comment) { this.mComment = comment; }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayout() {
        return R.layout.clinician_conversation_patient_entry_with_associated;
    }
}
