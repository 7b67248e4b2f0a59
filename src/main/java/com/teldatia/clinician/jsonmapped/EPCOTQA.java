package com.teldatia.clinician.jsonmapped;

/**
 * One question that was asked in an EPCOT logged response, and the patient's answer.
 */
public class EPCOTQA {
    /**
     * A null answer means the value was missing from the JSON.
     */
    public String text;

    public Integer id;

    public Integer answer;
}
