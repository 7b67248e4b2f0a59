/*
 * Builds the clinician's cross-patient activity feed. fetchAllPatients fills mPatientMap with
 * every active patient, keyed by rrId, and locks out patients beyond the account's patient limit.
 * fetchModels loads that map on first use and pages feed entries for all of its patient ids,
 * limited to a model-type list that depends on the app flavor. leftLabelText and rightLabelText
 * then build each row's two labels by dispatching on the model's class or model type.
 * leftLabelText reads mPatientMap for goal-set reviews, so the map must be filled before labels
 * are built.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.DiabetesFootCareCheckIn;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsFormatted;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.clinician.logs.filter.FeedFilterHelper;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllPatientsAllLogContext extends BaseLogContext {
    /**
     * Keyed by each patient's rrId. fetchModels uses its keys as the feed's patient ids, and
     * leftLabelText looks up a goal-set review's owner here. getPatientMap hands out this same
     * map.
     */
    protected Map<Integer, Patient> mPatientMap = new HashMap<>();
    /**
     * Supplies the model types chosen in the feed filter, for the flavors checked in fetchModels.
     */
    private FeedFilterHelper mFilterHelper;

    public AllPatientsAllLogContext(Context context) {
        super(context);

        mFilterHelper = new FeedFilterHelper(context);
    }
    
    /**
     * Uses the same flag-to-text mapping as the single-patient context. Flags are tested in a
     * fixed order and joined with ", ", so a meal with no flag set yields an empty string.
     * rightLabelText uses this for behaviors-only meals.
     */
    public String behaviorsText(Meal meal) {
        ArrayList<String> otherBehaviors = new ArrayList<>();

        if (meal.selfHarmed()) {
            otherBehaviors.add(getContext().getString(R.string.self_harmed_lower));
        }

        if (meal.binged()) {
            otherBehaviors.add(getContext().getString(R.string.binged_lower));
        }

        if (meal.restricted()) {
            otherBehaviors.add(getContext().getString(R.string.restricted_lower));
        }

        if (meal.tookAlcohol()) {
            otherBehaviors.add(getContext().getString(R.string.alcohol_lower));
        }

        if (meal.chewedAndSpat()) {
            otherBehaviors.add(getContext().getString(R.string.chewed_and_spat_lower));
        }

        if (meal.purged()) {
            otherBehaviors.add(getContext().getString(R.string.purged_v_lower));
        }

        if (meal.tookLaxatives()) {
            otherBehaviors.add(getContext().getString(R.string.purged_l_lower));
        }

        if (meal.tookDietPills()) {
            otherBehaviors.add(getContext().getString(R.string.diet_pills_lower));
        }

        if (meal.exercised()) {
            otherBehaviors.add(getContext().getString(R.string.exercise_lower));
        }

        return TextUtils.join(", ", otherBehaviors);
    }

    public void fetchAllPatients() {
        // Clearing first means each call rebuilds the map from the current active patients.
        mPatientMap.clear();

        // modelCount counts only billable patients, skipping demo patients and those that qualify
        // for a free link. Lockout follows sort order. With a limit of 2 and sorted patients
        // [demo, B, C, D], B and C get counts 1 and 2, and D reaches 3 and is locked out.
        int modelCount = 0;
        int accountModelLimit = getApp().patientLimit();

        List<Patient> patientList = Patient.allSortedActivePatients(getApp().db(), getApp().cryptoKey());

        for (Patient patient : patientList) {
            // Every patient is added before the lockout check, so locked-out patients stay in the
            // map and fetchModels still includes their entries.
            mPatientMap.put(patient.rrId(), patient);

            if (!patient.isDemoPatient() && !getApp().qualifiesForFreeLink(patient.rrId())) {
                modelCount += 1;

                if (modelCount > accountModelLimit) {
                    patient.setLockedOut(true);
                }
            }
        }
    }

    public List<BaseModel> fetchModels(int offset, int pageSize) {
        // The map is loaded only when empty. A feed with no active patients therefore reloads
        // patients on every page. A filled map is reused until fetchAllPatients runs again.
        if (mPatientMap.isEmpty()) {
            fetchAllPatients();
        }

        ArrayList<BaseModel.ModelType> modelTypeList;

        // These two flavors honor the feed filter's selected types; every other flavor gets the
        // full list from BaseModel.getAllLogModelTypes.
        if (AppFlavorHelper.isRecoveryPath() || AppFlavorHelper.isMoodLinks()) {
            modelTypeList = mFilterHelper.currentModelTypes();
        } else {
            modelTypeList = BaseModel.getAllLogModelTypes();
        }

        // The map's key set is copied into a list to serve as the patient id list.
        return BaseModel.activityFeedEntries(new ArrayList<>(mPatientMap.keySet()), modelTypeList, getApp().db(),
                offset, pageSize, getAttributes(), getApp().cryptoKey());
    }

    public Set<String> getAttributes() {
        // Column names loaded for each feed entry. meal_at and exercised each appear twice but
        // collapse to one entry in the returned set.
        String[] globalActivityFeedAttributes = {
                "meal_name", "meal_at", "log_type", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan",
                "did_meet_meal_plan_other_text", "flagged", "has_been_viewed", "thoughts", "exercised",

                "urge_to_binge_value", "urge_to_binge_scale",
                "urge_to_purge_value", "urge_to_purge_scale",
                "urge_to_restrict_value", "urge_to_restrict_scale",
                "urge_to_excessively_exercise_value", "urge_to_excessively_exercise_scale",

                "clinician_private_notes", "clinician_shared_notes", "was_backlog",
                "feelings_value", "coping_tactics_planned", "coping_tactics_used", "did_achieve_clinical_goal",
                "food_and_drink", "took_laxatives", "took_diet_pills", "binged", "purged", "chewed_and_spat",
                "self_harmed", "restricted", "took_alcohol", "num_alcohol_drinks",

                "exercised", "exercise_appropriateness",

                "exchanges_consumed_json",
                "associated_meal_photo_ids",
                "associated_meal_id_reference", "annotations",

                "arfid_distress_scale_1_to_10", "arfid_physical_sensations"};

        return new HashSet<>(Arrays.asList(globalActivityFeedAttributes));
    }

    public Map<Integer, Patient> getPatientMap() {
        return mPatientMap;
    }

    /**
     * Exact-class checks are tried in order and the first match wins, so any of those classes that
     * also implements IsFormatted keeps its exact-class label. A model matching no branch is
     * labeled with the thoughts string.
     */
    public String leftLabelText(BaseModel model) {
        Context context = getContext();

        if (model.getClass() == SDExercise.class) {
            SDExercise exercise = (SDExercise) model;

            // Unlike the single-patient context, the exercise description is wrapped in the
            // exercise_x format string.
            return String.format(getContext().getString(R.string.exercise_x), exercise.normalizedDescription(getContext()));

        } else if (model.getClass() == MealPlanChangeSummary.class) {
            MealPlanChangeSummary summary = (MealPlanChangeSummary) model;

            return summary.changesHeading(context);

        } else if (model.getClass() == BloodGlucoseLog.class) {
            return getContext().getString(R.string.blood_glucose);

        } else if (model.getClass() == StoolTrackingLog.class) {
            StoolTrackingLog stoolTrackingLog = (StoolTrackingLog) model;

            return getContext().getString(R.string.stool_colon, stoolTrackingLog.indication(getContext()));

        } else if (model.getClass() == SleepTrackingLog.class) {
            return getContext().getString(R.string.sleep_log);

        } else if (model.getClass() == MedicationDose.class) {
            MedicationDose doseLog = (MedicationDose) model;

            return getContext().getString(R.string.medication_colon, doseLog.medicationName());
        } else if (model.getClass() == GoalSetReview.class) {
            // Needs the review's owner in mPatientMap, as filled by fetchAllPatients, so the text
            // can follow that patient's best app variant.
            Patient patient = getPatientMap().get(model.ownerId());

            return UniversalString.getString(getContext(), patient.bestAppVariant(), R.string.goal_set_review);
        }  else if (model.getClass() == TriggeredLog.class) {
            return getContext().getString(R.string.triggered_log);
        } else if (model instanceof IsFormatted) {
            return ((IsFormatted) model).listTitle(getContext()).toString();
        } else if (model.getClass() == Meal.class) {
            Meal meal = (Meal) model;

            String formattedDidMeetPlan = "";

            String mealName = meal.mealName(context);

            // A meal name of "-" counts as no name, so the label falls back to the plan text
            // alone.
            if (mealName.equals("-")) {
                mealName = null;
            }

            // A skipped meal shows the skipped string. Feeling-only and behaviors-only logs get no
            // plan text. Other meals show the plan sentence when that question was answered, and
            // otherwise the meal size.
            if (meal.wasSkipped()) {
                formattedDidMeetPlan = getContext().getString(R.string.skipped);
            } else if (!meal.isFeelingOnlyLog() && !meal.isBehaviorsOnlyLog()) {
                if (meal.answeredDidMeetMealPlan()) {
                    formattedDidMeetPlan = meal.didMeetMealPlanSentence(getContext(), true);
                } else {
                    formattedDidMeetPlan = meal.mealSize();
                }
            }

            // With both a name and text the label is "name: text"; for example, "Lunch" and the
            // skipped string give "Lunch: " followed by that string. If only one is present, that
            // one is shown alone; if neither is, the result is an empty string.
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
        Context context = getContext();

        // Meals, summaries, thoughts, goal-set reviews and exercises are matched by exact class.
        // The later branches go by modelType and cast to the matching class. Models matching
        // nothing get an empty string.
        if (model.getClass() == Meal.class) {
            Meal meal = (Meal) model;

            // Behaviors-only meals show the behaviors line from behaviorsText instead of the
            // food-and-drink detail.
            if (meal.isBehaviorsOnlyLog()) {
                return behaviorsText(meal);
            } else {
                return meal.foodAndDrinkDetail(context);
            }
        } else if (model.getClass() == MealPlanChangeSummary.class) {
            MealPlanChangeSummary summary = (MealPlanChangeSummary) model;

            return summary.formattedShortDetail(context).toString();
        } else if (model.getClass() == IsolatedThought.class) {
            IsolatedThought thought = (IsolatedThought) model;

            return thought.formattedDetailShort(context);
        } else if (model.getClass() == GoalSetReview.class) {
            GoalSetReview goalSetReview = (GoalSetReview) model;

            return goalSetReview.formattedDetail(context).toString();
        } else if (model.getClass() == SDExercise.class) {
            SDExercise sdExercise = (SDExercise) model;

            return sdExercise.formattedDetail(context).toString();
        } else if (model.modelType().equals(BaseModel.ModelType.DIABETES_FOOT_CARE_CHECK_IN)) {
            DiabetesFootCareCheckIn footCareCheckIn = (DiabetesFootCareCheckIn) model;

            return footCareCheckIn.formattedDetail(context);
        } else if (model.modelType().equals(BaseModel.ModelType.STOOL_TRACKING_LOG)) {
            StoolTrackingLog stoolTrackingLog = (StoolTrackingLog) model;

            return stoolTrackingLog.formattedDetail(context);
        } else if (model.modelType().equals(BaseModel.ModelType.BLOOD_GLUCOSE_LOG)) {
            BloodGlucoseLog glucoseLog = (BloodGlucoseLog) model;

            return glucoseLog.formattedDetail(context);
        } else if (model.modelType().equals(BaseModel.ModelType.MEDICATION_DOSE)) {
            MedicationDose doseLog = (MedicationDose) model;

            return doseLog.formattedDetail(context);
        } else if (model.modelType().equals(BaseModel.ModelType.SLEEP_TRACKING_LOG)) {
            SleepTrackingLog sleepLog = (SleepTrackingLog) model;

            return sleepLog.formattedDetail(context);
        } else if (model instanceof IsFormatted) {
            return ((IsFormatted) model).formattedDetailShort(getContext());
        }

        return "";
    }

    /**
     * Delegates to the base loader, which calls this class's getAttributes, so loading by id reads
     * the same columns as the paged feed.
     */
    @Override
    public List<BaseModel> fetchModels(List<BaseModelIdentifier> baseModelIds) {
        return super.fetchModels(baseModelIds);
    }
}
