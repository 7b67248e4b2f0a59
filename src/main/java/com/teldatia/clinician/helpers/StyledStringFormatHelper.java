package com.teldatia.clinician.helpers;

/**
 * Collects normal and bold lines and builds them into one styled string, joined by spaces.
 */
public class StyledStringFormatHelper extends MultilineFormatHelper {
    public void add(String lineToAdd) {
        this.addLine(lineToAdd);
    }

    public void addBold(String lineToAdd) {
        this.addBoldLine(lineToAdd);
    }

    /**
     * Joins lines with a single space rather than a line break.
     */
    @Override public CharSequence build() {
        return build(" ");
    }
}
