/*
 * Shows a clinician a list of log question sections for the current patient, grouped under heading
 * rows, with each row showing whether the section is on and who last changed it. onCreate inflates
 * the layout and calls setup, which fills the entries through reloadData and then attaches the
 * adapter. reloadData builds every row and pulls each row's state from
 * model.existingLogSectionConfiguration through updateAttrs. A tap on a row flips that section's
 * enabled flag in the shared configuration map, sends the new value to the server, appends a local
 * change record and redraws the list. The Done button logs analytics and moves on through next.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingLogQuestionsAutoBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationChange;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class PatientOnboardingLogQuestionsAuto  extends PatientOnboardingActivity {
    /**
     * One list row. A row built with the one-argument constructor is a heading: only headingLabel
     * is set, and key stays null. A row built with label and key is a question: enabled and
     * latestChange are filled in later by updateAttrs or by a tap.
     */
    public static class Entry {
        String headingLabel;
        private String label;
        private String key;
        public boolean enabled;
        LogConfigurationChange latestChange;

        public Entry(String label, String key) {
            this.label = label;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public boolean isHeader() {
            return headingLabel != null;
        }

        public Entry(String label) {
            this.headingLabel = label;
        }
    }

    public interface Configurator {
        void setEntries(ArrayList<Entry> entries);
    }

    private PatientOnboardingLogQuestionsAutoBinding binding;

    /**
     * The same list instance is handed to the adapter. reloadData clears and refills it in place,
     * so the adapter keeps seeing the current rows without being rebuilt.
     */
    private ArrayList<Entry> entries = null;
    private Adapter adapter = null;

    private class Adapter extends ArrayAdapter<Entry> {
        private ArrayList<Entry> entries;

        public Adapter(Context context, int layout, ArrayList<Entry> entries) {
            super(context, layout, entries);
            this.entries = entries;
        }

        /**
         * Two view types, heading (0) and question (1), let the ListView recycle a convertView
         * only within the same type. This is why getView can cast a recycled view to LinearLayout
         * in the question branch.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            Entry entry = entries.get(position);
            if (entry.headingLabel != null) {
                return 0;
            }
            else
                return 1;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            Entry entry = entries.get(position);

            // A null entry falls through to the question branch and gets an inflated row with no
            // text set.
            if (entry != null && entry.headingLabel != null) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) PatientOnboardingLogQuestionsAuto.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.main_menu_header_section, parent, false);
                }
                // The heading layout's TextView is found by its "label" tag rather than by an id.
                TextView labelTextView = (TextView) convertView.findViewWithTag("label");
                labelTextView.setText(entry.headingLabel);

                // A heading row is shown disabled and has any click listener removed, so it never
                // acts like a question row.
                convertView.setEnabled(false);
                convertView.setOnClickListener(null);
            }
            else {
                LinearLayout view = (LinearLayout) convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) PatientOnboardingLogQuestionsAuto.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = (LinearLayout) inflater.inflate(R.layout.configure_log_question_entry, parent, false);
                }
                if (entry != null) {
                    TextView labelFront = (TextView) view.findViewById(R.id.leftLabel);
                    TextView changeLabel = (TextView) view.findViewById(R.id.changeLabel);
                    TextView onLabel = (TextView) view.findViewById(R.id.onLabel);
                    labelFront.setText(entry.getLabel());
                    // INVISIBLE rather than GONE keeps the labels' space, so the row layout does
                    // not shift when a section is switched off.
                    onLabel.setVisibility(entry.enabled ? View.VISIBLE : View.INVISIBLE);
                    changeLabel.setVisibility(entry.enabled ? View.VISIBLE : View.INVISIBLE);
                    if (entry.latestChange != null) {
                        // The name comes from the change record. If the patient made the change,
                        // the patient's display name is used. If the current clinician made it
                        // (isCaller), the literal "you" is used. Otherwise the physician name from
                        // the record is used.
                        String changedByName;
                        if (entry.latestChange.byPatient)
                            changedByName = model.patient.displayName(PatientOnboardingLogQuestionsAuto.this);
                        else
                            changedByName = entry.latestChange.isCaller ? "you" : entry.latestChange.physicianName;
                        // A change record that was not explicit still reads "by default". For
                        // example, a record with explicitly=false and byPatient=true shows the
                        // default text, not the patient's name.
                        if (!entry.latestChange.explicitly)
                            changeLabel.setText(R.string.by_default);
                        else
                            changeLabel.setText(String.format(getString(R.string.change_by_name), changedByName));
                    }
                    else {
                        changeLabel.setText(R.string.by_default);
                    }
                }

                convertView = view;
            }

            return convertView;
        }
    }

    /**
     * entries must exist before reloadData, because reloadData calls clear on it. The adapter is
     * created afterwards, so the list is already full when it is first shown.
     */
    private void setup() {
        this.entries = new ArrayList<>();

        reloadData();

        adapter = new Adapter(this, R.layout.more_tab, entries);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes entries directly, so the row order set in reloadData must match
                // the order the adapter displays.
                Entry entry = entries.get(position);
                LogConfiguration config = model.existingLogSectionConfiguration.get(entry.getKey());
                // A single chained assignment flips the flag in the shared configuration map and
                // copies it into the row. For example, a section that was enabled becomes false in
                // both places.
                entry.enabled = (config.enabled = !config.enabled);

                // Records whether the section was turned on or off, together with the section key.
                RRAnalytics.event(screenName(), "Toggled", config.enabled ? "SectionOn" : "SectionOff", RRAnalytics.valueStr1(entry.key), "ee2poF1R", true);

                // Builds the request body {"patient_id": <id>, "config": {<key>: <enabled>}}. For
                // example, turning off "binged" sends "config": {"binged": false}. Only the
                // toggled key is sent.
                ObjectMapper mapper = new ObjectMapper();
                ObjectNode params = mapper.createObjectNode();
                params.put("patient_id", model.patient.rrId());
                ObjectNode fields = mapper.createObjectNode();
                fields.put(entry.getKey(), config.enabled);
                params.put("config", fields);
                // The local state below is updated right away, without waiting for this request's
                // result.
                new SAHTTPRequest<>("save_log_question_configuration", params, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);

                // record the change locally so the list shows it without reloading
                LogConfigurationChange change = new LogConfigurationChange();
                // The record marks the change as explicit and made by the caller, so getView
                // labels it with "you". secondsAgo is 0 because the change happens now.
                change.enabled = config.enabled;
                change.byPatient = false;
                change.secondsAgo = 0L;
                change.isCaller = true;
                change.explicitly = true;
                entry.latestChange = change;

                // The history may arrive without a list. One is created so the new record can be
                // appended, which makes it the last element that updateAttrs treats as the latest
                // change.
                if (config.changeHistory == null) {
                    config.changeHistory = new ArrayList<>();
                }
                config.changeHistory.add(change);

                // Redraws the rows so the new on/off state and change label appear.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the row first, so a key missing from the configuration map leaves the row off with no
     * change record. Otherwise the row copies the map's enabled flag and takes the last element of
     * the change history. For example, a history of [default, patient change] gives the patient
     * change.
     */
    private void updateAttrs(Entry entry) {
        entry.enabled = false;
        LogConfiguration config = model.existingLogSectionConfiguration.get(entry.key);
        ArrayList<LogConfigurationChange> history = null;
        if (config != null) {
            entry.enabled = config.enabled;
            history = config.changeHistory;
        }
        entry.latestChange = null;
        if (history != null && !history.isEmpty()) {
            entry.latestChange = history.get(history.size()-1);
        }
    }

    /**
     * Logs the Done click and a daily onboarding-finished analytic, then leaves through
     * moveToNextScreenOrClose.
     */
    @Override
    protected void next() {
        RRAnalytics.event(screenName(), "ClickedButton", "Done", "vaiW7ook", true);
        app.sendDailyAnalytic("onboard_finished_log_questions", true);
        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a patient the screen returns before inflating any layout, so setup never runs
        // and no rows exist.
        if (model.patient == null) {
            return;
        }

        binding = PatientOnboardingLogQuestionsAutoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();

        app.sendDailyAnalytic("onboard_viewed_log_questions", true);

        // Swaps the {{name}} placeholder in the header text for the patient's first name.
        binding.infoHeader.setText(binding.infoHeader.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                next();
            }
        });

        // Runs last because setup needs binding.listView, which exists only after the layout has
        // been inflated.
        setup();
    }

    /**
     * Rebuilds all rows from scratch. The order of the add calls is the on-screen order, and
     * heading rows are the entries built without a key. Each key must match a key in
     * model.existingLogSectionConfiguration for its row to show a state.
     */
    protected void reloadData() {
        entries.clear();

        entries.add(new Entry(getString(R.string.behaviors)));
        entries.add(new Entry(getString(R.string.binged), "binged"));
        entries.add(new Entry(getString(R.string.urge_to_binge), "urgeToBinge"));
        entries.add(new Entry(getString(R.string.restricted), "restrict"));
        entries.add(new Entry(getString(R.string.urge_to_restrict), "urgeToRestrict"));
        entries.add(new Entry(getString(R.string.purged), "purged"));
        entries.add(new Entry(getString(R.string.urge_to_purge), "urgeToPurge"));
        entries.add(new Entry(getString(R.string.exercise), "exercise"));
        entries.add(new Entry(getString(R.string.laxatives), "laxatives"));
        entries.add(new Entry(getString(R.string.diet_pills), "dietPills"));
        entries.add(new Entry(getString(R.string.chew_and_spit), "chewAndSpit"));
        entries.add(new Entry(getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
        entries.add(new Entry(getString(R.string.body_avoid), "bodyAvoid"));
        entries.add(new Entry(getString(R.string.body_check), "bodyCheck"));
        entries.add(new Entry(getString(R.string.count_calories), "countCalories"));
        entries.add(new Entry(getString(R.string.weight_yourself), "weightYourself"));
        entries.add(new Entry(getString(R.string.eat_in_secret), "eatInSecret"));
        entries.add(new Entry(getString(R.string.food_hiding), "foodHiding"));
        entries.add(new Entry(getString(R.string.meal_information)));
        entries.add(new Entry(getString(R.string.where_did_you_eat), "where"));
        entries.add(new Entry(getString(R.string.how_long_ago_since_meal), "mealHowLongAgo"));
        entries.add(new Entry(getString(R.string.did_you_skip_meal), "mealSkip"));
        entries.add(new Entry(getString(R.string.meal_size), "mealSize"));
        entries.add(new Entry(getString(R.string.thoughts), "thoughts"));
        entries.add(new Entry(getString(R.string.who_did_you_eat_with), "whoWith"));
        entries.add(new Entry(getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
        entries.add(new Entry(getString(R.string.enjoy_meal), "enjoyMeal"));
        entries.add(new Entry(getString(R.string.hunger), "hungry"));
        entries.add(new Entry(getString(R.string.hydration), "drink"));
        entries.add(new Entry(getString(R.string.alcohol_), "alcohol"));
        entries.add(new Entry(getString(R.string.coping_tactic_used), "copingTacticUsed"));
        entries.add(new Entry(mUniversalString.getString(R.string.coping_tactic_plan), "copingTacticPlan"));
        entries.add(new Entry(getString(R.string.symptoms)));
        entries.add(new Entry(getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
        entries.add(new Entry(getString(R.string.digestive_problems), "digestiveProblems"));
        entries.add(new Entry(getString(R.string.dizzy_headache), "dizzyHeadache"));
        entries.add(new Entry(getString(R.string.physical_pain), "physicalPain"));
        // The ARFID section is added only for the TeldaTia flavor in an English locale,
        // since its labels are literal English strings rather than resources.
        if(AppFlavorHelper.isTeldaTia(model.patient) && Locale.getDefault().getLanguage().equals("en")) {
        	entries.add(new Entry("ARFID"));
        	entries.add(new Entry("Meal duration", "mealDuration"));
        	entries.add(new Entry("Regular food or not", "wasRegularFood"));
        	entries.add(new Entry("Ate with", "arfidWhoWith"));
        	entries.add(new Entry("Physical sensations", "arfidPhysicalSensations"));
        	entries.add(new Entry("Chewed bites duration", "chewedBitesDuration"));
        	entries.add(new Entry("Level of Distress", "arfidDistressScale"));
        	entries.add(new Entry("Food looks like", "arfidFoodLooksLike"));
        	entries.add(new Entry("Food feels like", "arfidFoodFeelsLike"));
        	entries.add(new Entry("Food smells like", "arfidFoodSmellsLike"));
        	entries.add(new Entry("Food tastes like", "arfidFoodTastesLike"));
        	entries.add(new Entry("Food texture", "arfidFoodTextureLike"));
        }
        entries.add(new Entry(getString(R.string.feelings)));
        entries.add(new Entry(getString(R.string.feeling_energetic), "energetic"));
        entries.add(new Entry(getString(R.string.feeling_happy), "happy"));
        entries.add(new Entry(getString(R.string.feeling_tired), "tired"));
        entries.add(new Entry(getString(R.string.feeling_anxious), "anxious"));
        entries.add(new Entry(getString(R.string.feeling_sad), "sad"));
        entries.add(new Entry(getString(R.string.feeling_lonely), "lonely"));
        entries.add(new Entry(getString(R.string.feeling_proud), "proud"));
        entries.add(new Entry(getString(R.string.feeling_hopeful), "hopeful"));
        entries.add(new Entry(getString(R.string.feeling_frustrated), "frustrated"));
        entries.add(new Entry(getString(R.string.feeling_guilt), "guilt"));
        entries.add(new Entry(getString(R.string.feeling_shame), "shame"));
        entries.add(new Entry(getString(R.string.feeling_disgust), "disgust"));
        entries.add(new Entry(getString(R.string.feeling_numb), "numb"));
        entries.add(new Entry(getString(R.string.feeling_bored), "bored"));
        entries.add(new Entry(getString(R.string.feeling_stressed), "stressed"));
        entries.add(new Entry(getString(R.string.feeling_irritable), "irritable"));
        entries.add(new Entry(getString(R.string.feeling_angry), "angry"));
        entries.add(new Entry(getString(R.string.feeling_depressed), "depressed"));
        entries.add(new Entry(getString(R.string.feeling_motivated), "motivated"));
        entries.add(new Entry(getString(R.string.feeling_excited), "excited"));
        entries.add(new Entry(getString(R.string.grateful), "grateful"));
        entries.add(new Entry(getString(R.string.feeling_joy), "joy"));
        entries.add(new Entry(getString(R.string.feeling_impulsive), "impulsive"));
        entries.add(new Entry(getString(R.string.feeling_satisfied), "satisfied"));
        entries.add(new Entry(getString(R.string.feeling_fearful), "fearful"));
        entries.add(new Entry(getString(R.string.feeling_loved), "loved"));
        // Heading rows are skipped because they have no key to look up in the configuration map.
        for (Entry entry : entries) {
            if (!entry.isHeader())
                updateAttrs(entry);
        }
    }

    /**
     * The screen name passed with the analytics events sent from this screen.
     */
    @Override
    public String screenName() {
        return "OnboardLogQuestionsAuto";
    }
}
