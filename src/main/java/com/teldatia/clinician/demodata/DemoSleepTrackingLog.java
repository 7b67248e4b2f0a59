/*
 * Timed demo log plus into-bed and out-of-bed strings, which updateWithDayOffset leaves unshifted.
 */
package com.teldatia.clinician.demodata;

import org.codehaus.jackson.annotate.JsonProperty;

public class DemoSleepTrackingLog extends DemoLogIdDateAndTime {

    @JsonProperty("into_bed_time")
    public String intoBedTime;

    @JsonProperty("out_of_bed_time")
    public String outOfBedTime;

}
