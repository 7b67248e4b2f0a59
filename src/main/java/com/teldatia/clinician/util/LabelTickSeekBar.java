/*
 * Builds a vertical composite control from an inflated layout: a label text, a SeekBar whose
 * background is a drawn row of ticks, and an optional row showing the first and last labels. The
 * constructor reads styled attributes into fields, and init then applies them to the child views.
 * Progress is mapped onto the label list by proportion. When the user drags, the thumb snaps to
 * the nearest label's position and the label text follows. Callers get the chosen index through
 * OnSeekBarChangeListener, and can also set the labels, the raw progress or the index directly.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;

import java.util.ArrayList;

/**
 * A seekbar with a label, first label, last label, and optional ticks in the background
 */
public class LabelTickSeekBar extends LinearLayout {

    /**
     * Receives the snapped label index after each progress change. It is not called while the
     * label list is empty.
     */
    public interface OnSeekBarChangeListener {
        void onSelectedLabelChanged(LabelTickSeekBar seekBar, int newSelectedIndex, boolean fromUser);
    }

    /**
     * Label strings in slider order: index 0 sits at progress 0 and the last one at the SeekBar's
     * max. setLabels stores the caller's list object itself.
     */
    private ArrayList<String> mLabels;
    private int mLabelTextColor;
    private float mLabelTextSize;
    private boolean mShowMinMaxLabel;

    private int mNumTicks;
    private int mTickColor;
    private float mTickWidth;
    private float mTickLength;

    /**
     * Initial progress from the progress attribute. It is applied to the SeekBar once in init;
     * after that the SeekBar holds the live value.
     */
    private int mProgress;

    protected static final int DEFAULT_LABEL_TEXT_SIZE_SP = 14;
    protected static final int DEFAULT_NUM_TICKS = 5;
    protected static final int DEFAULT_PROGRESS = 50;
    protected static final int DEFAULT_TICK_COLOR = 0xFF000000;
    protected static final int DEFAULT_TICK_LENGTH_DP = 5;
    protected static final int DEFAULT_TICK_WIDTH_DP = 2;
    protected static final int DEFAULT_LABEL_TEXT_COLOR = 0xFF888888;
    protected static final Boolean DEFAULT_SHOW_MIN_MAX_LABEL = true;

    /** This is used in converting dp to px */
    protected final float DPTOPX_SCALE = getResources().getDisplayMetrics().density;

    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    private SeekBar mSeekBar;
    private TextView mFirstLabelText;
    private TextView mLabelText;
    private TextView mLastLabelText;

    public LabelTickSeekBar(Context context) {
        this(context, null);
    }

    public LabelTickSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelTickSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LabelTickSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelTickSeekBar, defStyleAttr, defStyleRes);

        mLabels = new ArrayList<>();
        CharSequence[] labels = ta.getTextArray(R.styleable.LabelTickSeekBar_labels);
        if (labels != null && labels.length > 0) {
            for (CharSequence label : labels) {
                mLabels.add(String.valueOf(label));
            }
        }

        mLabelTextColor = ta.getColor(R.styleable.LabelTickSeekBar_label_text_color, DEFAULT_LABEL_TEXT_COLOR);
        // The size is held in pixels; when the attribute is absent the fallback 14sp is converted
        // to pixels.
        mLabelTextSize = ta.getDimension(R.styleable.LabelTickSeekBar_label_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_LABEL_TEXT_SIZE_SP, getResources().getDisplayMetrics()));

        mShowMinMaxLabel = ta.getBoolean(R.styleable.LabelTickSeekBar_show_min_max_label, DEFAULT_SHOW_MIN_MAX_LABEL);

        mNumTicks = ta.getInt(R.styleable.LabelTickSeekBar_num_ticks, DEFAULT_NUM_TICKS);
        mTickColor = ta.getColor(R.styleable.LabelTickSeekBar_tick_color, DEFAULT_TICK_COLOR);
        // Tick sizes are held in pixels, and the dp fallbacks are scaled by the display density;
        // for example, 2dp at density 3 gives 6px.
        mTickWidth = ta.getDimension(R.styleable.LabelTickSeekBar_tick_width, DEFAULT_TICK_WIDTH_DP * DPTOPX_SCALE);
        mTickLength = ta.getDimension(R.styleable.LabelTickSeekBar_tick_length, DEFAULT_TICK_LENGTH_DP * DPTOPX_SCALE);

        mProgress = ta.getInt(R.styleable.LabelTickSeekBar_progress, DEFAULT_PROGRESS);

        // Recycled only after the last read. init comes afterwards because it applies the fields
        // read above to the inflated views.
        ta.recycle();

        init();
    }

    private void init() {
        // Inflates into this layout with attachToRoot set to true, so the child views exist for
        // the findViewById lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.seek_bar_label_tick, this, true);

        mLabelText = findViewById(R.id.label);
        mSeekBar = findViewById(R.id.inner_seek_bar);
        final ViewGroup firstLastLabelSection = findViewById(R.id.first_last_labels_section);
        mFirstLabelText = findViewById(R.id.first_label);
        mLastLabelText = findViewById(R.id.last_label);

        mLabelText.setTextColor(mLabelTextColor);
        mFirstLabelText.setTextColor(mLabelTextColor);
        mLastLabelText.setTextColor(mLabelTextColor);

        mLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelTextSize);
        mFirstLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelTextSize);
        mLastLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelTextSize);

        // When the min/max row is switched off, or there are no labels, the whole row is hidden.
        // updateFirstLastLabels later sets its texts but never makes it visible again.
        if (mShowMinMaxLabel && !mLabels.isEmpty()) {
            mFirstLabelText.setText(mLabels.get(0));
            mLastLabelText.setText(mLabels.get(mLabels.size() - 1));
        } else {
            firstLastLabelSection.setVisibility(GONE);
        }

        // Registered before the initial setProgress below, so that call can reach
        // onProgressChanged and fill in the label text.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // A user drag is snapped by turning the nearest index back into a progress. With 5
            // labels, max 100 and raw progress 37: 37/100*4 = 1.48, which rounds to index 1,
            // giving progress 25. The nested setProgress comes back here with fromUser false and
            // only updates the label.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only set the progress if it came from the user; Otherwise, it was an infinite setProgress loop
                if (fromUser && getSelectedLabelIndex() != null) {
                    // Set the label to the closest match
                    setProgress(getProgressForIndex());
                } else {
                    updateLabel();
                }
                // When the snap changes the progress, the nested call notifies the listener first
                // with fromUser false, and then this outer call notifies it with fromUser true.
                if (mOnSeekBarChangeListener != null && getSelectedLabelIndex() != null) {
                    // The index is null when there are no labels, so the listener is not
                    // called then.
                    mOnSeekBarChangeListener.onSelectedLabelChanged(LabelTickSeekBar.this, getSelectedLabelIndex(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

        });

        mSeekBar.setProgress(mProgress);

        updateBackground();
    }

    /**
     * Inverse of getSelectedLabelIndex: index/(size-1) of the max, rounded. With a single label
     * this is 0/0, which is NaN, and Math.round turns it into 0. It is only called after a
     * non-null index check, because unboxing a null index would throw.
     */
    private Integer getProgressForIndex() {
        return Math.round((float) getSelectedLabelIndex() / (mLabels.size() - 1) * mSeekBar.getMax());
    }

    /**
     * Builds the tick background from the current tick fields. It is only called from init, so
     * tick fields changed later are not drawn unless it runs again.
     */
    private void updateBackground() {
        TickShape ticks = new TickShape(mNumTicks, mTickWidth, mTickLength);
        // The shape gets the SeekBar's padding so the ticks line up with the track. The drawable
        // gets it too because a view takes on its background's padding, which keeps the SeekBar's
        // own padding unchanged.
        ticks.setPadding(mSeekBar.getPaddingLeft(), mSeekBar.getPaddingTop(), mSeekBar.getPaddingRight(), mSeekBar.getPaddingBottom());
        ShapeDrawable ticksDrawable = new ShapeDrawable(ticks);
        ticksDrawable.setPadding(mSeekBar.getPaddingLeft(), mSeekBar.getPaddingTop(), mSeekBar.getPaddingRight(), mSeekBar.getPaddingBottom());
        ticksDrawable.getPaint().setColor(mTickColor);
        mSeekBar.setBackground(ticksDrawable);
    }

    /**
     * Refreshes the min/max texts but leaves the row's visibility as init set it.
     */
    private void updateFirstLastLabels() {
        if (mShowMinMaxLabel && !mLabels.isEmpty()) {
            mFirstLabelText.setText(mLabels.get(0));
            mLastLabelText.setText(mLabels.get(mLabels.size() - 1));
        }
    }

    /**
     * Writes the label for the current progress. With no labels, or an index out of range, the
     * previous text stays.
     */
    private void updateLabel() {
        Integer selectedLabelIndex = getSelectedLabelIndex();
        if (selectedLabelIndex != null && selectedLabelIndex >= 0 && selectedLabelIndex < mLabels.size()) {
            mLabelText.setText(mLabels.get(selectedLabelIndex));
        }
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }

    /**
     * Maps progress to the nearest label by proportion; for example, progress 80 of max 100 with 3
     * labels gives 0.8*2 = 1.6, which rounds to 2. Returns null when there are no labels.
     */
    public Integer getSelectedLabelIndex() {
        if (mLabels == null || mLabels.isEmpty()) {
            return null;
        }
        return Math.round((float) mSeekBar.getProgress() / mSeekBar.getMax() * (mLabels.size() - 1));
    }

    /**
     * Returns the text currently shown, which changes only in updateLabel, rather than a fresh
     * lookup in mLabels.
     */
    public String getSelectedLabelText() {
        return mLabelText.getText().toString();
    }

    /**
     * Does not move the thumb: the current progress stays and is mapped onto the new list.
     */
    public void setLabels(ArrayList<String> labels) {
        mLabels = labels;
        updateFirstLastLabels();
        updateLabel();
    }

    /**
     * Only stores the count; the tick background is built from it in updateBackground.
     */
    public void setNumTicks(int numTicks) {
        mNumTicks = numTicks;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Sets the raw progress without snapping it to a label. The label is refreshed here as well as
     * in the SeekBar callback.
     */
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
        updateLabel();
    }

    /**
     * Indexes outside 0..size-1 are ignored, which also covers an empty list. The progress uses
     * the same formula as getProgressForIndex; for example, index 2 of 5 labels at max 100 gives
     * 50.
     */
    public void setSelectedLabelIndex(int selectedLabelIndex) {
        if (selectedLabelIndex < 0 || selectedLabelIndex > mLabels.size() - 1) {
            return;
        }
        setProgress(Math.round((float) selectedLabelIndex / (mLabels.size() - 1) * mSeekBar.getMax()));
    }

    /**
     * Draws a row of equal tick rectangles across the padded width. The first tick sits flush with
     * the left padding and the last ends at the right padding.
     */
    private static class TickShape extends Shape {

        private int mPaddingLeft = 0;
        private int mPaddingTop = 0;
        private int mPaddingRight = 0;
        private int mPaddingBottom = 0;

        private int mNumTicks;
        private float mTickWidth;
        private float mTickLength;

        TickShape(int numTicks, float tickWidth, float tickLength) {
            mNumTicks = numTicks;
            mTickWidth = tickWidth;
            mTickLength = tickLength;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int totalWidth = canvas.getWidth() - mPaddingLeft - mPaddingRight;
            float centerY = mPaddingTop + (canvas.getHeight() - mPaddingTop - mPaddingBottom) / 2.0F;

            // Spaces the ticks so the last one ends exactly at the right edge. With width 400,
            // tick width 2 and 5 ticks: 398/4 = 99.5, so the lefts are 0, 99.5, 199, 298.5 and
            // 398.
            float segmentSize = (totalWidth - mTickWidth) / (mNumTicks-1);

            for (int tickIndex = 0; tickIndex < mNumTicks; tickIndex++) {
                float left = mPaddingLeft + tickIndex * segmentSize;
                float right = left + mTickWidth;
                // Each tick rises mTickLength above the vertical center and stops at it.
                canvas.drawRect(left, centerY - mTickLength, right, centerY, paint);
            }
        }

        /**
         * Kept separately from Shape's own size; draw uses these values to inset the ticks.
         */
        void setPadding(int left, int top, int right, int bottom) {
            mPaddingLeft = left;
            mPaddingTop = top;
            mPaddingRight = right;
            mPaddingBottom = bottom;
        }

    }

}
