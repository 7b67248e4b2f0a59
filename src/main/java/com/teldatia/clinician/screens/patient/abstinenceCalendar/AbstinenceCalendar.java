/*
 * Shows the active patient's abstinence logs as a scrolling grid of months, newest at the bottom,
 * with a streak bar above it. onCreate starts a background lookup of the patient's first logged
 * date and creates a ModelByDateLoader. Each time a page of logs arrives, the loader's listener
 * builds item lists for months going backward while shouldLoadMonth allows. It then prepends them
 * to CalendarAdapter on the UI thread. A seven-span GridLayoutManager lays out the flat item list,
 * and CalendarSpanSizeLookup lets a month header fill a whole row. Scrolling asks the loader for
 * older or newer pages, and a separate AsyncTask computes the current streak.
 */
package com.teldatia.clinician.screens.patient.abstinenceCalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityAbstinenceCalendarBinding;
import com.teldatia.clinician.db.AbstinentOrNotDayLog;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.logs.loader.BaseModelFetcher;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.loader.ModelByDateLoader;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AbstinenceCalendar extends RRNoDrawActivity {
    public static final int LCA_REQUEST_CODE = 522;

    /**
     * Flat list of header, weekday, blank and day items for every built month; its month count
     * tells the load listener which month to build next.
     */
    private CalendarAdapter mAdapter;
    /**
     * Written by FetchFirstDateLoggedAsyncTask whenever it finishes; until then it is null and
     * shouldLoadMonth uses the epoch in its place.
     */
    private Date mFirstDateLogged;
    /**
     * Pages calendar logs from the database and answers per-date lookups; the adapter and the day
     * view holders share this same instance.
     */
    private ModelByDateLoader mLoader;
    private ActivityAbstinenceCalendarBinding binding;

    /**
     * Takes a Calendar set to the start of a month that will be built and
     * builds a list of the calendar objects representing everything that
     * will be rendered for the month
     */
    private List<CalendarItem> buildMonth(Calendar calendar) {
        // Produces one month header, seven weekday headers, leading blanks, one Day per date and
        // trailing blanks, so each week fills exactly seven grid cells.
        int i;
        List<CalendarItem> results = new ArrayList<>();
        DateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        CalendarHeader calendarHeader = new CalendarHeader();
        calendarHeader.headerString = monthFormat.format(calendar.getTime());
        results.add(calendarHeader);

        // Work on a clone, because setting DAY_OF_WEEK here would otherwise move the caller's
        // calendar before the day cells are built from it.
        Calendar dayCalendar = (Calendar) calendar.clone();
        DateFormat weekdayFormat = new SimpleDateFormat("E", Locale.getDefault());
        // Starts at the locale's first day of the week; the modulo wraps indexes that pass
        // SATURDAY (7) back toward the start of the week.
        for(i=calendar.getFirstDayOfWeek();i<calendar.getFirstDayOfWeek()+7;i++) {
            dayCalendar.set(Calendar.DAY_OF_WEEK, i % 7);
            DayHeader dayHeader = new DayHeader();
            // Only the first letter of the short weekday name is shown in each narrow column.
            dayHeader.dayHeaderString = weekdayFormat.format(dayCalendar.getTime()).substring(0,1);
            results.add(dayHeader);
        }

        // Forces day 1 even if the caller passed another day. This mutates the argument, which is
        // why the load listener passes a clone.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Counts blank cells before day 1. Example: with Sunday (1) as first day and a month
        // starting on Wednesday (4), (4-1+7)%7 gives 3 blanks. With Monday (2) first and a Sunday
        // (1) start, (1-2+7)%7 gives 6.
        int indexDayOfLastMonth = (calendar.get(Calendar.DAY_OF_WEEK)-calendar.getFirstDayOfWeek()+7) % 7;
        for(i=0;i<indexDayOfLastMonth;i++) {
            EmptyDay emptyDay = new EmptyDay();
            results.add(emptyDay);
        }

        // Remembers the month index so the loop stops once adding a day rolls the calendar into
        // the next month.
        i=calendar.get(Calendar.MONTH);
        while(i==calendar.get(Calendar.MONTH)) {
            Day day = new Day();
            day.date = calendar.getTime();
            day.dayString = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            day.logs = mLoader.modelIdentifiersForDate(calendar.getTime());
            // A day counts as abstinent unless some ABSTINENT_OR_NOT_DAY_LOG on it says otherwise.
            // Days with no logs keep true, but bind hides their icon because logs is empty.
            day.isAbstinent = true;
            for (BaseModel bm : mLoader.modelsForDate(calendar.getTime())) {
                if (bm.modelType().equals(BaseModel.ModelType.ABSTINENT_OR_NOT_DAY_LOG)) {
                    AbstinentOrNotDayLog aonDl = (AbstinentOrNotDayLog) bm;
                    if (!aonDl.wasAbstinent()) {
                        day.isAbstinent = false;
                        break;
                    }
                }
            }
            // Past days leave both isToday and isFuture false.
            if (DateHelper.isToday(calendar)) {
                day.isToday = true;
            } else if (DateHelper.isFutureDate(calendar)) {
                day.isFuture = true;
            }
            results.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // After the loop the calendar sits on day 1 of the next month. Example: with Sunday first,
        // the target is 0. If the next month starts Wednesday (4), i begins at 3 and the values 3,
        // 4, 5 and 6 add four blanks. If the next month starts on the first weekday, no blanks are
        // added.
        int indexLastDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK)-1;
        for(i=indexLastDayOfMonth;i%7!=calendar.getFirstDayOfWeek()-1;i++)
        {
            results.add(new EmptyDay());
        }
        return results;
    }

    /**
     * A zero streak hides the bar entirely. Otherwise the text uses singular or plural, formatted
     * with Locale.US so the digits do not depend on the device locale.
     */
    private void displayStreak(int currentStreak) {
        if (currentStreak == 0) {
            binding.streakBar.setVisibility(View.GONE);
        } else {
            binding.streakBar.setVisibility(View.VISIBLE);
            if (currentStreak == 1) {
                binding.streakTextView.setText("1 day");
            } else {
                binding.streakTextView.setText(String.format(Locale.US, "%d days", currentStreak));
            }
        }
    }

    /**
     * Clearing the adapter resets its month count to zero, so the next load is treated as an
     * initial load again: months are rebuilt from the current one and the throbber is hidden.
     */
    private void reload() {
        mAdapter.clear();
        mLoader.clear();
        mLoader.fetchMore();
        setupStreakBar();
    }

    private void setupStreakBar() {
        // A new task is created on every call, because an AsyncTask instance can be executed only
        // once.
        PullAbstinentStreakCount pullAbstinentStreakCount = new PullAbstinentStreakCount();
        pullAbstinentStreakCount.execute();
    }

    /**
     * Will we be loading more data from the DB to be displayed on this calendar?
     */
    private boolean shouldLoadMonth(Calendar monthCal) {
        // The month lower bound is the earlier of two months ago and the loader's earliest loaded
        // date, so the current month and the month before it are always built.
        Calendar earliestLoadedDate = Calendar.getInstance();
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        if (mLoader.getEarliestDate() == null || mLoader.getEarliestDate().after(twoMonthsAgo.getTime())) {
            earliestLoadedDate = twoMonthsAgo;
        } else {
            earliestLoadedDate.setTime(mLoader.getEarliestDate());
        }

        // Falls back to the epoch when the first logged date has not arrived yet.
        Calendar earliestDateEver = Calendar.getInstance();
        if (mFirstDateLogged != null) {
            earliestDateEver.setTime(mFirstDateLogged);
        } else {
            earliestDateEver.setTimeInMillis(0);
        }

        // Later years are always in range and earlier years never are; only the same year needs
        // the month checks below.
        if (earliestLoadedDate.get(Calendar.YEAR) > monthCal.get(Calendar.YEAR)) {
            return false;
        } else if (earliestLoadedDate.get(Calendar.YEAR) < monthCal.get(Calendar.YEAR)) {
            return true;
        }

        if (monthCal.get(Calendar.MONTH) > earliestLoadedDate.get(Calendar.MONTH)) {
            return true;
        } else if (monthCal.get(Calendar.MONTH) == earliestLoadedDate.get(Calendar.MONTH)){
            if (earliestLoadedDate.get(Calendar.YEAR) < earliestDateEver.get(Calendar.YEAR)
                    || (earliestLoadedDate.get(Calendar.YEAR) == earliestDateEver.get(Calendar.YEAR)
                    && earliestLoadedDate.get(Calendar.DAY_OF_YEAR) <= earliestDateEver.get(Calendar.DAY_OF_YEAR))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The kinds of BaseModels the calendar displays.
     */
    private static ArrayList<BaseModel.ModelType> typesForCalendar() {
        // Shared by the first-date query and the page fetcher, so both consider the same log
        // kinds.
        ArrayList<BaseModel.ModelType> types = new ArrayList<>();
        types.add(BaseModel.ModelType.ABSTINENT_OR_NOT_DAY_LOG);
        return types;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAbstinenceCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.abstinence_calendar));
        // Stays hidden until the streak task reports a nonzero count.
        binding.streakBar.setVisibility(View.GONE);
        // Runs in parallel with the first page load. shouldLoadMonth reads whatever value has been
        // delivered by the time each page arrives.
        FetchFirstDateLoggedAsyncTask fetchFirstDateLoggedAsyncTask = new FetchFirstDateLoggedAsyncTask(app, new FirstDateLoggedListener() {
            @Override
            public void onFirstDateFetched(Date firstDateLogged) {
                mFirstDateLogged = firstDateLogged;
            }
        });
        fetchFirstDateLoggedAsyncTask.execute();

        // Uses LogCalendarModelFetcher for both paged and by-identifier loading.
        mLoader = new ModelByDateLoader(1000, 100, 200, new LogCalendarModelFetcher(app));
        mLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
            @Override
            public void modelLoadComplete(List<BaseModel> models, Integer nextFrom, Boolean finished, Integer totalCount) {
                // True only before any month has been added, which is the first completed load
                // after creation or reload.
                boolean initialLoad = (mAdapter.getNumMonths() == 0);
                // Handed to the loader before any month is built, so that the per-date lookups
                // inside buildMonth see this page.
                mLoader.crunchData(models);
                Calendar calendar = Calendar.getInstance();
                // Continues below the months already shown. Example: with three months built,
                // building starts at the current month minus three.
                calendar.add(Calendar.MONTH, -mAdapter.getNumMonths());
                while (shouldLoadMonth(calendar)) {
                    // Cloned because buildMonth moves its argument to day 1 and then through the
                    // month.
                    final List<CalendarItem> items = buildMonth((Calendar) calendar.clone());
                    final boolean loadingFinished = initialLoad;
                    // The adapter is changed inside a posted runnable, so the change runs on the
                    // view's UI thread. Each month is inserted at the top in build order, which
                    // keeps older months above newer ones.
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addMonth(items);
                            if (loadingFinished) {
                                binding.throbberLayout.throbber.setVisibility(View.GONE);
                                // The last item belongs to the current month, because older months
                                // are always inserted at index 0.
                                binding.recyclerView.scrollToPosition(mAdapter.getItemCount()-1);
                            }
                        }
                    });
                    calendar.add(Calendar.MONTH, -1);
                }
            }
        });

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mLoader.fetchMore();
        setupStreakBar();
        final RecyclerView.ItemDecoration itemDecoration = new CalendarDividerItemDecoration(getDrawable(R.drawable.dark_gray_horizontal_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty with zero months; months arrive only through addMonth.
        mAdapter = new CalendarAdapter(AbstinenceCalendar.this, new ArrayList<>(), 0, mLoader);
        // Lets month headers take all seven spans while every other item takes one.
        gridLayoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(mAdapter));
        binding.recyclerView.setAdapter(mAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up moves toward older dates. The scan runs top-down over visible cells
                // and takes the first log identifier from the first Day that has logs as the
                // paging cursor.
                if (dy < 0) {
                    BaseModelIdentifier smallestCursor = null;
                    for (int i=gridLayoutManager.findFirstVisibleItemPosition(); i<gridLayoutManager.findLastVisibleItemPosition(); i++) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);
                        if (calendarItem.getType() == CalendarAdapter.TYPE_DAY) {
                            Day day = (Day) calendarItem;
                            if (!day.logs.isEmpty()) {
                                smallestCursor = day.logs.get(0);
                                break;
                            }
                        }
                    }
                    if (smallestCursor != null && mLoader.shouldFetchMore(smallestCursor)) {
                        mLoader.fetchMore();
                    }
                } else {
                    BaseModelIdentifier largestCursor = null;
                    for (int i=gridLayoutManager.findLastVisibleItemPosition(); i>gridLayoutManager.findFirstVisibleItemPosition(); i--) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);
                        if (calendarItem.getType() == CalendarAdapter.TYPE_DAY) {
                            Day day = (Day) calendarItem;
                            if (!day.logs.isEmpty()) {
                                largestCursor = day.logs.get(0);
                                break;
                            }
                        }
                    }
                    if (largestCursor != null && mLoader.shouldFetchMoreUp(largestCursor)) {
                        mLoader.fetchMoreUp();
                    }
                }
            }
        });
        invalidateOptionsMenu();
    }

    /**
     * One date cell. logs holds the identifiers of that date's logs, and the flags drive the
     * background and icon chosen in DayViewHolder.bind.
     */
    static class Day implements CalendarItem{
        Date date;
        String dayString;
        List<BaseModelIdentifier> logs = new ArrayList<>();
        boolean isToday = false;
        boolean isFuture = false;
        boolean isAbstinent = true;

        @Override
        public int getType() {
            return CalendarAdapter.TYPE_DAY;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }
    /**
     * Blank padding cell. The adapter binds nothing to it and gives it a bare View.
     */
    static class EmptyDay implements CalendarItem{

        @Override
        public int getType() {
            return CalendarAdapter.TYPE_EMPTY_DAY;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    interface FirstDateLoggedListener {
        void onFirstDateFetched(Date firstDateLogged);
    }

    /**
     * Queries the first logged date off the UI thread and hands it to the listener in
     * onPostExecute, which runs on the UI thread. A null listener simply drops the result.
     */
    static class FetchFirstDateLoggedAsyncTask extends AsyncTask<Void,Void, Date> {

        private Application mApp;
        private FirstDateLoggedListener mListener;
        FetchFirstDateLoggedAsyncTask(Application app, FirstDateLoggedListener listener) {
            super();
            this.mApp = app;
            this.mListener = listener;
        }

        @Override
        protected Date doInBackground(Void... params) {
            return BaseModel.firstDateLoggedForPatient(mApp.getActivePatientId(), mApp.db(), typesForCalendar());
        }

        @Override
        protected void onPostExecute(Date firstDateLogged) {
            if (mListener != null) {
                mListener.onFirstDateFetched(firstDateLogged);
            }
        }
    }

    /**
     * The item list is the single source for positions, view types and span sizes. Months are only
     * ever prepended or cleared all at once.
     */
    private static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_HEADER = 0;
        static final int TYPE_DAY_HEADER = 1;
        static final int TYPE_DAY = 2;
        static final int TYPE_EMPTY_DAY = 3;

        private int mNumMonths;
        private Context mContext;
        private ModelByDateLoader mModelByDateLoader;
        private List<CalendarItem> calendarItems;

        CalendarAdapter(Context context, List<CalendarItem> items,
                        int numMonths, ModelByDateLoader modelByDateLoader) {
            mContext = context;
            calendarItems = items;
            mNumMonths = numMonths;
            mModelByDateLoader = modelByDateLoader;
        }

        void addMonth(List<CalendarItem> list) {
            // New items go to the front, so each later month built by the load listener, which is
            // older, appears above the ones already shown.
            calendarItems.addAll(0, list);
            mNumMonths++;
            notifyItemRangeInserted(0, list.size());
        }

        void clear() {
            // Also clears the shared loader. The old size is read first so the removal notice
            // covers every item that was shown.
            mModelByDateLoader.clear();
            mNumMonths = 0;
            int listSize = calendarItems.size();
            calendarItems.clear();
            notifyItemRangeRemoved(0, listSize);
        }

        @Override
        public int getItemCount() {
            return calendarItems.size();
        }

        CalendarItem getItemFor(int position) {
            return calendarItems.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return getItemFor(position).getType();
        }

        int getNumMonths() {
            return mNumMonths;
        }

        int getSpanSize(int position) {
            return getItemFor(position).getSpanSize();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CalendarItem calendarItem = getItemFor(position);
            // Empty days have no case here, because their holder has nothing to bind.
            switch (calendarItem.getType()) {
                case CalendarAdapter.TYPE_HEADER:
                    ((CalendarHeaderViewHolder) holder).bind((CalendarHeader) calendarItem);
                    break;
                case CalendarAdapter.TYPE_DAY_HEADER:
                    ((DayHeaderViewHolder) holder).bind((DayHeader) calendarItem);
                    break;
                case CalendarAdapter.TYPE_DAY:
                    ((DayViewHolder) holder).bind((Day) calendarItem, mModelByDateLoader);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Any type other than the three listed, including TYPE_EMPTY_DAY, gets a plain View
            // with no layout or listeners.
            switch (viewType) {
                case TYPE_HEADER:
                    view = layoutInflater.inflate(R.layout.calendar_header_item, parent, false);
                    return new CalendarHeaderViewHolder(view);
                case TYPE_DAY_HEADER:
                    view = layoutInflater.inflate(R.layout.calendar_day_header_item, parent, false);
                    return new DayHeaderViewHolder(view);
                case TYPE_DAY:
                    view = layoutInflater.inflate(R.layout.calendar_day_image_item, parent, false);
                    return new DayViewHolder(mContext, view);
                default:
                    // use a default EmptyDay that won't listen to clicks or anything
                    return new EmptyDayViewHolder(new View(mContext));
            }
        }
    }

    /**
     * Delegates each position's width to the item's own getSpanSize, so the values must fit the
     * grid's seven spans.
     */
    private static class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private CalendarAdapter adapter;

        CalendarSpanSizeLookup(CalendarAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getSpanSize(position);
        }
    }

    static class DayViewHolder extends ViewHolderWithClickListeners implements CalendarViewHolder {
        Context mContext;
        TextView mTextView;
        ImageView mLogImageView;

        DayViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            // Makes each cell a square one-seventh of the full display width, not the RecyclerView
            // width. Example: 1080 px / 7 = 154.28, which is cast to 154 px.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int width = metrics.widthPixels;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            float buttonSize = width / 7.0f;
                lp.height = lp.width = (int) buttonSize;
            itemView.setLayoutParams(lp);

            mTextView = itemView.findViewById(R.id.text_view);
            mLogImageView = itemView.findViewById(R.id.image_view);
        }

        private Context getContext() {
            return mContext;
        }

        public void bind(Day day, ModelByDateLoader modelByDateLoader) {
            // Setting the color first also replaces any today border left over when a recycled
            // holder bound today's date earlier.
            itemView.setBackgroundColor(getContext().getResources().getColor(day.isFuture ? R.color.all_gray_lighter : R.color.all_white));
            if (day.isToday) {
                itemView.setBackground(getContext().getDrawable(R.drawable.btn_rounded_transparent_primary_border));
            }
            mTextView.setText(day.dayString);
            // No icon for days without logs; otherwise the icon is the slip one if any log on that
            // day was not abstinent.
            if (day.logs.isEmpty()) {
                mLogImageView.setVisibility(View.GONE);
            } else {
                mLogImageView.setVisibility(View.VISIBLE);
                if (day.isAbstinent) {
                    mLogImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.calendar_abstinent_icon));
                } else {
                    mLogImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.calendar_slip_icon));
                }
            }
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    static class EmptyDayViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {

        EmptyDayViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    /**
     * Reserves space under each child and draws the divider there, skipping only holders whose
     * hasUnderline returns false.
     */
    class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        CalendarDividerItemDecoration(Drawable divider) {
            super();
            mDivider = divider;
        }

        private boolean hasNoUnderline(RecyclerView parent, View view) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            // Holders that do not implement CalendarViewHolder still get a divider, because only
            // an explicit false from hasUnderline skips it.
            return viewHolder instanceof CalendarViewHolder && !((CalendarViewHolder) viewHolder).hasUnderline();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (hasNoUnderline(parent, view)) {
                return;
            }

            // Pushes the next row down by the divider's height so onDraw has room to paint it.
            outRect.bottom = mDivider.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            for (int i=0;i<parent.getChildCount();i++) {
                View childAt = parent.getChildAt(i);
                if (hasNoUnderline(parent, childAt)) {
                    continue;
                }
                // The divider spans the child's own width, directly below its bottom edge.
                int dividerTop = childAt.getBottom();
                int dividerBot = childAt.getBottom() + mDivider.getIntrinsicHeight();
                int dividerLeft = childAt.getLeft();
                int dividerRight = childAt.getRight();
                mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBot);
                mDivider.draw(c);
            }
        }
    }

    interface CalendarViewHolder {
        boolean hasUnderline();
    }

    /**
     * getType must return one of CalendarAdapter's TYPE_ constants, and getSpanSize must be
     * between 1 and 7.
     */
    interface CalendarItem {
        int getType();
        int getSpanSize();
    }

    static class DayHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        TextView mTextView;
        DayHeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text_view);
        }
        public void bind(DayHeader dayHeader) {
            mTextView.setText(dayHeader.dayHeaderString);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    static class DayHeader implements CalendarItem {
        String dayHeaderString;

        @Override
        public int getType() {
            return CalendarAdapter.TYPE_DAY_HEADER;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    static class CalendarHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        TextView mTextView;
        CalendarHeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text_view);
        }
        public void bind(CalendarHeader header) {
            mTextView.setText(header.headerString);
        }

        /**
         * Month headers are the only items drawn without a divider.
         */
        @Override
        public boolean hasUnderline() {
            return false;
        }
    }

    static class CalendarHeader implements CalendarItem {
        String headerString;

        @Override
        public int getType() {
            return CalendarAdapter.TYPE_HEADER;
        }

        @Override
        public int getSpanSize() {
            // Fills the whole seven-column row, so every month starts on a fresh row.
            return 7;
        }
    }

    /**
     * Non-static, so it can read the app database and key and call displayStreak. The count
     * travels through mResult, and the Boolean result is not used.
     */
    private class PullAbstinentStreakCount extends AsyncTask<Object, Void, Boolean> {

        int mResult = 0;

        PullAbstinentStreakCount() {
            super();
        }

        @Override
        protected Boolean doInBackground(Object... arg0) {
            // Runs the streak query off the UI thread. The result is applied in onPostExecute,
            // which runs on the UI thread.
            mResult = AbstinentOrNotDayLog.currentStreak(app.db(), app.cryptoKey(), 3);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            displayStreak(mResult);
        }
    }

    /**
     * Supplies pages of the active patient's calendar log types by offset and size, and loads
     * specific logs by identifier.
     */
    static class LogCalendarModelFetcher implements BaseModelFetcher {
        private Application mApp;
        LogCalendarModelFetcher(Application app) {
            mApp = app;
        }
        private Application getApp() {
            return mApp;
        }

        @Override
        public List<BaseModel> fetchModels(int from, int pageSize) {
            return BaseModel.patientLogEntries(getApp().getActivePatientId(), typesForCalendar(), getApp().db(), from, pageSize, null, getApp().cryptoKey());
        }

        @Override
        public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
            return BaseModel.loadByIds(ids, getApp().db(), null, getApp().cryptoKey());
        }

        /**
         * Returns the page unchanged, and needsFilter reports false.
         */
        @Override
        public List<BaseModel> filterModels(List<BaseModel> models) {
            return models;
        }

        @Override
        public boolean needsFilter() {
            return false;
        }
    }
}
