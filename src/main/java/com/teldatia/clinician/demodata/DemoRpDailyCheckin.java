/*
 * Demo daily checkin inheriting id, date, times and day shifting.
 */
package com.teldatia.clinician.demodata;

public class DemoRpDailyCheckin extends DemoLogIdDateAndTime {

}
