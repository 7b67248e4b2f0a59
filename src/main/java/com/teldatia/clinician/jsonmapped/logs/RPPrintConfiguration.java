/*
 * Print request options read from JSON: a recovery path logs flag, the patient name to show, raw
 * from and to date strings, and the log sections to include.
 */
package com.teldatia.clinician.jsonmapped.logs;

import org.codehaus.jackson.annotate.JsonProperty;

public class RPPrintConfiguration {

    @JsonProperty("is_recovery_path_logs")
    public boolean isRecoveryPathLogs;

    @JsonProperty("patient_display_name")
    public String patientDisplayName;

    @JsonProperty("from_date")
    public String fromDate;

    @JsonProperty("to_date")
    public String toDate;

    @JsonProperty("included_log_sections")
    public RPPrintIncludedSections includedLogSections;

    @JsonProperty("include_logs")
    public boolean includeLogs;

}
