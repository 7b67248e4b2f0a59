/*
 * Wraps the list of clinical insights found under the clinical_insights key of a JSON response.
 */
package com.teldatia.clinician.jsonmapped.ideas;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClinicalInsightsResponse {
    @JsonProperty("clinical_insights")
    public ArrayList<ClinicalInsight> clinicalInsights;
}
