/*
 * Shows an exercise log as one rich-text block. The block is the description as a title, a blank
 * line, and the formatted detail. Each line is 1.2x size with 20px of extra descent, and the lines
 * are joined with newlines. The header shows only the date.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.db.SDExercise;

import java.util.ArrayList;

public class SDExerciseLogView extends BaseModelViewActivity<SDExercise> {

    @Override
    protected void addModelSections() {

        ArrayList<SpannableString> lines = new ArrayList<>();

        SpannableString title = new SpannableString(getBaseModel().normalizedDescription(this));
        // The title is styled here because the loop below starts at index 1 and skips it. It ends
        // up with the same size and spacing as the other lines.
        title.setSpan(new MyLineHeightSpan(20), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), 0);
        lines.add(title);

        CharSequence body = getBaseModel().formattedDetail(this);
        // Copying the detail into a SpannableString keeps its existing spans, and the spans added
        // in the loop are layered over them.
        SpannableString content = new SpannableString(body);

        SpannableString empty = new SpannableString("");
        lines.add(empty);

        lines.add(content);

        CharSequence combined = lines.get(0);
        for (int i = 1; i < lines.size(); i++) {
            SpannableString line = lines.get(i);
            line.setSpan(new MyLineHeightSpan(20), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            line.setSpan(new RelativeSizeSpan(1.2f), 0, line.length(), 0);
            combined = TextUtils.concat(combined, new SpannableString("\n"), line);
        }
        addEntry(new RichTextEntry(combined));
    }

    @Override
    protected String getHeaderText() {
        return getDateStr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return "Exercise";
    }

    /**
     * Adds a fixed number of pixels to the descent of each covered line, leaving space below it.
     * The amount is not scaled by screen density.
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
