/*
 * Demo blood glucose log; id, date, times and shifting are inherited.
 */
package com.teldatia.clinician.demodata;

public class DemoBloodGlucoseLog extends DemoLogIdDateAndTime {
}
