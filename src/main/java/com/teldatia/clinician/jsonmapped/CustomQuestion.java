package com.teldatia.clinician.jsonmapped;

//Any question that the patient has made up themselves
public class CustomQuestion {
    /**
     * The answer is kept as a string whatever the type is.
     */
    public String question;
    public String type;
    public String value;
}
