/*
 * Fills a completed questionnaire row with its score, type title and relative age, and makes the
 * whole row clickable with the given listener. The age comes from PrettyTime anchored at the
 * epoch. secondsAgo becomes a date that many seconds before that reference, so the text reads as
 * time ago and is then shortened.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;

import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

public class QuestionnaireViewHolder extends RecyclerView.ViewHolder {

    private TextView scoreText;
    private TextView typeText;
    private TextView whenText;

    public QuestionnaireViewHolder(@NonNull View itemView) {
        super(itemView);

        scoreText = itemView.findViewById(R.id.score);
        typeText = itemView.findViewById(R.id.type);
        whenText = itemView.findViewById(R.id.when);
    }

    private String fixFuture(Context context, String input) {
        // When secondsAgo is zero or negative, the date is not before the reference, and any "from
        // now" text is replaced with the moments-ago string.
        if (input.contains("from now")) {
            return context.getString(R.string.moments_ago);
        }

        return input;
    }

    public void bind(Context context, final MedicalQuestionnairesResponse.Questionnaire questionnaire,
              final View.OnClickListener listener) {

        scoreText.setText(String.valueOf(questionnaire.score));

        final QuestionnaireType type = QuestionnaireType.fromStrType(questionnaire.questionnaireType);

        typeText.setText(type.title(context));

        final PrettyTime formatter = new PrettyTime(new Date(0L));

        // Example: secondsAgo 120 becomes Date(-120000), two minutes before the epoch reference.
        // PrettyTime renders that as "2 minutes ago", and the replace shortens it to "2 mins ago".
        whenText.setText(fixFuture(context, formatter.format(new Date( -1000 * questionnaire.secondsAgo)))
            .replace("minute", "min"));

        itemView.setOnClickListener(listener);
    }
}
