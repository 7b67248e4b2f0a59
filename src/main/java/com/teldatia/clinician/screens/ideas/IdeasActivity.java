/*
 * Fetches the server's clinical insight suggestions and fills each one in on a background task
 * with the patient's display name and, for some action types, recent meals or goal set reviews. It
 * then shows them as cards in a RecyclerView, where the action type picks both the view holder and
 * the layout. Card buttons call back into the IdeaEventListener methods here. Each sends its own
 * request (message, comment, thumbs up, goal or coping skill) and on success reports the insight
 * as actioned, which removes the card. Thumbs down and cross-out report straight to the server and
 * remove the card too. Failed requests offer a retry that calls the same method again with the
 * same arguments.
 */
package com.teldatia.clinician.screens.ideas;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityIdeasBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsight;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsightsResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.ideas.viewholders.ActionIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.AssignSkillOrGoalIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.DisorderedMealIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.GoalAchievedIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.GoalProgressIdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.IdeaViewHolder;
import com.teldatia.clinician.screens.ideas.viewholders.MessageIdeaViewHolder;
import com.teldatia.clinician.screens.mulitpatient.ImageAffirmationPicker;
import com.teldatia.clinician.screens.patient.meditations.Meditations;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class IdeasActivity extends RRDrawActivity implements IdeaEventListener {

    /**
     * Builds Idea objects from raw insights off the main thread, because the patient list, meals
     * and goal reviews may need network or database work. The result is handed back on the main
     * thread through the listener.
     */
    static class FetchDataForIdeas extends AsyncTask<Void, Void, ArrayList<Idea>> {

        /**
         * Supplies the cached or fetched patient list, the database and the crypto key for the
         * meal and goal review queries.
         */
        private Application mApp;
        /**
         * The insights exactly as the server returned them; one Idea is made from each, in the
         * same order.
         */
        private ArrayList<ClinicalInsight> mClinicalInsights;
        /**
         * Called once, in onPostExecute, with the finished list; IdeasActivity uses it to install
         * a new adapter.
         */
        private IdeasDataLoadListener mListener;


        FetchDataForIdeas(Application app, ArrayList<ClinicalInsight> clinicalInsights, IdeasDataLoadListener listener) {
            mApp = app;
            mClinicalInsights = clinicalInsights;
            mListener = listener;
        }

        /**
         * Builds an id-to-name map first, so each insight costs one hash lookup instead of a scan
         * of the patient list. If an insight's patient is not in the active list, HashMap.get
         * gives null and the Idea's patientName stays null.
         */
        @Override
        protected ArrayList<Idea> doInBackground(Void ... params) {
            ArrayList<Patient> patients = mApp.getActivePatientListCachedOrFetch();
            Map<Integer, String> patientNameMap = new HashMap<>();
            for (Patient patient: patients) {
                patientNameMap.put(patient.rrId(), patient.displayName(mApp));
            }
            ArrayList<Idea> ideas = new ArrayList<>(mClinicalInsights.size());
            // The lower bound is DateHelper.daysAgo(8) and the upper bound is the current time;
            // both are shared by the meal and goal review queries for every idea in this batch.
            Date sevenDaysAgo = DateHelper.daysAgo(8);
            Date today = new Date();
            for(ClinicalInsight insight: mClinicalInsights) {
                Idea idea = new Idea(insight);
                idea.patientName = patientNameMap.get(idea.patientId);
                // Only the disordered-meal and goal-achieved types load meals. One query per idea
                // fills both lists, so a meal can land in both if it has disordered behaviour and
                // also achieved a goal. Other types leave both lists unset.
                if (idea.actionType.equals(Idea.ActionType.COMMENT_ON_DISORDERED_MEAL) ||
                   idea.actionType.equals(Idea.ActionType.THUMBS_UP_GOAL_ACHIEVED)) {
                    ArrayList<Meal> allMeals = Meal.mealsForPatient(
                            idea.patientId, sevenDaysAgo, today, mApp.db(), mApp.cryptoKey());
                    idea.mealsWithDisorderedBehavior = new ArrayList<>();
                    idea.mealsWithAchievedGoals = new ArrayList<>();
                    // Each meal is checked against both conditions on its own; a meal that matches
                    // neither is dropped.
                    for (Meal meal: allMeals) {
                        if (meal.hasDisorderedBehaviour()) {
                            idea.mealsWithDisorderedBehavior.add(meal);
                        }
                        if (meal.didAchieveClinicalGoal()) {
                            idea.mealsWithAchievedGoals.add(meal);
                        }
                    }
                } else if (idea.actionType.equals(Idea.ActionType.THUMBS_UP_GOAL_PROGRESS)) {
                   idea.goalSetReviews = new ArrayList<>();
                    idea.goalSetReviews = GoalSetReview.goalSetReviewsforPatient(idea.patientId, sevenDaysAgo, today, mApp.db(), mApp.cryptoKey());
                }
                ideas.add(idea);
            }
            return ideas;
        }

        @Override
        protected void onPostExecute(ArrayList<Idea> result) {
            mListener.ideasDataLoaded(result);
        }
    }

    /**
     * Callback from FetchDataForIdeas back into the activity once background loading ends.
     */
    interface IdeasDataLoadListener {
        void ideasDataLoaded(ArrayList<Idea> ideas);
    }


    /**
     * Passed to startActivityForResult in takeAction and matched in onActivityResult, which is how
     * a picked image gets back to the idea that asked for it.
     */
    private static final int IMAGE_PICKER_REQUEST_CODE = 0;

    /**
     * View binding made in onCreate; the throbber, toolbar, nav menu and list all come from it, so
     * none of them can be used before onCreate has run.
     */
    private ActivityIdeasBinding binding;

    /**
     * Holds the live list of ideas. Cards are removed one by one as the server confirms an action,
     * and the list is never reloaded in place.
     */
    protected static class IdeasAdapter extends RecyclerView.Adapter<IdeaViewHolder> {
        private Context mContext;
        private ArrayList<Idea> mIdeas;
        private IdeaEventListener mEventListener;

        IdeasAdapter(Context context, ArrayList<Idea> ideas, IdeaEventListener eventListener) {
            mContext = context;
            mIdeas = ideas;
            mEventListener = eventListener;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Position is an index into mIdeas, which shrinks as ideas are removed, so a position is
         * only valid until the next removal.
         */
        Idea getIdea(int position) {
            return mIdeas.get(position);
        }

        @Override
        public int getItemCount() {
            return mIdeas.size();
        }

        void removeIdea(Idea idea) {
            removeIdea(idea.id);
        }

        /**
         * The int this returns must agree with both the switch in onCreateViewHolder and
         * getLayoutRes. Adding a type means changing all three.
         */
        @Override
        public int getItemViewType(int position) {
            return getItemViewType(getIdea(position));
        }

        /**
         * Example: a THUMBS_UP_GOAL_PROGRESS idea returns 4, which inflates
         * list_item_idea_action_section and creates a GoalProgressIdeaViewHolder. Any type not
         * listed, including the ones takeAction handles, falls to 0.
         */
        public int getItemViewType(Idea idea) {
            switch (idea.actionType) {
                case DIRECT_MESSAGE:
                case SEND_TEAM_CHAT:
                    return 1;
                case COMMENT_ON_DISORDERED_MEAL:
                    return 2;
                case THUMBS_UP_GOAL_ACHIEVED:
                    return 3;
                case THUMBS_UP_GOAL_PROGRESS:
                    return 4;
                case ADD_MINDFUL_EATING_GOAL:
                case ADD_EMOTIONAL_REG_COPING_SKILL:
                case ADD_URGE_COPING_SKILL:
                case ADD_COPING_SKILL:
                case ADD_COPING_SKILL_FROM_TOP:
                    return 5;

                case CREATE_MEDITATION:
                default:
                    return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull IdeaViewHolder holder, int position) {
            // The listener passed to each holder is the activity, so every button press on a card
            // comes back to the IdeaEventListener methods below.
            holder.bind(getIdea(position), mEventListener);
        }

        @NonNull
        @Override
        public IdeaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // Types 2 to 5 share one section layout and differ only in their view holder. Types 0
            // and 1 each have their own layout.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View listItem = inflater.inflate(getLayoutRes(type), parent, false);
            switch (type) {
                case 0:
                // Any type outside 1 to 5 gets the plain action holder. The default label sits
                // with case 0, so they share one branch.
                default:
                return new ActionIdeaViewHolder(getContext(), listItem);
                case 1:
                    return new MessageIdeaViewHolder(getContext(), listItem);
                case 2:
                    return new DisorderedMealIdeaViewHolder(getContext(), listItem);
                case 3:
                    return new GoalAchievedIdeaViewHolder(getContext(), listItem);
                case 4:
                    return new GoalProgressIdeaViewHolder(getContext(), listItem);
                case 5:
                    return new AssignSkillOrGoalIdeaViewHolder(getContext(), listItem);

            }
        }

        /**
         * Finds the first idea with a matching id. If none matches, as when the idea was already
         * removed, nothing happens and nothing is notified.
         */
        void removeIdea(Integer id) {
            Integer position = null;
            for(int i=0; i<mIdeas.size(); i++) {
                if (mIdeas.get(i).id.equals(id)) {
                    position = i;
                    break;
                }
            }
            if (position != null) {
                // intValue() makes this call ArrayList.remove(int index); passing the Integer
                // itself would call remove(Object) and search for an element equal to the boxed
                // number.
                mIdeas.remove(position.intValue());
                // Tells RecyclerView just this row went away, so it can animate it and shift the
                // rows below without rebinding the whole list.
                notifyItemRemoved(position);
            }
        }

        @LayoutRes
        int getLayoutRes(int type) {
            switch (type) {
                case 0:
                    return R.layout.list_item_idea_action;
                case 1:
                    return R.layout.list_item_idea_message;
                case 2:
                case 3:
                case 4:
                case 5:
                    return R.layout.list_item_idea_action_section;
                default:
                    return 0;
            }
        }
    }

    /**
     * Null until the first successful load reaches setupIdeas; after that each completed fetch
     * replaces it.
     */
    private IdeasAdapter mAdapter;

    private IdeasAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIdeasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_ideas), false, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fetchIdeas();
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() { return binding.toolbarLayout.toolbar; }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    /**
     * Shows the throbber, then asks the server for suggestions. On success it hides the throbber
     * and starts the background task; the list appears only when that task finishes. On failure it
     * hides the throbber and shows a dialog whose retry calls this method again from the start.
     */
    private void fetchIdeas() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "clinical_insight_suggestions",
                null,
                app.getCredentials(),
                new SAHTTPDelegate<ClinicalInsightsResponse>() {
                    @Override
                    public void requestSuccess(ClinicalInsightsResponse response, int delay) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // A new task is built each time, since an AsyncTask instance can be
                        // executed only once.
                        FetchDataForIdeas  dataLoadTask = new FetchDataForIdeas(app, response.clinicalInsights, new
                                IdeasDataLoadListener() {
                            @Override
                            public void ideasDataLoaded(ArrayList<Idea> ideas) {
                                setupIdeas(ideas);
                            }
                        });
                        dataLoadTask.execute();
                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String failureMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(IdeasActivity.this,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        fetchIdeas();
                                    }
                                });
                        dialog.show();
                    }
                },
                0,
                ClinicalInsightsResponse.class,
                app
        );
    }

    /**
     * Replaces any earlier adapter, so a repeated fetch shows just the newest list.
     */
    private void setupIdeas(ArrayList<Idea> ideas) {
        mAdapter = new IdeasAdapter(this, ideas, this);
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Final step of every action that completes an insight: it tells the server the insight was
     * handled, logs analytics and removes the card only once the server agrees. A retry here
     * resends only this notice, not the message, comment, goal or skill that came before it.
     */
    private void insightActioned(Idea idea) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode payload = mapper.createObjectNode();
        // The idea's id is sent as clinical_insight_id. The analytics call below uses the separate
        // clinicalInsightId field.
        payload.put("clinical_insight_id", idea.id);
        payload.put("patient_id", idea.patientId);
        new SAHTTPRequest<>(
                "clinical_insight_actioned",
                payload,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int delay) {
                        RRAnalytics.event(screenName(), "Success", "ClinicalInsightActioned",
                                RRAnalytics.valueTwoStrings(idea.clinicalInsightId, idea.actionTypeStr),
                                "foo1pahD");

                        getAdapter().removeIdea(idea);

                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                insightActioned(idea);
                            }
                        });
                    }
                },
                0,
                EmptyResponse.class,
                app
        );

    }

    /**
     * Results that are not RESULT_OK, have no data, or lack the JSON extra are dropped quietly.
     * The idea comes back as a parcelable extra, having gone out that way in takeAction.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case IMAGE_PICKER_REQUEST_CODE:
                if (data == null) return;
                String jsonImage = data.getStringExtra("imageAffirmationJSON");
                if (jsonImage == null) return;
                SAMapper<ImageAffirmation> mapper = new SAMapper<>();
                // The image is sent only if both it and the idea were recovered. The message text
                // is null, so the direct message carries just the image.
                ImageAffirmation image = mapper.fromJSON(jsonImage, ImageAffirmation.class);
                Idea idea = data.getParcelableExtra("idea");
                if (image != null && idea != null) {
                    sendDirectMessage(idea, null, image);
                }
                break;
        }
    }

    /**
     * Sends the text to the patient's team chat as a timestamped comment. The analytics label
     * becomes DelayedComment whenever the delegate reports a non-zero delay. The insight is marked
     * actioned only after the comment goes through.
     */
    private void sendTeamChat(final Idea idea, final String message) {
        CommentSender sender = new CommentSender(this);

        sender.sendComment(
                new CommentSender.CommentBuilder(this).setText(message).setPatientId(idea.patientId).setTime(),
                new SAHTTPDelegate<AddCommentResponse>() {
                    @Override
                    public void requestSuccess(AddCommentResponse response, int delay) {
                        RRAnalytics.event(screenName(), "Sent",
                                delay == 0 ?  "Comment" : "DelayedComment",
                                "eeChur9c", true
                        );
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                sendTeamChat(idea, message);
                            }
                        });
                    }
                });
    }

    /**
     * Direct message to the patient. Either the text or the image may be null: typed messages pass
     * no image, and picked images pass no text. On success the insight is reported as actioned.
     */
    private void sendDirectMessage(final Idea idea, final String message, final ImageAffirmation affirmation) {
        MessageSender sender = new MessageSender(this);
        sender.messagePatient(
                new MessageSender.MessageBuilder(this).setText(message).setImage(affirmation).setPatientId(idea.patientId),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int delay) {
                        RRAnalytics.event(screenName(), "Sent",
                                    delay == 0 ?  "Message" : "DelayedMessage",
                                "So6eiN1w", true
                        );
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                sendDirectMessage(idea, message, affirmation);
                            }
                        });
                    }
                });
    }


    /**
     * Assigns a clinical goal named by the card, scheduled for a single date, tomorrow. The app's
     * active patient is switched to the idea's patient first, and that change stays in place after
     * the request ends.
     */
    private void assignGoal(final Idea idea, final String name, final String description) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode payload = mapper.createObjectNode();
        // yyyy-MM-dd with Locale.US gives a fixed-width date with ASCII digits whatever the device
        // locale is.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        app.setActivePatientId(idea.patientId);
        payload.put("patient_id", idea.patientId);
        payload.put("name", name);
        payload.put("description", description);
        ArrayNode dates = mapper.createArrayNode();
        // The dates array has exactly one entry, so the goal covers only the next day.
        dates.add(formatter.format(DateHelper.tomorrow()));
        payload.put("dates", dates);
        new SAHTTPRequest<>(
                "assign_clinical_goal",
                payload,
                app.getCredentials(),
                new SAHTTPDelegate<ClinicalGoalsResponse>() {
                    @Override
                    public void requestSuccess(ClinicalGoalsResponse response, int delay) {
                        RRAnalytics.event(screenName(), "AssignedGoal",
                                name,
                                "dkf0sfga", true
                        );
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                assignGoal(idea, name, description);
                            }
                        });
                    }
                },
                0,
                ClinicalGoalsResponse.class,
                app
        );
    }

    /**
     * Adds one coping tactic to the patient. It has the given name and description and empty
     * show_conditions and examples arrays. On success the insight is marked actioned.
     */
    private void assignSkill(final Idea idea, final String name, final String description) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode payload = mapper.createObjectNode();
        payload.put("patient_id", idea.patientId);
        ArrayNode copingTactics = mapper.createArrayNode();
        {
            ObjectNode copingTactic = mapper.createObjectNode();
            copingTactic.put("name", name);
            copingTactic.put("description", description);
            copingTactic.put("show_conditions", mapper.createArrayNode());
            copingTactic.put("examples", mapper.createArrayNode());
            copingTactics.add(copingTactic);
        }
        payload.put("coping_tactics", copingTactics);
        new SAHTTPRequest<>(
            "add_coping_tactics",
            payload,
            app.getCredentials(),
            new SAHTTPDelegate<EmptyResponse>() {
                @Override
                public void requestSuccess(EmptyResponse response, int delay) {
                    RRAnalytics.event(screenName(), "AddCopingTactic",
                            name,
                            "leJhur5c", true
                    );
                    insightActioned(idea);
                }

                @Override
                public void requestFailed(
                        FailureType failureType,
                        String detailMessage,
                        int responseCode,
                        HashMap<String, Object> responseHeaders) {
                    genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            assignSkill(idea, name, description);
                        }
                    });
                }
            },
            0,
            EmptyResponse.class,
            app
        );
    }


    /**
     * Active patient is set before the switch so that the inherited helper and the screens opened
     * below act on this idea's patient. Action types not listed do nothing here; message, comment
     * and assign cards reach their own listener methods instead.
     */
    @Override
    public void takeAction(Idea item) {
        app.setActivePatientId(item.patientId);
        switch (item.actionType) {
            case LOGS_REVIEWED:
                // Logs-reviewed needs no user input, so the patient is notified and the insight
                // reported straight away.
                letActivePatientKnowLogsReviewed();
                insightActioned(item);
                break;
            case CREATE_MEDITATION:
                // The meditation screen is opened and the insight reported at the same moment, so
                // the card is removed whether or not a meditation is then created.
                startActivity(new Intent(this, Meditations.class));
                insightActioned(item);
                break;
            case NON_DIGITAL:
                insightActioned(item);
                break;
            case SEND_AFFIRMATION_IMAGE:
                // The idea goes with the picker so it can come back in the result. The flow
                // carries on in onActivityResult and is reported as actioned only after the image
                // message is sent.
                Intent intent = new Intent(this, ImageAffirmationPicker.class);
                intent.putExtra("idea", item);
                startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
                break;
        }
    }


    /* Idea listeners implementation */

    @Override
    public void commentOnBaseModel(final Idea idea, final BaseModel m) {
        app.setActivePatientId(idea.patientId);
        MessageSender commentSender = new MessageSender(this);
        String context = null;
        if (m instanceof Meal) {
            context = ((Meal)m).mealName(this);
        }
        String message = null;
        // An empty or null template list falls through with message left null rather than raising
        // an index error.
        if (idea.messageTemplates != null && idea.messageTemplates.size() > 0) {
            message = idea.messageTemplates.get(0);
        }
        commentSender.quickMessagePatient(
                idea.patientId,
                m,
                context,
                message,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int delay) {
                        RRAnalytics.event(
                                screenName(),
                                "CommentedOnDisorderedMeal",
                                "Comment",
                                "feChur9c",
                                true
                        );
                        insightActioned(idea);
                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                commentOnBaseModel(idea, m);
                            }
                        });
                    }
                }
        );

    }


    @Override
    public void thumbsUpOnBaseModel(final Idea idea, final BaseModel m) {
        CommentSender sender = new CommentSender(this);
        // The builder is shared by both DelayHandler branches. Only one branch's flag is set
        // before sending, and a retry builds a fresh builder.
        final CommentSender.CommentBuilder builder = new CommentSender.CommentBuilder(this)
                .setPatientId(idea.patientId)
                .setAssociatedModel(m.identifier())
                .setText(Sender.thumbsUpString())
                .setTime();
        final SAHTTPDelegate<AddCommentResponse> delegate = new SAHTTPDelegate<AddCommentResponse>() {
            @Override
            public void requestSuccess(AddCommentResponse response, int delay) {
                RRAnalytics.event(screenName(), "Sent",
                        delay == 0 ?  "ThumbsUp" : "DelayedThumbsUp",
                        "teChur9c", true
                );
                insightActioned(idea);
            }

            @Override
            public void requestFailed(
                    FailureType failureType,
                    String detailMessage,
                    int responseCode,
                    HashMap<String, Object> responseHeaders) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        thumbsUpOnBaseModel(idea, m);
                    }
                });
            }
        };
        final CommentSender finalSender = sender;

        DelayHandler handler = new DelayHandler() {
            @Override
            public void delayAction() {
                builder.setDelay(true);
                finalSender.doSendComment(builder, delegate, 1);
            }

            @Override
            public void doAction() {
                builder.setDelay(false);
                finalSender.doSendComment(builder, delegate, 0);
            }
        };
        sender.checkDelay(handler);
    }

    /**
     * Rejects an insight with a reason. This reports straight to the thumbs-down endpoint instead
     * of insightActioned, and removes the card once the server confirms.
     */
    @Override
    public void thumbsDown(final Idea idea, final String thumbsDownReason) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode payload = mapper.createObjectNode();
        payload.put("clinical_insight_id", idea.id);
        payload.put("patient_id", idea.patientId);
        payload.put("thumbs_down_reason", thumbsDownReason);
        new SAHTTPRequest<>(
                "clinical_insight_thumbs_down",
                payload,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int delay) {
                        RRAnalytics.event(screenName(), "Success", "ClinicalInsightThumbsDown",
                                RRAnalytics.valueTwoStrings(idea.clinicalInsightId, thumbsDownReason),
                                "hu3Ievah");

                        getAdapter().removeIdea(idea);

                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                thumbsDown(idea, thumbsDownReason);
                            }
                        });
                    }
                },
                0,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Dismisses an insight without any action or reason. The card is removed only after the server
     * accepts the cross-click, and failures offer a retry.
     */
    @Override
    public void crossOut(final Idea idea) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode payload = mapper.createObjectNode();
        payload.put("clinical_insight_id", idea.id);
        payload.put("patient_id", idea.patientId);
        new SAHTTPRequest<>(
                "clinical_insight_cross_clicked",
                payload,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int delay) {
                        RRAnalytics.event(screenName(), "Success", "ClinicalInsightCrossClicked",
                                RRAnalytics.valueStr1(idea.clinicalInsightId),
                                "Ceushe0o");
                        getAdapter().removeIdea(idea);

                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String detailMessage,
                            int responseCode,
                            HashMap<String, Object> responseHeaders) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                crossOut(idea);
                            }
                        });
                    }
                },
                0,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Only the direct-message and team-chat types send anything; a message from any other action
     * type is ignored.
     */
    @Override
    public void sendMessage(Idea item, String message) {
        if (item.actionType.equals(Idea.ActionType.DIRECT_MESSAGE)) {
            sendDirectMessage(item, message, null);
        } else if (item.actionType.equals(Idea.ActionType.SEND_TEAM_CHAT)) {
            sendTeamChat(item, message);
        }
    }

    /**
     * Only ADD_MINDFUL_EATING_GOAL becomes a clinical goal. Every other type routed here, such as
     * the coping skill types that share view type 5, is added as a coping tactic.
     */
    @Override
    public void assignGoalOrSkill(Idea idea, String name, String description) {
        if (idea.actionType.equals(Idea.ActionType.ADD_MINDFUL_EATING_GOAL)) {
            assignGoal(idea, name, description);
        } else {
            assignSkill(idea, name, description);
        }
    }
}
