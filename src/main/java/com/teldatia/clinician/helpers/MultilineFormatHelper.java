/*
 * Accumulates lines of styled text (plain, bold, blank or with an inline image) and joins them
 * with a separator into one CharSequence that keeps their spans. Callers add lines in display
 * order and then call build. build does not clear the list, so a later build returns the same
 * lines plus any added since.
 */
package com.teldatia.clinician.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;

public class MultilineFormatHelper {
    private ArrayList<SpannableString> lines = new ArrayList<>();
    /**
     * One empty instance, shared by every helper, is reused for each blank line and returned by
     * build when the list is empty.
     */
    private static SpannableString sBlankLine = new SpannableString("");

    private SpannableString boldLine(String line) {
        SpannableString sString = new SpannableString(line);
        sString.setSpan(new StyleSpan(Typeface.BOLD), 0, line.length(), 0);
        return sString;
    }

    private SpannableString normalLine(String line) {
        return new SpannableString(String.format("%s", line));
    }

    public void addBlankLine() { lines.add(sBlankLine); }

    public void addBlankLineIfNotEmpty() { if (!lines.isEmpty()) addBlankLine(); }

    public void addBoldLine(String line) {
        lines.add(boldLine(line));
    }

    public SpannableStringBuilder addImageToSpannableString(Drawable drawable, SpannableStringBuilder spannableStringBuilder) {
        // The ImageSpan covers the first four characters, so the drawable draws in their place,
        // and the two trailing spaces separate it from text appended later. The passed builder is
        // modified and returned.
        SpannableString iconString = new SpannableString("icon  ");
        int l = 4;
        iconString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, l, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(iconString);
        return spannableStringBuilder;
    }

    public void addImageWithTextLine(Drawable drawable, String line) {
        SpannableString sString = new SpannableString(String.format("  %s  %s", "icon", line));
        int l = "icon".length();
        // The text is two spaces, icon, two spaces and then the line, so the span runs from index
        // 2 to 6 and the image is padded on both sides.
        sString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 2, l + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        lines.add(sString);
    }

    public void addLine(String line) {
        lines.add(normalLine(line));
    }

    public void addSpannableStringLine(SpannableString line) {
        lines.add(line);
    }

    public CharSequence build() {
        return build("\n");
    }

    public void addBoldLine(String line, String prefix) {
        lines.add(boldLine(prefix + line));
    }

    public void addLine(String line, String prefix) {
        lines.add(normalLine(prefix + line));
    }

    public CharSequence build(String separator) {
        if (lines.isEmpty()) {
            return sBlankLine;
        } else {
            CharSequence charSequence =  lines.get(0);
            for (int idx = 1; idx < lines.size(); idx++) {
                // TextUtils.concat keeps the spans of each piece, so bold and image styling
                // survive the join; no separator follows the last line.
                charSequence = TextUtils.concat(charSequence, new SpannableString(separator), lines.get(idx));
            }
            return charSequence;
        }
    }
}
