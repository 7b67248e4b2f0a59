package com.teldatia.clinician.jsonmapped;

//A 1-5 ranking of a question that the patient has made up themselves
public class CustomFeeling {
    /**
     * The name and value are strings, while the scale is a float.
     */
    public String name;
    public String value;
    public float scale;
    public String reason;     //What was going on when they felt that feeling...?
}
