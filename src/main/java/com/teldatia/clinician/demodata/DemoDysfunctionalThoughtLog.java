package com.teldatia.clinician.demodata;

/**
 * Dysfunctional thought demo record; date and time fields are shifted together.
 */
public class DemoDysfunctionalThoughtLog extends DemoLogIdDateAndTime {

}
