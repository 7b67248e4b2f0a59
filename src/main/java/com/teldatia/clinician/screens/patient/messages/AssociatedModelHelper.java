/*
 * Formats timestamps and chooses icons for the records that can be attached to patient messages,
 * and loads such a record from an id plus an association-type string. The constructor picks the
 * time pattern once from the device's default language. formattedDate and the public getDrawable
 * each switch on the record's model type: formattedDate picks between weekday-only and
 * weekday-plus-time output, and getDrawable maps the type to a drawable. All resources resolve
 * through the Context given at construction.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AssociatedModelHelper {

    private static final String TAG = "AssociatedModelHelper";

    private final Context mContext;
    /**
     * Full weekday name only, such as "Monday", used for the model types listed in formattedDate.
     */
    private final SimpleDateFormat tfday;
    /**
     * Weekday plus time of day; not final because the constructor may replace the default pattern
     * with a Danish or German one.
     */
    private SimpleDateFormat tf;

    public AssociatedModelHelper(Context context) {

        mContext = context;

        // The language is read only here, so a locale change after construction is not picked up.
        // Examples: default "Mon 3:05 PM", Danish "Mon 15.05", German "Mon 15:05". Every pattern
        // uses Locale.US, so weekday names stay English in all three cases.
        tf = new SimpleDateFormat("EEE h:mm a", Locale.US);
        if (Locale.getDefault().getLanguage().equals("da")) {
            tf = new SimpleDateFormat("EEE HH.mm", Locale.US);
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            tf = new SimpleDateFormat("EEE HH:mm", Locale.US);
        }
        tfday = new SimpleDateFormat("EEEE", Locale.US);
    }

    /**
     * Resolves an id through this helper's Resources with no theme; the public getDrawable(BM)
     * uses it for every icon.
     */
    private Drawable getDrawable(@DrawableRes int id) {
        return ResourcesCompat.getDrawable(getResources(), id, null);
    }

    /**
     * The listed types show only the weekday of the record's local time. Every other type, such as
     * MEALS, also shows the time, giving "Mon 3:05 PM" instead of "Monday".
     */
    public <BM extends BaseModel> String formattedDate(BM bm) {
        switch (bm.modelType()) {
            case SD_EXERCISES:
            case DIABETES_FOOT_CARE_CHECK_IN:
            case SLEEP_TRACKING_LOG:
            case TRIGGERED_LOG:
            case FIVE_MINUTE_LOG:
            case USED_SUBSTANCE_LOG:
            case CRAVINGS_AND_URGES_LOG:
            case REFUSAL_LOG:
            case ANGER_LOG:
            case ANXIETY_EPISODE:
            case BEACON_MESSAGE:
            case DAILY_HYGIENE_CHECKLIST:
            case DAILY_SELF_CARE_CHECKLIST:
            case RP_DAILY_CHECK_IN:
            case SUPPORT_MEETING_CHECK_IN:
            case MOOD_AND_ACTIVITY_CHECK_IN:
            case EXPOSURE_PLAN:
            case EXPOSURE_LEARNINGS:
            case DYSFUNCTIONAL_THOUGHT_LOG:
            case DBT_DIARY_CARD:
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                return tfday.format(bm.localtime());
            default:
                return tf.format(bm.localtime());
        }
    }

    /**
     * Maps the association string to a ModelType, then loads the record from the app database with
     * the app's crypto key. The cast is unchecked, so if the caller's BM does not match the loaded
     * class, the error shows up as a ClassCastException where the result is used, not here.
     */
    public <BM extends BaseModel> BM getBaseModel(int id, String assocType, Application app) {
        BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(assocType);
        //noinspection unchecked
        return (BM) BaseModel.loadById(new BaseModelIdentifier(id, modelType), app.db(), app.cryptoKey());
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    /**
     * Maps each model type to its icon resource. Some types share an icon: thought logs, and the
     * questionnaire-style check-ins together with EPCOTS and MEDICAL_QUESTIONNAIRE.
     */
    public <BM extends BaseModel> Drawable getDrawable(BM bm) {
        Drawable drawable;
        switch (bm.modelType()) {
            case MEALS:
                // The cast depends on records of type MEALS being Meal instances. The feeling-only
                // flag is tested before the behaviors-only flag, so a meal with both flags gets
                // the feeling icon. A meal with neither flag gets the meal icon.
                Meal meal = (Meal) bm;
                if (meal.isFeelingOnlyLog()) {
                    drawable = getDrawable(R.drawable.feeling_note_btn);
                } else if (meal.isBehaviorsOnlyLog()) {
                    drawable = getDrawable(R.drawable.behvaior_note_btn);
                } else {
                    drawable = getDrawable(R.drawable.meal_note_btn);
                }
                break;
            case ISOLATED_THOUGHTS:
                drawable = getDrawable(R.drawable.thought_note_btn);
                break;
            case GOAL_SET_REVIEWS:
                drawable = getDrawable(R.drawable.goal_review_set_note_btn);
                break;
            case EPCOTS:
                drawable = getDrawable(R.drawable.questionnaire_note_btn);
                break;
            case SD_EXERCISES:
                drawable = getDrawable(R.drawable.sd_exercise_note_btn);
                break;
            case MEDICATION_DOSE:
                drawable = getDrawable(R.drawable.medication_dose_note_btn);
                break;
            case STOOL_TRACKING_LOG:
                drawable = getDrawable(R.drawable.stool_tracking_log_note_btn);
                break;
            case BLOOD_GLUCOSE_LOG:
                drawable = getDrawable(R.drawable.blood_glucose_note_btn);
                break;
            case DIABETES_FOOT_CARE_CHECK_IN:
                drawable = getDrawable(R.drawable.diabetes_foot_care_note_btn);
                break;
            case SLEEP_TRACKING_LOG:
                drawable = getDrawable(R.drawable.sleep_tracking_log_note_btn);
                break;
            case TRIGGERED_LOG:
                drawable = getDrawable(R.drawable.triggered_log_note_btn);
                break;
            case MEAL_PHOTOS:
                drawable = getDrawable(R.drawable.meal_photo_btn);
                break;
            case FIVE_MINUTE_LOG:
                drawable = getDrawable(R.drawable.five_minute_log_note_btn);
                break;
            case USED_SUBSTANCE_LOG:
                drawable = getDrawable(R.drawable.used_substance_log_note_btn);
                break;
            case CRAVINGS_AND_URGES_LOG:
                drawable = getDrawable(R.drawable.cravings_and_urges_log_note_btn);
                break;
            case REFUSAL_LOG:
                drawable = getDrawable(R.drawable.refusal_log_note_btn);
                break;
            case ANGER_LOG:
                drawable = getDrawable(R.drawable.anger_log_note_btn);
                break;
            case ANXIETY_EPISODE:
                drawable = getDrawable(R.drawable.anxiety_episode_log_note_btn);
                break;
            case BEACON_MESSAGE:
                drawable = getDrawable(R.drawable.beacon_message_note_btn);
                break;
            // These five check-in types fall through to one shared questionnaire icon.
            case DAILY_HYGIENE_CHECKLIST:
            case DAILY_SELF_CARE_CHECKLIST:
            case RP_DAILY_CHECK_IN:
            case SUPPORT_MEETING_CHECK_IN:
            case MOOD_AND_ACTIVITY_CHECK_IN:
                drawable = getDrawable(R.drawable.questionnaire_note_btn);
                break;
            case EXPOSURE_PLAN:
                drawable = getDrawable(R.drawable.exposure_plan_note_btn);
                break;
            case EXPOSURE_LEARNINGS:
                drawable = getDrawable(R.drawable.exposure_learnings_note_btn);
                break;
            case DYSFUNCTIONAL_THOUGHT_LOG:
                drawable = getDrawable(R.drawable.thought_note_btn);
                break;
            case MEDICAL_QUESTIONNAIRE:
                drawable = getDrawable(R.drawable.questionnaire_note_btn);
                break;
            case LISTENED_TO_MEDITATION:
                drawable = getDrawable(R.drawable.meditation_note_btn);
                break;
            case DBT_DIARY_CARD:
                drawable = getDrawable(R.drawable.dbt_diary_card_note_btn);
                break;
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                drawable = getDrawable(R.drawable.homework_note_btn);
                break;
            // Types without an entry are logged at debug level and get the behavior icon, so each
            // model type still yields an icon.
            default:
                Log.d(TAG, "Drawable missing for modelType: " + bm.modelType().assocType());
                drawable = getDrawable(R.drawable.behvaior_note_btn);
        }

        return drawable;
    }
}
