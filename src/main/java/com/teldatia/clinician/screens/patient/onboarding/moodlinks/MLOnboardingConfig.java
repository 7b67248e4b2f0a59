/*
 * Supplies the onboarding screens with the diagnoses to offer and with log items to suggest, each
 * item pairing a fixed string key such as "binged" with a label read from Android string
 * resources. getOnboardingDiagnosisConfigurator offers five diagnoses.
 * getOnboardingLogQuestionsConfigurator maps four of them to their own suggestion lists and hands
 * back one full 54-entry list for any diagnosis. getOnboardingLogQuestionsAutoConfigurator appends
 * the same 54 keys, grouped under four label-only entries, to a list the caller supplies. Labels
 * are read from mContext when a list is built, except the coping-related ones, which go through
 * mUniversalString. Nothing is cached, so each call builds fresh lists and no call order is needed
 * beyond construction.
 */
package com.teldatia.clinician.screens.patient.onboarding.moodlinks;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.onboarding.LogSectionSuggestionEntry;
import com.teldatia.clinician.screens.patient.onboarding.OnboardingConfig;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto.Entry;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;

/**
 * Holds no mutable state: both fields are set once in the constructor and only read afterwards, so
 * the configurators it returns can be called any number of times and give the same keys each time.
 */
public class MLOnboardingConfig implements OnboardingConfig {
    /**
     * Source of almost every label. getString is called on it each time a list is built, so labels
     * follow the context's resources at that moment, not at construction.
     */
    private final Context mContext;
    /**
     * Used only for the coping-tactic labels, never for any other entry. It is built once per
     * instance from the context and the patient, so a different patient needs a new
     * MLOnboardingConfig.
     */
    private final UniversalString mUniversalString;

    /**
     * Stores the context and derives mUniversalString from it and the patient. No strings are read
     * here; every resource lookup waits until a list or entry set is requested.
     */
    public MLOnboardingConfig(Context context, Patient patient) {
        mContext = context;
        mUniversalString = new UniversalString(context, patient);
    }

    /**
     * Builds the 16-entry list that getPrioritySuggestions returns for ARFID: the first ten
     * entries pass true as the third argument and the last six pass false. Several labels use the
     * plain resources (R.string.restricted, R.string.intrusive_thoughts) where the Anorexia and
     * Bulimia lists use log_section_ variants, so the same key can show different text depending
     * on which list it came from.
     */
    private ArrayList<LogSectionSuggestionEntry> getARFIDSuggestions() {
        final ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("restrict",
                mContext.getString(R.string.restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict",
                mContext.getString(R.string.urge_to_restrict), true));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal",
                mContext.getString(R.string.mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal",
                mContext.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts",
                mContext.getString(R.string.intrusive_thoughts), true));
        // copingTacticUsed is the only entry here whose label goes through mUniversalString rather
        // than mContext; every other suggestion list does the same for this key.
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed",
                mUniversalString.getString(R.string.log_section_coping_skills_used), true));

        suggestions.add(new LogSectionSuggestionEntry("happy",
                mContext.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired",
                mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious",
                mContext.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("stressed",
                mContext.getString(R.string.feeling_stressed), true));

        // From here to the end every entry passes false, so the true entries form an unbroken
        // prefix of this list.
        suggestions.add(new LogSectionSuggestionEntry("hungry",
                mContext.getString(R.string.hunger), false));
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache",
                mContext.getString(R.string.dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("drink",
                mContext.getString(R.string.hydration), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems",
                mContext.getString(R.string.digestive_problems), false));
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate",
                mContext.getString(R.string.swallow_and_regurgitate), false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain",
                mContext.getString(R.string.physical_pain), false));

        return suggestions;
    }

    /**
     * Builds the 24-entry list for Anorexia, with 12 entries passing true and 12 passing false.
     * Unlike the ARFID and BED lists, the flags are not grouped: purged and urgeToPurge pass false
     * between true entries, so code reading this list cannot assume the true entries come first.
     */
    private ArrayList<LogSectionSuggestionEntry> getAnorexiaSuggestions() {
        final ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("restrict",
                mContext.getString(R.string.log_section_restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict",
                mContext.getString(R.string.log_section_urge_to_restrict), true));
        // purged and urgeToPurge pass false here but true in the Bulimia list; the flag belongs to
        // the diagnosis list, not to the key.
        suggestions.add(new LogSectionSuggestionEntry("purged",
                mContext.getString(R.string.log_section_purge_v),false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge",
                mContext.getString(R.string.log_section_urge_to_purge),false));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal",
                mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        // countCalories is the one label in this list taken from a log_question_ resource; the
        // other lists use R.string.count_calories for the same key.
        suggestions.add(new LogSectionSuggestionEntry("countCalories",
                mContext.getString(R.string.log_question_count_calories), true));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck",
                mContext.getString(R.string.log_section_body_checking), true));
        suggestions.add(new LogSectionSuggestionEntry("exercise",
                mContext.getString(R.string.log_section_exercise), true));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts",
                mContext.getString(R.string.log_section_intrusive_thoughts), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed",
                mUniversalString.getString(R.string.log_section_coping_skills_used), true));

        suggestions.add(new LogSectionSuggestionEntry("happy",
                mContext.getString(R.string.log_section_feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired",
                mContext.getString(R.string.log_section_feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("irritable",
                mContext.getString(R.string.log_section_feeling_irritable), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious",
                mContext.getString(R.string.log_section_feeling_anxious), true));

        suggestions.add(new LogSectionSuggestionEntry("hungry",
                mContext.getString(R.string.log_section_hunger), false));
        // weightYourself and swallowAndRegurgitate take the non-prefixed resources even though the
        // rest of this list mostly uses log_section_ strings.
        suggestions.add(new LogSectionSuggestionEntry("weightYourself",
                mContext.getString(R.string.weight_yourself), false));
        suggestions.add(new LogSectionSuggestionEntry("foodHiding",
                mContext.getString(R.string.log_section_food_hiding), false));
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache",
                mContext.getString(R.string.log_section_dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("drink",
                mContext.getString(R.string.log_section_hydration), false));
        suggestions.add(new LogSectionSuggestionEntry("chewAndSpit",
                mContext.getString(R.string.log_section_chew_and_spit), false));
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate",
                mContext.getString(R.string.swallow_and_regurgitate),false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain",
                mContext.getString(R.string.log_section_physical_pain),false));
        // numb and sad appear in the Anorexia list and in no other diagnosis list, both passing
        // false.
        suggestions.add(new LogSectionSuggestionEntry("numb",
                mContext.getString(R.string.log_section_feeling_numb),false));
        suggestions.add(new LogSectionSuggestionEntry("sad",
                mContext.getString(R.string.log_section_feeling_sad),false));

        return suggestions;
    }

    /**
     * Builds the 20-entry list for BingeEatingDisorder: the first twelve entries pass true and the
     * last eight pass false. Labels mix log_section_ resources with plain ones (tired and anxious
     * use R.string.feeling_tired and R.string.feeling_anxious), so changing one resource does not
     * change every list that shows the key.
     */
    private ArrayList<LogSectionSuggestionEntry> getBEDSuggestions() {
        final ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("binged",
                mContext.getString(R.string.log_section_binged), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge",
                mContext.getString(R.string.log_section_urge_to_binge), true));

        suggestions.add(new LogSectionSuggestionEntry("restrict",
                mContext.getString(R.string.log_section_restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict",
                mContext.getString(R.string.log_section_urge_to_restrict), true));

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal",
                mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        // hungry passes true here, while the ARFID, Anorexia and Bulimia lists all pass it false.
        suggestions.add(new LogSectionSuggestionEntry("hungry",
                mContext.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck",
                mContext.getString(R.string.log_section_body_checking), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed",
                mUniversalString.getString(R.string.log_section_coping_skills_used), true));

        suggestions.add(new LogSectionSuggestionEntry("happy",
                mContext.getString(R.string.log_section_feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired",
                mContext.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious",
                mContext.getString(R.string.feeling_anxious), true));
        // shame closes the true group here; in the Bulimia list the same key passes false.
        suggestions.add(new LogSectionSuggestionEntry("shame",
                mContext.getString(R.string.feeling_shame), true));

        // Every entry from here on passes false. exercise uses R.string.exercise here but
        // R.string.log_section_exercise in the Anorexia and Bulimia lists.
        suggestions.add(new LogSectionSuggestionEntry("exercise",
                mContext.getString(R.string.exercise), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret",
                mContext.getString(R.string.eat_in_secret),false));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal",
                mContext.getString(R.string.enjoy_meal),false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories",
                mContext.getString(R.string.count_calories),false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems",
                mContext.getString(R.string.digestive_problems),false));
        suggestions.add(new LogSectionSuggestionEntry("guilt",
                mContext.getString(R.string.feeling_guilt),false));
        suggestions.add(new LogSectionSuggestionEntry("motivated",
                mContext.getString(R.string.feeling_motivated),false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself",
                mContext.getString(R.string.weight_yourself),false));

        return suggestions;
    }

    /**
     * Builds the 26-entry list for Bulimia, the longest of the four: fifteen entries passing true
     * followed by eleven passing false. It is the only diagnosis list holding alcohol, laxatives
     * and dietPills.
     */
    private ArrayList<LogSectionSuggestionEntry> getBulimiaSuggestions() {
        final ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        suggestions.add(new LogSectionSuggestionEntry("binged",
                mContext.getString(R.string.log_section_binged), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge",
                mContext.getString(R.string.log_section_urge_to_binge), true));

        suggestions.add(new LogSectionSuggestionEntry("restrict",
                mContext.getString(R.string.log_section_restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict",
                mContext.getString(R.string.log_section_urge_to_restrict), true));

        // purged and urgeToPurge pass true here, unlike in the Anorexia list where both pass
        // false.
        suggestions.add(new LogSectionSuggestionEntry("purged",
                mContext.getString(R.string.log_section_purge_v), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge",
                mContext.getString(R.string.log_section_urge_to_purge), true));

        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal",
                mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck",
                mContext.getString(R.string.log_section_body_checking), true));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts",
                mContext.getString(R.string.log_section_intrusive_thoughts), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed",
                mUniversalString.getString(R.string.log_section_coping_skills_used), true));

        suggestions.add(new LogSectionSuggestionEntry("happy",
                mContext.getString(R.string.log_section_feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired",
                mContext.getString(R.string.log_section_feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious",
                mContext.getString(R.string.log_section_feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("irritable",
                mContext.getString(R.string.log_section_feeling_irritable), true));
        // guilt is the last true entry; its label comes from R.string.feeling_guilt rather than a
        // log_section_ resource.
        suggestions.add(new LogSectionSuggestionEntry("guilt",
                mContext.getString(R.string.feeling_guilt), true));

        // From exercise on, every entry passes false.
        suggestions.add(new LogSectionSuggestionEntry("exercise",
                mContext.getString(R.string.log_section_exercise), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret",
                mContext.getString(R.string.eat_in_secret),false));
        suggestions.add(new LogSectionSuggestionEntry("alcohol",
                mContext.getString(R.string.alcohol_),false));
        suggestions.add(new LogSectionSuggestionEntry("laxatives",
                mContext.getString(R.string.laxatives),false));
        suggestions.add(new LogSectionSuggestionEntry("dietPills",
                mContext.getString(R.string.diet_pills),false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems",
                mContext.getString(R.string.digestive_problems),false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories",
                mContext.getString(R.string.count_calories),false));
        suggestions.add(new LogSectionSuggestionEntry("hungry",
                mContext.getString(R.string.hunger),false));
        suggestions.add(new LogSectionSuggestionEntry("shame",
                mContext.getString(R.string.feeling_shame),false));
        suggestions.add(new LogSectionSuggestionEntry("stressed",
                mContext.getString(R.string.feeling_stressed),false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself",
                mContext.getString(R.string.weight_yourself),false));

        return suggestions;
    }

    /**
     * Returns a lambda that builds a new array on every call, so a caller may reorder or change
     * the array it gets without affecting later calls.
     */
    @Override
    public PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator() {
        // Order is BingeEatingDisorder, Bulimia, Anorexia, ARFID, Other. Other is the one value
        // here with no case in getPrioritySuggestions, so choosing it yields a null priority list.
        return () -> new PatientOnboardingData.Diagnosis[] {
                PatientOnboardingData.Diagnosis.BingeEatingDisorder,
                PatientOnboardingData.Diagnosis.Bulimia,
                PatientOnboardingData.Diagnosis.Anorexia,
                PatientOnboardingData.Diagnosis.ARFID,
                PatientOnboardingData.Diagnosis.Other};
    }

    /**
     * Returns a lambda that appends to the list it is given instead of returning a new one. It
     * never clears that list, so running it twice on the same list adds all 58 entries twice.
     */
    @Override
    public PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator() {
        // Each label is read from mContext when the lambda runs, not when the configurator is
        // created, so a later locale change shows up on the next call.
        return entries -> {
            // Entries built with only a label carry no key. There are four (behaviors, meal
            // information, symptoms, feelings), each placed before the keyed entries of its group.
            entries.add(new Entry(mContext.getString(R.string.behaviors)));
            // Keyed entries take the label first and the key second, the reverse of
            // LogSectionSuggestionEntry's order. The 54 keys below match the keys in
            // getAllLogSuggestions one for one, though in a different order.
            entries.add(new Entry(mContext.getString(R.string.binged), "binged"));
            entries.add(new Entry(mContext.getString(R.string.urge_to_binge), "urgeToBinge"));
            entries.add(new Entry(mContext.getString(R.string.restricted), "restrict"));
            entries.add(new Entry(mContext.getString(R.string.urge_to_restrict), "urgeToRestrict"));
            entries.add(new Entry(mContext.getString(R.string.purged), "purged"));
            entries.add(new Entry(mContext.getString(R.string.urge_to_purge), "urgeToPurge"));
            entries.add(new Entry(mContext.getString(R.string.exercise), "exercise"));
            entries.add(new Entry(mContext.getString(R.string.laxatives), "laxatives"));
            entries.add(new Entry(mContext.getString(R.string.diet_pills), "dietPills"));
            entries.add(new Entry(mContext.getString(R.string.chew_and_spit), "chewAndSpit"));
            entries.add(new Entry(mContext.getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
            entries.add(new Entry(mContext.getString(R.string.body_avoid), "bodyAvoid"));
            entries.add(new Entry(mContext.getString(R.string.body_check), "bodyCheck"));
            entries.add(new Entry(mContext.getString(R.string.count_calories), "countCalories"));
            entries.add(new Entry(mContext.getString(R.string.weight_yourself), "weightYourself"));
            entries.add(new Entry(mContext.getString(R.string.eat_in_secret), "eatInSecret"));
            entries.add(new Entry(mContext.getString(R.string.food_hiding), "foodHiding"));
            // The meal information group holds seven keys: mindfulnessOfMeal, enjoyMeal, hungry,
            // drink, alcohol and both coping keys.
            entries.add(new Entry(mContext.getString(R.string.meal_information)));
            entries.add(new Entry(mContext.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
            entries.add(new Entry(mContext.getString(R.string.enjoy_meal), "enjoyMeal"));
            entries.add(new Entry(mContext.getString(R.string.hunger), "hungry"));
            entries.add(new Entry(mContext.getString(R.string.hydration), "drink"));
            entries.add(new Entry(mContext.getString(R.string.alcohol_), "alcohol"));
            // Both coping entries go through mUniversalString with R.string.coping_tactic_used and
            // R.string.coping_tactic_plan. The suggestion lists label the same keys with
            // R.string.log_section_coping_skills_used and R.string.coping_skill_plan instead.
            entries.add(new Entry(mUniversalString.getString(R.string.coping_tactic_used), "copingTacticUsed"));
            entries.add(new Entry(mUniversalString.getString(R.string.coping_tactic_plan), "copingTacticPlan"));
            // The symptoms group holds four keys: intrusiveThoughts, digestiveProblems,
            // dizzyHeadache and physicalPain.
            entries.add(new Entry(mContext.getString(R.string.symptoms)));
            entries.add(new Entry(mContext.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
            entries.add(new Entry(mContext.getString(R.string.digestive_problems), "digestiveProblems"));
            entries.add(new Entry(mContext.getString(R.string.dizzy_headache), "dizzyHeadache"));
            entries.add(new Entry(mContext.getString(R.string.physical_pain), "physicalPain"));
            // The feelings group holds the last 26 keyed entries, from energetic to loved.
            entries.add(new Entry(mContext.getString(R.string.feelings)));
            entries.add(new Entry(mContext.getString(R.string.feeling_energetic), "energetic"));
            entries.add(new Entry(mContext.getString(R.string.feeling_happy), "happy"));
            entries.add(new Entry(mContext.getString(R.string.feeling_tired), "tired"));
            entries.add(new Entry(mContext.getString(R.string.feeling_anxious), "anxious"));
            entries.add(new Entry(mContext.getString(R.string.feeling_sad), "sad"));
            entries.add(new Entry(mContext.getString(R.string.feeling_lonely), "lonely"));
            entries.add(new Entry(mContext.getString(R.string.feeling_proud), "proud"));
            entries.add(new Entry(mContext.getString(R.string.feeling_hopeful), "hopeful"));
            entries.add(new Entry(mContext.getString(R.string.feeling_frustrated), "frustrated"));
            entries.add(new Entry(mContext.getString(R.string.feeling_guilt), "guilt"));
            entries.add(new Entry(mContext.getString(R.string.feeling_shame), "shame"));
            entries.add(new Entry(mContext.getString(R.string.feeling_disgust), "disgust"));
            entries.add(new Entry(mContext.getString(R.string.feeling_numb), "numb"));
            entries.add(new Entry(mContext.getString(R.string.feeling_bored), "bored"));
            entries.add(new Entry(mContext.getString(R.string.feeling_stressed), "stressed"));
            entries.add(new Entry(mContext.getString(R.string.feeling_irritable), "irritable"));
            entries.add(new Entry(mContext.getString(R.string.feeling_angry), "angry"));
            entries.add(new Entry(mContext.getString(R.string.feeling_depressed), "depressed"));
            entries.add(new Entry(mContext.getString(R.string.feeling_motivated), "motivated"));
            entries.add(new Entry(mContext.getString(R.string.feeling_excited), "excited"));
            entries.add(new Entry(mContext.getString(R.string.grateful), "grateful"));
            entries.add(new Entry(mContext.getString(R.string.feeling_joy), "joy"));
            entries.add(new Entry(mContext.getString(R.string.feeling_impulsive), "impulsive"));
            entries.add(new Entry(mContext.getString(R.string.feeling_satisfied), "satisfied"));
            entries.add(new Entry(mContext.getString(R.string.feeling_fearful), "fearful"));
            entries.add(new Entry(mContext.getString(R.string.feeling_loved), "loved"));
        };
    }

    /**
     * Builds the full 54-entry list that both getAllSuggestions overloads return, every entry
     * passing false. It holds every key used in the four diagnosis lists and the same key set as
     * the auto entries. Adding a key to any of those without adding it here breaks that match.
     * Unlike the per-diagnosis builders it is public, and each call returns a new list the caller
     * may change freely.
     */
    public ArrayList<LogSectionSuggestionEntry> getAllLogSuggestions() {
        final ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<>();

        // energetic comes first here, while the auto entries put it at the head of the feelings
        // group.
        suggestions.add(new LogSectionSuggestionEntry("energetic",
                mContext.getString(R.string.feeling_energetic), false));

        // Like every other entry, this key is written as a literal, so it matches the "binged"
        // keys used in the per-diagnosis lists and the auto entries in every locale.
        suggestions.add(new LogSectionSuggestionEntry("binged",
                mContext.getString(R.string.binged), false));
        // purged uses R.string.purged_v here, a different resource from the R.string.purged label
        // the auto entries use for the same key.
        suggestions.add(new LogSectionSuggestionEntry("purged",
                mContext.getString(R.string.purged_v), false));
        suggestions.add(new LogSectionSuggestionEntry("restrict",
                mContext.getString(R.string.restricted), false));

        suggestions.add(new LogSectionSuggestionEntry("laxatives",
                mContext.getString(R.string.laxatives), false));
        suggestions.add(new LogSectionSuggestionEntry("dietPills",
                mContext.getString(R.string.diet_pills), false));
        suggestions.add(new LogSectionSuggestionEntry("chewAndSpit",
                mContext.getString(R.string.chew_and_spit), false));

        suggestions.add(new LogSectionSuggestionEntry("hungry",
                mContext.getString(R.string.hunger), false));
        // copingTacticPlan is in no diagnosis list, so it is offered only through this full list
        // and the auto entries.
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed",
                mUniversalString.getString(R.string.log_section_coping_skills_used), false));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticPlan",
                mUniversalString.getString(R.string.coping_skill_plan), false));
        suggestions.add(new LogSectionSuggestionEntry("exercise",
                mContext.getString(R.string.exercise), false));
        suggestions.add(new LogSectionSuggestionEntry("alcohol",
                mContext.getString(R.string.alcohol_), false));

        // The three urge keys sit together here, whereas the auto entries interleave each one with
        // its behaviour key, for example binged then urgeToBinge.
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge",
                mContext.getString(R.string.urge_to_binge), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge",
                mContext.getString(R.string.urge_to_purge), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict",
                mContext.getString(R.string.urge_to_restrict), false));

        // The 25 entries from guilt to tired are feeling keys; together with energetic above, they
        // equal the 26 keyed entries of the auto feelings group.
        suggestions.add(new LogSectionSuggestionEntry("guilt",
                mContext.getString(R.string.feeling_guilt), false));
        suggestions.add(new LogSectionSuggestionEntry("joy",
                mContext.getString(R.string.feeling_joy), false));
        suggestions.add(new LogSectionSuggestionEntry("disgust",
                mContext.getString(R.string.feeling_disgust), false));
        suggestions.add(new LogSectionSuggestionEntry("anxious",
                mContext.getString(R.string.feeling_anxious), false));
        suggestions.add(new LogSectionSuggestionEntry("angry",
                mContext.getString(R.string.feeling_angry), false));
        suggestions.add(new LogSectionSuggestionEntry("irritable",
                mContext.getString(R.string.feeling_irritable), false));
        suggestions.add(new LogSectionSuggestionEntry("sad",
                mContext.getString(R.string.feeling_sad), false));
        suggestions.add(new LogSectionSuggestionEntry("loved",
                mContext.getString(R.string.feeling_loved), false));
        suggestions.add(new LogSectionSuggestionEntry("impulsive",
                mContext.getString(R.string.feeling_impulsive), false));
        suggestions.add(new LogSectionSuggestionEntry("satisfied",
                mContext.getString(R.string.feeling_satisfied), false));
        suggestions.add(new LogSectionSuggestionEntry("fearful",
                mContext.getString(R.string.feeling_fearful), false));
        suggestions.add(new LogSectionSuggestionEntry("lonely",
                mContext.getString(R.string.feeling_lonely), false));
        suggestions.add(new LogSectionSuggestionEntry("happy",
                mContext.getString(R.string.feeling_happy), false));
        suggestions.add(new LogSectionSuggestionEntry("proud",
                mContext.getString(R.string.feeling_proud), false));
        suggestions.add(new LogSectionSuggestionEntry("frustrated",
                mContext.getString(R.string.feeling_frustrated), false));
        suggestions.add(new LogSectionSuggestionEntry("excited",
                mContext.getString(R.string.feeling_excited), false));
        suggestions.add(new LogSectionSuggestionEntry("stressed",
                mContext.getString(R.string.feeling_stressed), false));
        suggestions.add(new LogSectionSuggestionEntry("motivated",
                mContext.getString(R.string.feeling_motivated), false));
        suggestions.add(new LogSectionSuggestionEntry("numb",
                mContext.getString(R.string.feeling_numb), false));
        suggestions.add(new LogSectionSuggestionEntry("depressed",
                mContext.getString(R.string.feeling_depressed), false));
        suggestions.add(new LogSectionSuggestionEntry("grateful",
                mContext.getString(R.string.grateful), false));
        suggestions.add(new LogSectionSuggestionEntry("shame",
                mContext.getString(R.string.feeling_shame), false));
        suggestions.add(new LogSectionSuggestionEntry("hopeful",
                mContext.getString(R.string.feeling_hopeful), false));
        suggestions.add(new LogSectionSuggestionEntry("bored",
                mContext.getString(R.string.feeling_bored), false));
        suggestions.add(new LogSectionSuggestionEntry("tired",
                mContext.getString(R.string.feeling_tired), false));

        // These four keys match the auto symptoms group except that drink replaces
        // digestiveProblems, which appears further down this list.
        suggestions.add(new LogSectionSuggestionEntry("drink",
                mContext.getString(R.string.hydration), false));
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache",
                mContext.getString(R.string.dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts",
                mContext.getString(R.string.intrusive_thoughts), false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain",
                mContext.getString(R.string.physical_pain), false));

        // bodyAvoid here and in the auto entries is the one key of this list that no diagnosis
        // list contains besides copingTacticPlan and the feelings that only the full list offers.
        suggestions.add(new LogSectionSuggestionEntry("foodHiding",
                mContext.getString(R.string.food_hiding), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret",
                mContext.getString(R.string.eat_in_secret), false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories",
                mContext.getString(R.string.count_calories), false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself",
                mContext.getString(R.string.weight_yourself), false));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal",
                mContext.getString(R.string.enjoy_meal), false));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck",
                mContext.getString(R.string.body_check), false));
        suggestions.add(new LogSectionSuggestionEntry("bodyAvoid",
                mContext.getString(R.string.body_avoid), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems",
                mContext.getString(R.string.digestive_problems), false));
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate",
                mContext.getString(R.string.swallow_and_regurgitate), false));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal",
                mContext.getString(R.string.mindfulness_of_meal), false));

        // Returns the list without sorting, so callers see the order in which the entries were
        // added.
        return suggestions;
    }

    /**
     * Returns an anonymous implementation whose methods call this instance's builders. It keeps
     * the MLOnboardingConfig, and with it the context, reachable for as long as the configurator
     * is held.
     */
    @Override
    public PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator() {
        return new PatientOnboardingLogQuestions.Configurator() {
            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                return getAllLogSuggestions();
            }

            @Override
            public ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                // Switching on an enum throws NullPointerException when diagnosis is null, before
                // any case is tried.
                switch (diagnosis) {
                    case BingeEatingDisorder: {
                        return getBEDSuggestions();
                    }
                    case Bulimia: {
                        return getBulimiaSuggestions();
                    }
                    case Anorexia: {
                        return getAnorexiaSuggestions();
                    }
                    case ARFID: {
                        return getARFIDSuggestions();
                    }
                }
                // Reached for Other and for any constant without a case above, so the caller gets
                // null rather than an empty list. For example, picking Other from the diagnosis
                // array ends here.
                return null;
            }

            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context context) {
                return getAllLogSuggestions();
            }
        };
    }
}
