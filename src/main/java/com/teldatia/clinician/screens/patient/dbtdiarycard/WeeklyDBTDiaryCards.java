/*
 * Lays out one Monday-to-Sunday week of the active patient's DBT diary cards as a single list, and
 * lets each day's button open that day's card. The week's Monday comes from an optional reference
 * date extra or from today; paging moves mWeekStart by seven days, and loadWeek starts a
 * LoadWeekTask on a copy of it. The task reads the week's cards and the earliest card date off the
 * main thread and folds the cards into one WeeklyDBTDiaryCard. Back on the main thread it copies
 * the per-day card ids into mCardIdsMonToSun and calls showWeek. showWeek sets the day and paging
 * buttons, and buildRows flattens the weekly card into mRows, which the inner Adapter draws as
 * four kinds of row.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityWeeklyDbtdiaryCardsBinding;
import com.teldatia.clinician.databinding.DbtDiaryCardWeekEntryNoteBinding;
import com.teldatia.clinician.databinding.DbtDiaryCardWeekEntrySkillTicksBinding;
import com.teldatia.clinician.databinding.DbtDiaryCardWeekEntryValuesBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.DbtDiaryCard;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.viewlog.DBTDiaryCardView;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The active patient's DBT diary cards for one week, Monday to Sunday, as one grid: feelings and
 * urges by value, actions and skills by day, then the notes. Each day with a card opens it.
 */
public class WeeklyDBTDiaryCards extends RRDrawActivity {

    /**
     * Optional; when absent the screen opens on the week containing today.
     */
    @InjectExtra(optional = true, value = "reference_date_string")
    protected String referenceDateString;

    private ActivityWeeklyDbtdiaryCardsBinding binding;

    /**
     * Monday at midnight of the week shown.
     */
    private Calendar mWeekStart;
    /**
     * Replaced on each load; previous is disabled while it is null.
     */
    private Date mEarliestCardDate;

    /**
     * Rebuilt by buildRows on every load and read directly by the adapter, so a rebuild only needs
     * notifyDataSetChanged to show.
     */
    private final ArrayList<Row> mRows = new ArrayList<>();
    /**
     * Card id per weekday, Monday at 0; 0 or less means no card that day. Filled only on the main
     * thread from a finished task.
     */
    private final int[] mCardIdsMonToSun = new int[7];

    /**
     * Both arrays run from Monday at 0 to Sunday at 6, matching mCardIdsMonToSun.
     */
    private Button[] mDayButtons;
    private TextView[] mDayTexts;

    /**
     * One list row: a section header, a row of seven values, a row of seven ticks or a note.
     */
    private static class Row {
        String header;
        String name;
        List<String> values;
        List<Boolean> ticks;
        /**
         * Only skill rows set this; when it is null or empty the row's info button is hidden.
         */
        String descriptionHTML;
        /**
         * Localised weekday name for a note row, taken from the note's day index.
         */
        String noteDay;
        String noteText;
    }

    @Override
    public String screenName() {
        return "WeeklyDBTDiaryCards";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeeklyDbtdiaryCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.dbt_diary_cards), false, 0);

        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        mDayButtons = new Button[]{binding.dayButton0, binding.dayButton1, binding.dayButton2, binding.dayButton3,
                binding.dayButton4, binding.dayButton5, binding.dayButton6};
        mDayTexts = new TextView[]{binding.dayText0, binding.dayText1, binding.dayText2, binding.dayText3,
                binding.dayText4, binding.dayText5, binding.dayText6};
        for (int i = 0; i < 7; i++) {
            // Copied into a final local so each listener keeps its own day.
            final int dayIndex = i;
            mDayButtons[i].setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openCard(dayIndex);
                }
            });
        }

        Date referenceDate = new Date();
        if (referenceDateString != null) {
            try {
                referenceDate = DateHelper.dateFromString(referenceDateString);
            } catch (ParseException e) {
                // An unreadable date opens on the current week.
            }
        }
        mWeekStart = mondayOfWeek(referenceDate);

        binding.previousWeekButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "PreviousWeek", "Ieg9ohsh", true);
                // mWeekStart changes in place; loadWeek hands the task a clone of it.
                mWeekStart.add(Calendar.DAY_OF_MONTH, -7);
                loadWeek();
            }
        });
        binding.nextWeekButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "NextWeek", "Eex7ahsh", true);
                mWeekStart.add(Calendar.DAY_OF_MONTH, 7);
                loadWeek();
            }
        });

        // The adapter is set once and reads mRows, so every later week reuses it.
        binding.listView.setAdapter(new Adapter());
        loadWeek();
    }

    private static Calendar mondayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Calendar counts Sunday as 1, so Sunday goes back six days and Monday none.
        int daysSinceMonday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // For example, Friday is 6, and (6 + 5) % 7 = 4 days back to Monday.
        cal.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        return cal;
    }

    private void openCard(int dayIndex) {
        // With no card that day nothing opens, even if a click reaches a disabled button.
        if (mCardIdsMonToSun[dayIndex] <= 0) {
            return;
        }
        RRAnalytics.event(screenName(), "ClickedButton", "Day", RRAnalytics.valueInt1(dayIndex), "Oodah5ve", true);
        Intent intent = new Intent(this, DBTDiaryCardView.class);
        intent.putExtra("baseModelIdentifier", new BaseModelIdentifier(mCardIdsMonToSun[dayIndex], BaseModel.ModelType.DBT_DIARY_CARD));
        intent.putExtra("pop_vertically", true);
        intent.putExtra("hide_week_view_button", true);
        startActivity(intent);
        transitionPushVertical();
    }

    private void loadWeek() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The clone gives the task a fixed start that later paging does not change before it
        // finishes.
        new LoadWeekTask((Calendar) mWeekStart.clone()).execute();
    }

    /**
     * Reads the week's cards off the main thread and folds them into one weekly card.
     */
    private class LoadWeekTask extends AsyncTask<Void, Void, DBTDiaryCardData.WeeklyDBTDiaryCard> {
        private final Calendar mStart;
        private final int[] mCardIds = new int[7];
        /**
         * Results are kept on the task and copied to the activity only in onPostExecute, on the
         * main thread.
         */
        private Date mEarliest;

        LoadWeekTask(Calendar start) {
            mStart = start;
        }

        @Override
        protected DBTDiaryCardData.WeeklyDBTDiaryCard doInBackground(Void... voids) {
            Calendar end = (Calendar) mStart.clone();
            // The end passed to the query is Sunday at the same time of day as start, six days
            // later.
            end.add(Calendar.DAY_OF_MONTH, 6);
            ArrayList<DbtDiaryCard> cards = DbtDiaryCard.dbtDiaryCardsFromDate(app.getActivePatientId(), mStart.getTime(), end.getTime(), app.db(), app.cryptoKey());
            // Read for the whole patient, not just this week, so the previous button can tell
            // whether older cards exist.
            mEarliest = DbtDiaryCard.earliestDbtDiaryCardDate(app.getActivePatientId(), app.db());

            // Cards come newest first; folding oldest first lets the first day of the week seed
            // each row, while the newest card of a day is the one its button opens.
            Collections.reverse(cards);
            DBTDiaryCardData.WeeklyDBTDiaryCard week = new DBTDiaryCardData.WeeklyDBTDiaryCard();
            for (DbtDiaryCard card : cards) {
                // Rounded rather than truncated, so a day shortened by a clock change still counts.
                int dayIndex = (int) Math.round((card.date().getTime() - mStart.getTimeInMillis()) / 86400000.0);
                // A card outside the seven days is ignored rather than placed in a wrong column.
                if (dayIndex < 0 || dayIndex > 6) {
                    continue;
                }
                // A second card on the same day overwrites the id, so each day keeps the last card
                // folded in.
                mCardIds[dayIndex] = card.rrId();
                // Every feeling, behaviour, skill and note of the card is passed to the weekly
                // card together with this day's index.
                for (DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling : card.feelingsAndEmotions()) {
                    week.addFeeling(feeling, dayIndex);
                }
                for (DBTDiaryCardData.DBTDiaryCardEntryBehavior behavior : card.urgesAndBehaviors()) {
                    week.addBehavior(behavior, dayIndex);
                }
                for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skillUsed : card.skillsUsed()) {
                    week.addSkillUsed(skillUsed, dayIndex);
                }
                for (String note : card.notesAndThoughts()) {
                    week.addThought(note, dayIndex);
                }
            }
            return week;
        }

        @Override
        protected void onPostExecute(DBTDiaryCardData.WeeklyDBTDiaryCard week) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Copied element by element into the final field that the day buttons read.
            System.arraycopy(mCardIds, 0, mCardIdsMonToSun, 0, 7);
            mEarliestCardDate = mEarliest;
            showWeek(week);
        }
    }

    private void showWeek(DBTDiaryCardData.WeeklyDBTDiaryCard week) {
        SimpleDateFormat labelFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d", Locale.getDefault());
        Calendar end = (Calendar) mWeekStart.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        // The label spans Monday to Sunday, with the year only on the Sunday.
        binding.dateLabel.setText(String.format("%s - %s", labelFormat.format(mWeekStart.getTime()), yearFormat.format(end.getTime())));

        boolean anyCard = false;
        Calendar day = (Calendar) mWeekStart.clone();
        for (int i = 0; i < 7; i++) {
            mDayTexts[i].setText(dayFormat.format(day.getTime()));
            // A day without a card keeps its button disabled and dimmed to 30% opacity.
            mDayButtons[i].setEnabled(mCardIdsMonToSun[i] > 0);
            mDayButtons[i].setAlpha(mCardIdsMonToSun[i] > 0 ? 1f : 0.3f);
            // Set when any day has a card; it decides between showing the list and showing the
            // empty label.
            anyCard |= mCardIdsMonToSun[i] > 0;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        // No paging past the current week, or back before the first card.
        binding.nextWeekButton.setEnabled(end.getTime().before(mondayOfWeek(new Date()).getTime()));
        // Previous needs a card strictly before the shown Monday; a first card inside this week
        // disables it.
        binding.previousWeekButton.setEnabled(mEarliestCardDate != null && mEarliestCardDate.before(mWeekStart.getTime()));

        binding.noCardsLabel.setText(R.string.no_dbt_diary_cards_this_week);
        binding.noCardsLabel.setVisibility(anyCard ? View.GONE : View.VISIBLE);
        binding.listView.setVisibility(anyCard ? View.VISIBLE : View.GONE);

        // mRows is rebuilt after the labels and buttons are set, and the adapter is told right
        // after.
        buildRows(week);
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    private void buildRows(DBTDiaryCardData.WeeklyDBTDiaryCard week) {
        // Cleared so no row from the previously shown week remains.
        mRows.clear();

        // Each section and its header appear only when the section has entries, so an empty
        // section leaves no bare header.
        if (!week.feelingsAndEmotions.isEmpty()) {
            addHeader(getString(R.string.feelings_and_emotions_experienced));
            for (DBTDiaryCardData.WeeklyDBTDiaryCardFeeling feeling : week.feelingsAndEmotions) {
                addValues(feeling.name, feeling.valueStringsForDisplay());
            }
        }

        ArrayList<DBTDiaryCardData.WeeklyDBTDiaryCardBehavior> urges = new ArrayList<>();
        ArrayList<DBTDiaryCardData.WeeklyDBTDiaryCardBehavior> actions = new ArrayList<>();
        for (DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behavior : week.urgesAndBehaviors) {
            // A behaviour gets an urge row when at least one day's urge value is 0 or more; if
            // every value is negative it gets none.
            if (Collections.max(behavior.urgeValueOnDaysMonToSun) >= 0) {
                urges.add(behavior);
            }
            // Separately, it gets an action row when the action is ticked on any day, so one
            // behaviour can appear in both sections.
            if (behavior.usedActionOnDaysMonToSun.contains(true)) {
                actions.add(behavior);
            }
        }
        if (!urges.isEmpty()) {
            addHeader(getString(R.string.urges));
            for (DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behavior : urges) {
                addValues(behavior.urgeDisplayName(), behavior.urgeValueStringsForDisplay());
            }
        }
        if (!actions.isEmpty()) {
            addHeader(getString(R.string.actions));
            for (DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behavior : actions) {
                Row row = new Row();
                row.name = behavior.name;
                // The row holds the behaviour's own list of seven ticks, Monday first.
                row.ticks = behavior.usedActionOnDaysMonToSun;
                mRows.add(row);
            }
        }

        if (!week.skillsUsed.isEmpty()) {
            addHeader(getString(R.string.skills_used));
            for (DBTDiaryCardData.WeeklyDBTDiaryCardSkillUsed skillUsed : week.skillsUsed) {
                Row row = new Row();
                row.name = skillUsed.name;
                row.ticks = skillUsed.usedSkillOnDaysMonToSun;
                row.descriptionHTML = skillUsed.descriptionHTML;
                mRows.add(row);
            }
        }

        if (!week.notesAndThoughts.isEmpty()) {
            addHeader(getString(R.string.notes_and_written_thoughts));
            // Ordered Monday first so note.dayIndex, which must be 0 to 6, picks the right name.
            String[] dayNames = {getString(R.string.monday), getString(R.string.tuesday), getString(R.string.wednesday),
                    getString(R.string.thursday), getString(R.string.friday), getString(R.string.saturday), getString(R.string.sunday)};
            for (DBTDiaryCardData.WeeklyDBTDiaryCardNote note : week.notesAndThoughts) {
                Row row = new Row();
                row.noteDay = dayNames[note.dayIndex];
                row.noteText = note.text;
                mRows.add(row);
            }
        }
    }

    private void addHeader(String header) {
        Row row = new Row();
        row.header = header;
        mRows.add(row);
    }

    private void addValues(String name, List<String> values) {
        Row row = new Row();
        row.name = name;
        row.values = values;
        mRows.add(row);
    }

    private class Adapter extends BaseAdapter {
        /**
         * Type values run from 0 to 3, the range ListView needs for a view type count of 4 when it
         * recycles views.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_VALUES = 1;
        private static final int TYPE_TICKS = 2;
        private static final int TYPE_NOTE = 3;

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Row getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            Row row = getItem(position);
            // Checked in this order, so the first field that is set decides the type; a row with
            // none of them is a note.
            if (row.header != null) return TYPE_HEADER;
            if (row.values != null) return TYPE_VALUES;
            if (row.ticks != null) return TYPE_TICKS;
            return TYPE_NOTE;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row reacts to list taps; the skill info button still takes its own clicks.
            return false;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Row row = getItem(position);
            LayoutInflater inflater = LayoutInflater.from(WeeklyDBTDiaryCards.this);
            switch (getItemViewType(position)) {
                case TYPE_HEADER: {
                    // ListView hands back only a convertView of the same type, so reusing it here
                    // matches the layout.
                    View view = convertView != null ? convertView : inflater.inflate(R.layout.dbt_header, parent, false);
                    // The heading is found by its tag in the header layout.
                    TextView heading = view.findViewWithTag("heading");
                    heading.setText(row.header);
                    return view;
                }
                case TYPE_VALUES: {
                    DbtDiaryCardWeekEntryValuesBinding b = convertView != null ? DbtDiaryCardWeekEntryValuesBinding.bind(convertView)
                            : DbtDiaryCardWeekEntryValuesBinding.inflate(inflater, parent, false);
                    b.rowName.setText(row.name);
                    TextView[] days = {b.dayText0, b.dayText1, b.dayText2, b.dayText3, b.dayText4, b.dayText5, b.dayText6};
                    for (int i = 0; i < 7; i++) {
                        // values must hold seven strings, Monday first.
                        days[i].setText(row.values.get(i));
                    }
                    return b.getRoot();
                }
                case TYPE_TICKS: {
                    DbtDiaryCardWeekEntrySkillTicksBinding b = convertView != null ? DbtDiaryCardWeekEntrySkillTicksBinding.bind(convertView)
                            : DbtDiaryCardWeekEntrySkillTicksBinding.inflate(inflater, parent, false);
                    b.rowName.setText(row.name);
                    ImageView[] ticks = {b.dayTick0, b.dayTick1, b.dayTick2, b.dayTick3, b.dayTick4, b.dayTick5, b.dayTick6};
                    for (int i = 0; i < 7; i++) {
                        // Boolean.TRUE.equals treats a null tick as not ticked.
                        ticks[i].setImageResource(Boolean.TRUE.equals(row.ticks.get(i)) ? R.drawable.checkbox_ticked : R.drawable.checkbox_not_ticked);
                    }
                    final Row skillRow = row;
                    // TextUtils.isEmpty also covers null, so rows without a description show no
                    // info button.
                    b.infoButton.setVisibility(TextUtils.isEmpty(row.descriptionHTML) ? View.GONE : View.VISIBLE);
                    // The listener is replaced on every bind, so a recycled view opens the skill
                    // of the row it now shows.
                    b.infoButton.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            Intent intent = new Intent(WeeklyDBTDiaryCards.this, DBTSkillDescription.class);
                            intent.putExtra("skill_name", skillRow.name);
                            intent.putExtra("skill_description_html", skillRow.descriptionHTML);
                            startActivity(intent);
                            transitionPushVertical();
                        }
                    });
                    return b.getRoot();
                }
                default: {
                    DbtDiaryCardWeekEntryNoteBinding b = convertView != null ? DbtDiaryCardWeekEntryNoteBinding.bind(convertView)
                            : DbtDiaryCardWeekEntryNoteBinding.inflate(inflater, parent, false);
                    b.dayOfWeek.setText(row.noteDay);
                    b.noteText.setText(row.noteText);
                    return b.getRoot();
                }
            }
        }
    }
}
