/*
 * Shows the active patient's logs as a month-by-month calendar in a seven-column grid, with the
 * newest month at the bottom, and opens a day's logs from a dialog. onCreate starts a background
 * lookup of the first logged date and creates a ModelByDateLoader that pages models through
 * LogCalendarModelFetcher. Each batch the loader delivers goes to crunchData. buildMonth then
 * turns months into CalendarItem rows, walking back from the month above the current top while
 * shouldLoadMonth allows. Each month is posted to CalendarAdapter, which prepends it. Scrolling
 * asks the loader whether to fetch further batches in either direction.
 */
package com.teldatia.clinician.screens.viewlog.calendar;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityLogCalendarBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.StoolTrackingHelper;
import com.teldatia.clinician.logs.loader.BaseModelFetcher;
import com.teldatia.clinician.logs.loader.ModelByDateLoader;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogCalendarActivity extends RRNoDrawActivity {

    /**
     * Draws the given drawable as a horizontal line under each cell whose holder wants an
     * underline. getItemOffsets reserves the space and onDraw paints into it, so both use the same
     * hasNoUnderline test to stay aligned.
     */
    class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        CalendarDividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        /**
         * Returns the inverse of the holder's hasUnderline value. It returns false for views whose holder is
         * not a CalendarViewHolder.
         */
        private boolean hasNoUnderline(RecyclerView parent, View child) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            if (!(viewHolder instanceof CalendarViewHolder)) {
                return false;
            }
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) viewHolder;
            // Every holder the adapter creates implements CalendarViewHolder, and of those only
            // CalendarHeaderViewHolder answers false, so month title rows are the ones drawn
            // without a line.
            return !calendarViewHolder.hasUnderline();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Views whose holder reports false get no bottom offset. All others reserve the
            // divider's intrinsic height below them.
            if (hasNoUnderline(parent, view)) {
                return;
            }

            outRect.bottom = mDivider.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // Only children currently attached to the RecyclerView are visited, so each frame
            // draws lines just for the visible cells.
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                if (hasNoUnderline(parent, child)) {
                    continue;
                }
                // The strip starts at the child's bottom edge and is exactly the height
                // getItemOffsets reserved. It spans the child's full width, so neighbouring cells
                // join into one line across the row.
                int top = child.getBottom();
                int bottom = child.getBottom() + mDivider.getIntrinsicHeight();
                int left = child.getLeft();
                int right = child.getRight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Tells GridLayoutManager how many of the 7 columns each item takes. Month headers take all 7
     * and so sit on a row of their own, while weekday letters, days and blanks take 1.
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

    /**
     * Holds the flat row list for every built month, oldest month first, and counts those months.
     * The activity uses that count to find which month to build next.
     */
    private static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CalendarItem> calendarItems;
        private Context mContext;
        private int mNumMonths;
        private ModelByDateLoader mModelByDateLoader;

        CalendarAdapter(Context context, List<CalendarItem> calendarItems, int numMonths, ModelByDateLoader modelByDateLoader) {
            mContext = context;
            this.calendarItems = calendarItems;
            mNumMonths = numMonths;
            mModelByDateLoader = modelByDateLoader;
        }

        /**
         * Months are built going back in time, so each new month is inserted at position 0 and
         * existing rows shift down. For example, with 43 items present, adding a 43-item month
         * moves the old first item to position 43.
         */
        void addMonth(List<CalendarItem> monthItems) {
            calendarItems.addAll(0, monthItems);
            mNumMonths += 1;
            notifyItemRangeInserted(0, monthItems.size());
        }

        /**
         * Resets the loader and the month count to zero, so the next batch the listener receives
         * is handled as a first load.
         */
        void clear() {
            mModelByDateLoader.clear();
            mNumMonths = 0;
            int oldSize = calendarItems.size();
            calendarItems.clear();
            notifyItemRangeRemoved(0, oldSize);
        }

        @Override
        public int getItemCount() {
            return calendarItems.size();
        }

        CalendarItem getItemFor(int position) {
            return calendarItems.get(position);
        }

        /**
         * Type codes are 0 for the month header, 1 for the weekday letter, 2 for the day and 3 for
         * a blank cell. onCreateViewHolder and onBindViewHolder switch on these same numbers.
         */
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
            CalendarItem item = getItemFor(position);
            // Type 3 has no case here because blank cells have nothing to bind.
            switch (item.getType()) {
                case 0:
                    ((CalendarHeaderViewHolder) holder).bind((CalendarHeader) item);
                    break;
                case 1:
                    ((DayHeaderViewHolder) holder).bind((DayHeader) item);
                    break;
                case 2:
                    ((DayViewHolder) holder).bind((Day) item, mModelByDateLoader);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Any type outside 0–2 gets a bare View wrapped in EmptyDayViewHolder. Among the shown
            // items, that is only EmptyDay's type 3.
            switch (viewType) {
                case 0:
                    View calendarHeaderItemView = layoutInflater.inflate(R.layout.calendar_header_item, parent, false);
                    viewHolder = new CalendarHeaderViewHolder(calendarHeaderItemView);
                    break;
                case 1:
                    View dayHeaderItemView = layoutInflater.inflate(R.layout.calendar_day_header_item, parent, false);
                    viewHolder = new DayHeaderViewHolder(dayHeaderItemView);
                    break;
                case 2:
                    View dayItemView = layoutInflater.inflate(R.layout.calendar_day_item, parent, false);
                    viewHolder = new DayViewHolder(mContext, dayItemView);
                    break;
                default:
                    viewHolder = new EmptyDayViewHolder(new View(mContext));
                    break;
            }
            return viewHolder;
        }
    }

    /**
     * Blank cell used to pad the first and last week of a month so that each date falls under its
     * weekday column.
     */
    static class EmptyDay implements CalendarItem {
        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    /**
     * Blank cells still report an underline, so a row's divider runs through them as well.
     */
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
     * Square day cell showing the date number and up to six log markers, laid out three per row.
     * When the day has logs, tapping it lists them in a dialog.
     */
    static class DayViewHolder extends ViewHolderWithClickListeners implements CalendarViewHolder {
        Context mContext;
        TextView mTextView;
        List<View> mImageViews;

        DayViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            // The cell size comes from the full display width, not from the RecyclerView's width.
            // For example, 1080 px gives 154.28, and both height and width become 154.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            float cellSize = (float) screenWidth / 7;
            layoutParams.height = layoutParams.width = (int) cellSize;
            itemView.setLayoutParams(layoutParams);
            mTextView = itemView.findViewById(R.id.text_view);
            mImageViews = new ArrayList<>(6);
            mImageViews.add(itemView.findViewById(R.id.image_view_1));
            mImageViews.add(itemView.findViewById(R.id.image_view_2));
            mImageViews.add(itemView.findViewById(R.id.image_view_3));
            mImageViews.add(itemView.findViewById(R.id.image_view_4));
            mImageViews.add(itemView.findViewById(R.id.image_view_5));
            mImageViews.add(itemView.findViewById(R.id.image_view_6));
            int numberOfCols = 3;
            int insideMargins = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_inside);
            int outsideMargins = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_outside);
            // Each marker's side is the cell size minus four inside margins and two outside
            // margins, split over three columns. For example, with a 154 cell, inside 4 and
            // outside 8, the result is (154 − 32) / 3 = 40.67, which truncates to 40.
            int imageWidth = (int) ((cellSize - (insideMargins * 4 + outsideMargins * 2)) / (float) numberOfCols);
            for (View imageView : mImageViews) {
                GridLayout.LayoutParams imageLayoutParams = (GridLayout.LayoutParams) imageView.getLayoutParams();
                imageLayoutParams.height = imageWidth;
                imageLayoutParams.width = imageWidth;
                imageView.setLayoutParams(imageLayoutParams);
            }
        }

        private Context getContext() {
            return mContext;
        }

        private void showModelView(BaseModel baseModel) {
            // The hosting Activity is looked up from the context so that the slide transition can
            // be applied after the model's view screen is started.
            Activity activity = ContextUtil.findActivity(getContext());
            Intent viewIntent = BaseModelHelper.getViewIntent(getContext(), baseModel);
            getContext().startActivity(viewIntent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        private String titleForModel(BaseModel baseModel) {
            // Gives the label for each dialog row by model type. Any type not listed falls through
            // to the generic log string.
            switch (baseModel.modelType()) {
                case MEALS:
                    return ((Meal) baseModel).mealName(getContext());
                case ISOLATED_THOUGHTS:
                    return getContext().getString(R.string.thought_log);
                case MEAL_PHOTOS:
                    return getContext().getString(R.string.meal_photo);
                case EPCOTS:
                    return getContext().getString(R.string.epcot_log);
                case SD_EXERCISES:
                    return getContext().getString(R.string.type_exercise_log);
                case BLOOD_GLUCOSE_LOG:
                    return getContext().getString(R.string.blood_glucose_log);
                case SLEEP_TRACKING_LOG:
                    return getContext().getString(R.string.type_sleep_tracking_log);
                case STOOL_TRACKING_LOG:
                    StoolTrackingHelper stoolTrackingHelper = new StoolTrackingHelper(getContext());
                    // The stool label is formatted with the terminology the user prefers, read
                    // each time a title is built.
                    return getContext().getString(R.string.stool_tracking_log, stoolTrackingHelper.getPreferredStoolTerminology());
            }
            return getContext().getString(R.string.log);
        }

        public void bind(Day day, ModelByDateLoader modelByDateLoader) {
            // Future dates get a gray background and all other dates get white. Today's cell then
            // has its background replaced by the bordered drawable.
            itemView.setBackgroundColor(
                    getContext().getResources().getColor(
                            day.isFuture ? R.color.all_gray_lighter : R.color.all_white));
            if (day.isToday) {
                itemView.setBackground(getContext().getDrawable(R.drawable.btn_rounded_transparent_primary_border));
            }
            mTextView.setText(day.dayString);
            // One marker is shown per log, up to six. With 4 logs the first four are visible and
            // the last two are gone; with more than six, all six are shown.
            for (int i = 0; i < 6; ++i) {
                if (i >= day.logs.size()) {
                    mImageViews.get(i).setVisibility(View.GONE);
                } else {
                    mImageViews.get(i).setVisibility(View.VISIBLE);
                }
            }

            // Days without logs return here and get a listener that does nothing.
            if (day.logs.size() == 0) {
                // Holders are recycled, so the listener is replaced even here. Otherwise a cell
                // could keep the listener of a day with logs that it showed before.
                setOnClickListener(view -> { });
                return;
            }

            setOnClickListener(view -> {
                // The dialog title is the full weekday, the short month and a two-digit day, in
                // the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd", Locale.getDefault());

                // The models are fetched from the loader when the cell is tapped, rather than
                // taken from day.logs, so the dialog lists whatever the loader holds for that date
                // at that moment.
                List<BaseModel> models = modelByDateLoader.modelsForDate(day.date);
                int numLogs = models.size();
                // One extra slot holds Cancel. For example, 2 logs give an array of length 3:
                // indices 0–1 are titles and 2 is Cancel.
                String[] items = new String[numLogs + 1];
                for (int i = 0; i < models.size(); ++i) {
                    items[i] = titleForModel(models.get(i));
                }
                // Last entry closes the dialog
                items[numLogs] = getContext().getString(R.string.cancel);
                new AlertDialog.Builder(getContext())
                        .setTitle(sdf.format(day.date))
                        .setItems(items, (dialog, i) -> {
                            // Every index below the last matches the same index in models, because
                            // the titles were filled in model order.
                            if (i == items.length - 1) {
                                dialog.dismiss();
                            } else {
                                BaseModel model = models.get(i);
                                showModelView(model);
                            }
                        }).create().show();
            });
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    /**
     * One calendar date: the date itself, its day-of-month label and the identifiers of its logs.
     * buildMonth sets at most one of isToday and isFuture.
     */
    static class Day implements CalendarItem {
        Date date;
        String dayString;
        List<BaseModelIdentifier> logs = new ArrayList<>();
        boolean isToday = false;
        boolean isFuture = false;

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    /**
     * Shows a single weekday letter and keeps the underline below it.
     */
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
        public int getSpanSize() {
            return 1;
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    /**
     * Shows the month and year title above each month. It is the one holder that asks for no
     * divider.
     */
    static class CalendarHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        TextView mTextView;

        CalendarHeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text_view);
        }

        public void bind(CalendarHeader calendarHeader) {
            mTextView.setText(calendarHeader.headerString);
        }

        @Override
        public boolean hasUnderline() {
            return false;
        }
    }

    static class CalendarHeader implements CalendarItem {
        String headerString;

        @Override
        public int getSpanSize() {
            return 7;
        }

        @Override
        public int getType() {
            return 0;
        }
    }

    /**
     * getSpanSize is the width in grid columns, out of 7. getType picks the view holder and the
     * bind path in CalendarAdapter.
     */
    interface CalendarItem {
        int getSpanSize();

        int getType();
    }

    /**
     * Read by CalendarDividerItemDecoration to decide whether a line is drawn under a cell.
     */
    interface CalendarViewHolder {
        boolean hasUnderline();
    }

    /**
     * Receives the first logged date on the main thread. shouldLoadMonth falls back to the epoch
     * while the stored value is null.
     */
    interface FirstDateLoggedListener {
        void onFirstDateFetched(Date date);
    }

    /**
     * Runs the first-date query on a background thread. onPostExecute then hands the result to the
     * listener on the main thread.
     */
    static class FetchFirstDateLoggedAsyncTask extends AsyncTask<Void, Void, Date> {
        private Application mApp;
        private FirstDateLoggedListener mListener;

        FetchFirstDateLoggedAsyncTask(Application app, FirstDateLoggedListener listener) {
            mApp = app;
            mListener = listener;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            return BaseModel.firstDateLoggedForPatient(mApp.getActivePatientId(), mApp.db(), BaseModel.typesForLogCalendar());
        }

        @Override
        protected void onPostExecute(Date firstDateLogged) {
            if (mListener != null) {
                mListener.onFirstDateFetched(firstDateLogged);
            }
        }
    }

    /**
     * Supplies model pages to ModelByDateLoader, limited to the log calendar's model types.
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
        public List<BaseModel> fetchModels(int offset, int limit) {
            List<BaseModel> models = new ArrayList<>();
            // Reads one page at offset and limit from the active patient's models, decrypted with
            // the app's crypto key.
            for (BaseModel model : BaseModel.modelsforPatient(getApp().getActivePatientId(),
                    getApp().db(),
                    offset,
                    limit,
                    null,
                    getApp().cryptoKey(),
                    BaseModel.typesForLogCalendar())) {
                // Meal photos attached to a meal are dropped here, so only standalone photos
                // become calendar entries. This is why a page can hold fewer than limit models.
                if (model.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                    MealPhoto mealPhoto = (MealPhoto) model;
                    if (mealPhoto.isAssociatedWithMeal()) {
                        continue;
                    }
                }
                models.add(model);
            }
            return models;
        }

        @Override
        public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
            return BaseModel.loadByIds(ids, getApp().db(), null, getApp().cryptoKey());
        }

        /**
         * No further filtering is done: pages are already narrowed by type, and meal photos are
         * handled in fetchModels.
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

    private ActivityLogCalendarBinding binding;

    /**
     * Null until FetchFirstDateLoggedAsyncTask finishes.
     */
    private Date mFirstDateLogged;
    private ModelByDateLoader mLoader;
    private CalendarAdapter mAdapter;

    /**
     * Builds one month's rows: the title, seven weekday letters, leading blanks, one Day per date
     * and trailing blanks that complete the last week. It moves cal to the first day of the next
     * month, so callers pass a clone.
     */
    private List<CalendarItem> buildMonth(Calendar cal) {
        List<CalendarItem> result = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        CalendarHeader calendarHeader = new CalendarHeader();
        calendarHeader.headerString = sdf.format(cal.getTime());
        result.add(calendarHeader);

        Calendar workingCal = (Calendar) cal.clone();
        SimpleDateFormat weekdaySdf = new SimpleDateFormat("E", Locale.getDefault());
        // The weekday letters start at the locale's first day of the week. Each label is the first
        // character of the short weekday name.
        for (int i = cal.getFirstDayOfWeek(); i < cal.getFirstDayOfWeek() + 7; ++i) {
            workingCal.set(DAY_OF_WEEK, i % 7);
            DayHeader dayHeader = new DayHeader();
            dayHeader.dayHeaderString = weekdaySdf.format(workingCal.getTime()).substring(0, 1);
            result.add(dayHeader);
        }

        cal.set(DAY_OF_MONTH, 1);

        // Pad the first week up to the weekday the month starts on
        int firstDayOfMonthJanuaryZero = cal.get(DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives 0–6. If weeks
        // start on Sunday, cycle starts at 0, and a month beginning on Wednesday (target 3) gets 3
        // blanks. If weeks start on Monday, cycle starts at 1 and the same month gets 2 blanks.
        int cycle = cal.getFirstDayOfWeek() - 1;
        while (cycle % 7 != firstDayOfMonthJanuaryZero) {
            result.add(new EmptyDay());
            cycle += 1;
        }

        int month = cal.get(MONTH);
        // Loops until adding a day rolls into the next month, which leaves cal on that month's
        // first day.
        while (cal.get(MONTH) == month) {
            Day day = new Day();
            day.date = cal.getTime();
            day.dayString = String.valueOf(cal.get(DAY_OF_MONTH));
            // The markers come from the loader's crunched data for that date, which is why the
            // listener runs crunchData before building months.
            day.logs = mLoader.modelIdentifiersForDate(cal.getTime());
            if (DateHelper.isToday(cal)) {
                day.isToday = true;
            } else if (DateHelper.isFutureDate(cal)) {
                day.isFuture = true;
            }
            result.add(day);
            cal.add(DAY_OF_MONTH, 1);
        }

        // Pads from the weekday of the next month's first day up to the first day of the week. For
        // a Sunday start with the next month beginning on Friday (5), blanks are added at 5 and 6,
        // giving 2. If the next month starts on the first day of the week, no blanks are added.
        cycle = cal.get(DAY_OF_WEEK) - 1;
        while (cycle % 7 != cal.getFirstDayOfWeek() - 1) {
            result.add(new EmptyDay());
            cycle += 1;
        }

        return result;
    }

    /**
     * Decides whether cal's month should be built, comparing it with the loader's earliest loaded
     * date. An earlier year gives false, a later year gives true, and a later month in the same
     * year gives true. The same month gives true only when the first logged date's day of month
     * equals the earliest date's day. For example, with the earliest date on March 10, April is
     * built, February is not, and March is built only if the first logged day is the 10th.
     */
    private boolean shouldLoadMonth(Calendar cal) {
        Calendar firstDateCal = Calendar.getInstance();
        firstDateCal.setTime(mLoader.getEarliestDate());
        Calendar firstLoggedCal = Calendar.getInstance();
        if (mFirstDateLogged != null) {
            firstLoggedCal.setTime(mFirstDateLogged);
        } else {
            // With no first logged date yet, the epoch is used for the day-of-month comparison.
            firstLoggedCal.setTimeInMillis(0);
        }

        if (firstDateCal.get(YEAR) > cal.get(YEAR)) {
            return false;
        }

        if (firstDateCal.get(YEAR) < cal.get(YEAR)) {
            return true;
        }

        if (cal.get(MONTH) > firstDateCal.get(MONTH)) {
            return true;
        }

        return cal.get(MONTH) == firstDateCal.get(MONTH) &&
                firstLoggedCal.get(DAY_OF_MONTH) == firstDateCal.get(DAY_OF_MONTH);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving this screen with Back plays no transition animation.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_log_calendar));

        (new FetchFirstDateLoggedAsyncTask(app, date -> mFirstDateLogged = date)).execute();

        // The loader pages models through LogCalendarModelFetcher and reports each batch to the
        // listener set below.
        mLoader = new ModelByDateLoader(1000,
                100,
                200,
                new LogCalendarModelFetcher(app));
        mLoader.setListener((models, totalNumModels, isFirstBatch, totalNumDays) -> {
            // The adapter holds no months before the first batch is built, so this marks the first
            // delivery. An empty first batch switches to the empty-state view instead of the
            // calendar.
            boolean firstLoad = mAdapter.getNumMonths() == 0;
            if (models.isEmpty() && firstLoad) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.propaganda.setVisibility(View.VISIBLE);
                return;
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.propaganda.setVisibility(View.GONE);
            mLoader.crunchData(models);
            // The calendar starts at the current month minus the months already shown, which is
            // the month just above the top row. For example, in June with 3 months shown, it
            // starts at March.
            Calendar topCal = Calendar.getInstance();
            topCal.add(MONTH, -mAdapter.getNumMonths());

            // Each month is built on a clone because buildMonth moves the calendar it is given.
            // Adding to the adapter is posted to the RecyclerView, so the adapter's month count
            // changes only after this loop ends, while topCal steps back locally.
            while (shouldLoadMonth(topCal)) {
                Calendar cal = (Calendar) topCal.clone();
                List<CalendarItem> monthItems = buildMonth(cal);
                binding.recyclerView.post(() -> {
                    mAdapter.addMonth(monthItems);
                    if (firstLoad) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The newest month is at the end of the list, so on a first load each
                        // posted month scrolls the view to the last item.
                        binding.recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
                topCal.add(MONTH, -1);
            }
        });
        // The throbber stays visible until the first batch shows the calendar or the empty state.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mLoader.fetchMore();
        binding.recyclerView.addItemDecoration(new CalendarDividerItemDecoration(
                getDrawable(R.drawable.grey_horizontal_divider)));

        // Seven columns, one for each weekday. Span sizes from the items decide how many columns
        // each row uses.
        final GridLayoutManager calendarLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(calendarLayoutManager);
        mAdapter = new CalendarAdapter(this, new ArrayList<>(), 0, mLoader);
        calendarLayoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(mAdapter));
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up (dy < 0) scans the visible items top-down for the first day with
                // logs and asks shouldFetchMore. Any other scroll scans bottom-up and asks
                // shouldFetchMoreUp. Each check uses that day's first log identifier.
                BaseModelIdentifier firstModel = null;
                if (dy < 0) {
                    for (int i = calendarLayoutManager.findFirstVisibleItemPosition();
                         i < calendarLayoutManager.findLastVisibleItemPosition(); ++i) {
                        CalendarItem item = mAdapter.getItemFor(i);
                        if (item.getType() != 2) {
                            continue;
                        }
                        Day day = (Day) item;
                        if (!day.logs.isEmpty()) {
                            firstModel = day.logs.get(0);
                            break;
                        }
                    }
                    if (firstModel != null && mLoader.shouldFetchMore(firstModel)) {
                        mLoader.fetchMore();
                    }
                } else {
                    for (int i = calendarLayoutManager.findLastVisibleItemPosition();
                         i >= Math.max(0, calendarLayoutManager.findFirstVisibleItemPosition()); --i) {
                        CalendarItem item = mAdapter.getItemFor(i);
                        if (item.getType() != 2) {
                            continue;
                        }
                        Day day = (Day) item;
                        if (!day.logs.isEmpty()) {
                            firstModel = day.logs.get(0);
                            break;
                        }
                    }

                    if (firstModel != null && mLoader.shouldFetchMoreUp(firstModel)) {
                        mLoader.fetchMoreUp();
                    }
                }
            }
        });
    }
}
