/*
 * Holds the clinician's account profile read from JSON. This covers identity, session and security
 * tokens, plans, terminology preferences, after-hours settings, and screen copy.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.jsonmapped.unitedhealthcare.FreeLinkDef;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Fields given "" stay "" when their key is absent. An explicit JSON null still sets them to null.
 */
public class ClinicianProfile {

    // properties from the server
    @JsonProperty("first_name")
    public String firstName = "";

    @JsonProperty("second_name")
    public String secondName = "";

    @JsonProperty("phone")
    public String phone = "";

    @JsonProperty("email")
    public String email = "";

    @JsonProperty("salutation")
    public String salutation = "";

    @JsonProperty("clinic_name")
    public String clinicName = "";

    @JsonProperty("session_key")
    public String sessionKey;

    @JsonProperty("link_code")
    public String linkCode;

    /**
     * Boolean objects such as this one stay null when the key is absent, so null means not sent
     * rather than false.
     */
    @JsonProperty("extra_patient")
    public Boolean extraPatient;

    @JsonProperty("npi_number")
    public String npiNumber;

    @JsonProperty("prefer_terminology_client")
    public Boolean preferTerminologyClient;

    @JsonProperty("show_dbt_diary_card")
    public Boolean showDbtDiaryCard;

    @JsonProperty("long_lived_secret")
    public String longLivedSecret;

    /**
     * Read from the JSON key "saas_plans".
     */
    @JsonProperty("saas_plans")
    public ArrayList<String> allPaidPlans;

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;

    @JsonProperty("profession")
    public String profession = "";

    @JsonProperty("treatment_program_category")
    public String treatmentProgramCategory;

    @JsonProperty("license_company")
    public String licenseCompany;

    @JsonProperty("treatment_program_preferred_terminology")
    public String treatmentProgramPreferredTerminology;

    /**
     * A nested object; it is null when the key is absent.
     */
    @JsonProperty("after_hours_config")
    public AfterHoursConfig afterHoursConfig;

    @JsonProperty("avatar_id")
    public Integer avatarId;

    @JsonProperty("needs_two_factor_auth")
    public Boolean needsTwoFactorAuth;

    @JsonProperty("two_factor_secret_token")
    public String twoFactorSecretToken;

    @JsonProperty("two_factor_info_text")
    public String twoFactorAuthInfoText;

    /**
     * Read from the JSON key "free_link_patient_ids" into a list of FreeLinkDef objects.
     */
    @JsonProperty("free_link_patient_ids")
    public ArrayList<FreeLinkDef> freeLinkDefs;

    @JsonProperty("baa_state")
    public String baaState;

    /**
     * Read from the JSON key "copy" into a UnitedHeathcareScreenCopy object.
     */
    @JsonProperty("copy")
    public UnitedHeathcareScreenCopy screenCopy;
}
