/*
 * Draws a weekly chart of icons: rotated day names along the bottom, a grid of seven day columns
 * split into an upper activities row and a lower moods row, and a vertical title beside each row.
 * Paints and text widths are set up once at construction. onDraw then derives all geometry from
 * the measured size, splitting the width into eight equal columns, with the first holding the row
 * titles. Callers pass per-day drawable lists through setActivitiesAndMoods, which triggers a
 * redraw that stacks each day's icons upward within its row.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;

import java.util.ArrayList;

public class WeeklyMoodAndActivityView extends View {
    /**
     * Multiplied with the dp and sp constants to get pixel sizes; read by field initializers, so
     * the values exist before init() runs.
     */
    protected final float DPTOPX_SCALE = getResources().getDisplayMetrics().density;
    protected final float SPTOPX_SCALE = getResources().getDisplayMetrics().scaledDensity;

    /**
     * Paints are static, so every instance shares them and each construction re-applies the same
     * settings in init().
     */
    private static Paint sDayTextPaint = new Paint();
    /**
     * Seven localized day names, Monday first, filled lazily by getDayStrings from whichever
     * context asks first and then reused by all instances; index i is day column i.
     */
    public static ArrayList<String> sDayStrings;

    private String mMoodString;
    private float mMoodStringWidth;
    private String mActivitiesString;
    private float mActivitiesStringWidth;

    private static Paint sTitlePaint = new Paint();
    private static Paint sBoldChartPaint = new Paint();
    private static Paint sLightChartPaint = new Paint();
    private static Paint sImagePaint = new Paint();

    private static final float PADDING_DP = 20.0f;
    private static final float DAY_TEXT_SP_SIZE = 14.0f;
    private static final float TITLE_TEXT_SP_SIZE = 18.0f;

    /**
     * Widest day label in pixels; it is the height of the vertical label strip and so sets how far
     * the chart's bottom edge sits above the view's bottom padding.
     */
    private float mMaxDayWidth = 0;

    /**
     * Scratch path reused for all vertical text, reset before each label so earlier segments don't
     * accumulate.
     */
    private Path textPath = new Path();

    /**
     * Outer lists are indexed by day, with 0 as Monday to match sDayStrings; onDraw reads indices
     * 0 to 6, so a non-empty list must hold at least seven entries.
     */
    private ArrayList<ArrayList<Drawable>> mActivitiesByDay;
    private ArrayList<ArrayList<Drawable>> mMoodsByDay;

    public WeeklyMoodAndActivityView(Context context) {
        this(context, null);
    }

    public WeeklyMoodAndActivityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeeklyMoodAndActivityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all chain here, so init() runs once per instance.
     */
    public WeeklyMoodAndActivityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private ArrayList<String> getDayStrings() {
        if (sDayStrings == null) {
            sDayStrings = new ArrayList<>();
            sDayStrings.add(getContext().getString(R.string.monday));
            sDayStrings.add(getContext().getString(R.string.tuesday));
            sDayStrings.add(getContext().getString(R.string.wednesday));
            sDayStrings.add(getContext().getString(R.string.thursday));
            sDayStrings.add(getContext().getString(R.string.friday));
            sDayStrings.add(getContext().getString(R.string.saturday));
            sDayStrings.add(getContext().getString(R.string.sunday));
        }
        return sDayStrings;
    }

    private void init() {
        mMoodString = getContext().getString(R.string.moods);
        mActivitiesString = getContext().getString(R.string.activities);
        sTitlePaint.setColor(getContext().getResources().getColor(R.color.all_black));
        sTitlePaint.setTextSize(TITLE_TEXT_SP_SIZE * SPTOPX_SCALE);
        sTitlePaint.setStyle(Paint.Style.FILL);
        sTitlePaint.setTextAlign(Paint.Align.LEFT);

        // Title widths are measured once so onDraw can centre each vertical title on its row by
        // making its text path exactly that long.
        mMoodStringWidth = sTitlePaint.measureText(mMoodString, 0, mMoodString.length());
        mActivitiesStringWidth = sTitlePaint.measureText(mActivitiesString, 0, mActivitiesString.length());

        getDayStrings();
        sDayTextPaint.setColor(getContext().getResources().getColor(R.color.all_black));
        sDayTextPaint.setTextSize(DAY_TEXT_SP_SIZE * SPTOPX_SCALE);
        sDayTextPaint.setStyle(Paint.Style.FILL);
        sDayTextPaint.setTextAlign(Paint.Align.RIGHT);

        sBoldChartPaint.setColor(getContext().getResources().getColor(R.color.all_black));
        sBoldChartPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        sBoldChartPaint.setStrokeWidth(4.0f);

        sLightChartPaint.setColor(getContext().getResources().getColor(R.color.all_black));
        sLightChartPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        sLightChartPaint.setStrokeWidth(1.0f);

        sImagePaint.setColor(getContext().getResources().getColor(R.color.theme_color_primary));
        sImagePaint.setStyle(Paint.Style.FILL);

        // mMaxDayWidth starts at 0 and only grows, so it ends as the widest of the seven labels.
        for (String dayString : getDayStrings()) {
            float thisDayWidth = sDayTextPaint.measureText(dayString, 0, dayString.length());
            if (thisDayWidth > mMaxDayWidth) {
                mMaxDayWidth = thisDayWidth;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 1080 px wide view at density 3: padding 60, calendarWidth 960, dayColumnWidth 120,
        // so column 0 (titles) spans 60 to 180 and the day columns span 180 to 1020.
        float padding = PADDING_DP * DPTOPX_SCALE;
        float calendarWidth = getMeasuredWidth() - 2 * padding;
        float dayColumnWidth = calendarWidth / 8f;

        // Centre of the first day column, which is the second of eight columns: 240 in the example
        // above.
        float iconsStartPoint = padding + (dayColumnWidth * 1.5f);

        for (int i = 0; i < getDayStrings().size(); i++) {
            textPath.reset();
            // Each label runs upward from the bottom padding along a path as long as the widest
            // label; right alignment ends every label at the path's top, just below the chart.
            textPath.moveTo(iconsStartPoint + (i * dayColumnWidth), getMeasuredHeight() - padding);
            textPath.lineTo(iconsStartPoint + (i * dayColumnWidth), getMeasuredHeight() - padding - mMaxDayWidth);
            canvas.drawTextOnPath(getDayStrings().get(i), textPath, 0, 0, sDayTextPaint);
        }

        // A 5 dp gap separates the labels from the chart's bottom edge; weekTop at twice the
        // padding leaves extra room above the grid.
        float weekBottom = getMeasuredHeight() - padding - mMaxDayWidth - (5f * DPTOPX_SCALE);
        float weekLeft = iconsStartPoint - (0.5f * dayColumnWidth);
        float weekRight = getMeasuredWidth() - padding;
        float weekTop = 2 * padding;
        float weekHeight = weekBottom - weekTop;

        // The upper half, from weekTop to splitY, holds activities; the lower half, from splitY to
        // weekBottom, holds moods.
        float splitY = weekTop + (weekHeight / 2f);

        // Backbone
        canvas.drawLine(weekLeft, weekBottom, weekRight, weekBottom, sBoldChartPaint);

        // Divider
        canvas.drawLine(weekLeft, weekBottom, weekLeft, weekTop, sBoldChartPaint);
        canvas.drawLine(weekLeft, splitY, weekRight, splitY, sBoldChartPaint);

        // Scaffold
        // Vertical column lines
        for (int i = 0; i < getDayStrings().size() - 1; i++) {
            // Draws six interior separators; the left edge is the bold divider, and the right edge
            // gets no line.
            canvas.drawLine(weekLeft + ((i + 1) * dayColumnWidth), weekBottom, weekLeft + ((i + 1) * dayColumnWidth), weekTop, sLightChartPaint);
        }

        // Row titles
        textPath.reset();

        // Midpoint of the moods half. The path runs upward from half the title's width below this
        // point to half above it, centring the text there.
        float moodTop = weekBottom - ((weekBottom - splitY) / 2f);

        textPath.moveTo(padding + (0.5f * dayColumnWidth), moodTop + (mMoodStringWidth / 2f));
        textPath.lineTo(padding + (0.5f * dayColumnWidth), moodTop - (mMoodStringWidth / 2f));
        canvas.drawTextOnPath(mMoodString, textPath, 0, 0, sTitlePaint);
        textPath.reset();

        float activitiesTop = splitY - ((splitY - weekTop) / 2f);

        textPath.moveTo(padding + (0.5f * dayColumnWidth), activitiesTop + (mActivitiesStringWidth / 2f));
        textPath.lineTo(padding + (0.5f * dayColumnWidth), activitiesTop - (mActivitiesStringWidth / 2f));
        canvas.drawTextOnPath(mActivitiesString, textPath, 0, 0, sTitlePaint);

        // Stack each day's icons upwards until the row is full
        if (mMoodsByDay != null && !mMoodsByDay.isEmpty()) {
            // Icons are squares one column wide; the first sits with its bottom on weekBottom, and
            // each next one sits a column higher.
            for (int i = 0; i < 7; i++) {
                ArrayList<Drawable> dayMoods = mMoodsByDay.get(i);
                float iconTop = weekBottom - dayColumnWidth;
                float iconLeft = weekLeft + (i * dayColumnWidth);
                for (Drawable moodDrawable : dayMoods) {
                    canvas.drawBitmap(drawableToScaledBitmap(moodDrawable, dayColumnWidth, dayColumnWidth), iconLeft, iconTop, sImagePaint);
                    iconTop -= dayColumnWidth;

                    // The check comes after drawing, so a day's first icon is always drawn. With a
                    // 300 px half and 120 px icons, tops land 120 and 240 above the row's bottom,
                    // and the third top, at 360, ends the loop.
                    if (iconTop < (splitY)) {
                        break;
                    }
                }
            }
        }
        if (mActivitiesByDay != null && !mActivitiesByDay.isEmpty()) {
            for (int i = 0; i < 7; i++) {
                ArrayList<Drawable> dayActivities = mActivitiesByDay.get(i);
                // Same stacking as the moods, starting just above splitY and stopping before
                // weekTop.
                float iconTop = splitY - dayColumnWidth;
                float iconLeft = weekLeft + (i * dayColumnWidth);
                for (Drawable activityDrawable : dayActivities) {
                    canvas.drawBitmap(drawableToScaledBitmap(activityDrawable, dayColumnWidth, dayColumnWidth), iconLeft, iconTop, sImagePaint);
                    iconTop -= dayColumnWidth;

                    if (iconTop < (weekTop)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rasterizes the drawable into a new ARGB_8888 bitmap whose sides are the sizes truncated to
     * int, stretching the drawable to fill it; onDraw calls this once per icon on every draw. A
     * side under one pixel makes createBitmap throw.
     */
    public static Bitmap drawableToScaledBitmap(Drawable drawable, float desiredWidth, float desiredHeight) {
        Bitmap bitmap = Bitmap.createBitmap(
                (int)desiredWidth, (int)desiredHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Keeps the given lists by reference, and invalidate() schedules onDraw; either list may be
     * null or empty, which skips that row's icons.
     */
    public void setActivitiesAndMoods(ArrayList<ArrayList<Drawable>> activitiesByDay, ArrayList<ArrayList<Drawable>> moodsByDay) {
        mActivitiesByDay = activitiesByDay;
        mMoodsByDay = moodsByDay;
        invalidate();
    }
}
