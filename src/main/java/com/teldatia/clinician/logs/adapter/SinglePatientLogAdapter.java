/*
 * Drives a RecyclerView that shows one patient's activity log as a mixed list of date headers,
 * goal rows and logged items such as meals, photos, comments and water logs. getLogType inspects
 * each EntryWithGoals and picks a LogType; its ordinal is the view type, which onCreateViewHolder
 * turns back into a layout and holder. onBindViewHolder fetches the entry's model from the
 * BaseModelLoader, fills the holder and attaches a click handler. The handler records an analytics
 * event and opens a detail screen through the Activity found behind the adapter's Context.
 */
package com.teldatia.clinician.logs.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.logs.entry.EntryWithGoals;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.loader.GoalLoader;
import com.teldatia.clinician.logs.viewholders.LogClinicalGoalViewHolder;
import com.teldatia.clinician.logs.viewholders.LogEntryViewHolder;
import com.teldatia.clinician.logs.viewholders.LogEpcotViewHolder;
import com.teldatia.clinician.logs.viewholders.LogGoalEntryViewHolder;
import com.teldatia.clinician.logs.viewholders.LogHeaderViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealPhotoViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealWithPhotosViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMessageViewHolder;
import com.teldatia.clinician.logs.viewholders.LogWaterViewHolder;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.PatientMealPlanChangeSummary;
import com.teldatia.clinician.screens.patient.meditations.EmptyViewHolder;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the entries, so the list it renders changes only through setEntries. The
 * loader and LogContext can be swapped later; the swap applies to rows bound afterwards.
 */
public class SinglePatientLogAdapter extends LogAdapter<EntryWithGoals> {

    /**
     * Passed to the entry and meal-with-photos holders when they bind; setLogContext can replace
     * it.
     */
    private LogContext mLogContext;
    private List<EntryWithGoals> mEntries;
    /**
     * Gives each row its model by identifier; clinical-goal rows also need it to be a GoalLoader.
     */
    private BaseModelLoader mLoader;
    private Context mContext;
    /**
     * Filled in lazily by getActivity and reused for every later navigation.
     */
    private RRBaseActivity mActivity;
    /**
     * Filled in lazily by getApp; only water rows use it, to get the active patient.
     */
    private Application mApp;

    /**
     * Each constant's ordinal is the RecyclerView view type. getItemViewType and
     * onCreateViewHolder both use ordinals, so adding or reordering constants keeps the two in
     * step. Any new row kind still needs a case in both switches, or it falls to their defaults.
     */
    public enum LogType {
        ENTRY,
        LOGGING_GOAL_ENTRY,
        CLINICAL_GOAL,
        HEADER,
        EPCOT,
        UNUSED,
        MEAL_PHOTO,
        COMMENT,
        MEAL_WITH_PHOTOS,
        WATER_TRACKING_LOG
    }

    /**
     * Copies the entries through setEntries. Activity and Application are not looked up here; they
     * are resolved from the Context the first time they are needed.
     */
    public SinglePatientLogAdapter(Context context, LogContext logContext, BaseModelLoader loader, List<EntryWithGoals> entries) {
        mContext = context;
        mLoader = loader;
        mLogContext = logContext;
        setEntries(entries);
    }

    private Context getContext() {
        return mContext;
    }
    private LogContext getLogContext() { return mLogContext; }

    /**
     * The content identifier takes priority: any entry with a contentId becomes a content row,
     * even if isLoggingGoalEntry is true or clinicalGoal is set. Without one, a logging-goal flag
     * comes next, then a clinical goal, and anything else is a date header. For example, a MEALS
     * entry with two photos becomes MEAL_WITH_PHOTOS. The same meal with a null or empty
     * mealPhotoList becomes a plain ENTRY.
     */
    private LogType getLogType(int position) {
        EntryWithGoals entry = mEntries.get(position);
        if (entry.contentId != null) {
            if (entry.contentId.modelType() == BaseModel.ModelType.EPCOTS) {
                return LogType.EPCOT;
            } else if (entry.contentId.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                return LogType.MEAL_PHOTO;
            } else if (entry.contentId.modelType() == BaseModel.ModelType.COMMENTS) {
                return LogType.COMMENT;
            } else if (entry.contentId.modelType() == BaseModel.ModelType.MEALS
                && mEntries.get(position).mealPhotoList != null
                && !mEntries.get(position).mealPhotoList.isEmpty()) {
                return  LogType.MEAL_WITH_PHOTOS;
            } else if (entry.contentId.modelType() == BaseModel.ModelType.WATER_LOG){
                return LogType.WATER_TRACKING_LOG;
            } else {
                return LogType.ENTRY;
            }
        } else if (entry.isLoggingGoalEntry) {
            return LogType.LOGGING_GOAL_ENTRY;
        } else if (entry.clinicalGoal != null) {
            return LogType.CLINICAL_GOAL;
        } else {
            return LogType.HEADER;
        }
    }

    /**
     * Returns whatever the current loader holds for the identifier; onBindViewHolder treats null
     * as a model that is not loaded yet.
     */
    private BaseModel getModel(BaseModelIdentifier baseModelIdentifier) {
        return mLoader.getModelById(baseModelIdentifier);
    }

    /**
     * Opens the detail screen that BaseModelHelper picks for the model. If no screen matches, the
     * click does nothing. It uses request code 34, the same code navigateToMealPlanChangeSummary
     * uses.
     */
    private void navigateBaseModelView(BaseModel baseModel) {

        Intent intent = BaseModelHelper.getViewIntent(getContext(), baseModel);
        if (intent == null) {
            return;
        }

        getActivity().startActivityForResult(intent, 34);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the team messages screen with "pushed" set to true and a slide-from-right transition.
     * Unlike the other navigations, it does not ask for a result.
     */
    private void navigateTeamMessage() {
        Intent intent = new Intent(getActivity(), TeamMessages.class);
        intent.putExtra("pushed", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The screen depends on the change record. A "new_plan" or "archived_plan" record, or any
     * record with an empty changes list, opens the plan settings screen for the build flavor with
     * a slide-up transition. Every other record opens PatientMealPlanChangeSummary and passes the
     * record's id under "mealPlanChangeSummaryId".
     */
    private void navigateToMealPlanChangeSummary(MealPlanChangeSummary mealPlanChangeSummary) {
        // Navigate directly to plan settings rather than modal for the initial plan creation and archive records
        if (mealPlanChangeSummary.changeType().equals("new_plan") ||
                mealPlanChangeSummary.changeType().equals("archived_plan") ||
                mealPlanChangeSummary.changes().isEmpty()){
            Intent intent = new Intent(getActivity(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.REACT_PATIENT_PLAN_SETTINGS));
            getActivity().startActivityForResult(intent, 34);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.sa_none);
        } else {
            Intent intent = new Intent(getActivity(), PatientMealPlanChangeSummary.class);
            intent.putExtra("mealPlanChangeSummaryId", mealPlanChangeSummary.rrId());
            getActivity().startActivityForResult(intent, 34);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Casts what ContextUtil.findActivity returns to RRBaseActivity, so the adapter's Context must
     * lead to an RRBaseActivity. The value is cached only once it is non-null; a null result is
     * looked up again on the next call.
     */
    public RRBaseActivity getActivity() {
        if (mActivity == null) {
            mActivity = (RRBaseActivity) ContextUtil.findActivity(getContext());
        }
        return mActivity;
    }

    /**
     * Caches the Application the same way getActivity caches the Activity, looking it up on first
     * use.
     */
    public Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Returns the LogType ordinal, which is the only key onCreateViewHolder gets for choosing a
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return getLogType(position).ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again from the same entry, so the holder RecyclerView supplies
        // matches the casts in the switch below.
        LogType logType = getLogType(position);
        EntryWithGoals entryWithGoals = getItem(position);
        // Called for every row. Header and goal rows have a null contentId, and the check below
        // does not stop them on a null result.
        final BaseModel baseModel = getModel(entryWithGoals.contentId);

        // Skip the current entry if BaseModel is missing for entries that only have contentId
        if (entryWithGoals.contentId != null && baseModel == null) {
            Log.e("SinglePatientLogAdapter", "BaseModel not loaded for : " + entryWithGoals.contentId);
            return;
        }

        // Each case casts the holder to the class onCreateViewHolder built for the same LogType.
        // Both switches must change together, or a cast will fail at runtime.
        switch(logType) {
            case ENTRY:
                LogEntryViewHolder entryViewHolder = (LogEntryViewHolder) holder;
                entryViewHolder.bind(getContext(), getLogContext(), baseModel);

                // A new listener is attached on every bind, replacing whatever the recycled holder
                // had. baseModel is final so the listener can capture the model of the row it was
                // bound to.
                entryViewHolder.setOnClickListener(new OnSingleClickListener(){
                    // Performed on click after the single-click timing gating
                    @Override
                    public void onSingleClick(View view) {
                        // The checks compare exact classes, so a subclass of one of these models
                        // falls to the final branch. That branch logs the subclass's simple name.
                        // Every branch except the meal plan change summary goes through
                        // navigateBaseModelView. Some events pass a trailing true and some leave
                        // it out, so new branches should copy the call of the type they resemble.
                        if (baseModel.getClass() == Meal.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Meal", "Nie5kee1", true);
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == IsolatedThought.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Thought", "ao6Quahd", true);
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == GoalSetReview.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "GoalSetReview", "Sahghah7", true);
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == MealPlanChangeSummary.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "MealPlanChangeSummary", "mmchi0Ee", true);
                            navigateToMealPlanChangeSummary((MealPlanChangeSummary)baseModel);
                        } else if (baseModel.getClass() == BloodGlucoseLog.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "BloodGlucose", "inng7yoV");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == MedicationDose.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "MedicationDose", "iung7yoV");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == SDExercise.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "SDExercise", "iomg7yoV");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == StoolTrackingLog.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "StoolTrackingLog", "aomg7yoV");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == SleepTrackingLog.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "SleepTrackingLog", "5dV28nMV");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == TriggeredLog.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "TriggeredLog", "tdV28nMV");
                            navigateBaseModelView(baseModel);
                        } else {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", baseModel.getClass().getSimpleName(), "Td728nMV");
                            navigateBaseModelView(baseModel);
                        }
                    }
                });
                break;

            case LOGGING_GOAL_ENTRY:
                LogGoalEntryViewHolder loggingGoalViewHolder = (LogGoalEntryViewHolder) holder;
                loggingGoalViewHolder.bind(getContext(), entryWithGoals);
                break;

            case CLINICAL_GOAL:
                LogClinicalGoalViewHolder clinicalGoalViewHolder = (LogClinicalGoalViewHolder) holder;
                // Fetches the meals logged on the goal's content date so the holder can show them
                // next to the goal. The cast throws ClassCastException if the loader is not a
                // GoalLoader when a clinical-goal row is bound.
                List<Meal> clinitianDayMeals = ((GoalLoader)mLoader).mealsForDate(entryWithGoals.contentDateStr);

                clinicalGoalViewHolder.bind(getContext(), entryWithGoals, clinitianDayMeals);
                break;

            case HEADER:

                LogHeaderViewHolder headerViewHolder = (LogHeaderViewHolder) holder;
                // Headers show dateStr, while clinical goals above use contentDateStr; the two
                // fields are not interchangeable.
                headerViewHolder.bind(getContext(), entryWithGoals.dateStr);
                break;

            case EPCOT:
                LogEpcotViewHolder epcotViewHolder = (LogEpcotViewHolder) holder;
                // The cast relies on getLogType returning EPCOT only for EPCOTS identifiers, so
                // the loaded model is an EPCOT.
                epcotViewHolder.bind(getContext(), (EPCOT)baseModel);
                epcotViewHolder.setOnClickListener(new OnSingleClickListener(){

                    // Performed on click after the double-click timing gating
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "EPCOT", "Tuj3eiGa", true);
                        navigateBaseModelView(baseModel);
                    }
                });
                break;

            case MEAL_PHOTO:
                LogMealPhotoViewHolder mealPhotoViewHolder = (LogMealPhotoViewHolder) holder;
                mealPhotoViewHolder.bind(getContext(), (MealPhoto)baseModel);
                mealPhotoViewHolder.setOnClickListener(new OnSingleClickListener(){

                    // Performed on click after the double-click timing gating
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Photo", "ahG1aKoo", true);
                        navigateBaseModelView(baseModel);
                    }
                });
                break;

            case COMMENT:
                LogMessageViewHolder messageViewHolder = (LogMessageViewHolder) holder;
                // Selecting a comment opens the team message thread, not a detail view of the
                // comment.
                messageViewHolder.bind(getContext(), (Comment)baseModel);
                messageViewHolder.setOnClickListener(new OnSingleClickListener(){
                    // Performed on click after the double-click timing gating
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Comment", "eichi0Ee", true);
                        navigateTeamMessage();
                    }
                });
                break;

            case MEAL_WITH_PHOTOS:
                LogMealWithPhotosViewHolder logMealWithPhotosViewHolder = (LogMealWithPhotosViewHolder) holder;
                // Both the loaded Meal and the entry's photo list are bound. The list is non-empty
                // here, because getLogType chooses MEAL_WITH_PHOTOS only in that case.
                logMealWithPhotosViewHolder.bind(getContext(), getLogContext(), (Meal) baseModel, entryWithGoals.mealPhotoList);
                logMealWithPhotosViewHolder.setOnClickListener(new OnSingleClickListener(){

                    // Performed on click after the double-click timing gating
                    @Override
                    public void onSingleClick(View view) {
                        // Logs the same event as a plain meal row in the ENTRY branch, so meals
                        // are counted alike with or without photos.
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Meal", "Nie5kee1", true);
                        navigateBaseModelView(baseModel);
                    }
                });
                break;

            case WATER_TRACKING_LOG:
                LogWaterViewHolder logWaterViewHolder = (LogWaterViewHolder) holder;
                // The water row shows the active patient from the Application, not a patient taken
                // from the entry.
                logWaterViewHolder.bind(getContext(), this.getApp().getActivePatient(), (WaterLog)baseModel);

                // Uses a plain View.OnClickListener, so this row has none of the single-click
                // timing that the other rows get from OnSingleClickListener.
                logWaterViewHolder.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "WaterLog", "039673a8", true);
                        navigateBaseModelView(baseModel);
                    }
                });
                break;

            default:
                // Records a failure event and binds nothing, for a LogType with no case above.
                RRAnalytics.event(getActivity().screenName(), "SelectedLog", "FailureUnknownLogType", "dk29alsk");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int modelTypeInt) {
        // Turns the view type back into a LogType by ordinal, the reverse of getItemViewType.
        // Views are inflated without attaching, so RecyclerView adds them to the parent itself.
        LogType logType = LogType.values()[modelTypeInt];
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View entryView;

        switch (logType) {
            case ENTRY:
                entryView = layoutInflater.inflate(R.layout.log_viewer_entry, parentView, false);
                return new LogEntryViewHolder(entryView);
            case LOGGING_GOAL_ENTRY:
                entryView = layoutInflater.inflate(R.layout.patient_activity_logging_goal_cell, parentView, false);
                return new LogGoalEntryViewHolder(entryView);
            case CLINICAL_GOAL:
                entryView = layoutInflater.inflate(R.layout.patient_activity_clinical_goal_cell, parentView, false);
                return new LogClinicalGoalViewHolder(entryView);
            case HEADER:
                entryView = layoutInflater.inflate(R.layout.patient_activity_header, parentView, false);
                return new LogHeaderViewHolder(entryView);
            case EPCOT:
                entryView = layoutInflater.inflate(R.layout.epcot_list_entry, parentView, false);
                return new LogEpcotViewHolder(entryView);
            case MEAL_PHOTO:
                entryView = layoutInflater.inflate(R.layout.meal_photo_thumbnail_entry, parentView, false);
                return new LogMealPhotoViewHolder(entryView);
            case COMMENT:
                entryView = layoutInflater.inflate(R.layout.patient_activity_team_message_entry, parentView, false);
                return new LogMessageViewHolder(entryView);
            case MEAL_WITH_PHOTOS:
                entryView = layoutInflater.inflate(R.layout.log_viewer_entry_with_photos, parentView, false);
                return new LogMealWithPhotosViewHolder(entryView);
            case WATER_TRACKING_LOG:
                entryView = layoutInflater.inflate(R.layout.water_tracking_entry, parentView, false);
                return new LogWaterViewHolder(entryView);

            default:
                // Any LogType without its own layout gets an empty holder, so creating the view
                // does not fail.
                return EmptyViewHolder.create(getContext(), parentView);
        }
    }

    /**
     * Copies the caller's list, so later changes to that list do not reach the adapter. The
     * RecyclerView is not notified, so a caller that replaces the entries of a list already on
     * screen must trigger the refresh itself.
     */
    public void setEntries(List<EntryWithGoals> entries) {
        mEntries = new ArrayList<>();
        mEntries.addAll(entries);
    }

    public void setLogContext(LogContext logContext) {
        mLogContext = logContext;
    }

    /**
     * Rows already on screen keep what they showed; the new loader is used only when a row is
     * bound again.
     */
    public void setModelLoader(BaseModelLoader loader) {
        mLoader = loader;
    }

    @Override
    public EntryWithGoals getItem(int position) {
        return mEntries.get(position);
    }
}
