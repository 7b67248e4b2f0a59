/*
 * Maps a stored record's model type to the screen class that displays it, and builds an Intent to
 * open that screen. Each public overload funnels into the BaseModelIdentifier variant: the
 * BaseModel form takes the record's identifier, and the type-and-id form builds a new identifier.
 * That variant rejects deleted logs, looks up the view class via the private switch, and returns
 * null when there is none. Callers must therefore null-check the result before starting an
 * activity. Every type except COMMENTS also gets its identifier attached as an extra.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.Intent;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.screens.patient.epcots.EPCOTView;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.viewlog.AngerLogView;
import com.teldatia.clinician.screens.viewlog.AnxietyEpisodeLogView;
import com.teldatia.clinician.screens.viewlog.BeaconMessageLogView;
import com.teldatia.clinician.screens.viewlog.BloodGlucoseLogView;
import com.teldatia.clinician.screens.viewlog.CompletedHomeworkAssignmentLogView;
import com.teldatia.clinician.screens.viewlog.CravingsAndUrgesLogView;
import com.teldatia.clinician.screens.viewlog.DBTDiaryCardView;
import com.teldatia.clinician.screens.viewlog.DailyCheckInView;
import com.teldatia.clinician.screens.viewlog.DailySelfCareChecklistView;
import com.teldatia.clinician.screens.viewlog.DayScheduleChecklistView;
import com.teldatia.clinician.screens.viewlog.DysfunctionalThoughtLogView;
import com.teldatia.clinician.screens.viewlog.ExposureLearningsView;
import com.teldatia.clinician.screens.viewlog.ExposurePlanView;
import com.teldatia.clinician.screens.viewlog.FiveMinuteLogView;
import com.teldatia.clinician.screens.viewlog.FoodExposureLogView;
import com.teldatia.clinician.screens.viewlog.GoalSetReviewView;
import com.teldatia.clinician.screens.viewlog.HygieneChecklistView;
import com.teldatia.clinician.screens.viewlog.ListenedToMeditationView;
import com.teldatia.clinician.screens.viewlog.MealPhotoView;
import com.teldatia.clinician.screens.viewlog.MealView;
import com.teldatia.clinician.screens.viewlog.MedicalQuestionnaireView;
import com.teldatia.clinician.screens.viewlog.MedicationDoseView;
import com.teldatia.clinician.screens.viewlog.MoodAndActivityCheckInView;
import com.teldatia.clinician.screens.viewlog.PlacesToAvoidRegionEventLogView;
import com.teldatia.clinician.screens.viewlog.RefusalLogView;
import com.teldatia.clinician.screens.viewlog.SDExerciseLogView;
import com.teldatia.clinician.screens.viewlog.SharedDocumentView;
import com.teldatia.clinician.screens.viewlog.SleepTrackingLogView;
import com.teldatia.clinician.screens.viewlog.StoolTrackingLogView;
import com.teldatia.clinician.screens.viewlog.SupportMeetingCheckInView;
import com.teldatia.clinician.screens.viewlog.ThoughtView;
import com.teldatia.clinician.screens.viewlog.TriggeredLogView;
import com.teldatia.clinician.screens.viewlog.UsedSubstanceLogView;
import com.teldatia.clinician.screens.viewlog.WarningSignsCheckInView;
import com.teldatia.clinician.screens.viewlog.WaterLogView;
import com.teldatia.clinician.screens.viewlog.WhyNearOrAtPlaceToAvoidLogView;

/**
 * Stateless helper whose methods are all static, so it is used without creating an instance.
 */
public class BaseModelHelper {

    /**
     * Switch from model type to the activity class that shows one record of that type; any type
     * not listed falls through to null, and a null modelType throws NullPointerException because
     * switching on a null enum reference unboxes it.
     */
    private static Class<?> getViewClass(BaseModel.ModelType modelType) {
        switch (modelType) {
            case MEALS:
                return MealView.class;
            case ISOLATED_THOUGHTS:
                return ThoughtView.class;
            case EPCOTS:
                return EPCOTView.class;
            case MEAL_PHOTOS:
                return MealPhotoView.class;
            case COMMENTS:
                return TeamMessages.class;
            case SD_EXERCISES:
                return SDExerciseLogView.class;
            case GOAL_SET_REVIEWS:
                return GoalSetReviewView.class;
            case STOOL_TRACKING_LOG:
                return StoolTrackingLogView.class;
            case BLOOD_GLUCOSE_LOG:
                return BloodGlucoseLogView.class;
            case MEDICATION_DOSE:
                return MedicationDoseView.class;
            case WATER_LOG:
                return WaterLogView.class;
            case SLEEP_TRACKING_LOG:
                return SleepTrackingLogView.class;
            case TRIGGERED_LOG:
                return TriggeredLogView.class;
            case USED_SUBSTANCE_LOG:
                return UsedSubstanceLogView.class;
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return DysfunctionalThoughtLogView.class;
            case REFUSAL_LOG:
                return RefusalLogView.class;
            case ANGER_LOG:
                return AngerLogView.class;
            case CRAVINGS_AND_URGES_LOG:
                return CravingsAndUrgesLogView.class;
            case FIVE_MINUTE_LOG:
                return FiveMinuteLogView.class;
            case BEACON_MESSAGE:
                return BeaconMessageLogView.class;
            case PLACES_TO_AVOID_REGION_EVENT:
                return PlacesToAvoidRegionEventLogView.class;
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return WhyNearOrAtPlaceToAvoidLogView.class;
            case DAY_SCHEDULE_CHECKLIST:
                return DayScheduleChecklistView.class;
            case DAILY_HYGIENE_CHECKLIST:
                return HygieneChecklistView.class;
            case DAILY_SELF_CARE_CHECKLIST:
                return DailySelfCareChecklistView.class;
            case RP_DAILY_CHECK_IN:
                return DailyCheckInView.class;
            case SUPPORT_MEETING_CHECK_IN:
                return SupportMeetingCheckInView.class;
            case MOOD_AND_ACTIVITY_CHECK_IN:
                return MoodAndActivityCheckInView.class;
            case ANXIETY_EPISODE:
                return AnxietyEpisodeLogView.class;
            case SHARED_DOCUMENT:
                return SharedDocumentView.class;
            case EXPOSURE_PLAN:
                return ExposurePlanView.class;
            case EXPOSURE_LEARNINGS:
                return ExposureLearningsView.class;
            case FOOD_EXPOSURE:
                return FoodExposureLogView.class;
            case LISTENED_TO_MEDITATION:
                return ListenedToMeditationView.class;
            case MEDICAL_QUESTIONNAIRE:
                return MedicalQuestionnaireView.class;
            case DBT_DIARY_CARD:
                return DBTDiaryCardView.class;
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                return CompletedHomeworkAssignmentLogView.class;
            case RELAPSE_WARNINGS_CHECK_IN:
                return WarningSignsCheckInView.class;
        }
        // Other model types have no view screen
        return null;
    }

    /**
     * Convenience overload that extracts the record's identifier, so a null baseModel fails here
     * before any lookup.
     */
    public static Intent getViewIntent(Context context, BaseModel baseModel) {
        return getViewIntent(context, baseModel.identifier());
    }

    /**
     * Returns null in two cases, deleted logs and types without a screen, so the caller learns
     * only that nothing can be opened, not which case applied.
     */
    public static Intent getViewIntent(Context context, BaseModelIdentifier baseModelIdentifier) {
        // Deleted logs are refused before the class lookup, so they never open a screen even if a
        // mapping for them were added to the switch.
        if (baseModelIdentifier.modelType() == BaseModel.ModelType.DELETED_LOGS) {
            return null;
        }

        // Raw Class is used because getViewClass returns Class<?>, and the Intent constructor
        // accepts any class.
        Class viewClass = getViewClass(baseModelIdentifier.modelType());
        if (viewClass == null) {
            return null;
        }
        Intent intent = new Intent(context, viewClass);
        // COMMENTS opens the team messages screen with no identifier extra, so that screen gets
        // nothing about which comment was chosen.
        if (baseModelIdentifier.modelType() != BaseModel.ModelType.COMMENTS) {
            // putExtra with an object argument compiles only for Serializable or Parcelable types,
            // so BaseModelIdentifier must remain one of those for this line to keep working.
            intent.putExtra("baseModelIdentifier", baseModelIdentifier);
        }
        return intent;
    }

    /**
     * Builds the identifier with id first and type second, matching the BaseModelIdentifier
     * constructor's argument order.
     */
    public static Intent getViewIntent(Context context, BaseModel.ModelType modelType, int id) {
        return getViewIntent(context, new BaseModelIdentifier(id, modelType));
    }
}
