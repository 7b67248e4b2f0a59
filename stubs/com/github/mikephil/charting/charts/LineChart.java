/*
 * onDraw works out the y range and its labels first, because the widest y label sets the left edge
 * of the content rect kept in the ViewPortHandler, and then draws the grid background, the y axis,
 * the x axis, each data set, the legend and the description in that order; every step shares one
 * Paint and sets the style, colour and text settings it needs itself.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (v2), which no registry serves: draws the lines of its
 * LineData on a Canvas, with the left y axis, the x labels, grid lines, value labels and a legend.
 * It draws all the data at one scale; dragging and zooming are left out.
 */
public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private LineData mData;
    private boolean mDrawGridBackground = true;
    private String mDescription = "";
    private String mNoDataTextDescription = "";

    public LineChart(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** The app turns the right axis off, so only the left axis is ever drawn. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Text drawn in the lower right corner. */
    public void setDescription(String description) {
        mDescription = description;
    }

    /** Text drawn below the "no data" text when there is nothing to chart. */
    public void setNoDataTextDescription(String description) {
        mNoDataTextDescription = description;
    }

    // The stand-in draws all the data at one scale, so there is nothing to drag or zoom and the
    // gesture settings are not kept.

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 10 * mDensity;
        float padding = 8 * mDensity;
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(null);
        mPaint.setPathEffect(null);

        if (!hasEntries()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mPaint);
            if (!mNoDataTextDescription.isEmpty()) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f,
                        getHeight() / 2f + textSize * 1.5f, mPaint);
            }
            return;
        }

        // The y range: the axis's own ends where set, otherwise the data's.
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                dataMin = Math.min(dataMin, entry.getVal());
                dataMax = Math.max(dataMax, entry.getVal());
            }
        }
        // MPAndroidChart by default leaves ten percent of the range as extra space above and below
        // the data, but this stub does not: a range that follows the data ends exactly at its
        // highest value, so the top point sits on the content's top edge.
        float yMin = !Float.isNaN(mAxisLeft.getAxisMinValue()) ? mAxisLeft.getAxisMinValue()
                : (mAxisLeft.isStartAtZeroEnabled() ? Math.min(0f, dataMin) : dataMin);
        float yMax = !Float.isNaN(mAxisLeft.getAxisMaxValue()) ? mAxisLeft.getAxisMaxValue()
                : dataMax;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        int labelCount = Math.max(2, mAxisLeft.getLabelCount());
        String[] yLabels = new String[labelCount];
        float yLabelWidth = 0f;
        for (int i = 0; i < labelCount; i++) {
            yLabels[i] = mAxisLeft.getValueFormatter().getFormattedValue(
                    yMin + (yMax - yMin) * i / (labelCount - 1), mAxisLeft);
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(yLabels[i]));
        }

        // The content area leaves room for the y labels, the x labels and the legend.
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabelHeight = mXAxis.isEnabled() ? textSize + padding : 0f;
        float legendHeight = mLegend.isEnabled() ? textSize + padding : 0f;
        RectF content = mViewPortHandler.getContentRect();
        content.set(padding + (mAxisLeft.isEnabled() ? yLabelWidth + padding : 0f),
                padding + (xOnTop ? xLabelHeight : 0f),
                getWidth() - padding,
                getHeight() - padding - legendHeight - (xOnTop ? 0f : xLabelHeight));

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }

        drawYAxis(canvas, content, yLabels);
        List<String> xVals = mData.getXVals();
        drawXAxis(canvas, content, xVals, xOnTop, textSize, padding);

        for (int i = 0; i < mData.getDataSets().size(); i++) {
            drawDataSet(canvas, content, mData.getDataSets().get(i), i, xVals.size(), yMin, yMax);
        }

        if (mLegend.isEnabled()) {
            drawLegend(canvas, textSize, padding);
        }
        if (!mDescription.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - padding, getHeight() - padding, mPaint);
        }
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawYAxis(Canvas canvas, RectF content, String[] labels) {
        for (int i = 0; i < labels.length; i++) {
            float y = content.bottom - content.height() * i / (labels.length - 1);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(Color.GRAY);
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                Path line = new Path();
                line.moveTo(content.left, y);
                line.lineTo(content.right, y);
                canvas.drawPath(line, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mAxisLeft.isEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.BLACK);
                mPaint.setTypeface(mAxisLeft.getTypeface());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(labels[i], content.left - 4 * mDensity,
                        y + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, List<String> xVals, boolean onTop,
            float textSize, float padding) {
        if (xVals.isEmpty()) {
            return;
        }
        mPaint.setTypeface(mXAxis.getTypeface());
        float widestLabel = 0f;
        for (String label : xVals) {
            widestLabel = Math.max(widestLabel, mPaint.measureText(label));
        }
        // Labels are skipped evenly when they would overlap.
        float slot = xVals.size() > 1 ? content.width() / (xVals.size() - 1) : content.width();
        int step = Math.max(1, (int) Math.ceil((widestLabel + padding) / slot));
        float y = onTop ? content.top - padding / 2 : content.bottom + textSize + padding / 2;
        for (int i = 0; i < xVals.size(); i++) {
            float x = xPosition(content, i, xVals.size());
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(Color.GRAY);
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mXAxis.isEnabled() && i % step == 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xVals.get(i), x, y, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, LineDataSet set, int dataSetIndex,
            int xCount, float yMin, float yMax) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = xPosition(content, entries.get(i).getXIndex(), xCount);
            float y = yPosition(content, entries.get(i).getVal(), yMin, yMax);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);

        float radius = set.getCircleSize() * mDensity;
        mPaint.setTextSize(set.getValueTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(null);
        for (Entry entry : entries) {
            float x = xPosition(content, entry.getXIndex(), xCount);
            float y = yPosition(content, entry.getVal(), yMin, yMax);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, mPaint);
            }
            String value = set.getValueFormatter().getFormattedValue(entry.getVal(), entry,
                    dataSetIndex, mViewPortHandler);
            if (!value.isEmpty()) {
                mPaint.setColor(Color.BLACK);
                canvas.drawText(value, x, y - radius - 2 * mDensity, mPaint);
            }
        }
        mPaint.setTextSize(10 * mDensity);
    }

    private void drawLegend(Canvas canvas, float textSize, float padding) {
        float x = padding;
        float y = getHeight() - padding;
        mPaint.setTypeface(mLegend.getTypeface());
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - textSize, x + textSize, y, mPaint);
            x += textSize + padding / 2;
            mPaint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), x, y, mPaint);
            x += mPaint.measureText(set.getLabel()) + padding;
        }
    }

    private static float xPosition(RectF content, int xIndex, int xCount) {
        if (xCount <= 1) {
            return content.centerX();
        }
        return content.left + content.width() * xIndex / (xCount - 1);
    }

    private static float yPosition(RectF content, float value, float yMin, float yMax) {
        return content.bottom - content.height() * (value - yMin) / (yMax - yMin);
    }
}
