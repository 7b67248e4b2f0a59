/*
 * Builds one rich-text block for a medication dose. The lines are the name, the dosage type, a
 * blank line, the scheduled time and date, and the state text. The first line gets 1.5x text size
 * and 13px of extra descent. Every later line gets 1.2x size and 20px extra. The lines are joined
 * with newlines into a single CharSequence that keeps their spans.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.db.MedicationDose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MedicationDoseView extends BaseModelViewActivity<MedicationDose> {
    @Override
    protected void addModelSections() {

        ArrayList<SpannableString> lines = new ArrayList<>();

        SpannableString medicationName = new SpannableString(getBaseModel().medicationName());
        lines.add(medicationName);

        SpannableString medicationTypeLine = new SpannableString(getBaseModel().dosageType());
        lines.add(medicationTypeLine);

        // Day-of-week, day and month in the default locale, for example "Tue 5 Mar".
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM");
        String dateStr = format.format(getBaseModel().localtime());

        // The blank line separates the name and type from the scheduling details.
        SpannableString empty = new SpannableString("");
        lines.add(empty);

        SpannableString timeAndDateLine = new SpannableString(String.format("Scheduled time: %s, %s", getTimeFormatter().format(getBaseModel().localtime()), dateStr));
        lines.add(timeAndDateLine);

        SpannableString stateLine = new SpannableString(getBaseModel().formattedStateString(this));
        lines.add(stateLine);

        // Index 0 is the medication name, styled apart from the rest as the heading.
        lines.get(0).setSpan(new MyLineHeightSpan(13), 0, lines.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lines.get(0).setSpan(new RelativeSizeSpan(1.5f), 0, lines.get(0).length(), 0);

        CharSequence combined = lines.get(0);
        // Starts at 1 because the heading was already styled above.
        for (int i = 1; i < lines.size(); i++) {
            SpannableString line = lines.get(i);
            line.setSpan(new MyLineHeightSpan(20), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            line.setSpan(new RelativeSizeSpan(1.2f), 0, line.length(), 0);
            // TextUtils.concat keeps the spans of each piece, so every line keeps its own size and
            // spacing in the combined text.
            combined = TextUtils.concat(combined, new SpannableString("\n"), line);
        }
        addEntry(new RichTextEntry(combined));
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
    protected String getActivityTitle() {
        return "Medication Dose";
    }

    /**
     * Adds a fixed number of pixels to the descent of each line the span covers, which adds space
     * below it. The amount is not scaled by screen density.
     */
    private static class MyLineHeightSpan implements LineHeightSpan {
        private final int height;

        MyLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
            fm.descent += height;
        }
    }
}
