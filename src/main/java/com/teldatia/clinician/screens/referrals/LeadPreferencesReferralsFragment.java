/*
 * Lets the clinician pick referral lead preferences through five multi-select questions shown as
 * one flat RecyclerView list, loads any saved choices from the server and saves the edited ones.
 * setupQuestions builds the questions in onCreate, before onCreateView attaches the Adapter that
 * reads them and the cached row count. onResume fetches saved preferences when the model is set
 * up, and updateView copies them into the Option flags. Tapping a row flips its Option flag. The
 * next button runs validate and then save, which turns the flags back into five boolean lists in
 * question order, posts them and moves to the next fragment.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.LeadPreferencesWrapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsLeadPreferences;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class LeadPreferencesReferralsFragment extends BaseReferralsFragment {

    /**
     * The throbber stays visible until one of the two callbacks hides it. On failure the dialog's
     * retry calls this method again, so each retry sends a fresh request.
     */
    private void fetchLeadPreferences() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>("referrals/get_lead_preferences", null, getApp().getCredentials(), new SAHTTPDelegate<LeadPreferencesWrapper>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String reason, int statusCode, HashMap<String, Object> context) {
                setThrobberVisibility(View.GONE);

                GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchLeadPreferences();
                    }
                });

                dialog.show();
            }

            @Override
            public void requestSuccess(LeadPreferencesWrapper response, int statusCode) {
                setThrobberVisibility(View.GONE);

                ReferralsDataModel dataModel = getReferralsDataModel();
                // Replaces the stored preferences and derives showTelemedicine from them, so the
                // model is consistent before updateView reads it.
                dataModel.leadPreferences = response.leadPreferences;
                dataModel.showTelemedicine = dataModel.leadPreferences.isATelemedicineCheckboxChecked();
                setReferralsDataModel(dataModel);

                updateView();
            }
        }, 0, LeadPreferencesWrapper.class, getApp());
    }

    /**
     * Positional: indexes 0 to 4 must match the order in which setupQuestions adds the questions
     * (treatment, conditions, age, telemedicine, payments). Reordering there without changing this
     * method would send answers under the wrong fields. Each list holds one boolean per option, in
     * display order.
     */
    private ReferralsLeadPreferences createLeadPreferences() {
        ReferralsLeadPreferences leadPreferences = new ReferralsLeadPreferences();
        leadPreferences.treatmentSettings = buildListForQuestion(mQuestions.get(0));
        leadPreferences.conditions = buildListForQuestion(mQuestions.get(1));
        leadPreferences.ageRanges = buildListForQuestion(mQuestions.get(2));
        leadPreferences.telemedicineOrLocal = buildListForQuestion(mQuestions.get(3));
        leadPreferences.paymentsAccepted = buildListForQuestion(mQuestions.get(4));

        return leadPreferences;
    }

    private void save() {
        setThrobberVisibility(View.VISIBLE);

        ReferralsLeadPreferences leadPreferences = createLeadPreferences();

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        // The preferences go under a lead_preferences key, converted to a JSON tree by the shared
        // mapper.
        body.put("lead_preferences", mapper.valueToTree(leadPreferences));

        new SAHTTPRequest<>("referrals/save_lead_preferences", body, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestSuccess(EmptyResponse result, int statusCode) {
                setThrobberVisibility(View.GONE);

                ReferralsDataModel dataModel = getReferralsDataModel();
                // The setup flow continues to GET_STARTED, and any other flow goes to
                // ADMISSIONS_CONTACT.
                FragmentType nextFragment = dataModel.isSetup ? FragmentType.GET_STARTED : FragmentType.ADMISSIONS_CONTACT;
                // This must run before showTelemedicine is overwritten below, because it compares
                // the value from before this save with the new selection. During setup, a change
                // from FALSE to a selection for which isATelemedicineCheckboxChecked is true
                // detours to TELEMEDICINE.
                if (dataModel.isSetup && dataModel.showTelemedicine == Boolean.FALSE && leadPreferences.isATelemedicineCheckboxChecked()) {
                    nextFragment = FragmentType.TELEMEDICINE;
                }
                // The preferences built before the request become the model's copy only after the
                // server accepts them.
                dataModel.leadPreferences = leadPreferences;
                dataModel.showTelemedicine = dataModel.leadPreferences.isATelemedicineCheckboxChecked();
                setReferralsDataModel(dataModel);

                switchFragment(nextFragment);
            }

            @Override
            public void requestFailed(FailureType failureType, String reason, int statusCode, HashMap<String, Object> context) {
                setThrobberVisibility(View.GONE);

                GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retry rebuilds the body from the current option flags, since save calls
                        // createLeadPreferences again.
                        save();
                    }
                });

                dialog.show();
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * Stops at the first question in display order that has nothing selected, and reports only
     * that one, with an analytics event and an alert. Returning false makes the click handler skip
     * save.
     */
    private boolean validate() {
        Question questionThatNeedsOptionSelected = null;
        for (Question question : mQuestions) {
            if (!question.atLeastOneOptionIsSelected()) {
                questionThatNeedsOptionSelected = question;
                break;
            }
        }
        if (questionThatNeedsOptionSelected == null) {
            return true;
        }
        String alertMessage = null;
        String eventName = null;
        // The cases match the keys given in setupQuestions. A key outside these five would leave
        // the event name and the message null.
        switch (questionThatNeedsOptionSelected.key) {
            case "treatment_settings":
                eventName = "NoTreatmentSettingSelected";
                alertMessage = getString(R.string.select_a_treatment_setting);
                break;
            case "conditions":
                eventName = "NoConditionSelected";
                alertMessage = getString(R.string.select_a_condition);
                break;
            case "age_ranges":
                eventName = "NoAgeRangeSelected";
                alertMessage = getString(R.string.select_an_age_range);
                break;
            case "telemedicine_or_local":
                eventName = "NoTelemedicineOrLocalSelected";
                alertMessage = getString(R.string.select_a_telemedicine_or_local);
                break;
            case "payments_accepted":
                eventName = "NoAcceptedPaymentSelected";
                alertMessage = getString(R.string.select_an_accepted_payment);
                break;
        }
        RRAnalytics.event("LeadPreferencesReferralsFragment", "ValidationFailed", eventName, "Joo2ou5a");

        new AlertDialog.Builder(getContext())
                .setMessage(alertMessage)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

        return false;
    }

    private void setupQuestions() {
        // The order of the adds here fixes the question order that createLeadPreferences and the
        // Adapter positions depend on.
        mQuestions = new ArrayList<>(5);
        Question treatmentQuestion = new Question(getString(R.string.treatment_more_patients_for), "treatment_settings");
        treatmentQuestion.addOption(new Option(getString(R.string.outpatient), "outpatient"));
        treatmentQuestion.addOption(new Option(getString(R.string.intensive_outpatient), "intensive_outpatient"));
        treatmentQuestion.addOption(new Option(getString(R.string.partial_hospitalization), "partial_hospitalization"));
        treatmentQuestion.addOption(new Option(getString(R.string.residential), "residential"));
        treatmentQuestion.addOption(new Option(getString(R.string.hospitalization), "hospitalization"));
        mQuestions.add(treatmentQuestion);

        Question conditionQuestion = new Question(getString(R.string.condition_more_patients_for), "conditions");
        // Condition options come from SupportedConditions, so this question's length is not fixed
        // here, and the row count below has to be computed.
        for (Condition condition : SupportedConditions.getConditions()) {
            conditionQuestion.addOption(new Option(condition.getString(getContext()), condition.getKey()));
        }
        mQuestions.add(conditionQuestion);

        Question ageQuestion = new Question(getString(R.string.which_age_ranges), "age_ranges");
        ageQuestion.addOption(new Option("Adolescents (Gender Inclusive)", "adolescent"));
        ageQuestion.addOption(new Option("Adolescents (Female Only)", "adolescent_female"));
        ageQuestion.addOption(new Option("Adult (Gender Inclusive)", "adult"));
        ageQuestion.addOption(new Option("Adult (Female Only)", "adult_female"));
        mQuestions.add(ageQuestion);

        Question telemedicineQuestion = new Question(getString(R.string.telemedicine_or_local), "telemedicine_or_local");
        telemedicineQuestion.addOption(new Option("No, I offer in-person only", "no_in_person_only"));
        telemedicineQuestion.addOption(new Option("No, but I am interested in trying telehealth", "no_but_interested_in_telemedicine"));
        telemedicineQuestion.addOption(new Option("Yes, I offer telehealth only", "yes_only"));
        telemedicineQuestion.addOption(new Option("Yes, I offer telehealth and in-person", "yes_both"));
        mQuestions.add(telemedicineQuestion);

        Question paymentQuestion = new Question(getString(R.string.which_payment_accept), "payments_accepted");
        paymentQuestion.addOption(new Option("Insurance", "insurance"));
        paymentQuestion.addOption(new Option("Private Pay", "private_pay"));
        paymentQuestion.addOption(new Option("Private Pay Discounts", "private_pay_discounts"));
        paymentQuestion.addOption(new Option("Sliding Scale", "sliding_scale"));
        paymentQuestion.addOption(new Option("Medicaid", "medicaid"));
        paymentQuestion.addOption(new Option("Medicare", "medicare"));
        mQuestions.add(paymentQuestion);

        // Each question takes one header row plus one row per option. With the fixed lists (5, 4,
        // 4 and 6 options) and N conditions, the total is 6 + (N + 1) + 5 + 5 + 7 = N + 24.
        mQuestionAndAnswerCount = 0;
        for (Question question : mQuestions) {
            mQuestionAndAnswerCount += (question.options.size() + 1);
        }
    }

    /**
     * Pushes the model's saved booleans into the Option flags, and does nothing until both the
     * model and its preferences exist.
     */
    private void updateView() {
        // Update options
        ReferralsDataModel dataModel = getReferralsDataModel();
        if (dataModel == null) {
            return;
        }
        ReferralsLeadPreferences leadPreferences = dataModel.leadPreferences;
        if (leadPreferences == null) {
            return;
        }
        // Lists are matched to questions by key rather than by index, so this step does not depend
        // on question order.
        HashMap<String, ArrayList<Boolean>> map = new HashMap<>();
        map.put("treatment_settings", leadPreferences.treatmentSettings);
        map.put("conditions", leadPreferences.conditions);
        map.put("age_ranges", leadPreferences.ageRanges);
        map.put("telemedicine_or_local", leadPreferences.telemedicineOrLocal);
        map.put("payments_accepted", leadPreferences.paymentsAccepted);

        for (Question q : mQuestions) {
            ArrayList<Boolean> state = map.get(q.key);
            // Copies only as many entries as both lists have. A saved list that is shorter or
            // longer than the current options stays in range, and any options past its end keep
            // their current flags.
            for (int i = 0; i < q.options.size() && i < state.size(); i++) {
                Boolean choice = state.get(i);
                Option option = q.options.get(i);
                option.isSelected = choice;
            }
        }
        // The whole list is redrawn because any row may have changed, and the button then reads
        // Save.
        mAdapter.notifyDataSetChanged();
        mNextButton.setText(R.string.save);
    }

    /**
     * The inverse of the copy in updateView: one entry per option, in the same order.
     */
    private ArrayList<Boolean> buildListForQuestion(Question question) {
        ArrayList<Boolean> state = new ArrayList<>();
        for (Option option : question.options) {
            state.add(option.isSelected);
        }

        return state;
    }

    private List<Question> mQuestions;
    /**
     * Total adapter rows, headers included. It is set once in setupQuestions and is read by
     * getItemCount.
     */
    private int mQuestionAndAnswerCount; // Just cached for convenience

    private Adapter mAdapter;

    private Button mNextButton;

    public LeadPreferencesReferralsFragment() {
    }

    @Override
    public FragmentType getType() {
        return FragmentType.LEAD_PREFERENCES;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Questions are built here, before onCreateView creates the Adapter that reads them.
        setupQuestions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setTitle(R.string.what_are_you_looking_for);
        View contentView = inflater.inflate(R.layout.fragment_referrals_lead_preferences, container, false);
        RecyclerView listView = (RecyclerView) contentView.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(mAdapter = new Adapter());

        mNextButton = (Button) contentView.findViewById(R.id.next);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure validate shows its own alert, so nothing else is needed here.
                if (validate()) {
                    save();
                }
            }
        });

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setBarMenuVisibility(View.GONE);

        // Runs on every resume once the model is set up. A successful fetch replaces the option
        // flags with the server's copy, which discards toggles that were not saved.
        if (isModelSetup()) {
            fetchLeadPreferences();
        }
    }

    /**
     * Holds a question's header text, its key for validation and updateView, and its ordered
     * options. The option order is the order of the saved boolean lists.
     */
    private class Question {

        Question(String questionText, String key) {
            this.questionText = questionText;
            this.key = key;
            options = new ArrayList<>();
        }

        String questionText;
        String key;
        List<Option> options;

        void addOption(Option option) {
            options.add(option);
        }

        boolean atLeastOneOptionIsSelected() {
            for (Option option : options) {
                if (option.isSelected) {
                   return true;
                }
            }
            return false;
        }
    }

    /**
     * isSelected starts false and is the only record of whether the row is checked.
     */
    private class Option {
        Option(String optionText, String key) {
            this.optionText = optionText;
            this.key = key;
            isSelected = false;
        }

        String optionText;
        String key;
        boolean isSelected;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Position layout: each question's header row is followed directly by one row per option,
         * with no separators between questions.
         */
        private int QUESTION_VIEW_TYPE = 0;
        private int ANSWER_VIEW_TYPE = 1;

        @Override
        public int getItemCount() {
            return mQuestionAndAnswerCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // q tracks the header position of the current question. A position past that
            // question's last option moves q on by its option count plus one. Example: with 5
            // treatment options, position 3 gives q 0 and lastAnswer 5, so the option index is 3 -
            // 0 - 1 = 2.
            int q = 0;
            for (Question question : mQuestions) {
                int lastAnswer = q + question.options.size();
                if (position == q) {
                    // Question ("header")
                    ((QuestionViewHolder) holder).setText(question.questionText);
                    break;
                } else if (position > lastAnswer) {
                    // Not for us
                    q += question.options.size() + 1;
                    continue;
                }
                // Answer
                Option option = question.options.get(position - q - 1);

                OptionViewHolder optionHolder = (OptionViewHolder) holder;
                optionHolder.setText(option.optionText);
                optionHolder.setSelected(option.isSelected);
                // The listener is replaced on each bind, so a recycled row toggles the option it
                // now shows. The view's selected state is flipped directly, without notifying the
                // adapter.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        option.isSelected = !option.isSelected;
                        v.setSelected(option.isSelected);
                    }
                });

                // break out
                break;

            }
        }

        @Override
        public int getItemViewType(int position) {
            // An answer row is recognised once the loop has passed its header, when the position
            // falls below the next header's q. Example: position 3 with 5 treatment options moves
            // q from 0 to 6, then 3 < 6 returns ANSWER_VIEW_TYPE. Positions after the last header
            // end the loop and are also answers.
            int q = 0;
            for (Question question : mQuestions) {
                if (position == q) {
                    return QUESTION_VIEW_TYPE;
                } else if (position < q) {
                    return ANSWER_VIEW_TYPE;
                }
                q += question.options.size() + 1;
            }
            return ANSWER_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The casts in onBindViewHolder rely on these holder types matching the result of
            // getItemViewType.
            if (viewType == QUESTION_VIEW_TYPE) {
                return QuestionViewHolder.create(getContext(), parent);
            }
            return OptionViewHolder.create(getContext(), parent);
        }
    }
}
