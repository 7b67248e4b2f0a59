/*
 * Jackson binds the JSON keys is_patient, name and ref onto these three public fields by
 * annotation.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticOwner {
    @JsonProperty("is_patient")
    public boolean isPatient;

    @JsonProperty("name")
    public String name;

    @JsonProperty("ref")
    public int ref;
}
