/*
 * Tracks a survey's answers and works out which questions show, for a list-style UI with one row
 * per visible question plus an optional submit row. setValidator, setCustomConditionHandler and
 * setSubmitSurveyHandler configure it, and initFilter builds the first visible list. Each
 * answerQuestion call validates and stores the answer, reruns filter, and tells listeners which
 * rows changed, went or came by comparing the items before and after. filter drops the answers of
 * questions whose show_if condition fails, so hidden answers don't drive later conditions.
 */
package com.teldatia.surveyandroid;

import com.teldatia.surveyandroid.condition.CustomConditionHandler;
import com.teldatia.surveyandroid.validation.Validator;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The answers given so far and which questions they make visible. Questions show one at a time:
 * every question whose show_if condition holds, up to the first one not yet answered; once all of
 * them are answered the submit button follows.
 */
public class SurveyState {

    private final SurveyQuestions mSurveyQuestions;
    /**
     * Insertion-ordered map from question id to answer.
     */
    private final Map<String, String> mAnswers = new LinkedHashMap<>();
    private final List<OnSurveyStateChangedListener> mListeners = new ArrayList<>();
    private Validator mValidator;
    private CustomConditionHandler mCustomConditionHandler;
    private SubmitSurveyHandler mSubmitSurveyHandler;
    private ArrayList<SurveyQuestions.Question> mVisibleQuestions = new ArrayList<>();
    /**
     * True only when every visible question has an answer; the submit row then sits at index
     * mVisibleQuestions.size().
     */
    private boolean mShowSubmit;

    public SurveyState(SurveyQuestions surveyQuestions) {
        mSurveyQuestions = surveyQuestions;
    }

    public SurveyState setValidator(Validator validator) {
        mValidator = validator;
        return this;
    }

    public SurveyState setCustomConditionHandler(CustomConditionHandler handler) {
        mCustomConditionHandler = handler;
        return this;
    }

    public SurveyState setSubmitSurveyHandler(SubmitSurveyHandler handler) {
        mSubmitSurveyHandler = handler;
        return this;
    }

    /**
     * Works out the first visible questions; call it once the handlers are set.
     */
    public SurveyState initFilter() {
        filter();
        return this;
    }

    public void addOnSurveyStateChangedListener(OnSurveyStateChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnSurveyStateChangedListener(OnSurveyStateChangedListener listener) {
        mListeners.remove(listener);
    }

    public int getVisibleItemCount() {
        return mVisibleQuestions.size() + (mShowSubmit ? 1 : 0);
    }

    public boolean isSubmitPosition(int position) {
        return position == mVisibleQuestions.size();
    }

    public SurveyQuestions.Question getQuestionAt(int position) {
        return mVisibleQuestions.get(position);
    }

    public String getAnswer(String questionId) {
        return mAnswers.get(questionId);
    }

    public String getSubmitButtonTitle() {
        return mSurveyQuestions.submitButtonTitle;
    }

    /**
     * Keeps the answer if the validator accepts it, then shows and hides questions to match.
     *
     * @return whether the answer was kept
     */
    public boolean answerQuestion(SurveyQuestions.Question question, String answer) {
        // A rejected answer leaves the answers, the visible questions and the listeners untouched.
        if (mValidator != null && !mValidator.validate(question, answer)) {
            return false;
        }
        mAnswers.put(question.id, answer);
        // The items are compared by identity. The submit row is the SurveyQuestions object itself,
        // so it matches across the two lists.
        ArrayList<Object> before = visibleItems();
        filter();
        ArrayList<Object> after = visibleItems();

        // Items up to the first difference stay; the rest of the old list goes and the rest of
        // the new one comes in.
        int same = 0;
        while (same < before.size() && same < after.size() && before.get(same) == after.get(same)) {
            same++;
        }
        // The answered question's row is reported as changed only if it lies in the unchanged
        // prefix; otherwise the remove and insert below already cover it. Example: before
        // [Q1,Q2,Q3], after [Q1,Q2,Q4] with Q2 answered gives same 2, itemChanged(1),
        // itemsRemoved(2,1), itemsInserted(2,1).
        int answered = mVisibleQuestions.indexOf(question);
        // Loops over a copy, so a listener can remove itself during a callback.
        for (OnSurveyStateChangedListener listener : new ArrayList<>(mListeners)) {
            if (answered >= 0 && answered < same) {
                listener.itemChanged(answered);
            }
            if (before.size() > same) {
                listener.itemsRemoved(same, before.size() - same);
            }
            if (after.size() > same) {
                listener.itemsInserted(same, after.size() - same);
            }
        }
        return true;
    }

    /**
     * Hands every visible question's answer to the submit handler as one JSON object.
     */
    public void submit() {
        Map<String, String> shown = new LinkedHashMap<>();
        // Only visible questions are sent. Stale answers left behind the first unanswered question
        // are never included.
        for (SurveyQuestions.Question q : mVisibleQuestions) {
            shown.put(q.id, mAnswers.get(q.id));
        }
        if (mSubmitSurveyHandler != null) {
            mSubmitSurveyHandler.submit(mSurveyQuestions.submitId, new JSONObject(shown).toString());
        }
    }

    private ArrayList<Object> visibleItems() {
        ArrayList<Object> items = new ArrayList<Object>(mVisibleQuestions);
        if (mShowSubmit) {
            items.add(mSurveyQuestions);
        }
        return items;
    }

    private void filter() {
        ArrayList<SurveyQuestions.Question> visible = new ArrayList<>();
        boolean allAnswered = true;
        // Walks the questions in order and stops at the first visible one with no answer.
        // Questions after it are not checked, so their stored answers are neither dropped nor
        // shown.
        for (SurveyQuestions.Question q : mSurveyQuestions.questions) {
            if (!isConditionMet(q.showIf)) {
                mAnswers.remove(q.id);
                continue;
            }
            visible.add(q);
            if (!mAnswers.containsKey(q.id)) {
                allAnswered = false;
                break;
            }
        }
        mVisibleQuestions = visible;
        mShowSubmit = allAnswered;
    }

    private boolean isConditionMet(SurveyQuestions.Condition condition) {
        if (condition == null) {
            return true;
        }
        if ("custom".equals(condition.operation)) {
            // Without a handler the app cannot decide, so the question stays hidden.
            return mCustomConditionHandler != null
                    && mCustomConditionHandler.isConditionMet(condition.name, new HashMap<>(mAnswers));
        }
        // A condition on a question with no answer, including one just dropped as hidden, fails.
        String answer = mAnswers.get(condition.questionId);
        if (answer == null) {
            return false;
        }
        switch (condition.operation) {
            case "equals":
                return answer.equals(condition.value);
            case "not equals":
                return !answer.equals(condition.value);
            case "greater than":
                return compareNumbers(answer, condition.value) > 0;
            case "less than":
                return compareNumbers(answer, condition.value) < 0;
            default:
                // An operation other than the four above throws rather than hiding the question.
                throw new IllegalArgumentException("Unknown show_if operation: " + condition.operation);
        }
    }

    private static int compareNumbers(String a, String b) {
        try {
            // Compared as doubles, so "10" is greater than "9" even though it sorts lower as text.
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            // Text is never more or less than a number; such a question stays hidden.
            return 0;
        }
    }
}
