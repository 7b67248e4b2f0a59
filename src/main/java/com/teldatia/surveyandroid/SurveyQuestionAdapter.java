/*
 * Builds every row in code, taking the item count, what each position shows and the stored answers
 * from the shared SurveyState. A row is a vertical LinearLayout that each holder fills in its
 * constructor; bind then refills it for the position it now shows. Choices, the Next button and
 * the submit button send their input back through the state's answerQuestion and submit methods.
 */
package com.teldatia.surveyandroid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

/**
 * Shows the survey's visible questions, each with its choices or a text field, and the submit
 * button once every shown question is answered. The rows are built in code.
 */
public class SurveyQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type numbers are used only inside this adapter; getItemViewType maps the survey's
     * string question types onto them.
     */
    private static final int TYPE_SINGLE_SELECT = 0;
    private static final int TYPE_TEXT_FIELD = 1;
    private static final int TYPE_SUBMIT = 2;
    /**
     * Padding on all four sides of each row, in dp; dp() turns it into pixels.
     */
    private static final int PADDING_DP = 16;

    private final Context mContext;
    private final SurveyState mState;

    public SurveyQuestionAdapter(Context context, SurveyState state) {
        mContext = context;
        mState = state;
    }

    @Override
    public int getItemCount() {
        return mState.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The submit position is checked first because it has no question; asking getQuestionAt
        // for it would not give one.
        if (mState.isSubmitPosition(position)) {
            return TYPE_SUBMIT;
        }
        // Any type other than the text-field string, including an unknown one, gets the
        // radio-button row.
        return SurveyQuestions.TYPE_TEXT_FIELD.equals(mState.getQuestionAt(position).type)
                ? TYPE_TEXT_FIELD : TYPE_SINGLE_SELECT;
    }

    /**
     * Scales by screen density and truncates to whole pixels, e.g. 16 dp at density 1.5 gives 24
     * px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three view types start from the same padded shell, and their holders add their own
        // views to it.
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are used because the row is a direct child of the
        // RecyclerView; it spans the list's full width.
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(PADDING_DP), dp(PADDING_DP), dp(PADDING_DP), dp(PADDING_DP));
        switch (viewType) {
            case TYPE_SUBMIT:
                return new SubmitViewHolder(row);
            case TYPE_TEXT_FIELD:
                return new TextFieldViewHolder(row);
            default:
                return new SingleSelectViewHolder(row);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder that is not the submit holder was created as a QuestionViewHolder subclass,
        // so the cast holds.
        if (holder instanceof SubmitViewHolder) {
            ((SubmitViewHolder) holder).bind();
        } else {
            ((QuestionViewHolder) holder).bind(mState.getQuestionAt(position));
        }
    }

    /**
     * Adds the header and question text first, so a subclass constructor's own views end up below
     * them.
     */
    private abstract class QuestionViewHolder extends RecyclerView.ViewHolder {
        final TextView headerText;
        final TextView questionText;

        QuestionViewHolder(LinearLayout row) {
            super(row);
            headerText = new TextView(mContext);
            questionText = new TextView(mContext);
            questionText.setTypeface(Typeface.DEFAULT_BOLD);
            questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            questionText.setPadding(0, 0, 0, dp(8));
            row.addView(headerText);
            row.addView(questionText);
        }

        void bind(SurveyQuestions.Question question) {
            headerText.setText(question.header);
            // With GONE, a question without a header leaves no empty gap.
            headerText.setVisibility(question.header == null ? View.GONE : View.VISIBLE);
            questionText.setText(question.question);
        }
    }

    private class SingleSelectViewHolder extends QuestionViewHolder {
        final RadioGroup choices;

        SingleSelectViewHolder(LinearLayout row) {
            super(row);
            choices = new RadioGroup(mContext);
            row.addView(choices);
        }

        @Override
        void bind(final SurveyQuestions.Question question) {
            super.bind(question);
            // Rebuilt without a listener, so restoring the checked choice is not taken as a tap.
            choices.setOnCheckedChangeListener(null);
            // Holders are reused, so the buttons from the question bound earlier are removed
            // before new ones are built.
            choices.removeAllViews();
            String answer = mState.getAnswer(question.id);
            for (int i = 0; i < question.options.size(); i++) {
                RadioButton button = new RadioButton(mContext);
                // RadioGroup.check selects by view id, so each button needs an id of its own.
                button.setId(View.generateViewId());
                button.setText(question.options.get(i));
                // The tag holds the option text, so the listener can report the chosen option and
                // not a view id.
                button.setTag(question.options.get(i));
                choices.addView(button);
                // With no stored answer, which is null, no button matches and nothing is checked.
                if (question.options.get(i).equals(answer)) {
                    choices.check(button.getId());
                }
            }
            // Every checked change after the rebuild stores the chosen option's text as the answer
            // through the state.
            choices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View checked = group.findViewById(checkedId);
                    // When the group is cleared, checkedId is -1, no view is found, and nothing is
                    // stored.
                    if (checked != null) {
                        mState.answerQuestion(question, (String) checked.getTag());
                    }
                }
            });
        }
    }

    private class TextFieldViewHolder extends QuestionViewHolder {
        final EditText answerEdit;
        final Button nextButton;

        TextFieldViewHolder(LinearLayout row) {
            super(row);
            answerEdit = new EditText(mContext);
            nextButton = new Button(mContext);
            nextButton.setText(R.string.survey_next);
            row.addView(answerEdit);
            row.addView(nextButton, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        void bind(final SurveyQuestions.Question question) {
            super.bind(question);
            // Number questions get a signed, decimal number keyboard; every other input type gets
            // text that capitalises sentences.
            answerEdit.setInputType(SurveyQuestions.INPUT_NUMBER.equals(question.inputType)
                    ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            // Restores the stored answer; a null answer leaves the field empty.
            answerEdit.setText(mState.getAnswer(question.id));
            // Typed text becomes an answer only when Next is tapped, trimmed of surrounding
            // spaces.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mState.answerQuestion(question, answerEdit.getText().toString().trim());
                }
            });
        }
    }

    private class SubmitViewHolder extends RecyclerView.ViewHolder {
        final Button submitButton;

        SubmitViewHolder(LinearLayout row) {
            super(row);
            submitButton = new Button(mContext);
            row.addView(submitButton, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind() {
            // The title is read from the state on each bind.
            submitButton.setText(mState.getSubmitButtonTitle());
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state decides what submitting does.
                    mState.submit();
                }
            });
        }
    }
}
