/*
 * Fills the container tagged "commentsContainer" with one inflated row per comment of a model, or
 * empties it when the patient is locked out. Each row's avatar and author name are resolved
 * against a one-element list holding the app's active patient. After filling, the container is
 * hidden when there are no comments and given a 5dp top margin.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

public class CommentsHelper {
    private LinearLayout mCommentsContainer;

    public CommentsHelper(View itemView) {
        // The item layout must contain a LinearLayout with this tag.
        mCommentsContainer = (LinearLayout) itemView.findViewWithTag("commentsContainer");
    }

    public void addComments(Context context, BaseModel item) {
        Application app = ContextUtil.getApp(context);

        // Clearing first keeps a recycled row from piling up comments from earlier binds.
        mCommentsContainer.removeAllViews();

        for (Comment comment : item.comments()) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout attributes on the row's root are not
            // applied when it is added.
            View commentContainer = layoutInflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, null);

            EmojiTextView textView = (EmojiTextView) commentContainer.findViewWithTag("text");
            textView.setText(comment.text());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

            ImageView authorAvatar = (ImageView) commentContainer.findViewWithTag("avatar");
            TextView authorName = (TextView) commentContainer.findViewWithTag("author");

            View mAssociatedContainer = commentContainer.findViewWithTag("associatedContainer");
            mAssociatedContainer.setVisibility(View.GONE);

            // Only the active patient is offered to the author lookups, not the row's own patient.
            ArrayList<Patient> tempPatientList = new ArrayList<>();
            tempPatientList.add(app.getActivePatient());

            int authorAvatarId = comment.avatarId(tempPatientList, app);
            // The drawable name is built from the id, so avatar id 3 looks up
            // "drawable/avatar_no_bg_3" in this app's package.
            authorAvatar.setImageResource(context.getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(authorAvatarId), null, context.getPackageName()));

            String authorCaption = comment.authorName(tempPatientList, context, app);
            authorName.setText(authorCaption);

            mCommentsContainer.addView(commentContainer);
        }

        mCommentsContainer.setVisibility(item.comments().isEmpty() ? View.GONE : View.VISIBLE);

        // Converts 5dp to pixels with rounding. At density 1.5, 7.5 + 0.5 gives 8; at density
        // 2.75, 14.25 truncates to 14.
        float scale = app.getResources().getDisplayMetrics().density;
        int margin_in_pixels = (int) ((5 * scale) + 0.5f);

        // This cast needs the container's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCommentsContainer.getLayoutParams();
        layoutParams.setMargins(0, margin_in_pixels, 0, 0);
        mCommentsContainer.setLayoutParams(layoutParams);
    }

    /**
     * Visibility is left unchanged here.
     */
    public void removeComments() {
        mCommentsContainer.removeAllViews();
    }

    /**
     * A null patient counts as not locked out, so its comments are shown.
     */
    public void updateUIForLockout(Context context, BaseModel model, Patient patient) {
        if (patient != null && patient.isLockedOut()) {
            removeComments();
        } else {
            addComments(context, model);
        }
    }
}
