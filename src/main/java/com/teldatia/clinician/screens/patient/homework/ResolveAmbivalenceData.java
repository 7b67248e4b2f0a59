/*
 * Jackson-mapped model for the resolve-ambivalence exercise: screen text configuration, the
 * patient's exercise entries and a completion flag. ResolveAmbivalenceExercise keeps four lists of
 * ranked pros and cons, addressed by steps 1 to 4, and renders a formatted summary of two of them.
 * ResolveAmbivalenceScreen holds one screen's text, and finalizeStrings substitutes abstinent
 * variants and rewrites wording based on app preferences. ResolveAmbivalenceScreenData maps steps
 * 1 to 6 onto screens, using the same order as the exercise lists for 1 to 4, and finalizes all
 * nine screens.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.annotate.JsonProperty;

public class ResolveAmbivalenceData {
    /**
     * Wrapper for the "screen_data" object, whose "screens" field holds the per-screen
     * configuration.
     */
    static class ResolveAmbivalenceDataInner {
        @JsonProperty("screens")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreenData screens;
    }

    @JsonProperty("screen_data")
    public ResolveAmbivalenceData.ResolveAmbivalenceDataInner screenData;

    @JsonProperty("patient_resolve_ambivalence_exercise")
    public ResolveAmbivalenceData.ResolveAmbivalenceExercise patientResolveAmbivalenceExercise;

    @JsonProperty("completed")
    public boolean completed;

    /**
     * The four lists start empty, so they stay empty rather than null when their keys are absent
     * from the JSON.
     */
    public static class ResolveAmbivalenceExercise {
        @JsonProperty("id")
        public int    rrId;

        @JsonProperty("completed")
        public boolean completed;

        @JsonProperty("isBeingEdited")
        public boolean isBeingEdited;

        @JsonProperty("positives_of_using")
        public ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> positivesOfUsing = new ArrayList<>();

        @JsonProperty("negatives_of_using")
        public ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> negativesOfUsing = new ArrayList<>();

        @JsonProperty("positives_of_quitting")
        public ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> positivesOfQuitting = new ArrayList<>();

        @JsonProperty("negatives_of_quitting")
        public ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> negativesOfQuitting = new ArrayList<>();

        /**
         * Steps 1 to 4 follow the same order as ResolveAmbivalenceScreenData.screenForStep; any
         * other step returns null.
         */
        public ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> entriesForStep(int step) {
            switch (step) {
                case 1:
                    return positivesOfUsing;
                case 2:
                    return negativesOfUsing;
                case 3:
                    return positivesOfQuitting;
                case 4:
                    return negativesOfQuitting;
            }
            return null;
        }

        private SpannableString boldLine(String s) {
            SpannableString ss = new SpannableString(s);
            // Bold spans the whole string, from 0 to its length.
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, s.length(), 0);
            return ss;
        }

        private SpannableString normalLine(String s) {
            // Prefixes two spaces as an indent.
            SpannableString ss = new SpannableString(String.format("  %s", s));
            return ss;
        }

        private SpannableString numberedFormattedString(ResolveAmbivalenceData.ResolveAmbivalenceProCon entry) {
            // For example, rank 2 with text "Save money" becomes "  2.\tSave money  " after the
            // two-space indent.
            return normalLine(String.format("%d.\t%s  ", entry.rank, entry.text));
        }

        /**
         * Builds a bold heading and the positives of quitting, then a bold heading and the
         * negatives of using. Each list prints in rank order from 1 to its highest rank, and only
         * the first entry for each rank. For example, ranks 3, 1, -1 print rank 1 then rank 3; the
         * -1 entry and the missing rank 2 produce nothing.
         */
        public CharSequence formattedReasons(Context context, Application app) {
            ArrayList<CharSequence> lines = new ArrayList<>();
            // Added after each heading and entry; because the join puts "\n" between all elements,
            // each one yields an empty line.
            SpannableString newLineString = new SpannableString("");
            SharedPreferences conf = app.conf();
            // Preference key "kconf_is_goal_abstinence", default true, chooses which heading
            // string is used.
            boolean isGoalAbstinence = conf.getBoolean("kconf_is_goal_abstinence", true);
            lines.add(boldLine(isGoalAbstinence?
                    context.getString(R.string.benefits_of_quitting):
                    context.getString(R.string.benefits_of_reducing_or_quitting)));
            lines.add(newLineString);
            int maxRank = 0;
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon c : positivesOfQuitting) {
                if (c.rank > maxRank) {
                    maxRank = c.rank;
                }
            }
            for (int i = 1; i <= maxRank; i++) {
                for (ResolveAmbivalenceData.ResolveAmbivalenceProCon c : positivesOfQuitting) {
                    if (c.rank == i) {
                        lines.add(numberedFormattedString(c));
                        lines.add(newLineString);
                        break;
                    }
                }
            }
            lines.add(boldLine(context.getString(R.string.drawbacks_of_continuing)));
            lines.add(newLineString);
            // Reset so the second list's highest rank is computed on its own.
            maxRank = 0;
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon c : negativesOfUsing) {
                if (c.rank > maxRank) {
                    maxRank = c.rank;
                }
            }
            for (int i = 1; i <= maxRank; i++) {
                for (ResolveAmbivalenceData.ResolveAmbivalenceProCon c : negativesOfUsing) {
                    if (c.rank == i) {
                        lines.add(numberedFormattedString(c));
                        lines.add(newLineString);
                        break;
                    }
                }
            }
            // lines always starts with the first heading, so get(0) exists. TextUtils.concat keeps
            // the bold spans while joining with "\n".
            CharSequence text = lines.get(0);
            for (int i = 1; i < lines.size(); i++) {
                CharSequence cs = new SpannableString("\n");
                text = TextUtils.concat(text, cs, lines.get(i));
            }
            return text;
        }

        public String toJSON() {
            // Serializes this exercise through SAMapper; fromJSON below reads the same shape back,
            // casting the mapper's result.
            SAMapper m = new SAMapper();
            return m.toJSON(this);
        }

        static ResolveAmbivalenceData.ResolveAmbivalenceExercise fromJSON(String json) {
            SAMapper m = new SAMapper();
            return (ResolveAmbivalenceData.ResolveAmbivalenceExercise) m.fromJSON(json, ResolveAmbivalenceData.ResolveAmbivalenceExercise.class);
        }

        /**
         * Removing through the iterator is what allows deleting during the traversal; a for-each
         * with list.remove would throw ConcurrentModificationException.
         */
        private void removeEmptyEntries(ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> list) {
            Iterator<ResolveAmbivalenceData.ResolveAmbivalenceProCon> iterator = list.iterator();
            while (iterator.hasNext()) {
                ResolveAmbivalenceData.ResolveAmbivalenceProCon entry = iterator.next();
                // Only text that is exactly empty is removed; whitespace-only text is kept.
                if (entry.text.isEmpty()) { iterator.remove(); }
            }
        }

        public void removeEmptyEntries() {
            removeEmptyEntries(positivesOfUsing);
            removeEmptyEntries(negativesOfUsing);
            removeEmptyEntries(positivesOfQuitting);
            removeEmptyEntries(negativesOfQuitting);
        }
    }

    /**
     * Defaults: empty text and rank -1, which formattedReasons never prints because its rank loop
     * starts at 1.
     */
    public static class ResolveAmbivalenceProCon {
        public String text = "";
        public int rank = -1;
    }

    static class ResolveAmbivalenceScreen {
        /**
         * Overwritten from preferences in finalizeStrings; it controls whether
         * removeReducingLanguage does anything.
         */
        public boolean mIsGoalAbstinence = true;

        @JsonProperty("title")
        public String title;

        @JsonProperty("primary_description")
        public String primaryDescription;

        @JsonProperty("secondary_description")
        public String secondaryDescription;

        @JsonProperty("pros_label_text")
        public String prosLabelText;

        @JsonProperty("cons_label_text")
        public String consLabelText;

        @JsonProperty("done_button_text")
        public String doneButtonText;

        @JsonProperty("next_button_text")
        public String nextButtonText;

        @JsonProperty("save_changes_button_text")
        public String saveChangesButtonText;

        /**
         * The abstinent variants are private and only replace the matching public fields in
         * finalizeStrings.
         */
        @JsonProperty("abstinent_title")
        private String abstinentTitle;

        @JsonProperty("abstinent_primary_description")
        private String abstinentPrimaryPescription;

        @JsonProperty("abstinent_secondary_description")
        private String abstinentSecondaryDescription;

        @JsonProperty("abstinent_pros_label_text")
        private String abstinentProsLabelText;

        @JsonProperty("abstinent_cons_label_text")
        private String abstinentConsLabelText;

        @JsonProperty("examples")
        public ArrayList<String> examples;

        @JsonProperty("alcohol_specific_examples")
        public ArrayList<String> alcoholSpecificExamples;

        @JsonProperty("use_example_button_text")
        public String useExampleButtonText;

        @JsonProperty("email_pdf_button_text")
        public String emailPdfButtonText;

        public boolean mHasSubstantialAbstinence = false;

        /**
         * Only when the goal is abstinence; for example, "Benefits of reducing or quitting"
         * becomes "Benefits of quitting". Matching is case-sensitive, hence the separate
         * capitalized form.
         */
        String removeReducingLanguage(String s) {
            if (!mIsGoalAbstinence) { return s; }
            return s
                .replace(" reducing or", "")
                .replace(" or reducing", "")
                .replace(" Reducing or", "");
        }

        /**
         * Replaces the half-open range [start, end); for example, ("ab{{x}}c", "y", 2, 7) gives
         * "abyc".
         */
        String replaceSubstring(String fullString, String newString, int startSubstring, int endSubstring) {
            String f1 = fullString.substring(0, startSubstring);
            String replaced = f1 + newString;
            return replaced + fullString.substring(endSubstring);
        }

        // Replaces each "{{a | b}}" placeholder with its second option
        String drinkUseBoth(String s) {
            // Each pass rewrites the first "{{...}}" pair, and the loop stops once no "{{" and
            // "}}" remain. For example, "Stop {{drinking | using}} now" becomes "Stop using now".
            // The split pattern is a space, a pipe and a space.
            boolean moreThanOnePair = true;
            while (moreThanOnePair) {
                int start = 0;
                if (s.contains("{{") && s.contains("}}")) {
                    start = s.indexOf("{{");
                    int end = s.indexOf("}}") + 2;
                    String stringToSplit = s.substring(start, end);
                    stringToSplit = stringToSplit.replace("{{", "");
                    stringToSplit = stringToSplit.replace("}}", "");
                    String[] options = TextUtils.split(stringToSplit, "\\ \\|\\ ");
                    options[0] = replaceSubstring(s, options[1], start, end);
                    s = options[0];
                } else {
                    moreThanOnePair = false;
                }
            }
            return s;
        }

        /**
         * Null passes through unchanged. The placeholder choice runs before reducing-language
         * removal, so text chosen from a placeholder is also cleaned.
         */
        String terminologySpecificString(String s) {
            if (s == null) { return null; }
            s = drinkUseBoth(s);
            s = removeReducingLanguage(s);
            return s;
        }

        /**
         * Reads preference key "is_goal_abstinence" (default true) and
         * "home_abstinence_calendar_count" (default 185).
         */
        public void finalizeStrings(Application app) {
            SharedPreferences conf = app.conf();
            mIsGoalAbstinence = conf.getBoolean("is_goal_abstinence", true);
            int homeAbstinenceCalendarCount = app.conf().getInt("home_abstinence_calendar_count", 185);
            // With no stored count, the default 185 exceeds 182, so the abstinent variants apply.
            mHasSubstantialAbstinence = homeAbstinenceCalendarCount > 182; // (1/2 year)
            if (mHasSubstantialAbstinence) {
                // Set the confirmed-abstinence strings if they exist; they override everything if present
                if (abstinentTitle != null) {
                    title = abstinentTitle;
                }
                if (abstinentPrimaryPescription != null) {
                    primaryDescription = abstinentPrimaryPescription;
                }
                if (abstinentSecondaryDescription != null) {
                    secondaryDescription = abstinentSecondaryDescription;
                }
                if (abstinentProsLabelText != null) {
                    prosLabelText = abstinentProsLabelText;
                }
                if (abstinentConsLabelText != null) {
                    consLabelText = abstinentConsLabelText;
                }
            }
            // Only these four fields get terminology rewriting; title, including an abstinent
            // title, is left as is.
            primaryDescription = terminologySpecificString(primaryDescription);
            secondaryDescription = terminologySpecificString(secondaryDescription);
            prosLabelText = terminologySpecificString(prosLabelText);
            consLabelText = terminologySpecificString(consLabelText);
        }
    }

    /**
     * Steps 5 and 6 are combined pros-and-cons screens with no matching exercise list.
     */
    static class ResolveAmbivalenceScreenData {
        @JsonProperty("introduction")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen introduction;

        @JsonProperty("positives_of_using")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen positivesOfUsing;

        @JsonProperty("negatives_of_using")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen negativesOfUsing;

        @JsonProperty("positives_of_quitting")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen positivesOfQuitting;

        @JsonProperty("negatives_of_quitting")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen negativesOfQuitting;

        @JsonProperty("pros_and_cons_of_quitting")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen prosAndConsOfQuitting;

        @JsonProperty("pros_and_cons_of_using")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen prosAndConsOfUsing;

        @JsonProperty("exercise_description")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen exerciseDescription;

        @JsonProperty("exercise_completed")
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen exerciseCompleted;

        /**
         * Any step outside 1 to 6 returns null.
         */
        public ResolveAmbivalenceData.ResolveAmbivalenceScreen screenForStep(int step) {
            switch (step) {
                case 1:
                    return positivesOfUsing;
                case 2:
                    return negativesOfUsing;
                case 3:
                    return positivesOfQuitting;
                case 4:
                    return negativesOfQuitting;
                case 5:
                    return prosAndConsOfQuitting;
                case 6:
                    return prosAndConsOfUsing;
            }
            return null;
        }

        public String toJSON() {
            SAMapper m = new SAMapper();
            return m.toJSON(this);
        }

        static ResolveAmbivalenceData.ResolveAmbivalenceScreenData fromJSON(String json) {
            SAMapper m = new SAMapper();
            return (ResolveAmbivalenceData.ResolveAmbivalenceScreenData) m.fromJSON(json, ResolveAmbivalenceData.ResolveAmbivalenceScreenData.class);
        }

        public void finalizeStrings(Application app) {
            // Finalizes steps 1 to 6 and then the three screens without a step, so all nine screen
            // objects must be present, since each one is dereferenced.
            for (int i = 1; i <= 6; i++) {
                screenForStep(i).finalizeStrings(app);
            }
            introduction.finalizeStrings(app);
            exerciseDescription.finalizeStrings(app);
            exerciseCompleted.finalizeStrings(app);
        }
    }
}
