/*
 * Demo cravings and urges log with inherited fields and day shifting.
 */
package com.teldatia.clinician.demodata;

public class DemoCravingsAndUrgesLog extends DemoLogIdDateTimeAndLogged {
}
