/*
 * Holds a company's name and the treatment type options it offers.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class TreatmentTypeOptions {
    @JsonProperty("company_name") public String companyName;
    @JsonProperty("treatment_type_options") public ArrayList<TreatmentTypeOption> treatmentTypeOptions;
}
