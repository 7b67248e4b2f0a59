/*
 * Two print flags for EPSI scores and answers. areAnyTrue reports whether at least one of them is
 * set.
 */
package com.teldatia.clinician.jsonmapped;

public class PrintEPSISections {
    public boolean scores;
    public boolean answers;

    public boolean areAnyTrue() {
        return scores || answers;
    }
}
