/*
 * Lists the available pricing plans together with the account's clinic-license and subscription
 * status.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PricingResponse {
    /**
     * With no annotation, this binds to the JSON key "plans".
     */
    public ArrayList<PricingPlan> plans;
    @JsonProperty(value = "covered_by_clinic_license") public Boolean isCoveredByClinicLicense;
    @JsonProperty(value = "on_rr_subscription") public Boolean onRRSubscription;
    @JsonProperty(value = "clinic_license_name") public String clinicLicenseName;
}
