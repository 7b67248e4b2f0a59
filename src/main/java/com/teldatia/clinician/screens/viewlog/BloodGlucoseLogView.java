/*
 * Detail screen for a blood glucose log. The body is one rich-text entry: the reading and its unit
 * at three times normal size, centred and followed by extra space, and then the in-range text at
 * one and a half times size, also centred. A separate note entry is added only when the log has a
 * note.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BloodGlucoseLog;

public class BloodGlucoseLogView extends BaseModelViewActivity<BloodGlucoseLog> {

    @Override
    protected String getActivityTitle() {
        return "BG";
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addModelSections() {
        String bgNumber = getBaseModel().bloodGlucoseMeasurementInDisplayUnits(this);
        String unit = getBaseModel().bloodGlucoseUnit(this);
        SpannableString bgSpannable = new SpannableString(String.format("%s %s\n", bgNumber, unit));
        // Each span on the reading ends one character early, so it covers the reading and unit but
        // not the trailing newline that separates them from the in-range text.
        bgSpannable.setSpan(new RelativeSizeSpan(3f), 0, bgSpannable.length() - 1, 0);
        bgSpannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, bgSpannable.length() - 1 , 0);
        // The 20 is added to the font descent, which is in pixels, of the lines covered, leaving a
        // gap under the large reading.
        bgSpannable.setSpan(new MyLineHeightSpan(20), 0, bgSpannable.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString inRangeSpannable = getBaseModel().inRangeTextFormatted(this);
        inRangeSpannable.setSpan(new RelativeSizeSpan(1.5f), 0, inRangeSpannable.length(), 0);
        inRangeSpannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, inRangeSpannable.length(), 0);

        // TextUtils.concat keeps the spans of both parts, so the two differently styled paragraphs
        // share one entry.
        addEntry(new RichTextEntry(TextUtils.concat(bgSpannable, inRangeSpannable)));

        if(getBaseModel().hasNote()) {
            addEntry(new DefaultEntry(getString(R.string.note_colon), getBaseModel().note(), null));
        }
    }

    // Adds extra space below each line the span covers
    private static class MyLineHeightSpan implements LineHeightSpan {
        private final int height;

        MyLineHeightSpan(int height) {
            this.height = height;
        }

        /**
         * The layout reads the line height back from fm, so changing the metrics in place is how
         * the height changes. Only descent grows, so the extra space falls below the text.
         */
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            fm.descent += height;
        }
    }
}
