/*
 * Turns a mixed list of date headers and patient log entries into RecyclerView rows and sends
 * clicks on those rows to the matching patient screens. Each entry's kind, taken from its content
 * identifier, picks both the row layout and the binder. The data models come from the loader by
 * identifier, and the owning patient is looked up in an id-keyed map. Clicks first check whether
 * that patient is locked out. handleActivityResult reads the result extras from the opened
 * screens, reloads or removes the affected models, and then redraws the whole list.
 */
package com.teldatia.clinician.logs.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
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
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.viewholders.AllLogEntryViewHolder;
import com.teldatia.clinician.logs.viewholders.AllLogEpcotViewHolder;
import com.teldatia.clinician.logs.viewholders.AllLogMealPhotoViewHolder;
import com.teldatia.clinician.logs.viewholders.AllLogMealViewHolder;
import com.teldatia.clinician.logs.viewholders.AllLogMealWithPhotosViewHolder;
import com.teldatia.clinician.logs.viewholders.AllLogMessageViewHolder;
import com.teldatia.clinician.logs.viewholders.AllLogWaterViewHolder;
import com.teldatia.clinician.logs.viewholders.LogHeaderViewHolder;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.main.PatientLockedOut;
import com.teldatia.clinician.screens.patient.PatientMealPlanChangeSummary;
import com.teldatia.clinician.screens.patient.meditations.EmptyViewHolder;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllPatientsLogAdapter extends LogAdapter<Entry> {
    /**
     * Row kinds. getItemViewType passes the ordinal out and onCreateViewHolder turns it back into
     * a constant with values(), so both sides depend on the same constant order.
     */
    public enum LogType {
        ENTRY,
        HEADER,
        EPCOT,
        UNUSED,
        MEAL_PHOTO,
        COMMENT,
        MEAL,
        MEAL_WITH_PHOTOS,
        WATER_TRACKING_LOG
    }
    /**
     * Any Context works here; getActivity and getApp resolve the hosting activity and the
     * application from it when first needed.
     */
    private Context mContext;
    private LogContext mLogContext;
    /**
     * Source of the model objects; rows store only identifiers and resolve them through this on
     * each bind.
     */
    private BaseModelLoader mLoader;
    /**
     * Holds the reference passed to setEntries, not a copy, so the deletion in
     * handleActivityResult also removes the entry from the caller's list.
     */
    private List<Entry> mEntries;
    /**
     * Patients keyed by id. Each bound model's ownerId is looked up here to get the patient used
     * for display and the lockout check.
     */
    private Map<Integer, Patient> mPatientMap = new HashMap<>();
    private RRBaseActivity mActivity;
    private Application mApp;
    /**
     * Display flags handed to the entry and meal binders. Their setters only store the value, so
     * visible rows change only after they are rebound.
     */
    private boolean mFoodAndDrinkToggleOn = true;
    private boolean mThoughToggleOn = true;

    /**
     * The map argument picks the Map overload of setPatients, so the adapter keeps the caller's
     * map itself rather than building its own.
     */
    public AllPatientsLogAdapter(Context context, LogContext logContext, BaseModelLoader loader,
                                 List<Entry> entries, Map<Integer, Patient> patientMap) {
        mContext = context;
        mLogContext = logContext;
        mLoader = loader;
        setEntries(entries);
        setPatients(patientMap);
    }

    private Context getContext() {
        return mContext;
    }
    private LogContext getLogContext() {
        return mLogContext;
    }

    /**
     * An entry with no contentId is a date header. Otherwise the model type decides the row. A
     * meal becomes MEAL_WITH_PHOTOS only when its mealPhotoList is non-null and non-empty; for
     * example, a meal entry with 2 photos gives MEAL_WITH_PHOTOS and the same meal with an empty
     * list gives MEAL. Any model type not listed, and UNUSED, which is never returned, falls to
     * ENTRY.
     */
    private LogType getLogType(int position) {
        if (mEntries.get(position).contentId != null) {
            BaseModelIdentifier log = mEntries.get(position).contentId;
            if (log.modelType() == BaseModel.ModelType.EPCOTS) {
                return LogType.EPCOT;
            } else if (log.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                return LogType.MEAL_PHOTO;
            } else if (log.modelType() == BaseModel.ModelType.COMMENTS) {
                return LogType.COMMENT;
            } else if (log.modelType() == BaseModel.ModelType.MEALS) {
                if (mEntries.get(position).mealPhotoList != null && !mEntries.get(position).mealPhotoList.isEmpty()) {
                    return LogType.MEAL_WITH_PHOTOS;
                } else {
                    return LogType.MEAL;
                }
            } else if (log.modelType() == BaseModel.ModelType.WATER_LOG) {
                return LogType.WATER_TRACKING_LOG;
            } else {
                return LogType.ENTRY;
            }
        } else {
            return LogType.HEADER;
        }
    }

    private BaseModel getModel(BaseModelIdentifier log) {
        return mLoader.getModelById(log);
    }

    private Patient getPatient(Integer patientId) {
        return mPatientMap.get(patientId);
    }

    /**
     * Sets the active patient to the model's owner before anything else, so that step has already
     * happened even when BaseModelHelper has no view screen for the model and the method returns
     * early.
     */
    private void navigateBaseModelView(BaseModel model) {
        getApp().setActivePatientId(model.ownerId());

        Intent intent = BaseModelHelper.getViewIntent(getContext(), model);
        if (intent == null) {
            return;
        }
        // Every screen opened for a result here uses request code 34, so all their results reach
        // the host under one code and are passed on to handleActivityResult.
        getActivity().startActivityForResult(intent, 34);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the locked-out screen. The volunteer variant swaps in the class that ClassFactory
     * supplies for that variant. Both transition animations are set to the nothing animation, so
     * the screen appears without a slide.
     */
    private void navigateLockout() {
        Class lockoutClass = PatientLockedOut.class;
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
           lockoutClass = (Class) ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.UPGRADE_AD_VOLUNTEER);
        }
        // This is started from the context, not with startActivityForResult, so the screen sends
        // no result back to handleActivityResult.
        Intent intent = new Intent(getContext(), lockoutClass);
        getContext().startActivity(intent);

        getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }


    /**
     * Makes the comment's owner the active patient, then opens the team messages screen with the
     * "pushed" extra set to true.
     */
    private void navigateTeamMessages(Comment comment) {
        getApp().setActivePatientId(comment.ownerId());
        Intent intent = new Intent(getContext(), TeamMessages.class);
        intent.putExtra("pushed", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Either path first makes the summary's owner the active patient, and both screens are opened
     * for a result under the same request code.
     */
    private void navigateToMealPlanChangeSummary(MealPlanChangeSummary mealPlanChangeSummary) {
        getApp().setActivePatientId(mealPlanChangeSummary.ownerId());
        // Show the change summary only if the change type is neither "new_plan" nor "archived_plan"
        // and there is at least one change to show; otherwise open the plan settings.
        if (!mealPlanChangeSummary.changeType().equals("new_plan") && !mealPlanChangeSummary.changeType().equals("archived_plan") && !mealPlanChangeSummary.changes().isEmpty()) {
            Intent intent = new Intent(getContext(), PatientMealPlanChangeSummary.class);
            intent.putExtra("mealPlanChangeSummaryId", mealPlanChangeSummary.rrId());
            getActivity().startActivityForResult(intent, 34);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            // The plan settings screen is a variant class looked up in FlavorConfig. It slides in
            // from the bottom, unlike the other screens, which slide in from the right.
            Intent intent = new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.REACT_PATIENT_PLAN_SETTINGS));
            getActivity().startActivityForResult(intent, 34);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.sa_none);
        }
    }

    /**
     * The lockout state is read once, at bind time. A locked-out patient's row gets a listener
     * that always opens the lockout screen, and the given listener is dropped. The patient must be
     * non-null, because isLockedOut is called on it.
     */
    private void setOnClickListenerWithLockoutCheck(ViewHolderWithClickListeners holder, Patient patient,
                                                    OnSingleClickListener listener) {
        if (patient.isLockedOut()) {
            holder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    navigateLockout();
                }
            });
        } else {
            holder.setOnClickListener(listener);
        }

    }

    /**
     * Found from mContext the first time and kept after that. The cast means the context must
     * resolve to an RRBaseActivity.
     */
    public RRBaseActivity getActivity() {
        if (mActivity == null) {
            mActivity = (RRBaseActivity) ContextUtil.findActivity(getContext());
        }
        return mActivity;
    }

    /**
     * Resolved from the context once and cached, in the same way as getActivity.
     */
    public Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    @Override
    public Entry getItem(int pos) {
        return mEntries.get(pos);
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getLogType(position).ordinal();
    }

    /**
     * Only the first extra that matches, in the order below, is handled. Each branch that finds
     * its match redraws the whole list with notifyDataSetChanged.
     */
    public void handleActivityResult(Intent data) {
        if (data == null) return;

        if (data.hasExtra("mealId")) {
            // handle meal
            int mealId = data.getIntExtra("mealId", 0);
            // Stops at the first entry that is a meal with this id. The model is reloaded and its
            // comments are relinked before photo comments are merged in, so the merge works on
            // fresh data.
            for (Entry entry : mEntries) {
                if (entry.contentId != null &&
                        entry.contentId.equals(mealId, BaseModel.ModelType.MEALS)) {
                    BaseModel meal = getModel(entry.contentId);
                    meal.reloadData();
                    meal.linkComments();

                    if (entry.mealPhotoList != null && !entry.mealPhotoList.isEmpty()) {
                        // The comments on each photo attached to the entry are linked and merged
                        // into the meal, so the row shows meal and photo comments together. For
                        // example, a meal with 2 photos merges 2 comment lists.
                        for (MealPhoto mp : entry.mealPhotoList) {
                            MealPhoto photoFromServer = mp;
                            photoFromServer.linkComments();
                            meal.mergeComments(photoFromServer.comments());
                        }
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        } else if (data.hasExtra("baseModelIdentifier")) {
            // Unlike the other branches, this one does not search mEntries. The model is fetched
            // straight from the loader by the returned identifier.
            BaseModelIdentifier baseModelIdentifier = data.getParcelableExtra("baseModelIdentifier");
            BaseModel baseModel = getModel(baseModelIdentifier);
            baseModel.reloadData();
            baseModel.linkComments();
            notifyDataSetChanged();
        }
        else if (data.hasExtra("thoughtId")) {
            // handle thoughts
            int thoughtId = data.getIntExtra("thoughtId", 0);
            // The thought, goal set review, EPCOT and meal photo branches below all follow one
            // pattern: find the first entry with that id and model type, reload it, relink its
            // comments and redraw. If no entry matches, nothing happens.
            for (Entry entry : mEntries) {
                if (entry.contentId != null &&
                        entry.contentId.equals(thoughtId, BaseModel.ModelType.ISOLATED_THOUGHTS)) {
                    BaseModel thought = getModel(entry.contentId);
                    thought.reloadData();
                    thought.linkComments();
                    notifyDataSetChanged();
                    break;
                }
            }
        } else if (data.hasExtra("goalSetReviewId")) {
            // handle goal set reviews
            int goalSetReviewId = data.getIntExtra("goalSetReviewId", 0);
            for (Entry entry : mEntries) {
                if (entry.contentId != null &&
                        entry.contentId.equals(goalSetReviewId, BaseModel.ModelType.GOAL_SET_REVIEWS)) {
                    BaseModel goalSetReview = getModel(entry.contentId);
                    goalSetReview.reloadData();
                    goalSetReview.linkComments();
                    notifyDataSetChanged();
                    break;
                }
            }
        } else if (data.hasExtra("epcotId")) {
            // handle epcot
            int epcotId = data.getIntExtra("epcotId", 0);
            for (Entry entry : mEntries) {
                if (entry.contentId != null &&
                        entry.contentId.equals(epcotId, BaseModel.ModelType.EPCOTS)) {
                    BaseModel epcot = getModel(entry.contentId);
                    epcot.reloadData();
                    epcot.linkComments();
                    notifyDataSetChanged();
                    break;
                }
            }
        } else if (data.hasExtra("mealPhotoId")) {
            // handle meal_photo
            int mealPhotoId = data.getIntExtra("mealPhotoId", 0);
            for (Entry entry : mEntries) {
                if (entry.contentId != null &&
                        entry.contentId.equals(mealPhotoId, BaseModel.ModelType.MEAL_PHOTOS)) {
                    BaseModel mealPhoto = getModel(entry.contentId);
                    mealPhoto.reloadData();
                    mealPhoto.linkComments();
                    notifyDataSetChanged();
                    break;
                }
            }
        }
        else if (data.hasExtra("deletedBaseModelIdentifier")) {
            BaseModelIdentifier deletedIdentifier = data.getParcelableExtra("deletedBaseModelIdentifier");
            Entry toDelete = null;
            // Matches on the whole identifier and stops at the first match. The entry is removed
            // from the list and the model from the loader, and only then is the list redrawn, so
            // no row is bound to the removed model.
            for (Entry entry: mEntries) {
                if (entry.contentId != null && entry.contentId.equals(deletedIdentifier)) {
                    toDelete = entry;
                    break;
                }
            }
            if (toDelete != null) {
                mEntries.remove(toDelete);
                mLoader.deleteModelByIdentifier(deletedIdentifier);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Resolves the row's model and its patient, binds the matching holder, and attaches the click
     * handler through the lockout check. The handlers capture baseModel and patient as final
     * locals, so a click acts on the model bound at that time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogType logType = getLogType(position);
        final Entry entry = getItem(position);
        final BaseModel baseModel = getModel(entry.contentId);
        // An entry that has an identifier but no model in the loader is logged and left unbound. A
        // header has no identifier, so its null model is expected.
        if (entry.contentId != null && baseModel == null) {
            Log.e("AllPatientsLogAdapter", "ContentId is not loaded for: " + entry.contentId);
            return;
        }
        // Headers have no model, so their patient stays null. Every other case uses this patient
        // for binding and for the lockout check.
        final Patient patient = baseModel == null ? null : getPatient(baseModel.ownerId());

        // Each ViewHolder extends ViewHolderWithClickListeners, so clicks go through the lockout check.
        switch (logType) {
            case HEADER:
                LogHeaderViewHolder headerHolder = (LogHeaderViewHolder) holder;
                headerHolder.bind(getContext(), getItem(position).dateStr);
                break;
            case ENTRY:
                AllLogEntryViewHolder entryHolder = (AllLogEntryViewHolder) holder;
                entryHolder.bind(getContext(), getLogContext(), baseModel, patient, mFoodAndDrinkToggleOn, mThoughToggleOn);
                setOnClickListenerWithLockoutCheck(entryHolder, patient, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The class is compared exactly with getClass(), so a subclass of a listed
                        // type ends in the final else branch. Every branch records a SelectedLog
                        // event with a label for the type. All of them then open the model's view
                        // screen, except meal plan change summaries, which have their own
                        // navigation.
                        if (baseModel.getClass() == IsolatedThought.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Thought", "Aivai8qu");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == GoalSetReview.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "GoalSetReview", "ohng7yoV");
                            navigateBaseModelView(baseModel);
                        } else if (baseModel.getClass() == MealPlanChangeSummary.class) {
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "MealPlanChangeSummary", "pnng7yoV");
                            navigateToMealPlanChangeSummary((MealPlanChangeSummary) baseModel);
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
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", "TriggeredLog", "MdV28nMV");
                            navigateBaseModelView(baseModel);
                        } else {
                            // The fallback uses the class's simple name as the label, so types
                            // with no branch of their own are still told apart in analytics.
                            RRAnalytics.event(getActivity().screenName(), "SelectedLog", baseModel.getClass().getSimpleName(), "Td728nMV");
                            navigateBaseModelView(baseModel);
                        }
                    }
                });
                break;
            case EPCOT:
                AllLogEpcotViewHolder epcotHolder = (AllLogEpcotViewHolder) holder;
                epcotHolder.bind(getContext(), (EPCOT) baseModel, patient);
                setOnClickListenerWithLockoutCheck(epcotHolder, patient, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "EPCOT", "lohz1iCu");
                        navigateBaseModelView(baseModel);
                    }
                });
                break;
            case MEAL_PHOTO:
                AllLogMealPhotoViewHolder mealPhotoHolder = (AllLogMealPhotoViewHolder) holder;
                mealPhotoHolder.bind(getContext(), (MealPhoto) baseModel, patient);
                setOnClickListenerWithLockoutCheck(mealPhotoHolder, patient, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "MealPhoto", "aiRoom1t");

                        // While onboarding is on the click-a-demo-log step, a click on a demo
                        // patient's row moves the tour forward before the screen opens. Clicks on
                        // other patients' rows leave the tour unchanged.
                        TourHelper helper = new TourHelper(getContext());

                        if(helper.isClickDemoLogStep() && patient.isDemoPatient()) {
                            helper.updateOnboardingStep();
                        }

                        navigateBaseModelView(baseModel);
                    }
                });
                break;
            case COMMENT:
                AllLogMessageViewHolder messageHolder = (AllLogMessageViewHolder) holder;
                messageHolder.bind(getContext(), (Comment) baseModel, patient);
                setOnClickListenerWithLockoutCheck(messageHolder, patient, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Comment rows record no analytics event and open the team messages screen
                        // rather than the comment's own view.
                        navigateTeamMessages((Comment) baseModel);
                    }
                });
                break;
            case MEAL:
                AllLogMealViewHolder mealHolder = (AllLogMealViewHolder) holder;
                // The toggle flags are passed in the order this binder's signature expects.
                mealHolder.bind(getContext(), getLogContext(), (Meal) baseModel, patient, mThoughToggleOn, mFoodAndDrinkToggleOn);
                setOnClickListenerWithLockoutCheck(mealHolder, patient, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Meal", "Ahv6haer");

                        // The same demo tour check as for meal photos, so clicking either kind of
                        // meal row also moves the onboarding tour forward.
                        TourHelper helper = new TourHelper(getContext());

                        if(helper.isClickDemoLogStep() && patient.isDemoPatient()) {
                            helper.updateOnboardingStep();
                        }

                        navigateBaseModelView(baseModel);
                    }
                });
                break;
            case MEAL_WITH_PHOTOS:
                AllLogMealWithPhotosViewHolder mealWithPhotosHolder = (AllLogMealWithPhotosViewHolder) holder;
                // Apart from the meal, this binder also gets the entry's photo list, which
                // getLogType has already found non-empty.
                mealWithPhotosHolder.bind(getContext(), getLogContext(), (Meal) baseModel, entry.mealPhotoList, patient, mThoughToggleOn, mFoodAndDrinkToggleOn);
                setOnClickListenerWithLockoutCheck(mealWithPhotosHolder, patient, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Meal", "Ahv6haer");

                        TourHelper helper = new TourHelper(getContext());

                        if(helper.isClickDemoLogStep() && patient.isDemoPatient()) {
                            helper.updateOnboardingStep();
                        }

                        navigateBaseModelView(baseModel);
                    }
                });
                break;
            case WATER_TRACKING_LOG:
                AllLogWaterViewHolder waterHolder = (AllLogWaterViewHolder) holder;
                // One row stands for a whole day of water logs. Every identifier in
                // entry.contentIds is resolved, and the resulting list is attached to the entry's
                // own model, which the binder then shows. For example, an entry with 3 identifiers
                // gives a list of 3 logs.
                ArrayList<WaterLog> waterLogs = new ArrayList<WaterLog>(entry.contentIds.size());
                for (BaseModelIdentifier bm : entry.contentIds) {
                    waterLogs.add((WaterLog)getModel(bm));
                }
                WaterLog partial = (WaterLog)baseModel;
                partial.setAllLogsOnDay(waterLogs);
                waterHolder.bind(getContext(), patient, partial);
                setOnClickListenerWithLockoutCheck(waterHolder, patient, new OnSingleClickListener() {

                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(getActivity().screenName(), "SelectedLog", "Water", "b4ae18ef");
                        navigateBaseModelView(baseModel);
                    }
                });
                break;
            // Reached only for a constant that getLogType never returns. The bind is skipped and
            // an analytics event records the failure.
            default:
                RRAnalytics.event(getActivity().screenName(), "SelectedLog", "FailureUnknownLogType", "dk29alsk");
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Turns the ordinal from getItemViewType back into a constant, so viewType must be one of
        // those ordinals.
        LogType logType = LogType.values()[viewType];
        switch (logType) {
            case HEADER:
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.patient_activity_header, parent, false);
                return new LogHeaderViewHolder(headerView);
            case ENTRY:
                View entryView = LayoutInflater.from(getContext()).inflate(R.layout.patient_activity_cell, parent, false);
                return new AllLogEntryViewHolder(entryView);
            case EPCOT:
                View epcotView = LayoutInflater.from(getContext()).inflate(R.layout.epcot_list_entry, parent, false);
                return new AllLogEpcotViewHolder(epcotView);
            case MEAL_PHOTO:
                View mealPhotoView = LayoutInflater.from(getContext()).inflate(R.layout.activity_meal_photo_thumbnail_entry, parent, false);
                return new AllLogMealPhotoViewHolder(mealPhotoView);
            case COMMENT:
                View messageView = LayoutInflater.from(getContext()).inflate(R.layout.activity_team_message_entry, parent, false);
                return new AllLogMessageViewHolder(messageView);
            case MEAL:
                // Meals use the same cell layout as generic entries but are bound by a meal
                // holder.
                View mealView = LayoutInflater.from(getContext()).inflate(R.layout.patient_activity_cell, parent, false);
                return new AllLogMealViewHolder(mealView);
            case MEAL_WITH_PHOTOS:
                View mealWithPhotosView = LayoutInflater.from(getContext()).inflate(R.layout.patient_meal_entry, parent, false);
                return new AllLogMealWithPhotosViewHolder(mealWithPhotosView);
            case WATER_TRACKING_LOG:
                View waterLogView = LayoutInflater.from(getContext()).inflate(R.layout.patient_water_tracking_entry, parent, false);
                return new AllLogWaterViewHolder(waterLogView);
            // The one constant not handled above gets an empty holder.
            default:
                return EmptyViewHolder.create(getContext(), parent);
        }
    }


    /**
     * Stores the list reference as given. The caller must call notifyDataSetChanged for the new
     * list to appear.
     */
    public void setEntries(List<Entry> entries) { mEntries = entries;}

    public void setFoodAndDrinkToggleOn(boolean foodAndDrinkToggleOn) {
        mFoodAndDrinkToggleOn = foodAndDrinkToggleOn;
    }

    /**
     * Models are resolved only when rows are bound, so rows drawn before a loader swap keep the
     * older models until they are bound again.
     */
    public void setLoader(BaseModelLoader loader) {
        mLoader = loader;
    }

    /**
     * Refills the current map from the list, keyed by each patient's rrId. If two patients share
     * an id, the later one replaces the earlier.
     */
    public void setPatients(List<Patient> patientList) {
        mPatientMap.clear();
        for (Patient p : patientList) {
            mPatientMap.put(p.rrId(), p);
        }
    }

    public void setThoughtToggleOn(boolean thoughtToggleOn) {
        mThoughToggleOn = thoughtToggleOn;
    }

    /**
     * Replaces the map reference outright, so later changes the caller makes to this map are seen
     * at the next bind.
     */
    public void setPatients(Map<Integer, Patient> patients) {
        mPatientMap = patients;
    }

}
