/*
 * Supplies the onboarding setup for one patient: which diagnoses can be picked, a full catalogue
 * of log items, a shorter priority list for each diagnosis, and a grouped list of log questions.
 * Each log item pairs a fixed camelCase key with a label that is read from string resources when
 * the list is built. Most labels come from the Context; the coping entries come from a
 * UniversalString made from that Context and the Patient. The configurator methods return lambdas
 * or an anonymous class that call the private list builders on demand, so nothing is cached and
 * every call builds a new list. A diagnosis chosen through the first configurator selects the
 * priority list in the log-questions configurator, and Other gets no priority list.
 */
package com.teldatia.clinician.screens.patient.onboarding.recoverypath;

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
 * The two final fields are the only state. Both are set once in the constructor and read by every
 * list builder, including the builders that run inside the returned configurators.
 */
public class RPOnboardingConfig implements OnboardingConfig {

    /**
     * Supplies almost every label. The returned lambdas and the anonymous configurator reach this
     * field through the enclosing instance, so they keep this Context referenced for as long as
     * they are held.
     */
    private final Context mContext;
    /**
     * Supplies only the coping-skill and coping-tactic labels. It is the one path by which the
     * Patient given to the constructor reaches any list.
     */
    private final UniversalString mUniversalString;

    /**
     * The Patient is not stored; it is passed to UniversalString once here. Because that field is
     * final, a different patient needs a new RPOnboardingConfig.
     */
    public RPOnboardingConfig(Context context, Patient patient) {
        mContext = context;
        mUniversalString = new UniversalString(context, patient);
    }

    /**
     * Builds the ARFID priority list: ten entries flagged true, then six flagged false, sixteen in
     * all. Every key here also appears in getAllLogSuggestions.
     */
    private ArrayList<LogSectionSuggestionEntry> getARFIDSuggestions()
    {
        ArrayList<LogSectionSuggestionEntry> result = new ArrayList<>();

        result.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.restricted), true));
        result.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.urge_to_restrict), true));
        result.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.mindfulness_of_meal), true));
        result.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        result.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.intrusive_thoughts), true));
        // As in the other diagnosis lists, this label comes from mUniversalString, which was built
        // with the patient. Every other label in this method comes straight from mContext.
        result.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        result.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        result.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        result.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        result.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), true));

        // The false-flagged entries start here. Put a new entry in the block that matches its flag
        // to keep the true-then-false grouping.
        result.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));
        result.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.dizzy_headache), false));
        result.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.hydration), false));
        result.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        result.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));
        result.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.physical_pain), false));
        return result;
    }

    /**
     * Builds the Anorexia priority list of twenty-four entries, twelve flagged true and twelve
     * false. Unlike the other three diagnosis builders, it does not keep its true and false
     * entries in two separate blocks.
     */
    private ArrayList<LogSectionSuggestionEntry> getAnorexiaSuggestions()
    {
        ArrayList<LogSectionSuggestionEntry> result = new ArrayList<>();

        result.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.log_section_restricted), true));
        result.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.log_section_urge_to_restrict), true));
        // These two purge entries carry false but sit among the true entries. In this list,
        // position does not follow the flag.
        result.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.log_section_purge_v), false));
        result.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.log_section_urge_to_purge), false));
        result.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        // Counting calories and exercise are flagged true for Anorexia. BED and Bulimia flag the
        // same keys false, so a key's flag depends on the diagnosis, not on the key.
        result.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.log_question_count_calories), true));
        result.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.log_section_body_checking), true));
        result.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.log_section_exercise), true));
        result.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.log_section_intrusive_thoughts), true));
        result.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        result.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.log_section_feeling_happy), true));
        result.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.log_section_feeling_tired), true));
        result.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.log_section_feeling_irritable), true));
        result.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.log_section_feeling_anxious), true));

        // The remaining ten false entries. Hunger is false here, while BED lists it among its true
        // entries.
        result.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), false));
        result.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));
        result.add(new LogSectionSuggestionEntry("foodHiding", mContext.getString(R.string.log_section_food_hiding), false));
        result.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.log_section_dizzy_headache), false));
        result.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.log_section_hydration), false));
        result.add(new LogSectionSuggestionEntry("chewAndSpit", mContext.getString(R.string.log_section_chew_and_spit), false));
        result.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));
        result.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.log_section_physical_pain), false));
        result.add(new LogSectionSuggestionEntry("numb", mContext.getString(R.string.log_section_feeling_numb), false));
        result.add(new LogSectionSuggestionEntry("sad", mContext.getString(R.string.log_section_feeling_sad), false));

        return result;
    }

    /**
     * Builds the Binge Eating Disorder priority list: twelve true entries led by binged, then
     * eight false ones, twenty in all. Each urge entry directly follows its behaviour, as it does
     * in every diagnosis list.
     */
    private ArrayList<LogSectionSuggestionEntry> getBEDSuggestions()
    {
        ArrayList<LogSectionSuggestionEntry> result = new ArrayList<>();

        result.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.log_section_binged), true));
        result.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.log_section_urge_to_binge), true));
        result.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.log_section_restricted), true));
        result.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.log_section_urge_to_restrict), true));
        result.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        result.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        result.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.log_section_body_checking), true));
        result.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        result.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.log_section_feeling_happy), true));
        result.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        result.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        result.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), true));

        // Exercise, eating in secret, enjoying the meal and counting calories are flagged false
        // for this diagnosis. ARFID flags enjoyMeal true, and Anorexia flags exercise and
        // countCalories true.
        result.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.exercise), false));
        result.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));
        result.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), false));
        result.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        result.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        result.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), false));
        result.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), false));
        result.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));

        return result;
    }

    /**
     * Builds the Bulimia priority list, the longest of the four at twenty-six entries. It has
     * fifteen true entries, in which both the binge pair and the purge pair are true, followed by
     * eleven false ones.
     */
    private ArrayList<LogSectionSuggestionEntry> getBulimiaSuggestions()
    {
        ArrayList<LogSectionSuggestionEntry> result = new ArrayList<>();

        result.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.log_section_binged), true));
        result.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.log_section_urge_to_binge), true));
        result.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.log_section_restricted), true));
        result.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.log_section_urge_to_restrict), true));
        result.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.log_section_purge_v), true));
        result.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.log_section_urge_to_purge), true));
        result.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        result.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.log_section_body_checking), true));
        result.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.log_section_intrusive_thoughts), true));
        result.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        result.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.log_section_feeling_happy), true));
        result.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.log_section_feeling_tired), true));
        result.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.log_section_feeling_anxious), true));
        result.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.log_section_feeling_irritable), true));
        // Guilt closes the true block here, while BED places guilt among its false entries.
        result.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), true));

        // The false block includes alcohol, laxatives and diet pills. These keys appear in no
        // other diagnosis list, though all three are in getAllLogSuggestions.
        result.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.log_section_exercise), false));
        result.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));
        result.add(new LogSectionSuggestionEntry("alcohol", mContext.getString(R.string.alcohol_), false));
        result.add(new LogSectionSuggestionEntry("laxatives", mContext.getString(R.string.laxatives), false));
        result.add(new LogSectionSuggestionEntry("dietPills", mContext.getString(R.string.diet_pills), false));
        result.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        result.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        result.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));
        result.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), false));
        result.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), false));
        result.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));

        return result;
    }

    /**
     * Builds the full catalogue that is offered whatever the diagnosis: fifty-four entries, each
     * flagged false and each key occurring once. Every key of the four diagnosis lists is among
     * them. The set of keys matches the keyed entries of
     * getOnboardingLogQuestionsAutoConfigurator, so adding a key to only one of these lists would
     * break that match.
     */
    public ArrayList<LogSectionSuggestionEntry> getAllLogSuggestions()
    {
        ArrayList<LogSectionSuggestionEntry> result = new ArrayList<>();

        // Energetic sits at the top of this list, apart from the other feelings that start at
        // guilt. In the auto list, energetic instead opens the feelings group.
        result.add(new LogSectionSuggestionEntry("energetic", mContext.getString(R.string.feeling_energetic), false));
        // Like every other entry, this key is a literal rather than a string resource.
        // Its value therefore stays the same in every locale, matching the literal "binged" in
        // the diagnosis lists.
        result.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.binged), false));
        // Behaviour and intake items run from here through alcohol. Unlike the diagnosis lists,
        // these use the plain resources rather than the log_section ones.
        result.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.purged_v), false));
        result.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.restricted), false));
        result.add(new LogSectionSuggestionEntry("laxatives", mContext.getString(R.string.laxatives), false));
        result.add(new LogSectionSuggestionEntry("dietPills", mContext.getString(R.string.diet_pills), false));
        result.add(new LogSectionSuggestionEntry("chewAndSpit", mContext.getString(R.string.chew_and_spit), false));
        result.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));
        // These are the only two labels in this list read through mUniversalString. The auto list
        // labels the same two keys with different string resources.
        result.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), false));
        result.add(new LogSectionSuggestionEntry("copingTacticPlan", mUniversalString.getString(R.string.coping_skill_plan), false));
        result.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.exercise), false));
        result.add(new LogSectionSuggestionEntry("alcohol", mContext.getString(R.string.alcohol_), false));

        // The three urge entries are kept together here, whereas each diagnosis list places an
        // urge right after its behaviour.
        result.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.urge_to_binge), false));
        result.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.urge_to_purge), false));
        result.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.urge_to_restrict), false));

        // Feelings from guilt to tired. The order is neither alphabetical nor the order used in
        // the auto list, and callers receive it exactly as written.
        result.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), false));
        result.add(new LogSectionSuggestionEntry("joy", mContext.getString(R.string.feeling_joy), false));
        result.add(new LogSectionSuggestionEntry("disgust", mContext.getString(R.string.feeling_disgust), false));
        result.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), false));
        result.add(new LogSectionSuggestionEntry("angry", mContext.getString(R.string.feeling_angry), false));
        result.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.feeling_irritable), false));
        result.add(new LogSectionSuggestionEntry("sad", mContext.getString(R.string.feeling_sad), false));
        result.add(new LogSectionSuggestionEntry("loved", mContext.getString(R.string.feeling_loved), false));
        result.add(new LogSectionSuggestionEntry("impulsive", mContext.getString(R.string.feeling_impulsive), false));
        result.add(new LogSectionSuggestionEntry("satisfied", mContext.getString(R.string.feeling_satisfied), false));
        result.add(new LogSectionSuggestionEntry("fearful", mContext.getString(R.string.feeling_fearful), false));
        result.add(new LogSectionSuggestionEntry("lonely", mContext.getString(R.string.feeling_lonely), false));
        result.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), false));
        result.add(new LogSectionSuggestionEntry("proud", mContext.getString(R.string.feeling_proud), false));
        result.add(new LogSectionSuggestionEntry("frustrated", mContext.getString(R.string.feeling_frustrated), false));
        result.add(new LogSectionSuggestionEntry("excited", mContext.getString(R.string.feeling_excited), false));
        result.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), false));
        result.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), false));
        result.add(new LogSectionSuggestionEntry("numb", mContext.getString(R.string.feeling_numb), false));
        result.add(new LogSectionSuggestionEntry("depressed", mContext.getString(R.string.feeling_depressed), false));
        result.add(new LogSectionSuggestionEntry("grateful", mContext.getString(R.string.grateful), false));
        result.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), false));
        result.add(new LogSectionSuggestionEntry("hopeful", mContext.getString(R.string.feeling_hopeful), false));
        result.add(new LogSectionSuggestionEntry("bored", mContext.getString(R.string.feeling_bored), false));
        result.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), false));

        // Symptoms and the remaining body and meal items close the list. mindfulnessOfMeal, which
        // appears early in every diagnosis list, comes last here.
        result.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.hydration), false));
        result.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.dizzy_headache), false));
        result.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.intrusive_thoughts), false));
        result.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.physical_pain), false));
        result.add(new LogSectionSuggestionEntry("foodHiding", mContext.getString(R.string.food_hiding), false));
        result.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));
        result.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        result.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));
        result.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), false));
        result.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.body_check), false));
        result.add(new LogSectionSuggestionEntry("bodyAvoid", mContext.getString(R.string.body_avoid), false));
        result.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        result.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));
        result.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.mindfulness_of_meal), false));

        return result;
    }

    /**
     * Returns a lambda that creates a new array on each call, so a caller can reorder or overwrite
     * the array without affecting later calls. The order here is the order handed out. BED,
     * Bulimia, Anorexia and ARFID each have a case in getPrioritySuggestions, and Other yields
     * null there.
     */
    @Override
    public PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator() {
        return () -> new PatientOnboardingData.Diagnosis[]{
                PatientOnboardingData.Diagnosis.BingeEatingDisorder,
                PatientOnboardingData.Diagnosis.Bulimia,
                PatientOnboardingData.Diagnosis.Anorexia,
                PatientOnboardingData.Diagnosis.ARFID,
                PatientOnboardingData.Diagnosis.Other};
    }

    /**
     * Returns a lambda that appends to a list supplied by the caller instead of building its own.
     * Whatever the list already holds stays in front, and running the lambda twice on one list
     * adds every entry twice.
     */
    @Override
    public PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator() {
        return list -> {
            // The four label-only entries (behaviours, meal information, symptoms, feelings) carry
            // no key, and each one sits at the start of a run of keyed entries.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.behaviors)));
            // Keyed entries take the label first and the key second, the reverse of
            // LogSectionSuggestionEntry's argument order. Swapping them here would not be caught
            // by the compiler, because both arguments are strings.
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

            // Meal-related keys follow, ending with alcohol. getAllLogSuggestions places alcohol
            // among the behaviour items instead.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.meal_information)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.enjoy_meal), "enjoyMeal"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.hunger), "hungry"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.hydration), "drink"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.alcohol_), "alcohol"));

            // The coping pair has no label-only entry of its own, so in list order it follows the
            // meal information run. Like the other lists, it resolves these labels through
            // mUniversalString, but it uses the coping_tactic resources.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mUniversalString.getString(R.string.coping_tactic_used), "copingTacticUsed"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mUniversalString.getString(R.string.coping_tactic_plan), "copingTacticPlan"));

            // Four symptom keys. Together with the other runs, the keys cover the same fifty-four
            // that getAllLogSuggestions uses.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.symptoms)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.digestive_problems), "digestiveProblems"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.dizzy_headache), "dizzyHeadache"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.physical_pain), "physicalPain"));

                    // The feelings run uses the same keys as getAllLogSuggestions but in a
                    // different order, opening with energetic and closing with loved.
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

    /**
     * Returns an anonymous class bound to this instance. Each of its methods rebuilds its list on
     * every call, so no two calls share a list.
     */
    @Override
    public PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator() {
        return new PatientOnboardingLogQuestions.Configurator() {
            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis sel) {
                return getAllLogSuggestions();
            }

            // Maps the chosen diagnosis to its priority list. For example, Bulimia gives
            // twenty-six entries led by binged, and ARFID gives sixteen led by restrict. Other
            // gives null rather than an empty list, so callers must check for null before using
            // the result.
            @Override
            public ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(PatientOnboardingData.Diagnosis sel) {
                // A switch on an enum reference throws NullPointerException when sel is null, so a
                // diagnosis must already have been chosen before this is called.
                switch (sel) {
                    case BingeEatingDisorder:
                        return getBEDSuggestions();
                    case Bulimia:
                        return getBulimiaSuggestions();
                    case Anorexia:
                        return getAnorexiaSuggestions();
                    case ARFID:
                        return getARFIDSuggestions();
                    // Other and default share one branch, so any diagnosis value without its own
                    // case also returns null.
                    case Other:
                    default:
                        return null;
                }
            }

            // The Context passed in is not used. Labels are resolved with mContext from the
            // constructor, so both getAllSuggestions overloads return the same content.
            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context context) {
                return getAllLogSuggestions();
            }
        };
    }
}
