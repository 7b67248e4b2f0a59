/*
 * An idea row holder that adds an action button below the common idea fields. The button's label
 * comes from getActionButtonText and a tap runs doAction; both can be overridden, so subclasses
 * change the label and behaviour while reusing bind.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class ActionIdeaViewHolder extends IdeaViewHolder {
    private Button actionButton;

    public ActionIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        actionButton = itemView.findViewById(R.id.action_button);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);

        String label = getActionButtonText(idea);
        // A null label hides the button entirely; for example, an action type that matches none of
        // the four cases falls out of the switch and returns null, giving GONE.
        actionButton.setVisibility(label == null ? View.GONE : View.VISIBLE);
        actionButton.setText(label);
        // The click listener is replaced on every bind, so a recycled holder never acts on an idea
        // it showed earlier.
        actionButton.setOnClickListener(view -> doAction(idea, ideaEventListener));
    }

    public void doAction(Idea idea, IdeaEventListener ideaEventListener) {
        ideaEventListener.takeAction(idea);
    }

    public String getActionButtonText(Idea idea) {
        switch (idea.actionType) {
            case CREATE_MEDITATION:
                return getString(R.string.create_meditation);
            case SEND_AFFIRMATION_IMAGE:
                return getString(R.string.select_send_affirmation_image);
            case NON_DIGITAL:
                return getString(R.string.good_idea);
            case LOGS_REVIEWED:
                // Only this label is formatted, with the patient name as its argument.
                return getString(R.string.let_patient_know_logs_reviewed, idea.patientName);
        }
        return null;
    }
}
