/*
 * Describes what to print for a patient: a display name, a date range, whether to include logs and
 * EPSI answers, and which sections to show.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PrintConfiguration {
    /**
     * Starts as an empty instance with both flags false, so it is never null unless the JSON sets
     * it to null.
     */
    @JsonProperty(value = "epsi_sections")
    public PrintEPSISections includedEpsiSections = new PrintEPSISections();

    @JsonProperty(value = "patient_display_name")
    public String patientDisplayName;
    @JsonProperty(value = "from_date")
    public String fromDate;
    @JsonProperty(value = "to_date")
    public String toDate;

    @JsonProperty(value = "include_logs")
    public boolean includeLogs;
    @JsonProperty(value = "include_epsis")
    public boolean includeEpsis;

    /**
     * Has no default, so it stays null until it is set or read from JSON.
     */
    @JsonProperty(value = "included_log_sections")
    public PrintIncludedSections includedLogSections;

}
