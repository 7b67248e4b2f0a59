/*
 * Holds the string keys under which the app stores log settings and log entries, as plain static
 * constants with no behaviour. Keys that switch a whole log type on or off share the prefix
 * "logging_enable_", built from two private prefix fields. The rest are bare camel-case names,
 * most grouped by log: triggered, ARFID food exposure, type 1 diabetes and meal. Callers read and
 * write stored values by these names, so the string value, not the constant name, is what
 * identifies saved data.
 */
package com.teldatia;

/**
 * Shared preferences keys for which types of logs are enabled and for the data saved within
 * the logs.
 */
public class LogSettingsKeys {
    /**
     * Used only to build LOG_ENABLED_PREFIX below; no other key in the class carries the bare
     * "logging_" prefix.
     */
    private static final String LOG_TYPE_PREFIX = "logging_";
    /**
     * Evaluates to "logging_enable_", so LOG_TYPE_STOOL on the next line becomes
     * "logging_enable_stool". Editing either prefix renames every enable key at once, and values
     * saved under the old names would no longer be found.
     */
    private static final String LOG_ENABLED_PREFIX = LOG_TYPE_PREFIX + "enable_";
    public static final String INFO = "info";


    // SHARED PREFS FOR TYPES OF LOGS
    public static final String LOG_TYPE_TRIGGERED = LOG_ENABLED_PREFIX + "triggered";
    public static final String LOG_TYPE_STOOL = LOG_ENABLED_PREFIX + "stool";
    public static final String LOG_TYPE_MEDICATIONS = LOG_ENABLED_PREFIX + "medications";
    public static final String LOG_TYPE_SLEEP = LOG_ENABLED_PREFIX + "sleep";
    /**
     * The stored key ends in "arfidFoodExposure", which does not match the constant's name, so
     * look keys up by value when tracing saved data.
     */
    public static final String LOG_TYPE_FOOD_EXPOSURE = LOG_ENABLED_PREFIX + "arfidFoodExposure";

    /**
     * These two keys lack the enable prefix, so they are not among the switches that turn a log
     * type on or off.
     */
    public static final String ARFID_DISTRESS_SCALE = "arfidDistressScale";
    public static final String CHEWED_BITES_DURATION = "chewedBitesDuration";


    // TRIGGERED LOG KEYS
    // FEELINGS
    public static final String OVERALL_FEELING = "feeling";
    /**
     * Each feeling key from here to PHYSICAL_PAIN has a partner reason key formed by appending
     * "Reason", for example "happy" and "happyReason"; ENERGETIC is the one feeling with no such
     * partner.
     */
    public static final String HAPPY = "happy";
    public static final String JOY = "joy";
    public static final String EXCITED = "excited";
    public static final String PROUD = "proud";
    public static final String GRATEFUL = "grateful";
    public static final String LOVED = "loved";
    public static final String SATISFIED = "satisfied";
    public static final String SAD = "sad";
    public static final String TIRED = "tired";
    public static final String DEPRESSED = "depressed";
    public static final String STRESSED = "stressed";
    public static final String ANXIOUS = "anxious";
    public static final String FRUSTRATED = "frustrated";
    public static final String FEARFUL = "fearful";
    public static final String BORED = "bored";
    public static final String GUILT = "guilt";
    public static final String SHAME = "shame";
    public static final String IRRITABLE = "irritable";
    public static final String DISGUST = "disgust";
    public static final String HOPEFUL = "hopeful";
    public static final String LONELY = "lonely";
    public static final String MOTIVATED = "motivated";
    public static final String ENERGETIC = "energetic";
    public static final String IMPULSIVE = "impulsive";
    public static final String ANGRY = "angry";
    public static final String NUMB = "numb";
    public static final String PHYSICAL_PAIN = "physicalPain";
    //OTHER REASON KEYS
    public static final String THOUGHTS = "thoughts";

    /**
     * The reason keys follow a different order from the feelings above, so find a partner by its
     * value, not by its position.
     */
    public static final String HAPPY_REASON = "happyReason";
    public static final String ANXIOUS_REASON = "anxiousReason";
    public static final String ANGRY_REASON = "angryReason";
    public static final String SATISFIED_REASON = "satisfiedReason";
    public static final String NUMB_REASON = "numbReason";
    public static final String DEPRESSED_REASON = "depressedReason";
    public static final String MOTIVATED_REASON = "motivatedReason";
    public static final String STRESSED_REASON = "stressedReason";
    public static final String EXCITED_REASON = "excitedReason";
    public static final String SHAME_REASON = "shameReason";
    public static final String SAD_REASON = "sadReason";
    public static final String HOPEFUL_REASON = "hopefulReason";
    public static final String TIRED_REASON = "tiredReason";
    public static final String IRRITABLE_REASON = "irritableReason";
    public static final String BORED_REASON = "boredReason";
    public static final String GUILT_REASON = "guiltReason";
    public static final String LONELY_REASON = "lonelyReason";
    public static final String DISGUST_REASON = "disgustReason";
    public static final String IMPULSIVE_REASON = "impulsiveReason";
    public static final String GRATEFUL_REASON = "gratefulReason";
    public static final String LOVED_REASON = "lovedReason";
    public static final String JOY_REASON = "joyReason";
    public static final String PROUD_REASON = "proudReason";
    public static final String FEARFUL_REASON = "fearfulReason";
    public static final String FRUSTRATED_REASON = "frustratedReason";
    public static final String PHYSICAL_PAIN_REASON = "physicalPainReason";
    /**
     * These last four keys sit with the reason keys but carry no "Reason" suffix and match no
     * feeling key.
     */
    public static final String INTRUSIVE_THOUGHTS = "intrusiveThoughts";
    public static final String URGE_TO_PURGE = "urgeToPurge";
    public static final String URGE_TO_BINGE = "urgeToBinge";
    public static final String URGE_TO_RESTRICT = "urgeToRestrict";

    // ARFID FOOD EXPOSURE LOG KEYS
    public static final String ARFID_WHO_WITH = "arfidWhoWith";
    public static final String ARFID_FOOD_TASTES_LIKE = "arfidFoodTastesLike";
    public static final String ARFID_FOOD_SMELLS_LIKE = "arfidFoodSmellsLike";
    public static final String ARFID_FOOD_FEELS_LIKE = "arfidFoodFeelsLike";
    /**
     * The constant name drops "Like" but the value keeps it: "arfidFoodTextureLike".
     */
    public static final String ARFID_FOOD_TEXTURE = "arfidFoodTextureLike";
    public static final String ARFID_PHYSICAL_SENSATIONS = "arfidPhysicalSensations";
    public static final String ARFID_FOOD_LOOKS_LIKE = "arfidFoodLooksLike";

    // T1D LOG KEYS
    public static final String T1D_DID_CHECK_BG = "t1dDidCheckBG";
    /**
     * All type 1 diabetes keys begin with "t1d", the same text as TYPE_1_DIABETES below.
     */
    public static final String T1D_DID_TAKE_ALL_BASAL = "t1dDidTakeAllBasal";
    public static final String T1D_DID_TAKE_LESS_INSULIN_THAN_NEEDED = "t1dDidTakeLessInsulinThanNeeded";
    public static final String T1D_UPSET_OR_OVERWHELMED = "t1dUpsetOrOverwhelmed";

    //OTHER
    public static final String TYPE_1_DIABETES = "t1d";

    // MEAL KEYS
    public static final String HUNGRY = "hungry";
    /**
     * Meal keys carry no prefix, so each value must differ from every other key in the class,
     * because two constants with one value would read and write the same stored entry. WHO_WITH at
     * the end and ARFID_WHO_WITH above stay apart only through the "arfid" prefix.
     */
    public static final String EAT_IN_SECRET = "eatInSecret";
    public static final String ALCOHOL = "alcohol";
    public static final String BINGED = "binged";
    public static final String BODY_AVOID = "bodyAvoid";
    public static final String BODY_CHECK = "bodyCheck";
    public static final String CHEW_AND_SPIT = "chewAndSpit";
    public static final String COPING_TACTIC_PLAN = "copingTacticPlan";
    public static final String COPING_TACTIC_USED = "copingTacticUsed";
    public static final String COUNT_CALORIES = "countCalories";
    public static final String DIET_PILLS = "dietPills";
    public static final String DIGESTIVE_PROBLEMS = "digestiveProblems";
    public static final String DIZZY_HEADACHE = "dizzyHeadache";
    public static final String DRINK = "drink";
    public static final String ENJOY_MEAL = "enjoyMeal";
    public static final String EXERCISE = "exercise";
    public static final String FOOD_AND_DRINK = "foodAndDrink";
    public static final String FOOD_HIDING = "foodHiding";
    public static final String HAPPY_WITH_FOOD_CHOICES = "happyWithFoodChoices";
    /**
     * The value is "mealHowLongAgo", longer than the constant's name suggests.
     */
    public static final String HOW_LONG_AGO = "mealHowLongAgo";
    public static final String LAXATIVES = "laxatives";
    public static final String MEAL_DURATION = "mealDuration";
    public static final String MEAL_SKIP = "mealSkip";
    public static final String MEAL_SIZE = "mealSize";
    public static final String MINDFULNESS_OF_MEAL = "mindfulnessOfMeal";
    public static final String PURGED = "purged";
    public static final String RESTRICT = "restrict";
    public static final String SWALLOW_AND_REGURGITATE = "swallowAndRegurgitate";
    public static final String WAS_REGULAR_FOOD = "wasRegularFood";
    public static final String WEIGHT_YOURSELF = "weightYourself";
    public static final String WHERE = "where";
    public static final String WHICH_MEAL = "whichMeal";
    public static final String WHO_WITH = "whoWith";

}
