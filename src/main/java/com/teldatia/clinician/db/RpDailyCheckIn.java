/*
 * Wraps a stored daily check-in record, typed RP_DAILY_CHECK_IN, whose answers sit under question
 * ids beside a list of maps pairing each id with its display text. answerText reduces any stored
 * answer to a string, using "-" for no usable answer, and answeredQuestion builds on it;
 * allAnsweredQuestions walks the display list to pair question text with answer text.
 * formattedDetail filters those pairs to a fixed set of ids and renders each as a gray question
 * over a black answer. The title depends on the first-checkin and morning flags.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RpDailyCheckIn extends BaseModel implements IsFormatted {
    public RpDailyCheckIn(DB database, String cryptoKey, int patientId, int rrId, Date now) {
        super(database, cryptoKey, ModelType.RP_DAILY_CHECK_IN, patientId, rrId);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = now;
        mDate = simpleDateFormat.format(mLocaltime);
    }

    public RpDailyCheckIn(DB database, String cryptoKey, int rrId) {
        super(database, cryptoKey, ModelType.RP_DAILY_CHECK_IN, rrId, true);
    }

    public RpDailyCheckIn(Cursor c, DB db, String cryptoKey) {
        super(c, db, cryptoKey);
    }

    public static int latestRpDailyCheckInForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.RP_DAILY_CHECK_IN);
    }

    public boolean isFirstCheckin() {
        return this.booleanValueForKey("is_first_checkin", false);
    }

    public boolean isMorning() {
        return this.booleanValueForKey("is_morning_checkin", false);
    }

    public boolean answeredQuestion(String questionId) {
        // A null id, a missing or non-text answer ("-") and an empty answer all count as
        // unanswered; an empty list joins to "" and so counts as unanswered too.
        if (questionId == null) {
            return false;
        }

        String answer = answerText(questionId);
        return !"-".equals(answer) && !answer.isEmpty();
    }

    public int motivation() {
        // Morning check-ins use the "motivation" answer, later ones the "feeling about the day" answer.
        if (isMorning()){
            if (answeredQuestion("motivation")){
                // Unanswered questions score 0; an answered one is parsed as an integer, e.g. "7"
                // gives 7.
                return Integer.parseInt(answerText("motivation"));
            } else {
                return 0;
            }
        } else {
            if (answeredQuestion("feeling_about_the_day")){
                return Integer.parseInt(answerText("feeling_about_the_day"));
            } else {
                return 0;
            }
        }
    }

    public boolean somethingBadHappened(){
        if(answeredQuestion("have_bad_things_happened")){
            // Only the exact text "Yes" counts; any other answer, including "yes", gives false.
            return "Yes".equals(answerText("have_bad_things_happened"));
        } else{
            return false;
        }
    }

    public ArrayList<Map<String, Object>> answerDisplayContextTexts() {
        ArrayList<Map<String, Object>> answerDisplayContext = (ArrayList<Map<String, Object>>) this.valueForKey("answer_display_context_texts");
        // A missing context list gives a fresh empty list, so callers can loop without a null
        // check.
        if (answerDisplayContext == null) {
            return new ArrayList<>();
        } else {
            return answerDisplayContext;
        }
    }

    /**
     * One answered question: its id, its display text, and the answer text from answerText.
     */
    public static class IdQuestionAnswer {
        public String id;
        public String question;
        public String answer;
    }

    public ArrayList<IdQuestionAnswer> allAnsweredQuestions() {
        ArrayList<IdQuestionAnswer> questions = new ArrayList<>();
        // Results follow the order of the stored display list; items whose id is missing or
        // unanswered are skipped.
        for (Map<String, Object> item : this.answerDisplayContextTexts()) {
            String id = (String) item.get("id");
            if (this.answeredQuestion(id)) {
                IdQuestionAnswer qa = new IdQuestionAnswer();
                qa.id = id;
                qa.question = (String) item.get("display_text");
                qa.answer = answerText(qa.id);
                questions.add(qa);
            }
        }
        return questions;
    }

    String answerText(String answerId) {
        // Strings come back as stored, lists are joined with ", " so ["walk","call"] becomes
        // "walk, call", and null or any other type yields "-".
        Object answer = this.valueForKey(answerId);
        if (answer == null) {
            return "-";
        } else if (answer instanceof String) {
            return (String) answer;
        } else if (answer instanceof ArrayList) {
            ArrayList<String> list = this.stringArrayListForKey(answerId, new ArrayList<String>());
            return TextUtils.join(", ", list);
        } else {
            return "-";
        }
    }

    public String questionText(String questionId) {
        // Returns the display text of the first entry with this id, or "" when none matches.
        for (Map<String, Object> item : this.answerDisplayContextTexts()) {
            if (questionId.equals(item.get("id"))) {
                return (String) item.get("display_text");
            }
        }
        return "";
    }

    // in app logic
    private SpannableString darkLine(String line) {
        SpannableString sline = new SpannableString(line);
        sline.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, line.length(), 0);
        return sline;
    }

    private SpannableString lightLine(String line) {
        SpannableString sline = new SpannableString(line);
        sline.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, sline.length(), 0);
        return sline;
    }

    private SpannableString plainString(String line) {
        return new SpannableString(line);
    }

    public CharSequence title(Context context) {
        // The first-checkin flag takes precedence; otherwise the morning flag chooses between the
        // morning and evening titles.
        if (isFirstCheckin()) {
            return context.getString(R.string.first_check_in);
        } else {
            if (isMorning()) {
                return context.getString(R.string.morning_check_in);
            } else {
                return context.getString(R.string.evening_check_in);
            }
        }
    }

    public CharSequence listTitle(Context context) {
        return title(context);
    }

    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();

        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    /**
     * Only membership matters: formattedDetail copies this array into a set, so order here does
     * not set display order and an id listed twice counts once.
     */
    private static String[] IDS_TO_SHOW = {
            "had_any_setbacks",
            "setbacks_specifics",
            "feeling_safe",
            "motivation",
            "is_risk_of_using_high",
            "setbacks_specifics",
            "action_to_reduce_risk",
            "reach_out_other_action",
            "feeling_about_the_day",
            "have_bad_things_caused_feeling",
            "how_effective_social_support",
            "how_nice_were_you_to_people",
            "should_apologize_to_anyone",
            "apologize_courage"
    };

    public CharSequence formattedDetail(Context context) {
        final Set<String> IDS_TO_SHOW_SET = new HashSet<String>(Arrays.asList(IDS_TO_SHOW));
        ArrayList<CharSequence> lines = new ArrayList<>();
        CharSequence EMPTY_LINE = new android.text.SpannableString("");

        int nQuestions = 0;

        // Lines follow allAnsweredQuestions order; each shown question adds a gray question line
        // and a black answer line, with nQuestions ensuring a blank line before every question
        // after the first.
        for (IdQuestionAnswer qa : this.allAnsweredQuestions()) {
            if (!IDS_TO_SHOW_SET.contains(qa.id)) {
                continue;
            }
            if (nQuestions > 0) lines.add(EMPTY_LINE);
            lines.add(lightLine(qa.question));
            lines.add(darkLine(qa.answer));
            ++nQuestions;
        }

        // With nothing shown the result is an empty SpannableString; otherwise concat joins the
        // lines with newlines and keeps their color spans.
        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence formatted = lines.get(0);
            for (int i = 1 ; i < lines.size(); i++) {
                formatted = TextUtils.concat(formatted, new SpannableString("\n"), lines.get(i));
            }
            return formatted;
        }
    }

    public CharSequence formattedDetailShort(Context context) {
        // The short detail is the same as the full one.
        return formattedDetail(context);
    }

    protected RpDailyCheckIn newFromDB(DB database, Application app) {
        // Re-reads this check-in from the database by its rrId, using the app's crypto key.
        return new RpDailyCheckIn(database, app.cryptoKey(), rrId());
    }

}
