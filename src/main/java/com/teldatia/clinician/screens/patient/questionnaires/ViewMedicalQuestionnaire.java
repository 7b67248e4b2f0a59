/*
 * Shows one completed questionnaire, passed in as an extra, as read-only text. The text has four
 * parts in order: a relative "how long ago" line, a bold score line, and each question in bold
 * followed by its answers and a blank line. The toolbar title comes from the questionnaire type.
 * Closing goes through finish, which adds a slide-out animation.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityViewQuestionnaireBinding;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

public class ViewMedicalQuestionnaire extends RRBaseActivity
{
    @InjectExtra("questionnaire")
    private MedicalQuestionnairesResponse.Questionnaire mQuestionnaire;

    private ActivityViewQuestionnaireBinding binding;

    /**
     * The match is case-sensitive and looks anywhere in the formatted string; any other text is
     * returned unchanged.
     */
    private String fixFuture(Context context, String formatted)
    {
        // PrettyTime uses "From now" when it hasn't been "past". Really this is just a moment ago.
        if (formatted.contains("from now"))
            return context.getString(R.string.moments_ago);
        else
            return formatted;
    }

    private CharSequence questionAndAnswerText()
    {
        MultilineFormatHelper multilineFormatHelper = new MultilineFormatHelper();

        // PrettyTime is given epoch 0 as its reference and a target of -secondsAgo seconds, so the
        // gap it formats equals secondsAgo in the past. For example, 300 gives a target of -300000
        // ms, five minutes before the reference. After fixFuture, every "minute" becomes "min", so
        // "minutes" turns into "mins".
        multilineFormatHelper.addLine(fixFuture(this, new PrettyTime(new Date(0)).format(new Date(mQuestionnaire.secondsAgo.longValue() * -1000L)))
                .replace("minute", "min"));
        multilineFormatHelper.addBlankLine();
        multilineFormatHelper.addBoldLine(getString(R.string.score_colon, mQuestionnaire.score));
        multilineFormatHelper.addBlankLine();
        // Questions keep the order of questionAndAnswers. A question with several answers gets one
        // line per answer, each added with a two-space second argument.
        for (MedicalQuestionnairesResponse.QAndA questionAndAnswer : mQuestionnaire.questionAndAnswers)
        {
            multilineFormatHelper.addBoldLine(questionAndAnswer.question);
            for (String answer : questionAndAnswer.answer)
                multilineFormatHelper.addLine(answer, "  ");
            multilineFormatHelper.addBlankLine();
        }
        return multilineFormatHelper.build();
    }

    private void setupTitle(String questionnaireName)
    {
        binding.toolbarLayout.toolbar.setTitle(questionnaireName);
    }

    /**
     * Because this overrides finish, the close button and any other finish call both get the
     * slide-out-bottom exit animation.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityViewQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupTitle(QuestionnaireType.fromStrType(mQuestionnaire.questionnaireType).title(this));
        setupPatientToolbar();

        binding.text.setText(questionAndAnswerText());
        binding.closeButton.setOnClickListener((v) -> finish());
    }
}
