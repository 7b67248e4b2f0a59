/*
 * An action holder whose button sends an editable message. bind fills an edit box from the idea's
 * message templates and, when there are several, lets a generate link cycle through them. doAction
 * sends whatever text the box holds when tapped. The number of templates decides what is visible:
 * with none the message parts are hidden, with one they show without the generate link, and with
 * two or more everything is shown.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

import java.util.Collection;

public class MessageIdeaViewHolder extends ActionIdeaViewHolder {
    protected TextView messageText;
    private EditText messageEdit;
    private TextView generateMessageText;

    /**
     * Index of the template currently in the edit box; it resets to zero on each bind that has
     * templates.
     */
    private Integer genMessageIndex = null;

    public MessageIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        messageText = itemView.findViewById(R.id.message_text);
        messageEdit = itemView.findViewById(R.id.message_edit);
        generateMessageText = itemView.findViewById(R.id.generate_text);
    }

    private boolean isNullOrEmpty(Collection c) {
        return c == null || c.isEmpty();
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);
        messageText.setVisibility(isNullOrEmpty(idea.messageTemplates) ? View.GONE : View.VISIBLE);
        messageEdit.setVisibility(isNullOrEmpty(idea.messageTemplates) ? View.GONE : View.VISIBLE);
        // The generate link needs at least two templates, because cycling through a single one
        // would only repeat it.
        generateMessageText.setVisibility(isNullOrEmpty(idea.messageTemplates) || idea.messageTemplates.size() <= 1 ? View.GONE : View.VISIBLE);
        if (!isNullOrEmpty(idea.messageTemplates)) {
            genMessageIndex = 0;
            messageEdit.setText(idea.messageTemplates.get(genMessageIndex));
            if (idea.messageTemplates.size() > 1) {
                generateMessageText.setOnClickListener(view -> {
                    // Wraps around with modulo; with three templates, successive taps give indexes
                    // 1, 2, 0, 1.
                    genMessageIndex = (genMessageIndex + 1) % idea.messageTemplates.size();
                    messageEdit.setText(idea.messageTemplates.get(genMessageIndex));
                });
            }
        } else {
            // Clearing the text stops a recycled holder from keeping a previous idea's message.
            messageEdit.setText("");
        }
    }

    @Override
    public void doAction(Idea idea, IdeaEventListener ideaEventListener) {
        // Sends the edited text rather than the template, so any changes typed into the box are
        // included.
        ideaEventListener.sendMessage(idea, messageEdit.getText().toString());
    }

    @Override
    public String getActionButtonText(Idea idea) {
        // Overrides the switch on action type, so the label is never null and the button is never
        // hidden for this holder.
        return getString(R.string.send_message);
    }
}
