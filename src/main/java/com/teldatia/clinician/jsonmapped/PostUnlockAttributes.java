/*
 * Holds the settings the server returns after an unlock: a crypto key, recent flagged logs,
 * feature toggles, free-link definitions and SaaS plan names.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.jsonmapped.unitedhealthcare.FreeLinkDef;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PostUnlockAttributes {
    @JsonProperty(value = "crypto_key")
    public String cryptoKey;
    @JsonProperty(value = "latest_flagged_logs")
    public ArrayList<FlaggedLog> latestFlaggedLogs;
    @JsonProperty(value = "show_dbt_diary_card")
    public Boolean showDbtDiaryCard;
    @JsonProperty(value = "enable_live_support")
    public Boolean enableLiveSupport;
    @JsonProperty(value = "extra_patient")
    public Boolean extraPatient;
    /**
     * The JSON key says patient ids, but each entry binds to a FreeLinkDef object.
     */
    @JsonProperty(value = "free_link_patient_ids")
    public ArrayList<FreeLinkDef> freeLinkDefs;
    @JsonProperty(value = "saas_plans")
    public ArrayList<String> saasPlans;
}
