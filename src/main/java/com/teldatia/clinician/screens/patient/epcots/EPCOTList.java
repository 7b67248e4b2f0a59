/*
 * Shows the active patient's EPCOT or EPSI entries as a list, one row per entry with six scored
 * lines, trend arrows against the neighbouring entry and linked comments. onCreate fills the
 * prompt text, asks the server for the patient's prompt flag and calls setupData. setupData loads
 * entries from the local database on a background task, whose onPostExecute hands off to
 * entriesPopulated to build the Adapter and toggle the list, the empty message and the trends tab.
 * The entries list and the taskFinished flag are shared by the task, the adapter, the result
 * handler and the menu handler, and taskFinished holds back the last two until loading ends.
 * Selecting a row opens that entry's view screen, and its result refreshes the entry's comments.
 */
package com.teldatia.clinician.screens.patient.epcots;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji.widget.EmojiTextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.EpcotListBinding;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.jsonmapped.BooleanPromptResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.charts.EPCOTTrendsChart;
import com.teldatia.clinician.screens.patient.logs.PrintPDF;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class EPCOTList extends RRDrawActivity {

    /**
     * One list instance per load: setupData creates it, PullDataTask fills it in place, and the
     * Adapter wraps the same reference, so changes made to its elements show after
     * notifyDataSetChanged.
     */
    private ArrayList<EPCOT> entries;
    /**
     * False only while a PullDataTask is running. It starts true so nothing is held back before
     * the first load, and it is read by the delayed throbber check, onActivityResult and
     * onOptionsItemSelected.
     */
    private boolean taskFinished = true;
    /**
     * Main-thread handler that runs the delayed throbber check posted by setupData.
     */
    private Handler delayHandler = new Handler();

    protected BarMenu barMenu() {return binding.navBarMenu;}

    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    private EpcotListBinding binding;

    /**
     * Loads entries off the UI thread. It takes exactly one argument, the list to fill; any other
     * argument count returns false without touching the list.
     */
    private class PullDataTask extends AsyncTask<Object, Void, Boolean> {

        protected Boolean doInBackground(Object... params) {
            if (params.length != 1) {
                return false;
            }
            ArrayList<EPCOT> entries = (ArrayList<EPCOT>) params[0];
            // Cleared first so the list holds only this load's entries even if it was filled
            // before.
            entries.clear();
            for (EPCOT entry : EPCOT.epcotsForPatient(app.getActivePatientId(), app.db(), app.cryptoKey())) {
                // Comments are attached here, in the background, so getView can read
                // entry.comments() without further lookups.
                entry.linkComments();
                entries.add(entry);
            }

            return true;
        }

        /**
         * Runs on the UI thread. The flag is set here, so a delayed throbber check that has not
         * fired yet does nothing, and a throbber it already showed is hidden on the next line.
         */
        protected void onPostExecute(Boolean result) {
            taskFinished = true;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            entriesPopulated(result);
        }
    }

    /**
     * Builds the adapter over the loaded list and switches between the list and the empty message.
     * The trends tab, hidden by setupData, appears only with two or more entries; for example, a
     * single entry leaves it hidden because there is nothing to compare.
     */
    protected void entriesPopulated(boolean result) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        binding.listView.setAdapter(new Adapter(this, entries));
        binding.listView.setVisibility(this.entries.isEmpty() ? View.GONE : View.VISIBLE);
        binding.noEntries.setVisibility(this.entries.isEmpty() ? View.VISIBLE : View.GONE);

        if (useBottomBarNav()) {
            barMenu().setVisibility(View.VISIBLE);
        }

        if (entries.size() >= 2) {
            binding.exploreTrendsTabBar.setVisibility(View.VISIBLE);
        }

        // Fills the placeholders in the empty message's layout text with the patient's first name
        // and the questionnaire name chosen by useEpcot7.
        if (entries.isEmpty()) {
            binding.noEntries.setText(binding.noEntries.getText().toString()
                    .replace("{{patientName}}", app.getActivePatient().displayFirstName(this))
                    .replace("{{epcotOrEpsi}}", app.useEpcot7() ? "EPCOT" : "EPSI")
            );
        }

    }


    /**
     * Starts a fresh load: hides the list and the trends tab, clears the finished flag and runs
     * PullDataTask on a new list.
     */
    private void setupData() {
        this.entries = new ArrayList<EPCOT>();
        binding.exploreTrendsTabBar.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
        taskFinished = false;
        // Shows the throbber only if loading is still running after 600 ms, so quick loads never
        // flash it; onPostExecute hides it again.
        delayHandler.postDelayed (new Runnable() {
            @Override
            public void run() {
                if (!taskFinished) {
                    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                }
            }
        }, 600);
        new PullDataTask().execute(entries);
    }

    /**
     * Asks the server whether this patient is prompted for entries; the reply goes to
     * getPromptForEpcotFlagHandler with tag 0.
     */
    private void getPromptForEpcotFlag(){
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatient().rrId());
        new SAHTTPRequest<BooleanPromptResponse>(
                "prompt_for_epcots",
                params,
                app.getCredentials(),
                getPromptForEpcotFlagHandler,
                0,
                BooleanPromptResponse.class,
                app
        );
    }

    /**
     * The checked button is set before the listener is attached, so showing the server value does
     * not trigger a save; only later check changes call savePromptForEpcotFlag. A null prompt
     * shows as No. On failure nothing happens and no listener is attached.
     */
    private SAHTTPDelegate<BooleanPromptResponse> getPromptForEpcotFlagHandler = new SAHTTPDelegate<BooleanPromptResponse>() {
        @Override
        public void requestSuccess(BooleanPromptResponse response, int tagInt) {

            binding.promptYesNo.check(response.prompt != null && response.prompt ? R.id.promptYesNo_yes : R.id.promptYesNo_no);
            binding.promptYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    final boolean yes = checkedId == R.id.promptYesNo_yes;
                    RRAnalytics.event(screenName(), "ClickedButton", yes ? "SetEPCOTPromptYes" : "SetEPCOTPromptNo", "Lah0ahke", true);
                    savePromptForEpcotFlag(yes);
                }
            });
        }

        @Override
        public void requestFailed(FailureType failureType, String errMsg, int tagInt, HashMap<String, Object> details) {
        }

    };

    /**
     * Sends the chosen flag for the active patient; the reply goes to app.devNullDelegate, so this
     * screen does not react to the outcome.
     */
    private void savePromptForEpcotFlag(boolean flag){
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatient().rrId());
        params.put("prompt", flag);
        new SAHTTPRequest<EmptyResponse>(
                "set_prompt_for_epcots",
                params,
                app.getCredentials(),
                app.devNullDelegate,
                0,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Handles any result that carries data; the request code is not checked. Nothing happens while
     * loading, since entries may still be filling. Only the entry whose rrId matches the returned
     * epcotId has its comments relinked, and the adapter redraws even when no entry matches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && taskFinished) {
            if (data.hasExtra("epcotId"))
            {
                int epcotId = data.getIntExtra("epcotId", 0);
                for (EPCOT epcot : entries) {
                    if (epcot.rrId() == epcotId) {
                        epcot.linkComments();
                        break;
                    }
                }
                ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EpcotListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity("", false, R.drawable.patient_menu_epcots);
        resetTitle(app.useEpcot7() ? "EPCOTs" : "EPSIs");

        // Without an active patient the screen closes before any of the patient-dependent setup
        // below runs.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        SharedPreferences.Editor editor = app.conf().edit();
        // Resets the stored tab index for this patient, keyed by patient id; for example, patient
        // 12 writes last_epcot_tab_shown_idx_12 as 0.
        editor.putInt(String.format(Locale.US, "last_epcot_tab_shown_idx_%d", app.getActivePatientId()), 0);
        editor.apply();

        // Replaces each placeholder in the label's layout text, and every choice follows
        // useEpcot7; for example, when it is true the duration reads 7 days and the short form
        // reads weekly.
        final String promptLabelText = binding.promptLabel.getText()
                .toString()
                .replace("{{displayName}}", app.getActivePatient().displayName(this))
                .replace("{{duration}}", app.useEpcot7() ? "7 days" : "four weeks")
                .replace("{{durationShort}}", app.useEpcot7() ? "weekly" : "monthly")
                .replace("{{epcotName}}", app.useEpcot7() ? "EPCOT" : "EPSI")
                .replace("{{epcotFullName}}", getString(app.useEpcot7() ? R.string.EPCOT_fullname : R.string.EPSI_full_name ))
                ;

        binding.promptLabel.setText(promptLabelText);
        binding.noEntries.setVisibility(View.GONE);

        // The prompt flag request and the entry load start together; they update separate views
        // and do not wait for each other.
        getPromptForEpcotFlag();

        setupData();

        binding.tabTrendsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedTab", "Trends", "hel2zeeW", true);
                Intent trendsIntent = new Intent(EPCOTList.this, EPCOTTrendsChart.class);
                startActivity(trendsIntent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }

        });

        this.binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView <?> parent, View view, final int position, long id) {
                // Ignores a click whose index falls outside the current list.
                if ((EPCOTList.this.entries == null) || (position < 0) || (position >= EPCOTList.this.entries.size())) {
                    return;
                }
                RRAnalytics.event(screenName(), "Selected", "EPCOT", "Mae3akae", true);
                final EPCOT entry = EPCOTList.this.entries.get(position);

                Intent viewLogIntent = BaseModelHelper.getViewIntent(EPCOTList.this, entry);
                // Started for a result so that onActivityResult can relink this entry's comments
                // after the view screen closes.
                startActivityForResult(viewLogIntent, 34);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        });

    }

    /**
     * Direction of a score against the neighbouring entry; None means there is no neighbour, and
     * it hides the arrow.
     */
    protected enum Trend {
        Up,
        Down,
        Flat,
        None
    }

    /**
     * Row adapter for the entries list. The day labels are computed once, when the adapter is
     * built, so they stay tied to that day until entriesPopulated builds a new adapter.
     */
    private class Adapter extends ArrayAdapter<EPCOT> {

        private final Context context;
        private final ArrayList<EPCOT> entries;
        private String today;
        private String yesterday;
        private String tomorrow;

        /**
         * formatter1 gives comparable day keys in a fixed locale; formatter2 gives the long date
         * shown for other days, in the device's default locale.
         */
        private SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd",  Locale.US);
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat formatter2 = new java.text.SimpleDateFormat("EEEE d MMMM");
        /**
         * Relative times are measured from the moment the adapter is built.
         */
        private PrettyTime prettyTime = new PrettyTime(new Date());

        public Adapter(Context context, ArrayList<EPCOT> entries) {
            super(context, R.layout.epcot_list_entry, entries);
            this.context = context;
            this.entries = entries;
            today = formatter1.format(new Date());

            // The calendar moves back one day for yesterday, then forward two for tomorrow; for
            // example, from day D to D-1 and then to D+1.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -1);
            yesterday = formatter1.format(cal.getTime());

            cal.add(Calendar.DAY_OF_MONTH, 2);
            tomorrow = formatter1.format(cal.getTime());
        }

        @Override
        @NonNull
        public View getView(int position, View rowView, @NonNull ViewGroup parent) {
            final EPCOT entry = entries.get(position);

            // Recycled rows keep their old contents, so every field below is reset or overwritten.
            View currentRowView = rowView;
            if (currentRowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                currentRowView = inflater.inflate(R.layout.epcot_list_entry, parent, false);
            }

            TextView dayLeft = (TextView)currentRowView.findViewWithTag("dayLeft");
            TextView dayRight = (TextView)currentRowView.findViewWithTag("dayRight");

            dayLeft.setText("");
            dayRight.setText("");

            final String entryDate = formatter1.format(entry.localtime());
            // Compares day keys rather than timestamps, so any time on the same calendar day
            // matches. The relative time on the right is shown only for days other than today,
            // yesterday and tomorrow.
            if (entryDate.equals(today)) {
                dayLeft.setText(getString(R.string.today));
            } else if (entryDate.equals(yesterday)) {
                dayLeft.setText(getString(R.string.yesterday));
            } else if (entryDate.equals(tomorrow)) {
                dayLeft.setText(getString(R.string.tomorrow));
            } else {
                dayLeft.setText(formatter2.format(entry.localtime()));
                dayRight.setText(prettyTime.format(entry.localtime()));
            }

            // The entry at the next index is the one compared against. The last row has none, so
            // all its arrows are hidden.
            EPCOT previousEntry = null;
            if (position+1 < entries.size()) {
                previousEntry = entries.get(position+1);
            }

            // Six lines in a fixed order. The order must match the layout's line0 to line5 tags,
            // which the loop below fills.
            ArrayList<Line> lines = new ArrayList<Line>();

            lines.add(new Line(
                    getString(R.string.epcot_body_dissatisfaction), entry.scoreBodyDissatisfactionFormatted(),
                    trendIcon(entry, previousEntry, "score_body_dissatisfaction"), entry.sdBodyDissatisfactionFormatted()
            ));

            lines.add(new Line(
                    getString(R.string.epcot_binge_eating), entry.scoreBingeEatingFormatted(),
                    trendIcon(entry, previousEntry, "score_binge_eating"), entry.sdBingeEatingFormatted()
            ));

            lines.add(new Line(
                    getString(R.string.epcot_cognitive_restraint), entry.scoreCognitiveRestraintFormatted(),
                    trendIcon(entry, previousEntry, "score_cognitive_restraint"), entry.sdCognitiveRestraintFormatted()
            ));

            lines.add(new Line(
                    getString(R.string.epcot_purging), entry.scorePurgingFormatted(),
                    trendIcon(entry, previousEntry, "score_purging"), entry.sdPurgingFormatted()
            ));

            lines.add(new Line(
                    getString(R.string.epcot_restricting), entry.scoreRestrictingFormatted(),
                    trendIcon(entry, previousEntry, "score_restricting"), entry.sdRestrictingFormatted()
            ));

            lines.add(new Line(
                    getString(R.string.epcot_excessive_exercise), entry.scoreExcessiveExerciseFormatted(),
                    trendIcon(entry, previousEntry, "score_excessive_exercise"), entry.sdExcessiveExerciseFormatted()
            ));


            int i = 0;
            for (Line line : lines) {
                // i counts from 0 to 5, giving the tags line0 to line5.
                LinearLayout lineLayout = (LinearLayout) currentRowView.findViewWithTag(String.format(Locale.US, "line%d", i++));
               ((TextView)lineLayout.findViewWithTag("label")).setText(line.label);
               ((TextView)lineLayout.findViewWithTag("sd")).setText(line.sd);
                ImageView trend = (ImageView)lineLayout.findViewWithTag("trend");
                trend.setVisibility(line.trend == Trend.None ? View.GONE : View.VISIBLE);
                if (line.trend == Trend.Down) {
                    trend.setImageResource(R.drawable.trend_down);
                }
                else if (line.trend == Trend.Up) {
                    trend.setImageResource(R.drawable.trend_up);
                }
                else if (line.trend == Trend.Flat) {
                    trend.setImageResource(R.drawable.trend_flat);
                }
            }

            // Cleared first because a recycled row would otherwise keep the comment views of the
            // entry it last showed.
            LinearLayout commentsContainer = (LinearLayout) currentRowView.findViewWithTag("commentsContainer");
            commentsContainer.removeAllViews();
            for (Comment comment : entry.comments())
            {
                LayoutInflater layoutInflater = (LayoutInflater) EPCOTList.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View commentView =  layoutInflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);

                EmojiTextView textView = (EmojiTextView)commentView.findViewWithTag("text");
                textView.setText(comment.text());

                ImageView imageView = (ImageView)commentView.findViewWithTag("avatar");
                TextView authorView = (TextView)commentView.findViewWithTag("author");
                commentView.findViewWithTag("associatedContainer").setVisibility(View.GONE);

                // The comment helpers take a patient list; here it holds only the active patient.
                ArrayList patients = new ArrayList();
                patients.add(app.getActivePatient());
                int avatarInt = comment.avatarId(patients, app);
                // The avatar drawable is looked up by name; for example, avatar number 3 resolves
                // to avatar_no_bg_3.
                imageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_"+Integer.toString(avatarInt), null, getPackageName()));
                authorView.setText(comment.authorName(patients, EPCOTList.this, app));

                commentsContainer.addView(commentView);

            }

            return currentRowView;
        }

        private class Line {
            String label;
            String score;
            Trend trend;
            String sd;

            Line(String label, String score, Trend trend, String sd) {
                this.label = label;
                this.score = score;
                this.trend = trend;
                this.sd = sd;
            }

        }

        /**
         * Compares the integer value of key in both entries, using 0 when a value is missing. For
         * example, current 2 and previous 5 give Down, 5 and 2 give Up, and equal values give
         * Flat.
         */
        Trend trendIcon(EPCOT currentEPCOT, EPCOT previousEPCOT, String key) {
            if (previousEPCOT == null) {
                return Trend.None;
            }
            int v1 = currentEPCOT.intValueForKey(key, 0);
            int v2 = previousEPCOT.intValueForKey(key, 0);
            if (v1 < v2) {
                return Trend.Down;
            }
            else if (v2 < v1) {
                return Trend.Up;
            } else {
                return Trend.Flat;
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the log viewer menu and hides the three actions this screen does not offer.
        getMenuInflater().inflate(R.menu.log_viewer_menu, menu);
        menu.findItem(R.id.action_let_all_patients_know).setVisible(false);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_direct_message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // While entries are still loading, every menu item is consumed and ignored.
        if (!taskFinished) {
            return true;
        }

        if (item.getItemId() == R.id.action_print) {
            Intent pdfIntent = new Intent(EPCOTList.this, PrintPDF.class);
            // Opens the PDF screen with the just_epcots extra set to true.
            pdfIntent.putExtra("just_epcots", true);
            startActivity(pdfIntent);
            overridePendingTransition(R.anim.nothing, R.anim.nothing);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public String screenName() {
        return "EPCOTList";
    }
}
