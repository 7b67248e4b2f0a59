/*
 * Shared base for contexts that show one patient's logs. baseAttributes holds the column names
 * common to those feeds, which subclasses merge into their own getAttributes. leftLabelText builds
 * a row's title and rightLabelText its detail, each testing the model's class or model type in a
 * fixed order. For behaviors-only meals, rightLabelText calls the overridable behaviorsText.
 * Unlike the all-patients context, no patient map is needed: goal-set review titles use the string
 * without a patient variant.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.DayScheduleChecklist;
import com.teldatia.clinician.db.DiabetesFootCareCheckIn;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsFormatted;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.util.universal.UniversalString;

public abstract class BaseSingleLogContext extends BaseLogContext {
    /**
     * Subclasses such as AllLogContext merge these into their attribute sets. exercised appears
     * twice here, and a set collapses the duplicate.
     */
    protected static final String[] baseAttributes = {
            "meal_at", "thoughts", "has_been_viewed", "exercised",

            "urge_to_binge_value", "urge_to_binge_scale",
            "urge_to_purge_value", "urge_to_purge_scale",
            "urge_to_restrict_value", "urge_to_restrict_scale",
            "urge_to_excessively_exercise_value", "urge_to_excessively_exercise_scale",

            "clinician_private_notes", "clinician_shared_notes", "feelings_value", "flagged",
            "was_backlog", "coping_tactics_planned", "coping_tactics_used", "did_achieve_clinical_goal",
            "took_laxatives", "took_diet_pills", "binged", "purged", "chewed_and_spat",
            "self_harmed", "restricted", "took_alcohol", "num_alcohol_drinks",

            "exercised", "exercise_appropriateness",

            "is_edited_log",

            "associated_meal_photo_ids",
            "associated_meal_id_reference"
    };

    public BaseSingleLogContext(Context context) {
        super(context);
    }

    /**
     * Checks run in order and the first match wins. Any class tested after IsFormatted, such as
     * TriggeredLog or Meal, would get its IsFormatted title if it implemented that interface.
     * Models matching nothing get the thoughts string.
     */
    public String leftLabelText(BaseModel model) {
        if (model.getClass() == SDExercise.class) {
            SDExercise exercise = (SDExercise) model;

            // Shows the bare normalized description, without the exercise_x wrapper the
            // all-patients context adds.
            return exercise.normalizedDescription(getContext());

        } else if (model.getClass() == MealPlanChangeSummary.class) {
            MealPlanChangeSummary summary = (MealPlanChangeSummary) model;

            return summary.changesHeading(getContext());

        } else if (model.getClass() == GoalSetReview.class) {
            // No patient is looked up; UniversalString is called without a variant argument.
            return UniversalString.getString(getContext(), R.string.goal_set_review);

        } else if (model.getClass() == BloodGlucoseLog.class) {
            return getContext().getString(R.string.blood_glucose);

        } else if (model.getClass() == StoolTrackingLog.class) {
            StoolTrackingLog stoolTrackingLog = (StoolTrackingLog) model;

            return getContext().getString(R.string.stool_colon, stoolTrackingLog.indication(getContext()));

        } else if (model.getClass() == SleepTrackingLog.class) {
            return getContext().getString(R.string.sleep_log);

        } else if (model.getClass() == DayScheduleChecklist.class) {
            return getContext().getString(R.string.daily_schedule_checklist);

        } else if (model.getClass() == MedicationDose.class) {
            MedicationDose doseLog = (MedicationDose) model;

            return getContext().getString(R.string.medication_colon, doseLog.medicationName());
        } else if (model instanceof IsFormatted) {
            return ((IsFormatted) model).listTitle(getContext()).toString();
        } else if (model.getClass() == TriggeredLog.class) {
            return getContext().getString(R.string.triggered_log);
        } else if (model.getClass() == Meal.class) {
            Meal meal = (Meal) model;

            String formattedDidMeetPlan = "";

            String mealName = meal.mealName(getContext());

            // A meal name of "-" is treated as no name, so the label falls back to the plan text
            // alone.
            if (mealName.equals("-")) {
                mealName = null;
            }

            // Skipped takes priority over everything else. Feeling-only and behaviors-only logs
            // carry no plan text. Other meals show the plan sentence when that question was
            // answered, and otherwise the meal size.
            if (meal.wasSkipped()) {
                formattedDidMeetPlan = getContext().getString(R.string.skipped);
            } else if (!meal.isFeelingOnlyLog() && !meal.isBehaviorsOnlyLog()) {
                if (meal.answeredDidMeetMealPlan()) {
                    formattedDidMeetPlan = meal.didMeetMealPlanSentence(getContext(), true);
                } else {
                    formattedDidMeetPlan = meal.mealSize();
                }
            }

            // With both a name and text the label is "name: text"; for example, "Dinner" plus a
            // meal-size text gives "Dinner: " followed by that size. If only one is present, that
            // one is shown; if neither is, the result is an empty string.
            if (mealName != null && !TextUtils.isEmpty(formattedDidMeetPlan)) {
                return String.format("%s: %s", mealName, formattedDidMeetPlan);
            } else if (mealName != null) {
                return mealName;
            } else if (!TextUtils.isEmpty(formattedDidMeetPlan)) {
                return formattedDidMeetPlan;
            } else {
                return "";
            }
        } else {
            return getContext().getString(R.string.thoughts);
        }
    }

    public CharSequence rightLabelText(BaseModel model) {
        // Meals, summaries, thoughts, exercises and goal-set reviews match by exact class. The
        // later branches match on modelType and cast, so each model type must be backed by the
        // class it is cast to.
        if (model.getClass() == Meal.class) {
            Meal meal = (Meal) model;

            if (meal.isBehaviorsOnlyLog()) {
                // behaviorsText returns an empty string unless a subclass overrides it, as
                // AllLogContext does. Subclasses that don't override it show an empty detail for
                // behaviors-only meals.
                return behaviorsText(meal);
            } else {
                return meal.foodAndDrinkDetail(getContext());
            }
        } else if (model.getClass() == MealPlanChangeSummary.class) {
            MealPlanChangeSummary summary = (MealPlanChangeSummary) model;

            return summary.formattedShortDetail(getContext()).toString();
        } else if (model.getClass() == IsolatedThought.class) {
            IsolatedThought thought = (IsolatedThought) model;

            return thought.formattedDetailShort(getContext());
        } else if (model.getClass() == SDExercise.class) {
            SDExercise sdExercise = (SDExercise) model;

            return sdExercise.formattedDetail(getContext()).toString();
        } else if (model.getClass() == GoalSetReview.class) {
            GoalSetReview goalSetReview = (GoalSetReview) model;

            return goalSetReview.formattedDetail(getContext()).toString();
        } else if (model.modelType().equals(BaseModel.ModelType.DIABETES_FOOT_CARE_CHECK_IN)) {
            DiabetesFootCareCheckIn footCareCheckIn = (DiabetesFootCareCheckIn) model;

            return footCareCheckIn.formattedDetail(getContext());
        } else if (model.modelType().equals(BaseModel.ModelType.STOOL_TRACKING_LOG)) {
            StoolTrackingLog stoolTrackingLog = (StoolTrackingLog) model;

            return stoolTrackingLog.formattedDetail(getContext());
        } else if (model.modelType().equals(BaseModel.ModelType.BLOOD_GLUCOSE_LOG)) {
            BloodGlucoseLog glucoseLog = (BloodGlucoseLog) model;

            return glucoseLog.formattedDetail(getContext());
        } else if (model.modelType().equals(BaseModel.ModelType.MEDICATION_DOSE)) {
            MedicationDose doseLog = (MedicationDose) model;

            return doseLog.formattedDetail(getContext());
        } else if (model.modelType().equals(BaseModel.ModelType.SLEEP_TRACKING_LOG)) {
            SleepTrackingLog sleepLog = (SleepTrackingLog) model;

            return sleepLog.formattedDetail(getContext());
        } else if (model.modelType().equals(BaseModel.ModelType.TRIGGERED_LOG)) {
            TriggeredLog triggeredLog = (TriggeredLog) model;

            return triggeredLog.formattedDetailShort(getContext());
        } else if (model instanceof IsFormatted) {
            return ((IsFormatted) model).formattedDetailShort(getContext());
        }

        // Models matching no branch get an empty detail.
        return "";
    }
}
