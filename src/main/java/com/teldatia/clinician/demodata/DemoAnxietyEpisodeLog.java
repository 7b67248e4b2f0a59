/*
 * Demo anxiety episode log; adds nothing to DemoLogIdDateTimeAndLogged's fields.
 */
package com.teldatia.clinician.demodata;

public class DemoAnxietyEpisodeLog extends DemoLogIdDateTimeAndLogged {
}
