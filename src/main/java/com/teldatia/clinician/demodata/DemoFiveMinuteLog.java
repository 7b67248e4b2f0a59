/*
 * Demo five-minute log; id, date, times and shifting are inherited.
 */
package com.teldatia.clinician.demodata;

public class DemoFiveMinuteLog extends DemoLogIdDateAndTime {
}
