/*
 * Builds the onboarding setup for one patient: a fixed one-item diagnosis choice, a flat list of
 * log question entries grouped under unkeyed heading entries, and catalogs of log section
 * suggestions. Each entry pairs a key string with a label that is looked up from string resources.
 * NYOnboardingConfig keeps the constructor's Context and a UniversalString made from that context
 * and the patient. Every configurator and list builder reads its labels through these two fields.
 * Labels are looked up again each time a configurator runs or a builder is called. Nothing is
 * cached between calls, and no call has to come before another.
 */
package com.teldatia.clinician.screens.patient.onboarding.nourishly;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.onboarding.LogSectionSuggestionEntry;
import com.teldatia.clinician.screens.patient.onboarding.OnboardingConfig;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;

/**
 * Implements OnboardingConfig by handing out three configurators. The diagnosis configurator
 * returns one fixed option. The auto-questions configurator appends keyed and unkeyed entries to a
 * caller-supplied list. The log-questions configurator returns either the full suggestion catalog
 * built by getAllLogSuggestions or null. The private builders further down each assemble a fixed
 * 14-entry list. Eight flagged entries come first, then the six entries that addDefaults appends.
 */
public class NYOnboardingConfig implements OnboardingConfig {

    /**
     * Context given to the constructor and kept for the object's lifetime. Nearly every label is
     * resolved through it with getString, including inside getAllLogSuggestions whatever context
     * that method receives.
     */
    private final Context mContext;
    /**
     * Created once from the same context plus the patient. Only the coping-tactic and coping-skill
     * labels go through it; every other label uses mContext directly.
     */
    private final UniversalString mUniversalString;

    /**
     * The patient is read only here, to build mUniversalString. mContext keeps the given context
     * itself, not a copy of it.
     */
    public NYOnboardingConfig(Context context, Patient patient) {
        mContext = context;
        mUniversalString = new UniversalString(context, patient);
    }

    @Override
    public PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator() {
        // Every call produces a new one-element array holding Diagnosis.Other, so onboarding
        // offers exactly one diagnosis option here.
        return () -> new PatientOnboardingData.Diagnosis[]{PatientOnboardingData.Diagnosis.Other};
    }

    @Override
    public PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator() {
        // Appends to the list it is given and never clears it, so entries already in the list stay
        // ahead of these. Insertion order is the order below. The four entries built with a label
        // only (no key) sit at the start of the behaviors, meal information, symptoms and feelings
        // groups. The other 60 entries each pair a label with a key string. All 60 keys also
        // appear in getAllLogSuggestions, so renaming a key here without renaming it there leaves
        // the two lists out of step.
        return list -> {
            // Label-only entry, with no key string; it opens the 17 keyed behavior entries that
            // follow, binged through foodHiding.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.behaviors)));
            // Urges are placed right after their matching behavior (binged then urgeToBinge,
            // restrict then urgeToRestrict, purged then urgeToPurge). getAllLogSuggestions instead
            // groups the three urges together later in its list.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.binged), "binged"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.urge_to_binge), "urgeToBinge"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.restricted), "restrict"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.urge_to_restrict), "urgeToRestrict"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.purged), "purged"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.urge_to_purge), "urgeToPurge"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.exercise), "exercise"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.laxatives), "laxatives"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.diet_pills), "dietPills"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.chew_and_spit), "chewAndSpit"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.body_avoid), "bodyAvoid"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.body_check), "bodyCheck"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.count_calories), "countCalories"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.weight_yourself), "weightYourself"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.eat_in_secret), "eatInSecret"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.food_hiding), "foodHiding"));

            // Second label-only entry; eight keyed meal entries follow, from where through
            // enjoyMeal.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.meal_information)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.where_did_you_eat), "where"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.how_long_ago_since_meal), "mealHowLongAgo"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.did_you_skip_meal), "mealSkip"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.meal_size), "mealSize"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.thoughts), "thoughts"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.who_did_you_eat_with), "whoWith"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.enjoy_meal), "enjoyMeal"));

            // The hunger, hydration and alcohol entries have no label-only entry of their own.
            // They follow the meal entries directly and come before the coping pair.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.hunger), "hungry"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.hydration), "drink"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.alcohol_), "alcohol"));

            // The two coping labels are resolved through mUniversalString rather than mContext.
            // They use the coping_tactic resources, while getAllLogSuggestions labels the same two
            // keys with log_section_coping_skills_used and coping_skill_plan.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mUniversalString.getString(R.string.coping_tactic_used), "copingTacticUsed"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mUniversalString.getString(R.string.coping_tactic_plan), "copingTacticPlan"));

            // Third label-only entry, followed by four keyed symptom entries.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.symptoms)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.digestive_problems), "digestiveProblems"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.dizzy_headache), "dizzyHeadache"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.physical_pain), "physicalPain"));

            // Last label-only entry; the 26 keyed feeling entries after it close the list, so the
            // list ends with loved.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feelings)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_energetic), "energetic"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_happy), "happy"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_tired), "tired"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_anxious), "anxious"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_sad), "sad"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_lonely), "lonely"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_proud), "proud"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_hopeful), "hopeful"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_frustrated), "frustrated"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_guilt), "guilt"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_shame), "shame"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_disgust), "disgust"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_numb), "numb"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_bored), "bored"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_stressed), "stressed"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_irritable), "irritable"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_angry), "angry"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_depressed), "depressed"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_motivated), "motivated"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_excited), "excited"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.grateful), "grateful"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_joy), "joy"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_impulsive), "impulsive"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_satisfied), "satisfied"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_fearful), "fearful"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.feeling_loved), "loved"));
        };
    }

    @Override
    public PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator() {
        // Anonymous implementation that captures the outer instance. Both getAllSuggestions
        // overloads route to getAllLogSuggestions, so either one yields the same 66-entry catalog.
        return new PatientOnboardingLogQuestions.Configurator() {

            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context context) {
                // The caller's context is passed along, but getAllLogSuggestions resolves every
                // label through mContext or mUniversalString. Which context is given therefore
                // does not change the returned labels.
                return getAllLogSuggestions(context);
            }

            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                // Returns the full catalog for any diagnosis value, including Other; the diagnosis
                // does not filter or reorder entries.
                return getAllLogSuggestions(mContext);
            }

            @Override
            public ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                // A switch over an enum dereferences its argument, so a null diagnosis throws
                // NullPointerException before any case is chosen.
                switch (diagnosis) {
                    // The only branch, so every non-null diagnosis, including Other (the one value
                    // the diagnosis configurator offers), gets null rather than a list. Callers
                    // must handle null here.
                    default: return null;
                }
            }

        };

    }

    /**
     * Builds a new catalog on every call, so a caller can add to, remove from or reorder the
     * result without affecting other callers. The applicationContext argument is not read; labels
     * come from mContext, and from mUniversalString for the coping pair. Every entry passes false
     * as its boolean flag, while the private priority builders below pass true for their leading
     * entries.
     */
    public ArrayList<LogSectionSuggestionEntry> getAllLogSuggestions(Context applicationContext) {

        // Fresh list per call; entries are appended in the order written below, giving 66 in
        // total.
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        // meal information
        suggestions.add(new LogSectionSuggestionEntry("foodAndDrink", mContext.getString(R.string.food_and_drink_description), false));
        // Besides the meal keys shared with the auto-questions list, this section adds
        // foodAndDrink and happyWithFoodChoices, which have no entry in that list.
        suggestions.add(new LogSectionSuggestionEntry("where", mContext.getString(R.string.where_did_you_eat), false));
        suggestions.add(new LogSectionSuggestionEntry("mealHowLongAgo", mContext.getString(R.string.how_long_ago_since_meal), false));
        suggestions.add(new LogSectionSuggestionEntry("mealSkip", mContext.getString(R.string.did_you_skip_meal), false));
        suggestions.add(new LogSectionSuggestionEntry("mealSize", mContext.getString(R.string.meal_size), false));
        suggestions.add(new LogSectionSuggestionEntry("thoughts", mContext.getString(R.string.thoughts), false));
        suggestions.add(new LogSectionSuggestionEntry("whoWith", mContext.getString(R.string.who_did_you_eat_with), false));
        suggestions.add(new LogSectionSuggestionEntry("happyWithFoodChoices", mContext.getString(R.string.happy_with_food_choices_), false));

        // overall feeling
        suggestions.add(new LogSectionSuggestionEntry("feeling", mContext.getString(R.string.overall_feeling), false));
        // The feeling key above has no counterpart in the auto-questions list. energetic does,
        // though that list places it inside the feelings group.
        suggestions.add(new LogSectionSuggestionEntry("energetic", mContext.getString(R.string.feeling_energetic), false));

        // behaviors
        suggestions.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.binged), false));
        // Same purged key as the auto-questions list but a different label resource (purged_v
        // rather than purged). Changing one label does not change the other.
        suggestions.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.purged_v), false));
        suggestions.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.restricted), false));
        suggestions.add(new LogSectionSuggestionEntry("laxatives", mContext.getString(R.string.laxatives), false));
        suggestions.add(new LogSectionSuggestionEntry("dietPills", mContext.getString(R.string.diet_pills), false));
        suggestions.add(new LogSectionSuggestionEntry("chewAndSpit", mContext.getString(R.string.chew_and_spit), false));
        // hungry is listed among the behaviors here, whereas the auto-questions list places it
        // just after the meal entries.
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));

        // coping skills
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), false));
        // Resolved through mUniversalString like the used entry above, so both coping labels can
        // differ from a plain mContext lookup of the same resource.
        suggestions.add(new LogSectionSuggestionEntry("copingTacticPlan", mUniversalString.getString(R.string.coping_skill_plan), false));

        // behaviors
        suggestions.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.exercise), false));
        // alcohol sits in this second behaviors block, away from hungry and drink, which the
        // auto-questions list keeps together.
        suggestions.add(new LogSectionSuggestionEntry("alcohol", mContext.getString(R.string.alcohol_), false));
        // The three urge keys are grouped here after exercise and alcohol, rather than each
        // following its behavior as in the auto-questions list.
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.urge_to_binge), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.urge_to_purge), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.urge_to_restrict), false));

        // feelings
        suggestions.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), false));
        suggestions.add(new LogSectionSuggestionEntry("joy", mContext.getString(R.string.feeling_joy), false));
        suggestions.add(new LogSectionSuggestionEntry("disgust", mContext.getString(R.string.feeling_disgust), false));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), false));
        suggestions.add(new LogSectionSuggestionEntry("angry", mContext.getString(R.string.feeling_angry), false));
        suggestions.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.feeling_irritable), false));
        suggestions.add(new LogSectionSuggestionEntry("sad", mContext.getString(R.string.feeling_sad), false));
        suggestions.add(new LogSectionSuggestionEntry("loved", mContext.getString(R.string.feeling_loved), false));
        suggestions.add(new LogSectionSuggestionEntry("impulsive", mContext.getString(R.string.feeling_impulsive), false));
        suggestions.add(new LogSectionSuggestionEntry("satisfied", mContext.getString(R.string.feeling_satisfied), false));
        suggestions.add(new LogSectionSuggestionEntry("fearful", mContext.getString(R.string.feeling_fearful), false));
        suggestions.add(new LogSectionSuggestionEntry("lonely", mContext.getString(R.string.feeling_lonely), false));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), false));
        suggestions.add(new LogSectionSuggestionEntry("proud", mContext.getString(R.string.feeling_proud), false));
        suggestions.add(new LogSectionSuggestionEntry("frustrated", mContext.getString(R.string.feeling_frustrated), false));
        suggestions.add(new LogSectionSuggestionEntry("excited", mContext.getString(R.string.feeling_excited), false));
        suggestions.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), false));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), false));
        suggestions.add(new LogSectionSuggestionEntry("numb", mContext.getString(R.string.feeling_numb), false));
        suggestions.add(new LogSectionSuggestionEntry("depressed", mContext.getString(R.string.feeling_depressed), false));
        suggestions.add(new LogSectionSuggestionEntry("grateful", mContext.getString(R.string.grateful), false));
        suggestions.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), false));
        suggestions.add(new LogSectionSuggestionEntry("hopeful", mContext.getString(R.string.feeling_hopeful), false));
        suggestions.add(new LogSectionSuggestionEntry("bored", mContext.getString(R.string.feeling_bored), false));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), false));
        // drink is appended at the end of the feelings block despite its hydration label.
        suggestions.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.hydration), false));

        // symptoms
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.intrusive_thoughts), false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.physical_pain), false));

        // behaviors
        suggestions.add(new LogSectionSuggestionEntry("foodHiding", mContext.getString(R.string.food_hiding), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), false));

        // behaviors (eating disorders)
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.body_check), false));
        suggestions.add(new LogSectionSuggestionEntry("bodyAvoid", mContext.getString(R.string.body_avoid), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));

        // mindfulness
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.mindfulness_of_meal), false));
        // The three t1d keys that follow mindfulnessOfMeal appear only in this catalog, not in the
        // auto-questions list. Their labels come from the conf_t1d resources.
        suggestions.add(new LogSectionSuggestionEntry("t1dDidTakeLessInsulinThanNeeded", mContext.getString(R.string.conf_t1d_did_take_less_insulin), false));
        suggestions.add(new LogSectionSuggestionEntry("t1dUpsetOrOverwhelmed", mContext.getString(R.string.conf_t1d_upset_or_overwhelmed), false));
        suggestions.add(new LogSectionSuggestionEntry("t1dDidTakeAllBasal", mContext.getString(R.string.conf_t1d_take_basal), false));

        // Returns 66 entries: 8 meal, 2 overall feeling, 7 behavior, 2 coping, 5 behavior, 26
        // feeling-and-drink, 3 symptom, 5 behavior, 4 eating-disorder and 4 mindfulness. Every
        // entry has its flag set to false.
        return suggestions;
    }

    /**
     * Appends rather than builds, so whatever the caller added first stays ahead of these six meal
     * entries. Only mealHowLongAgo is flagged true; the other five are false. None of these six
     * keys occurs among the eight entries each builder adds first, so calling it once per list
     * adds no duplicate keys.
     */
    private void addDefaults(ArrayList<LogSectionSuggestionEntry> suggestions) {
        // This true flag is the one exception in the default block. Each builder's list therefore
        // ends up with nine true and five false entries.
        suggestions.add(new LogSectionSuggestionEntry("mealHowLongAgo", mContext.getString(R.string.how_long_ago_since_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("where", mContext.getString(R.string.where_did_you_eat), false));
        suggestions.add(new LogSectionSuggestionEntry("mealSkip", mContext.getString(R.string.did_you_skip_meal), false));
        suggestions.add(new LogSectionSuggestionEntry("mealSize", mContext.getString(R.string.meal_size), false));
        suggestions.add(new LogSectionSuggestionEntry("thoughts", mContext.getString(R.string.thoughts), false));
        suggestions.add(new LogSectionSuggestionEntry("whoWith", mContext.getString(R.string.who_did_you_eat_with), false));
    }

    /**
     * Builds a new 14-entry list: eight entries flagged true, then the six from addDefaults. The
     * first three labels use log_section resources instead of the plain resources the full catalog
     * uses for the same keys.
     */
    private ArrayList<LogSectionSuggestionEntry> rapidWeightLosSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        // The leading eight keys are mindfulnessOfMeal, hungry, copingTacticUsed, happy, tired,
        // anxious, enjoyMeal and motivated, in that order. The next seven lines add the other
        // seven.
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        // Goes through mUniversalString, so this label follows the same lookup as the coping
        // entries in getAllLogSuggestions.
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        // Must come after the eight additions so the six defaults land at positions 9 to 14.
        // Calling it first would move mealHowLongAgo to the front.
        addDefaults(suggestions);

        return suggestions;
    }
    /**
     * Produces the same 14 keys, labels, flags and order as rapidWeightLosSuggestions; each call
     * returns a new list.
     */
    private ArrayList<LogSectionSuggestionEntry> mealPlanSupportSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        // Same eight flagged entries, in the same order, as the other builders; changing one
        // builder does not change the others.
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        // Appends the six defaults after the eight flagged entries, making 14 entries in total.
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Same 14-entry result again: eight true entries followed by the six defaults, of which only
     * mealHowLongAgo is true.
     */
    private ArrayList<LogSectionSuggestionEntry> getWeightManagementSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        // Runs after the flagged entries so the defaults stay at the end.
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Builds the same list of eight flagged entries and six defaults as the other builders, with
     * no diabetes-specific keys. The t1d keys exist only in getAllLogSuggestions.
     */
    private ArrayList<LogSectionSuggestionEntry> getType2DiabetesSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Identical content to getType2DiabetesSuggestions. The three t1d keys from the full catalog
     * are not among these 14 entries.
     */
    private ArrayList<LogSectionSuggestionEntry> getType1DiabetesSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        // Appending last keeps the shared 8-then-6 layout, so index 8 holds mealHowLongAgo.
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Returns a new list with the same 14 entries as every other builder here.
     */
    private ArrayList<LogSectionSuggestionEntry> getSportsNutritionSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Same 14 entries; nothing in the body depends on any diagnosis or patient value beyond what
     * mUniversalString was built with.
     */
    private ArrayList<LogSectionSuggestionEntry> getPreDiabetesSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Same eight true entries followed by the six defaults.
     */
    private ArrayList<LogSectionSuggestionEntry> getPostBariatricSuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        // Adds the defaults last, as in every builder, so the list size is 8 + 6 = 14.
        addDefaults(suggestions);

        return suggestions;
    }

    /**
     * Last of the nine builders, all with identical bodies. Each resolves labels when called, so
     * its result follows the strings available from mContext at that moment.
     */
    private ArrayList<LogSectionSuggestionEntry> getFoodAllergySuggestions() {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), true));
        addDefaults(suggestions);

        // Returns the new list; the caller owns it and can change it without affecting later
        // calls.
        return suggestions;
    }

}
