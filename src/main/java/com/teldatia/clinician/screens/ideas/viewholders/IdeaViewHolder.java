/*
 * Base RecyclerView holder for an idea card. It binds the patient name, the formatted event and
 * suggested-action text, a cross-out button, and a "not relevant" link that opens a dialog asking
 * for a reason. Each tap is forwarded to IdeaEventListener with the bound idea, so the holder
 * keeps no idea state of its own. Subclasses call super.bind first and then fill their own action
 * section, using the getContext and getString helpers, which resolve through the context passed in
 * at construction.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class IdeaViewHolder extends RecyclerView.ViewHolder {
    /**
     * The context given at construction, used for strings, dialogs and child views; it is stored
     * separately from the item view.
     */
    private Context mContext;

    private TextView patientNameText;
    private ImageButton crossOutButton;
    private TextView eventText;
    private TextView suggestedActionText;
    private TextView notRelevantText;

    /**
     * Package-private, so only subclasses and code in this package create holders.
     */
    IdeaViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        patientNameText = itemView.findViewById(R.id.patient_name);
        crossOutButton = itemView.findViewById(R.id.cross_out_button);
        eventText = itemView.findViewById(R.id.event_text);
        suggestedActionText = itemView.findViewById(R.id.suggested_action_text);
        notRelevantText = itemView.findViewById(R.id.not_relevant_text);
    }

    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        patientNameText.setText(idea.patientName);
        // Listeners are replaced on each bind so recycled rows report the idea they currently
        // show.
        crossOutButton.setOnClickListener(view -> ideaEventListener.crossOut(idea));
        // The string resource wraps the event text and the result is parsed as HTML, so markup is
        // rendered rather than shown as plain text.
        eventText.setText(Html.fromHtml(getString(R.string.event_colon, idea.eventText)));
        suggestedActionText.setText(Html.fromHtml(getString(R.string.suggested_action_colon, idea.suggestedActionText)));
        notRelevantText.setOnClickListener(view -> {
            // The dialog items and the reported reason come from the same array, so the tapped
            // index selects the matching string; for example, picking the second item sends the
            // not_helpful text.
            String[] choices = {
                    getString(R.string.not_relevant),
                    getString(R.string.not_helpful),
                    getString(R.string.not_a_desired_action_to_take)
            };
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.why_question_mark)
                    .setItems(choices, (dialog, which) -> {
                        ideaEventListener.thumbsDown(idea, choices[which]);
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create();
            alertDialog.show();
        });
    }

    protected Context getContext() {
        return mContext;
    }

    protected String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * The format arguments are passed through to Context.getString for substitution into the
     * resource.
     */
    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }
}
