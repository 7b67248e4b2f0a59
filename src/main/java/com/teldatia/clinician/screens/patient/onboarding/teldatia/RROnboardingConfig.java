/*
 * Supplies the onboarding setup for one patient. It covers which diagnoses can be picked, which
 * log questions are offered for automatic setup, and which log sections are suggested, both as a
 * full catalogue and as per-diagnosis priority lists. Each list is built fresh on request from
 * string resources looked up through the stored Context. Coping-related labels are resolved
 * instead through a UniversalString made from the same Context and the patient. The three
 * configurator getters return objects that call back into this instance, so the context and
 * patient given to the constructor drive every label they produce, and entries are matched across
 * lists by their string keys, not by their labels.
 */
package com.teldatia.clinician.screens.patient.onboarding.teldatia;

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
 * Implements OnboardingConfig by returning three configurator objects; the private builders below
 * are shared by the log-question configurator, and getAllLogSuggestions is also public for direct
 * use.
 */
public class RROnboardingConfig implements OnboardingConfig {

    /**
     * Used for every plain label lookup; it is kept for the object's lifetime because the lists
     * are rebuilt on each call rather than cached.
     */
    private final Context mContext;
    /**
     * Resolves only the coping-skill and coping-tactic labels; everything else goes through
     * mContext directly, so changing which helper a line uses can change the text shown for that
     * entry.
     */
    private final UniversalString mUniversalString;

    /**
     * The patient is not kept as a field; it reaches later calls only through mUniversalString
     * built here.
     */
    public RROnboardingConfig(final Context context, final Patient patient) {

        mContext = context;
        // Built once so every later lookup in this instance uses the same patient, no matter how
        // many times the lists are rebuilt.
        mUniversalString = new UniversalString(context, patient);
    }

    /**
     * Builds the priority list returned for the ARFID diagnosis: 16 entries, the first 10 with the
     * flag true and the last 6 with it false. The list is new on each call, so a caller may change
     * it without affecting later calls.
     */
    private ArrayList<LogSectionSuggestionEntry> getARFIDSuggestions() {

        // ArrayList keeps insertion order, so the order of the add calls below is the order
        // callers receive.
        final ArrayList<LogSectionSuggestionEntry> arrayList = new ArrayList<>();

        // Each entry pairs a key, a label resolved now from resources and a boolean flag; the key
        // uses the same spelling as in getAllLogSuggestions, which is what lets entries from the
        // two lists be matched.
        arrayList.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.restricted), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.urge_to_restrict), true));
        arrayList.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.mindfulness_of_meal), true));
        arrayList.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), true));
        arrayList.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.intrusive_thoughts), true));
        // Only this entry in the method uses mUniversalString; its key is the same
        // copingTacticUsed found in every other list.
        arrayList.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));
        arrayList.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), true));
        arrayList.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        arrayList.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        arrayList.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), true));

        // From here to the end of the method every entry is added with false, so the list is a
        // true block followed by a false block.
        arrayList.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));
        arrayList.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.dizzy_headache), false));
        arrayList.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.hydration), false));
        arrayList.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        arrayList.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));
        arrayList.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.physical_pain), false));

        return arrayList;
    }
    /**
     * Builds the Anorexia priority list: 24 entries, 12 true and 12 false. Unlike the other three
     * lists, true and false are interleaved rather than in two blocks; purged and urgeToPurge are
     * false between the true restrict entries and the true mindfulnessOfMeal.
     */
    private ArrayList<LogSectionSuggestionEntry> getAnorexiaSuggestions() {

        final ArrayList<LogSectionSuggestionEntry> arrayList = new ArrayList<>();

        // Labels here mostly come from log_section_ resources, while the ARFID list uses plain
        // resources for the same keys such as restrict, so the same key may show different text
        // depending on which list produced it.
        arrayList.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.log_section_restricted), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.log_section_urge_to_restrict), true));
        arrayList.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.log_section_purge_v), false));
        arrayList.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.log_section_urge_to_purge), false));

        // The six entries from here through copingTacticUsed are all true, resuming after the two
        // false purging entries.
        arrayList.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        arrayList.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.log_question_count_calories), true));
        arrayList.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.log_section_body_checking), true));
        arrayList.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.log_section_exercise), true));
        arrayList.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.log_section_intrusive_thoughts), true));
        arrayList.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));


        // Feelings AND situational things
        arrayList.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.log_section_feeling_happy), true));
        arrayList.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.log_section_feeling_tired), true));
        arrayList.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.log_section_feeling_irritable), true));
        arrayList.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.log_section_feeling_anxious), true));

        arrayList.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), false));

        // Uses the plain weight_yourself resource, the same one the BED, Bulimia and full lists
        // use for weightYourself, even though its neighbours use log_section_ resources.
        arrayList.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));
        arrayList.add(new LogSectionSuggestionEntry("foodHiding", mContext.getString(R.string.log_section_food_hiding), false));
        arrayList.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.log_section_dizzy_headache), false));
        arrayList.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.log_section_hydration), false));
        arrayList.add(new LogSectionSuggestionEntry("chewAndSpit", mContext.getString(R.string.log_section_chew_and_spit), false));
        // Also uses a plain resource among log_section_ ones; the key still matches the full
        // catalogue either way.
        arrayList.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));
        arrayList.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.log_section_physical_pain), false));
        arrayList.add(new LogSectionSuggestionEntry("numb", mContext.getString(R.string.log_section_feeling_numb), false));
        arrayList.add(new LogSectionSuggestionEntry("sad", mContext.getString(R.string.log_section_feeling_sad), false));

        return arrayList;
    }
    /**
     * Builds the Binge Eating Disorder priority list: 20 entries, the first 12 true and the last 8
     * false. It shares its first four keys with the Bulimia list but leaves out purged and
     * urgeToPurge.
     */
    private ArrayList<LogSectionSuggestionEntry> getBEDSuggestions() {

        final ArrayList<LogSectionSuggestionEntry> arrayList = new ArrayList<>();

        arrayList.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.log_section_binged), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.log_section_urge_to_binge), true));
        arrayList.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.log_section_restricted), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.log_section_urge_to_restrict), true));

        arrayList.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        // hungry is true here, while the ARFID, Anorexia and Bulimia lists add it with false.
        arrayList.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.log_section_hunger), true));
        arrayList.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.log_section_body_checking), true));
        arrayList.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));


        // Feelings AND situational things
        arrayList.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.log_section_feeling_happy), true));
        // From this line the labels switch to plain resources such as feeling_tired, after happy
        // above used a log_section_ resource.
        arrayList.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), true));
        arrayList.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), true));
        arrayList.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), true));
        // exercise is the first false entry; everything after it in this method is false too.
        arrayList.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.exercise), false));
        arrayList.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));
        arrayList.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), false));

        arrayList.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        arrayList.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        arrayList.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), false));
        arrayList.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), false));
        arrayList.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));

        return arrayList;
    }

    /**
     * Builds the Bulimia priority list, the longest of the four: 26 entries, the first 15 true and
     * the last 11 false. It opens with the binged, restrict and purged behaviours, each followed
     * by its urge key.
     */
    private ArrayList<LogSectionSuggestionEntry> getBulimiaSuggestions() {

        final ArrayList<LogSectionSuggestionEntry> arrayList = new ArrayList<>();

        arrayList.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.log_section_binged), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.log_section_urge_to_binge), true));
        arrayList.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.log_section_restricted), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.log_section_urge_to_restrict), true));
        // Purging entries are true here but false in the Anorexia list, so a key's flag depends on
        // the diagnosis, not just on the key.
        arrayList.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.log_section_purge_v), true));
        arrayList.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.log_section_urge_to_purge), true));

        arrayList.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.log_section_mindfulness_of_meal), true));
        arrayList.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.log_section_body_checking), true));
        arrayList.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.log_section_intrusive_thoughts), true));
        arrayList.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), true));


        // Feelings AND situational things
        arrayList.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.log_section_feeling_happy), true));
        arrayList.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.log_section_feeling_tired), true));
        arrayList.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.log_section_feeling_anxious), true));
        arrayList.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.log_section_feeling_irritable), true));
        arrayList.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), true));

        // The false block starts with exercise, which the Anorexia list sets to true.
        arrayList.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.log_section_exercise), false));
        arrayList.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));

        // alcohol, laxatives and dietPills appear in no other priority list, only here and in the
        // full catalogue.
        arrayList.add(new LogSectionSuggestionEntry("alcohol", mContext.getString(R.string.alcohol_), false));
        arrayList.add(new LogSectionSuggestionEntry("laxatives", mContext.getString(R.string.laxatives), false));
        arrayList.add(new LogSectionSuggestionEntry("dietPills", mContext.getString(R.string.diet_pills), false));
        arrayList.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        arrayList.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        arrayList.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));
        arrayList.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), false));
        arrayList.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), false));
        arrayList.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));

        return arrayList;
    }

    /**
     * Builds the full catalogue of 65 entries, every one with the flag false, covering every key
     * used by the four priority lists plus extras such as energetic, joy, bodyAvoid and the ARFID
     * meal questions. Both getAllSuggestions overloads return this, so a key added to a priority
     * list should be added here too for the keys to stay matched. No key repeats within this list.
     */
    public ArrayList<LogSectionSuggestionEntry> getAllLogSuggestions() {

        final ArrayList<LogSectionSuggestionEntry> arrayList = new ArrayList<>();

        // The order here mixes feelings, behaviours and symptoms, unlike the grouped
        // auto-questions list.
        arrayList.add(new LogSectionSuggestionEntry("energetic", mContext.getString(R.string.feeling_energetic), false));
        arrayList.add(new LogSectionSuggestionEntry("binged", mContext.getString(R.string.binged), false));
        arrayList.add(new LogSectionSuggestionEntry("purged", mContext.getString(R.string.purged_v), false));
        arrayList.add(new LogSectionSuggestionEntry("restrict", mContext.getString(R.string.restricted), false));
        arrayList.add(new LogSectionSuggestionEntry("laxatives", mContext.getString(R.string.laxatives), false));
        arrayList.add(new LogSectionSuggestionEntry("dietPills", mContext.getString(R.string.diet_pills), false));
        arrayList.add(new LogSectionSuggestionEntry("chewAndSpit", mContext.getString(R.string.chew_and_spit), false));
        arrayList.add(new LogSectionSuggestionEntry("hungry", mContext.getString(R.string.hunger), false));
        // These two coping entries use mUniversalString like the priority lists, but the
        // auto-questions configurator labels the same keys with coping_tactic_used and
        // coping_tactic_plan instead.
        arrayList.add(new LogSectionSuggestionEntry("copingTacticUsed", mUniversalString.getString(R.string.log_section_coping_skills_used), false));
        arrayList.add(new LogSectionSuggestionEntry("copingTacticPlan", mUniversalString.getString(R.string.coping_skill_plan), false));
        arrayList.add(new LogSectionSuggestionEntry("exercise", mContext.getString(R.string.exercise), false));
        arrayList.add(new LogSectionSuggestionEntry("alcohol", mContext.getString(R.string.alcohol_), false));
        arrayList.add(new LogSectionSuggestionEntry("urgeToBinge", mContext.getString(R.string.urge_to_binge), false));
        arrayList.add(new LogSectionSuggestionEntry("urgeToPurge", mContext.getString(R.string.urge_to_purge), false));
        arrayList.add(new LogSectionSuggestionEntry("urgeToRestrict", mContext.getString(R.string.urge_to_restrict), false));
        arrayList.add(new LogSectionSuggestionEntry("guilt", mContext.getString(R.string.feeling_guilt), false));
        arrayList.add(new LogSectionSuggestionEntry("joy", mContext.getString(R.string.feeling_joy), false));
        arrayList.add(new LogSectionSuggestionEntry("disgust", mContext.getString(R.string.feeling_disgust), false));
        arrayList.add(new LogSectionSuggestionEntry("anxious", mContext.getString(R.string.feeling_anxious), false));
        arrayList.add(new LogSectionSuggestionEntry("angry", mContext.getString(R.string.feeling_angry), false));
        arrayList.add(new LogSectionSuggestionEntry("irritable", mContext.getString(R.string.feeling_irritable), false));
        arrayList.add(new LogSectionSuggestionEntry("sad", mContext.getString(R.string.feeling_sad), false));
        arrayList.add(new LogSectionSuggestionEntry("loved", mContext.getString(R.string.feeling_loved), false));
        arrayList.add(new LogSectionSuggestionEntry("impulsive", mContext.getString(R.string.feeling_impulsive), false));
        arrayList.add(new LogSectionSuggestionEntry("satisfied", mContext.getString(R.string.feeling_satisfied), false));
        arrayList.add(new LogSectionSuggestionEntry("fearful", mContext.getString(R.string.feeling_fearful), false));
        arrayList.add(new LogSectionSuggestionEntry("lonely", mContext.getString(R.string.feeling_lonely), false));
        arrayList.add(new LogSectionSuggestionEntry("happy", mContext.getString(R.string.feeling_happy), false));
        arrayList.add(new LogSectionSuggestionEntry("proud", mContext.getString(R.string.feeling_proud), false));
        arrayList.add(new LogSectionSuggestionEntry("frustrated", mContext.getString(R.string.feeling_frustrated), false));
        arrayList.add(new LogSectionSuggestionEntry("excited", mContext.getString(R.string.feeling_excited), false));
        arrayList.add(new LogSectionSuggestionEntry("stressed", mContext.getString(R.string.feeling_stressed), false));
        arrayList.add(new LogSectionSuggestionEntry("motivated", mContext.getString(R.string.feeling_motivated), false));
        arrayList.add(new LogSectionSuggestionEntry("numb", mContext.getString(R.string.feeling_numb), false));
        arrayList.add(new LogSectionSuggestionEntry("depressed", mContext.getString(R.string.feeling_depressed), false));
        arrayList.add(new LogSectionSuggestionEntry("grateful", mContext.getString(R.string.grateful), false));
        arrayList.add(new LogSectionSuggestionEntry("shame", mContext.getString(R.string.feeling_shame), false));
        arrayList.add(new LogSectionSuggestionEntry("hopeful", mContext.getString(R.string.feeling_hopeful), false));
        arrayList.add(new LogSectionSuggestionEntry("bored", mContext.getString(R.string.feeling_bored), false));
        arrayList.add(new LogSectionSuggestionEntry("tired", mContext.getString(R.string.feeling_tired), false));
        // Labels here come from plain resources such as hydration, while the Anorexia list uses
        // log_section_hydration for the same drink key.
        arrayList.add(new LogSectionSuggestionEntry("drink", mContext.getString(R.string.hydration), false));
        arrayList.add(new LogSectionSuggestionEntry("dizzyHeadache", mContext.getString(R.string.dizzy_headache), false));
        arrayList.add(new LogSectionSuggestionEntry("intrusiveThoughts", mContext.getString(R.string.intrusive_thoughts), false));
        arrayList.add(new LogSectionSuggestionEntry("physicalPain", mContext.getString(R.string.physical_pain), false));
        arrayList.add(new LogSectionSuggestionEntry("foodHiding", mContext.getString(R.string.food_hiding), false));
        arrayList.add(new LogSectionSuggestionEntry("eatInSecret", mContext.getString(R.string.eat_in_secret), false));
        arrayList.add(new LogSectionSuggestionEntry("countCalories", mContext.getString(R.string.count_calories), false));
        arrayList.add(new LogSectionSuggestionEntry("weightYourself", mContext.getString(R.string.weight_yourself), false));
        arrayList.add(new LogSectionSuggestionEntry("enjoyMeal", mContext.getString(R.string.enjoy_meal), false));
        arrayList.add(new LogSectionSuggestionEntry("bodyCheck", mContext.getString(R.string.body_check), false));
        arrayList.add(new LogSectionSuggestionEntry("bodyAvoid", mContext.getString(R.string.body_avoid), false));
        arrayList.add(new LogSectionSuggestionEntry("digestiveProblems", mContext.getString(R.string.digestive_problems), false));
        arrayList.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", mContext.getString(R.string.swallow_and_regurgitate), false));
        arrayList.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", mContext.getString(R.string.mindfulness_of_meal), false));
        // This and the ten entries after it, mealDuration through arfidFoodTextureLike, are the
        // only keys here that the auto-questions configurator does not offer, so the catalogue has
        // 65 keys against its 54.
        arrayList.add(new LogSectionSuggestionEntry("mealDuration", mContext.getString(R.string.meal_duration), false));
        arrayList.add(new LogSectionSuggestionEntry("wasRegularFood", mContext.getString(R.string.regular_food_or_not), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidPhysicalSensations", mContext.getString(R.string.physical_sensations), false));
        arrayList.add(new LogSectionSuggestionEntry("chewedBitesDuration", mContext.getString(R.string.chewed_bites_duration), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidDistressScale", mContext.getString(R.string.level_of_distress), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidWhoWith", mContext.getString(R.string.ate_with), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidFoodLooksLike", mContext.getString(R.string.food_looks_like), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidFoodFeelsLike", mContext.getString(R.string.food_feels_like), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidFoodSmellsLike", mContext.getString(R.string.food_smells_like), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidFoodTastesLike", mContext.getString(R.string.food_tastes_like), false));
        arrayList.add(new LogSectionSuggestionEntry("arfidFoodTextureLike", mContext.getString(R.string.food_texture), false));

        return arrayList;
    }

    /**
     * Returns a lambda, so this Configurator has a single abstract method; each invocation creates
     * a new array.
     */
    @Override
    public PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator() {
        // The array order is the order the five diagnoses are returned; Other has no priority list
        // and maps to null in getPrioritySuggestions below.
        return () -> new PatientOnboardingData.Diagnosis[]{
                PatientOnboardingData.Diagnosis.BingeEatingDisorder,
                PatientOnboardingData.Diagnosis.Bulimia,
                PatientOnboardingData.Diagnosis.Anorexia,
                PatientOnboardingData.Diagnosis.ARFID,
                PatientOnboardingData.Diagnosis.Other
        };
    }

    /**
     * Returns a lambda that fills a list the caller supplies rather than building one, so the
     * caller owns the list and decides when it is created.
     */
    @Override
    public PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator() {
        // Appends 58 entries without clearing the list first; running it twice on the same list
        // leaves every entry in it twice.
        return list -> {

            // Single-argument entries carry a label but no key; there are four, each placed before
            // its group of keyed entries: behaviours, meal information, symptoms and feelings.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.behaviors)));
            // Keyed entries take the label first and the key second, the reverse of
            // LogSectionSuggestionEntry, where the key comes first.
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

            // The meal group holds five keyed entries ending with alcohol; drink is the key behind
            // the hydration label, as in the other lists.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.meal_information)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.enjoy_meal), "enjoyMeal"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.hunger), "hungry"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.hydration), "drink"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.alcohol_), "alcohol"));

            // The two coping entries have no label-only entry of their own and follow the meal
            // group directly, before the symptoms entry.
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mUniversalString.getString(R.string.coping_tactic_used), "copingTacticUsed"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mUniversalString.getString(R.string.coping_tactic_plan), "copingTacticPlan"));

            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.symptoms)));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.digestive_problems), "digestiveProblems"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.dizzy_headache), "dizzyHeadache"));
            list.add(new PatientOnboardingLogQuestionsAuto.Entry(mContext.getString(R.string.physical_pain), "physicalPain"));

            // The 26 feelings follow in an order different from the catalogue's; for example guilt
            // here comes after frustrated, while in the catalogue it follows urgeToRestrict.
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
     * Uses an anonymous class rather than a lambda because this Configurator has three methods to
     * implement, all delegating to this instance's builders.
     */
    @Override
    public PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator() {
        return new PatientOnboardingLogQuestions.Configurator() {
            // The diagnosis argument is ignored, so every diagnosis, Other included, receives the
            // same 65-entry catalogue.
            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                // A fresh list on each call, so changes a caller makes to it do not carry into the
                // priority lists or later calls.
                return getAllLogSuggestions();
            }

            // Picks the priority list by diagnosis, building a new list on each call.
            @Override
            public ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(final PatientOnboardingData.Diagnosis diagnosis) {
                // Switching on a null enum value throws NullPointerException here rather than
                // reaching the default branch.
                switch (diagnosis) {
                    case BingeEatingDisorder:
                        return getBEDSuggestions();
                    case Bulimia:
                        return getBulimiaSuggestions();
                    case Anorexia:
                        return getAnorexiaSuggestions();
                    case ARFID:
                        return getARFIDSuggestions();
                    // Other has no priority list; callers get null, not an empty list, and must
                    // check for it before iterating.
                    case Other:
                        return null;
                    // Any diagnosis constant not named above also yields null, so a new diagnosis
                    // gets no priority list until a case is added here.
                    default:
                        return null;
                }
            }

            // Same result as the other overload; the context passed in is not used, and labels
            // come from the context given to the constructor.
            @Override
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context applicationContext) {
                // Builds the catalogue again, so calling both overloads yields two separate but
                // equal lists.
                return getAllLogSuggestions();
            }
        };
    }
}
